/*
 * Plays the second-day campfire cut scene of chapter five: a looping five-frame bonfire animation
 * runs behind a text view, and each tap on the text swaps in the next of nine story strings with
 * out and in animations. Music is started as a service when the base class music flag is set. The
 * tap handler reads a counter that is raised only after each one-second transition ends. The tenth
 * tap fades the text, calls getSave with 88.0F and opens ChapterFiveThirdDayStart.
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

/**
 * textCounter holds the number of the case the next tap runs: 1 after onCreate, rising to 10 for
 * the final tap.
 */
public class ChapterFiveSecondDayCutScene extends GameActivityFive {

    //приватные переменные
    private int textCounter, timeAnimation;

    //анимации
    private Animation animationIn, animationOut;
    /**
     * Built in code from five bitmaps rather than from an XML animation list, and set to loop.
     */
    private AnimationDrawable animationDrawable;

    //TextView
    private TextView textChapterFiveCutScene;

    private ImageView imageAnimationBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_second_day_cut_scene);

        // isMusic and isOstBonfire are fields of GameActivityFive; the flag is set before the
        // OstBonfire service is started.
        if (isMusic) {
            isOstBonfire = true;
            startService(new Intent(ChapterFiveSecondDayCutScene.this, OstBonfire.class));
        }

        //UI
        imageAnimationBack = findViewById(R.id.imageAnimationBackID);

        animationDrawable = new AnimationDrawable();

        // Frame duration in milliseconds; five frames at 150 ms give a 750 ms loop.
        timeAnimation = 150;

        // The cast requires each resource to load as a BitmapDrawable; any other drawable type
        // would throw ClassCastException here.
        BitmapDrawable frame1 = (BitmapDrawable) getResources().getDrawable(R.drawable.koster_1);
        BitmapDrawable frame2 = (BitmapDrawable) getResources().getDrawable(R.drawable.koster_2);
        BitmapDrawable frame3 = (BitmapDrawable) getResources().getDrawable(R.drawable.koster_3);
        BitmapDrawable frame4 = (BitmapDrawable) getResources().getDrawable(R.drawable.koster_4);
        BitmapDrawable frame5 = (BitmapDrawable) getResources().getDrawable(R.drawable.koster_5);

        // With false the frames repeat for as long as the animation runs; with true the fire would
        // stop on the last frame after 750 ms.
        animationDrawable.setOneShot(false);

        animationDrawable.addFrame(frame1, timeAnimation);
        animationDrawable.addFrame(frame2, timeAnimation);
        animationDrawable.addFrame(frame3, timeAnimation);
        animationDrawable.addFrame(frame4, timeAnimation);
        animationDrawable.addFrame(frame5, timeAnimation);

        imageAnimationBack.setImageDrawable(animationDrawable);

        // Started only after it is attached to the ImageView, so the first frame drawn is already
        // animating.
        animationDrawable.start();

        textChapterFiveCutScene = findViewById(R.id.textChapterFiveCutSceneID);

        sText(textChapterFiveCutScene);

        getBlackDesign(textChapterFiveCutScene);

        // The same two Animation objects are reused for every step: out starts on the tap, in
        // starts when the timer ends.
        animationIn = AnimationUtils.loadAnimation(this, R.anim.cut_scene_prologue_text_in_animation);
        animationOut = AnimationUtils.loadAnimation(this, R.anim.cut_scene_prologue_text_out_animation);

        visibleView(2500, textChapterFiveCutScene);

        // Starts at 1 so the first tap runs case 1 and shows cut_scene_second_1.
        textCounter = 1;
    }

    /**
     * Tap handler for the text. Cases 1 to 9 each fade the current text out, wait one second, then
     * show cut_scene_second_N and raise textCounter; case 10 ends the scene. Trace: the counter is
     * 1 after onCreate, the ninth tap shows string 9 and leaves it at 10, and the tenth tap moves
     * on to the next scene. A counter above 10 matches no case.
     */
    public void onTextChapterThreeCutScene(View view) {
        // Clicks are blocked during the one-second wait; because the counter only rises in
        // onFinish, a second tap would otherwise rerun the same case and start a duplicate timer.
        view.setClickable(false);
        switch (textCounter) {
            case 1:
                textChapterFiveCutScene.startAnimation(animationOut);
                // The interval equals the total, so onTick has no work and onFinish fires once
                // after 1000 ms.
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // Order in onFinish: start the in animation, set the new text, make the
                        // text view clickable again, then advance the counter for the next tap.
                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_second_1);
                        // Clickability is restored on the text view field, while the tap disabled
                        // the view passed to the handler.
                        textChapterFiveCutScene.setClickable(true);
                        textCounter += 1;
                    }
                }.start();
                break;
            // Cases 2 to 9 repeat case 1 and differ only in the string id; adding a line of story
            // means adding a case here and moving the ending to the next number.
            case 2:
                textChapterFiveCutScene.startAnimation(animationOut);
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_second_2);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter += 1;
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
                        textChapterFiveCutScene.setText(R.string.cut_scene_second_3);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter += 1;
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
                        textChapterFiveCutScene.setText(R.string.cut_scene_second_4);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter += 1;
                    }
                }.start();
                break;
            // Same steps, showing cut_scene_second_5 and moving the counter from 5 to 6.
            case 5:
                textChapterFiveCutScene.startAnimation(animationOut);
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_second_5);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter += 1;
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
                        textChapterFiveCutScene.setText(R.string.cut_scene_second_6);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter += 1;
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
                        textChapterFiveCutScene.setText(R.string.cut_scene_second_7);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter += 1;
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
                        textChapterFiveCutScene.setText(R.string.cut_scene_second_8);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter += 1;
                    }
                }.start();
                break;
            // The last story string; afterwards textCounter is 10, so the next tap runs the
            // ending.
            case 9:
                textChapterFiveCutScene.startAnimation(animationOut);
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        textChapterFiveCutScene.startAnimation(animationIn);
                        textChapterFiveCutScene.setText(R.string.cut_scene_second_9);
                        textChapterFiveCutScene.setClickable(true);
                        textCounter += 1;
                    }
                }.start();
                break;
            // Ending: no out or in animation, and clickability is never restored, so further taps
            // are ignored while the scene changes.
            case 10:
                // The alpha fades from 1 to 0 over 800 ms; with the 2000 ms timer below, the
                // screen stays without text for 1200 ms before the switch.
                ObjectAnimator.ofFloat(textChapterFiveCutScene, View.ALPHA, 1.0F, 0.0F).setDuration(800).start();
                new CountDownTimer(2000, 2000){

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // getSave and getNextScene belong to GameActivityFive; the save call is
                        // made before the next scene is opened.
                        getSave(88.0F);
                        getNextScene(ChapterFiveThirdDayStart.class);
                    }
                }.start();
                break;
        }
    }
}
