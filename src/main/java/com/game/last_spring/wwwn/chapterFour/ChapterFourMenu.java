/*
 * Shows the chapter-four menu: the player's standing from saved story choices, a luck bar, and a
 * button that plays a rewarded video to raise luck. onCreate reads text size from the "Settings"
 * preferences, save data from the "Save" preferences and the starting luck from the "fortune"
 * intent extra. It then clamps luck to a floor set by the necklace and Pr flags, and fills the
 * four texts. The rewarded-video callbacks and onMenuLuckUp share the fortune field and the luck
 * button. The cancel, back and main-menu handlers each store fortune under "Fortune" before
 * finishing.
 */
package com.game.last_spring.wwwn.chapterFour;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.mainMenu.MainActivity;
import com.game.last_spring.wwwn.res.MenuActivity;

public class ChapterFourMenu extends MenuActivity {

    /**
     * Handle on the "Save" preferences; editor below writes into the same file.
     */
    private SharedPreferences save;
    private SharedPreferences.Editor editor;
    /**
     * Set once in onCreate from intent extras or constants and not read again by the methods here.
     */
    private boolean isActivityOnline, isMenuExit, isKir, isDian, isAlone;
    /**
     * fortune is the luck value the progress bar shows, kept within fortuneMin..100; fortuneMin is
     * chosen once in onCreate.
     */
    private int fortune, fortuneMin;
    private SharedPreferences settings;

    private Button buttonMenuLuckUp;

    private float sizeFonts, lineSpacing;
    private ProgressBar progressBarChapterTwoLuck;

    private TextView textChapterFourMenuSecond, textChapterFourMenuFirst,
            textChapterFourMenuThird, textChapterFourMenuFour;

    public final String APP_SAVE = "Save";

    private String APP_SETTINGS = "Settings", APP_SETTINGS_PR = "Pr", APP_SETTINGS_SETTINGS_MENU = "Menu",
            APP_SAVE_CHAPTER_THREE_NECKLACE = "Necklace", APP_SETTINGS_SETTINGS_FONTS_SIZE = "Fonts size",
            APP_SETTINGS_SETTINGS_FONTS_BACKGROUND = "Background", APP_SETTINGS_SETTINGS_FONTS_LINE_SPACING = "Line spacing";
    public String APP_SAVE_CHAPTER_FOUR_FORTUNE = "Fortune";

    public String APP_SAVE_CHAPTER_THREE_FRIENDS = "Friends", APP_SAVE_CHAPTER_THREE_RESPECT_ALIN = "Respect Alin Main";
    public String APP_SAVE_CHAPTER_THREE_RESPECT_KIR = "Respect Kir Main";
    public String APP_SAVE_CHAPTER_THREE_RESPECT_DIAN = "Respect Dian Main";

