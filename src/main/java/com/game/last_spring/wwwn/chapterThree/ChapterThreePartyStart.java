/*
 * Runs one interactive scene: an intro text with main answer buttons, then a timed chat in which
 * prepared lines appear one per 3 s tick and the user answers with up to four talk buttons.
 * onCreate builds every chat line up front as hidden TextViews, picking variants by inherited
 * respect values and a saved love flag, and getShowPhase later appends one list at a time to the
 * chat body. Every answer takes two taps, one to highlight and one to commit, and a chain of
 * is…Choice step flags decides which chat a commit plays and which button texts follow. When a
 * chat ends, the isFinal flags choose a 6 s transition, four answers, one answer or the default
 * two.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.Fortune;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.oblarel.gameprealpha.OstHome;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Besides its own fields it uses inherited ones (save, fortune, sizeFonts, colorButton,
 * colorChoice, the respect values, the main buttons and the isFirst/isSecond/isThird flags).
 * Everything is driven by view clicks and CountDownTimer callbacks created on the main thread, so
 * the flags below are read and written from that thread, one callback at a time.
 */
public class ChapterThreePartyStart extends GameActivityThree {

    /**
     * Key of the boolean that selects the love or no-love variants. Every getBoolean call passes
     * false as the default, so a missing entry gives the no-love lines. It is read in onCreate
     * through getThirdPhase and again when answers are committed, so each read follows the value
     * stored at that moment.
     */
    public String APP_SAVE_CHAPTER_THREE_LOVE = "Love story";

    /**
     * Chat-bubble backgrounds, one per speaker tag in the list comments; backgroundAdam is the one
     * the one-argument getLine puts behind the right-hand lines tagged Your. They must be loaded
     * before any getLine call, because each line takes the field's value at build time and a null
     * would leave it without a bubble.
     */
    private Drawable backgroundDian, backgroundAlin, backgroundAdam, backgroundKir;
    /**
     * Answer buttons under the chat. Their order First, Second, Third, Four is the order
     * visibleButtonsTalk reveals them in, so a count of 2 always means First and Second.
     */
    private RadioButton buttonChapterThreeTalkFirst, buttonChapterThreeTalkSecond, buttonChapterThreeTalkThird, buttonChapterThreeTalkFour;
    /**
     * Shown together with linearChapterThreeTalk when the chat opens, and hidden again with it at
     * the last answer.
     */
    private ScrollView scrollChapterThreeTalk;
    /**
     * linearChapterTwoTalkBody is the container every played line is appended to; no line is ever
     * removed from it, so the whole conversation stays there across all chat parts.
     */
    private LinearLayout linearChapterThreeTalk, linearChapterTwoTalkBody;
    /**
     * Overlay shown for 6 s between chat parts by getTransition; its text is replaced only before
     * the second transition, so the first one shows the text the layout gives it.
     */
    private RelativeLayout layoutChapterThreePartyTransition;
    private TextView textChapterThreePartyTransition;

    /**
     * Chat parts as ready-made hidden TextViews. firstPhase doubles as the slot getTransition
     * plays, which is why onFinish points it at secondPhase1 or thirdPhase1 before starting a
     * transition. A View can have only one parent, so each list is meant to be played once; adding
     * the same views to the body a second time would make addView throw.
     */
    private ArrayList<TextView> firstPhase, secondPhase1, secondPhase2a, secondPhase2b, secondPhase3a, secondPhase3b, secondPhaseA4a, secondPhaseA4b, secondPhaseB4a, secondPhaseB4b,
            thirdPhase1, thirdPhase2a, thirdPhase2b, thirdPhase2c, thirdPhase3a, thirdPhase3b, thirdPhase4a, thirdPhase4b, thirdPhase4c, thirdPhase4d;

    private String first1, first2, first3, first4, first5, first6, first7, first8, first9;

