/*
 * Lets the player set a starting fortune with two radio buttons and jump straight to any of eight
 * prologue scenes. onCreate opens the "Save" preferences, keeps one editor and binds the buttons,
 * so it must run before any handler. Each handler first writes the fortune through getSave, then
 * starts its scene and finishes this activity.
 */
package com.game.last_spring.wwwn.mainMenu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.prologue.PrologueBackpackHunter;
import com.game.last_spring.wwwn.prologue.PrologueBadEnding;
import com.game.last_spring.wwwn.prologue.PrologueBeforeBreakage;
import com.game.last_spring.wwwn.prologue.PrologueCave;
import com.game.last_spring.wwwn.prologue.PrologueDownSecondSceneBackPack;
import com.game.last_spring.wwwn.prologue.PrologueGoodEnding;
import com.game.last_spring.wwwn.prologue.PrologueHuntingLodge;
import com.game.last_spring.wwwn.prologue.PrologueHuntingLodgeHunter;

public class MainActivityPrologue extends AppCompatActivity {
    /**
     * Name of the preferences file; the fortune is stored in it as an int under APP_SAVE_FORTUNE.
     */
    public static final String APP_SAVE = "Save";
    public static final String APP_SAVE_FORTUNE = "Fortune";
    SharedPreferences save;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_prologue);
        save = this.getSharedPreferences(APP_SAVE, Context.MODE_PRIVATE);
        // One editor is reused for every save made while this activity lives.
        editor = save.edit();

        testRadioTwoStart1 = findViewById(R.id.testRadioTwoStart1);
        testRadioTwoStart2 = findViewById(R.id.testRadioTwoStart2);
    }

    /**
     * The checks run in order, so the first button wins if both read as checked, and 50 is written
     * when neither is checked.
     */
    private void getSave() {
        if (testRadioTwoStart1.isChecked()) {
            editor.putInt(APP_SAVE_FORTUNE, 100);   //높으면 100%
        } else if (testRadioTwoStart2.isChecked()){
            editor.putInt(APP_SAVE_FORTUNE, 0);        //낮으면 0%
        } else {
            editor.putInt(APP_SAVE_FORTUNE, 50);        //선택 없으면 50%
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next scene can read the value right away.
        editor.apply();
    }
//------------------------ChangeTest--------------------------//
    private RadioButton testRadioTwoStart1, testRadioTwoStart2;
    /**
     * finish removes this menu, so pressing Back in the scene does not return here.
     */
    public void onTestButtonTwoStart(View v){
        getSave();

        startActivity(new Intent(this, PrologueHuntingLodge.class));
        finish();
    }

    public void onTestTwo2(View v){
        getSave();

        startActivity(new Intent(this, PrologueHuntingLodgeHunter.class));
        finish();
    }
    public void onTestTwo3(View v){
        getSave();

        startActivity(new Intent(this, PrologueDownSecondSceneBackPack.class));
        finish();
    }
    public void onTestTwo4(View v){
        getSave();

        startActivity(new Intent(this, PrologueBackpackHunter.class));
        finish();
    }
    public void onTestTwo5(View v){
        getSave();

        startActivity(new Intent(this, PrologueCave.class));
        finish();
    }
    public void onTestTwo6(View v){
        getSave();

        startActivity(new Intent(this, PrologueBeforeBreakage.class));
        finish();
    }
    public void onTestTwo7(View v){
        getSave();

        startActivity(new Intent(this, PrologueGoodEnding.class));
        finish();
    }
    public void onTestTwo8(View v){
        getSave();

        // Same pattern as the other handlers; only the target scene differs.
        startActivity(new Intent(this, PrologueBadEnding.class));
        finish();
    }
}
