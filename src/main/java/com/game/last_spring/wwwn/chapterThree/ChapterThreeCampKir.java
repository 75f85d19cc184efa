/*
 * Runs one chapter-three camp scene with a character. The player first sees an opening line chosen
 * by day and respect score, then picks among up to six dialogue options and leaves through a
 * seventh button. onCreate fills the labels for the current day and quest and hides options
 * already used; the record of used options is a decimal-packed integer stored under the Kir key.
 * Every button works in two taps: the first selects it, the second acts. The quest option swaps
 * the menu for two answers that change respect and then restore the remaining options. Leaving
 * writes the integer back and opens the main camp scene.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.oblarel.gameprealpha.OstHome;

public class ChapterThreeCampKir extends GameActivityThree {
    /**
     * Preference key for the packed used-option integer, read in onCreate and written by the leave
     * button.
     */
    public String APP_SAVE_CHAPTER_THREE_KIR = "Kir";
    /**
     * Preference key for a flag that, in quest 2, decides whether the fifth option appears at all.
     */
    public String APP_SAVE_CHAPTER_THREE_VILLAGE_SHOP = "Shop";
    /**
     * Preference key for a flag that, in quest 1, decides whether the sixth option offers the
     * sadness topic.
     */
    public String APP_SAVE_CHAPTER_THREE_SADNESS = "Sadness";
    private int respect, variables;
    /**
     * isDayQuestion, isQuestButton, isAdd and isSadnessButton mark options 1, 2, 5 and 6 as used
     * or unavailable, and the quest answers read them to decide what to restore. isHillKir,
     * isVillageKir and isGrottoKir pick the fifth option's reply, and isSadness picks the sixth
     * option's reply.
     */
    private boolean isDayQuestion, isQuestButton, isSadness, isVillageKir, isGrottoKir, isHillKir, isSadnessButton, isAdd;
    /**
     * isQuest is true only while the two quest answers are on screen. isStart is true otherwise
     * and gates the actions of options 1, 2, 5 and 6. isSept arms the leave button for its second
     * tap.
     */
    private boolean isQuest, isSept, isStart;
    /**
     * Texts for the current quest: the prompt shown by option 2 and the replies to answers 3 and
     * 4.
     */
    private String questStringMain, questStringFirst, questStringSecond;

    /**
     * Seventh, leave button; it is looked up here and shown or hidden through the View overloads
     * rather than the numbered helpers.
     */
    private RadioButton buttonChapterThreeSept;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_camp_kir);

        if (isMusic){
            isOstHome = true;
            startService(new Intent(this, OstHome.class));
        }

        getSave(30.4f);
        // Starts in menu mode, so options 1, 2, 5 and 6 perform their action on a confirming tap.
        isStart = true;

        getInterfaceChapterThree();
        getButtonsInterface();

        getRespect();

        // The default 555555 means nothing is used on a first visit. Using option 1, 2, 5 or 6
        // subtracts 100000, 10000, 1000 or 100, turning that digit into 4. For example, using
        // options 1 and 5 turns 555555 into 454555. The last two digits are never changed here.
        variables = save.getInt(APP_SAVE_CHAPTER_THREE_KIR,555555);

        buttonChapterThreeSept = findViewById(R.id.buttonChapterThreeSeptID);
        buttonChapterThreeSept.setTextSize(sizeFonts);

        // Answers 3 and 4 stay hidden until the quest option is chosen.
        goneButton(3);
        goneButton(4);

        // A day outside 1 to 3 leaves the first button's label as it was.
        switch (day){
            case 1: nextTextFirst(R.string.chapter_three_camp_kir_button_first_day);
                break;
            case 2: nextTextFirst(R.string.chapter_three_camp_kir_button_second_day);
                break;
            case 3: nextTextFirst(R.string.chapter_three_camp_kir_button_third_day);
                break;
        }
        // Each quest branch sets the labels for options 2 to 6, the three quest texts and the
        // flags deciding which extra options exist; any quest other than 1 and 2 takes the default
        // branch.
        switch (quest){
            case 1:
                    nextTextSecond(R.string.chapter_three_camp_kir_button_quest_alin);
                    nextTextThird(R.string.chapter_three_camp_kir_button_quest_alin_first);
                    nextTextFour(R.string.chapter_three_camp_kir_button_quest_alin_second);
                    nextTextFive(R.string.chapter_three_camp_kir_button_quest_alin_add);
                    // Without the saved sadness flag the sixth option is hidden and marked used,
                    // so the quest answers will not bring it back.
                    if (save.getBoolean(APP_SAVE_CHAPTER_THREE_SADNESS, false)){
                        nextTextSix(R.string.chapter_three_camp_kir_button_quest_sadness);
                        isSadness = true;
                    }
                    else {
                        goneButton(6);
                        isSadnessButton = true;
                    }

                    isHillKir = true;

                    questStringMain = getString(R.string.chapter_three_camp_kir_text_quest_alin);
                    questStringFirst = getString(R.string.chapter_three_camp_kir_text_quest_alin_first);
                    questStringSecond = getString(R.string.chapter_three_camp_kir_text_quest_alin_second);
                break;
            case 2:
                    nextTextSecond(R.string.chapter_three_camp_kir_button_quest_kir);
                    nextTextThird(R.string.chapter_three_camp_kir_button_quest_kir_first);
                    nextTextFour(R.string.chapter_three_camp_kir_button_quest_kir_second);

                    // The sixth option becomes the necklace topic only when this flag is saved;
                    // otherwise it is hidden and marked used.
                    if (save.getBoolean(APP_SAVE_CHAPTER_THREE_NECKLACE, false)){
                        nextTextSix(R.string.chapter_three_camp_kir_button_quest_necklace);
                    }
                    else{
                        isSadnessButton = true;
                        goneButton(6);
                    }

                    // Without the shop flag the fifth option is hidden through isAdd alone; its
                    // digit in variables stays 5, so a later visit shows it once the flag is
                    // saved.
                    if (save.getBoolean(APP_SAVE_CHAPTER_THREE_VILLAGE_SHOP, false)){
                        nextTextFive(R.string.chapter_three_camp_kir_button_quest_kir_add);
                        isVillageKir = true;
                    }
                    else{
                        isAdd = true;
                        goneButton(5);
                    }

                    questStringMain = getString(R.string.chapter_three_camp_kir_text_quest_kir);
                    questStringFirst = getString(R.string.chapter_three_camp_kir_text_quest_kir_first);
                    questStringSecond = getString(R.string.chapter_three_camp_kir_text_quest_kir_second);
                break;
            // Here the sixth option is always hidden, and the fifth option's reply uses the
            // three-tier grotto texts.
            default:
                    nextTextSecond(R.string.chapter_three_camp_kir_button_quest_dian);
                    nextTextThird(R.string.chapter_three_camp_kir_button_quest_dian_first);
                    nextTextFour(R.string.chapter_three_camp_kir_button_quest_dian_second);
                    nextTextFive(R.string.chapter_three_camp_kir_button_quest_dian_add);
                    goneButton(6);

                    isSadnessButton = true;
                    isGrottoKir = true;

                    questStringMain = getString(R.string.chapter_three_camp_kir_text_quest_dian);
                    questStringFirst = getString(R.string.chapter_three_camp_kir_text_quest_dian_first);
                    questStringSecond = getString(R.string.chapter_three_camp_kir_text_quest_dian_second);
                break;
        }

        // each digit of variables drops from 5 to 4 once its option has been used

        if (variables/100000 == 4){
            goneButton(1);
            isDayQuestion = true;
        }
        // Each check isolates one decimal digit. For 454555, 454555/100000 is 4, hiding option 1,
        // and (454555/1000)%10 is 454%10, which is 4, hiding option 5. These checks run after the
        // quest switch, so a used option stays hidden even though the switch just set its label.
        if ((variables/10000)%10 == 4){
            goneButton(2);
            isQuestButton = true;
        }
        if ((variables/1000)%10 == 4){
            goneButton(5);
            isAdd = true;
        }
        if ((variables/100)%10 == 4){
            goneButton(6);
            isSadnessButton = true;
        }

        getBlackDesign(buttonChapterThreeFirst, buttonChapterThreeSecond, buttonChapterThreeThird, buttonChapterThreeFour,
                buttonChapterThreeFive, buttonChapterThreeSix, buttonChapterThreeSept, textChapterThree);

        visibleView(scrollChapterThree, radioGroupChapterThree);
    }

    /**
     * Chooses the opening text and respect message by tier: below 34 is bad, 34 to 66 is normal,
     * and 67 or more is good. For example, 50 gives the normal text for the current day. Options 1
     * and 6 and the grotto reply of option 5 use the same thresholds. A day outside 1 to 3 shows
     * nothing.
     */
    private void getRespect() {
        if (respectKirChapterThree < 34){
            switch (day){
                case 1:
                    textChapterThree.setText(R.string.chapter_three_camp_kir_text_start_first_day_bad);
                    showMessageChapterThree(respectKirBad);
                    break;
                case 2:
                    textChapterThree.setText(R.string.chapter_three_camp_kir_text_start_second_day_bad);
                    showMessageChapterThree(respectKirBad);
                    break;
                case 3:
                    textChapterThree.setText(R.string.chapter_three_camp_kir_text_start_third_day_bad);
                    showMessageChapterThree(respectKirBad);
                    break;
            }
        }
        else if (respectKirChapterThree < 67){
            switch (day){
                case 1:
                    textChapterThree.setText(R.string.chapter_three_camp_kir_text_start_first_day_normal);
                    showMessageChapterThree(respectKirNormal);
                    break;
                case 2:
                    textChapterThree.setText(R.string.chapter_three_camp_kir_text_start_second_day_normal);
                    showMessageChapterThree(respectKirNormal);
                    break;
                case 3:
                    textChapterThree.setText(R.string.chapter_three_camp_kir_text_start_third_day_normal);
                    showMessageChapterThree(respectKirNormal);
                    break;
            }
        }
        else {
            switch (day){
                case 1:
                    textChapterThree.setText(R.string.chapter_three_camp_kir_text_start_first_day_good);
                    showMessageChapterThree(respectKirGood);
                    break;
                case 2:
                    textChapterThree.setText(R.string.chapter_three_camp_kir_text_start_second_day_good);
                    showMessageChapterThree(respectKirGood);
                    break;
                case 3:
                    textChapterThree.setText(R.string.chapter_three_camp_kir_text_start_third_day_good);
                    showMessageChapterThree(respectKirGood);
                    break;
            }
        }

    }

    /**
     * Day question: the confirming tap in menu mode subtracts 100000, so the top digit drops from
     * 5 to 4, hides the button and shows the day's reply for the current tier. Only the good tier
     * passes true to getWings.
     */
    public void onChapterThreeFirst(View view) {
        if (isFirst){
            if (isStart) {
                isDayQuestion = true;
                variables = variables - 100000;
                goneButton(1);
                switch (day) {
                    case 1:
                        if (respectKirChapterThree < 34){
                            nextText(R.string.chapter_three_camp_kir_text_first_day_bad);
                            getWings(false);

                        }
                        else if (respectKirChapterThree < 67){
                            nextText(R.string.chapter_three_camp_kir_text_first_day_normal);
                            getWings(false);
                        }
                        else {
                            nextText(R.string.chapter_three_camp_kir_text_first_day_good);
                            getWings(true);
                        }
                        break;
                    case 2:
                        if (respectKirChapterThree < 34){
                            nextText(R.string.chapter_three_camp_kir_text_second_day_bad);
                            getWings(false);
                        }
                        else if (respectKirChapterThree < 67){
                            nextText(R.string.chapter_three_camp_kir_text_second_day_normal);
                            getWings(false);
                        }
                        else {
                            nextText(R.string.chapter_three_camp_kir_text_second_day_good);
                            getWings(true);
                        }
                        break;
                    case 3:
                        if (respectKirChapterThree < 34){
                            nextText(R.string.chapter_three_camp_kir_text_third_day_bad);
                            getWings(false);
                        }
                        else if (respectKirChapterThree < 67){
                            nextText(R.string.chapter_three_camp_kir_text_third_day_normal);
                            getWings(false);
                        }
                        else {
                            nextText(R.string.chapter_three_camp_kir_text_third_day_good);
                            getWings(true);
                        }
                        break;
                    }
            }
            // The no-argument getChoiceButton runs after every confirming tap, even when isStart
            // or isQuest blocked the action.
            getChoiceButton();
        }
        else {
            // The first tap selects this button and resets the leave button's color and armed
            // state. Picking any option therefore cancels a pending leave, so leaving needs two
            // taps in a row.
            getChoiceButton(buttonChapterThreeFirst);
            buttonChapterThreeSept.setBackgroundColor(Color.parseColor(colorButton));
            isSept = false;
            isFirst = true;
        }

    }

    /**
     * Quest option: subtracts 10000 and shows the quest prompt. It then hides options 1, 2, 5, 6
     * and the leave button and shows answers 3 and 4. Clearing isStart means options 1, 5 and 6 do
     * nothing until an answer is chosen.
     */
    public void onChapterThreeSecond(View view) {
        if (isSecond){
            if (isStart){
                isQuestButton = true;
                variables = variables - 10000;
                nextText(questStringMain);

                goneButton(2);
                // Options 1, 5 and 6 are hidden even if unused; their flags stay false, so either
                // answer shows them again.
                goneButton(1);
                goneButton(5);
                goneButton(6);

                visibleButton(3);
                visibleButton(4);
                goneView(buttonChapterThreeSept);

                isQuest = true;
                isStart = false;
            }
            getChoiceButton();
        }
        else {
            getChoiceButton(buttonChapterThreeSecond);
            buttonChapterThreeSept.setBackgroundColor(Color.parseColor(colorButton));
            isSept = false;
            isSecond = true;
        }

    }

    /**
     * Answer 3 raises respect by 4 and acts only while isQuest holds. For example, 32 becomes 36,
     * moving later replies from the bad tier to the normal tier.
     */
    public void onChapterThreeThird(View view) {
        if (isThird){
            if(isQuest){
                respectKirChapterThree = respectKirChapterThree + 4;
                getImageRespect(kir, true);
                nextText(questStringFirst);
                isQuest = false;
                isStart = true;

                goneButton(3);
                goneButton(4);
                // Only options whose flags are still false come back. Option 6 stays hidden when
                // quest is 3 even if its flag is false.
                if (!isDayQuestion){visibleButton(1);}
                if (!isQuestButton){visibleButton(2);}
                if (!isAdd){visibleButton(5);}
                if (!isSadnessButton && quest != 3){visibleButton(6);}
                else{ goneButton(6); }
                visibleButton(buttonChapterThreeSept);
            }
            getChoiceButton();
        }
        else {
            getChoiceButton(buttonChapterThreeThird);
            buttonChapterThreeSept.setBackgroundColor(Color.parseColor(colorButton));
            isSept = false;
            isThird = true;
        }

    }

    /**
     * Answer 4 lowers respect by 10. For example, 70 becomes 60, moving later replies from the
     * good tier to the normal tier.
     */
    public void onChapterThreeFour(View view) {
        if (isFour){
            if(isQuest){
                respectKirChapterThree = respectKirChapterThree - 10;
                getImageRespect(kir, false);
                nextText(questStringSecond);
                isQuest = false;
                isStart = true;

                goneButton(3);
                goneButton(4);
                if (!isDayQuestion){visibleButton(1);}
                if (!isQuestButton){visibleButton(2);}
                if (!isAdd){visibleButton(5);}
                if (!isSadnessButton && quest != 3){visibleButton(6);}
                else{ goneButton(6); }
                visibleButton(buttonChapterThreeSept);
            }
            getChoiceButton();
        }
        else {
            getChoiceButton(buttonChapterThreeFour);
            buttonChapterThreeSept.setBackgroundColor(Color.parseColor(colorButton));
            isSept = false;
            isFour = true;
        }

    }

    /**
     * Extra option: subtracts 1000 and picks its reply from the flag set in onCreate. The hill and
     * village replies have two tiers split at 34, while the grotto reply has all three tiers.
     */
    public void onChapterThreeFive(View view) {
        if (isFive){
            if (isStart){
                variables = variables - 1000;
                isAdd = true;
                goneButton(5);
                if (isHillKir){
                    if (respectKirChapterThree < 34){
                        getWings(false);
                        nextText(R.string.chapter_three_camp_kir_text_quest_alin_add_bad);
                    }
                    else {
                        nextText(R.string.chapter_three_camp_kir_text_quest_alin_add_good);
                        getWings(true);
                    }
                }
                else if (isVillageKir){
                    if (respectKirChapterThree < 34){
                        getWings(false);
                        nextText(R.string.chapter_three_camp_kir_text_quest_kir_add_bad);
                    }
                    else {
                        nextText(R.string.chapter_three_camp_kir_text_quest_kir_add_good);
                        getWings(true);
                    }
                }
                else if (isGrottoKir){
                    if (respectKirChapterThree < 34){
                        getWings(false);
                        nextText(R.string.chapter_three_camp_kir_text_quest_dian_add_bad);
                    }
                    else if (respectKirChapterThree < 67){
                        nextText(R.string.chapter_three_camp_kir_text_quest_dian_add_normal);
                        getWings(false);
                    }
                    else {
                        nextText(R.string.chapter_three_camp_kir_text_quest_dian_add_good);
                        getWings(true);
                    }
                }
            }
            getChoiceButton();
        }
        else {
            getChoiceButton(buttonChapterThreeFive);
            buttonChapterThreeSept.setBackgroundColor(Color.parseColor(colorButton));
            isSept = false;
            isFive = true;
        }

    }

    /**
     * Sixth option: subtracts 100. With isSadness, which is set only in quest 1, it gives a
     * three-tier reply. Otherwise it gives the necklace reply, which only quest 2 can reach
     * because other cases hide this button.
     */
    public void onChapterThreeSix(View view) {
        if (isSix){
            if (isStart){
                variables = variables - 100;
                goneButton(6);
                isSadnessButton = true;
                if (isSadness){
                    if (respectKirChapterThree < 34){
                        getWings(false);
                        nextText(R.string.chapter_three_camp_kir_text_quest_sadness_bad);
                    }
                    else if (respectKirChapterThree < 67){
                        nextText(R.string.chapter_three_camp_kir_text_quest_sadness_normal);
                        getWings(false);
                    }
                    else {
                        nextText(R.string.chapter_three_camp_kir_text_quest_sadness_good);
                        getWings(true);
                    }
                }
                else {
                    if (respectKirChapterThree < 34){
                        getWings(false);
                        // The necklace reply is the main string with the tier's string inserted as
                        // its format argument.
                        nextText(getString(R.string.chapter_three_camp_kir_button_quest_necklace_main,
                                getString(R.string.chapter_three_camp_kir_button_quest_necklace_bad)));
                    }
                    else {
                        nextText(getString(R.string.chapter_three_camp_kir_button_quest_necklace_main,
                                getString(R.string.chapter_three_camp_kir_button_quest_necklace_good)));
                        getWings(true);
                    }
                }
            }
            getChoiceButton();
        }
        else {
            getChoiceButton(buttonChapterThreeSix);
            buttonChapterThreeSept.setBackgroundColor(Color.parseColor(colorButton));
            isSept = false;
            isSix = true;
        }

    }

    /**
     * Leave button: the first tap highlights it with colorChoice and arms it. The second tap
     * stores the used-option integer under the Kir key, so used options stay hidden on later
     * visits, and then opens ChapterThreeCampMain.
     */
    public void onChapterThreeSept(View view) {
        if (isSept){
            editor.putInt(APP_SAVE_CHAPTER_THREE_KIR, variables); editor.apply();
            getNextScene(ChapterThreeCampMain.class);
            buttonChapterThreeSept.setBackgroundColor(Color.parseColor(colorButton));
        }
        else {
            getChoiceButton();
            buttonChapterThreeSept.setBackgroundColor(Color.parseColor(colorChoice));
            isSept = true;
        }

    }
}
