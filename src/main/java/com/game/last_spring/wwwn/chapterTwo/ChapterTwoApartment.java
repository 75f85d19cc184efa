/*
 * Apartment scene on the shared plain layout: it fills in its text, records save point 7.111f, and
 * its one button leads on to ChapterTwoPorch.
 */
package com.game.last_spring.wwwn.chapterTwo;

import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityTwo;

/**
 * Plain scene: its placeholder text and one button on to ChapterTwoPorch.
 */
public class ChapterTwoApartment extends GameActivityTwo {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_two_plain);
        getPlainScene(R.string.chapter_two_apartment_text);
        // ChapterTwoPorch, the next scene, records 8f, so the points keep rising along the chain.
        getSave(7.111f);
    }

    public void onChapterTwoFirst(View view) {
        getNextScene(ChapterTwoPorch.class);
    }
}
