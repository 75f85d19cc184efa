/*
 * Follow-up scene. onCreate chooses once, by the inherited water value, between two sets of texts
 * used by later choices. Below 10 water it uses the plain strings and hides buttons 1 and 2.
 * Otherwise it subtracts 10 water, adds 3 madness, and uses the water variants. Buttons 1–4 are
 * topics that each hide themselves. Button 5 closes the list and shows a yes/no pair on 6 and 7.
 * Either answer reveals 8, which passes 63 to getSave and moves to ChapterFiveFourDayFinale.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstObscurity;

public class ChapterFiveFourDayHunterNext extends GameActivityFive
{
    /**
     * Only onCreate writes these strings, so the handlers use whichever water branch was chosen
     * without checking water again.
     */
    private String curse, gods, question, yes, no;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_four_day_hunter_next);
        //Sound
        if( isMusic)
        {
            isOstObscurity = true;
            startService(new Intent(this, OstObscurity.class));
        }
        getDefaultStyle(R.drawable.chapter_five_houses_girl_background);
        visibleView(radioGroupChapterFive, scrollChapterFive);
        // For example, water 9 takes the plain branch. Water 10 takes the water branch and is left
        // at 0, and madness rises by 3.
        if( water < 10)
        {
            textChapterFive.setText(R.string.four_day_hunter_next_text_start);
            curse = getResources().getString(R.string.four_day_hunter_next_text_curse);
            gods = getResources().getString(R.string.four_day_hunter_next_text_gods);
            question = getResources().getString(R.string.four_day_hunter_next_text_question);
            yes = getResources().getString(R.string.four_day_hunter_next_text_yes);
            no = getResources().getString(R.string.four_day_hunter_next_text_no);
            // Buttons 1 and 2 lead only to texts from the water set, so they are hidden when water
            // is below 10.
            goneButton( 1);
            goneButton( 2);
        }
        else
        {
            textChapterFive.setText(R.string.four_day_hunter_next_text_start_water);
            water -= 10;
            madness += 3;
            curse = getResources().getString(R.string.four_day_hunter_next_text_water_curse);
            gods = getResources().getString(R.string.four_day_hunter_next_text_water_gods);
            question = getResources().getString(R.string.four_day_hunter_next_text_water_question);
            yes = getResources().getString(R.string.four_day_hunter_next_text_water_yes);
            no = getResources().getString(R.string.four_day_hunter_next_text_water_no);
        }
    }

    public void onChapterFiveFirst(View view)
    {
        if(isFirst)
        {
            // This text is always the water variant; it can only be reached on the water branch,
            // because button 1 is hidden otherwise.
            nextText(R.string.four_day_hunter_next_text_water_name);
            goneButton( 1);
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
            nextText(R.string.four_day_hunter_next_text_water_angry);
            goneButton( 2);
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
            // curse, gods, question, yes and no show whichever variant onCreate chose.
            nextText(curse);
            goneButton( 3);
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
            nextText(gods);
            goneButton( 4);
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
            // This hides buttons 1 to 5 whether or not they were read, so no topic can be picked
            // after the question.
            nextText(question);
            goneButton( 1);
            goneButton( 2);
            goneButton( 3);
            goneButton( 4);
            goneButton( 5);
            visibleButton( 6);
            visibleButton( 7);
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
            // Both answers end in the same state, with 6 and 7 hidden and only 8 shown.
            nextText(yes);
            goneButton( 6);
            goneButton( 7);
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
            nextText(no);
            goneButton( 6);
            goneButton( 7);
            visibleButton( 8);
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
            // getSave gets 63 before the move to ChapterFiveFourDayFinale.
            getSave( 63);
            getNextScene(ChapterFiveFourDayFinale.class);
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFiveEight);
            isEight = true;
        }
    }
}