    public String APP_KEY_AD = "YOUR_APPODEAL_APP_KEY";

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        if (!bp.handleActivityResult (requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_chapter_four_menu);

        buttonMenuLuckUp =  findViewById(R.id.buttonMenuLuckUplD);

        save =  getSharedPreferences (APP_SAVE, Activity.MODE_PRIVATE);

        settings =  getSharedPreferences (APP_SETTINGS, Activity.MODE_PRIVATE);
        // Text size falls back to 18 and line spacing to 3 when the player never changed them.
        sizeFonts = settings.getFloat (APP_SETTINGS_SETTINGS_FONTS_SIZE, 18);
        lineSpacing = settings.getFloat (APP_SETTINGS_SETTINGS_FONTS_LINE_SPACING, 3f);

        editor = save.edit();

        // The activity passes itself as the billing handler, then asks for owned purchases so the
        // purchase state is current.
        bp = new com.anjlab.android.iab.v3.BillingProcessor (this, "YOUR_GOOGLE_PLAY_LICENSE_KEY", this);
        bp.loadOwnedPurchasesFromGoogle();

        // The Pr flag defaults to true when absent; while it is set the premium view and owl
        // animation are shown and linearAd is looked up.
        if (settings.getBoolean (APP_SETTINGS_PR, true)) {
            premium =  findViewById(R.id.premiumID);
            LottieAnimationView lottieOwlBlack  = findViewById(R.id.lottieOwlBlackID);
            lottieOwlBlack.setAnimation (getString (R.string.animation_owl));
            premium.setVisibility(View.VISIBLE);
            linearAd = findViewById(R.id.linearAdID);
        }

        textChapterFourMenuFirst =  findViewById(R.id.textChapterFourMenuFirstID);
        textChapterFourMenuFirst.setTextSize(sizeFonts);

        textChapterFourMenuSecond =  findViewById(R.id.textChapterFourMenuSecondID);
        textChapterFourMenuSecond.setTextSize(sizeFonts);

        textChapterFourMenuThird =  findViewById(R.id.textChapterFourMenuThirdID);
        textChapterFourMenuThird.setTextSize(sizeFonts);

        textChapterFourMenuFour =  findViewById(R.id.textChapterFourMenuFourID);
        textChapterFourMenuFour.setTextSize(sizeFonts);

        progressBarChapterTwoLuck =  findViewById (R.id.progressBarChapterTwoLuckID);


        isActivityOnline = false;
        isMenuExit = true;

        // Luck arrives from the caller and defaults to 50 when the extra is missing.
        fortune =  getIntent().getIntExtra ("fortune", 50);
        isKir  = getIntent().getBooleanExtra ("kir", false);
        isDian = getIntent().getBooleanExtra ("dian", false);
        isAlone = getIntent().getBooleanExtra ("alone", false);

        // The luck floor depends on two saved flags: necklace kept gives 50 or 20, no necklace
        // gives 40 or 10, the higher value when Pr is false. Example: necklace saved and Pr false
        // gives a floor of 50, so an incoming 30 becomes 50.
        if (save.getBoolean (APP_SAVE_CHAPTER_THREE_NECKLACE, false)) {
            textChapterFourMenuFour.setText (R.string.chapter_four_menu_text_4_true);
            if (!settings.getBoolean (APP_SETTINGS_PR, true)) {
                fortuneMin = 50;
            } else {
                fortuneMin = 20;
            }
        } else {
            if (!settings.getBoolean (APP_SETTINGS_PR, true)) {
                fortuneMin = 40;
            } else {
                fortuneMin = 10;
            }
        }

        // Clamps into fortuneMin..100 so the bar never shows less than the floor or more than
        // full; 120 becomes 100.
        if (fortune < fortuneMin) {
            fortune = fortuneMin;
        } else if (fortune > 100) {
            fortune = 100;
        }

        // Friends value 2 shows the Dian opening and judges Kir's respect; 1 shows the Kir opening
        // and judges Dian's; any other value, including the default 0, uses the alone texts.
        if (save.getInt (APP_SAVE_CHAPTER_THREE_FRIENDS, 0) == 2) {
            textChapterFourMenuFirst.setText (R.string.chapter_four_menu_text_1_dian);
            // Respect above 66 picks the positive line, so exactly 66 still gets the negative one.
            if (save.getInt (APP_SAVE_CHAPTER_THREE_RESPECT_KIR, 0) > 66) {
                textChapterFourMenuSecond.setText (R.string.chapter_four_menu_text_2_kir_true);
            } else {
                textChapterFourMenuSecond.setText (R.string.chapter_four_menu_text_2_kir_false);
            }
        } else if (save.getInt (APP_SAVE_CHAPTER_THREE_FRIENDS, 0) == 1) {
            textChapterFourMenuFirst.setText (R.string.chapter_four_menu_text_1_kir);
            if (save.getInt (APP_SAVE_CHAPTER_THREE_RESPECT_DIAN, 0) > 66) {
                textChapterFourMenuSecond.setText (R.string.chapter_four_menu_text_2_dian_true);
            } else {
                textChapterFourMenuSecond.setText (R.string.chapter_four_menu_text_2_dian_false);
            }
        } else {
            textChapterFourMenuFirst.setText (R.string.chapter_four_menu_text_1_alone);
            textChapterFourMenuSecond.setText (R.string.chapter_four_menu_text_2_alone);
        }

        // Alin's respect falls into three bands: below 34 bad, 34 to 66 normal, 67 and up good.
        // Example: 50 gives the normal text.
        if (save.getInt (APP_SAVE_CHAPTER_THREE_RESPECT_ALIN, 0) < 34) {
            textChapterFourMenuThird.setText (R.string.chapter_four_menu_text_3_bad);
        } else if (save.getInt (APP_SAVE_CHAPTER_THREE_RESPECT_ALIN, 0) < 67) {
            textChapterFourMenuThird.setText (R.string.chapter_four_menu_text_3_normal);
        } else {
            textChapterFourMenuThird.setText (R.string.chapter_four_menu_text_3_good);
        }

        progressBarChapterTwoLuck =  findViewById (R.id.progressBarChapterTwoLuckID);
        progressBarChapterTwoLuck.setProgress (fortune);

        // The callbacks are registered with Appodeal and run when the video SDK reports events, so
        // they act on this activity's button and fortune fields.
        Appodeal.setRewardedVideoCallbacks (new RewardedVideoCallbacks () {
            @Override
            public void onRewardedVideoLoaded(boolean isPrecache) {

                // A loaded video re-enables the luck button in the dark style, undoing the
                // unclickable state loadAd may have set.
                buttonMenuLuckUp.setClickable(true);
                buttonMenuLuckUp.setBackgroundColor (Color.parseColor ("#303030"));
                buttonMenuLuckUp.setTextColor (Color.WHITE);
                buttonMenuLuckUp.setText (R.string.loaded_video_second);

            }
            @Override
            public void onRewardedVideoFinished(final double amount, final String currency) {
                // Both the try and catch paths add 10 luck and cap at 100, so 95 becomes 100 and
                // 60 becomes 70.
                try {
                    fortune += 10;
                    if (fortune > 100) {
                        fortune = 100;
                    }
                    progressBarChapterTwoLuck.setProgress (fortune);
                } catch (Exception e) {
                    fortune += 10;
                    if (fortune > 100) {
                        fortune = 100;
                    }
                    progressBarChapterTwoLuck.setProgress (fortune);
                }
                // After the reward the button is restored to the ready style so another video can
                // be requested.
                buttonMenuLuckUp.setClickable(true);
                buttonMenuLuckUp.setBackgroundColor (Color.parseColor ("#303030"));
                buttonMenuLuckUp.setTextColor (Color.WHITE);
                buttonMenuLuckUp.setText (R.string.loaded_video);
            }
            @Override public void onRewardedVideoShown () {}
            @Override public void onRewardedVideoClosed(boolean finished) {}

            @Override
            public void onRewardedVideoExpired() {

            }

            @Override public void onRewardedVideoClicked() {}
            @Override public void onRewardedVideoFailedToLoad() {
            }


        });

    }


