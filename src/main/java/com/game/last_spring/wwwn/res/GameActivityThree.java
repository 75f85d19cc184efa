package com.game.last_spring.wwwn.res;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.appodeal.ads.Appodeal;
import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeMenu;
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

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Base of the chapter three scenes. It loads the chapter's running values from "Save" and
 * "Settings", holds the shared views of the chapter_three_interface include (text, scroll, six
 * choice buttons, menu button, message line, luck images, wings, owl) and the helpers the scenes
 * call. Every choice takes two taps: the first marks it through getChoiceButton(button), the
 * second runs it and clears the marks through getChoiceButton().
 */
public abstract class GameActivityThree extends AppCompatActivity {

    public static final String APP_SAVE = "Save";
    public static final String APP_SETTINGS = "Settings";
    public static final String APP_SAVE_LEVEL = "Level";
    public static final String APP_SAVE_FORTUNE = "Fortune";
    /**
     * Respect is kept under the keys chapter four and the debug launchers read.
     */
    public static final String APP_SAVE_CHAPTER_THREE_RESPECT_ALIN = "Respect Alin Main";
    public static final String APP_SAVE_CHAPTER_THREE_RESPECT_KIR = "Respect Kir Main";
    public static final String APP_SAVE_CHAPTER_THREE_RESPECT_DIAN = "Respect Dian Main";
    public static final String APP_SAVE_CHAPTER_THREE_DAY = "Chapter three day";
    public static final String APP_SAVE_CHAPTER_THREE_QUEST = "Chapter three quest";
    public static final String APP_SAVE_CHAPTER_THREE_GROTTO = "Grotto";
    public static final String APP_SAVE_CHAPTER_THREE_HILL = "Hill";
    public static final String APP_SAVE_CHAPTER_THREE_VILLAGE = "Village";
    public static final String APP_SAVE_CHAPTER_THREE_NECKLACE = "Necklace";
    public static final String APP_SAVE_CHAPTER_THREE_INVENTORY_LAMP = "Lamp";
    public static final String APP_SAVE_CHAPTER_THREE_INVENTORY_GUN = "Gun";
    public static final String APP_SAVE_CHAPTER_THREE_INVENTORY_AXE = "Axe";
    public static final String APP_SAVE_CHAPTER_THREE_INVENTORY_CROWBAR = "Crowbar";
    public static final String APP_SETTINGS_MUSIC = "Music";
    public static final String APP_SETTINGS_PR = "Pr";
    public static final String APP_SETTINGS_FONTS_SIZE = "Fonts size";
    public static final String APP_SETTINGS_FONTS_LINE_SPACING = "Line spacing";
    public static final String APP_ACHIEVEMENT_7 = "Achievement 7";
    public static final String APP_ACHIEVEMENT_8 = "Achievement 8";
    public static final String APP_ACHIEVEMENT_9 = "Achievement 9";
    public static final String APP_ACHIEVEMENT_14 = "Achievement 14";
    public static final String APP_ACHIEVEMENT_19 = "Achievement 19";
    public static final String APP_ACHIEVEMENT_21 = "Achievement 21";
    public static final String APP_ACHIEVEMENT_22 = "Achievement 22";

    /** Colour of the light design (getWhiteDesign). */
    private static final String BUTTON_WHITE = "#90e9f7f7";
    private static final Class[] OST = {OstAmbient.class, OstBonfire.class, OstCave.class, OstCreature.class,
            OstDisturbance.class, OstDream.class, OstFlashback.class, OstHome.class, OstMain.class, OstMystic.class,
            OstObscurity.class, OstRoad.class, OstSnowy.class, OstValley.class, OstWood.class};

    public SharedPreferences save;
    public SharedPreferences.Editor editor;
    public SharedPreferences settings;
    public Resources res;

    public boolean isMusic;
    // Set by the scenes next to the track they start.
    public boolean isOstHome, isOstDream, isOstAmbient, isOstCave, isOstRoad, isOstValley, isOstWood;

    // isAd: ads are on until the purchase clears "Pr". clsAd: the scene opened after the ad.
    public boolean isAd;
    public boolean isActivityOnline;
    public Class clsAd;

