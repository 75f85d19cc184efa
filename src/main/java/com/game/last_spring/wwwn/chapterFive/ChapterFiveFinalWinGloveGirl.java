/*
 * Runs the glove-girl dialogue of the won chapter-five finale, then saves which ending text to
 * show. Handlers act only on a second tap, after the first tap has called getChoiceButton with
 * that button and set its flag. The isStart flag splits the scene into three rounds. The opening
 * run uses buttons 1 to 4. The question round starts when isStart turns false and relabels buttons
 * 1 to 6. The closing round starts when button 6 sets isStart true again and offers buttons 6, 7
 * and 8. Buttons 7 and 8 store a tell or forget text by madness and open ChapterFiveFinalMain.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstFlashback;

public class ChapterFiveFinalWinGloveGirl extends GameActivityFive {

    /**
     * True in the opening and closing rounds; false only between a second tap on button 3 or 4 and
     * the stop answer on button 6.
     */
    private boolean isStart;
    /**
     * Same key ChapterFiveFinalMain reads; changing it here alone would leave that screen on its
     * fallback text.
     */
    private String APP_SAVE_CHAPTER_FIVE_FINALE_TEXT = "Chapter five finale text";//end

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_final_win_glove_girl);
        if(isMusic) {
            isOstFlashback = true;
            startService(new Intent(this, OstFlashback.class));
        }

        getDefaultStyle(R.drawable.chapter_five_finale_background);

        isStart = true;

        visibleView(scrollChapterFive, radioGroupChapterFive);
    }

    /**
     * In the opening run this reveals button 2; in the question round it shows the answer and
     * hides itself so each question is asked once.
     */
    public void onChapterFiveFirst(View view) {

        if (isFirst) {

            if (isStart) {

                nextText(R.string.final_win_glove_girl_text_next);

                goneButton(1);

                visibleButton(2);

            } else {

                nextText(R.string.final_win_glove_girl_text_whu);

                goneButton(1);
            }

            getChoiceButton();
        } else {

            getChoiceButton(buttonChapterFiveFirst);
            isFirst = true;
        }
    }

    /**
     * Unlike the failed finale there is no father branch: the opening run always shows the inside
     * text and then offers buttons 3 and 4.
     */
    public void onChapterFiveSecond(View view) {

        if (isSecond) {

            if (isStart) {

                nextText(R.string.final_win_glove_girl_text_inside);

                goneButton(2);

                visibleButton(3);

                visibleButton(4);
            } else {

                nextText(R.string.final_win_glove_girl_text_experiment);

                goneButton(2);
            }

            getChoiceButton();
        } else {

            getChoiceButton(buttonChapterFiveSecond);
            isSecond = true;
        }
    }

    /**
     * In the opening run buttons 3 and 4 behave the same way: they relabel all six buttons for the
     * question round, show 1, 2, 5 and 6, and clear isStart.
     */
    public void onChapterFiveThird(View view) {

        if (isThird) {

            if (isStart) {

                nextText(R.string.final_win_glove_girl_text_kolya);

                buttonChapterFiveFirst.setText(R.string.final_win_glove_girl_button_experiment);
                buttonChapterFiveSecond.setText(R.string.final_win_glove_girl_button_whu);
                nextTextThird(R.string.final_win_glove_girl_button_strange);
                nextTextFour(R.string.final_win_glove_girl_button_us);
                buttonChapterFiveFive.setText(R.string.final_win_glove_girl_button_valley);
                buttonChapterFiveSix.setText(R.string.final_win_glove_girl_button_stop);

                visibleButton(1);
                visibleButton(2);
                visibleButton(5);
                visibleButton(6);

                isStart = false;

            } else {

                nextText(R.string.final_win_glove_girl_text_strange);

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

            if (isStart) {

                nextText(R.string.final_win_glove_girl_text_answers);

                buttonChapterFiveFirst.setText(R.string.final_win_glove_girl_button_experiment);
                buttonChapterFiveSecond.setText(R.string.final_win_glove_girl_button_whu);
                nextTextThird(R.string.final_win_glove_girl_button_strange);
                nextTextFour(R.string.final_win_glove_girl_button_us);
                buttonChapterFiveFive.setText(R.string.final_win_glove_girl_button_valley);
                buttonChapterFiveSix.setText(R.string.final_win_glove_girl_button_stop);

                visibleButton(1);
                visibleButton(2);
                visibleButton(5);
                visibleButton(6);

                isStart = false;

            } else {

                nextText(R.string.final_win_glove_girl_text_us);

                goneButton(4);
            }

            getChoiceButton();
        } else {

            getChoiceButton(buttonChapterFiveFour);
            isFour = true;
        }
    }

    /**
     * Button 5 only has a role in the question round; in the other rounds a second tap just calls
     * getChoiceButton().
     */
    public void onChapterFiveFive(View view) {

        if (isFive) {

            if (!isStart) {

                nextText(R.string.final_win_glove_girl_text_valley);

                goneButton(5);
            }

            getChoiceButton();
        } else {

            getChoiceButton(buttonChapterFiveFive);
            isFive = true;
        }
    }

    /**
     * The isStart branch serves the closing round, where button 6 has been relabelled for the girl
     * and tapping it shows her text, then hides the button.
     */
    public void onChapterFiveSix(View view) {

        if (isSix) {

            if (isStart) {

                nextText(R.string.final_win_glove_girl_text_girl);

                goneButton(6);

            } else {

                nextText(R.string.final_win_glove_girl_text_stop);

                // Button 6 is always relabelled here, so it stays as a third choice next to 7 and
                // 8.
                nextTextSix(R.string.final_win_glove_girl_button_girl);

                goneButton(1);
                goneButton(2);
                goneButton(3);
                goneButton(4);
                goneButton(5);

                visibleButton(7);
                visibleButton(8);

                // Back to true so the next tap on button 6 takes the girl branch instead of
                // repeating the stop answer.
                isStart = true;
            }

            getChoiceButton();
        } else {

            getChoiceButton(buttonChapterFiveSix);
            isSix = true;
        }
    }

    /**
     * Hides buttons 6 to 8 before leaving so no second ending can be chosen, then commits the text
     * before opening the next screen that reads it.
     */
    public void onChapterFiveSept(View view) {

        if(isSept) {

            goneButton(6);
            goneButton(7);
            goneButton(8);

            // Strict threshold: madness 49 stores the plain tell text, and 50 or more stores the
            // madness variant.
            if (madness < 50) {

                editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_win_glove_girl_text_tell));
            } else {

                editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_win_glove_girl_text_tell_madness));
            }

            editor.apply();

            getSave(59f);

            getNextScene(ChapterFiveFinalMain.class);
            getChoiceButton();
        }else{

            getChoiceButton(buttonChapterFiveSept);
            isSept = true;
        }
    }

    /**
     * Mirrors button 7 with the forget texts, which ChapterFiveFinalMain pairs with the girl
     * background.
     */
    public void onChapterFiveEight(View view) {

        if (isEight) {

            goneButton(6);
            goneButton(7);
            goneButton(8);

            if (madness < 50) {

                editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_win_glove_girl_text_forget));
            } else {

                editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_win_glove_girl_text_forget_madness));
            }

            editor.apply();

            getSave(59f);

            getNextScene(ChapterFiveFinalMain.class);
            getChoiceButton();
        } else {

            getChoiceButton(buttonChapterFiveEight);
            isEight = true;
        }
    }
}
