/*
 * Runs a cave scene as an activity: an intro text, a timed dialog with Alin in three phases, a
 * closing sequence, and a jump to one of four final scenes. onCreate picks the intro text from the
 * companion flags and saved respect, and loads one of three sets of Alin's lines by her saved
 * respect. Each phase builds a list of line views and hands it to getShowPhase, which adds one
 * line every three seconds and, when it ends, reads the phase flags to reveal the next pair of
 * choice buttons or start the closing timers. Buttons act on a second tap; the first tap only
 * marks the choice. The closing chain ends in getActionText, whose last step reveals the final
 * texts and calls visibleButton(2), after which onChapterFourSecond picks the next scene.
 */
package com.game.last_spring.wwwn.chapterFour;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFour;
import com.oblarel.gameprealpha.OstValley;

import java.util.ArrayList;
import java.util.Arrays;

/*
    This class is used to write the fourth episode
 */
public class ChapterFourCaveAlin extends GameActivityFour {

    /**
     * Closing texts, each revealed four seconds after the one before by the nested timers in
     * getActionText; onCreate gives them the same translucent dark background as the main text.
     */
    private TextView textCaveSecond, textCaveThird, textCaveFour;

    // The sound of the shot
    private int shotID;
    /**
     * Created in onCreate only when isMusic is true, and released in getActionText, or in
     * onDestroy when the scene is left before.
     */
    private SoundPool shot;

    // Alin's respect and the save keys for respect values
    private int respectAlin;
    /**
     * Save key read with save.getInt; in onCreate, Alin's value picks the dialog tier (below 34
     * bad, below 66 normal, otherwise good), with 50 used when the key is absent.
     */
    public String APP_SAVE_CHAPTER_THREE_RESPECT_ALIN = "Respect Alin Main";
    /**
     * Kir's respect key; a value above 66 adds the Kir insert to the Dian intro and, together with
     * Dian's, leads to the shared final scene.
     */
    public String APP_SAVE_CHAPTER_THREE_RESPECT_KIR = "Respect Kir Main";
    /**
     * Dian's respect key, read with default 20 in onCreate and default 50 in onChapterFourSecond,
     * so an absent key never passes the > 66 checks either way.
     */
    public String APP_SAVE_CHAPTER_THREE_RESPECT_DIAN = "Respect Dian Main";

    /* LinearLayout
       Block of dialogs */
    private LinearLayout linearChapterThreeTalk, linearChapterTwoTalkBody;
    /* RadioButton
       Buttons of choice of Alin's phrases */
    private RadioButton buttonChapterThreeTalkFirst, buttonChapterThreeTalkSecond,
            buttonChapterThreeTalkThird, buttonChapterThreeTalkFour; // Кнопки
    // Background Images
    private ImageView imageCaveBackground;
    /* ArrayList <TextView>
       Text phrases of Alin */
    private ArrayList<TextView> firstPhase, secondPhase, thirdPhase;

    // Drawable Background dialog
    private Drawable backgroundDian, backgroundKir, backgroundAlin, backgroundAdam;

    // Dialog Phrases
    private String phase1, phase2, phase3, phase4, phase5a, phase5b, phase6, phase7,
            phase8, phase9, phase10, phase11, phase12, phase13a, phase13b, phase14a,
            phase14b, phase15a, phase15b, phase16a, phase16b;

    //ScrollVIew Dialog
    private ScrollView scrollChapterThreeTalk;

    // Dialog Logical Variables
    private boolean isFirstPhase, isSecondPhase, isThirdPhase, isFirstTalk, isSecondTalk, isThirdTalk,
            isFourTalk, isWork;

    /* talkCounter
       Dialog text sequence */
    private int talkCounter;

