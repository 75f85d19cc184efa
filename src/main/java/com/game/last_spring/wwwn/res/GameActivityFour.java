package com.game.last_spring.wwwn.res;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.chapterFour.ChapterFourMenu;
import com.oblarel.gameprealpha.OstAmbient;
import com.oblarel.gameprealpha.OstBonfire;
import com.oblarel.gameprealpha.OstCave;
import com.oblarel.gameprealpha.OstCreature;
import com.oblarel.gameprealpha.OstDisturbance;
import com.oblarel.gameprealpha.OstDream;
import com.oblarel.gameprealpha.OstFlashback;
import com.oblarel.gameprealpha.OstHome;
import com.oblarel.gameprealpha.OstMain;
import com.oblarel.gameprealpha.OstMystic;
import com.oblarel.gameprealpha.OstObscurity;
import com.oblarel.gameprealpha.OstRoad;
import com.oblarel.gameprealpha.OstSnowy;
import com.oblarel.gameprealpha.OstValley;
import com.oblarel.gameprealpha.OstWood;

/**
 * Base of the chapter-four scenes: the text and menu button of the include
 * layout_chapter_four_interface, the eight choice buttons, the two-tap choice rule, fades, the save
 * point, music and the way on to the next scene. onCreate only reads the preferences, so an
 * activity without the chapter's views (MainActivityLogin) can use it too.
 */
public abstract class GameActivityFour extends AppCompatActivity {

    public static final String APP_SAVE = "Save";
    public static final String APP_SETTINGS = "Settings";
    public static final String APP_SAVE_LEVEL = "Level";
    public static final String APP_SAVE_CHAPTER_FOUR_FORTUNE = "Fortune";
    /**
     * Friends is written at the end of chapter three: 2 when Kir goes on with the player, 1 for
     * Dian, anything else when the player is alone.
     */
    public static final String APP_SAVE_CHAPTER_THREE_FRIENDS = "Friends";
    public static final String APP_SETTINGS_MUSIC = "Music";
    public static final String APP_SETTINGS_PR = "Pr";
    public static final String APP_SETTINGS_FONTS_SIZE = "Fonts size";
    public static final String APP_SETTINGS_LINE_SPACING = "Line spacing";

    /**
     * Keys of the achievements, stored as true in "Settings" when granted.
     */
    public static final String APP_ACHIEVEMENT_15 = "Achievement 15";
    public static final String APP_ACHIEVEMENT_16 = "Achievement 16";
    public static final String APP_ACHIEVEMENT_20 = "Achievement 20";
    public static final String APP_ACHIEVEMENT_23 = "Achievement 23";

    /**
     * Every track a scene may have left playing; finishOst stops them all.
     */
    private static final Class[] OST = {OstAmbient.class, OstBonfire.class, OstCave.class,
            OstCreature.class, OstDisturbance.class, OstDream.class, OstFlashback.class,
            OstHome.class, OstMain.class, OstMystic.class, OstObscurity.class, OstRoad.class,
            OstSnowy.class, OstValley.class, OstWood.class};

    public SharedPreferences save, settings;
    public SharedPreferences.Editor editor;
    public Resources res;

    public boolean isMusic, isAd, isKir, isDian, isAlone;
    /**
     * Kept in step with the track a scene starts; finishOst stops every track whatever they say.
     */
    public boolean isOstHome, isOstValley, isOstAmbient, isOstDream, isOstDisturbance, isOstRoad;
    public boolean isFirst, isSecond, isThird, isFour, isFive, isSix, isSept, isEight;
    public int fortune;
    public float sizeFonts, lineSpacing;

    /**
     * Background of the armed choice and of the others; both are parsed with Color.parseColor.
     */
    public String colorChoice = "#607e9e7f", colorButton = "#303030";

