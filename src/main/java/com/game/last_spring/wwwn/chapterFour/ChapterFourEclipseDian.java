/*
 * Runs one branch of a chapter-four story scene where the player steps through choices by tapping
 * numbered buttons, each handler showing new text and swapping which buttons are visible. Every
 * handler uses a two-tap pattern: the first tap only passes its button to getChoiceButton and sets
 * that button's flag, and a later tap while the flag is set runs the story step. onCreate picks
 * one of two text sets from a saved boolean, so the same button path tells a different story. The
 * path runs from buttons 1 and 2, to 3 or 4 (which share a six-second background fade), to 5 or 6,
 * and ends at 7, which saves 44.0 and leaves for ChapterFourCaveAlin through getAd.
 */
package com.game.last_spring.wwwn.chapterFour;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFour;
import com.oblarel.gameprealpha.OstDream;

public class ChapterFourEclipseDian extends GameActivityFour {
    ImageView backgroundChapterFourSecond;
    /**
     * Story strings chosen once in onCreate from the love or no-love set; handlers below read them
     * instead of fixed resource ids.
     */
    private String go, bTrue, sTrue, bFalse, sFalse, help, noHelp;
    /**
     * Saved flag read in onCreate; when it is absent the default false selects the no-love
     * strings.
     */
    public static final String APP_SAVE_CHAPTER_THREE_LOVE = "Love story";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOverrideFonts();
        setContentView(R.layout.activity_chapter_four_eclipse_dian);
        // Records the save point 43.2 for this scene; the last step overwrites it with 44.0.
        getSave(43.2f);

        finishOst();

        getInterfaceChapterFour();
        getButtonsInterface();

        if (isAd)
            initializeAd();

        // background is an inherited field and is the view the third and fourth steps fade out.
        background = findViewById(R.id.backgroundChapterFourID);
        backgroundChapterFourSecond = findViewById(R.id.backgroundChapterFourSecondID);

        loadAd();
        getBlackDesign(textChapterFour, buttonChapterFourFirst, buttonChapterFourSecond, buttonChapterFourThird, buttonChapterFourFour, buttonChapterFourFive, buttonChapterFourSix, buttonChapterFourSept, buttonChapterFourEight);
        visibleView(scrollChapterFour, radioGroupChapterFour);

        // All seven strings come from the same branch, so text and button labels never mix the two
        // story variants.
        if (save.getBoolean(APP_SAVE_CHAPTER_THREE_LOVE, false)) {
            go = getString(R.string.chapter_four_eclipse_dian_love_text_go);
            sTrue = getString(R.string.chapter_four_eclipse_dian_love_text_true);
            sFalse = getString(R.string.chapter_four_eclipse_dian_love_text_false);
            bTrue = getString(R.string.chapter_four_eclipse_dian_button_love_true);
            bFalse = getString(R.string.chapter_four_eclipse_dian_button_love_false);
            help = getString(R.string.chapter_four_eclipse_dian_love_text_help);
            noHelp = getString(R.string.chapter_four_eclipse_dian_love_text_no_help);
        } else {
            go = getString(R.string.chapter_four_eclipse_dian_no_love_text_go);
            sTrue = getString(R.string.chapter_four_eclipse_dian_no_love_text_true);
            sFalse = getString(R.string.chapter_four_eclipse_dian_no_love_text_false);
            bTrue = getString(R.string.chapter_four_eclipse_dian_button_no_love_true);
            bFalse = getString(R.string.chapter_four_eclipse_dian_button_no_love_false);
            help = getString(R.string.chapter_four_eclipse_dian_no_love_text_help);
            noHelp = getString(R.string.chapter_four_eclipse_dian_no_love_text_no_help);
        }

