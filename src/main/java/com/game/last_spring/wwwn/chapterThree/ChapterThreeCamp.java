/*
 * Serves as the chapter-three camp hub. It loads the camp background and the saved day, then sends
 * taps on buttons one to four to the Alin, Dian, Kir and car scenes. Button five goes either to
 * the next day or to the love scene. Every handler uses a two-tap scheme: the first tap marks its
 * button through getChoiceButton and sets that button's flag. A later tap, while the flag is set,
 * leaves for the next scene; handlers one to four first call editor.apply().
 */
package com.game.last_spring.wwwn.chapterThree;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.oblarel.gameprealpha.OstHome;

public class ChapterThreeCamp extends GameActivityThree
{
    private Bitmap backgroundBitmap;
    private ImageView background;
    /**
     * The "Alin" and "Car test" keys are the same ones the Alin and car scenes read for their
     * question-progress numbers, so the reset in onChapterThreeFive clears what those scenes
     * stored.
     */
    public String APP_SAVE_CHAPTER_THREE_ALIN = "Alin";
    public String APP_SAVE_CHAPTER_THREE_KIR = "Kir";
    public String APP_SAVE_CHAPTER_THREE_DIAN = "Dian";
    public String APP_SAVE_CHAPTER_THREE_CAR = "Car test";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_camp);

        finishOst();
        getInterfaceChapterThree();
        getButtonsInterface();
        getBlackDesign(buttonChapterThreeFirst, buttonChapterThreeSecond, buttonChapterThreeThird, buttonChapterThreeFour, buttonChapterThreeFive, buttonChapterThreeSix);

        if(isMusic)
        {
            isOstHome = true;
            startService(new Intent(this, OstHome.class));
        }
        background = (ImageView) findViewById(R.id.backgroundID);
        try
        {
            // decodeResource can raise OutOfMemoryError for a large drawable; catching it leaves
            // the screen without a background and shows a memory warning instead of ending the
            // activity.
            backgroundBitmap = BitmapFactory.decodeResource(res, R.drawable.chapter_three_camp_main_background_second);
            background.setImageBitmap(backgroundBitmap);
        }
        catch (OutOfMemoryError err)
        {
            showMessageChapterThree("Нехватка памяти");
        }
        // day is checked only after getSave(30.5f) runs; a value of 0 counts as a fresh chapter
        // and becomes day 1, queued on editor so the next tap that calls apply() stores it.
        getSave(30.5f);
        if(day == 0)
        {
            day = 1;
            editor.putInt(APP_SAVE_CHAPTER_THREE_DAY, day);
        }
        if(isAd) initializeAd();
        // On day 3 button five is relabelled as continue, because onChapterThreeFive then always
        // goes to the love scene.
        if(day == 3) buttonChapterThreeFive.setText(R.string.button_continue);
        visibleView(radioGroupChapterThree);
    }
    //клик б1
    public void onChapterThreeFirst(View v)
    {
        if (isFirst)
        {
            // apply() stores anything queued on editor, such as the first-day value from onCreate,
            // before leaving for Alin's scene.
            editor.apply();
            getNextScene(ChapterThreeCampAlin.class);
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterThreeFirst);
            isFirst = true;
        }
    }
    //клик б2
    public void onChapterThreeSecond(View v)
    {
        if (isSecond)
        {
            editor.apply();
            getNextScene(ChapterThreeCampDian.class);
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterThreeSecond);
            isSecond = true;
        }
    }
    //клик б3
    public void onChapterThreeThird(View v)
    {
        if (isThird)
        {
            editor.apply();
            getNextScene(ChapterThreeCampKir.class);
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterThreeThird);
            isThird = true;
        }
    }
    //клик б4
    public void onChapterThreeFour(View v)
    {
        if (isFour)
        {
            editor.apply();
            getNextScene(ChapterThreeCampCar.class);
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterThreeFour);
            isFour = true;
        }
    }
    //клик б5
    public void onChapterThreeFive(View v)
    {
        if(isFive)
        {
            // Disabling the view stops another tap from starting the next scene a second time.
            v.setClickable(false);
            // Another day is played only while day is below 3 and at least one of grotto, village
            // and hill is still unvisited; e.g. day 2 with the grotto done but not the village
            // goes to the next day, while day 3 always goes to the love scene.
            if(day < 3 && (!isGrotto || !isVillage || !isHill))
            {
                // 555555 is the default the Alin and car scenes read, so writing it back reopens
                // every question in those scenes for the new day.
                editor.putInt(APP_SAVE_CHAPTER_THREE_ALIN, 555555);
                editor.putInt(APP_SAVE_CHAPTER_THREE_DIAN, 555555);
                editor.putInt(APP_SAVE_CHAPTER_THREE_KIR, 555555);
                editor.putInt(APP_SAVE_CHAPTER_THREE_CAR, 555555);
                getNextScene(ChapterThreeNextDay.class);
            }
            else getNextScene(ChapterThreeLove.class);
            getChoiceButton();
        }
        else
        {
            getChoiceButton(buttonChapterThreeFive);
            isFive = true;
        }
    }
}
