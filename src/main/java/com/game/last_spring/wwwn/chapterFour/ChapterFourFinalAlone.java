/*
 * Runs a branching story scene in which each button press shows a new passage and switches which
 * of the eight numbered buttons are visible. Boolean fields track the current stage, and each
 * click handler checks them in a fixed order to decide what the same button means now. The opening
 * choice can start a timed reveal of eight extra text blocks. Later choices lead either to a
 * talk-or-attack route or to a luck roll. Every ending writes an outcome flag or grants the
 * achievement and leaves only button 8, which opens the next scene.
 */
package com.game.last_spring.wwwn.chapterFour;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.Fortune;
import com.game.last_spring.wwwn.res.GameActivityFour;
import com.oblarel.gameprealpha.OstDisturbance;
import com.oblarel.gameprealpha.OstRoad;

/**
 * Handlers follow a two-press pattern: the first press only calls getChoiceButton with that button
 * and sets its isFirst…isEight flag, and the story step runs on a later press while that flag is
 * still set.
 */
public class ChapterFourFinalAlone extends GameActivityFour {

    /**
     * Extra passage blocks, filled per branch in onChapterFourThird or onChapterFourFour and
     * revealed in order by getSecondText.
     */
    private TextView textChapterFour2;
    private TextView textChapterFour3;
    private TextView textChapterFour4;
    private TextView textChapterFour5;
    private TextView textChapterFour6;
    private TextView textChapterFour7;
    private TextView textChapterFour8;
    private TextView textChapterFour9;

    /**
     * Second backdrop, shown over the first in the opening choices and faded out again when the
     * scene moves on past the wait or the attack.
     */
    private ImageView backgroundChapterFourSecond;

    /**
     * Set by the opening choice of the spoken or silent reading.
     */
    private boolean isSilent;
    private boolean isNoSilent;
    /**
     * True from onCreate until the player leaves the wait stage or takes the luck roll; handlers
     * test it first so the opening choices win over later ones.
     */
    private boolean isStart;
    /**
     * True on the "with" route (button 3) so that buttons 5 and 6 continue to the hand and destiny
     * passages; cleared by the attack route.
     */
    private boolean isFail;
    /**
     * Set once the camp/valley choice is offered without luck, so the next press of button 6 ends
     * at the camp.
     */
    private boolean isFailSecond;
    /**
     * Set once the timed reveal is cut short; while set, button 5 closes the wait stage instead of
     * reopening it.
     */
    private boolean isWait;
    private boolean isWith;
    /**
     * isLuck and isNoLuck record the result of the roll in onChapterFourSept, and buttons 1 to 4
     * then follow the matching ending.
     */
    private boolean isLuck;
    private boolean isNoLuck;
    /**
     * Index of the next block to reveal; only the timer's onTick advances it.
     */
    private int textCounter;
    /**
     * Null until getSecondText first runs, so the handlers that cancel it are reached only after
     * buttons 3 or 4 started the reveal.
     */
    private CountDownTimer firstTimer;

    /**
     * Keys into the shared save store: the first two are written here as outcomes, and the rest
     * are read from earlier chapters to pick text variants.
     */
    public static final String APP_SAVE_CHAPTER_FOUR_DEAD = "Four dead";
    public static final String APP_SAVE_CHAPTER_FOUR_CAMP = "Four camp";
    public static final String APP_SAVE_CHAPTER_THREE_RESPECT_ALIN = "Respect Alin Main";
    private static final String APP_SAVE_PROLOGUE_HUNTING_MAIN = "Hunting main";
    private static final String APP_SAVE_PROLOGUE_HUNTER_FIGHT = "Fight with hunter";
    private static final String APP_SAVE_PROLOGUE_HUNTING_MAIN_SECOND = "Hunting main second";
    private static final String APP_SAVE_PROLOGUE_BACKPACK_HUNTER_FIGHT = "Backpack hunter fight";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOverrideFonts();
        setContentView(R.layout.activity_chapter_four_final_alone);
        // The music service is started only when the isMusic setting is on, and the
        // isOstDisturbance field records that it runs, so the luck branch can stop it later.
        getSave(45.4f);
        finishOst();
        if (isMusic) {
            isOstDisturbance = true;
            startService(new Intent(ChapterFourFinalAlone.this, OstDisturbance.class));
        }
        getInterfaceChapterFour();
        getButtonsInterface();

