/*
 * Lets the player explore three upstairs rooms from an eight-button menu and then leave. onCreate
 * stages a true floor flag and applies it at once, so it is written as soon as the scene opens.
 * Each room hides the room choices and the leave button and shows back (button 5); the second room
 * also shows drink (button 6). Back re-shows only rooms not yet entered, tracked by the three room
 * flags. Handlers act on a second tap, the first only styling the button and setting its flag, and
 * button 4 saves room 82 and opens ChapterFiveSecondDayTavern.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstObscurity;

public class ChapterFiveSecondDayFloor extends GameActivityFive {

    //создание защиты

    private boolean isFirstRoom;
    /**
     * Together with isFirstRoom and isThirdRoom, marks rooms already entered so that back leaves
     * them hidden.
     */
    private boolean isSecondRoom;
    private boolean isThirdRoom;

    private String APP_SAVE_CHAPTER_FIVE_TAVERN_FLOOR = "Tavern floor";

    //---------------------------------------------------------------------------------------------//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chapter_five_second_day_floor);

        if (isMusic == true) {

            isOstObscurity = true;

            startService(new Intent(this, OstObscurity.class));
        }

        // Written on entry, whatever the player chooses afterwards.
        editor.putBoolean(APP_SAVE_CHAPTER_FIVE_TAVERN_FLOOR, true);
        editor.apply();

        //используем шаблон
        getDefaultStyle(R.drawable.chapter_five_tavern_inside_day_background);

        //отображаем
        visibleView(scrollChapterFive, radioGroupChapterFive);
    }

    public void onChapterFiveFirst(View view) {
        if (isFirst)
        {
            nextText(R.string.second_day_tavern_text_floor_first);

            goneButton(1);
            goneButton(2);

            goneButton(3);
            goneButton(4);

            visibleButton(5);

            isFirstRoom = true;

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
            nextText(R.string.second_day_tavern_text_floor_second);

            goneButton(1);
            goneButton(2);

            goneButton(3);
            goneButton(4);

            visibleButton(5);
            // The drink option is offered only from the second room.
            visibleButton(6);

            isSecondRoom = true;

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
            nextText(R.string.second_day_tavern_text_floor_third);

            goneButton(1);
            goneButton(2);

            goneButton(3);
            goneButton(4);

            visibleButton(5);

            isThirdRoom = true;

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

    /**
     * Leaving needs no room to have been visited first, since button 4 is the exit.
     */
    public void onChapterFiveFour(View view) {
        if (isFour)
        {
            //указываем в какой комнате будем продолжать игру
            getSave(82);

            getNextScene(ChapterFiveSecondDayTavern.class);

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
            nextText(R.string.second_day_tavern_text_floor_back);

            // For example, after the first and second rooms, back shows only button 3 and the
            // leave button 4.
            if (isFirstRoom == false)
                visibleButton(1);
            if (isSecondRoom == false)
                visibleButton(2);
            if (isThirdRoom == false)
                visibleButton(3);

            visibleButton(4);

            // Back also hides drink, and the second room is not offered again, so drink is
            // available only during that one visit.
            goneButton(5);
            goneButton(6);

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
            nextText(R.string.second_day_tavern_text_floor_drink);

            // Drinking hides only button 6, leaving back as the way out of the room.
            goneButton(6);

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

    /**
     * Buttons 7 and 8 have no scene action here; their handlers only run the two-tap selection.
     */
    public void onChapterFiveSept(View view) {
        if (isSept)
        {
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
