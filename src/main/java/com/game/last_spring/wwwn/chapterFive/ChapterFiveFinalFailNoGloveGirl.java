/*
 * Plays the short glove-less ending of the failed chapter-five finale. A confirmed tap on button 1
 * picks and saves the finale text, then button 2, relabelled as the end button, leads to
 * MainActivity. The text depends on madness and, from 50 up, on the saved Not father flag. Buttons
 * 3 to 8 only go through the two-tap selection and trigger nothing.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.mainMenu.MainActivity;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstFlashback;

public class ChapterFiveFinalFailNoGloveGirl extends GameActivityFive {

    /**
     * Must match the key ChapterFiveFinalMain reads, or that screen falls back to its default
     * text.
     */
    private String APP_SAVE_CHAPTER_FIVE_FINALE_TEXT = "Chapter five finale text";//end

    private String APP_SAVE_CHAPTER_FIVE_NO_FATHER = "Not father";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_fail_no_glove_girl);
        if(isMusic) {
            isOstFlashback = true;
            startService(new Intent(this, OstFlashback.class));
        }

        getDefaultStyle();

        visibleView(scrollChapterFive, radioGroupChapterFive);
    }

    public void onChapterFiveFirst(View view) {

        if (isFirst) {

            // Below 50 there is one text whatever the father flag; e.g. madness 30 gives the plain
            // end, 70 with the flag true gives end_madness, and 70 with it false or unsaved gives
            // end_madness_father.
            if(madness<50) {

                editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_fail_no_glove_girl_text_end));

            } else {
                if(save.getBoolean(APP_SAVE_CHAPTER_FIVE_NO_FATHER,false)) {

                    editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_fail_no_glove_girl_text_end_madness));

                }else{

                    editor.putString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT, getString(R.string.final_fail_no_glove_girl_text_end_madness_father));
                }
            }
            editor.apply();

            getNextScene(ChapterFiveFinalMain.class);

            // Swaps button 1 for button 2 with the end label, so the next confirmed choice leaves
            // the chapter.
            goneButton(1);

            visibleButton(2);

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

            // A second tap on the end button goes back to MainActivity.
            getNextScene(MainActivity.class);

            getChoiceButton();
        } else {

            getChoiceButton(buttonChapterFiveSecond);
            isSecond = true;
        }
    }

    /**
     * Buttons 3 to 8 keep the same first-tap flag handling as the others but have no story action
     * on this screen.
     */
    public void onChapterFiveThird(View view) {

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

        if(isSept) {

            getChoiceButton();
        }else{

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
