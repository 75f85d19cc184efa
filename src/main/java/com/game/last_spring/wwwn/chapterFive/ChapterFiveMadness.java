/*
 * Runs a forest scene where a father memory, an optional glove and a madness check lead to the
 * settlement and then to ChapterFiveGameThird. Each handler needs two taps, a select and then an
 * action. Buttons 3 and 4 are relabelled and reused in three stages, chosen by isFather, then
 * isMadness, then a final discovery-or-agreement stage. Button 5 checks madness: below 50 it goes
 * straight to button 6. At 50 or more it runs the mother-or-ignore choice, then discovery or
 * agreement, and then a second button 5 tap before button 6. Buttons 6, 7 and 8 follow in a fixed
 * chain, and button 8 leaves.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstMystic;

public class ChapterFiveMadness extends GameActivityFive {
    /**
     * isGloveMain means the glove is available from save data, and isGlove means it was already
     * taken. isFather, isMadness and isMadnessNext pick the current meaning of buttons 3, 4 and 5.
     */
    private boolean isFather, isGlove, isGloveMain, isMadness, isMadnessNext;

    //Сохранения
    private String APP_SAVE_CHAPTER_FIVE_GLOVE = "Glove";
    private String APP_SAVE_CHAPTER_FOUR_ENERGY_BLOCK = "Energy block";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_madness);
        getDefaultStyle(R.drawable.prologue_down_forest_background);
        if(isMusic){
            isOstMystic = true;

            startService(new Intent(this, OstMystic.class));
        }

        // Button 2 (glove) appears only when both saved flags are true. isGloveMain lets the
        // father branches show it again after they hide it.
        if(save.getBoolean(APP_SAVE_CHAPTER_FIVE_GLOVE, false)){
            if(save.getBoolean(APP_SAVE_CHAPTER_FOUR_ENERGY_BLOCK, false)){
                buttonChapterFiveSecond.setVisibility(View.VISIBLE);
                isGloveMain = true;
            }
        }


        visibleView(scrollChapterFive, radioGroupChapterFive);
    }

    public void onChapterFiveFirst(View view) {
        if(isFirst){
            // Hides buttons 1, 2 and 5 and turns buttons 3 and 4 into continue or stop for the
            // father text.
            nextText(R.string.madness_text_father);
            goneButton(1);
            goneButton(2);
            goneButton(5);
            buttonChapterFiveThird.setText(R.string.madness_button_father_next);
            buttonChapterFiveFour.setText(R.string.madness_button_father_stop);
            visibleButton(3);
            visibleButton(4);
            isFather = true;
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveFirst);
            isFirst = true;
        }
    }

    public void onChapterFiveSecond(View view) {
        if(isSecond){
            nextText(R.string.madness_text_glove);
            goneButton(2);
            isGlove = true;
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveSecond);
            isSecond = true;
        }
    }

    public void onChapterFiveThird(View view) {
        if(isThird){
            if(isFather){
                nextText(R.string.madness_text_father_next);
                goneButton(3);
                goneButton(4);
                // The glove comes back only if it is available and not yet taken.
                if(!isGlove && isGloveMain){
                    visibleButton(2);
                }
                visibleButton(5);
                isFather = false;
            }else if(isMadness){
                nextText(R.string.madness_text_mather);
                nextTextThird(R.string.madness_button_discovery);
                nextTextFour(R.string.madness_button_agreement);
                isMadness = false;
            } else{
                // Final stage: hides buttons 3 and 4 and sets isMadnessNext, so button 5's next
                // tap continues the madness path.
                nextText(R.string.madness_text_discovery);
                goneButton(3);
                goneButton(4);
                buttonChapterFiveFive.setText(R.string.madness_button_madness_next);
                visibleButton(5);
                isMadnessNext = true;
            }
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveThird);
            isThird = true;
        }
    }

    public void onChapterFiveFour(View view) {
        if(isFour){
            // Stopping the father text restores the same buttons as continuing does, but shows no
            // new text.
            if(isFather){
                goneButton(3);
                goneButton(4);
                if(!isGlove && isGloveMain){
                    visibleButton(2);
                }
                visibleButton(5);
                isFather = false;
            }else if(isMadness){
                // Ignoring the mother shows a different text, then reaches the same
                // discovery-or-agreement choice as the mother branch.
                nextText(R.string.madness_text_ignore);
                nextTextThird(R.string.madness_button_discovery);
                nextTextFour(R.string.madness_button_agreement);
                isMadness = false;
            } else{
                nextText(R.string.madness_text_agreement);
                goneButton(3);
                goneButton(4);
                buttonChapterFiveFive.setText(R.string.madness_button_madness_next);
                visibleButton(5);
                isMadnessNext = true;
            }
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveFour);
            isFour = true;
        }
    }

    public void onChapterFiveFive(View view) {
        if(isFive){
            // After discovery or agreement, one more tap shows the closing madness text and offers
            // button 6.
            if(isMadnessNext){
                nextText(R.string.madness_text_madness_next);
                goneButton(5);
                visibleButton(6);
                isMadnessNext = false;
            } else if(madness < 50){
                nextText(R.string.madness_text_next);
                goneButton(5);
                goneButton(1);
                goneButton(2);
                visibleButton(6);
            }else{
                nextText(R.string.madness_text_madness);
                goneButton(1);
                goneButton(2);
                goneButton(5);
                buttonChapterFiveThird.setText(R.string.madness_button_mather);
                buttonChapterFiveFour.setText(R.string.madness_button_ignore);
                visibleButton(3);
                visibleButton(4);
                isMadness = true;
            }
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveFive);
            isFive = true;
        }
    }

    public void onChapterFiveSix(View view) {
        if(isSix){
            // Shows the settlement text and passes on to button 7.
            nextText(R.string.madness_text_settlement);
            goneButton(6);
            visibleButton(7);
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveSix);
            isSix = true;
        }
    }

    public void onChapterFiveSept(View view) {
        if(isSept){
            // Shows the hiding text and offers button 8, the exit.
            nextText(R.string.madness_text_hide);
            goneButton(7);
            visibleButton(8);
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveSept);
            isSept = true;
        }
    }

    public void onChapterFiveEight(View view) {
        if(isEight){
            getSave(73);
            // Leaves for ChapterFiveGameThird. getSave runs before the scene change, as in the
            // house exits.
            getNextScene(ChapterFiveGameThird.class);
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveEight);
            isEight = true;
        }
    }
}
