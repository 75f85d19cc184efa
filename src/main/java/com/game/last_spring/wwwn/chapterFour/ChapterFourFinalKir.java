/*
 * Runs the closing confrontation scene of chapter four on the Kir route as a branching dialogue
 * driven by eight choice buttons. onCreate prepares the views and music, then getStartText reveals
 * the opening lines on a timer. The early choices (aggressive or calm, listen or stay silent, whom
 * to strike) are kept in boolean fields. Button 7 or 8 then calls getDead, which plays a timed
 * two-image death sequence, and clears isStart. After that every handler takes its later branch
 * and picks texts from isDeadAlin, isDeadKir and isFail, until button 6 opens
 * ChapterFourFinalFinal. A tap on a button whose flag is still false only passes it to
 * getChoiceButton and sets the flag; the action runs on the next tap.
 */
package com.game.last_spring.wwwn.chapterFour;

import android.animation.ObjectAnimator;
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
 * The scene has two stages split by isStart, and each onChapterFourX handler holds code for both.
 * Buttons are shown, hidden and relabelled by index as the story moves on, so the same button can
 * mean different things in each stage.
 */
public class ChapterFourFinalKir extends GameActivityFour {

    /**
     * textChapterFour2 to textChapterFour9 are extra lines that the reveal timers show one by one.
     * The third and fourth handlers rewrite their texts before the longer reveal starts.
     */
    private TextView textChapterFour2;
    private TextView textChapterFour3;
    private TextView textChapterFour4;
    private TextView textChapterFour5;
    private TextView textChapterFour6;
    private TextView textChapterFour7;
    private TextView textChapterFour8;
    private TextView textChapterFour9;
    private boolean isListen;
    private boolean isSilent;
    private boolean isNoSilent;

    /**
     * Step index shared by the two reveal timers. Each tick reads it to choose which view to show,
     * then increments it. getSecondText resets it to 0 so its reveal starts from the first line
     * again.
     */
    private int textCounter;

    /**
     * True from onCreate until button 7 or 8 ends the opening stage. Every handler tests it to
     * choose between its opening branch and its aftermath branch.
     */
    private boolean isStart;
    /**
     * Set when Alin is the one killed. In the aftermath, handlers 2 to 5 test this before isFail,
     * so it must be cleared for the fail texts to be reached.
     */
    private boolean isDeadAlin;
    /**
     * Set on the Kir-death path. Button 1 then offers Alin's help options instead of the knife and
     * luck choice.
     */
    private boolean isDeadKir;
    /**
     * Set by button 5 in the opening stage. Button 8 reads it to decide whose death getDead plays.
     */
    private boolean isKillAlin;
    private boolean isKillKir;
    /**
     * Set only when the luck roll on button 8 fails in the aftermath. It selects the fail variants
     * of the later texts.
     */
    private boolean isFail;
    private ImageView backgroundChapterFourSecond;
    /**
     * This holds whichever reveal timer was started last. getSecondText replaces the reference, so
     * later cancel calls stop only that timer and never the one-shot delays in getDead, which
     * secondTimer holds; onDestroy stops both.
     */
    private CountDownTimer firstTimer, secondTimer;

    /**
     * Keys into the save store. The two hunter-fight keys are read with a default of true, so only
     * a stored false changes the silent text. The respect key is read as an int with a default of
     * 50.
     */
    public static final String APP_SAVE_PROLOGUE_HUNTING_MAIN = "Hunting main";
    public static final String APP_SAVE_PROLOGUE_HUNTING_MAIN_SECOND = "Hunting main second";
    private static final String APP_SAVE_PROLOGUE_BACKPACK_HUNTER_FIGHT = "Backpack hunter fight";
    private static final String APP_SAVE_PROLOGUE_HUNTER_FIGHT = "Fight with hunter";
    public static final String APP_SAVE_CHAPTER_THREE_RESPECT_ALIN = "Respect Alin Main";
    public static final String APP_SAVE_CHAPTER_FOUR_CAMP = "Four camp";

