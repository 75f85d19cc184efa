/*
 * Runs an interactive scene as a two-phase state machine driven by eight choice buttons. In the
 * opening phase, while isStart is true, timers reveal text lines one by one and the player's
 * answers set silent and kill flags. Confirming button 7 or 8 then plays a timed death sequence in
 * getDead, sets isDeadAlin or isDeadDian and ends the phase. After that the same handlers branch
 * on isDeadAlin and on saved earlier-chapter choices to pick dialogue, relabel buttons and finally
 * move to ChapterFourFinalFinal. Showing and hiding buttons is what steps the player through the
 * sequence.
 */
package com.game.last_spring.wwwn.chapterFour;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFour;
import com.oblarel.gameprealpha.OstDisturbance;
import com.oblarel.gameprealpha.OstRoad;

/**
 * Views such as textChapterFour, background, the buttons, the radio group and the scroll area, the
 * isFirst to isEight flags, save and editor are not declared here and come from GameActivityFour.
 */
public class ChapterFourFinalDian extends GameActivityFour {

    /**
     * Secondary text lines under the inherited textChapterFour. The reveal timers make them
     * visible in order, and the silent and no-silent answers overwrite their text before the
     * second reveal.
     */
    private TextView textChapterFour2, textChapterFour3, textChapterFour4,
            textChapterFour5, textChapterFour6, textChapterFour7,
            textChapterFour8, textChapterFour9;

    //额外配置
    private ImageView backgroundChapterFourSecond;

    //检查
    private boolean isNoSilent, isSilent;

    //第一次跳转
    private CountDownTimer firstTimer, secondTimer;
    /**
     * Step index shared by both reveal timers. Each tick reads it to choose the next view and then
     * increments it, and getSecondText resets it to 0 before reusing it.
     */
    private int textCounter;
    /**
     * True for the opening phase, and every handler branches on it. Only a confirmed button 7 or 8
     * sets it false, after which the post-death branches run.
     */
    private boolean isStart;

    //死亡检查
    private boolean isDeadAlin, isDeadDian;

    //杀戮检查
    private boolean isKillAlin, isKillDian;

    //过去事件检查
    private String  APP_SAVE_PROLOGUE_HUNTING_MAIN = "Hunting main",
                    APP_SAVE_PROLOGUE_HUNTING_MAIN_SECOND = "Hunting main second",
                    APP_SAVE_CHAPTER_THREE_LOVE = "Love story",
                    APP_SAVE_CHAPTER_THREE_RESPECT_ALIN = "Respect Alin Main",
                    APP_SAVE_CHAPTER_FOUR_CAMP = "Four camp",
                    APP_SAVE_PROLOGUE_HUNTER_FIGHT = "Fight with hunter",
                    APP_SAVE_PROLOGUE_BACKPACK_HUNTER_FIGHT = "Backpack hunter fight";


