/*
 * Plays the looping mystic track with a four-second fade-in and fade-out. On its first start it
 * stops the other music services, so this track is the only one playing. onCreate builds the
 * player only if the "Music" preference is true. onStartCommand starts it at zero volume and ramps
 * it up with a CountDownTimer, and isStart keeps later start requests from repeating this.
 * onDestroy ramps the volume down from the level the fade-in reached and releases the player when
 * that timer ends.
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

public class OstMystic extends Service {
    public MediaPlayer playerMystic;
    private SharedPreferences setting;
    /**
     * This is set only once playback begins, so while music is off each start request repeats the
     * stopService calls.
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
        this.setting = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);
        this.volume = 1;
        this.volumeStart = 0;

        if (setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
            playerMystic = MediaPlayer.create(this, R.raw.ost_mystic);
            playerMystic.setLooping(true);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(!isStart) {
            stopService(new Intent(this, OstMain.class));
            stopService(new Intent(this, OstFlashback.class));
            stopService(new Intent(this, OstBonfire.class));
            stopService(new Intent(this, OstObscurity.class));
            stopService(new Intent(this, OstCreature.class));
            stopService(new Intent(this, OstRoad.class));
            stopService(new Intent(this, OstAmbient.class));
            stopService(new Intent(this, OstDisturbance.class));

            if (playerMystic != null && setting.getBoolean(APP_SETTINGS_MUSIC, true)) {
                playerMystic.setVolume(0, 0);
                playerMystic.start();
                isStart = true;

                // There are about 100 ticks of 40 ms, and each adds 0.01, so the volume climbs
                // from 0 to roughly 1 over four seconds. onFinish pins it at exactly 1 because
                // float steps can leave it just short.
                fadeIn = new CountDownTimer(4000, 40) {
                    public void onTick(long millisUntilFinished) {
                        if (volumeStart < 1) {
                            volumeStart = volumeStart + 0.01f;
                            playerMystic.setVolume(volumeStart, volumeStart);
                        }
                    }

                    public void onFinish() {
                        playerMystic.setVolume(1, 1);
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

        if (playerMystic != null) {
            // For example, a fade-in cancelled at 0.3 reaches 0 after about 30 ticks, roughly 1.2
            // s. The player is stopped and released only in onFinish, after the full four seconds.
            new CountDownTimer(4000, 40) {
                public void onTick(long millisUntilFinished) {
                    if (volume > 0) {
                        volume = volume - 0.01f;
                        playerMystic.setVolume(volume, volume);
                    }
                }

                public void onFinish() {
                    playerMystic.stop();
                    playerMystic.release();
                }
            }.start();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