        // Only buttons 3 and 4 get variant labels here; they are the choice that follows the step
        // made with button 2.
        buttonChapterFourThird.setText(bTrue);
        buttonChapterFourFour.setText(bFalse);
    }

    /**
     * First tap arms the button through getChoiceButton(button) and sets isFirst; the next tap
     * shows the research text and hides button 1.
     */
    public void onChapterFourFirst(View v) {
        if (isFirst) {
            nextText(R.string.chapter_four_eclipse_dian_text_research);
            goneButton(1);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourFirst);
            isFirst = true;
        }
    }

    /**
     * On the confirming tap, the OstDream service is started only when isMusic is set, with
     * isOstDream marked first. The step then swaps the background, shows the variant "go" text and
     * replaces buttons 1 and 2 with 3 and 4.
     */
    public void onChapterFourSecond(View v) {
        if (isSecond) {
            if (isMusic) {
                isOstDream = true;
                startService(new Intent(this, OstDream.class));
            }

            getNextBackground(R.drawable.chapter_four_eclipse_first_background);
            nextText(go);
            goneButton(1);
            goneButton(2);
            visibleButton(3);
            visibleButton(4);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourSecond);
            isSecond = true;
        }
    }

    /**
     * Confirming the "true" choice reveals the second background, fades the main one from alpha 1
     * to 0 over 6000 ms, and hides the text area until the fade ends.
     */
    public void onChapterFourThird(View v) {
        if (isThird) {
            backgroundChapterFourSecond.setVisibility(View.VISIBLE);

            // The scroll view and radio group stay hidden during the fade; onFinish below shows
            // them again.
            goneView(scrollChapterFour, radioGroupChapterFour);
            ObjectAnimator.ofFloat(background, View.ALPHA, 1F, 0F)
                    .setDuration(6000)
                    .start();

            // The timer's total and interval are both 6000 ms, matching the animator, so onFinish
            // runs when the fade completes and onTick has nothing to do.
            new CountDownTimer(6000, 6000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Restyles the text and button 5 for the new background, and stores the same
                    // color string in colorButton so it matches the colors just applied.
                    textChapterFour.setBackgroundColor(Color.parseColor("#70000000"));
                    textChapterFour.setTextColor(Color.WHITE);
                    buttonChapterFourFive.setTextColor(Color.WHITE);
                    buttonChapterFourFive.setBackgroundColor(Color.parseColor("#70000000"));

                    colorButton = "#70000000";

                    nextText(sTrue);
                    visibleView(scrollChapterFour, radioGroupChapterFour);
                }
            }.start();

            // Button swaps happen at once, while the container is still hidden; the player sees
            // buttons 5 and 6 only after onFinish shows the container.
            goneButton(3);
            goneButton(4);
            visibleButton(5);
            visibleButton(6);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourThird);
            isThird = true;
        }
    }

    /**
     * Same fade sequence as the third handler; the only difference is that the text shown
     * afterwards is sFalse.
     */
    public void onChapterFourFour(View v) {
        if (isFour) {
            backgroundChapterFourSecond.setVisibility(View.VISIBLE);

            goneView(scrollChapterFour, radioGroupChapterFour);
            ObjectAnimator.ofFloat(background, View.ALPHA, 1F, 0F)
                    .setDuration(6000)
                    .start();

            new CountDownTimer(6000, 6000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    textChapterFour.setBackgroundColor(Color.parseColor("#70000000"));
                    textChapterFour.setTextColor(Color.WHITE);
                    buttonChapterFourFive.setTextColor(Color.WHITE);
                    buttonChapterFourFive.setBackgroundColor(Color.parseColor("#70000000"));

                    colorButton = "#70000000";

                    nextText(sFalse);
                    visibleView(scrollChapterFour, radioGroupChapterFour);
                }
            }.start();

            goneButton(3);
            goneButton(4);
            visibleButton(5);
            visibleButton(6);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourFour);
            isFour = true;
        }
    }

    /**
     * Buttons 5 and 6 lead to the same next step, button 7, and differ only in the help or no-help
     * text.
     */
    public void onChapterFourFive(View v) {
        if (isFive) {
            nextText(help);
            goneButton(5);
            goneButton(6);
            visibleButton(7);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourFive);
            isFive = true;
        }
    }

    public void onChapterFourSix(View v) {
        if (isSix) {
            nextText(noHelp);
            goneButton(5);
            goneButton(6);
            visibleButton(7);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourSix);
            isSix = true;
        }
    }

    /**
     * Hides the interface, saves 44.0, then hands ChapterFourCaveAlin to getAd to move to the next
     * scene.
     */
    public void onChapterFourSept(View v) {
        if (isSept) {
            goneView(scrollChapterFour, radioGroupChapterFour);
            getSave(44.0f);
            getAd(ChapterFourCaveAlin.class);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourSept);
            isSept = true;
        }
    }

    /**
     * Only toggles the arm state; a confirmed tap runs getChoiceButton() and no story step.
     */
    public void onChapterFourEight(View v) {
        if (isEight) {
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourEight);
            isEight = true;
        }
    }
}
