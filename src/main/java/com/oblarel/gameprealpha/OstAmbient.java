/*
 * Plays one looped track as a started service, and on creation stops seven other track services by
 * name so this one replaces them; Disturbance is not among them. There is no fade: the player
 * starts on each start command and is stopped and released at once on destroy.
 */
package com.oblarel.gameprealpha;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.game.last_spring.wwwn.R;

public class OstAmbient extends Service {

    private static final String APP_SETTINGS = "Settings";
    private static final String APP_SETTINGS_MUSIC = "Music";

    private SharedPreferences setting;
    public MediaPlayer playerAmbient;

    public void onCreate() {
        super.onCreate();

        //stop other tracks
        stopService(new Intent(this,OstMain.class));
        stopService(new Intent(this,OstFlashback.class));
        stopService(new Intent(this,OstBonfire.class));
        stopService(new Intent(this,OstObscurity.class));
        stopService(new Intent(this,OstCreature.class));
        stopService(new Intent(this,OstMystic.class));
        stopService(new Intent(this,OstRoad.class));

        setting = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);
        // The player exists only if Music was true here, and an unset key counts as true. Later
        // steps test the player itself before touching it.
        if(setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
            playerAmbient = MediaPlayer.create(this, R.raw.ost_ambient);
            playerAmbient.setLooping(true);
        }
    }


    /**
     * Start commands can repeat; calling start on a player that is already playing keeps it going.
     * START_NOT_STICKY means the system does not recreate the service on its own after killing it.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {

        if(playerAmbient != null && setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
            playerAmbient.start();
        }
        return START_NOT_STICKY;
    }

    public void onDestroy() {
        super.onDestroy();
        if(playerAmbient != null) {
            playerAmbient.stop();
            playerAmbient.release();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
