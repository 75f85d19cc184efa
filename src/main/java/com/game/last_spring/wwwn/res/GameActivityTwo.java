package com.game.last_spring.wwwn.res;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.game.last_spring.wwwn.R;

import java.util.ArrayList;

/**
 * Base of the prologue and chapter two scenes. It holds the scene's text, scroll, four choice
 * buttons and menu button (layout_chapter_two_interface), the two-tap choice colours, the fades,
 * and the running values that getSave writes to "Save" for the later scenes.
 */
public abstract class GameActivityTwo extends AppCompatActivity {
    public static final String APP_SAVE = "Save";
    public static final String APP_SETTINGS = "Settings";
    public static final String APP_SAVE_LEVEL = "Level";
    public static final String APP_SAVE_FORTUNE = "Fortune";
    /**
     * Chapter three (ChapterThreeStart) reads Alin's respect as this int.
     */
    public static final String APP_SAVE_ALIN_RESPECT = "Alin respect";
    public static final String APP_SETTINGS_MUSIC = "Music";
    public static final String APP_SETTINGS_PR = "Pr";
    public static final String APP_SETTINGS_FONTS_SIZE = "Fonts size";
    public static final String APP_SETTINGS_LINE_SPACING = "Line spacing";

    public SharedPreferences save, settings;
    public SharedPreferences.Editor editor;

    public TextView textChapterTwo;
    public ScrollView scrollChapterTwo;
    public RadioGroup radioGroupChapterTwo;
    public Button buttonChapterTwoFirst, buttonChapterTwoSecond, buttonChapterTwoThird, buttonChapterTwoFour;
    public ImageButton imageButtonMenuChapterTwo;

    /**
     * Two-tap choice flags: a flag is set by the first tap on its button and cleared by
     * getChoiceButton.
     */
    public boolean isFirst, isSecond, isThird, isFour;
    public String colorButton = "#303030";
    private String colorChoice = "#6B4E8A";

