/*
 * A debug screen that writes chosen save values into the "Save" preferences and then jumps
 * straight to a chapter four scene. onCreate binds the radio buttons and opens the preferences
 * once. Each onButtonTestN handler calls getSave first, then starts one scene and finishes this
 * screen. getSave turns the checked radios into friends, advice, love, respect and fortune values.
 * onButtonTest3 also reads the friends choice to decide which eclipse scene opens. Because getSave
 * always runs before startActivity, the opened scene reads the values picked here.
 */
package com.game.last_spring.wwwn.mainMenu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.chapterFour.ChapterFourAuthors;
import com.game.last_spring.wwwn.chapterFour.ChapterFourCaveAlin;
import com.game.last_spring.wwwn.chapterFour.ChapterFourCaveFirst;
import com.game.last_spring.wwwn.chapterFour.ChapterFourDonate;
import com.game.last_spring.wwwn.chapterFour.ChapterFourEclipseAlone;
import com.game.last_spring.wwwn.chapterFour.ChapterFourEclipseDian;
import com.game.last_spring.wwwn.chapterFour.ChapterFourEclipseKir;
import com.game.last_spring.wwwn.chapterFour.ChapterFourEnigmaSecond;
import com.game.last_spring.wwwn.chapterFour.ChapterFourFinalAll;
import com.game.last_spring.wwwn.chapterFour.ChapterFourFinalAlone;
import com.game.last_spring.wwwn.chapterFour.ChapterFourFinalDian;
import com.game.last_spring.wwwn.chapterFour.ChapterFourFinalFinal;
import com.game.last_spring.wwwn.chapterFour.ChapterFourFinalKir;
import com.game.last_spring.wwwn.chapterFour.ChapterFourStart;

public class MainTestSecondActivity extends AppCompatActivity {

    /**
     * These are bound in onCreate, and getSave reads their checked state again on every button
     * press, so the saved values follow the latest taps.
     */
    private RadioButton testRadioFour1;
    private RadioButton testRadioFour2;
    private RadioButton testRadioFour3;
    private RadioButton testRadioFour4;
    private RadioButton testRadioFour5;
    private RadioButton testRadioFour6;
    private RadioButton testRadioFour7;
    private RadioButton testRadioFour8;
    private RadioButton testRadioFour9;
    private RadioButton testRadioFour10;
    private RadioButton testRadioFour11;

    /**
     * These are created once in onCreate and reused by every getSave call. Each call's puts are
     * applied together at its end.
     */
    SharedPreferences save;
    SharedPreferences.Editor editor;

