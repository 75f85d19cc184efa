/*
 * Shows the chapter three title card, then moves on to ChapterThreeStart. The title fades in over
 * 3 s. After 6 s, or earlier if the title is tapped, it fades out over 2 s and the next scene is
 * loaded. isNext lets only one of the timer and the tap start that change.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityThree;

public class ChapterThreeTitle extends GameActivityThree {

    private TextView stringTitle;
    private boolean isNext;
    private Animation inAnimation, outAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_title);

        finishOst();

        inAnimation = AnimationUtils.loadAnimation(this, R.anim.title_in);
        outAnimation = AnimationUtils.loadAnimation(this, R.anim.title_out);

        stringTitle = findViewById(R.id.ChapterThreeTitleID);
        stringTitle.setVisibility(View.VISIBLE);

        // The 3 s fade-in ends before the 6 s timer, leaving the title fully visible for about 3
        // s.
        ObjectAnimator.ofFloat(stringTitle, ImageView.ALPHA, 0, 1).setDuration(3000).start();

        isNext = true;

        new CountDownTimer(6000, 6000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // After a tap, whose fade is already running, the fade is not restarted.
                if (isNext) ObjectAnimator.ofFloat(stringTitle, ImageView.ALPHA, 1, 0).setDuration(2000).start();
                // If a tap already ran onNext, isNext is false and this call does nothing.
                onNext(stringTitle);
                }
            }.start();
    }

    public void onNext(View view) {
        // isNext is cleared first, so repeated taps or the timer cannot schedule a second scene
        // change. The 2000 ms wait matches the fade-out.
        if (isNext) {
            isNext = false;

            ObjectAnimator.ofFloat(stringTitle, ImageView.ALPHA, 1, 0).setDuration(2000).start();

            new CountDownTimer(2000, 2000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    stringTitle.setVisibility(View.GONE);
                    next();
                }
            }.start();
        }
    }

    @Override
    public void onBackPressed() {
    }

    public void next() {
        getNextScene(ChapterThreeStart.class);
    }
}
