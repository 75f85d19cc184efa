/*
 * Plays a forest scene whose texts depend on an int stored under the forest key, and shows the
 * chapter title before fading it out on a timer. Button 1 shows the tracking result and hides
 * itself. Button 2 saves room 82 and moves to ChapterFiveSecondDayTavern.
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

public class ChapterFiveSecondDayForest extends GameActivityFive {

    //создание защиты
    private RelativeLayout relativeChapterFiveTitle;
    private TextView chapterFiveTitle;
    /**
     * Kept in a field so that onDestroy can cancel it.
     */
    private CountDownTimer timerTitle;

    private String APP_SAVE_CHAPTER_FIVE_FOREST = "Five forest";

    //---------------------------------------------------------------------------------------------//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chapter_five_forest_run);

        finishOst();

        if (isMusic == true){

            isOstMystic = true;

            startService(new Intent(ChapterFiveSecondDayForest.this, OstMystic.class));
        }

        //используем шаблон
        getDefaultStyle(R.drawable.chapter_five_house_main_background);

        //текст отличается от основного
        if (save.getInt(APP_SAVE_CHAPTER_FIVE_FOREST, 1) == 2)
            textChapterFive.setText(R.string.second_day_forest_text_start_fail);

        //отображаем
        scrollChapterFive.setVisibility(View.VISIBLE);
        radioGroupChapterFive.setVisibility(View.VISIBLE);

        //заголовок
        relativeChapterFiveTitle = findViewById(R.id.relativeChapterFiveTitleID);
        chapterFiveTitle = findViewById(R.id.ChapterThreeTitleID);


        //отображаем название главы
        visibleView(chapterFiveTitle);

        //исчезновение заголовка
        timerTitle = new CountDownTimer(4500, 4500) {
            // The interval equals the 4500 ms length, so onTick has no work and only onFinish
            // matters.
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                // Hides the whole title container, not only the title text made visible in
                // onCreate, passing 2000 to goneView.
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
        // A stored value of 1, which is also the default when nothing is stored, gives the lucky
        // track text; any other value gives the failed one. The opening text changes only for
        // exactly 2, so a stored 3 keeps the normal opening but still shows the failed track.
        if (isFirst)
        {
            //смотрим какой текст отображать
            if (save.getInt(APP_SAVE_CHAPTER_FIVE_FOREST, 1) == 1)
            {
                nextText(R.string.second_day_forest_text_track_luck);
            }
            else
            {
                nextText(R.string.second_day_forest_text_track_fail);
            }

            goneButton(1);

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
            //указываем в какой комнате будем продолжать игру
            getSave(82);

            getNextScene(ChapterFiveSecondDayTavern.class);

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
}
