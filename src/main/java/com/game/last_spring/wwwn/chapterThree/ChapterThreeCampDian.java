/*
 * Runs a button-driven conversation scene. onCreate loads the save, picks the opening line from
 * the day and from respectDianChapterThree, labels the topic buttons from quest and two saved
 * flags, and hides the topics already asked. Asked topics are tracked as digits of the packed int
 * variables. Each topic handler lowers its digit, and onChapterThreeSix writes the int back before
 * moving on to ChapterThreeCampMain. Every handler acts only on a second tap, and buttons 2 and 3
 * also run a quest sub-dialogue in which isStart is false.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.oblarel.gameprealpha.OstHome;

public class ChapterThreeCampDian extends GameActivityThree {

    private ConstraintLayout layoutChapterThreeCampDian;
    /**
     * Save keys for the packed topic digits and for the two boolean flags read in onCreate. They
     * are public and not final, so the key used for reading and writing can be changed from
     * outside.
     */
    public String APP_SAVE_CHAPTER_THREE_DIAN = "Dian";
    public String APP_SAVE_CHAPTER_THREE_SADNESS = "Sadness";
    public String APP_SAVE_CHAPTER_THREE_GROTTO_EXIT = "Grotto exit";

    /**
     * Each flag is true once its topic has been asked or when it is not offered at all. The
     * menu-restore code in onChapterThreeSecond and onChapterThreeThird shows again only the
     * buttons whose flag is still false.
     */
    private boolean isDayQuestion, isQuestQuestion, isAddQuestion, isSadnessQuestion;
    /**
     * Only one of these is set, by the quest switch, and it decides which reply button 4 gives.
     */
    private boolean isVillageDian, isHillDian, isGrottoDian;
    /**
     * isSadness picks whether button 5 is the sadness topic or the grotto-failure topic. isQuest
     * is true only while the quest sub-dialogue waits for a reply on button 2 or 3.
     */
    private boolean isSadness, isQuest;
    /**
     * The quest texts are resolved once in onCreate, so the quest handlers only display them.
     * secondString replaces the label of button 2 when the quest opens.
     */
    private String questStringMain, questStringFirst, questStringSecond, secondString;
    /**
     * True while the main topic menu is active. Handlers for buttons 1, 4 and 5 do nothing while
     * it is false.
     */
    private boolean isStart;

    /**
     * Packed asked-state: the hundred-thousands, ten-thousands, thousands and hundreds digits
     * belong to buttons 1, 2, 4 and 5. For example, 555555 minus 100000 gives 455555, and 455555 /
     * 100000 == 4 marks the day topic as asked.
     */
    private int variables;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_camp_dian);
        // The music service starts only when isMusic is set, and isOstHome records that it was
        // started.
        if (isMusic) {
            isOstHome = true;
            startService(new Intent(this, OstHome.class));
        }

        getSave(30.3F);
        // Starts in menu mode, so the first tap pair on any topic button runs the topic and not a
        // quest reply.
        isStart = true;

        getInterfaceChapterThree();
        getButtonsInterface();
        // getRespect fills textChapterThree with the opening line, so it must run after the
        // interface setup calls.
        getRespect();

        // Each decimal digit marks one question: 5 = not asked yet, 4 = already asked
        variables = save.getInt(APP_SAVE_CHAPTER_THREE_DIAN, 555555);

        // Only days 1 to 3 set a label for button 1. Any other day leaves its label unchanged.
        switch (day){
            case 1:
                nextTextFirst(R.string.chapter_three_camp_dian_button_first_day);
                break;
            case 2:
                nextTextFirst(R.string.chapter_three_camp_dian_button_second_day);
                break;
            case 3:
                nextTextFirst(R.string.chapter_three_camp_dian_button_third_day);
                break;
        }
        // Button 3 is used only as the second reply inside the quest sub-dialogue, so it stays
        // hidden in the menu.
        goneButton(3);

        // Digit checks divide down to the wanted place and take % 10. The top digit needs no
        // modulo because the default value has six digits.
        if(variables / 100000 == 4){
            goneButton(1);
            isDayQuestion = true;
        }
        if((variables / 10000) % 10 == 4){
            goneButton(2);
            isQuestQuestion = true;
        }
        if((variables / 1000) % 10 == 4){
            goneButton(4);
            isAddQuestion = true;
        }
        if((variables / 100) % 10 == 4){
            goneButton(5);
            isSadnessQuestion = true;
        }


        // Quest 1 gives the hill topic and offers the sadness topic only if its save flag is set.
        // Quest 2 gives the village topic and never offers button 5. Any other value gives the
        // grotto topic and offers the grotto-failure topic until the grotto-exit flag is saved.
        switch (quest){
            case 1:
                nextTextSecond(R.string.chapter_three_camp_dian_button_quest_alin);
                nextTextThird(R.string.chapter_three_camp_dian_button_quest_alin_second);
                secondString = getString(R.string.chapter_three_camp_dian_button_quest_alin_first);

                nextTextFour(R.string.chapter_three_camp_dian_button_hill);
                isHillDian = true;

                if(save.getBoolean(APP_SAVE_CHAPTER_THREE_SADNESS, false)){
                    visibleButton(5);
                    nextTextFive(R.string.chapter_three_camp_dian_button_quest_sadness);
                    isSadness = true;
                }
                else {
                    // With no fifth topic available, the flag is set so that later menu restores
                    // keep button 5 hidden.
                    isSadnessQuestion = true;
                    goneButton(5);
                }
                questStringMain = getString(R.string.chapter_three_camp_dian_text_quest_alin);
                questStringFirst = getString(R.string.chapter_three_camp_dian_text_quest_alin_first);
                questStringSecond = getString(R.string.chapter_three_camp_dian_text_quest_alin_second);
                break;

            case 2:
                nextTextSecond(R.string.chapter_three_camp_dian_button_quest_kir);
                nextTextThird(R.string.chapter_three_camp_dian_button_quest_kir_second);
                secondString = getString(R.string.chapter_three_camp_dian_button_quest_kir_first);

                nextTextFour(R.string.chapter_three_camp_dian_button_village);
                goneButton(5);
                isVillageDian = true;
                isSadnessQuestion = true;
                questStringMain = getString(R.string.chapter_three_camp_dian_text_quest_kir);
                // A respect of 67 or more fills the format slot with the extra good text.
                // Otherwise a single space fills the slot, so the same format string serves both
                // cases.
                if(respectDianChapterThree > 66) {
                    questStringFirst = getString(R.string.chapter_three_camp_dian_text_quest_kir_first, getString(R.string.chapter_three_camp_dian_text_quest_kir_first_good));
                }
                else {
                    questStringFirst = getString(R.string.chapter_three_camp_dian_text_quest_kir_first, " ");
                }
                questStringSecond = getString(R.string.chapter_three_camp_dian_text_quest_kir_second);
                break;

                default:
                    nextTextSecond(R.string.chapter_three_camp_dian_button_quest_dian);
                    nextTextThird(R.string.chapter_three_camp_dian_button_quest_dian_second);
                    secondString = getString(R.string.chapter_three_camp_dian_button_quest_dian_first);

                    nextTextFour(R.string.chapter_three_camp_dian_button_grotto);
                    if(!save.getBoolean(APP_SAVE_CHAPTER_THREE_GROTTO_EXIT, false)){
                        visibleButton(5);
                        nextTextFive(R.string.chapter_three_camp_dian_button_grotto_fail);
                        // The fifth topic here is the grotto failure, not the sadness.
                        isSadness = false;
                    }
                    else {
                        isSadnessQuestion = true;
                        goneButton(5);
                    }
                    isGrottoDian = true;
                    questStringMain = getString(R.string.chapter_three_camp_dian_text_quest_dian);
                    questStringFirst = getString(R.string.chapter_three_camp_dian_text_quest_dian_first);
                    questStringSecond = getString(R.string.chapter_three_camp_dian_text_quest_dian_second);
                    break;

        }

        // Repeated after the quest switch because that switch may call visibleButton(5). A topic
        // already asked must be hidden again. For example, with variables 555455 the hundreds
        // digit is 4, so button 5 is hidden even when the sadness flag is saved.
        if(variables / 100000 == 4){
            goneButton(1);
            isDayQuestion = true;
        }
        if((variables / 10000) % 10 == 4){
            goneButton(2);
            isQuestQuestion = true;
        }
        if((variables / 1000) % 10 == 4){
            goneButton(4);
            isAddQuestion = true;
        }
        if((variables / 100) % 10 == 4){
            goneButton(5);
            isSadnessQuestion = true;
        }

        getBlackDesign(buttonChapterThreeFirst, buttonChapterThreeSecond, buttonChapterThreeThird, buttonChapterThreeFour, buttonChapterThreeFive, buttonChapterThreeSix, textChapterThree);
        visibleView(scrollChapterThree, radioGroupChapterThree);

    }

    /**
     * Three respect tiers: below 34 is bad, 34 to 66 is normal, and 67 or more is good. For
     * example, 50 gives the normal opening for the current day together with the respectDianNormal
     * message. A day outside 1 to 3 sets no text and shows no message.
     */
    private void getRespect(){
        if(respectDianChapterThree < 34){
            switch (day){
                case 1:
                    textChapterThree.setText(R.string.chapter_three_camp_dian_text_start_first_day_bad);
                    showMessageChapterThree(respectDianBad);
                    break;
                case 2:
                    textChapterThree.setText(R.string.chapter_three_camp_dian_text_start_second_day_bad);
                    showMessageChapterThree(respectDianBad);
                    break;
                case 3:
                    textChapterThree.setText(R.string.chapter_three_camp_dian_text_start_third_day_bad);
                    showMessageChapterThree(respectDianBad);
                    break;
            }
        }
        else if(respectDianChapterThree < 67){
            switch (day){
                case 1:
                    textChapterThree.setText(R.string.chapter_three_camp_dian_text_start_first_day_normal);
                    showMessageChapterThree(respectDianNormal);
                    break;
                case 2:
                    textChapterThree.setText(R.string.chapter_three_camp_dian_text_start_second_day_normal);
                    showMessageChapterThree(respectDianNormal);
                    break;
                case 3:
                    textChapterThree.setText(R.string.chapter_three_camp_dian_text_start_third_day_normal);
                    showMessageChapterThree(respectDianNormal);
                    break;
            }
        }
        else {
            switch (day){
                case 1:
                    textChapterThree.setText(R.string.chapter_three_camp_dian_text_start_first_day_good);
                    showMessageChapterThree(respectDianGood);
                    break;
                case 2:
                    textChapterThree.setText(R.string.chapter_three_camp_dian_text_start_second_day_good);
                    showMessageChapterThree(respectDianGood);
                    break;
                case 3:
                    textChapterThree.setText(R.string.chapter_three_camp_dian_text_start_third_day_good);
                    showMessageChapterThree(respectDianGood);
                    break;
            }
        }
    }

    public void onChapterThreeFirst(View view){
        // First tap: getChoiceButton(button) is called and isFirst is set. Second tap: the action
        // runs. The other handlers use the same two-tap pattern with their own flags.
        if(isFirst){
            if(isStart){
                isDayQuestion = true;
                // Turns the leading 5 into a 4. The button is hidden afterwards, so this runs at
                // most once per scene.
                variables -= 100000;
                goneButton(1);
                switch (day){
                    case 1:
                        if(respectDianChapterThree < 34){
                            // Only the good tier, respect 67 or more, calls getWings(true). The
                            // bad and normal tiers pass false.
                            getWings(false);
                            nextText(R.string.chapter_three_camp_dian_text_first_day_bad);
                        }
                        else if(respectDianChapterThree < 67){
                            getWings(false);
                            nextText(R.string.chapter_three_camp_dian_text_first_day_normal);
                        }
                        else {
                            getWings(true);
                            nextText(R.string.chapter_three_camp_dian_text_first_day_good);
                        }
                        break;
                    case 2:
                        if(respectDianChapterThree < 34) {
                            getWings(false);
                            nextText(R.string.chapter_three_camp_dian_text_second_day_bad);
                        }
                        else if(respectDianChapterThree < 67){
                            getWings(false);
                            nextText(R.string.chapter_three_camp_dian_text_second_day_normal);
                        }
                        else {
                            getWings(true);
                            nextText(R.string.chapter_three_camp_dian_text_second_day_good);
                        }
                        break;
                    case 3:
                        if(respectDianChapterThree < 34){
                            getWings(false);
                            nextText(R.string.chapter_three_camp_dian_text_third_day_bad);
                        }
                        else if(respectDianChapterThree < 67){
                            getWings(false);
                            nextText(R.string.chapter_three_camp_dian_text_third_day_normal);
                        }
                        else {
                            getWings(true);
                            nextText(R.string.chapter_three_camp_dian_text_third_day_good);
                        }
                        break;
                }
            }
            getChoiceButton();
        }
        else {
            getChoiceButton(buttonChapterThreeFirst);
            isFirst = true;
        }
    }

    public void onChapterThreeSecond(View view){
        if(isSecond){
            // In menu mode this opens the quest. It shows the quest text, relabels button 2 with
            // secondString, shows button 3 as the other reply, and hides every other button. It
            // then leaves menu mode, so a later second tap on button 2 is read as a reply.
            if(isStart){
                isQuestQuestion = true;
                variables -= 10000;
                nextText(questStringMain);
                nextText(buttonChapterThreeSecond, secondString);
                goneButton(1);
                goneButton(4);
                goneButton(5);
                goneButton(6);
                visibleButton(3);
                isQuest = true;
                isStart = false;
            }
            else if(isQuest){
                respectDianChapterThree += 4;
                getImageRespect(dian, true);
                nextText(questStringFirst);
                isQuest = false;
                isStart = true;
                goneButton(2);
                goneButton(3);
                if(!isDayQuestion){
                    visibleButton(1);
                }
                if(!isQuestQuestion){
                    visibleButton(2);
                }
                if(!isAddQuestion){
                    visibleButton(4);
                }
                // Button 5 comes back only if its topic is still open and the quest is not 2,
                // because quest 2 never offers a fifth topic.
                if(!isSadnessQuestion && quest != 2){
                    visibleButton(5);
                }
                else {
                    goneButton(5);
                }
                // Button 6, which leaves the scene, is shown again only after the quest is
                // answered.
                visibleButton(6);
            }
            getChoiceButton();
        }
        else {
            getChoiceButton(buttonChapterThreeSecond);
            isSecond = true;
        }
    }

    public void onChapterThreeThird(View view){
        if(isThird){
            // Button 3 is visible only inside the quest, so this branch is its only action. It
            // costs 10 respect and then rebuilds the menu the same way as the other reply.
            if(isQuest){
                respectDianChapterThree -= 10;
                getImageRespect(dian, false);
                nextText(questStringSecond);
                isQuest = false;
                isStart = true;
                goneButton(2);
                goneButton(3);
                if(!isDayQuestion){
                    visibleButton(1);
                }
                if(!isQuestQuestion){
                    visibleButton(2);
                }
                if(!isAddQuestion){
                    visibleButton(4);
                }
                if(!isSadnessQuestion && quest != 2){
                    visibleButton(5);
                }
                else {
                    goneButton(5);
                }
                visibleButton(6);
            }
            getChoiceButton();
        }
        else {
            getChoiceButton(buttonChapterThreeThird);
            isThird = true;
        }
    }

    public void onChapterThreeFour(View view){
        if(isFour){
            if(isStart){
                // Marks the thousands digit as asked. The reply text depends on which location
                // flag the quest switch set.
                variables -= 1000;
                isAddQuestion = true;
                goneButton(4);
                if(isHillDian){
                    // The hill topic has only two tiers: respect 34 and above already counts as
                    // good and gets getWings(true).
                    if(respectDianChapterThree < 34){
                        getWings(false);
                        nextText(R.string.chapter_three_camp_dian_text_hill_bad);
                    }
                    else {
                        getWings(true);
                        nextText(R.string.chapter_three_camp_dian_text_hill_good);
                    }
                }
                else if(isVillageDian){
                    if(respectDianChapterThree < 34){
                        getWings(false);
                        nextText(R.string.chapter_three_camp_dian_text_village_bad);
                    }
                    else if(respectDianChapterThree < 67){
                        nextText(R.string.chapter_three_camp_dian_text_village_normal);
                        getWings(false);
                    }
                    else {
                        nextText(R.string.chapter_three_camp_dian_text_village_good);
                        getWings(true);
                    }
                }
                else if(isGrottoDian){
                    if(respectDianChapterThree < 34){
                        getWings(false);
                        nextText(R.string.chapter_three_camp_dian_text_grotto_bad);
                    }
                    else if(respectDianChapterThree < 67){
                        nextText(R.string.chapter_three_camp_dian_text_grotto_normal);
                        getWings(false);
                    }
                    else {
                        nextText(R.string.chapter_three_camp_dian_text_grotto_good);
                        getWings(true);
                    }
                }
            }
            getChoiceButton();
        }
        else {
            getChoiceButton(buttonChapterThreeFour);
            isFour = true;
        }
    }

    public void onChapterThreeFive(View view){
        if(isFive){
            if(isStart){
                // Marks the hundreds digit. isSadness then chooses between the sadness replies and
                // the grotto-failure replies.
                variables -= 100;
                goneButton(5);
                isSadnessQuestion = true;
                if(isSadness){
                    if(respectDianChapterThree < 34){
                        getWings(false);
                        nextText(R.string.chapter_three_camp_dian_text_quest_sadness_bad);
                    }
                    else if(respectDianChapterThree < 67){
                        nextText(R.string.chapter_three_camp_dian_text_quest_sadness_normal);
                        getWings(false);
                    }
                    else {
                        nextText(R.string.chapter_three_camp_dian_text_quest_sadness_good);
                        getWings(true);
                    }
                }
                else {
                    // The grotto-failure reply has only two tiers, split at 34, like the hill
                    // topic.
                    if(respectDianChapterThree < 34){
                        getWings(false);
                        nextText(getString(R.string.chapter_three_camp_dian_text_grotto_fail_bad));
                    }
                    else {
                        nextText(getString(R.string.chapter_three_camp_dian_text_grotto_fail_good));
                        getWings(true);
                    }
                }
            }
            getChoiceButton();
        }
        else {
            getChoiceButton(buttonChapterThreeFive);
            isFive = true;
        }
    }

    public void onChapterThreeSix(View view){
        if(isSix){
            // Only this handler writes variables to storage, so topics asked in this visit are
            // recorded only when the scene is left through button 6.
            editor.putInt(APP_SAVE_CHAPTER_THREE_DIAN, variables);
            editor.apply();
            getNextScene(ChapterThreeCampMain.class);
            getChoiceButton();
        }
        else {
            getChoiceButton(buttonChapterThreeSix);
            isSix = true;
        }
    }

}
