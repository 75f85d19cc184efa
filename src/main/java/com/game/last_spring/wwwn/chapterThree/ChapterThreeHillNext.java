/*
 * Runs the hill scene of chapter three as a branching story driven by five button handlers, each
 * of which branches on the current phase. onCreate sets isStart. Each step then clears its own
 * phase flag and sets the next, so only one of isStart, isTrap, isWait, isWolf, isNext, isSlow and
 * isExit is true at any time. The path runs from the start, through an optional road and trap
 * detour, to choosing which weapon Alin gets. It then passes the wolf encounter and a way out, and
 * ends with an ending whose Alin respect bonus depends on that weapon. The Trap and Sadness flags
 * are put into editor during play and committed by the exit step, together with the quest value
 * and the next day, before the scene switches to ChapterThreeHillFinish.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.Fortune;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.oblarel.gameprealpha.OstHome;

/**
 * Every handler follows the same two-press rule. A press while its own isFirst to isFive flag is
 * false only calls getChoiceButton with that button and sets the flag. The story step runs on a
 * press while the flag is true, and is followed by getChoiceButton().
 */
public class ChapterThreeHillNext extends GameActivityThree {

    private String APP_SAVE_CHAPTER_THREE_INVENTORY_GUN = "Gun";
    private String APP_SAVE_CHAPTER_THREE_INVENTORY_AXE = "Axe";

    /**
     * Keys for booleans put into the inherited editor: Trap when the road is taken at the start,
     * and Sadness when the luck roll fails. Both are committed by the editor.apply calls in the
     * exit step.
     */
    private String APP_SAVE_CHAPTER_THREE_TRAP = "Trap";
    private String APP_SAVE_CHAPTER_THREE_SADNESS = "Sadness";

    /**
     * Phase flags plus two weapon markers. isGunAlin or isAxeAlin records what Alin was handed,
     * and at most one of them is set because the wait phase is left after a single choice.
     */
    private boolean isWolf,isNext,isSlow,isTrap,
            isStart,isWait,isExit,
            isGunAlin,isAxeAlin;

