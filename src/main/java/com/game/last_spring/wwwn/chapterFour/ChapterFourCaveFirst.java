/*
 * Runs an Android screen for a cave puzzle: eight numbered choice buttons move the player between
 * a hub and left, right, roof and center views, and the center view holds a three-slot symbol
 * lock. Each onChapterFour handler needs two taps: the first only marks its button through
 * getChoiceButton and sets that handler's flag, and the second does the move. The onSymbol
 * handlers fade a view out and set a flag, and when the center panel opens, getSymbolAll shows the
 * matching cave buttons. Taps on those buttons fill slots through getCenter until getSymbol checks
 * the three values. The puzzle ends through that check or through a luck option that costs
 * fortune, and both paths show button 1, whose action passes ChapterFourEnigmaSecond to getAd.
 */
package com.game.last_spring.wwwn.chapterFour;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.airbnb.lottie.LottieAnimationView;
import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFour;
import com.oblarel.gameprealpha.OstValley;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Uses many members that are not declared here and so come from GameActivityFour: the isFirst to
 * isEight tap flags, the numbered choice buttons, textChapterFour, scrollChapterFour, save, res,
 * fortune, isDian and isKir.
 */
public class ChapterFourCaveFirst extends GameActivityFour
{
    /**
     * The puzzle panels; they start visible or hidden as the layout sets them, and the hub, Sept
     * and Eight handlers switch them with visibleView and goneView.
     */
    private RelativeLayout ChapterFourCaveLeft, ChapterFourCaveRight,
            ChapterFourCaveRoof, ChapterFourCaveCenter, ChapterFourCaveMain;

    private ScrollView scrollRecords;
    private TextView textAdviceMain;

    /**
     * Holds the center, left, right, roof and main panels in that order, so onAdviceEnigma can
     * scale all five together.
     */
    private ArrayList<RelativeLayout> arrayRelatives;
    /**
     * Holds caveButton1 to caveButton9 in order, so getSymbol can lock and unlock every symbol
     * button in one loop.
     */
    private ArrayList<ImageView> imageViewArray;

    /**
     * isLeft, isRight, isRoof and isCenter record which panel the Sept button should open;
     * isCenter1 to isCenter3 record which answer slots are filled; isSymbolFirst to isSymbolNine
     * record which symbols have been tapped and so which cave buttons getSymbolAll shows.
     */
    private boolean isCenter,
            isLeft, isRight, isRoof,
            isCenter1, isCenter2, isCenter3,
            isCenterFirst,
            isSymbolFirst, isSymbolSecond,
                    isSymbolThird, isSymbolFour,
                    isSymbolFive, isSymbolSix,
                    isSymbolSept, isSymbolEight, isSymbolNine;

    /**
     * center1 to center3 are the three answer slots, filled left to right by getCenter; the
     * centerActive fields receive the cave button that filled each slot.
     */
    private ImageView center1, center2, center3,
            centerActive1, centerActive2, centerActive3;

    private ImageView caveButton1, caveButton2,
            caveButton3, caveButton4, caveButton5, caveButton6,
                    caveButton7, caveButton8, caveButton9;

    private Button buttonAdviceEnigma;

    /**
     * Holds the values of the three answer slots and must keep exactly three entries, because
     * getCenter writes indices 0 to 2 with set, and ArrayList.set throws on an index past its
     * size.
     */
    private ArrayList<Integer> symbolArray;

    /**
     * Toggles the records overlay in onAdviceEnigma; false means the panels are at full size.
     */
    private boolean isAdvice;

    /**
     * Key of the saved boolean that decides, in onCreate, whether textCaveEnigmaAdvice is shown.
     */
    public String
            APP_SAVE_POOL_ADVICE = "Advice";

    private TextView textCaveEnigmaAdvice, textCaveEnigmaRecords,
            textViewIdeas,
            textViewOwls, textViewPlanets, textViewDreams, textViewStars;

