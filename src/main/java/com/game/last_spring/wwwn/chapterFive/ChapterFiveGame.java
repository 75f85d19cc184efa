/*
 * Runs a two-round timed hold-and-release mini-game over a house background, then hands off to the
 * next scene. onCreate wires the views and builds two 20-second CountDownTimers that tick every 25
 * ms and are always started together: timerGame moves the player's circle and counts misses, and
 * timerGameSecond moves the two boundary circles between which the player's circle must stay. The
 * round flags, fail and progress are shared by both timers, the touch listener and the click
 * handlers. A round starts only after clearField and the reset animations leave the circles at
 * rest, and the result is written into the chapter text from a saved boolean.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstCreature;

public class ChapterFiveGame extends GameActivityFive {

    /**
     * Key for the saved boolean that selects the bed or cupboard variant of the win and loss
     * texts.
     */
    private String APP_SAVE_CHAPTER_FIVE_BED = "Bed";
    private String APP_SAVE_CHAPTER_FIVE_FOREST = "Five forest";

    private ImageView circleFirst, circleSecond, circleMain;

    private ProgressBar progressBarChapterFiveGame;

    private CountDownTimer timerGame, timerGameSecond;

    /**
     * fail counts ticks on which the player's circle is held against a boundary, and progress
     * counts elapsed ticks for the progress bar.
     */
    private int fail, progress;

    private RelativeLayout relativeMain, relativeChapterFiveGameMain;

    private RelativeLayout relativeInstructions;

    private FrameLayout frameInstruction, framePrologueStartInstructions;

    /**
     * isStage is false in the first round and true in the second, and isStageFirst latches once
     * the outer circle has finished shrinking in the second round. isStart is true while a round
     * may be launched by tapping.
     */
    private boolean isTouch, isStage, isStageFirst, isStart, isGameOver, isInstruction;

    private TextView textInstructions;

    private LinearLayout linearPrologueStartInstructions;

    private LottieAnimationView lottieInstructions, lottiePrologueStartInstructions;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_game);

        //SetSound
        if (isMusic) {
            isOstCreature = true;
            startService(new Intent(this, OstCreature.class));
        }

        getInterfaceChapterFive(false);

        getButtonsInterface();

        getDefaultStyle(R.drawable.chapter_five_house_inside_background, false);

        getBlackDesign(getDefaultDesign());

        // Starting true makes the first onTraining call open the instructions rather than close
        // them.
        isInstruction = true;
        imageBackgroundLuckTrue = findViewById(R.id.imageBackgroundLuckTrueID);
        imageBackgroundLuckFalse = findViewById(R.id.imageBackgroundLuckFalseID);

        frameInstruction = findViewById(R.id.frameInstructionID);
        framePrologueStartInstructions = findViewById(R.id.framePrologueStartInstructionsID);

        textInstructions = findViewById(R.id.textInstructionsID);
        sText(textInstructions);

        linearPrologueStartInstructions = findViewById(R.id.linearPrologueStartInstructionsID);

        lottieInstructions = findViewById(R.id.lottieInstructionsID);
        lottiePrologueStartInstructions = findViewById(R.id.lottiePrologueStartInstructionsID);

        relativeInstructions = findViewById(R.id.relativeInstructionsID);

        visibleView(lottieInstructions);

        backgroundBitmap = BitmapFactory.decodeResource(res, R.drawable.chapter_five_house_ebaka_background);
        background = findViewById(R.id.backgroundID);
        background.setImageBitmap(backgroundBitmap);

        circleFirst = findViewById(R.id.circleFirstID);
        circleSecond = findViewById(R.id.circleSecondID);
        circleMain = findViewById(R.id.circleMainID);

        relativeChapterFiveGameMain = findViewById(R.id.relativeChapterFiveGameMainID);

        progressBarChapterFiveGame = findViewById(R.id.progressBarChapterFiveGameID);

        // Sets isStart and animates the inner and player circles to their rest scales before any
        // timer exists.
        clearField();

        // 20000 ms at 25 ms per tick gives 800 ticks, which is why the progress bar stops at 800.
        timerGame = new CountDownTimer(20000, 25) {
            @Override
            public void onTick(long millisUntilFinished) {

                if (progress < 800) {
                    progressBarChapterFiveGame.setProgress(++progress);
                }

                // Holding shrinks the player's circle by 0.005 per tick toward the inner circle,
                // and releasing grows it toward the outer circle. Each tick on which it cannot
                // move because it already touches a boundary adds one miss.
                if (isTouch) {
                    if (circleMain.getScaleX() > circleSecond.getScaleX()) {
                        circleMain.setScaleX(circleMain.getScaleX() - 0.005f);
                        circleMain.setScaleY(circleMain.getScaleY() - 0.005f);
                    } else {
                        ++fail;
                    }
                } else {
                    if (circleMain.getScaleX() < circleFirst.getScaleX()) {
                        circleMain.setScaleX(circleMain.getScaleX() + 0.005f);
                        circleMain.setScaleY(circleMain.getScaleY() + 0.005f);
                    } else {
                        ++fail;
                    }
                }

                // More than 100 missed ticks, about 2.5 seconds in total, ends the game. Both
                // timers are cancelled so that neither reaches onFinish and the win path cannot
                // run.
                if (fail > 100 && !isGameOver) {
                    timerGame.cancel();
                    timerGameSecond.cancel();
                    goneView(relativeChapterFiveGameMain);
                    visibleView(radioGroupChapterFive, scrollChapterFive);
                    gameOver();
                }
            }

            @Override
            public void onFinish() {
                progressBarChapterFiveGame.setProgress(0);
                progress = 0;
                isStart = true;
                // The first completed round only switches to the second round and resets the
                // field. The second completed round shows the choices and reports a win unless the
                // game was already lost.
                if (isStage) {
                    goneView(relativeChapterFiveGameMain);
                    visibleView(radioGroupChapterFive, scrollChapterFive);
                    if (!isGameOver) {
                        gameWin();
                    }
                } else {
                    isStage = true;
                    clearField();
                }
            }
        };

        timerGameSecond = new CountDownTimer(20000, 25) {
            @Override
            public void onTick(long millisUntilFinished) {

                // In the second round the outer circle shrinks at 0.0008 per tick from 1 to 0.7,
                // about 375 ticks, then grows back toward 1. Meanwhile the inner circle grows
                // toward 0.85, which narrows the safe band faster than in the first round.
                if (isStage) {
                    if (circleFirst.getScaleX() > 0.7f && !isStageFirst) {
                        circleFirst.setScaleX(circleFirst.getScaleX() - 0.0008f);
                        circleFirst.setScaleY(circleFirst.getScaleY() - 0.0008f);
                    } else {
                        isStageFirst = true;
                        if (circleFirst.getScaleX() < 1f) {
                            circleFirst.setScaleX(circleFirst.getScaleX() + 0.0008f);
                            circleFirst.setScaleY(circleFirst.getScaleY() + 0.0008f);
                        }
                    }
                    if(circleSecond.getScaleX() < 0.85f){
                        circleSecond.setScaleX(circleSecond.getScaleX() + 0.0008f);
                        circleSecond.setScaleY(circleSecond.getScaleY() + 0.0008f);
                    }
                } else {
                    // In the first round the outer circle shrinks at 0.0004 per tick, reaching 0.7
                    // after 750 of the 800 ticks, and the inner circle grows from 0.3 to 0.55 in
                    // about 625 ticks.
                    if (circleFirst.getScaleX() > 0.7f) {
                        circleFirst.setScaleX(circleFirst.getScaleX() - 0.0004f);
                        circleFirst.setScaleY(circleFirst.getScaleY() - 0.0004f);
                    }
                    if(circleSecond.getScaleX() < 0.55f){
                        circleSecond.setScaleX(circleSecond.getScaleX() + 0.0004f);
                        circleSecond.setScaleY(circleSecond.getScaleY() + 0.0004f);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Restores the boundary circles to 1 and 0.3 over 3 seconds. onCircleScale waits
                // for these exact values before allowing the next round.
                ObjectAnimator.ofFloat(circleFirst, View.SCALE_X, 1).setDuration(3000).start();
                ObjectAnimator.ofFloat(circleFirst, View.SCALE_Y, 1).setDuration(3000).start();
                ObjectAnimator.ofFloat(circleSecond, View.SCALE_X, 0.3f).setDuration(3000).start();
                ObjectAnimator.ofFloat(circleSecond, View.SCALE_Y, 0.3f).setDuration(3000).start();
            }
        };

        relativeChapterFiveGameMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // isTouch is read by timerGame on every tick. Returning false leaves the event to
                // the view's own handling as well.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isTouch = true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    isTouch = false;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops both timers so that their ticks no longer change views after the activity is gone.
        timerGame.cancel();
        timerGameSecond.cancel();
        super.onDestroy();
    }

    /**
     * Starts a round only when one is pending and both boundary circles sit exactly at their rest
     * scales. A tap made while the reset animations are still running therefore does nothing.
     */
    public void onCircleScale(View view) {
        if (isStart && circleFirst.getScaleX() == 1 && circleSecond.getScaleX() == 0.3f) {
            timerGame.start();
            timerGameSecond.start();
            // Clearing isStart stops repeated taps from restarting the running timers.
            isStart = false;
            goneView(frameInstruction);
        }
    }

    private void clearField() {

        isStart = true;

        progress = 0;
        fail = 0;

        progressBarChapterFiveGame.setProgress(progress);

        ObjectAnimator.ofFloat(circleSecond, View.SCALE_X, 0.3f).setDuration(3000).start();
        ObjectAnimator.ofFloat(circleSecond, View.SCALE_Y, 0.3f).setDuration(3000).start();
        ObjectAnimator.ofFloat(circleMain, View.SCALE_X, 0.6f).setDuration(3000).start();
        ObjectAnimator.ofFloat(circleMain, View.SCALE_Y, 0.6f).setDuration(3000).start();
    }

    private void gameOver() {
        // Raises madness by 5 and sets isGameOver, which blocks both a second loss and a later win
        // in onFinish.
        madness += 5;
        isGameOver = true;
        if (save.getBoolean(APP_SAVE_CHAPTER_FIVE_BED, false)) {
            textChapterFive.setText(R.string.house_game_text_bed_false);
        } else {
            textChapterFive.setText(R.string.house_game_text_cupboard_false);
        }
    }

    private void gameWin() {
        if (save.getBoolean(APP_SAVE_CHAPTER_FIVE_BED, false)) {
            textChapterFive.setText(R.string.house_game_text_bed_true);
        } else {
            textChapterFive.setText(R.string.house_game_text_cupboard_true);
        }
    }

    /**
     * Works as a two-tap confirm. The first tap marks the button through getChoiceButton and sets
     * isFirst, and the second tap hides the button, saves and moves to the cut scene.
     */
    public void onChapterFiveFirst(View view) {
        if (isFirst) {
            buttonChapterFiveFirst.setVisibility(View.GONE);
            getSave(54);
            getNextScene(ChapterFiveCutSceneFirst.class);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFirst);
            isFirst = true;
        }
    }

    public void onTraining(View view) {
        // Toggles the instructions panel: odd calls open it and even calls close it, with
        // isInstruction flipped at the end of each branch.
        if (isInstruction) {
            lottieInstructions.cancelAnimation();
            relativeInstructions.setVisibility(View.VISIBLE);
            goneView(frameInstruction);
            frameInstruction.setClickable(false);
            // Shrinks the game area and progress bar to zero while the instructions panel grows
            // from zero over the same 800 ms.
            ObjectAnimator.ofFloat(relativeChapterFiveGameMain, View.SCALE_X, 0).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeChapterFiveGameMain, View.SCALE_Y, 0).setDuration(800).start();
            ObjectAnimator.ofFloat(progressBarChapterFiveGame, View.SCALE_X, 0).setDuration(800).start();
            ObjectAnimator.ofFloat(progressBarChapterFiveGame, View.SCALE_Y, 0).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_X, 0, 1).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_Y, 0, 1).setDuration(800).start();
            // Waits one second, which is longer than the 800 ms animation, before filling the
            // panel. If no round is running, it replays the start animation and makes the start
            // frame clickable again. Otherwise it shows the text layout instead.
            new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (isStart) {
                        visibleView(lottiePrologueStartInstructions);
                        frameInstruction.setClickable(true);
                        lottiePrologueStartInstructions.playAnimation();
                    } else {
                        linearPrologueStartInstructions.setVisibility(View.VISIBLE);
                        lottiePrologueStartInstructions.setVisibility(View.GONE);
                    }
                }
            }.start();
            isInstruction = false;
        } else {
            ObjectAnimator.ofFloat(relativeChapterFiveGameMain, View.SCALE_X, 1).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeChapterFiveGameMain, View.SCALE_Y, 1).setDuration(800).start();
            ObjectAnimator.ofFloat(progressBarChapterFiveGame, View.SCALE_X, 1).setDuration(800).start();
            ObjectAnimator.ofFloat(progressBarChapterFiveGame, View.SCALE_Y, 1).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_X, 0).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_Y, 0).setDuration(800).start();
            // The panel is hidden only after its 800 ms shrink has finished, so the closing
            // animation stays visible.
            new CountDownTimer(800, 800) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    lottiePrologueStartInstructions.cancelAnimation();
                    relativeInstructions.setVisibility(View.GONE);
                }
            }.start();
            isInstruction = true;
        }
    }
}