    public boolean isMusic, isAd, isOstSnowy;
    public int fortune, respectAlin, date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        save = getSharedPreferences(APP_SAVE, MODE_PRIVATE);
        settings = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);
        editor = save.edit();

        isMusic = settings.getBoolean(APP_SETTINGS_MUSIC, true);
        // 35 is what chapter three takes when nothing was saved.
        respectAlin = save.getInt(APP_SAVE_ALIN_RESPECT, 35);
        fortune = save.getInt(APP_SAVE_FORTUNE, 50);
    }

    /**
     * Saves the base's state next to the flags the scene has put into outState.
     */
    public void saveState(Bundle outState) {
        outState.putBoolean("isFirst", isFirst);
        outState.putBoolean("isSecond", isSecond);
        outState.putBoolean("isThird", isThird);
        outState.putBoolean("isFour", isFour);
        outState.putInt("respectAlin", respectAlin);
        outState.putInt("fortune", fortune);
        outState.putInt("date", date);
    }

    /**
     * Records the save point under "Level" (see LevelsList) with Alin's respect and fortune.
     */
    public void getSave(float level) {
        editor.putFloat(APP_SAVE_LEVEL, level);
        editor.putInt(APP_SAVE_ALIN_RESPECT, respectAlin);
        editor.putInt(APP_SAVE_FORTUNE, fortune);
        editor.apply();
    }

    /**
     * Ads are on until the premium purchase sets "Pr" to false.
     */
    public void loadAd() {
        isAd = settings.getBoolean(APP_SETTINGS_PR, true);
    }

    /**
     * Shows an interstitial first when ads are on and one is ready, then opens name.
     */
    public void getAd(Class name) {
        if (isAd && Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(this, Appodeal.INTERSTITIAL);
        }
        getNextScene(name);
    }

    /**
     * Opens name and finishes this scene, so Back does not return to it.
     */
    public void getNextScene(Class name) {
        startActivity(new Intent(this, name));
        finish();
    }

    /**
     * Finds the text, scroll, choice buttons and radio group of layout_chapter_two_interface.
     */
    public void getButtons() {
        textChapterTwo = findViewById(R.id.textChapterTwoID);
        scrollChapterTwo = findViewById(R.id.scrollChapterTwoID);
        radioGroupChapterTwo = findViewById(R.id.radioGroupChapterTwoID);
        buttonChapterTwoFirst = findViewById(R.id.buttonChapterTwoFirstID);
        buttonChapterTwoSecond = findViewById(R.id.buttonChapterTwoSecondID);
        buttonChapterTwoThird = findViewById(R.id.buttonChapterTwoThirdID);
        buttonChapterTwoFour = findViewById(R.id.buttonChapterTwoFourID);
        sText(textChapterTwo);
    }

    /**
     * Finds the menu button. Chapter two has no chapter menu, so it stays hidden.
     */
    public void getInterfaceChapterTwo() {
        imageButtonMenuChapterTwo = findViewById(R.id.imageButtonMenuChapterTwoID);
    }

    /**
     * Plain scene: the shared layout's text and one button, which calls onChapterTwoFirst.
     */
    public void getPlainScene(int text) {
        getButtons();
        getInterfaceChapterTwo();
        getWhiteDesign(textChapterTwo, buttonChapterTwoFirst);
        textChapterTwo.setText(text);
        buttonChapterTwoFirst.setText(R.string.chapter_two_plain_next);
        buttonChapterTwoSecond.setVisibility(View.GONE);
    }

    /**
     * Gives a text the font size and line spacing kept in "Settings", as the chapter menus read
     * them.
     */
    public void sText(TextView text) {
        text.setTextSize(settings.getFloat(APP_SETTINGS_FONTS_SIZE, 18F));
        text.setLineSpacing(settings.getFloat(APP_SETTINGS_LINE_SPACING, 3), 1);
    }

    /**
     * White text; the buttons get the plain button colour.
     */
    public void getWhiteDesign(TextView text, Button... buttons) {
        text.setTextColor(Color.WHITE);
        for (Button button : buttons) {
            button.setTextColor(Color.WHITE);
            button.setBackgroundColor(Color.parseColor(colorButton));
        }
    }

    /**
     * First tap of a choice: marks button and moves the mark off the others. Every flag is
     * cleared, so only the flag the caller sets next stays armed.
     */
    public void getChoiceButton(Button button) {
        for (Button other : new Button[]{buttonChapterTwoFirst, buttonChapterTwoSecond, buttonChapterTwoThird, buttonChapterTwoFour}) {
            other.setBackgroundColor(Color.parseColor(other == button ? colorChoice : colorButton));
        }
        getChoiceButton();
    }

    /**
     * Clears every choice flag after a choice has run.
     */
    public void getChoiceButton() {
        isFirst = false;
        isSecond = false;
        isThird = false;
        isFour = false;
    }

    public void refreshScroll(ScrollView scroll) {
        scroll.scrollTo(0, 0);
    }

    // The fades take 800 ms.
    public void nextText(int text) {
        textChapterTwo.setText(text);
        ObjectAnimator.ofFloat(textChapterTwo, View.ALPHA, 0, 1).setDuration(800).start();
    }

    public void nextTextButton(Button button, int text) {
        button.setText(text);
        ObjectAnimator.ofFloat(button, View.ALPHA, 0, 1).setDuration(800).start();
    }

    public void goneButton(Button button) {
        button.setVisibility(View.GONE);
    }

    public void visibleButton(Button button) {
        button.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(button, View.ALPHA, 0, 1).setDuration(800).start();
    }

    /**
     * Fades the views out and hides them when the fade ends.
     */
    public void goneView(final View... views) {
        for (final View view : views) {
            ObjectAnimator.ofFloat(view, View.ALPHA, 1, 0).setDuration(800).start();
            new CountDownTimer(800, 800) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    view.setVisibility(View.GONE);
                }
            }.start();
        }
    }

    /**
     * The scene's opening: the views fade in.
     */
    public void startAnimationChapterTwo(ArrayList<View> views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1).setDuration(800).start();
        }
    }
}
