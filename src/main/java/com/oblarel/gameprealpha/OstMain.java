/*
 * Plays the looping main track as a started service, gated by the "Music" flag in the "Settings"
 * preferences. onCreate builds the player only when the flag is true, and any exception there
 * leaves playerMain null. The later steps test for null, so a service without a player starts and
 * stops silently.
 */
package com.oblarel.gameprealpha;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.game.last_spring.wwwn.R;

public class OstMain extends Service {
    public MediaPlayer playerMain;
    private SharedPreferences setting;
    private static final String APP_SETTINGS = "Settings";
    private static final String APP_SETTINGS_MUSIC = "Music";

    @Override
    public void onCreate() {
        super.onCreate();

        // Any exception from reading the preference or creating the player is swallowed here, and
        // playerMain then stays null.
        try {
            this.setting = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);
            if (setting.getBoolean(APP_SETTINGS_MUSIC, true)) {

                playerMain = MediaPlayer.create(this, R.raw.ost_main);
                playerMain.setLooping(true);
            }
        } catch (Exception ignored) {}
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Re-reads the preference. The player exists only if it was true in onCreate and setup
        // did not fail, so it is tested too.
        if (playerMain != null && setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
            playerMain.start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null means music was off at creation or setup threw, so there is nothing to release.
        if (playerMain != null) {
            playerMain.stop();
            playerMain.release();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
