/*
 * Drives chapter two's light apartment scene under Robolectric. It checks the two-tap choice rule,
 * the text and buttons each choice reveals, what the scene writes to the "Save" preferences, and
 * the hand-off to the porch scene. It also checks that the instructions panel opens and closes.
 * Each test gets a freshly built activity after Start.mediaHost runs. The scene's textChapterTwo,
 * its four buttons and date are read straight from the activity, so they must stay reachable from
 * this package.
 */
package com.game.last_spring.wwwn.chapterTwo;

import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.Start;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChapterTwoApartmentLightTest {
    /**
     * Rebuilt in setUp for every test, so no choice made in one test carries into another.
     */
    private ChapterTwoApartmentLight scene;

    @Before
    public void setUp() {
        Start.mediaHost();
        scene = Robolectric.buildActivity(ChapterTwoApartmentLight.class).setup().get();
    }

    /**
     * A choice runs only on a second tap of the same button with no other button tapped between,
     * so two taps in a row both mark and confirm it.
     */
    private void choose(Button button) {
        button.performClick();
        button.performClick();
    }

    private String text() {
        return scene.textChapterTwo.getText().toString();
    }

    @Test
    public void choicesTakeTwoTapsRunSleepPhotoFinalAndSaveOnTheWayToThePorch() {
        SharedPreferences save = scene.getSharedPreferences("Save", MODE_PRIVATE);
        // Opening the scene alone already stores level 7.111 and sets "Respect Alin" false. The
        // default of true makes the check fail if nothing was written.
        assertEquals(7.111f, save.getFloat("Level", 0), 0);
        assertFalse(save.getBoolean("Respect Alin", true));

        // A first tap only marks; a tap on another button moves the mark, so nothing runs.
        String start = text();
        scene.buttonChapterTwoFirst.performClick();
        scene.buttonChapterTwoSecond.performClick();
        scene.buttonChapterTwoFirst.performClick();
        assertEquals(start, text());

        // The mark left by the tap just before makes this tap run the sleep choice, which also
        // relabels the second button to the photo option.
        scene.buttonChapterTwoFirst.performClick();
        assertEquals(scene.getString(R.string.chapter_two_apartment_text_sleep_first), text());
        assertEquals(scene.getString(R.string.chapter_two_apartment_button_photo_second), scene.buttonChapterTwoSecond.getText().toString());

        choose(scene.buttonChapterTwoSecond);
        assertEquals(scene.getString(R.string.chapter_two_apartment_text_photo_second), text());
        // After the photo choice the first button is hidden and the third shown, leaving one way
        // forward.
        assertEquals(View.GONE, scene.buttonChapterTwoFirst.getVisibility());
        assertEquals(View.VISIBLE, scene.buttonChapterTwoThird.getVisibility());

        choose(scene.buttonChapterTwoThird);
        assertEquals(scene.getString(R.string.chapter_two_apartment_text_final), text());
        assertEquals(425, scene.date);
        assertEquals(View.VISIBLE, scene.buttonChapterTwoFour.getVisibility());
        // Reaching the final text starts no activity yet; only the fourth button leaves the scene.
        assertNull(shadowOf(scene).getNextStartedActivity());

        choose(scene.buttonChapterTwoFour);
        assertEquals(ChapterTwoPorch.class.getName(), shadowOf(scene).getNextStartedActivity().getComponent().getClassName());
        // Leaving stores level 8, Alin respect 0 and fortune 20. The -1 defaults make a missing
        // key fail instead of passing as 0.
        assertEquals(8f, save.getFloat("Level", 0), 0);
        assertEquals(0, save.getInt("Alin respect", -1));
        assertEquals(20, save.getInt("Fortune", -1));
    }

    @Test
    public void instructionsOpenAndCloseAfterTheShrink() {
        View panel = scene.findViewById(R.id.relativeInstructionsID);
        scene.findViewById(R.id.frameInstructionID).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());

        panel.performClick();
        // The panel hides after a shrink animation. Idling the main looper for 900 ms runs the
        // delayed work that hides both the panel and the Lottie view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.GONE, scene.findViewById(R.id.lottieTwoStartInstructionsID).getVisibility());
    }
}
