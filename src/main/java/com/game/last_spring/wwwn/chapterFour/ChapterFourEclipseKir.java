/*
 * Runs the other branch of the same chapter-four eclipse scene. It has the same button path and
 * the same two-tap confirm pattern as the sibling activity, but every text comes straight from
 * fixed resource ids with no saved-flag variant. Buttons 3 and 4 share a six-second fade of the
 * main background before their text appears. Button 7 saves 44.0 and moves on to
 * ChapterFourCaveAlin, the same destination as the sibling branch.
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

public class ChapterFourEclipseKir extends GameActivityFour {
    ImageView backgroundChapterFourSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOverrideFonts();
        setContentView(R.layout.activity_chapter_four_eclipse_kir);
        // Save point 43.1 marks this branch; leaving the scene overwrites it with 44.0.
        getSave(43.1f);

        finishOst();

        getInterfaceChapterFour();
        getButtonsInterface();

        // Here loadAd runs before the isAd check and before the background views are looked up.
        loadAd();
        if (isAd) {
            initializeAd();
        }

        background = findViewById(R.id.backgroundChapterFourID);
        backgroundChapterFourSecond = findViewById(R.id.backgroundChapterFourSecondID);

        // Applies the dark styling to the text and all eight buttons before the choice container
        // is made visible.
        getBlackDesign(textChapterFour, buttonChapterFourFirst, buttonChapterFourSecond, buttonChapterFourThird, buttonChapterFourFour, buttonChapterFourFive, buttonChapterFourSix, buttonChapterFourSept, buttonChapterFourEight);
        visibleView(scrollChapterFour, radioGroupChapterFour);
    }

    /**
     * First tap arms button 1 through getChoiceButton(button) and sets isFirst; a later tap shows
     * the research text and hides button 1.
     */
    public void onChapterFourFirst(View v) {
        if (isFirst) {
            nextText(R.string.chapter_four_eclipse_kir_text_research);
            goneButton(1);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourFirst);
            isFirst = true;
        }
    }

    /**
     * Starts the OstDream service only when isMusic is set, then swaps the background and replaces
     * buttons 1 and 2 with 3 and 4.
     */
    public void onChapterFourSecond(View v) {
        if (isSecond) {
            if (isMusic) {
                isOstDream = true;
                startService(new Intent(this, OstDream.class));
            }

            getNextBackground(R.drawable.chapter_four_eclipse_first_background);
            nextText(R.string.chapter_four_eclipse_kir_text_go);
            goneButton(2);
            goneButton(1);
            visibleButton(3);
            visibleButton(4);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourSecond);
            isSecond = true;
        }
    }

    /**
     * Reveals the second background and fades the main one from alpha 1 to 0 over 6000 ms while
     * the text area is hidden.
     */
    public void onChapterFourThird(View v) {
        if (isThird) {
            backgroundChapterFourSecond.setVisibility(View.VISIBLE);

            goneView(scrollChapterFour, radioGroupChapterFour);
            ObjectAnimator.ofFloat(background, View.ALPHA, 1F, 0F)
                    .setDuration(6000)
                    .start();

            // Matches the animator's 6000 ms, so onFinish runs as the fade ends; with the interval
            // equal to the total, onTick is left empty.
            new CountDownTimer(6000, 6000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Restyles the text and button 5 for the faded scene, and keeps colorButton
                    // equal to the color applied here.
                    textChapterFour.setBackgroundColor(Color.parseColor("#70000000"));
                    textChapterFour.setTextColor(Color.WHITE);
                    buttonChapterFourFive.setTextColor(Color.WHITE);
                    buttonChapterFourFive.setBackgroundColor(Color.parseColor("#70000000"));

                    colorButton = "#70000000";

                    // Button 3 leads to the no_ha text, and button 4 below leads to the ha text.
                    nextText(R.string.chapter_four_eclipse_kir_text_no_ha);
                    visibleView(scrollChapterFour, radioGroupChapterFour);
                }
            }.start();

            // Buttons 5 and 6 are made visible now, but the player sees them only after onFinish
            // shows the container again.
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

                    nextText(R.string.chapter_four_eclipse_kir_text_ha);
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
     * Drink and no-drink differ only in text; both hide buttons 5 and 6 and show button 7.
     */
    public void onChapterFourFive(View v) {
        if (isFive) {
            nextText(R.string.chapter_four_eclipse_kir_text_drink);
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
            nextText(R.string.chapter_four_eclipse_kir_text_no_drink);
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
     * Hides the interface, saves 44.0, then passes ChapterFourCaveAlin to getAd to leave the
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
     * Toggles the arm state only; the confirmed tap runs getChoiceButton() and advances nothing.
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
