/*
 * Runs one branching story scene as an Android activity: timed text blocks fade in, and eight
 * choice buttons steer the player through an encounter whose outcome flags pick the later texts,
 * images, music, achievements and saves. Each button handler uses the same two-press rule: the
 * first press only highlights that button and sets its inherited press flag, and the next press
 * carries out the choice. The isStart flag splits the scene into an opening phase (stance, speech,
 * target) and a later phase, and flags set in the opening phase or in button 1's chance check
 * decide every later text. Two CountDownTimers drive the text reveals and the fight sequence, and
 * onDestroy cancels both.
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
 * Fields used here but not declared here, such as save, editor, res, fortune, background,
 * textChapterFour, the radio group, the scroll block and the isFirst to isEight press flags, come
 * from GameActivityFour along with helpers like nextText, visibleView, goneView and goneButton.
 */
public class ChapterFourFinalAll extends GameActivityFour {
    /**
     * firstTimer holds whichever text-reveal timer is current: getStartText creates it and
     * getSecondText overwrites it, so a cancel in a later handler stops the second reveal.
     * secondTimer holds the pending step of the fight sequence in getDead and stays null until
     * that runs, hence the null check in onDestroy.
     */
    private CountDownTimer firstTimer, secondTimer;
    /**
     * Counts reveal ticks; each timer's switch maps its value to the next text block, so the value
     * must start at 0 whenever a new reveal begins.
     */
    private int textCounter;
    /**
     * Branch flags: isStart is true until button 7 or 8 ends the opening phase; isKillKir comes
     * from button 5, isDeadKir and isDeadDian from button 8, the Luck and NoLuck pairs from button
     * 1's chance check, and isFail makes button 3 take two confirmed presses on the isDeadKir
     * path.
     */
    private boolean isStart, isSilent, isNoSilent, isDeadKir, isDeadDian,
            isDeadDianLuck, isDeadDianNoLuck, isKillKir, isKillDian,
            isNoKill, isNoKillLuck, isNoKillNoLuck, isFail;
    /**
     * The eight extra text blocks, revealed one per timer tick; the opening reveal shows blocks 2
     * to 4 with their layout text, while buttons 3 and 4 rewrite all eight before the second
     * reveal.
     */
    private TextView textChapterFour2, textChapterFour3, textChapterFour4,
            textChapterFour5, textChapterFour6, textChapterFour7,
            textChapterFour8, textChapterFour9;
    /**
     * A second full-screen image layered with the inherited background; the handlers and getDead
     * swap between the two by showing one while fading the other out.
     */
    private ImageView backgroundChapterFourSecond;
    /**
     * Save key put as true in the editor on every camp outcome of button 4 in the later phase;
     * being public, it is reachable from other classes.
     */
    public static final String APP_SAVE_CHAPTER_FOUR_CAMP = "Four camp";
    /**
     * Key of the respect score that button 2 reads with a default of 50; values below 34, from 34
     * to 66, and 67 or more each select a different text.
     */
    public static final String APP_SAVE_CHAPTER_THREE_RESPECT_ALIN =
            "Respect Alin Main";
    /**
     * Prologue save key read by buttons 3 and 4 with a default of false: true gives the fourth
     * text block its _4_1 variant, false or missing gives _4_2.
     */
    private static final String APP_SAVE_PROLOGUE_HUNTING_MAIN =
            "Hunting main";
    /**
     * Prologue save key read with a default of false: true gives the fifth text block its _5_2
     * variant, false or missing gives _5_1.
     */
    private static final String APP_SAVE_PROLOGUE_HUNTING_MAIN_SECOND =
            "Hunting main second";
    /**
     * Read only on the silent path of button 4, with a default of true, so a save that never
     * stored it cannot trigger the override of the fifth block.
     */
    private static final String APP_SAVE_PROLOGUE_HUNTER_FIGHT =
            "Fight with hunter";
    /**
     * Paired with the hunter-fight key: a stored false on either one of the two is enough to
     * replace the fifth block's text.
     */
    private static final String APP_SAVE_PROLOGUE_BACKPACK_HUNTER_FIGHT =
            "Backpack hunter fight";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Установка шрифта
        getOverrideFonts();

        // The layout must be set before any findViewById call below, since lookups made earlier
        // return null and the later setText and visibility calls would fail.
        setContentView(R.layout.activity_chapter_four_final_all);

        // Сохранение данных
        getSave(45.3f);

        // Включение фоновой музыки
        if (isMusic) {
            // Останавливаем основное звучание
            finishOst();
            // The flag is kept in step with the service it names: button 2 in the later phase
            // clears it when it stops this service and then sets isOstRoad as it starts the road
            // track.
            isOstDisturbance = true;
            startService(new Intent(ChapterFourFinalAll.this,
                    OstDisturbance.class));
        }

        // Получение вёрстки
        getInterfaceChapterFour();

        // Получение кнопок
        getButtonsInterface();

        // Поиск TextView
        textChapterFour2 = findViewById(R.id.textChapterFourSecondID);
        // Подключение шрифта
        sText(textChapterFour2);
        // Each text block is looked up and passed to the font helper straight away, so all eight
        // share the same setup before the reveal starts.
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

