package com.game.last_spring.wwwn.mainMenu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.prologue.PrologueStart;
import com.game.last_spring.wwwn.res.LevelsList;
import com.oblarel.gameprealpha.OstMain;

/**
 * The main menu. Its track, OstMain, plays while the Music setting is on; several other tracks stop
 * it when they start. Continue opens the scene of the level that the last getSave recorded.
 */
public class MainActivity extends AppCompatActivity {
    public static final String APP_SETTINGS = "Settings";
    private static final String APP_SETTINGS_MUSIC = "Music";
    public static final String APP_SAVE = "Save";
    private static final String APP_SAVE_LEVEL = "Level";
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

    public void onMainNewGame(View view) {
        startActivity(new Intent(this, PrologueStart.class));
    }

    public void onMainContinue(View view) {
        SharedPreferences save = getSharedPreferences(APP_SAVE, MODE_PRIVATE);
        // A fresh install has no level; LevelsList returns null for a key it does not know.
        Class level = save.contains(APP_SAVE_LEVEL) ? LevelsList.getLevel(save.getFloat(APP_SAVE_LEVEL, 0)) : null;
        if (level == null) {
            Toast.makeText(this, R.string.main_menu_no_save, Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(this, level));
        }
    }

    public void onMainAchievement(View view) {
        startActivity(new Intent(this, MainAchievement.class));
    }
}