        textChapterFour2 = findViewById(R.id.textChapterFourSecondID);
        sText(textChapterFour2);
        textChapterFour3 = findViewById(R.id.textChapterFourThirdID);
        sText(textChapterFour3);
        textChapterFour4 = findViewById(R.id.textChapterFourFourID);
        sText(textChapterFour4);
        textChapterFour5 = findViewById(R.id.textChapterFourFiveID);
        sText(textChapterFour5);
        textChapterFour6 = findViewById(R.id.textChapterFourSixID);
        sText(textChapterFour6);
        textChapterFour7 = findViewById(R.id.textChapterFourSevenID);
        sText(textChapterFour7);
        textChapterFour8 = findViewById(R.id.textChapterFourEightID);
        sText(textChapterFour8);
        textChapterFour9 = findViewById(R.id.textChapterFourNineID);
        sText(textChapterFour9);

        // A #70000000 fill is translucent black (alpha 0x70), which keeps each passage readable
        // over the backdrop image.
        textChapterFour.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour2.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour3.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour4.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour5.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour6.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour7.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour8.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour9.setBackgroundColor(Color.parseColor("#70000000"));

        colorChoice = "#607e9e7f";
        colorButton = "#303030";

        // Start state: counter at the first block and isStart set, so buttons 1 and 2 act as the
        // opening choice.
        textCounter = 0;
        isStart = true;

        background = findViewById(R.id.backgroundChapterFourID);
        backgroundChapterFourSecond = findViewById(R.id.backgroundChapterFourSecondID);

        getBlackDesign(  textChapterFour, textChapterFour2, textChapterFour3, textChapterFour4, textChapterFour5,
                textChapterFour6, textChapterFour7, textChapterFour8, textChapterFour9, buttonChapterFourFirst, buttonChapterFourSecond,
                buttonChapterFourThird, buttonChapterFourFour, buttonChapterFourFive, buttonChapterFourSix, buttonChapterFourSept,
                buttonChapterFourEight);

