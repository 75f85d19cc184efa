/*
 * Closing screen of the chapter. On entry it calls finishOst, writes the Game Plus flag to the
 * settings preferences and starts OstDream if music is on. Its single button stops that music and
 * leads back to MainActivity.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.mainMenu.MainActivity;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstDream;

public class ChapterFiveFinale extends GameActivityFive {

    private final String APP_SETTINGS_PLUS = "Game Plus";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_finale);

        finishOst();

        getDefaultStyle(R.drawable.chapter_five_house_main_background, false);

        // A local editor taken from settings, so the Game Plus flag goes to the settings
        // preferences on every creation of this screen rather than through the inherited editor.
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(APP_SETTINGS_PLUS, true);
        editor.apply();

        if (isMusic) {
            startService(new Intent(this, OstDream.class));
        }

        visibleView(scrollChapterFive, radioGroupChapterFive);
    }


    public void onChapterFiveFirst(View view) {

        if (isFirst) {

            buttonChapterFiveFirst.setVisibility(View.GONE);

            if (isMusic) {
                stopService(new Intent(this, OstDream.class));
            }

            getNextScene(MainActivity.class);

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterFiveFirst);
            isFirst = true;
        }
    }


    /**
     * Empty override with no super call, so the back key does nothing and the player can leave
     * only through button 1.
     */
    @Override
    public void onBackPressed() {

    }
}
