/*
 * Runs the chapter-three camp hub screen, where the player picks one of four spots (tent, kitchen,
 * Alin's tent, car) with two taps. The first tap previews the spot by fading highlight drawables
 * into one or both of two stacked bottom image layers, and a second tap on the same spot applies
 * the staged editor changes and opens that spot's scene. Boolean flags record the selected spot
 * and which layers are showing, and the transition helpers turn all four hotspots off during fades
 * and back on from timers. A next-day button leads either to the love scene or to the next day.
 * Saved state such as day, editor and the ad flags comes from the GameActivityThree base class.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.appodeal.ads.Appodeal;
import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.oblarel.gameprealpha.OstHome;

/**
 * Reads and writes fields inherited from GameActivityThree, such as editor, res, day, isAd,
 * isMusic, clsAd, isGrotto, isVillage and isHill.
 */
public class ChapterThreeCampMain extends GameActivityThree{

    private Button buttonChapterThreeCampMainNextDay;
    /**
     * At most one of these is true, and it is set by a first tap on that spot. Each else-branch
     * below sets exactly one to true, so the matching handler's next tap counts as a confirmation.
     * They all start false, so the first tap on any spot only previews it.
     */
    private boolean isTent, isTentAlin, isCar, isKitchen;
    /**
     * Preference keys for per-spot values, and onChapterThreeCampMainNextDay writes 555_555 under
     * all four before the next day starts.
     */
    private String APP_SAVE_CHAPTER_THREE_ALIN = "Alin";
    private String APP_SAVE_CHAPTER_THREE_KIR = "Kir";
    private String APP_SAVE_CHAPTER_THREE_DIAN = "Dian";
    private String APP_SAVE_CHAPTER_THREE_CAR = "Car test";

    private View viewChapterThreeMainKitchen, viewChapterThreeMainCar, viewChapterThreeMainTent, viewChapterThreeMainTentAlin;

    private TextView textCamp;

    private ImageView imageChapterThreeMainSecondBottom, imageChapterThreeMainThirdBottom, imageChapterThreeMainSecondBottomBackground, imageChapterThreeMainThirdBottomBackground;
    /**
     * Tracks whether the second and third bottom layers currently show a highlight. A handler
     * checks these to choose between a cross-fade (changeImage) and a fresh fade-in
     * (visibleImage), and to decide whether the other layer must be faded out.
     */
    private boolean isSecondBottom, isThirdBottom;

    private View imageChapterThreeCampMainScrollTest;
    private HorizontalScrollView ChapterThreeCampMainScroll;