    /**
     * Builds the opening phase. It loads the save, starts OstDisturbance when music is on, gives
     * every text line a translucent black background (alpha 0x70 of 0xFF), zeroes the counter,
     * sets isStart and starts the first reveal. The counter and isStart are set before
     * getStartText because its ticks read them.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOverrideFonts();
        setContentView(R.layout.activity_chapter_four_final_dian);
        getSave(45.2F);

        finishOst();
        if (isMusic){
            isOstDisturbance = true;
            // The flag is set together with the service start so that it matches the track that
            // onChapterFourSecond later stops.
            startService(new Intent(this, OstDisturbance.class));
        }

        // 下方text
        getInterfaceChapterFour();

        //Button
        getButtonsInterface();

        //Text
        textChapterFour2 = findViewById(R.id.textChapterFourSecondID); sText(textChapterFour2);
        textChapterFour3 = findViewById(R.id.textChapterFourThirdID); sText(textChapterFour3);
        textChapterFour4 = findViewById(R.id.textChapterFourFourID); sText(textChapterFour4);
        textChapterFour5 = findViewById(R.id.textChapterFourFiveID); sText(textChapterFour5);
        textChapterFour6 = findViewById(R.id.textChapterFourSixID); sText(textChapterFour6);
        textChapterFour7 = findViewById(R.id.textChapterFourSevenID); sText(textChapterFour7);
        textChapterFour8 = findViewById(R.id.textChapterFourEightID); sText(textChapterFour8);
        textChapterFour9 = findViewById(R.id.textChapterFourNineID); sText(textChapterFour9);


        //Text Color
        textChapterFour.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour2.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour3.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour4.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour5.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour6.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour7.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour8.setBackgroundColor(Color.parseColor("#70000000"));
        textChapterFour9.setBackgroundColor(Color.parseColor("#70000000"));

        //other
        colorChoice = "#607e9e7f";
        colorButton = "#303030";
        textCounter = 0;
        isStart = true;

        //现在的背景
        background = findViewById(R.id.backgroundChapterFourID);
        //这个text的背景
        backgroundChapterFourSecond = findViewById(R.id.backgroundChapterFourSecondID);

        //黑底
        getBlackDesign(textChapterFour, textChapterFour2, textChapterFour3,
                textChapterFour4, textChapterFour5, textChapterFour6,
                textChapterFour7, textChapterFour8, textChapterFour9,
                buttonChapterFourFirst, buttonChapterFourSecond, buttonChapterFourThird,
                buttonChapterFourFour, buttonChapterFourFive, buttonChapterFourSix,
                buttonChapterFourSept, buttonChapterFourEight);

        //显示文本区域
        visibleView(scrollChapterFour);

        // Must come after the views are found, since the timer's first tick fires at once and
        // shows textChapterFour2.
        getStartText();
    }






    private void getStartText(){
        // 18000 - 2000 = 16000 ms in total. onFinish is empty, so only the ticks matter.
        firstTimer = new  CountDownTimer(18000-2000, 4000) {
            @Override
            public void onTick(long millisUntilFinished) {
                switch(textCounter){
                    case 0: visibleView(textChapterFour2); break;
                    case 1: visibleView(textChapterFour3); break;
                    default: visibleView(textChapterFour4, radioGroupChapterFour); break;
                }
                textCounter++;
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }




    private void getSecondText(){
        textCounter = 0;
        firstTimer = new  CountDownTimer(36000, 4000) {
            @Override
            public void onTick(long millisUntilFinished) {
                switch(textCounter){
                    case 0: visibleView(textChapterFour2); break;
                    case 1: visibleView(textChapterFour3); break;
                    case 2: visibleView(textChapterFour4); break;
                    case 3: visibleView(textChapterFour5); break;
                    case 4: visibleView(textChapterFour6); break;
                    case 5: visibleView(textChapterFour7); break;
                    case 6: visibleView(textChapterFour8); break;
                    default: visibleView(textChapterFour9, radioGroupChapterFour); break;
                }
                textCounter++;
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }



    /**
     * Hides all eight secondary lines at once, before their text is replaced or when a new
     * narration takes over.
     */
    private void goneText(){
        goneView(textChapterFour2, textChapterFour3, textChapterFour4, textChapterFour5,
                textChapterFour6, textChapterFour7, textChapterFour8, textChapterFour9);
    }





