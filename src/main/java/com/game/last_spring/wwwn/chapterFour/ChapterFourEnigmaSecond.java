/*
 * Runs a timing puzzle in a chapter-four cave scene. A stroke image spins in 3-degree steps, and
 * the player must press a button while the stroke lies inside a 45-degree target sector bounded by
 * from and to. Three hits in a row clear a level, and a miss resets the count. Level 0 keeps the
 * sector still, level 1 moves it to a random place after each press, and later levels turn it
 * steadily with a second timer that also rotates the background image. onStartEnigmaSecond must
 * run before presses count; clearing level 3, or paying fortune through onEnigmaLuck, hides the
 * puzzle and shows the chapter's choice buttons.
 */
package com.game.last_spring.wwwn.chapterFour;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFour;
import com.oblarel.gameprealpha.OstAmbient;

/**
 * Builds on GameActivityFour, whose inherited views, flags such as isAlone and isMusic, and
 * helpers such as visibleView and goneView this screen uses.
 */
public class ChapterFourEnigmaSecond extends GameActivityFour {

    private FrameLayout frameInstruction;
    /**
     * True while the instructions panel is closed: onTraining opens the panel when this is true
     * and closes it when it is false, flipping the flag each time.
     */
    private boolean isInstruction;
    private LottieAnimationView lottieInstructions;
    private ImageView imageFourInstructions;
    private RelativeLayout relativeInstructions, relativeMain;
    private TextView textInstructions;

    /**
     * Gates the touch listener: onStartEnigmaSecond sets it and clearing a level clears it, so
     * presses between levels score nothing.
     */
    private boolean isGame;
    private Button startEnigmaSecond;
    private ImageButton startEnigmaSecondDegree;
    private ImageView caveEnigmaStroke, caveEnigmaBackground;
    private CountDownTimer timer, timerBackground;
    /**
     * from and to bound the target sector in degrees and stay 45 apart, because every change adds
     * the same amount to both. backgroundCounter and change hold the background image's last
     * rotation, which the next animation starts from.
     */
    private float backgroundCounter, from, to, strokeAngle;
    private ProgressBar progressBarCaveEnigma;
    /**
     * counter is the run of consecutive hits: three clear a level and any miss zeroes it. level
     * starts at the int default 0 and rises by one each time a level is cleared.
     */
    private int change, counter, level;
    private ImageView imageEnigmaLuck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getOverrideFonts();
        setContentView(R.layout.activity_chapter_four_enigma_second);
        getSave(42.0f);

        // Stops the current soundtrack, then starts the ambient track service only when music is
        // on, recording that in isOstAmbient.
        finishOst();
        if (isMusic) {
            isOstAmbient = true;
            startService(new Intent(ChapterFourEnigmaSecond.this, OstAmbient.class));
        }

        getInterfaceChapterFour();
        getButtonsInterface();

        if (isAd) {
            initializeAd();
        }

        // The panel starts closed, so the first onTraining call opens it.
        isInstruction = true;
        frameInstruction = findViewById(R.id.frameInstructionID);
        lottieInstructions = findViewById(R.id.lottieInstructionsID);
        relativeInstructions = findViewById(R.id.relativeInstructionsID);
        relativeMain = findViewById(R.id.relativeMainID);
        textInstructions = findViewById(R.id.textInstructionsID);
        sText(textInstructions);
        imageFourInstructions = findViewById(R.id.imageFourInstructionsID);
        imageEnigmaLuck = findViewById(R.id.imageEnigmaLuckID);

        strokeAngle = 0;
        if (isAlone) {
            textChapterFour.setText(R.string.chapter_four_cave_second_enigma_text_alone);
        } else {
            textChapterFour.setText(R.string.chapter_four_cave_second_enigma_text_no_alone);
        }
        backgroundCounter = 0;
        // The first target sector spans 0 to 45 degrees and stays put for all of level 0.
        from = 0;
        to = 45;
        change = 0;
        counter = 0;
        startEnigmaSecond = findViewById(R.id.startEnigmaSecondID);
        progressBarCaveEnigma = findViewById(R.id.progressBarCaveEnigmaID);
        progressBarCaveEnigma.setProgress(0);
        startEnigmaSecondDegree = findViewById(R.id.startEnigmaSecondDegreeID);
        caveEnigmaStroke = findViewById(R.id.caveEnigmaStrokeID);
        caveEnigmaBackground = findViewById(R.id.caveEnigmaBackgroundID);

        getBlackDesign(textChapterFour, buttonChapterFourFirst, buttonChapterFourSecond, buttonChapterFourThird,
                buttonChapterFourFour, buttonChapterFourFive, buttonChapterFourSix, buttonChapterFourSept,
                buttonChapterFourEight);

        // Shows the instructions prompt and the skip-for-fortune image from the start.
        visibleView(frameInstruction, imageEnigmaLuck);