    private LottieAnimationView lottieInstructions, lottieThreeCampInstructions;
    private RelativeLayout relativeInstructions, relativeMain;
    private FrameLayout frameInstruction;
    private TextView textInstructions;
    /**
     * When true, the next onTraining call opens the instruction panel, and each call flips it.
     */
    private boolean isInstruction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_camp_main);

        isInstruction = true;
        frameInstruction = findViewById(R.id.frameInstructionID);
        lottieInstructions = findViewById(R.id.lottieInstructionsID);
        relativeInstructions = findViewById(R.id.relativeInstructionsID);
        relativeMain = findViewById(R.id.relativeMainID);
        lottieThreeCampInstructions = findViewById(R.id.lottieThreeCampInstructionsID);
        textInstructions = findViewById(R.id.textInstructionsID);

        buttonChapterThreeCampMainNextDay = findViewById(R.id.buttonChapterThreeCampMainNextDayID);

        // textView
        sText(textInstructions);

        // Any running soundtrack is stopped first, and the home soundtrack service is restarted
        // only when music is enabled.
        finishOst();
        if (isMusic){
            isOstHome = true;
            startService(new Intent(this, OstHome.class));
        }

        // save
        getSave(30.5f);
        // A day of 0 after loading means this is the first visit, so it becomes 1. The value is
        // only staged in editor, and the spot handlers call editor.apply() before leaving.
        if (day == 0){
            day = 1;
            editor.putInt(APP_SAVE_CHAPTER_THREE_DAY, day);
        }

        textCamp = findViewById(R.id.testCamp);
        textCamp.setText(String.valueOf(day));

        // Ads are set up only when the saved ad flag is on.
        if (isAd) initializeAd();

        viewChapterThreeMainKitchen = findViewById(R.id.viewChapterThreeMainKitchenID);
        viewChapterThreeMainCar = findViewById(R.id.viewChapterThreeMainCarID);
        viewChapterThreeMainTent = findViewById(R.id.viewChapterThreeMainTentID);
        viewChapterThreeMainTentAlin = findViewById(R.id.viewChapterThreeMainTentAlinID);

        imageChapterThreeCampMainScrollTest = findViewById(R.id.imageChapterThreeCampMainScrollTestID);
        ChapterThreeCampMainScroll = findViewById(R.id.ChapterThreeCampMainScrollID);

        imageChapterThreeMainSecondBottom = findViewById(R.id.imageChapterThreeMainSecondBottomID);
        imageChapterThreeMainThirdBottom = findViewById(R.id.imageChapterThreeMainThirdBottomID);

        imageChapterThreeMainSecondBottomBackground = findViewById(R.id.imageChapterThreeMainSecondBottomBackgroundID);
        imageChapterThreeMainThirdBottomBackground = findViewById(R.id.imageChapterThreeMainThirdBottomBackgroundID);

        visibleView(frameInstruction);

        // On day 3 the button reads continue, which matches the day >= 3 branch of
        // onChapterThreeCampMainNextDay that goes to ChapterThreeLove.
        if (day == 3) buttonChapterThreeCampMainNextDay.setText(R.string.button_continue);

        // After half a second the camp view scrolls one screen width to the right. The scroll
        // target is then made non-clickable so that tapping it no longer repeats the scroll.
        new CountDownTimer(500,500){
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                onChapterThreeCampMainScrollTest(imageChapterThreeCampMainScrollTest);
                imageChapterThreeCampMainScrollTest.setClickable(false);
            }
        }.start();
    }

    //----------------------------image transitions--------------------------------------//
    private void goneImage(final View view, final ImageView imageViewAfter){
        imageViewAfter.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).setDuration(500).start();
        getClickFalse();
        new CountDownTimer(500, 500){

            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                view.setVisibility(View.GONE);
                getClickTrue();
            }
        }.start();
    }

    /**
     * Cross-fades view to a new drawable with the backing imageView shown behind it. From 0 to 500
     * ms it fades out, at 500 ms it swaps the drawable and turns hotspots back on, from 500 to
     * 1000 ms it fades back in, and at 1000 ms it hides the backing layer.
     */
    private void changeImage(final ImageView view, final Drawable drawable, final ImageView imageView){
        imageView.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).setDuration(500).start();
        getClickFalse();
        new CountDownTimer(500, 500){
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                view.setImageDrawable(drawable);
                getClickTrue();
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(500).start();
                new CountDownTimer(500, 500){

                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        imageView.setVisibility(View.GONE);
                    }
                }.start();
            }
        }.start();
    }

    /**
     * Makes view visible and fades it from 0 to 1 over 400 ms, then hides the backing imageView
     * and turns hotspots back on. Two calls can run side by side, as in
     * onChapterThreeMainTentAlin, because both use the same duration.
     */
    private void visibleImage(final View view, final ImageView imageView){
        view.setVisibility(View.VISIBLE);
        getClickFalse();
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(400).start();
        new CountDownTimer(400, 400){

            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                imageView.setVisibility(View.GONE);

                getClickTrue();
            }
        }.start();
    }

    /**
     * Waits 500 ms before a 400 ms fade-in, so the third layer starts to appear when a changeImage
     * started at the same moment begins its fade-in. Hotspots stay disabled until the 900 ms mark.
     */
    private void visibleImageSecond(final View view, final ImageView imageView){
        imageView.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        getClickFalse();
        new CountDownTimer(500,500){
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f ,1f).setDuration(400).start();
                new CountDownTimer(400,400){

                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        imageView.setVisibility(View.GONE);

                        getClickTrue();
                    }
                }.start();
            }
        }.start();
    }
    //-----------------------------click handlers------------------------------------------//

    public void onChapterThreeMainTent(View view) {
        // A second tap on the tent applies the staged edits and opens ChapterThreeCampKir.
        if (isTent){
            editor.apply();
            getNextScene(ChapterThreeCampKir.class);
        } else {
            // The tent highlight lives on the second layer. If that layer is already showing it is
            // cross-faded, and otherwise its drawable is set and it fades in.
            if (isSecondBottom){
                changeImage(imageChapterThreeMainSecondBottom,
                        res.getDrawable(R.drawable.chapter_three_camp_main_background_second_tent),
                        imageChapterThreeMainSecondBottomBackground);
            } else {
                imageChapterThreeMainSecondBottom.setImageDrawable(res.getDrawable(R.drawable.chapter_three_camp_main_background_second_tent));
                visibleImage(imageChapterThreeMainSecondBottom, imageChapterThreeMainSecondBottomBackground);
            }
            // The third layer is used by the car and Alin's tent, so it is faded out here. For
            // example, after a tap on the car (second false, third true), a tap on the tent fades
            // the second layer in, fades the third out, and leaves second true and third false.
            if (isThirdBottom) {
                imageChapterThreeMainThirdBottomBackground.setVisibility(View.VISIBLE);
                goneImage(imageChapterThreeMainThirdBottom, imageChapterThreeMainSecondBottomBackground);
            }
            isSecondBottom = true;
            isThirdBottom = false;
            isTent = true;
            isTentAlin = false;
            isCar = false;
            isKitchen = false;
        }
    }

    public void onChapterThreeMainKitchen(View view) {
        // A second tap on the kitchen applies the staged edits and opens ChapterThreeCampDian. A
        // first tap follows the same second-layer and third-layer pattern as the tent.
        if (isKitchen){
            editor.apply();
            getNextScene(ChapterThreeCampDian.class);
        } else {
            if (isSecondBottom){
                changeImage(imageChapterThreeMainSecondBottom,
                        res.getDrawable(R.drawable.chapter_three_camp_main_background_second_kitchen),
                        imageChapterThreeMainSecondBottomBackground);
            } else {
                imageChapterThreeMainSecondBottom.setImageDrawable(res.getDrawable(R.drawable.chapter_three_camp_main_background_second_kitchen));
                visibleImage(imageChapterThreeMainSecondBottom, imageChapterThreeMainSecondBottomBackground);
            }
            if (isThirdBottom){
                imageChapterThreeMainThirdBottomBackground.setVisibility(View.VISIBLE);
                goneImage(imageChapterThreeMainThirdBottom, imageChapterThreeMainSecondBottomBackground);
            }
            isSecondBottom = true;
            isThirdBottom = false;
            isTent = false;
            isTentAlin = false;
            isCar = false;
            isKitchen = true;
        }
    }

    public void onChapterThreeMainTentAlin(View view) {
        // A second tap here applies the staged edits and opens ChapterThreeCampAlin.
        if (isTentAlin){
            editor.apply();
            getNextScene(ChapterThreeCampAlin.class);
        } else {
            // Alin's tent uses both layers. If the second layer is showing it is cross-faded, and
            // the third layer fades in after a delay that lines up with the swap.
            if (isSecondBottom){
                changeImage(imageChapterThreeMainSecondBottom,
                        res.getDrawable(R.drawable.chapter_three_camp_main_background_second_tent_alin),
                        imageChapterThreeMainSecondBottomBackground);
                imageChapterThreeMainThirdBottom.setImageDrawable(res.getDrawable(R.drawable.chapter_three_camp_main_background_third_tent));
                visibleImageSecond(imageChapterThreeMainThirdBottom, imageChapterThreeMainThirdBottomBackground);
            } else {
                // The third layer's backing image is shown first so that visibleImage has
                // something to hide when the fade ends. Both layers then fade in together over 400
                // ms.
                imageChapterThreeMainThirdBottomBackground.setVisibility(View.VISIBLE);
                imageChapterThreeMainSecondBottom.setImageDrawable(res.getDrawable(R.drawable.chapter_three_camp_main_background_second_tent_alin));
                visibleImage(imageChapterThreeMainSecondBottom, imageChapterThreeMainSecondBottomBackground);
                imageChapterThreeMainThirdBottom.setImageDrawable(res.getDrawable(R.drawable.chapter_three_camp_main_background_third_tent));
                visibleImage(imageChapterThreeMainThirdBottom, imageChapterThreeMainThirdBottomBackground);
            }
            isSecondBottom = true;
            isThirdBottom = true;
            isTent = false;
            isTentAlin = true;
            isCar = false;
            isKitchen = false;
        }
    }

    public void onChapterThreeMainCar(View view) {
        // A second tap on the car applies the staged edits and opens ChapterThreeCampCar.
        if (isCar){
            editor.apply();
            getNextScene(ChapterThreeCampCar.class);
        }
        else {
            // The car uses only the third layer, so a showing second layer is faded out over its
            // backing image.
            if (isSecondBottom){
                imageChapterThreeMainSecondBottomBackground.setVisibility(View.VISIBLE);
                goneImage(imageChapterThreeMainSecondBottom, imageChapterThreeMainThirdBottomBackground);
            }
            if (isThirdBottom){
                changeImage(imageChapterThreeMainThirdBottom,
                        res.getDrawable(R.drawable.chapter_three_camp_main_background_third_car),
                        imageChapterThreeMainThirdBottomBackground);
            }else {
                imageChapterThreeMainThirdBottom.setImageDrawable(res.getDrawable(R.drawable.chapter_three_camp_main_background_third_car));
                visibleImage(imageChapterThreeMainThirdBottom, imageChapterThreeMainThirdBottomBackground);
            }
            isSecondBottom = false;
            isThirdBottom = true;
            isTent = false;
            isTentAlin = false;
            isCar = true;
            isKitchen = false;
        }
    }

    /**
     * All four hotspots are switched together, so taps during a transition are ignored. The state
     * flags have already changed by the time a transition runs.
     */
    private void getClickFalse(){
        viewChapterThreeMainTent.setClickable(false);
        viewChapterThreeMainCar.setClickable(false);
        viewChapterThreeMainTentAlin.setClickable(false);
        viewChapterThreeMainKitchen.setClickable(false);
    }

    private void getClickTrue(){
        viewChapterThreeMainTent.setClickable(true);
        viewChapterThreeMainCar.setClickable(true);
        viewChapterThreeMainTentAlin.setClickable(true);
        viewChapterThreeMainKitchen.setClickable(true);
    }

    public void onChapterThreeCampMainNextDay(View view) {
        // The button is hidden and both it and the tapped view are disabled, so a double tap
        // cannot start two scenes.
        buttonChapterThreeCampMainNextDay.setVisibility(View.GONE);
        buttonChapterThreeCampMainNextDay.setClickable(false);
        pressButton(view);
        view.setClickable(false);
        // && binds tighter than ||, so this reads day >= 3 || (all three places visited). For
        // example, day 2 with isGrotto true and isVillage false goes to ChapterThreeNextDay.
        if (day >= 3 || isGrotto && isVillage  && isHill){
            getNextScene(ChapterThreeLove.class);
        } else {
            editor.putInt(APP_SAVE_CHAPTER_THREE_ALIN, 555_555);
            editor.putInt(APP_SAVE_CHAPTER_THREE_DIAN, 555_555);
            editor.putInt(APP_SAVE_CHAPTER_THREE_KIR, 555_555);
            editor.putInt(APP_SAVE_CHAPTER_THREE_CAR, 555_555);
            getNextScene(ChapterThreeNextDay.class);
        }
    }

    public void onChapterThreeCampMainScrollTest(View view) {
        Display display = getWindowManager().getDefaultDisplay();
        // Uses the raw display width in pixels as the target x, so on a 1080-pixel-wide display
        // the scroller moves to x = 1080, one screen to the right.
        int width = display.getWidth();
        ChapterThreeCampMainScroll.smoothScrollTo(width, 0);
    }

    /**
     * Marks the activity offline and stores the target scene in clsAd. If an interstitial is
     * loaded it is shown at once. Otherwise the code waits once for 5 s, checks isAd and the load
     * state again, and then either shows the ad or goes straight to the stored scene. With ads off
     * it navigates directly.
     */
    @Override
    public void getAd(final Class clsAd){
        isActivityOnline = false;
        if (isAd){
            this.clsAd = clsAd;
            if (!Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                new CountDownTimer(5_000, 5_000) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        if (isAd) {
                            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                                showAd();

                            } else getNextScene(ChapterThreeCampMain.this.clsAd);
                        }
                    }
                }.start();
            } else showAd();
        } else getNextScene(clsAd);
    }

    public void onTraining(View view) {
        // Opening disables the hint frame, stops its animation, hides it, and scales the panel
        // from 0 to 1 over 800 ms. The panel animation starts at 1000 ms, after the scale has
        // finished.
        if (isInstruction){
            frameInstruction.setClickable(false);
            lottieInstructions.cancelAnimation();
            relativeInstructions.setVisibility(View.VISIBLE);

            goneView(frameInstruction);

            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_X, 0f,1f).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_Y, 0f,1f).setDuration(800).start();
            new CountDownTimer(1000, 1000){
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    visibleView(lottieThreeCampInstructions);
                    lottieThreeCampInstructions.playAnimation();
                }
            }.start();
            isInstruction = false;
        } else {
            // Closing scales the panel from its current size to 0 over 800 ms, then stops and
            // hides the animation and the panel. The flag flips at once, so a tap during the
            // animation starts the opposite transition.
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_X, 0f).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_Y, 0f).setDuration(800).start();
            new CountDownTimer(800, 800){
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    lottieThreeCampInstructions.cancelAnimation();
                    lottieThreeCampInstructions.setVisibility(View.GONE);
                    relativeInstructions.setVisibility(View.GONE);
                }
            }.start();
            isInstruction = true;
        }
    }

}