    private RelativeLayout relativeInstructions, relativeMain;
    private FrameLayout frameInstruction;
    private LottieAnimationView lottieInstructions;

    private LottieAnimationView lottieFourEnigmaInstructions;
    private TextView textInstructions;

    /**
     * isInstruction starts true, and onTraining flips it on each call to choose between opening
     * and closing the instructions; isIdiot is true while the advice button has been offered after
     * repeated wrong answers; isLuck is true while button 5 holds the luck option.
     */
    private boolean isInstruction, isIdiot, isLuck,
            isStart;

    /**
     * Counts wrong three-symbol answers; it is reset to zero only in onCreate, so it keeps growing
     * across tries.
     */
    private int idiot;

    private ImageView imageTwoApartment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // getOverrideFonts runs before setContentView, so it acts before any view of this layout
        // exists.
        getOverrideFonts();

        setContentView(R.layout.activity_chapter_four_cave_first);

        // Passes 41.0f to the inherited getSave before any view state is built; the chapter-one
        // action later passes 42.0f.
        getSave(41.0f);

        // finishOst is called first and the OstValley service is started only when isMusic is set,
        // with isOstValley marked true beside it.
        finishOst();

        if (isMusic)
        {
            isOstValley = true;
            startService(new Intent(this, OstValley.class));
        }

        // The two inherited interface setups run before the local findViewById calls, so the
        // inherited views such as textChapterFour and buttonChapterFourSix exist when they are
        // used below.
        getInterfaceChapterFour();

        getButtonsInterface();

        isStart = true;
        isInstruction = true;

        frameInstruction = findViewById(R.id.frameInstructionID);
        lottieInstructions = findViewById(R.id.lottieInstructionsID);
        relativeInstructions = findViewById(R.id.relativeInstructionsID);
        relativeMain = findViewById(R.id.relativeMainID);

        lottieFourEnigmaInstructions = findViewById(R.id.lottieFourEnigmaInstructionsID);
        textInstructions = findViewById(R.id.textInstructionsID);
        sText(textInstructions);

        loadAd();

        // Color.parseColor reads "#70000000" as ARGB, giving a part-transparent black behind the
        // story text.
        textChapterFour.setBackgroundColor(Color.parseColor("#70000000"));
        // colorChoice and colorButton are inherited fields set here before getBlackDesign is
        // called with the text and the eight buttons.
        colorChoice = "#607e9e7f";
        colorButton = "#90303030";
        background = findViewById(R.id.backgroundChapterFourID);

        scrollRecords = findViewById(R.id.scrollRecordsID);

        textCaveEnigmaAdvice = findViewById(R.id.textCaveEnigmaAdviceID);
        sText(textCaveEnigmaAdvice);

        buttonAdviceEnigma = findViewById(R.id.buttonAdviceEnigmaID);

        // idiot starts at zero each time the activity is created, so the wrong-answer count does
        // not survive a restart.
        idiot = 0;

        textViewIdeas = findViewById(R.id.textViewIdeas);
        sText(textViewIdeas);

        textCaveEnigmaRecords = findViewById(R.id.textCaveEnigmaRecordsID);
        sText(textCaveEnigmaRecords);

        textViewOwls = findViewById(R.id.textViewOwls);
        sText(textViewOwls);

        textViewPlanets = findViewById(R.id.textViewPlanets);
        sText(textViewPlanets);

        textViewDreams = findViewById(R.id.textViewDreams);
        sText(textViewDreams);

        textViewStars = findViewById(R.id.textViewStars);
        sText(textViewStars);

        textAdviceMain = findViewById(R.id.textAdviceMainID);
        sText(textAdviceMain);

        ChapterFourCaveLeft = findViewById(R.id.ChapterFourCaveLeftID);
        ChapterFourCaveRight = findViewById(R.id.ChapterFourCaveRightID);
        ChapterFourCaveRoof = findViewById(R.id.ChapterFourCaveRoofID);
        ChapterFourCaveCenter = findViewById(R.id.ChapterFourCaveCenterID);
        ChapterFourCaveMain = findViewById(R.id.ChapterFourCaveMainID);

