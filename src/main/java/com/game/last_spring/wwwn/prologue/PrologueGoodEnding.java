/*
 * Prologue ending scene on the chapter-two plain layout: it shows its text, records save point 5f,
 * and its one button leads on to PrologueDonate.
 */
package com.game.last_spring.wwwn.prologue;

import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityTwo;

/**
 * Plain scene: its placeholder text and one button on to PrologueDonate.
 */
public class PrologueGoodEnding extends GameActivityTwo {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_two_plain);
        getPlainScene(R.string.prologue_good_ending_text);
        // PrologueBreakage before records 4f; PrologueBadEnding, the other ending, records 5.1f.
        getSave(5f);
    }

    public void onChapterTwoFirst(View view) {
        getNextScene(PrologueDonate.class);
    }
}
