/*
 * Runs a timed dialogue scene with branching replies. A second tap on the first opening choice
 * starts a CountDownTimer that adds speech lines one by one to a scrolling column, then four reply
 * buttons take the player through staged questions that change per-character respect and fortune.
 * Each reply handler tests boolean stage flags (isAnswerFirst to isAnswerFour) in order. Outcome
 * flags then pick the lines played by getChapterTwo and getChapterThree, until a confirmed exit
 * saves and calls getAd with ChapterThreeHillNext. All timers share talkCounter as their tick
 * index, and the newest timer sits in talkTimer so onDestroy can cancel it.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.Fortune;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.oblarel.gameprealpha.OstHome;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads and changes state of GameActivityThree directly, including res, save, sizeFonts, fortune,
 * the respect counters and the isFirst, isSecond and isThird choice flags.
 */
public class ChapterThreeHill extends GameActivityThree {
    /**
     * Preference key read in getChapterTwo to choose between two Alin lines when no outcome flag
     * is set and Alin's respect is 66 or less.
     */
    public String APP_SAVE_CHAPTER_TWO_LATE = "Late";

    private LinearLayout linearChapterThreeTalk;
    /**
     * Column that receives every TextView built by the getLine overloads; linearChapterThreeTalk
     * and scrollChapterThreeTalk are only shown, hidden or scrolled.
     */
    private LinearLayout linearChapterTwoTalkBody;
    private Drawable backgroundDian;
    /**
     * Bubble backgrounds for speaker lines; backgroundAdam is used only by the one-argument
     * getLine, which draws right-aligned reply lines.
     */
    private Drawable backgroundAlin;
    private Drawable backgroundAdam;
    private Drawable backgroundKir;
    private String colorDian;
    private String colorAlin;
    private String colorAdam;
    private String colorKir;
    private RadioButton buttonChapterThreeTalkFirst;
    private RadioButton buttonChapterThreeTalkSecond;
    private RadioButton buttonChapterThreeTalkThird;
    private RadioButton buttonChapterThreeTalkFour;
    private ScrollView scrollChapterThreeTalk;
    /**
     * Tick index shared by every dialogue timer: each switch reads it, each tick increments it,
     * and each onFinish sets it back to 0. A timer started while another is mid-run would begin
     * partway through its cases.
     */
    private int talkCounter;
    // The dialogue timer now running, cancelled when the scene is destroyed.
    private CountDownTimer talkTimer;
    /**
     * Which reply button a first tap has armed; each else branch of the reply handlers sets
     * exactly one of these four true, and a confirmed tap clears its own.
     */
    private boolean isFirstTalk;
    private boolean isSecondTalk;
    private boolean isThirdTalk;
    private boolean isFourTalk;
    /**
     * Conversation stage flags. Handlers test them first, second, third, four, so an earlier stage
     * left true hides the later ones; the stage changes always clear the previous flag.
     */
    private boolean isAnswerFirst;
    private boolean isAnswerSecond;
    private boolean isAnswerThird;
    private boolean isAnswerFour;
    /**
     * Outcome of the first exchange, read by getChapterTwo in the order bad, good, stupid; the
     * fourth reply at the first stage sets none of them, which selects the gone lines.
     */
    private boolean isGoodAnswer;
    private boolean isBadAnswer;
    private boolean isStupidAnswer;
    /**
     * Raised by the first reply at the third stage; picks the father lines over the alin lines on
     * the first two ticks of getChapterThree.
     */
    private boolean isFather;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_east);

        // The OstHome service is started and isOstHome raised only when music is on.
        if (isMusic) {
            isOstHome = true;
            startService(new Intent(this, OstHome.class));
        }
        getSave(31.3f);

        colorDian = "#20cf95ff";
        colorAlin = "#20ffe775";
        colorAdam = "#20b3f6fc";
        colorKir = "#20d9fcb3";
        backgroundDian = res.getDrawable(R.drawable.dialog_dian_background);
        backgroundAlin = res.getDrawable(R.drawable.dialog_alin_background);
        backgroundAdam = res.getDrawable(R.drawable.dialog_adam_background);
        backgroundKir = res.getDrawable(R.drawable.dialog_kir_background);
        // Replies begin at the first question, and talkCounter starts at 0 because the opening
        // timer's switch counts from there.
        isAnswerFirst = true;
        talkCounter = 0;

        getButtonsInterface();
        getInterfaceChapterThree();
        loadAd();

        scrollChapterThreeTalk = findViewById(R.id.scrollChapterThreeTalkID);
        linearChapterThreeTalk = findViewById(R.id.linearChapterThreeTalkID);
        linearChapterTwoTalkBody = findViewById(R.id.linearChapterTwoTalkBodyID);
        buttonChapterThreeTalkFirst = findViewById(R.id.buttonChapterThreeTalkFirstID);
        buttonChapterThreeTalkFirst.setTextSize(sizeFonts);
        buttonChapterThreeTalkSecond = findViewById(R.id.buttonChapterThreeTalkSecondID);
        buttonChapterThreeTalkSecond.setTextSize(sizeFonts);
        buttonChapterThreeTalkThird = findViewById(R.id.buttonChapterThreeTalkThirdID);
        buttonChapterThreeTalkThird.setTextSize(sizeFonts);
        buttonChapterThreeTalkFour = findViewById(R.id.buttonChapterThreeTalkFourID);
        buttonChapterThreeTalkFour.setTextSize(sizeFonts);
        getWhiteDesign(buttonChapterThreeFirst, buttonChapterThreeSecond, buttonChapterThreeThird, buttonChapterThreeFour,
                buttonChapterThreeFive, buttonChapterThreeSix, textChapterThree);

        // The scene opens on the starting choice group; the talk area stays hidden until the first
        // choice is confirmed.
        visibleView(radioGroupChapterThree, scrollChapterThree);
    }

    /**
     * Two-tap handler: the first tap marks the button through getChoiceButton and raises isFirst;
     * the second hides the choice group, shows the talk area and plays the opening dialogue.
     */
    public void onChapterThreeFirst(View view) {
        if (isFirst) {
            goneView(radioGroupChapterThree, scrollChapterThree);
            visibleView(scrollChapterThreeTalk, linearChapterThreeTalk);

            // One tick every 3000 ms over 33100 ms, about eleven ticks, enough for counter values
            // 0 to 10. Counter 0 has no case, so the first tick adds nothing and line n appears on
            // tick n+1.
            talkTimer = new CountDownTimer(33100, 3000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    switch (talkCounter) {
                        case 1:
                            visibleView(getLine(backgroundDian, Gravity.START, R.string.chapter_three_east_talk_first));
                            break;
                        case 2:
                            visibleView(getLine(backgroundAlin, Gravity.START, R.string.chapter_three_east_talk_second));
                            break;
                        case 3:
                            visibleView(getLine(backgroundDian, Gravity.START, R.string.chapter_three_east_talk_third));
                            break;
                        case 4:
                            visibleView(getLine(backgroundAlin, Gravity.START, R.string.chapter_three_east_talk_four));
                            break;
                        case 5:
                            // Narration line: centred text with no bubble background.
                            visibleView(getLine(Gravity.CENTER, R.string.chapter_three_east_talk_five));
                            break;
                        case 6:
                            visibleView(getLine(backgroundKir, Gravity.START, R.string.chapter_three_east_talk_six));
                            break;
                        case 7:
                            visibleView(getLine(backgroundAlin, Gravity.START, R.string.chapter_three_east_talk_seven));
                            break;
                        case 8:
                            visibleView(getLine(backgroundKir, Gravity.START, R.string.chapter_three_east_talk_eight));
                            break;
                        case 9:
                            visibleView(getLine(backgroundDian, Gravity.START, R.string.chapter_three_east_talk_nine));
                            break;
                        case 10:
                            visibleView(getLine(backgroundAlin, Gravity.START, R.string.chapter_three_east_talk_ten));
                            break;
                    }
                    // Scrolls to the newest line on every tick, including the empty first one.
                    scrollChapterThreeTalk.fullScroll(ScrollView.FOCUS_DOWN);
                    talkCounter++;
                }

                @Override
                public void onFinish() {
                    // The counter is reset before the reply buttons appear, because any confirmed
                    // reply can start another timer that reads it.
                    talkCounter = 0;
                    visibleView(buttonChapterThreeTalkFirst, buttonChapterThreeTalkFour,
                            buttonChapterThreeTalkSecond, buttonChapterThreeTalkThird);
                }
            }.start();

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeFirst);
            isFirst = true;
        }
    }

    /**
     * Speaker line: full width, black text at sizeFonts, bubble background, and a right margin of
     * 35 against 5 on the left so the bubble leans to the start side. The view is added hidden to
     * linearChapterTwoTalkBody and returned; every call site here passes it to visibleView.
     */
    private TextView getLine(Drawable background, int gravity, @StringRes int text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setTextSize(sizeFonts);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        params.setMargins(5, 10, 35, 10);
        textView.setLayoutParams(params);
        textView.setPadding(5, 5, 5, 5);
        textView.setVisibility(View.GONE);
        textView.setBackground(background);
        linearChapterTwoTalkBody.addView(textView);
        return textView;
    }

    /**
     * Reply line drawn with backgroundAdam: text pushed right and a left margin of 45 against 5 on
     * the right, the mirror of a speaker line.
     */
    private TextView getLine(@StringRes int text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setTextSize(sizeFonts);
        textView.setGravity(Gravity.RIGHT);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END;
        params.setMargins(45, 10, 5, 10);
        textView.setLayoutParams(params);
        textView.setPadding(5, 5, 5, 5);
        textView.setVisibility(View.GONE);
        textView.setBackground(backgroundAdam);
        linearChapterTwoTalkBody.addView(textView);
        return textView;
    }

    /**
     * Narration line with centred text, equal side margins and no background.
     */
    private TextView getLine(int gravity, @StringRes int text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setTextSize(sizeFonts);
        textView.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        params.setMargins(5, 10, 5, 10);
        textView.setLayoutParams(params);
        textView.setPadding(5, 5, 5, 5);
        textView.setVisibility(View.GONE);
        linearChapterTwoTalkBody.addView(textView);
        return textView;
    }

    /**
     * First reply button. On a confirmed tap: at the first stage it posts a reply and relabels all
     * four buttons for the name question; at the second it is a bad answer costing Dian 5; at the
     * third it raises isFather, gives Alin 15 and starts getChapterThree; at the fourth it saves
     * and leaves.
     */
    public void onChapterThreeTalkFirst(View view) {
        if (isFirstTalk) {
            if (isAnswerFirst) {
                visibleView(getLine(R.string.chapter_three_east_talk_answer_first_line));

                // The buttons are only relabeled and stay tappable here, so the second stage
                // follows at once without a timer.
                nextText(buttonChapterThreeTalkFirst, R.string.chapter_three_east_talk_button_answer_name_first_line);
                nextText(buttonChapterThreeTalkSecond, R.string.chapter_three_east_talk_button_answer_name_second_line);
                nextText(buttonChapterThreeTalkThird, R.string.chapter_three_east_talk_button_answer_name_third_line);
                nextText(buttonChapterThreeTalkFour, R.string.chapter_three_east_talk_button_answer_name_four_line);

                isAnswerFirst = false;
                isAnswerSecond = true;
            } else if (isAnswerSecond) {
                visibleView(getLine(R.string.chapter_three_east_talk_answer_name_first_line));

                respectDianChapterThree -= 5;
                getImageRespect(dian, false);

                // Fades and disables all four buttons so no reply can be given while the next
                // timer plays.
                goneButtonsTalk();

                isBadAnswer = true;
                isAnswerSecond = false;
                isAnswerThird = true;
                scrollChapterThreeTalk.fullScroll(ScrollView.FOCUS_DOWN);
                // getChapterTwo starts from talkCounter 0, left there by the previous timer's
                // onFinish.
                getChapterTwo();
            } else if (isAnswerThird) {
                isFather = true;

                visibleView(getLine(R.string.chapter_three_east_talk_chapter_two_answer_first_line));

                respectAlinChapterThree += 15;
                getImageRespect(alin, true);

                goneButtonsTalk();

                scrollChapterThreeTalk.fullScroll(ScrollView.FOCUS_DOWN);
                getChapterThree();
            } else if (isAnswerFour) {
                // isActivityOnline is lowered and getSave receives 31.5f before the talk views are
                // hidden and getAd receives ChapterThreeHillNext.class.
                isActivityOnline = false;
                getSave(31.5f);
                goneView(linearChapterThreeTalk, linearChapterTwoTalkBody, scrollChapterThreeTalk);
                getAd(ChapterThreeHillNext.class);
            }

            // After any confirmed tap the highlight is cleared and the button disarmed, so the
            // next tap only arms it again.
            buttonChapterThreeTalkFirst.setBackgroundColor(Color.parseColor(colorButton));
            isFirstTalk = false;
        } else {
            // First tap: highlight this button with colorChoice, reset the other three to
            // colorButton and arm only this one.
            buttonChapterThreeTalkFirst.setBackgroundColor(Color.parseColor(colorChoice));
            buttonChapterThreeTalkSecond.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkThird.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkFour.setBackgroundColor(Color.parseColor(colorButton));
            isFirstTalk = true;
            isSecondTalk = false;
            isThirdTalk = false;
            isFourTalk = false;
        }
    }

    /**
     * Second reply button: at the first stage it rolls a luck check, and at the second stage it is
     * the good answer. It has no branch for later stages, and getChapterTwo hides it before they
     * begin.
     */
    public void onChapterThreeTalkSecond(View view) {
        if (isSecondTalk) {
            if (isAnswerFirst) {
                // Fortune.isLuck gets the current fortune and 75. Success spends 10 fortune and
                // skips the name question, going straight to the third stage through
                // getChapterTwo. Failure adds 10 fortune and drops into the second stage, like the
                // first button.
                if (Fortune.isLuck(fortune, 75)) {
                    fortune -= 10;

                    goneButtonsTalk();
                    showLuckImage(true);

                    isGoodAnswer = true;

                    // 15000 ms at 3000 ms gives about five ticks, enough for counter values 0 to
                    // 3.
                    talkTimer = new CountDownTimer(15000, 3000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            switch (talkCounter) {
                                case 0:
                                    break;
                                case 1:
                                    visibleView(getLine(R.string.chapter_three_east_talk_answer_first_line));
                                    break;
                                case 2:
                                    visibleView(getLine(Gravity.CENTER, R.string.chapter_three_east_talk_answer_second_line_luck));
                                    break;
                                case 3:
                                    visibleView(getLine(R.string.chapter_three_east_talk_answer_name_second_line));

                                    // Dian gains 10; Alin gains 10 only when above 50, so Alin at
                                    // 60 ends at 70 while Alin at 50 stays 50.
                                    respectDianChapterThree += 10;

                                    if (respectAlinChapterThree > 50) {
                                        respectAlinChapterThree += 10;
                                    }

                                    getImageRespect(alin, true);
                                    break;
                            }
                            scrollChapterThreeTalk.fullScroll(ScrollView.FOCUS_DOWN);
                            talkCounter++;
                        }

                        @Override
                        public void onFinish() {
                            // talkCounter must be 0 again before getChapterTwo starts its timer on
                            // the same counter.
                            talkCounter = 0;

                            isAnswerFirst = false;
                            // Jumps past the second stage; isAnswerSecond stays false, so the
                            // third-stage branch is the one reached after getChapterTwo.
                            isAnswerThird = true;

                            // The respect of this answer was given on its third tick.
                            getChapterTwo();
                        }
                    }.start();
                } else {
                    fortune += 10;
                    showLuckImage(false);

                    goneButtonsTalk();

                    // 12000 ms at 3000 ms gives about four ticks for counter values 0 to 2.
                    talkTimer = new CountDownTimer(12000, 3000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            switch (talkCounter) {
                                case 0:
                                    break;
                                case 1:
                                    // The buttons are faded out at this tick, so they get the
                                    // name-question labels while hidden and show them when they
                                    // fade back in.
                                    buttonChapterThreeTalkFirst.setText(R.string.chapter_three_east_talk_button_answer_name_first_line);
                                    buttonChapterThreeTalkSecond.setText(R.string.chapter_three_east_talk_button_answer_name_second_line);
                                    buttonChapterThreeTalkThird.setText(R.string.chapter_three_east_talk_button_answer_name_third_line);
                                    buttonChapterThreeTalkFour.setText(R.string.chapter_three_east_talk_button_answer_name_four_line);

                                    visibleView(getLine(R.string.chapter_three_east_talk_answer_first_line));
                                    break;
                                case 2:
                                    visibleView(getLine(Gravity.CENTER, R.string.chapter_three_east_talk_answer_second_line_fail));
                                    break;
                            }
                            scrollChapterThreeTalk.fullScroll(ScrollView.FOCUS_DOWN);
                            talkCounter++;
                        }

                        @Override
                        public void onFinish() {
                            // Moves to the name question and fades the buttons back in, which
                            // makes them clickable again.
                            isAnswerFirst = false;
                            isAnswerSecond = true;

                            talkCounter = 0;
                            visibleButtonsTalk();
                        }
                    }.start();
                }
            } else if (isAnswerSecond) {
                visibleView(getLine(R.string.chapter_three_east_talk_answer_name_second_line));

                goneButtonsTalk();

                // Same respect change as the lucky path: Dian plus 10, and Alin plus 10 only when
                // above 50.
                respectDianChapterThree += 10;

                if (respectAlinChapterThree > 50) {
                    respectAlinChapterThree += 10;
                }

                getImageRespect(alin, true);

                isGoodAnswer = true;
                isAnswerSecond = false;
                isAnswerThird = true;
                scrollChapterThreeTalk.fullScroll(ScrollView.FOCUS_DOWN);
                getChapterTwo();
            }

            buttonChapterThreeTalkSecond.setBackgroundColor(Color.parseColor(colorButton));
            isSecondTalk = false;
        } else {
            buttonChapterThreeTalkFirst.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkSecond.setBackgroundColor(Color.parseColor(colorChoice));
            buttonChapterThreeTalkThird.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkFour.setBackgroundColor(Color.parseColor(colorButton));
            isFirstTalk = false;
            isSecondTalk = true;
            isThirdTalk = false;
            isFourTalk = false;
        }
    }

    /**
     * Third reply button: the stupid answer at the first stage, a bad answer at the second, and at
     * the third stage the reply that costs Alin 10 before getChapterThree.
     */
    public void onChapterThreeTalkThird(View view) {
        if (isThirdTalk) {
            if (isAnswerFirst) {
                visibleView(getLine(R.string.chapter_three_east_talk_answer_third_line));

                goneButtonsTalk();

                // Dian loses 10 and Kir gains 5; Alin loses 5 only when below 50, so Alin at 40
                // becomes 35 and Alin at 50 is untouched, though the Alin image update runs either
                // way.
                respectDianChapterThree -= 10;
                respectKirChapterThree += 5;

                if (respectAlinChapterThree < 50) {
                    respectAlinChapterThree -= 5;
                }

                getImageRespect(alin, false);

                isAnswerFirst = false;
                isAnswerThird = true;
                isStupidAnswer = true;
                scrollChapterThreeTalk.fullScroll(ScrollView.FOCUS_DOWN);
                getChapterTwo();
            } else if (isAnswerSecond) {
                visibleView(getLine(R.string.chapter_three_east_talk_answer_name_third_line));

                respectDianChapterThree -= 5;

                // Same rule as the first stage: at 40 Alin drops to 35, at 50 or more nothing
                // changes.
                if (respectAlinChapterThree < 50) {
                    respectAlinChapterThree -= 5;
                }

                getImageRespect(alin, false);

                goneButtonsTalk();

                isBadAnswer = true;
                isAnswerSecond = false;
                isAnswerThird = true;
                scrollChapterThreeTalk.fullScroll(ScrollView.FOCUS_DOWN);
                getChapterTwo();
            } else if (isAnswerThird) {
                // isFather stays false on this path, so getChapterThree plays the alin lines.
                visibleView(getLine(R.string.chapter_three_east_talk_chapter_two_answer_second_line));

                goneButtonsTalk();

                respectAlinChapterThree -= 10;
                getImageRespect(alin, false);

                scrollChapterThreeTalk.fullScroll(ScrollView.FOCUS_DOWN);
                getChapterThree();
            }

            buttonChapterThreeTalkThird.setBackgroundColor(Color.parseColor(colorButton));
            isThirdTalk = false;
        } else {
            buttonChapterThreeTalkFirst.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkSecond.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkThird.setBackgroundColor(Color.parseColor(colorChoice));
            buttonChapterThreeTalkFour.setBackgroundColor(Color.parseColor(colorButton));
            isFirstTalk = false;
            isSecondTalk = false;
            isThirdTalk = true;
            isFourTalk = false;
        }
    }

    /**
     * Fourth reply button: at the first stage it sets no outcome flag, so getChapterTwo plays the
     * gone lines; at the second stage it is a bad answer. It has no later-stage branch, and
     * getChapterTwo hides it.
     */
    public void onChapterThreeTalkFour(View view) {
        if (isFourTalk) {
            if (isAnswerFirst) {
                visibleView(getLine(R.string.chapter_three_east_talk_answer_four_line));

                goneButtonsTalk();

                isAnswerFirst = false;
                isAnswerThird = true;
                scrollChapterThreeTalk.fullScroll(ScrollView.FOCUS_DOWN);
                getChapterTwo();
            } else if (isAnswerSecond) {
                visibleView(getLine(R.string.chapter_three_east_talk_answer_name_four_line));

                goneButtonsTalk();

                // Unlike the other bad answers, both penalties apply without a threshold: Dian
                // minus 10, Alin minus 5.
                respectDianChapterThree -= 10;
                respectAlinChapterThree -= 5;
                getImageRespect(dian, false);

                isBadAnswer = true;
                isAnswerSecond = false;
                isAnswerThird = true;
                scrollChapterThreeTalk.fullScroll(ScrollView.FOCUS_DOWN);
                getChapterTwo();
            }

            buttonChapterThreeTalkFour.setBackgroundColor(Color.parseColor(colorButton));
            isFourTalk = false;
        } else {
            buttonChapterThreeTalkFirst.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkSecond.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkThird.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkFour.setBackgroundColor(Color.parseColor(colorChoice));
            isFirstTalk = false;
            isSecondTalk = false;
            isThirdTalk = false;
            isFourTalk = true;
        }
    }

    /**
     * Second part of the dialogue. 42000 ms at 3000 ms gives about fourteen ticks for counter
     * values 0 to 12. Ticks 1 to 3 depend on the outcome flags and on Alin's respect, and ticks 4
     * to 12 are the same for every path.
     */
    private void getChapterTwo() {
        talkTimer = new CountDownTimer(42000, 3000) {

            @Override
            public void onTick(long millisUntilFinished) {
                switch (talkCounter) {
                    case 0:
                        break;
                    case 1:
                        if (isBadAnswer) {
                            visibleView(getLine(backgroundDian, Gravity.START, R.string.chapter_three_east_talk_bad_answer_first));
                        } else if (isGoodAnswer) {
                            visibleView(getLine(backgroundDian, Gravity.START, R.string.chapter_three_east_talk_good_answer_first));
                        } else if (isStupidAnswer) {
                            visibleView(getLine(backgroundDian, Gravity.START, R.string.chapter_three_east_talk_stupid_answer_first));
                        } else {
                            visibleView(getLine(backgroundDian, Gravity.START, R.string.chapter_three_east_talk_gone_answer_first));
                        }
                        break;
                    case 2:
                        if (isBadAnswer) {
                            // The threshold is strictly above 66: Alin at 66 gets the bad variant,
                            // at 67 the good one.
                            if (respectAlinChapterThree > 66) {
                                visibleView(getLine(backgroundAlin, Gravity.START, R.string.chapter_three_east_talk_bad_answer_second_good));
                            } else {
                                visibleView(getLine(backgroundAlin, Gravity.START, R.string.chapter_three_east_talk_bad_answer_second_bad));
                            }
                        } else if (isGoodAnswer) {
                            if (respectAlinChapterThree > 66) {
                                visibleView(getLine(backgroundAlin, Gravity.START, R.string.chapter_three_east_talk_good_answer_second_good));
                            } else {
                                visibleView(getLine(backgroundAlin, Gravity.START, R.string.chapter_three_east_talk_good_answer_second_bad));
                            }
                        } else if (isStupidAnswer) {
                            visibleView(getLine(backgroundKir, Gravity.START, R.string.chapter_three_east_talk_stupid_answer_second));
                        } else {
                            if (respectAlinChapterThree > 66) {
                                visibleView(getLine(backgroundAlin, Gravity.START, R.string.chapter_three_east_talk_gone_answer_second_good));
                            } else {
                                // Reached only with no outcome flag and Alin at 66 or less. The
                                // stored APP_SAVE_CHAPTER_TWO_LATE flag picks the conference
                                // variant, and true is the fallback passed in.
                                if (save.getBoolean(APP_SAVE_CHAPTER_TWO_LATE, true)) {
                                    visibleView(getLine(backgroundAlin, Gravity.START, R.string.chapter_three_east_talk_gone_answer_second_bad_conference));
                                } else {
                                    visibleView(getLine(backgroundAlin, Gravity.START, R.string.chapter_three_east_talk_gone_answer_second_bad));
                                }
                            }
                        }
                        break;
                    case 3:
                        if (isBadAnswer) {
                            visibleView(getLine(backgroundKir, Gravity.START, R.string.chapter_three_east_talk_bad_answer_third));
                        } else if (isGoodAnswer) {
                            visibleView(getLine(backgroundKir, Gravity.START, R.string.chapter_three_east_talk_good_answer_third));
                        } else if (isStupidAnswer) {
                            visibleView(getLine(backgroundDian, Gravity.START, R.string.chapter_three_east_talk_stupid_answer_third));
                        } else {
                            visibleView(getLine(backgroundKir, Gravity.START, R.string.chapter_three_east_talk_gone_answer_third));
                        }
                        break;
                    case 4:
                        visibleView(getLine(backgroundAlin, Gravity.START, R.string.chapter_three_east_talk_chapter_two_first));
                        break;
                    case 5:
                        visibleView(getLine(backgroundKir, Gravity.START, R.string.chapter_three_east_talk_chapter_two_second));
                        break;
                    case 6:
                        visibleView(getLine(backgroundDian, Gravity.START, R.string.chapter_three_east_talk_chapter_two_third));
                        break;
                    case 7:
                        visibleView(getLine(backgroundAlin, Gravity.START, R.string.chapter_three_east_talk_chapter_two_four));
                        break;
                    case 8:
                        visibleView(getLine(backgroundAlin, Gravity.START, R.string.chapter_three_east_talk_chapter_two_five));
                        break;
                    case 9:
                        visibleView(getLine(backgroundDian, Gravity.START, R.string.chapter_three_east_talk_chapter_two_six));
                        break;
                    case 10:
                        visibleView(getLine(backgroundKir, Gravity.START, R.string.chapter_three_east_talk_chapter_two_seven));
                        break;
                    case 11:
                        visibleView(getLine(backgroundAlin, Gravity.START, R.string.chapter_three_east_talk_chapter_two_eight));
                        break;
                    case 12:
                        visibleView(getLine(backgroundAlin, Gravity.START, R.string.chapter_three_east_talk_chapter_two_nine));
                        break;
                }
                scrollChapterThreeTalk.fullScroll(ScrollView.FOCUS_DOWN);
                talkCounter++;
            }

            @Override
            public void onFinish() {
                // Only the first and third buttons stay for the third stage, relabeled with its
                // two answers. The other two are set GONE, and visibleButtonsTalk changes only
                // alpha and clickability, so they stay out of view.
                talkCounter = 0;

                buttonChapterThreeTalkFirst.setText(R.string.chapter_three_east_talk_chapter_two_answer_first);
                buttonChapterThreeTalkThird.setText(R.string.chapter_three_east_talk_chapter_two_answer_second);
                buttonChapterThreeTalkSecond.setVisibility(View.GONE);
                buttonChapterThreeTalkFour.setVisibility(View.GONE);
                isAnswerThird = true;
                visibleButtonsTalk();
            }
        }.start();
    }

    /**
     * Closing dialogue after the third-stage reply. 24100 ms at 3000 ms gives about eight ticks
     * for counter values 0 to 7. isFather picks the first two Alin lines, and Kir and Dian each
     * get their good line only when their respect is above 66.
     */
    private void getChapterThree() {
        talkTimer = new CountDownTimer(24100, 3000) {

            @Override
            public void onTick(long millisUntilFinished) {
                switch (talkCounter) {
                    case 0:
                        break;
                    case 1:
                        if (isFather) {
                            visibleView(getLine(backgroundAlin, Gravity.START, R.string.chapter_three_east_talk_father_first));
                        } else {
                            visibleView(getLine(backgroundAlin, Gravity.START, R.string.chapter_three_east_talk_alin_first));
                        }
                        break;
                    case 2:
                        if (isFather) {
                            visibleView(getLine(backgroundAlin, Gravity.START, R.string.chapter_three_east_talk_father_second));
                        } else {
                            visibleView(getLine(backgroundAlin, Gravity.START, R.string.chapter_three_east_talk_alin_second));
                        }
                        break;
                    case 3:
                        visibleView(getLine(backgroundAlin, Gravity.START, R.string.chapter_three_east_talk_chapter_three_first));
                        break;
                    case 4:
                        if (respectKirChapterThree > 66) {
                            visibleView(getLine(backgroundKir, Gravity.START, R.string.chapter_three_east_talk_chapter_three_second_good));
                        } else {
                            visibleView(getLine(backgroundKir, Gravity.START, R.string.chapter_three_east_talk_chapter_three_second_bad));
                        }
                        break;
                    case 5:
                        visibleView(getLine(backgroundAlin, Gravity.START, R.string.chapter_three_east_talk_chapter_three_third));
                        break;
                    case 6:
                        if (respectDianChapterThree > 66) {
                            visibleView(getLine(backgroundDian, Gravity.START, R.string.chapter_three_east_talk_chapter_three_four_good));
                        } else {
                            visibleView(getLine(backgroundDian, Gravity.START, R.string.chapter_three_east_talk_chapter_three_four_bad));
                        }
                        break;
                    case 7:
                        visibleView(getLine(backgroundAlin, Gravity.START, R.string.chapter_three_east_talk_chapter_three_five));
                        break;
                }
                scrollChapterThreeTalk.fullScroll(ScrollView.FOCUS_DOWN);
                talkCounter++;
            }

            @Override
            public void onFinish() {
                talkCounter = 0;

                // Only the first button returns, clickable and labeled for exit; the third button
                // stays faded and disabled from the earlier goneButtonsTalk.
                buttonChapterThreeTalkFirst.setClickable(true);
                buttonChapterThreeTalkFirst.setText(R.string.chapter_three_east_talk_chapter_two_exit);
                visibleView(buttonChapterThreeTalkFirst);
                // Clearing the earlier stage flags lets the first button's handler reach the
                // isAnswerFour branch, because earlier stages are tested first.
                isAnswerThird = false;
                isAnswerSecond = false;
                isAnswerFour = true;
            }
        }.start();
    }

    /**
     * Other opening choice. On the confirming tap it swaps the text through nextText, gives Kir 5
     * and hides choices 2 and 3 through goneButton; no talk timer starts here.
     */
    public void onChapterThreeSecond(View view) {
        if (isSecond) {
            nextText(R.string.chapter_three_east_text_start_no_talk);

            respectKirChapterThree += 5;
            getImageRespect(kir, true);

            goneButton(2);
            goneButton(3);

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeSecond);
            isSecond = true;
        }
    }

    /**
     * Same pattern as onChapterThreeSecond, with a different text and Kir losing 10.
     */
    public void onChapterThreeThird(View view) {
        if (isThird) {
            nextText(R.string.chapter_three_east_text_start_dian);

            respectKirChapterThree -= 10;
            getImageRespect(kir, false);

            goneButton(2);
            goneButton(3);

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeThird);
            isThird = true;
        }
    }

    /**
     * Fades all four reply buttons from opaque to transparent over 500 ms and disables clicks.
     * Visibility is unchanged, so the layout keeps their space, and disabling clicks is what stops
     * taps on the transparent buttons while a timer runs.
     */
    public void goneButtonsTalk() {
        List<View> buttons = new ArrayList<>(Arrays.asList(buttonChapterThreeTalkFirst, buttonChapterThreeTalkSecond,
                buttonChapterThreeTalkThird, buttonChapterThreeTalkFour));

        for (View button : buttons) {
            ObjectAnimator.ofFloat(button, View.ALPHA, 1f, 0f).setDuration(500).start();
            button.setClickable(false);
        }
    }

    /**
     * Reverse of goneButtonsTalk. Buttons set GONE elsewhere stay GONE and untappable even though
     * they become clickable here.
     */
    public void visibleButtonsTalk() {
        List<View> buttons = new ArrayList<>(Arrays.asList(buttonChapterThreeTalkFirst, buttonChapterThreeTalkSecond,
                buttonChapterThreeTalkThird, buttonChapterThreeTalkFour));

        for (View button : buttons) {
            ObjectAnimator.ofFloat(button, View.ALPHA, 0f, 1f).setDuration(500).start();
            button.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        // talkTimer holds only the newest timer, and a timer started from another's onFinish
        // replaces the field, so the one running is the one cancelled. That stops ticks from
        // adding views after the activity is destroyed.
        if (talkTimer != null) talkTimer.cancel();
        super.onDestroy();
    }
}
