/*
 * Plays the camp conversation with Alin. onCreate picks the greeting from day and respect, labels
 * the three question buttons by day and by the current quest, and hides questions already asked.
 * Progress is kept in variables, a six-digit number from the "Alin" key; a 5 in a digit means open
 * and a 4 means asked, and each of buttons one to three lowers its own digit. Replies fall into
 * respect bands: bad below 34, normal from 34 to 66, good from 67 up. Every button uses a two-tap
 * scheme, and button six saves variables and returns to ChapterThreeCampMain.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.oblarel.gameprealpha.OstHome;

public class ChapterThreeCampAlin extends GameActivityThree
{
    public String APP_SAVE_CHAPTER_THREE_HOUSE = "House";
    public String APP_SAVE_CHAPTER_THREE_ALIN = "Alin";
    public String APP_SAVE_CHAPTER_THREE_GROTTO_PHOTO = "Photo of grotto";
    /**
     * isStart is set in onCreate and never cleared in this class, so the isStart checks in the
     * click handlers always pass.
     */
    private boolean isStart;
    private boolean isQuestQuestion;
    private boolean isDayQuestion;
    private boolean isAddQuestion;
    /**
     * The quest switch in onCreate sets exactly one of these three, and onChapterThreeThird uses
     * it to pick the place topic.
     */
    private boolean isGrottoAlin;
    private boolean isHillAlin;
    private boolean isVillageAlin;
    /**
     * Set when the quest's second question will fail, which turns its respect change from +5 into
     * -13.
     */
    private boolean isFail;
    private int variables;
    /**
     * Reply for button two, resolved in onCreate so onChapterThreeSecond only has to show it.
     */
    private String stringText;
    private String stringButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_camp_alin);
        if(isMusic)
        {
            isOstHome = true;
            startService(new Intent(this, OstHome.class));
        }
        // getSave(30.1f) is called before day, quest and respect are read below.
        getSave(30.1f);
        getInterfaceChapterThree();
        getButtonsInterface();
        getRespect();
        // #70000000 is ARGB, giving a semi-transparent black behind the text.
        textChapterThree.setBackgroundColor(Color.parseColor("#70000000"));
        colorChoice = "#607e9e7f";
        colorButton = "#303030";
        // With no saved value the default 555555 leaves every question open.
        variables = save.getInt(APP_SAVE_CHAPTER_THREE_ALIN, 555555);
        isStart = true;
        // Button one's label depends on the day; a day outside 1 to 3 leaves the label unchanged.
        switch (day)
        {
            case 1: nextTextFirst(R.string.chapter_three_camp_alin_button_first_day); break;
            case 2: nextTextFirst(R.string.chapter_three_camp_alin_button_second_day); break;
            case 3: nextTextFirst(R.string.chapter_three_camp_alin_button_third_day); break;
        }
        switch (quest)
        {
            // On quest 1 there is no second question: button two is hidden and marked as asked,
            // and button three offers only the hill topic.
            case 1:
                goneButton(2);
                isQuestQuestion = true;
                nextTextThird(R.string.chapter_three_camp_alin_button_hill);
                isHillAlin = true;
                break;
            case 2:
                nextTextSecond(R.string.chapter_three_camp_alin_button_kir);
                // Kir's answer succeeds only if the saved House flag is true.
                if(save.getBoolean(APP_SAVE_CHAPTER_THREE_HOUSE, false)) stringText = getString(R.string.chapter_three_camp_alin_text_kir_true);
                else
                {
                    stringText = getString(R.string.chapter_three_camp_alin_text_kir_false);
                    isFail = true;
                }
                nextTextThird(R.string.chapter_three_camp_alin_button_village);
                isVillageAlin = true;
                break;
            default:
                nextTextSecond(R.string.chapter_three_camp_alin_button_dian);
                // Dian's answer needs at least 4 grotto photos: 3 photos fails and costs 13
                // respect, while 4 earns 5.
                if(save.getInt(APP_SAVE_CHAPTER_THREE_GROTTO_PHOTO, 0) < 4)
                {
                    stringText = getString(R.string.chapter_three_camp_alin_text_dian_false);
                    isFail = true;
                }
                else stringText = getString(R.string.chapter_three_camp_alin_text_dian_true);
                nextTextThird(R.string.chapter_three_camp_alin_button_grotto);
                isGrottoAlin = true;
        }
        // Each digit is read in turn: 455555/100000 is 4 and hides the day question,
        // 545555/10000%10 is 4 and hides the quest question, and 554555/1000%10 is 4 and hides the
        // place question. These checks run after the quest switch.
        if(variables/100000 == 4)
        {
            goneButton(1);
            isDayQuestion = true;
        }
        if(variables/10000%10 == 4)
        {
            goneButton(2);
            isQuestQuestion = true;
        }
        if(variables/1000%10 == 4)
        {
            goneButton(3);
            isAddQuestion = true;
        }
        getBlackDesign(buttonChapterThreeFirst, buttonChapterThreeSecond, buttonChapterThreeThird, buttonChapterThreeFour, buttonChapterThreeFive, buttonChapterThreeSix, textChapterThree);
        visibleView(scrollChapterThree, radioGroupChapterThree);
    }
    //стартовый текст по дню и уважению
    private void getRespect()
    {
        // Respect below 34 picks the bad greeting, 34 to 66 the normal one and 67 or more the good
        // one; e.g. 50 gives the normal text. Each branch also shows the matching respect message,
        // and a day outside 1 to 3 sets nothing.
        if(respectAlinChapterThree < 34)
        {
            switch (day)
            {
                case 1:
                    textChapterThree.setText(R.string.chapter_three_camp_alin_text_start_first_day_bad);
                    showMessageChapterThree(respectAlinBad);
                    break;
                case 2:
                    textChapterThree.setText(R.string.chapter_three_camp_alin_text_start_second_day_bad);
                    showMessageChapterThree(respectAlinBad);
                    break;
                case 3:
                    textChapterThree.setText(R.string.chapter_three_camp_alin_text_start_third_day_bad);
                    showMessageChapterThree(respectAlinBad);
                    break;
            }
        }
        else if(respectAlinChapterThree < 67)
        {
            switch (day)
            {
                case 1:
                    textChapterThree.setText(R.string.chapter_three_camp_alin_text_start_first_day_normal);
                    showMessageChapterThree(respectAlinNormal);
                    break;
                case 2:
                    textChapterThree.setText(R.string.chapter_three_camp_alin_text_start_second_day_normal);
                    showMessageChapterThree(respectAlinNormal);
                    break;
                case 3:
                    textChapterThree.setText(R.string.chapter_three_camp_alin_text_start_third_day_normal);
                    showMessageChapterThree(respectAlinNormal);
                    break;
            }

        }
        else
        {
            switch (day)
            {
                case 1:
                    textChapterThree.setText(R.string.chapter_three_camp_alin_text_start_first_day_good);
                    showMessageChapterThree(respectAlinGood);
                    break;
                case 2:
                    textChapterThree.setText(R.string.chapter_three_camp_alin_text_start_second_day_good);
                    showMessageChapterThree(respectAlinGood);
                    break;
                case 3:
                    textChapterThree.setText(R.string.chapter_three_camp_alin_text_start_third_day_good);
                    showMessageChapterThree(respectAlinGood);
                    break;
            }
        }
    }
    //клик б1
    public void onChapterThreeFirst(View v)
    {
        if (isFirst)
        {
            if(isStart)
            {
                isDayQuestion = true;
                // Subtracting 100000 turns the leading 5 into 4, e.g. 555555 becomes 455555, which
                // onCreate treats as asked on the next visit once button six has saved it.
                variables -= 100000;
                goneButton(1);
                // The reply is chosen by day and by the same respect bands; only the good band
                // calls getWings(true).
                switch (day)
                {
                    case 1:
                        if(respectAlinChapterThree < 34)
                        {
                            nextText(R.string.chapter_three_camp_alin_text_first_day_bad);
                            getWings(false);
                        }
                        else if(respectAlinChapterThree < 67)
                        {
                            getWings(false);
                            nextText(R.string.chapter_three_camp_alin_text_first_day_normal);
                        }
                        else
                        {
                            getWings(true);
                            nextText(R.string.chapter_three_camp_alin_text_first_day_good);
                        }
                        break;
                    case 2:
                        if(respectAlinChapterThree < 34)
                        {
                            getWings(false);
                            nextText(R.string.chapter_three_camp_alin_text_second_day_bad);
                        }
                        else if(respectAlinChapterThree < 67)
                        {
                            getWings(false);
                            nextText(R.string.chapter_three_camp_alin_text_second_day_normal);
                        }
                        else
                        {
                            getWings(true);
                            nextText(R.string.chapter_three_camp_alin_text_second_day_good);
                        }
                        break;
                    case 3:
                        if(respectAlinChapterThree < 34)
                        {
                            getWings(false);
                            nextText(R.string.chapter_three_camp_alin_text_third_day_bad);
                        }
                        else if(respectAlinChapterThree < 67)
                        {
                            getWings(false);
                            nextText(R.string.chapter_three_camp_alin_text_third_day_normal);
                        }
                        else
                        {
                            getWings(true);
                            nextText(R.string.chapter_three_camp_alin_text_third_day_good);
                        }
                        break;
                }
            }
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterThreeFirst);
            isFirst = true;
        }
    }
    //клик б2
    public void onChapterThreeSecond(View v)
    {
        if (isSecond)
        {
            if(isStart)
            {
                isQuestQuestion = true;
                // Lowers the ten-thousands digit, e.g. 455555 becomes 445555.
                variables -= 10000;
                nextText(stringText);
                if(isFail)
                {
                    // A failed answer costs 13 respect and a successful one adds 5;
                    // getImageRespect is told which way it went.
                    respectAlinChapterThree -= 13;
                    getImageRespect(alin, false);
                }
                else
                {
                    respectAlinChapterThree += 5;
                    getImageRespect(alin, true);
                }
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
    //клик б3
    public void onChapterThreeThird(View v)
    {
        if (isThird)
        {
            if(isStart)
            {
                // Lowers the thousands digit, e.g. 555555 becomes 554555.
                variables -= 1000;
                isAddQuestion = true;
                goneButton(3);
                // onCreate sets only one place flag, so the order of these checks does not change
                // which topic is shown; the reply follows the usual respect bands.
                if(isVillageAlin)
                {
                    if(respectAlinChapterThree < 34)
                    {
                        getWings(false);
                        nextText(R.string.chapter_three_camp_alin_text_village_bad);
                    }
                    else if(respectAlinChapterThree < 67)
                    {
                        getWings(false);
                        nextText(R.string.chapter_three_camp_alin_text_village_normal);
                    }
                    else
                    {
                        getWings(true);
                        nextText(R.string.chapter_three_camp_alin_text_village_good);
                    }
                }
                else if(isGrottoAlin)
                {
                    if(respectAlinChapterThree < 34)
                    {
                        getWings(false);
                        nextText(R.string.chapter_three_camp_alin_text_grotto_bad);
                    }
                    else if(respectAlinChapterThree < 67)
                    {
                        getWings(false);
                        nextText(R.string.chapter_three_camp_alin_text_grotto_normal);
                    }
                    else
                    {
                        getWings(true);
                        nextText(R.string.chapter_three_camp_alin_text_grotto_good);
                    }
                }
                else if(isHillAlin)
                {
                    if(respectAlinChapterThree < 34)
                    {
                        getWings(false);
                        nextText(R.string.chapter_three_camp_alin_text_hill_bad);
                    }
                    else if(respectAlinChapterThree < 67)
                    {
                        getWings(false);
                        nextText(R.string.chapter_three_camp_alin_text_hill_normal);
                    }
                    else
                    {
                        getWings(true);
                        nextText(R.string.chapter_three_camp_alin_text_hill_good);
                    }
                }
            }
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterThreeThird);
            isThird = true;
        }
    }
    //обратно
    public void onChapterThreeSix(View v)
    {
        if (isSix)
        {
            // Within this class only this handler writes variables back to the "Alin" key, which
            // is what keeps asked questions hidden on the next visit.
            editor.putInt(APP_SAVE_CHAPTER_THREE_ALIN, variables);
            editor.apply();
            getNextScene(ChapterThreeCampMain.class);
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterThreeSix);
            isSix = true;
        }
    }
}
