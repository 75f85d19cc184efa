/*
 * Plays a flashback dialogue driven by eight choice buttons and three flags, each handler using
 * the chapter's two-tap pattern around getChoiceButton. The opening answer on button 1 or 2
 * decides isArmor, which later picks between armor and noble variants of several texts. From
 * button 3 the path either enters an optional question round on button 4, which clears isStart and
 * relabels buttons 1 to 6, or skips it on button 5. Both paths meet at button 6, then 7 and 8,
 * after which button 1 becomes an exit that saves and opens ChapterFiveMadness.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstFlashback;

public class ChapterFiveFlashback extends GameActivityFive {

    /**
     * Set only by the armor answer on button 1 in the opening; the noble answer on button 2 leaves
     * it false. Buttons 5, 6 and 7 read it to pick text variants.
     */
    private boolean isArmor;
    /**
     * Set by onChapterFiveEight at the end; it makes button 1 act as the exit instead of a
     * dialogue answer.
     */
    private boolean isFinish;
    /**
     * True in the opening and again after button 6 closes the question round; false only inside
     * that round.
     */
    private boolean isStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_flashback);

        finishOst();

        if (isMusic) {
            isOstFlashback = true;
            startService(new Intent(this, OstFlashback.class));
        }

        getDefaultStyle(R.drawable.chapter_five_flashback_background);

        isStart = true;

        visibleView(radioGroupChapterFive, scrollChapterFive);
    }

    public void onChapterFiveFirst(View view) {

        if (isFirst) {

            // isFinish is tested before isStart because, once button 1 is relabelled as exit,
            // isStart is true again and the opening branch would otherwise replay the armor text.
            if (isFinish) {
                getSave(76.0F);
                getNextScene(ChapterFiveMadness.class);
            } else {
                if (isStart) {
                    nextText(R.string.flashback_text_armor);

                    goneButton(1);
                    goneButton(2);
                    visibleButton(3);

                    isArmor = true;
                } else {
                    nextText(R.string.flashback_text_no);

                    goneButton(1);
                    goneButton(2);
                    visibleButton(3);
                    visibleButton(4);
                    visibleButton(5);
                    visibleButton(6);
                }
            }

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFirst);
            isFirst = true;
        }
    }

    public void onChapterFiveSecond(View view) {

        if (isSecond) {
            if (isStart) {
                nextText(R.string.flashback_text_noble);

                goneButton(1);
                goneButton(2);
                visibleButton(3);

            } else {
                nextText(R.string.flashback_text_yes);

                goneButton(1);
                goneButton(2);
                visibleButton(3);
                visibleButton(4);
                visibleButton(5);
                visibleButton(6);
            }

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSecond);
            isSecond = true;
        }
    }

    public void onChapterFiveThird(View view) {

        if (isThird) {
            // In the opening it reveals buttons 4 and 5, the choice between entering the round and
            // skipping it.
            if (isStart) {
                nextText(R.string.flashback_text_next);

                goneButton(3);
                visibleButton(4);
                visibleButton(5);
            } else {
                nextText(R.string.flashback_text_know);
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

            // Entering the round relabels buttons 1 to 6. Buttons 4 and 5 are also hidden directly
            // with setVisibility, so they stay out of view until button 1 or 2 is answered.
            if (isStart) {
                nextText(R.string.flashback_text_ambassadress);

                buttonChapterFiveFirst.setText(R.string.flashback_button_no);
                buttonChapterFiveSecond.setText(R.string.flashback_button_yes);
                buttonChapterFiveThird.setText(R.string.flashback_button_know);
                buttonChapterFiveFour.setText(R.string.flashback_button_name);
                buttonChapterFiveFour.setVisibility(View.GONE);
                buttonChapterFiveFive.setText(R.string.flashback_button_country);
                buttonChapterFiveFive.setVisibility(View.GONE);
                buttonChapterFiveSix.setText(R.string.flashback_button_bay);

                visibleButton(1);
                visibleButton(2);

                isStart = false;
            } else {
                nextText(R.string.flashback_text_name);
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
            // Skipping the round keeps isStart true, so the path goes straight on to button 6.
            // Example: with armor chosen first, button 5 plays the armor variant, hides 4 and 5
            // and shows 6.
            if (isStart) {

                if (isArmor) {
                    nextText(R.string.flashback_text_no_ambassadress_armor);
                } else {
                    nextText(R.string.flashback_text_no_ambassadress_noble);
                }

                goneButton(4);
                goneButton(5);
                visibleButton(6);
            } else {
                nextText(R.string.flashback_text_country);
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

            // On the round path button 6 is reached twice: first to close the round in the else
            // branch, then, with isStart restored and its label changed to wait, to play the wait
            // text and show button 7.
            if (isStart) {
                nextText(R.string.flashback_text_wait);

                goneButton(6);
                visibleButton(7);
            } else {
                if (isArmor) {
                    nextText(R.string.flashback_text_bay_armor);
                } else {
                    nextText(R.string.flashback_text_bay_noble);
                }

                goneButton(3);
                goneButton(4);
                goneButton(5);
                nextTextSix(R.string.flashback_button_wait);

                // Setting isStart back to true merges the round path with the skip path for
                // buttons 6, 7, 8 and the exit.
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

            if (isStart) {
                if (isArmor) {
                    nextText(R.string.flashback_text_final_armor);
                } else {
                    nextText(R.string.flashback_text_final_noble);
                }

                goneButton(7);
                visibleButton(8);
            }

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSept);
            isSept = true;
        }
    }

    public void onChapterFiveEight(View view) {

        if (isEight) {
            // Relabels button 1 as exit and sets isFinish, so the next tap on button 1 that
            // reaches its story step leaves the scene instead of answering.
            if (isStart) {
                nextText(R.string.flashback_text_final_back);
                goneButton(8);
                buttonChapterFiveFirst.setText(R.string.flashback_button_exit);
                visibleButton(1);

                isFinish = true;
            }

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveEight);
            isEight = true;
        }
    }
}
