/*
 * Runs a second house where the player looks at a table, a bed and a kitchen before going back to
 * the main house. onCreate saves and applies the "House secondary" flag at once, so
 * ChapterFiveHouseMain opens its inside view when button 4 returns there. Each handler needs two
 * taps, a select and then an action. The table (button 1) can lead to reading (button 5). Reading
 * spends 25 water and adds 4 madness and 15 fortune. After that the menu is rebuilt from the rooms
 * not yet seen plus the exit.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstObscurity;

//Уровень безумия: +4%
//Вода: -25%
//Удача: +15%
public class ChapterFiveHouseSecondary extends GameActivityFive{                      //Главная комната 2-го Леса
    /**
     * isWater means the table offered reading, so the next button 1 tap closes the table. isBed
     * and isKitchen mark rooms already seen, so rebuilt menus leave them out.
     */
    private boolean isWater, isBed, isKitchen;
    private String APP_SAVE_CHAPTER_FIVE_HOUSE_SECONDARY = "House secondary";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_house_secondary);
        if(isMusic){
            isOstObscurity = true;

            startService(new Intent(this, OstObscurity.class));
        }
        getDefaultStyle(R.drawable.chapter_five_house_main_background);

        // The flag is applied here, before any choice, so it is already stored when
        // ChapterFiveHouseMain reads it.
        editor.putBoolean(APP_SAVE_CHAPTER_FIVE_HOUSE_SECONDARY, true);
        editor.apply();

        visibleView(scrollChapterFive, radioGroupChapterFive);
    }

    public void onChapterFiveFirst(View view) {
        if(isFirst){
            // Choosing not to read: the table and reading buttons are hidden, and only the unseen
            // rooms and the exit come back.
            if(isWater){
                goneButton(1);
                goneButton(5);
                if(!isBed){
                    visibleButton(2);
                }

                if(!isKitchen){
                    visibleButton(3);
                }
                visibleButton(4);
                getChoiceButton();
            }else{
                // Reading is offered only when water exceeds 25, so its 25 cost leaves a positive
                // value. Water 26 becomes 1. Otherwise the no-water text shows and the table
                // button is removed.
                if(water > 25){
                    nextText(R.string.house_secondary_text_table_water);
                    nextTextFirst(R.string.house_secondary_button_water);
                    visibleButton(5);
                    goneButton(2);
                    goneButton(3);
                    goneButton(4);
                    isWater = true;
                }else{
                    nextText(R.string.house_secondary_text_table_no_water);
                    goneButton(1);
                }
            }
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveFirst);
            isFirst = true;
        }
    }

    public void onChapterFiveSecond(View view) {
        if(isSecond){
            // Marked as seen so the menus rebuilt by buttons 1 and 5 don't show the bed again.
            isBed = true;
            nextText(R.string.house_secondary_text_bed);
            goneButton(2);
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveSecond);
            isSecond = true;
        }
    }

    public void onChapterFiveThird(View view) {
        if(isThird){
            isKitchen = true;
            nextText(R.string.house_secondary_text_kitchen);
            goneButton(3);
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveThird);
            isThird = true;
        }
    }

    public void onChapterFiveFour(View view) {
        if(isFour){
            // Goes back to ChapterFiveHouseMain, which finds the saved flag and opens on the
            // inside view.
            getSave(74);
            getNextScene(ChapterFiveHouseMain.class);
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveFour);
            isFour = true;
        }
    }

    public void onChapterFiveFive(View view) {
        if(isFive){
            // For example, water 50, madness 10 and fortune 20 become 25, 14 and 35. The message
            // tells the player about the fortune rise.
            madness += 4;
            water -= 25;
            nextText(R.string.house_secondary_text_table_read);
            fortune += 15;
            showMessageChapterFive(R.string.chapter_five_luck_up);
            goneButton(5);
            goneButton(1);
            // Builds the same menu as button 1's close branch: unseen rooms plus the exit on
            // button 4.
            if(!isBed){
                visibleButton(2);
            }

            if(!isKitchen){
                visibleButton(3);
            }
            visibleButton(4);
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveFive);
            isFive = true;
        }
    }

    public void onChapterFiveSix(View view) {
        // Buttons 6 to 8 have no scene action here; their second tap only calls getChoiceButton.
        if(isSix){
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveSix);
            isSix = true;
        }
    }

    public void onChapterFiveSept(View view) {
        if(isSept){
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveSept);
            isSept = true;
        }
    }

    public void onChapterFiveEight(View view) {
        if(isEight){
            getChoiceButton();
        }else {
            getChoiceButton(buttonChapterFiveEight);
            isEight = true;
        }
    }
}
