/*
 * Scene at the houses. The opening text depends on the "Girl water" flag, and the first reply
 * depends on the inherited madness value. Button 1 leads to 2 and 3. Either of those switches the
 * background and moves the music from Obscurity to Disturbance, then shows 4 and 5, which both
 * lead to 6 and then to 7 and 8. Choice 7 or 8 restores the background, decides the closing text
 * and label, and sets isNext. After that, buttons 1 and 2 reuse their handlers: 1 shows the stored
 * text, and 2 passes 68 to getSave and moves to ChapterFiveFourDayHunterNext.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstDisturbance;
import com.oblarel.gameprealpha.OstObscurity;

public class ChapterFiveFourDayHunter extends GameActivityFive
{
    /**
     * When isNext is true, the handlers for buttons 1 and 2 run the closing exchange instead of
     * the opening one.
     */
    private boolean isNext;
    /**
     * These fields hold the closing text and the button 1 label. onCreate sets them to the help
     * pair, and choice 8 replaces them with the check pair.
     */
    private String text, button;
    /**
     * This must match the key that ChapterFiveFourDayGirlWater writes; when the key is absent the
     * default false keeps the layout's own opening text.
     */
    private String APP_SAVE_CHAPTER_FIVE_GIRL_WATER = "Girl water";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_four_day_hunter);
        //Sound
        if( isMusic)
        {
            isOstObscurity = true;
            startService(new Intent(this, OstObscurity.class));
        }
        getDefaultStyle(R.drawable.chapter_five_houses_background);
        if( save.getBoolean(APP_SAVE_CHAPTER_FIVE_GIRL_WATER, false))
            textChapterFive.setText(R.string.four_day_hunter_water_text_start_water);
        text = getResources().getString(R.string.four_day_hunter_water_text_help);
        button = getResources().getString(R.string.four_day_hunter_button_help);
        visibleView(scrollChapterFive, radioGroupChapterFive);
    }

    public void onChapterFiveFirst(View view)
    {
        if(isFirst)
        {
            if( isNext)
            {
                nextText(text);
                goneButton( 1);
                // Button 2 gets the agree label here. Its handler then checks isNext and takes the
                // save-and-leave branch.
                buttonChapterFiveSecond.setText(R.string.four_day_hunter_button_agree);
                visibleButton( 2);
            }
            else
            {
                // The threshold is the same as ChapterFiveFourDayStart's isMadness test: a madness
                // of 49 gives the no_madness text, and 50 gives the madness text.
                if( madness < 50)
                    nextText(R.string.four_day_hunter_water_text_no_madness);
                else
                    nextText(R.string.four_day_hunter_water_text_madness);
                goneButton( 1);
                visibleButton( 2);
                visibleButton( 3);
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
            if( isNext)
            {
                getSave( 68);
                getNextScene(ChapterFiveFourDayHunterNext.class);
            }
            else
            {
                // This block is repeated in onChapterFiveThird; the two must be kept in step so
                // both paths lead to the same background, music and buttons.
                getNextBackground(R.drawable.chapter_five_houses_hunter_background);
                if( isMusic)
                {
                    isOstObscurity = false;
                    stopService(new Intent(this, OstObscurity.class));
                    isOstDisturbance = false;
                    // The Obscurity service is stopped before Disturbance starts, but only when
                    // isMusic is set, just as the start call in onCreate is.
                    startService(new Intent(this, OstDisturbance.class));
                }
                nextText(R.string.four_day_hunter_water_text_knife);
                goneButton( 2);
                goneButton( 3);
                visibleButton( 4);
                visibleButton( 5);
            }
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFiveSecond);
            isSecond = true;
        }
    }

    public void onChapterFiveThird(View view)
    {
        if(isThird)
        {
            getNextBackground(R.drawable.chapter_five_houses_hunter_background);
            if( isMusic)
            {
                isOstObscurity = false;
                stopService(new Intent(this, OstObscurity.class));
                isOstDisturbance = false;
                startService(new Intent(this, OstDisturbance.class));
            }
            nextText(R.string.four_day_hunter_water_text_no_knife);
            goneButton( 2);
            goneButton( 3);
            visibleButton( 4);
            visibleButton( 5);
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
            // Choices four and five give different texts but end in the same state, with 4 and 5
            // hidden and 6 shown.
            nextText(R.string.four_day_hunter_water_text_know);
            goneButton( 4);
            goneButton( 5);
            visibleButton( 6);
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFiveFour);
            isFour = true;
        }
    }
    public void onChapterFiveFive(View view)
    {
        if(isFive)
        {
            nextText(R.string.four_day_hunter_water_text_who);
            goneButton( 4);
            goneButton( 5);
            visibleButton( 6);
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFiveFive);
            isFive = true;
        }
    }

    public void onChapterFiveSix(View view)
    {
        if(isSix)
        {
            nextText(R.string.four_day_hunter_water_text_talk);
            goneButton( 6);
            visibleButton( 7);
            visibleButton( 8);
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFiveSix);
            isSix = true;
        }
    }

    public void onChapterFiveSept(View view)
    {
        if(isSept)
        {
            // This puts back the background that onCreate set, undoing the hunter background from
            // choice 2 or 3.
            getNextBackground(R.drawable.chapter_five_houses_background);
            nextText(R.string.four_day_hunter_water_text_ok);
            // Choice 7 keeps the help strings that onCreate read, so button 1 gets the help label
            // and will show the help text.
            buttonChapterFiveFirst.setText(button);
            goneButton( 7);
            goneButton( 8);
            visibleButton( 1);
            isNext = true;
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFiveSept);
            isSept = true;
        }
    }

    public void onChapterFiveEight(View view)
    {
        if(isEight)
        {
            getNextBackground(R.drawable.chapter_five_houses_background);
            // text and button are replaced before they are used below, so button 1 takes the check
            // label now and shows the check text on its next tap.
            text = getResources().getString(R.string.four_day_hunter_water_text_check);
            button = getResources().getString(R.string.four_day_hunter_button_check);
            nextText(R.string.four_day_hunter_water_text_no);
            buttonChapterFiveFirst.setText(button);
            goneButton( 7);
            goneButton( 8);
            visibleButton( 1);
            isNext = true;
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFiveEight);
            isEight = true;
        }
    }
}
