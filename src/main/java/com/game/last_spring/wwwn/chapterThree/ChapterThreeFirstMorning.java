/*
 * Runs the first morning of chapter three. It starts the home soundtrack when music is on, saves
 * progress and resets the stored day counter to 0. It then lets the player visit Alin, Dian and
 * Kir in any order before moving on to the map scene. Three flags record who was visited, and the
 * continue button appears only once all three are set.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.oblarel.gameprealpha.OstHome;

public class ChapterThreeFirstMorning extends GameActivityThree {

    /**
     * Visit flags live only in fields, so they start false on each onCreate and the order of
     * visits does not matter.
     */
    private boolean isAlin;
    private boolean isDian;
    private boolean isKir;

    private ImageView background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_first_morning);

        if (isMusic) {
            isOstHome = true;
            startService(new Intent(ChapterThreeFirstMorning.this, OstHome.class));
        }

        getSave(30.82f);
        // The day reset is applied right away instead of waiting for the editor.apply on button 5.
        editor.putInt(APP_SAVE_CHAPTER_THREE_DAY, 0);
        editor.apply();

        if (isAd) {
            initializeAd();
        }

        background = (ImageView) findViewById(R.id.background);

        getInterfaceChapterThree();
        getButtonsInterface();

        getWhiteDesign(buttonChapterThreeFirst, buttonChapterThreeSecond, buttonChapterThreeThird, buttonChapterThreeFour, buttonChapterThreeFive, buttonChapterThreeSix, textChapterThree);
        visibleView(scrollChapterThree, radioGroupChapterThree);

    }

    public void onChapterThreeFirst (View view) {
        // The first tap marks the button; the second hides it and reveals the three visit choices.
        if (isFirst) {

            goneButton(1);
            nextText(R.string.chapter_three_first_morning_text_next);
            visibleButton(2);
            visibleButton(3);
            visibleButton(4);

            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterThreeFirst);
            isFirst = true;
        }
    }

    public void onChapterThreeSecond (View view) {
        if (isSecond) {

            goneButton(2);

            isAlin = true;

            // Each visit swaps the kitchen background to that character's image and hides its own
            // button, so it cannot be repeated.
            background.setImageDrawable(res.getDrawable(R.drawable.chapter_three_kitchen_alin_background));
            nextText(R.string.chapter_three_first_morning_text_alin);

            // The same check runs in all three visit handlers, so button 5 appears after whichever
            // visit comes last, for example Kir, then Alin, then Dian.
            if (isAlin && isDian && isKir) {
                visibleButton(5);
            }

            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterThreeSecond);
            isSecond = true;
        }
    }

    public void onChapterThreeThird (View view) {
        if (isThird) {

            goneButton(3);

            isDian = true;

            background.setImageDrawable(res.getDrawable(R.drawable.chapter_three_kitchen_dian_background));
            nextText(R.string.chapter_three_first_morning_text_dian);

            if (isAlin && isDian && isKir) {
                visibleButton(5);
            }

            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterThreeThird);
            isThird = true;
        }
    }

    public void onChapterThreeFour (View view) {
        if (isFour) {

            goneButton(4);

            isKir = true;

            background.setImageDrawable(res.getDrawable(R.drawable.chapter_three_kitchen_kir_background));
            nextText(R.string.chapter_three_first_morning_text_kir);

            if (isAlin && isDian && isKir) {
                visibleButton(5);
            }

            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterThreeFour);
            isFour = true;
        }
    }

    public void onChapterThreeFive (View view) {
        if (isFive) {

            // Applies pending editor changes before leaving for the map scene.
            editor.apply();

            getNextScene(ChapterThreeMap.class);

            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterThreeFive);
            isFive = true;
        }
    }
}
