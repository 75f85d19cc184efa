/*
 * Runs a tavern conversation with the father as a two-stage menu over eight buttons. Each handler
 * acts only when its inherited flag (isFirst, isSecond and so on) is already set; otherwise it
 * styles its button and sets that flag. While isStart holds, buttons 1 and 2 choose between
 * sleeping and drinking, and buttons 3 to 5 relabel the whole menu into conversation topics and
 * clear isStart. After that the topic handlers raise madness and hide themselves, and isHunter,
 * isEbaka and isBuilding let the she and back handlers re-show only unasked topics. Button 7 leads
 * to button 8, which applies the editor, saves room 77 and opens ChapterFiveSecondDayCutScene.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstRoad;

public class ChapterFiveSecondDayFather extends GameActivityFive{

    //создание защиты
    private boolean isStart;

    /**
     * Set once the hunter topic has been asked; together with isEbaka and isBuilding it keeps
     * asked topics hidden when onChapterFiveThird and onChapterFiveSix rebuild the menu.
     */
    private boolean isHunter;
    private boolean isEbaka;
    private boolean isBuilding;

    /**
     * Key for the drink choice, staged on editor by the two opening choices.
     */
    private String APP_SAVE_CHAPTER_FIVE_TAVERN_DRINK = "Tavern drink";

    //---------------------------------------------------------------------------------------------//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chapter_five_second_day_father);

        finishOst();

        if (isMusic == true){

            // isOstRoad is set together with starting the OstRoad service, and only when isMusic
            // is on.
            isOstRoad = true;

            startService(new Intent(this, OstRoad.class));
        }

        //используем шаблон
        getDefaultStyle(R.drawable.chapter_five_tavern_inside_night_background);

        //отображаем
        visibleView(scrollChapterFive, radioGroupChapterFive);

        // Fields start false, so without this the opening sleep or drink choice would be skipped
        // and buttons 1 and 2 would act as topics from the first tap.
        isStart = true;

    }

    public void onChapterFiveFirst(View view) {
        if (isFirst == true)
        {
            if (isStart == true)
            {
                nextText(R.string.second_day_father_text_sleep);

                // Only staged here; the value reaches editor.apply() in onChapterFiveEight.
                editor.putBoolean(APP_SAVE_CHAPTER_FIVE_TAVERN_DRINK, false);

                goneButton(1);
                goneButton(2);

                // Sleeping adds button 4 and drinking adds button 5, each next to button 3, so the
                // next tap takes one of the three relabelling branches with only its opening text
                // differing.
                visibleButton(3);
                visibleButton(4);
            }
            else
            {
                nextText(R.string.second_day_father_text_hunter);

                goneButton(1);

                // Each topic adds to madness: hunter 4, Victor 4, she 6, ebaka 4, building 4, so
                // asking all five adds 22.
                madness += 4;

                isHunter = true;
            }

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
        if (isSecond == true)
        {
            if (isStart == true)
            {
                editor.putBoolean(APP_SAVE_CHAPTER_FIVE_TAVERN_DRINK, true);

                nextText(R.string.second_day_father_text_drink);

                goneButton(1);
                goneButton(2);

                visibleButton(3);
                visibleButton(5);
            }
            else
            {
                // Victor hides the other topics and exit, leaving only she (button 3) and back
                // (button 6). Button 2 never comes back, because only the isStart branches show it
                // and isStart is never set true again after onCreate.
                nextText(R.string.second_day_father_text_victor);

                goneButton(1);
                goneButton(2);

                goneButton(4);
                goneButton(5);
                goneButton(7);

                madness += 4;

                visibleButton(3);
                visibleButton(6);
            }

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
            if (isStart)
            {
                nextText(R.string.second_day_father_text_what);

                //устанавливаем для кнопок варианты ответа
                buttonChapterFiveFirst.setText(R.string.second_day_father_button_hunter);
                buttonChapterFiveSecond.setText(R.string.second_day_father_button_victor);

                // Buttons 1 and 2 are relabelled directly and 3 to 8 through the nextText helpers.
                // Back (6) and the second exit (8) get labels now but stay hidden until the Victor
                // and exit handlers show them.
                nextTextThird(R.string.second_day_father_button_she);
                nextTextFour(R.string.second_day_father_button_ebaka);
                nextTextFive(R.string.second_day_father_button_bulding);
                nextTextSix(R.string.second_day_father_button_back);
                nextTextSept(R.string.second_day_father_button_exit);
                nextTextEight(R.string.second_day_father_button_exit_second);

                // Button 3 now stands for the she topic and reappears only after the Victor topic.
                goneButton(3);

                visibleButton(1);
                visibleButton(2);

                visibleButton(4);
                visibleButton(5);

                visibleButton(7);

                // From here on, handlers 1 to 5 take their topic branches.
                isStart = false;
            }
            else
            {
                nextText(R.string.second_day_father_text_she);

                // She is the costliest topic, adding 6 to madness instead of 4.
                madness += 6;

                goneButton(3);
                goneButton(6);

                if (isHunter == false)
                    visibleButton(1);

                if (isEbaka == false)
                    visibleButton(4);

                if (isBuilding == false)
                    visibleButton(5);

                // Exit stays hidden only when hunter, ebaka and building have all been asked. For
                // example, with only isHunter true, buttons 4, 5 and 7 come back.
                if (isHunter == true && isEbaka == true && isBuilding == true)
                { }
                else
                {
                    visibleButton(7);
                }

            }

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
            if (isStart)
            {
                // Same relabelling as the isStart branch of onChapterFiveThird, with a different
                // opening text.
                nextText(R.string.second_day_father_text_problems);

                //устанавливаем для кнопок варианты ответа
                buttonChapterFiveFirst.setText(R.string.second_day_father_button_hunter);
                buttonChapterFiveSecond.setText(R.string.second_day_father_button_victor);

                nextTextThird(R.string.second_day_father_button_she);
                nextTextFour(R.string.second_day_father_button_ebaka);
                nextTextFive(R.string.second_day_father_button_bulding);
                nextTextSix(R.string.second_day_father_button_back);
                nextTextSept(R.string.second_day_father_button_exit);
                nextTextEight(R.string.second_day_father_button_exit_second);

                goneButton(3);

                visibleButton(1);
                visibleButton(2);

                visibleButton(4);
                visibleButton(5);

                visibleButton(7);

                isStart = false;
            }
            else
            {
                nextText(R.string.second_day_father_text_ebaka);

                goneButton(4);

                madness += 4;

                // Keeps button 4 hidden when the she and back handlers rebuild the menu.
                isEbaka = true;
            }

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
            if (isStart)
            {
                nextText(R.string.second_day_father_text_alcohol);

                //устанавливаем для кнопок варианты ответа
                buttonChapterFiveFirst.setText(R.string.second_day_father_button_hunter);
                buttonChapterFiveSecond.setText(R.string.second_day_father_button_victor);

                nextTextThird(R.string.second_day_father_button_she);
                nextTextFour(R.string.second_day_father_button_ebaka);
                nextTextFive(R.string.second_day_father_button_bulding);
                nextTextSix(R.string.second_day_father_button_back);
                nextTextSept(R.string.second_day_father_button_exit);
                nextTextEight(R.string.second_day_father_button_exit_second);

                goneButton(3);

                visibleButton(1);
                visibleButton(2);

                visibleButton(4);
                visibleButton(5);

                visibleButton(7);

                isStart = false;

            }
            else
            {
                nextText(R.string.second_day_father_text_building);

                goneButton(5);

                madness += 4;

                // Keeps button 5 hidden when the she and back handlers rebuild the menu.
                isBuilding = true;
            }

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
            // Back rebuilds the menu like the she topic but adds no text or madness and always
            // shows exit.
            goneButton(3);
            goneButton(6);

            if (isHunter == false)
                visibleButton(1);

            if (isEbaka == false)
                visibleButton(4);

            if (isBuilding == false)
                visibleButton(5);

            visibleButton(7);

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
            // Exit hides buttons 1 to 7 and shows only button 8, so the next step can only be the
            // scene change.
            nextText(R.string.second_day_father_text_exit);

            //устанавливаем для кнопок варианты ответов
            goneButton(1);
            goneButton(2);

            goneButton(3);

            goneButton(4);
            goneButton(5);

            goneButton(6);
            goneButton(7);

            //отображаем
            visibleButton(8);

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
        // The second tap applies the staged drink flag first, then records room 77 and opens the
        // cutscene.
        if (isEight)
        {
            //сохраняем данные
            editor.apply();

            //указываем в какой комнате будем продолжать игру
            getSave(77);

            //переход к следующей сцене
            getNextScene(ChapterFiveSecondDayCutScene.class);

            getChoiceButton();

        }
        else
        {
            getChoiceButton(buttonChapterFiveEight);

            isEight = true;
        }

    }
}
