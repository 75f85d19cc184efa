/*
 * Plays one looped track with a four-second fade-in on each start command and a four-second
 * fade-out on destroy. Creating it stops eight other track services by name, so their own destroy
 * handling runs while this track fades in. The fields volume and volumeStart carry the fade-out
 * and fade-in levels between the timers and onDestroy.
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

public class OstBonfire extends Service {

    private static final String APP_SETTINGS = "Settings";
    private static final String APP_SETTINGS_MUSIC = "Music";

    private SharedPreferences setting;
    public MediaPlayer playerBonfire;
    /**
     * volume is the fade-out level and is reset to 1 on creation; volumeStart is the fade-in
     * level, which climbs from 0.
     */
    float volume, volumeStart;
    /** The running fade-in, cancelled on destroy so it does not fight the fade-out. */
    CountDownTimer fadeIn;

    public void onCreate() {
        super.onCreate();

        //stop other tracks
        stopService(new Intent(this,OstMain.class));
        stopService(new Intent(this,OstFlashback.class));
        stopService(new Intent(this,OstObscurity.class));
        stopService(new Intent(this,OstCreature.class));
        stopService(new Intent(this,OstMystic.class));
        stopService(new Intent(this,OstRoad.class));

        stopService(new Intent(this,OstAmbient.class));
        stopService(new Intent(this,OstDisturbance.class));

        setting = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);

        volume = 1;
        volumeStart = 0;

        if(setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
            playerBonfire = MediaPlayer.create(this, R.raw.ost_bonfire);
            playerBonfire.setLooping(true);
        }
    }


    public int onStartCommand(Intent intent, int flags, int startId) {

        if(playerBonfire != null && setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
            playerBonfire.setVolume(0,0);
            playerBonfire.start();
            // A later start command fades in again from silence, in place of a fade still running.
            if (fadeIn != null) fadeIn.cancel();
            volumeStart = 0;

            // Ticks of 40 ms over 4000 ms give about 100 steps of 0.01, so the level is about 0.5
            // near 2 s and about 1 at the end. onFinish then sets exactly 1.
            fadeIn = new CountDownTimer(4000, 40) {

                public void onTick(long millisUntilFinished) {
                    if(volumeStart < 1) {
                        volumeStart += 0.01f;
                        playerBonfire.setVolume(volumeStart,volumeStart);
                    }
                }

                public void onFinish() {
                    playerBonfire.setVolume(1,1);
                }

            }.start();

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
        if(playerBonfire != null) {

            // The timer outlives the service: the player keeps playing while it fades, and it is
            // stopped and released only in onFinish, about 4 s after destroy. For example, a
            // fade-in cut at 0.3 reaches 0 after about 30 ticks, then stays silent until the timer
            // ends.
            new CountDownTimer(4000, 40) {

                public void onTick(long millisUntilFinished) {
                    if(volume > 0) {
                        volume -= 0.01f;
                        playerBonfire.setVolume(volume,volume);
                    }
                }

                public void onFinish() {
                    playerBonfire.stop();
                    playerBonfire.release();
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
