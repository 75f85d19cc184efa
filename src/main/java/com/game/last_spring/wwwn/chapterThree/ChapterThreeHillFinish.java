/*
 * Runs a branching scene as a small state machine driven by six buttons whose handlers each need
 * two taps: the first tap only marks the choice through getChoiceButton and sets the inherited
 * isFirst…isSix flag, and a later tap acts on whichever state flag is set. From a hub state the
 * player picks one of three pits; each pit asks for a reply tied to one of three characters, which
 * changes the respect counters inherited from GameActivityThree, and the north and south-west pits
 * then ask a call/no-call follow-up. getWork rebuilds the hub so it offers only unvisited pits,
 * plus an exit once all three are visited. The exit grades the ending by respectAlinChapterThree,
 * and the last button stores completion and passes ChapterThreeCampMain.class to getAd.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.oblarel.gameprealpha.OstHome;

public class ChapterThreeHillFinish extends GameActivityThree {

    //TODO: Start
    private boolean isStart;
    /**
     * After each action exactly one of isStart, isWork, isNorth, isNorthSecond, isEast, isWest and
     * isWestSecond is set, because every branch clears the flag it came from and sets the next
     * one; the handlers rely on this when they test flags in sequence.
     */
    private boolean isWork;
    /**
     * Set by getWork once all three pits are visited and never cleared, so it stays set alongside
     * isWork; onChapterThreeFive tests it only after both follow-up flags.
     */
    private boolean isExit;

    //TODO: North
    private boolean isNorth;
    /**
     * North follow-up state, in which buttons 4 and 5 mean call and no-call.
     */
    private boolean isNorthSecond;

    //TODO: East
    private boolean isEast;

    //TODO: West
    private boolean isWest;
    /**
     * South-west follow-up state, in which buttons 4 and 5 mean call and no-call.
     */
    private boolean isWestSecond;

    //TODO: First Pit
    private boolean isFirstPit;
    /**
     * Visited flags for the three pits, set when a pit is entered and never cleared, so each pit
     * can be entered once and getWork hides its button afterwards.
     */
    private boolean isNorthMain;
    private boolean isEastMain;
    private boolean isWestMain;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_hill_finish);
        // The OstHome music service starts only when isMusic is set, and isOstHome records that it
        // was started.
        if (isMusic) {
            isOstHome = true;
            startService(new Intent(this, OstHome.class));
        }
        // The save value is passed to getSave as is; the final button passes a different one.
        getSave(31.4f);
        getInterfaceChapterThree();
        getButtonsInterface();
        //TODO: Start
        isStart = true;

        //TODO: First Pit
        isFirstPit = true;

        getOwl(true);
        loadAd();
        getWhiteDesign(buttonChapterThreeFirst, buttonChapterThreeSecond, buttonChapterThreeThird,
                buttonChapterThreeFour, buttonChapterThreeFive, buttonChapterThreeSix, textChapterThree);
        visibleView(scrollChapterThree, radioGroupChapterThree);
    }
    /**
     * Rebuilds the hub from the visited flags: each pit button is hidden if visited, otherwise
     * relabelled and shown. For example, after north and south-east are visited, buttons 2 and 3
     * are hidden, button 4 shows south-west and button 5 stays hidden.
     */
    private void getWork() {
        // Button 4 is hidden first and re-shown below only if the west pit is unvisited; button 1
        // is hidden because no handler acts on it while isWork is set.
        goneButton(4);
        goneButton(1);
        if (isNorthMain) {
            goneButton(2);
        }else {
            nextTextSecond(R.string.chapter_three_third_hill_finish_button_north);
            visibleButton(2);
        }
        if (isEastMain) {
            goneButton(3);
        }else {
            nextTextThird(R.string.chapter_three_third_hill_finish_button_south_east);
            visibleButton(3);
        }
        if (isWestMain) {
            goneButton(4);
        }else {
            nextTextFour(R.string.chapter_three_third_hill_finish_button_south_west);
            visibleButton(4);
        }
        // The exit button appears only when every pit has been visited, and isExit is raised at
        // the same time so button 5 switches from its follow-up role to the exit.
        if (isWestMain && isEastMain && isNorthMain) {
            visibleButton(5);
            isExit = true;
            nextTextFive(R.string.chapter_three_third_hill_finish_button_south_exit);
        } else {
            goneButton(5);
        }
    }
    /**
     * Button 1 continues past the opening text at the start and gives the Kir reply inside a pit.
     */
    public void onChapterThreeFirst(View view) {
        if (isFirst) {
            // The labels of buttons 2 to 4 are not set in this branch; the hub starts with all
            // three pits unvisited.
            if (isStart) {
                nextText(R.string.chapter_three_third_hill_finish_text_next);
                goneButton(1);
                visibleButton(2);
                visibleButton(3);
                visibleButton(4);
                isStart = false;
                isWork = true;
            } else if (isNorth) {
                nextText(R.string.chapter_three_third_hill_finish_text_north_kir);
                respectKirChapterThree += 4;
                getImageRespect(kir, true);
                nextTextFour(R.string.chapter_three_third_hill_finish_button_call);
                nextTextFive(R.string.chapter_three_third_hill_finish_button_no_call);
                goneButton(1);
                goneButton(2);
                goneButton(3);
                visibleButton(4);
                visibleButton(5);
                isNorth = false;
                isNorthSecond = true;
            } else if (isEast) {
                nextText(R.string.chapter_three_third_hill_finish_text_south_east_kir);
                respectKirChapterThree += 4;
                getImageRespect(kir, true);
                getWork();
                isEast = false;
                isWork = true;
            } else if (isWest) {
                nextText(R.string.chapter_three_third_hill_finish_text_south_west_kir);
                respectKirChapterThree += 4;
                getImageRespect(kir, true);
                nextTextFour(R.string.chapter_three_third_hill_finish_button_call);
                nextTextFive(R.string.chapter_three_third_hill_finish_button_no_call);
                goneButton(1);
                goneButton(2);
                goneButton(3);
                visibleButton(4);
                visibleButton(5);
                isWest = false;
                isWestSecond = true;
            }
            // Called after the second tap even when no state flag matched.
            getChoiceButton();
        } else {
            // First tap only marks this button as the pending choice.
            getChoiceButton(buttonChapterThreeFirst);
            isFirst = true;
        }
    }

    /**
     * In the hub button 2 enters the north pit; inside a pit it gives the Dian reply.
     */
    public void onChapterThreeSecond(View view) {
        if (isSecond) {
            if (isWork) {
                // The description string is formatted with the main text only for the first pit
                // entered and with a single space otherwise; isFirstPit is cleared right after, so
                // the second and third pits get the space.
                if (isFirstPit) {
                    nextText(getString(R.string.chapter_three_third_hill_finish_text_north, getString(R.string.chapter_three_third_hill_finish_text_main)));
                } else {
                    nextText(getString(R.string.chapter_three_third_hill_finish_text_north, " "));
                }
                isFirstPit = false;
                visibleButton(1);
                nextTextFirst(R.string.chapter_three_third_hill_finish_button_kir);
                visibleButton(2);
                nextTextSecond(R.string.chapter_three_third_hill_finish_button_dian);
                visibleButton(3);
                nextTextThird(R.string.chapter_three_third_hill_finish_button_silence);
                // Buttons 4 to 6 are hidden so only the three reply buttons remain while isNorth
                // is set.
                goneButton(4);
                goneButton(5);
                goneButton(6);
                isNorth = true;
                isNorthMain = true;
                isWork = false;
            } else if (isNorth) {
                nextText(R.string.chapter_three_third_hill_finish_text_north_dian);
                respectDianChapterThree += 4;
                getImageRespect(dian, true);
                nextTextFour(R.string.chapter_three_third_hill_finish_button_call);
                nextTextFive(R.string.chapter_three_third_hill_finish_button_no_call);
                goneButton(1);
                goneButton(2);
                goneButton(3);
                visibleButton(4);
                visibleButton(5);
                isNorth = false;
                isNorthSecond = true;
            } else if (isEast) {
                nextText(R.string.chapter_three_third_hill_finish_text_south_east_dian);
                respectDianChapterThree += 4;
                getImageRespect(dian, true);
                getWork();
                isEast = false;
                isWork = true;
            } else if (isWest) {
                nextText(R.string.chapter_three_third_hill_finish_text_south_west_dian);
                respectDianChapterThree += 4;
                getImageRespect(dian, true);
                nextTextFour(R.string.chapter_three_third_hill_finish_button_call);
                nextTextFive(R.string.chapter_three_third_hill_finish_button_no_call);
                goneButton(1);
                goneButton(2);
                goneButton(3);
                visibleButton(4);
                visibleButton(5);
                isWest = false;
                isWestSecond = true;
            }
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterThreeSecond);
            isSecond = true;
        }
    }

    /**
     * Button 3 gives the silence reply inside a pit, raising Alin's respect, and in the hub enters
     * the south-east pit; isNorth is tested before isWork, which is harmless because the two are
     * never set together.
     */
    public void onChapterThreeThird(View view) {
        if (isThird) {
            if (isNorth) {
                nextText(R.string.chapter_three_third_hill_finish_text_north_silence);
                // Silence in the north pit adds 6, while silence in the other two pits adds 4.
                respectAlinChapterThree += 6;
                getImageRespect(alin, true);
                nextTextFour(R.string.chapter_three_third_hill_finish_button_call);
                nextTextFive(R.string.chapter_three_third_hill_finish_button_no_call);
                goneButton(1);
                goneButton(2);
                goneButton(3);
                visibleButton(4);
                visibleButton(5);
                isNorth = false;
                isNorthSecond = true;
            } else if (isWork) {
                if (isFirstPit) {
                    nextText(getString(R.string.chapter_three_third_hill_finish_text_south_east, getString(R.string.chapter_three_third_hill_finish_text_main)));
                } else {
                    nextText(getString(R.string.chapter_three_third_hill_finish_text_south_east, " "));
                }
                isFirstPit = false;
                visibleButton(1);
                nextTextFirst(R.string.chapter_three_third_hill_finish_button_kir);
                visibleButton(2);
                nextTextSecond(R.string.chapter_three_third_hill_finish_button_dian);
                visibleButton(3);
                nextTextThird(R.string.chapter_three_third_hill_finish_button_silence);
                goneButton(4);
                goneButton(5);
                goneButton(6);
                isEast = true;
                isEastMain = true;
                isWork = false;
            } else if (isEast) {
                nextText(R.string.chapter_three_third_hill_finish_text_south_east_silence);
                respectAlinChapterThree += 4;
                goneButton(1);
                getImageRespect(alin, true);
                getWork();
                isEast = false;
                isWork = true;
            } else if (isWest) {
                nextText(R.string.chapter_three_third_hill_finish_text_south_west_silence);
                respectAlinChapterThree += 4;
                getImageRespect(alin, true);
                nextTextFour(R.string.chapter_three_third_hill_finish_button_call);
                nextTextFive(R.string.chapter_three_third_hill_finish_button_no_call);
                goneButton(1);
                goneButton(2);
                goneButton(3);
                visibleButton(4);
                visibleButton(5);
                isWest = false;
                isWestSecond = true;
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeThird);
            isThird = true;
        }
    }
    /**
     * Button 4 is the call choice in both follow-ups and, in the hub, enters the south-west pit.
     */
    public void onChapterThreeFour(View view) {
        if (isFour) {
            if (isNorthSecond) {
                nextText(R.string.chapter_three_third_hill_finish_text_north_call);
                // Calling in the north lowers both Dian and Alin by 10, though only Alin's
                // indicator is updated; after north silence, 6 minus 10 leaves Alin 4 lower
                // overall.
                respectDianChapterThree -= 10;
                respectAlinChapterThree -= 10;
                getImageRespect(alin, false);
                goneButton(1);
                getWork();
                isNorthSecond = false;
                isWork = true;
            } else if (isWork) {
                if (isFirstPit) {
                    nextText(getString(R.string.chapter_three_third_hill_finish_text_south_west, getString(R.string.chapter_three_third_hill_finish_text_main)));
                } else {
                    nextText(getString(R.string.chapter_three_third_hill_finish_text_south_west, " "));
                }
                isFirstPit = false;
                visibleButton(1);
                nextTextFirst(R.string.chapter_three_third_hill_finish_button_kir);
                visibleButton(2);
                nextTextSecond(R.string.chapter_three_third_hill_finish_button_dian);
                visibleButton(3);
                nextTextThird(R.string.chapter_three_third_hill_finish_button_silence);
                goneButton(4);
                goneButton(5);
                goneButton(6);
                isWest = true;
                isWestMain = true;
                isWork = false;
            } else if (isWestSecond) {
                nextText(R.string.chapter_three_third_hill_finish_text_south_west_call);
                respectAlinChapterThree += 6;
                getImageRespect(alin, true);
                goneButton(1);
                getWork();
                isWestSecond = false;
                isWork = true;
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeFour);
            isFour = true;
        }
    }

    /**
     * Button 5 is no-call in both follow-ups and, once all pits are visited, the exit.
     */
    public void onChapterThreeFive(View view) {
        if (isFive) {
            if (isNorthSecond) {
                // Declining the north call changes no respect value.
                nextText(R.string.chapter_three_third_hill_finish_text_north_no_call);
                goneButton(1);
                getWork();
                isNorthSecond = false;
                isWork = true;
            } else if (isWestSecond) {
                nextText(R.string.chapter_three_third_hill_finish_text_south_west_no_call);
                // Declining the south-west call lowers Alin by 10, so silence and then no-call
                // there gives a net 6 loss.
                respectAlinChapterThree -= 10;
                getImageRespect(alin, false);
                goneButton(1);
                getWork();
                isWestSecond = false;
                isWork = true;
            } else if (isExit) {
                getAchievement(R.string.achievement_7, R.drawable.a7, APP_ACHIEVEMENT_7);
                // Below 34 the ending is bad, 34 to 65 normal and 66 or more good; for example 33
                // gives bad, 34 normal and 66 good, and only the good ending calls getWings(true).
                if (respectAlinChapterThree < 34) {
                    getWings(false);
                    nextText(R.string.chapter_three_third_hill_finish_text_exit_bad);
                } else if (respectAlinChapterThree < 66) {
                    getWings(false);
                    nextText(R.string.chapter_three_third_hill_finish_text_exit_normal);
                } else {
                    getWings(true);
                    nextText(R.string.chapter_three_third_hill_finish_text_exit_good);
                }
                // The exit button is replaced by button 6; isWork and isExit remain set, but every
                // pit button is already hidden.
                goneButton(5);
                visibleButton(6);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeFive);
            isFive = true;
        }
    }

    /**
     * Button 6 ends the scene, first storing that this chapter section was completed.
     */
    public void onChapterThreeSix(View view) {
        if (isSix) {
            //TODO: SAVE
            editor.putBoolean(APP_SAVE_CHAPTER_THREE_HILL, true);
            // apply writes the preference asynchronously, before the views are hidden and getAd
            // receives the next activity class.
            editor.apply();
            getSave(30.5f);
            goneView(scrollChapterThree, radioGroupChapterThree);
            getAd(ChapterThreeCampMain.class);
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterThreeSix);
            isSix = true;
        }
    }
}
