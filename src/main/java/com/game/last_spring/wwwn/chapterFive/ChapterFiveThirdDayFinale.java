/*
 * Plays the scene after the third game and always ends by moving to ChapterFiveThirdDayCutScene
 * through onChapterFiveEight. onCreate checks the "Third game" save key; if it is not set, the
 * failure text replaces the default opening, button 7 replaces button 1, and the "Bonfire" flag is
 * staged. Both the opening and the handlers lead to button 8, whose handler applies the staged
 * editor changes, saves progress and leaves. Every handler needs two clicks: the first passes its
 * button to getChoiceButton and sets its flag, and a later click acts.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.Fortune;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstCreature;

public class ChapterFiveThirdDayFinale extends GameActivityFive {

    private String
            APP_SAVE_CHAPTER_FIVE_THIRD_GAME = "Third game",
            APP_SAVE_CHAPTER_FIVE_BONFIRE = "Bonfire";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_third_day_finale);

        //Стиль
        finishOst(); //ОСТ
        if (isMusic) {
            isOstCreature = true;
            startService(new Intent(this, OstCreature.class)); //ОСТ
        }
        getDefaultStyle(R.drawable.chapter_five_start_background_first); //Стиль и фон
        //Стиль

        //Главное
        if (!save.getBoolean(APP_SAVE_CHAPTER_FIVE_THIRD_GAME, false)) {
            textChapterFive.setText(R.string.after_third_game_text_start_fail);
            buttonChapterFiveFirst.setVisibility(View.GONE);
            buttonChapterFiveSept.setVisibility(View.VISIBLE);
            // Staged without apply; it is committed only when onChapterFiveEight calls
            // editor.apply().
            editor.putBoolean(APP_SAVE_CHAPTER_FIVE_BONFIRE, true);
        }
        //Главное

        //FadeIn
        visibleView(scrollChapterFive, radioGroupChapterFive); //Вид
        //FadeIn
    }

    public void onChapterFiveFirst(View view) {
        if (isFirst) {
            nextText(R.string.after_third_game_text_sleep); //Текст
            goneButton(1);
            visibleButton(2);
            visibleButton(3); //Кнопки
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFirst);
            isFirst = true;
        }
    }

    public void onChapterFiveSecond(View view) {
        if (isSecond) {
            nextText(R.string.after_third_game_text_there); //Текст
            goneButton(2);
            goneButton(3);
            visibleButton(8); //Кнопки
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSecond);
            isSecond = true;
        }
    }

    public void onChapterFiveThird(View view) {
        if (isThird) {
            // Success lowers fortune by 5; failure raises it by 5 and stages the bonfire flag.
            // Either outcome ends on button 8.
            if (Fortune.isLuck(fortune, 30)) {
                nextText(R.string.after_third_game_text_night_true);
                showLuckImage(true);
                fortune -= 5;
                goneButton(2);
                goneButton(3);
                visibleButton(8);
            } else {
                nextText(R.string.after_third_game_text_night_false);
                showLuckImage(false);
                fortune += 5;
                editor.putBoolean(APP_SAVE_CHAPTER_FIVE_BONFIRE, true);
                goneButton(2);
                goneButton(3);
                visibleButton(8);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveThird);
            isThird = true;
        }
    }

    public void onChapterFiveFour(View view) {
        if (isFour) {
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFour);
            isFour = true;
        }
    }

    public void onChapterFiveFive(View view) {
        if (isFive) {
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFive);
            isFive = true;
        }
    }

    public void onChapterFiveSix(View view) {
        if (isSix) {
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSix);
            isSix = true;
        }
    }

    public void onChapterFiveSept(View view) {
        if (isSept) {
            nextText(R.string.after_third_game_text_start_run); //Текст
            goneButton(7);
            visibleButton(8); //Кнопки
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSept);
            isSept = true;
        }
    }

    public void onChapterFiveEight(View view) {
        if (isEight) {
            // Applying here commits the bonfire flag from onCreate or onChapterFiveThird before
            // the save and the scene change.
            editor.apply();
            getSave(84f);
            getNextScene(ChapterFiveThirdDayCutScene.class);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveEight);
            isEight = true;
        }
    }
}
