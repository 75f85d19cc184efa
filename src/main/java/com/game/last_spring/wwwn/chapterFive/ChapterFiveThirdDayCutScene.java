/*
 * Plays a bonfire cut scene. onCreate starts a looping five-frame fire animation and, when music
 * is on, the bonfire music service, then prepares one text view with in and out animations. Each
 * tap on the text runs onTextChapterThreeCutScene, which uses textCounter to pick the step. The
 * counter starts at 1 and rises only when a step's timer finishes. Taps 1 to 11 show the strings
 * cut_scene_third_1 to cut_scene_third_11, and tap 12 fades the text out, calls getSave(69) and
 * moves to ChapterFiveFourDayStart.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstBonfire;

public class ChapterFiveThirdDayCutScene extends GameActivityFive {

    /**
     * The one text view the scene rewrites; it is the target of every animation and the view that
     * is made clickable again after each step.
     */
    private TextView textChapterFiveCutScene;
    /**
     * Loaded once in onCreate and reused by every step: animationOut plays when a step begins, and
     * animationIn plays right after the text is swapped.
     */
    private Animation animationIn, animationOut;
    /**
     * Which step the next tap runs, from 1 to 12; it is raised only inside the timer callbacks of
     * steps 1 to 11, so it stays at 12 after the last step.
     */
    private int textCounter;
    private ImageView imageAnimationBack;
    private AnimationDrawable animationDrawable;
    /**
     * Per-frame duration in milliseconds for the fire animation; with five frames at 150 ms, one
     * loop lasts 750 ms.
     */
    private int timeAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_third_day_cut_scene);
        finishOst();

        // The bonfire service is started, and isOstBonfire raised, only when isMusic is set;
        // otherwise the scene runs silent.
        if(isMusic) {
            isOstBonfire = true;
            startService(new Intent(ChapterFiveThirdDayCutScene.this, OstBonfire.class));
        }

        imageAnimationBack = findViewById(R.id.imageAnimationBackID);
        animationDrawable = new AnimationDrawable();
        timeAnimation = 150;

        // Each frame is cast to BitmapDrawable, so each resource must load as a bitmap drawable or
        // the cast throws ClassCastException.
        BitmapDrawable imageFireFirst = (BitmapDrawable) getResources().getDrawable(R.drawable.koster_1);
        BitmapDrawable imageFireSecond = (BitmapDrawable) getResources().getDrawable(R.drawable.koster_2);
        BitmapDrawable imageFireThird = (BitmapDrawable) getResources().getDrawable(R.drawable.koster_3);
        BitmapDrawable imageFireFour = (BitmapDrawable) getResources().getDrawable(R.drawable.koster_4);
        BitmapDrawable imageFireFive = (BitmapDrawable) getResources().getDrawable(R.drawable.koster_5);

        // Not one-shot, so after the fifth frame the animation wraps back to the first and the
        // fire loops for as long as the scene is shown.
        animationDrawable.setOneShot(false);

        // Frames play in the order they are added, each for timeAnimation milliseconds.
        animationDrawable.addFrame(imageFireFirst, timeAnimation);
        animationDrawable.addFrame(imageFireSecond, timeAnimation);
        animationDrawable.addFrame(imageFireThird, timeAnimation);
        animationDrawable.addFrame(imageFireFour, timeAnimation);
        animationDrawable.addFrame(imageFireFive, timeAnimation);

        // The drawable is attached to the image view before start(), so the running frames are
        // drawn in that view.
        imageAnimationBack.setImageDrawable(animationDrawable);
        animationDrawable.start();

        textChapterFiveCutScene = findViewById(R.id.textChapterFiveCutSceneID);
        sText(textChapterFiveCutScene);
        getBlackDesign(textChapterFiveCutScene);

        animationIn = AnimationUtils.loadAnimation(this, R.anim.cut_scene_prologue_text_in_animation);
        animationOut = AnimationUtils.loadAnimation(this, R.anim.cut_scene_prologue_text_out_animation);

        visibleView(2500, textChapterFiveCutScene);
        // Set after the view setup so that the first tap runs case 1.
        textCounter = 1;
    }

    /**
     * Tap handler for the cut scene. It makes the tapped view unclickable at once, so no second
     * step can start while one is running. Steps 1 to 11 make textChapterFiveCutScene clickable
     * again only in their timer's onFinish, after the new text is set, and then raise textCounter.
     * Example: with textCounter at 3, a tap starts animationOut; 1000 ms later cut_scene_third_3
     * is shown with animationIn and the counter becomes 4.
     */
    public void onTextChapterThreeCutScene(View view) {

        view.setClickable(false);

        // A value outside 1 to 12 matches no case, and the tap only leaves the view unclickable.
        switch (textCounter) {

            case 1:

                textChapterFiveCutScene.startAnimation(animationOut);

                // The total and the tick interval are both 1000 ms and onTick is empty, so the
                // timer acts as a single one-second delay. Its onFinish runs on the thread that
                // started it, which here is the UI thread.
                new CountDownTimer(1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {}

                    @Override
                    public void onFinish() {

                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_third_1);
                        textChapterFiveCutScene.setClickable(true);
                        // The counter rises here, not when the tap arrives, so the step order
                        // follows what is on screen.
                        textCounter++;
                    }
                }.start();

                break;

            // Steps 2 to 11 repeat step 1, each with its own string. Adding a step needs its own
            // case and string, and the closing case number must move up by one.
            case 2:

                textChapterFiveCutScene.startAnimation(animationOut);

                new CountDownTimer(1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {}

                    @Override
                    public void onFinish() {

                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_third_2);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter++;
                    }
                }.start();

                break;

            case 3:

                textChapterFiveCutScene.startAnimation(animationOut);

                new CountDownTimer(1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {}

                    @Override
                    public void onFinish() {

                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_third_3);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter++;
                    }
                }.start();

                break;

            case 4:

                textChapterFiveCutScene.startAnimation(animationOut);

                new CountDownTimer(1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {}

                    @Override
                    public void onFinish() {

                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_third_4);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter++;
                    }
                }.start();

                break;

            case 5:

                textChapterFiveCutScene.startAnimation(animationOut);

                new CountDownTimer(1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {}

                    @Override
                    public void onFinish() {

                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_third_5);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter++;
                    }
                }.start();

                break;

            case 6:

                textChapterFiveCutScene.startAnimation(animationOut);

                new CountDownTimer(1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {}

                    @Override
                    public void onFinish() {

                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_third_6);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter++;
                    }
                }.start();

                break;

            case 7:

                textChapterFiveCutScene.startAnimation(animationOut);

                new CountDownTimer(1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {}

                    @Override
                    public void onFinish() {

                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_third_7);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter++;
                    }
                }.start();

                break;

            case 8:

                textChapterFiveCutScene.startAnimation(animationOut);

                new CountDownTimer(1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {}

                    @Override
                    public void onFinish() {

                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_third_8);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter++;
                    }
                }.start();

                break;

            case 9:

                textChapterFiveCutScene.startAnimation(animationOut);

                new CountDownTimer(1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {}

                    @Override
                    public void onFinish() {

                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_third_9);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter++;
                    }
                }.start();

                break;

            case 10:

                textChapterFiveCutScene.startAnimation(animationOut);

                new CountDownTimer(1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {}

                    @Override
                    public void onFinish() {

                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_third_10);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter++;
                    }
                }.start();

                break;

            case 11:

                textChapterFiveCutScene.startAnimation(animationOut);

                new CountDownTimer(1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {}

                    @Override
                    public void onFinish() {

                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_third_11);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter++;
                    }
                }.start();

                break;

            case 12:

                // The last step does not use animationOut. Instead it fades the view's alpha from
                // 1 to 0 over 800 ms, and the text stays fully transparent.
                ObjectAnimator.ofFloat(textChapterFiveCutScene, "alpha", 1, 0).setDuration(800).start();

                // The 2000 ms delay covers the 800 ms fade plus 1200 ms on a blank screen before
                // leaving. Nothing here makes the view clickable again or raises the counter, so
                // the scene cannot be stepped any further.
                new CountDownTimer(2000, 2000) {

                    @Override
                    public void onTick(long millisUntilFinished) {}

                    @Override
                    public void onFinish() {

                        getSave(69);
                        getNextScene(ChapterFiveFourDayStart.class);
                    }
                }.start();

                break;
        }
    }
}