    public int respectAlinChapterThree, respectKirChapterThree, respectDianChapterThree;
    public int fortune;
    public int day, quest;
    public boolean isGrotto, isHill, isVillage;
    public boolean isLamp, isGun, isAxe, isCrowbar;

    // Character names for getImageRespect.
    public String alin, kir, dian;
    // Messages for showMessageChapterThree.
    public int luckUp = R.string.chapter_three_message_luck_up;
    public int luckDown = R.string.chapter_three_message_luck_down;
    public int respectAlinBad = R.string.chapter_three_message_respect_alin_bad;
    public int respectAlinNormal = R.string.chapter_three_message_respect_alin_normal;
    public int respectAlinGood = R.string.chapter_three_message_respect_alin_good;
    public int respectKirBad = R.string.chapter_three_message_respect_kir_bad;
    public int respectKirNormal = R.string.chapter_three_message_respect_kir_normal;
    public int respectKirGood = R.string.chapter_three_message_respect_kir_good;
    public int respectDianBad = R.string.chapter_three_message_respect_dian_bad;
    public int respectDianNormal = R.string.chapter_three_message_respect_dian_normal;
    public int respectDianGood = R.string.chapter_three_message_respect_dian_good;
    public int respectKirUp = R.string.chapter_three_message_respect_kir_up;
    public int respectDianUp = R.string.chapter_three_message_respect_dian_up;

    // Button numbers for goneButton and visibleButton.
    public final int one = 1, two = 2, three = 3, four = 4, five = 5, six = 6;

    public boolean isFirst, isSecond, isThird, isFour, isFive, isSix;
    public String colorButton = "#303030";
    public String colorChoice = "#607e9e7f";
    public String colorFail = "#90a03030";
    private String colorDesign = colorButton;

    public float sizeFonts;
    private float lineSpacing;