    public ImageView background;
    public TextView textChapterFour;
    public ScrollView scrollChapterFour;
    public RadioGroup radioGroupChapterFour;
    public Button buttonChapterFourFirst, buttonChapterFourSecond, buttonChapterFourThird,
            buttonChapterFourFour, buttonChapterFourFive, buttonChapterFourSix,
            buttonChapterFourSept, buttonChapterFourEight;
    private Button[] buttons;
    private ImageView imageLuckChapterFour, imageAchievementChapterFour;
    private TextView textAchievementChapterFour;
    private LinearLayout linearAchievementChapterFour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        save = getSharedPreferences(APP_SAVE, MODE_PRIVATE);
        editor = save.edit();
        settings = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);
        res = getResources();

        isMusic = settings.getBoolean(APP_SETTINGS_MUSIC, true);
        // Ads stay on until the premium purchase stores Pr as false.
        isAd = settings.getBoolean(APP_SETTINGS_PR, true);

        int friends = save.getInt(APP_SAVE_CHAPTER_THREE_FRIENDS, 0);
        isKir = friends == 2;
        isDian = friends == 1;
        isAlone = !isKir && !isDian;
    }

    /**
     * Fortune is read on every resume because ChapterFourMenu writes it back when it closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fortune = save.getInt(APP_SAVE_CHAPTER_FOUR_FORTUNE, 50);
    }

    /**
     * Stores fortune and commits what the scene put into the editor, before the next scene or the
     * menu reads them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        editor.putInt(APP_SAVE_CHAPTER_FOUR_FORTUNE, fortune);
        editor.apply();
    }

    /**
     * Reads the text size and line spacing; runs before setContentView.
     */
    public void getOverrideFonts() {
        sizeFonts = settings.getFloat(APP_SETTINGS_FONTS_SIZE, 18);
        lineSpacing = settings.getFloat(APP_SETTINGS_LINE_SPACING, 3f);
    }

    public void sText(TextView text) {
        text.setTextSize(sizeFonts);
        text.setLineSpacing(lineSpacing, 1f);
    }

    /**
     * Finds the include's text views; call after setContentView.
     */
    public void getInterfaceChapterFour() {
        textChapterFour = findViewById(R.id.textChapterFourID);
        scrollChapterFour = findViewById(R.id.scrollChapterFourID);
        radioGroupChapterFour = findViewById(R.id.radioGroupChapterFourID);
        imageLuckChapterFour = findViewById(R.id.imageLuckChapterFourID);
        linearAchievementChapterFour = findViewById(R.id.linearAchievementChapterFourID);
        imageAchievementChapterFour = findViewById(R.id.imageAchievementChapterFourID);
        textAchievementChapterFour = findViewById(R.id.textAchievementChapterFourID);
        sText(textChapterFour);
        sText(textAchievementChapterFour);
        // Only the final scene is tapped through its text (onTextChapterThreeFinal).
        textChapterFour.setClickable(false);
    }

    /**
     * With true (the final scene) the text area shows at once and taps on the text go to the
     * scene.
     */
    public void getInterfaceChapterFour(boolean isTextTap) {
        getInterfaceChapterFour();
        if (isTextTap) {
            scrollChapterFour.setVisibility(View.VISIBLE);
            textChapterFour.setClickable(true);
        }
    }

    /**
     * Finds the eight choice buttons. They sit in each scene's layout, which says which of them
     * show first and binds the handlers the scene has.
     */
    public void getButtonsInterface() {
        buttonChapterFourFirst = findViewById(R.id.buttonChapterFourFirstID);
        buttonChapterFourSecond = findViewById(R.id.buttonChapterFourSecondID);
        buttonChapterFourThird = findViewById(R.id.buttonChapterFourThirdID);
        buttonChapterFourFour = findViewById(R.id.buttonChapterFourFourID);
        buttonChapterFourFive = findViewById(R.id.buttonChapterFourFiveID);
        buttonChapterFourSix = findViewById(R.id.buttonChapterFourSixID);
        buttonChapterFourSept = findViewById(R.id.buttonChapterFourSeptID);
        buttonChapterFourEight = findViewById(R.id.buttonChapterFourEightID);
        buttons = new Button[]{buttonChapterFourFirst, buttonChapterFourSecond,
                buttonChapterFourThird, buttonChapterFourFour, buttonChapterFourFive,
                buttonChapterFourSix, buttonChapterFourSept, buttonChapterFourEight};
        for (Button button : buttons) {
            sText(button);
        }
    }

    /**
     * Light design: dark text on a light background, which the choice buttons keep as
     * colorButton.
     */
    public void getWhiteDesign(View... views) {
        colorButton = "#90e9f7f7";
        for (View view : views) {
            ((TextView) view).setTextColor(Color.BLACK);
            view.setBackgroundColor(Color.parseColor(colorButton));
        }
    }

    /**
     * Dark design: white text; the choice buttons get colorButton as their background.
     */
    public void getBlackDesign(View... views) {
        for (View view : views) {
            ((TextView) view).setTextColor(Color.WHITE);
            if (view instanceof Button) {
                view.setBackgroundColor(Color.parseColor(colorButton));
            }
        }
    }

    /**
     * First tap of the two-tap rule: marks this button with colorChoice and disarms the others.
     * The caller then sets its own flag.
     */
    public void getChoiceButton(Button button) {
        getChoiceButton();
        button.setBackgroundColor(Color.parseColor(colorChoice));
    }

    /**
     * After a choice was carried out: no button is marked or armed.
     */
    public void getChoiceButton() {
        isFirst = isSecond = isThird = isFour = isFive = isSix = isSept = isEight = false;
        for (Button button : buttons) {
            button.setBackgroundColor(Color.parseColor(colorButton));
        }
    }

    public void nextText(int text) {
        nextText(getString(text));
    }

    /**
     * Shows the next story text from the top, fading it in.
     */
    public void nextText(String text) {
        textChapterFour.setText(text);
        ObjectAnimator.ofFloat(textChapterFour, View.ALPHA, 0, 1).setDuration(1000).start();
        scrollChapterFour.scrollTo(0, 0);
    }

    public void nextTextFirst(int text) {
        buttonChapterFourFirst.setText(text);
    }

    public void nextTextSecond(int text) {
        buttonChapterFourSecond.setText(text);
    }

    public void nextTextThird(int text) {
        buttonChapterFourThird.setText(text);
    }

    public void nextTextFour(int text) {
        buttonChapterFourFour.setText(text);
    }

    public void nextTextFive(int text) {
        buttonChapterFourFive.setText(text);
    }

    public void nextTextSix(int text) {
        buttonChapterFourSix.setText(text);
    }

    public void nextTextSept(int text) {
        buttonChapterFourSept.setText(text);
    }

    public void nextTextEight(int text) {
        buttonChapterFourEight.setText(text);
    }

    /**
     * Button number 1 to 8.
     */
    public void goneButton(int number) {
        buttons[number - 1].setVisibility(View.GONE);
    }

    public void visibleButton(int number) {
        buttons[number - 1].setVisibility(View.VISIBLE);
    }

    public void goneView(View... views) {
        goneView(1000, views);
    }

    /**
     * Fades the views out over ms milliseconds, then hides them. A later visibleView cancels the
     * fade, so the view is not hidden after it was shown again.
     */
    public void goneView(long ms, View... views) {
        for (final View view : views) {
            final ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f).setDuration(ms);
            animator.setAutoCancel(true);
            animator.start();
            new CountDownTimer(ms, ms) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    if (animator.isRunning() || view.getAlpha() == 0) view.setVisibility(View.GONE);
                }
            }.start();
        }
    }

    public void visibleView(View... views) {
        visibleView(1000, views);
    }

    /**
     * Shows the views and fades them in over ms milliseconds.
     */
    public void visibleView(long ms, View... views) {
        for (View view : views) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f).setDuration(ms);
            animator.setAutoCancel(true);
            animator.start();
        }
    }

    /**
     * Fades the background over to the given drawable.
     */
    public void getNextBackground(int drawable) {
        background.setImageDrawable(res.getDrawable(drawable));
        background.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(background, View.ALPHA, 0, 1).setDuration(1500).start();
    }

    /**
     * Shows the lucky or unlucky sign for 2 s.
     */
    public void showLuckImage(boolean isLuck) {
        imageLuckChapterFour.setImageResource(isLuck ? R.drawable.chapter_four_luck_true
                : R.drawable.chapter_four_luck_false);
        showForMoment(imageLuckChapterFour, 2000);
    }

    /**
     * Shows the achievement's text and picture for 3 s and stores it as granted.
     */
    public void getAchievement(int text, int image, String key) {
        textAchievementChapterFour.setText(text);
        imageAchievementChapterFour.setImageResource(image);
        showForMoment(linearAchievementChapterFour, 3000);
        settings.edit().putBoolean(key, true).apply();
    }

    private void showForMoment(final View view, long ms) {
        visibleView(500, view);
        new CountDownTimer(ms, ms) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                goneView(500, view);
            }
        }.start();
    }

    public void showMessageChapterThree(int text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Records the save point: the level under "Level" in "Save" (res/LevelsList maps it back).
     */
    public void getSave(float level) {
        editor.putFloat(APP_SAVE_LEVEL, level);
        editor.apply();
    }

    /**
     * Stops the track of the scene before, whichever it was.
     */
    public void finishOst() {
        for (Class ost : OST) {
            stopService(new Intent(this, ost));
        }
        isOstHome = isOstValley = isOstAmbient = isOstDream = isOstDisturbance = isOstRoad = false;
    }

    /**
     * The ad stand-in has its interstitial ready without initialisation.
     */
    public void initializeAd() {
    }

    /**
     * The ad stand-in has its interstitial ready without loading.
     */
    public void loadAd() {
    }

    /**
     * Shows an interstitial first when ads are on, then goes on to the scene.
     */
    public void getAd(Class cls) {
        if (isAd && Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(this, Appodeal.INTERSTITIAL);
        }
        getNextScene(cls);
    }

    /**
     * Starts the scene and finishes this one.
     */
    public void getNextScene(Class cls) {
        startActivity(new Intent(this, cls));
        finish();
    }

    /**
     * The include's menu button: opens the chapter menu with what it shows.
     */
    public void onMenuChapterFour(View view) {
        Intent intent = new Intent(this, ChapterFourMenu.class);
        intent.putExtra("fortune", fortune);
        intent.putExtra("kir", isKir);
        intent.putExtra("dian", isDian);
        intent.putExtra("alone", isAlone);
        startActivity(intent);
    }
}