        arrayRelatives = new ArrayList<>(Arrays.asList(
                ChapterFourCaveCenter, ChapterFourCaveLeft,
                ChapterFourCaveRight, ChapterFourCaveRoof,
                ChapterFourCaveMain));

        caveButton1 = findViewById(R.id.caveButton1ID);
        caveButton2 = findViewById(R.id.caveButton2ID);
        caveButton3 = findViewById(R.id.caveButton3ID);
        caveButton4 = findViewById(R.id.caveButton4ID);
        caveButton5 = findViewById(R.id.caveButton5ID);
        caveButton6 = findViewById(R.id.caveButton6ID);
        caveButton7 = findViewById(R.id.caveButton7ID);
        caveButton8 = findViewById(R.id.caveButton8ID);
        caveButton9 = findViewById(R.id.caveButton9ID);

        center1 = findViewById(R.id.caveSymbol1ID);
        // The three answer slots start hidden and are shown only as getCenter fills them.
        goneView(center1);
        center2 = findViewById(R.id.caveSymbol2ID);
        goneView(center2);
        center3 = findViewById(R.id.caveSymbol3ID);
        goneView(center3);

        // The companion branch picks the opening text; only the branch with neither isDian nor
        // isKir also relabels button six to its own advice text.
        if (isDian)
            textChapterFour.setText(R.string.chapter_four_cave_enigma_text_start_dian);
        else if (isKir)
            textChapterFour.setText(R.string.chapter_four_cave_enigma_text_start_kir);
        else
        {
            textChapterFour.setText(R.string.chapter_four_cave_enigma_text_start_alone);
            buttonChapterFourSix.setText(R.string.chapter_four_cave_enigma_button_advice_alone);
        }

        // A missing key reads as false, so the advice text stays hidden until that boolean has
        // been saved as true.
        if (save.getBoolean(APP_SAVE_POOL_ADVICE, false))
            textCaveEnigmaAdvice.setVisibility(View.VISIBLE);
        else
            textCaveEnigmaAdvice.setVisibility(View.GONE);

        // Starts every slot at 0, a value no cave button writes, so an unfilled slot can never
        // match the answer.
        symbolArray = new ArrayList<>(Arrays.asList(0, 0, 0));

        imageViewArray = new ArrayList<>(Arrays.asList(
                caveButton1, caveButton2, caveButton3,
                caveButton4, caveButton5, caveButton6,
                caveButton7, caveButton8, caveButton9));

        getBlackDesign(
                textChapterFour,
                buttonChapterFourFirst,
                buttonChapterFourSecond,
                buttonChapterFourThird,
                buttonChapterFourFour,
                buttonChapterFourFive,
                buttonChapterFourSix,
                buttonChapterFourSept,
                buttonChapterFourEight);

