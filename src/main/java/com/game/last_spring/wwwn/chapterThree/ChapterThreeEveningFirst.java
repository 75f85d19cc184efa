/*
 * Runs one chapter-three evening as a button-driven dialogue in which the player talks with Dian,
 * Kir and Alin in any order and then goes to sleep. onCreate loads the layout, reads saved flags
 * to pick Dian's hunter lines, and binds buttons one to four to the four hub listeners. Each hub
 * listener rebinds the buttons to one character's listeners, and each character's exit branch
 * binds buttons one to four back to the hub. Inside a scene, private boolean step flags record
 * where the talk stands, so the same button gives a different reply depending on which flag is
 * set. Respect scores change along the way: Alin's score gates her answers and her farewell, and
 * Dian's or Alin's replies can set isName, which changes how Kir's scene opens.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.oblarel.gameprealpha.OstHome;

/**
 * The buttons, the per-button flags isFirst to isSix, the respect scores, save and res are not
 * declared in this class, so they come from GameActivityThree or its ancestors.
 */
public class ChapterThreeEveningFirst extends GameActivityThree {

    // Keys for app preferences
    private String APP_SAVE_PROLOGUE_BACKPACK_HUNTER_FIGHT = "Backpack hunter fight";
    /**
     * This key and the one above are read only in onCreate. If either is true, the dead-hunter
     * lines are used, and a key that was never saved reads as false.
     */
    private String APP_SAVE_PROLOGUE_HUNTER_FIGHT = "Fight with hunter";
    /**
     * Read when Alin's scene opens to choose between her two openings; a missing key gives the
     * no-image opening.
     */
    private String APP_SAVE_CHAPTER_TWO_IMAGE = "Image in chapter two";
    // Condition indicator variables
    private boolean isTalk; // Indicator for talking
    private boolean isTalkKir; // Indicator for a talk Kir
    private boolean isRead; // Indicator for read
    private boolean isIssues; // Indicator for issues
    private boolean isIssuesKir; // Indicator for issues Kir
    private boolean isIssuesAlin; // Indicator for issues Alin
    private boolean isExit; // Indicator for exit button
    private boolean isStart; // Dian's indicator
    private boolean isEar; // Indicator for whence
    private boolean isName; // Indicator for name KIR
    private boolean isNameKir; // Indicator for name KIR
    private boolean isNameCheck; // Indicator for name
    /**
     * Dian step after the husband reply: button one then ends her scene with a ten-point loss, and
     * button two moves on to her question menu.
     */
    private boolean isHusband;
    /**
     * Dian step after the food question, reached only from her opening through button two; buttons
     * one, two and three then lead to husband, sorry and reading.
     */
    private boolean isFood;
    /**
     * This flag and the next are Alin's two opening steps, chosen from the saved chapter-two flag.
     * Exactly one is set when her scene opens, and her first or second button clears it.
     */
    private boolean isAlinImage;
    private boolean isAlinNoImage;
    /**
     * Cached result of respectAlinChapterThree > 65. It is refreshed in onCreate and after each
     * Alin choice that moves her score, and her time, plans and boy answers read only this cache.
     */
    private boolean isAlinRespect;
    /**
     * Dian step in which buttons one and two carry buttonFalse and buttonTrue.
     */
    private boolean isFinish;
    /**
     * This flag and the two below are set once that character's scene is closed. The exit branches
     * read them to hide finished characters and to show the sleep option only when Dian and Kir
     * are both done.
     */
    private boolean isDian;
    private boolean isAlin;
    private boolean isKir;
    // Dialog off counter
    private String dead;
    private String hunter;
    private int dialogCounter;
    // Dialog strings with variable hunter
    private String buttonFalse;
    /**
     * Labels for Dian's two answers about the hunter, picked in onCreate by the hunter outcome.
     * buttonFalse goes on button one and buttonTrue on button two.
     */
    private String buttonTrue;
    // dialog strings
    private String textFalse;
    /**
     * Dian's replies that match those labels: button one shows textFalse and button two shows
     * textTrue.
     */
    private String textTrue;
    // Image ref
    private ImageView imageChapterThreeEveningBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_evening_first);

        // isOstHome is set before the music service starts, so the flag is already true when the
        // service is running.
        if (isMusic) {
            isOstHome = true;
            startService(new Intent(this, OstHome.class));
        }
        loadAd();
        // Clearing the window background leaves only the views of the layout to draw the screen.
        getWindow().setBackgroundDrawable(null);
        // Passes this scene's value to getSave on entry; leaving for the morning scene passes
        // 30.82f instead.
        getSave(30.8f);
        // These two calls run before anything below uses the chapter-three buttons, the text view,
        // the scroll view or the radio group.
        getButtonsInterface();
        getInterfaceChapterThree();
        // isStart must be true when Dian's scene opens, because her first two buttons test it
        // before any other step flag.
        isStart = true; // Dian's indicator

        getBlackDesign(buttonChapterThreeFirst, buttonChapterThreeSecond, buttonChapterThreeThird,
                buttonChapterThreeFour, buttonChapterThreeFive, buttonChapterThreeSix,
                textChapterThree);

        visibleView(radioGroupChapterThree, scrollChapterThree);

        // Dialog off counter
        dialogCounter = 0;

        // Check Alin respect
        if (respectAlinChapterThree > 65) {
            // A score of 66 sets the flag and 65 clears it; the same test is repeated after every
            // Alin choice that moves her score.
            isAlinRespect = true;
        } else {
            isAlinRespect = false;
        }

        if (isAd) {
            initializeAd();
        }

        // Either fight flag counts as the hunter being dead, so a player who fought in both places
        // gets the same lines as one who fought in either.
        if ((save.getBoolean(APP_SAVE_PROLOGUE_BACKPACK_HUNTER_FIGHT, false)) ||
                (save.getBoolean(APP_SAVE_PROLOGUE_HUNTER_FIGHT, false))) {
            // Dian's hunter:
            // 1. hunter is dead
            dead = getString(R.string.chapter_three_first_evening_text_hunter_dead);
            buttonTrue = getString(R.string.chapter_three_first_evening_button_dian_hunter_dead_true);
            buttonFalse = getString(R.string.chapter_three_first_evening_button_dian_hunter_dead_false);
            textTrue = getString(R.string.chapter_three_first_evening_text_dian_hunter_dead_true);
            textFalse = getString(R.string.chapter_three_first_evening_text_dian_hunter_dead_false);
        } else {
            // 2. hunter is alive
            dead = getString(R.string.chapter_three_first_evening_text_hunter_no_dead);
            // Only the alive case sets isNameCheck, so only here can Dian's true answer later set
            // isName for Kir's scene.
            isNameCheck = true;
            buttonTrue = getString(R.string.chapter_three_first_evening_button_dian_hunter_no_dead_true);
            buttonFalse = getString(R.string.chapter_three_first_evening_button_dian_hunter_no_dead_false);
            textTrue = getString(R.string.chapter_three_first_evening_text_dian_hunter_no_dead_true);
            textFalse = getString(R.string.chapter_three_first_evening_text_dian_hunter_no_dead_false);
        }

        // Background image
        imageChapterThreeEveningBackground = findViewById(R.id.imageChapterThreeEveningBackgroundID);

        // Prepare Dian's dead hunter
        hunter = getString(R.string.chapter_three_first_evening_text_dian_talk,
                dead);

        // Start buttons
        buttonChapterThreeFirst.setOnClickListener(onClickMainFirst);
        // Only buttons one to four get hub listeners here; this method binds nothing to buttons
        // five and six, which stay hidden on the hub.
        buttonChapterThreeSecond.setOnClickListener(onClickMainSecond);
        buttonChapterThreeThird.setOnClickListener(onClickMainThird);
        buttonChapterThreeFour.setOnClickListener(onClickMainFour);
    }

    /**
     * Hub button one opens Dian's scene before sleeping, and once onClickMainFour has set isExit
     * it leaves for the morning scene. Like every listener here, a tap while this button's flag is
     * false only calls getChoiceButton with the button and sets the flag. The action runs on a tap
     * while the flag is already true, and this class never clears the flag itself.
     */
    View.OnClickListener onClickMainFirst = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isFirst) {
                // isExit is set only by onClickMainFour, which also relabels this button with the
                // sleep text, so at this point button one means sleep.
                if (isExit) {

                    // Passes the morning scene class to getAd, then the exit value to getSave, and
                    // hides the dialogue views.
                    getAd(ChapterThreeFirstMorning.class);
                    getSave(30.82f);
                    goneView(scrollChapterThree, radioGroupChapterThree);
                } else {
                    // Button six is not rebound because Dian's scene never uses a sixth choice,
                    // and five is rebound for her exit choice in the question menu.
                    buttonChapterThreeFirst.setOnClickListener(onClickDianFirst);
                    buttonChapterThreeSecond.setOnClickListener(onClickDianSecond);
                    buttonChapterThreeThird.setOnClickListener(onClickDianThird);
                    buttonChapterThreeFour.setOnClickListener(onClickDianFour);
                    buttonChapterThreeFive.setOnClickListener(onClickDianFive);

                    imageChapterThreeEveningBackground.
                            setImageDrawable(res.getDrawable(R.drawable.chapter_three_kitchen_evening_dian_background));
                    // The kitchen image stays shown for the whole Dian scene and is hidden again
                    // by either of her exit branches.
                    visibleView(imageChapterThreeEveningBackground);

                    nextText(R.string.chapter_three_first_evening_text_dian_start);

                    // Start buttons
                    nextTextFirst(R.string.chapter_three_first_evening_button_dian_read);
                    nextTextSecond(R.string.chapter_three_first_evening_button_dian_food);
                    // Her opening offers two replies, reading on button one and food on button
                    // two; isStart, still true from onCreate or the last exit, routes both.
                    visibleButton(1); visibleButton(2); goneButton(3); goneButton(4);
                }
                getChoiceButton();
            } else {
                getChoiceButton(buttonChapterThreeFirst);
                isFirst = true;
            }
        }
    }; // Talk with Dian
    /**
     * Hub button two opens Kir's scene. Its opening depends on isName, which is set earlier by
     * Dian's true answer when the hunter lived or by Alin's respected answer about the boy.
     */
    View.OnClickListener onClickMainSecond = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isSecond) {
                imageChapterThreeEveningBackground.
                        setImageDrawable(res.getDrawable(R.drawable.chapter_three_kitchen_evening_kir_background));
                visibleView(imageChapterThreeEveningBackground);

                buttonChapterThreeFirst.setOnClickListener(onClickKirFirst);
                buttonChapterThreeSecond.setOnClickListener(onClickKirSecond);
                buttonChapterThreeThird.setOnClickListener(onClickKirThird);
                buttonChapterThreeFour.setOnClickListener(onClickKirFour);
                buttonChapterThreeFive.setOnClickListener(onClickKirFive);
                buttonChapterThreeSix.setOnClickListener(onClickKirSix);

                // Example: with Kir at 40 and isName set, this branch brings him to 45 and goes
                // straight to the talk step, skipping the name guesses.
                if (isName) { // Dian include name?
                    nextText(R.string.chapter_three_first_evening_text_kir_start_name);
                    // increase Kir respect because Dian presented
                    respectKirChapterThree += 5;
                    getImageRespect(kir, true);

                    visibleButton(1);
                    nextTextFirst(R.string.chapter_three_first_evening_button_kir_talk);
                    nextTextSecond(R.string.chapter_three_first_evening_button_kir_no_talk);

                    goneButton(3); goneButton(4); goneButton(5); goneButton(6);
                    isTalkKir = true;
                    // Kir's and Alin's openers clear isStart and every exit sets it back, so
                    // Dian's scene always opens with it true.
                    isStart = false;
                } else {
                    // if Dian not include name
                    nextText(R.string.chapter_three_first_evening_text_kir_start_no_name);
                    visibleButton(1); visibleButton(3); visibleButton(4); visibleButton(5); visibleButton(6);

                    nextTextFirst(R.string.chapter_three_first_evening_button_kir_no_name_shit);
                    nextTextSecond(R.string.chapter_three_first_evening_button_kir_no_name_remember);
                    nextTextThird(R.string.chapter_three_first_evening_button_kir_no_name_artur);
                    nextTextFour(R.string.chapter_three_first_evening_button_kir_no_name_benjamin);
                    nextTextFive(R.string.chapter_three_first_evening_button_kir_no_name_kirill);
                    nextTextSix(R.string.chapter_three_first_evening_button_kir_no_name_vitaly);
                    // isNameKir sends all six Kir buttons to their name-guess branches on the next
                    // choice; each guess then moves on to the talk step.
                    isNameKir = true;
                    isStart = false;
                }
                getChoiceButton();
            } else {
                getChoiceButton(buttonChapterThreeSecond);
                isSecond = true;
            }
        }
    }; // Talk with Kir
    /**
     * Hub button three opens Alin's scene, picking one of two openings from the saved chapter-two
     * flag.
     */
    View.OnClickListener onClickMainThird = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isThird) {
                // Buttons three to six are hidden first, because only buttons one and two carry
                // her opening replies.
                goneButton(3); goneButton(4); goneButton(5); goneButton(6);

                imageChapterThreeEveningBackground.
                        setImageDrawable(res.getDrawable(R.drawable.chapter_three_alin_evening_alin_background));
                visibleView(imageChapterThreeEveningBackground);

                // Alin's story condition
                if (save.getBoolean(APP_SAVE_CHAPTER_TWO_IMAGE, false)) {
                    visibleButton(1); visibleButton(2);
                    nextText(R.string.chapter_three_first_evening_text_alin_start_image);
                    nextTextFirst(R.string.chapter_three_first_evening_button_alin_start_image_first);
                    nextTextSecond(R.string.chapter_three_first_evening_button_alin_start_image_second);
                    isAlinImage = true; // Alin save condition true
                } else {
                    visibleButton(1); visibleButton(2);
                    nextText(R.string.chapter_three_first_evening_text_alin_start_no_image);
                    nextTextFirst(R.string.chapter_three_first_evening_button_alin_start_no_image_first);
                    nextTextSecond(R.string.chapter_three_first_evening_button_alin_start_no_image_second);
                    isAlinNoImage = true; // Alin save condition false
                }
                // All six buttons are rebound because Alin's question menu uses every one, with
                // button six as her exit.
                buttonChapterThreeFirst.setOnClickListener(onClickAlinFirst);
                buttonChapterThreeSecond.setOnClickListener(onClickAlinSecond);
                buttonChapterThreeThird.setOnClickListener(onClickAlinThird);
                buttonChapterThreeFour.setOnClickListener(onClickAlinFour);
                buttonChapterThreeFive.setOnClickListener(onClickAlinFive);
                buttonChapterThreeSix.setOnClickListener(onClickAlinSix);

                // Cleared for the same reason as in Kir's opener; her exit sets it back.
                isStart = false;
                getChoiceButton();

            } else {
                getChoiceButton(buttonChapterThreeThird);
                isThird = true;
            }
        }
    }; // Talk with Alin
    /**
     * Hub button four appears only after an exit branch has seen Dian and Kir both done. It shows
     * the goodbye text and leaves button one as the sleep option.
     */
    View.OnClickListener onClickMainFour = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isFour) {
                // The isExit guard keeps a repeated choice from resetting the text; the actual
                // departure happens in onClickMainFirst.
                if (!isExit) {
                    nextText(R.string.chapter_three_first_evening_text_exit);
                    goneButton(2); goneButton(3); goneButton(4); goneButton(5); goneButton(6);
                    // Button one keeps the hub listener, and that listener now takes the isExit
                    // path.
                    visibleButton(1);
                    nextTextFirst(R.string.chapter_three_first_evening_button_sleep);
                    isExit = true; // Go to bed->
                }
                getChoiceButton();
            } else {
                getChoiceButton(buttonChapterThreeFour);
                isFour = true;
            }
        }
    }; // Let's go to sleep

    // Talk with Dian start
    View.OnClickListener onClickDianFirst = new View.OnClickListener() {
        // Dian's button one. Step flags are tested in order, and each step clears its own flag and
        // sets the next one: isStart, then isRead, then isTalk, then isFinish, then isIssues, with
        // a side path from isFood to isHusband. Example: three choices on this button raise Dian
        // by 3, 3 and 5, eleven in all, and leave buttonFalse and buttonTrue on the first two
        // buttons.
        @Override
        public void onClick(View v) {
            if (isFirst) {
                if (isStart) {
                    // Dian respect
                    respectDianChapterThree += 3;
                    // Every getImageRespect call in this file passes true with a gain and false
                    // with a loss; keep that pairing when changing a score.
                    getImageRespect(dian, true);

                    nextText(R.string.chapter_three_first_evening_text_dian_read);
                    nextTextFirst(R.string.chapter_three_first_evening_button_dian_film);
                    nextTextSecond(R.string.chapter_three_first_evening_button_dian_book);
                    nextTextThird(R.string.chapter_three_first_evening_button_dian_sci_fi);

                    // Film, book and sci-fi fill buttons one to three, so buttons four to six are
                    // hidden.
                    visibleButton(3); goneButton(4); goneButton(5); goneButton(6);
                    isStart = false;
                    isRead = true;
                } else if (isRead){
                    respectDianChapterThree += 3;
                    getImageRespect(dian, true);

                    nextText(R.string.chapter_three_first_evening_text_dian_film);
                    nextTextFirst(R.string.chapter_three_first_evening_button_dian_talk);
                    nextTextSecond(R.string.chapter_three_first_evening_button_dian_no_talk);

                    // After the reading answer only talk and no-talk remain, on buttons one and
                    // two.
                    goneButton(3);
                    isRead = false;
                    isTalk = true;
                } else if (isTalk) {
                    respectDianChapterThree += 5;
                    getImageRespect(dian, true);

                    // The string template takes the dead or alive phrase chosen in onCreate, so
                    // one resource covers both hunter outcomes.
                    nextText(getString(R.string.chapter_three_first_evening_text_dian_talk, dead));

                    // Button one gets the false label and button two the true one, matching the
                    // textFalse and textTrue replies in the isFinish branches of this listener and
                    // the next.
                    nextText(buttonChapterThreeFirst, buttonFalse);
                    nextText(buttonChapterThreeSecond, buttonTrue);

                    goneButton(3);
                    isTalk = false;
                    isFinish = true;
                } else if (isFinish) {
                    // Button one in this step changes no score and never sets isName, unlike
                    // button two.
                    nextText(textFalse);

                    nextTextFirst(R.string.chapter_three_first_evening_button_dian_here);
                    nextTextSecond(R.string.chapter_three_first_evening_button_dian_russian);
                    nextTextThird(R.string.chapter_three_first_evening_button_dian_alin);
                    nextTextFour(R.string.chapter_three_first_evening_button_dian_valley);
                    nextTextFive(R.string.chapter_three_first_evening_button_dian_exit);

                    // Buttons one to five now hold the question menu: here, Russian, Alin, valley,
                    // and the exit on five.
                    visibleButton(2); visibleButton(3); visibleButton(4); visibleButton(5);
                    isFinish = false;
                    isIssues = true;
                } else if (isIssues) {
                    // In the menu each question shows its answer and hides its own button, so it
                    // can be asked once; button five closes the scene.
                    nextText(R.string.chapter_three_first_evening_text_dian_here);
                    goneButton(1);
                } else if (isFood) {
                    // From the food step, button one leads to the husband step, which offers to
                    // leave on button one or go to the questions on button two.
                    nextText(R.string.chapter_three_first_evening_text_dian_husband);

                    nextTextFirst(R.string.chapter_three_first_evening_button_dian_exit);
                    nextTextSecond(R.string.chapter_three_first_evening_button_dian_issue);

                    goneButton(3); goneButton(4); goneButton(5); goneButton(6);

                    isFood = false;
                    isHusband = true;
                } else if (isHusband) {
                    // Leaving from the husband step costs ten points, the largest loss in this
                    // file; for example 50 drops to 40.
                    respectDianChapterThree += (-10);
                    getImageRespect(dian, false);

                    // This exit follows the same pattern as onClickDianFive: hide the image and
                    // Dian's button, mark Dian done, then show only the hub options still open.
                    goneView(imageChapterThreeEveningBackground);
                    goneButton(1);
                    dialogCounter++;

                    // Need to talk with other one
                    nextText(R.string.chapter_three_first_evening_text_dian_exit);

                    isDian = true;
                    if (!isKir) {
                        nextTextSecond(R.string.chapter_three_first_evening_button_bonfire);
                    } else {
                        goneButton(2);
                    }

                    if (!isAlin) {
                        nextTextThird(R.string.chapter_three_first_evening_button_alin);
                        visibleButton(3);
                    } else {
                        goneButton(3);
                    }

                    // isDian was just set, so this test turns on isKir alone: the sleep option
                    // appears only if Kir's scene is already finished.
                    if ((isKir) && (isDian)) {
                        nextTextFour(R.string.chapter_three_first_evening_button_exit);
                        visibleButton(4);
                    } else {
                        goneButton(4);
                    }

                    goneButton(5); goneButton(6);

                    // Every exit sets isStart back to true, and Kir's and Alin's openers clear it
                    // again.
                    isStart = true;

                    // Back to start
                    buttonChapterThreeFirst.setOnClickListener(onClickMainFirst);
                    // Buttons five and six keep Dian's listeners, but both are hidden above, so
                    // the hub works only through buttons one to four.
                    buttonChapterThreeSecond.setOnClickListener(onClickMainSecond);
                    buttonChapterThreeThird.setOnClickListener(onClickMainThird);
                    buttonChapterThreeFour.setOnClickListener(onClickMainFour);
                }
                getChoiceButton();
            } else {
                getChoiceButton(buttonChapterThreeFirst);
                isFirst = true;
            }
        }
    }; // talk with Dian again
    View.OnClickListener onClickDianSecond = new View.OnClickListener() {
        // Dian's button two, from which most steps lead into the question menu. Example: food then
        // sorry gives +3 and reaches the questions without passing the reading branch.
        @Override
        public void onClick(View v) {
            if (isSecond) {
                // From her opening this asks about food and sets isFood; button one then leads to
                // the husband step and button three back into reading.
                if (isStart) {
                    nextText(R.string.chapter_three_first_evening_text_dian_food);

                    nextTextFirst(R.string.chapter_three_first_evening_button_dian_husband);
                    nextTextSecond(R.string.chapter_three_first_evening_button_dian_sorry);
                    nextTextThird(R.string.chapter_three_first_evening_button_dian_read_second);

                    // Husband, sorry and read fill buttons one to three, and four to six are
                    // hidden.
                    visibleButton(3); goneButton(4); goneButton(5); goneButton(6);
                    isStart = false;
                    isFood = true;
                } else if (isRead) {
                    nextText(R.string.chapter_three_first_evening_text_dian_book);

                    // The book answer costs three points, while film and sci-fi on buttons one and
                    // three each add three.
                    getImageRespect(dian, false);
                    respectDianChapterThree += (-3);
                    nextTextFirst(R.string.chapter_three_first_evening_button_dian_talk);
                    nextTextSecond(R.string.chapter_three_first_evening_button_dian_no_talk);

                    goneButton(3);
                    isRead = false;
                    isTalk = true;
                } else if (isFinish) {
                    // The true answer about the hunter gives +5, and if the hunter lived it also
                    // sets isName, so Kir's scene then opens with his name known.
                    respectDianChapterThree += 5;
                    getImageRespect(dian, true);

                    nextText(textTrue);

                    if (isNameCheck) {
                        isName = true;
                    }

                    nextTextFirst(R.string.chapter_three_first_evening_button_dian_here);
                    nextTextSecond(R.string.chapter_three_first_evening_button_dian_russian);
                    nextTextThird(R.string.chapter_three_first_evening_button_dian_alin);
                    nextTextFour(R.string.chapter_three_first_evening_button_dian_valley);
                    nextTextFive(R.string.chapter_three_first_evening_button_dian_exit);

                    // The same five-item menu is set up by every branch that leads into isIssues,
                    // so each path reaches identical questions.
                    visibleButton(2); visibleButton(3); visibleButton(4); visibleButton(5);
                    isFinish = false;
                    isIssues = true;
                } else if (isIssues) {
                    // isIssues is tested before isFood, isHusband and isTalk; in the menu this
                    // button only answers the Russian question and hides itself.
                    nextText(R.string.chapter_three_first_evening_text_dian_russian);
                    goneButton(2);
                } else if (isFood) {
                    // The apology adds three and goes straight to the menu, skipping the talk and
                    // hunter steps.
                    nextText(R.string.chapter_three_first_evening_text_dian_sorry);
                    getImageRespect(dian, true);

                    respectDianChapterThree += 3;

                    nextTextFirst(R.string.chapter_three_first_evening_button_dian_here);
                    nextTextSecond(R.string.chapter_three_first_evening_button_dian_russian);
                    nextTextThird(R.string.chapter_three_first_evening_button_dian_alin);
                    nextTextFour(R.string.chapter_three_first_evening_button_dian_valley);
                    nextTextFive(R.string.chapter_three_first_evening_button_dian_exit);

                    visibleButton(2); visibleButton(3); visibleButton(4); visibleButton(5);
                    isFood = false;
                    isIssues = true;
                } else if (isHusband) {

                    // From the husband step, button two avoids the ten-point loss of button one
                    // and opens the question menu instead.
                    nextText(R.string.chapter_three_first_evening_text_dian_issue);

                    nextTextFirst(R.string.chapter_three_first_evening_button_dian_here);
                    nextTextSecond(R.string.chapter_three_first_evening_button_dian_russian);
                    nextTextThird(R.string.chapter_three_first_evening_button_dian_alin);
                    nextTextFour(R.string.chapter_three_first_evening_button_dian_valley);
                    nextTextFive(R.string.chapter_three_first_evening_button_dian_exit);

                    visibleButton(2); visibleButton(3); visibleButton(4); visibleButton(5);
                    isHusband = false;
                    isIssues = true;
                } else if (isTalk) {
                    // Refusing to talk costs six points and skips the hunter question, but the
                    // player still reaches the menu.
                    nextText(R.string.chapter_three_first_evening_text_dian_no_talk);

                    respectDianChapterThree += (-6);
                    getImageRespect(dian, false);

                    nextTextFirst(R.string.chapter_three_first_evening_button_dian_here);
                    nextTextSecond(R.string.chapter_three_first_evening_button_dian_russian);
                    nextTextThird(R.string.chapter_three_first_evening_button_dian_alin);
                    nextTextFour(R.string.chapter_three_first_evening_button_dian_valley);
                    nextTextFive(R.string.chapter_three_first_evening_button_dian_exit);

                    visibleButton(2); visibleButton(3); visibleButton(4); visibleButton(5);
                    isTalk = false;
                    isIssues = true;
                }
                getChoiceButton();
            } else {
                getChoiceButton(buttonChapterThreeSecond);
                isSecond = true;
            }
        }
    }; // talk with Dian again
    /**
     * Dian's button three: sci-fi in the reading step, the Alin question in the menu, or, from the
     * food step, a way back into reading worth +2.
     */
    View.OnClickListener onClickDianThird = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isThird) {
                if (isRead) {
                    respectDianChapterThree += 3;
                    getImageRespect(dian, true);

                    // Sci-fi gives the same +3 as film and leads to the same talk step.
                    nextText(R.string.chapter_three_first_evening_text_dian_sci_fi);

                    nextTextFirst(R.string.chapter_three_first_evening_button_dian_talk);
                    nextTextSecond(R.string.chapter_three_first_evening_button_dian_no_talk);

                    goneButton(3);
                    isRead = false;
                    isTalk = true;
                } else if (isIssues) {
                    nextText(R.string.chapter_three_first_evening_text_dian_alin);
                    goneButton(3);
                } else if (isFood) {
                    respectDianChapterThree += 2;
                    getImageRespect(dian, true);

                    nextText(R.string.chapter_three_first_evening_text_dian_read);

                    nextTextFirst(R.string.chapter_three_first_evening_button_dian_film);
                    nextTextSecond(R.string.chapter_three_first_evening_button_dian_book);
                    nextTextThird(R.string.chapter_three_first_evening_button_dian_sci_fi);
                    // Reentering reading from the food step sets isRead, so the next choice uses
                    // the reading branches of buttons one to three.
                    visibleButton(3); goneButton(4); goneButton(5); goneButton(6);
                    isFood = false;
                    isRead = true;
                }
                getChoiceButton();
            } else {
                getChoiceButton(buttonChapterThreeThird);
                isThird = true;
            }
        }
    }; // talk with Dian again
    /**
     * Button four is used only in Dian's question menu. There it answers the valley question once
     * and hides itself; in any other step a choice changes nothing here but still calls
     * getChoiceButton.
     */
    View.OnClickListener onClickDianFour = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isFour) {
                if (isIssues) {
                    nextText(R.string.chapter_three_first_evening_text_dian_valley);
                    goneButton(4);
                } getChoiceButton();
            } else {
                getChoiceButton(buttonChapterThreeFour);
                isFour = true;
            }
        }
    }; // talk with Dian again
    /**
     * Button five ends Dian's scene from the menu with no score change, then shows the hub options
     * still open.
     */
    View.OnClickListener onClickDianFive = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isFive) {
                if (isIssues) {
                    goneView(imageChapterThreeEveningBackground);
                    goneButton(1);
                    dialogCounter++;

                    // Need to talk with other one
                    nextText(R.string.chapter_three_first_evening_text_dian_exit);

                    isDian = true;
                    // Kir's option shows only while his scene is unfinished, and Alin's below
                    // follows the same rule.
                    if (!isKir) {
                        nextTextSecond(R.string.chapter_three_first_evening_button_bonfire);
                        visibleButton(2);
                    } else {
                        goneButton(2);
                    }

                    if (!isAlin) {
                        nextTextThird(R.string.chapter_three_first_evening_button_alin);
                        visibleButton(3);
                    } else {
                        goneButton(3);
                    }

                    // With isDian just set, the sleep option depends only on isKir, so Alin's
                    // scene is not needed before sleeping.
                    if ((isKir) && (isDian)) {
                        nextTextFour(R.string.chapter_three_first_evening_button_exit);
                        visibleButton(4);
                    } else {
                        goneButton(4);
                    }

                    // Buttons five and six stay hidden because the hub listeners bound below cover
                    // only buttons one to four.
                    goneButton(5); goneButton(6);

                    isStart = true;

                    // Back to start
                    buttonChapterThreeFirst.setOnClickListener(onClickMainFirst);
                    buttonChapterThreeSecond.setOnClickListener(onClickMainSecond);
                    buttonChapterThreeThird.setOnClickListener(onClickMainThird);
                    buttonChapterThreeFour.setOnClickListener(onClickMainFour);
                }
                getChoiceButton();
            } else {
                getChoiceButton(buttonChapterThreeFive);
                isFive = true;
            }
        }
    }; // exit from scene

    // Talk with Kir start
    View.OnClickListener onClickKirFirst = new View.OnClickListener() {
        // Kir's button one. His steps run isNameKir or isTalkKir, then isEar, then isIssuesKir;
        // each name guess and each talk choice adds or subtracts three, except the fifth guess,
        // which adds eight.
        @Override
        public void onClick(View v) {
            if (isFirst) {
                if (isNameKir) {
                    nextText(R.string.chapter_three_first_evening_text_kir_no_name_shit);

                    respectKirChapterThree += 3;
                    // This step reports the gain through showMessageChapterThree, the only score
                    // change in the file that does not call getImageRespect.
                    showMessageChapterThree(respectKirUp);

                    goneButton(3); goneButton(4); goneButton(5); goneButton(6);

                    nextTextFirst(R.string.chapter_three_first_evening_button_kir_talk);
                    nextTextSecond(R.string.chapter_three_first_evening_button_kir_no_talk);
                    isNameKir = false;
                    isTalkKir = true;
                } else if (isTalkKir) {
                    // Agreeing to talk gives +3 and moves to isEar, where buttons one and two pick
                    // the two follow-up replies.
                    nextText(R.string.chapter_three_first_evening_text_kir_talk);
                    nextTextFirst(R.string.chapter_three_first_evening_button_kir_talk_first);
                    nextTextSecond(R.string.chapter_three_first_evening_button_kir_talk_second);
                    respectKirChapterThree += 3;

                    getImageRespect(kir, true);

                    isTalkKir = false;
                    isEar = true;
                } else if (isEar) {
                    nextText(R.string.chapter_three_first_evening_text_kir_talk_first);
                    respectKirChapterThree += 3;

                    getImageRespect(kir, true);

                    // All six buttons become Kir's question menu, with button six as his exit.
                    visibleButton(3); visibleButton(4); visibleButton(5); visibleButton(6);

                    nextTextFirst(R.string.chapter_three_first_evening_button_kir_whence);
                    nextTextSecond(R.string.chapter_three_first_evening_button_kir_alin_team);
                    nextTextThird(R.string.chapter_three_first_evening_button_kir_alin);
                    nextTextFour(R.string.chapter_three_first_evening_button_kir_dian);
                    nextTextFive(R.string.chapter_three_first_evening_button_kir_valley);
                    nextTextSix(R.string.chapter_three_first_evening_button_kir_exit);

                    isEar = false;
                    // isTalkKir is already false on this path; clearing it again leaves
                    // isIssuesKir as the only Kir step set.
                    isTalkKir = false;
                    isIssuesKir = true;
                } else if (isIssuesKir) {
                    // Each menu answer hides its own button, so every question is asked at most
                    // once; none of them changes Kir's score.
                    nextText(R.string.chapter_three_first_evening_text_kir_whence);
                    goneButton(1);
                }
                getChoiceButton();
            } else {
                getChoiceButton(buttonChapterThreeFirst);
                isFirst = true;
            }
        }
    }; // talk with Kir again
    /**
     * Kir's button two covers the negative paths: the second name guess, declining to talk and the
     * second follow-up each cost three. In the menu it asks about Alin's team. Example: starting
     * at 50, the wrong guess here and then declining to talk leaves 44.
     */
    View.OnClickListener onClickKirSecond = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isSecond) {
                if (isNameKir) {
                    nextText(R.string.chapter_three_first_evening_text_kir_no_name_remember);

                    respectKirChapterThree += (-3);
                    getImageRespect(kir, false);

                    nextTextFirst(R.string.chapter_three_first_evening_button_kir_talk);
                    nextTextSecond(R.string.chapter_three_first_evening_button_kir_no_talk);

                    // After a guess only talk and no-talk remain, so buttons three to six are
                    // hidden.
                    goneButton(3); goneButton(4); goneButton(5); goneButton(6);
                    isNameKir = false;
                    isTalkKir = true;
                } else if (isTalkKir) {
                    nextText(R.string.chapter_three_first_evening_text_kir_no_talk);
                    respectKirChapterThree += (-3);

                    getImageRespect(kir, false);

                    visibleButton(3); visibleButton(4); visibleButton(5); visibleButton(6);

                    nextTextFirst(R.string.chapter_three_first_evening_button_kir_whence);
                    nextTextSecond(R.string.chapter_three_first_evening_button_kir_alin_team);
                    nextTextThird(R.string.chapter_three_first_evening_button_kir_alin);
                    nextTextFour(R.string.chapter_three_first_evening_button_kir_dian);
                    nextTextFive(R.string.chapter_three_first_evening_button_kir_valley);
                    nextTextSix(R.string.chapter_three_first_evening_button_kir_exit);

                    isTalkKir = false;
                    isIssuesKir = true;
                } else if (isIssuesKir) {
                    nextText(R.string.chapter_three_first_evening_text_kir_alin_team);
                    // isIssuesKir is tested before isEar, but isEar is cleared when the menu
                    // opens, so both are never set together on these paths.
                    goneButton(2);
                } else if (isEar) {
                    nextText(R.string.chapter_three_first_evening_text_kir_talk_second);
                    respectKirChapterThree += (-3);

                    getImageRespect(kir, false);

                    visibleButton(3); visibleButton(4); visibleButton(5); visibleButton(6);

                    nextTextFirst(R.string.chapter_three_first_evening_button_kir_whence);
                    nextTextSecond(R.string.chapter_three_first_evening_button_kir_alin_team);
                    nextTextThird(R.string.chapter_three_first_evening_button_kir_alin);
                    nextTextFour(R.string.chapter_three_first_evening_button_kir_dian);
                    nextTextFive(R.string.chapter_three_first_evening_button_kir_valley);
                    nextTextSix(R.string.chapter_three_first_evening_button_kir_exit);

                    isEar = false;
                    isIssuesKir = true;
                }
                getChoiceButton();
            } else {
                getChoiceButton(buttonChapterThreeSecond);
                isSecond = true;
            }
        }
    }; // talk with Kir again
    /**
     * The third name guess adds three; in the menu this button asks about Alin.
     */
    View.OnClickListener onClickKirThird = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isThird) {
                if (isNameKir) {
                    nextText(R.string.chapter_three_first_evening_text_kir_no_name_artur);

                    respectKirChapterThree += 3;
                    getImageRespect(kir, true);

                    nextTextFirst(R.string.chapter_three_first_evening_button_kir_talk);
                    nextTextSecond(R.string.chapter_three_first_evening_button_kir_no_talk);

                    // Every guess branch leads to the same talk step, whichever name was picked.
                    goneButton(3); goneButton(4); goneButton(5); goneButton(6);
                    isNameKir = false;
                    isTalkKir = true;
                } else if (isIssuesKir) {
                    nextText(R.string.chapter_three_first_evening_text_kir_alin);
                    goneButton(3);
                } getChoiceButton();
            } else {
                getChoiceButton(buttonChapterThreeThird);
                isThird = true;
            }
        }
    }; // talk with Kir again
    /**
     * The fourth name guess costs three; in the menu this button asks about Dian.
     */
    View.OnClickListener onClickKirFour = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isFour) {
                if (isNameKir) {
                    nextText(R.string.chapter_three_first_evening_text_kir_no_name_benjamin);

                    respectKirChapterThree += (-3);
                    getImageRespect(kir, false);

                    nextTextFirst(R.string.chapter_three_first_evening_button_kir_talk);
                    nextTextSecond(R.string.chapter_three_first_evening_button_kir_no_talk);

                    goneButton(3); goneButton(4); goneButton(5); goneButton(6);
                    isNameKir = false;
                    isTalkKir = true;
                } else if (isIssuesKir) {
                    nextText(R.string.chapter_three_first_evening_text_kir_dian);
                    goneButton(4);
                } getChoiceButton();
            } else {
                getChoiceButton(buttonChapterThreeFour);
                isFour = true;
            }
        }
    }; // talk with Kir again
    /**
     * The fifth name guess is the largest single gain in this file, eight points; in the menu this
     * button asks about the valley.
     */
    View.OnClickListener onClickKirFive = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isFive) {
                if (isNameKir) {
                    nextText(R.string.chapter_three_first_evening_text_kir_no_name_kirill);

                    respectKirChapterThree += 8;
                    getImageRespect(kir, true);

                    nextTextFirst(R.string.chapter_three_first_evening_button_kir_talk);
                    nextTextSecond(R.string.chapter_three_first_evening_button_kir_no_talk);

                    goneButton(3); goneButton(4); goneButton(5); goneButton(6);
                    isNameKir = false;
                    isTalkKir = true;
                } else if (isIssuesKir) {
                    nextText(R.string.chapter_three_first_evening_text_kir_valley);
                    goneButton(5);
                } getChoiceButton();
            } else {
                getChoiceButton(buttonChapterThreeFive);
                isFive = true;
            }
        }
    }; // talk with Kir again
    /**
     * In the name step this is the sixth guess, worth -3; in the question menu it closes Kir's
     * scene and returns to the hub.
     */
    View.OnClickListener onClickKirSix = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isSix) {
                if (isNameKir) {
                    nextText(R.string.chapter_three_first_evening_text_kir_no_name_vitaly);

                    respectKirChapterThree += (-3);
                    getImageRespect(kir, false);

                    nextTextFirst(R.string.chapter_three_first_evening_button_kir_talk);
                    nextTextSecond(R.string.chapter_three_first_evening_button_kir_no_talk);

                    goneButton(3); goneButton(4); goneButton(5); goneButton(6);
                    isNameKir = false;
                    isTalkKir = true;
                } else if (isIssuesKir) {
                    // Exit scene
                    goneView(imageChapterThreeEveningBackground);

                    nextText(R.string.chapter_three_first_evening_text_kir_exit);

                    // Button two is hidden because Kir is done; buttons one and three are set
                    // below according to which scenes remain.
                    goneButton(2); goneButton(5); goneButton(4); goneButton(6);

                    isKir = true;
                    isStart = true;
                    // If Dian is unfinished, button one offers her scene and button four stays
                    // hidden from the line above; once she is done, button four becomes the sleep
                    // option.
                    if (!isDian) {
                        nextTextFirst(R.string.chapter_three_first_evening_button_kitchen);
                        visibleButton(1);
                    } else {
                        // With Dian and Kir both done, only buttons three and four can remain:
                        // Alin if unfinished, and sleep.
                        goneButton(1);
                        nextTextFour(R.string.chapter_three_first_evening_button_exit);
                        visibleButton(4);
                    }

                    if (!isAlin) {
                        nextTextThird(R.string.chapter_three_first_evening_button_alin);
                        visibleButton(3);
                    } else {
                        goneButton(3);
                    }

                    // Back to start
                    buttonChapterThreeFirst.setOnClickListener(onClickMainFirst);
                    buttonChapterThreeSecond.setOnClickListener(onClickMainSecond);
                    buttonChapterThreeThird.setOnClickListener(onClickMainThird);
                    buttonChapterThreeFour.setOnClickListener(onClickMainFour);
                }
                getChoiceButton();
            } else {
                getChoiceButton(buttonChapterThreeSix);
                isSix = true;
            }
        }
    }; // talk with Kir again

    // Talk with Alin start
    View.OnClickListener onClickAlinFirst = new View.OnClickListener() {
        // Alin's button one. In her opening it is the harsher reply, -5, in either variant, and
        // then the six-button menu opens; in the menu it asks about the cave, whose answer depends
        // on isAlinRespect.
        @Override
        public void onClick(View v) {
            if (isFirst) {
                if (isAlinImage) {
                    nextText(R.string.chapter_three_first_evening_text_alin_start_image_first);
                    getImageRespect(alin, false);

                    respectAlinChapterThree += (-5);
                    visibleButton(3); visibleButton(4); visibleButton(5); visibleButton(6);

                    nextTextFirst(R.string.chapter_three_first_evening_button_alin_cave);
                    nextTextSecond(R.string.chapter_three_first_evening_button_alin_artifacts);
                    nextTextThird(R.string.chapter_three_first_evening_button_alin_time);
                    nextTextFour(R.string.chapter_three_first_evening_button_alin_plans);
                    nextTextFive(R.string.chapter_three_first_evening_button_alin_boy);
                    nextTextSix(R.string.chapter_three_first_evening_button_alin_exit);

                    isIssuesAlin = true;
                    isAlinImage = false;
                    // Example: Alin at 68 drops to 63 here, so isAlinRespect turns false and her
                    // later answers use the false texts.
                    if (respectAlinChapterThree > 65) {
                        isAlinRespect = true;
                    } else {
                        isAlinRespect = false;
                    }
                } else if (isAlinNoImage) {
                    getImageRespect(alin,false);

                    respectAlinChapterThree += (-5);
                    nextText(R.string.chapter_three_first_evening_text_alin_start_no_image_first);

                    visibleButton(3); visibleButton(4); visibleButton(5); visibleButton(6);

                    nextTextFirst(R.string.chapter_three_first_evening_button_alin_cave);
                    nextTextSecond(R.string.chapter_three_first_evening_button_alin_artifacts);
                    nextTextThird(R.string.chapter_three_first_evening_button_alin_time);
                    nextTextFour(R.string.chapter_three_first_evening_button_alin_plans);
                    nextTextFive(R.string.chapter_three_first_evening_button_alin_boy);
                    nextTextSix(R.string.chapter_three_first_evening_button_alin_exit);

                    isIssuesAlin = true;
                    isAlinNoImage = false;
                    if (respectAlinChapterThree > 65) {
                        isAlinRespect = true;
                    } else {
                        isAlinRespect = false;
                    }
                } else if (isIssuesAlin) {
                    // The cave answer changes no score; it only shows the text that matches the
                    // cached flag.
                    if (isAlinRespect) {
                        nextText(R.string.chapter_three_first_evening_text_alin_cave_true);
                    } else {
                        nextText(R.string.chapter_three_first_evening_text_alin_cave_false);
                    }
                    // Hiding the button limits the cave question to one ask.
                    goneButton(1);
                }
                getChoiceButton();
            } else {
                getChoiceButton(buttonChapterThreeFirst);
                isFirst = true;
            }
        }
    }; // talk with Alin again
    /**
     * Button two is her kinder opening reply, +3, before the same menu opens. In the menu it asks
     * about artifacts, which costs five and can clear isAlinRespect before the other questions are
     * asked.
     */
    View.OnClickListener onClickAlinSecond = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isSecond) {
                if (isAlinImage) {
                    nextText(R.string.chapter_three_first_evening_text_alin_start_image_second);
                    getImageRespect(alin, true);

                    respectAlinChapterThree += 3;

                    visibleButton(3); visibleButton(4); visibleButton(5); visibleButton(6);

                    nextTextFirst(R.string.chapter_three_first_evening_button_alin_cave);
                    nextTextSecond(R.string.chapter_three_first_evening_button_alin_artifacts);
                    nextTextThird(R.string.chapter_three_first_evening_button_alin_time);
                    nextTextFour(R.string.chapter_three_first_evening_button_alin_plans);
                    nextTextFive(R.string.chapter_three_first_evening_button_alin_boy);
                    nextTextSix(R.string.chapter_three_first_evening_button_alin_exit);

                    isIssuesAlin = true;
                    isAlinImage = false;
                    if (respectAlinChapterThree > 65) {
                        isAlinRespect = true;
                    } else {
                        isAlinRespect = false;
                    }
                } else if (isAlinNoImage) {
                    getImageRespect(alin, true);

                    respectAlinChapterThree += 3;
                    nextText(R.string.chapter_three_first_evening_text_alin_start_no_image_second);

                    visibleButton(3); visibleButton(4); visibleButton(5); visibleButton(6);

                    nextTextFirst(R.string.chapter_three_first_evening_button_alin_cave);
                    nextTextSecond(R.string.chapter_three_first_evening_button_alin_artifacts);
                    nextTextThird(R.string.chapter_three_first_evening_button_alin_time);
                    nextTextFour(R.string.chapter_three_first_evening_button_alin_plans);
                    nextTextFive(R.string.chapter_three_first_evening_button_alin_boy);
                    nextTextSix(R.string.chapter_three_first_evening_button_alin_exit);

                    isIssuesAlin = true;
                    isAlinNoImage = false;
                    if (respectAlinChapterThree > 65) {
                        isAlinRespect = true;
                    } else {
                        isAlinRespect = false;
                    }
                } else if (isIssuesAlin) {
                    nextText(R.string.chapter_three_first_evening_text_alin_artifacts);
                    getImageRespect(alin, false);

                    respectAlinChapterThree += (-5);

                    goneButton(2);
                    // Recomputed because artifacts is the only menu question that changes her
                    // score; for example 70 becomes 65, the flag clears, and time, plans and boy
                    // then give their false replies.
                    if (respectAlinChapterThree > 65) {
                        isAlinRespect = true;
                    } else {
                        isAlinRespect = false;
                    }
                }
                getChoiceButton();
            } else {
                getChoiceButton(buttonChapterThreeSecond);
                isSecond = true;
            }
        }
    }; // talk with Alin again
    /**
     * Menu questions three to five have no step guard, because their buttons are visible only once
     * the menu is open. Each one reads the cached isAlinRespect, passes the matching true or false
     * to getWings and hides its own button.
     */
    View.OnClickListener onClickAlinThird = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isThird) {
                if (isAlinRespect) {
                    nextText(R.string.chapter_three_first_evening_text_alin_time_true);
                    getWings(true);
                } else {
                    nextText(R.string.chapter_three_first_evening_text_alin_time_false);
                    getWings(false);
                }
                // Asking time first, before artifacts, can still get the true reply, so the order
                // of questions matters.
                goneButton(3);
                getChoiceButton();
            } else {
                getChoiceButton(buttonChapterThreeThird);
                isThird = true;
            }
        }
    }; // talk with Alin again
    /**
     * The plans question follows the same pattern and changes no score.
     */
    View.OnClickListener onClickAlinFour = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isFour) {
                if (isAlinRespect) {
                    nextText(R.string.chapter_three_first_evening_text_alin_plans_true);
                    getWings(true);
                } else {
                    nextText(R.string.chapter_three_first_evening_text_alin_plans_false);
                    getWings(false);
                }
                goneButton(4);
                getChoiceButton();
            } else {
                getChoiceButton(buttonChapterThreeFour);
                isFour = true;
            }
        }
    }; // talk with Alin again
    /**
     * A respected answer about the boy also sets isName, so Kir's scene, if still ahead, opens
     * with his name known and adds five.
     */
    View.OnClickListener onClickAlinFive = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isFive) {
                if (isAlinRespect) {
                    nextText(R.string.chapter_three_first_evening_text_alin_boy_true);
                    getWings(true);
                    isName = true;
                } else {
                    nextText(R.string.chapter_three_first_evening_text_alin_boy_false);
                    getWings(false);
                }
                // The false reply leaves isName untouched, so it stays as Dian may have set it.
                goneButton(5);
                getChoiceButton();
            } else {
                getChoiceButton(buttonChapterThreeFive);
                isFive = true;
            }
        }
    }; // talk with Alin again
    /**
     * Closes Alin's scene from her menu and picks a farewell by her current score rather than the
     * cached flag. It then shows the hub options still open and binds buttons one to four back to
     * the hub.
     */
    View.OnClickListener onClickAlinSix = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isSix) {
                goneView(imageChapterThreeEveningBackground);
                // Farewell text depends on Alin respect
                if (respectAlinChapterThree < 34) {
                    getWings(false);
                    nextText(R.string.chapter_three_first_evening_text_alin_exit_bad);
                } else if (respectAlinChapterThree < 66) {
                    getWings(false);
                    nextText(R.string.chapter_three_first_evening_text_alin_exit_normal);
                } else {
                    getWings(true);
                    nextText(R.string.chapter_three_first_evening_text_alin_exit_good);
                }

                // Need to talk with other one
                if (!isDian) {
                    // Button one returns to Dian and button two to Kir only while their scenes are
                    // unfinished.
                    visibleButton(1);
                    nextTextFirst(R.string.chapter_three_first_evening_button_kitchen);
                } else {
                    goneButton(1);
                }

                if (!isKir) {
                    visibleButton(2);
                    nextTextSecond(R.string.chapter_three_first_evening_button_bonfire);
                } else {
                    goneButton(2);
                }

                // Button three is hidden because Alin is done and the hub's button three would
                // reopen her scene.
                goneButton(3);

                // Sleep still needs both Dian and Kir; Alin's own flag plays no part in this test.
                if ((isDian) && (isKir)) {
                    visibleButton(4);
                    nextTextFour(R.string.chapter_three_first_evening_button_exit);
                } else {
                    goneButton(4);
                }

                // Buttons five and six keep Alin's listeners, but both are hidden here, so they
                // cannot fire from the hub.
                goneButton(5); goneButton(6);

                isStart = true;
                isAlin = true;

                // Back to start
                buttonChapterThreeFirst.setOnClickListener(onClickMainFirst);
                buttonChapterThreeSecond.setOnClickListener(onClickMainSecond);
                buttonChapterThreeThird.setOnClickListener(onClickMainThird);
                buttonChapterThreeFour.setOnClickListener(onClickMainFour);

                getChoiceButton();
            } else {
                getChoiceButton(buttonChapterThreeSix);
                isSix = true;
            }
        }
    }; // talk with Alin again

}
