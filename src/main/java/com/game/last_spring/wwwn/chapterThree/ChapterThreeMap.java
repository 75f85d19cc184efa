/*
 * Shows the chapter-three map, where the player picks one of three locations, and saves the pick
 * before opening ChapterThreeEconomicTent. A location's button is hidden when its inherited flag
 * is set, and some return once all three flags are set. On day 1, before the hill, the village and
 * grotto images are swapped out and made unclickable. Each location takes two taps: the first
 * highlights it and clears the other selections, the second stores its number and moves on. Back
 * presses are ignored.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.oblarel.gameprealpha.OstHome;

public class ChapterThreeMap extends GameActivityThree {
    /**
     * Holds 1, 2 or 3 for village, hill or grotto. It is written with apply just before the next
     * scene opens.
     */
    private String APP_SAVE_CHAPTER_THREE_MAP_CHOICE = "Map choice";
    private FrameLayout buttonChapterThreeMapGrotto, buttonChapterThreeMapVillage, buttonChapterThreeMapHill;
    private ImageView imageChapterThreeMapVillage, imageChapterThreeMapHill, imageChapterThreeMapGrotto,
            imageChapterThreeMapVillageActive, imageChapterThreeMapHillActive, imageChapterThreeMapGrottoActive;
    private TextView textChapterThreeMapGrotto, textChapterThreeMapVillage, textChapterThreeMapHill;
    /**
     * Each handler sets its own flag and clears the other two, so at most one location is armed
     * for a confirming tap.
     */
    private boolean isFirstMap, isSecondMap, isThirdMap;
    // The highlight still waiting in visibleViewImage; a later tap cancels it.
    private CountDownTimer highlightTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_map);
        if (isMusic) {
            isOstHome = true;
            startService(new Intent(this, OstHome.class));
        }

        buttonChapterThreeMapVillage = findViewById(R.id.buttonChapterThreeMapVillageID);
        buttonChapterThreeMapHill = findViewById(R.id.buttonChapterThreeMapHillID);
        buttonChapterThreeMapGrotto = findViewById(R.id.buttonChapterThreeMapGrottoID);
        imageChapterThreeMapVillage = findViewById(R.id.imageChapterThreeMapVillageID);
        imageChapterThreeMapHill = findViewById(R.id.imageChapterThreeMapHillID);
        imageChapterThreeMapGrotto = findViewById(R.id.imageChapterThreeMapGrottoID);
        imageChapterThreeMapVillageActive = findViewById(R.id.imageChapterThreeMapVillageActiveID);
        imageChapterThreeMapHillActive = findViewById(R.id.imageChapterThreeMapHillActiveID);
        imageChapterThreeMapGrottoActive = findViewById(R.id.imageChapterThreeMapGrottoActiveID);
        textChapterThreeMapGrotto = findViewById(R.id.textChapterThreeMapGrottoID);
        sText(textChapterThreeMapGrotto);
        textChapterThreeMapVillage = findViewById(R.id.textChapterThreeMapVillageID);
        sText(textChapterThreeMapVillage);
        textChapterThreeMapHill = findViewById(R.id.textChapterThreeMapHillID);
        sText(textChapterThreeMapHill);

        // Hides the button of each location whose inherited flag is set.
        if (isGrotto){
            buttonChapterThreeMapGrotto.setVisibility(View.GONE);
        }

        if (isHill){
            buttonChapterThreeMapHill.setVisibility(View.GONE);
        }

        if (isVillage){
            buttonChapterThreeMapVillage.setVisibility(View.GONE);
        }

        // On day 1 with isHill still false, the village and grotto images get their _false
        // drawables and setClickable(false). Their FrameLayout buttons are not changed here.
        if (day == 1 && !isHill){
            imageChapterThreeMapVillage.setImageDrawable(res.getDrawable(R.drawable.chapter_three_map_button_first_false));
            imageChapterThreeMapVillage.setClickable(false);
            imageChapterThreeMapGrotto.setImageDrawable(res.getDrawable(R.drawable.chapter_three_map_button_third_false));
            imageChapterThreeMapGrotto.setClickable(false);
        }

        // Runs after the hiding above and overrides it once all three flags are set. The grotto
        // returns, and so does the village unless the necklace key is saved as true; the hill
        // stays hidden. Example: all three set with the necklace saved leaves only the grotto
        // button.
        if (isGrotto && isHill && isVillage){
            buttonChapterThreeMapGrotto.setVisibility(View.VISIBLE);
            if (!save.getBoolean(APP_SAVE_CHAPTER_THREE_NECKLACE, false)) {
                buttonChapterThreeMapVillage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Empty override: back does nothing, so the only way off the map is to confirm a location.
     */
    @Override
    public void onBackPressed() { }

    private void visibleViewImage(View... views) {
        // Only the latest tapped location fades in. Without the cancel, a quick tap on a second
        // location would let the first timer reveal its highlight after goneView had hidden it.
        if (highlightTimer != null) highlightTimer.cancel();
        // The interval equals the total, so there is one 500 ms wait with nothing to do in onTick.
        // After it, each view is made visible and faded from alpha 0 to 1 over 800 ms.
        highlightTimer = new CountDownTimer(500, 500) {
            @Override
            public void onTick(long l) { }

            @Override
            public void onFinish() {
                for (View view : views) {
                    view.setVisibility(View.VISIBLE);
                    ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1).setDuration(800).start();
                }
            }
        };
        highlightTimer.start();
    }

    public void onChapterThreeMapVillage(View view) {
        // A second tap on the selected village confirms it. A tap on another location in between
        // clears isFirstMap, so the village needs two taps again.
        if(isFirstMap){
            editor.putInt(APP_SAVE_CHAPTER_THREE_MAP_CHOICE, 1);
            editor.apply();
            getNextScene(ChapterThreeEconomicTent.class);

        }else {
            // The highlight appears after the delay, but the label shows at once. The other two
            // highlights and labels are hidden.
            visibleViewImage(imageChapterThreeMapVillageActive);
            visibleView(textChapterThreeMapVillage);
            goneView(imageChapterThreeMapHillActive);
            goneView(imageChapterThreeMapGrottoActive);
            goneView(textChapterThreeMapGrotto);
            goneView(textChapterThreeMapHill);
            isFirstMap = true;
            isSecondMap = false;
            isThirdMap = false;
        }
    }

    public void onChapterThreeMapHill(View view) {
        // Same two-tap flow as the village, saving 2.
        if(isSecondMap){
            editor.putInt(APP_SAVE_CHAPTER_THREE_MAP_CHOICE, 2);
            editor.apply();
            getNextScene(ChapterThreeEconomicTent.class);

        }else {
            visibleViewImage(imageChapterThreeMapHillActive);
            visibleView(textChapterThreeMapHill);
            goneView(imageChapterThreeMapVillageActive);
            goneView(imageChapterThreeMapGrottoActive);
            goneView(textChapterThreeMapGrotto);
            goneView(textChapterThreeMapVillage);
            isFirstMap = false;
            isSecondMap = true;
            isThirdMap = false;
        }
    }

    public void onChapterThreeMapGrotto(View view) {
        // Same two-tap flow as the village, saving 3.
        if(isThirdMap){
            editor.putInt(APP_SAVE_CHAPTER_THREE_MAP_CHOICE, 3);
            editor.apply();
            getNextScene(ChapterThreeEconomicTent.class);

        }else {
            visibleViewImage(imageChapterThreeMapGrottoActive);
            visibleView(textChapterThreeMapGrotto);
            goneView(imageChapterThreeMapHillActive);
            goneView(imageChapterThreeMapVillageActive);
            goneView(textChapterThreeMapVillage);
            goneView(textChapterThreeMapHill);
            isFirstMap = false;
            isSecondMap = false;
            isThirdMap = true;
        }
    }
}
