/*
 * Runs a house search. Button 1 looks around and reveals buttons 2 to 5, which inspect a cupboard,
 * workplace, bedside and spot, and button 6, which saves room 82 and leaves for
 * ChapterFiveSecondDayTavern. The cupboard opens a sub-menu of drink (button 7, only when water
 * exceeds 10) and shelf (button 8). The main menu returns only once both isDrink and isShelf hold,
 * and then shows just the places not yet inspected. A stored bed flag changes the opening and
 * look-around texts, and the bedside stages a glove flag that is applied on leaving. The title
 * fades after a 4500 ms timer.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstMystic;

public class ChapterFiveSecondDayHouse extends GameActivityFive {

    //создание защиты
    private RelativeLayout relativeChapterFiveTitle;
    private TextView chapterFiveTitle;
    private CountDownTimer timerTitle;

    //защита
    private String APP_SAVE_CHAPTER_FIVE_GLOVE = "Glove";
    /**
     * The bed key is only read in this class and the glove key only written.
     */
    private String APP_SAVE_CHAPTER_FIVE_BED = "Bed";

    //проверка для replay
    private boolean isShelf;
    /**
     * True after drinking, or set at once when water is 10 or less, so the shelf alone can close
     * the cupboard sub-menu.
     */
    private boolean isDrink;
    private boolean isWorkplace;
    private boolean isBedside;
    private boolean isBed;
    private boolean isSpot;

    //---------------------------------------------------------------------------------------------//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chapter_five_second_day);

        finishOst();

        if (isMusic == true){

            isOstMystic = true;

            startService(new Intent(this, OstMystic.class));
        }

        //используем шаблон
        getDefaultStyle(R.drawable.chapter_five_house_day_background);

        //отображаем
        scrollChapterFive.setVisibility(View.VISIBLE);
        radioGroupChapterFive.setVisibility(View.VISIBLE);

        //заголовок
        relativeChapterFiveTitle = findViewById(R.id.relativeChapterFiveTitleID);
        chapterFiveTitle = findViewById(R.id.ChapterThreeTitleID);

        //текст отличается от основного
        if (save.getBoolean(APP_SAVE_CHAPTER_FIVE_BED, false))
            textChapterFive.setText(R.string.second_day_house_text_start_bed);

        // Cached so onChapterFiveFirst can choose its text without reading save again.
        isBed = save.getBoolean(APP_SAVE_CHAPTER_FIVE_BED, false);

        //отображаем название главы
        visibleView(chapterFiveTitle);

        //исчезновение заголовка
        timerTitle = new CountDownTimer(4500, 4500) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                goneView(2000, relativeChapterFiveTitle);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from calling goneView after the activity is gone.
        timerTitle.cancel();
        super.onDestroy();
    }

    public void onChapterFiveFirst(View view) {
        if (isFirst)
        {
            if (isBed)
            {
                nextText(R.string.second_day_house_text_bed_watch);
            }
            else
            {
                nextText(R.string.second_day_house_text_cupboard_watch);
            }

            // Button 1 is never shown again, and buttons 2 to 6 are revealed only here.
            goneButton(1);

            visibleButton(2);
            visibleButton(3);
            visibleButton(4);
            visibleButton(5);

            visibleButton(6);

            //возвращаем исходный вариант нажатия на кнопку
            getChoiceButton();
        }
        else
        {
            //задаем стиль нажатой кнопки
            getChoiceButton(buttonChapterFiveFirst);

            isFirst = true;
        }
    }

    public void onChapterFiveSecond(View view) {
        if (isSecond)
        {
            nextText(R.string.second_day_house_text_cupboard);

            // The cupboard hides the main menu. Button 2 never returns, because only
            // onChapterFiveFirst shows it and button 1 stays hidden.
            goneButton(2);
            goneButton(3);

            goneButton(4);
            goneButton(5);

            // With water at 15, drink appears and drinking leaves 5. With water at 10 or less,
            // drink stays hidden and isDrink is set so the shelf alone restores the menu.
            goneButton(6);

            //проверяем наличие в стаканчике воды
            if (water > 10)
                visibleButton(7);
            else
                isDrink = true;

            //отображаем
            visibleButton(8);

            //возвращаем исходный вариант нажатия на кнопку
            getChoiceButton();
        }
        else
        {
            //задаем стиль нажатой кнопки
            getChoiceButton(buttonChapterFiveSecond);

            isSecond = true;
        }
    }

    public void onChapterFiveThird(View view) {
        if (isThird)
        {
            nextText(R.string.second_day_house_text_workplace);

            goneButton(3);

            isWorkplace = true;

            //возвращаем исходный вариант нажатия на кнопку
            getChoiceButton();
        }
        else
        {
            //задаем стиль нажатой кнопки
            getChoiceButton(buttonChapterFiveThird);

            isThird = true;
        }
    }

    public void onChapterFiveFour(View view) {
        if (isFour)
        {
            nextText(R.string.second_day_house_text_bedside);

            goneButton(4);

            // Only staged; it is applied when onChapterFiveSix runs editor.apply().
            editor.putBoolean(APP_SAVE_CHAPTER_FIVE_GLOVE, true);

            isBedside = true;

            //возвращаем исходный вариант нажатия на кнопку
            getChoiceButton();
        }
        else
        {
            //задаем стиль нажатой кнопки
            getChoiceButton(buttonChapterFiveFour);

            isFour = true;
        }
    }

    public void onChapterFiveFive(View view) {
        if (isFive)
        {
            nextText(R.string.second_day_house_text_spot);

            goneButton(5);

            isSpot = true;

            //возвращаем исходный вариант нажатия на кнопку
            getChoiceButton();
        }
        else
        {
            //задаем стиль нажатой кнопки
            getChoiceButton(buttonChapterFiveFive);

            isFive = true;
        }
    }

    public void onChapterFiveSix(View view) {
        if (isSix)
        {
            //указываем в какой комнате будем продолжать игру
            getSave(82);

            getNextScene(ChapterFiveSecondDayTavern.class);

            // Applies the staged glove flag; this is the only apply call in this class.
            editor.apply();

            //возвращаем исходный вариант нажатия на кнопку
            getChoiceButton();
        }
        else
        {
            //задаем стиль нажатой кнопки
            getChoiceButton(buttonChapterFiveSix);

            isSix = true;
        }
    }

    public void onChapterFiveSept(View view) {
        if (isSept)
        {
            nextText(R.string.second_day_house_text_drink);

            goneButton(7);

            // The water check in onChapterFiveSecond ensures water was above 10, so it stays
            // positive after this, for example 15 becomes 5.
            water -= 10;

            // If the shelf is still unread, button 8 stays up and the menu returns once
            // onChapterFiveEight runs.
            if (isShelf)
            {
                if (isWorkplace == false)
                    visibleButton(3);
                if (isBedside == false)
                    visibleButton(4);
                if (isSpot == false)
                    visibleButton(5);
                visibleButton(6);

                goneButton(8);
            }
            isDrink = true;

            //возвращаем исходный вариант нажатия на кнопку
            getChoiceButton();
        }
        else
        {
            //задаем стиль нажатой кнопки
            getChoiceButton(buttonChapterFiveSept);

            isSept = true;
        }
    }

    public void onChapterFiveEight(View view) {
        if (isEight)
        {
            nextText(R.string.second_day_house_text_shelf);

            // Mirrors onChapterFiveSept, so whichever of shelf and drink comes second restores the
            // main menu.
            if (isDrink)
            {
                if (isWorkplace == false)
                    visibleButton(3);
                if (isBedside == false)
                    visibleButton(4);
                if (isSpot == false)
                    visibleButton(5);
                visibleButton(6);

                goneButton(8);
                goneButton(7);
            }

            isShelf = true;

            //возвращаем исходный вариант нажатия на кнопку
            getChoiceButton();
        }
        else
        {
            //задаем стиль нажатой кнопки
            getChoiceButton(buttonChapterFiveEight);

            isEight = true;
        }
    }
}
