/*
 * Plays one looped track as a started service without stopping any other track. The Music
 * preference, which defaults to true, is read fresh on each start command, so a change made while
 * the service runs takes effect on the next command.
 */
package com.oblarel.gameprealpha;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.game.last_spring.wwwn.R;

/**
 * The player is created in onCreate whatever Music says. Only start depends on it; destroy always
 * stops and releases the player.
 */
public class OstDream extends Service {

    private static final String APP_SETTINGS = "Settings";
    private static final String APP_SETTINGS_MUSIC = "Music";

    private SharedPreferences setting;
    public MediaPlayer playerDream;

    public void onCreate() {
        super.onCreate();
        playerDream = MediaPlayer.create(this, R.raw.ost_dream);
        playerDream.setLooping(true);
    }


    public int onStartCommand(Intent intent, int flags, int startId) {

        setting = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);
        if(setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
            playerDream.start();
        }
        return START_NOT_STICKY;
    }

    /**
     * There is no fade: the player stops and is released immediately.
     */
    public void onDestroy() {
        super.onDestroy();
        if(playerDream != null) {
            playerDream.stop();
            playerDream.release();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
