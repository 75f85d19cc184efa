/*
 * Plays a short encounter that branches on water before handing off to one of two follow-up
 * scenes, each handler using the chapter's two-tap pattern around getChoiceButton. Button 1 or 2
 * leads to button 3, which opens 4 and 5. Button 4 always offers both 6 and 7, while button 5
 * offers 6 only when water is at least 5. Button 6 saves with 66.0F and opens
 * ChapterFiveFourDayGirlWater; button 7 saves with 65.0F and opens ChapterFiveFourDayGirlNoWater.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstObscurity;

public class ChapterFiveFourDayGirl extends GameActivityFive {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_four_day_girl);

        // Music starts only when isMusic is set, and the inherited isOstObscurity flag is raised
        // in the same step as the OstObscurity service starts.
        if (isMusic) {
            isOstObscurity = true;
            startService(new Intent(this, OstObscurity.class));
        }

        getDefaultStyle(R.drawable.chapter_five_glade_main_background);

        visibleView(scrollChapterFive, radioGroupChapterFive);
    }


    public void onChapterFiveFirst(View view) {

        if (isFirst) {

            nextText(R.string.four_day_girl_text_hide);

            goneButton(1);
            goneButton(2);
            visibleButton(3);

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFirst);
            isFirst = true;
        }
    }

    public void onChapterFiveSecond(View view) {

        if (isSecond) {
            nextText(R.string.four_day_girl_text_round);

            goneButton(1);
            goneButton(2);
            visibleButton(3);

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSecond);
            isSecond = true;
        }
    }

    public void onChapterFiveThird(View view) {

        if (isThird) {
            nextText(R.string.four_day_girl_text_defend);

            goneButton(3);
            visibleButton(4);
            visibleButton(5);

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveThird);
            isThird = true;
        }
    }

    public void onChapterFiveFour(View view) {

        if (isFour) {

            // This path shows button 6 without any water check.
            nextText(R.string.four_day_girl_text_hello);

            goneButton(4);
            goneButton(5);
            visibleButton(6);
            visibleButton(7);

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFour);
            isFour = true;
        }
    }

    public void onChapterFiveFive(View view) {

        if (isFive) {
            nextText(R.string.four_day_girl_text_skin);

            goneButton(4);
            goneButton(5);

            // Inclusive threshold: water 5 shows button 6 next to 7, while water 4 leaves only
            // button 7. Water itself is not reduced here.
            if (water >= 5) {
                visibleButton(6);
            }

            visibleButton(7);

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFive);
            isFive = true;
        }
    }


    public void onChapterFiveSix(View view) {

        if (isSix) {

            // The save is made before the scene switch, with a different value from the one on
            // button 7's path.
            getSave(66.0F);

            getNextScene(ChapterFiveFourDayGirlWater.class);

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSix);
            isSix = true;
        }
    }

    public void onChapterFiveSept(View view) {

        if (isSept) {

            getSave(65.0F);

            getNextScene(ChapterFiveFourDayGirlNoWater.class);

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSept);
            isSept = true;
        }
    }

    /**
     * Button 8 has no story step in this scene; a tap only goes through the two-tap handling.
     */
    public void onChapterFiveEight(View view) {

        if (isEight) {

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveEight);
            isEight = true;
        }
    }
}