    /**
     * Index of the next line in the list being played. One counter serves every chat, which works
     * because isWork lets only one chat run at a time and every onFinish branch sets it back to 0.
     */
    private int talkCounter;
    /**
     * isWork marks a playing chat. The is…Talk flags record which talk button was tapped once and
     * waits for its confirming tap; arming one clears the other three. isFinal to isFinalFour tell
     * the chat's onFinish what follows, isGood/isBad keep which button gave the fourth answer, and
     * isFirstChoice to isNineChoice form a step counter in which each commit clears the current
     * flag and sets the next, so at most one is true.
     */
    private boolean isWork, isFirstTalk, isSecondTalk, isThirdTalk, isFourTalk, isFinal, isFinalSecond, isFinalThird, isFinalFour, isGood, isBad, isFirstChoice, isSecondChoice, isThirdChoice, isFourChoice,
            isFiveChoice, isSixChoice, isSeptChoice, isEightChoice, isNineChoice, isTenChoice ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_party_start);

        if (isMusic) {
            finishOst();
            isOstHome = true;
            startService(new Intent(this, OstHome.class));
        }

        // The code below reads inherited fields such as save, the respect values, sizeFonts,
        // textChapterThree and the main buttons only after these calls; code added here that reads
        // them belongs after them as well.
        getSave(32);
        getInterfaceChapterThree();
        getButtonsInterface();

        talkCounter = 0;

        loadAd();

        // Loaded before any list is built: every getLine call in firstPhase, getSecondPhase and
        // getThirdPhase reads these fields at that moment.
        backgroundDian = res.getDrawable(R.drawable.dialog_dian_background);
        backgroundAlin = res.getDrawable(R.drawable.dialog_alin_background);
        backgroundAdam = res.getDrawable(R.drawable.dialog_adam_background);
        backgroundKir = res.getDrawable(R.drawable.dialog_kir_background);

        // The opening text takes one format argument: a blank when both respectKirChapterThree and
        // respectDianChapterThree are 66 or less, otherwise the extra good string. Example: Kir 70
        // and Dian 40 fails the && test, so the extra string is inserted; 66 and 66 gives the
        // blank.
        if(respectKirChapterThree <= 66 && respectDianChapterThree <= 66) textChapterThree.setText(getString(R.string.chapter_three_third_party_start_text_start_maid, " "));
        else textChapterThree.setText(getString(R.string.chapter_three_third_party_start_text_start_maid,
                getString(R.string.chapter_three_third_party_start_text_start_good)));

        scrollChapterThreeTalk = findViewById(R.id.scrollChapterThreeTalkID);
        linearChapterThreeTalk = findViewById(R.id.linearChapterThreeTalkID);
        linearChapterTwoTalkBody = findViewById(R.id.linearChapterTwoTalkBodyID);

        layoutChapterThreePartyTransition = findViewById(R.id.layoutChapterThreePartyTransitionID);

        // setTextSize(float) reads sizeFonts as sp, the same unit the chat lines use, so answers
        // and lines match in size.
        buttonChapterThreeTalkFirst = findViewById(R.id.buttonChapterThreeTalkFirstID);
        buttonChapterThreeTalkFirst.setTextSize(sizeFonts);

        buttonChapterThreeTalkSecond = findViewById(R.id.buttonChapterThreeTalkSecondID);
        buttonChapterThreeTalkSecond.setTextSize(sizeFonts);

        buttonChapterThreeTalkThird = findViewById(R.id.buttonChapterThreeTalkThirdID);
        buttonChapterThreeTalkThird.setTextSize(sizeFonts);

        buttonChapterThreeTalkFour = findViewById(R.id.buttonChapterThreeTalkFourID);
        buttonChapterThreeTalkFour.setTextSize(sizeFonts);

        // Only its text is changed in this class, and only before the second transition.
        textChapterThreePartyTransition = findViewById(R.id.textChapterThreePartyTransitionID);

        // The opening chat: narrator, Alin, narrator. It plays when the third main answer is
        // committed; with 3 lines getShowPhase runs its timer for (3+1)*3000-1000 = 11000 ms.
        firstPhase = new ArrayList<>(Arrays.asList(
                getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_first_1), // Two
                getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_first_2), // Alin
                getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_first_3) // Two
        ));

        // Both builders use state as it is now: getSecondPhase reads respectAlinChapterThree and
        // getThirdPhase the saved love flag, so later changes to either leave the already built
        // lines as they are.
        getSecondPhase();
        getThirdPhase();

        getBlackDesign(buttonChapterThreeFirst, buttonChapterThreeSecond, buttonChapterThreeThird,
                buttonChapterThreeFour, buttonChapterThreeFive, buttonChapterThreeSix, textChapterThree);

        // No chat is playing yet; getShowPhase starts a chat only while this is false.
        isWork = false;

        visibleView(scrollChapterThree, radioGroupChapterThree);
    }

    /**
     * First main answer, in two taps: the first tap arms isFirst, the second shows the help text
     * and leaves only the third button. The second answer leads to the same layout with another
     * text, so both roads end at the third button, which opens the chat.
     */
    public void onChapterThreeFirst(View view) {
        if (isFirst) {
            nextText(R.string.chapter_three_third_party_start_text_help);
            goneButton(1); goneButton(2); visibleButton(3);

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeFirst);

            isFirst = true;
        }
    }

    /**
     * Mirror of onChapterThreeFirst that differs only in the string shown on commit.
     */
    public void onChapterThreeSecond(View view) {
        if (isSecond) {
            nextText(R.string.chapter_three_third_party_start_text_no_help);
            goneButton(1); goneButton(2); visibleButton(3);

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeSecond);

            isSecond = true;
        }
    }

    /**
     * Third main answer; its commit switches from the main scene to the chat.
     */
    public void onChapterThreeThird(View view) {
        if (isThird) {

            // The main radio group and its scroller are hidden before the chat views are shown, so
            // the two are never on screen together.
            goneView(radioGroupChapterThree, scrollChapterThree);
            visibleView(scrollChapterThreeTalk, linearChapterThreeTalk);

            // Starts the step counter; each talk handler tests isFirstChoice first and moves on
            // from there.
            isFirstChoice = true;

            // getShowPhase returns at once and the lines arrive on its timer. No isFinal flag is
            // set yet, so its onFinish takes the default branch and reveals two answers after
            // about 11 s.
            getShowPhase(firstPhase);

            // Set directly, without the nextTextTalk fade, and revealed only when the opening chat
            // ends.
            buttonChapterThreeTalkFirst.setText(R.string.chapter_three_third_party_start_button_1a); buttonChapterThreeTalkSecond.setText(R.string.chapter_three_third_party_start_button_1b);

            getChoiceButton();
            // Disarms the third button and makes it unclickable so the chat is not opened a second
            // time.
            isThird = false;

            buttonChapterThreeThird.setClickable(false);
            // From here on colorButton, the unselected color, is this #AARRGGBB value, a partly
            // transparent black; every later reset of a talk button background uses it.
            colorButton = "#50000000";
        } else {
            // A first tap only arms the button; the commit happens on the next tap.
            getChoiceButton(buttonChapterThreeThird);

            isThird = true;
        }
    }

    // ====================== Фаза дизайн =====================

    private TextView getLine(Drawable background, int gravity, @StringRes int res) {
        // Builds a speaker line: white text at sizeFonts, full width, created GONE so it takes no
        // space until getShowPhase adds and reveals it. Margins are 5 px left and 35 px right, the
        // mirror of the 45/5 used for right-hand lines, and the bubble comes from the given
        // drawable.
        TextView textView = new TextView(this);
        textView.setText(res);
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setTextSize(sizeFonts);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = gravity; layoutParams.setMargins(5, 10, 35, 10);
        textView.setLayoutParams(layoutParams);

        textView.setPadding(5, 5, 5, 5);

        textView.setVisibility(View.GONE);
        textView.setBackground(background);

        return textView;
    }

    /**
     * Builds a right-hand line, the kind tagged Your in the lists: text right-aligned, margins 45
     * px left and 5 px right, always on backgroundAdam. It is also called with button string ids,
     * so the answer just committed is echoed as the first line of the chat it starts.
     */
    private TextView getLine(@StringRes int res) {
        TextView textView = new TextView(this);
        textView.setText(res);
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setTextSize(sizeFonts);
        textView.setGravity(Gravity.RIGHT);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END; layoutParams.setMargins(45, 10, 5, 10);
        textView.setLayoutParams(layoutParams);

        textView.setPadding(5, 5, 5, 5);

        textView.setVisibility(View.GONE);
        textView.setBackground(backgroundAdam);

        return textView;
    }

    private TextView getLine(int gravity, @StringRes int res) {
        // A narrator line with no background. The gravity only places the view in the chat body,
        // and every caller passes Gravity.CENTER.
        TextView textView = new TextView(this);
        textView.setText(res);
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setTextSize(sizeFonts);
        textView.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Symmetric 5 px margins and no background, unlike the two other builders.
        layoutParams.gravity = gravity; layoutParams.setMargins(5, 10, 5, 10);
        textView.setLayoutParams(layoutParams);

        textView.setPadding(5, 5, 5, 5);

        textView.setVisibility(View.GONE);

        return textView;
    }

    // ========================= Табло ===========================

    private void getTransition() {
        // Starts the pause between chat parts. Both flags are cleared first so the chat played
        // after the pause ends in the default branch; if isFinal stayed true, that chat's onFinish
        // would start another transition and replay the same list.
        isFinal = false; isFinalSecond = false;
        visibleView(layoutChapterThreePartyTransition);

        // A single 6000 ms interval, so onTick does nothing and the work happens in onFinish after
        // 6 s.
        new CountDownTimer(6000, 6000) {
            @Override
            public void onTick(long ms) {}

            @Override
            public void onFinish() {
                goneView(layoutChapterThreePartyTransition);
                // Plays whatever firstPhase points to at this time, which onFinish set to
                // secondPhase1 or thirdPhase1 just before starting the transition. talkCounter was
                // reset right after this timer started, so the new chat begins at index 0.
                getShowPhase(firstPhase);
            }
        }.start();
    }

    // ====================== Анимации ==========================

    private void goneButtonsTalk() {
        // Fades all four talk buttons to alpha 0 over 500 ms. Visibility is left as it is, so they
        // keep their place in the layout; turning clickability off is what stops taps on the now
        // invisible buttons.
        ArrayList<RadioButton> buttons = new ArrayList<>(Arrays.asList(
                buttonChapterThreeTalkFirst, buttonChapterThreeTalkSecond, buttonChapterThreeTalkThird, buttonChapterThreeTalkFour));

        for (RadioButton button : buttons) {
            ObjectAnimator.ofFloat(button, View.ALPHA, 1, 0).setDuration(500).start();
            button.setClickable(false);
        }
    }

    /**
     * Reveals the first count talk buttons in order: each is made VISIBLE, faded in over 500 ms
     * and made clickable. Buttons past count keep the state goneButtonsTalk left them in. Example:
     * count 2 reveals First and Second, count 1 only First, 0 none, and 4 or more all four.
     */
    private void visibleButtonsTalk(int count) {
        ArrayList<RadioButton> buttons = new ArrayList<>(Arrays.asList(
                buttonChapterThreeTalkFirst, buttonChapterThreeTalkSecond, buttonChapterThreeTalkThird, buttonChapterThreeTalkFour));

        // Position in the button list, advanced for every button whether it is revealed or not.
        int talk = 0;

        for (RadioButton button : buttons) {
            if (talk < count) {
                button.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(button, View.ALPHA, 0, 1).setDuration(500).start();
                button.setClickable(true);
            }

            talk++;
        }
    }

    // ===================== Диалоговое окно ======================

    private void getShowPhase(final ArrayList<TextView> textViews) {
        // Plays a list one line per 3 s tick into the chat body. A call made while a chat is
        // running is dropped, not queued, so callers depend on the answer buttons staying hidden
        // or blocked until the current chat ends.
        if (!isWork) {
            isWork = true;

            new CountDownTimer(((textViews.size() + 1) * 3000) - 1000, 3000) {
                @Override
                public void onTick(long ms) {
                    // The try absorbs that extra tick: get(talkCounter) past the end throws,
                    // nothing is added and the counter stays where it is.
                    try {
                        // Added first, then revealed, since getLine creates every line GONE;
                        // appending by index keeps the chat in list order.
                        linearChapterTwoTalkBody.addView(textViews.get(talkCounter));
                        visibleView(textViews.get(talkCounter));
                        talkCounter++;

                        // Keeps the newest line in view as the body grows.
                        scrollChapterThreeTalk.fullScroll(ScrollView.FOCUS_DOWN);
                    } catch (IndexOutOfBoundsException ignored){}
                }
                @Override
                public void onFinish() {
                    // Cleared first so the transition timer, or a later commit, can start the next
                    // chat through getShowPhase.
                    isWork = false;
                    // Only the first true flag in this chain acts. isFinal leads into the second
                    // chat part: firstPhase is pointed at secondPhase1 and getTransition plays it
                    // 6 s later; getTransition itself clears isFinal and isFinalSecond.
                    if (isFinal) { firstPhase = secondPhase1; getTransition(); talkCounter = 0;
                    } else if (isFinalSecond) { firstPhase = thirdPhase1; textChapterThreePartyTransition.setText(R.string.chapter_three_third_party_start_text_transition_second);
                        // isFinalSecond leads into the third part the same way, after changing the
                        // overlay text. The later branches reveal answers: four after
                        // isFinalThird, only the first after isFinalFour, two otherwise; those two
                        // flags are cleared inline because no transition clears them.
                        getTransition(); talkCounter = 0;
                    } else if(isFinalThird) { isFinalThird = false; talkCounter = 0; visibleButtonsTalk(4);
                    } else if(isFinalFour) { isFinalFour = false; talkCounter = 0; buttonChapterThreeTalkFirst.setClickable(true);  visibleButtonsTalk(1);
                    } else { talkCounter = 0; visibleButtonsTalk(2); }
                }
            }.start();
        }
    }

    /**
     * First talk button, with the same two-tap pattern as the main buttons. A commit runs the
     * branch for the current step flag, which hides the answers, starts that step's chat, queues
     * the next texts through nextTextTalkFirst/Second and moves the step flag on.
     */
    public void onChapterThreeTalkFirst(View view) {
        if (isFirstTalk) {
            // Blocks all four buttons at once; the chat started below outlasts the 7 s block, so
            // the answers come back through that chat's onFinish.
            getDoubleClickFalse(view);

            if(isFirstChoice) {
                goneButtonsTalk();
                // The first two answer chats are built here rather than in onCreate because their
                // first line echoes the answer just given; for the first step the two buttons
                // differ only in that echo and Alin's reply.
                firstPhase = new ArrayList<>(Arrays.asList(
                        getLine(R.string.chapter_three_third_party_start_button_1a), // Your
                        getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_first_4a), // Alin
                        getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_first_5), // Two
                        getLine(backgroundDian, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_first_6) // Dian
                ));

                // The next texts are set now but seen only when this chat ends: nextTextTalk swaps
                // them 4 s in, while this 4-line chat runs 14 s.
                nextTextTalkFirst(R.string.chapter_three_third_party_start_button_2a); nextTextTalkSecond(R.string.chapter_three_third_party_start_button_2b);
                getShowPhase(firstPhase);
                isFirstChoice = false; isSecondChoice = true;
            } else if(isSecondChoice) {
                goneButtonsTalk();
                nextTextTalkFirst(R.string.chapter_three_third_party_start_button_second_good_1a); nextTextTalkSecond(R.string.chapter_three_third_party_start_button_second_good_1b);

                // Picked by the saved love flag as it stands at the moment of this answer.
                TextView first8;
                if(save.getBoolean(APP_SAVE_CHAPTER_THREE_LOVE, false)) first8 = getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_first_8b); // Two
                else first8 = getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_first_8a); // Two

                firstPhase = new ArrayList<>(Arrays.asList(
                        getLine(R.string.chapter_three_third_party_start_button_2a), // Your
                        getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_first_7a), // Kir
                        first8,
                        getLine(backgroundDian, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_first_9) // Dian
                ));

                // Makes this chat's onFinish start the first transition into secondPhase1 instead
                // of showing answers.
                isFinal = true;
                getShowPhase(firstPhase);
                isSecondChoice = false; isThirdChoice = true;
            } else if(isThirdChoice) {
                goneButtonsTalk();
                // The step-four texts are the same whichever button is pressed here; only the list
                // played differs, secondPhase2a here and secondPhase2b on the second button.
                nextTextTalkFirst(R.string.chapter_three_third_party_start_button_second_good_2a); nextTextTalkSecond(R.string.chapter_three_third_party_start_button_second_good_2b);

                getShowPhase(secondPhase2a);
                isThirdChoice = false; isFourChoice = true;
            } else if(isFourChoice) {
                goneButtonsTalk();
                // Records that the fourth answer came from this button; the fifth step reads
                // isGood to pick an A4 list.
                isGood = true;

                // Uses the same above-33 test as getSecondPhase, so the texts belong to the same
                // variant as secondPhase3a.
                if(respectAlinChapterThree > 33) {
                    nextTextTalkFirst(R.string.chapter_three_third_party_start_button_second_good_a_3a); nextTextTalkSecond(R.string.chapter_three_third_party_start_button_second_good_a_3b);
                } else {
                    nextTextTalkFirst(R.string.chapter_three_third_party_start_button_second_bad_a_3a); nextTextTalkSecond(R.string.chapter_three_third_party_start_button_second_bad_a_3b);
                }

                getShowPhase(secondPhase3a);
                isFourChoice = false; isFiveChoice = true;
            } else if(isFiveChoice && isGood) {
                // At the fifth step the family comes from the fourth answer, A4 after isGood and
                // B4 after isBad, and the button pressed now picks the a or b list.
                goneButtonsTalk();

                getShowPhase(secondPhaseA4a);
                nextTextTalkFirst(R.string.chapter_three_third_party_start_button_third_love_1a); nextTextTalkSecond(R.string.chapter_three_third_party_start_button_third_love_1b);

                // This chat ends in the second transition, into thirdPhase1.
                isFinalSecond = true;
                isFiveChoice = false; isSixChoice = true;
            } else if(isFiveChoice && isBad) {
                goneButtonsTalk();

                getShowPhase(secondPhaseB4a);
                nextTextTalkFirst(R.string.chapter_three_third_party_start_button_third_love_1a); nextTextTalkSecond(R.string.chapter_three_third_party_start_button_third_love_1b);

                isFinalSecond = true;
                isFiveChoice = false; isSixChoice = true;
            } else if(isSixChoice) {
                goneButtonsTalk();

                // Unlike the second button, the first always plays thirdPhase2a, with no luck
                // roll.
                getShowPhase(thirdPhase2a);

                // The seventh-step texts follow the saved love flag, matching the variant
                // getThirdPhase built.
                if(save.getBoolean(APP_SAVE_CHAPTER_THREE_LOVE, false)) {
                    nextTextTalkFirst(R.string.chapter_three_third_party_start_button_third_love_2a); nextTextTalkSecond(R.string.chapter_three_third_party_start_button_third_love_2b);
                } else {
                    nextTextTalkFirst(R.string.chapter_three_third_party_start_button_third_no_love_2a); nextTextTalkSecond(R.string.chapter_three_third_party_start_button_third_no_love_2b);
                }

                isSixChoice = false; isSeptChoice = true;
            } else if(isSeptChoice) {
                goneButtonsTalk();

                getShowPhase(thirdPhase3a);
                nextTextTalkFirst(R.string.chapter_three_third_party_start_button_third_love_3); nextTextTalkSecond(R.string.chapter_three_third_party_start_button_third_love_3);

                // Its onFinish reveals all four answers for the eighth step, the only step with
                // handlers on the third and fourth buttons.
                isFinalThird = true;
                isSeptChoice = false; isEightChoice = true;
            } else if(isEightChoice) {
                goneButtonsTalk();

                getShowPhase(thirdPhase4a);
                buttonChapterThreeTalkFirst.setClickable(true);
                // Only the first button gets a new text because isFinalFour makes onFinish reveal
                // only that one; its commit at the ninth step ends the scene.
                nextTextTalkFirst(R.string.chapter_three_third_party_start_button_third_final);

                isFinalFour = true;
                isEightChoice = false; isNineChoice = true;
            } else if(isNineChoice) {
                // Ninth step, with no chat: the chat views are hidden, getSave is called with the
                // new value and ChapterThreeCutScene.class is passed to the inherited getAd.
                goneView(scrollChapterThreeTalk, linearChapterThreeTalk);
                getSave(30.6f);
                getAd(ChapterThreeCutScene.class);
            }

            // After a commit the button returns to the unselected color and disarms, so the next
            // answer again needs two taps.
            buttonChapterThreeTalkFirst.setBackgroundColor(Color.parseColor(colorButton));
            isFirstTalk = false;
        } else {
            // First tap: highlight this button with colorChoice, reset the other three to
            // colorButton and arm only this one; tapping another button then moves the highlight
            // instead of committing.
            buttonChapterThreeTalkFirst.setBackgroundColor(Color.parseColor(colorChoice));

            buttonChapterThreeTalkSecond.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkThird.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkFour.setBackgroundColor(Color.parseColor(colorButton));

            isFirstTalk = true; isSecondTalk = false;
            isThirdTalk = false; isFourTalk = false;
        }
    }

    /**
     * Second talk button with the same two-tap pattern; its branches mirror
     * onChapterThreeTalkFirst with the b lists, isBad at the fourth step and a luck roll at the
     * sixth. It has no ninth-step branch, since only the first button is shown then.
     */
    public void onChapterThreeTalkSecond(View view) {
        if (isSecondTalk) {
            getDoubleClickFalse(view);

            if(isFirstChoice) {
                goneButtonsTalk();
                firstPhase = new ArrayList<>(Arrays.asList(
                        getLine(R.string.chapter_three_third_party_start_button_1b), // Your
                        getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_first_4b), // Alin
                        getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_first_5), // Two
                        getLine(backgroundDian, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_first_6) // Dian
                ));

                nextTextTalkFirst(R.string.chapter_three_third_party_start_button_2a); nextTextTalkSecond(R.string.chapter_three_third_party_start_button_2b);
                getShowPhase(firstPhase);
                isFirstChoice = false; isSecondChoice = true;
            } else if(isSecondChoice) {
                goneButtonsTalk();
                nextTextTalkFirst(R.string.chapter_three_third_party_start_button_second_good_1a); nextTextTalkSecond(R.string.chapter_three_third_party_start_button_second_good_1b);

                TextView first8;
                if(save.getBoolean(APP_SAVE_CHAPTER_THREE_LOVE, false)) first8 = getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_first_8b); // Two
                else first8 = getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_first_8a); // Two

                // The echo line uses the second button's text and Kir's reply the b string; the
                // narrator and Dian lines are shared with the first button.
                firstPhase = new ArrayList<>(Arrays.asList(
                        getLine(R.string.chapter_three_third_party_start_button_2b), // Your
                        getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_first_7b), // Kir
                        first8,
                        getLine(backgroundDian, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_first_9) // Dian
                ));

                isFinal = true;

                getShowPhase(firstPhase);
                isSecondChoice = false; isThirdChoice = true;
            } else if(isThirdChoice) {
                goneButtonsTalk();
                nextTextTalkFirst(R.string.chapter_three_third_party_start_button_second_good_2a); nextTextTalkSecond(R.string.chapter_three_third_party_start_button_second_good_2b);

                // Same step-four texts as the first button; only this list, secondPhase2b,
                // differs.
                getShowPhase(secondPhase2b);
                isThirdChoice = false; isFourChoice = true;
            } else if(isFourChoice) {
                goneButtonsTalk();
                // Marks the bad road; at the fifth step a B4 list plays whichever button is
                // pressed.
                isBad = true;

                getShowPhase(secondPhase3b);

                // Same above-33 test as getSecondPhase, so the texts match the variant of
                // secondPhase3b.
                if(respectAlinChapterThree > 33) {
                    nextTextTalkFirst(R.string.chapter_three_third_party_start_button_second_good_b_3a); nextTextTalkSecond(R.string.chapter_three_third_party_start_button_second_good_b_3b);
                } else {
                    nextTextTalkFirst(R.string.chapter_three_third_party_start_button_second_bad_b_3a); nextTextTalkSecond(R.string.chapter_three_third_party_start_button_second_bad_b_3b);
                }

                isFourChoice = false; isFiveChoice = true;
            } else if(isFiveChoice && isGood) {
                goneButtonsTalk();

                getShowPhase(secondPhaseA4b);
                nextTextTalkFirst(R.string.chapter_three_third_party_start_button_third_love_1a); nextTextTalkSecond(R.string.chapter_three_third_party_start_button_third_love_1b);

                isFinalSecond = true;
                isFiveChoice = false; isSixChoice = true;
            } else if(isFiveChoice && isBad) {
                goneButtonsTalk();

                // The B4b list after isBad; the A4b list is the one played after isGood.
                getShowPhase(secondPhaseB4b);
                nextTextTalkFirst(R.string.chapter_three_third_party_start_button_third_love_1a); nextTextTalkSecond(R.string.chapter_three_third_party_start_button_third_love_1b);

                isFinalSecond = true;
                isFiveChoice = false; isSixChoice = true;
            } else if(isSixChoice) {
                goneButtonsTalk();

                // Fortune.isLuck with fortune and 35 picks thirdPhase2c on true and thirdPhase2b
                // on false, and showLuckImage gets the same result.
                if(Fortune.isLuck(fortune, 35)) { getShowPhase(thirdPhase2c); showLuckImage(true); }
                else { getShowPhase(thirdPhase2b); showLuckImage(false); }

                if(save.getBoolean(APP_SAVE_CHAPTER_THREE_LOVE, false)) {
                    nextTextTalkFirst(R.string.chapter_three_third_party_start_button_third_love_2a); nextTextTalkSecond(R.string.chapter_three_third_party_start_button_third_love_2b);
                } else {
                    nextTextTalkFirst(R.string.chapter_three_third_party_start_button_third_no_love_2a); nextTextTalkSecond(R.string.chapter_three_third_party_start_button_third_no_love_2b);
                }

                isSixChoice = false; isSeptChoice = true;
            } else if(isSeptChoice) {
                goneButtonsTalk();

                // Like the first button's seventh step, this sets isFinalThird so all four answers
                // return when the chat ends.
                getShowPhase(thirdPhase3b);
                nextTextTalkFirst(R.string.chapter_three_third_party_start_button_third_love_3); nextTextTalkSecond(R.string.chapter_three_third_party_start_button_third_love_3);

                isFinalThird = true;
                isSeptChoice = false; isEightChoice = true;
            } else if(isEightChoice) {
                goneButtonsTalk();

                // Plays thirdPhase4b; the eighth step has one list per talk button, 4a to 4d.
                getShowPhase(thirdPhase4b);
                nextTextTalkFirst(R.string.chapter_three_third_party_start_button_third_final);

                isFinalFour = true;
                isEightChoice = false; isNineChoice = true;
            }

            buttonChapterThreeTalkSecond.setBackgroundColor(Color.parseColor(colorButton));
            isSecondTalk = false;
        } else {
            buttonChapterThreeTalkFirst.setBackgroundColor(Color.parseColor(colorButton));

            buttonChapterThreeTalkSecond.setBackgroundColor(Color.parseColor(colorChoice));
            buttonChapterThreeTalkThird.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkFour.setBackgroundColor(Color.parseColor(colorButton));

            isFirstTalk = false; isSecondTalk = true;
            isThirdTalk = false; isFourTalk = false;
        }
    }

    /**
     * Third talk button; only the eighth step uses it, after isFinalThird has revealed all four
     * answers. In any other step a confirming tap just resets its color and disarms.
     */
    public void onChapterThreeTalkThird(View view) {
        if (isThirdTalk) {
            getDoubleClickFalse(view);

            if(isEightChoice) {
                goneButtonsTalk();

                // Plays thirdPhase4c and, like the other eighth-step branches, sets isFinalFour so
                // that only the first button returns for the final tap.
                getShowPhase(thirdPhase4c);
                nextTextTalkFirst(R.string.chapter_three_third_party_start_button_third_final);

                isFinalFour = true;
                isEightChoice = false; isNineChoice = true;
            }

            // Back to the unselected color after the confirming tap.
            buttonChapterThreeTalkThird.setBackgroundColor(Color.parseColor(colorButton));
            isThirdTalk = false;
        } else {
            buttonChapterThreeTalkFirst.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkSecond.setBackgroundColor(Color.parseColor(colorButton));

            buttonChapterThreeTalkThird.setBackgroundColor(Color.parseColor(colorChoice));
            buttonChapterThreeTalkFour.setBackgroundColor(Color.parseColor(colorButton));

            isFirstTalk = false; isSecondTalk = false;
            isThirdTalk = true; isFourTalk = false;
        }
    }

    /**
     * Fourth talk button, the counterpart of the third with thirdPhase4d.
     */
    public void onChapterThreeTalkFour(View view) {
        if (isFourTalk) {
            getDoubleClickFalse(view);

            if(isEightChoice) {
                goneButtonsTalk();

                // The fourth of the eighth-step lists, one per talk button.
                getShowPhase(thirdPhase4d);
                nextTextTalkFirst(R.string.chapter_three_third_party_start_button_third_final);

                isFinalFour = true;
                isEightChoice = false; isNineChoice = true;
            }

            buttonChapterThreeTalkFour.setBackgroundColor(Color.parseColor(colorButton));
            isFourTalk = false;
        } else {
            buttonChapterThreeTalkFirst.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkSecond.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkThird.setBackgroundColor(Color.parseColor(colorButton));

            buttonChapterThreeTalkFour.setBackgroundColor(Color.parseColor(colorChoice));

            isFirstTalk = false; isSecondTalk = false;
            isThirdTalk = false; isFourTalk = true;
        }
    }

    // ======================== Обновление кнопок ================================

    public void nextTextTalkFirst(final @StringRes int res) {
        // Fades the first talk button out over 500 ms, disables it and swaps its text after 4 s
        // while it is hidden. It does not fade the button back in; visibleButtonsTalk does that
        // when the running chat ends, and every chat started with these calls lasts at least 11 s,
        // so the new text is in place first.
        ObjectAnimator.ofFloat(buttonChapterThreeTalkFirst, View.ALPHA, 1, 0).setDuration(500).start();
        buttonChapterThreeTalkFirst.setClickable(false);

        new CountDownTimer(4000, 4000) {
            @Override
            public void onTick(long ms) {}
            @Override
            public void onFinish() {
                // res is captured by the timer; the 4 s delay outlasts the 500 ms fade, so the
                // text changes while the button is invisible.
                buttonChapterThreeTalkFirst.setText(res);
            }
        }.start();
    }

    /**
     * Same as nextTextTalkFirst for the second talk button.
     */
    public void nextTextTalkSecond(final @StringRes int res) {
        ObjectAnimator.ofFloat(buttonChapterThreeTalkSecond, View.ALPHA, 1, 0).setDuration(500).start();
        buttonChapterThreeTalkSecond.setClickable(false);

        new CountDownTimer(4000, 4000) {
            @Override
            public void onTick(long ms) {}
            @Override
            public void onFinish() {
                buttonChapterThreeTalkSecond.setText(res);
            }
        }.start();
    }

    /**
     * Overrides the parent's version for the main third button: fade out over 500 ms, disable, set
     * the text after 4 s, then fade back in over 400 ms.
     */
    @Override
    public void nextTextThird(final @StringRes int res) {
        ObjectAnimator.ofFloat(buttonChapterThreeThird, View.ALPHA, 1, 0).setDuration(500).start(); buttonChapterThreeThird.setClickable(false);

        new CountDownTimer(4000, 4000) {
            @Override
            public void onTick(long ms) {}
            @Override
            public void onFinish() {
                // Text first, then the fade-in, so the new text is what appears.
                buttonChapterThreeThird.setText(res);
                ObjectAnimator.ofFloat(buttonChapterThreeThird, View.ALPHA, 0, 1).setDuration(400).start();
            }
        }.start();
    }

    /**
     * Same pattern for the main fourth button, fading back in over 500 ms.
     */
    @Override
    public void nextTextFour(final @StringRes int res) {
        ObjectAnimator.ofFloat(buttonChapterThreeFour, View.ALPHA, 1, 0).setDuration(500).start(); buttonChapterThreeFour.setClickable(false);

        new CountDownTimer(4000, 4000) {
            @Override
            public void onTick(long ms) {}
            @Override
            public void onFinish() {
                buttonChapterThreeFour.setText(res);
                ObjectAnimator.ofFloat(buttonChapterThreeFour, View.ALPHA, 0, 1).setDuration(500).start();
            }
        }.start();
    }

    // ===================== Фаза Чат 2 ===========================

    private void getSecondPhase() {
        // Builds the second chat part and its answer chats once, taking the good variant when
        // respectAlinChapterThree is above 33. Example: 34 gives the good lists, 33 the bad ones.
        // The a/b lists are the chats for the first and second button at each step; most open with
        // the echoed answer line.
        if(respectAlinChapterThree > 33) {
            secondPhase1 = new ArrayList<>(Arrays.asList(
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_second_good_1), // Two
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_2), // Kir
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_3), // Alin
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_second_good_4) // Two
            ));

            secondPhase2a = new ArrayList<>(Arrays.asList(
                    getLine(R.string.chapter_three_third_party_start_button_second_bad_1a), // Your
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_5a), // Alin
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_6), // Kir
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_7) // Alin
            ));

            secondPhase2b = new ArrayList<>(Arrays.asList(
                    getLine(R.string.chapter_three_third_party_start_button_second_bad_1b), // Your
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_5b), // Alin
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_6), // Kir
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_7) // Alin
            ));

            secondPhase3a = new ArrayList<>(Arrays.asList(
                    getLine(R.string.chapter_three_third_party_start_button_second_good_2a), // Your
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_a_8), // Alin
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_second_good_a_9), // Two
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_a_10), // Alin
                    getLine(backgroundDian, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_a_11), // Dian
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_a_12) // Alin
            ));

            secondPhase3b = new ArrayList<>(Arrays.asList(
                    getLine(R.string.chapter_three_third_party_start_button_second_good_2b), // Your
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_b_8), // Alin
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_second_good_b_9), // Two
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_b_10), // Alin
                    getLine(backgroundDian, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_b_11), // Dian
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_b_12) // Alin
            ));

            secondPhaseA4a = new ArrayList<>(Arrays.asList(
                    getLine(R.string.chapter_three_third_party_start_button_second_good_a_3a), // Your
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_second_good_a_13a), // Two
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_a_14), // Alin
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_a_15) // Kir
            ));

            secondPhaseA4b = new ArrayList<>(Arrays.asList(
                    getLine(R.string.chapter_three_third_party_start_button_second_good_a_3b), // Your
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_second_good_a_13b), // Two
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_a_14), // Alin
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_a_15) // Kir
            ));

            secondPhaseB4a = new ArrayList<>(Arrays.asList(
                    getLine(R.string.chapter_three_third_party_start_button_second_good_b_3a), // Your
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_second_good_b_13a), // Two
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_b_14), // Alin
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_b_15) // Kir
            ));

            secondPhaseB4b = new ArrayList<>(Arrays.asList(
                    getLine(R.string.chapter_three_third_party_start_button_second_good_b_3b), // Your
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_second_good_b_13b), // Two
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_b_14), // Alin
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_good_b_15) // Kir
            ));
        } else {
            // In the bad variant the A4 and B4 lists have three lines and open with the narrator
            // rather than an echo.
            secondPhase1 = new ArrayList<>(Arrays.asList(
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_second_bad_1), // Two
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_bad_2), // Kir
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_bad_3), // Alin
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_second_bad_4) // Two
            ));

            secondPhase2a = new ArrayList<>(Arrays.asList(
                    getLine(R.string.chapter_three_third_party_start_button_second_good_1a), // Your
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_bad_5a), // Alin
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_bad_6), // Kir
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_bad_7) // Alin
            ));

            secondPhase2b = new ArrayList<>(Arrays.asList(
                    getLine(R.string.chapter_three_third_party_start_button_second_bad_1b), // Your
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_bad_5b), // Alin
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_bad_6), // Kir
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_bad_7) // Alin
            ));

            secondPhase3a = new ArrayList<>(Arrays.asList(
                    getLine(R.string.chapter_three_third_party_start_button_second_bad_2a), // Your
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_bad_a_8), // Alin
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_second_bad_a_9), // Two
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_bad_a_10), // Alin
                    getLine(backgroundDian, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_bad_a_11), // Dian
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_bad_a_12) // Alin
            ));

            // This bad-variant list closes on a narrator line, while its good-variant counterpart
            // closes on Alin.
            secondPhase3b = new ArrayList<>(Arrays.asList(
                    getLine(R.string.chapter_three_third_party_start_button_second_bad_2b), // Your
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_bad_b_8), // Alin
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_second_bad_b_9), // Two
                    getLine(backgroundDian, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_bad_b_10), // Dian
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_bad_b_11), // Alin
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_second_bad_b_12) // Two
            ));

            secondPhaseA4a = new ArrayList<>(Arrays.asList(
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_second_bad_a_13a), // Two
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_bad_a_14), // Alin
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_bad_a_15) // Kir
            ));

            secondPhaseA4b = new ArrayList<>(Arrays.asList(
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_second_bad_a_13b), // Two
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_bad_a_14), // Alin
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_bad_a_15) // Kir
            ));

            secondPhaseB4a = new ArrayList<>(Arrays.asList(
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_second_bad_b_13a), // Two
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_bad_b_14), // Alin
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_bad_b_15) // Kir
            ));

            secondPhaseB4b = new ArrayList<>(Arrays.asList(
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_second_bad_b_13b), // Two
                    getLine(backgroundAlin, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_bad_b_14), // Alin
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_second_bad_b_15) // Kir
            ));
        }
    }

    // ============================= Фаза Чат 3 ============================================

    private void getThirdPhase() {
        // Builds the third chat part from the saved love flag, default false. 2a, 2b and 2c are
        // the sixth-step chats, 2c reached only through the second button's luck roll; 3a and 3b
        // are the seventh step and 4a to 4d the eighth, one per talk button.
        if(save.getBoolean(APP_SAVE_CHAPTER_THREE_LOVE, false)) {
            thirdPhase1 = new ArrayList<>(Arrays.asList(
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_love_1), // Two
                    getLine(backgroundDian, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_love_2), // Dian
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_love_3), // Kir
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_love_4), // Two
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_love_5), // Kir
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_love_6), // Two
                    getLine(backgroundDian, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_love_7), // Dian
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_love_8) // Two
            ));

            thirdPhase2a = new ArrayList<>(Arrays.asList(
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_love_9a), // Two
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_love_10), // Two
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_love_11) // Kir
            ));

            thirdPhase2b = new ArrayList<>(Arrays.asList(
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_love_9b), // Two
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_love_10), // Two
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_love_11) // Kir
            ));

            thirdPhase2c = new ArrayList<>(Arrays.asList(
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_love_9c), // Two
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_love_10), // Two
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_love_11) // Kir
            ));

            thirdPhase3a = new ArrayList<>(Arrays.asList(
                    getLine(R.string.chapter_three_third_party_start_phrase_third_love_12a), // Your
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_love_13a), // Kir
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_love_14), // Two
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_love_15), // Two
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_love_16) // Kir
            ));

            // In the love variant this seventh-step chat opens with a Dian line rather than an
            // echo.
            thirdPhase3b = new ArrayList<>(Arrays.asList(
                    getLine(backgroundDian, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_love_12b), // Dian
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_love_13b), // Kir
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_love_14), // Two
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_love_15), // Two
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_love_16) // Kir
            ));

            thirdPhase4a = new ArrayList<>(Arrays.asList(
                    getLine(R.string.chapter_three_third_party_start_phrase_third_love_17a), // Your
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_love_18), // Kir
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_love_19) // Two
            ));

            thirdPhase4b = new ArrayList<>(Arrays.asList(
            getLine(R.string.chapter_three_third_party_start_phrase_third_love_17b), // Your
            getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_love_18), // Kir
            getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_love_19) // Two
            ));

            thirdPhase4c = new ArrayList<>(Arrays.asList(
            getLine(R.string.chapter_three_third_party_start_phrase_third_love_17c), // Your
            getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_love_18), // Kir
            getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_love_19) // Two
            ));

            thirdPhase4d = new ArrayList<>(Arrays.asList(
            getLine(R.string.chapter_three_third_party_start_phrase_third_love_17d), // Your
            getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_love_18), // Kir
            getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_love_19) // Two
            ));
        } else {
            thirdPhase1 = new ArrayList<>(Arrays.asList(
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_no_love_1), // Two
                    getLine(backgroundDian, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_no_love_2), // Dian
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_no_love_3), // Kir
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_no_love_4), // Two
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_no_love_5), // Kir
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_no_love_6), // Two
                    getLine(backgroundDian, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_no_love_7), // Dian
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_no_love_8) // Two
            ));

            // In the no-love variant the sixth-step chats place a right-hand line between two
            // narrator lines instead of ending on Kir.
            thirdPhase2a = new ArrayList<>(Arrays.asList(
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_no_love_9a), // Two
                    getLine(R.string.chapter_three_third_party_start_phrase_third_no_love_10), // Your
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_no_love_11) // Two
            ));

            thirdPhase2b = new ArrayList<>(Arrays.asList(
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_no_love_9b), // Two
                    getLine(R.string.chapter_three_third_party_start_phrase_third_no_love_10), // Your
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_no_love_11) // Two
            ));

            thirdPhase2c = new ArrayList<>(Arrays.asList(
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_no_love_9c), // Two
                    getLine(R.string.chapter_three_third_party_start_phrase_third_no_love_10), // Your
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_no_love_11) // Two
            ));

            thirdPhase3a = new ArrayList<>(Arrays.asList(
                    getLine(R.string.chapter_three_third_party_start_phrase_third_no_love_12a), // Your
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_no_love_13a), // Kir
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_no_love_14), // Two
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_no_love_15), // Two
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_no_love_16) // Kir
            ));

            // In this variant the seventh-step chat opens with an echo followed by Dian, where the
            // love variant opens with Dian directly.
            thirdPhase3b = new ArrayList<>(Arrays.asList(
                    getLine(R.string.chapter_three_third_party_start_phrase_third_no_love_12b), // Your
                    getLine(backgroundDian, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_no_love_13b), // Dian
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_no_love_14), // Two
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_no_love_15), // Two
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_no_love_16) // Kir
            ));

            // The eighth-step lists differ only in their first, right-hand line; Kir's reply and
            // the closing narrator line are shared.
            thirdPhase4a = new ArrayList<>(Arrays.asList(
                    getLine(R.string.chapter_three_third_party_start_phrase_third_no_love_17a), // Your
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_no_love_18), // Kir
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_no_love_19) // Two
            ));

            thirdPhase4b = new ArrayList<>(Arrays.asList(
                    getLine(R.string.chapter_three_third_party_start_phrase_third_no_love_17b), // Your
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_no_love_18), // Kir
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_no_love_19) // Two
            ));

            thirdPhase4c = new ArrayList<>(Arrays.asList(
                    getLine(R.string.chapter_three_third_party_start_phrase_third_no_love_17c), // Your
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_no_love_18), // Kir
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_no_love_19) // Two
            ));

            thirdPhase4d = new ArrayList<>(Arrays.asList(
                    getLine(R.string.chapter_three_third_party_start_phrase_third_no_love_17d), // Your
                    getLine(backgroundKir, Gravity.LEFT, R.string.chapter_three_third_party_start_phrase_third_no_love_18), // Kir
                    getLine(Gravity.CENTER, R.string.chapter_three_third_party_start_phrase_third_no_love_19) // Two
            ));
        }
    }

    /**
     * Blocks all four talk buttons for 7 s so a second tap can't commit the same choice again.
     * When the time is up, all four are made clickable unless a chat is still playing; a chat
     * shows its answers itself when it ends.
     */
    private void getDoubleClickFalse(View view) {
        // Runs on every commit, before the handler's branch, so even a tap at a step with no
        // matching branch blocks all four buttons for 7 s.
        buttonChapterThreeTalkFirst.setClickable(false); buttonChapterThreeTalkSecond.setClickable(false);
        buttonChapterThreeTalkThird.setClickable(false); buttonChapterThreeTalkFour.setClickable(false);

        new CountDownTimer(7000, 7000) {
            @Override
            public void onTick(long ms) {}
            @Override
            public void onFinish() {
                // Every chat started by a commit runs at least 11 s, so at the 7 s mark isWork is
                // still true and this returns, leaving that chat's onFinish to decide how many
                // buttons return.
                if (isWork) return;
                buttonChapterThreeTalkFirst.setClickable(true); buttonChapterThreeTalkSecond.setClickable(true);
                buttonChapterThreeTalkThird.setClickable(true); buttonChapterThreeTalkFour.setClickable(true);
            }
        }.start();
    }
}
