/*
 * Runs the winning alone ending as a dialogue tree on one text area and eight buttons. isStart
 * marks the opening choices. The third or fourth button swaps in a six-question menu and clears
 * isStart, and the stop question hides that menu, shows buttons seven and eight and sets isStart
 * again. Each handler needs a selecting tap and then a confirming tap, tracked by the inherited
 * isFirst to isEight flags. Buttons seven and eight store a finale text chosen by the father flag
 * and madness, pass 59 to getSave and open ChapterFiveFinalMain.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstFlashback;

public class ChapterFiveFinalAloneWin extends GameActivityFive {

    private String APP_SAVE_CHAPTER_FIVE_FINALE_TEXT = "Chapter five finale text";
    private String APP_SAVE_CHAPTER_FIVE_NO_FATHER = "Not father";

    /**
     * isStart is true in the opening state and again after stop; isFather is read once in onCreate
     * and never changes here.
     */
    private boolean isStart, isFather;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_final_alone_win);

        if (isMusic) {
            isOstFlashback = true;
            startService(new Intent(this, OstFlashback.class));
        }

        getDefaultStyle(R.drawable.chapter_five_finale_background);
        getDefaultStyle ();

        isStart = true;
        // Negating a default of false means a player with no saved entry is treated as having a
        // father.
        isFather = !save.getBoolean(APP_SAVE_CHAPTER_FIVE_NO_FATHER, false);

        visibleView(scrollChapterFive, radioGroupChapterFive);
    }

    /**
     * Button one acts only in the question menu, where it shows the whu text and hides itself; in
     * the opening state a confirming tap only calls getChoiceButton.
     */
    public void onChapterFiveFirst(View view) {
        if (isFirst) {

            // whu
            if (!isStart) {
                nextText(R.string.final_win_alone_text_whu);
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
            // In the opening state the answer text depends on isFather, then button two is hidden
            // and buttons three and four are shown. In the question menu the same button,
            // relabelled, shows the experiment text instead.
            if (isStart) {
                // father
                if (isFather) {
                    nextText(R.string.final_win_alone_text_father);
                }
                // no father
                else {
                    nextText(R.string.final_win_alone_text_no_father);
                }

                goneButton(2);
                visibleButton(3);
                visibleButton(4);

            } else {
                nextText(R.string.final_win_alone_text_experiment);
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

            // start kolya;
            if (isStart) {
                // Buttons three and four lead to the same menu, with only the intro text
                // differing. Both relabel buttons one to six, show buttons one, two, five and six,
                // and clear isStart, so each later tap takes the question branch of its handler.
                nextText(R.string.final_win_alone_text_kolya);

                buttonChapterFiveFirst.setText(R.string.final_win_alone_button_experiment);
                buttonChapterFiveSecond.setText(R.string.final_win_alone_button_whu);
                nextTextThird(R.string.final_win_alone_button_strange);
                nextTextFour(R.string.final_win_alone_button_us);
                buttonChapterFiveFive.setText(R.string.final_win_alone_button_valley);
                buttonChapterFiveSix.setText(R.string.final_win_alone_button_stop);

                visibleButton(1);
                visibleButton(2);

                visibleButton(5);
                visibleButton(6);
                isStart = false;
            }
            // strange
            else {
                nextText(R.string.final_win_alone_text_strange);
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
            // start answers;
            if (isStart) {
                nextText(R.string.final_win_alone_text_answers);

                buttonChapterFiveFirst.setText(R.string.final_win_alone_button_experiment);
                buttonChapterFiveSecond.setText(R.string.final_win_alone_button_whu);
                nextTextThird(R.string.final_win_alone_button_strange);
                nextTextFour(R.string.final_win_alone_button_us);
                buttonChapterFiveFive.setText(R.string.final_win_alone_button_valley);
                buttonChapterFiveSix.setText(R.string.final_win_alone_button_stop);

                visibleButton(1);
                visibleButton(2);

                visibleButton(5);
                visibleButton(6);
                isStart = false;
            }
            // us
            else {
                nextText(R.string.final_win_alone_text_us);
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
            // valley
            if (!isStart) {
                nextText(R.string.final_win_alone_text_valley);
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

            // father tip
            if (isStart) {
                // This branch runs in the opening state and again after stop, when isStart is true
                // once more and button six carries the father label; tapping it then shows the tip
                // and hides button six.
                nextText(R.string.final_win_alone_text_father_tip);

                goneButton(6);

                // stop
            } else {
                // Stop ends the question menu. Without a father, button six is hidden too;
                // otherwise it keeps the father label. Buttons one to five are hidden, seven and
                // eight are shown, and isStart is set so button six falls back to its tip branch.
                nextText(R.string.final_win_alone_text_stop);

                if (isFather) {
                    nextTextSix(R.string.final_win_alone_button_father);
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

                isStart = true;
            }
            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterFiveSix);
            isSix = true;
        }
    }

    public void onChapterFiveSept(View view) {
        // The tell choice hides buttons six to eight before storing its text and leaving.
        if (isSept) {
            // tell
                goneButton(6);
                goneButton(7);
                goneButton(8);

                // father tell
                if (isFather) {
                    // low madness
                    if (madness < 50) {
                        editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_win_alone_text_father_tell));
                    }
                    // high madness
                    else {
                        editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_win_alone_text_father_tell_madness));
                    }

                    // no father tell
                } else {
                    // low madness
                    if (madness < 50) {
                        editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_win_alone_text_tell));
                    }
                    // high madness
                    else {
                        editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_win_alone_text_tell_madness));
                    }
                }

                // The saved string is one of four: isFather picks the father or plain wording, and
                // madness below 50 picks the calm or the madness wording. For example, with no
                // saved flag and madness 70, final_win_alone_text_father_tell_madness is stored.
                editor.apply();
                getSave(59.0F);
                getNextScene(ChapterFiveFinalMain.class);

                getChoiceButton();

        } else {
            getChoiceButton(buttonChapterFiveSept);
            isSept = true;
        }
    }

    public void onChapterFiveEight(View view) {
        if (isEight) {

            // Same steps as the tell choice but with the four forget texts; madness of exactly 50
            // counts as high and picks a madness variant.
            goneButton(6);
            goneButton(7);
            goneButton(8);

            // father
            if (isFather) {
                // low madness
                if (madness < 50) {
                    editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_win_alone_text_father_forget));
                }
                // high madness
                else {
                    editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_win_alone_text_father_forget_madness));
                }

                // no father
            } else {
                // low madness
                if (madness < 50) {
                    editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_win_alone_text_forget));
                }
                // high madness
                else {
                    editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_win_alone_text_forget_madness));
                }
            }

            editor.apply();
            // Both final choices record progress 59 before leaving.
            getSave(59.0F);
            getNextScene(ChapterFiveFinalMain.class);

            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterFiveEight);
            isEight = true;
        }
    }
}
