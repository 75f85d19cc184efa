/*
 * Screen on GameActivityFive that moves through a fixed run of story texts as eight View handlers
 * are tapped. Each handler takes two taps. The first tap passes its own button to getChoiceButton
 * and sets its inherited flag; a later tap runs the step, which picks a text and changes which
 * buttons are shown. Buttons 1–2 lead to 3–4, those lead to 5–8, and the eighth handler passes 67
 * to getSave before moving to ChapterFiveFourDayHunter.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstObscurity;

public class ChapterFiveFourDayGirlNoWater extends GameActivityFive
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_four_day_girl_no_water);
        //Sound
        if( isMusic)
        {
            // The music flag is set just before the service is started; ChapterFiveFourDayHunter
            // sets the same flag to false when it stops this service.
            isOstObscurity = true;
            startService(new Intent(this, OstObscurity.class));
        }
        getDefaultStyle(R.drawable.chapter_five_glade_girl_background);
        visibleView(scrollChapterFive, radioGroupChapterFive);
    }

    /**
     * The first and second choices end in the same button state, with 1 and 2 hidden and 3 and 4
     * shown, so only the text differs between them.
     */
    public void onChapterFiveFirst(View view)
    {
        if(isFirst)
        {
            nextText(R.string.four_day_girl_no_water_text_example);
            goneButton( 1);
            goneButton( 2);
            visibleButton( 3);
            visibleButton( 4);
            getChoiceButton();
        }
        else
        {
            // This is the first tap on the button: it only hands the button to getChoiceButton and
            // arms isFirst, so the step runs on the next tap.
            getChoiceButton(buttonChapterFiveFirst);
            isFirst = true;
        }
    }

    public void onChapterFiveSecond(View view)
    {
        if(isSecond)
        {
            nextText(R.string.four_day_girl_no_water_text_refuse);
            goneButton( 1);
            goneButton( 2);
            visibleButton( 3);
            visibleButton( 4);
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFiveSecond);
            isSecond = true;
        }
    }

    /**
     * The third and fourth choices also converge: both hide 3 and 4 and show 5 through 8 together.
     */
    public void onChapterFiveThird(View view)
    {
        if(isThird)
        {
            nextText(R.string.four_day_girl_no_water_text_talk);
            goneButton( 3);
            goneButton( 4);
            visibleButton( 5);
            visibleButton( 6);
            visibleButton( 7);
            visibleButton( 8);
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
            nextText(R.string.four_day_girl_no_water_text_no_talk);
            goneButton( 3);
            goneButton( 4);
            visibleButton( 5);
            visibleButton( 6);
            visibleButton( 7);
            visibleButton( 8);
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFiveFour);
            isFour = true;
        }
    }
    /**
     * Choices five to seven each hide only their own button, so they can be read in any order
     * while button 8 stays available to leave.
     */
    public void onChapterFiveFive(View view)
    {
        if(isFive)
        {
            nextText(R.string.four_day_girl_no_water_text_ebaka);
            goneButton( 5);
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
            nextText(R.string.four_day_girl_no_water_text_save);
            goneButton( 6);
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
            nextText(R.string.four_day_girl_no_water_text_valley);
            goneButton( 7);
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
            // getSave runs before getNextScene, and the value 67 is passed unchanged.
            getSave( 67);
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
