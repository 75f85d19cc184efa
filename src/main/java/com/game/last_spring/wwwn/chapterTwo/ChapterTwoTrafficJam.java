/*
 * Traffic-jam scene on the shared plain layout: it shows its text, records save point 10f, and its
 * one button leads on to ChapterTwoInstituteEntrance.
 */
package com.game.last_spring.wwwn.chapterTwo;

import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityTwo;

/**
 * Plain scene: its placeholder text and one button on to ChapterTwoInstituteEntrance.
 */
public class ChapterTwoTrafficJam extends GameActivityTwo {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_two_plain);
        getPlainScene(R.string.chapter_two_traffic_jam_text);
        // ChapterTwoTrafficJamTest before records 9f and ChapterTwoInstituteEntrance after records
        // 11f.
        getSave(10f);
    }

    public void onChapterTwoFirst(View view) {
        getNextScene(ChapterTwoInstituteEntrance.class);
    }
}
