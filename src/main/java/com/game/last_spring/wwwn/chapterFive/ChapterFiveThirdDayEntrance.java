/*
 * Runs the third day's entrance as a branching choice screen whose handlers hide, show and relabel
 * numbered buttons and change the text shown. In onCreate, a saved entrance-start flag decides
 * whether the scene opens at its start choices or at the game choices; isStart keeps that choice
 * in memory. Each handler needs two taps. The first calls getChoiceButton with its button and sets
 * its flag, and the next one acts. Choices also change the inherited fortune, water and madness
 * values, and some end by switching scenes.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.Fortune;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstMystic;

public class ChapterFiveThirdDayEntrance extends GameActivityFive {

    /**
     * Keys into the save store: the third-day-game flag, the entrance-start flag, and the lever
     * value, which is written as 1.
     */
    private String APP_SAVE_CHAPTER_FIVE_THIRD_DAY_GAME = "Third day game";
    private String APP_SAVE_CHAPTER_FIVE_ENTRANCE_START = "Entrance start";
    private String APP_SAVE_CHAPTER_FIVE_GAME_LEVER = "Game lever";
    /**
     * True while the start choices apply. onCreate sets it from the saved flag, and a lucky roll
     * in onChapterFiveSecond clears it.
     */
    private boolean isStart;
    /**
     * Set by the first confirmed tap on button seven, so that the second confirmed tap leaves for
     * ChapterFiveFlashback.
     */
    private boolean isLever;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_third_day_entrance);
        getDefaultStyle(R.drawable.chapter_five_entrance_background);

        if(isMusic) {
            isOstMystic = true;
            startService(new Intent(ChapterFiveThirdDayEntrance.this, OstMystic.class));
        }

        // The default of true means a save with no entrance-start entry takes the start branch;
        // only onChapterFiveFirst writes it false.
        if(!save.getBoolean(APP_SAVE_CHAPTER_FIVE_ENTRANCE_START, true)) {

            isStart = false;
            nextText(R.string.third_day_entrance_text_game);
            buttonChapterFiveFirst.setText(R.string.third_day_entrance_button_watch);
            buttonChapterFiveSecond.setText(R.string.third_day_entrance_button_cylinder);
            buttonChapterFiveEight.setVisibility(View.GONE);

        } else {

            // Read before the write below, so the first visit shows the plain start text and later
            // visits show the second text.
            if(save.getBoolean(APP_SAVE_CHAPTER_FIVE_THIRD_DAY_GAME, false)) {

                textChapterFive.setText(R.string.third_day_entrance_text_start_second);

            } else textChapterFive.setText(R.string.third_day_entrance_text_start);

            isStart = true;
        }

        // Written on every onCreate, whichever branch ran.
        editor.putBoolean(APP_SAVE_CHAPTER_FIVE_THIRD_DAY_GAME, true);
        editor.putInt(APP_SAVE_CHAPTER_FIVE_GAME_LEVER, 1);
        editor.apply();

        visibleView(scrollChapterFive, radioGroupChapterFive);
    }

    public void onChapterFiveFirst(View view) {

        if(isFirst) {

            if(isStart) {

                editor.putBoolean(APP_SAVE_CHAPTER_FIVE_ENTRANCE_START, false);
                editor.apply();

                getSave(72);
                getNextScene(ChapterFiveGameSecond.class);

            } else {

                nextText(R.string.third_day_entrance_text_watch);
                goneButton(1);
            }

            getChoiceButton();

        } else {

            getChoiceButton(buttonChapterFiveFirst);
            isFirst = true;
        }
    }

    public void onChapterFiveSecond(View view) {

        if(isSecond) {

            if(isStart) {

                // On success, isStart becomes false only in memory; the saved entrance flag is not
                // changed, so a new onCreate opens at the start choices again. Fortune moves 10
                // against the outcome: 50 becomes 40 after a success or 60 after a failure.
                if(Fortune.isLuck(fortune, 45)) {

                    nextText(R.string.third_day_entrance_text_game);
                    nextTextFirst(R.string.third_day_entrance_button_watch);
                    nextTextSecond(R.string.third_day_entrance_button_cylinder);
                    goneButton(8);
                    showLuckImage(true);

                    fortune -= 10;
                    isStart = false;

                } else {

                    nextText(R.string.third_day_entrance_text_game_fail);
                    goneButton(1);
                    goneButton(2);
                    showLuckImage(false);

                    fortune += 10;
                }

            } else {

                nextText(R.string.third_day_entrance_text_cylinder);
                goneButton(1);
                goneButton(2);
                visibleButton(3);
                visibleButton(4);
            }

            getChoiceButton();

        } else {

            getChoiceButton(buttonChapterFiveSecond);
            isSecond = true;
        }
    }

    public void onChapterFiveThird(View view) {

        if(isThird) {

            if(isStart) {

                getSave(88);
                getNextScene(ChapterFiveThirdDayStart.class);

            } else {

                nextText(R.string.third_day_entrance_text_inscription);
                goneButton(3);
                goneButton(4);

                // In this class, button five is shown only here and only when water is at least
                // 10, so onChapterFiveFive's deduction starts from 10 or more; for example, 10
                // becomes 0.
                if(water >= 10) visibleButton(5);
                visibleButton(6);
            }

            getChoiceButton();

        } else {

            getChoiceButton(buttonChapterFiveThird);
            isThird = true;
        }
    }

    public void onChapterFiveFour(View view) {

        if(isFour) {

            nextText(R.string.third_day_entrance_text_cylinder_watch);
            goneButton(3);
            goneButton(4);
            visibleButton(7);
            visibleButton(8);

            getChoiceButton();

        } else {

            getChoiceButton(buttonChapterFiveFour);
            isFour = true;
        }
    }

    public void onChapterFiveFive(View view) {

        if(isFive) {

            water -= 10;

            nextText(R.string.third_day_entrance_text_water);
            goneButton(5);
            getChoiceButton();

        } else {

            getChoiceButton(buttonChapterFiveFive);
            isFive = true;
        }
    }

    public void onChapterFiveSix(View view) {

        if(isSix) {

            nextText(R.string.third_day_entrance_text_back);
            goneButton(5);
            goneButton(6);
            // Leads back to the cylinder-watch choice on button four.
            visibleButton(4);

            getChoiceButton();

        } else {

            getChoiceButton(buttonChapterFiveSix);
            isSix = true;
        }
    }

    public void onChapterFiveSept(View view) {

        if(isSept) {

            // The first confirmed tap relabels button seven and hides button eight. The next
            // confirmed tap adds 3 to madness and moves to ChapterFiveFlashback.
            if(isLever) {

                madness += 3;

                getSave(62);
                getNextScene(ChapterFiveFlashback.class);

            } else {

                nextText(R.string.third_day_entrance_text_lever);
                nextTextSept(R.string.third_day_entrance_button_past);
                goneButton(8);

                isLever = true;
            }

            getChoiceButton();

        } else {

            getChoiceButton(buttonChapterFiveSept);
            isSept = true;
        }
    }

    public void onChapterFiveEight(View view) {

        if(isEight) {

            // Unlike the other scene changes in this class, no getSave call comes before this one.
            getNextScene(ChapterFiveMadness.class);
            getChoiceButton();

        } else {

            getChoiceButton(buttonChapterFiveEight);
            isEight = true;
        }
    }
}
