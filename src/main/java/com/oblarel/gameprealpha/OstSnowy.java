/*
 * Loops the snowy track in a started service gated by the "Music" flag in the "Settings"
 * preferences. The player exists only when the flag was true in onCreate. It is started by any
 * start request that still finds the flag true, and it is stopped and released in onDestroy.
 */
package com.oblarel.gameprealpha;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.game.last_spring.wwwn.R;

public class OstSnowy extends Service {
    public MediaPlayer playerSnowy;
    private SharedPreferences setting;
    private static final String APP_SETTINGS = "Settings";
    private static final String APP_SETTINGS_MUSIC = "Music";

    @Override
    public void onCreate() {
        super.onCreate();
        this.setting = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);

        if (setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
            playerSnowy = MediaPlayer.create(this, R.raw.ost_snowy);
            playerSnowy.setLooping(true);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Re-reads the preference. The player was created only if it was true in onCreate, so it is
        // tested too: the preference may have been turned on since.
        if (playerSnowy != null && setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
            playerSnowy.start();
        }
        // With START_NOT_STICKY, if the system kills the service it is not created again until
        // another start request arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (playerSnowy != null) {
            playerSnowy.stop();
            playerSnowy.release();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
