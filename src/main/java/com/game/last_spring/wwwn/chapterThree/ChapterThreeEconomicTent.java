/*
 * Lets the player choose up to two of four items, a crowbar, lamp, gun and axe, and then saves the
 * choice and moves on to the next chapter three scene. Each item tap flips that item's flag and
 * shows its normal or active drawable through imageActive, and objectCounter keeps the number
 * chosen at two or fewer. Cancel clears every choice. Next saves the four flags, reads the saved
 * map choice to pick getSave's value and the next scene, and hands that scene to getAd. getAd
 * shows an interstitial ad if one is available and otherwise goes straight to the scene.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.appodeal.ads.Appodeal;
import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.oblarel.gameprealpha.OstHome;

/**
 * textMessage, sizeFonts, res, save, editor, isAd, clsAd, isActivityOnline and the
 * APP_SAVE_CHAPTER_THREE_INVENTORY keys are inherited, since this class declares none of them.
 */
public class ChapterThreeEconomicTent extends GameActivityThree {

    private Button buttonChapterThreeEconomicTentNext, buttonChapterThreeEconomicTentCancel;
    /**
     * These are kept as plain View, because the code only switches their clickability.
     */
    private View buttonChapterThreeEconomicTentCrowbar, buttonChapterThreeEconomicTentLamp, buttonChapterThreeEconomicTentGun, buttonChapterThreeEconomicTentAxe;
    private ImageView imageChapterThreeEconomicTentCrowbar, imageChapterThreeEconomicTentLamp, imageChapterThreeEconomicTentGun, imageChapterThreeEconomicTentAxe;
    /**
     * One flag for each item, true while it is chosen, and these are the values Next writes to the
     * editor.
     */
    private boolean isCrowbar, isLamp, isGun, isAxe;
    /**
     * Number of items now chosen. Each toggle keeps it in step with the four flags, and Cancel
     * sets it to 0.
     */
    private int objectCounter;

