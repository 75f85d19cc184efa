package com.game.last_spring.wwwn.chapterFour;

import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFour;

/**
 * Plain scene: the eclipse when the player is alone. It shows its placeholder text and one button
 * that goes on to ChapterFourCaveAlin, as the Kir and Dian eclipse scenes do.
 */
public class ChapterFourEclipseAlone extends GameActivityFour {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOverrideFonts();
        setContentView(R.layout.activity_chapter_four_eclipse_alone);
        // Save point 43.3f; the Kir and Dian scenes use 43.1f and 43.2f.
        getSave(43.3f);

        getInterfaceChapterFour();
        getButtonsInterface();
        textChapterFour.setText(R.string.chapter_four_eclipse_alone_text);
        visibleView(scrollChapterFour, radioGroupChapterFour);
    }

    public void onChapterFourFirst(View view) {
        getNextScene(ChapterFourCaveAlin.class);
    }
}
