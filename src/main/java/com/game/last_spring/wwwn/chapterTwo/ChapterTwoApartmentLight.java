/*
 * Runs one story scene in which the player advances through a sleep step, a photo step and a final
 * text, then leaves for ChapterTwoPorch. Each of the four choice buttons takes two taps: the first
 * marks it through getChoiceButton(button) and sets its flag, and the second performs the step.
 * The flags isSleep, isPhoto and isFinish track the current step and go into the saved-state
 * bundle along with the inherited state. onTraining toggles an instruction panel by scaling it and
 * the main layout in opposite directions over 800 ms.
 */
package com.game.last_spring.wwwn.chapterTwo;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityTwo;
import com.oblarel.gameprealpha.OstSnowy;

import java.util.ArrayList;
import java.util.Arrays;

public class ChapterTwoApartmentLight extends GameActivityTwo {
    /**
     * Preference key for a respect flag, which is written as false each time the screen is
     * created.
     */
    public String APP_SAVE_CHAPTER_TWO_RESPECT = "Respect Alin";

    private FrameLayout frameInstruction;
    private LottieAnimationView lottieInstructions;
    private RelativeLayout relativeInstructions, relativeMain;
    private TextView textInstructions;
    private LottieAnimationView lottieTwoStartInstructions;
    private ImageView imageTwoApartment;

    /**
     * At most one of isSleep and isPhoto is true at a time: sleep starts true, the first confirmed
     * choice swaps to photo, and the next confirmed choice clears both.
     */
    private boolean isInstruction, isSleep;
    private boolean isHelp, isPhoto;

    private boolean isFinish;

    /**
     * Writes this scene's flags under keys that match their field names, then the inherited state
     * via saveState, before calling the framework.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("isInstruction", isInstruction);
        outState.putBoolean("isSleep", isSleep);
        outState.putBoolean("isPhoto", isPhoto);
        outState.putBoolean("isHelp", isHelp);
        outState.putBoolean("isFinish", isFinish);
        saveState(outState);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_two_apartment_light);
        frameInstruction = findViewById(R.id.frameInstructionID);
        lottieInstructions = findViewById(R.id.lottieInstructionsID);
        relativeInstructions = findViewById(R.id.relativeInstructionsID);
        relativeMain = findViewById(R.id.relativeMainID);
        lottieTwoStartInstructions = findViewById(R.id.lottieTwoStartInstructionsID);
        imageTwoApartment = findViewById(R.id.imageTwoApartmentID);
        textInstructions = findViewById(R.id.textInstructionsID);
        sText(textInstructions);

        // The respect flag is reset before the rest of setup, so every entry to this scene starts
        // from false.
        editor.putBoolean(APP_SAVE_CHAPTER_TWO_RESPECT, false).apply();
        loadAd();
        // The background music service starts only when music is enabled, and isOstSnowy is set to
        // record that it is running.
        if (isMusic) {
            isOstSnowy = true;
            startService(new Intent(ChapterTwoApartmentLight.this, OstSnowy.class));
        }
        // Records a progress value of 7.111 on entry; leaving the scene through onChapterTwoFour
        // records 8.
        getSave(7.111f);

        isSleep = true;

        getButtons();
        // date starts at 420 here and becomes 425 once the final text is reached in
        // onChapterTwoThird.
        date = 420;
        respectAlin = 0;
        getWhiteDesign(textChapterTwo, buttonChapterTwoFirst, buttonChapterTwoSecond, buttonChapterTwoThird, buttonChapterTwoFour);

        ArrayList<View> listViews = new ArrayList<>(Arrays.asList(scrollChapterTwo, radioGroupChapterTwo, frameInstruction));
        startAnimationChapterTwo(listViews);

        getInterfaceChapterTwo();

        // Starting true means the first onTraining call opens the instruction panel.
        isInstruction = true;
        fortune = 20;
    }

    /**
     * On the first tap isFirst is false, so the button is only marked and isFirst is set. The
     * second tap runs the current step. From sleep it shows the first sleep text and relabels
     * buttons one and two for the photo step. From photo it hides buttons one and two and reveals
     * button three.
     */
    public void onChapterTwoFirst(View view) {
        if (isFirst) {
            refreshScroll(scrollChapterTwo);
            if (isSleep) {
                nextText(R.string.chapter_two_apartment_text_sleep_first);
                nextTextButton(buttonChapterTwoFirst, R.string.chapter_two_apartment_button_photo_first);
                nextTextButton(buttonChapterTwoSecond, R.string.chapter_two_apartment_button_photo_second);
                isSleep = false;
                isPhoto = true;
            } else if (isPhoto) {
                nextText(R.string.chapter_two_apartment_text_photo_first);
                goneButton(buttonChapterTwoFirst);
                goneButton(buttonChapterTwoSecond);
                visibleButton(buttonChapterTwoThird);
                isPhoto = false;
            }

            // Clearing isFirst makes the next use of this button need a fresh marking tap.
            isFirst = false;
            getChoiceButton();
            buttonChapterTwoFirst.setBackgroundColor(Color.parseColor(colorButton));
        } else {
            getChoiceButton(buttonChapterTwoFirst);
            isFirst = true;
        }
    }

