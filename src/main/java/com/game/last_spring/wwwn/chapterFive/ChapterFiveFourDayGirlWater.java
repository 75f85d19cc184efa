/*
 * Glade scene reached with water. On creation it takes 5 from the inherited water and stores a
 * true "Girl water" flag, which ChapterFiveFourDayHunter reads. Buttons 1–4 have two roles,
 * switched by isStart. While it is true they are the opening choices. Once choice 3 or 4 clears
 * it, buttons 1 and 2 get new labels and become side topics that hide themselves after being read,
 * button 3 becomes another topic, and button 4 opens a yes/no pair on buttons 5 and 6. Answering
 * the pair brings back only the topics not yet read, and button 8 leaves for
 * ChapterFiveFourDayHunter.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstObscurity;

public class ChapterFiveFourDayGirlWater extends GameActivityFive
{
    /**
     * isStart stays true until the conversation opens. isEbaka, isSave and isHand record which
     * topics were read, so the handlers for 5 and 6 do not show those buttons again.
     */
    private boolean isSave, isEbaka, isStart, isHand;
    /**
     * The same key string is declared in ChapterFiveFourDayHunter, which reads it; the two must
     * stay equal.
     */
    private String APP_SAVE_CHAPTER_FIVE_GIRL_WATER = "Girl water";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_four_day_girl_water);
        getDefaultStyle(R.drawable.chapter_five_glade_girl_background);
        //Sound
        if( isMusic)
        {
            isOstObscurity = true;
            startService(new Intent(this, OstObscurity.class));
        }
        // Entering this scene costs 5 water. ChapterFiveFourDayHunterNext later compares water
        // with 10 to choose its branch.
        water -= 5;
        visibleView(scrollChapterFive, radioGroupChapterFive);
        // apply is called straight after putBoolean, so the flag is stored before any later scene
        // reads it.
        editor.putBoolean(APP_SAVE_CHAPTER_FIVE_GIRL_WATER, true);
        editor.apply();
        // Setting isStart here makes buttons 1–4 start with their opening meanings.
        isStart = true;
    }

    public void onChapterFiveFirst(View view)
    {
        // Once isStart is false, button 1 carries the ebaka topic: it shows that text, hides
        // itself and records isEbaka.
        if(isFirst)
        {
            if( isStart)
            {
                nextText(R.string.four_day_girl_water_text_example);
                goneButton( 1);
                goneButton( 2);
                visibleButton( 3);
                visibleButton( 4);
            }
            else
            {
                nextText(R.string.four_day_girl_water_text_ebaka);
                goneButton( 1);
                isEbaka = true;
            }
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFiveFirst);
            isFirst = true;
        }
    }

    public void onChapterFiveSecond(View view)
    {
        if(isSecond)
        {
            // After the conversation opens, button 2 is the save topic. It hides itself and sets
            // isSave so it is not shown again.
            if( isStart) {
                nextText(R.string.four_day_girl_water_text_refuse);
                goneButton( 1);
                goneButton( 2);
                visibleButton( 3);
                visibleButton( 4);
            }
            else
            {
                nextText(R.string.four_day_girl_water_text_save);
                goneButton( 2);
                isSave = true;
            }
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFiveSecond);
            isSecond = true;
        }
    }

    /**
     * Choices 3 and 4 open the topic list in the same way. Clearing isStart switches buttons 1–4
     * to their topic meanings for every later tap.
     */
    public void onChapterFiveThird(View view)
    {
        if(isThird)
        {
            if( isStart)
            {
                nextText(R.string.four_day_girl_water_text_talk);
                buttonChapterFiveFirst.setText(R.string.four_day_girl_water_button_ebaka);
                visibleButton( 1);
                buttonChapterFiveSecond.setText(R.string.four_day_girl_water_button_save);
                visibleButton( 2);
                // The labels for buttons 3 and 4 go through nextTextThird and nextTextFour, while
                // buttons 1 and 2 are relabelled directly with setText.
                nextTextThird(R.string.four_day_girl_water_button_hand);
                nextTextFour(R.string.four_day_girl_water_button_valley);
                visibleButton( 8);
                isStart = false;
            }
            else
            {
                nextText(R.string.four_day_girl_water_text_hand);
                goneButton( 3);
                isHand = true;
            }
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFiveThird);
            isThird = true;
        }
    }

    public void onChapterFiveFour(View view)
    {
        if(isFour)
        {
            if( isStart)
            {
                nextText(R.string.four_day_girl_water_text_no_talk);
                buttonChapterFiveFirst.setText(R.string.four_day_girl_water_button_ebaka);
                visibleButton( 1);
                buttonChapterFiveSecond.setText(R.string.four_day_girl_water_button_save);
                visibleButton( 2);
                nextTextThird(R.string.four_day_girl_water_button_hand);
                nextTextFour(R.string.four_day_girl_water_button_valley);
                visibleButton( 8);
                isStart = false;
            }
            else
            {
                // The valley topic hides the whole list, including button 8, and shows only the
                // answer buttons 5 and 6, so the player must answer before leaving.
                nextText(R.string.four_day_girl_water_text_valley);
                goneButton( 1);
                goneButton( 2);
                goneButton( 3);
                goneButton( 4);
                goneButton( 8);
                visibleButton( 5);
                visibleButton( 6);
            }
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFiveFour);
            isFour = true;
        }
    }

    /**
     * This shows the yes text and then rebuilds the list. Button 4 is never shown again, so the
     * valley topic can be taken only once.
     */
    public void onChapterFiveFive(View view)
    {
        if(isFive)
        {
            nextText(R.string.four_day_girl_water_text_yes);
            goneButton( 5);
            goneButton( 6);
            if( !isEbaka)
                visibleButton( 1);
            if( !isSave)
                visibleButton( 2);
            if( !isHand)
                visibleButton( 3);
            visibleButton( 8);
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFiveFive);
            isFive = true;
        }
    }

    /**
     * This rebuilds the list the same way as choice five, but shows no new text.
     */
    public void onChapterFiveSix(View view)
    {
        if(isSix)
        {
            goneButton( 5);
            goneButton( 6);
            if( !isEbaka)
                visibleButton( 1);
            if( !isSave)
                visibleButton( 2);
            if( !isHand)
                visibleButton( 3);
            visibleButton( 8);
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFiveSix);
            isSix = true;
        }
    }

    /**
     * Only confirms the tap; no code in this class makes button 7 visible.
     */
    public void onChapterFiveSept(View view)
    {
        if(isSept)
        {
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFiveSept);
            isSept = true;
        }
    }

    /**
     * Leaves for ChapterFiveFourDayHunter without calling getSave first.
     */
    public void onChapterFiveEight(View view)
    {
        if(isEight)
        {
            getNextScene(ChapterFiveFourDayHunter.class);
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFiveEight);
            isEight = true;
        }
    }
}
