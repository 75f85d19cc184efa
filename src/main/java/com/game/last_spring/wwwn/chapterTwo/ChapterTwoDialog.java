/*
 * Dialog scene on the shared plain layout: it shows its text, records save point 13f, and its one
 * button leads on to ChapterTwoCabinetBox.
 */
package com.game.last_spring.wwwn.chapterTwo;

import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityTwo;

/**
 * Plain scene: its placeholder text and one button on to ChapterTwoCabinetBox.
 */
public class ChapterTwoDialog extends GameActivityTwo {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_two_plain);
        getPlainScene(R.string.chapter_two_dialog_text);
        // ChapterTwoConferenceHall before records 12f and ChapterTwoCabinetBox after records 14f.
        getSave(13f);
    }

    public void onChapterTwoFirst(View view) {
        getNextScene(ChapterTwoCabinetBox.class);
    }
}
