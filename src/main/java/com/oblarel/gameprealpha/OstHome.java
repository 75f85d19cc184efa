/*
 * Plays the looping home track as a started service when the music preference allows it. onCreate
 * reads the "Music" flag from the "Settings" preferences once and caches it in isMusic.
 * onStartCommand and onDestroy consult only that cached flag, so the player is created, started
 * and released only when the flag was true at creation.
 */
package com.oblarel.gameprealpha;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.game.last_spring.wwwn.R;

public class OstHome extends Service {
    public MediaPlayer playerHome;
    public SharedPreferences setting;
    public static final String APP_SETTINGS = "Settings";
    public static final String APP_SETTINGS_MUSIC = "Music";
    public boolean isMusic;

    public OstHome() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        this.setting = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);
        this.isMusic = setting.getBoolean(APP_SETTINGS_MUSIC, true);

        if (isMusic) {
            playerHome = MediaPlayer.create(this, R.raw.ost_home);
            playerHome.setLooping(true);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // This uses the cached flag, so a preference change takes effect only after the service is
        // created again.
        if (isMusic) { playerHome.start(); }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (isMusic) {
            playerHome.stop();
            playerHome.release();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
