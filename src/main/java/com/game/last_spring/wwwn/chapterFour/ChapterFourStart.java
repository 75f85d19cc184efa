/*
 * Plays the opening scene of chapter four and its first run of choices. onCreate records save
 * point 40, starts the OstHome music service when music is on, and builds the shared chapter
 * interface. A chain of timers then plays the title. Each choice handler works in two taps: the
 * first marks its button through getChoiceButton(button) and sets its flag, and the second
 * advances the story. The fifth choice records save point 41 and passes ChapterFourCaveFirst to
 * getAd.
 */
package com.game.last_spring.wwwn.chapterFour;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFour;
import com.oblarel.gameprealpha.OstHome;

public class ChapterFourStart extends GameActivityFour {

    private TextView ChapterFourTitle;
    private RelativeLayout backgroundChapterFourTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getOverrideFonts();

        setContentView(R.layout.activity_chapter_four_start);

        getSave (40);

        ChapterFourTitle = findViewById(R.id.ChapterFourTitleID);
        backgroundChapterFourTitle = findViewById(R.id.backgroundChapterFourTitleID);

        // Stops the previous track before the music service may be restarted below.
        finishOst();

        loadAd();

        // isOstHome is set alongside starting the service so the shared activity state records
        // that home music is playing.
        if (isMusic) {
            isOstHome = true;
            startService(new Intent(this, OstHome.class));
        }

        getInterfaceChapterFour();

        getButtonsInterface();

        if (isAd) {
            initializeAd();
        }

        background = findViewById(R.id.backgroundChapterFourID);

        // Title timeline: visible for 5 s, fading over 2 s, then 4 s later the title background
        // fades over 1.5 s, and 1.5 s after that the story scroll and choices appear, about 10.5 s
        // after onCreate.
        visibleView(ChapterFourTitle);
        new CountDownTimer (5000, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                goneView(2000, ChapterFourTitle);
                new CountDownTimer (4000, 4000) {
                    @Override public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        goneView(1500, backgroundChapterFourTitle);
                        new CountDownTimer (1500, 1500) {
                            @Override public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                visibleView(scrollChapterFour, radioGroupChapterFour);
                            }
                        }.start();
                    }
                }.start();
            }
        }.start();

        getWhiteDesign (textChapterFour, buttonChapterFourFirst, buttonChapterFourSecond, buttonChapterFourThird, buttonChapterFourFour,
                buttonChapterFourFive, buttonChapterFourSix, buttonChapterFourSept, buttonChapterFourEight);
    }

    /**
     * First tap only highlights this choice; the second, with isFirst already true, shows the
     * text, hides button 1 and calls getChoiceButton with no argument.
     */
    public void onChapterFourFirst(final View view) {
        if (isFirst) {
            nextText(R.string.chapter_four_start_text_watch);
            goneButton(1);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourFirst);
            isFirst = true;
        }
    }

    /**
     * Confirming this choice hides buttons 1 and 2 and reveals button 3, so the scene narrows to
     * one way forward.
     */
    public void onChapterFourSecond(final View view) {
        if (isSecond) {
            nextText(R.string.chapter_four_start_text_go);
            goneButton(1);
            goneButton(2);
            visibleButton(3);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourSecond);
            isSecond = true;
        }
    }

    public void onChapterFourThird(final View view) {
        if (isThird) {
            getNextBackground(R.drawable.chapter_three_kitchen_background);
            // Dian is checked before Kir, so if both flags are set the Dian research text is used;
            // with neither, the alone text.
            if (isDian) {
                nextText(R.string.chapter_four_start_text_research_dian);
            } else if (isKir) {
                nextText(R.string.chapter_four_start_text_research_kir);
            } else {
                nextText(R.string.chapter_four_start_text_research_alone);
            }
            goneButton(3);
            visibleButton(4);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourThird);
            isThird = true;
        }
    }

    /**
     * Moves the scene to the cave road, then replaces button 4 with button 5.
     */
    public void onChapterFourFour(final View view) {
        if (isFour) {
            getNextBackground(R.drawable.chapter_four_road_cave_background);
            nextText(R.string.chapter_four_start_text_exit);
            goneButton(4);
            visibleButton(5);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourFour);
            isFour = true;
        }
    }

    public void onChapterFourFive(final View view) {
        // Hides the story views, records save point 41 and then calls getAd with
        // ChapterFourCaveFirst as the next screen.
        if (isFive) {
            goneView(scrollChapterFour, radioGroupChapterFour);
            getSave (41);
            getAd (ChapterFourCaveFirst.class);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFourFive);
            isFive = true;
        }

    }

}
