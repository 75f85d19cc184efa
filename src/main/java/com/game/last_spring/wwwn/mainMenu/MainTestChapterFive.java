/*
 * Debug launcher for chapter five. onCreate wipes the "Save second" preferences, and each button
 * handler then writes the test values picked with the radio buttons, opens one chapter-five screen
 * and finishes itself. Because of the wipe, any key that getSave does not write is absent when the
 * target screen starts, so that screen falls back on its own default for it. All handlers share
 * the editor created in onCreate and call getSave first, so the chosen values are applied before
 * startActivity.
 */
package com.game.last_spring.wwwn.mainMenu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFinalAloneFail;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFinalAloneWin;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFinalFailGloveGirl;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFinalFailNoGloveGirl;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFinalWinGloveGirl;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFinalWinNoGloveGirl;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFlashback;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFourDayFinale;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFourDayGirl;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFourDayHunter;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFourDayStart;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveGame;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveGameFour;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveGameSecond;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveGameThird;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveHouseMain;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveHouseSecondary;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveMadness;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveSecondDayCutScene;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveSecondDayFather;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveSecondDayForest;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveSecondDayHouse;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveSecondDayTavern;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveThirdDayCutScene;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveThirdDayFinale;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveThirdDayStart;

public class MainTestChapterFive extends AppCompatActivity {

    /**
     * This is a different preferences file from the "Save" file used by the chapter two and three
     * test screens, so its "Fortune" key does not touch theirs.
     */
    public String APP_SAVE_SECOND = "Save second";
    /**
     * These keys carry chapter-four names but are written by the chapter-five test buttons. The
     * target screens must read them under these exact strings.
     */
    public String APP_SAVE_CHAPTER_FOUR_FORTUNE = "Fortune";
    public String APP_SAVE_CHAPTER_FOUR_MADNESS = "Madness";
    public String APP_SAVE_CHAPTER_FOUR_WATER = "Water";
    private String APP_SAVE_CHAPTER_FIVE_GLOVE = "Glove";
    public String APP_SAVE_CHAPTER_FOUR_ENERGY_BLOCK = "Energy block";

    SharedPreferences save;
    SharedPreferences.Editor editor;

    private RadioButton testRadioFour1, testRadioFour2, testRadioFour3, testRadioFour4, testRadioFour5,
            testRadioFour6, testRadioFour7, testRadioFour8, testRadioFour9, testRadioFour10, testRadioFour11;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_test_chapter_five);

        save = getSharedPreferences(APP_SAVE_SECOND, MODE_PRIVATE);
        editor = save.edit();
        // Clears every key in the file each time the activity is created, including on recreation
        // such as a rotation. Anything stored earlier in "Save second" is gone as soon as this
        // screen opens.
        editor.clear();
        editor.apply();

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


    private void getSave() {
        // Fortune is always written: 100 when option 10 is checked and 0 otherwise.
        if (testRadioFour10.isChecked()) {
            editor.putInt(APP_SAVE_CHAPTER_FOUR_FORTUNE, 100);
        } else {
            editor.putInt(APP_SAVE_CHAPTER_FOUR_FORTUNE, 0);
        }

        // Glove and energy block are written only when option 1 is checked. Otherwise they stay
        // absent after the wipe in onCreate, rather than being stored as false.
        if (testRadioFour1.isChecked()) {
            editor.putBoolean(APP_SAVE_CHAPTER_FIVE_GLOVE, true);
            editor.putBoolean(APP_SAVE_CHAPTER_FOUR_ENERGY_BLOCK, true);
        }

        // Madness is always written: 100 with option 4 and 0 otherwise.
        if (testRadioFour4.isChecked()) {
            editor.putInt(APP_SAVE_CHAPTER_FOUR_MADNESS, 100);
        } else {
            editor.putInt(APP_SAVE_CHAPTER_FOUR_MADNESS, 0);
        }

        // Three-way water choice with a middle default: option 6 gives 100, option 7 gives 0, and
        // neither checked gives 50.
        if (testRadioFour6.isChecked()) {
            editor.putInt(APP_SAVE_CHAPTER_FOUR_WATER, 100);
        } else if (testRadioFour7.isChecked()) {
            editor.putInt(APP_SAVE_CHAPTER_FOUR_WATER, 0);
        } else {
            editor.putInt(APP_SAVE_CHAPTER_FOUR_WATER, 50);
        }

        // A single apply writes every put queued above.
        editor.apply();
    }


    public void onButtonTest1(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveHouseMain.class));
        // finish drops this screen from the back stack. A new visit recreates it, which wipes the
        // file again.
        finish();
    }

    public void onButtonTest2(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveHouseSecondary.class));
        finish();
    }

    public void onButtonTest3(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveGame.class));
        finish();
    }

    public void onButtonTest4(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveSecondDayForest.class));
        finish();
    }

    public void onButtonTest5(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveSecondDayHouse.class));
        finish();
    }

    public void onButtonTest6(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveSecondDayTavern.class));
        finish();
    }

    public void onButtonTest7(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveSecondDayFather.class));
        finish();
    }

    public void onButtonTest8(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveSecondDayCutScene.class));
        finish();
    }

    public void onButtonTest9(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveGameSecond.class));
        finish();
    }

    public void onButtonTest10(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveGameThird.class));
        finish();
    }

    public void onButtonTest11(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveThirdDayStart.class));
        finish();
    }

    public void onButtonTest12(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveMadness.class));
        finish();
    }

    public void onButtonTest13(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveThirdDayFinale.class));
        finish();
    }

    public void onButtonTest14(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveThirdDayCutScene.class));
        finish();
    }

    public void onButtonTest15(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveFourDayStart.class));
        finish();
    }

    public void onButtonTest16(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveFourDayGirl.class));
        finish();
    }

    public void onButtonTest17(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveFourDayHunter.class));
        finish();
    }

    public void onButtonTest18(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveFourDayFinale.class));
        finish();
    }

    public void onButtonTest19(View view) {
        getSave();
        // The ending buttons each open a fixed final screen. The glove option only sets stored
        // values here and does not choose between the glove and no-glove endings.
        startActivity(new Intent(this, ChapterFiveFinalWinGloveGirl.class));
        finish();
    }

    public void onButtonTest20(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveFinalFailGloveGirl.class));
        finish();
    }

    public void onButtonTest21(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveFinalFailNoGloveGirl.class));
        finish();
    }

    public void onButtonTest22(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveFinalWinNoGloveGirl.class));
        finish();
    }

    public void onButtonTest23(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveFinalAloneFail.class));
        finish();
    }

    public void onButtonTest24(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveFinalAloneWin.class));
        finish();
    }

    public void onButtonTest25(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveGameFour.class));
        finish();
    }

    public void onButtonTest26(View view) {
        getSave();
        startActivity(new Intent(this, ChapterFiveFlashback.class));
        finish();
    }
}
