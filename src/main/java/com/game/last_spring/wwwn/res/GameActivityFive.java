package com.game.last_spring.wwwn.res;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveMenu;
import com.oblarel.gameprealpha.OstBonfire;
import com.oblarel.gameprealpha.OstCreature;
import com.oblarel.gameprealpha.OstDisturbance;
import com.oblarel.gameprealpha.OstFlashback;
import com.oblarel.gameprealpha.OstMystic;
import com.oblarel.gameprealpha.OstObscurity;
import com.oblarel.gameprealpha.OstRoad;

/**
 * Base of the chapter five scenes: the text, the eight choice buttons with their two-tap rule, the
 * fades, the music flags, the save point and the menu button. Fortune, water and madness live in
 * "Save second", where the chapter five debug launcher stages them; the chapter's flags live in
 * "Save", where ChapterFiveMenu reads them.
 */
public abstract class GameActivityFive extends AppCompatActivity {

    //переменные сохранения/настройки
    public static final String APP_SAVE = "Save";
    public static final String APP_SAVE_SECOND = "Save second";
    public static final String APP_SETTINGS = "Settings";
    private static final String APP_SAVE_LEVEL = "Level";
    private static final String APP_SETTINGS_MUSIC = "Music";
    private static final String APP_SETTINGS_SETTINGS_FONTS_SIZE = "Fonts size";
    private static final String APP_SETTINGS_SETTINGS_FONTS_LINE_SPACING = "Line spacing";
    private static final String APP_SAVE_CHAPTER_FOUR_FORTUNE = "Fortune";
    private static final String APP_SAVE_CHAPTER_FOUR_MADNESS = "Madness";
    private static final String APP_SAVE_CHAPTER_FOUR_WATER = "Water";
    public final String APP_SAVE_CHAPTER_FOUR_ENERGY_BLOCK = "Energy block";

    /** Background of the text and buttons in the default design, for Color.parseColor. */
    private static final String COLOR_DEFAULT = "#B3000000";
    /** Text colour of the button selected by the first tap. */
    private static final int COLOR_CHOICE = Color.parseColor("#A16CC0");
    /** Length of the fades when a caller passes none. */
    private static final long DURATION_FADE = 1000;

    //SharedPreferences
    public SharedPreferences save, settings;
    public SharedPreferences.Editor editor;
    private SharedPreferences saveSecond;

    public Resources res;

    //музыка
    public boolean isMusic;
    /**
     * Set by the scenes next to the track they start. Static, so finishOst in the next scene still
     * knows which tracks run.
     */
    public static boolean isOstBonfire, isOstCreature, isOstDisturbance, isOstFlashback, isOstMystic,
            isOstObscurity, isOstRoad;

    //состояние главы
    public int fortune, water, madness;

    //выбор: первое нажатие выделяет кнопку, второе выполняет
    public boolean isFirst, isSecond, isThird, isFour, isFive, isSix, isSept, isEight;

    //переменные UI
    public String colorButton;
    public Bitmap backgroundBitmap;
    public ImageView background, imageBackgroundLuckTrue, imageBackgroundLuckFalse;
    public ScrollView scrollChapterFive;
    public RadioGroup radioGroupChapterFive;
    public TextView textChapterFive;
    public Button buttonChapterFiveFirst, buttonChapterFiveSecond, buttonChapterFiveThird, buttonChapterFiveFour,
            buttonChapterFiveFive, buttonChapterFiveSix, buttonChapterFiveSept, buttonChapterFiveEight;
    private View menuChapterFive;

