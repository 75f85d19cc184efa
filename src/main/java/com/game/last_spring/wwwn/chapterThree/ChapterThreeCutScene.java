/*
 * Plays a chapter three cut scene as a series of text pages over an animated background, moving on
 * one page per tap. When it opens it calls finishOst, starts the OstDream service if music is on,
 * calls getSave(30.6f), starts the background animation and prepares the text view. Each tap on
 * the text fades it out and, one second later, fades in the next string. textCounter picks the
 * string and isNext blocks taps while a change is pending. The thirteenth tap fades the text away
 * and, after two seconds, opens ChapterThreeFinal and closes this activity.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.oblarel.gameprealpha.OstDream;

/**
 * isMusic, isOstDream, finishOst, getSave, sText and getNextScene are inherited, since this class
 * declares none of them.
 */
public class ChapterThreeCutScene extends GameActivityThree {

    /**
     * The one text view that every page is written into and animated on.
     */
    private TextView textChapterThreeCutScene;
    private ImageView imageAnimationBack;
    /**
     * imageAnimation runs once on the background, while animationIn and animationOut are loaded
     * once and reused for every page change.
     */
    private Animation imageAnimation, animationIn, animationOut;
    /**
     * True while a page change is waiting on its timer, and false when taps may start another
     * change.
     */
    private boolean isNext;
    /**
     * Number of the string to show on the next tap, from 1 to 12, where 13 means the last string
     * is on screen and the next tap leaves the scene.
     */
    private int textCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_cut_scene);

        // finishOst is called before the OstDream service is started, and the dream soundtrack and
        // its isOstDream flag are set only when isMusic holds.
        finishOst();
        if (isMusic) {
            isOstDream = true;
            startService(new Intent(ChapterThreeCutScene.this, OstDream.class));//Dream ost
        }
        getSave(30.6f);
        imageAnimationBack = (ImageView) findViewById(R.id.imageAnimationBackID);
        // The background animation starts here in onCreate and does not depend on taps.
        imageAnimation = AnimationUtils.loadAnimation(this, R.anim.cut_scene_prologue_image_animation);//Scene animation
        imageAnimationBack.startAnimation(imageAnimation);

        textChapterThreeCutScene = (TextView) findViewById(R.id.textChapterThreeCutSceneID);
        sText(textChapterThreeCutScene);
        // Lets a page that is longer than the view be scrolled inside it.
        textChapterThreeCutScene.setMovementMethod(new ScrollingMovementMethod());
        animationIn = AnimationUtils.loadAnimation(this, R.anim.cut_scene_prologue_text_in_animation);
        animationOut = AnimationUtils.loadAnimation(this, R.anim.cut_scene_prologue_text_out_animation);
        // Starting at 1 makes the first tap show chapter_three_third_cut_scene_1, and after that
        // each tap shows the string whose number equals the counter at the time of the tap.
        textCounter = 1;
    }

    /**
     * Handles a tap on the text view. Example: with textCounter at 3, a tap fades the text out,
     * sets isNext, and after 1000 ms fades in string 3, moves the counter to 4 and clears isNext.
     * A second tap during that second is ignored, so a fast double tap cannot skip a page or run
     * two timers on the same view.
     */
    public void onTextChapterThreeCutScene(View view) {//Next cut scene text
        // Every case sets isNext as it starts its timer, so this check drops any tap that arrives
        // before the current change is done.
        if (!isNext) {//Click control
            switch (textCounter) {
                case 1:
                    // The out animation starts at once, and the new text is only set when the
                    // timer ends, so the old text is the one that fades.
                    textChapterThreeCutScene.startAnimation(animationOut);
                    isNext = true;
                    // The interval equals the total time, so the timer simply waits one second and
                    // then calls onFinish, and onTick has no work.
                    new CountDownTimer(1000, 1000) {

                        public void onFinish() {
                            textChapterThreeCutScene.startAnimation(animationIn);
                            textChapterThreeCutScene.setText(R.string.chapter_three_third_cut_scene_1);
                            // The counter moves forward only when the change finishes, not at the
                            // tap, so it always matches the page that is on screen.
                            textCounter++;
                            textChapterThreeCutScene.setClickable(true);
                            // isNext is cleared last, after the new text and counter are set,
                            // which lets the next tap through.
                            isNext = false;
                        }

                        public void onTick(long millisUntilFinished) {

                        }
                    }.start();
                    break;
                // Cases 2 to 12 repeat case 1 step for step, and each sets the string whose number
                // equals its case.
                case 2:
                    textChapterThreeCutScene.startAnimation(animationOut);
                    isNext = true;
                    new CountDownTimer(1000, 1000) {

                        public void onFinish() {
                            textChapterThreeCutScene.startAnimation(animationIn);
                            textChapterThreeCutScene.setText(R.string.chapter_three_third_cut_scene_2);
                            textCounter++;
                            textChapterThreeCutScene.setClickable(true);
                            isNext = false;
                        }

                        public void onTick(long millisUntilFinished) {

                        }
                    }.start();
                    break;
                case 3:
                    textChapterThreeCutScene.startAnimation(animationOut);
                    isNext = true;
                    new CountDownTimer(1000, 1000) {

                        public void onFinish() {
                            textChapterThreeCutScene.startAnimation(animationIn);
                            textChapterThreeCutScene.setText(R.string.chapter_three_third_cut_scene_3);
                            textCounter++;
                            textChapterThreeCutScene.setClickable(true);
                            isNext = false;
                        }

                        public void onTick(long millisUntilFinished) {

                        }
                    }.start();
                    break;
                case 4:
                    textChapterThreeCutScene.startAnimation(animationOut);
                    isNext = true;
                    new CountDownTimer(1000, 1000) {

                        public void onFinish() {
                            textChapterThreeCutScene.startAnimation(animationIn);
                            textChapterThreeCutScene.setText(R.string.chapter_three_third_cut_scene_4);
                            textCounter++;
                            textChapterThreeCutScene.setClickable(true);
                            isNext = false;
                        }

                        public void onTick(long millisUntilFinished) {

                        }
                    }.start();
                    break;
                case 5:
                    textChapterThreeCutScene.startAnimation(animationOut);
                    isNext = true;
                    new CountDownTimer(1000, 1000) {

                        public void onFinish() {
                            textChapterThreeCutScene.startAnimation(animationIn);
                            textChapterThreeCutScene.setText(R.string.chapter_three_third_cut_scene_5);
                            textCounter++;
                            textChapterThreeCutScene.setClickable(true);
                            isNext = false;
                        }

                        public void onTick(long millisUntilFinished) {

                        }
                    }.start();
                    break;
                case 6:
                    textChapterThreeCutScene.startAnimation(animationOut);
                    isNext = true;
                    new CountDownTimer(1000, 1000) {

                        public void onFinish() {
                            textChapterThreeCutScene.startAnimation(animationIn);
                            textChapterThreeCutScene.setText(R.string.chapter_three_third_cut_scene_6);
                            textCounter++;
                            textChapterThreeCutScene.setClickable(true);
                            isNext = false;
                        }

                        public void onTick(long millisUntilFinished) {

                        }
                    }.start();
                    break;
                case 7:
                    textChapterThreeCutScene.startAnimation(animationOut);
                    isNext = true;
                    new CountDownTimer(1000, 1000) {

                        public void onFinish() {
                            textChapterThreeCutScene.startAnimation(animationIn);
                            textChapterThreeCutScene.setText(R.string.chapter_three_third_cut_scene_7);
                            textCounter++;
                            textChapterThreeCutScene.setClickable(true);
                            isNext = false;
                        }

                        public void onTick(long millisUntilFinished) {

                        }
                    }.start();
                    break;
                case 8:
                    textChapterThreeCutScene.startAnimation(animationOut);
                    isNext = true;
                    new CountDownTimer(1000, 1000) {

                        public void onFinish() {
                            textChapterThreeCutScene.startAnimation(animationIn);
                            textChapterThreeCutScene.setText(R.string.chapter_three_third_cut_scene_8);
                            textCounter++;
                            textChapterThreeCutScene.setClickable(true);
                            isNext = false;
                        }

                        public void onTick(long millisUntilFinished) {

                        }
                    }.start();
                    break;
                case 9:
                    textChapterThreeCutScene.startAnimation(animationOut);
                    isNext = true;
                    new CountDownTimer(1000, 1000) {

                        public void onFinish() {
                            textChapterThreeCutScene.startAnimation(animationIn);
                            textChapterThreeCutScene.setText(R.string.chapter_three_third_cut_scene_9);
                            textCounter++;
                            textChapterThreeCutScene.setClickable(true);
                            isNext = false;
                        }

                        public void onTick(long millisUntilFinished) {

                        }
                    }.start();
                    break;
                case 10:
                    textChapterThreeCutScene.startAnimation(animationOut);
                    isNext = true;
                    new CountDownTimer(1000, 1000) {

                        public void onFinish() {
                            textChapterThreeCutScene.startAnimation(animationIn);
                            textChapterThreeCutScene.setText(R.string.chapter_three_third_cut_scene_10);
                            textCounter++;
                            textChapterThreeCutScene.setClickable(true);
                            isNext = false;
                        }

                        public void onTick(long millisUntilFinished) {

                        }
                    }.start();
                    break;
                case 11:
                    textChapterThreeCutScene.startAnimation(animationOut);
                    isNext = true;
                    new CountDownTimer(1000, 1000) {

                        public void onFinish() {
                            textChapterThreeCutScene.startAnimation(animationIn);
                            textChapterThreeCutScene.setText(R.string.chapter_three_third_cut_scene_11);
                            textCounter++;
                            textChapterThreeCutScene.setClickable(true);
                            isNext = false;
                        }

                        public void onTick(long millisUntilFinished) {

                        }
                    }.start();
                    break;
                case 12:
                    textChapterThreeCutScene.startAnimation(animationOut);
                    isNext = true;
                    new CountDownTimer(1000, 1000) {

                        public void onFinish() {
                            textChapterThreeCutScene.startAnimation(animationIn);
                            textChapterThreeCutScene.setText(R.string.chapter_three_third_cut_scene_12);
                            textCounter++;
                            textChapterThreeCutScene.setClickable(true);
                            isNext = false;
                        }

                        public void onTick(long millisUntilFinished) {

                        }
                    }.start();
                    break;
                case 13:
                    // The exit uses an ObjectAnimator on the alpha property instead of the XML out
                    // animation, so the view stays at alpha 0 after the 800 ms fade.
                    ObjectAnimator.ofFloat(textChapterThreeCutScene, View.ALPHA, 1f, 0).setDuration(800).start();
                    // isNext is set and is not cleared afterwards, so no tap after the thirteenth
                    // one does anything.
                    isNext = true;
                    // The 2000 ms wait is longer than the 800 ms fade, so the text is fully gone
                    // before the scene changes.
                    new CountDownTimer(2000, 2000) {

                        public void onFinish() {
                            getNextScene(ChapterThreeFinal.class);
                            // finish follows getNextScene, so this cut scene is closed and does
                            // not stay on the back stack.
                            finish();
                        }

                        public void onTick(long millisUntilFinished) {

                        }
                    }.start();
                    break;
            }
        }
    }

}
