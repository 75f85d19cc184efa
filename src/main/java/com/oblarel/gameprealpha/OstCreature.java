/*
 * Plays one looped track that fades in once per service instance and fades out over four seconds
 * when destroyed. Creating it stops eight other track services by name, so their own destroy
 * handling, a fade-out where they have one, runs as this track comes up. The isStart flag lets
 * only the first start command with music on begin playback; later commands are ignored.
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

public class OstCreature extends Service {

    private static final String APP_SETTINGS = "Settings";
    private static final String APP_SETTINGS_MUSIC = "Music";

    private SharedPreferences setting;
    public MediaPlayer playerCreature;
    float volume, volumeStart;
    /** The running fade-in, cancelled on destroy so it does not fight the fade-out. */
    CountDownTimer fadeIn;
    /**
     * Set once playback begins and never cleared in this class, so a running instance never
     * restarts its fade-in.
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
        stopService(new Intent(this,OstDisturbance.class));

        volume = 1;
        volumeStart = 0;

        if(setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
            playerCreature = MediaPlayer.create(this, R.raw.ost_creature);
            playerCreature.setLooping(true);
        }
    }


    public int onStartCommand(Intent intent, int flags, int startId) {

        if(!isStart) {
            if(playerCreature != null && setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
                playerCreature.setVolume(0,0);
                playerCreature.start();
                isStart = true;

                // About 100 ticks of 0.01 over 4000 ms at 40 ms bring the level from 0 to about 1;
                // onFinish then pins it at exactly 1.
                fadeIn = new CountDownTimer(4000, 40) {

                    public void onTick(long millisUntilFinished) {
                        if(volumeStart < 1) {
                            volumeStart += 0.01f;
                            playerCreature.setVolume(volumeStart,volumeStart);
                        }
                    }

                    public void onFinish() {
                        playerCreature.setVolume(1,1);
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
        if(playerCreature != null) {

            // The player outlives the service and is released only when this timer finishes, about
            // 4 s later. From a full level of 1, the 100 ticks bring volume to about 0; from a
            // fade-in cut at 0.6, it reaches 0 after about 60 ticks.
            new CountDownTimer(4000, 40) {

                public void onTick(long millisUntilFinished) {
                    if(volume > 0) {
                        volume -= 0.01f;
                        playerCreature.setVolume(volume,volume);
                    }
                }

                public void onFinish() {
                    playerCreature.stop();
                    playerCreature.release();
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
