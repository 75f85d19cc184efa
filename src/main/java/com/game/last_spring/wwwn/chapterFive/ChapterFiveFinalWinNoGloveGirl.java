/*
 * Runs a dialogue scene as a small state machine over eight choice buttons and the isStart flag.
 * Every handler follows the same two-tap pattern. A tap while its isFirst to isEight flag is clear
 * only passes the button to getChoiceButton and sets the flag. A tap while the flag is set plays
 * the story step and then calls getChoiceButton() with no argument. isStart separates the opening
 * exchange from a round of six relabelled questions; button 6 closes that round and reveals
 * buttons 7 and 8, each of which stores a closing text chosen by madness and moves on to
 * ChapterFiveFinalMain.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstFlashback;

public class ChapterFiveFinalWinNoGloveGirl extends GameActivityFive {

    /**
     * True for the opening exchange and again after button 6 closes the question round; false
     * while the round is open. Handlers read it to choose which text a button plays.
     */
    private boolean isStart;

    /**
     * Preference key for the closing text; onChapterFiveSept and onChapterFiveEight both write
     * this one key, each with its own text.
     */
    private final String APP_SAVE_CHAPTER_FIVE_FINALE_TEXT = "Chapter five finale text";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_win_no_glove_girl);

        // Music starts only when isMusic is set, and the inherited isOstFlashback flag is raised
        // in the same step as the OstFlashback service starts.
        if (isMusic) {
            isOstFlashback = true;
            startService(new Intent(this, OstFlashback.class));
        }

        getDefaultStyle(R.drawable.chapter_five_finale_background);

        isStart = true;

        visibleView(scrollChapterFive, radioGroupChapterFive);
    }


    /**
     * Acts only once isStart is false, inside the question round; with isStart true the story step
     * is empty and the tap just ends with getChoiceButton().
     */
    public void onChapterFiveFirst(View view) {

        if (isFirst) {

            if (!isStart) {
                nextText(R.string.final_win_no_glove_girl_text_whu);
                goneButton(1);
            }

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFirst);
            isFirst = true;
        }
    }

    public void onChapterFiveSecond(View view) {

        if (isSecond) {

            // The opening step hides button 2 and reveals buttons 3 and 4, the two ways into the
            // question round; inside the round it only plays its answer and hides itself.
            if (isStart) {
                nextText(R.string.final_win_no_glove_girl_text_next);

                goneButton(2);
                visibleButton(3);
                visibleButton(4);

            } else {
                nextText(R.string.final_win_no_glove_girl_text_experiment);
                goneButton(2);
            }

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSecond);
            isSecond = true;
        }
    }

    public void onChapterFiveThird(View view) {

        if (isThird) {

            // Entering the round from here or from onChapterFiveFour gives buttons 1 to 6 the same
            // labels and shows 1, 2, 5 and 6. Clearing isStart is what switches every handler to
            // its round branch, and only the text played differs.
            if (isStart) {
                nextText(R.string.final_win_no_glove_girl_text_kolya);

                buttonChapterFiveFirst.setText(R.string.final_win_no_glove_girl_button_experiment);
                buttonChapterFiveSecond.setText(R.string.final_win_no_glove_girl_button_whu);
                nextTextThird(R.string.final_win_no_glove_girl_button_strange);
                nextTextFour(R.string.final_win_no_glove_girl_button_us);
                buttonChapterFiveFive.setText(R.string.final_win_no_glove_girl_button_valley);
                buttonChapterFiveSix.setText(R.string.final_win_no_glove_girl_button_stop);

                visibleButton(1);
                visibleButton(2);
                visibleButton(5);
                visibleButton(6);

                isStart = false;
            } else {
                nextText(R.string.final_win_no_glove_girl_text_strange);
                goneButton(3);
            }

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveThird);
            isThird = true;
        }
    }

    public void onChapterFiveFour(View view) {

        if (isFour) {

            // Second entry into the round: the block below must match onChapterFiveThird, or the
            // round would look different depending on which of the two was picked.
            if (isStart) {
                nextText(R.string.final_win_no_glove_girl_text_answers);

                buttonChapterFiveFirst.setText(R.string.final_win_no_glove_girl_button_experiment);
                buttonChapterFiveSecond.setText(R.string.final_win_no_glove_girl_button_whu);
                nextTextThird(R.string.final_win_no_glove_girl_button_strange);
                nextTextFour(R.string.final_win_no_glove_girl_button_us);
                buttonChapterFiveFive.setText(R.string.final_win_no_glove_girl_button_valley);
                buttonChapterFiveSix.setText(R.string.final_win_no_glove_girl_button_stop);

                visibleButton(1);
                visibleButton(2);
                visibleButton(5);
                visibleButton(6);

                isStart = false;
            } else {
                nextText(R.string.final_win_no_glove_girl_text_us);
                goneButton(4);
            }

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFour);
            isFour = true;
        }
    }

    public void onChapterFiveFive(View view) {

        if (isFive) {

            if (!isStart) {
                nextText(R.string.final_win_no_glove_girl_text_valley);
                goneButton(5);
            }

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFive);
            isFive = true;
        }
    }

    public void onChapterFiveSix(View view) {

        if (isSix) {

            // Button 6 plays two roles: inside the round it closes the round, and otherwise it
            // plays the girl text and hides itself. Example: after the stop step isStart is true
            // again and button 6 carries the girl label, so its next tap takes this first branch
            // instead of repeating the stop step.
            if (isStart) {
                nextText(R.string.final_win_no_glove_girl_text_girl);
                goneButton(6);
            } else {
                nextText(R.string.final_win_no_glove_girl_text_stop);
                nextTextSix(R.string.final_win_no_glove_girl_button_girl);

                goneButton(1);
                goneButton(2);
                goneButton(3);
                goneButton(4);
                goneButton(5);

                visibleButton(7);
                visibleButton(8);

                isStart = true;
            }

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSix);
            isSix = true;
        }
    }

    public void onChapterFiveSept(View view) {

        if (isSept) {

            goneButton(6);
            goneButton(7);
            goneButton(8);

            // Strict threshold: madness 49 stores the plain tell text, and madness 50 or more
            // stores the madness variant.
            if (madness < 50) {
                editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_win_no_glove_girl_text_tell));
            } else {
                editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_win_no_glove_girl_text_tell_madness));
            }

            // The stored text is applied before getSave(59.0F) and the move to
            // ChapterFiveFinalMain.
            editor.apply();

            getSave(59.0F);

            getNextScene(ChapterFiveFinalMain.class);

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSept);
            isSept = true;
        }
    }


    /**
     * Same exit as onChapterFiveSept, with the same key, threshold and save value, but it stores
     * the forget texts instead of the tell texts.
     */
    public void onChapterFiveEight(View view) {

        if (isEight) {

            goneButton(6);
            goneButton(7);
            goneButton(8);

            if (madness < 50) {
                editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_win_no_glove_girl_text_forget));
            } else {
                editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_win_no_glove_girl_text_forget_madness));
            }

            editor.apply();

            getSave(59.0F);

            getNextScene(ChapterFiveFinalMain.class);

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveEight);
            isEight = true;
        }
    }
}
