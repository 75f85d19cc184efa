/*
 * First screen of the fourth day. It calls finishOst, starts the Obscurity music when isMusic is
 * set, and picks its background and opening text from the "Bonfire" flag. It records madness of 50
 * or more in isMadness and shows a title overlay that a CountDownTimer hides after 4500 ms; the
 * timer is cancelled in onDestroy. Button 1 branches on isMadness. The madness path goes straight
 * to button 4; otherwise 2 and 3 offer a choice, where 2 adds 15 madness and 3 stages a "Not
 * father" flag. Button 4 applies the editor, passes 64 to getSave and moves to
 * ChapterFiveFourDayGirl.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstObscurity;

public class ChapterFiveFourDayStart extends GameActivityFive
{
    private boolean isMadness;
    private CountDownTimer timerTitle;
    private TextView chapterFiveTitle;
    private RelativeLayout relativeChapterFiveTitle;
    /**
     * Both keys are read from or written to the inherited save and editor objects.
     */
    private String APP_SAVE_CHAPTER_FIVE_BONFIRE = "Bonfire";
    private String APP_SAVE_CHAPTER_FIVE_NO_FATHER = "Not father";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_four_day_start);
        // finishOst runs before Obscurity is started, so the new service starts after whatever
        // finishOst does.
        finishOst();
        //Sound
        if( isMusic)
        {
            isOstObscurity = true;
            startService(new Intent(this, OstObscurity.class));
        }
        if( save.getBoolean(APP_SAVE_CHAPTER_FIVE_BONFIRE, false))
        {
            getDefaultStyle(R.drawable.prologue_down_forest_background);
            textChapterFive.setText(R.string.four_day_start_text_start_bonfire);
        }
        else
            getDefaultStyle(R.drawable.chapter_five_four_day_lodge_background);
        // isMadness is fixed here, so adding 15 in choice 2 does not change which branch button 1
        // took on this screen.
        if( madness >= 50)
            isMadness = true;
        scrollChapterFive.setVisibility(View.VISIBLE);
        radioGroupChapterFive.setVisibility(View.VISIBLE);
        // The container is kept in a field because the timer callback hides it, not just the title
        // TextView shown below.
        relativeChapterFiveTitle = findViewById(R.id.relativeChapterFiveTitleID);
        chapterFiveTitle = findViewById(R.id.ChapterThreeTitleID);
        visibleView(chapterFiveTitle);
        // The interval equals the total time, so the timer works as a single 4500 ms delay, and
        // onTick is left empty.
        timerTitle = new CountDownTimer(4500, 4500) {
            public void onTick(long millisUntilFinished) {}
            public void onFinish()
            {
                goneView(2000, relativeChapterFiveTitle);
            }
        }.start();
    }

    @Override
    protected void onDestroy()
    {
        // Cancelling here stops onFinish from running on the title views after the activity is
        // destroyed.
        timerTitle.cancel();
        super.onDestroy();
    }

    public void onChapterFiveFirst(View view)
    {
        if(isFirst)
        {
            if( isMadness)
            {
                nextText(R.string.four_day_start_text_madness);
                goneButton( 1);
                visibleButton( 4);
            }
            else
            {
                nextText(R.string.four_day_start_text_no_madness);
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
            nextText(R.string.four_day_start_text_father);
            // madness rises by 15 here. This screen does not recheck it, because isMadness was set
            // in onCreate.
            madness += 15;
            goneButton( 2);
            goneButton( 3);
            visibleButton( 4);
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
            nextText(R.string.four_day_start_text_no_father);
            goneButton( 2);
            goneButton( 3);
            visibleButton( 4);
            // putBoolean only stages the flag on the editor; it is not applied until the apply
            // call in onChapterFiveFour.
            editor.putBoolean(APP_SAVE_CHAPTER_FIVE_NO_FATHER, true);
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
            // apply runs before getSave and the scene change, so a flag staged by choice 3 is
            // written out along with them.
            editor.apply();
            getSave(64);
            getNextScene(ChapterFiveFourDayGirl.class);
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFiveFour);
            isFour = true;
        }
    }

    /**
     * Handlers five to eight only confirm the tap; no code in this class shows their buttons.
     */
    public void onChapterFiveFive(View view)
    {
        if(isFive)
        {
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
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFiveEight);
            isEight = true;
        }
    }
}
