package com.oblarel.gameprealpha;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.game.last_spring.wwwn.R;

/**
 * Loops the wood track while the "Music" preference is on, which it is by default.
 */
public class OstWood extends Service {
    public MediaPlayer playerWood;
    private SharedPreferences setting;
    private static final String APP_SETTINGS = "Settings";
    private static final String APP_SETTINGS_MUSIC = "Music";

    @Override
    public void onCreate() {
        super.onCreate();

        this.setting = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);

        if (setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
            playerWood = MediaPlayer.create(this, R.raw.ost_wood);
            playerWood.setLooping(true);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The player exists only when the preference was true at creation, so it is tested too: the
        // preference may have been turned on since.
        if (playerWood != null && setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
            playerWood.start();
        }
        // The system will not recreate this service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (playerWood != null) {
            playerWood.stop();
            playerWood.release();
        }
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