    /**
     * Запуск сцены
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOverrideFonts();
        setContentView(R.layout.activity_chapter_four_final_kir);
        // Runs after setContentView so the layout exists before the inherited interface and button
        // setup below looks up its views.
        getSave(45.1f);
        // Stops the track that is already playing before this scene's music starts. When isMusic
        // is off, no music service is started here at all.
        finishOst();
        if (isMusic) {
            isOstDisturbance = true;
            startService(new Intent(this, OstDisturbance.class));
        }
        getInterfaceChapterFour();
        getButtonsInterface();

        textChapterFour2 = findViewById(R.id.textChapterFourSecondID); sText(textChapterFour2);
        textChapterFour3 = findViewById(R.id.textChapterFourThirdID); sText(textChapterFour3);
        textChapterFour4 = findViewById(R.id.textChapterFourFourID); sText(textChapterFour4);
        textChapterFour5 = findViewById(R.id.textChapterFourFiveID); sText(textChapterFour5);
        textChapterFour6 = findViewById(R.id.textChapterFourSixID); sText(textChapterFour6);
        textChapterFour7 = findViewById(R.id.textChapterFourSevenID); sText(textChapterFour7);
        textChapterFour8 = findViewById(R.id.textChapterFourEightID); sText(textChapterFour8);
        textChapterFour9 = findViewById(R.id.textChapterFourNineID); sText(textChapterFour9);

        // Puts a semi-transparent black backing behind every dialogue line so the text stays
        // readable over the background images.
        textChapterFour.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour2.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour3.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour4.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour5.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour6.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour7.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour8.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour9.setBackgroundColor(Color.parseColor("#70000000"));

        // Colour strings passed to the inherited button and design helpers.
        colorChoice = "#607e9e7f";
        colorButton = "#303030";

        textCounter = 0;

        // Together with textCounter = 0, this sets up the opening stage before the first reveal
        // timer starts.
        isStart = true;
        isListen = true;

        background = findViewById(R.id.backgroundChapterFourID);
        backgroundChapterFourSecond = findViewById(R.id.backgroundChapterFourSecondID);

        getBlackDesign(textChapterFour, textChapterFour2, textChapterFour3, textChapterFour4,
                textChapterFour5, textChapterFour6, textChapterFour7, textChapterFour8, textChapterFour9,
                buttonChapterFourFirst, buttonChapterFourSecond, buttonChapterFourThird,
                buttonChapterFourFour, buttonChapterFourFive, buttonChapterFourSix,
                buttonChapterFourSept, buttonChapterFourEight);

        // The scroll area is shown straight away. The extra lines inside it stay hidden until the
        // timer reveals them.
        visibleView(scrollChapterFour);

        // Last step of onCreate, so all views and flags are ready before the first tick runs.
        getStartText();
    }

    /**
     * Слушаем или нет
     */
    private void getStartText() {
        firstTimer = new CountDownTimer(16000L, 4000L) {

            public void onTick(long millisUntilFinished) {
                switch (textCounter) {
                    case 0:
                        visibleView(textChapterFour2);
                        break;
                    case 1:
                        visibleView(textChapterFour3);
                        break;
                    // Covers counter 2 and every higher value. The choices appear together with
                    // the last line and cannot run past the end.
                    default:
                        visibleView(textChapterFour4, radioGroupChapterFour);
                        break;
                }
                textCounter++;
            }

            public void onFinish() {
            }
        }.start();
    }