        // Opens on the hub: story scroll, choice group and the advice toggle are visible.
        visibleView(scrollChapterFour,
                radioGroupChapterFour,
                buttonAdviceEnigma);
    }

    /**
     * Choice 1 leaves the cave: on its second tap it hides the hub and the center panel, passes
     * 42.0f to getSave and ChapterFourEnigmaSecond to getAd. The button is made visible only by a
     * correct answer in getSymbol or by the luck path in onChapterFourFive.
     */
    public void onChapterFourFirst(View view)
    {
        if (isFirst)
        {
            goneView(scrollChapterFour,
                    radioGroupChapterFour,
                    ChapterFourCaveCenter);

            getSave(42.0f);

            getAd(ChapterFourEnigmaSecond.class);

            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFourFirst);
            isFirst = true;
        }
    }

    /**
     * Enters the center from the hub. The first entry shows the main center text built with a
     * companion-specific part, and each later entry shows the shorter second text.
     */
    public void onChapterFourSecond(View view)
    {
        if (isSecond)
        {
            if (!isCenterFirst)
            {
                isCenterFirst = true;
                if (isDian)
                    nextText(getString(R.string.chapter_four_cave_enigma_text_center_main,
                            getString(R.string.chapter_four_cave_enigma_text_center_dian)));
                else if (isKir)
                    nextText(getString(R.string.chapter_four_cave_enigma_text_center_main,
                            getString(R.string.chapter_four_cave_enigma_text_center_kir)));
                else
                    nextText(getString(R.string.chapter_four_cave_enigma_text_center_main,
                            getString(R.string.chapter_four_cave_enigma_text_center_alone)));
            }
            else
                nextText(R.string.chapter_four_cave_enigma_text_center_second);

            // Sets isCenter so the next Sept action opens the center panel, labels button 7 as the
            // enigma, shows buttons 7 and 8, and hides hub buttons 2 to 5.
            getNextBackground(R.drawable.chapter_four_cave_enigma_center_first_background);
            isCenter = true;
            visibleButton(7);
            nextTextSept(R.string.chapter_four_cave_enigma_button_enigma);
            visibleButton(8);

            visibleButton(7);

            goneButton(2);
            goneButton(3);
            goneButton(4);
            goneButton(5);

            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFourSecond);
            isSecond = true;
        }
    }

    /**
     * Goes to the left wall: hides buttons 1 to 6, relabels button 7 for the plate and sets isLeft
     * so Sept opens the left panel.
     */
    public void onChapterFourThird(View view)
    {
        if (isThird)
        {
            nextText(R.string.chapter_four_cave_enigma_text_left);
            getNextBackground(R.drawable.chapter_four_cave_enigma_second_background);
            goneButton(1);
            goneButton(2);
            goneButton(3);
            goneButton(4);
            goneButton(5);
            goneButton(6);
            visibleButton(7);
            nextTextSept(R.string.chapter_four_cave_enigma_button_plate);
            visibleButton(8);
            isLeft = true;
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFourThird);
            isThird = true;
        }
    }

    /**
     * Same as the left handler but sets isRight, so Sept opens the right panel.
     */
    public void onChapterFourFour(View view)
    {
        if (isFour)
        {
            nextText(R.string.chapter_four_cave_enigma_text_right);
            getNextBackground(R.drawable.chapter_four_cave_enigma_second_background);
            goneButton(1);
            goneButton(2);
            goneButton(3);
            goneButton(4);
            goneButton(5);
            goneButton(6);
            visibleButton(7);
            nextTextSept(R.string.chapter_four_cave_enigma_button_plate);
            visibleButton(8);
            isRight = true;
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFourFour);
            isFour = true;
        }
    }

    /**
     * Button 5 has two roles chosen by isLuck. While the center panel is open (isLuck set by
     * Sept), it skips the lock at a cost of 35 fortune and shows the same exit state as a correct
     * answer. Otherwise it goes to the roof and sets isRoof.
     */
    public void onChapterFourFive(View view)
    {
        if (isFive)
        {
            if (isLuck)
            {
                fortune -= 35;
                showLuckImage(true);
                visibleView(scrollChapterFour);
                nextText(R.string.chapter_four_cave_enigma_text_exit);
                goneView(ChapterFourCaveCenter);
                getNextBackground(R.drawable.chapter_four_cave_enigma_background);
                goneButton(8);
                goneButton(7);
                goneButton(6);
                goneButton(5);
                visibleButton(1);
            }
            else
            {
                nextText(R.string.chapter_four_cave_enigma_text_roof);
                getNextBackground(R.drawable.chapter_four_cave_enigma_second_background);
                goneButton(1);
                goneButton(2);
                goneButton(3);
                goneButton(4);
                goneButton(5);
                goneButton(6);
                visibleButton(7);
                nextTextSept(R.string.chapter_four_cave_enigma_button_plate);
                visibleButton(8);
                isRoof = true;
            }
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFourFive);
            isFive = true;
        }
    }

    /**
     * Shows the companion's advice under the puzzle and hides button 6. Clearing isIdiot lets
     * getSymbol offer the button again on the next wrong answer: idiot is already above 5, so one
     * more miss shows it.
     */
    public void onChapterFourSix(View view)
    {
        if (isSix)
        {
            if (isDian)
                textAdviceMain.setText(R.string.chapter_four_cave_enigma_text_advice_dian);
            else if (isKir)
                textAdviceMain.setText(R.string.chapter_four_cave_enigma_text_advice_kir);
            else
                textAdviceMain.setText(R.string.chapter_four_cave_enigma_text_advice_alone);

            isIdiot = false;
            visibleView(textAdviceMain);
            goneButton(6);
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFourSix);
            isSix = true;
        }
    }

    /**
     * Opens the panel chosen by the last hub move. The flags are tested in the order left, roof,
     * right, center; the first one set wins and is cleared, so the next Sept tap does not open
     * that panel again.
     */
    public void onChapterFourSept(View view)
    {
        if (isSept)
        {
            goneButton(7);
            if (isLeft)
            {
                goneView(scrollChapterFour);
                visibleView(ChapterFourCaveLeft);
                isLeft = false;
            }
            else if (isRoof)
            {
                goneView(scrollChapterFour);
                visibleView(ChapterFourCaveRoof);
                isRoof = false;
            }
            else if (isRight)
            {
                goneView(scrollChapterFour);
                visibleView(ChapterFourCaveRight);
                isRight = false;
            }
            else if (isCenter)
            {
                goneView(scrollChapterFour);

                // Button 6 comes back with the center panel only if the advice was offered and not
                // yet used.
                if (isIdiot)
                    visibleButton(6);

                visibleButton(5);

                // Switches button 5 to the luck option for as long as the center panel is open;
                // onChapterFourEight turns it back into the roof choice.
                isLuck = true;
                nextTextFive(R.string.chapter_four_cave_second_enigma_button_luck);

                visibleView(ChapterFourCaveCenter);
                visibleView(frameInstruction);
                // Shows the cave buttons for every symbol tapped so far; it must run after the
                // panel is visible and before the player picks slots.
                getSymbolAll();
                isCenter = false;
            }
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFourSept);
            isSept = true;
        }
    }

    /**
     * Returns to the hub from any view: hides all four panels and the instruction frame, restores
     * buttons 2 to 5 with button 5 relabelled for the roof, clears isLuck, and hides buttons 6 to
     * 8.
     */
    public void onChapterFourEight(View view)
    {
        if (isEight)
        {
            getNextBackground(R.drawable.chapter_four_cave_enigma_first_background);
            goneView(frameInstruction);
            visibleView(scrollChapterFour);
            goneView(ChapterFourCaveLeft);
            goneView(ChapterFourCaveRight);
            goneView(ChapterFourCaveRoof);
            goneView(ChapterFourCaveCenter);
            visibleButton(2);
            visibleButton(3);
            visibleButton(4);
            visibleButton(5);
            nextTextFive(R.string.chapter_four_cave_enigma_button_roof);
            isLuck = false;
            goneButton(7);
            goneButton(6);
            goneButton(8);
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterFourEight);
            isEight = true;
        }
    }

    /**
     * Fades the tapped view to transparent over 1.5 s and records the symbol, so its cave button
     * appears the next time the center panel opens; the other eight onSymbol handlers do the same
     * for their own flags.
     */
    public void onSymbolFirst(View view)
    {
        ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f).setDuration(1500).start();
        isSymbolFirst = true;
    }

    public void onSymbolSecond(View view)
    {
        ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f).setDuration(1500).start();
        isSymbolSecond = true;
    }

    public void onSymbolThird(View view)
    {
        ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f).setDuration(1500).start();
        isSymbolThird = true;
    }

    public void onSymbolFour(View view)
    {
        ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f).setDuration(1500).start();
        isSymbolFour = true;
    }

    public void onSymbolFive(View view)
    {
        ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f).setDuration(1500).start();
        isSymbolFive = true;
    }

    public void onSymbolSix(View view)
    {
        ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f).setDuration(1500).start();
        isSymbolSix = true;
    }

    public void onSymbolSept(View view)
    {
        ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f).setDuration(1500).start();
        isSymbolSept = true;
    }

    public void onSymbolEight(View view)
    {
        ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f).setDuration(1500).start();
        isSymbolEight = true;
    }

    public void onSymbolNine(View view)
    {
        ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f).setDuration(1500).start();
        isSymbolNine = true;
    }

    /**
     * Runs once the third slot is filled. All nine buttons are locked first, so no tap can land
     * during the check or the 2 s wait below.
     */
    private void getSymbol()
    {
        for (ImageView imageView : imageViewArray)
            imageView.setClickable(false);

        // the puzzle is solved by the symbol sequence 8, 9, 7
        if (symbolArray.get(0) == 8 &&
            symbolArray.get(1) == 9 &&
                symbolArray.get(2) == 7)
        {
            // Success shows the exit text, closes the center panel, hides buttons 5 to 8 and
            // reveals button 1. The buttons stay locked, because only the failure timer unlocks
            // them.
            visibleView(scrollChapterFour);
            nextText(R.string.chapter_four_cave_enigma_text_exit);
            goneView(ChapterFourCaveCenter);
            getNextBackground(R.drawable.chapter_four_cave_enigma_background);
            goneButton(8);
            goneButton(7);
            goneButton(6);
            goneButton(5);
            visibleButton(1);
        }
        else
        {
            // Only a wrong answer counts: the sixth miss makes idiot 6, which is above 5, and
            // shows button 6 once while isIdiot is false. For example, picks 1, 2 and 3 give [1,
            // 2, 3], fail the check and raise idiot by one.
            idiot += 1;
            if (!isIdiot && idiot > 5)
            {
                isIdiot = true;
                visibleButton(6);
            }

            // Waits 2 s with the wrong answer on screen, then fades out the slots over 200 ms,
            // marks them free, unlocks all nine buttons and scales them back from 0.7 to 1.0.
            // symbolArray keeps its old values, but the next check runs only after all three slots
            // are written again.
            new CountDownTimer(2000, 2000)
            {
                @Override
                public void onTick(long millisUntilFinished) {}

                @Override
                public void onFinish()
                {
                    goneView(200, center1);
                    goneView(200, center2);
                    goneView(200, center3);

                    isCenter1 = false;
                    isCenter2 = false;
                    isCenter3 = false;

                    for (ImageView imageView : imageViewArray)
                    {
                        imageView.setClickable(true);
                        ObjectAnimator.ofFloat(imageView, View.SCALE_X, 1.0f).start();
                        ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 1.0f).start();
                    }
                }
            }.start();
        }
    }

    /**
     * Puts a chosen symbol into the first free slot: its drawable goes into the slot view, its
     * value into symbolArray at the same index, and the button is locked so it cannot be picked
     * twice in one answer. The third slot is taken whenever the first two are full and starts the
     * check. For example, buttons 8, 9 and 7 tapped in that order give [8, 9, 7].
     */
    private void getCenter(@DrawableRes int symbol, int value, ImageView active)
    {
        if (!isCenter1)
        {
            active.setClickable(false);
            center1.setImageDrawable(res.getDrawable(symbol));
            visibleView(center1);
            centerActive1 = active;
            symbolArray.set(0, value);
            isCenter1 = true;
        }
        else if (!isCenter2)
        {
            active.setClickable(false);
            center2.setImageDrawable(res.getDrawable(symbol));
            visibleView(center2);
            centerActive2 = active;
            symbolArray.set(1, value);
            isCenter2 = true;
        }
        else
        {
            active.setClickable(false);
            center3.setImageDrawable(res.getDrawable(symbol));
            visibleView(center3);
            centerActive3 = active;
            symbolArray.set(2, value);
            isCenter3 = true;
            getSymbol();
        }
    }

    /**
     * Only shows buttons and never hides them, so a cave button stays available once its symbol
     * has been tapped.
     */
    private void getSymbolAll()
    {
        if (isSymbolFirst)
            caveButton1.setVisibility(View.VISIBLE);
        if (isSymbolSecond)
            caveButton2.setVisibility(View.VISIBLE);
        if (isSymbolThird)
            caveButton3.setVisibility(View.VISIBLE);
        if (isSymbolFour)
            caveButton4.setVisibility(View.VISIBLE);
        if (isSymbolFive)
            caveButton5.setVisibility(View.VISIBLE);
        if (isSymbolSix)
            caveButton6.setVisibility(View.VISIBLE);
        if (isSymbolSept)
            caveButton7.setVisibility(View.VISIBLE);
        if (isSymbolEight)
            caveButton8.setVisibility(View.VISIBLE);
        if (isSymbolNine)
            caveButton9.setVisibility(View.VISIBLE);
    }

    /**
     * Shrinks the tapped button to 0.7 as a pressed mark and sends value 1 with its drawable to
     * getCenter. Buttons 2 to 9 do the same with their own number, so a button's value equals its
     * index in imageViewArray plus one.
     */
    public void onCaveButton1(View view)
    {
        ObjectAnimator.ofFloat(view, View.SCALE_X, 0.7f).start();
        ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.7f).start();
        getCenter(R.drawable.first_symbol, 1, caveButton1);
        view.setClickable(false);
    }

    public void onCaveButton2(View view)
    {
        ObjectAnimator.ofFloat(view, View.SCALE_X, 0.7f).start();
        ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.7f).start();
        getCenter(R.drawable.second_symbol, 2, caveButton2);
        view.setClickable(false);
    }

    public void onCaveButton3(View view)
    {
        ObjectAnimator.ofFloat(view, View.SCALE_X, 0.7f).start();
        ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.7f).start();
        getCenter(R.drawable.third_symbol, 3, caveButton3);
        view.setClickable(false);
    }

    public void onCaveButton4(View view)
    {
        ObjectAnimator.ofFloat(view, View.SCALE_X, 0.7f).start();
        ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.7f).start();
        getCenter(R.drawable.four_symbol, 4, caveButton4);
        view.setClickable(false);
    }

    public void onCaveButton5(View view)
    {
        ObjectAnimator.ofFloat(view, View.SCALE_X, 0.7f).start();
        ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.7f).start();
        getCenter(R.drawable.five_symbol, 5, caveButton5);
        view.setClickable(false);
    }

    public void onCaveButton6(View view)
    {
        ObjectAnimator.ofFloat(view, View.SCALE_X, 0.7f).start();
        ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.7f).start();
        getCenter(R.drawable.six_symbol, 6, caveButton6);
        view.setClickable(false);
    }

    public void onCaveButton7(View view)
    {
        ObjectAnimator.ofFloat(view, View.SCALE_X, 0.7f).start();
        ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.7f).start();
        getCenter(R.drawable.sept_symbol, 7, caveButton7);
        view.setClickable(false);
    }

    public void onCaveButton8(View view)
    {
        ObjectAnimator.ofFloat(view, View.SCALE_X, 0.7f).start();
        ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.7f).start();
        getCenter(R.drawable.eight_symbol, 8, caveButton8);
        view.setClickable(false);
    }

    public void onCaveButton9(View view)
    {
        ObjectAnimator.ofFloat(view, View.SCALE_X, 0.7f).start();
        ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.7f).start();
        getCenter(R.drawable.nine_symbol, 9, caveButton9);
        view.setClickable(false);
    }

    /**
     * Toggles the records view. Opening fades it in over 800 ms and shrinks all five panels to
     * 0.3; closing hides it and scales them back to 1.0 over the same 800 ms.
     */
    public void onAdviceEnigma(View view)
    {
        if (!isAdvice)
        {
            visibleView(800, scrollRecords);
            for (RelativeLayout panel : arrayRelatives)
            {
                ObjectAnimator.ofFloat(panel, View.SCALE_X, 0.3f).setDuration(800).start();
                ObjectAnimator.ofFloat(panel, View.SCALE_Y, 0.3f).setDuration(800).start();
            }
            isAdvice = true;
        }
        else
        {
            goneView(scrollRecords);
            for (RelativeLayout panel : arrayRelatives)
            {
                ObjectAnimator.ofFloat(panel, View.SCALE_X, 1.0f).setDuration(800).start();
                ObjectAnimator.ofFloat(panel, View.SCALE_Y, 1.0f).setDuration(800).start();
            }
            isAdvice = false;
        }
    }

    /**
     * Opens or closes the instructions, alternating on isInstruction. Opening locks the tapped
     * view and the frame, shrinks the center and main panels to zero, grows the instructions from
     * zero over 800 ms, and starts the instruction animation at double speed after 1 s, once the
     * growth has ended.
     */
    public void onTraining(final View view)
    {
        if (isInstruction)
        {
            view.setClickable(false);
            frameInstruction.setClickable(false);
            lottieInstructions.cancelAnimation();
            relativeInstructions.setVisibility(View.VISIBLE);
            goneView(frameInstruction);
            ObjectAnimator.ofFloat(ChapterFourCaveCenter, View.SCALE_X, 0.0f).setDuration(800).start();
            ObjectAnimator.ofFloat(ChapterFourCaveCenter, View.SCALE_Y, 0.0f).setDuration(800).start();
            ObjectAnimator.ofFloat(ChapterFourCaveMain, View.SCALE_X, 0.0f).setDuration(800).start();
            ObjectAnimator.ofFloat(ChapterFourCaveMain, View.SCALE_Y, 0.0f).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_X, 0.0f, 1.0f).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_Y, 0.0f, 1.0f).setDuration(800).start();
            new CountDownTimer(1000, 1000)
            {
                @Override
                public void onTick(long millisUntilFinished)
                {
                }

                @Override
                public void onFinish()
                {
                    lottieFourEnigmaInstructions.setVisibility(View.VISIBLE);
                    lottieFourEnigmaInstructions.setSpeed(2.0f);
                    lottieFourEnigmaInstructions.playAnimation();
                }
            }.start();
            isInstruction = false;
        }
        else
        {
            // Closing reverses the scaling and waits the same 800 ms before re-enabling the tapped
            // view and hiding the instructions, so the view cannot be tapped again while the
            // animation runs.
            view.setClickable(false);
            ObjectAnimator.ofFloat(ChapterFourCaveCenter, View.SCALE_X, 1.0f).setDuration(800).start();
            ObjectAnimator.ofFloat(ChapterFourCaveCenter, View.SCALE_Y, 1.0f).setDuration(800).start();
            ObjectAnimator.ofFloat(ChapterFourCaveMain, View.SCALE_X, 1.0f).setDuration(800).start();
            ObjectAnimator.ofFloat(ChapterFourCaveMain, View.SCALE_Y, 1.0f).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_X, 0.0f).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_Y, 0.0f).setDuration(800).start();
            new CountDownTimer(800, 800)
            {
                @Override
                public void onTick(long millisUntilFinished)
                {
                }

                @Override
                public void onFinish()
                {
                    view.setClickable(true);
                    lottieFourEnigmaInstructions.cancelAnimation();
                    lottieFourEnigmaInstructions.setVisibility(View.GONE);
                    relativeInstructions.setVisibility(View.GONE);
                }
            }.start();
            isInstruction = true;
        }
    }
}