        // Only the scroll area and choice group are shown at first; the extra blocks stay hidden
        // until a reveal runs.
        visibleView(scrollChapterFour, radioGroupChapterFour);
    }

    // Reveals the extra text blocks one by one, every four seconds
    private void getSecondText() {
        // Resetting here means a reveal started a second time begins again from block 2.
        textCounter = 0;
        // With 36000 ms and 4000 ms ticks, onTick fires about every four seconds for roughly nine
        // ticks, enough to step through all eight blocks plus one spare tick.
        firstTimer = new CountDownTimer(36000, 4000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Counters 0 to 6 reveal blocks 2 to 8, one per tick, so block 5 appears on the
                // fourth tick, about twelve seconds in.
                switch (textCounter) {
                    case 0:
                        visibleView(textChapterFour2);
                        break;
                    case 1:
                        visibleView(textChapterFour3);
                        break;
                    case 2:
                        visibleView(textChapterFour4);
                        break;
                    case 3:
                        visibleView(textChapterFour5);
                        break;
                    case 4:
                        visibleView(textChapterFour6);
                        break;
                    case 5:
                        visibleView(textChapterFour7);
                        break;
                    case 6:
                        visibleView(textChapterFour8);
                        break;
                    // From counter 7 on, the last block appears together with the choice group; a
                    // later tick only shows them again.
                    default:
                        visibleView(textChapterFour9, radioGroupChapterFour);
                        break;
                }
                textCounter++;
            }

            // Nothing is needed at the end, since the final tick already brought back the choice
            // group.
            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * Hides every extra block at once, used when a reveal is cancelled or replaced.
     */
    private void goneText() {
        goneView(textChapterFour2, textChapterFour3, textChapterFour4,
                textChapterFour5, textChapterFour6, textChapterFour7, textChapterFour8,
                textChapterFour9);
    }

    /**
     * Button 1: the opening "agr" choice, the luck help, the no-luck ending, or the "talk" option
     * after waiting, tested in that order.
     */
    public void onChapterFourFirst(View view) {

        // A stage earlier in the chain wins, so the order of these checks must stay as it is.
        if (isFirst) {
            if (isStart) {
                nextText(R.string.chapter_four_final_alone_text_agr);
                backgroundChapterFourSecond.setVisibility(View.VISIBLE);
                goneView(1500L, background);
                goneButton(1);
                goneButton(2);
                visibleButton(3);
                visibleButton(4);
            } else if (isLuck) {
                // Respect read with 50 as default when unset: below 34 gives the bad text, 34 to
                // 66 normal, 67 and above good; an absent value of 50 yields normal.
                if (save.getInt(APP_SAVE_CHAPTER_THREE_RESPECT_ALIN, 50) < 34) {
                    nextText(R.string.chapter_four_final_alone_help_luck_bad);
                } else if (save.getInt(APP_SAVE_CHAPTER_THREE_RESPECT_ALIN, 50) < 67) {
                    nextText(R.string.chapter_four_final_alone_help_luck_normal);
                } else {
                    nextText(R.string.chapter_four_final_alone_help_luck_good);
                }
                goneButton(1);
                nextTextSecond(R.string.chapter_four_final_alone_button_next);
                visibleButton(2);
            } else if (isNoLuck) {
                nextText(R.string.chapter_four_final_alone_destiny_no_luck);
                // Records the death outcome in the editor; nothing in this handler commits it.
                editor.putBoolean(APP_SAVE_CHAPTER_FOUR_DEAD, true);
                getAchievement(R.string.achievement_hic_sunt_dracones, R.drawable.ah, APP_ACHIEVEMENT_20);
                goneButton(1);
                visibleButton(8);
            } else {
                nextText(R.string.chapter_four_final_alone_talk);
                goneButton(1);
                goneButton(2);
                visibleButton(3);
                visibleButton(4);
                nextTextThird(R.string.chapter_four_final_alone_button_with);
                nextTextFour(R.string.chapter_four_final_alone_button_attack);
            }
            getChoiceButton();
        } else {
            // First press only marks the button as chosen; the text changes on the next press.
            getChoiceButton(buttonChapterFourFirst);
            isFirst = true;
        }
    }

    /**
     * Button 2: the calm opening, the step after help on the luck route, or the "no talk" option,
     * which like button 1 leads to with/attack.
     */
    public void onChapterFourSecond(View view) {

        if (isSecond) {
            if (isStart) {
                nextText(R.string.chapter_four_final_alone_text_calm);
                backgroundChapterFourSecond.setVisibility(View.VISIBLE);
                goneView(1500L, background);
                goneButton(1);
                goneButton(2);
                visibleButton(3);
                visibleButton(4);
            } else if (isLuck) {
                // Turns buttons 3 and 4 into camp and valley, so their isLuck branches end the
                // scene.
                nextText(R.string.chapter_four_final_alone_next_luck);
                goneButton(2);
                nextTextThird(R.string.chapter_four_final_alone_button_camp);
                nextTextFour(R.string.chapter_four_final_alone_button_valley);
                visibleButton(3);
                visibleButton(4);
            } else {
                nextText(R.string.chapter_four_final_alone_no_talk);
                goneButton(1);
                goneButton(2);
                visibleButton(3);
                visibleButton(4);
                nextTextThird(R.string.chapter_four_final_alone_button_with);
                nextTextFour(R.string.chapter_four_final_alone_button_attack);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourSecond);
            isSecond = true;
        }
    }

    /**
     * Button 3: the spoken reading at the start, the lucky camp ending, or the "with" choice that
     * sets isFail.
     */
    public void onChapterFourThird(View view) {

        if (isThird) {
            if (isStart) {
                nextText(R.string.chapter_four_final_alone_text_no_silent_1);
                isNoSilent = true;
                textChapterFour2.setText(R.string.chapter_four_final_alone_text_no_silent_2);
                textChapterFour3.setText(R.string.chapter_four_final_alone_text_no_silent_3);
                // Text for blocks 4 and 5 depends on prologue outcomes; each missing key counts as
                // false here.
                if (save.getBoolean(APP_SAVE_PROLOGUE_HUNTING_MAIN, false)) {
                    textChapterFour4.setText(R.string.chapter_four_final_alone_text_no_silent_4_1);
                } else {
                    textChapterFour4.setText(R.string.chapter_four_final_alone_text_no_silent_4_2);
                }
                if (save.getBoolean(APP_SAVE_PROLOGUE_HUNTING_MAIN_SECOND, false)) {
                    textChapterFour5.setText(R.string.chapter_four_final_alone_text_no_silent_5_2);
                } else {
                    textChapterFour5.setText(R.string.chapter_four_final_alone_text_no_silent_5_1);
                }
                // The hunter-fight keys default to true, so block 5 is replaced only when either
                // one was saved as false, and then the earlier choice for block 5 is overwritten.
                if (!save.getBoolean(APP_SAVE_PROLOGUE_HUNTER_FIGHT, true) || !save.getBoolean(APP_SAVE_PROLOGUE_BACKPACK_HUNTER_FIGHT, true)) {
                    textChapterFour5.setText(R.string.chapter_four_final_dian_text_silent_5_3);
                }
                textChapterFour6.setText(R.string.chapter_four_final_alone_text_no_silent_6);
                textChapterFour7.setText(R.string.chapter_four_final_alone_text_no_silent_7);
                textChapterFour8.setText(R.string.chapter_four_final_alone_text_no_silent_8);
                textChapterFour9.setText(R.string.chapter_four_final_alone_text_no_silent_9);
                // The choice group hides until the reveal's last tick shows it again, so the
                // player cannot answer before the blocks finish.
                goneView(radioGroupChapterFour);
                getSecondText();
                goneButton(3);
                goneButton(4);
                visibleButton(5);
                visibleButton(6);
            } else if (isLuck) {
                nextText(R.string.chapter_four_final_alone_camp_luck);
                editor.putBoolean(APP_SAVE_CHAPTER_FOUR_CAMP, true);
                goneButton(3);
                goneButton(4);
                getAchievement(R.string.achievement_hic_sunt_dracones, R.drawable.ah, APP_ACHIEVEMENT_20);
                visibleButton(8);
            } else {
                nextText(R.string.chapter_four_final_alone_with);
                goneButton(3);
                visibleButton(5);
                nextTextFive(R.string.chapter_four_final_alone_button_hand);
                // Sends the next press of button 5 to the hand passage and button 6 to the destiny
                // ending.
                isFail = true;
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourThird);
            isThird = true;
        }
    }

    /**
     * Button 4: the silent reading at the start, the lucky valley ending, or the attack choice.
     */
    public void onChapterFourFour(View view) {

        if (isFour) {
            if (isStart) {
                // Clears any blocks still visible from an earlier reveal before refilling them.
                goneText();
                nextText(R.string.chapter_four_final_alone_text_silent_1);
                isSilent = true;
                textChapterFour2.setText(R.string.chapter_four_final_alone_text_silent_2);
                textChapterFour3.setText(R.string.chapter_four_final_alone_text_silent_3);
                if (save.getBoolean(APP_SAVE_PROLOGUE_HUNTING_MAIN, false)) {
                    textChapterFour4.setText(R.string.chapter_four_final_alone_text_silent_4_1);
                } else {
                    textChapterFour4.setText(R.string.chapter_four_final_alone_text_silent_4_2);
                }
                if (save.getBoolean(APP_SAVE_PROLOGUE_HUNTING_MAIN_SECOND, false)) {
                    textChapterFour5.setText(R.string.chapter_four_final_alone_text_silent_5_2);
                } else {
                    textChapterFour5.setText(R.string.chapter_four_final_alone_text_silent_5_1);
                }
                textChapterFour6.setText(R.string.chapter_four_final_alone_text_silent_6);
                textChapterFour7.setText(R.string.chapter_four_final_alone_text_silent_7);
                textChapterFour8.setText(R.string.chapter_four_final_alone_text_silent_8);
                textChapterFour9.setText(R.string.chapter_four_final_alone_text_silent_9);
                goneView(radioGroupChapterFour);
                getSecondText();
                goneButton(3);
                goneButton(4);
                visibleButton(5);
                visibleButton(6);
            } else if (isLuck) {
                nextText(R.string.chapter_four_final_alone_valley_luck);
                goneButton(3);
                goneButton(4);
                getAchievement(R.string.achievement_hic_sunt_dracones, R.drawable.ah, APP_ACHIEVEMENT_20);
                visibleButton(8);
            } else {
                nextText(R.string.chapter_four_final_alone_attack);
                nextTextSix(R.string.chapter_four_final_alone_button_next);
                visibleButton(6);
                // Clearing isFail makes the next press of button 6 fall through to its final
                // branch, which offers camp and valley.
                isFail = false;
                goneButton(3);
                goneButton(4);
                goneButton(5);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourFour);
            isFour = true;
        }
    }

    /**
     * Button 5: close the wait stage, start waiting during the reveal, or take the hand on the
     * "with" route.
     */
    public void onChapterFourFive(View view) {

        if (isFive) {
            // Checked before isStart because isStart stays true through the wait; otherwise this
            // press would restart the wait.
            if (isWait) {
                goneView(1500L, backgroundChapterFourSecond);
                // Brings the first backdrop back while the second fades out over 1500 ms.
                visibleView(10, background);
                nextText(R.string.chapter_four_final_alone_wait_second);
                goneButton(5);
                goneButton(7);
                visibleButton(1);
                visibleButton(2);
                nextTextFirst(R.string.chapter_four_final_alone_button_talk);
                nextTextSecond(R.string.chapter_four_final_alone_button_no_talk);
                isWait = false;
                isWith = true;
                isStart = false;
            } else if (isStart) {
                // Stops the reveal so no block appears after the wait passage replaces them.
                firstTimer.cancel();
                goneText();
                nextText(R.string.chapter_four_final_alone_wait);
                nextTextFive(R.string.chapter_four_final_alone_button_wait_second);
                goneButton(6);
                visibleButton(7);
                isWait = true;
            } else if (isFail) {
                nextText(R.string.chapter_four_final_alone_hand);
                goneButton(5);
                goneButton(4);
                visibleButton(6);
                nextTextSix(R.string.chapter_four_final_alone_button_destiny);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourFive);
            isFive = true;
        }
    }

    /**
     * Button 6: stop the reveal without waiting, the destiny death, the camp ending, or the step
     * that offers camp and valley.
     */
    public void onChapterFourSix(View view) {

        if (isSix) {
            if (isStart) {
                firstTimer.cancel();
                goneText();
                nextText(R.string.chapter_four_final_alone_no_wait);
                nextTextFive(R.string.chapter_four_final_alone_button_wait_second);
                goneButton(6);
                visibleButton(7);
                isWait = true;
            } else if (isFail) {
                nextText(R.string.chapter_four_final_alone_destiny);
                editor.putBoolean(APP_SAVE_CHAPTER_FOUR_DEAD, true);
                goneButton(6);
                getAchievement(R.string.achievement_hic_sunt_dracones, R.drawable.ah, APP_ACHIEVEMENT_20);
                visibleButton(8);
            } else if (isFailSecond) {
                nextText(R.string.chapter_four_final_alone_camp);
                editor.putBoolean(APP_SAVE_CHAPTER_FOUR_CAMP, true);
                goneButton(6);
                goneButton(7);
                getAchievement(R.string.achievement_hic_sunt_dracones, R.drawable.ah, APP_ACHIEVEMENT_20);
                visibleButton(8);
            } else {
                // This branch also runs after the attack choice, since that path leaves isFail and
                // isFailSecond false.
                nextText(R.string.chapter_four_final_alone_next);
                nextTextSix(R.string.chapter_four_final_alone_button_camp);
                isFailSecond = true;
                isFail = false;
                nextTextSept(R.string.chapter_four_final_alone_button_valley);
                visibleButton(7);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourSix);
            isSix = true;
        }
    }

    /**
     * Button 7: the attack that rolls for luck while still in the start stage, or the valley
     * ending afterwards.
     */
    public void onChapterFourSept(View view) {
        if (isSept) {
            if (isStart) {
                goneView(1500L, backgroundChapterFourSecond);
                visibleView(10, background);
                // Fortune.isLuck decides between the two sets of branches that follow, using the
                // player's fortune value and the number 70.
                if (Fortune.isLuck(fortune, 70)) {
                    showLuckImage(true);
                    if (isMusic) {
                        // Swaps the disturbance music for the road music, updating both flags so
                        // other code knows which service runs.
                        isOstDisturbance = false;
                        stopService(new Intent(ChapterFourFinalAlone.this, OstDisturbance.class));
                        isOstRoad = true;
                        startService(new Intent(ChapterFourFinalAlone.this, OstRoad.class));
                    }
                    nextText(R.string.chapter_four_final_alone_attack_luck);
                    nextTextFirst(R.string.chapter_four_final_alone_button_help);
                    visibleButton(1);
                    goneButton(5);
                    goneButton(6);
                    goneButton(7);
                    goneButton(8);
                    // From here on, button 1 and, on the luck route, buttons 2 to 4 follow the
                    // luck branches, since isStart is now false.
                    isLuck = true;
                    isStart = false;
                } else {
                    showLuckImage(false);
                    nextText(R.string.chapter_four_final_alone_attack_no_luck);
                    nextTextFirst(R.string.chapter_four_final_alone_button_destiny);
                    visibleButton(1);
                    goneButton(5);
                    goneButton(6);
                    goneButton(7);
                    goneButton(8);
                    isNoLuck = true;
                    isStart = false;
                }
            } else {
                nextText(R.string.chapter_four_final_alone_valley);
                goneButton(6);
                goneButton(7);
                getAchievement(R.string.achievement_hic_sunt_dracones, R.drawable.ah, APP_ACHIEVEMENT_20);
                visibleButton(8);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourSept);
            isSept = true;
        }
    }

    /**
     * Button 8 appears only at an ending and moves on to ChapterFourFinalFinal.
     */
    public void onChapterFourEight(View view) {
        if (isEight) {
            getNextScene(ChapterFourFinalFinal.class);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourEight);
            isEight = true;
        }
    }

    // Leaving stops the reveal, which would run on with views no longer shown.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (firstTimer != null) firstTimer.cancel();
    }

}
