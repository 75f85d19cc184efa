/*
 * Checks the main menu activity: whether it starts the OstMain track service depending on the
 * Music setting, and where its achievements, new game and continue buttons lead. Continue maps the
 * saved level in the "Save" preferences to a scene and shows a no-save toast when none is stored.
 * Each test builds its MainActivity after any preference change it needs. Outcomes are read from
 * Robolectric's record of started activities and services, without running them.
 */
package com.game.last_spring.wwwn.mainMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.Start;
import com.game.last_spring.wwwn.chapterFour.ChapterFourStart;
import com.game.last_spring.wwwn.prologue.PrologueBox;
import com.game.last_spring.wwwn.prologue.PrologueStart;
import com.oblarel.gameprealpha.OstMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Start.mediaHost();
    }

    @Test
    public void mainMenuStartsItsTrackOnlyWithMusicOn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With default settings the menu starts OstMain, so music counts as on while the key is
        // absent.
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(new ComponentName(activity, OstMain.class), service.getComponent());

        // commit writes at once, so the menu built next sees Music false.
        RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE)
                .edit().putBoolean("Music", false).commit();
        MainActivity silent = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The silent menu is a separate activity with its own shadow, so the first menu's service
        // start cannot satisfy or spoil this null check.
        assertNull(shadowOf(silent).getNextStartedService());
    }

    @Test
    public void achievementsButtonOpensAchievements() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.buttonMainAchievement).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(activity, MainAchievement.class), started.getComponent());
    }

    @Test
    public void newGameOpensThePrologue() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.buttonMainNewGame).performClick();
        assertEquals(new ComponentName(activity, PrologueStart.class),
                shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void continueOpensTheSceneOfTheSavedLevel() {
        // PrologueBox records its three-decimal key, 1.121, when it opens.
        Robolectric.buildActivity(PrologueBox.class).setup();
        // Continue resolves the stored key to its scene, which here is PrologueBox itself.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.buttonMainContinue).performClick();
        assertEquals(new ComponentName(activity, PrologueBox.class),
                shadowOf(activity).getNextStartedActivity().getComponent());

        // The same menu is tapped again after the save changes, so continue reads the level at tap
        // time; 40 maps to chapter four's start.
        RuntimeEnvironment.getApplication().getSharedPreferences("Save", Context.MODE_PRIVATE)
                .edit().putFloat("Level", 40f).commit();
        activity.findViewById(R.id.buttonMainContinue).performClick();
        assertEquals(new ComponentName(activity, ChapterFourStart.class),
                shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void continueWithoutASavedOrKnownLevelOpensNothing() {
        // A fresh run has no Level key, so continue starts nothing and shows the main_menu_no_save
        // toast.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.buttonMainContinue).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.main_menu_no_save), ShadowToast.getTextOfLatestToast());

        // A stored level with no matching scene, such as 2.5, also starts nothing; the toast is
        // not checked this time.
        RuntimeEnvironment.getApplication().getSharedPreferences("Save", Context.MODE_PRIVATE)
                .edit().putFloat("Level", 2.5f).commit();
        activity.findViewById(R.id.buttonMainContinue).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