    private float sizeFonts, lineSpacing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        save = getSharedPreferences(APP_SAVE, MODE_PRIVATE);
        saveSecond = getSharedPreferences(APP_SAVE_SECOND, MODE_PRIVATE);
        settings = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);
        editor = save.edit();
        res = getResources();

        isMusic = settings.getBoolean(APP_SETTINGS_MUSIC, true);

        // The same defaults as ChapterFiveMenu gives when an extra is missing.
        fortune = saveSecond.getInt(APP_SAVE_CHAPTER_FOUR_FORTUNE, 50);
        water = saveSecond.getInt(APP_SAVE_CHAPTER_FOUR_WATER, 50);
        madness = saveSecond.getInt(APP_SAVE_CHAPTER_FOUR_MADNESS, 0);

        getOverrideFonts();
    }

    /**
     * Records the save point: the level under "Level" in "Save", and fortune, water and madness in
     * "Save second" for the next scene.
     */
    public void getSave(float level) {
        editor.putFloat(APP_SAVE_LEVEL, level);
        editor.apply();

        saveSecond.edit()
                .putInt(APP_SAVE_CHAPTER_FOUR_FORTUNE, fortune)
                .putInt(APP_SAVE_CHAPTER_FOUR_WATER, water)
                .putInt(APP_SAVE_CHAPTER_FOUR_MADNESS, madness)
                .apply();
    }

    /**
     * Starts the scene and finishes this one.
     */
    public void getNextScene(Class scene) {
        startActivity(new Intent(this, scene));
        finish();
    }

    /**
     * The menu button: opens ChapterFiveMenu with the values it shows.
     */
    public void onMenuChapterFive(View view) {
        Intent intent = new Intent(this, ChapterFiveMenu.class);
        intent.putExtra("fortune", fortune);
        intent.putExtra("water", water);
        intent.putExtra("madness", madness);
        startActivity(intent);
    }

    /**
     * Stops the tracks whose flags are set and clears the flags.
     */
    public void finishOst() {
        if (isOstBonfire) {
            stopService(new Intent(this, OstBonfire.class));
            isOstBonfire = false;
        }
        if (isOstCreature) {
            stopService(new Intent(this, OstCreature.class));
            isOstCreature = false;
        }
        if (isOstDisturbance) {
            stopService(new Intent(this, OstDisturbance.class));
            isOstDisturbance = false;
        }
        if (isOstFlashback) {
            stopService(new Intent(this, OstFlashback.class));
            isOstFlashback = false;
        }
        if (isOstMystic) {
            stopService(new Intent(this, OstMystic.class));
            isOstMystic = false;
        }
        if (isOstObscurity) {
            stopService(new Intent(this, OstObscurity.class));
            isOstObscurity = false;
        }
        if (isOstRoad) {
            stopService(new Intent(this, OstRoad.class));
            isOstRoad = false;
        }
    }

    /**
     * Reads the text size and line spacing set in "Settings".
     */
    public void getOverrideFonts() {
        sizeFonts = settings.getFloat(APP_SETTINGS_SETTINGS_FONTS_SIZE, 18);
        lineSpacing = settings.getFloat(APP_SETTINGS_SETTINGS_FONTS_LINE_SPACING, 3);
    }

    /**
     * Gives a text view the text size and line spacing from the settings.
     */
    public void sText(TextView textView) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeFonts);
        textView.setLineSpacing(lineSpacing, 1);
    }

    public void getInterfaceChapterFive() {
        getInterfaceChapterFive(true);
    }

    /**
     * Finds the base's views: background, luck images, text, scroll, choice group and the menu
     * button, which shows only when isMenu is set.
     */
    public void getInterfaceChapterFive(boolean isMenu) {
        background = findViewById(R.id.backgroundID);
        imageBackgroundLuckTrue = findViewById(R.id.imageBackgroundLuckTrueID);
        imageBackgroundLuckFalse = findViewById(R.id.imageBackgroundLuckFalseID);
        scrollChapterFive = findViewById(R.id.scrollChapterFiveID);
        radioGroupChapterFive = findViewById(R.id.radioGroupChapterFiveID);
        textChapterFive = findViewById(R.id.textChapterFiveID);
        sText(textChapterFive);

        menuChapterFive = findViewById(R.id.menuChapterFiveID);
        menuChapterFive.setVisibility(isMenu ? View.VISIBLE : View.GONE);
    }

    /**
     * Finds the eight choice buttons.
     */
    public void getButtonsInterface() {
        buttonChapterFiveFirst = findViewById(R.id.buttonChapterFiveFirstID);
        buttonChapterFiveSecond = findViewById(R.id.buttonChapterFiveSecondID);
        buttonChapterFiveThird = findViewById(R.id.buttonChapterFiveThirdID);
        buttonChapterFiveFour = findViewById(R.id.buttonChapterFiveFourID);
        buttonChapterFiveFive = findViewById(R.id.buttonChapterFiveFiveID);
        buttonChapterFiveSix = findViewById(R.id.buttonChapterFiveSixID);
        buttonChapterFiveSept = findViewById(R.id.buttonChapterFiveSeptID);
        buttonChapterFiveEight = findViewById(R.id.buttonChapterFiveEightID);
        for (int i = 1; i <= 8; i++) {
            sText(getButton(i));
        }
    }

    /**
     * The views the default design dresses: the text and the eight buttons.
     */
    public View[] getDefaultDesign() {
        return new View[]{textChapterFive, buttonChapterFiveFirst, buttonChapterFiveSecond, buttonChapterFiveThird,
                buttonChapterFiveFour, buttonChapterFiveFive, buttonChapterFiveSix, buttonChapterFiveSept,
                buttonChapterFiveEight};
    }

    /**
     * Finds the base's views and dresses the text and buttons on a dark, see-through background.
     * The background picture stays as it is.
     */
    public void getDefaultStyle() {
        getInterfaceChapterFive();
        getButtonsInterface();
        colorButton = COLOR_DEFAULT;
        for (View view : getDefaultDesign()) {
            view.setBackgroundColor(Color.parseColor(colorButton));
        }
    }

    public void getDefaultStyle(int drawable) {
        getDefaultStyle(drawable, true);
    }

    /**
     * As getDefaultStyle(), with the background picture; the menu button shows only when isMenu
     * is set.
     */
    public void getDefaultStyle(int drawable, boolean isMenu) {
        getDefaultStyle();
        menuChapterFive.setVisibility(isMenu ? View.VISIBLE : View.GONE);
        background.setImageResource(drawable);
        background.setVisibility(View.VISIBLE);
    }

    /**
     * Gives the views a black background.
     */
    public void getBlackDesign(View... views) {
        for (View view : views) {
            view.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * Changes the background picture with a fade.
     */
    public void getNextBackground(int drawable) {
        background.setImageResource(drawable);
        visibleView(background);
    }

    /**
     * First tap of a choice: clears every choice flag and marks the button. The caller then sets
     * its own flag, so only the second tap on the same button acts.
     */
    public void getChoiceButton(Button button) {
        getChoiceButton();
        button.setTextColor(COLOR_CHOICE);
    }

    /**
     * Clears every choice flag and mark, so the next choice again needs two taps.
     */
    public void getChoiceButton() {
        isFirst = false;
        isSecond = false;
        isThird = false;
        isFour = false;
        isFive = false;
        isSix = false;
        isSept = false;
        isEight = false;
        for (int i = 1; i <= 8; i++) {
            getButton(i).setTextColor(Color.WHITE);
        }
    }

    private Button getButton(int number) {
        switch (number) {
            case 1:
                return buttonChapterFiveFirst;
            case 2:
                return buttonChapterFiveSecond;
            case 3:
                return buttonChapterFiveThird;
            case 4:
                return buttonChapterFiveFour;
            case 5:
                return buttonChapterFiveFive;
            case 6:
                return buttonChapterFiveSix;
            case 7:
                return buttonChapterFiveSept;
            default:
                return buttonChapterFiveEight;
        }
    }

    public void visibleButton(int number) {
        visibleView(getButton(number));
    }

    public void goneButton(int number) {
        getButton(number).setVisibility(View.GONE);
    }

    /**
     * Shows the text with a fade, from its top.
     */
    public void nextText(String text) {
        textChapterFive.setText(text);
        scrollChapterFive.scrollTo(0, 0);
        visibleView(textChapterFive);
    }

    public void nextText(int text) {
        nextText(getString(text));
    }

    /**
     * Relabels a button and shows it with a fade, hidden or not.
     */
    private void nextTextButton(Button button, int text) {
        button.setText(text);
        visibleView(button);
    }

    public void nextTextFirst(int text) {
        nextTextButton(buttonChapterFiveFirst, text);
    }

    public void nextTextSecond(int text) {
        nextTextButton(buttonChapterFiveSecond, text);
    }

    public void nextTextThird(int text) {
        nextTextButton(buttonChapterFiveThird, text);
    }

    public void nextTextFour(int text) {
        nextTextButton(buttonChapterFiveFour, text);
    }

    public void nextTextFive(int text) {
        nextTextButton(buttonChapterFiveFive, text);
    }

    public void nextTextSix(int text) {
        nextTextButton(buttonChapterFiveSix, text);
    }

    public void nextTextSept(int text) {
        nextTextButton(buttonChapterFiveSept, text);
    }

    public void nextTextEight(int text) {
        nextTextButton(buttonChapterFiveEight, text);
    }

    //FadeIn
    public void visibleView(View... views) {
        visibleView(DURATION_FADE, views);
    }

    /**
     * Shows the views, fading them in over duration ms.
     */
    public void visibleView(long duration, View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1).setDuration(duration).start();
        }
    }

    //FadeOut
    public void goneView(View... views) {
        goneView(DURATION_FADE, views);
    }

    /**
     * Fades the views out over duration ms, then hides them and gives their alpha back, so a later
     * setVisibility(View.VISIBLE) shows them.
     */
    public void goneView(long duration, View... views) {
        for (final View view : views) {
            final ObjectAnimator animation = ObjectAnimator.ofFloat(view, View.ALPHA, 1, 0).setDuration(duration);
            animation.start();
            new CountDownTimer(duration, duration) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    animation.cancel();
                    view.setVisibility(View.GONE);
                    view.setAlpha(1);
                }
            }.start();
        }
    }

    /**
     * Flashes the luck image for a passed (true) or failed (false) fortune check.
     */
    public void showLuckImage(boolean isLuck) {
        final ImageView image = isLuck ? imageBackgroundLuckTrue : imageBackgroundLuckFalse;
        visibleView(500, image);
        new CountDownTimer(1500, 1500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                goneView(image);
            }
        }.start();
    }

    public void showMessageChapterFive(int text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
