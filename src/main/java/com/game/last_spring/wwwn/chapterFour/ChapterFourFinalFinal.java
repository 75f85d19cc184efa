/*
 * Plays a closing narration, one line at a time, then runs a timed ending that opens
 * ChapterFourDonate. onCreate picks one of three script variants from two saved flags and loads
 * them into the text fields. Each tap on the text runs onTextChapterThreeFinal, which fades the
 * current line out, swaps in the next line after a timer and fades it back in, with textCounter
 * tracking the position. After the last line the choice group appears, and onChapterFourFirst has
 * to be called twice: the first call only sets isFirst, and a later call starts the chain of
 * timers. firstTimer holds the pending stage of that chain so that onDestroy can cancel it.
 */
package com.game.last_spring.wwwn.chapterFour;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFour;
import com.oblarel.gameprealpha.OstValley;

public class ChapterFourFinalFinal extends GameActivityFour {

    /**
     * Holds only the stage of the ending chain that is currently pending. Each stage assigns its
     * successor here before starting it, so this field always points at the timer that has yet to
     * fire.
     */
    private CountDownTimer firstTimer;
    /**
     * Makes Back a two-step action. The first press sets this flag and shows a hint, and any later
     * press leaves the scene. Nothing clears the flag again.
     */
    private boolean isExit;
    /**
     * One-based index of the line on screen. A tap while it holds n shows text(n+1) and then
     * increments it, so it runs from 1 up to 16.
     */
    private int textCounter;
    /**
     * Filled once in onCreate from a single branch and only read afterwards by the tap handler. In
     * the hunter branch the first line goes straight into the view, so no field is needed for it.
     */
    private String text2, text3, text4, text5, text6, text7, text8,
            text9, text10, text11, text12, text13, text14, text15, text16;

    private ImageView backgroundChapterFourSecond, backgroundChapterFourThird;

    /**
     * Save key read in onCreate. It selects the hunter variant, and its opening lines end in "a"
     * unless the dead key is also set.
     */
    public static final String APP_SAVE_CHAPTER_FOUR_CAMP = "Four camp";
    /**
     * Save key read in onCreate. When it is set, the hunter variant uses its "b" opening lines,
     * whatever the camp key holds.
     */
    public static final String APP_SAVE_CHAPTER_FOUR_DEAD = "Four dead";


