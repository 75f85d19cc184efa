/*
 * Plays one looped track that starts at full volume and fades out over four seconds on destroy,
 * with no fade-in. Creating it stops eight other track services by name, letting their destroy
 * handling run while this one starts. Playback starts on each start command when the player exists
 * and Music is on.
 */
package com.oblarel.gameprealpha;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.game.last_spring.wwwn.R;

public class OstFlashback extends Service {

    private static final String APP_SETTINGS = "Settings";
    private static final String APP_SETTINGS_MUSIC = "Music";

    private SharedPreferences setting;
    public MediaPlayer playerFlashback;
    /**
     * The fade-out level, set to 1 in onCreate and only lowered after that.
     */
    float volume;

    public void onCreate() {
        super.onCreate();

        //stop other tracks
        stopService(new Intent(this,OstMain.class));
        stopService(new Intent(this,OstBonfire.class));
        stopService(new Intent(this,OstObscurity.class));
        stopService(new Intent(this,OstCreature.class));
        stopService(new Intent(this,OstMystic.class));
        stopService(new Intent(this,OstRoad.class));

        stopService(new Intent(this,OstAmbient.class));
        stopService(new Intent(this,OstDisturbance.class));

        setting = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);

        volume = 1;

        if(setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
            playerFlashback = MediaPlayer.create(this, R.raw.ost_mmm);
            playerFlashback.setLooping(true);
        }
    }


    public int onStartCommand(Intent intent, int flags, int startId) {

        if(playerFlashback != null && setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
            playerFlashback.start();
        }

        // START_NOT_STICKY means that after killing the process, the system does not restart this
        // service on its own.
        return START_NOT_STICKY;
    }

    public void onDestroy() {
        super.onDestroy();
        if(playerFlashback != null) {

            // Ticks of 40 ms over 4000 ms give about 100 steps of 0.01, taking volume from 1 to
            // about 0. The player outlives the service and is stopped and released only in
            // onFinish.
            new CountDownTimer(4000, 40) {

                public void onTick(long millisUntilFinished) {
                    if(volume > 0) {
                        volume -= 0.01f;
                        playerFlashback.setVolume(volume,volume);
                    }
                }

                public void onFinish() {
                    playerFlashback.stop();
                    playerFlashback.release();
                }

            }.start();

        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
