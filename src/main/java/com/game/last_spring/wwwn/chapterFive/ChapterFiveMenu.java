/*
 * Shows the chapter five pause menu: the luck, water and, in Game Plus mode, madness values handed
 * over by the calling screen are drawn as progress bars, and item icons appear when their flags
 * are set in the "Save" preferences. onCreate reads both preference files and the intent extras,
 * clamps the values and fills the views. The two button handlers then either write the clamped
 * luck value back to "Save" and close, or clear the task and return to the main menu. The back
 * button closes the menu without writing anything.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.mainMenu.MainActivity;
import com.game.last_spring.wwwn.res.MenuActivity;

public class ChapterFiveMenu extends MenuActivity {

    //приватные переменные
    private float lineSpacing;
    private float sizeFonts;
    /**
     * Game values taken from the intent; fortune is clamped into fortuneMin..100 and water into
     * 0..100 before being shown, and only fortune is ever written back.
     */
    private int fortune, fortuneMin, water, madness;
    private boolean isAlone, isKir, isDian, isActivityOnline, isMenuExit;
    //SharedPreferences
    private SharedPreferences save, settings;
    /**
     * Editor of the "Save" file, not of "Settings"; both button handlers write through it.
     */
    private SharedPreferences.Editor editor;
    //переменные UI
    private ImageView imageBlock, imageFlaskMenu, imageGlove;

    //переменные сохранения/настройки
    public final String APP_SAVE = "Save";
    private String APP_SETTINGS = "Settings";
    private String APP_SETTINGS_PLUS = "Game Plus";
    private String APP_SETTINGS_SETTINGS_MENU = "Menu";
    private String APP_SETTINGS_SETTINGS_FONTS_SIZE = "Fonts size";
    private String APP_SETTINGS_SETTINGS_FONTS_BACKGROUND = "Background";
    private String APP_SETTINGS_SETTINGS_FONTS_LINE_SPACING = "Line spacing";
    /**
     * Key under which onMenuCancelD stores the clamped fortune in the "Save" file.
     */
    public String APP_SAVE_CHAPTER_FOUR_FORTUNE = "Fortune";
    private String APP_SAVE_CHAPTER_FIVE_GLOVE = "Glove";
    private String APP_SAVE_CHAPTER_FOUR_ENERGY_BLOCK = "Energy block";

    private FrameLayout frameMenuChapterFive;
    //прогрессы+
    private ProgressBar progressBarChapterTwoLuck, progressBarChapterFiveMadness, progressBarChapterFiveWater;

    private TextView textViewTest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_menu);

        //UI
        imageFlaskMenu = findViewById(R.id.imageFlaskMenuID);

        progressBarChapterFiveWater = findViewById(R.id.progressBarChapterFiveWaterID);

        progressBarChapterTwoLuck = findViewById(R.id.progressBarChapterTwoLuckID);

        imageBlock = findViewById(R.id.imageBlockID);
        imageGlove = findViewById(R.id.imageGloveID);

        // Two separate preference files: "Save" holds the item flags and the stored fortune,
        // "Settings" holds the font and Game Plus options.
        save = getSharedPreferences(APP_SAVE, MODE_PRIVATE);
        settings = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);

        sizeFonts = settings.getFloat(APP_SETTINGS_SETTINGS_FONTS_SIZE, 18);
        lineSpacing = settings.getFloat(APP_SETTINGS_SETTINGS_FONTS_LINE_SPACING, 3);

        editor = save.edit();

        isActivityOnline = false;
        isMenuExit = true;

        // Defaults apply when the caller passes no extra: fortune and water start at 50, madness
        // at 0.
        fortune = getIntent().getIntExtra("fortune", 50);
        water = getIntent().getIntExtra("water", 50);
        madness = getIntent().getIntExtra("madness", 0);

        // The madness bar and its frame are looked up and shown only in Game Plus mode; if any
        // step throws, the handler hides the frame instead.
        if (settings.getBoolean(APP_SETTINGS_PLUS, false)) {
            try {
                progressBarChapterFiveMadness = findViewById(R.id.progressBarChapterFiveMadnessID);
                frameMenuChapterFive = findViewById(R.id.frameMenuChapterFiveID);

                progressBarChapterFiveMadness.setProgress(madness);
                frameMenuChapterFive.setVisibility(View.VISIBLE);
            } catch (Exception ex) {
                frameMenuChapterFive.setVisibility(View.GONE);
            }
        }

        textViewTest = findViewById(R.id.textViewTest);
        textViewTest.setText(String.valueOf(madness));

        // Clamp example: an extra of 25 becomes 40 and 130 becomes 100, so the luck bar never
        // shows less than 40; 70 passes unchanged.
        fortuneMin = 40;

        if (fortune < fortuneMin) {
            fortune = fortuneMin;
        } else if (fortune > 100) {
            fortune = 100;
        }

        // Water is held to 0..100, so an extra of -5 shows as 0.
        if (water < 0) {
            water = 0;
        } else if (water > 100) {
            water = 100;
        }

        // Icons keep their layout visibility unless the flag is true; nothing here hides them.
        if (save.getBoolean(APP_SAVE_CHAPTER_FIVE_GLOVE, false)) {
            imageGlove.setVisibility(View.VISIBLE);
        }

        if (save.getBoolean(APP_SAVE_CHAPTER_FOUR_ENERGY_BLOCK, false)) {
            imageBlock.setVisibility(View.VISIBLE);
        }

        // The bars are filled only after clamping, so they always receive an in-range value.
        progressBarChapterTwoLuck.setProgress(fortune);
        progressBarChapterFiveWater.setProgress(water);
    }

    @Override
    public void onBackPressed() {
        // Closes without writing, unlike onMenuCancelD, so the fortune stored in "Save" keeps its
        // earlier value.
        finish();
    }

    public void onMenuMenu(View view) {
        ObjectAnimator.ofFloat(view, View.SCALE_X, 0.8F).setDuration(200).start();
        ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.8F).setDuration(200).start();
        // The interval equals the total length, so onTick has no work and onFinish restores the
        // scale once after 200 ms.
        new CountDownTimer(200, 200) {//возврат размера кнопки
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0F).setDuration(200).start();
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0F).setDuration(200).start();
            }
        }.start();

        // The key comes from the settings group but goes through the Save editor; apply() writes
        // in the background.
        editor.putBoolean(APP_SETTINGS_SETTINGS_MENU, false);
        editor.apply();

        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the current task, so Back from the main
        // menu cannot lead into the chapter again.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Resume button: the same press animation, then the clamped fortune is stored and the menu
     * closes.
     */
    public void onMenuCancelD(View view) {
        ObjectAnimator.ofFloat(view, View.SCALE_X, 0.8F).setDuration(200).start();
        ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.8F).setDuration(200).start();
        new CountDownTimer(200, 200) {//возврат размера кнопки
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0F).setDuration(200).start();
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0F).setDuration(200).start();
            }
        }.start();

        // fortune was clamped in onCreate, so the stored value lies within 40..100.
        editor.putInt(APP_SAVE_CHAPTER_FOUR_FORTUNE, fortune);
        editor.apply();

        finish();
    }
}
