/*
 * Runs the second-day tavern scene as a small state machine over eight choice buttons. Before
 * entry (isStart), buttons one to three offer moving on, thinking or going in. Going in switches
 * to a hub where the yard, basement, tables and counter each show a text and are then hidden by
 * their flags, and the yard and tables turn their own button into a way back. Visiting the counter
 * after the basement reveals the exit to another scene, while choosing the floor first saves the
 * hub flags so onCreate can rebuild the hub later. Each handler acts only once its base-class flag
 * was set by an earlier call; that first call just hands its button to getChoiceButton.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstMystic;

public class ChapterFiveSecondDayTavern extends GameActivityFive {

    /**
     * isStart marks the outside phase; handlers test it first so buttons one to three keep their
     * outside meaning until the player goes in.
     */
    private boolean isStart;
    /**
     * isNext is set on entering and is saved, so a later onCreate opens straight into the hub.
     */
    private boolean isNext;
    /**
     * Once a place flag turns true, the hub stops showing that place's button; isExit works the
     * other way round and makes the exit button appear. isFloor is only ever read in this scene.
     */
    private boolean isYard;
    private boolean isBasement;
    private boolean isFloor;
    private boolean isTables;
    private boolean isCounter;
    private boolean isExit;

    /**
     * Keys in the save store: onCreate reads all seven, while the floor handler writes six of
     * them, every one except the floor key.
     */
    private String APP_SAVE_CHAPTER_FIVE_TAVERN_NEXT = "Tavern next";
    private String APP_SAVE_CHAPTER_FIVE_TAVERN_BASEMENT = "Tavern basement";
    private String APP_SAVE_CHAPTER_FIVE_TAVERN_COUNTER = "Tavern counter";
    private String APP_SAVE_CHAPTER_FIVE_TAVERN_FLOOR = "Tavern floor";
    private String APP_SAVE_CHAPTER_FIVE_TAVERN_TABLES = "Tavern tables";
    private String APP_SAVE_CHAPTER_FIVE_TAVERN_YARD = "Tavern yard";
    private String APP_SAVE_CHAPTER_FIVE_TAVERN_EXIT = "Tavern exit";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.activity_chapter_five_second_day_tavern);

        // finishOst runs before any music starts; with music on, the mystic theme is started as a
        // service and isOstMystic records it.
        finishOst();
        if (isMusic) {
            isOstMystic = true;
            startService(new Intent(this, OstMystic.class));
        }

        // Every flag defaults to false, so a first visit starts in the outside phase.
        isNext = save.getBoolean(APP_SAVE_CHAPTER_FIVE_TAVERN_NEXT, false);
        isBasement = save.getBoolean(APP_SAVE_CHAPTER_FIVE_TAVERN_BASEMENT, false);
        isCounter = save.getBoolean(APP_SAVE_CHAPTER_FIVE_TAVERN_COUNTER, false);
        isFloor = save.getBoolean(APP_SAVE_CHAPTER_FIVE_TAVERN_FLOOR, false);
        isTables = save.getBoolean(APP_SAVE_CHAPTER_FIVE_TAVERN_TABLES, false);
        isYard = save.getBoolean(APP_SAVE_CHAPTER_FIVE_TAVERN_YARD, false);
        isExit = save.getBoolean(APP_SAVE_CHAPTER_FIVE_TAVERN_EXIT, false);

        // isStart begins true and is cleared below only when the save says the tavern was already
        // entered.
        isStart = true;

        // When a saved entry exists, the hub is rebuilt with every label set as at entry, and each
        // place button shows only if its flag is still false.
        if (isNext){
            getDefaultStyle(R.drawable.chapter_five_tavern_inside_day_background);

            textChapterFive.setText(R.string.second_day_tavern_text_back);
            buttonChapterFiveFirst.setText(R.string.second_day_tavern_button_yard);
            buttonChapterFiveSecond.setText(R.string.second_day_tavern_button_basement);
            buttonChapterFiveThird.setText(R.string.second_day_tavern_button_floor);
            buttonChapterFiveFour.setText(R.string.second_day_tavern_button_tables);
            buttonChapterFiveFive.setText(R.string.second_day_tavern_button_counter);
            buttonChapterFiveSix.setText(R.string.second_day_tavern_button_exit);
            buttonChapterFiveSept.setText(R.string.second_day_tavern_button_drink);
            buttonChapterFiveEight.setText(R.string.second_day_tavern_button_spring);

            if (!isYard){
                buttonChapterFiveFirst.setVisibility(View.VISIBLE);
            }else {
                buttonChapterFiveFirst.setVisibility(View.GONE);
            }
            if (!isBasement){
                buttonChapterFiveSecond.setVisibility(View.VISIBLE);
            }else {
                buttonChapterFiveSecond.setVisibility(View.GONE);
            }
            // The floor button is hidden here whatever isFloor holds.
            buttonChapterFiveThird.setVisibility(View.GONE);
            if (!isTables){
                buttonChapterFiveFour.setVisibility(View.VISIBLE);
            }else {
                buttonChapterFiveFour.setVisibility(View.GONE);
            }
            if (!isCounter){
                buttonChapterFiveFive.setVisibility(View.VISIBLE);
            }else {
                buttonChapterFiveFive.setVisibility(View.GONE);
            }

            // Clearing isStart sends later presses of buttons one to three into their hub
            // branches.
            isStart = false;

            // Unlike the places, the exit shows only when its flag is true, which the counter sets
            // after the basement.
            if (isExit){
                buttonChapterFiveSix.setVisibility(View.VISIBLE);
            }else {
                buttonChapterFiveSix.setVisibility(View.GONE);
            }

        } else {
            // Without a saved entry the scene starts outside on the main background, and no labels
            // are set here.
            getDefaultStyle(R.drawable.chapter_five_tavern_main_background);
        }
        visibleView(scrollChapterFive, radioGroupChapterFive);
    }

    public void onChapterFiveFirst(View view) {
        if (isFirst) {

            // Outside, button one advances the text, removes itself and reveals buttons two and
            // three.
            if (isStart){
                nextText(R.string.second_day_tavern_text_next);
                goneButton(1);
                visibleButton(2);
                visibleButton(3);
            } else if (isYard){
                nextText(R.string.second_day_tavern_text_back);
                if (!isBasement){
                    visibleButton(2);
                }
                if (!isFloor){
                    visibleButton(3);
                }
                if (!isTables){
                    visibleButton(4);
                }
                if (!isCounter){
                    visibleButton(5);
                }
                if (isExit){
                    visibleButton(6);
                }
                goneButton(8);
                goneButton(1);
            } else {
                // In the hub, entering the yard hides the other places and the exit and offers the
                // spring on button eight; setting isYard makes this button's next press act as
                // back.
                if (isNext){
                    nextText(R.string.second_day_tavern_text_yard);
                    nextTextFirst(R.string.second_day_tavern_button_back);
                    goneButton(2);
                    goneButton(3);
                    goneButton(4);
                    goneButton(5);
                    goneButton(6);
                    visibleButton(8);
                    isYard = true;
                }
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFirst);
            isFirst = true;
        }
    }

    public void onChapterFiveSecond(View view) {
        if (isSecond) {
            // Outside, thinking only shows a text and removes the option.
            if (isStart){
                nextText(R.string.second_day_tavern_text_think);
                goneButton(2);
            } else if (isNext){
                nextText(R.string.second_day_tavern_text_basement);
                goneButton(2);
                visibleButton(5);
                isBasement = true;
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSecond);
            isSecond = true;
        }
    }

    public void onChapterFiveThird(View view) {
        if (isThird) {
            // Entering changes the background and text, gives every button its hub label and shows
            // buttons one to five.
            if (isStart){
                getNextBackground(R.drawable.chapter_five_tavern_inside_day_background);
                nextText(R.string.second_day_tavern_text_entry);
                buttonChapterFiveFirst.setText(R.string.second_day_tavern_button_yard);
                // If the think option was not used, button two is still showing and its label goes
                // through nextTextSecond; if think hid it, the label is set directly and the
                // button shown again.
                if (buttonChapterFiveSecond.getVisibility() == View.VISIBLE){
                    nextTextSecond(R.string.second_day_tavern_button_basement);
                    visibleButton(2);
                } else {
                    buttonChapterFiveSecond.setText(R.string.second_day_tavern_button_basement);
                    visibleButton(2);
                }

                nextTextThird(R.string.second_day_tavern_button_floor);
                buttonChapterFiveFour.setText(R.string.second_day_tavern_button_tables);
                buttonChapterFiveFive.setText(R.string.second_day_tavern_button_counter);
                buttonChapterFiveSix.setText(R.string.second_day_tavern_button_exit);
                buttonChapterFiveSept.setText(R.string.second_day_tavern_button_drink);
                buttonChapterFiveEight.setText(R.string.second_day_tavern_button_spring);

                visibleButton(1);
                visibleButton(4);
                visibleButton(5);

                // From here, isStart false and isNext true route every handler into its hub
                // branch.
                isStart = false;
                isNext = true;
            } else {
                editor.putBoolean(APP_SAVE_CHAPTER_FIVE_TAVERN_YARD, isYard);
                editor.putBoolean(APP_SAVE_CHAPTER_FIVE_TAVERN_TABLES, isTables);
                editor.putBoolean(APP_SAVE_CHAPTER_FIVE_TAVERN_COUNTER, isCounter);
                editor.putBoolean(APP_SAVE_CHAPTER_FIVE_TAVERN_BASEMENT, isBasement);
                editor.putBoolean(APP_SAVE_CHAPTER_FIVE_TAVERN_NEXT, isNext);
                editor.putBoolean(APP_SAVE_CHAPTER_FIVE_TAVERN_EXIT, isExit);
                editor.apply();

                getSave(79);
                getNextScene(ChapterFiveSecondDayFloor.class);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveThird);
            isThird = true;
        }
    }

    public void onChapterFiveFour(View view) {
        if (isFour) {
            // The second press, labelled back, mirrors the yard's back branch: unvisited places
            // and an unlocked exit return, and the drink button and this button are hidden.
            if (isTables){
                nextText(R.string.second_day_tavern_text_back);
                if (!isBasement){
                    visibleButton(2);
                }
                if (!isFloor){
                    visibleButton(3);
                }
                if (!isYard){
                    visibleButton(1);
                }
                if (!isCounter){
                    visibleButton(5);
                }
                if (isExit){
                    visibleButton(6);
                }
                goneButton(7);
                goneButton(4);
            } else {
                nextText(R.string.second_day_tavern_text_tables);
                goneButton(1);
                goneButton(2);
                goneButton(3);
                goneButton(5);
                goneButton(6);
                nextTextFour(R.string.second_day_tavern_button_back);
                visibleButton(7);
                isTables = true;
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFour);
            isFour = true;
        }
    }

    public void onChapterFiveFive(View view) {
        if (isFive) {
            // After the basement, the counter ends the tavern: every other choice is hidden, only
            // the exit is shown, and both isExit and isCounter become true.
            if (isBasement){
                nextText(R.string.second_day_tavern_text_counter_basement);
                goneButton(5);
                goneButton(1);
                goneButton(2);
                goneButton(3);
                goneButton(4);
                goneButton(7);
                goneButton(8);
                visibleButton(6);
                isExit = true;
                isCounter = true;
            } else {
                nextText(R.string.second_day_tavern_text_counter);
                goneButton(5);
            }

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFive);
            isFive = true;
        }
    }

    public void onChapterFiveSix(View view) {
        if (isSix) {
            // The exit saves with 78 and moves to the father scene.
            getSave(78);
            getNextScene(ChapterFiveSecondDayFather.class);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSix);
            isSix = true;
        }
    }

    public void onChapterFiveSept(View view) {
        if (isSept) {
            // The drink costs 15 water, so 100 becomes 85, and the button hides itself afterwards.
            water -= 15;
            nextText(R.string.second_day_tavern_text_tables_water);
            goneButton(7);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSept);
            isSept = true;
        }
    }

    public void onChapterFiveEight(View view) {
        if (isEight) {
            // The spring adds 15 fortune and 8 madness and shows the lucky image; from the
            // starting 50 fortune this gives 65.
            nextText(R.string.second_day_tavern_text_spring);
            fortune += 15;
            madness += 8;
            showLuckImage(true);
            goneButton(8);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveEight);
            isEight = true;
        }
    }
}
