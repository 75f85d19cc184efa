package com.game.last_spring.wwwn.mainMenu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.game.last_spring.wwwn.R;
import com.oblarel.gameprealpha.OstMain;

/**
 * The main menu. Its track, OstMain, plays while the Music setting is on; the other tracks stop
 * it when they start.
 */
public class MainActivity extends AppCompatActivity {
    public static final String APP_SETTINGS = "Settings";
    private static final String APP_SETTINGS_MUSIC = "Music";
    SharedPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        settings = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);

        if (settings.getBoolean(APP_SETTINGS_MUSIC, true)) {
            startService(new Intent(this, OstMain.class));
        }
    }

    public void onMainAchievement(View view) {
        startActivity(new Intent(this, MainAchievement.class));
    }
}
