/*
 * Plays the opening of chapter three and runs its first branching conversation. Timers chain the
 * intro: the location text fades out, then two sky animations play, then the choice interface and
 * instruction frame appear. The dialogue text comes from one of two string sets, picked by the
 * saved wound value. Flags isStart and isNext route presses of buttons one and two through three
 * stages: first answer, then a work or exploring branch, then leaving the scene. Buttons three to
 * six give a follow-up line and hand control back to buttons one and two. onTraining opens or
 * closes an instruction overlay.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.oblarel.gameprealpha.OstHome;

public class ChapterThreeStart extends GameActivityThree {

    /**
     * Save keys: the wound value picks the text set and the Alin value seeds this chapter's Alin
     * respect.
     */
    private String APP_SAVE_WOUND = "Wound";
    private String APP_SAVE_CHAPTER_TWO_RESPECT_ALIN = "Alin respect";
    private ImageView imageChapterThreeStart, imageChapterThreeStartFirst, imageChapterThreeStartSecond;
    private TextView textChapterThreeStartLocation;
    /**
     * Filled once in onCreate from the normal or the wound string set; the handlers only pass them
     * to nextText.
     */
    private String hand, noHand, exploring, exploringHelp, exploringCooperation, work, workHelp, workCooperation;
    /**
     * isStart stays true until the first answer. isNext is true from then until a follow-up button
     * is confirmed. isAnimation is cleared when the location text starts fading.
     */
    private boolean isStart, isNext, isAnimation;
    private FrameLayout frameChapterThreeStart;
    private FrameLayout frameInstruction;
    /**
     * True means the next onTraining call opens the overlay; false means it closes it.
     */
    private boolean isInstruction;
    private LottieAnimationView lottieInstructions, lottieThreeStartFirstInstructions, lottieThreeStartSecondInstructions;
    private RelativeLayout relativeInstructions, relativeMain;
    private TextView textInstructions, textThreeStartFirstInstructions, textThreeStartSecondInstructions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_start);

        // The music service is started, and isOstHome set, only when isMusic is on.
        if (isMusic) {
            isOstHome = true;
            startService(new Intent(this, OstHome.class));
        }

        getSave(32.1f);

        isAnimation = true;
        isInstruction = true;

        loadAd();

        frameInstruction = findViewById(R.id.frameInstructionID);
        lottieInstructions = findViewById(R.id.lottieInstructionsID);
        relativeInstructions = findViewById(R.id.relativeInstructionsID);
        relativeMain = findViewById(R.id.relativeMainID);
        lottieThreeStartFirstInstructions = findViewById(R.id.lottieThreeStartFirstInstructionsID);
        lottieThreeStartSecondInstructions = findViewById(R.id.lottieThreeStartSecondInstructionsID);
        textInstructions = findViewById(R.id.textInstructionsID);
        sText(textInstructions);
        textThreeStartFirstInstructions = findViewById(R.id.textThreeStartFirstInstructionsID);
        sText(textThreeStartFirstInstructions);
        textThreeStartSecondInstructions = findViewById(R.id.textThreeStartSecondInstructionsID);
        sText(textThreeStartSecondInstructions);
        
        getButtonsInterface();

        imageChapterThreeStartFirst = findViewById(R.id.imageChapterThreeStartFirstID);
        imageChapterThreeStartSecond = findViewById(R.id.imageChapterThreeStartSecondID);

        frameChapterThreeStart = findViewById(R.id.frameChapterThreeStartID);
        imageChapterThreeStart = findViewById(R.id.imageChapterThreeStartID);

        // A missing key reads as 0, so a save with no wound value uses the normal texts. Any value
        // of 1 or more picks the wound variants and also replaces the intro text in
        // textChapterThree.
        if(save.getInt(APP_SAVE_WOUND, 0) < 1) {
            hand = getString(R.string.chapter_three_start_text_start_hand);
            noHand = getString(R.string.chapter_three_start_text_start_no_hand);
            exploring = getString(R.string.chapter_three_start_text_start_exploring);
            exploringHelp = getString(R.string.chapter_three_start_text_start_exploring_help);
            exploringCooperation = getString(R.string.chapter_three_start_text_start_exploring_cooperation);
            work = getString(R.string.chapter_three_start_text_start_work);
            workHelp = getString(R.string.chapter_three_start_text_start_work_help);
            workCooperation = getString(R.string.chapter_three_start_text_start_work_cooperation);
        } else {
            textChapterThree.setText(R.string.chapter_three_start_text_start_wound);
            hand = getString(R.string.chapter_three_start_text_start_hand_wound);
            noHand = getString(R.string.chapter_three_start_text_start_no_hand_wound);
            exploring = getString(R.string.chapter_three_start_text_start_exploring_wound);
            exploringHelp = getString(R.string.chapter_three_start_text_start_exploring_help_wound);
            exploringCooperation = getString(R.string.chapter_three_start_text_start_exploring_cooperation_wound);
            work = getString(R.string.chapter_three_start_text_start_work_wound);
            workHelp = getString(R.string.chapter_three_start_text_start_work_help_wound);
            workCooperation = getString(R.string.chapter_three_start_text_start_work_cooperation_wound);
        }

        // Set before the interface appears, so the first confirmed press of button one or two
        // takes the first-answer branch.
        isStart = true;

        // Kir and Dian start at 50 on every entry. Alin carries over from the save and defaults to
        // 35 when the key is absent.
        respectKirChapterThree = 50;
        respectDianChapterThree = 50;
        respectAlinChapterThree = save.getInt(APP_SAVE_CHAPTER_TWO_RESPECT_ALIN, 35);

        textChapterThreeStartLocation = findViewById(R.id.textChapterThreeStartLocationID);

        // Timeline: the fade starts at 2 s and lasts 2 s. The sky starts 2.5 s after the fade
        // starts, at 4.5 s. The interface shows 10 s after that, at 14.5 s.
        new CountDownTimer(2000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isAnimation) {

                }
            }

            @Override
            public void onFinish() {
                ObjectAnimator.ofFloat(textChapterThreeStartLocation, ImageView.ALPHA, 1, 0).setDuration(2000).start();

                isAnimation = false;

                // Counted from the start of the fade, so the sky begins 0.5 s after the text is
                // fully transparent.
                new CountDownTimer(2500,2500) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        getAnimationSky();
                    }
                }.start();
            }
        }.start();
    }

    private void getAnimationSky() {
        imageChapterThreeStartFirst.startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_three_start_background_first_animation));
        imageChapterThreeStartSecond.startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_three_start_background_second_animation));

        // The choice controls and instruction frame stay hidden for the full 10 s of sky
        // animation.
        new CountDownTimer(10000, 10000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                getInterfaceChapterThree();
                visibleView(scrollChapterThree, radioGroupChapterThree, imageChapterThreeStart, frameInstruction);
            }
        }.start();

        // Runs as soon as getAnimationSky is called, without waiting for the 10-second timer.
        getBlackDesign(buttonChapterThreeFirst, buttonChapterThreeSecond, buttonChapterThreeThird, buttonChapterThreeFour, buttonChapterThreeFive, buttonChapterThreeSix, textChapterThree);
    }

    /**
     * A press acts only if isFirst is already set. Otherwise it passes the button to
     * getChoiceButton and sets the flag, so an action takes two presses.
     */
    public void onChapterThreeFirst(View view) {
        if (isFirst) {
            if (isStart) {
                frameChapterThreeStart.setVisibility(View.GONE);
                // Example with the default 35: hand raises Alin to 40, work lowers it to 35, and
                // leaving with button one raises it back to 40.
                respectAlinChapterThree += 5;
                getImageRespect(alin, true);
                nextText(hand);
                nextTextFirst(R.string.chapter_three_start_button_start_work);
                nextTextSecond(R.string.chapter_three_start_button_start_exploring);
                isNext = true;
                isStart = false;
            } else if(isNext){
                respectAlinChapterThree -= 5;
                getImageRespect(alin, false);
                nextText(work);
                // Buttons one and two are hidden and relabelled as exit choices. When a follow-up
                // handler shows them again, isNext is false, so the next confirm takes the leaving
                // branch.
                goneButton(1);
                goneButton(2);
                visibleButton(3);
                visibleButton(4);
                nextTextFirst(R.string.chapter_three_start_button_start_exit_bye);
                nextTextSecond(R.string.chapter_three_start_button_start_exit);
            } else {
                // Leaving with button one adds 5 to Alin before the save. Leaving with button two
                // saves with no change.
                respectAlinChapterThree += 5;
                getSave(31.6f);
                goneView(scrollChapterThree, radioGroupChapterThree);
                // Saves, hides the choice controls and moves on to ChapterThreeKitchenStart
                // through getAd.
                getAd(ChapterThreeKitchenStart.class);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeFirst);
            isFirst = true;
        }
    }

    /**
     * Mirrors onChapterThreeFirst with the opposite signs: no hand costs 5, exploring gains 5 and
     * shows buttons five and six.
     */
    public void onChapterThreeSecond(View view) {
        if (isSecond) {
            if (isStart) {
                frameChapterThreeStart.setVisibility(View.GONE);
                respectAlinChapterThree -= 5;
                getImageRespect(alin, false);
                nextText(noHand);
                nextTextFirst(R.string.chapter_three_start_button_start_work);
                nextTextSecond(R.string.chapter_three_start_button_start_exploring);
                isNext = true;
                isStart = false;
            } else if (isNext) {
                respectAlinChapterThree += 5;
                getImageRespect(alin, true);
                nextText(exploring);
                goneButton(1);
                goneButton(2);
                visibleButton(5);
                visibleButton(6);
                nextTextFirst(R.string.chapter_three_start_button_start_exit_bye);
                nextTextSecond(R.string.chapter_three_start_button_start_exit);
            } else {
                getSave(31.6f);
                goneView(scrollChapterThree, radioGroupChapterThree);
                getAd(ChapterThreeKitchenStart.class);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeSecond);
            isSecond = true;
        }
    }

    /**
     * The only follow-up handler that also checks isNext; confirming when it is false only calls
     * getChoiceButton.
     */
    public void onChapterThreeThird(View view) {
        if (isThird) {
            if (isNext) {
                nextText(workHelp);
                goneButton(3);
                goneButton(4);
                visibleButton(1);
                visibleButton(2);
                isNext = false;
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeThird);
            isThird = true;
        }
    }

    public void onChapterThreeFour(View view) {
        if (isFour) {
            // Shows the follow-up line, swaps buttons three and four back to one and two, and
            // clears isNext so those two now leave the scene.
            nextText(workCooperation);
            goneButton(3);
            goneButton(4);
            visibleButton(1);
            visibleButton(2);
            getChoiceButton();
            isNext = false;
        } else {
            getChoiceButton(buttonChapterThreeFour);
            isFour = true;
        }
    }

    public void onChapterThreeFive(View view) {
        if (isFive) {
            // Same as the work follow-ups, but for the exploring pair, buttons five and six.
            nextText(exploringHelp);
            goneButton(5);
            goneButton(6);
            visibleButton(1);
            visibleButton(2);
            getChoiceButton();
            isNext = false;
        } else {
            getChoiceButton(buttonChapterThreeFive);
            isFive = true;
        }
    }

    public void onChapterThreeSix(View view) {
        if (isSix) {
            nextText(exploringCooperation);
            goneButton(5);
            goneButton(6);
            visibleButton(1);
            visibleButton(2);
            getChoiceButton();
            isNext = false;
        } else {
            getChoiceButton(buttonChapterThreeSix);
            isSix = true;
        }
    }

    public void onTraining(View view) {
         if (isInstruction) {

            // The frame is made non-clickable and hidden when the overlay opens; the closing
            // branch does not restore it.
            frameInstruction.setClickable(false);
            lottieInstructions.cancelAnimation();

            relativeInstructions.setVisibility(View.VISIBLE);
            goneView(frameInstruction);

            // Over 800 ms the main layout shrinks to nothing while the overlay grows from 0 to
            // full size.
            ObjectAnimator.ofFloat(relativeMain, ImageView.SCALE_X, 0).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeMain, ImageView.SCALE_Y, 0).setDuration(800).start();

            ObjectAnimator.ofFloat(relativeInstructions, ImageView.SCALE_X, 0, 1).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, ImageView.SCALE_Y, 0, 1).setDuration(800).start();

             // The 1000 ms delay lets the 800 ms scale-in finish before both instruction
             // animations start at double speed.
             new CountDownTimer(1000, 1000) {
                 @Override
                 public void onTick(long millisUntilFinished) {

                 }

                 @Override
                 public void onFinish() {
                     visibleView(lottieThreeStartFirstInstructions, lottieThreeStartSecondInstructions);
                     lottieThreeStartFirstInstructions.setSpeed(2);
                     lottieThreeStartFirstInstructions.playAnimation();

                     lottieThreeStartSecondInstructions.setSpeed(2);
                     lottieThreeStartSecondInstructions.playAnimation();
                 }
             }.start();

            isInstruction = false;
        } else {
            // Animators with one value start from the current scale, so a close during an
            // unfinished open reverses from wherever the views are.
            ObjectAnimator.ofFloat(relativeMain, ImageView.SCALE_X, 1).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeMain, ImageView.SCALE_Y, 1).setDuration(800).start();

            ObjectAnimator.ofFloat(relativeInstructions, ImageView.SCALE_X, 0).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, ImageView.SCALE_Y, 0).setDuration(800).start();

            // Matches the 800 ms shrink, so the animations are stopped and the views hidden only
            // once the overlay has scaled to zero.
            new CountDownTimer(800, 800) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    lottieThreeStartFirstInstructions.cancelAnimation();
                    lottieThreeStartFirstInstructions.setVisibility(View.GONE);
                    lottieThreeStartSecondInstructions.cancelAnimation();
                    lottieThreeStartSecondInstructions.setVisibility(View.GONE);
                    relativeInstructions.setVisibility(View.GONE);
                }
            }.start();

            isInstruction = true;
        }
    }
}
