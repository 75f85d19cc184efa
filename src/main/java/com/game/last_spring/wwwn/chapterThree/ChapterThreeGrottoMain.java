/*
 * Runs the grotto scene of chapter three as a state machine over four flags. isStart covers the
 * first visit, isNext the help question, isGrottoFirst the lamp step or a return, and isExit the
 * finished labyrinth. onCreate picks the state from the saved labyrinth value: 3 gives the exit
 * state, 1 or 2 the returning state with button 4 or button 5 kept, and anything else a fresh
 * start. Each handler checks the flags in a fixed order and acts only on a second tap. Choices
 * shift respectDianChapterThree by 5, and later branches compare it with 34 or 40 or judge the
 * saved photo count.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.oblarel.gameprealpha.OstHome;

public class ChapterThreeGrottoMain extends GameActivityThree {

    /**
     * Int keys that are only read in this class; absent values count as 0, which for the labyrinth
     * key means a fresh start.
     */
    public String APP_SAVE_CHAPTER_THREE_GROTTO_PHOTO = "Photo of grotto";
    public String APP_SAVE_CHAPTER_THREE_GROTTO_LABYRINTH = "Labyrinth of grotto";

    private ImageView imageChapterThreeGrottoMain;

    /**
     * Handlers test these flags in else-if order, so the first set flag decides a tap. isStart
     * stays true until button 5 is confirmed, so buttons 3 and 4 keep their start meaning until
     * then.
     */
    private boolean isStart;
    private boolean isNext;
    private boolean isGrottoFirst;
    private boolean isExit;

    /**
     * Created only when music is on, so each use below is guarded by isMusic.
     */
    private SoundPool stoun;
    private int stounID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_grotto_main);

        finishOst();
        if (isMusic) {
            isOstHome = true;
            startService(new Intent(ChapterThreeGrottoMain.this, OstHome.class));

            // The pool is limited to one stream for the single stone effect.
            stoun = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            stounID = stoun.load(this, R.raw.stoun, 1);
        }

        getSave(31.1f);
        // The quest value is set to 3 and applied on every entry, whichever state follows.
        editor.putInt(APP_SAVE_CHAPTER_THREE_QUEST, 3);
        editor.apply();

        getInterfaceChapterThree();
        loadAd();
        getButtonsInterface();

        imageChapterThreeGrottoMain = (ImageView) findViewById(R.id.imageChapterThreeGrottoMainID);

        isStart = true;
        // Value 3 selects the exit state, with buttons 1 to 3 relabeled and buttons 4 to 6 hidden.
        if (save.getInt(APP_SAVE_CHAPTER_THREE_GROTTO_LABYRINTH, 0) == 3) {

            imageChapterThreeGrottoMain.setImageDrawable(res.getDrawable(R.drawable.chapter_three_grotto_inside_dian_background));
            imageChapterThreeGrottoMain.setVisibility(View.VISIBLE);

            textChapterThree.setText(R.string.chapter_three_grotto_text_exit);

            isStart = false;
            isExit = true;
            visibleButton(1);
            visibleButton(2);
            visibleButton(3);
            goneButton(4);
            goneButton(5);
            goneButton(6);
            buttonChapterThreeFirst.setText(R.string.chapter_three_grotto_button_exit_next_dian);
            buttonChapterThreeSecond.setText(R.string.chapter_three_grotto_button_exit_next);
            buttonChapterThreeThird.setText(R.string.chapter_three_grotto_button_exit);

            // Single 500 ms tick: onTick is empty and onFinish plays the stone sound once, half a
            // second after entry.
            new CountDownTimer(500L, 500L) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (isMusic) {
                        stoun.play(stounID, 1f, 1f, 1, 0, 1.0f);
                    }
                }
            }.start();

        } else {

            // Values 1 and 2 both give the returning state with isGrottoFirst set. They differ
            // only in which side button stays visible: 4 with the left label or 5 with the right.
            if (save.getInt(APP_SAVE_CHAPTER_THREE_GROTTO_LABYRINTH, 0) == 1) {

                imageChapterThreeGrottoMain.setImageDrawable(res.getDrawable(R.drawable.chapter_three_grotto_inside_dian_background));
                imageChapterThreeGrottoMain.setVisibility(View.VISIBLE);

                textChapterThree.setText(R.string.chapter_three_grotto_text_again);

                isStart = false;
                isGrottoFirst = true;

                goneButton(5);
                goneButton(3);
                visibleButton(4);
                visibleButton(6);
                buttonChapterThreeFirst.setText(R.string.chapter_three_grotto_button_again_study);
                buttonChapterThreeSecond.setText(R.string.chapter_three_grotto_button_again_site);
                buttonChapterThreeSix.setText(R.string.chapter_three_grotto_button_again_good);
                buttonChapterThreeFour.setText(R.string.chapter_three_grotto_button_left);

            }

            if (save.getInt(APP_SAVE_CHAPTER_THREE_GROTTO_LABYRINTH, 0) == 2) {

                imageChapterThreeGrottoMain.setImageDrawable(res.getDrawable(R.drawable.chapter_three_grotto_inside_dian_background));
                imageChapterThreeGrottoMain.setVisibility(View.VISIBLE);

                textChapterThree.setText(R.string.chapter_three_grotto_text_again);

                isStart = false;
                isGrottoFirst = true;

                goneButton(4);
                goneButton(3);
                visibleButton(5);
                visibleButton(6);
                buttonChapterThreeFirst.setText(R.string.chapter_three_grotto_button_again_study);
                buttonChapterThreeSecond.setText(R.string.chapter_three_grotto_button_again_site);
                buttonChapterThreeSix.setText(R.string.chapter_three_grotto_button_again_good);
                buttonChapterThreeFive.setText(R.string.chapter_three_grotto_button_right);

            }

        }

        getBlackDesign(buttonChapterThreeFirst, buttonChapterThreeSecond, buttonChapterThreeThird, buttonChapterThreeFour, buttonChapterThreeFive, buttonChapterThreeSix, textChapterThree);
        visibleView(scrollChapterThree, radioGroupChapterThree);
    }

    public void onChapterThreeFirst (View view) {
        if (isFirst) {

            if (isStart) {

                nextText(R.string.chapter_three_grotto_text_photo);

                goneButton(1);
                goneButton(2);
                visibleButton(3);
                visibleButton(4);
                visibleButton(5);

                // Taking the photo adds 5 to Dian's respect and refusing it on button 2 subtracts
                // 5. The help choice does the same, so after both choices the value can differ by
                // 20 between paths.
                respectDianChapterThree = respectDianChapterThree + 5;
                getImageRespect(dian, true);

            } else if (isNext) {

                nextText(R.string.chapter_three_grotto_text_help);

                respectDianChapterThree = respectDianChapterThree + 5;
                getImageRespect(dian, true);

                goneButton(1);
                goneButton(2);

                visibleButton(3);
                // Button 3 is relabeled for the lamp and isGrottoFirst is set, so its next
                // confirmed tap enters the lamp branch of onChapterThreeThird.
                nextTextThird(R.string.chapter_three_grotto_button_lamp);
                isNext = false;
                isGrottoFirst = true;

            } else if (isGrottoFirst) {

                goneButton(1);

                // The test is strict: 40 passes, while 38 gives the failed study text.
                if (respectDianChapterThree < 40) {
                    getWings(false);
                    nextText(R.string.chapter_three_grotto_text_again_study_false);
                } else {
                    getWings(true);
                    nextText(R.string.chapter_three_grotto_text_again_study_true);
                }

            } else if (isExit) {

                // In the exit state button 1 only adds text and hides itself, while buttons 2 to 4
                // handle leaving.
                nextText(R.string.chapter_three_grotto_text_exit_next_dian);
                goneButton(1);

            }

            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterThreeFirst);
            isFirst = true;
        }
    }

    public void onChapterThreeSecond (View view) {
        if (isSecond) {

            if (isStart) {

                nextText(R.string.chapter_three_grotto_text_no_photo);

                goneButton(1);
                goneButton(2);
                visibleButton(3);
                visibleButton(4);
                visibleButton(5);

                respectDianChapterThree = respectDianChapterThree - 5;
                getImageRespect(dian, false);

            } else if (isNext) {

                nextText(R.string.chapter_three_grotto_text_no_help);

                respectDianChapterThree = respectDianChapterThree - 5;
                getImageRespect(dian, false);

                goneButton(1);
                goneButton(2);

                visibleButton(3);
                nextTextThird(R.string.chapter_three_grotto_button_lamp);
                isNext = false;
                isGrottoFirst = true;

            } else if (isGrottoFirst) {

                goneButton(2);

                if (respectDianChapterThree < 40) {
                    getWings(false);
                    nextText(R.string.chapter_three_grotto_text_again_site_false);
                } else {
                    getWings(true);
                    nextText(R.string.chapter_three_grotto_text_again_site_true);
                }

            } else if (isExit) {

                // Button 2 in the exit state leaves for the grotto exit scene and releases the
                // stone sound pool.
                getNextScene(ChapterThreeGrottoExit.class);

                if (isMusic) {
                    stoun.release();
                }

            }

            getChoiceButton();

        } else {

            // On the first tap in the exit state, the button takes the fail colour when the lamp
            // was not taken, before the choice is confirmed.
            if (isExit) {
                if (!isLamp) {
                    buttonChapterThreeSecond.setBackgroundColor(Color.parseColor(colorFail));
                }
            }

            getChoiceButton(buttonChapterThreeSecond);
            isSecond = true;
        }
    }

    public void onChapterThreeThird (View view) {
        if (isThird) {

            if (isStart) {

                // 34 passes; 33 gives the false text and calls getWings(false).
                if (respectDianChapterThree < 34) {
                    getWings(false);

                    nextText(R.string.chapter_three_grotto_text_keen_false);
                } else {
                    getWings(true);

                    nextText(R.string.chapter_three_grotto_text_keen_true);
                }

                goneButton(3);

            } else if (isGrottoFirst) {

                // Shows the grotto image, then offers the left and right paths on buttons 4 and 5,
                // whose handlers open ChapterThreeGrottoLeft and ChapterThreeGrottoRight.
                visibleView(imageChapterThreeGrottoMain);

                if (isLamp) {
                    nextText(R.string.chapter_three_grotto_text_lamp);
                } else {
                    nextText(R.string.chapter_three_grotto_text_no_lamp);
                }

                goneButton(3);
                nextTextFour(R.string.chapter_three_grotto_button_left);
                nextTextFive(R.string.chapter_three_grotto_button_right);
                visibleButton(4);
                visibleButton(5);

            } else if (isExit) {

                String mainText;

                // The achievement is granted on this exit path before the photo result is judged.
                getAchievement(R.string.achievement_la_grotte_mystrieuse, R.drawable.ag, APP_ACHIEVEMENT_9);

                getOwl(true);

                // The photo count is read with a default of 0. Below 4 costs 15 respect, exactly 4
                // leaves it unchanged and above 4 adds 10, so 5 photos gives the true text and
                // +10.
                if (save.getInt(APP_SAVE_CHAPTER_THREE_GROTTO_PHOTO, 0) < 4) {
                    respectDianChapterThree = respectDianChapterThree - 15;
                    getImageRespect(dian, false);

                    mainText = getString(R.string.chapter_three_grotto_text_exit_false);
                } else if (save.getInt(APP_SAVE_CHAPTER_THREE_GROTTO_PHOTO, 0) == 4) {
                    mainText = getString(R.string.chapter_three_grotto_text_exit_normal);
                } else {
                    respectDianChapterThree = respectDianChapterThree + 10;
                    getImageRespect(dian, true);

                    mainText = getString(R.string.chapter_three_grotto_text_exit_true);
                }

                // The chosen fragment is inserted into one shared exit template.
                nextText(getString(R.string.chapter_three_grotto_text_exit_main, mainText));

                goneButton(1);
                goneButton(2);
                goneButton(3);
                visibleButton(4);

                nextTextFour(R.string.chapter_three_grotto_button_exit_second);

            }

            getChoiceButton();

        } else {

            getChoiceButton(buttonChapterThreeThird);
            // Unlike onChapterThreeSecond, the fail colour for a missing lamp is set after
            // getChoiceButton, so it is the last colour applied here.
            if (isGrottoFirst) {
                if (!isLamp) {
                    buttonChapterThreeThird.setBackgroundColor(Color.parseColor(colorFail));
                }
            }

            isThird = true;
        }
    }

    public void onChapterThreeFour (View view) {
        if (isFour) {

            if (isStart) {

                if (respectDianChapterThree < 34) {
                    getWings(false);
                    nextText(R.string.chapter_three_grotto_text_know_false);
                } else {
                    getWings(true);
                    nextText(R.string.chapter_three_grotto_text_know_true);
                }

                goneButton(4);

            } else if (isGrottoFirst) {

                getNextScene(ChapterThreeGrottoLeft.class);

                editor.apply();

            } else if (isExit) {
                // Leaving the grotto advances the stored day by one, so day 2 becomes 3. It then
                // releases the sound pool, calls getSave(30.5f), hides the choice views and opens
                // the camp scene through getAd. Only after that does it mark the grotto done and
                // apply the editor.
                day = day + 1;
                editor.putInt(APP_SAVE_CHAPTER_THREE_DAY, day);

                if (isMusic) {
                    stoun.release();
                }

                getSave(30.5f);

                goneView(scrollChapterThree, radioGroupChapterThree);

                getAd(ChapterThreeCampMain.class);

                editor.putBoolean(APP_SAVE_CHAPTER_THREE_GROTTO, true);
                editor.apply();

            }

            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterThreeFour);
            isFour = true;
        }
    }

    public void onChapterThreeFive (View view) {
        if (isFive) {

            if (isStart) {

                // Confirming button 5 ends the start state: buttons 3 to 5 hide, buttons 1 and 2
                // become the help choices, and isNext takes over.
                nextText(R.string.chapter_three_grotto_text_next);

                goneButton(3);
                goneButton(4);
                goneButton(5);

                nextTextFirst(R.string.chapter_three_grotto_button_help);
                visibleButton(1);
                nextTextSecond(R.string.chapter_three_grotto_button_no_help);
                visibleButton(2);

                isStart = false;
                isNext = true;

            } else if (isGrottoFirst) {

                // Right path, mirroring the left path on button 4.
                getNextScene(ChapterThreeGrottoRight.class);

                editor.apply();

            }

            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterThreeFive);
            isFive = true;
        }
    }

    public void onChapterThreeSix (View view) {
        if (isSix) {

            if (isGrottoFirst) {
                goneButton(6);

                // Only in the returning state: a one-time +5 for Dian, since the button hides
                // itself.
                respectDianChapterThree = respectDianChapterThree + 5;
                getImageRespect(dian, true);

                nextText(R.string.chapter_three_grotto_text_again_good);
            }

            getChoiceButton();

        } else {
            getChoiceButton(buttonChapterThreeSix);
            isSix = true;
        }
    }

    @Override
    protected void onDestroy() {
        // The pool exists only with music on; the grotto exits have released it already.
        if (isMusic) stoun.release();
        super.onDestroy();
    }
}
