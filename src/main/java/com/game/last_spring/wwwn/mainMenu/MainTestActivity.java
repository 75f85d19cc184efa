/*
 * Debug launcher for chapter three. Each button handler writes a chosen set of test values into
 * the "Save" preferences, opens one chapter-three screen and closes itself. The radio buttons and
 * check boxes bound in onCreate are read only by getSave, so a handler must call getSave before
 * startActivity for the target screen to see the chosen state. The save editor is created once in
 * onCreate and shared by every handler. The "Settings" preferences are only read here, to pick
 * which camp screen opens.
 */
package com.game.last_spring.wwwn.mainMenu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeCamp;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeCampMain;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeCutScene;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeEconomicTent;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeEveningFirst;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeFinal;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeGrottoExit;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeGrottoLeft;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeGrottoMain;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeGrottoRight;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeHill;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeHillNext;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeLove;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeMap;
import com.game.last_spring.wwwn.chapterThree.ChapterThreePartyStart;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeStart;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeVillage;

public class MainTestActivity extends AppCompatActivity {

    /**
     * Name of the preferences file that holds game progress. MainTestChapterTwo opens the same
     * file name, so values written by both test screens land in one store.
     */
    public static final String APP_SAVE = "Save";
    SharedPreferences save;
    SharedPreferences.Editor editor;
    public static final String APP_SAVE_CHAPTER_THREE_RESPECT_ALIN = "Respect Alin Main";
    public static final String APP_SAVE_CHAPTER_THREE_RESPECT_DIAN = "Respect Dian Main";
    public static final String APP_SAVE_CHAPTER_THREE_LOVE = "Love story";
    public static final String APP_SAVE_CHAPTER_THREE_RESPECT_KIR = "Respect Kir Main";
    public static final String APP_SAVE_CHAPTER_THREE_GROTTO_PHOTO = "Photo of grotto";
    public static final String APP_SAVE_WOUND = "Wound";
    public static final String APP_SAVE_CHAPTER_THREE_PEN = "Pen";
    /**
     * Same key string as the fortune key in MainTestChapterTwo, so both test screens overwrite one
     * shared "Fortune" int in the "Save" file.
     */
    public static final String APP_SAVE_CHAPTER_THREE_FORTUNE = "Fortune";
    public static final String APP_SAVE_CHAPTER_THREE_GROTTO_LABYRINTH = "Photo of grotto";
    public static final String APP_SETTINGS = "Settings";
    /**
     * Boolean setting read only in onTestButtonThreeStart10; an absent value counts as false.
     */
    private static final String APP_SETTINGS_MEMORY = "Memory";
    private static final String APP_SAVE_CHAPTER_THREE_INVENTORY_LAMP = "Lamp";
    private static final String APP_SAVE_CHAPTER_THREE_INVENTORY_GUN = "Gun";
    private static final String APP_SAVE_CHAPTER_THREE_INVENTORY_AXE = "Axe";
    private static final String APP_SAVE_CHAPTER_THREE_INVENTORY_CROWBAR = "Crowbar";

