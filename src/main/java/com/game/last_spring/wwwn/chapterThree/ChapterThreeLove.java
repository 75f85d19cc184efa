/*
 * Runs one chapter-three scene as a branching dialogue on six buttons, steered by boolean step
 * flags. Each handler tests the flags in a fixed else-if order, shows the next text and button
 * labels, clears the flag it handled and sets the next one. A button needs two presses: the first
 * only passes it to getChoiceButton and arms its inherited isFirst..isSix flag, and a later press
 * runs the step. The saved pen flag picks the opening branch, and buttons three to five roll
 * against fortune to pick the gift. The gift step raises Dian respect, the tent step lowers Kir
 * respect and stores the love flag, and button six saves and hands ChapterThreePartyStart to
 * getAd.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.Fortune;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.oblarel.gameprealpha.OstDream;

public class ChapterThreeLove extends GameActivityThree {
    /**
     * Save key read once in onCreate; a stored true sends the opening to the pen route instead of
     * straight to the three gift buttons.
     */
    public String APP_SAVE_CHAPTER_THREE_PEN = "Pen";
    /**
     * Save key put as true through editor by either answer at the tent step; nothing in this class
     * reads it back.
     */
    public String APP_SAVE_CHAPTER_THREE_LOVE = "Love story";
    /**
     * isStart to isKir are dialogue steps, each cleared by the step that handles it and replaced
     * by the next. isOwl, isCat, isDog and isFail instead keep the result of the gift roll until
     * the gift step reads them.
     */
    private boolean isPen, isPenMain, isCut, isGo, isDrink, isGift, isOwl, isCat, isDog, isFail, isBack, isKirTent, isExit, isStart, isKir;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_love);

        finishOst();
        if (isMusic) {
            isOstDream = true;
            startService(new Intent(this, OstDream.class));
        }
        // Paired with getSave(32f) in onChapterThreeSix, which runs when the scene is left.
        getSave(31.7f);
        loadAd();
        getInterfaceChapterThree();
        getButtonsInterface();
        // Must be true before any press, because both the first and second handlers open the
        // dialogue only from this step.
        isStart = true;
        if (isAd){
            initializeAd();
        }

        // Falls back to false when the key was never saved, which sends button one to the no-pen
        // branch.
        isPen = save.getBoolean(APP_SAVE_CHAPTER_THREE_PEN, false);
        getBlackDesign(
                buttonChapterThreeFirst,
                buttonChapterThreeSecond,
                buttonChapterThreeThird,
                buttonChapterThreeFour,
                buttonChapterThreeFive,
                buttonChapterThreeSix,
                textChapterThree
        );
        visibleView(scrollChapterThree, radioGroupChapterThree);
    }

    /*First*/
    public void onChapterThreeFirst(View view) {
        // The first press on this button only selects it through
        // getChoiceButton(buttonChapterThreeFirst) and arms isFirst. Later presses run whichever
        // step flag matches first in the chain below.
        if (isFirst){
            if (isStart) {
                // With the pen, buttons one and two become the pen or cut choice. Without it, one
                // and two are hidden and the gift buttons three to five appear at once, with isCut
                // armed for them.
                if (isPen) {
                    nextText(R.string.chapter_three_third_love_text_dian);
                    nextTextFirst(R.string.chapter_three_third_love_button_pen);
                    nextTextSecond(R.string.chapter_three_third_love_button_cut);
                    isPen = true;
                    isPenMain = true;
                    isStart = false;
                } else {
                    nextText(R.string.chapter_three_third_love_text_no_pen);
                    goneButton(one);
                    goneButton(two);
                    visibleButton(three);
                    visibleButton(four);
                    visibleButton(five);
                    isPen = true;
                    isCut = true;
                    isStart = false;
                }
            }else if (isPenMain){
                nextText(R.string.chapter_three_third_love_text_dian_pen);
                nextTextFirst(R.string.chapter_three_third_love_button_go);
                nextTextSecond(R.string.chapter_three_third_love_button_leave);
                isPenMain = false;
                isGo = true;
            }else if (isGo){
                nextText(R.string.chapter_three_third_love_text_dian_pen_go);
                nextTextFirst(R.string.chapter_three_third_love_button_yes);
                nextTextSecond(R.string.chapter_three_third_love_button_no);
                isGo = false;
                isDrink = true;
            }else if (isDrink){
                nextText(R.string.chapter_three_third_love_text_dian_yes);
                nextTextFirst(R.string.chapter_three_third_love_button_gift);
                nextTextSecond(R.string.chapter_three_third_love_button_no_gift);
                isDrink = false;
                isGift = true;
            }else if (isGift){
                // The gift text and the Dian respect gain come from the roll made earlier on
                // buttons three to five: owl +8, cat +6, dog +6, failed roll +4. A gain of +7
                // applies when none of those flags is set, as on the pen route. Example: a lucky
                // roll on button three sets isOwl, so here respectDianChapterThree rises by 8 and
                // the owl text goes into the main gift string.
                getOwl(true);
                getAchievement(R.string.achievement_12, R.drawable.a14, APP_ACHIEVEMENT_14);
                String gift;
                if (isOwl){
                    gift = getString(R.string.chapter_three_third_love_text_gift_owl);
                    respectDianChapterThree += 8;
                    showMessageChapterThree(respectDianUp);
                } else if (isCat){
                    gift = getString(R.string.chapter_three_third_love_text_gift_cat);
                    respectDianChapterThree += 6;
                    showMessageChapterThree(respectDianUp);
                } else if (isDog){
                    gift = getString(R.string.chapter_three_third_love_text_gift_dog);
                    respectDianChapterThree += 6;
                    showMessageChapterThree(respectDianUp);
                } else if (isFail){
                    gift = getString(R.string.chapter_three_third_love_text_gift_fail);
                    respectDianChapterThree += 4;
                    showMessageChapterThree(respectDianUp);
                } else {
                    gift = getString(R.string.chapter_three_third_love_text_gift_pen);
                    respectDianChapterThree += 7;
                    showMessageChapterThree(respectDianUp);
                }
                nextText(getString(R.string.chapter_three_third_love_text_gift_main, gift));
                // The gift step has one way forward, so button two stays hidden until the isBack
                // step shows it again.
                goneButton(two);
                nextTextFirst(R.string.chapter_three_third_love_button_tent);
                isGift = false;
                isBack = true;
            }else if (isBack){
                nextText(R.string.chapter_three_third_love_text_tent);
                nextTextFirst(R.string.chapter_three_third_love_button_tent_true);
                nextTextSecond(R.string.chapter_three_third_love_button_tent_false);
                visibleButton(two);
                isBack = false;
                isKirTent = true;
            } else if (isKirTent){
                // Accepting the tent costs Kir 30 respect; refusing it on button two costs 40.
                // Both outcomes put the love key as true.
                nextText(R.string.chapter_three_third_love_text_tent_true);
                respectKirChapterThree -= 30;
                editor.putBoolean(APP_SAVE_CHAPTER_THREE_LOVE, true);
                getImageRespect(kir, false);
                // Every ending in this class shows button six, the only exit, and hides buttons
                // one and two.
                visibleButton(six);
                goneButton(one);
                goneButton(two);
                isKirTent = false;
                isExit = true;
            } else if (isKir) {
                // Reached once the second button has set isKir at the start; siding with Kir gains
                // 15 respect.
                nextText(R.string.chapter_three_third_love_text_kir);
                respectKirChapterThree += 15;
                getOwl(true);
                getImageRespect(kir, true);
                visibleButton(six);
                goneButton(one);
                goneButton(two);
                isGo = false;
                isExit = true;
            }
            // Runs after every armed press, even one where no flag matched and nothing changed.
            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterThreeFirst);
            isFirst = true;
        }
    }

    /*Second*/
    public void onChapterThreeSecond(View view) {
        if (isSecond){
            // Checked before isStart, which cannot clash at the opening: isPenMain is only set
            // together with clearing isStart.
            if (isPenMain) {
                nextText(R.string.chapter_three_third_love_text_cut);
                goneButton(one);
                goneButton(two);
                getOwl(true);
                visibleButton(three); visibleButton(four); visibleButton(five);
                isPenMain = false;
                isCut = true;

                /*Кир*/
            } else if (isStart){
                // With the pen, the player can still turn to Kir or end the scene. Without it,
                // only the end button is left. isKir is armed in both cases, so button two at the
                // next step ends the scene.
                if (isPen){
                    nextText(R.string.chapter_three_third_love_text_no_dian);
                    nextTextFirst(R.string.chapter_three_third_love_button_no_dian_kir);
                    nextTextSecond(R.string.chapter_three_third_love_button_no_dian_end);
                    isStart = false;
                    isKir = true;
                } else {
                    nextText(R.string.chapter_three_third_love_text_no_dian_no_pen);
                    goneButton(one);
                    nextTextSecond(R.string.chapter_three_third_love_button_no_dian_end);
                    isStart = false;
                    isKir = true;
                }
            } else if (isKir){
                nextText(R.string.chapter_three_third_love_text_no_dian_end);
                visibleButton(six);
                goneButton(one);
                getOwl(true);
                goneButton(two);
                isGo = false;
                isExit = true;
            }else if (isGo) {
                nextText(R.string.chapter_three_third_love_text_leave);
                visibleButton(six);
                getOwl(true);
                goneButton(one);
                goneButton(two);
                isGo = false;
                isExit = true;
            }else if (isDrink) {
                // Refusing the drink leads to the same gift offer as accepting it; only the text
                // differs.
                nextText(R.string.chapter_three_third_love_text_no);
                nextTextFirst(R.string.chapter_three_third_love_button_gift);
                nextTextSecond(R.string.chapter_three_third_love_button_no_gift);
                isDrink = false;
                isGift = true;
            }else if (isGift){
                nextText(R.string.chapter_three_third_love_text_no_gift);
                visibleButton(six);
                goneButton(one);
                getOwl(true);
                goneButton(two);
                isGo = false;
                isExit = true;
            }else if (isKirTent){
                nextText(R.string.chapter_three_third_love_text_tent_false);
                visibleButton(six);
                editor.putBoolean(APP_SAVE_CHAPTER_THREE_LOVE, true);
                respectKirChapterThree -= 40;
                getImageRespect(kir, false);
                goneButton(one);
                goneButton(two);
                isKirTent = false;
                isExit = true;
            }
            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterThreeSecond);
            isSecond = true;
        }
    }

    /*Third*/
    public void onChapterThreeThird(View view) {
        if (isThird){
            // Calls Fortune.isLuck(fortune, 50). A success costs 8 fortune and records the owl; a
            // failure adds 8 and records isFail. Either way the gift buttons are hidden and the
            // dialogue rejoins the go or leave step through isGo. The roll result is only used
            // later, at the gift step.
            if (isCut) {
                if (Fortune.isLuck(fortune, 50)){
                    nextText(R.string.chapter_three_third_love_text_cut_gift_luck);
                    goneButton(three);
                    goneButton(four);
                    goneButton(five);
                    visibleButton(one);
                    visibleButton(two);
                    nextTextFirst(R.string.chapter_three_third_love_button_go);
                    nextTextSecond(R.string.chapter_three_third_love_button_leave);
                    fortune -= 8;
                    showMessageChapterThree(luckDown);
                    showLuckImage(true);
                    isOwl = true;
                    isCut = false;
                    isGo = true;
                } else {
                    nextText(R.string.chapter_three_third_love_text_cut_gift_fail);
                    goneButton(three);
                    goneButton(four);
                    goneButton(five);
                    visibleButton(one);
                    visibleButton(two);
                    nextTextFirst(R.string.chapter_three_third_love_button_go);
                    nextTextSecond(R.string.chapter_three_third_love_button_leave);
                    fortune += 8;
                    showMessageChapterThree(luckUp);
                    showLuckImage(false);
                    isFail = true;
                    isCut = false;
                    isGo = true;
                }
            }
            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterThreeThird);
            isThird = true;
        }
    }

    /*Four*/
    public void onChapterThreeFour(View view) {
        if (isFour){
            // Same roll and fortune change as button three, but a success records the cat.
            if (isCut) {
                if (Fortune.isLuck(fortune, 50)){
                    nextText(R.string.chapter_three_third_love_text_cut_gift_luck);
                    goneButton(three);
                    goneButton(four);
                    goneButton(five);
                    visibleButton(one);
                    visibleButton(two);
                    nextTextFirst(R.string.chapter_three_third_love_button_go);
                    nextTextSecond(R.string.chapter_three_third_love_button_leave);
                    fortune -= 8;
                    showMessageChapterThree(luckDown);
                    showLuckImage(true);
                    isCat = true;
                    isCut = false;
                    isGo = true;
                } else {
                    nextText(R.string.chapter_three_third_love_text_cut_gift_fail);
                    goneButton(three);
                    goneButton(four);
                    goneButton(five);
                    visibleButton(one);
                    visibleButton(two);
                    nextTextFirst(R.string.chapter_three_third_love_button_go);
                    nextTextSecond(R.string.chapter_three_third_love_button_leave);
                    fortune += 8;
                    showMessageChapterThree(luckUp);
                    showLuckImage(false);
                    isFail = true;
                    isCut = false;
                    isGo = true;
                }
            }
            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterThreeFour);
            isFour = true;
        }
    }

    /*Five*/
    public void onChapterThreeFive(View view) {
        if (isFive){
            // Same roll and fortune change as button three, but a success records the dog.
            if (isCut) {
                if (Fortune.isLuck(fortune, 50)){
                    nextText(R.string.chapter_three_third_love_text_cut_gift_luck);
                    goneButton(three);
                    goneButton(four);
                    goneButton(five);
                    visibleButton(one);
                    visibleButton(two);
                    nextTextFirst(R.string.chapter_three_third_love_button_go);
                    nextTextSecond(R.string.chapter_three_third_love_button_leave);
                    fortune -= 8;
                    showMessageChapterThree(luckDown);
                    showLuckImage(true);
                    isDog = true;
                    isCut = false;
                    isGo = true;
                } else {
                    nextText(R.string.chapter_three_third_love_text_cut_gift_fail);
                    goneButton(three);
                    goneButton(four);
                    goneButton(five);
                    visibleButton(one);
                    visibleButton(two);
                    nextTextFirst(R.string.chapter_three_third_love_button_go);
                    nextTextSecond(R.string.chapter_three_third_love_button_leave);
                    fortune += 8;
                    showMessageChapterThree(luckUp);
                    showLuckImage(false);
                    isFail = true;
                    isCut = false;
                    isGo = true;
                }
            }
            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterThreeFive);
            isFive = true;
        }
    }

    /*Six*/
    public void onChapterThreeSix(View view) {
        if (isSix){
            // Progress goes to getSave with 32f, against the 31.7f used in onCreate. The scroll
            // and choice views are then hidden before getAd receives ChapterThreePartyStart.
            getSave(32f);
            goneView(scrollChapterThree, radioGroupChapterThree);
            getAd(ChapterThreePartyStart.class);
            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterThreeSix);
            isSix = true;
        }
    }
}
