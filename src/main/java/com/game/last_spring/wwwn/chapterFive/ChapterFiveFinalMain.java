/*
 * Shows the saved chapter-five ending line by line, then lets the player move on to
 * ChapterFiveFinale. onCreate reads the finale text written by the choice screens and picks a
 * background by matching it against known ending strings. It shows the first line and starts a
 * timer that appends the rest as styled TextViews every four seconds. Tapping the main text also
 * advances through the lines, and both paths share count. Button 1 stays unclickable until the
 * timer finishes.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstFlashback;

import java.util.ArrayList;
import java.util.Arrays;

public class ChapterFiveFinalMain extends GameActivityFive {

    /**
     * Key shared with the finale choice screens that write the ending text.
     */
    private String APP_SAVE_CHAPTER_FIVE_FINALE_TEXT = "Chapter five finale text";//end
    /**
     * Context for the TextViews built inside the timer callback, where this refers to the timer.
     */
    private Activity activity;
    private String text;
    private LinearLayout scrollFinal;
    private ArrayList<String> arrayLine;
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_final_main);
        if(isMusic) {
            isOstFlashback = true;
            startService(new Intent(this, OstFlashback.class));
        }

        // The literal is the fallback used when nothing was saved under the key.
        text= save.getString(APP_SAVE_CHAPTER_FIVE_FINALE_TEXT,"Ошибка!");

        // These are exact whole-string matches: a text gets the bad-end, psych or girl background
        // only if it equals one of these resources, and anything else falls to the good-end
        // background.
        if(text.equals(getString(R.string.final_fail_alone_text_end))||text.equals(getString(R.string.final_fail_alone_text_end_madness))||
                text.equals(getString(R.string.final_fail_alone_text_end_madness_father))||text.equals(getString(R.string.final_fail_no_glove_girl_text_end))||
                text.equals(getString(R.string.final_fail_no_glove_girl_text_end_madness))||
                text.equals(getString(R.string.final_win_alone_text_father_tell_madness))||text.equals(getString(R.string.final_win_alone_text_tell_madness))||
                text.equals(getString(R.string.final_win_no_glove_girl_text_tell_madness))||text.equals(getString(R.string.final_win_no_glove_girl_text_forget_madness))||
                text.equals(getString(R.string.final_fail_no_glove_girl_text_end_madness_father))){

            getDefaultStyle(R.drawable.chapter_five_bad_end_background);

        }else if(text.equals(getString(R.string.final_win_alone_text_father_tell))||text.equals(getString(R.string.final_fail_glove_girl_text_father_tell_madness))
                ||text.equals(getString(R.string.final_fail_glove_girl_text_tell_madness))){

            getDefaultStyle(R.drawable.chapter_five_psych_background);

        }else if(text.equals(getString(R.string.final_win_glove_girl_text_forget))||text.equals(getString(R.string.final_win_glove_girl_text_forget_madness))||
                text.equals(getString(R.string.final_win_no_glove_girl_text_forget))) {

            getDefaultStyle(R.drawable.chapter_five_good_end_girl_background);

        }else{

            getDefaultStyle(R.drawable.chapter_five_good_end_background);
        }

        scrollFinal = findViewById(R.id.scrollFinalID);

        activity = this;

        visibleView(textChapterFive, radioGroupChapterFive);

        // Blocks leaving the screen until onFinish makes the button clickable again.
        buttonChapterFiveFirst.setClickable(false);

        arrayLine = new ArrayList<>();
        // split drops trailing empty strings, e.g. "a\nb\n" gives [a, b], and a text with no
        // newline gives one line.
        arrayLine.addAll(Arrays.asList(text.split("\n")));
        count = 1;

        // The run lasts one interval more than the line count, e.g. 3 lines run 16000 ms with 4000
        // ms ticks, so onTick can fire after count has passed the last index.
        CountDownTimer countDownTimer = new CountDownTimer((arrayLine.size()+1)*4000,4000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Past the last line arrayLine.get throws IndexOutOfBoundsException, which the
                // empty catch swallows, so extra ticks add nothing.
                try {
                    TextView textView = new TextView(activity);
                    textView.setText(arrayLine.get(count));
                    // The view starts hidden and is shown by visibleView only after it has been
                    // added to scrollFinal.
                    textView.setVisibility(View.GONE);
                    sText(textView);
                    textView.setPadding(10, 10, 10, 10);

                    count++;

                    textView.setBackgroundColor(Color.parseColor(colorButton));
                    textView.setTextColor(Color.parseColor("#ffffff"));

                    scrollFinal.addView(textView);
                    visibleView(textView);

                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFinish() {

                visibleButton(1);

                buttonChapterFiveFirst.setClickable(true);
            }
        };
        countDownTimer.start();

        textChapterFive.setText(arrayLine.get(0));
    }

    public void onChapterFiveFirst(View view) {

        if(isFirst) {

            buttonChapterFiveFirst.setVisibility(View.GONE);

            getNextScene(ChapterFiveFinale.class);
            getChoiceButton();
        }else{

            getChoiceButton(buttonChapterFiveFirst);
            isFirst = true;
        }
    }

    /**
     * Each tap shows the next line in the main text and advances the shared count, so the timer
     * does not append that line again.
     */
    public void onChangeTextFinale(View view) {

        if(count<arrayLine.size()) {

            nextText(arrayLine.get(count));
            count++;

            // Disabled for one second so a quick double tap can't skip past a line.
            textChapterFive.setClickable(false);

            CountDownTimer countDownTimer = new CountDownTimer(1000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                    textChapterFive.setClickable(true);
                }
            };
            countDownTimer.start();
        }else{

            // With no lines left, shows the exit button and stops further taps on the text.
            visibleButton(1);

            textChapterFive.setClickable(false);
        }
    }
}
