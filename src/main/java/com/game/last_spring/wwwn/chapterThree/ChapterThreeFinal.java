/*
 * Runs the closing scene of chapter three. The opening text depends on the saved cup flag. A chain
 * of two-tap choices then decides how the friendship with Kir and Dian ends and writes that
 * outcome under the friends key. isStart and isNext track the step for button 1, while the respect
 * values, editor, save and button helpers come from GameActivityThree. Button 6 reveals an exit
 * layout whose two handlers go on to chapter four or back to the main menu.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.chapterFour.ChapterFourStart;
import com.game.last_spring.wwwn.mainMenu.MainActivity;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.oblarel.gameprealpha.OstRoad;

public class ChapterThreeFinal extends GameActivityThree {

    /**
     * Boolean key read once in onCreate; when it is absent it counts as false and the no-cup text
     * is chosen.
     */
    public String APP_SAVE_CUP = "Cup";
    /**
     * Int key written here: 1 on the Kir outcomes, 2 on the Dian outcomes, 0 when neither respect
     * value passes.
     */
    public String APP_SAVE_CHAPTER_THREE_FRIENDS = "Friends";

    /**
     * True from onCreate until the first confirmed tap on button 1, after which isNext takes over
     * for that button.
     */
    private boolean isStart;
    private boolean isNext;

    private LinearLayout linearChapterThreeFinal;
    private RelativeLayout layoutChapterThreeFinal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_final);

        finishOst();
        if (isMusic) {
            isOstRoad = true;
            startService(new Intent(ChapterThreeFinal.this, OstRoad.class));
        }

        loadAd();

        getSave(30.81f);

        getInterfaceChapterThree();
        getButtonsInterface();

        isStart = true;
        linearChapterThreeFinal = (LinearLayout) findViewById(R.id.linearChapterThreeFinalID);

        textChapterThree.setBackgroundColor(Color.parseColor("#70000000"));
        colorChoice = "#607e9e7f";
        colorButton = "#90303030";

        layoutChapterThreeFinal = (RelativeLayout) findViewById(R.id.layoutChapterThreeFinalID);

        // Both texts use the same start template and differ only in the fragment inserted for the
        // cup flag.
        if (save.getBoolean(APP_SAVE_CUP, false)) {
            textChapterThree.setText(getString(R.string.chapter_three_final_text_start, getString(R.string.chapter_three_final_text_cup)));
        } else {
            textChapterThree.setText(getString(R.string.chapter_three_final_text_start, getString(R.string.chapter_three_final_text_no_cup)));
        }

        getBlackDesign(buttonChapterThreeFirst, buttonChapterThreeSecond, buttonChapterThreeThird, buttonChapterThreeFour, buttonChapterThreeFive, buttonChapterThreeSix, textChapterThree);
        visibleView(scrollChapterThree, radioGroupChapterThree);
    }

    public void onChapterThreeFirst (View view) {
        // The first tap only marks the button through getChoiceButton(button) and sets isFirst;
        // the branch below runs on a later tap while isFirst is set.
        if (isFirst) {

            if (isStart) {

                nextText(R.string.chapter_three_final_text_friends);

                goneButton(2);
                nextTextFirst(R.string.chapter_three_final_button_friends_second);

                isStart = false;
                isNext = true;

            } else if (isNext) {

                // Thresholds are strict, so 66 fails. With Kir 70 and Dian 50 the Kir branch
                // stores 1. With both above 66 nothing is stored yet; buttons 3 and 4 let the
                // player pick Dian (2) or Kir (1).
                if (respectKirChapterThree > 66 && respectDianChapterThree > 66) {

                    nextText(R.string.chapter_three_final_text_friends_good);

                    goneButton(1);

                    getWings(true);

                    visibleButton(3);
                    visibleButton(4);

                } else if (respectDianChapterThree > 66) {

                    nextText(R.string.chapter_three_final_text_friends_dian);

                    editor.putInt(APP_SAVE_CHAPTER_THREE_FRIENDS, 2);

                    getWings(true);

                    goneButton(1);
                    visibleButton(5);

                } else if (respectKirChapterThree > 66) {

                    nextText(R.string.chapter_three_final_text_friends_kir);

                    editor.putInt(APP_SAVE_CHAPTER_THREE_FRIENDS, 1);

                    getWings(true);

                    goneButton(1);
                    visibleButton(5);

                } else {

                    // Neither value is above 66, so 0 is stored and the dialogue skips straight to
                    // button 6.
                    nextText(R.string.chapter_three_final_text_friends_fail);

                    editor.putInt(APP_SAVE_CHAPTER_THREE_FRIENDS, 0);

                    getWings(false);

                    goneButton(1);
                    visibleButton(6);

                }

            }

            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterThreeFirst);
            isFirst = true;
        }
    }

    public void onChapterThreeSecond (View view) {
        if (isSecond) {

            if (isStart) {

                // Going alone hides both starting choices and jumps to button 6 without writing
                // the friends key in this class.
                nextText(R.string.chapter_three_final_text_alone);

                goneButton(1);
                goneButton(2);

                getOwl();

                visibleButton(6);

            }

            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterThreeSecond);
            isSecond = true;
        }
    }

    public void onChapterThreeThird (View view) {
        if (isThird) {

            nextText(R.string.chapter_three_final_text_friends_good_dian);

            // Picking Dian from the both-friends case stores 2, the same as the Dian-only branch,
            // and continues to button 5.
            editor.putInt(APP_SAVE_CHAPTER_THREE_FRIENDS, 2);

            getOwl();

            goneButton(3);
            goneButton(4);
            visibleButton(5);

            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterThreeThird);
            isThird = true;
        }
    }

    public void onChapterThreeFour (View view) {
        if (isFour) {

            nextText(R.string.chapter_three_final_text_friends_good_kir);

            editor.putInt(APP_SAVE_CHAPTER_THREE_FRIENDS, 1);

            goneButton(3);

            getOwl();

            goneButton(4);
            visibleButton(5);

            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterThreeFour);
            isFour = true;
        }
    }

    public void onChapterThreeFive (View view) {
        if (isFive) {

            // Button 5 is shown only by the outcomes that stored 1 or 2, and it leads on to button
            // 6.
            nextText(R.string.chapter_three_final_text_friends_toast);

            goneButton(5);

            visibleButton(6);

            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterThreeFive);
            isFive = true;
        }
    }

    public void onChapterThreeSix (View view) {
        if (isSix) {

            getAchievement(R.string.achievement_17, R.drawable.a19, APP_ACHIEVEMENT_19);

            buttonChapterThreeSix.setVisibility(View.GONE);

            // Hiding button 6 and showing the exit layout ends the dialogue and leaves the two
            // exit handlers as the way out.
            visibleView(layoutChapterThreeFinal);

            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterThreeSix);
            isSix = true;
        }
    }

    public void onChapterThreeExitTrue (View view) {
        // Both exits hide the final layout, call getSave(40.0f) and stop the soundtrack before
        // changing screens. They differ only in the target: chapter four through getAd here, and
        // the main menu through getNextScene below.
        goneView(linearChapterThreeFinal);

        getSave(40.0f);
        finishOst();

        getAd(ChapterFourStart.class);
    }

    public void onChapterThreeExitFalse (View view) {
        goneView(linearChapterThreeFinal);

        getSave(40.0f);
        finishOst();

        getNextScene(MainActivity.class);
    }

}