        // Установка фона для TextView
        textChapterFour.setBackgroundColor(Color.parseColor("#70000000"));
        // Color.parseColor reads #70000000 as ARGB: alpha 0x70, which is 112 of 255 or about 44
        // percent opacity, over black, so every block gets the same dimmed backing as the main
        // text.
        textChapterFour2.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour3.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour4.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour5.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour6.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour7.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour8.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour9.setBackgroundColor(Color.parseColor("#70000000"));

        // Установка параметров фона кнопок
        colorChoice = "#607e9e7f";
        // Both go into inherited fields used by the highlight helpers; colorChoice is an
        // eight-digit ARGB string with alpha 0x60, colorButton a six-digit RGB one.
        colorButton = "#303030";

        // Установка первых значений продвижения по истории
        textCounter = 0;
        // With textCounter at 0 the first tick shows block 2, and isStart routes every button
        // press to its opening-phase branch until button 7 or 8 clears it.
        isStart = true;

        // Поиск ImageView
        background = findViewById(R.id.backgroundChapterFourID);
        // The second image is looked up and handled directly in this class, while background is
        // the inherited field assigned from this same layout.
        backgroundChapterFourSecond =
                findViewById(R.id.backgroundChapterFourSecondID);
        // Установка чёрного дизайна
        getBlackDesign(textChapterFour, textChapterFour2, textChapterFour3,
                textChapterFour4, textChapterFour5, textChapterFour6,
                textChapterFour7, textChapterFour8, textChapterFour9,
                buttonChapterFourFirst, buttonChapterFourSecond,
                buttonChapterFourThird, buttonChapterFourFour,
                buttonChapterFourFive, buttonChapterFourSix,
                buttonChapterFourSept, buttonChapterFourEight);

