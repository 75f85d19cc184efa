package com.oblarel.gameprealpha;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.game.last_spring.wwwn.R;

/**
 * Like most track services here, this one stops no other track when created.
 */
public class OstCave extends Service {

    private static final String APP_SETTINGS = "Settings";
    private static final String APP_SETTINGS_MUSIC = "Music";

    private SharedPreferences setting;
    public MediaPlayer playerStrangest;

    public void onCreate() {
        super.onCreate();

        setting = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);
        // The player is created only when Music is true, and an unset key counts as true. Start
        // and destroy test the player itself before touching it.
        if(setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
            playerStrangest = MediaPlayer.create(this, R.raw.ost_strangest);
            playerStrangest.setLooping(true);
        }
    }


    public int onStartCommand(Intent intent, int flags, int startId) {

        if(playerStrangest != null && setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
            playerStrangest.start();
        }
        return START_NOT_STICKY;
    }

    public void onDestroy() {
        super.onDestroy();
        if(playerStrangest != null) {
            playerStrangest.stop();
            playerStrangest.release();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