    /**
     * Таймер для фразы
     */
    private void getSecondText() {
        textCounter = 0;
        firstTimer = new CountDownTimer(36000L, 4000L) {

            public void onTick(long millisUntilFinished) {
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
                    default:
                        visibleView(textChapterFour9, radioGroupChapterFour);
                        break;
                }
                textCounter++;
            }

            public void onFinish() {
            }
        }.start();
    }

    /**
     * Очистка текста
     */
    private void goneText() {
        // Hides all eight extra lines at once. It is called before a new block of text replaces
        // them or a reveal is stopped.
        goneView(textChapterFour2, textChapterFour3, textChapterFour4, textChapterFour5, textChapterFour6, textChapterFour7, textChapterFour8, textChapterFour9);
    }

    /**
     * Обработчки первой кнопки
     */
    public void onChapterFourFirst(View view) {
        // Button 1 has three roles: go on after the listen choice, take the aggressive opening, or
        // start the aftermath fight. isNoSilent is tested first because it is only set during the
        // opening stage.
        if (isFirst) {
            if (isNoSilent) {
                // After the listen choice, this starts the eight-line reveal that button 3 filled
                // in. The radio group is hidden so the choices come back only when the reveal
                // reaches its last line.
                nextText(R.string.chapter_four_final_kir_text_listen_1);
                goneView(radioGroupChapterFour);
                getSecondText();
                goneButton(1);
                // Cleared so a later tap on button 1 falls through to the isStart or aftermath
                // branches instead of starting the reveal again.
                isNoSilent = false;
                visibleButton(5);
                visibleButton(6);
                visibleButton(7);
            } else {
                if (isStart) {
                    nextText(R.string.chapter_four_final_kir_text_agr);
                    // The second background is shown before the main one fades out over 1500 ms,
                    // so the scene cross-fades instead of flashing empty. The text lines fade
                    // faster, over 500 ms.
                    backgroundChapterFourSecond.setVisibility(View.VISIBLE);
                    goneView(1500L, background);
                    goneView(500L, textChapterFour2);
                    goneView(500L, textChapterFour3);
                    goneView(500L, textChapterFour4);
                    firstTimer.cancel();
                    goneButton(1);
                    goneButton(2);
                    visibleButton(3);
                    visibleButton(4);
                } else {
                    // Reached only after getDead has cleared isStart. It swaps the main background
                    // to the eclipse action image and fades it in over 3000 ms.
                    background.setImageDrawable(res.getDrawable(R.drawable.chapter_four_eclipse_action_background));
                    visibleView(3000, background);
                    // If Kir died, button 2 is relabelled with Alin's help options. If Alin died,
                    // buttons 7 and 8 offer the knife or the luck roll instead.
                    if (isDeadKir) {
                        nextText(R.string.chapter_four_final_kir_text_talk_attack_kir);
                        nextTextSecond(R.string.chapter_four_final_kir_button_help_alin);
                        nextTextThird(R.string.chapter_four_final_kir_button_help_bay);
                        nextTextFour(R.string.chapter_four_final_kir_button_camp);
                        nextTextFive(R.string.chapter_four_final_kir_button_valley_alin);
                        nextTextSix(R.string.chapter_four_final_kir_button_finish);
                        goneButton(1);
                        visibleButton(2);
                    } else {
                        nextText(R.string.chapter_four_final_kir_text_talk_attack_alin);
                        nextTextSept(R.string.chapter_four_final_kir_button_knife);
                        nextTextEight(R.string.chapter_four_final_kir_button_luck);
                        goneButton(1);
                        visibleButton(7);
                        visibleButton(8);
                    }
                }
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourFirst);
            isFirst = true;
        }
    }

    /**
     * Обработчки второй кнопки
     */
    public void onChapterFourSecond(View view) {
        // Button 2 is the calm opening. In the aftermath it is the help reply, which also switches
        // the music.
        if (isSecond) {
            if (isStart) {
                nextText(R.string.chapter_four_final_kir_text_calm);
                // Same transition as the aggressive opening on button 1, so both openings lead to
                // the same listen or silent choice on buttons 3 and 4.
                backgroundChapterFourSecond.setVisibility(View.VISIBLE);
                goneView(1500L, background);
                goneView(500L, textChapterFour2);
                goneView(500L, textChapterFour3);
                goneView(500L, textChapterFour4);
                firstTimer.cancel();
                goneButton(1);
                goneButton(2);
                visibleButton(3);
                visibleButton(4);
            } else {
                // Swaps the disturbance track for the road track. The flags are updated along with
                // the services, presumably so the inherited music code knows which track is
                // running.
                if (isMusic) {
                    isOstDisturbance = false;
                    stopService(new Intent(this, OstDisturbance.class));
                    isOstRoad = true;
                    startService(new Intent(this, OstRoad.class));
                }
                backgroundChapterFourSecond.setVisibility(View.GONE);
                // Alin's death takes priority over a failed luck roll. Button 8 clears isDeadAlin
                // when the roll fails, so these two cases never overlap.
                if (isDeadAlin) {
                    nextText(R.string.chapter_four_final_kir_text_talk_help_kir);
                } else {
                    if (isFail) {
                        background.setImageDrawable(res.getDrawable(R.drawable.chapter_four_eclipse_action_background));
                        visibleView(3000, background);
                        nextText(R.string.chapter_four_final_kir_text_talk_help_fail);
                    } else {
                        // Respect is bucketed into three phrases that fill in the help text. The
                        // stored value is read with a default of 50. For example, 33 gives the bad
                        // phrase, 50 gives the normal one and 67 gives the good one.
                        nextText(getString(R.string.chapter_four_final_kir_text_talk_help_alin,
                                save.getInt(APP_SAVE_CHAPTER_THREE_RESPECT_ALIN, 50) < 34 ?
                                        getString(R.string.chapter_four_final_kir_text_talk_help_alin_bad) :
                                        save.getInt(APP_SAVE_CHAPTER_THREE_RESPECT_ALIN, 50) < 67 ?
                                                getString(R.string.chapter_four_final_kir_text_talk_help_alin_normal) :
                                                getString(R.string.chapter_four_final_kir_text_talk_help_alin_good)));
                    }
                }
                visibleButton(3);
                goneButton(2);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourSecond);
            isSecond = true;
        }
    }

    /**
     * Обработчки третей кнопки
     */
    public void onChapterFourThird(View view) {
        if (isThird) {
            // Button 3 is the listen choice. It only fills in the lines and relabels button 1. The
            // reveal itself starts when button 1 is tapped, because isNoSilent is set.
            if (isStart) {
                goneText();
                nextText(R.string.chapter_four_final_kir_text_no_silent);
                isNoSilent = true;
                textChapterFour2.setText(R.string.chapter_four_final_kir_text_listen_2);
                textChapterFour3.setText(R.string.chapter_four_final_kir_text_listen_3);
                if (save.getBoolean(APP_SAVE_PROLOGUE_HUNTING_MAIN, false)) {
                    textChapterFour4.setText(R.string.chapter_four_final_kir_text_listen_4_1);
                } else {
                    textChapterFour4.setText(R.string.chapter_four_final_kir_text_listen_4_2);
                }
                if (save.getBoolean(APP_SAVE_PROLOGUE_HUNTING_MAIN_SECOND, false)) {
                    textChapterFour5.setText(R.string.chapter_four_final_kir_text_listen_5_2);
                } else {
                    textChapterFour5.setText(R.string.chapter_four_final_kir_text_listen_5_1);
                }
                textChapterFour6.setText(R.string.chapter_four_final_kir_text_listen_6);
                textChapterFour7.setText(R.string.chapter_four_final_kir_text_listen_7);
                textChapterFour8.setText(R.string.chapter_four_final_kir_text_listen_8);
                textChapterFour9.setText(R.string.chapter_four_final_kir_text_listen_9);
                nextTextFirst(R.string.chapter_four_final_kir_button_listen);
                visibleButton(1);
                goneButton(3);
                goneButton(4);
            } else {
                // Aftermath reply text, chosen by the same priority as button 2: Alin's death
                // first, then a failed luck roll, then the normal case.
                if (isDeadAlin) {
                    nextText(R.string.chapter_four_final_kir_text_talk_next);
                } else {
                    if (isFail) {
                        nextText(R.string.chapter_four_final_kir_text_talk_fail);
                    } else {
                        nextText(R.string.chapter_four_final_kir_text_talk_bay);
                    }
                }
                goneButton(3);
                visibleButton(4);
                visibleButton(5);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourThird);
            isThird = true;
        }
    }

    /**
     * Обработчки четвёртой кнопки
     */
    public void onChapterFourFour(View view) {
        if (isFour) {
            // Button 4 is the silent choice. Unlike listen, it starts its reveal at once and sets
            // isSilent, which later decides what button 7 does.
            if (isStart) {
                goneText();
                nextText(R.string.chapter_four_final_kir_text_silent_1);
                isSilent = true;
                textChapterFour2.setText(R.string.chapter_four_final_kir_text_silent_2);
                textChapterFour3.setText(R.string.chapter_four_final_kir_text_silent_3);
                if (save.getBoolean(APP_SAVE_PROLOGUE_HUNTING_MAIN, false)) {
                    textChapterFour4.setText(R.string.chapter_four_final_kir_text_silent_4_1);
                } else {
                    textChapterFour4.setText(R.string.chapter_four_final_kir_text_silent_4_2);
                }
                if (save.getBoolean(APP_SAVE_PROLOGUE_HUNTING_MAIN_SECOND, false)) {
                    textChapterFour5.setText(R.string.chapter_four_final_kir_text_silent_5_2);
                } else {
                    textChapterFour5.setText(R.string.chapter_four_final_kir_text_silent_5_1);
                }
                if (!save.getBoolean(APP_SAVE_PROLOGUE_HUNTER_FIGHT, true) || !save.getBoolean(APP_SAVE_PROLOGUE_BACKPACK_HUNTER_FIGHT, true)) {
                    textChapterFour5.setText(R.string.chapter_four_final_dian_text_silent_5_3);
                }
                textChapterFour6.setText(R.string.chapter_four_final_kir_text_silent_6);
                textChapterFour7.setText(R.string.chapter_four_final_kir_text_silent_7);
                textChapterFour8.setText(R.string.chapter_four_final_kir_text_silent_8);
                textChapterFour9.setText(R.string.chapter_four_final_kir_text_silent_9);
                goneView(radioGroupChapterFour);
                getSecondText();
                goneButton(3);
                goneButton(4);
                visibleButton(5);
                visibleButton(6);
                visibleButton(7);
            } else {
                // The camp ending. All three variants grant the same achievement and store the
                // camp flag, and only the text differs. Nothing in this handler commits the
                // editor.
                if (isDeadAlin) {
                    nextText(R.string.chapter_four_final_kir_text_camp_kir);
                    getAchievement(R.string.achievement_hic_sunt_dracones, R.drawable.ah, APP_ACHIEVEMENT_20);
                    editor.putBoolean(APP_SAVE_CHAPTER_FOUR_CAMP, true);
                } else {
                    if (isFail) {
                        getAchievement(R.string.achievement_hic_sunt_dracones, R.drawable.ah, APP_ACHIEVEMENT_20);
                        nextText(R.string.chapter_four_final_kir_text_camp_fail);
                        editor.putBoolean(APP_SAVE_CHAPTER_FOUR_CAMP, true);
                    } else {
                        nextText(R.string.chapter_four_final_kir_text_camp_alin);
                        getAchievement(R.string.achievement_hic_sunt_dracones, R.drawable.ah, APP_ACHIEVEMENT_20);
                        editor.putBoolean(APP_SAVE_CHAPTER_FOUR_CAMP, true);
                    }
                }
                goneButton(4);
                goneButton(5);
                visibleButton(6);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourFour);
            isFour = true;
        }
    }

    /**
     * Обработчки пятой кнопки
     */
    public void onChapterFourFive(View view) {
        if (isFive) {
            // Button 5 in the opening stage decides to strike Alin. The reveal is stopped so no
            // more lines appear, and button 8 becomes the only way forward.
            if (isStart) {
                firstTimer.cancel();
                goneText();
                nextText(R.string.chapter_four_final_kir_text_kill_alin);
                goneButton(5);
                goneButton(6);
                visibleButton(8);
                isKillAlin = true;
            } else {
                // The valley ending. It grants the same achievement as the camp ending but does
                // not store the camp flag.
                if (isDeadAlin) {
                    nextText(R.string.chapter_four_final_kir_text_valley_kir);
                    getAchievement(R.string.achievement_hic_sunt_dracones, R.drawable.ah, APP_ACHIEVEMENT_20);
                } else {
                    if (isFail) {
                        nextText(R.string.chapter_four_final_kir_text_valley_fail);
                        getAchievement(R.string.achievement_hic_sunt_dracones, R.drawable.ah, APP_ACHIEVEMENT_20);
                    } else {
                        nextText(R.string.chapter_four_final_kir_text_valley_alin);
                        getAchievement(R.string.achievement_hic_sunt_dracones, R.drawable.ah, APP_ACHIEVEMENT_20);
                    }
                }
                goneButton(4);
                goneButton(5);
                visibleButton(6);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourFive);
            isFive = true;
        }
    }

    /**
     * Обработчки шестой кнопки
     */
    public void onChapterFourSix(View view) {
        if (isSix) {
            // Mirrors button 5 for Kir. isKillAlin stays false here, which is how button 8 later
            // tells the two choices apart.
            if (isStart) {
                firstTimer.cancel();
                goneText();
                nextText(R.string.chapter_four_final_kir_text_kill_kir);
                goneButton(5);
                goneButton(6);
                visibleButton(8);
                isKillKir = true;
            } else {
                // Button 6 carries the finish label in the aftermath, so this branch leaves the
                // scene.
                getNextScene(ChapterFourFinalFinal.class);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourSix);
            isSix = true;
        }
    }

    /**
     * Обработчки седьмой кнопки
     */
    public void onChapterFourSept(View view) {
        if (isSept) {
            if (isStart) {
                firstTimer.cancel();
                // Button 7 in the opening stage is the no-kill choice. Its result depends on the
                // earlier listen or silent choice: after silence Alin dies, otherwise Kir dies.
                if (isSilent) {
                    nextText(R.string.chapter_four_final_kir_text_no_kill_silent);
                    nextTextFirst(R.string.chapter_four_final_kir_button_intervene);
                    getDead(true);
                    isDeadAlin = true;
                } else {
                    getDead(false);
                    nextText(R.string.chapter_four_final_kir_text_no_kill_no_silent);
                    nextTextFirst(R.string.chapter_four_final_dian_button_attack);
                    isDeadKir = true;
                }
                goneText();
                goneButton(5);
                goneButton(6);
                goneButton(7);
                goneButton(8);
                visibleButton(1);
                // Ends the opening stage. From here on every handler, button 1 included, takes its
                // aftermath branch.
                isStart = false;
            } else {
                // Reached only when Alin died and button 1 offered the knife. It relabels buttons
                // 2 to 6 for the help, camp, valley and finish choices and shows button 2.
                nextText(R.string.chapter_four_final_kir_text_talk_attack_knife);
                nextTextSecond(R.string.chapter_four_final_kir_button_help_kir);
                nextTextThird(R.string.chapter_four_final_kir_button_help_next);
                nextTextFour(R.string.chapter_four_final_kir_button_camp);
                nextTextFive(R.string.chapter_four_final_kir_button_valley_kir);
                nextTextSix(R.string.chapter_four_final_kir_button_finish);
                goneButton(7);
                goneButton(8);
                visibleButton(2);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourSept);
            isSept = true;
        }
    }

    /**
     * Обработчки восьмой кнопки
     */
    public void onChapterFourEight(View view) {
        if (isEight) {
            if (isStart) {
                firstTimer.cancel();
                // isKillAlin holds the earlier choice between button 5 and button 6. A true value
                // plays Alin's death, and anything else plays Kir's.
                if (isKillAlin) {
                    getDead(true);
                    nextText(R.string.chapter_four_final_kir_text_talk_alin);
                    nextTextFirst(R.string.chapter_four_final_kir_button_intervene);
                    isDeadAlin = true;
                } else {
                    getDead(false);
                    nextText(R.string.chapter_four_final_kir_text_talk_kir);
                    nextTextFirst(R.string.chapter_four_final_kir_button_attack);
                    isDeadKir = true;
                }
                goneText();
                goneButton(5);
                goneButton(6);
                goneButton(7);
                goneButton(8);
                visibleButton(1);
                isStart = false;
            } else {
                // The luck roll. On success the labels match the knife branch of button 7. On
                // failure, Kir's death sequence plays and the fail labels are used.
                if (Fortune.isLuck(fortune, 100)) {
                    showLuckImage(true);
                    nextText(R.string.chapter_four_final_kir_text_talk_attack_luck);
                    nextTextSecond(R.string.chapter_four_final_kir_button_help_kir);
                    nextTextThird(R.string.chapter_four_final_kir_button_help_next);
                    nextTextFour(R.string.chapter_four_final_kir_button_camp);
                    nextTextFive(R.string.chapter_four_final_kir_button_valley_kir);
                    nextTextSix(R.string.chapter_four_final_kir_button_finish);
                    goneButton(7);
                    goneButton(8);
                    visibleButton(2);
                } else {
                    showLuckImage(false);
                    // Needed because the handlers test isDeadAlin before isFail. If it stayed true
                    // after a failed roll, the fail texts on buttons 2 to 5 would never be chosen.
                    isDeadAlin = false;
                    isFail = true;
                    getDead(false);
                    nextText(R.string.chapter_four_final_kir_text_talk_attack_no_luck);
                    nextTextSecond(R.string.chapter_four_final_kir_button_help_fail);
                    nextTextThird(R.string.chapter_four_final_kir_button_help_next);
                    nextTextFour(R.string.chapter_four_final_kir_button_camp);
                    nextTextFive(R.string.chapter_four_final_kir_button_valley_alin);
                    nextTextSix(R.string.chapter_four_final_kir_button_finish);
                    goneButton(7);
                    goneButton(8);
                    visibleButton(2);
                }
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourEight);
            isEight = true;
        }
    }

    /**
     * Различный сценарий смерти
     */
    private void getDead(boolean isAlin) {
        // Both branches run the same sequence with different images. First the dialogue is hidden
        // and the action image fades in over 100 ms, while the second background fades out over
        // 1500 ms. After 3 s the dead image fades in on the second background and the main one
        // fades out over 3000 ms. After another 3 s the dialogue and choices return, so the text
        // is hidden for about 6 s in total.
        if (isAlin) {
            goneView(scrollChapterFour, radioGroupChapterFour);
            background.setImageDrawable(res.getDrawable(R.drawable.chapter_four_eclipse_action_alin_background));
            // The view is made visible before the alpha animation, which starts from 0. This
            // matters because earlier transitions may have faded this view out.
            background.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(background, View.ALPHA, 0, 1).setDuration(100L).start();

            goneView(1500L, backgroundChapterFourSecond);
            // A CountDownTimer whose interval equals its length acts as a one-shot 3 s delay, and
            // its single tick at start is ignored. Only onDestroy cancels them.
            secondTimer = new CountDownTimer(3000L, 3000L) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    backgroundChapterFourSecond.setImageDrawable(res.getDrawable(R.drawable.chapter_four_eclipse_action_alin_dead_background));
                    ObjectAnimator.ofFloat(backgroundChapterFourSecond, View.ALPHA, 0, 1).setDuration(100L).start();
                    backgroundChapterFourSecond.setVisibility(View.VISIBLE);

                    goneView(3000L, background);
                    // The reference is replaced with the inner delay, so onDestroy cancels
                    // whichever stage is still pending.
                    secondTimer = new CountDownTimer(3000L, 3000L) {

                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            visibleView(scrollChapterFour, radioGroupChapterFour);
                        }
                    }.start();
                }
            }.start();
        } else {
            // Kir's variant of the same sequence. Here visibility is set before the image swap,
            // which makes no difference because the alpha animation starts from 0 either way.
            goneView(scrollChapterFour, radioGroupChapterFour);
            background.setVisibility(View.VISIBLE);
            background.setImageDrawable(res.getDrawable(R.drawable.chapter_four_eclipse_action_kir_background));
            ObjectAnimator.ofFloat(background, View.ALPHA, 0, 1).setDuration(100L).start();

            goneView(1500L, backgroundChapterFourSecond);
            secondTimer = new CountDownTimer(3000L, 3000L) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    backgroundChapterFourSecond.setImageDrawable(res.getDrawable(R.drawable.chapter_four_eclipse_action_kir_dead_background));
                    ObjectAnimator.ofFloat(backgroundChapterFourSecond, View.ALPHA, 0, 1).setDuration(100L).start();
                    backgroundChapterFourSecond.setVisibility(View.VISIBLE);

                    goneView(3000L, background);
                    secondTimer = new CountDownTimer(3000L, 3000L) {

                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            visibleView(scrollChapterFour, radioGroupChapterFour);
                        }
                    }.start();
                }
            }.start();
        }

    }

    @Override
    protected void onDestroy() {
        // firstTimer is set in onCreate through getStartText, so it is never null here.
        // secondTimer exists only after getDead has run, which is why it needs the null check.
        super.onDestroy();
        firstTimer.cancel();
        if (secondTimer != null) secondTimer.cancel();
    }

}
