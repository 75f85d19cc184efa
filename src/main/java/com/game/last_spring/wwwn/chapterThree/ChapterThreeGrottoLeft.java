package com.game.last_spring.wwwn.chapterThree;

import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityThree;

/**
 * Left passage of the grotto, a plain scene: its text and one button back to the grotto.
 */
public class ChapterThreeGrottoLeft extends GameActivityThree {

    public String APP_SAVE_CHAPTER_THREE_GROTTO_LABYRINTH = "Labyrinth of grotto";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_grotto_left);

        // The twin of the right passage: after it (state 1) both are done, 3; else 2, right next.
        editor.putInt(APP_SAVE_CHAPTER_THREE_GROTTO_LABYRINTH,
                save.getInt(APP_SAVE_CHAPTER_THREE_GROTTO_LABYRINTH, 0) == 1 ? 3 : 2);
        getSave(31f);
        getInterfaceChapterThree();
        getButtonsInterface();
        textChapterThree.setText(R.string.chapter_three_grotto_left_text);
        buttonChapterThreeFirst.setText(R.string.chapter_three_grotto_left_button);
        getBlackDesign(buttonChapterThreeFirst, textChapterThree);
        visibleView(scrollChapterThree, radioGroupChapterThree);
    }

    public void onChapterThreeFirst(View view) {
        getNextScene(ChapterThreeGrottoMain.class);
    }
}