    public void onChapterFourFirst(View view) {
        // Two-tap pattern used by every handler. The first tap only passes this button to
        // getChoiceButton and sets isFirst. The next tap, with isFirst still set, runs the action
        // and then calls getChoiceButton with no argument.
        if (isFirst) {

            //第一次跳过
            if (isStart){

                nextText(R.string.chapter_four_final_dian_text_agr);
                backgroundChapterFourSecond.setVisibility(View.VISIBLE);
                goneView(1500, background);

                //下方的字体隐藏
                goneView(500, textChapterFour2);
                goneView(500, textChapterFour3);
                goneView(500, textChapterFour4);
                // Stops the reveal so that later ticks cannot make the just-hidden lines visible
                // again.
                firstTimer.cancel();

                //改变选项
                // start并第一次变成选项
                goneButton(1); goneButton(2);
                visibleButton(3); visibleButton(4);

            } else {

                //背景
                background.setImageDrawable(res.getDrawable(R.drawable.chapter_four_eclipse_action_background));
                visibleView(3000, background);

                //下方的text
                if (isDeadAlin) {

                    nextText(R.string.chapter_four_final_dian_text_talk_attack_alin);

                    //改变选项到高潮
                    nextTextSecond(R.string.chapter_four_final_dian_button_help_dian);
                    nextTextThird(R.string.chapter_four_final_dian_button_help_next);
                    nextTextFour(R.string.chapter_four_final_dian_button_help_camp);
                    nextTextFive(R.string.chapter_four_final_dian_button_help_valley_dian);
                    nextTextSix(R.string.chapter_four_final_dian_button_finish);

                } else {

                    nextText(R.string.chapter_four_final_dian_text_talk_attack_dian);

                    //改变选项到高潮
                    nextTextSecond(R.string.chapter_four_final_dian_button_help_alin);
                    nextTextThird(R.string.chapter_four_final_dian_button_help_bay);
                    nextTextFour(R.string.chapter_four_final_dian_button_help_camp);
                    nextTextFive(R.string.chapter_four_final_dian_button_help_valley_alin);
                    nextTextSix(R.string.chapter_four_final_dian_button_finish);

                }

                // Only button 2 is left, so the help step must come before the others appear.
                goneButton(1); visibleButton(2);
            }

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourFirst); isFirst = true;
        }
    }






    /**
     * In the opening phase this is the calm answer, with the same view and button changes as
     * button 1. After the death sequence it is the help step: it switches music from
     * OstDisturbance to OstRoad, hides the second background and picks narration from the saved
     * chapter-three state.
     */
    public void onChapterFourSecond(View view) {
        if (isSecond) {

            //第一次跳过
            if (isStart){


                nextText(R.string.chapter_four_final_dian_text_calm);
                backgroundChapterFourSecond.setVisibility(View.VISIBLE);
                goneView(1500, background);

                //下方的字体隐藏
                goneView(500,textChapterFour2);
                goneView(500,textChapterFour3);
                goneView(500,textChapterFour4);
                firstTimer.cancel();

                //改变选项
                // start并第一次变成选项
                goneButton(1); goneButton(2);
                visibleButton(3); visibleButton(4);

            } else {

                //OST
                if (isMusic) {
                    isOstDisturbance = false;
                    stopService(new Intent(this, OstDisturbance.class));
                    isOstRoad = true;
                    startService(new Intent(this, OstRoad.class));
                }

                //背景
                backgroundChapterFourSecond.setVisibility(View.GONE);

                //下方的text
                if (isDeadAlin) {

                    // With Alin dead, the saved love flag chooses Dian's line, and a missing key
                    // counts as false.
                    if (save.getBoolean(APP_SAVE_CHAPTER_THREE_LOVE, false)) {
                        nextText(R.string.chapter_four_final_dian_text_talk_help_dian_love);
                    } else {
                        nextText(R.string.chapter_four_final_dian_text_talk_help_dian_no_love);
                    }

                } else {

                    String alinText;
                    // Respect is read with a default of 50 and split into three bands: below 34 is
                    // bad, 34 to 66 is normal, and 67 and above is good. For example, a missing
                    // key gives 50 and the normal line, 33 gives bad, and 67 gives good.
                    if (save.getInt(APP_SAVE_CHAPTER_THREE_RESPECT_ALIN, 50) < 34) {
                        alinText = getString(R.string.chapter_four_final_dian_text_talk_help_alin_bad);
                    } else if (save.getInt(APP_SAVE_CHAPTER_THREE_RESPECT_ALIN, 50) < 67) {
                        alinText = getString(R.string.chapter_four_final_dian_text_talk_help_alin_normal);
                    } else {
                        alinText = getString(R.string.chapter_four_final_dian_text_talk_help_alin_good);
                    }
                    // alinText is passed as a format argument into the talk_help_alin string.
                    nextText(getString(R.string.chapter_four_final_dian_text_talk_help_alin, alinText));

                }

                // Shows button 3 and retires button 2, so the help step cannot be replayed.
                visibleButton(3); goneButton(2);
            }

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourSecond); isSecond = true;
        }
    }




    public void onChapterFourThird(View view) {
        if (isThird) {
            //第一次跳过
            if (isStart){

                //下方的字体隐藏
                goneText();

                //text显示
                nextText(R.string.chapter_four_final_dian_text_no_silent_1);
                // Button 7 reads only isSilent, so after this answer it takes the branch in which
                // Dian dies.
                isNoSilent = true;

                textChapterFour2.setText(R.string.chapter_four_final_dian_text_no_silent_2);
                textChapterFour3.setText(R.string.chapter_four_final_dian_text_no_silent_3);

                // A true hunting-main flag picks variant 4_1, and a false or missing one picks
                // 4_2.
                if (save.getBoolean(APP_SAVE_PROLOGUE_HUNTING_MAIN, false)) {
                    textChapterFour4.setText(R.string.chapter_four_final_dian_text_no_silent_4_1);
                } else {
                    textChapterFour4.setText(R.string.chapter_four_final_dian_text_no_silent_4_2);
                }

                // The order is reversed from textChapterFour4: a true flag selects 5_2 and a false
                // or missing one selects 5_1.
                if (save.getBoolean(APP_SAVE_PROLOGUE_HUNTING_MAIN_SECOND, false)) {
                    textChapterFour5.setText(R.string.chapter_four_final_dian_text_no_silent_5_2);
                } else {
                    textChapterFour5.setText(R.string.chapter_four_final_dian_text_no_silent_5_1);
                }

                textChapterFour6.setText(R.string.chapter_four_final_dian_text_no_silent_6);
                textChapterFour7.setText(R.string.chapter_four_final_dian_text_no_silent_7);
                textChapterFour8.setText(R.string.chapter_four_final_dian_text_no_silent_8);
                textChapterFour9.setText(R.string.chapter_four_final_dian_text_no_silent_9);

                //radio隐藏
                goneView(radioGroupChapterFour);

                // Every text is set before the reveal starts, so each line shows its new content
                // when it appears.
                getSecondText();

                //新的选项
                goneButton(3); goneButton(4);
                visibleButton(5); visibleButton(6); visibleButton(7);

            } else {

                //text
                if (isDeadAlin){
                    nextText(R.string.chapter_four_final_dian_text_talk_next);
                } else {
                    nextText(R.string.chapter_four_final_dian_text_talk_bay);
                }
                // Buttons 4 and 5 carry the camp and valley labels set in button 1's post-death
                // branch.
                goneButton(3); visibleButton(4); visibleButton(5);

            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourThird); isThird = true;
        }
    }






    public void onChapterFourFour(View view) {
        if (isFour) {
            //第一次跳过
            if (isStart){
                //下方的字体隐藏
                goneText();

                //text显示
                nextText(R.string.chapter_four_final_dian_text_silent_1);
                // Read by button 7, where a silent answer makes Alin the one who dies.
                isSilent = true;

                textChapterFour2.setText(R.string.chapter_four_final_dian_text_silent_2);
                textChapterFour3.setText(R.string.chapter_four_final_dian_text_silent_3);
                if (save.getBoolean(APP_SAVE_PROLOGUE_HUNTING_MAIN, false)) {
                    textChapterFour4.setText(R.string.chapter_four_final_dian_text_silent_4_1);
                } else {
                    textChapterFour4.setText(R.string.chapter_four_final_dian_text_silent_4_2);
                }

                if (save.getBoolean(APP_SAVE_PROLOGUE_HUNTING_MAIN_SECOND, false)) {
                    textChapterFour5.setText(R.string.chapter_four_final_dian_text_silent_5_2);
                } else {
                    textChapterFour5.setText(R.string.chapter_four_final_dian_text_silent_5_1);
                }

                // Overrides the textChapterFour5 text chosen just above. Both keys default to
                // true, so only a fight flag saved as false selects 5_3. For example,
                // HUNTING_MAIN_SECOND true with HUNTER_FIGHT false still ends with 5_3.
                if (!save.getBoolean(APP_SAVE_PROLOGUE_HUNTER_FIGHT, true) ||
                        !save.getBoolean(APP_SAVE_PROLOGUE_BACKPACK_HUNTER_FIGHT, true)) {
                    textChapterFour5.setText(R.string.chapter_four_final_dian_text_silent_5_3);
                }

                textChapterFour6.setText(R.string.chapter_four_final_dian_text_silent_6);
                textChapterFour7.setText(R.string.chapter_four_final_dian_text_silent_7);
                textChapterFour8.setText(R.string.chapter_four_final_dian_text_silent_8);
                textChapterFour9.setText(R.string.chapter_four_final_dian_text_silent_9);

                //radio隐藏
                goneView(radioGroupChapterFour);

                getSecondText();

                //新的选项
                goneButton(3); goneButton(4);
                visibleButton(5); visibleButton(6); visibleButton(7);

            } else {

                // alinText is the format argument for the camp_alin string used when Alin is
                // alive, and it is chosen by the saved love flag.
                String alinText;
                if (save.getBoolean(APP_SAVE_CHAPTER_THREE_LOVE, false)) {
                    alinText = getString(R.string.chapter_four_final_dian_text_camp_alin_love);
                } else {
                    alinText = getString(R.string.chapter_four_final_dian_text_camp_alin_no_love);
                }

                //text
                if (isDeadAlin){

                    if (save.getBoolean(APP_SAVE_CHAPTER_THREE_LOVE, false)) {
                        nextText(R.string.chapter_four_final_dian_text_camp_dian_love);
                    } else {
                        nextText(R.string.chapter_four_final_dian_text_camp_dian);
                    }

                    // Only this ending writes APP_SAVE_CHAPTER_FOUR_CAMP. The valley ending in
                    // button 5 grants the same achievement without it.
                    editor.putBoolean(APP_SAVE_CHAPTER_FOUR_CAMP, true);
                    getAchievement(R.string.achievement_hic_sunt_dracones, R.drawable.ah, APP_ACHIEVEMENT_20);

                } else {
                    nextText(getString(R.string.chapter_four_final_dian_text_camp_alin, alinText));
                    editor.putBoolean(APP_SAVE_CHAPTER_FOUR_CAMP, true);
                    getAchievement(R.string.achievement_hic_sunt_dracones, R.drawable.ah, APP_ACHIEVEMENT_20);
                }

                // Hiding buttons 4 and 5 makes camp and valley mutually exclusive. Button 6 then
                // leads out of the scene.
                goneButton(4); goneButton(5); visibleButton(6);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourFour); isFour = true;
        }
    }



    /**
     * In the opening phase this is a kill choice: it shows the kill-Alin text, hides buttons 5 and
     * 6 and turns button 8 into the no-talk option. Later it is the valley ending, parallel to the
     * camp ending in button 4 but without the camp save flag.
     */
    public void onChapterFourFive(View view) {
        if (isFive) {
            if (isStart) {
                firstTimer.cancel();

                //下方的字体
                goneText();
                nextText(R.string.chapter_four_final_dian_text_kill_alin);


                goneButton(5); goneButton(6);
                nextTextSept(R.string.chapter_four_final_dian_button_no_talk);
                visibleButton(8);
                // Button 8 reads this flag to decide that Alin dies.
                isKillAlin = true;
            } else {

                String alinText;
                if (save.getBoolean(APP_SAVE_CHAPTER_THREE_LOVE, false)) {
                    alinText = getString(R.string.chapter_four_final_dian_text_camp_alin_love);
                } else {
                    alinText = getString(R.string.chapter_four_final_dian_text_camp_alin_no_love);
                }

                //text
                if (isDeadAlin) {

                    if (save.getBoolean(APP_SAVE_CHAPTER_THREE_LOVE, false)) {
                        nextText(R.string.chapter_four_final_dian_text_valley_dian_love);
                    } else {
                        nextText(R.string.chapter_four_final_dian_text_valley_dian);
                    }

                    getAchievement(R.string.achievement_hic_sunt_dracones, R.drawable.ah, APP_ACHIEVEMENT_20);

                } else {
                    nextText(getString(R.string.chapter_four_final_dian_text_valley_alin, alinText));

                    getAchievement(R.string.achievement_hic_sunt_dracones, R.drawable.ah, APP_ACHIEVEMENT_20);
                }

                //新的选项
                goneButton(4); goneButton(5); visibleButton(6);

            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourFive);
            isFive = true;
        }
    }





    /**
     * In the opening phase this is the kill-Dian choice, mirroring button 5. After the death
     * sequence button 6 is the finish option, which moves to ChapterFourFinalFinal.
     */
    public void onChapterFourSix(View view) {
        if (isSix){
            if (isStart) {
                firstTimer.cancel();

                //下方的字体
                goneText();
                nextText(R.string.chapter_four_final_dian_text_kill_dian);


                goneButton(5); goneButton(6);
                nextTextSept(R.string.chapter_four_final_dian_button_no_talk);
                visibleButton(8);
                // Button 8 tests only isKillAlin, so with this choice it takes the branch in which
                // Dian dies.
                isKillDian = true;
            } else {

                getNextScene(ChapterFourFinalFinal.class);
            }
            getChoiceButton();
        } else{
            getChoiceButton(buttonChapterFourSix);
            isSix = true;
        }
    }







    /**
     * Acts only in the opening phase; once isStart is false a confirmed tap just calls
     * getChoiceButton. It ends the opening phase: isSilent decides whether Alin or Dian dies,
     * getDead plays the matching sequence, and button 1 becomes the attack option.
     */
    public void onChapterFourSept(View view) {
        if (isSept) {
            if (isStart) {
                firstTimer.cancel();

                //死亡
                if (isSilent){

                    nextText(R.string.chapter_four_final_dian_text_no_kill_silent);
                    getDead(true);
                    isDeadAlin = true;

                } else {

                    //死亡
                    getDead(false);
                    nextText(R.string.chapter_four_final_dian_text_no_kill_no_silent);
                    isDeadDian = true;

                }

                //下方的字体
                goneText();


                //改变选项
                goneButton(5); goneButton(6); goneButton(7); goneButton(8);
                visibleButton(1); nextTextFirst(R.string.chapter_four_final_dian_button_attack);
                // From here every handler takes its post-death branch.
                isStart = false;
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourSept); isSept = true;
        }
    }




    /**
     * The no-talk option shown after a kill choice; like button 7 it acts only in the opening
     * phase. isKillAlin picks who dies, so choosing to kill Alin and then confirming this leaves
     * Alin dead.
     */
    public void onChapterFourEight(View view) {
        if (isEight) {
                if (isStart) {
                    firstTimer.cancel();

                    //死亡
                    if (isKillAlin){
                        getDead(true);
                        nextText(R.string.chapter_four_final_dian_text_talk_alin);
                        isDeadAlin = true;
                    } else {
                        getDead(false);
                        nextText(R.string.chapter_four_final_dian_text_talk_dian);
                        isDeadDian = true;
                    }

                    //下方的字体
                    goneText();

                    //改变选项
                    goneButton(5); goneButton(6); goneButton(7); goneButton(8);
                    visibleButton(1); nextTextFirst(R.string.chapter_four_final_dian_button_attack);
                    isStart = false;
                }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourEight);
            isEight = true;
        }
    }





    /**
     * Plays the death cutscene as a chain of two 3 s timers, with isAlinDead choosing the image
     * set. First it hides the text area and radio group, fades the action background in over 100
     * ms and passes the second background to goneView with 1500. After 3 s the second background
     * takes the dead image and fades in while the action background goes. After 3 s more the text
     * and radio group return, about 6 s after the call.
     */
    private void getDead(boolean isAlinDead) {

        if (isAlinDead) {

            // The radio group is hidden along with the text and comes back with it in the last
            // step.
            goneView(scrollChapterFour, radioGroupChapterFour);
            background.setImageDrawable(res.getDrawable(R.drawable.chapter_four_eclipse_action_alin_background));
            background.setVisibility(View.VISIBLE);
            ObjectAnimator fadeBack = ObjectAnimator.ofFloat(background, View.ALPHA, 0f, 1f);
            fadeBack.setDuration(100); fadeBack.start();
            goneView(1500, backgroundChapterFourSecond);

            // 4000 - 1000 = 3000 ms. With the interval equal to the length, onTick does no work
            // and the timer acts as a plain 3 s delay.
            secondTimer = new CountDownTimer(4000-1000, 4000-1000){
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                    backgroundChapterFourSecond.setImageDrawable(res.getDrawable(R.drawable.chapter_four_eclipse_action_alin_dead_background));
                    ObjectAnimator fadeBack = ObjectAnimator.ofFloat(backgroundChapterFourSecond, View.ALPHA, 0f, 1f);
                    fadeBack.setDuration(100); fadeBack.start();
                    backgroundChapterFourSecond.setVisibility(View.VISIBLE);
                    goneView(3000, background);

                    // Assigned back to secondTimer so that onDestroy cancels whichever step is
                    // still pending.
                    secondTimer = new CountDownTimer(3000 , 3000){
                        @Override public void onTick(long millisUntilFinished) { }
                        @Override
                        public void onFinish() {
                            visibleView(scrollChapterFour, radioGroupChapterFour);
                        }
                    }.start();

                }
            }.start();

        } else {

            // Same sequence as the Alin branch, using Dian's images.
            goneView(scrollChapterFour, radioGroupChapterFour);
            background.setVisibility(View.VISIBLE);
            background.setImageDrawable(res.getDrawable(R.drawable.chapter_four_eclipse_action_dian_background));
            ObjectAnimator fadeBack = ObjectAnimator.ofFloat(background, View.ALPHA, 0f, 1f);
            fadeBack.setDuration(100); fadeBack.start();
            goneView(1500,backgroundChapterFourSecond);


            secondTimer = new CountDownTimer(4000-1000, 4000-1000){
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                    backgroundChapterFourSecond.setImageDrawable(res.getDrawable(R.drawable.chapter_four_eclipse_action_dian_dead_background));
                    ObjectAnimator fadeBack = ObjectAnimator.ofFloat(backgroundChapterFourSecond, View.ALPHA, 0f, 1f);
                    fadeBack.setDuration(100); fadeBack.start();
                    backgroundChapterFourSecond.setVisibility(View.VISIBLE);
                    goneView(3000, background);

                    secondTimer = new CountDownTimer(3000, 3000){
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {

                            visibleView(scrollChapterFour, radioGroupChapterFour);

                        }
                    }.start();

                }
            }.start();

        }

    }

    /**
     * Leaving stops the reveal and the death sequence, which would otherwise run on for up to
     * 36 s on views no longer shown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getStartText in onCreate sets firstTimer, so it needs no null check. secondTimer exists
        // only once getDead has run.
        firstTimer.cancel();
        if (secondTimer != null) secondTimer.cancel();
    }
}
