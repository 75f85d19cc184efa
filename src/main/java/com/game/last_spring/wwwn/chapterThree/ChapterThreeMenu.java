/*
 * Shows the chapter-three status menu. It reads the respect and fortune scores from the starting
 * Intent, clamps them, and draws fortune on a linear luck bar and each respect score on a circular
 * bar. Tapping a respect bar or the state line fills the shared description text with a verdict. A
 * finished rewarded video raises fortune by 10, up to 100, through callbacks registered in
 * onCreate that also restyle the luck-up button. Every exit (main-menu button, cancel button,
 * back) first writes the current fortune to the save preferences.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.mainMenu.MainActivity;
import com.game.last_spring.wwwn.res.MenuActivity;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public class ChapterThreeMenu extends MenuActivity {

    private Button buttonMenuLuckUp;
    private TextView textChapterThreeProgressRespectKir;
    private TextView textMenuDescription;

    private LinearLayout layoutStateLine;
    private LinearLayout layoutChapterThreeProgressRespectKir;
    private LinearLayout layoutChapterThreeProgressRespectAlin;
    private LinearLayout layoutChapterThreeProgressRespectDian;

    private ProgressBar progressBarChapterTwoLuck;
    private CircularProgressBar progressBarChapterThreeRespectKir;
    private CircularProgressBar progressBarChapterThreeRespectAlin;
    private CircularProgressBar progressBarChapterThreeRespectDian;

    private boolean isMenuExit;
    private boolean isActivityOnline;

    private int respectKir;
    private int respectAlin;
    private int respectDian;

    /**
     * Lower bound for fortune, chosen in onCreate from the necklace flag and the Pr setting; an
     * incoming fortune below it is raised to it.
     */
    private int fortuneMin;
    /**
     * Current fortune, kept in [fortuneMin, 100]; the video reward changes it and each exit path
     * persists it under the Fortune key.
     */
    private int fortune;

    private float lineSpacing;
    private float sizeFonts;

    /**
     * Editor on the save preferences, created once in onCreate; onMenuCancelD and onBackPressed
     * write through it, so both depend on onCreate having run.
     */
    private SharedPreferences.Editor editor;

    private String APP_SAVE = "Save";
    private String APP_SAVE_CHAPTER_THREE_FORTUNE = "Fortune";
    /**
     * Save flag that raises the fortune floor when true.
     */
    private static final String APP_SAVE_CHAPTER_THREE_NECKLACE = "Necklace";
    private static final String APP_SETTINGS = "Settings";
    /**
     * Settings flag that defaults to true when absent; while true, the premiumID frame is shown
     * and the lower pair of fortune floors (10 or 20) applies.
     */
    private static final String APP_SETTINGS_PR = "Pr";
    private static final String APP_SETTINGS_SETTINGS_MENU = "Menu";
    private static final String APP_SETTINGS_SETTINGS_FONTS_SIZE = "Fonts size";
    private static final String APP_SETTINGS_SETTINGS_FONTS_LINE_SPACING = "Line spacing";
    private static final String APP_SETTINGS_SETTINGS_FONTS_BACKGROUND = "Background";


    // ID приложения для Appodeal
    public static final String APP_KEY_AD = "YOUR_APPODEAL_APP_KEY";
    private SharedPreferences save;
    private SharedPreferences settings;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets the first chance to consume the result; only results it does
        // not handle reach the default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_chapter_three_menu);

        // Кнопки
        buttonMenuLuckUp = (Button) findViewById(R.id.buttonMenuLuckUplD);

        // Параметры приложения
        settings = getSharedPreferences(APP_SETTINGS, MODE_PRIVATE);
        // The default argument is an assignment, so the field first becomes 18F and is then
        // replaced by the stored value if one exists; line spacing works the same way with 3.
        sizeFonts = settings.getFloat(APP_SETTINGS_SETTINGS_FONTS_SIZE, sizeFonts = 18F);
        lineSpacing = settings.getFloat(APP_SETTINGS_SETTINGS_FONTS_LINE_SPACING, lineSpacing = 3);
        final String KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";
        // The processor takes this activity as both context and listener; onActivityResult uses
        // the bp created here.
        bp = new BillingProcessor(this, KEY, this);