    /**
     * Shows a rewarded video when one is ready, disabling the tapped view first so repeated taps
     * don't show it twice. Otherwise it switches the luck button to the light "load video" style
     * and lets loadAd set whether it stays clickable.
     */
    public void onMenuLuckUp (final View view) {
        try {
            if (Appodeal.isLoaded (Appodeal.REWARDED_VIDEO)) {
                view.setClickable (false);
                Appodeal.show(this, Appodeal.REWARDED_VIDEO);
            } else {
                view.setClickable (false);
                buttonMenuLuckUp.setClickable(true);
                buttonMenuLuckUp.setBackgroundColor (Color.parseColor ("#90e9f7f7"));
                buttonMenuLuckUp.setTextColor (Color.BLACK);
                buttonMenuLuckUp.setText (R.string.load_video);
                loadAd();
            }
        } catch (Exception e) {
            // Any exception from the ad calls leaves an error label on the luck button instead of
            // crashing the menu.
            buttonMenuLuckUp.setText ("Ошибка!");
        }
        // Press feedback: shrink to 80% over 200 ms, then a 200 ms timer scales the view back to
        // full size.
        ObjectAnimator.ofFloat (view, View.SCALE_X, 0.8f).setDuration (200).start();
        ObjectAnimator.ofFloat (view, View.SCALE_Y, 0.8f).setDuration (200).start();
        new CountDownTimer (200, 200) {
            @Override public void onTick (long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                ObjectAnimator.ofFloat (view, View.SCALE_X, 1).setDuration (200).start();
                ObjectAnimator.ofFloat (view, View.SCALE_Y, 1).setDuration (200).start();
            }
        }.start();
    }