    /**
     * APP_SAVE names the preferences file. The other constants are keys inside that file, and
     * getSave writes each of them on every call.
     */
    public static final String APP_SAVE = "Save";
    public static final String APP_SAVE_CHAPTER_THREE_FRIENDS = "Friends";
    public static final String APP_SAVE_POOL_ADVICE = "Advice";
    public static final String APP_SAVE_CHAPTER_THREE_LOVE = "Love story";
    public static final String APP_SAVE_CHAPTER_THREE_RESPECT_ALIN = "Respect Alin Main";
    public static final String APP_SAVE_CHAPTER_THREE_RESPECT_KIR = "Respect Kir Main";
    public static final String APP_SAVE_CHAPTER_THREE_RESPECT_DIAN = "Respect Dian Main";
    public static final String APP_SAVE_CHAPTER_FOUR_FORTUNE = "Fortune";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_test_second);

        // MODE_PRIVATE keeps the "Save" file readable only by this app.
        save = getSharedPreferences(APP_SAVE, Activity.MODE_PRIVATE);
        editor = save.edit();

        testRadioFour1 = findViewById(R.id.testRadioFour1);
        testRadioFour2 = findViewById(R.id.testRadioFour2);
        testRadioFour3 = findViewById(R.id.testRadioFour3);
        testRadioFour4 = findViewById(R.id.testRadioFour4);
        testRadioFour5 = findViewById(R.id.testRadioFour5);
        testRadioFour6 = findViewById(R.id.testRadioFour6);
        testRadioFour7 = findViewById(R.id.testRadioFour7);
        testRadioFour8 = findViewById(R.id.testRadioFour8);
        testRadioFour9 = findViewById(R.id.testRadioFour9);
        testRadioFour10 = findViewById(R.id.testRadioFour10);
        testRadioFour11 = findViewById(R.id.testRadioFour11);
    }

    public void onButtonTest1(View view) {
        getSave();
        // finish removes this screen from the back stack, so pressing back in the scene does not
        // return here.
        startActivity(new Intent(this, ChapterFourStart.class));
        finish();
    }

    public void onButtonTest2(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFourCaveFirst.class));
        finish();
    }

    /**
     * Every key is written on each call, with a fallback value when the deciding radio is
     * unchecked. This overwrites whatever an earlier playthrough left in the file.
     */
    private void getSave() {
        // Friends is 2 if radio 1 is checked, 1 if radio 2 is checked, and otherwise 0. Radio 1 is
        // tested first, so it wins if both are somehow checked.
        if (testRadioFour1.isChecked()) {
            editor.putInt(APP_SAVE_CHAPTER_THREE_FRIENDS, 2);
        } else if (testRadioFour2.isChecked()) {
            editor.putInt(APP_SAVE_CHAPTER_THREE_FRIENDS, 1);
        } else  editor.putInt(APP_SAVE_CHAPTER_THREE_FRIENDS, 0);

        // Advice and love are true only when their radio is checked. Otherwise they are stored as
        // false rather than left unchanged.
        if (testRadioFour4.isChecked()) {
            editor.putBoolean(APP_SAVE_POOL_ADVICE, true);
        } else editor.putBoolean(APP_SAVE_POOL_ADVICE, false);

        if (testRadioFour6.isChecked()) {
            editor.putBoolean(APP_SAVE_CHAPTER_THREE_LOVE, true);
        } else  editor.putBoolean(APP_SAVE_CHAPTER_THREE_LOVE, false);

        // All three respect keys move together: 100 each if radio 8 is checked, otherwise 20 each.
        if (testRadioFour8.isChecked()) {
            editor.putInt(APP_SAVE_CHAPTER_THREE_RESPECT_ALIN, 100);
            editor.putInt(APP_SAVE_CHAPTER_THREE_RESPECT_KIR, 100);
            editor.putInt(APP_SAVE_CHAPTER_THREE_RESPECT_DIAN, 100);
        } else {
            editor.putInt(APP_SAVE_CHAPTER_THREE_RESPECT_ALIN, 20);
            editor.putInt(APP_SAVE_CHAPTER_THREE_RESPECT_KIR, 20);
            editor.putInt(APP_SAVE_CHAPTER_THREE_RESPECT_DIAN, 20);
        }

        // Fortune is stored as either 100 or 0, with nothing in between.
        if (testRadioFour10.isChecked()) {
            editor.putInt(APP_SAVE_CHAPTER_FOUR_FORTUNE, 100);
        } else editor.putInt(APP_SAVE_CHAPTER_FOUR_FORTUNE, 0);

        // apply updates the in-memory preferences at once and writes to disk in the background.
        // The scene started right after this call therefore already sees these values.
        editor.apply();
    }

    public void onButtonTest3(View view) {
        getSave();
        // This mirrors getSave's friends choice: Friends 2 opens the Kir eclipse, Friends 1 opens
        // the Dian eclipse, and Friends 0 opens the alone eclipse.
        if (testRadioFour1.isChecked()) {
            startActivity(new Intent(this, ChapterFourEclipseKir.class));
            finish();
        } else if (testRadioFour2.isChecked()) {
            startActivity(new Intent(this, ChapterFourEclipseDian.class));
            finish();
        } else {
            startActivity(new Intent(this, ChapterFourEclipseAlone.class));
            finish();
        }
    }

    public void onButtonTest4(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFourCaveAlin.class));
        finish();
    }

    public void onButtonTest5(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFourEnigmaSecond.class));
        finish();
    }

    public void onButtonTest6(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFourFinalDian.class));
        finish();
    }

    public void onButtonTest7(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFourFinalKir.class));
        finish();
    }

    /**
     * Each handler from here on uses the same save-then-open pattern, with a fixed target scene
     * and no branching.
     */
    public void onButtonTest8(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFourFinalAll.class));
        finish();
    }

    public void onButtonTest9(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFourFinalAlone.class));
        finish();
    }

    public void onButtonTest10(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFourFinalFinal.class));
        finish();
    }

    public void onButtonTest11(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFourAuthors.class));
        finish();
    }

    /**
     * getSave still runs here, so the donate screen is opened with the same freshly written values
     * as every other scene.
     */
    public void onButtonTest12(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFourDonate.class));
        finish();
    }

}
