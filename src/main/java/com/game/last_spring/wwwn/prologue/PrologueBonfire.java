/*
 * Bonfire scene of the prologue on the chapter-two plain layout: it shows its text, records save
 * point 2.101f, and its button leads to PrologueBackpackHunter.
 */
package com.game.last_spring.wwwn.prologue;

import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityTwo;

/**
 * Plain scene: its placeholder text and one button on to PrologueBackpackHunter.
 */
public class PrologueBonfire extends GameActivityTwo {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_two_plain);
        getPlainScene(R.string.prologue_bonfire_text);
        // PrologueDownFirstScene before records 2.1f and PrologueBackpackHunter after records
        // 2.102f.
        getSave(2.101f);
    }

    public void onChapterTwoFirst(View view) {
        getNextScene(PrologueBackpackHunter.class);
    }
}
