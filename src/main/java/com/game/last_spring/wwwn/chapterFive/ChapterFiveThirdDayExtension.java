/*
 * Runs a branching scene in which the player either plays a game (leaving for
 * ChapterFiveGameSecond) or explores scraps, a circle and trash before returning to
 * ChapterFiveThirdDayStart. onCreate picks the entry state from the "Extension start" save key:
 * true shows the intro, false opens the exploration menu directly. Every handler needs two clicks:
 * the first passes its button to getChoiceButton and sets its flag, and a later click runs the
 * action. The isScraps, isCircle and isTrash flags record visited branches so the back button
 * re-offers only the unvisited ones, and isBall links a lucky trash search to the circle branch.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.Fortune;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstMystic;

public class ChapterFiveThirdDayExtension extends GameActivityFive {

    /**
     * Keys for the shared save preferences; the same strings are what other scenes must read or
     * write to see these values.
     */
    private String
            APP_SAVE_CHAPTER_FIVE_THIRD_DAY_GAME = "Third day game",
            APP_SAVE_CHAPTER_FIVE_EXTENSION_START = "Extension start",
            APP_SAVE_CHAPTER_FIVE_GAME_LEVER = "Game lever";

    /**
     * isStart selects the intro branch in the first three handlers; the rest stay false until
     * their branch is entered in this activity instance.
     */
    private boolean isStart, isScraps, isCircle, isTrash, isBall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_third_day_extension);

        //Стиль
        finishOst(); //ОСТ
        if (isMusic) {
            isOstMystic = true;
            startService(new Intent(this, OstMystic.class)); //OST
        }
        getDefaultStyle(R.drawable.chapter_five_third_day_extension_background); //Стиль и фон
        //Стиль

        //Главное
        if (save.getBoolean(APP_SAVE_CHAPTER_FIVE_EXTENSION_START, true)) {
            // This key is set true at the end of every onCreate, so only the first visit shows the
            // plain start text and later visits show the second variant.
            if (save.getBoolean(APP_SAVE_CHAPTER_FIVE_THIRD_DAY_GAME, false)) {
                textChapterFive.setText(R.string.third_day_extension_text_start_second);
            } else {
                textChapterFive.setText(R.string.third_day_extension_text_start); //Текст
            }
            isStart = true;
        } else {
            // Reached after onChapterFiveFirst stored false on its way to the game, so returning
            // from it lands straight in the menu.
            isStart = false;
            nextText(R.string.third_day_extension_text_game);
            buttonChapterFiveFirst.setText(R.string.third_day_extension_button_scraps);
            buttonChapterFiveSecond.setText(R.string.third_day_extension_button_circle);
            buttonChapterFiveThird.setText(R.string.third_day_extension_button_trash); //Текст
            visibleButton(6);
        }
        // The lever value is reset to 0 on every entry.
        editor
                .putBoolean(APP_SAVE_CHAPTER_FIVE_THIRD_DAY_GAME, true)
                .putInt(APP_SAVE_CHAPTER_FIVE_GAME_LEVER, 0).apply();
        //Главное

        //FadeIn
        visibleView(scrollChapterFive, radioGroupChapterFive); //Вид
        //FadeIn
    }

    public void onChapterFiveFirst(View view) {
        if (isFirst) {
            if (isStart) {
                // Cleared before leaving so that the next onCreate skips the intro and opens the
                // menu.
                editor.putBoolean(APP_SAVE_CHAPTER_FIVE_EXTENSION_START, false).apply();
                getNextScene(ChapterFiveGameSecond.class);
            } else {
                nextText(R.string.third_day_extension_text_game_scraps); //Текст
                goneButton(1);
                goneButton(2);
                goneButton(3);
                goneButton(6);
                buttonChapterFiveSept.setText(R.string.third_day_extension_button_back_second); //Кнопки
                // The water option appears only when onChapterFiveFour can subtract 10 without
                // going negative, e.g. water 10 becomes 0.
                if (water >= 10) {
                    visibleButton(4);
                }
                visibleButton(7);
                isScraps = true;
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFirst);
            isFirst = true;
        }
    }

    public void onChapterFiveSecond(View view) {
        if (isSecond) {
            if (isStart) {
                // Success drops fortune by 10 and clears isStart, moving the scene into the menu.
                // Failure raises fortune by 10 and madness by 3, keeps isStart true and relabels
                // button 3 as back, so pressing it leaves for ChapterFiveThirdDayStart.
                if (Fortune.isLuck(fortune, 45)) {
                    nextText(R.string.third_day_extension_text_game); //Текст
                    nextTextFirst(R.string.third_day_extension_button_scraps);
                    nextTextSecond(R.string.third_day_extension_button_circle);
                    nextTextThird(R.string.third_day_extension_button_trash); //Текст
                    showLuckImage(true);
                    fortune -= 10;
                    isStart = false;
                } else {
                    nextText(R.string.third_day_extension_text_game_fail);
                    goneButton(1);
                    goneButton(2);
                    showLuckImage(false);
                    fortune += 10;
                    madness += 3;
                    nextTextThird(R.string.third_day_extension_button_back_second); //Текст
                }
            } else {
                // isBall is set only by a lucky trash search; without it the circle can't be used
                // and isCircle stays false, so the back menu offers the circle again.
                if (isBall) {
                    nextText(R.string.third_day_extension_text_circle);
                    goneButton(1);
                    goneButton(2);
                    goneButton(3);
                    goneButton(6);
                    buttonChapterFiveSept.setText(R.string.third_day_extension_button_back_third); //Текст
                    visibleButton(5);
                    visibleButton(7);
                    isCircle = true;
                } else {
                    nextText(R.string.third_day_extension_text_circle_no_block);
                    goneButton(1);
                    goneButton(2);
                    goneButton(3);
                    goneButton(6);
                    visibleButton(7);
                }
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSecond);
            isSecond = true;
        }
    }

    public void onChapterFiveThird(View view) {
        if (isThird) {
            if (isStart) {
                getSave(88f);
                getNextScene(ChapterFiveThirdDayStart.class);
            } else {
                // The back label is set before the luck roll because both outcomes show button 7.
                buttonChapterFiveSept.setText(R.string.third_day_extension_button_back_second);
                if (Fortune.isLuck(fortune, 35)) {
                    showLuckImage(true);
                    fortune -= 7;
                    nextText(R.string.third_day_extension_text_trash_luck);
                    goneButton(1);
                    goneButton(2);
                    goneButton(3);
                    goneButton(6);
                    visibleButton(7);
                    // Setting isTrash in both outcomes means a failed search is not offered again
                    // after going back.
                    isBall = true;
                    isTrash = true;
                } else {
                    showLuckImage(false);
                    fortune += 7;
                    nextText(R.string.third_day_extension_text_trash_fail);
                    goneButton(1);
                    goneButton(2);
                    goneButton(3);
                    goneButton(6);
                    visibleButton(7);
                    isTrash = true;
                }
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveThird);
            isThird = true;
        }
    }

    public void onChapterFiveFour(View view) {
        if (isFour) {
            // Button 4 is hidden right away, so water is spent at most once per visit.
            water -= 10;
            nextText(R.string.third_day_extension_text_game_scraps_water);
            goneButton(4);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFour);
            isFour = true;
        }
    }

    public void onChapterFiveFive(View view) {
        if (isFive) {
            nextText(R.string.third_day_extension_text_circle_ball);
            goneButton(5);
            goneButton(7);
            visibleButton(6);
            // The flag is only staged here; it reaches the save when onChapterFiveSix calls
            // editor.apply(), the only exit this branch leaves visible.
            editor.putBoolean(APP_SAVE_CHAPTER_FOUR_ENERGY_BLOCK, true);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFive);
            isFive = true;
        }
    }

    public void onChapterFiveSix(View view) {
        if (isSix) {
            // Commits any edit staged by onChapterFiveFive before saving progress and leaving.
            editor.apply();
            getSave(88f);
            getNextScene(ChapterFiveThirdDayStart.class);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSix);
            isSix = true;
        }
    }

    public void onChapterFiveSept(View view) {
        if (isSept) {
            // Returns to the menu: buttons 1 to 3 come back only for branches whose flag is still
            // false, and button 6 is always shown.
            nextText(R.string.third_day_extension_text_back); //Текст
            goneButton(4);
            goneButton(5);
            goneButton(7);
            if (!isScraps) {
                visibleButton(1);
            }
            if (!isCircle) {
                visibleButton(2);
            }
            if (!isTrash) {
                visibleButton(3);
            }
            visibleButton(6); //Кнопки
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSept);
            isSept = true;
        }
    }

    public void onChapterFiveEight(View view) {
        if (isEight) {
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveEight);
            isEight = true;
        }
    }
}
