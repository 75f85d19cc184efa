/*
 * Runs the car scene as three menus that share buttons one to five: a start menu (look, you,
 * story, places, others, back), a places menu and an others menu. The menu on screen is held by
 * isStart, isPlaces and isOthers, and only one of them is true at a time; every click handler
 * branches on them. Button four enters and leaves the places menu, and button five does the same
 * for the others menu. Asked topics are tracked in variables, a six-digit number from the "Car
 * test" key in which a digit dropping from 5 to 4 marks a topic as asked, and button six saves it
 * before leaving. The story is told in two parts across visits, through separate saved keys.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.oblarel.gameprealpha.OstHome;

public class ChapterThreeCampCar extends GameActivityThree
{
    public String APP_SAVE_CHAPTER_THREE_CAR_TEST = "Car test";
    public String APP_SAVE_CHAPTER_THREE_DAY_STORY = "Car story";
    public String APP_SAVE_CHAPTER_THREE_DAY_STORY_END = "End car story";
    /**
     * Digit weights: 100000 for look, 10000 for you, 1000 for story, 100 for Alin, 10 for Kir and
     * 1 for Dian.
     */
    private int variables;
    /**
     * Which story part comes next: 1 before the first part, 2 after it.
     */
    private int dayStory;
    private boolean isStart;
    private boolean isOthers;
    private boolean isPlaces;
    /**
     * isLook, isYou and isStory tell the start menu which of its first three buttons to hide each
     * time it is rebuilt.
     */
    private boolean isLook;
    private boolean isYou;
    private boolean isStory;
    private boolean isStartMain;
    private boolean isOthersMain;
    private boolean isPlacesMain;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_camp_car);
        getSave(30.2f);
        if(isMusic)
        {
            isOstHome = true;
            startService(new Intent(this, OstHome.class));
        }
        isStart = true;
        getInterfaceChapterThree();
        getButtonsInterface();
        // With nothing saved, the story starts at part one and every topic is open.
        dayStory = save.getInt(APP_SAVE_CHAPTER_THREE_DAY_STORY, 1);
        variables = save.getInt(APP_SAVE_CHAPTER_THREE_CAR_TEST, 555555);

        switch (day)
        {
            case 1:
                nextText(R.string.chapter_three_car_text_start_first);
                break;
            case 2:
                nextText(R.string.chapter_three_car_text_start_second);
                break;
            case 3:
                nextText(R.string.chapter_three_car_text_start_third);
                break;
        }
        // Look and you are hidden when their digit is 4, e.g. 455555/100000 gives 4.
        if(variables/100000 == 4)
        {
            goneButton(1);
            isLook = true;
        }
        if(variables/10000%10 == 4)
        {
            goneButton(2);
            isYou = true;
        }
        // The story button's visibility comes from the end flag, not from the thousands digit.
        // After part one it shows again on a later visit; after part two it stays hidden.
        if(save.getBoolean(APP_SAVE_CHAPTER_THREE_DAY_STORY_END, false))
        {
            goneButton(3);
            isStory = true;
        }
        else visibleButton(3);
        getBlackDesign(buttonChapterThreeFirst, buttonChapterThreeSecond, buttonChapterThreeThird, buttonChapterThreeFour, buttonChapterThreeFive, buttonChapterThreeSix, textChapterThree);
        visibleView(scrollChapterThree, radioGroupChapterThree);
    }

    public void onChapterThreeFirst(View v)
    {
        if (isFirst)
        {
            if(isStart)
            {
                nextText(R.string.chapter_three_car_text_look);
                goneButton(1);
                isLook = true;
                // e.g. 555555 becomes 455555.
                variables -= 100000;
            }
            else if(isOthers)
            {
                // In the others menu, buttons one to three lower the hundreds, tens and ones
                // digits, so that person is hidden the next time the menu opens; e.g. asking about
                // Alin turns 555555 into 555455.
                variables -= 100;
                nextText(R.string.chapter_three_car_text_alin);
                goneButton(1);
            }
            else if(isPlaces)
            {
                // Place replies change no digit, so all three places are offered again each time
                // the places menu opens.
                nextText(R.string.chapter_three_car_text_village);
                goneButton(1);
            }
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterThreeFirst);
            isFirst = true;
        }
    }
    public void onChapterThreeSecond(View v)
    {
        if (isSecond)
        {
            if(isStart)
            {
                nextText(R.string.chapter_three_car_text_you);
                goneButton(2);
                isYou = true;
                variables -= 10000;
            }
            else if(isOthers)
            {
                variables -= 10;
                nextText(R.string.chapter_three_car_text_kir);
                goneButton(2);
            }
            else if(isPlaces)
            {
                nextText(R.string.chapter_three_car_text_grotto);
                goneButton(2);
            }
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterThreeSecond);
            isSecond = true;
        }
    }
    public void onChapterThreeThird(View v)
    {
        if (isThird)
        {
            if(isStart)
            {
                variables -= 1000;
                isStory = true;
                // Part one moves the saved counter to 2, and part two sets the end flag instead.
                // Both are written with apply() at once, unlike variables, which waits for button
                // six.
                if(dayStory == 1)
                {
                    nextText(R.string.chapter_three_car_text_story_first);
                    goneButton(3);
                    editor.putInt(APP_SAVE_CHAPTER_THREE_DAY_STORY, 2);
                    editor.apply();
                }
                else
                {
                    nextText(R.string.chapter_three_car_text_story_second);
                    goneButton(3);
                    editor.putBoolean(APP_SAVE_CHAPTER_THREE_DAY_STORY_END, true);
                    editor.apply();
                }
            }
            else if(isOthers)
            {
                variables -= 1;
                nextText(R.string.chapter_three_car_text_dian);
                goneButton(3);
            }
            else if(isPlaces)
            {
                nextText(R.string.chapter_three_car_text_hill);
                goneButton(3);
            }
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterThreeThird);
            isThird = true;
        }
    }
    public void onChapterThreeFour(View v)
    {
        if (isFour)
        {
            if(isStart)
            {
                // Entering the places menu relabels buttons one to four, hides five and six, and
                // switches the mode flags so the other handlers take their places branches.
                nextTextFirst(R.string.chapter_three_car_button_village);
                visibleButton(1);
                nextTextSecond(R.string.chapter_three_car_button_grotto);
                visibleButton(2);
                nextTextThird(R.string.chapter_three_car_button_hill);
                visibleButton(3);
                nextTextFour(R.string.chapter_three_car_button_back);
                goneButton(5);
                goneButton(6);
                isStart = false;
                isPlaces = true;
            }
            else if(isPlaces)
            {
                isPlaces = false;
                isStart = true;
                visibleButton(4);
                visibleButton(6);
                visibleButton(5);
                // Going back rebuilds the start menu, showing only the questions not yet asked
                // during this visit or before, and restores button four's label.
                if(!isLook)
                {
                    nextTextFirst(R.string.chapter_three_car_button_look);
                    visibleButton(1);
                }
                else goneButton(1);
                if(!isYou)
                {
                    nextTextSecond(R.string.chapter_three_car_button_you);
                    visibleButton(2);
                }
                else goneButton(2);
                if(!isStory)
                {
                    nextTextThird(R.string.chapter_three_car_button_story);
                    visibleButton(3);
                }
                else goneButton(3);
                nextTextFour(R.string.chapter_three_car_button_places);
            }
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterThreeFour);
            isFour = true;
        }
    }
    public void onChapterThreeFive(View v)
    {
        if (isFive)
        {
            if(isStart)
            {
                // Entering the others menu hides buttons four and six and shows each person only
                // while their digit is not 4; e.g. 555545/10%10 is 4, so Kir is hidden.
                goneButton(4);
                goneButton(6);
                if(variables/100%10 == 4) goneButton(1);
                else
                {
                    visibleButton(1);
                    nextTextFirst(R.string.chapter_three_car_button_alin);
                }
                if(variables/10%10 == 4) goneButton(2);
                else
                {
                    visibleButton(2);
                    nextTextSecond(R.string.chapter_three_car_button_kir);
                }
                if(variables%10 == 4) goneButton(3);
                else
                {
                    visibleButton(3);
                    nextTextThird(R.string.chapter_three_car_button_dian);
                }
                nextTextFive(R.string.chapter_three_car_button_back);
                isStart = false;
                isOthers = true;
            }
            else if(isOthers)
            {
                isStart = true;
                isOthers = false;
                visibleButton(4);
                visibleButton(6);
                visibleButton(5);
                // Leaving the others menu rebuilds the start menu the same way as leaving places,
                // but restores button five's label instead.
                if(!isLook)
                {
                    nextTextFirst(R.string.chapter_three_car_button_look);
                    visibleButton(1);
                }
                else goneButton(1);
                if(!isYou)
                {
                    nextTextSecond(R.string.chapter_three_car_button_you);
                    visibleButton(2);
                }
                else goneButton(2);
                if(!isStory)
                {
                    nextTextThird(R.string.chapter_three_car_button_story);
                    visibleButton(3);
                }
                else goneButton(3);
                nextTextFive(R.string.chapter_three_car_button_others);
            }
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterThreeFive);
            isFive = true;
        }
    }
    public void onChapterThreeSix(View v)
    {
        if (isSix)
        {
            // Saving variables keeps asked topics hidden on the next visit; finish() then closes
            // this activity once the next scene has been started.
            editor.putInt(APP_SAVE_CHAPTER_THREE_CAR_TEST, variables);
            editor.apply();
            getNextScene(ChapterThreeCampMain.class);
            finish();
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterThreeSix);
            isSix = true;
        }
    }
}
