/*
 * Prologue cut scene on the chapter-two plain layout: it shows its text, records save point
 * 2.121f, and its one button leads on to PrologueBackpackAfterCutScene.
 */
package com.game.last_spring.wwwn.prologue;

import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityTwo;

/**
 * Plain scene: its placeholder text and one button on to PrologueBackpackAfterCutScene.
 */
public class PrologueDownBackpackCutScene extends GameActivityTwo {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_two_plain);
        getPlainScene(R.string.prologue_down_backpack_cut_scene_text);
        // PrologueDownSecondSceneBackPack before records 2.12f and PrologueBackpackAfterCutScene
        // after records 2.122f, so this point falls between them.
        getSave(2.121f);
    }

    public void onChapterTwoFirst(View view) {
        getNextScene(PrologueBackpackAfterCutScene.class);
    }
}
