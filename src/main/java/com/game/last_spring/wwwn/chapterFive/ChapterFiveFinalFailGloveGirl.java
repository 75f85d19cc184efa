/*
 * Runs the glove-girl dialogue of the failed chapter-five finale as a small state machine over
 * eight choice buttons, then saves which ending text to show. Each handler acts only on a second
 * tap: the first tap calls getChoiceButton with that button and sets its flag. The isStart flag
 * splits the scene into three rounds. The opening run uses buttons 1 to 4. The question round
 * starts when isStart turns false and relabels buttons 1 to 6. The closing round starts when
 * button 6 sets isStart true again and offers buttons 7 and 8, plus 6 if isFather. Buttons 7 and 8
 * write the finale text under the key ChapterFiveFinalMain reads, then open that screen.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstFlashback;

public class ChapterFiveFinalFailGloveGirl extends GameActivityFive {

    /**
     * True in the opening run and again in the closing round; false only during the question
     * round, which button 3 or 4 opens and button 6 ends.
     */
    private boolean isStart;
    /**
     * Whether the saved story includes the father; read once in onCreate and used by buttons 2, 6,
     * 7 and 8.
     */
    private boolean isFather;
    /**
     * Same key string ChapterFiveFinalMain passes to save.getString, so the two must stay
     * identical for the chosen ending to appear there.
     */
    private String APP_SAVE_CHAPTER_FIVE_FINALE_TEXT = "Chapter five finale text";//end

    private String APP_SAVE_CHAPTER_FIVE_NO_FATHER = "Not father";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_final_fail_glove_girl);
        if(isMusic) {
            isOstFlashback = true;
            startService(new Intent(this, OstFlashback.class));
        }

        getDefaultStyle(R.drawable.chapter_five_finale_background);

        isStart = true;
        // Inverts the stored flag; when nothing was saved, the default false makes isFather true.
        isFather = !save.getBoolean(APP_SAVE_CHAPTER_FIVE_NO_FATHER,false);

        visibleView(scrollChapterFive, radioGroupChapterFive);
    }

    /**
     * In the opening run this reveals button 2; in the question round it shows one answer and
     * hides itself so the answer can't be asked twice.
     */
    public void onChapterFiveFirst(View view) {

        if (isFirst) {

            if (isStart) {

                nextText(R.string.final_fail_glove_girl_text_next);

                goneButton(1);

                visibleButton(2);

            } else {

                nextText(R.string.final_fail_glove_girl_text_whu);

                goneButton(1);
            }

            getChoiceButton();
        } else {

            getChoiceButton(buttonChapterFiveFirst);
            isFirst = true;
        }
    }

    /**
     * In the opening run the text depends on isFather, and buttons 3 and 4 then appear as two
     * equal ways into the question round.
     */
    public void onChapterFiveSecond(View view) {

        if (isSecond) {

            if (isStart) {

                if (isFather) {

                    nextText(R.string.final_fail_glove_girl_text_father);

                } else {

                    nextText(R.string.final_fail_glove_girl_text_no_father);
                }

                goneButton(2);

                visibleButton(3);

                visibleButton(4);

            } else {

                nextText(R.string.final_fail_glove_girl_text_experiment);

                goneButton(2);
            }

            getChoiceButton();
        } else {

            getChoiceButton(buttonChapterFiveSecond);
            isSecond = true;
        }
    }

    /**
     * In the opening run buttons 3 and 4 behave the same way: they relabel all six buttons with
     * the question texts, show 1, 2, 5 and 6, and leave the opening run.
     */
    public void onChapterFiveThird(View view) {

        if (isThird) {

            if (isStart) {

                nextText(R.string.final_fail_glove_girl_text_kolya);

                buttonChapterFiveFirst.setText(R.string.final_fail_glove_girl_button_experiment);
                buttonChapterFiveSecond.setText(R.string.final_fail_glove_girl_button_whu);
                nextTextThird(R.string.final_fail_glove_girl_button_strange);
                nextTextFour(R.string.final_fail_glove_girl_button_us);
                buttonChapterFiveFive.setText(R.string.final_fail_glove_girl_button_valley);
                buttonChapterFiveSix.setText(R.string.final_fail_glove_girl_button_stop);

                visibleButton(1);
                visibleButton(2);
                visibleButton(5);
                visibleButton(6);

                // From here every handler takes its else branch until button 6 ends the question
                // round.
                isStart = false;

            } else {

                nextText(R.string.final_fail_glove_girl_text_strange);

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

                nextText(R.string.final_fail_glove_girl_text_answers);

                buttonChapterFiveFirst.setText(R.string.final_fail_glove_girl_button_experiment);
                buttonChapterFiveSecond.setText(R.string.final_fail_glove_girl_button_whu);
                nextTextThird(R.string.final_fail_glove_girl_button_strange);
                nextTextFour(R.string.final_fail_glove_girl_button_us);
                buttonChapterFiveFive.setText(R.string.final_fail_glove_girl_button_valley);
                buttonChapterFiveSix.setText(R.string.final_fail_glove_girl_button_stop);

                visibleButton(1);
                visibleButton(2);
                visibleButton(5);
                visibleButton(6);

                isStart = false;

            } else {

                nextText(R.string.final_fail_glove_girl_text_us);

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

                nextText(R.string.final_fail_glove_girl_text_valley);

                goneButton(5);
            }

            getChoiceButton();
        } else {

            getChoiceButton(buttonChapterFiveFive);
            isFive = true;
        }
    }

    /**
     * The isStart branch serves the closing round: after the stop answer, button 6 carries the
     * father label only when isFather, and tapping it shows the tip and hides the button.
     */
    public void onChapterFiveSix(View view) {

        if (isSix) {

            if (isStart) {

                nextText(R.string.final_fail_glove_girl_text_father_tip);

                goneButton(6);

            } else {

                nextText(R.string.final_fail_glove_girl_text_stop);

                // Without the father the sixth button is hidden, leaving only buttons 7 and 8 to
                // end the scene.
                if (isFather) {

                    nextTextSix(R.string.final_fail_glove_girl_button_father);

                } else {

                    goneButton(6);
                }

                goneButton(1);
                goneButton(2);
                goneButton(3);
                goneButton(4);
                goneButton(5);

                visibleButton(7);
                visibleButton(8);

                // Setting isStart back to true makes a later tap on button 6 take the father-tip
                // branch instead of repeating this one.
                isStart = true;
            }

            getChoiceButton();
        } else {

            getChoiceButton(buttonChapterFiveSix);
            isSix = true;
        }
    }

    /**
     * Hides every remaining choice first so nothing else can be picked while the next scene loads.
     */
    public void onChapterFiveSept(View view){

        if(isSept) {

            goneButton(6);
            goneButton(7);
            goneButton(8);

            if (isFather) {

                // The threshold is strict: madness 49 picks the plain text and 50 or more picks
                // the madness variant, giving four possible texts together with isFather.
                if (madness < 50) {

                    editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_fail_glove_girl_text_father_tell));
                } else {

                    editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_fail_glove_girl_text_father_tell_madness));
                }
            } else {

                if (madness < 50) {

                    editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_fail_glove_girl_text_tell));
                } else {

                    editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_fail_glove_girl_text_tell_madness));
                }
            }

            // apply updates the preferences in memory at once, so ChapterFiveFinalMain sees the
            // new text when it reads it in onCreate.
            editor.apply();

            // Both closing buttons pass the same 59f to getSave.
            getSave(59f);

            getNextScene(ChapterFiveFinalMain.class);
            getChoiceButton();
        }else{

            getChoiceButton(buttonChapterFiveSept);
            isSept = true;
        }
    }

    /**
     * Mirrors button 7 but stores the forget texts instead of the tell texts, chosen by the same
     * isFather and madness rules.
     */
    public void onChapterFiveEight(View view) {

        if (isEight) {

            goneButton(6);
            goneButton(7);
            goneButton(8);

            if (isFather) {

                if (madness < 50) {

                    editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_fail_glove_girl_text_father_forget));
                } else {

                    editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_fail_glove_girl_text_father_forget_madness));
                }
            } else {

                if (madness < 50) {

                    editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_fail_glove_girl_text_forget));
                } else {

                    editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_fail_glove_girl_text_forget_madness));
                }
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