    /**
     * The wolf sound pool is created in onCreate only when isMusic is on, so every play and
     * release is wrapped in the same isMusic check. wolfID is the handle returned by load.
     */
    private SoundPool wolf;
    private int wolfID;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_next);

        if(isMusic){
            isOstHome = true;
            startService(new Intent(ChapterThreeHillNext.this,OstHome.class));
            // A pool that plays one stream at a time on the music audio stream.
            wolf = new SoundPool(1, AudioManager.STREAM_MUSIC,0);
            wolfID = wolf.load(this,R.raw.wolf,1);
        }

        getSave(31.5f);
        getInterfaceChapterThree();
        getButtonsInterface();

        // Set before the first press, because the opening screen of each handler is its isStart
        // branch.
        isStart = true;

        getBlackDesign(buttonChapterThreeFirst,
                buttonChapterThreeSecond,
                buttonChapterThreeThird,
                buttonChapterThreeFour,
                buttonChapterThreeFive,
                buttonChapterThreeSix,
                textChapterThree);

        visibleView(scrollChapterThree,radioGroupChapterThree);
    }

    /**
     * First button: gives Alin the gun in the wait phase, fights with the gun in the wolf phase,
     * takes the slow way in the next phase, ends the slow phase, and at the start switches to the
     * road buttons 4 and 5.
     */
    public void onChapterThreeFirst(View view) {
        if(isFirst){
            if(isWait){
                nextText(getString(R.string.chapter_three_east_next_text_forest_main,
                        getString(R.string.chapter_three_east_next_text_forest_alin_gun)));
                nextTextFirst(R.string.chapter_three_east_next_button_adam_gun);
                getOwl(true);


                // Button 1 is disabled and darkened here. The wolf step of whichever button is
                // pressed next turns buttons 1 and 2 back on with colorButton.
                buttonChapterThreeFirst.setClickable(false);
                buttonChapterThreeFirst.setBackgroundColor(Color.parseColor("#202020"));

                nextTextSecond(R.string.chapter_three_east_next_button_adam_axe);

                // Button 2, the axe option, is shown again only when isAxe is set.
                if(isAxe){
                    nextTextSecond(R.string.chapter_three_east_next_button_adam_axe);
                    visibleButton(2);
                }
                // Marks the gun as Alin's weapon, which selects the +15 respect ending later.
                isGunAlin = true;
                goneButton(1);
                nextTextThird(R.string.chapter_three_east_next_button_adam_luck);
                isWait = false;
                isWolf = true;
            }
            else if(isWolf){
                // Plays the wolf sound once: volume 1 on both sides, priority 1, no loop and
                // normal rate 1.0.
                if(isMusic){
                    wolf.play(wolfID,1,1,1,0,1.0f);
                }

                // The wait branch may have disabled button 1, so both buttons are re-enabled and
                // recoloured before they get the slow and backpack labels.
                buttonChapterThreeFirst.setClickable(true);
                buttonChapterThreeSecond.setClickable(true);

                buttonChapterThreeFirst.setBackgroundColor(Color.parseColor(colorButton));
                buttonChapterThreeSecond.setBackgroundColor(Color.parseColor(colorButton));

                nextText(R.string.chapter_three_east_next_text_forest_adam_gun);
                visibleButton(1);
                nextTextFirst(R.string.chapter_three_east_next_button_go_slow);
                visibleButton(2);
                nextTextSecond(R.string.chapter_three_east_next_button_go_backpack);
                visibleButton(3);
                nextTextThird(R.string.chapter_three_east_next_button_go_fast);
                isWolf = false;
                isNext = true;
            }
            else if(isNext){
                // Relabels buttons 1 and 2 for the slow way and hides button 3. Either remaining
                // button then reaches the same slow ending through its isSlow branch.
                nextText(R.string.chapter_three_east_next_text_forest_adam_go_slow);
                nextTextFirst(R.string.chapter_three_east_next_button_go_slow_wait);
                nextTextSecond(R.string.chapter_three_east_next_button_go_slow_no_wait);
                goneButton(3);
                isNext = false;
                isSlow = true;
            }
            else if(isSlow){
                // Alin's respect grows by 15 if she got the gun, 10 for the axe and 5 with no
                // weapon. For example, respect 20 after handing her the axe becomes 30. The same
                // scale is used by every ending in this file.
                if(isGunAlin){
                    nextText(getString(R.string.chapter_three_east_next_text_forest_adam_go_slow_next,
                            getString(R.string.chapter_three_east_next_text_forest_final_alin_gun)));
                    respectAlinChapterThree += 15;
                    getImageRespect(alin,true);
                }
                else if(isAxeAlin){
                    nextText(getString(R.string.chapter_three_east_next_text_forest_adam_go_slow_next,
                            getString(R.string.chapter_three_east_next_text_forest_final_alin_axe)));
                    respectAlinChapterThree += 10;
                    getImageRespect(alin,true);
                }
                else {
                    nextText(getString(R.string.chapter_three_east_next_text_forest_adam_go_slow_next,
                            getString(R.string.chapter_three_east_next_text_forest_final_alin)));
                    respectAlinChapterThree += 5;
                    getImageRespect(alin,true);
                }
                // Only button 3 is left, relabelled as the exit, so its next press runs the isExit
                // branch of onChapterThreeThird.
                visibleButton(3);
                nextTextThird(R.string.chapter_three_east_next_button_exit);
                isSlow = false;
                isExit = true;
                goneButton(1);
                goneButton(2);
            }
            else if(isStart){
                // Hides buttons 1 to 3 and shows 4 and 5 while isStart stays true, so the next
                // press of 4 or 5 runs its own isStart branch.
                goneButton(1);
                goneButton(2);
                goneButton(3);
                visibleButton(4);
                visibleButton(5);
                nextText(R.string.chapter_three_east_next_text_road);
                // Put into editor only; it reaches storage with the apply calls in the exit step.
                editor.putBoolean(APP_SAVE_CHAPTER_THREE_TRAP,true);
            }
            getChoiceButton();
        }
        else {
            getChoiceButton(buttonChapterThreeFirst);
            isFirst = true;
        }
    }

    /**
     * Second button: starts the weapon choice from the opening screen, gives Alin the axe in the
     * wait phase, fights with the axe against the wolf, and ends the next phase by the backpack
     * way or the slow phase.
     */
    public void onChapterThreeSecond(View view) {
        if(isSecond){
            // Buttons 1 and 2 appear only for weapons Adam carries (isGun, isAxe). Button 3, the
            // no-weapon choice, is always shown, so the wait phase always has at least one way
            // forward.
            if(isStart){
                nextText(R.string.chapter_three_east_next_text_forest_start);
                if(isGun){
                    nextTextFirst(R.string.chapter_three_east_next_button_alin_gun);
                    visibleButton(1);
                }
                else {
                    goneButton(1);
                }

                if(isAxe){
                    nextTextSecond(R.string.chapter_three_east_next_button_alin_axe);
                    visibleButton(2);
                }
                else {
                    goneButton(2);
                }

                visibleButton(3);
                nextTextThird(R.string.chapter_three_east_next_button_alin_no_weapon);
                isStart = false;
                isWait = true;
            }
            else if(isWait){
                // Hides the axe button, since the axe went to Alin, and relabels button 1 only
                // when isGun is set.
                nextText(getString(R.string.chapter_three_east_next_text_forest_main,
                        getString(R.string.chapter_three_east_next_text_forest_alin_axe)));
                if(isGun){
                    nextTextFirst(R.string.chapter_three_east_next_button_adam_gun);
                }
                getOwl(true);
                goneButton(2);
                isAxeAlin = true;
                nextTextThird(R.string.chapter_three_east_next_button_adam_luck);
                isWait = false;
                isWolf = true;
            }
            else if(isWolf){
                if(isMusic){
                    wolf.play(wolfID,1,1,1,0,1.0f);
                }

                buttonChapterThreeFirst.setClickable(true);
                buttonChapterThreeSecond.setClickable(true);

                buttonChapterThreeFirst.setBackgroundColor(Color.parseColor(colorButton));
                buttonChapterThreeSecond.setBackgroundColor(Color.parseColor(colorButton));

                nextText(R.string.chapter_three_east_next_text_forest_adam_axe);
                visibleButton(1);
                nextTextFirst(R.string.chapter_three_east_next_button_go_slow);
                visibleButton(2);
                nextTextSecond(R.string.chapter_three_east_next_button_go_backpack);
                visibleButton(3);
                nextTextThird(R.string.chapter_three_east_next_button_go_fast);
                isWolf = false;
                isNext = true;
            }
            else if(isNext){
                // Backpack ending with the same 15, 10 or 5 respect scale. Button 3 is still
                // visible from the wolf step, so it only needs the exit label.
                if(isGunAlin){
                    nextText(getString(R.string.chapter_three_east_next_text_forest_adam_go_backpack,
                            getString(R.string.chapter_three_east_next_text_forest_final_alin_gun)));
                    respectAlinChapterThree += 15;
                    getImageRespect(alin,true);
                }
                else if(isAxeAlin){
                    nextText(getString(R.string.chapter_three_east_next_text_forest_adam_go_backpack,
                            getString(R.string.chapter_three_east_next_text_forest_final_alin_axe)));
                    respectAlinChapterThree += 10;
                    getImageRespect(alin,true);
                }
                else {
                    nextText(getString(R.string.chapter_three_east_next_text_forest_adam_go_backpack,
                            getString(R.string.chapter_three_east_next_text_forest_final_alin)));
                    respectAlinChapterThree += 5;
                    getImageRespect(alin,true);
                }
                nextTextThird(R.string.chapter_three_east_next_button_exit);
                isNext = false;
                isExit = true;
                goneButton(1);
                goneButton(2);
            }
            else if(isSlow){
                // Same slow ending and bonus as the first button's isSlow branch, so both slow
                // choices lead to one result.
                if(isGunAlin){
                    nextText(getString(R.string.chapter_three_east_next_text_forest_adam_go_slow_next,
                            getString(R.string.chapter_three_east_next_text_forest_final_alin_gun)));
                    respectAlinChapterThree += 15;
                    getImageRespect(alin,true);
                }
                else if(isAxeAlin){
                    nextText(getString(R.string.chapter_three_east_next_text_forest_adam_go_slow_next,
                            getString(R.string.chapter_three_east_next_text_forest_final_alin_axe)));
                    respectAlinChapterThree += 10;
                    getImageRespect(alin,true);
                }
                else {
                    nextText(getString(R.string.chapter_three_east_next_text_forest_adam_go_slow_next,
                            getString(R.string.chapter_three_east_next_text_forest_final_alin)));
                    respectAlinChapterThree += 5;
                    getImageRespect(alin,true);
                }
                visibleButton(3);
                nextTextThird(R.string.chapter_three_east_next_button_exit);
                isSlow = false;
                isExit = true;
                goneButton(1);
                goneButton(2);
            }
            getChoiceButton();
        }
        else {
            getChoiceButton(buttonChapterThreeSecond);
            isSecond = true;
        }
    }

    /**
     * Third button: drives the no-weapon choice, the luck roll in the wolf phase, the fast ending,
     * and the exit that saves progress and leaves the scene.
     */
    public void onChapterThreeThird(View view) {
        if(isThird){
            if(isStart){
                // Shows a text and hides button 3 without changing phase, so the start still
                // continues through buttons 1, 2, 4 or 5.
                nextText(R.string.chapter_three_east_next_text_friends);
                goneButton(3);
            }
            else if(isWolf){
                if(isMusic){
                    wolf.play(wolfID,1,1,1,0,1.0f);
                }

                buttonChapterThreeFirst.setClickable(true);
                buttonChapterThreeSecond.setClickable(true);

                buttonChapterThreeFirst.setBackgroundColor(Color.parseColor(colorButton));
                buttonChapterThreeSecond.setBackgroundColor(Color.parseColor(colorButton));

                // Luck roll. Success spends 15 fortune and moves on to isNext. Failure adds 10,
                // stages the Sadness flag and jumps to the exit. With fortune 40, success leaves
                // 25 and failure leaves 50.
                if (Fortune.isLuck(fortune,70)){

                    showLuckImage(true);
                    showMessageChapterThree(luckDown);
                    fortune -= 15;

                    nextText(R.string.chapter_three_east_next_text_forest_adam_shovel_true);
                    visibleButton(1);
                    nextTextFirst(R.string.chapter_three_east_next_button_go_slow);
                    visibleButton(2);
                    nextTextSecond(R.string.chapter_three_east_next_button_go_backpack);
                    visibleButton(3);
                    nextTextThird(R.string.chapter_three_east_next_button_go_fast);
                    isWolf = false;
                    isNext = true;
                }
                else {
                    showLuckImage(false);
                    showMessageChapterThree(luckUp);
                    fortune += 10;

                    nextText(R.string.chapter_three_east_next_text_forest_adam_shovel_false);
                    editor.putBoolean(APP_SAVE_CHAPTER_THREE_SADNESS,true);
                    goneButton(1);
                    goneButton(2);
                    nextTextThird(R.string.chapter_three_east_next_button_exit);
                    isWolf = false;
                    isExit = true;
                }
            }
            else if(isExit){
                // The first apply commits the staged Trap and Sadness flags. The quest value 1 and
                // the next day follow in a second apply; for example, day 3 is stored as 4.
                editor.apply();
                editor.putInt(APP_SAVE_CHAPTER_THREE_QUEST,1);
                day++;
                editor.putInt(APP_SAVE_CHAPTER_THREE_DAY,day);
                editor.apply();
                if(isMusic){
                    wolf.release();
                }
                // The scene changes only after both saves and the sound pool release.
                getNextScene(ChapterThreeHillFinish.class);
            }
            else if(isNext){
                // Fast ending, using the same respect scale as the slow and backpack endings.
                if(isGunAlin){
                    nextText(getString(R.string.chapter_three_east_next_text_forest_adam_fast,
                            getString(R.string.chapter_three_east_next_text_forest_final_alin_gun)));
                    respectAlinChapterThree += 15;
                    getImageRespect(alin,true);
                }
                else if(isAxeAlin){
                    nextText(getString(R.string.chapter_three_east_next_text_forest_adam_fast,
                            getString(R.string.chapter_three_east_next_text_forest_final_alin_axe)));
                    respectAlinChapterThree += 10;
                    getImageRespect(alin,true);
                }
                else {
                    nextText(getString(R.string.chapter_three_east_next_text_forest_adam_fast,
                            getString(R.string.chapter_three_east_next_text_forest_final_alin)));
                    respectAlinChapterThree += 5;
                    getImageRespect(alin,true);
                }
                nextTextThird(R.string.chapter_three_east_next_button_exit);
                isNext = false;
                isExit = true;
                goneButton(1);
                goneButton(2);
            }
            else if(isWait){
                // No weapon for Alin, so buttons 1 and 2 show Adam's own gun and axe options when
                // he carries them. Button 3 offers the luck attempt.
                nextText(getString(R.string.chapter_three_east_next_text_forest_main,
                        getString(R.string.chapter_three_east_next_text_forest_alin_no_weapon)));
                getOwl(true);
                if(isGun){
                    visibleButton(1);
                    nextTextFirst(R.string.chapter_three_east_next_button_adam_gun);
                }
                if(isAxe){
                    visibleButton(2);
                    nextTextSecond(R.string.chapter_three_east_next_button_adam_axe);
                }
                nextTextThird(R.string.chapter_three_east_next_button_adam_luck);
                isWait = false;
                isWolf = true;
            }
            getChoiceButton();
        }
        else {
            getChoiceButton(buttonChapterThreeThird);
            isThird = true;
        }
    }

    /**
     * Fourth button: from the start it enters the road phase and relabels buttons 4 and 5. In the
     * trap phase it shows the trap text and hides itself.
     */
    public void onChapterThreeFour(View view) {
        if(isFour){
            if(isStart){
                nextText(R.string.chapter_three_east_next_text_road_help);
                nextTextFour(R.string.chapter_three_east_next_button_road_trap);
                nextTextFive(R.string.chapter_three_east_next_button_forest_second);
                isStart = false;
                isTrap = true;
            }
            else if(isTrap){
                nextText(R.string.chapter_three_east_next_text_road_trap);
                // The phase stays isTrap, so button 5 still leads on to the forest.
                goneButton(4);
            }
            getChoiceButton();
        }
        else {
            getChoiceButton(buttonChapterThreeFour);
            isFour = true;
        }
    }

    /**
     * Fifth button: from the start it enters the road phase like button 4 but costs 10 Alin
     * respect, so 20 becomes 10. In the trap phase it opens the weapon choice.
     */
    public void onChapterThreeFive(View view) {
        if(isFive){
            if(isStart){
                nextText(R.string.chapter_three_east_next_text_road_no_help);
                nextTextFour(R.string.chapter_three_east_next_button_road_trap);
                nextTextFive(R.string.chapter_three_east_next_button_forest_second);
                respectAlinChapterThree -= 10;
                getImageRespect(alin,false);
                isStart = false;
                isTrap = true;
            }
            else if(isTrap){
                // Clears the road buttons and builds the same weapon choice as the second button's
                // start branch, from the second forest text.
                goneButton(4);
                goneButton(5);
                nextText(R.string.chapter_three_east_next_text_forest_start_second);
                if(isGun){
                    nextTextFirst(R.string.chapter_three_east_next_button_alin_gun);
                    visibleButton(1);
                }
                else {
                    goneButton(1);
                }

                if(isAxe){
                    nextTextSecond(R.string.chapter_three_east_next_button_alin_axe);
                    visibleButton(2);
                }
                else {
                    goneButton(2);
                }

                visibleButton(3);
                nextTextThird(R.string.chapter_three_east_next_button_alin_no_weapon);
                // isStart is already false here, so setting isWait and clearing isTrap keeps a
                // single phase flag true.
                isWait = true;
                isTrap = false;
            }
            getChoiceButton();
        }
        else {
            getChoiceButton(buttonChapterThreeFive);
            isFive = true;
        }
    }

    @Override
    protected void onDestroy() {
        // The pool exists only with music on; the exit step has released it already.
        if (isMusic) wolf.release();
        super.onDestroy();
    }
}