    private void initializeAd() {
    }

    /**
     * Re-checks readiness: a ready video enables the button in the dark style; otherwise the
     * button stays unclickable until onRewardedVideoLoaded fires.
     */
    private void loadAd() {
        if (Appodeal.isLoaded (Appodeal.REWARDED_VIDEO)) {
            buttonMenuLuckUp.setClickable(true);
            buttonMenuLuckUp.setBackgroundColor (Color.parseColor ("#303030"));
            buttonMenuLuckUp.setTextColor (Color.WHITE);
            buttonMenuLuckUp.setText (R.string.loaded_video);
        } else {
            buttonMenuLuckUp.setClickable(false);
        }
    }

    /**
     * The press animation starts, but finish runs straight away, so luck is stored before the
     * activity closes.
     */
    public void onMenuCancelD (final View view) {
        ObjectAnimator.ofFloat (view, View.SCALE_X, 0.8f).setDuration (200).start();
        ObjectAnimator.ofFloat (view, View.SCALE_Y, 0.8f).setDuration (200).start();
        new CountDownTimer (200, 200) {
            @Override public void onTick (long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                ObjectAnimator.ofFloat (view, View.SCALE_X, 1).setDuration (200).start();
                ObjectAnimator.ofFloat (view, View.SCALE_Y, 1).setDuration (200).start();
            }
        }.start();
        editor.putInt (APP_SAVE_CHAPTER_FOUR_FORTUNE, fortune);
        // apply writes asynchronously, so the caller reading "Fortune" after finish may see the
        // value only once the write lands.
        editor.apply();
        finish();
    }

    @Override
    public void onBackPressed() {
        editor.putInt (APP_SAVE_CHAPTER_FOUR_FORTUNE, fortune);
        editor.apply();
        finish();
    }

    /**
     * Stores luck, clears the Menu flag in the save preferences, and opens the main menu.
     */
    public void onMenuMenu (final View view) {
        ObjectAnimator.ofFloat (view, View.SCALE_X, 0.8f).setDuration (200).start();
        ObjectAnimator.ofFloat (view, View.SCALE_Y, 0.8f).setDuration (200).start();
        new CountDownTimer (200, 200) {
            @Override public void onTick (long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                ObjectAnimator.ofFloat (view, View.SCALE_X, 1).setDuration (200).start();
                ObjectAnimator.ofFloat (view, View.SCALE_Y, 1).setDuration (200).start();
            }
        }.start();
        editor.putInt (APP_SAVE_CHAPTER_FOUR_FORTUNE, fortune);
        editor.putBoolean (APP_SETTINGS_SETTINGS_MENU, false);

        editor.apply();

        Intent intent = new Intent (this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so the chapter screens below this menu
        // are removed and back will not return to them.
        intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity (intent);
        finish();
    }



    /**
     * These lifecycle hooks only delegate to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
