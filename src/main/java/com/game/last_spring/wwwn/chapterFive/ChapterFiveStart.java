/*
 * Plays the chapter's opening: timed text reveals, a title card, then a first choice that stores
 * the player's thought before the house scene. onCreate styles the views, starts the bonfire music
 * when music is on, sets fortune to 50 and starts timerStart, which reveals the texts one by one
 * and then the background and choices. Button one starts timerTitle, which after six seconds
 * removes the title and offers buttons two to four. Each of those stores a thought in think that
 * button five displays, and then button six fills water while button seven releases the sound and
 * moves on.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.Fortune;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstBonfire;
import com.oblarel.gameprealpha.OstObscurity;

public class ChapterFiveStart extends GameActivityFive {

    private boolean isTime;
    /**
     * think holds the text chosen by button two, three or four, and only button five reads it.
     */
    private String think;

    private TextView textChapterFiveFirst, textChapterFiveSecond;
    private int textCounter;
    private boolean isText;
    private RelativeLayout relativeChapterFiveTitle;
    /**
     * newDay is created only when music is on.
     */
    private MediaPlayer newDay;

    CountDownTimer timerStart;
    CountDownTimer timerTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOverrideFonts();
        setContentView (R.layout.activity_chapter_five_start);

        textChapterFiveFirst = findViewById(R.id.textChapterFiveFirstID);
        sText(textChapterFiveFirst);
        textChapterFiveSecond = findViewById(R.id.textChapterFiveSecondID);
        sText(textChapterFiveSecond);

        finishOst();
        if (isMusic) {
            isOstBonfire = true;
            startService(new Intent(this, OstBonfire.class));
            newDay = MediaPlayer.create(this, R.raw.new_day);
        }

        getInterfaceChapterFive();
        getButtonsInterface();
        getBlackDesign(textChapterFiveFirst, textChapterFiveSecond, textChapterFive,
                buttonChapterFiveFirst, buttonChapterFiveSecond, buttonChapterFiveThird, buttonChapterFiveFour,
                buttonChapterFiveFive, buttonChapterFiveSix, buttonChapterFiveSept, buttonChapterFiveEight);

        backgroundBitmap = BitmapFactory.decodeResource(res, R.drawable.chapter_five_start_background_first);
        background = findViewById(R.id.backgroundID);
        background.setImageBitmap(backgroundBitmap);

        visibleView(scrollChapterFive);

        // Fortune begins at 50 for the chapter, and button two moves it by 12 either way.
        fortune = 50;

        relativeChapterFiveTitle = findViewById(R.id.relativeChapterFiveTitleID);

        // textCounter counts the ticks of timerStart so each tick reveals the next view.
        textCounter = 0;
        // The timer ticks once at start and then about every 3000 ms until 11500 ms pass. Tick
        // zero only advances the counter, so the second line appears about 3 s in and the main
        // text about 6 s in. Later ticks match no case, and onFinish shows the background, the
        // first scene text and the choices at about 11.5 s.
        timerStart = new CountDownTimer(11500, 3000){
            @Override
            public void onTick(long millisUntilFinished) {
                switch (textCounter){
                    case 0:
                        textCounter++;
                        break;
                    case 1:
                        visibleView(textChapterFiveSecond);
                        textCounter++;
                        break;
                    case 2:
                        visibleView(textChapterFive);
                        textCounter++;
                        break;
                }
            }

            @Override
            public void onFinish() {
                visibleView(background);
                goneView(textChapterFiveFirst, textChapterFiveSecond);
                nextText(R.string.start_text_start);
                timerStart.cancel();
                visibleView(radioGroupChapterFive);
            }
        }.start();

        // timerTitle runs for 6000 ms and is only built here; button one starts it, and when it
        // finishes it hides the title through goneView with 2000 and brings back the text with
        // buttons two to four.
        timerTitle = new CountDownTimer(3000 * 2, 3000){

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                goneView(2000, relativeChapterFiveTitle);
                visibleView(textChapterFive);
                visibleButton(2);
                visibleButton(3);
                visibleButton(4);
            }
        };

    }

    @Override
    protected void onDestroy() {
        // newDay is null without music or once button 7 has released it.
        if (newDay != null) {
            newDay.release();
        }
        // Cancelling both timers keeps their callbacks from reaching the views after destruction,
        // even though timerTitle may never have been started.
        timerStart.cancel();
        timerTitle.cancel();
        super.onDestroy();
    }

    public void onChapterFiveFirst(View view) {
        if (isFirst) {
            // The new-day sound replaces the bonfire theme, and the obscurity theme starts as a
            // service 10 s later.
            if (isMusic) {
                isOstBonfire = false;
                stopService(new Intent(this, OstBonfire.class));
                // newDay is non-null here because onCreate created it under the same isMusic
                // check.
                newDay.start();
                new CountDownTimer(10000, 10000){

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        isOstObscurity = true;
                        startService(new Intent(ChapterFiveStart.this, OstObscurity.class));
                    }
                }.start();
            }


            // At 3 s the still-hidden text and the background change, and at 6 s timerTitle
            // reveals the text, so the recall text appears once the title card goes.
            new CountDownTimer(3000, 3000){
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    textChapterFive.setText(R.string.start_text_recall);
                    getNextBackground(R.drawable.chapter_five_start_stone_background);
                }
            }.start();
            timerTitle.start();

            goneView(textChapterFive);
            visibleView(relativeChapterFiveTitle);
            goneButton(1);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFirst);
            isFirst = true;
        }
    }

    public void onChapterFiveSecond(View view) {
        if (isSecond) {
            // Fortune.isLuck decides using fortune and 45. On success fortune drops by 12 (50 to
            // 38); on failure it rises by 12 (50 to 62) and madness by 2, each outcome with its
            // image.
            if (Fortune.isLuck(fortune, 45)){
                fortune -= 12;
                nextText(R.string.start_text_jump_luck);
                showLuckImage(true);
            } else {
                fortune += 12;
                madness += 2;
                nextText(R.string.start_text_jump_fail);
                showLuckImage(false);
            }
            // Storing the thought lets button five show it later, so all three opening choices
            // lead into button five.
            think = getString(R.string.start_text_think_jump);
            visibleButton(5);
            goneButton(2);
            goneButton(3);
            goneButton(4);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSecond);
            isSecond = true;
        }
    }

    public void onChapterFiveThird(View view) {
        if (isThird) {
            nextText(R.string.start_text_quit);
            think = getString(R.string.start_text_think_quit);
            visibleButton(5);
            goneButton(2);
            goneButton(3);
            goneButton(4);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveThird);
            isThird = true;
        }
    }

    public void onChapterFiveFour(View view) {
        if (isFour) {
            nextText(R.string.start_text_back);
            think = getString(R.string.start_text_think_back);
            visibleButton(5);
            goneButton(2);
            goneButton(3);
            goneButton(4);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFour);
            isFour = true;
        }
    }

    public void onChapterFiveFive(View view) {
        if (isFive) {
            // think was set by whichever of buttons two to four was chosen, and those are the only
            // handlers here that show button five.
            nextText(think);
            goneButton(5);
            visibleButton(6);
            visibleButton(7);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFive);
            isFive = true;
        }
    }

    public void onChapterFiveSix(View view) {
        if (isSix) {
            // Water is set to 100 rather than added to, and the option hides itself.
            water = 100;
            nextText(R.string.start_text_think_pool);
            goneButton(6);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSix);
            isSix = true;
        }
    }

    public void onChapterFiveSept(View view) {
        if (isSept) {
            // Releasing here frees the sound before the scene change, and nulling it makes
            // onDestroy skip it.
            if (isMusic){
                newDay.release();
                newDay = null;
            }

            buttonChapterFiveSept.setVisibility(View.GONE);
            buttonChapterFiveSix.setVisibility(View.GONE);

            // getSave receives 74 for this transition to the house scene.
            getNextScene(ChapterFiveHouseMain.class);
            getSave(74);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSept);
            isSept = true;
        }
    }
}