// Загружаем все покупки
        bp.loadOwnedPurchasesFromGoogle();

        // Pr defaults to true, so with no stored setting this block runs: it shows the premiumID
        // frame, sets its owl animation and keeps the ad container reference.
        if (settings.getBoolean(APP_SETTINGS_PR, true)) {
            premium = (FrameLayout) findViewById(R.id.premiumID);
            premium.setVisibility(View.VISIBLE);
            LottieAnimationView lottieOwlBlackID = (LottieAnimationView) findViewById(R.id.lottieOwlBlackID);
            lottieOwlBlackID.setAnimation(getString(R.string.animation_owl));
            linearAd = (LinearLayout) findViewById(R.id.linearAdID);
        }

        isActivityOnline = false;

        progressBarChapterThreeRespectAlin = (CircularProgressBar) findViewById(R.id.progressBarChapterThreeRespectAlinID);
        progressBarChapterThreeRespectKir = (CircularProgressBar) findViewById(R.id.progressBarChapterThreeRespectKirID);
        progressBarChapterThreeRespectDian = (CircularProgressBar) findViewById(R.id.progressBarChapterThreeRespectDianID);
        textChapterThreeProgressRespectKir = (TextView) findViewById(R.id.textChapterThreeProgressRespectKirID);
        layoutChapterThreeProgressRespectAlin = (LinearLayout) findViewById(R.id.layoutChapterThreeProgressRespectAlinID);
        layoutChapterThreeProgressRespectDian = (LinearLayout) findViewById(R.id.layoutChapterThreeProgressRespectDianID);
        layoutChapterThreeProgressRespectKir = (LinearLayout) findViewById(R.id.layoutChapterThreeProgressRespectKirID);
        progressBarChapterTwoLuck = (ProgressBar) findViewById(R.id.progressBarChapterTwoLuckID);
        textMenuDescription = (TextView) findViewById(R.id.textMenuDescriptionID);
        layoutStateLine = (LinearLayout) findViewById(R.id.layoutStateLineID);

        isMenuExit = true;

        // Scores come from the calling scene; when an extra is missing the defaults are 35 for
        // Alin and 50 for Kir, Dian and fortune.
        respectAlin = getIntent().getIntExtra("respect Alin", 35);
        respectKir = getIntent().getIntExtra("respect Kir", 50);
        respectDian = getIntent().getIntExtra("respect Dian", 50);
        fortune = getIntent().getIntExtra("fortune", 50);

        save = getSharedPreferences(APP_SAVE, MODE_PRIVATE);
        editor = save.edit();

        // Ожерелье
        if (save.getBoolean(APP_SAVE_CHAPTER_THREE_NECKLACE, false)) {
            if (!settings.getBoolean(APP_SETTINGS_PR, true)) {
                fortuneMin = 50;
            } else {
                fortuneMin = 20;
            }
        } else {
            if (!settings.getBoolean(APP_SETTINGS_PR, true)) {
                fortuneMin = 40;
            } else {
                fortuneMin = 10;
            }
        }
        // Вычисляем удачу, чтобы не было -
        if (fortune < fortuneMin) {
            fortune = fortuneMin;
        } else if (fortune > 100) {
            fortune = 100;
        }
        progressBarChapterTwoLuck.setProgress(fortune);

        // Вычисляем уважение, чтобы не было -
        if (respectAlin < 0) {
            respectAlin = 0;
        } else if (respectAlin > 100) {
            respectAlin = 100;
        }

        // Вычисляем уважение, чтобы не было -
        if (respectKir < 0) {
            respectKir = 0;
        } else if (respectKir > 100) {
            respectKir = 100;
        }

        // Вычисляем уважение, чтобы не было -
        if (respectDian < 0) {
            respectDian = 0;
        } else if (respectDian > 100) {
            respectDian = 100;
        }
        // The circular bars show the complement of respect, so respect 35 sets progress 65 and
        // respect 100 sets progress 0.
        progressBarChapterThreeRespectAlin.setProgress(100 - respectAlin);
        progressBarChapterThreeRespectDian.setProgress(100 - respectDian);
        progressBarChapterThreeRespectKir.setProgress(100 - respectKir);

        // Only the loaded and finished callbacks change state; the other callbacks are left empty.
        Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
            @Override
            public void onRewardedVideoLoaded(boolean precache) {
                // A cached video makes the luck-up button clickable, dark and white-texted, with
                // the label for a ready second video.
                buttonMenuLuckUp.setClickable(true);
                buttonMenuLuckUp.setBackgroundColor(Color.parseColor("#303030"));
                buttonMenuLuckUp.setTextColor(Color.WHITE);
                buttonMenuLuckUp.setText(R.string.loaded_video_second);
            }

            @Override
            public void onRewardedVideoFailedToLoad() {

            }

            @Override
            public void onRewardedVideoShown() {

            }

            @Override
            public void onRewardedVideoFinished(double amount, String name) {
                try {
                    // Reward: fortune rises by 10 and is capped at 100, so 95 becomes 100 and 40
                    // becomes 50; only the upper bound is checked here because the floor was
                    // applied in onCreate.
                    fortune = fortune + 10;
                    if (fortune > 100) {
                        fortune = 100;
                    }
                    progressBarChapterTwoLuck.setProgress(fortune);
                } catch (Exception ignored) {
                    fortune = fortune + 10;
                    if (fortune > 100) {
                        fortune = 100;
                    }
                    progressBarChapterTwoLuck.setProgress(fortune);
                }
                // The button is re-enabled after each finished video so another video can be
                // requested.
                buttonMenuLuckUp.setClickable(true);
                buttonMenuLuckUp.setBackgroundColor(Color.parseColor("#303030"));
                buttonMenuLuckUp.setTextColor(Color.WHITE);
                buttonMenuLuckUp.setText(R.string.loaded_video);
            }

            @Override
            public void onRewardedVideoClosed(boolean finished) {

            }

            @Override
            public void onRewardedVideoExpired() {

            }

            @Override
            public void onRewardedVideoClicked() {

            }
        });
    }

    /**
     * Checks readiness once. If a rewarded video is ready, the button becomes clickable with the
     * ready label; otherwise it is made unclickable until onRewardedVideoLoaded enables it.
     */
    private void loadAd() {
        if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
            buttonMenuLuckUp.setClickable(true);
            buttonMenuLuckUp.setBackgroundColor(Color.parseColor("#303030"));
            buttonMenuLuckUp.setTextColor(Color.WHITE);
            buttonMenuLuckUp.setText(R.string.loaded_video);
        } else {
            buttonMenuLuckUp.setClickable(false);
        }
    }

    /**
     * Saves fortune and clears the Menu flag in the save file, then starts the main activity in a
     * new, cleared task so the activities beneath are dropped.
     */
    public void onMenuMenu(final View view) {
        // The view shrinks to 80% over 200 ms, and a 200 ms timer then scales it back to full
        // size, giving a press effect that the other handlers repeat.
        ObjectAnimator.ofFloat(view, View.SCALE_X, 0.8f).setDuration(200).start();
        ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.8f).setDuration(200).start();
        new CountDownTimer(200, 200) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f).setDuration(200).start();
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f).setDuration(200).start();
            }
        }.start();

        // Записываем удачу
        SharedPreferences.Editor editor = save.edit();
        editor.putInt(APP_SAVE_CHAPTER_THREE_FORTUNE, fortune);
        editor.putBoolean(APP_SETTINGS_SETTINGS_MENU, false);
        editor.apply();

        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    // Отмена диалогового окна
    public void onMenuCancelD(final View view) {
        ObjectAnimator.ofFloat(view, View.SCALE_X, 0.8f).setDuration(200).start();
        ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.8f).setDuration(200).start();
        new CountDownTimer(200, 200) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f).setDuration(200).start();
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f).setDuration(200).start();
            }
        }.start();

        // Записываем удачу
        editor.putInt(APP_SAVE_CHAPTER_THREE_FORTUNE, fortune);
        editor.apply();

        // Closes only this menu, without launching anything, after fortune is applied through the
        // shared editor.
        finish();
    }

    // Прогресс бар уважения Алин
    public void onChapterThreeProgressRespectAlin(final View view) {
        // Verdict bands: below 34 gives the fail text, 34 to 66 the normal text, and 67 and above
        // the good text, so 35 reads as normal; the Dian and Kir handlers use the same thresholds.
        showButtonMainAnimation(view);
        if (respectAlin < 34)
            textMenuDescription.setText(getString(R.string.chapter_three_menu_text_respect_true) + " " + getString(R.string.chapter_two_menu_text_respect_fail));
        else if (respectAlin < 67) {
            textMenuDescription.setText(getString(R.string.chapter_three_menu_text_respect_true) + " " + getString(R.string.chapter_two_menu_text_respect_normal));
        } else
            textMenuDescription.setText(getString(R.string.chapter_three_menu_text_respect_true) + " " + getString(R.string.chapter_two_menu_text_respect_good));
    }

    // Прогресс бар уважения Диан
    public void onChapterThreeProgressRespectDian(final View view) {
        showButtonMainAnimation(view);
        if (respectDian < 34)
            textMenuDescription.setText(getString(R.string.chapter_three_menu_text_respect_true) + " " + getString(R.string.chapter_two_menu_text_respect_fail));
        else if (respectDian < 67) {
            textMenuDescription.setText(getString(R.string.chapter_three_menu_text_respect_true) + " " + getString(R.string.chapter_two_menu_text_respect_normal));
        } else
            textMenuDescription.setText(getString(R.string.chapter_three_menu_text_respect_true) + " " + getString(R.string.chapter_two_menu_text_respect_good));
    }

    // Прогресс бар уважения Кира
    public void onChapterThreeProgressRespectKir(final View view) {
        showButtonMainAnimation(view);
        if (respectKir < 34)
            textMenuDescription.setText(getString(R.string.chapter_three_menu_text_respect_true) + " " + getString(R.string.chapter_two_menu_text_respect_fail));
        else if (respectKir < 67) {
            textMenuDescription.setText(getString(R.string.chapter_three_menu_text_respect_true) + " " + getString(R.string.chapter_two_menu_text_respect_normal));
        } else
            textMenuDescription.setText(getString(R.string.chapter_three_menu_text_respect_true) + " " + getString(R.string.chapter_two_menu_text_respect_good));
    }

    // Линия состояния
    public void onStateLine(final View view) {
        // The state line has one fixed description, independent of the fortune value.
        showButtonMainAnimation(view);
        textMenuDescription.setText(R.string.chapter_three_menu_text_luck);
    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override

    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * If a rewarded video is ready, it is shown and the tapped view is made unclickable until the
     * finished callback re-enables the button. Otherwise the button turns light with black text
     * and the loading label, and loadAd sets its clickability from a fresh readiness check.
     */
    public void onMenuLuckUp(final View view) {
        try {
            if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                // Появилась реклама, показываем
                view.setClickable(false);
                Appodeal.show(this, Appodeal.REWARDED_VIDEO);
            } else {
                view.setClickable(false);
                buttonMenuLuckUp.setClickable(true);
                buttonMenuLuckUp.setBackgroundColor(Color.parseColor("#90e9f7f7"));
                buttonMenuLuckUp.setTextColor(Color.BLACK);
                buttonMenuLuckUp.setText(R.string.load_video);
                loadAd();
            }
        } catch (Exception ignored) {
            // Any exception from the ad calls replaces the button label with an error text.
            buttonMenuLuckUp.setText("Ошибка!");
        }
        // The press effect runs after the ad logic in every branch.
        ObjectAnimator.ofFloat(view, View.SCALE_X, 0.8f).setDuration(200).start();
        ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.8f).setDuration(200).start();
        new CountDownTimer(200, 200) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f).setDuration(200).start();
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f).setDuration(200).start();
            }
        }.start();
    }
    /**
     * Back saves fortune the same way the cancel button does and finishes without calling super.
     */
    @Override
    public void onBackPressed() {
        // Записываем удачу
        editor.putInt(APP_SAVE_CHAPTER_THREE_FORTUNE, fortune);
        editor.apply();
        finish();
    }
}
