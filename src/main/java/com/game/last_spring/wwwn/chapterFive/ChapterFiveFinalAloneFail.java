/*
 * Shows the failed ending of the alone route as a choice screen, with OstFlashback replacing the
 * music when music is on. Each button handler needs two taps: the first passes its button to
 * getChoiceButton and sets its flag, and the second acts. Only the first two buttons act. The
 * first stores a finale text and opens ChapterFiveFinalMain, and the second opens MainActivity.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.mainMenu.MainActivity;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstFlashback;

public class ChapterFiveFinalAloneFail extends GameActivityFive {

    private String APP_SAVE_CHAPTER_FIVE_FINALE_TEXT = "Chapter five finale text";
    /**
     * Read with a default of false, so a missing entry counts as the father case.
     */
    private String APP_SAVE_CHAPTER_FIVE_NO_FATHER = "Not father";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_final_alone_fail);

        finishOst();
        if (isMusic) {
            isOstFlashback = true;
            startService(new Intent(this, OstFlashback.class));
        }

        getDefaultStyle ();
        visibleView(scrollChapterFive, radioGroupChapterFive);
    }

    public void onChapterFiveFirst(View view) {
        if (isFirst) {

            // low madness
            if (madness < 50) {
                editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_fail_alone_text_end));
            }
            // madness, no father
            else if (save.getBoolean(APP_SAVE_CHAPTER_FIVE_NO_FATHER, false)) {
                editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_fail_alone_text_end_madness));
            }
            // madness, father
            else {
                editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_fail_alone_text_end_madness_father));
            }

            // The stored text follows a fixed order: madness below 50 picks the plain text
            // whatever the father flag; otherwise the saved flag decides. For example, madness 50
            // with no saved flag stores the madness_father text.
            editor.apply();
            getNextScene(ChapterFiveFinalMain.class);

            goneButton(1);
            visibleButton(2);

            // After the finale text is stored, the second button is shown and relabelled to end,
            // so its confirming tap leads to MainActivity.
            buttonChapterFiveSecond.setText(R.string.button_end);

            editor.apply();

            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterFiveFirst);
            isFirst = true;
        }
    }

    public void onChapterFiveSecond(View view) {
        if (isSecond) {
            getNextScene(MainActivity.class);

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSecond);
            isSecond = true;
        }
    }

    public void onChapterFiveThird(View view) {
        // Buttons three to eight have no action in this scene; a confirming tap only calls
        // getChoiceButton with no argument.
        if (isThird) {
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveThird);
            isThird = true;
        }
    }

    public void onChapterFiveFour(View view) {
        if (isFour) {
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFour);
            isFour = true;
        }
    }

    public void onChapterFiveFive(View view) {
        if (isFive) {
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFive);
            isFive = true;
        }
    }

    public void onChapterFiveSix(View view) {
        if (isSix) {
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSix);
            isSix = true;
        }
    }

    public void onChapterFiveSept(View view) {
        if (isSept) {
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSept);
            isSept = true;
        }
    }

    public void onChapterFiveEight(View view) {
        if (isEight) {
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveEight);
            isEight = true;
        }
    }
}
