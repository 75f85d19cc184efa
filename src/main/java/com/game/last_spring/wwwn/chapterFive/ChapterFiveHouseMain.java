/*
 * Runs a house scene in the forest as two stages driven by eight button handlers. Each handler
 * needs two taps: the first selects its button, and the second acts. The action depends on the
 * stage. In the start stage (isStart) the player can drink water, try the door on a luck check, or
 * walk around and go inside. In the hiding stage (isNext), which button 7 or 8 switches on, the
 * player hides, looks out, runs or waits. onCreate goes straight to the inside view when the
 * "House secondary" flag is saved. The handlers change the shared water, madness and fortune
 * values and queue saved choices on the editor.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.Fortune;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstCreature;
import com.oblarel.gameprealpha.OstObscurity;

//Уровень безумия: +3%
public class ChapterFiveHouseMain extends GameActivityFive{                       //Главная комната Леса
    /**
     * isStart and isNext mark the two stages. isSecondHouse turns button 1 into the exit to the
     * second house. isBed is true when the player hid under the bed and false for the cupboard, so
     * button 3 can pick the matching text.
     */
    private boolean isNext, isStart, isSecondHouse, isBed;

    //Сохранения
    private String APP_SAVE_CHAPTER_FIVE_BED = "Bed";
    /**
     * ChapterFiveHouseSecondary writes this same key as true when it opens, so coming back here
     * from it starts on the inside view.
     */
    private String APP_SAVE_CHAPTER_FIVE_HOUSE_SECONDARY = "House secondary";
    /**
     * Set to 1 after a lucky run and to 2 after a failed one.
     */
    private String APP_SAVE_CHAPTER_FIVE_FOREST = "Five forest";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_house_main);
        if(isMusic){
            isOstObscurity = true;

            startService(new Intent(this, OstObscurity.class));
        }

        // isStart is set on both paths, so a returning player's buttons 7 and 8 still run their
        // start branch, which moves into the hiding stage.
        isStart = true;
        if(save.getBoolean(APP_SAVE_CHAPTER_FIVE_HOUSE_SECONDARY, false)){
            getDefaultStyle(R.drawable.chapter_five_house_inside_background);
            textChapterFive.setText(R.string.house_text_secondary_house);

            buttonChapterFiveSept.setVisibility(View.VISIBLE);
            buttonChapterFiveEight.setVisibility(View.VISIBLE);

            buttonChapterFiveFirst.setVisibility(View.GONE);
            buttonChapterFiveSecond.setVisibility(View.GONE);
            buttonChapterFiveThird.setVisibility(View.GONE);
            buttonChapterFiveFour.setVisibility(View.GONE);
        }else {
            getDefaultStyle(R.drawable.chapter_five_house_main_background);
            // The flask is offered only when water exceeds 25, so drinking, which removes 25,
            // leaves a positive value. Water 30 becomes 5, while water of exactly 25 keeps the
            // button hidden.
            if(water > 25){
                visibleButton(1);
            }
        }

        visibleView(scrollChapterFive, radioGroupChapterFive);
    }

    //Кнопка 1
    public void onChapterFiveFirst(View view) {
        // The first tap only passes the button to getChoiceButton and sets the inherited flag. The
        // action runs on a later tap while that flag is set.
        if(isFirst){
            // Drinking ends the start stage, relabels button 1 and hides buttons 2 to 4, so the
            // only way on is the second house.
            if(isStart){
                nextText(R.string.house_text_flask);
                water -= 25;
                madness += 3;
                nextTextFirst(R.string.house_button_second_house);
                goneButton(2);
                goneButton(3);
                goneButton(4);
                isStart = false;
                isSecondHouse = true;
            }else if(isSecondHouse){                                                                                  //Переход на выбор Второго дома
                getSave(75);
                getNextScene(ChapterFiveHouseSecondary.class);
            }else if(isNext){
                getNextBackground(R.drawable.chapter_five_house_ebaka_background);
                nextText(R.string.house_text_hide_bed);
                goneButton(1);
                goneButton(2);
                goneButton(5);
                visibleButton(3);
                isBed = true;
                editor.putBoolean(APP_SAVE_CHAPTER_FIVE_BED, true);
            }
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveFirst);
            isFirst = true;
        }
    }

    //Кнопка 2
    public void onChapterFiveSecond(View view) {
        if(isSecond){
            // Door text only; hiding button 2 stops it from being repeated.
            if(isStart){
                nextText(R.string.house_text_door);
                goneButton(2);
            }else if(isNext){
                getNextBackground(R.drawable.chapter_five_house_ebaka_background);
                nextText(R.string.house_text_hide_cupboard);
                goneButton(1);
                goneButton(2);
                goneButton(5);
                visibleButton(3);
                isBed = false;
            }
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveSecond);
            isSecond = true;
        }
    }

    //Кнопка 3
    public void onChapterFiveThird(View view) {
        if(isThird){
            if(isStart){
                // On success the door also leads to the second house, as drinking does, and costs
                // 10 fortune. On failure the attempt is hidden and 10 fortune is added instead.
                if(Fortune.isLuck(fortune, 35)){                                        //Проверка на удачу
                    showLuckImage(true);
                    nextText(R.string.house_text_door_luck);
                    nextTextFirst(R.string.house_button_second_house);
                    goneButton(2);
                    goneButton(3);
                    goneButton(4);
                    fortune -= 10;
                    isSecondHouse = true;                                                                   //Переход на выбор Второго дома
                    isStart = false;
                }else{
                    showLuckImage(false);
                    nextText(R.string.house_text_door_fail);
                    goneButton(3);
                    fortune += 10;
                }
            } else if(isNext){
                // isBed picks the look-out text for where the player hid. Both branches then offer
                // button 4.
                if(isBed){
                    nextText(R.string.house_text_hide_bed_look);
                    goneButton(3);
                    visibleButton(4);
                }else{
                    nextText(R.string.house_text_hide_cupboard_look);
                    goneButton(3);
                    visibleButton(4);
                }
            }
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveThird);
            isThird = true;
        }
    }

    //Кнопка 4
    public void onChapterFiveFour(View view) {
        if(isFour){
            // Walking around hides buttons 1 to 4 and offers 5 (look) and 6 (go inside).
            if(isStart){
                nextText(R.string.house_text_back);
                goneButton(1);
                goneButton(2);
                goneButton(3);
                goneButton(4);
                visibleButton(5);
                visibleButton(6);
            } else if(isNext){
                getSave(70);
                getNextScene(ChapterFiveGame.class);
                editor.apply();
            }
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveFour);
            isFour = true;
        }
    }

    //Кнопка 5
    public void onChapterFiveFive(View view) {
        if(isFive){
            if(isStart){
                nextText(R.string.house_text_look);
                goneButton(5);
            } else if(isNext){
                getNextBackground(R.drawable.chapter_five_house_run_background);
                nextText(R.string.house_text_run);
                visibleButton(6);
                goneButton(1);
                goneButton(2);
                goneButton(5);
            }
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveFive);
            isFive = true;
        }
    }

    //Кнопка 6
    public void onChapterFiveSix(View view) {
        if(isSix){
            // Going inside swaps the background and offers buttons 7 and 8, which lead into the
            // hiding stage.
            if(isStart){
                getNextBackground(R.drawable.chapter_five_house_inside_background);
                nextText(R.string.house_text_entrance);
                goneButton(5);
                goneButton(6);
                visibleButton(7);
                visibleButton(8);
            }else if(isNext){
                // Success costs 15 fortune, saves forest value 1 and leads to button 7 (wait).
                // Failure adds 15 fortune and 5 madness, saves 2 and leads to button 8 (exit).
                if(Fortune.isLuck(fortune, 60)) {
                    showLuckImage(true);
                    fortune -= 15;
                    editor.putInt(APP_SAVE_CHAPTER_FIVE_FOREST, 1);
                    nextText(R.string.house_text_run_luck);
                    goneButton(6);
                    visibleButton(7);
                }else {
                    showLuckImage(false);
                    fortune += 15;
                    madness += 5;
                    editor.putInt(APP_SAVE_CHAPTER_FIVE_FOREST, 2);
                    nextText(R.string.house_text_run_fail);
                    goneButton(6);
                    visibleButton(8);
                }
            }
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveSix);
            isSix = true;
        }
    }

    //Кнопка 7
    public void onChapterFiveSept(View view) {
        if(isSept){
            // When music is on, OstObscurity is stopped before OstCreature starts, and both flags
            // are updated to match.
            if(isStart){
                if(isMusic){
                    isOstObscurity = false;
                    stopService(new Intent(this, OstObscurity.class));

                    isOstCreature = true;
                    startService(new Intent(this, OstCreature.class));
                }

                nextText(R.string.house_text_next);
                buttonChapterFiveFirst.setText(R.string.house_button_hide_bed);
                buttonChapterFiveSecond.setText(R.string.house_button_hide_cupboard);
                buttonChapterFiveThird.setText(R.string.house_button_hide_look);
                buttonChapterFiveFour.setText(R.string.house_button_hide_game);
                buttonChapterFiveFive.setText(R.string.house_button_run);
                buttonChapterFiveSix.setText(R.string.house_button_run_luck);
                // Buttons 7 and 8 get their hiding-stage labels but stay hidden until a hiding
                // path shows them again.
                buttonChapterFiveSept.setText(R.string.house_button_wait);
                buttonChapterFiveSept.setVisibility(View.GONE);
                buttonChapterFiveEight.setText(R.string.house_button_exit);
                buttonChapterFiveEight.setVisibility(View.GONE);

                visibleButton(1);
                visibleButton(2);
                visibleButton(5);

                // From here on every handler takes its isNext branch. Button 8's start branch does
                // the same setup without the music swap.
                isStart = false;
                isNext = true;
            }else if(isNext){
                // Waiting offers button 8, whose hiding branch ends the scene.
                nextText(R.string.house_text_wait);
                goneButton(7);
                visibleButton(8);
            }
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveSept);
            isSept = true;
        }
    }

    //Кнопка 8
    public void onChapterFiveEight(View view) {
        if(isEight){
            if(isStart){
                nextText(R.string.house_text_next);
                buttonChapterFiveFirst.setText(R.string.house_button_hide_bed);
                buttonChapterFiveSecond.setText(R.string.house_button_hide_cupboard);
                buttonChapterFiveThird.setText(R.string.house_button_hide_look);
                buttonChapterFiveFour.setText(R.string.house_button_hide_game);
                buttonChapterFiveFive.setText(R.string.house_button_run);
                buttonChapterFiveSix.setText(R.string.house_button_run_luck);
                buttonChapterFiveSept.setText(R.string.house_button_wait);
                buttonChapterFiveSept.setVisibility(View.GONE);
                buttonChapterFiveEight.setText(R.string.house_button_exit);
                buttonChapterFiveEight.setVisibility(View.GONE);

                visibleButton(1);
                visibleButton(2);
                visibleButton(5);

                isStart = false;
                isNext = true;
            }else if(isNext){
                // Ends the scene in ChapterFiveCutSceneFirst. Button 8 is reached in this stage by
                // waiting or by a failed run.
                getNextScene(ChapterFiveCutSceneFirst.class);
                getSave(54);
                goneButton(8);
            }
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveEight);
            isEight = true;
        }
    }
}
