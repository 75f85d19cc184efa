/*
 * Plays a tap-through cut scene over a looping five-frame background. onCreate switches the music,
 * passes 54 to getSave, builds the frame and text animations and sets textCounter to 1. Each tap
 * runs onTextChapterThreeCutScene, which fades the text out, swaps in the next string after a
 * one-second timer and advances textCounter, so that counter alone orders the lines. The twelfth
 * tap fades the text and, two seconds later, picks the next day's scene from a saved forest value,
 * then closes this activity.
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

public class ChapterFiveCutSceneFirst extends GameActivityFive {

    private TextView textChapterFiveCutScene;

    private Animation animationIn;
    private Animation animationOut;

    private AnimationDrawable animationDrawable;
    private ImageView imageAnimationBack;
    /**
     * Per-frame duration in milliseconds, shared by all five frames, so one full cycle of the
     * looping background lasts 5 × 150 = 750 ms.
     */
    private int timeAnimation;

    /**
     * Step the next tap will run, from 1 to 12; it is advanced only inside each timer's onFinish,
     * after the new text is set, never at tap time.
     */
    private int textCounter;
    /**
     * Key read through save.getInt at the end of the scene; a missing entry reads as 0 and
     * therefore sends the player to the house scene.
     */
    private String APP_SAVE_CHAPTER_FIVE_FOREST = "Five forest";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_cut_scene_first);

        finishOst();
        // Music is restarted only when isMusic is true, with OstBonfire as the service and
        // isOstBonfire set alongside it.
        if (isMusic) {
            isOstBonfire = true;
            startService(new Intent(this, OstBonfire.class));
        }

        // Passes 54 on entering this cut scene; the final tap later passes 80 or 81 depending on
        // which scene follows.
        getSave(54.0F);

        imageAnimationBack = findViewById(R.id.imageAnimationBackID);
        animationDrawable = new AnimationDrawable();
        timeAnimation = 150;
        BitmapDrawable frame1 = (BitmapDrawable) getResources().getDrawable(R.drawable.koster_1);
        BitmapDrawable frame2 = (BitmapDrawable) getResources().getDrawable(R.drawable.koster_2);
        BitmapDrawable frame3 = (BitmapDrawable) getResources().getDrawable(R.drawable.koster_3);
        BitmapDrawable frame4 = (BitmapDrawable) getResources().getDrawable(R.drawable.koster_4);
        BitmapDrawable frame5 = (BitmapDrawable) getResources().getDrawable(R.drawable.koster_5);
        // setOneShot(false) makes the drawable cycle through frames 1 to 5 repeatedly; nothing in
        // this class stops it, so it keeps running until the activity finishes.
        animationDrawable.setOneShot(false);
        animationDrawable.addFrame(frame1, timeAnimation);
        animationDrawable.addFrame(frame2, timeAnimation);
        animationDrawable.addFrame(frame3, timeAnimation);
        animationDrawable.addFrame(frame4, timeAnimation);
        animationDrawable.addFrame(frame5, timeAnimation);
        imageAnimationBack.setImageDrawable(animationDrawable);
        animationDrawable.start();

        textChapterFiveCutScene = findViewById(R.id.textChapterFiveCutSceneID);
        // The inherited helpers style the text view before visibleView reveals it with the value
        // 2500.
        sText(textChapterFiveCutScene);
        getBlackDesign(textChapterFiveCutScene);

        animationIn = AnimationUtils.loadAnimation(this, R.anim.cut_scene_prologue_text_in_animation);
        animationOut = AnimationUtils.loadAnimation(this, R.anim.cut_scene_prologue_text_out_animation);

        visibleView(2500, textChapterFiveCutScene);

        // Starting at 1 means the first tap runs case 1 and replaces the layout's initial text
        // with cut_scene_first_1.
        textCounter = 1;
    }

    /**
     * Advances the cut scene one line per tap. The tapped view is made unclickable at once so a
     * second tap cannot start another timer while one is pending; only onFinish makes the text
     * clickable again. Trace: with textCounter at 3, a tap fades the text out, waits 1000 ms,
     * fades in cut_scene_first_3, makes the text clickable and leaves textCounter at 4.
     */
    public void onTextChapterThreeCutScene (View view) {

        view.setClickable(false);

        // Cases 1 to 11 share one shape and differ only in the string shown; case 12 ends the
        // scene. A value above 12 matches no case, so the view simply stays unclickable.
        switch (textCounter) {

            case 1:
                textChapterFiveCutScene.startAnimation(animationOut);
                // With equal total and interval, the CountDownTimer acts as a one-shot 1000 ms
                // delay: onTick is empty and all work happens in onFinish, which runs on the UI
                // thread that started the timer.
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {

                        // The in-animation is started and the new string set in the same callback,
                        // so the replacement text is what fades in.
                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_first_1);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;

            case 2:
                textChapterFiveCutScene.startAnimation(animationOut);
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {

                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_first_2);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;

            case 3:
                textChapterFiveCutScene.startAnimation(animationOut);
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {

                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_first_3);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;

            case 4:
                textChapterFiveCutScene.startAnimation(animationOut);
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {

                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_first_4);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;

            case 5:
                textChapterFiveCutScene.startAnimation(animationOut);
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {

                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_first_5);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;

            case 6:
                textChapterFiveCutScene.startAnimation(animationOut);
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {

                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_first_6);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;

            case 7:
                textChapterFiveCutScene.startAnimation(animationOut);
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {

                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_first_7);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;

            case 8:
                textChapterFiveCutScene.startAnimation(animationOut);
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {

                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_first_8);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;

            case 9:
                textChapterFiveCutScene.startAnimation(animationOut);
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {

                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_first_9);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;

            case 10:
                textChapterFiveCutScene.startAnimation(animationOut);
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {

                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_first_10);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;

            case 11:
                textChapterFiveCutScene.startAnimation(animationOut);
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {

                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_first_11);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;

            case 12:
                // ObjectAnimator changes the view's real alpha from 1 to 0 over 800 ms, and the
                // text is never made clickable again, so this is the last tap the scene accepts.
                ObjectAnimator.ofFloat(textChapterFiveCutScene, View.ALPHA, 1.0f, 0.0f)
                        .setDuration(800)
                        .start();

                // The 2000 ms delay outlasts the 800 ms fade, so the next scene is requested only
                // after the text has fully faded.
                new CountDownTimer(2000, 2000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                    @Override
                    public void onFinish() {

                        // A stored value above 0 picks the forest day and passes 80; a value of 0,
                        // a negative value or no entry at all picks the house day and passes 81.
                        if (save.getInt(APP_SAVE_CHAPTER_FIVE_FOREST, 0) > 0) {
                            getSave(80.0F);
                            getNextScene(ChapterFiveSecondDayForest.class);
                        } else {
                            getSave(81.0F);
                            getNextScene(ChapterFiveSecondDayHouse.class);
                        }

                        // finish closes this cut scene once the next scene has been requested.
                        finish();
                    }
                }.start();
                break;
        }
    }
}
