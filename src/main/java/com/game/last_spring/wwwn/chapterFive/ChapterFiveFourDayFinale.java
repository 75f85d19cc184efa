/*
 * Runs a night dialogue whose course depends on the player's water, two saved flags and whether
 * the player chose to go alone. Button 2 agrees and, with enough water, spends 10 of it to unlock
 * the drink branch on button 4; otherwise only the talk branch on button 5 opens. Button 3
 * declines and takes the alone branch. Drink and talk open the day, dangerous and sleep questions,
 * with drink also adding building, and talk swaps the cached texts for non-water versions. Sleep
 * picks its text from the Glove and Energy block flags in save, and button 8 applies the editor,
 * saves and opens ChapterFiveGameFour.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFive;

public class ChapterFiveFourDayFinale extends GameActivityFive {

    /**
     * True until the drink, talk or alone branch is taken; handlers use it to tell the opening
     * answers from the later questions.
     */
    private boolean isStart;
    /**
     * Set only by declining on button 3. Buttons 4 and 5 check it before isStart, so on the alone
     * path isStart no longer matters there.
     */
    private boolean isAlone;

    /**
     * Texts for the later questions, first loaded with the water versions in onCreate. The talk
     * branch of onChapterFiveFive replaces them all, so the branch taken decides which version
     * later buttons show.
     */
    private String day;
    private String dangerous;
    private String sleep;
    private String sleep_full;
    private String sleep_next;
    private String sleep_glove;

    /**
     * Keys read from save (Glove, Energy block) or written through editor (Glove main, Finale
     * alone); the writes are applied only in onChapterFiveEight.
     */
    private final String APP_SAVE_CHAPTER_FIVE_GLOVE = "Glove";
    private final String APP_SAVE_CHAPTER_FIVE_GLOVE_MAIN = "Glove main";
    private final String APP_SAVE_CHAPTER_FIVE_ALONE = "Finale alone";
    private final String APP_SAVE_CHAPTER_FOUR_ENERGY_BLOCK = "Energy block";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_four_day_finale);

        getDefaultStyle(R.drawable.chapter_five_houses_night_background);

        visibleView(radioGroupChapterFive, scrollChapterFive);

        day = getResources().getString(R.string.four_day_final_text_water_day);
        dangerous = getResources().getString(R.string.four_day_final_text_water_dangerous);
        sleep = getResources().getString(R.string.four_day_final_text_water_sleep);
        sleep_full = getResources().getString(R.string.four_day_final_text_water_sleep_full);
        sleep_next = getResources().getString(R.string.four_day_final_text_water_sleep_full_next);
        sleep_glove = getResources().getString(R.string.four_day_final_text_water_sleep_glove);

        isStart = true;
    }

    public void onChapterFiveFirst(View view) {
        if (isFirst) {

            // Outside the opening it plays whichever day text is cached: the water version after
            // drinking, the plain version after talking.
            if (isStart) {
                nextText(R.string.four_day_final_text_think);
                goneButton(1);
            } else {
                nextText(day);
                goneButton(1);
            }

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFirst);
            isFirst = true;
        }
    }

    public void onChapterFiveSecond(View view) {
        if (isSecond) {

            if (isStart) {
                nextText(R.string.four_day_final_text_agree);
                getNextBackground(R.drawable.chapter_five_start_background_first);

                goneButton(1);
                goneButton(2);
                goneButton(3);

                // Example: water 12 becomes 2 and button 4, the drink branch, appears. Water 7 is
                // left unchanged and button 5, the talk branch, appears instead.
                if (water >= 10) {
                    water = water - 10;
                    visibleButton(4);
                } else {
                    visibleButton(5);
                }
            } else {
                // The building text is a fixed resource, not one of the cached strings, and button
                // 2 is relabelled as building only in the drink branch.
                nextText(R.string.four_day_final_text_water_building);
                goneButton(2);
            }

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSecond);
            isSecond = true;
        }
    }

    public void onChapterFiveThird(View view) {
        if (isThird) {

            if (isStart) {
                nextText(R.string.four_day_final_text_no_agree);

                goneButton(1);
                goneButton(2);
                goneButton(3);
                // Button 4 is relabelled for the alone path; with isAlone set, its next tap plays
                // the alone text rather than the drink text.
                nextTextFour(R.string.four_day_final_button_alone);

                visibleButton(4);

                // Only put here; it reaches storage with the editor.apply() in onChapterFiveEight.
                editor.putBoolean(APP_SAVE_CHAPTER_FIVE_ALONE, true);

                isAlone = true;
                isStart = false;
            } else {
                nextText(dangerous);
                goneButton(3);
            }

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveThird);
            isThird = true;
        }
    }

    public void onChapterFiveFour(View view) {
        if (isFour) {


            // isAlone is checked first because the alone path leaves isStart false, which would
            // otherwise send button 4 to the sleep branch.
            if (isAlone) {
                nextText(R.string.four_day_final_text_alone);

                goneButton(4);
                buttonChapterFiveFive.setText(R.string.four_day_final_button_hide);
                visibleButton(5);
            } else {
                if (isStart) {
                    nextText(R.string.four_day_final_text_drink);

                    goneButton(5);
                    buttonChapterFiveFirst.setText(R.string.four_day_final_button_day);
                    visibleButton(1);
                    buttonChapterFiveSecond.setText(R.string.four_day_final_button_building);
                    visibleButton(2);
                    buttonChapterFiveThird.setText(R.string.four_day_final_button_dangerous);
                    visibleButton(3);
                    nextTextFour(R.string.four_day_final_button_sleep);

                    isStart = false;
                } else {
                    goneButton(1);
                    goneButton(2);
                    goneButton(3);
                    goneButton(4);

                    // Both flags default to false when missing. Example: Glove and Energy block
                    // both true plays sleep_full, puts Glove main and shows button 6 for
                    // sleep_next. Glove alone plays sleep_glove, anything else plays sleep, and
                    // these last two show button 7 directly.
                    if (save.getBoolean(APP_SAVE_CHAPTER_FIVE_GLOVE, false) &&
                            save.getBoolean(APP_SAVE_CHAPTER_FOUR_ENERGY_BLOCK, false)) {
                        nextText(sleep_full);
                        editor.putBoolean(APP_SAVE_CHAPTER_FIVE_GLOVE_MAIN, true);
                        visibleButton(6);
                    } else if (save.getBoolean(APP_SAVE_CHAPTER_FIVE_GLOVE, false)) {
                        nextText(sleep_glove);
                        visibleButton(7);

                    } else {
                        nextText(sleep);
                        visibleButton(7);
                    }
                }
            }

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFour);
            isFour = true;
        }
    }

    public void onChapterFiveFive(View view) {
        if (isFive) {


            if (isAlone) {
                nextText(R.string.four_day_final_text_hide);

                goneButton(5);
                buttonChapterFiveEight.setText(R.string.four_day_final_button_exit);
                visibleButton(8);
            } else {
                // Talk branch: unlike drink it does not show button 2 (building), and it reloads
                // every cached text with the non-water versions.
                if (isStart) {
                    nextText(R.string.four_day_final_text_talk);

                    goneButton(5);
                    buttonChapterFiveFirst.setText(R.string.four_day_final_button_day);
                    visibleButton(1);
                    buttonChapterFiveThird.setText(R.string.four_day_final_button_dangerous);
                    visibleButton(3);
                    buttonChapterFiveFour.setText(R.string.four_day_final_button_sleep);
                    visibleButton(4);

                    day = getResources().getString(R.string.four_day_final_text_day);
                    dangerous = getResources().getString(R.string.four_day_final_text_dangerous);
                    sleep = getResources().getString(R.string.four_day_final_text_sleep);
                    sleep_full = getResources().getString(R.string.four_day_final_text_sleep_full);
                    sleep_next = getResources().getString(R.string.four_day_final_text_sleep_full_next);
                    sleep_glove = getResources().getString(R.string.four_day_final_text_sleep_glove);

                    isStart = false;
                }
            }

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFive);
            isFive = true;
        }
    }

    public void onChapterFiveSix(View view) {
        if (isSix) {
            // Reached only after the full-sleep ending; sleep_next takes its version from the
            // cached strings like the others.
            nextText(sleep_next);

            goneButton(6);
            visibleButton(7);

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSix);
            isSix = true;
        }
    }

    public void onChapterFiveSept(View view) {
        if (isSept) {
            nextText(R.string.four_day_final_text_end_day);

            goneButton(7);
            buttonChapterFiveEight.setText(R.string.four_day_final_button_exit);
            visibleButton(8);

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveSept);
            isSept = true;
        }
    }

    public void onChapterFiveEight(View view) {
        if (isEight) {

            // The only apply in the class, so the Finale alone and Glove main puts made earlier
            // are committed here, just before getSave(71.0F) and the scene switch.
            editor.apply();

            getSave(71.0F);

            getNextScene(ChapterFiveGameFour.class);

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveEight);
            isEight = true;
        }
    }

}