    @Override
    public void onBackPressed() {
        if (isExit) {
            getNextScene(ChapterFourAuthors.class);
        } else {
            showMessageChapterThree(R.string.chapter_four_final_final_exit);
            isExit = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout has to be set before the findViewById calls and the text setup below, or those
        // lookups would find no views.
        super.onCreate(savedInstanceState);
        getOverrideFonts();
        setContentView(R.layout.activity_chapter_four_final_final);
        getSave(46.0f);

        // The current soundtrack is stopped first. OstValley is started only if isMusic is set,
        // and isOstValley is raised before startService.
        finishOst();
        if (isMusic) {
            isOstValley = true;
            startService(new Intent(this, OstValley.class));
        }

        getInterfaceChapterFour(true);
        getButtonsInterface();
        // ARGB black with alpha 0x70 (112 of 255, about 44 percent opacity), so the scene behind
        // stays visible through the text box.
        textChapterFour.setBackgroundColor(Color.parseColor("#70000000"));
        colorChoice = "#607e9e7f";
        colorButton = "#303030";

        // The tap handler's switch starts from this value. With 1 the first tap loads text2,
        // because the first line is already in place.
        textCounter = 1;

        // Three stacked images that the narration reveals in order: this one at step 3, the second
        // at step 12, and the third only during the ending chain.
        background = findViewById(R.id.backgroundChapterFourID);
        backgroundChapterFourSecond = findViewById(R.id.backgroundChapterFourSecondID);
        backgroundChapterFourThird = findViewById(R.id.backgroundChapterFourThirdID);

        // Neither flag set gives the adam script. Either flag gives the hunter script. For
        // example, camp true and dead false skips this block, reads false at the dead check, and
        // uses hunter_1a and hunter_2a.
        if (!save.getBoolean(APP_SAVE_CHAPTER_FOUR_CAMP, false)
                && !save.getBoolean(APP_SAVE_CHAPTER_FOUR_DEAD , false)) {
            getAchievement(R.string.achievement_13, R.drawable.a15, APP_ACHIEVEMENT_15);
            text2 = getString(R.string.chapter_four_final_final_adam_2);
            text3 = getString(R.string.chapter_four_final_final_adam_3);
            text4 = getString(R.string.chapter_four_final_final_adam_4);
            text5 = getString(R.string.chapter_four_final_final_adam_5);
            text6 = getString(R.string.chapter_four_final_final_adam_6);
            text7 = getString(R.string.chapter_four_final_final_adam_7);
            text8 = getString(R.string.chapter_four_final_final_adam_8);
            text9 = getString(R.string.chapter_four_final_final_adam_9);
            text10 = getString(R.string.chapter_four_final_final_adam_10);
            text11 = getString(R.string.chapter_four_final_final_adam_11);
            text12 = getString(R.string.chapter_four_final_final_adam_12);
            text13 = getString(R.string.chapter_four_final_final_adam_13);
            text14 = getString(R.string.chapter_four_final_final_adam_14);
            text15 = getString(R.string.chapter_four_final_final_adam_15);
            text16 = getString(R.string.chapter_four_final_final_adam_16);
        } else {
            getAchievement(R.string.achievement_14,R.drawable.a15, APP_ACHIEVEMENT_16);
            // Dead is tested before camp, so when both flags are true the "b" opening wins.
            if (save.getBoolean(APP_SAVE_CHAPTER_FOUR_DEAD, false)) {
                textChapterFour.setText(R.string.chapter_four_final_final_hunter_1b);
                text2 = getString(R.string.chapter_four_final_final_hunter_2b);
            } else {
                textChapterFour.setText(R.string.chapter_four_final_final_hunter_1a);
                text2 = getString(R.string.chapter_four_final_final_hunter_2a);
            }
            text3 = getString(R.string.chapter_four_final_final_hunter_3);
            text4 = getString(R.string.chapter_four_final_final_hunter_4);
            text5 = getString(R.string.chapter_four_final_final_hunter_5);
            text6 = getString(R.string.chapter_four_final_final_hunter_6);
            text7 = getString(R.string.chapter_four_final_final_hunter_7);
            text8 = getString(R.string.chapter_four_final_final_hunter_8);
            text9 = getString(R.string.chapter_four_final_final_hunter_9);
            text10 = getString(R.string.chapter_four_final_final_hunter_10);
            text11 = getString(R.string.chapter_four_final_final_hunter_11);
            text12 = getString(R.string.chapter_four_final_final_hunter_12);
            text13 = getString(R.string.chapter_four_final_final_hunter_13);
            text14 = getString(R.string.chapter_four_final_final_hunter_14);
            text15 = getString(R.string.chapter_four_final_final_hunter_15);
            text16 = getString(R.string.chapter_four_final_final_hunter_16);
        }
        // The text view is shown only after its content is set, so an empty box never flashes on
        // screen.
        visibleView(textChapterFour);
    }

    /**
     * Every case follows the same pattern. The tapped view is made unclickable, the text fades out
     * over 1000 ms, and a timer of the same length then fades it back in with the next line, makes
     * textChapterFour clickable again, and increments textCounter. Because the increment happens
     * only in onFinish, taps during the fade cannot skip a line.
     */
    public void onTextChapterThreeFinal(View view) {
        view.setClickable(false);
        switch (textCounter) {
            // Worked case: with textCounter at 1, the text fades out for 1 s, then text2 fades in
            // and the counter becomes 2.
            case 1:
                ObjectAnimator.ofFloat(textChapterFour
                        , View.ALPHA, 1f, 0f).setDuration(1000).start();
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        ObjectAnimator.ofFloat(textChapterFour
                                , View.ALPHA, 0f, 1f).setDuration(1000).start();
                        textChapterFour.setText(text2);
                        textChapterFour.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;
            case 2:
                ObjectAnimator.ofFloat(textChapterFour
                        , View.ALPHA, 1f, 0f).setDuration(1000).start();
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        ObjectAnimator.ofFloat(textChapterFour
                                , View.ALPHA, 0f, 1f).setDuration(1000).start();
                        textChapterFour.setText(text3);
                        textChapterFour.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;
            case 3:
                ObjectAnimator.ofFloat(textChapterFour
                        , View.ALPHA, 1f, 0f).setDuration(1000).start();
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        ObjectAnimator.ofFloat(textChapterFour
                                , View.ALPHA, 0f, 1f).setDuration(1000).start();
                        textChapterFour.setText(text4);
                        // The first background fades in over 2000 ms together with text4. It is
                        // made visible in the same callback, so the fade starts from alpha 0
                        // rather than popping in.
                        ObjectAnimator.ofFloat(background
                                ,View.ALPHA, 0f, 1f).setDuration(2000).start();
                        background.setVisibility(View.VISIBLE);
                        textChapterFour.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;

            case 4:
                ObjectAnimator.ofFloat(textChapterFour
                        , View.ALPHA, 1f, 0f).setDuration(1000).start();
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        ObjectAnimator.ofFloat(textChapterFour
                                , View.ALPHA, 0f, 1f).setDuration(1000).start();
                        textChapterFour.setText(text5);
                        textChapterFour.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;
            case 5:
                ObjectAnimator.ofFloat(textChapterFour
                        , View.ALPHA, 1f, 0f).setDuration(1000).start();
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        ObjectAnimator.ofFloat(textChapterFour
                                , View.ALPHA, 0f, 1f).setDuration(1000).start();
                        textChapterFour.setText(text6);
                        textChapterFour.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;
            case 6:
                ObjectAnimator.ofFloat(textChapterFour
                        , View.ALPHA, 1f, 0f).setDuration(1000).start();
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        ObjectAnimator.ofFloat(textChapterFour
                                , View.ALPHA, 0f, 1f).setDuration(1000).start();
                        textChapterFour.setText(text7);
                        textChapterFour.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;
            case 7:
                ObjectAnimator.ofFloat(textChapterFour
                        , View.ALPHA, 1f, 0f).setDuration(1000).start();
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        ObjectAnimator.ofFloat(textChapterFour
                                , View.ALPHA, 0f, 1f).setDuration(1000).start();
                        textChapterFour.setText(text8);
                        textChapterFour.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;
            case 8:
                ObjectAnimator.ofFloat(textChapterFour
                        , View.ALPHA, 1f, 0f).setDuration(1000).start();
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        ObjectAnimator.ofFloat(textChapterFour
                                , View.ALPHA, 0f, 1f).setDuration(1000).start();
                        textChapterFour.setText(text9);
                        textChapterFour.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;

            case 9:
                ObjectAnimator.ofFloat(textChapterFour
                        , View.ALPHA, 1f, 0f).setDuration(1000).start();
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        ObjectAnimator.ofFloat(textChapterFour
                                , View.ALPHA, 0f, 1f).setDuration(1000).start();
                        textChapterFour.setText(text10);
                        textChapterFour.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;
            case 10:
                ObjectAnimator.ofFloat(textChapterFour
                        , View.ALPHA, 1f, 0f).setDuration(1000).start();
                new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        ObjectAnimator.ofFloat(textChapterFour
                                , View.ALPHA, 0f, 1f).setDuration(1000).start();
                        textChapterFour.setText(text11);
                        textChapterFour.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;
            case 11:
                ObjectAnimator.ofFloat(textChapterFour
                        , View.ALPHA, 1f, 0f).setDuration(1000).start();
                // From step 11 on, the timer runs 2000 ms while the fade-out still takes 1000 ms,
                // so the text stays hidden for a full extra second between lines.
                new CountDownTimer(2000, 2000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        ObjectAnimator.ofFloat(textChapterFour
                                , View.ALPHA, 0f, 1f).setDuration(1000).start();
                        textChapterFour.setText(text12);
                        textChapterFour.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;
            case 12:
                ObjectAnimator.ofFloat(textChapterFour
                        , View.ALPHA, 1f, 0f).setDuration(1000).start();
                new CountDownTimer(2000, 2000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        ObjectAnimator.ofFloat(textChapterFour
                                , View.ALPHA, 0f, 1f).setDuration(1000).start();
                        textChapterFour.setText(text13);
                        // The second background is revealed with text13 and stays visible until
                        // the ending chain hides it.
                        ObjectAnimator.ofFloat(backgroundChapterFourSecond
                                , View.ALPHA, 0f, 1f).setDuration(2000).start();
                        backgroundChapterFourSecond.setVisibility(View.VISIBLE);
                        textChapterFour.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;
            case 13:
                ObjectAnimator.ofFloat(textChapterFour
                        , View.ALPHA, 1f, 0f).setDuration(1000).start();
                new CountDownTimer(2000, 2000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        ObjectAnimator.ofFloat(textChapterFour
                                , View.ALPHA, 0f, 1f).setDuration(1000).start();
                        textChapterFour.setText(text14);
                        // The first background is removed one step after the second was faded in,
                        // once that fade has had time to finish.
                        background.setVisibility(View.GONE);
                        textChapterFour.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;

            case 14:
                ObjectAnimator.ofFloat(textChapterFour
                        , View.ALPHA, 1f, 0f).setDuration(1000).start();
                new CountDownTimer(2000, 2000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        ObjectAnimator.ofFloat(textChapterFour
                                , View.ALPHA, 0f, 1f).setDuration(1000).start();
                        textChapterFour.setText(text15);
                        textChapterFour.setClickable(true);
                        textCounter++;
                    }
                }.start();
                break;

            // Reached only with textCounter at 15, because the earlier cases each return the view
            // to clickable and stop at 14. It shows text16 as the final line and then the choice
            // group.
            default:
                ObjectAnimator.ofFloat(textChapterFour
                        , View.ALPHA, 1f, 0f).setDuration(1000).start();
                new CountDownTimer(2000, 2000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        ObjectAnimator.ofFloat(textChapterFour
                                , View.ALPHA, 0f, 1f).setDuration(1000).start();
                        textChapterFour.setText(text16);
                        textCounter++;
                        // the last line stays unclickable; the choice takes over
                        visibleView(radioGroupChapterFour);
                    }
                }.start();
        }
    }

    /**
     * The first call, with isFirst not yet set, hands buttonChapterFourFirst to getChoiceButton
     * and sets isFirst. Only a later call hides the dialogue and starts the timed ending.
     */
    public void onChapterFourFirst(View view) {
        if (isFirst) {
            // Text and choices are hidden before the ending plays, so no further taps can reach
            // the dialogue or the choice.
            goneView(textChapterFour, radioGroupChapterFour);
            // The second background is scaled toward 1.2 over 8000 ms, but the chain hides it at
            // 4000 ms. Only about the first half of the zoom is therefore seen.
            ObjectAnimator.ofFloat(backgroundChapterFourSecond
                    , View.SCALE_X, 1.2f).setDuration(8000).start();
            ObjectAnimator.ofFloat(backgroundChapterFourSecond
                    , View.SCALE_Y, 1.2f).setDuration(8000).start();
            // Timeline of the chain: the second background is hidden at 4 s, the third fades in
            // over 3 s starting at 5 s, and the donate scene opens at 4000 + 1000 + 5000 = 10000
            // ms. Each nested timer is created only when the previous one finishes.
            firstTimer = new CountDownTimer(4000, 4000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    backgroundChapterFourSecond.setVisibility(View.GONE);
                    // The field is reassigned before the next stage starts, so onDestroy cancels
                    // this stage rather than the one that has already finished.
                    firstTimer = new CountDownTimer(1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            ObjectAnimator.ofFloat(backgroundChapterFourThird
                                    , View.ALPHA, 0f, 1f).setDuration(3000).start();
                            // Set visible in the same step as the fade from 0 to 1, so the third
                            // image appears gradually.
                            backgroundChapterFourThird.setVisibility(View.VISIBLE);
                            firstTimer = new CountDownTimer(5000, 5000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    // End of the chain. It is reached only if onDestroy has not
                                    // cancelled the pending stage first.
                                    getNextScene(ChapterFourDonate.class);
                                }
                            }.start();
                        }
                    }.start();
                }
            }.start();
            // Runs right after the chain starts, without waiting for any of its timers.
            getChoiceButton();
        } else {
            // The button is passed here, unlike the no-argument call in the other branch. isFirst
            // is set so that the next call takes the ending path.
            getChoiceButton(buttonChapterFourFirst);
            isFirst = true;
        }
    }

    // Leaving (Back to the authors) stops the ending, which would otherwise open the donate scene
    // on top.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // firstTimer stays null until the ending starts, hence the check. Cancelling the pending
        // stage stops the chain, because its later stages are created only inside onFinish.
        if (firstTimer != null) firstTimer.cancel();
    }
}
