/*
 * Runs a chapter-three day-transition scene. After loading the save and the shared interface, it
 * shows either the day-one text with a button that leads to the map scene, or the next-day text
 * whose second button branches on Alin's respect. The scene image fades in over 6 seconds, and the
 * story scroll and choice group appear only when that fade ends. Each choice button needs two
 * taps: the first marks it as selected and the second acts.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.oblarel.gameprealpha.OstHome;

public class ChapterThreeNextDay extends GameActivityThree {

    /**
     * Set whenever Alin's respect is below 65.
     */
    private boolean isFail;

    private ImageView imageChapterThreeNextDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOverrideFonts();
        setContentView(R.layout.activity_chapter_three_next_day);
        if (isMusic) {
            isOstHome = true;
            startService(new Intent(this, OstHome.class));
        }

        getSave(31.9f);

        getInterfaceChapterThree();

        getButtonsInterface();

        imageChapterThreeNextDay = (ImageView) findViewById(R.id.imageChapterThreeNextDayID);
        // The image starts fully transparent so the fade at the end of onCreate reveals it.
        imageChapterThreeNextDay.setAlpha(0.0f);

        // Вычисляем день
        if(day == 1){
            textChapterThree.setText(R.string.chapter_three_second_day_text_start);
            buttonChapterThreeFirst.setText(R.string.chapter_three_second_day_button_start);
            buttonChapterThreeFirst.setVisibility(View.VISIBLE);
        }else {
            // Если уважение меньше 65, то провал
            if (respectAlinChapterThree < 65) {
                textChapterThree.setText(R.string.chapter_three_second_day_text_second);
                isFail = true;
                buttonChapterThreeSecond.setVisibility(View.VISIBLE);
            } else {
                textChapterThree.setText(R.string.chapter_three_second_day_text_second);
                buttonChapterThreeSecond.setVisibility(View.VISIBLE);
            }
        }

        // Дизайн
        getWhiteDesign(buttonChapterThreeFirst, buttonChapterThreeSecond, buttonChapterThreeThird,
                buttonChapterThreeFour, buttonChapterThreeFive, buttonChapterThreeSix,
                textChapterThree);

        // The fade and the timer share 6000 ms, so the text and choices appear just as the image
        // becomes fully opaque.
        ObjectAnimator.ofFloat(imageChapterThreeNextDay, View.ALPHA, 0f, 1f).setDuration(6000).start();
        new CountDownTimer(6000, 6000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                visibleView(scrollChapterThree, radioGroupChapterThree);
            }
        }.start();
    }

    public void onChapterThreeFirst(View view) {
        if (isFirst) {
            getNextScene(ChapterThreeMap.class);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeFirst);
            isFirst = true;
        }
    }

    public void onChapterThreeSecond(View view) {
        if (isSecond) {
            // Threshold 65: respect 64 gives the false text, getWings(false) and button 3, while
            // 65 gives the true text, getWings(true) and button 1.
            if (respectAlinChapterThree < 65) {
                nextText(R.string.chapter_three_third_day_text_start_false);
                getWings(false);
                isFail = true;
                goneButton(2);
                visibleButton(3);
            } else {
                getWings(true);
                nextText(R.string.chapter_three_third_day_text_start_true);
                goneButton(2);
                visibleButton(1);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeSecond);
            isSecond = true;
        }
    }

    public void onChapterThreeThird(View view) {
        if (isThird) {
            // The day counter is incremented and persisted under the day key before the love scene
            // opens.
            day = day + 1;
            editor.putInt(APP_SAVE_CHAPTER_THREE_DAY, day);
            editor.apply();
            getNextScene(ChapterThreeLove.class);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeThird);
            isThird = true;
        }
    }
}