    /**
     * Key of the saved int that tells Next which scene comes next, and a missing value reads as 1.
     */
    private String APP_SAVE_CHAPTER_THREE_MAP_CHOICE = "Map choice";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_economic_tent);
        if (isMusic) {
            isOstHome = true;
            startService(new Intent(ChapterThreeEconomicTent.this, OstHome.class));//Home ost
        }
        buttonChapterThreeEconomicTentNext = (Button) findViewById(R.id.buttonChapterThreeEconomicTentNextID);
        buttonChapterThreeEconomicTentCancel = (Button) findViewById(R.id.buttonChapterThreeEconomicTentCancelID);
        textMessage = (TextView) findViewById(R.id.textMessageID);
        // The message text is set to sizeFonts plus 4, for example 20 when sizeFonts is 16.
        textMessage.setTextSize(sizeFonts + 4);
        // loadAd is called when the screen opens, well before the player can press Next and reach
        // getAd.
        loadAd();
        buttonChapterThreeEconomicTentCrowbar = findViewById(R.id.buttonChapterThreeEconomicTentCrowbarID);
        buttonChapterThreeEconomicTentLamp = findViewById(R.id.buttonChapterThreeEconomicTentLampID);
        buttonChapterThreeEconomicTentGun = findViewById(R.id.buttonChapterThreeEconomicTentGunID);
        buttonChapterThreeEconomicTentAxe = findViewById(R.id.buttonChapterThreeEconomicTentAxeID);
        imageChapterThreeEconomicTentCrowbar = (ImageView) findViewById(R.id.imageChapterThreeEconomicTentCrowbarID);
        imageChapterThreeEconomicTentLamp = (ImageView) findViewById(R.id.imageChapterThreeEconomicTentLampID);
        imageChapterThreeEconomicTentGun = (ImageView) findViewById(R.id.imageChapterThreeEconomicTentGunID);
        imageChapterThreeEconomicTentAxe = (ImageView) findViewById(R.id.imageChapterThreeEconomicTentAxeID);
        // The tent message is shown 800 ms after the screen opens, not at once.
        new CountDownTimer(800, 800) {

            public void onFinish() {
                showMessageChapterThree(R.string.chapter_three_economic_tent_string);
            }

            public void onTick(long millisUntilFinished) {

            }
        }.start();
    }

    /**
     * Fades the given image in from alpha 0 to 1 over 800 ms with the new drawable, and makes all
     * four item buttons unclickable for those 800 ms, so an item cannot be flipped again halfway
     * through its fade.
     */
    private void imageActive(ImageView imageView, Drawable image){//Item activation
        buttonChapterThreeEconomicTentCrowbar.setClickable(false);
        buttonChapterThreeEconomicTentLamp.setClickable(false);
        buttonChapterThreeEconomicTentGun.setClickable(false);
        buttonChapterThreeEconomicTentAxe.setClickable(false);
        ObjectAnimator.ofFloat(imageView, View.ALPHA, 0,1).setDuration(800).start();
        imageView.setImageDrawable(image);
        new CountDownTimer(800, 800) {

            public void onFinish() {
                buttonChapterThreeEconomicTentCrowbar.setClickable(true);
                buttonChapterThreeEconomicTentLamp.setClickable(true);
                buttonChapterThreeEconomicTentGun.setClickable(true);
                buttonChapterThreeEconomicTentAxe.setClickable(true);
            }

            public void onTick(long millisUntilFinished) {

            }
        }.start();
    }

    /**
     * Flips the crowbar. Example: with the lamp and gun chosen, the counter is 2, so a crowbar tap
     * does nothing, but a lamp tap removes the lamp and drops the counter to 1, after which the
     * crowbar can be chosen. Removing an item is always allowed, while choosing one needs the
     * counter to be below 2.
     */
    public void onChapterThreeEconomicTentCrowbar(View view) {//Items response
        if (isCrowbar) {
            isCrowbar = false;
            imageActive(imageChapterThreeEconomicTentCrowbar, res.getDrawable(R.drawable.chapter_three_camp_tent_economic_crowbar));
            objectCounter--;
        }else if (objectCounter < 2) {
            isCrowbar = true;
            imageActive(imageChapterThreeEconomicTentCrowbar, res.getDrawable(R.drawable.chapter_three_camp_tent_economic_crowbar_active));
            objectCounter++;
        }
    }

    /**
     * The lamp, axe and gun handlers follow the same rule as the crowbar, each with its own flag
     * and drawables.
     */
    public void onChapterThreeEconomicTentLamp(View view) {
        if (isLamp) {
            isLamp = false;
            imageActive(imageChapterThreeEconomicTentLamp, res.getDrawable(R.drawable.chapter_three_camp_tent_economic_lamp));
            objectCounter--;
        }else if (objectCounter < 2) {
            isLamp = true;
            imageActive(imageChapterThreeEconomicTentLamp, res.getDrawable(R.drawable.chapter_three_camp_tent_economic_lamp_active));
            objectCounter++;
        }
    }

    public void onChapterThreeEconomicTentAxe(View view) {
        if (isAxe) {
            isAxe = false;
            imageActive(imageChapterThreeEconomicTentAxe, res.getDrawable(R.drawable.chapter_three_camp_tent_economic_axe));
            objectCounter--;
        }else if (objectCounter < 2) {
            isAxe = true;
            imageActive(imageChapterThreeEconomicTentAxe, res.getDrawable(R.drawable.chapter_three_camp_tent_economic_axe_active));
            objectCounter++;
        }
    }

    public void onChapterThreeEconomicTentGun(View view) {
        if (isGun) {
            isGun = false;
            imageActive(imageChapterThreeEconomicTentGun, res.getDrawable(R.drawable.chapter_three_camp_tent_economic_gun));
            objectCounter--;
        }else if (objectCounter < 2) {
            isGun = true;
            imageActive(imageChapterThreeEconomicTentGun, res.getDrawable(R.drawable.chapter_three_camp_tent_economic_gun_active));
            objectCounter++;
        }
    }

    /**
     * Shows the plain drawable for all four items through imageActive even when some were not
     * chosen, so four 800 ms timers run at the same time, and the item buttons come back when they
     * end.
     */
    public void ChapterThreeEconomicTentCancel(View view) {//All items deactivation
        objectCounter = 0;
        imageActive(imageChapterThreeEconomicTentGun, res.getDrawable(R.drawable.chapter_three_camp_tent_economic_gun));
        imageActive(imageChapterThreeEconomicTentCrowbar, res.getDrawable(R.drawable.chapter_three_camp_tent_economic_crowbar));
        imageActive(imageChapterThreeEconomicTentAxe, res.getDrawable(R.drawable.chapter_three_camp_tent_economic_axe));
        imageActive(imageChapterThreeEconomicTentLamp, res.getDrawable(R.drawable.chapter_three_camp_tent_economic_lamp));
        // The flags are cleared after the images are reset, and together with the counter reset
        // above this puts all state back to nothing chosen.
        isCrowbar = false;
        isAxe = false;
        isGun = false;
        isLamp = false;
    }

    /**
     * Saves the chosen items and goes on. Example: with the saved map choice at 2 and only the axe
     * chosen, it writes the axe flag as true and the other three as false, calls getSave(31.3f)
     * and passes ChapterThreeHill to getAd.
     */
    public void onChapterThreeEconomicTentNext(final View view) {//Next scene
        pressButton(view);
        // Next and all four item buttons are made unclickable at once, so the choice cannot change
        // after this press.
        view.setClickable(false);
        buttonChapterThreeEconomicTentLamp.setClickable(false);
        buttonChapterThreeEconomicTentGun.setClickable(false);
        buttonChapterThreeEconomicTentCrowbar.setClickable(false);
        buttonChapterThreeEconomicTentAxe.setClickable(false);
        // After 1500 ms only the Next button becomes clickable again, and the item buttons stay
        // unclickable.
        new CountDownTimer(1500,1500) {//Button control

            public void onFinish() {
                view.setClickable(true);
            }

            public void onTick(long millisUntilFinished) {

            }
        }.start();
        // Each case writes the same four flags and differs only in its getSave value and target
        // scene, 1 being ChapterThreeVillage, 2 ChapterThreeHill and 3 ChapterThreeGrottoMain. Any
        // other value matches no case, so nothing is saved and the scene does not change.
        switch (save.getInt(APP_SAVE_CHAPTER_THREE_MAP_CHOICE, 1)){
            case 1:
                editor.putBoolean(APP_SAVE_CHAPTER_THREE_INVENTORY_AXE, isAxe);
                editor.putBoolean(APP_SAVE_CHAPTER_THREE_INVENTORY_GUN, isGun);
                editor.putBoolean(APP_SAVE_CHAPTER_THREE_INVENTORY_LAMP, isLamp);
                editor.putBoolean(APP_SAVE_CHAPTER_THREE_INVENTORY_CROWBAR, isCrowbar);
                // All four flags are put before editor.apply, so they are applied together before
                // getSave and getAd run.
                editor.apply();
                getSave(32.2f);
                getAd(ChapterThreeVillage.class);
                break;
            case 2:
                editor.putBoolean(APP_SAVE_CHAPTER_THREE_INVENTORY_AXE, isAxe);
                editor.putBoolean(APP_SAVE_CHAPTER_THREE_INVENTORY_GUN, isGun);
                editor.putBoolean(APP_SAVE_CHAPTER_THREE_INVENTORY_LAMP, isLamp);
                editor.putBoolean(APP_SAVE_CHAPTER_THREE_INVENTORY_CROWBAR, isCrowbar);
                editor.apply();
                getSave(31.3f);
                getAd(ChapterThreeHill.class);
                break;
            case 3:
                editor.putBoolean(APP_SAVE_CHAPTER_THREE_INVENTORY_AXE, isAxe);
                editor.putBoolean(APP_SAVE_CHAPTER_THREE_INVENTORY_GUN, isGun);
                editor.putBoolean(APP_SAVE_CHAPTER_THREE_INVENTORY_LAMP, isLamp);
                editor.putBoolean(APP_SAVE_CHAPTER_THREE_INVENTORY_CROWBAR, isCrowbar);
                editor.apply();
                getSave(31.1f);
                getAd(ChapterThreeGrottoMain.class);
                break;
        }
    }

    @Override
    public void getAd(final Class name) {//Ad Appodeal call
        // isActivityOnline is set to false first, before any ad branch or exception.
        isActivityOnline = false;
        try {
            if (isAd) {
                // The target is stored in clsAd so the delayed branch below can still reach it
                // when the timer ends.
                clsAd = name;
                if (!(Appodeal.isLoaded(Appodeal.INTERSTITIAL))) {
                    // The activity is captured here because inside the anonymous timer `this`
                    // would refer to the timer, not to the activity.
                    final Activity activity = this;
                    // An ad that is not yet loaded gets a single 5-second wait. If it has loaded
                    // by then it is shown; if not, the player goes straight to clsAd. The first
                    // wait to end clears isAd, so a second Next in the wait opens no second scene.
                    new CountDownTimer(5000, 5000) {//Ad availability check

                        public void onFinish() {
                            if (isAd) {
                                isAd = false;
                                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                                    showAd();
                                    createButton(name, activity);
                                } else {
                                    getNextScene(clsAd);
                                }
                            }
                        }

                        public void onTick(long millisUntilFinished) {

                        }
                    }.start();
                } else {
                    // An ad that is already loaded is shown at once, and createButton gets the
                    // target scene and this activity.
                    showAd();
                    createButton(name, this);
                }
            } else {
                getNextScene(name);
            }
        }catch (Exception e){
            getNextScene(name);
        }
    }

}