    SharedPreferences settings;
    /**
     * Radio pairs as getSave reads them: 1 and 2 set the wound flag, 3 and 4 set the respect
     * preset, and 11 and 12 set fortune.
     */
    private RadioButton testRadioThreeStart1, testRadioThreeStart2,
            testRadioThreeStart3, testRadioThreeStart4, testRadioThreeStart11, testRadioThreeStart12;
    /**
     * Check boxes 5 to 10 map in order to gun, axe, lamp, crowbar, pen and the love-story flag.
     */
    private CheckBox testRadioThreeStart5, testRadioThreeStart6, testRadioThreeStart7,
            testRadioThreeStart8, testRadioThreeStart9, testRadioThreeStart10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.activity_main_test);

        save = getSharedPreferences(APP_SAVE, MODE_PRIVATE);
        // One editor is kept for the whole life of the activity. Each getSave call queues puts on
        // it, and apply writes them out.
        editor = save.edit();

        settings = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);

        testRadioThreeStart1 = findViewById(R.id.testRadioThreeStart1);
        testRadioThreeStart2 = findViewById(R.id.testRadioThreeStart2);
        testRadioThreeStart3 = findViewById(R.id.testRadioThreeStart3);
        testRadioThreeStart4 = findViewById(R.id.testRadioThreeStart4);
        testRadioThreeStart5 = findViewById(R.id.testRadioThreeStart5);
        testRadioThreeStart6 = findViewById(R.id.testRadioThreeStart6);
        testRadioThreeStart7 = findViewById(R.id.testRadioThreeStart7);
        testRadioThreeStart8 = findViewById(R.id.testRadioThreeStart8);
        testRadioThreeStart9 = findViewById(R.id.testRadioThreeStart9);
        testRadioThreeStart10 = findViewById(R.id.testRadioThreeStart10);
        testRadioThreeStart11 = findViewById(R.id.testRadioThreeStart11);
        testRadioThreeStart12 = findViewById(R.id.testRadioThreeStart12);
    }

    public void onTestButtonThreeStart1(View view) {

        getSave();
        startActivity(new Intent(this, ChapterThreeStart.class));
        // finish removes this test screen, so pressing Back in the chapter screen does not return
        // here.
        finish();
    }

    public void onTestButtonThreeStart2(View view) {

        getSave();
        startActivity(new Intent(this, ChapterThreeHill.class));
        finish();
    }

    public void onTestButtonThreeStart3(View view) {

        getSave();
        startActivity(new Intent(this, ChapterThreeEveningFirst.class));
        finish();
    }

    public void onTestButtonThreeStart4(View view) {

        getSave();
        startActivity(new Intent(this, ChapterThreeHillNext.class));
        finish();
    }

    public void onTestButtonThreeStart9(View view) {

        getSave();
        startActivity(new Intent(this, ChapterThreeVillage.class));
        finish();
    }

    public void onTestButtonThreeStart10(View view) {

        getSave();
        // Memory defaults to false, so with no stored setting this button opens
        // ChapterThreeCampMain.
        if (settings.getBoolean(APP_SETTINGS_MEMORY, false)) {
            startActivity(new Intent(this, ChapterThreeCamp.class));
        } else {
            startActivity(new Intent(this, ChapterThreeCampMain.class));
        }
        finish();
    }

    public void onTestButtonThreeStart11(View view) {

        getSave();
        startActivity(new Intent(this, ChapterThreeGrottoLeft.class));
        finish();
    }

    public void onTestButtonThreeStart12(View view) {

        getSave();
        // Runs after getSave, so the int under the grotto photo key is reset to 0 on top of the
        // chosen presets before the grotto screen opens.
        editor.putInt(APP_SAVE_CHAPTER_THREE_GROTTO_PHOTO, 0);
        editor.putInt(APP_SAVE_CHAPTER_THREE_GROTTO_PHOTO, 0);
        editor.apply();
        startActivity(new Intent(this, ChapterThreeGrottoMain.class));
        finish();
    }

    public void onTestButtonThreeStart13(View view) {

        getSave();
        startActivity(new Intent(this, ChapterThreeGrottoRight.class));
        finish();
    }

    public void onTestButtonThreeStart14(View view) {

        getSave();
        startActivity(new Intent(this, ChapterThreeGrottoExit.class));
        finish();
    }

    public void onTestButtonThreeStart15(View view) {

        getSave();
        startActivity(new Intent(this, ChapterThreeMap.class));
        finish();
    }

    public void onTestButtonThreeStart16(View view) {

        getSave();
        // Opens the same exit screen as onTestButtonThreeStart14.
        startActivity(new Intent(this, ChapterThreeGrottoExit.class));
        finish();
    }

    public void onTestButtonThreeStart17(View view) {

        getSave();
        startActivity(new Intent(this, ChapterThreeEconomicTent.class));
        finish();
    }

    public void onTestButtonThreeStart18(View view) {

        getSave();
        startActivity(new Intent(this, ChapterThreeLove.class));
        finish();
    }

    public void onTestButtonThreeStart19(View view) {

        getSave();
        startActivity(new Intent(this, ChapterThreePartyStart.class));
        finish();
    }

    public void onTestButtonThreeStart20(View view) {

        getSave();
        startActivity(new Intent(this, ChapterThreeCutScene.class));
        finish();
    }

    public void onTestButtonThreeStart21(View view) {

        getSave();
        startActivity(new Intent(this, ChapterThreeFinal.class));
        finish();
    }







    /*
    -------------------------------------------------------------------
    --------------------------------------------------------------------
    ------------------------------------------------------------------
    *      Сохранения
     */

    private void getSave() {
        //3 глава
        if (testRadioThreeStart3.isChecked()) {
            // Respect preset: option 3 sets all three respect values to 100 and option 4 sets them
            // to 20. With neither option checked, the stored values are left as they were.
            editor.putInt(APP_SAVE_CHAPTER_THREE_RESPECT_ALIN, 100);
            editor.putInt(APP_SAVE_CHAPTER_THREE_RESPECT_DIAN, 100);
            editor.putInt(APP_SAVE_CHAPTER_THREE_RESPECT_KIR, 100);
        } else if (testRadioThreeStart4.isChecked()) {
            editor.putInt(APP_SAVE_CHAPTER_THREE_RESPECT_ALIN, 20);
            editor.putInt(APP_SAVE_CHAPTER_THREE_RESPECT_DIAN, 20);
            editor.putInt(APP_SAVE_CHAPTER_THREE_RESPECT_KIR, 20);
        }
        if (testRadioThreeStart1.isChecked()) {
            // Wound is stored as an int flag: 1 with option 1 and 0 with option 2. It stays
            // unchanged if neither option is checked.
            editor.putInt(APP_SAVE_WOUND, 1);
        } else if (testRadioThreeStart2.isChecked()) {
            editor.putInt(APP_SAVE_WOUND, 0);
        }
        if (testRadioThreeStart11.isChecked()) {
            // Fortune is 100 with option 11 and 0 with option 12. With neither checked, the stored
            // value is kept, which may be a value left by the chapter two test screen.
            editor.putInt(APP_SAVE_CHAPTER_THREE_FORTUNE, 100);
        } else if (testRadioThreeStart12.isChecked()) {
            editor.putInt(APP_SAVE_CHAPTER_THREE_FORTUNE, 0);
        }
        // Commits the stat presets; the inventory flags below are queued and applied in a second
        // batch.
        editor.apply();

        //----- Инвентарь
        editor.putBoolean(APP_SAVE_CHAPTER_THREE_INVENTORY_GUN, testRadioThreeStart5.isChecked());
        // Unlike the stats, every inventory flag is always overwritten, so an unchecked box stores
        // false instead of keeping the old value. For example, with only box 6 checked, Axe
        // becomes true and Gun, Lamp, Crowbar, Pen and "Love story" become false.
        editor.putBoolean(APP_SAVE_CHAPTER_THREE_INVENTORY_AXE, testRadioThreeStart6.isChecked());
        editor.putBoolean(APP_SAVE_CHAPTER_THREE_INVENTORY_LAMP, testRadioThreeStart7.isChecked());
        editor.putBoolean(APP_SAVE_CHAPTER_THREE_INVENTORY_CROWBAR, testRadioThreeStart8.isChecked());
        editor.putBoolean(APP_SAVE_CHAPTER_THREE_PEN, testRadioThreeStart9.isChecked());
        // The love-story flag is stored as a boolean taken straight from check box 10.
        editor.putBoolean(APP_SAVE_CHAPTER_THREE_LOVE, testRadioThreeStart10.isChecked());
        editor.apply();

    }
}
