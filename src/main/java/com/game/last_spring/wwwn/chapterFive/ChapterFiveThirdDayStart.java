/*
 * Drives the third-day hub that sends the player to the extension, the wharf, the image or the
 * entrance scene. The first arrival, when "Third day start" is unset, shows a title that fades
 * after a timer and runs a short intro chain: buttons 1, 2 and 3 lead to button 4, which opens the
 * hub. On leaving for the extension or the entrance, the visited flags and "Third day start" are
 * saved. onCreate then rebuilds the hub directly, hiding each destination already recorded. The
 * wharf and image branches stay inside this activity and return to the hub through button 8. Every
 * handler needs two clicks: the first passes its button to getChoiceButton and sets its flag, and
 * a later click acts.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.Fortune;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstObscurity;

public class ChapterFiveThirdDayStart extends GameActivityFive {

    private String
            APP_SAVE_CHAPTER_FIVE_TAVERN_DRINK = "Tavern drink",
            APP_SAVE_CHAPTER_FIVE_THIRD_DAY_START = "Third day start",
            APP_SAVE_CHAPTER_FIVE_WHARF = "Wharf",
            APP_SAVE_CHAPTER_FIVE_IMAGE = "Image",
            APP_SAVE_CHAPTER_FIVE_EXTENSION = "Extension",
            APP_SAVE_CHAPTER_FIVE_ENTRANCE = "Entrance";

    /**
     * isExtension and isEntrance are set only from the save in onCreate; isWharf and isImage are
     * also set when those branches open here.
     */
    private boolean isStart, isExtension, isWharf, isImage, isEntrance;

    private TextView chapterFiveTitle;
    private CountDownTimer timerTitle;
    private RelativeLayout relativeChapterFiveTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_third_day_start);

        //Стиль
        getDefaultStyle(R.drawable.chapter_five_third_day_main_background);//Стиль и фон
        finishOst(); //ОСТ
        if (isMusic) {
            isOstObscurity = true;
            startService(new Intent(this, OstObscurity.class)); //ОСТ
        }
        //Стиль

        //Заголовок
        relativeChapterFiveTitle = findViewById(R.id.relativeChapterFiveTitleID);
        chapterFiveTitle = findViewById(R.id.ChapterThreeTitleID);
        // The interval equals the total of 4500 ms, so onTick does no work and only onFinish
        // matters: the title is faded out 4.5 s after start().
        timerTitle = new CountDownTimer(4500, 4500) {
            @Override
            public void onFinish() {
                goneView(2000, relativeChapterFiveTitle);
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
        //Заголовок

        //Главное
        if (save.getBoolean(APP_SAVE_CHAPTER_FIVE_THIRD_DAY_START, false)) {
            // Return visit: the title is hidden at once and the timer is never started.
            relativeChapterFiveTitle.setVisibility(View.GONE);
            textChapterFive.setText(R.string.third_day_start_text_water_second);
            buttonChapterFiveFirst.setText(R.string.third_day_start_button_extension);
            buttonChapterFiveSecond.setText(R.string.third_day_start_button_wharf);
            buttonChapterFiveThird.setText(R.string.third_day_start_button_image);
            buttonChapterFiveFour.setText(R.string.third_day_start_button_entrance); //Текст
            // Each destination recorded in the save is hidden and flagged, so onChapterFiveEight
            // will not show it again.
            if (!save.getBoolean(APP_SAVE_CHAPTER_FIVE_EXTENSION, false)) {
                visibleButton(1);
            } else {
                isExtension = true;
                buttonChapterFiveFirst.setVisibility(View.GONE);
            }
            if (!save.getBoolean(APP_SAVE_CHAPTER_FIVE_WHARF, false)) {
                visibleButton(2);
            } else {
                isWharf = true;
                buttonChapterFiveSecond.setVisibility(View.GONE);
            }
            if (!save.getBoolean(APP_SAVE_CHAPTER_FIVE_IMAGE, false)) {
                visibleButton(3);
            } else {
                isImage = true;
                buttonChapterFiveThird.setVisibility(View.GONE);
            }
            if (!save.getBoolean(APP_SAVE_CHAPTER_FIVE_ENTRANCE, false)) {
                visibleButton(4);
            } else {
                isEntrance = true;
                buttonChapterFiveFour.setVisibility(View.GONE);
            }
            // Button 5, which leads to ChapterFiveMadness, is shown on every return.
            visibleButton(5);
        } else {
            //Заголовок
            visibleView(chapterFiveTitle);//FadeIn Заголовок
            timerTitle.start();//Запуск таймера
            //Заголовок
            if (save.getBoolean(APP_SAVE_CHAPTER_FIVE_TAVERN_DRINK, false)) {
                textChapterFive.setText(R.string.third_day_start_text_start_drink); //Текст
            } else {
                textChapterFive.setText(R.string.third_day_start_text_start); //Текст
            }
            isStart = true;
        }
        //Главное

        scrollChapterFive.setVisibility(View.VISIBLE);
        radioGroupChapterFive.setVisibility(View.VISIBLE); //Вид
    }

    @Override
    protected void onDestroy() {
        // Stops a pending onFinish from fading a view after the activity is destroyed.
        timerTitle.cancel();
        super.onDestroy();
    }

    public void onChapterFiveFirst(View view) {
        if (isFirst) {
            if (isStart) {
                nextText(R.string.third_day_start_text_next);
                goneButton(1);
                visibleButton(2);
                visibleButton(3);
            } else {
                // Saves the current wharf and image flags together with "Third day start", so the
                // next onCreate opens the hub with those destinations hidden; the entrance key is
                // left as it was.
                editor
                        .putBoolean(APP_SAVE_CHAPTER_FIVE_EXTENSION, true)
                        .putBoolean(APP_SAVE_CHAPTER_FIVE_IMAGE, isImage)
                        .putBoolean(APP_SAVE_CHAPTER_FIVE_WHARF, isWharf)
                        .putBoolean(APP_SAVE_CHAPTER_FIVE_THIRD_DAY_START, true)
                        .apply();
                getNextScene(ChapterFiveThirdDayExtension.class);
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
                nextText(R.string.third_day_start_text_father); //Текст
                // This intro step costs 10 madness and removes its own button.
                madness += 10;
                goneButton(2);
            } else {
                // Any positive water amount picks the water variant of the wharf text.
                if (water > 0) {
                    nextText(R.string.third_day_start_text_wharf_water);
                } else {
                    nextText(R.string.third_day_start_text_wharf); //Текст
                }
                goneButton(1);
                goneButton(2);
                goneButton(3);
                goneButton(4);
                goneButton(5);
                goneButton(6);
                // Buttons 7 and 8 are relabeled for the wharf: 7 tries the luck roll in
                // onChapterFiveSept and 8 goes back.
                buttonChapterFiveSept.setText(R.string.third_day_start_button_wharf_game);
                buttonChapterFiveEight.setText(R.string.third_day_start_button_wharf_back);
                visibleButton(7);
                visibleButton(8); //Кнопки
                isWharf = true;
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
                nextText(R.string.third_day_start_text_crater); //Текст
                goneButton(3);
                goneButton(2);
                visibleButton(4); //Кнопки
            } else {
                nextText(R.string.third_day_start_text_image);
                goneButton(1);
                goneButton(2);
                goneButton(3);
                goneButton(4);
                goneButton(5);
                // Here button 6 starts the talk in onChapterFiveSix, and button 8 declines it and
                // returns to the hub.
                buttonChapterFiveEight.setText(R.string.third_day_start_button_image_no_talk);
                visibleButton(6);
                visibleButton(8); //Кнопки
                isImage = true;
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveThird);
            isThird = true;
        }
    }

    public void onChapterFiveFour(View view) {
        if (isFour) {
            // Ends the intro: isStart is cleared and the hub labels are set, so later clicks on
            // buttons 1 to 4 take their destination branches.
            if (isStart) {
                nextText(R.string.third_day_start_text_water); //Текст
                buttonChapterFiveFirst.setText(R.string.third_day_start_button_extension);
                buttonChapterFiveSecond.setText(R.string.third_day_start_button_wharf);
                buttonChapterFiveThird.setText(R.string.third_day_start_button_image);
                nextTextFour(R.string.third_day_start_button_entrance);
                visibleButton(1);
                visibleButton(2);
                visibleButton(3);
                visibleButton(5);
                isStart = false;
            } else {
                // Like onChapterFiveFirst, but it records the entrance and also calls getSave with
                // 85 before leaving.
                editor
                        .putBoolean(APP_SAVE_CHAPTER_FIVE_ENTRANCE, true)
                        .putBoolean(APP_SAVE_CHAPTER_FIVE_IMAGE, isImage)
                        .putBoolean(APP_SAVE_CHAPTER_FIVE_WHARF, isWharf)
                        .putBoolean(APP_SAVE_CHAPTER_FIVE_THIRD_DAY_START, true)
                        .apply();
                getSave(85f);
                getNextScene(ChapterFiveThirdDayEntrance.class);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFour);
            isFour = true;
        }
    }

    public void onChapterFiveFive(View view) {
        if (isFive) {
            // Leaves without writing any of this scene's keys.
            getNextScene(ChapterFiveMadness.class);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFive);
            isFive = true;
        }
    }

    public void onChapterFiveSix(View view) {
        if (isSix) {
            nextText(R.string.third_day_start_text_image_talk); //Текст
            // Talking costs 10 madness. Button 8 is relabeled as back, and the same
            // onChapterFiveEight path returns to the hub.
            madness += 10;
            goneButton(6);
            nextTextEight(R.string.third_day_start_button_image_back); //Кнопки
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSix);
            isSix = true;
        }
    }

    public void onChapterFiveSept(View view) {
        if (isSept) {
            // Does nothing unless the wharf branch is open. Success sets water to exactly 100 and
            // lowers fortune by 8; failure raises it by 8. Button 7 is hidden either way, so the
            // roll happens once.
            if (isWharf) {
                if (Fortune.isLuck(fortune, 35)) {
                    nextText(R.string.third_day_start_text_wharf_luck); //Текст
                    showLuckImage(true);
                    water = 100;
                    fortune -= 8;
                } else {
                    nextText(R.string.third_day_start_text_wharf_no_luck); //Текст
                    showLuckImage(false);
                    fortune += 8;
                }
                goneButton(7);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSept);
            isSept = true;
        }
    }

    public void onChapterFiveEight(View view) {
        if (isEight) {
            // Both blocks can run because isWharf and isImage are never cleared. After visiting
            // both, the first block hides 3 and the second hides 2, so neither reappears. Buttons
            // 1 and 4 come back only if their destination was not recorded at load.
            if (isWharf) {
                nextText(R.string.third_day_start_text_water_second); //Текст
                goneButton(6);
                goneButton(7);
                goneButton(8);
                if (!isExtension) {
                    visibleButton(1);
                }
                if (!isImage) {
                    visibleButton(3);
                }
                if (!isEntrance) {
                    visibleButton(4);
                }
                visibleButton(5); //Кнопки
            }
            if (isImage) {
                nextText(R.string.third_day_start_text_water_second); //Текст
                goneButton(6);
                goneButton(7);
                goneButton(8);
                if (!isExtension) {
                    visibleButton(1);
                }
                if (!isWharf) {
                    visibleButton(2);
                }
                if (!isEntrance) {
                    visibleButton(4);
                }
                visibleButton(5); //Кнопки
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveEight);
            isEight = true;
        }
    }
}
