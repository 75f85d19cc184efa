/*
 * Plays the looping obscurity track with four-second volume fades. It stops every other music
 * service as soon as it is created, so those are stopped once per instance rather than on each
 * start. The player is built only when the "Music" preference is true. The first start fades it in
 * from silence, isStart blocks repeats, and onDestroy fades it out before releasing it.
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

public class OstObscurity extends Service {
    public MediaPlayer playerObscurity;
    private SharedPreferences setting;
    /**
     * This is set only after playback begins, so a start with music off leaves it false and the
     * next start checks again.
     */
    private boolean isStart;
    private static final String APP_SETTINGS = "Settings";
    private static final String APP_SETTINGS_MUSIC = "Music";
    float volume;
    float volumeStart;
    /** The running fade-in, cancelled on destroy so it does not fight the fade-out. */
    CountDownTimer fadeIn;


    @Override
    public void onCreate() {
        super.onCreate();
        // These calls run before the preference is read, so the other tracks stop even when music
        // is off.
        stopService(new Intent(this, OstMain.class));
        stopService(new Intent(this, OstFlashback.class));
        stopService(new Intent(this, OstBonfire.class));
        stopService(new Intent(this, OstCreature.class));
        stopService(new Intent(this, OstMystic.class));
        stopService(new Intent(this, OstRoad.class));
        stopService(new Intent(this, OstAmbient.class));
        stopService(new Intent(this, OstDisturbance.class));
        this.setting = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);
        this.volume = 1;
        this.volumeStart = 0;

        if (setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
            playerObscurity = MediaPlayer.create(this, R.raw.ost_obscurity);
            playerObscurity.setLooping(true);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(!isStart) {
            if (playerObscurity != null && setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
                playerObscurity.setVolume(0, 0);
                playerObscurity.start();
                isStart = true;

                // With 40 ms ticks over 4000 ms there are about 100 ticks, and each raises the
                // volume by 0.01. For example, the volume is about 0.5 after 50 ticks, or two
                // seconds.
                fadeIn = new CountDownTimer(4000, 40) {
                    public void onTick(long millisUntilFinished) {
                        if (volumeStart < 1) {
                            volumeStart = volumeStart + 0.01f;
                            playerObscurity.setVolume(volumeStart, volumeStart);
                        }
                    }

                    public void onFinish() {
                        playerObscurity.setVolume(1, 1);
                    }

                }.start();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A fade-in still running stops here, and the fade-out starts from the level it reached.
        if (fadeIn != null) {
            fadeIn.cancel();
            volume = volumeStart;
        }

        if (playerObscurity != null) {
            // The volume drops 0.01 per tick, starting from 1 or from the fade-in's level, and
            // stops changing at 0. Stop and release wait for onFinish at the end of the full four
            // seconds.
            new CountDownTimer(4000, 40) {
                public void onTick(long millisUntilFinished) {
                    if (volume > 0) {
                        volume = volume - 0.01f;
                        playerObscurity.setVolume(volume, volume);
                    }
                }

                public void onFinish() {
                    playerObscurity.stop();
                    playerObscurity.release();
                }
            }.start();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