    /**
     * Mirrors onChapterTwoFirst with the second texts; either button moves the scene through the
     * same sleep and photo steps.
     */
    public void onChapterTwoSecond(View view) {
        if (isSecond) {
            refreshScroll(scrollChapterTwo);
            if (isSleep) {
                nextText(R.string.chapter_two_apartment_text_sleep_second);
                nextTextButton(buttonChapterTwoFirst, R.string.chapter_two_apartment_button_photo_first);
                nextTextButton(buttonChapterTwoSecond, R.string.chapter_two_apartment_button_photo_second);
                isSleep = false;
                isPhoto = true;
            } else if (isPhoto) {
                nextText(R.string.chapter_two_apartment_text_photo_second);
                goneButton(buttonChapterTwoFirst);
                goneButton(buttonChapterTwoSecond);
                visibleButton(buttonChapterTwoThird);
                isPhoto = false;
            }
            isSecond = false;
            getChoiceButton();
            buttonChapterTwoSecond.setBackgroundColor(Color.parseColor(colorButton));
        } else {
            getChoiceButton(buttonChapterTwoSecond);
            isSecond = true;
        }
    }

    /**
     * Confirming ends the story part of the scene. It sets isFinish, adds 5 to date (420 becomes
     * 425), hides buttons one to three and turns button four into the exit.
     */
    public void onChapterTwoThird(View view) {
        if (isThird) {
            isFinish = true;
            date += 5;
            buttonChapterTwoFirst.setVisibility(View.GONE);
            buttonChapterTwoSecond.setVisibility(View.GONE);
            buttonChapterTwoThird.setVisibility(View.GONE);
            buttonChapterTwoFour.setVisibility(View.VISIBLE);
            buttonChapterTwoFour.setText(R.string.chapter_two_apartment_button_exit);
            textChapterTwo.setText(R.string.chapter_two_apartment_text_final);
            getChoiceButton();
            buttonChapterTwoThird.setBackgroundColor(Color.parseColor(colorButton));
        } else {
            getChoiceButton(buttonChapterTwoThird);
            isThird = true;
        }
    }

    /**
     * The exit hides the scene views and the menu button, records progress 8, then opens
     * ChapterTwoPorch, through getAd when isAd is set and through getNextScene otherwise.
     */
    public void onChapterTwoFour(View view) {
        if (isFour) {
            buttonChapterTwoFour.setVisibility(View.GONE);
            goneView(scrollChapterTwo, radioGroupChapterTwo, imageButtonMenuChapterTwo);
            getSave(8f);
            try {
                if (isAd) {
                    getAd(ChapterTwoPorch.class);
                } else
                    getNextScene(ChapterTwoPorch.class);
            } catch (Exception e) {
                if (isAd) {
                    getAd(ChapterTwoPorch.class);
                } else
                    getNextScene(ChapterTwoPorch.class);
            }
            isFour = false;
            getChoiceButton();
            buttonChapterTwoFour.setBackgroundColor(Color.parseColor(colorButton));
        } else {
            getChoiceButton(buttonChapterTwoFour);
            isFour = true;
        }
    }

    /**
     * Each call flips isInstruction. Opening cancels the hint animation, makes the frame
     * unclickable and scales the panel up from 0 while the main layout shrinks to 0. Closing
     * reverses both scales.
     */
    public void onTraining(View view) {
        if (isInstruction) {
            frameInstruction.setClickable(false);
            lottieInstructions.cancelAnimation();
            relativeInstructions.setVisibility(View.VISIBLE);
            goneView(frameInstruction);
            ObjectAnimator.ofFloat(relativeMain, View.SCALE_X, 0).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeMain, View.SCALE_Y, 0).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_X, 0, 1).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_Y, 0, 1).setDuration(800).start();
            isInstruction = false;
        } else {
            ObjectAnimator.ofFloat(relativeMain, View.SCALE_X, 1).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeMain, View.SCALE_Y, 1).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_X, 0).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_Y, 0).setDuration(800).start();
            // The panel is hidden only after the 800 ms scale-down has finished, so it is not
            // removed while it is still visible on screen.
            new CountDownTimer(800, 800) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    lottieTwoStartInstructions.cancelAnimation();
                    lottieTwoStartInstructions.setVisibility(View.GONE);
                    relativeInstructions.setVisibility(View.GONE);
                }
            }.start();
            // Resetting the flag means the next call opens the panel again.
            isInstruction = true;
        }
    }
}
