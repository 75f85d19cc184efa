package com.game.last_spring.wwwn.chapterFour;

import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveStart;
import com.game.last_spring.wwwn.res.GameActivityFour;

/**
 * Plain scene reached by Back in ChapterFourFinalFinal and from ChapterFourDonate. It shows its
 * placeholder text and one button that goes on to chapter five.
 */
public class ChapterFourAuthors extends GameActivityFour {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOverrideFonts();
        setContentView(R.layout.activity_chapter_four_authors);

        getInterfaceChapterFour();
        getButtonsInterface();
        textChapterFour.setText(R.string.chapter_four_authors_text);
        visibleView(scrollChapterFour, radioGroupChapterFour);
    }

    public void onChapterFourFirst(View view) {
        getNextScene(ChapterFiveStart.class);
    }
}
