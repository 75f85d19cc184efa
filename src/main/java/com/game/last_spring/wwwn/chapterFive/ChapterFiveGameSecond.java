/*
 * Runs a lever puzzle in which each of eight lever handlers toggles its flag and adds or removes
 * fixed amounts from a top lamp count and a bottom lamp count, then calls checkLamp to redraw the
 * lamp rows and decide the outcome. The saved lever value read in onCreate fixes the mode. At 0,
 * levers 5 to 8 and the bottom row are shown and both rows must reach their totals; at any other
 * value only the top count must reach 10. Overshooting a limit turns lamps and levers off and
 * zeroes the counts, while hitting the totals saves and moves to the next scene after 1.5 s,
 * guarded by isFinish. A skip image appears after 20 s, and onTraining swaps the puzzle for an
 * instruction panel and back.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstMystic;

import java.util.ArrayList;
import java.util.Arrays;

public class ChapterFiveGameSecond extends GameActivityFive {

    private String APP_SAVE_CHAPTER_FIVE_THIRD_DAY_GAME_SECOND = "Third day game second";
    /**
     * Saved int read in onCreate and OnLuckGameSecond. A value of 0, which is also the default
     * when nothing is stored, selects stage mode and leads to the extension scene.
     */
    private String APP_SAVE_CHAPTER_FIVE_GAME_LEVER = "Game lever";

    private FrameLayout frameInstruction, frame1, frame2, frame3, frame4, frame5, frame6, frame7, frame8,
            frame9, frame10, frame11, frame12, frame13, frame14, frame15, frame16, framePrologueStartInstructions,
            lever1, lever2, lever3, lever4, lever5, lever6, lever7, lever8;
    private LottieAnimationView lottieInstructions;
    private TextView textInstructions;
    private RelativeLayout relativeInstructions, relativeLever;

    /**
     * Each isLeverN records whether lever N is on, so its handler knows whether to add or subtract
     * its amounts. isStage is fixed in onCreate, isInstruction sets which way onTraining toggles,
     * and isGame arms the second tap of the skip button.
     */
    private boolean isInstruction, isStage, isLever1, isLever2, isLever3, isLever4, isLever5, isLever6, isLever7, isLever8, isGame;

    private LinearLayout linearPrologueStartInstructions, linearLampTop, linearLampBottom;

    private Bitmap lampPurple, lampOff, lampOrange;
    private ImageView lamp1, lamp2, lamp3, lamp4, lamp5, lamp6, lamp7, lamp8, lamp9, lamp10, lamp11, lamp12,
            lamp13, lamp14, lamp15, lamp16, imageLever1, imageLever2, imageLever3, imageLever4, imageLever5, imageLever6,
            imageLever7, imageLever8, imageLuck;

    /**
     * topLamps holds lamps 1 to 10 and bottomLamps holds lamps 11 to 16. List order decides which
     * lamps light first. lamps joins both rows for whole-board resets.
     */
    private ArrayList<ImageView> topLamps, bottomLamps, lamps;

    private ArrayList<FrameLayout> levers;

    /**
     * Running sums of the amounts of every lever now on. checkLamp compares them with the row
     * sizes, 10 and 6.
     */
    private int countTopLamp, countBottomLamp;

    private int clickID;
    /**
     * Built only when music is on in onCreate, and inLever and offLever play it under the same
     * isMusic check.
     */
    private SoundPool click;
    /**
     * Set once the totals are hit, so the save and the next scene run only once.
     */
    private boolean isFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chapter_five_game_second);

        if (isMusic) {
            isOstMystic = true;
            startService(new Intent(ChapterFiveGameSecond.this, OstMystic.class));
        }

        // Starting true makes the first onTraining call open the instruction panel.
        isInstruction = true;

        imageBackgroundLuckTrue = findViewById(R.id.imageBackgroundLuckTrueID);
        imageBackgroundLuckFalse = findViewById(R.id.imageBackgroundLuckFalseID);
        frameInstruction = findViewById(R.id.frameInstructionID);

        lottieInstructions = findViewById(R.id.lottieInstructionsID);

        textInstructions = findViewById(R.id.textInstructionsID);

        sText(textInstructions);

        relativeInstructions = findViewById(R.id.relativeInstructionsID);

        linearLampTop = findViewById(R.id.linearLampTopID);
        linearLampBottom = findViewById(R.id.linearLampBottomID);
        relativeLever = findViewById(R.id.relativeLeverID);
        imageLuck = findViewById(R.id.imageLuckID);

        getDefaultStyle(R.drawable.chapter_five_game_second_background);
        visibleView(lottieInstructions);

        if (isMusic) {
            // The pool must exist before the stage-mode lever reset below, because offLever plays
            // the click whenever isMusic is true. It allows one stream at a time.
            click = new SoundPool(1, AudioManager.STREAM_MUSIC, 0 );
            clickID = click.load(this, R.raw.click_second,1);
        }

        // Decoded once and shared by every lamp view, so checkLamp only swaps these bitmaps on
        // each redraw.
        lampPurple = BitmapFactory.decodeResource(res, R.drawable.lamp_purple);
        lampOrange = BitmapFactory.decodeResource(res, R.drawable.lamp_orange);
        lampOff = BitmapFactory.decodeResource(res, R.drawable.lamp_off);

        lamp1 = findViewById(R.id.lamp1);
        lamp2 = findViewById(R.id.lamp2);
        lamp3 = findViewById(R.id.lamp3);
        lamp4 = findViewById(R.id.lamp4);
        lamp5 = findViewById(R.id.lamp5);
        lamp6 = findViewById(R.id.lamp6);
        lamp7 = findViewById(R.id.lamp7);
        lamp8 = findViewById(R.id.lamp8);
        lamp9 = findViewById(R.id.lamp9);
        lamp10 = findViewById(R.id.lamp10);
        lamp11 = findViewById(R.id.lamp11);
        lamp12 = findViewById(R.id.lamp12);
        lamp13 = findViewById(R.id.lamp13);
        lamp14 = findViewById(R.id.lamp14);
        lamp15 = findViewById(R.id.lamp15);
        lamp16 = findViewById(R.id.lamp16);

        frame1 = findViewById(R.id.frame1);
        frame2 = findViewById(R.id.frame2);
        frame3 = findViewById(R.id.frame3);
        frame4 = findViewById(R.id.frame4);
        frame5 = findViewById(R.id.frame5);
        frame6 = findViewById(R.id.frame6);
        frame7 = findViewById(R.id.frame7);
        frame8 = findViewById(R.id.frame8);
        frame9 = findViewById(R.id.frame9);
        frame10 = findViewById(R.id.frame10);
        frame11 = findViewById(R.id.frame11);
        frame12 = findViewById(R.id.frame12);
        frame13 = findViewById(R.id.frame13);
        frame14 = findViewById(R.id.frame14);
        frame15 = findViewById(R.id.frame15);
        frame16 = findViewById(R.id.frame16);

        lever1 = findViewById(R.id.lever1);
        lever2 = findViewById(R.id.lever2);
        lever3 = findViewById(R.id.lever3);
        lever4 = findViewById(R.id.lever4);
        lever5 = findViewById(R.id.lever5);
        lever6 = findViewById(R.id.lever6);
        lever7 = findViewById(R.id.lever7);
        lever8 = findViewById(R.id.lever8);

        imageLever1 = findViewById(R.id.imageLever1);
        imageLever2 = findViewById(R.id.imageLever2);
        imageLever3 = findViewById(R.id.imageLever3);
        imageLever4 = findViewById(R.id.imageLever4);
        imageLever5 = findViewById(R.id.imageLever5);
        imageLever6 = findViewById(R.id.imageLever6);
        imageLever7 = findViewById(R.id.imageLever7);
        imageLever8 = findViewById(R.id.imageLever8);

        // With countTopLamp at 4, checkLamp lights lamp1 to lamp4, because it walks this list from
        // the start.
        topLamps = new ArrayList<>(Arrays.asList(lamp1, lamp2, lamp3, lamp4, lamp5, lamp6, lamp7, lamp8, lamp9, lamp10));
        bottomLamps = new ArrayList<>(Arrays.asList(lamp11, lamp12, lamp13, lamp14, lamp15, lamp16));
        lamps = new ArrayList<>(Arrays.asList(lamp1, lamp2, lamp3, lamp4, lamp5, lamp6, lamp7, lamp8, lamp9, lamp10,
                lamp11, lamp12, lamp13, lamp14, lamp15, lamp16));
        levers = new ArrayList<>(Arrays.asList(lever1, lever2, lever3, lever4, lever5, lever6, lever7, lever8));

        countTopLamp = 0;
        countBottomLamp = 0;

        // A saved value of 0, or none, selects stage mode. Levers 5 to 8 and the bottom row are
        // made visible, every lever image is set to off and the top row is darkened. Any other
        // value changes no visibility here, and only the top total counts.
        if (save.getInt(APP_SAVE_CHAPTER_FIVE_GAME_LEVER, 0) == 0) {
            isStage = true;
            lever5.setVisibility(View.VISIBLE);
            lever6.setVisibility(View.VISIBLE);
            lever7.setVisibility(View.VISIBLE);
            lever8.setVisibility(View.VISIBLE);
            for (ImageView lamp: bottomLamps) {
                lamp.setVisibility(View.VISIBLE);
            }
            for (FrameLayout lever: levers) {
                // Each offLever call here also plays the click when music is on.
                offLever(lever);

                isLever1 = false;
                isLever2 = false;
                isLever3 = false;
                isLever4 = false;
            }
            for (ImageView lamp: topLamps) {
                lamp.setImageBitmap(lampOff);
            }
        }

        // Shows the skip image once, 20 s after creation. The interval equals the duration, so
        // only onFinish does anything.
        new CountDownTimer(20000,20000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                visibleView(imageLuck);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // click exists only when music was on at creation.
        if (click != null) {
            click.release();
        }
        super.onDestroy();
    }

    /**
     * Plays the click, then shows the on image for the matching lever. View does not override
     * equals, so matching is by identity. A frame that is none of the eight only plays the sound.
     */
    private void inLever(FrameLayout lever) {
        if (isMusic) {
            click.play(clickID, 1, 1, 1, 0, 1);
        }
        if (lever.equals(lever1)) {
            imageLever1.setImageResource(R.drawable.lever_on);
        }
        else if (lever.equals(lever2)) {
            imageLever2.setImageResource(R.drawable.lever_on);
        }
        else if (lever.equals(lever3)) {
            imageLever3.setImageResource(R.drawable.lever_on);
        }
        else if (lever.equals(lever4)) {
            imageLever4.setImageResource(R.drawable.lever_on);
        }
        else if (lever.equals(lever5)) {
            imageLever5.setImageResource(R.drawable.lever_on);
        }
        else if (lever.equals(lever6)) {
            imageLever6.setImageResource(R.drawable.lever_on);
        }
        else if (lever.equals(lever7)) {
            imageLever7.setImageResource(R.drawable.lever_on);
        }
        else if (lever.equals(lever8)) {
            imageLever8.setImageResource(R.drawable.lever_on);
        }
    }

    /**
     * Mirrors inLever with the off image. onCreate and checkLamp also call it in loops to turn
     * every lever off.
     */
    private void offLever(FrameLayout lever) {
        if (isMusic) {
            click.play(clickID, 1, 1, 1, 0, 1);
        }
        if (lever.equals(lever1)) {
            imageLever1.setImageResource(R.drawable.lever_off);
        }
        else if (lever.equals(lever2)) {
            imageLever2.setImageResource(R.drawable.lever_off);
        }
        else if (lever.equals(lever3)) {
            imageLever3.setImageResource(R.drawable.lever_off);
        }
        else if (lever.equals(lever4)) {
            imageLever4.setImageResource(R.drawable.lever_off);
        }
        else if (lever.equals(lever5)) {
            imageLever5.setImageResource(R.drawable.lever_off);
        }
        else if (lever.equals(lever6)) {
            imageLever6.setImageResource(R.drawable.lever_off);
        }
        else if (lever.equals(lever7)) {
            imageLever7.setImageResource(R.drawable.lever_off);
        }
        else if (lever.equals(lever8)) {
            imageLever8.setImageResource(R.drawable.lever_off);
        }
    }

    private void checkLamp() {
        // Counts how many lamps of the current row have been lit so far during a redraw.
        int countTemp = 0;

        // Runs after every lever change, once the handler has already updated the counts and the
        // flag.
        if (isStage) {
            // Overshoot in either row resets the board. For example, lever 5 (bottom 6) plus lever
            // 1 (bottom 3) gives a bottom count of 9, which is more than 6. Every lamp and lever
            // then goes off, both counts return to 0 and all eight flags clear, so counts and
            // flags agree again.
            if (countTopLamp > 10 || countBottomLamp > 6) {
                countTopLamp = 0;
                countBottomLamp = 0;

                for (ImageView lamp: lamps) {
                    lamp.setImageBitmap(lampOff);
                }

                for (FrameLayout lever: levers) {
                    offLever(lever);

                    isLever1 = false;
                    isLever2 = false;
                    isLever3 = false;
                    isLever4 = false;
                    isLever5 = false;
                    isLever6 = false;
                    isLever7 = false;
                    isLever8 = false;
                }
            }
            else {
                // Both rows must be exact. For example, levers 2, 3 and 7 give top 4+3+3 = 10 and
                // bottom 3+1+2 = 6. Once started, the timer fires regardless of later lever moves,
                // and hitting the totals again starts no second one. The lamps below are still
                // drawn, so the full rows show during the 1.5 s wait.
                if (countTopLamp == 10 && countBottomLamp == 6 && !isFinish) {
                    isFinish = true;
                    new CountDownTimer(1500, 1500) {

                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            getSave(86);
                            getNextScene(ChapterFiveThirdDayExtension.class);
                        }
                    }.start();
                }

                // Redraws from scratch. For example, with top 7 and bottom 4, lamps 1 to 7 turn
                // orange and lamps 11 to 14 turn purple; the rest stay off.
                for (ImageView lamp: lamps) {
                    lamp.setImageBitmap(lampOff);
                }

                for (ImageView lamp: topLamps) {
                    if (countTemp < countTopLamp) {
                        lamp.setImageBitmap(lampOrange);
                        countTemp++;
                    }
                }

                // Resets so the bottom row is counted from its own first lamp.
                countTemp = 0;

                for (ImageView lamp: bottomLamps) {
                    if (countTemp < countBottomLamp) {
                        lamp.setImageBitmap(lampPurple);
                        countTemp++;
                    }
                }
            }
        }
        else {
            // Top-only mode ignores countBottomLamp. An overshoot, such as levers 1, 2 and 4
            // giving 2+4+5 = 11, turns the top row and the levers off and zeroes the top count.
            if (countTopLamp > 10) {
                countTopLamp = 0;

                for (ImageView lamp: topLamps) {
                    lamp.setImageBitmap(lampOff);
                }

                for (FrameLayout lever: levers) {
                    offLever(lever);

                    isLever1 = false;
                    isLever2 = false;
                    isLever3 = false;
                    isLever4 = false;
                }
            }
            else if (countTopLamp == 10) {
                for (ImageView lamp: topLamps) {
                    lamp.setImageBitmap(lampOrange);
                }
                // Hitting the total again starts no second timer.
                if (isFinish) {
                    return;
                }
                isFinish = true;
                new CountDownTimer(1500, 1500) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // Passes 85 here against 86 in stage mode, and leads to the entrance scene
                        // instead of the extension scene.
                        getSave(85);
                        getNextScene(ChapterFiveThirdDayEntrance.class);
                    }
                }.start();
            }
            else {
                // Below the total the top row is drawn purple, not orange. With a count of 5,
                // lamps 1 to 5 show purple.
                for (ImageView lamp: topLamps) {
                    lamp.setImageBitmap(lampOff);
                }

                for (ImageView lamp: topLamps) {
                    if (countTemp < countTopLamp) {
                        lamp.setImageBitmap(lampPurple);
                        countTemp++;
                    }
                }
            }
        }
    }

    /**
     * The off branch undoes exactly what the on branch added, so the counts always equal the sum
     * over the levers now on. Lever 1 is worth 2 top and 3 bottom, and checkLamp must run after
     * the counts change.
     */
    public void onLever1(View view) {
        if (isLever1) {
            countTopLamp -= 2;
            countBottomLamp -= 3;
            offLever(lever1);
            isLever1 = false;
            checkLamp();
        }
        else {
            countTopLamp += 2;
            countBottomLamp += 3;
            inLever(lever1);
            isLever1 = true;
            checkLamp();
        }
    }

    /**
     * Lever 2 is worth 4 top and 3 bottom. Alone with lever 1, the bottom count is already 6 and
     * the top count 6.
     */
    public void onLever2(View view) {
        if (isLever2) {
            countTopLamp -= 4;
            countBottomLamp -= 3;
            offLever(lever2);
            isLever2 = false;
            checkLamp();
        }
        else {
            countTopLamp += 4;
            countBottomLamp += 3;
            inLever(lever2);
            isLever2 = true;
            checkLamp();
        }
    }

    /**
     * Lever 3 is worth 3 top and 1 bottom.
     */
    public void onLever3(View view) {
        if (isLever3) {
            countTopLamp -= 3;
            countBottomLamp -= 1;
            offLever(lever3);
            isLever3 = false;
            checkLamp();
        }
        else {
            countTopLamp += 3;
            countBottomLamp += 1;
            inLever(lever3);
            isLever3 = true;
            checkLamp();
        }
    }

    /**
     * Lever 4 changes only the top count, by 5, so it can never cause a bottom overshoot.
     */
    public void onLever4(View view) {
        if (isLever4) {
            countTopLamp -= 5;
            offLever(lever4);
            isLever4 = false;
            checkLamp();
        }
        else {
            countTopLamp += 5;
            inLever(lever4);
            isLever4 = true;
            checkLamp();
        }
    }

    /**
     * Lever 5 is worth 1 top and 6 bottom, a full bottom row on its own. In stage mode, any other
     * lever that adds bottom lamps while it is on overshoots and resets the board.
     */
    public void onLever5(View view) {
        if (isLever5) {
            countTopLamp -= 1;
            countBottomLamp -= 6;
            offLever(lever5);
            isLever5 = false;
            checkLamp();
        }
        else {
            countTopLamp += 1;
            countBottomLamp += 6;
            inLever(lever5);
            isLever5 = true;
            checkLamp();
        }
    }

    /**
     * Lever 6 is worth 7 top and 2 bottom. With lever 4 also on, the top count reaches 12 and the
     * board resets.
     */
    public void onLever6(View view) {
        if (isLever6) {
            countTopLamp -= 7;
            countBottomLamp -= 2;
            offLever(lever6);
            isLever6 = false;
            checkLamp();
        }
        else {
            countTopLamp += 7;
            countBottomLamp += 2;
            inLever(lever6);
            isLever6 = true;
            checkLamp();
        }
    }

    /**
     * Lever 7 is worth 3 top and 2 bottom, the same top amount as lever 3.
     */
    public void onLever7(View view) {
        if (isLever7) {
            countTopLamp -= 3;
            countBottomLamp -= 2;
            offLever(lever7);
            isLever7 = false;
            checkLamp();
        }
        else {
            countTopLamp += 3;
            countBottomLamp += 2;
            inLever(lever7);
            isLever7 = true;
            checkLamp();
        }
    }

    /**
     * Lever 8 changes only the bottom count, by 1, so in top-only mode it cannot affect the
     * outcome.
     */
    public void onLever8(View view) {
        if (isLever8) {
            countBottomLamp -= 1;
            offLever(lever8);
            isLever8 = false;
            checkLamp();
        }
        else {
            countBottomLamp += 1;
            inLever(lever8);
            isLever8 = true;
            checkLamp();
        }
    }

    /**
     * The first tap only shows a message and arms isGame. The second costs 25 fortune and leaves
     * the puzzle. The saved lever value picks the next scene, the one solving the stage leads to: 0
     * leads to the extension scene, any other value to the entrance scene.
     */
    public void OnLuckGameSecond(View view) {
        if (isGame) {
            // The scene choice reads the save again instead of isStage. Both come from the same
            // key, so they agree.
            fortune -= 25;
            showLuckImage(false);
            if (save.getInt(APP_SAVE_CHAPTER_FIVE_GAME_LEVER, 0) == 0) {
                getNextScene(ChapterFiveThirdDayExtension.class);
            }
            else {
                getNextScene(ChapterFiveThirdDayEntrance.class);
            }
        }
        else {
            showMessageChapterFive(R.string.game_second_pass);
            isGame = true;
        }
    }

    /**
     * Toggles between puzzle and instructions by scaling. Opening shrinks both lamp rows and the
     * levers to 0 and grows the panel from 0 to 1 over 800 ms; closing reverses the sizes.
     */
    public void onTraining(View view) {
        if (isInstruction) {
            lottieInstructions.cancelAnimation();

            relativeInstructions.setVisibility(View.VISIBLE);

            goneView(frameInstruction);
            // frameInstruction takes no clicks for 1 s, which covers the 800 ms animation, and the
            // timer below turns clicks back on.
            frameInstruction.setClickable(false);

            ObjectAnimator.ofFloat(linearLampBottom, "scaleX", 0).setDuration(800).start();
            ObjectAnimator.ofFloat(linearLampBottom, "scaleY", 0).setDuration(800).start();
            ObjectAnimator.ofFloat(linearLampTop, "scaleX", 0).setDuration(800).start();
            ObjectAnimator.ofFloat(linearLampTop, "scaleY", 0).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeLever, "scaleX", 0).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeLever, "scaleY", 0).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, "scaleX", 0, 1).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, "scaleY", 0, 1).setDuration(800).start();

            new CountDownTimer(1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    frameInstruction.setClickable(true);
                }
            }.start();

            isInstruction = false;
        }
        else {
            ObjectAnimator.ofFloat(linearLampBottom, "scaleX", 1).setDuration(800).start();
            ObjectAnimator.ofFloat(linearLampBottom, "scaleY", 1).setDuration(800).start();
            ObjectAnimator.ofFloat(linearLampTop, "scaleX", 1).setDuration(800).start();
            ObjectAnimator.ofFloat(linearLampTop, "scaleY", 1).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeLever, "scaleX", 1).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeLever, "scaleY", 1).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, "scaleX", 0).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, "scaleY", 0).setDuration(800).start();

            // The panel is set GONE only after its 800 ms shrink ends, so the shrink stays visible
            // until it finishes.
            new CountDownTimer(800, 800) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    relativeInstructions.setVisibility(View.GONE);
                }
            }.start();

            isInstruction = true;
        }
    }
}
