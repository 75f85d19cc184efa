/*
 * Shows the kitchen scene. onCreate picks the normal or wounded text variants from the saved Wound
 * value, and five handlers, each acting on its second press, move the scene through three rounds.
 * Buttons 1 and 2 give the opening reply and reveal 3 and 4. Those in turn reveal 5, which moves
 * on to ChapterThreeEveningFirst. Each reply in the first two rounds raises or lowers Kir's
 * respect by 5.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.oblarel.gameprealpha.OstHome;

public class ChapterThreeKitchenStart extends GameActivityThree {

    private boolean isStart;
    /**
     * go and eat hold the texts shown by buttons 1 and 2, chosen in onCreate from the Wound value.
     */
    private String go,eat,mather,exit;

    /**
     * Read with a default of 0, so an unset value counts as unwounded.
     */
    private String APP_SAVE_WOUND = "Wound";

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_kitchen_start);

        if(isMusic){
            isOstHome = true;
            startService(new Intent(ChapterThreeKitchenStart.this, OstHome.class));
        }

        getSave(31.6f);
        getButtonsInterface();
        getInterfaceChapterThree();

        getWhiteDesign(buttonChapterThreeFirst,
                buttonChapterThreeSecond,
                buttonChapterThreeThird,
                buttonChapterThreeFour,
                buttonChapterThreeFive,
                buttonChapterThreeSix,
                textChapterThree);

        visibleView(scrollChapterThree,radioGroupChapterThree);

        // With Wound 0 or unset, the normal texts are loaded. Any other value loads the wound
        // texts and relabels buttons 4 and 5 directly.
        if(save.getInt(APP_SAVE_WOUND,0) == 0){
            go = getString(R.string.chapter_three_start_kitchen_text_go);
            eat = getString(R.string.chapter_three_start_kitchen_text_eat);
            mather = getString(R.string.chapter_three_start_kitchen_button_mather);
            exit = getString(R.string.chapter_three_start_kitchen_button_exit);
        }
        else {
            go = getString(R.string.chapter_three_start_kitchen_text_go_wound);
            eat = getString(R.string.chapter_three_start_kitchen_text_eat_wound);
            buttonChapterThreeFour.setText(R.string.chapter_three_start_kitchen_button_mather_wound);
            buttonChapterThreeFive.setText(R.string.chapter_three_start_kitchen_button_exit_wound);
        }
    }

    /**
     * As in the other scenes, the first press only selects the button through getChoiceButton and
     * sets isFirst; the effect runs on a press while isFirst is true.
     */
    public void onChapterThreeFirst(View view) {
        if(isFirst){

            // Button 1 gives +5 Kir respect and button 2 gives -5. Both hide buttons 1 and 2, so
            // only one opening reply can count.
            getImageRespect(kir,true);
            respectKirChapterThree += 5;

            nextText(go);
            goneButton(1);
            goneButton(2);
            visibleButton(3);
            visibleButton(4);
            getChoiceButton();
        }
        else {
            getChoiceButton(buttonChapterThreeFirst);
            isFirst = true;
        }
    }

    public void onChapterThreeSecond(View view) {
        if(isSecond){
            getImageRespect(kir,false);
            respectKirChapterThree -= 5;

            nextText(eat);
            goneButton(1);
            goneButton(2);
            visibleButton(3);
            visibleButton(4);
            getChoiceButton();
        }
        else {
            getChoiceButton(buttonChapterThreeSecond);
            isSecond = true;
        }
    }

    public void onChapterThreeThird(View view) {
        if(isThird){
            // Buttons 3 and 4 both hide themselves and reveal 5, with -5 or +5 respect. A starting
            // 10 therefore ends at 0, 10 or 20 after the two rounds.
            getImageRespect(kir,false);
            respectKirChapterThree -= 5;

            nextText(R.string.chapter_three_start_kitchen_text_issues);
            goneButton(3);
            goneButton(4);
            visibleButton(5);
            getChoiceButton();
        }
        else {
            getChoiceButton(buttonChapterThreeThird);
            isThird = true;
        }
    }

    public void onChapterThreeFour(View view) {
        if(isFour){
            getImageRespect(kir,true);
            respectKirChapterThree += 5;

            nextText(R.string.chapter_three_start_kitchen_text_mather);
            goneButton(3);
            goneButton(4);
            visibleButton(5);
            getChoiceButton();
        }
        else {
            getChoiceButton(buttonChapterThreeFour);
            isFour = true;
        }
    }

    public void onChapterThreeFive(View view) {
        if(isFive){
            // Leaves for the evening scene; button 5 is visible only after a second-round reply.
            getNextScene(ChapterThreeEveningFirst.class);
            getChoiceButton();
        }
        else {
            getChoiceButton(buttonChapterThreeFive);
            isFive = true;
        }
    }
}
