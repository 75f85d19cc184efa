/*
 * Plays the looping road track as a started service when the "Music" flag in the "Settings"
 * preferences is true. onCreate creates the player only in that case, onStartCommand starts it
 * after checking the flag again, and onDestroy stops and releases it. A null player marks a
 * service that stays silent for its whole life.
 */
package com.oblarel.gameprealpha;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.game.last_spring.wwwn.R;

public class OstRoad extends Service {
    public MediaPlayer playerRoad;
    private SharedPreferences setting;
    private static final String APP_SETTINGS = "Settings";
    private static final String APP_SETTINGS_MUSIC = "Music";

    @Override
    public void onCreate() {
        super.onCreate();
        this.setting = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);

        if (setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
            playerRoad = MediaPlayer.create(this, R.raw.ost_road);
            playerRoad.setLooping(true);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

            // The player exists only if the preference was true in onCreate, so it is tested too:
            // the preference may have been turned on since.
            if (playerRoad != null && setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
                playerRoad.start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The player is null when music was off at creation, and then there is nothing to stop or
        // release.
        if (playerRoad != null) {
            playerRoad.stop();
            playerRoad.release();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
