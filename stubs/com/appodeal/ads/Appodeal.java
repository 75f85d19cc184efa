package com.appodeal.ads;

import android.app.Activity;

/**
 * Stand-in for the Appodeal ads SDK, which no package registry serves. It has no network: an ad
 * of each kind is always ready. Showing a rewarded video runs the registered callbacks (shown,
 * finished, closed) at once; showing an interstitial shows nothing. Only the members the game
 * calls are here.
 */
public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int REWARDED_VIDEO = 128;

    private static RewardedVideoCallbacks rewardedVideoCallbacks;

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static boolean isLoaded(int adTypes) {
        return (adTypes & (INTERSTITIAL | REWARDED_VIDEO)) != 0;
    }

    public static boolean show(Activity activity, int adTypes) {
        if (!isLoaded(adTypes)) {
            return false;
        }
        if ((adTypes & REWARDED_VIDEO) != 0 && rewardedVideoCallbacks != null) {
            rewardedVideoCallbacks.onRewardedVideoShown();
            rewardedVideoCallbacks.onRewardedVideoFinished(1, "luck");
            rewardedVideoCallbacks.onRewardedVideoClosed(true);
        }
        return true;
    }
}
