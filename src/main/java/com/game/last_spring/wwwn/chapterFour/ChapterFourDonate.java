package com.game.last_spring.wwwn.chapterFour;

import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFour;

/**
 * Plain scene reached at the end of ChapterFourFinalFinal. It shows its placeholder text and one
 * button that goes on to ChapterFourAuthors.
 */
public class ChapterFourDonate extends GameActivityFour {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOverrideFonts();
        setContentView(R.layout.activity_chapter_four_donate);

        getInterfaceChapterFour();
        getButtonsInterface();
        textChapterFour.setText(R.string.chapter_four_donate_text);
        visibleView(scrollChapterFour, radioGroupChapterFour);
    }

    public void onChapterFourFirst(View view) {
        getNextScene(ChapterFourAuthors.class);
    }
}