        // Отображение блока прокрутки
        visibleView(scrollChapterFour);
        // Запуск отображения начального текста
        getStartText();
    }

    // Метод отображения диалога
    private void getStartText() {
        // Таймер отображения
        firstTimer = new CountDownTimer(16000L, 4000L) {
            // CountDownTimer calls onTick once at start and then about every 4000 ms while time
            // remains, so the 16000 ms timer gives roughly four ticks: counter 0 shows block 2 at
            // once, 1 shows block 3 four seconds later, and 2 or more shows block 4 together with
            // the radio group.
            @Override
            public void onTick(final long millisUntilFinished) {
                switch (textCounter) {
                    case 0:
                        // Появление текста
                        visibleView(textChapterFour2);
                        break;
                    case 1:
                        // Появление текста
                        visibleView(textChapterFour3);
                        break;
                    default:
                        // Появление текста
                        visibleView(textChapterFour4, radioGroupChapterFour);
                }
                // The counter keeps rising past the last case, so any further tick lands on
                // default again and only re-shows views that are already visible.
                textCounter += 1;
            }

            // Nothing happens at the end; the revealed views stay shown, and the timer matters
            // only until a button press cancels it.
            @Override
            public void onFinish() {

            }
        }.start();
    }

    // Метод отображения диалога
    private void getSecondText() {
        // Resets the count that getStartText left at 3 or more; without this the first tick would
        // hit default and show block 9 and the radio group at once.
        textCounter = 0;
        // Таймер отображения
        firstTimer = new CountDownTimer(36000L, 4000L) {
            @Override
            public void onTick(final long millisUntilFinished) {
                switch (textCounter) {
                    case 0:
                        // Появление текста
                        visibleView(textChapterFour2);
                        break;
                    case 1:
                        // Появление текста
                        visibleView(textChapterFour3);
                        break;
                    case 2:
                        // Появление текста
                        visibleView(textChapterFour4);
                        break;
                    case 3:
                        // Появление текста
                        visibleView(textChapterFour5);
                        break;
                    case 4:
                        // Появление текста
                        visibleView(textChapterFour6);
                        break;
                    case 5:
                        // Появление текста
                        visibleView(textChapterFour7);
                        break;
                    case 6:
                        // Появление текста
                        visibleView(textChapterFour8);
                        break;
                    default:
                        // Появление текста
                        visibleView(textChapterFour9, radioGroupChapterFour);
                }
                textCounter += 1;
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    /**
     * Hides all eight extra blocks together; buttons 3 and 4 call it before refilling and
     * re-revealing them, and buttons 5 to 8 call it after stopping the reveal so no block stays on
     * screen.
     */
    private void goneText() {
        goneView(textChapterFour2, textChapterFour3, textChapterFour4,
                textChapterFour5, textChapterFour6, textChapterFour7,
                textChapterFour8, textChapterFour9);
    }

    // Метод для первой кнопки
    public void onChapterFourFirst(View view) {
        // Проверка предыдущего результата
        if (isFirst) {
            // Opening phase: shows the _agr text, swaps from background to the second image, fades
            // blocks 2 to 4 out over 500 ms and stops the reveal, then replaces slots 1 and 2 with
            // the speech choices in slots 3 and 4.
            if (isStart) {
                nextText(R.string.chapter_four_final_all_text_agr);

                // Отображаем Imageview
                backgroundChapterFourSecond.setVisibility(View.VISIBLE);
                // The second image appears at once while background fades over 1500 ms, so the
                // picture changes without a gap where neither image is shown.
                goneView(1500L, background);
                // Скрываем текст и останавливаем таймер
                goneView(500L, textChapterFour2);
                goneView(500L, textChapterFour3);
                goneView(500L, textChapterFour4);
                // Without this cancel a tick still due would make block 3 or 4 and the radio group
                // visible again after they were faded out.
                firstTimer.cancel();
                // Отработка ветвей
                // Отображаем нужные кнопки
                goneButton(1);
                goneButton(2);
                visibleButton(3);
                visibleButton(4);
            } else {
                // Later phase, reached only after button 7 or 8 cleared isStart. On the isDeadKir
                // path the outcome was already settled by button 8; after button 8's other branch
                // (isDeadDian) or after button 7 (neither flag) a chance check decides between a
                // Luck and a NoLuck result.
                if (isDeadKir) {
                    // Установка соответствующего фона
                    background.setImageDrawable(
                            res.getDrawable(R.drawable.
                                    chapter_four_eclipse_action_background));
                    // Отображаем Imageview
                    visibleView(3000, background);
                    // The main text is set first, then the button_ strings for the follow-up
                    // choices of this outcome go to slots two to six through the numbered nextText
                    // helpers.
                    nextText(
                            R.string.chapter_four_final_all_text_kill_attack_kir);
                    nextTextSecond(
                            R.string.chapter_four_final_all_button_help_alin);
                    nextTextThird(
                            R.string.chapter_four_final_all_button_help_dian);
                    nextTextFour(
                            R.string.chapter_four_final_all_button_camp);
                    nextTextFive(
                            R.string.chapter_four_final_all_button_valley_kir);
                    nextTextSix(
                            R.string.chapter_four_final_all_button_finish);
                } else {
                    if (isDeadDian) {
                        // Проверка на шанс
                        if (Fortune.isLuck(fortune, 75)) {
                            // Установка соответствующего фона
                            background.setImageDrawable(
                                    res.getDrawable(R.drawable.
                                            chapter_four_eclipse_action_background));
                            // Отображаем Imageview
                            visibleView(3000, background);
                            // Exactly one Luck or NoLuck flag is set per resolution, and buttons 2
                            // to 5 test the flags in a fixed order: isDeadKir, isDeadDianLuck,
                            // isDeadDianNoLuck, isNoKillLuck, then the remaining case.
                            isDeadDianLuck = true;
                            showLuckImage(true);
                            nextText(
                                    R.string.chapter_four_final_all_text_kill_attack_dian_luck);
                            nextTextSecond(
                                    R.string.chapter_four_final_all_button_help_alin);
                            nextTextThird(
                                    R.string.chapter_four_final_all_button_help_next);
                            getAchievement(R.string.achievement_20,
                                    R.drawable.a23, APP_ACHIEVEMENT_23);
                            nextTextFour(
                                    R.string.chapter_four_final_all_button_camp);
                            nextTextFive(
                                    R.string.chapter_four_final_all_button_valley_kir);
                            nextTextSix(
                                    R.string.chapter_four_final_all_button_finish);
                        } else {
                            // A loss replays the fight sequence with the kir images, hiding the
                            // scroll and radio group for about six seconds; the text and caption
                            // calls below run immediately, while that sequence is under way.
                            getDead(true);
                            isDeadDianNoLuck = true;
                            showLuckImage(false);
                            nextText(
                                    R.string.chapter_four_final_all_text_kill_attack_dian_no_luck);
                            nextTextSecond(
                                    R.string.chapter_four_final_all_button_help_alin);
                            nextTextThird(
                                    R.string.chapter_four_final_all_button_help_bay);
                            // Losing outcomes offer different choices from winning ones: slot 3
                            // gets help_bay, slot 4 camp_dian and slot 5 valley_alin.
                            nextTextFour(
                                    R.string.chapter_four_final_all_button_camp_dian);
                            nextTextFive(
                                    R.string.chapter_four_final_all_button_valley_alin);
                            nextTextSix(
                                    R.string.chapter_four_final_all_button_finish);
                        }
                    } else {
                        // Проверка на шанс
                        if (Fortune.isLuck(fortune, 85)) {
                            // Установка соответствующего фона
                            background.setImageDrawable(
                                    res.getDrawable(R.drawable.
                                            chapter_four_eclipse_action_background));
                            // Отображаем Imageview
                            visibleView(3000, background);
                            isNoKillLuck = true;
                            showLuckImage(true);
                            nextText(
                                    R.string.chapter_four_final_all_text_kill_attack_no_kill_luck);
                            nextTextSecond(
                                    R.string.chapter_four_final_all_button_help_alin);
                            nextTextThird(
                                    R.string.chapter_four_final_all_button_help_next);
                            getAchievement(R.string.achievement_20,
                                    R.drawable.a23, APP_ACHIEVEMENT_23);
                            nextTextFour(
                                    R.string.chapter_four_final_all_button_camp);
                            nextTextFive(
                                    R.string.chapter_four_final_all_button_valley_kir);
                            nextTextSix(
                                    R.string.chapter_four_final_all_button_finish);
                        } else {
                            getDead(true);
                            isNoKillNoLuck = true;
                            showLuckImage(false);
                            nextText(
                                    R.string.chapter_four_final_all_text_kill_attack_no_kill_no_luck);
                            nextTextSecond(
                                    R.string.chapter_four_final_all_button_help_alin);
                            nextTextThird(
                                    R.string.chapter_four_final_all_button_help_bay);
                            nextTextFour(
                                    R.string.chapter_four_final_all_button_camp_dian);
                            nextTextFive(
                                    R.string.chapter_four_final_all_button_valley_alin);
                            nextTextSix(
                                    R.string.chapter_four_final_all_button_finish);
                        }
                    }
                }
                // Отображаем нужные кнопки
                goneButton(1);
                visibleButton(2);
            }

            // The no-argument getChoiceButton follows the committed action in every handler, while
            // the else branch passes this button to it; together they make each choice take two
            // presses.
            getChoiceButton();
        } else {
            // Установка цвета фона
            getChoiceButton(buttonChapterFourFirst);
            // Setting isFirst makes the next press of this button take the branch above instead of
            // highlighting again.
            isFirst = true;
        }
    }

    // Метод для второй кнопки
    public void onChapterFourSecond(View view) {
        // Проверка предыдущего результата
        if (isSecond) {
            // Opening phase: the same view changes as button 1's opening branch, but with the
            // _calm text, so both stances lead to the same speech choices in slots 3 and 4.
            if (isStart) {
                nextText(R.string.chapter_four_final_all_text_calm);

                // Отображаем Imageview
                backgroundChapterFourSecond.setVisibility(View.VISIBLE);
                goneView(1500L, background);
                // Скрываем текст и останавливаем таймер
                goneView(500L, textChapterFour2);
                goneView(500L, textChapterFour3);
                goneView(500L, textChapterFour4);
                firstTimer.cancel();
                // Отработка ветвей
                // Отображаем нужные кнопки
                goneButton(1);
                goneButton(2);
                visibleButton(3);
                visibleButton(4);
            } else {
                // Switches the music: the disturbance service started in onCreate is stopped and
                // its flag cleared before the road service and its flag are set, so the two tracks
                // are not started together.
                if (isMusic) {
                    isOstDisturbance = false;
                    stopService(new Intent(ChapterFourFinalAll.this,
                            OstDisturbance.class));
                    isOstRoad = true;
                    startService(new Intent(ChapterFourFinalAll.this,
                            OstRoad.class));
                }
                // The second image is hidden at once rather than faded, leaving only background
                // behind the help text.
                backgroundChapterFourSecond.setVisibility(View.GONE);
                if (isDeadKir) {
                    // Respect thresholds, with 50 when unsaved: under 34 picks the first text, 34
                    // to 66 the second, 67 or more the third. An unsaved score reads 50 and takes
                    // the middle text; a score of 33 takes the first and 67 the third. Each branch
                    // reads the score again rather than keeping it.
                    if (save.getInt(APP_SAVE_CHAPTER_THREE_RESPECT_ALIN, 50) <
                            34) {
                        nextText(
                                R.string.chapter_four_final_all_text_kill_help_alin_kir_dead_bad);
                    } else {
                        if (save.getInt(APP_SAVE_CHAPTER_THREE_RESPECT_ALIN,
                                50) < 67) {
                            nextText(
                                    R.string.chapter_four_final_all_text_kill_help_alin_kir_dead_normal);
                        } else {
                            nextText(
                                    R.string.chapter_four_final_all_text_kill_help_alin_kir_dead_good);
                        }
                    }
                    // Every branch of this handler ends by swapping slot 2 for slot 3, so the
                    // respect text is shown only once.
                    visibleButton(3);
                    goneButton(2);
                } else {
                    if (isDeadDianLuck) {
                        if (save.getInt(APP_SAVE_CHAPTER_THREE_RESPECT_ALIN,
                                50) < 34) {
                            nextText(
                                    R.string.chapter_four_final_all_text_kill_help_alin_dian_luck_good);
                        } else {
                            if (save.getInt(
                                    APP_SAVE_CHAPTER_THREE_RESPECT_ALIN,
                                    50) < 67) {
                                nextText(
                                        R.string.chapter_four_final_all_text_kill_help_alin_dian_luck_normal);
                            } else {
                                nextText(
                                        R.string.chapter_four_final_all_text_kill_help_alin_dian_luck_bad);
                            }
                        }
                        visibleButton(3);
                        goneButton(2);
                    } else {
                        // getDead faded background out and the second image was just hidden, so
                        // the NoLuck paths fade the action background back in over 3000 ms;
                        // without it no image would show behind the text.
                        if (isDeadDianNoLuck) {
                            // Установка соответствующего фона
                            background.setImageDrawable(
                                    res.getDrawable(R.drawable.
                                            chapter_four_eclipse_action_background));
                            // Отображаем Imageview
                            visibleView(3000, background);
                            // Same three respect ranges as above, applied to this outcome's own
                            // texts.
                            if (save.getInt(
                                    APP_SAVE_CHAPTER_THREE_RESPECT_ALIN,
                                    50) < 34) {
                                nextText(
                                        R.string.chapter_four_final_all_text_kill_help_alin_dian_no_luck_good);
                            } else {
                                if (save.getInt(
                                        APP_SAVE_CHAPTER_THREE_RESPECT_ALIN,
                                        50) < 67) {
                                    nextText(
                                            R.string.chapter_four_final_all_text_kill_help_alin_dian_no_luck_normal);
                                } else {
                                    nextText(
                                            R.string.chapter_four_final_all_text_kill_help_alin_dian_no_luck_bad);
                                }
                            }
                            visibleButton(3);
                            goneButton(2);
                        } else {
                            // The isNoKillLuck branch keeps the background set by button 1's
                            // winning path, while the final else, the no-kill loss, has to restore
                            // it like the isDeadDianNoLuck branch.
                            if (isNoKillLuck) {
                                if (save.getInt(
                                        APP_SAVE_CHAPTER_THREE_RESPECT_ALIN,
                                        50) < 34) {
                                    nextText(
                                            R.string.chapter_four_final_all_text_kill_help_alin_no_kill_luck_good);
                                } else {
                                    if (save.getInt(
                                            APP_SAVE_CHAPTER_THREE_RESPECT_ALIN,
                                            50) < 67) {
                                        nextText(
                                                R.string.chapter_four_final_all_text_kill_help_alin_no_kill_luck_normal);
                                    } else {
                                        nextText(
                                                R.string.chapter_four_final_all_text_kill_help_alin_no_kill_luck_bad);
                                    }
                                }
                                visibleButton(3);
                                goneButton(2);
                            } else {
                                // Установка соответствующего фона
                                background.setImageDrawable(
                                        res.getDrawable(R.drawable.
                                                chapter_four_eclipse_action_background));
                                // Отображаем Imageview
                                visibleView(3000, background);
                                if (save.getInt(
                                        APP_SAVE_CHAPTER_THREE_RESPECT_ALIN,
                                        50) < 34) {
                                    nextText(
                                            R.string.chapter_four_final_all_text_kill_help_alin_no_kill_no_luck_good);
                                } else {
                                    if (save.getInt(
                                            APP_SAVE_CHAPTER_THREE_RESPECT_ALIN,
                                            50) < 67) {
                                        nextText(
                                                R.string.chapter_four_final_all_text_kill_help_alin_no_kill_no_luck_normal);
                                    } else {
                                        nextText(
                                                R.string.chapter_four_final_all_text_kill_help_alin_no_kill_no_luck_bad);
                                    }
                                }
                                visibleButton(3);
                                goneButton(2);
                            }
                        }
                    }
                }
            }

            getChoiceButton();
        } else {
            // Установка цвета фона
            getChoiceButton(buttonChapterFourSecond);
            isSecond = true;
        }
    }

    // Метод для третьей кнопки
    public void onChapterFourThird(View view) {
        // Проверка предыдущего результата
        if (isThird) {
            // Opening phase: clears the blocks, sets the main text and isNoSilent, fills all eight
            // blocks with the no_silent set and starts the second reveal; the radio group is
            // hidden first so it returns only when the reveal reaches block 9.
            if (isStart) {
                goneText();

                nextText(R.string.chapter_four_final_all_text_no_silent_1);
                isNoSilent = true;
                textChapterFour2.
                        setText(R.string.chapter_four_final_all_text_no_silent_2);
                textChapterFour3.
                        setText(R.string.chapter_four_final_all_text_no_silent_3);
                // Prologue flags choose variants: hunting main true gives block 4 the _4_1 text,
                // hunting main second true gives block 5 the _5_2 text, and a save without them
                // takes the other variant of each.
                if (save.getBoolean(APP_SAVE_PROLOGUE_HUNTING_MAIN, false)) {
                    textChapterFour4.setText(
                            R.string.chapter_four_final_all_text_no_silent_4_1);
                } else {
                    textChapterFour4.setText(
                            R.string.chapter_four_final_all_text_no_silent_4_2);
                }
                if (save.getBoolean(APP_SAVE_PROLOGUE_HUNTING_MAIN_SECOND,
                        false)) {
                    textChapterFour5.setText(
                            R.string.chapter_four_final_all_text_no_silent_5_2);
                } else {
                    textChapterFour5.setText(
                            R.string.chapter_four_final_all_text_no_silent_5_1);
                }
                textChapterFour6.
                        setText(R.string.chapter_four_final_all_text_no_silent_6);
                textChapterFour7.
                        setText(R.string.chapter_four_final_all_text_no_silent_7);
                textChapterFour8.
                        setText(R.string.chapter_four_final_all_text_no_silent_8);
                textChapterFour9.
                        setText(R.string.chapter_four_final_all_text_no_silent_9);
                // The radio group must be hidden before getSecondText starts, because that reveal
                // shows it again only on its last step.
                goneView(radioGroupChapterFour);
                getSecondText();

                // Отработка ветвей
                // Отображаем нужные кнопки
                goneButton(3);
                goneButton(4);
                visibleButton(5);
                visibleButton(6);
                visibleButton(7);
            } else {
                // Later phase. On the isDeadKir path the first confirmed press sets isFail, shows
                // the help text and relabels this slot while leaving it visible; the next
                // confirmed press enters this branch, clears isFail, shows the follow-up text and
                // moves on to slots 4 and 5. Every other outcome makes that move in one press.
                if (isFail) {
                    isFail = false;
                    if (isDeadKir) {
                        nextText(
                                R.string.chapter_four_final_all_text_next_kir_dead);
                    }
                    goneButton(3);
                    visibleButton(4);
                    visibleButton(5);
                } else {
                    if (isDeadKir) {
                        // isFail is set only here, so the two-step behaviour above is limited to
                        // the isDeadKir outcome.
                        isFail = true;
                        nextText(
                                R.string.chapter_four_final_all_text_kill_help_dian_kir_dead);
                        nextTextThird(
                                R.string.chapter_four_final_all_button_help_next);
                    } else {
                        // Each remaining outcome shows its own follow-up text, then hides slot 3
                        // and shows the camp and valley choices in slots 4 and 5.
                        if (isDeadDianLuck) {
                            nextText(
                                    R.string.chapter_four_final_all_text_next_dian_luck);
                            goneButton(3);
                            visibleButton(4);
                            visibleButton(5);
                        } else {
                            if (isDeadDianNoLuck) {
                                nextText(
                                        R.string.chapter_four_final_all_text_dian_no_luck_bay);
                                goneButton(3);
                                visibleButton(4);
                                visibleButton(5);
                            } else {
                                if (isNoKillLuck) {
                                    nextText(
                                            R.string.chapter_four_final_all_text_next_no_kill_luck);
                                    goneButton(3);
                                    visibleButton(4);
                                    visibleButton(5);
                                } else {
                                    nextText(
                                            R.string.chapter_four_final_all_text_no_kill_no_luck_bay);
                                    goneButton(3);
                                    visibleButton(4);
                                    visibleButton(5);
                                }
                            }
                        }
                    }
                }
            }
            getChoiceButton();
        } else {
            // Установка цвета фона
            getChoiceButton(buttonChapterFourThird);
            isThird = true;
        }
    }

    // Метод для четвёртой кнопки
    public void onChapterFourFour(View view) {
        // Проверка предыдущего результата
        if (isFour) {
            // Opening phase: mirrors button 3's branch with the silent text set and isSilent, plus
            // one more save check that can replace block 5.
            if (isStart) {
                goneText();

                nextText(R.string.chapter_four_final_all_text_silent_1);
                isSilent = true;
                textChapterFour2.
                        setText(R.string.chapter_four_final_all_text_silent_2);
                textChapterFour3.
                        setText(R.string.chapter_four_final_all_text_silent_3);
                if (save.getBoolean(APP_SAVE_PROLOGUE_HUNTING_MAIN, false)) {
                    textChapterFour4.setText(
                            R.string.chapter_four_final_all_text_silent_4_1);
                } else {
                    textChapterFour4.setText(
                            R.string.chapter_four_final_all_text_silent_4_2);
                }
                if (save.getBoolean(APP_SAVE_PROLOGUE_HUNTING_MAIN_SECOND,
                        false)) {
                    textChapterFour5.setText(
                            R.string.chapter_four_final_all_text_silent_5_2);
                } else {
                    textChapterFour5.setText(
                            R.string.chapter_four_final_all_text_silent_5_1);
                }
                // Placed after the hunting-main-second choice so it overrides block 5 whenever
                // either prologue fight key holds false; both keys default to true, so a save
                // missing them keeps the earlier variant. Example: fight key true and backpack key
                // false still trigger the override.
                if (!(save.getBoolean(APP_SAVE_PROLOGUE_HUNTER_FIGHT, true)) ||
                        !(save.getBoolean(APP_SAVE_PROLOGUE_BACKPACK_HUNTER_FIGHT,
                                true))) {
                    textChapterFour5.setText(
                            R.string.chapter_four_final_dian_text_silent_5_3);
                }
                textChapterFour6.
                        setText(R.string.chapter_four_final_all_text_silent_6);
                textChapterFour7.
                        setText(R.string.chapter_four_final_all_text_silent_7);
                textChapterFour8.
                        setText(R.string.chapter_four_final_all_text_silent_8);
                textChapterFour9.
                        setText(R.string.chapter_four_final_all_text_silent_9);
                goneView(radioGroupChapterFour);
                getSecondText();

                // Отработка ветвей
                // Отображаем нужные кнопки
                goneButton(3);
                goneButton(4);
                visibleButton(5);
                visibleButton(6);
                visibleButton(7);
            } else {
                // Later phase, camp: each outcome shows its own camp text, grants the hic sunt
                // dracones achievement and puts the camp key as true in the inherited editor; the
                // five branches differ only in the text.
                if (isDeadKir) {
                    nextText(
                            R.string.chapter_four_final_all_text_camp_kir_dead);
                    getAchievement(R.string.achievement_hic_sunt_dracones,
                            R.drawable.ah, APP_ACHIEVEMENT_20);
                    editor.putBoolean(APP_SAVE_CHAPTER_FOUR_CAMP, true);
                } else {
                    if (isDeadDianLuck) {
                        nextText(
                                R.string.chapter_four_final_all_text_camp_dian_luck);
                        getAchievement(R.string.achievement_hic_sunt_dracones,
                                R.drawable.ah, APP_ACHIEVEMENT_20);
                        editor.putBoolean(APP_SAVE_CHAPTER_FOUR_CAMP, true);
                    } else {
                        if (isDeadDianNoLuck) {
                            nextText(
                                    R.string.chapter_four_final_all_text_camp_dian_no_luck);
                            getAchievement(R.string.achievement_hic_sunt_dracones,
                                    R.drawable.ah, APP_ACHIEVEMENT_20);
                            editor.putBoolean(APP_SAVE_CHAPTER_FOUR_CAMP, true);
                        } else {
                            if (isNoKillLuck) {
                                nextText(
                                        R.string.chapter_four_final_all_text_camp_no_kill_luck);
                                getAchievement(R.string.achievement_hic_sunt_dracones,
                                        R.drawable.ah, APP_ACHIEVEMENT_20);
                                editor.putBoolean(APP_SAVE_CHAPTER_FOUR_CAMP, true);
                            } else {
                                nextText(
                                        R.string.chapter_four_final_all_text_camp_no_kill_no_luck);
                                getAchievement(R.string.achievement_hic_sunt_dracones,
                                        R.drawable.ah, APP_ACHIEVEMENT_20);
                                editor.putBoolean(APP_SAVE_CHAPTER_FOUR_CAMP, true);
                            }
                        }
                    }
                }
                // Отображаем нужные кнопки
                goneButton(4);
                goneButton(5);
                visibleButton(6);
            }
            getChoiceButton();
        } else {
            // Установка цвета фона
            getChoiceButton(buttonChapterFourFour);
            isFour = true;
        }
    }

    // Метод для пятой кнопки
    public void onChapterFourFive(View view) {
        // Проверка предыдущего результата
        if (isFive) {
            // Opening phase, first target: stops the second reveal, clears the blocks and sets
            // isKillKir, which button 8 reads to choose getDead(true) over getDead(false).
            if (isStart) {
                // Останавливаем таймер и скрываем текст
                firstTimer.cancel();
                goneText();

                nextText(R.string.chapter_four_final_all_text_kill_kir);
                // Отработка ветвей
                // Отображаем нужные кнопки
                goneButton(5);
                goneButton(6);
                // Only slot 8 remains, so the target choice is confirmed through button 8 before
                // the opening phase ends.
                visibleButton(8);

                isKillKir = true;
            } else {
                // Later phase, valley: the same achievement and the same slot change as the camp
                // choice, but the camp key is not written, so it keeps whatever value the save
                // already held.
                if (isDeadKir) {
                    nextText(
                            R.string.chapter_four_final_all_text_valley_kir_dead);
                    getAchievement(R.string.achievement_hic_sunt_dracones,
                            R.drawable.ah, APP_ACHIEVEMENT_20);
                } else {
                    if (isDeadDianLuck) {
                        nextText(
                                R.string.chapter_four_final_all_text_valley_dian_luck);
                        getAchievement(R.string.achievement_hic_sunt_dracones,
                                R.drawable.ah, APP_ACHIEVEMENT_20);
                    } else {
                        if (isDeadDianNoLuck) {
                            nextText(
                                    R.string.chapter_four_final_all_text_valley_dian_no_luck);
                            getAchievement(R.string.achievement_hic_sunt_dracones,
                                    R.drawable.ah, APP_ACHIEVEMENT_20);
                        } else {
                            if (isNoKillLuck) {
                                nextText(
                                        R.string.chapter_four_final_all_text_valley_no_kill_luck);
                                getAchievement(R.string.achievement_hic_sunt_dracones,
                                        R.drawable.ah, APP_ACHIEVEMENT_20);
                            } else {
                                nextText(
                                        R.string.chapter_four_final_all_text_valley_no_kill_no_luck);
                                getAchievement(R.string.achievement_hic_sunt_dracones,
                                        R.drawable.ah, APP_ACHIEVEMENT_20);
                            }
                        }
                    }
                }
                // Отображаем нужные кнопки
                goneButton(4);
                goneButton(5);
                visibleButton(6);
            }
            getChoiceButton();
        } else {
            // Установка цвета фона
            getChoiceButton(buttonChapterFourFive);
            isFive = true;
        }
    }

    // Метод для шестой кнопки
    public void onChapterFourSix(View view) {
        // Проверка предыдущего результата
        if (isSix) {
            // Opening phase, second target: mirrors button 5 but sets isKillDian, leaving
            // isKillKir false so button 8 takes its else branch.
            if (isStart) {
                // Останавливаем таймер и скрываем текст
                firstTimer.cancel();
                goneText();

                nextText(R.string.chapter_four_final_all_text_kill_dian);
                // Отработка ветвей
                // Отображаем нужные кнопки
                goneButton(5);
                goneButton(6);
                visibleButton(8);

                isKillDian = true;
            } else {
                // Later phase: slot 6 is the only choice left after the camp or valley step, and
                // it moves on to the ChapterFourFinalFinal scene.
                getNextScene(ChapterFourFinalFinal.class);
            }
            getChoiceButton();
        } else {
            // Установка цвета фона
            getChoiceButton(buttonChapterFourSix);
            isSix = true;
        }
    }

    // Метод для седьмой кнопки
    public void onChapterFourSept(View view) {
        // Проверка предыдущего результата
        if (isSept) {
            // Choosing no kill ends the opening phase directly: neither isDeadKir nor isDeadDian
            // is set, so button 1's later branch falls through to the 85 chance check. In the
            // later phase this button only calls getChoiceButton.
            if (isStart) {
                // Останавливаем таймер
                firstTimer.cancel();
                nextText(R.string.chapter_four_final_all_text_no_kill);
                isNoKill = true;
                // Скрываем текст
                goneText();
                // Отработка ветвей
                // Отображаем нужные кнопки
                goneButton(5);
                goneButton(6);
                goneButton(7);
                goneButton(8);
                // Slot 1 returns with the attack_luck caption, the same caption button 8 sets on
                // its dian path, since both lead to a chance check.
                visibleButton(1);
                nextTextFirst(
                        R.string.chapter_four_final_all_button_attack_luck);
                // Clearing isStart routes every later press of buttons 1 to 6 to their later-phase
                // branches.
                isStart = false;
            }
            getChoiceButton();
        } else {
            // Установка цвета фона
            getChoiceButton(buttonChapterFourSept);
            isSept = true;
        }
    }

    // Метод для восьмой кнопки
    public void onChapterFourEight(View view) {
        // Проверка предыдущего результата
        if (isEight) {
            // Confirms the target picked by button 5 or 6: isKillKir true plays getDead(true) and
            // sets isDeadKir, anything else plays getDead(false) and sets isDeadDian. Only the
            // dian path gets the attack_luck caption, matching button 1's chance check on that
            // path.
            if (isStart) {
                // Останавливаем таймер
                firstTimer.cancel();
                if (isKillKir) {
                    getDead(true);
                    nextText(R.string.chapter_four_final_all_text_kill_talk_kir);
                    nextTextFirst(R.string.chapter_four_final_all_button_attack);
                    isDeadKir = true;
                } else {
                    getDead(false);
                    nextText(R.string.chapter_four_final_all_text_kill_talk_dian);
                    nextTextFirst(
                            R.string.chapter_four_final_all_button_attack_luck);
                    isDeadDian = true;
                }
                // Скрываем текст
                goneText();
                // Отработка ветвей
                // Отображаем нужные кнопки
                goneButton(5);
                goneButton(6);
                goneButton(7);
                goneButton(8);
                visibleButton(1);
                // Clearing isStart sends the next presses of button 1 to the resolution branch
                // that reads isDeadKir or isDeadDian.
                isStart = false;
            }
            getChoiceButton();
        } else {
            // Установка цвета фона
            getChoiceButton(buttonChapterFourEight);
            isEight = true;
        }
    }

    // Метод для поединка
    private void getDead(final boolean isKirDead) {
        // Fight sequence: hides the scroll and radio group, fades background in with the fight
        // image over 100 ms while the second image fades out over 1500 ms; after 3000 ms the
        // second image shows the dead image and background fades out over 3000 ms; after another
        // 3000 ms the scroll and radio group return, about six seconds in all. The false branch
        // uses the dian images.
        if (isKirDead) {
            goneView(scrollChapterFour, radioGroupChapterFour);
            // Отображаем Imageview
            background.setImageDrawable(
                    res.getDrawable(R.drawable.
                            chapter_four_eclipse_action_kir_background));
            background.setVisibility(View.VISIBLE);
            // The alpha animation starts from 0, so the freshly visible image fades in over 100 ms
            // instead of appearing at full opacity.
            ObjectAnimator.
                    ofFloat(background, View.ALPHA, 0.0f, 1.0f).
                    setDuration(100).
                    start();
            goneView(1500L, backgroundChapterFourSecond);
            // Interval equals duration, so onTick fires only at the start and does nothing; the
            // timer serves as a one-shot 3000 ms delay.
            secondTimer = new CountDownTimer(3000L, 3000L) {
                @Override
                public void onTick(final long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Установка соответствующего фона
                    backgroundChapterFourSecond.setImageDrawable(
                            res.getDrawable(R.drawable.
                                    chapter_four_eclipse_action_kir_dead_background));
                    // Отображаем Imageview
                    ObjectAnimator.
                            ofFloat(backgroundChapterFourSecond, View.ALPHA,
                                    0.0f, 1.0f).setDuration(100).start();
                    backgroundChapterFourSecond.setVisibility(View.VISIBLE);
                    goneView(3000L, background);
                    // Overwriting secondTimer with the inner delay lets onDestroy cancel whichever
                    // step is still pending, since the outer timer has already finished at this
                    // point.
                    secondTimer = new CountDownTimer(3000L, 3000L) {
                        @Override
                        public void onTick(final long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            // Восстанавливаем основные блоки
                            visibleView(scrollChapterFour,
                                    radioGroupChapterFour);
                        }
                    }.start();
                }
            }.start();
        } else {
            // Same sequence as above with the dian fight and dead images; here visibility is set
            // before the image rather than after.
            goneView(scrollChapterFour, radioGroupChapterFour);
            // Отображаем Imageview
            background.setVisibility(View.VISIBLE);
            // Установка соответствующего фона
            background.setImageDrawable(
                    res.getDrawable(R.drawable.
                            chapter_four_eclipse_action_dian_background));
            ObjectAnimator.
                    ofFloat(background, View.ALPHA, 0.0f, 1.0f).
                    setDuration(100).
                    start();
            // The 1500 ms fade removes the second image that buttons 1 or 2 made visible during
            // the opening phase, leaving only the fight image in view.
            goneView(1500L, backgroundChapterFourSecond);
            secondTimer = new CountDownTimer(3000L, 3000L) {
                @Override
                public void onTick(final long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Установка соответствующего фона
                    backgroundChapterFourSecond.setImageDrawable(
                            res.getDrawable(R.drawable.
                                    chapter_four_eclipse_action_dian_dead_background));
                    // Отображаем Imageview
                    ObjectAnimator.
                            ofFloat(backgroundChapterFourSecond, View.ALPHA,
                                    0.0f, 1.0f).setDuration(100).start();
                    backgroundChapterFourSecond.setVisibility(View.VISIBLE);
                    goneView(3000L, background);
                    secondTimer = new CountDownTimer(3000L, 3000L) {
                        @Override
                        public void onTick(final long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            // Восстанавливаем основные блоки
                            visibleView(scrollChapterFour,
                                    radioGroupChapterFour);
                        }
                    }.start();
                }
            }.start();
        }
    }

    // Leaving stops the reveal and the fight sequence, which would run on with views no longer
    // shown.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // firstTimer is assigned by getStartText at the end of onCreate, while secondTimer exists
        // only once getDead has run.
        firstTimer.cancel();
        if (secondTimer != null) secondTimer.cancel();
    }
}