    public TextView textChapterThree, textMessage;
    public ScrollView scrollChapterThree;
    public RadioGroup radioGroupChapterThree;
    public RadioButton buttonChapterThreeFirst, buttonChapterThreeSecond, buttonChapterThreeThird,
            buttonChapterThreeFour, buttonChapterThreeFive, buttonChapterThreeSix;
    public ArrayList<RadioButton> buttonsChapterThree;
    public ImageButton imageButtonMenuChapterThree;
    public ImageView imageBackgroundLuckTrue, imageBackgroundLuckFalse;
    private ImageView imageWingsChapterThree;
    private LottieAnimationView lottieOwlChapterThree;
    private boolean isMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        res = getResources();
        save = getSharedPreferences(APP_SAVE, MODE_PRIVATE);
        editor = save.edit();
        settings = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);

        isMusic = settings.getBoolean(APP_SETTINGS_MUSIC, true);
        isAd = settings.getBoolean(APP_SETTINGS_PR, true);
        sizeFonts = settings.getFloat(APP_SETTINGS_FONTS_SIZE, 18);
        lineSpacing = settings.getFloat(APP_SETTINGS_FONTS_LINE_SPACING, 3);

        // Kir and Dian start the chapter at 50, Alin at 35, as the chapter menu shows them.
        respectAlinChapterThree = save.getInt(APP_SAVE_CHAPTER_THREE_RESPECT_ALIN, 35);
        respectKirChapterThree = save.getInt(APP_SAVE_CHAPTER_THREE_RESPECT_KIR, 50);
        respectDianChapterThree = save.getInt(APP_SAVE_CHAPTER_THREE_RESPECT_DIAN, 50);
        fortune = save.getInt(APP_SAVE_FORTUNE, 50);
        day = save.getInt(APP_SAVE_CHAPTER_THREE_DAY, 0);
        quest = save.getInt(APP_SAVE_CHAPTER_THREE_QUEST, 0);
        isGrotto = save.getBoolean(APP_SAVE_CHAPTER_THREE_GROTTO, false);
        isHill = save.getBoolean(APP_SAVE_CHAPTER_THREE_HILL, false);
        isVillage = save.getBoolean(APP_SAVE_CHAPTER_THREE_VILLAGE, false);
        isLamp = save.getBoolean(APP_SAVE_CHAPTER_THREE_INVENTORY_LAMP, false);
        isGun = save.getBoolean(APP_SAVE_CHAPTER_THREE_INVENTORY_GUN, false);
        isAxe = save.getBoolean(APP_SAVE_CHAPTER_THREE_INVENTORY_AXE, false);
        isCrowbar = save.getBoolean(APP_SAVE_CHAPTER_THREE_INVENTORY_CROWBAR, false);

        alin = getString(R.string.chapter_three_name_alin);
        kir = getString(R.string.chapter_three_name_kir);
        dian = getString(R.string.chapter_three_name_dian);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityOnline = true;
        // The chapter menu writes the luck it raised back to "Save".
        if (isMenu) {
            isMenu = false;
            fortune = save.getInt(APP_SAVE_FORTUNE, fortune);
        }
    }

    /**
     * Records the save point: the level under "Level" with the running respect and luck.
     */
    public void getSave(float level) {
        editor.putFloat(APP_SAVE_LEVEL, level);
        putValues();
    }

    private void putValues() {
        editor.putInt(APP_SAVE_CHAPTER_THREE_RESPECT_ALIN, respectAlinChapterThree);
        editor.putInt(APP_SAVE_CHAPTER_THREE_RESPECT_KIR, respectKirChapterThree);
        editor.putInt(APP_SAVE_CHAPTER_THREE_RESPECT_DIAN, respectDianChapterThree);
        editor.putInt(APP_SAVE_FORTUNE, fortune);
        editor.apply();
    }

    /**
     * Stores the running values, starts cls and finishes this scene.
     */
    public void getNextScene(Class cls) {
        isActivityOnline = false;
        putValues();
        startActivity(new Intent(this, cls));
        finish();
    }

    /**
     * Stops every track, so the scene can start its own.
     */
    public void finishOst() {
        for (Class ost : OST) {
            stopService(new Intent(this, ost));
        }
        isOstHome = isOstDream = isOstAmbient = isOstCave = isOstRoad = isOstValley = isOstWood = false;
    }

    /**
     * Reads again whether ads are on: a purchase in the chapter menu turns them off.
     */
    public void loadAd() {
        isAd = settings.getBoolean(APP_SETTINGS_PR, true);
    }

    /**
     * The ad stand-in needs no start of its own; only the ads flag is read.
     */
    public void initializeAd() {
        loadAd();
    }

    /**
     * When isAd is set, an interstitial is shown before name opens; otherwise name opens directly.
     */
    public void getAd(final Class name) {
        isActivityOnline = false;
        if (isAd) {
            clsAd = name;
            if (!Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                final Activity activity = this;
                // An ad that is not loaded yet gets a single 5-second wait.
                new CountDownTimer(5000, 5000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        // isAd is read again: the scene may have changed it during the wait.
                        if (isAd) {
                            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                                showAd();
                                createButton(name, activity);
                            } else {
                                getNextScene(clsAd);
                            }
                        }
                    }
                }.start();
            } else {
                showAd();
                createButton(name, this);
            }
        } else {
            getNextScene(name);
        }
    }

    /**
     * Shows the interstitial and goes on to clsAd.
     */
    public void showAd() {
        Appodeal.show(this, Appodeal.INTERSTITIAL);
        getNextScene(clsAd);
    }

    /**
     * Puts a continue button over activity that opens name, a way on while the ad is shown.
     */
    public void createButton(final Class name, Activity activity) {
        Button button = new Button(activity);
        button.setText(R.string.button_continue);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNextScene(name);
            }
        });
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(button,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Finds the shared views but the choice buttons: menu button, message line, luck images,
     * wings and owl.
     */
    public void getInterfaceChapterThree() {
        imageButtonMenuChapterThree = findViewById(R.id.imageButtonMenuChapterThreeID);
        textMessage = findViewById(R.id.textMessageID);
        imageBackgroundLuckTrue = findViewById(R.id.imageBackgroundLuckTrueID);
        imageBackgroundLuckFalse = findViewById(R.id.imageBackgroundLuckFalseID);
        imageWingsChapterThree = findViewById(R.id.imageWingsChapterThreeID);
        lottieOwlChapterThree = findViewById(R.id.lottieOwlChapterThreeID);
        textMessage.setTextSize(sizeFonts + 4);
    }

    /**
     * Finds the text, its scroll, the radio group and the six choice buttons. The scene layout's
     * root tag lists the buttons the scene opens with (e.g. "12"); the others are hidden.
     */
    public void getButtonsInterface() {
        textChapterThree = findViewById(R.id.textChapterThreeID);
        scrollChapterThree = findViewById(R.id.scrollChapterThreeID);
        radioGroupChapterThree = findViewById(R.id.radioGroupChapterThreeID);
        buttonChapterThreeFirst = findViewById(R.id.buttonChapterThreeFirstID);
        buttonChapterThreeSecond = findViewById(R.id.buttonChapterThreeSecondID);
        buttonChapterThreeThird = findViewById(R.id.buttonChapterThreeThirdID);
        buttonChapterThreeFour = findViewById(R.id.buttonChapterThreeFourID);
        buttonChapterThreeFive = findViewById(R.id.buttonChapterThreeFiveID);
        buttonChapterThreeSix = findViewById(R.id.buttonChapterThreeSixID);
        buttonsChapterThree = new ArrayList<>(Arrays.asList(buttonChapterThreeFirst, buttonChapterThreeSecond,
                buttonChapterThreeThird, buttonChapterThreeFour, buttonChapterThreeFive, buttonChapterThreeSix));
        String shown = (String) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).getTag();
        for (int i = 0; i < 6; i++) {
            buttonsChapterThree.get(i).setTextSize(sizeFonts);
            if (shown.indexOf('1' + i) < 0) {
                buttonsChapterThree.get(i).setVisibility(View.GONE);
            }
        }
        sText(textChapterThree);
    }

    /**
     * Opens the chapter menu with the respect and luck it shows.
     */
    public void onMenuChapterThree(View view) {
        if (!isActivityOnline) return;
        pressButton(view);
        putValues();
        isMenu = true;
        Intent intent = new Intent(this, ChapterThreeMenu.class);
        intent.putExtra("respect Alin", respectAlinChapterThree);
        intent.putExtra("respect Kir", respectKirChapterThree);
        intent.putExtra("respect Dian", respectDianChapterThree);
        intent.putExtra("fortune", fortune);
        startActivity(intent);
    }

    /**
     * Marks button as chosen and clears every flag, so only the flag the caller sets next is armed.
     */
    public void getChoiceButton(RadioButton button) {
        getChoiceButton();
        button.setChecked(true);
        button.setBackgroundColor(Color.parseColor(colorChoice));
    }

    /**
     * Clears the choice: no button marked, no flag set.
     */
    public void getChoiceButton() {
        isFirst = isSecond = isThird = isFour = isFive = isSix = false;
        radioGroupChapterThree.clearCheck();
        for (RadioButton button : buttonsChapterThree) {
            button.setChecked(false);
            button.setBackgroundColor(Color.parseColor(colorDesign));
        }
    }

    private RadioButton getButton(int number) {
        return buttonsChapterThree.get(number - 1);
    }

    public void goneButton(int number) {
        getButton(number).setVisibility(View.GONE);
    }

    public void visibleButton(int number) {
        getButton(number).setVisibility(View.VISIBLE);
    }

    public void visibleButton(RadioButton button) {
        button.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a new story text, faded in, from the top of the scroll.
     */
    public void nextText(@StringRes int text) {
        nextText(getString(text));
    }

    public void nextText(String text) {
        textChapterThree.setText(text);
        ObjectAnimator.ofFloat(textChapterThree, View.ALPHA, 0, 1).setDuration(800).start();
        sScroll(scrollChapterThree);
    }

    public void nextText(RadioButton button, @StringRes int text) {
        nextText(button, getString(text));
    }

    public void nextText(RadioButton button, String text) {
        button.setText(text);
        ObjectAnimator.ofFloat(button, View.ALPHA, 0, 1).setDuration(800).start();
    }

    public void nextTextFirst(@StringRes int text) {
        buttonChapterThreeFirst.setText(text);
    }

    public void nextTextSecond(@StringRes int text) {
        buttonChapterThreeSecond.setText(text);
    }

    public void nextTextThird(@StringRes int text) {
        buttonChapterThreeThird.setText(text);
    }

    public void nextTextFour(@StringRes int text) {
        buttonChapterThreeFour.setText(text);
    }

    public void nextTextFive(@StringRes int text) {
        buttonChapterThreeFive.setText(text);
    }

    public void nextTextSix(@StringRes int text) {
        buttonChapterThreeSix.setText(text);
    }

    /**
     * Scrolls back to the top of the text.
     */
    public void sScroll(final ScrollView scroll) {
        scroll.post(new Runnable() {
            @Override
            public void run() {
                scroll.scrollTo(0, 0);
            }
        });
    }

    /**
     * Applies the font size and line spacing from the settings.
     */
    public void sText(TextView text) {
        text.setTextSize(sizeFonts);
        text.setLineSpacing(lineSpacing, 1);
    }

    /**
     * Keeps the text at the size the settings give, whatever the system font scale.
     */
    public void getOverrideFonts() {
        Configuration configuration = new Configuration(getResources().getConfiguration());
        configuration.fontScale = 1;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    /**
     * Dark style: dark buttons with white text; the last view may be the story text.
     */
    public void getBlackDesign(TextView... views) {
        colorDesign = colorButton;
        for (TextView view : views) {
            view.setTextColor(Color.WHITE);
            if (view instanceof RadioButton) {
                view.setBackgroundColor(Color.parseColor(colorDesign));
            }
        }
    }

    /**
     * Light style: light buttons and story text, with black text.
     */
    public void getWhiteDesign(TextView... views) {
        colorDesign = BUTTON_WHITE;
        for (TextView view : views) {
            view.setTextColor(Color.BLACK);
            view.setBackgroundColor(Color.parseColor(colorDesign));
        }
    }

    public void pressButton(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.button_main_animation));
    }

    /**
     * Makes the views visible and fades them in over 800 ms.
     */
    public void visibleView(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1).setDuration(800);
            animator.setAutoCancel(true);
            animator.start();
        }
    }

    /**
     * Fades the views out over 800 ms, then removes them from the screen unless shown again.
     */
    public void goneView(View... views) {
        for (final View view : views) {
            final ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1, 0).setDuration(800);
            animator.setAutoCancel(true);
            animator.start();
            new CountDownTimer(800, 800) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    // A visibleView since then has cancelled the fade and faded the view in again.
                    if (animator.isRunning() || view.getAlpha() == 0) view.setVisibility(View.GONE);
                }
            }.start();
        }
    }

    /**
     * Shows a message line for 3 s.
     */
    public void showMessageChapterThree(@StringRes int message) {
        showMessageChapterThree(getString(message));
    }

    public void showMessageChapterThree(String message) {
        textMessage.setText(message);
        visibleView(textMessage);
        new CountDownTimer(3000, 3000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                goneView(textMessage);
            }
        }.start();
    }

    /**
     * Tells that name's respect went up or down.
     */
    public void getImageRespect(String name, boolean isUp) {
        showMessageChapterThree(getString(isUp ? R.string.chapter_three_message_respect_up
                : R.string.chapter_three_message_respect_down, name));
    }

    /**
     * Shows the wings in the good respect tier and hides them otherwise.
     */
    public void getWings(boolean isWings) {
        if (isWings) {
            visibleView(imageWingsChapterThree);
        } else {
            imageWingsChapterThree.setVisibility(View.GONE);
        }
    }

    public void getOwl() {
        getOwl(true);
    }

    /**
     * Shows and plays the owl, or hides it.
     */
    public void getOwl(boolean isOwl) {
        if (isOwl) {
            visibleView(lottieOwlChapterThree);
            lottieOwlChapterThree.playAnimation();
        } else {
            lottieOwlChapterThree.cancelAnimation();
            lottieOwlChapterThree.setVisibility(View.GONE);
        }
    }

    /**
     * Flashes the luck image of the roll's result for 2 s.
     */
    public void showLuckImage(boolean isLuck) {
        final ImageView image = isLuck ? imageBackgroundLuckTrue : imageBackgroundLuckFalse;
        visibleView(image);
        new CountDownTimer(2000, 2000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                goneView(image);
            }
        }.start();
    }

    /**
     * Grants the achievement once: stores key in "Settings" and shows its title with its image.
     */
    public void getAchievement(@StringRes int title, int image, String key) {
        if (settings.getBoolean(key, false)) return;
        settings.edit().putBoolean(key, true).apply();
        showMessageChapterThree(title);
        textMessage.setCompoundDrawablesWithIntrinsicBounds(image, 0, 0, 0);
    }
}