    /*
        Making local dialog
     */
    private TextView getLine(Drawable bubble, int gravity, String phrase){
        // Line spoken by another character, in its bubble, placed by gravity. The right margin (35)
        // is wider than the left (5) so these lines sit apart from the player's. The view is built
        // hidden; getShowPhase adds it to the dialog and shows it.
        TextView line = new TextView(this);

        line.setText(phrase);
        line.setTextColor(Color.parseColor("#ffffff"));
        line.setTextSize(sizeFonts);
        LinearLayout.LayoutParams params = new LinearLayout.
                LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        params.setMargins(5, 10, 35, 10);
        line.setLayoutParams(params);
        line.setPadding(5,5,5,5);
        line.setVisibility(View.GONE);
        line.setBackground(bubble);

        return line;
    }

    /**
     * Player's line: right-aligned text in the backgroundAdam bubble, with the wide margin on the
     * left (45) so it sits opposite the other speakers. Like the other overloads, it starts hidden
     * until getShowPhase adds and shows it.
     */
    private TextView getLine(String phrase){
        TextView line = new TextView(this);

        line.setText(phrase);
        line.setTextColor(Color.parseColor("#ffffff"));
        line.setTextSize(sizeFonts);
        line.setGravity(Gravity.RIGHT);
        LinearLayout.LayoutParams params = new LinearLayout.
                LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.END;
        params.setMargins(45, 10, 5, 10);
        line.setLayoutParams(params);
        line.setPadding(5,5,5,5);
        line.setVisibility(View.GONE);
        line.setBackground(backgroundAdam);

        return line;
    }

    /**
     * Narration line: centered text with no bubble and equal side margins of 5, placed by the
     * given gravity; the phases use it for the lines between speech.
     */
    private TextView getLine(int gravity, String phrase){
        TextView line = new TextView(this);

        line.setText(phrase);
        line.setTextColor(Color.parseColor("#ffffff"));
        line.setTextSize(sizeFonts);
        line.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.
                LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        params.setMargins(5, 10, 5, 10);
        line.setLayoutParams(params);
        line.setPadding(5,5,5,5);
        line.setVisibility(View.GONE);

        return line;
    }

    /**
     * Fades all four choice buttons to transparent over 500 ms and makes them unclickable, so a
     * faded button cannot be tapped; their visibility is left as it is, so visibleButtonsTalk can
     * bring them back with a fade-in.
     */
    private void goneButtonsTalk(){
        ArrayList<RadioButton> views = new ArrayList<>((Arrays.asList
                (buttonChapterThreeTalkFirst, buttonChapterThreeTalkSecond, buttonChapterThreeTalkThird, buttonChapterThreeTalkFour)));

        for (View view: views){
            ObjectAnimator.ofFloat(view, View.ALPHA,
                    1.0f, 0.0f).setDuration(500).start();
            view.setClickable(false);
        }
    }

    private void visibleButtonsTalk(int count){
        // Shows the first count buttons, in the order First, Second, Third, Four, and fades them
        // in. With count = 2 only First and Second appear; with count = 4 all four do. Buttons
        // past count are left untouched.
        int i = 0;

        ArrayList<RadioButton> views = new ArrayList<>((Arrays.asList
                (buttonChapterThreeTalkFirst, buttonChapterThreeTalkSecond, buttonChapterThreeTalkThird, buttonChapterThreeTalkFour)));

        for (View view: views){
            if(i < count) {
                view.setVisibility(View.VISIBLE);
                ObjectAnimator.ofFloat(view, View.ALPHA,
                        0.0f, 1.0f).setDuration(500).start();
                view.setClickable(true);
            }
            i++;
        }
    }

