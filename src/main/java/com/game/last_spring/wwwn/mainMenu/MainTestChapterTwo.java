/*
 * Debug launcher for chapter two. Each handler stores a fortune preset in the "Save" preferences
 * through getSave, then opens one chapter-two screen and finishes itself. The "Settings"
 * preferences are only read, to choose between the two apartment screens.
 */
package com.game.last_spring.wwwn.mainMenu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoApartment;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoApartmentLight;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoCabinetBox;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoCar;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoDialog;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoFinal;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoInstituteEntrance;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoPorch;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoStart;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoTrafficJamTest;

public class MainTestChapterTwo extends AppCompatActivity {
    /**
     * Same file name as in MainTestActivity, so both test screens write into one progress store.
     */
    public static final String APP_SAVE = "Save";
    SharedPreferences save;
    SharedPreferences.Editor editor;
    public static final String APP_SETTINGS = "Settings";
    private static final String APP_SETTINGS_MEMORY = "Memory";
    SharedPreferences settings;
    private RadioButton testRadioTwoStart1, testRadioTwoStart2;
    /**
     * Same key string as the chapter-three test fortune key, so whichever test screen runs last
     * sets the shared value.
     */
    public static final String APP_SAVE_CHAPTER_TWO_FORTUNE = "Fortune";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_test_chapter_two);

        save = getSharedPreferences(APP_SAVE, MODE_PRIVATE);
        settings = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);
        editor = save.edit();

        testRadioTwoStart1 = findViewById(R.id.testRadioTwoStart1);
        testRadioTwoStart2 = findViewById(R.id.testRadioTwoStart2);
    }

    private void getSave() {
        // Fortune is always written here: 100 for option 1, 0 for option 2 and 50 when neither is
        // checked. An older value therefore never survives a button press.
        if (testRadioTwoStart1.isChecked()) {
            editor.putInt(APP_SAVE_CHAPTER_TWO_FORTUNE, 100);
        } else if (testRadioTwoStart2.isChecked()) {
            editor.putInt(APP_SAVE_CHAPTER_TWO_FORTUNE, 0);
        } else {
            editor.putInt(APP_SAVE_CHAPTER_TWO_FORTUNE, 50);
        }
        editor.apply();
    }

    public void onTestButtonTwoStart(View view) {
        getSave();
        startActivity(new Intent(this, ChapterTwoStart.class));
        // Closing this screen keeps Back in the chapter screen from returning here.
        finish();
    }

    public void onTestTwo2(View view) {
        getSave();
        // A missing or false Memory setting opens ChapterTwoApartment, and true opens
        // ChapterTwoApartmentLight.
        if (settings.getBoolean(APP_SETTINGS_MEMORY, false)) {
            startActivity(new Intent(this, ChapterTwoApartmentLight.class));
        } else {
            startActivity(new Intent(this, ChapterTwoApartment.class));
        }
        finish();
    }

    public void onTestTwo3(View view) {
        getSave();
        startActivity(new Intent(this, ChapterTwoPorch.class));
        finish();
    }

    public void onTestTwo4(View view) {
        getSave();
        startActivity(new Intent(this, ChapterTwoCar.class));
        finish();
    }

    public void onTestTwo5(View view) {
        getSave();
        startActivity(new Intent(this, ChapterTwoTrafficJamTest.class));
        finish();
    }

    public void onTestTwo6(View view) {
        getSave();
        startActivity(new Intent(this, ChapterTwoInstituteEntrance.class));
        finish();
    }

    public void onTestTwo7(View view) {
        getSave();
        startActivity(new Intent(this, ChapterTwoDialog.class));
        finish();
    }

    public void onTestTwo8(View view) {
        getSave();
        startActivity(new Intent(this, ChapterTwoCabinetBox.class));
        finish();
    }

    public void onTestTwo9(View view) {
        getSave();
        startActivity(new Intent(this, ChapterTwoFinal.class));
        finish();
    }
}