        // Turns the stroke 3 degrees per tick for up to 100 seconds after each start. strokeAngle
        // stays between 0 and 360 and is the value the hit test compares with from and to.
        timer = new CountDownTimer(100000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

                // This exact float comparison works only because the 3-degree step divides 360 and
                // stays integral. A step that does not divide 360 would never reset strokeAngle.
                if (strokeAngle == 360) {
                    strokeAngle = 0;
                }

                // A 1 ms animation on each tick keeps the drawn angle matching strokeAngle, the
                // value the hit test reads.
                ObjectAnimator.ofFloat(
                        caveEnigmaStroke,
                                View.ROTATION, strokeAngle, strokeAngle + 3).setDuration(1).start();

                strokeAngle += 3;

            }

            @Override
            public void onFinish() { }

        };

        // Used only from level 2 on. Each tick moves the sector back one degree, and once to drops
        // below 0 it wraps to 315..360, so from can reach -45 just before the wrap.
        timerBackground = new CountDownTimer(100000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

                if (backgroundCounter == -360) {
                    backgroundCounter = 0;
                }

                from -= 1;
                to -= 1;

                if (to < 0) {
                    from = 315;
                    to = 360;
                }

                ObjectAnimator.ofFloat(
                        caveEnigmaBackground,
                        View.ROTATION,
                        backgroundCounter, backgroundCounter - 1).setDuration(1).start();

                backgroundCounter -= 1;

                // Keeps the image's rotation equal to from after each tick, so the next one-degree
                // animation starts where the sector now begins.
                backgroundCounter = (int)from;

            }

            @Override
            public void onFinish() { }

        };

        startEnigmaSecondDegree.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // The press animation shrinks the button to 0.8, and the timer restores it after
                // 200 ms. It runs for every touch event delivered while isGame is set, not only
                // for the press itself.
                if (isGame) {

                    ObjectAnimator.ofFloat(
                            startEnigmaSecondDegree,
                            View.SCALE_X, 0.8f).setDuration(200).start();
                    ObjectAnimator.ofFloat(
                            startEnigmaSecondDegree,
                            View.SCALE_Y, 0.8f).setDuration(200).start();

                    new CountDownTimer(200, 200) {
                        @Override
                        public void onTick(long millisUntilFinished) { }

                        @Override
                        public void onFinish() {

                            ObjectAnimator.ofFloat(
                                    startEnigmaSecondDegree,
                                    View.SCALE_X, 1).setDuration(200).start();
                            ObjectAnimator.ofFloat(
                                    startEnigmaSecondDegree,
                                    View.SCALE_Y, 1).setDuration(200).start();

                        }
                    }.start();

                    // Only the initial press scores; the other events of the same gesture are
                    // ignored here.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                        // A press counts only while the rotating stroke is inside the target sector.
                        // The sector may reach below 0 (levels 2 and 3) or past 360 (level 1), so
                        // the stroke is also tested one turn down and one turn up.
                        if (strokeAngle > from && strokeAngle < to
                                || strokeAngle - 360 > from && strokeAngle - 360 < to
                                || strokeAngle + 360 > from && strokeAngle + 360 < to) {

                            // For example, at level 2 with from -20 and to 25, a stroke at 350
                            // fails the first test, but 350 - 360 = -10 lies inside, so the press
                            // counts.
                            counter++;

                            // In level 1 every hit moves the sector by a random 0 to 359 degrees
                            // and turns the background by the same x, so the drawn target follows
                            // from.
                            if (level == 1) {

                                int x = (int)(0 + (Math.random() * 360));

                                from = from + x;
                                to = to + x;

                                // from enters this step at no more than 360, so one subtraction
                                // brings it back to 359 or less.
                                if (from > 360) {
                                    from = from - 360;
                                    to = to - 360;
                                }

                                ObjectAnimator.ofFloat(
                                        caveEnigmaBackground,
                                        View.ROTATION,
                                        change, change + x).start();

                                change = (int)from;

                            }

                            // Clearing a level stops the stroke and shows the start button again,
                            // so the player starts each level by hand. From level 2 on, clearing
                            // also stops the moving sector.
                            if (counter >= 3) {

                                startEnigmaSecond.setVisibility(View.VISIBLE);
                                isGame = false;

                                timer.cancel();

                                if (level > 1) {
                                    timerBackground.cancel();
                                }

                                // Clearing level 3 ends the puzzle: the board is hidden and the
                                // chapter's story choices are shown.
                                if (level == 3) {

                                    timerBackground.cancel();

                                    relativeMain.setVisibility(View.GONE);
                                    visibleView(scrollChapterFour, radioGroupChapterFour);

                                }


                                counter = 0;
                                level++;

                                // Entering level 1 moves the sector away from its level-0 place by
                                // 45 to 404 degrees. For example, from 0 with x = 400 gives from
                                // 400 and to 445, which wrap to 40 and 85.
                                if (level == 1) {

                                    int x = (int)(45 + (Math.random() * 360));

                                    from = from + x;
                                    to = to + x;

                                    if (from > 360) {
                                        from = from - 360;
                                        to = to - 360;
                                    }

                                    ObjectAnimator.ofFloat(
                                            caveEnigmaBackground,
                                            View.ROTATION,
                                            change, change + x).start();

                                    change = (int)from;

                                }
                            }

                            // This runs after the clear branch has zeroed counter, so the bar
                            // drops back to 0 when a level is cleared.
                            progressBarCaveEnigma.setProgress(counter);

                        } else {

                            // A miss in level 1 also moves the sector, here by 45 to 404 degrees,
                            // and turns the background to match.
                            if (level == 1) {

                                int x = (int)(45 + (Math.random() * 360));

                                from = from + x;
                                to = to + x;

                                // A jump of up to 404 can take from past 720, so one subtraction
                                // may not be enough.
                                while (from > 360) {
                                    from = from - 360;
                                    to = to - 360;
                                }

                                ObjectAnimator.ofFloat(
                                        caveEnigmaBackground,
                                        View.ROTATION,
                                        change, change + x).start();

                                change = (int)from;

                            }

                            // A miss at any level zeroes the run, so the three hits must come in a
                            // row.
                            counter = 0;

                            progressBarCaveEnigma.setProgress(counter);

                        }
                    }
                }
                // Returning false leaves the event to the button's own touch handling.
                return false;
            }
        });

    }

    /**
     * Starts a level: hides the start button, enables scoring and sets the stroke spinning, and
     * from level 2 on also starts the moving sector.
     */
    public void onStartEnigmaSecond(View view) {

        startEnigmaSecond.setVisibility(View.GONE);
        isGame = true;

        timer.start();

        if (level > 1) {
            timerBackground.start();
        }

    }

    /**
     * Toggles the instructions panel with 800 ms scale animations that either shrink the game
     * board and grow the panel or do the reverse. The pressed view stays unclickable until the
     * animation ends, so a second press cannot start the opposite animation midway.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void onTraining(final View view) {

        if (isInstruction) {

            view.setClickable(false);
            frameInstruction.setClickable(false);
            lottieInstructions.cancelAnimation();

            relativeInstructions.setVisibility(View.VISIBLE);

            goneView(frameInstruction);

            ObjectAnimator.ofFloat(
                    relativeMain,
                    View.SCALE_X, 0).setDuration(800).start();
            ObjectAnimator.ofFloat(
                    relativeMain,
                    View.SCALE_Y, 0).setDuration(800).start();

            ObjectAnimator.ofFloat(
                    relativeInstructions,
                    View.SCALE_X, 0, 1).setDuration(800).start();
            ObjectAnimator.ofFloat(
                    relativeInstructions,
                    View.SCALE_Y, 0, 1).setDuration(800).start();

            new CountDownTimer(800, 800) {
                @Override
                public void onTick(long millisUntilFinished) { }

                @Override
                public void onFinish() {

                    view.setClickable(true);

                }
            }.start();

            isInstruction = false;

        } else {

            view.setClickable(false);

            ObjectAnimator.ofFloat(
                    relativeMain,
                    View.SCALE_X, 1).setDuration(800).start();
            ObjectAnimator.ofFloat(
                    relativeMain,
                    View.SCALE_Y, 1).setDuration(800).start();

            ObjectAnimator.ofFloat(
                    relativeInstructions,
                    View.SCALE_X, 0).setDuration(800).start();
            ObjectAnimator.ofFloat(
                    relativeInstructions,
                    View.SCALE_Y, 0).setDuration(800).start();

            new CountDownTimer(800, 800) {
                @Override
                public void onTick(long millisUntilFinished) { }

                @Override
                public void onFinish() {

                    view.setClickable(true);
                    // The panel is set GONE only after it has shrunk, so the closing animation
                    // stays visible.
                    relativeInstructions.setVisibility(View.GONE);

                }
            }.start();

            isInstruction = true;
        }

    }

    /**
     * Needs two presses: the first marks this button through getChoiceButton and sets isFirst, and
     * the next opens the eclipse scene that matches the inherited isAlone and isDian flags.
     */
    public void onChapterFourFirst(View view) {

        if (isFirst) {
            if (isAlone) {
                getNextScene(ChapterFourEclipseAlone.class);
            } else {
                if (isDian) {
                    getNextScene(ChapterFourEclipseDian.class);
                } else {
                    getNextScene(ChapterFourEclipseKir.class);
                }
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourFirst);
            isFirst = true;
        }

    }

    /**
     * Also takes two presses: the first sets isSecond and shows a message. The next skips the
     * puzzle for 35 fortune, hiding the board and the luck prompt and showing the story choices,
     * as clearing level 3 does.
     */
    public void onEnigmaLuck(View view) {

        if(isSecond) {

            goneView(imageEnigmaLuck, frameInstruction);
            showLuckImage(true);
            fortune -= 35;

            timerBackground.cancel();

            relativeMain.setVisibility(View.GONE);
            visibleView(scrollChapterFour, radioGroupChapterFour);

        } else {

            isSecond = true;
            showMessageChapterThree(R.string.chapter_four_instructions_enigma_second_text_2);
        }


    }
}