    /*
        Print dialog
     */
    private void getShowPhase(final ArrayList<TextView> textViews){
        // One more than the number of lines, so the timer outlasts the last line. For four lines t
        // = 5 and the timer runs 14000 ms, ticking at once and then at 11000, 8000 and 5000 ms
        // left; at 2000 ms left less than one interval remains, so there is no fifth tick and
        // onFinish follows. That gives one tick per line.
        final int t = textViews.size() + 1;

        // isWork blocks a second run while one is still adding lines; a call made meanwhile is
        // dropped, not queued.
        if(!isWork) {
            isWork = true;

            /* CountDownTimer timer
               The delay time of the dialog */
            CountDownTimer timer = new CountDownTimer((3000 * t) - 1000, 3000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        // The tick shows the line at talkCounter, which each phase's onFinish
                        // resets to 0; the view is added to the dialog body first so visibleView
                        // has a placed view to reveal.
                        linearChapterTwoTalkBody.addView(textViews.get(talkCounter));
                        visibleView(textViews.get(talkCounter));
                        talkCounter++;

                        // Scrolls to the bottom so the newly added line is in sight.
                        scrollChapterThreeTalk.fullScroll(View.FOCUS_DOWN);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFinish() {
                    // Clearing isWork here lets the next phase's getShowPhase start.
                    isWork = false;
                    // The flags are checked in phase order. Each talk button sets its phase flag
                    // before calling getShowPhase, so when this run ends it takes the matching
                    // branch. The first branch clears isFirstPhase so later runs fall through to
                    // the others.
                    if (isFirstPhase) {
                        isFirstPhase = false;
                        talkCounter = 0;

                        buttonChapterThreeTalkFirst.setClickable(true);
                        buttonChapterThreeTalkSecond.setClickable(true);
                        // After the opening lines, only the first two choices are shown and
                        // enabled.
                        visibleButtonsTalk(2);
                    } else if (isSecondPhase) {
                        isSecondPhase = false;
                        talkCounter = 0;
                        buttonChapterThreeTalkThird.setClickable(true);
                        buttonChapterThreeTalkFour.setClickable(true);
                        // All four buttons fade in, then the first two are hidden at once, so the
                        // player sees only Third and Four for the last choice.
                        visibleButtonsTalk(4);
                        buttonChapterThreeTalkFirst.setVisibility(View.GONE);
                        buttonChapterThreeTalkSecond.setVisibility(View.GONE);
                    }else if (isThirdPhase) {
                        // isThirdPhase stays set, so this is the last branch the dialog reaches;
                        // it starts the closing chain of 2000, 4000 and 1500 ms timers.
                        talkCounter = 0;

                        CountDownTimer timerFinal = new CountDownTimer(2000, 2000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                // The cave image fades in over 2000 ms during the four-second wait
                                // that follows.
                                ObjectAnimator.ofFloat(imageCaveBackground, View.ALPHA,
                                        0.0f, 1.0f).setDuration(2000).start();
                                imageCaveBackground.setVisibility(View.VISIBLE);

                                CountDownTimer finalTimer = new CountDownTimer(4000, 4000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        // The shot only plays when isMusic is true, the only case
                                        // in which onCreate builds the pool.
                                        if(isMusic) shot.play(shotID, 1, 1, 1, 0, 1f);
                                        // The dialog panel is replaced by the narration panel,
                                        // with the intro text hidden, a new background and the
                                        // first closing text.
                                        goneView(scrollChapterThreeTalk, linearChapterThreeTalk);
                                        textChapterFour.setVisibility(View.GONE);
                                        visibleView(scrollChapterFour, radioGroupChapterFour);
                                        getNextBackground(R.drawable.chapter_four_eclipse_action_background);
                                        nextText(R.string.chapter_four_cave_alin_text_final_1);
                                        goneButton(1);

                                        CountDownTimer imageTimer = new CountDownTimer(1500, 1500) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {

                                            }

                                            @Override
                                            public void onFinish() {
                                                // getActionText starts as the cave image fades out
                                                // over 2000 ms.
                                                getActionText();
                                                ObjectAnimator.ofFloat(imageCaveBackground, View.ALPHA,
                                                        1.0f, 0.0f).setDuration(2000).start();
                                            }
                                        };
                                        imageTimer.start();
                                    }
                                };
                                finalTimer.start();
                            }
                        };
                        timerFinal.start();
                    }
                }
            };
            timer.start();
        }
    }

    /* (non-Javadoc)
        The first button */
    public void onChapterFourFirst(View view) {
        // isFirst is armed by an earlier tap; the first tap hands the button to getChoiceButton
        // and sets the flag, and only the next tap runs the dialog.
        if(isFirst) {
            buttonChapterThreeTalkFirst.setClickable(false);
            buttonChapterThreeTalkSecond.setClickable(false);
            // Swaps the narration panel for the dialog panel before any line is added.
            goneView(scrollChapterFour, radioGroupChapterFour);
            visibleView(scrollChapterThreeTalk, linearChapterThreeTalk);

            // The opening exchange: player line, Alin, narration, Alin, all from the tier chosen
            // in onCreate.
            firstPhase = new ArrayList<>((Arrays.asList
                    (getLine(phase1), getLine(backgroundAlin, Gravity.LEFT, phase2),
                            getLine(Gravity.CENTER, phase3), getLine(backgroundAlin, Gravity.LEFT, phase4))));

            getShowPhase(firstPhase);
            buttonChapterFourFirst.setVisibility(View.GONE);
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFourFirst); isFirst = true;
        }
    }
    /* (non-Javadoc)
        The first button */
    public void onChapterThreeTalkFirst(View view) {
        // Second tap on the same choice confirms it; the else branch below handles the first tap.
        if(isFirstTalk) {
            buttonChapterThreeTalkFirst.setClickable(false);
            buttonChapterThreeTalkSecond.setClickable(false);
            goneButtonsTalk();
            // Set before getShowPhase so that its onFinish takes the second-phase branch and
            // reveals the last choice.
            isSecondPhase = true;

            // Nine lines; the only differences from the Second button's list are the player's
            // opening line (1a) and Alin's reply (5a).
            secondPhase = new ArrayList<>((Arrays.asList
                    (getLine(getString(R.string.chapter_four_cave_alin_monologue_button_1a)),
                            getLine(backgroundAlin, Gravity.LEFT, phase5a), getLine(Gravity.CENTER, phase6),
                            getLine(backgroundAlin, Gravity.LEFT, phase7), getLine(backgroundAlin, Gravity.LEFT, phase8),
                            getLine(backgroundAlin, Gravity.LEFT, phase9), getLine(backgroundAlin, Gravity.LEFT, phase10),
                            getLine(backgroundAlin, Gravity.LEFT, phase11), getLine(backgroundAlin, Gravity.LEFT, phase12))));

            getShowPhase(secondPhase);
            // Back to the normal color, since the choice has now been used.
            buttonChapterThreeTalkFirst.setBackgroundColor(Color.parseColor(colorButton));
            isFirstTalk = false;
        }else {
            // Marks this button with the choice color, resets the other three, and arms only this
            // button's flag. A tap on a different button moves the mark there and disarms this
            // one.
            buttonChapterThreeTalkFirst.setBackgroundColor(Color.parseColor(colorChoice));
            buttonChapterThreeTalkSecond.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkThird.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkFour.setBackgroundColor(Color.parseColor(colorButton));
            isFirstTalk = true; isSecondTalk = false; isThirdTalk = false; isFourTalk = false;
        }
    }
    /* (non-Javadoc)
        The second button */
    public void onChapterThreeTalkSecond(View view) {
        if(isSecondTalk) {
            buttonChapterThreeTalkFirst.setClickable(false);
            buttonChapterThreeTalkSecond.setClickable(false);
            goneButtonsTalk();
            isSecondPhase = true;

            // The same nine lines as the First button's list, except the 1b opening line and the
            // 5b reply.
            secondPhase = new ArrayList<>((Arrays.asList
                    (getLine(getString(R.string.chapter_four_cave_alin_monologue_button_1b)),
                            getLine(backgroundAlin, Gravity.LEFT, phase5b), getLine(Gravity.CENTER, phase6),
                            getLine(backgroundAlin, Gravity.LEFT, phase7), getLine(backgroundAlin, Gravity.LEFT, phase8),
                            getLine(backgroundAlin, Gravity.LEFT, phase9), getLine(backgroundAlin, Gravity.LEFT, phase10),
                            getLine(backgroundAlin, Gravity.LEFT, phase11), getLine(backgroundAlin, Gravity.LEFT, phase12))));

            getShowPhase(secondPhase);
            buttonChapterThreeTalkSecond.setBackgroundColor(Color.parseColor(colorButton));
            isSecondTalk = false;
        }else {
            buttonChapterThreeTalkFirst.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkSecond.setBackgroundColor(Color.parseColor(colorChoice));
            buttonChapterThreeTalkThird.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkFour.setBackgroundColor(Color.parseColor(colorButton));
            isFirstTalk = false; isSecondTalk = true; isThirdTalk = false; isFourTalk = false;
        }
    }
    /* (non-Javadoc)
        The third button */
    public void onChapterThreeTalkThird(View view) {
        if(isThirdTalk) {
            buttonChapterThreeTalkThird.setClickable(false);
            buttonChapterThreeTalkFour.setClickable(false);
            goneButtonsTalk();


            thirdPhase = new ArrayList<>((Arrays.asList
                    (getLine(phase13b), getLine(backgroundAlin, Gravity.LEFT, phase14b),
                            getLine(phase15b), getLine(backgroundAlin, Gravity.LEFT, phase16b))));
            // Set before getShowPhase so its onFinish starts the closing chain.
            isThirdPhase = true;

            getShowPhase(thirdPhase);
            buttonChapterThreeTalkThird.setBackgroundColor(Color.parseColor(colorButton));
            isThirdTalk = false;
        }else {
            buttonChapterThreeTalkFirst.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkSecond.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkThird.setBackgroundColor(Color.parseColor(colorChoice));
            buttonChapterThreeTalkFour.setBackgroundColor(Color.parseColor(colorButton));
            isFirstTalk = false; isSecondTalk = false; isThirdTalk = true; isFourTalk = false;
        }
    }
    /* (non-Javadoc)
        The fourth button */
    public void onChapterThreeTalkFour(View view) {
        if(isFourTalk) {
            buttonChapterThreeTalkThird.setClickable(false);
            buttonChapterThreeTalkFour.setClickable(false);
            goneButtonsTalk();

            thirdPhase = new ArrayList<>((Arrays.asList
                    (getLine(phase13a), getLine(backgroundAlin, Gravity.LEFT, phase14a),
                            getLine(phase15a), getLine(backgroundAlin, Gravity.LEFT, phase16a))));
            isThirdPhase = true;

            getShowPhase(thirdPhase);
            buttonChapterThreeTalkFour.setBackgroundColor(Color.parseColor(colorButton));
            isFourTalk = false;
        }else {
            buttonChapterThreeTalkFirst.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkSecond.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkThird.setBackgroundColor(Color.parseColor(colorButton));
            buttonChapterThreeTalkFour.setBackgroundColor(Color.parseColor(colorChoice));
            isFirstTalk = false; isSecondTalk = false; isThirdTalk = false; isFourTalk = true;
        }
    }

    /*
        Conclusion Show Text
     */
    private void getActionText(){
        // Chained delays of 1500, 4000, 4000 and 4000 ms. The main text shows after 1.5 s, the
        // three cave texts follow four seconds apart, and the buttons appear 13.5 s after the
        // call.
        CountDownTimer delayTimer = new CountDownTimer(1500, 1500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                visibleView(textChapterFour);
                CountDownTimer textCave = new CountDownTimer(4000, 4000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // The shot has already played by this point and is not used again, so its
                        // pool is released here; the isMusic guard matches the only case in which
                        // it was created.
                        if(isMusic) shot.release();
                        visibleView(textCaveSecond);

                        CountDownTimer textDelay = new CountDownTimer(4000, 4000) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                visibleView(textCaveThird);
                                CountDownTimer textDelay = new CountDownTimer(4000, 4000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        visibleView(textCaveFour);
                                        visibleButton(2);
                                    }
                                };
                                textDelay.start();
                            }
                        };
                        textDelay.start();
                    }
                };
                textCave.start();
            }
        };
        delayTimer.start();
    }

    /* (non-Javadoc)
        The second button */
    public void onChapterFourSecond(View view) {
        // Same two-tap pattern as onChapterFourFirst, with isSecond armed by the first tap.
        if(isSecond) {
            if(isAlone){
                getNextScene(ChapterFourFinalAlone.class);
            }else if(save.getInt(APP_SAVE_CHAPTER_THREE_RESPECT_DIAN, 50) > 66 && save.getInt
                    (APP_SAVE_CHAPTER_THREE_RESPECT_KIR, 50) > 66){
                getNextScene(ChapterFourFinalAll.class);
            }else if(isDian){
                getNextScene(ChapterFourFinalDian.class);
            }else {
                getNextScene(ChapterFourFinalKir.class);
            }
            // Called after getNextScene; what it does there is left to the parent class.
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFourSecond); isSecond = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset so the first getShowPhase call is not blocked.
        isWork = false;
        getOverrideFonts(); // Шрифт

        // Разметка
        setContentView(R.layout.activity_chapter_four_cave_alin);

        // Any running soundtrack is stopped before the OstValley service is started again under
        // the music setting.
        finishOst(); // Откоючение прузыки

        if(isMusic) {
            isOstValley = true; startService(new Intent(this, OstValley.class)); // Запуск музыки
        }
        getInterfaceChapterFour(); // Интерфейс
        getButtonsInterface(); // Интерфейс кнопок
        getSave(44); // Извлечение сохранения оформления
        background = findViewById(R.id.backgroundChapterFourID); // Фон
        // Translucent dark background behind the intro text.
        textChapterFour.setBackgroundColor(Color.parseColor("#70000000"));
        // colorChoice marks the chosen talk button and colorButton is the normal color; the talk
        // handlers parse both with Color.parseColor.
        colorChoice = "#607e9e7f"; colorButton = "#303030"; // Цвета кнопок

        talkCounter = 0;
        // Only the first phase flag is set, so the first getShowPhase run ends in the first
        // branch.
        isFirstPhase = true;
        // Read once here; the tier it picks below fixes every dialog line for this visit.
        respectAlin = save.getInt(APP_SAVE_CHAPTER_THREE_RESPECT_ALIN, 50);

        textCaveSecond = findViewById(R.id.textCaveSecondID);
        textCaveThird = findViewById(R.id.textCaveThirdID);
        textCaveFour = findViewById(R.id.textCaveFourID);

        sText(textCaveSecond);
        sText(textCaveThird);
        sText(textCaveFour);

        textCaveSecond.setBackgroundColor(Color.parseColor("#70000000"));
        textCaveThird.setBackgroundColor(Color.parseColor("#70000000"));
        textCaveFour.setBackgroundColor(Color.parseColor("#70000000"));

        // A pool of one stream holding the shot sound; the id from load is what getShowPhase
        // passes to play.
        if(isMusic){ // Звуки
            shot = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            shotID = shot.load(this, R.raw.shot, 1);
        }

        // Описание
        if (isAlone) {
            // Alone intro, which has no companion insert.
            textChapterFour.setText(R.string.chapter_four_cave_alin_text_alone);
        } else if (isDian) {
            // The Dian intro gets the Kir insert as its format argument when Kir's respect is
            // above 66; otherwise a single space is passed in its place.
            if (save.getInt(APP_SAVE_CHAPTER_THREE_RESPECT_KIR, 20) > 66) {
                textChapterFour.setText(getString(R.string.chapter_four_cave_alin_text_dian,
                        getString(R.string.chapter_four_cave_alin_text_dian_kir)));
            } else {
                textChapterFour.setText(getString(R.string.chapter_four_cave_alin_text_dian, " "));
            }
        } else {
            // The Kir intro mirrors the Dian case, inserting the Dian text when Dian's respect is
            // above 66.
            if (save.getInt(APP_SAVE_CHAPTER_THREE_RESPECT_DIAN, 20) > 66) {
                textChapterFour.setText(getString(R.string.chapter_four_cave_alin_text_kir,
                        getString(R.string.chapter_four_cave_alin_text_kir_dian)));
            } else {
                textChapterFour.setText(getString(R.string.chapter_four_cave_alin_text_kir, " "));
            }
        }

        /*
            Load dialogs
         */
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

        // Choice buttons stay unclickable until the opening dialog ends and visibleButtonsTalk
        // enables them.
        buttonChapterThreeTalkFirst.setClickable(false);
        buttonChapterThreeTalkSecond.setClickable(false);
        buttonChapterThreeTalkThird.setClickable(false);
        buttonChapterThreeTalkFour.setClickable(false);

        backgroundDian = res.getDrawable(R.drawable.dialog_dian_background);
        // Drawables used as bubbles: backgroundAlin for Alin's lines in getLine(Drawable, int,
        // String), backgroundAdam for the player's lines.
        backgroundAlin = res.getDrawable(R.drawable.dialog_alin_background);
        backgroundAdam = res.getDrawable(R.drawable.dialog_adam_background);
        backgroundKir = res.getDrawable(R.drawable.dialog_kir_background);

        imageCaveBackground = findViewById(R.id.imageCaveBackgroundID);

        // Формирование диалога
        if(respectAlin < 34){

            // Below 34 the bad set is loaded; the next two branches take 34 to 65 as normal and 66
            // or more as good. For example, 33 gives bad, the absent-key default of 50 gives
            // normal, and 66 gives good.
            phase1 = getString(R.string.chapter_four_cave_alin_monologue_bad_1);
            phase2 = getString(R.string.chapter_four_cave_alin_monologue_bad_2);
            phase3 = getString(R.string.chapter_four_cave_alin_monologue_bad_3);
            phase4 = getString(R.string.chapter_four_cave_alin_monologue_bad_4);
            phase5a = getString(R.string.chapter_four_cave_alin_monologue_bad_5a);
            phase5b = getString(R.string.chapter_four_cave_alin_monologue_bad_5b);
            phase6 = getString(R.string.chapter_four_cave_alin_monologue_bad_6);
            phase7 = getString(R.string.chapter_four_cave_alin_monologue_bad_7);
            phase8 = getString(R.string.chapter_four_cave_alin_monologue_bad_8);
            phase9 = getString(R.string.chapter_four_cave_alin_monologue_bad_9);
            phase10 = getString(R.string.chapter_four_cave_alin_monologue_bad_10);
            phase11 = getString(R.string.chapter_four_cave_alin_monologue_bad_11);
            phase12 = getString(R.string.chapter_four_cave_alin_monologue_bad_12);
            phase13a = getString(R.string.chapter_four_cave_alin_monologue_bad_13a);
            phase13b = getString(R.string.chapter_four_cave_alin_monologue_bad_13b);
            phase14a = getString(R.string.chapter_four_cave_alin_monologue_bad_14a);
            phase14b = getString(R.string.chapter_four_cave_alin_monologue_bad_14b);
            phase15a = getString(R.string.chapter_four_cave_alin_monologue_bad_15a);
            phase15b = getString(R.string.chapter_four_cave_alin_monologue_bad_15b);
            phase16a = getString(R.string.chapter_four_cave_alin_monologue_bad_16a);
            phase16b = getString(R.string.chapter_four_cave_alin_monologue_bad_16b);

        }else if(respectAlin < 66){
            // Normal tier: the same set of names as the other branches, so the phase lists work
            // the same in each tier.
            phase1 = getString(R.string.chapter_four_cave_alin_monologue_normal_1);
            phase2 = getString(R.string.chapter_four_cave_alin_monologue_normal_2);
            phase3 = getString(R.string.chapter_four_cave_alin_monologue_normal_3);
            phase4 = getString(R.string.chapter_four_cave_alin_monologue_normal_4);
            phase5a = getString(R.string.chapter_four_cave_alin_monologue_normal_5a);
            phase5b = getString(R.string.chapter_four_cave_alin_monologue_normal_5b);
            phase6 = getString(R.string.chapter_four_cave_alin_monologue_normal_6);
            phase7 = getString(R.string.chapter_four_cave_alin_monologue_normal_7);
            phase8 = getString(R.string.chapter_four_cave_alin_monologue_normal_8);
            phase9 = getString(R.string.chapter_four_cave_alin_monologue_normal_9);
            phase10 = getString(R.string.chapter_four_cave_alin_monologue_normal_10);
            phase11 = getString(R.string.chapter_four_cave_alin_monologue_normal_11);
            phase12 = getString(R.string.chapter_four_cave_alin_monologue_normal_12);
            phase13a = getString(R.string.chapter_four_cave_alin_monologue_normal_13a);
            phase13b = getString(R.string.chapter_four_cave_alin_monologue_normal_13b);
            phase14a = getString(R.string.chapter_four_cave_alin_monologue_normal_14a);
            phase14b = getString(R.string.chapter_four_cave_alin_monologue_normal_14b);
            phase15a = getString(R.string.chapter_four_cave_alin_monologue_normal_15a);
            phase15b = getString(R.string.chapter_four_cave_alin_monologue_normal_15b);
            phase16a = getString(R.string.chapter_four_cave_alin_monologue_normal_16a);
            phase16b = getString(R.string.chapter_four_cave_alin_monologue_normal_16b);

        }else {

            // Good tier, chosen when respectAlin is 66 or more.
            phase1 = getString(R.string.chapter_four_cave_alin_monologue_good_1);
            phase2 = getString(R.string.chapter_four_cave_alin_monologue_good_2);
            phase3 = getString(R.string.chapter_four_cave_alin_monologue_good_3);
            phase4 = getString(R.string.chapter_four_cave_alin_monologue_good_4);
            phase5a = getString(R.string.chapter_four_cave_alin_monologue_good_5a);
            phase5b = getString(R.string.chapter_four_cave_alin_monologue_good_5b);
            phase6 = getString(R.string.chapter_four_cave_alin_monologue_good_6);
            phase7 = getString(R.string.chapter_four_cave_alin_monologue_good_7);
            phase8 = getString(R.string.chapter_four_cave_alin_monologue_good_8);
            phase9 = getString(R.string.chapter_four_cave_alin_monologue_good_9);
            phase10 = getString(R.string.chapter_four_cave_alin_monologue_good_10);
            phase11 = getString(R.string.chapter_four_cave_alin_monologue_good_11);
            phase12 = getString(R.string.chapter_four_cave_alin_monologue_good_12);
            phase13a = getString(R.string.chapter_four_cave_alin_monologue_good_13a);
            phase13b = getString(R.string.chapter_four_cave_alin_monologue_good_13b);
            phase14a = getString(R.string.chapter_four_cave_alin_monologue_good_14a);
            phase14b = getString(R.string.chapter_four_cave_alin_monologue_good_14b);
            phase15a = getString(R.string.chapter_four_cave_alin_monologue_good_15a);
            phase15b = getString(R.string.chapter_four_cave_alin_monologue_good_15b);
            phase16a = getString(R.string.chapter_four_cave_alin_monologue_good_16a);
            phase16b = getString(R.string.chapter_four_cave_alin_monologue_good_16b);

        }

        // The scene starts on the narration panel; the dialog panel only appears after
        // onChapterFourFirst is confirmed.
        visibleView(scrollChapterFour, radioGroupChapterFour);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left before the closing timers reached getActionText: the pool is released here.
        if (shot != null) shot.release();
    }
}
