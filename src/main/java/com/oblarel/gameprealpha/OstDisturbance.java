/*
 * Plays one looped track that fades in once per service instance and fades out over four seconds
 * when destroyed. Creating it stops seven other track services by name; Creature is not among
 * them, so that track can keep playing alongside this one. The isStart flag lets only the first
 * start command with music on begin playback, and later commands change nothing.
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

public class OstDisturbance extends Service {

    private static final String APP_SETTINGS = "Settings";
    private static final String APP_SETTINGS_MUSIC = "Music";

    private SharedPreferences setting;
    public MediaPlayer playerDisturbance;
    float volume, volumeStart;
    /** The running fade-in, cancelled on destroy so it does not fight the fade-out. */
    CountDownTimer fadeIn;
    /**
     * Never cleared in this class, so it holds for the life of the instance; a service created
     * after destroy starts at false again.
     */
    private boolean isStart;


    public void onCreate() {
        super.onCreate();

        setting = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);

        //stop other tracks
        stopService(new Intent(this,OstMain.class));
        stopService(new Intent(this,OstFlashback.class));
        stopService(new Intent(this,OstBonfire.class));
        stopService(new Intent(this,OstObscurity.class));
        stopService(new Intent(this,OstMystic.class));
        stopService(new Intent(this,OstRoad.class));

        stopService(new Intent(this,OstAmbient.class));

        volume = 1;
        volumeStart = 0;

        if(setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
            playerDisturbance = MediaPlayer.create(this,R.raw.ost_disturbance);
            playerDisturbance.setLooping(true);
        }
    }


    public int onStartCommand(Intent intent, int flags, int startId) {

        if(!isStart) {
            if(playerDisturbance != null && setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
                playerDisturbance.setVolume(0,0);
                playerDisturbance.start();
                isStart = true;

                // Ticks every 40 ms for 4000 ms, about 100 steps of 0.01, so the level is near
                // 0.25 after 1 s and near 1 at the end, where onFinish sets exactly 1.
                fadeIn = new CountDownTimer(4000, 40) {

                    public void onTick(long millisUntilFinished) {
                        if(volumeStart < 1) {
                            volumeStart += 0.01f;
                            playerDisturbance.setVolume(volumeStart,volumeStart);
                        }
                    }

                    public void onFinish() {
                        playerDisturbance.setVolume(1,1);
                    }

                }.start();
            }
        }

        return START_NOT_STICKY;
    }

    public void onDestroy() {
        super.onDestroy();
        // A fade-in still running stops here, and the fade-out starts from the level it reached.
        if (fadeIn != null) {
            fadeIn.cancel();
            volume = volumeStart;
        }
        if(playerDisturbance != null) {

            // Runs on after super.onDestroy: the player keeps sounding while it fades, and it is
            // stopped and released only in onFinish, about 4 s later, whatever level the fade
            // started from.
            new CountDownTimer(4000, 40) {

                public void onTick(long millisUntilFinished) {
                    if(volume > 0) {
                        volume -= 0.01f;
                        playerDisturbance.setVolume(volume,volume);
                    }
                }

                public void onFinish() {
                    playerDisturbance.stop();
                    playerDisturbance.release();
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
