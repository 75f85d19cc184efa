/*
 * Covers the prologue: the full walk from its start scene through the good ending to the donate
 * screen and on to chapter two, the short bad ending path, the premium button's failure path, and
 * the prologue test launcher. It reuses ChapterTwoWayTest.walk, so every scene on the way must
 * advance on one tap of buttonChapterTwoFirstID. Preferences are read through the application, so
 * they match what the scenes wrote.
 */
package com.game.last_spring.wwwn.prologue;

import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.RadioButton;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.Start;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoTitle;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoWayTest;
import com.game.last_spring.wwwn.mainMenu.MainActivityPrologue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrologueTest {

    @Before
    public void setUp() {
        Start.mediaHost();
    }

    private static SharedPreferences preferences(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, MODE_PRIVATE);
    }

    @Test
    public void prologueLeadsThroughTheDonateScreenToChapterTwo() throws Exception {
        String donate = PrologueDonate.class.getName();
        // Both backpack scenes appear in one walk: the scene without the backpack leads into the
        // one with it on a single tap.
        assertEquals(Arrays.asList("PrologueStart", "PrologueUpFirstScene", "PrologueAbandonedCar", "PrologueHuntingLodge",
                "PrologueHuntingLodgeInside", "PrologueBox", "PrologueHuntingLodgeCutScene", "PrologueHuntingLodgeHunter",
                "PrologueHuntingLodgeExit", "PrologueHuntingLodgeAfter", "PrologueDownFirstScene", "PrologueBonfire",
                "PrologueBackpackHunter", "PrologueDownSecondSceneNoBackPack", "PrologueDownSecondSceneBackPack",
                "PrologueDownBackpackCutScene", "PrologueBackpackAfterCutScene", "PrologueCave", "PrologueCaveLabyrinth",
                "PrologueCaveAfterLabyrinth", "PrologueRain", "PrologueBeforeBreakage", "PrologueBreakage",
                "PrologueGoodEnding", "PrologueDonate"),
                ChapterTwoWayTest.walk(PrologueStart.class, donate));
        // After the good ending path the stored level is 5.
        assertEquals(5f, preferences("Save").getFloat("Level", 0), 0);
        // The bad ending reaches the same donate screen in one tap; this walk starts there
        // directly.
        assertEquals(Arrays.asList("PrologueBadEnding", "PrologueDonate"),
                ChapterTwoWayTest.walk(PrologueBadEnding.class, donate));

        // The donate screen is built separately because walk stops before building it. Its
        // continue button leads to chapter two's title.
        PrologueDonate screen = Robolectric.buildActivity(PrologueDonate.class).setup().get();
        screen.findViewById(R.id.buttonContinuePrologueID).performClick();
        assertEquals(ChapterTwoTitle.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void premiumStaysUnpaidInTheHost() {
        PrologueDonate screen = Robolectric.buildActivity(PrologueDonate.class).setup().get();
        // Pressing premium shows a fixed error toast, leaves Pr not written false and opens
        // nothing.
        screen.findViewById(R.id.buttonPremiumPrologueID).performClick();
        assertEquals("Ошибка", ShadowToast.getTextOfLatestToast());
        assertTrue(preferences("Settings").getBoolean("Pr", true));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void launcherStoresTheChosenFortuneAndOpensItsScene() {
        // The four arrays are read by index: radio to check, expected fortune, expected scene and
        // button to press. A radio of 0 means none is checked, and that case expects fortune 50.
        int[] radios = {R.id.testRadioTwoStart1, R.id.testRadioTwoStart2, 0};
        int[] fortunes = {100, 0, 50};
        Class<?>[] scenes = {PrologueHuntingLodge.class, PrologueCave.class, PrologueBadEnding.class};
        int[] buttons = {R.id.testButtonTwoStartID, R.id.testTwo5ID, R.id.testTwo8ID};
        for (int i = 0; i < 3; i++) {
            // A new launcher on each pass, so no checked radio carries over. Fortune is
            // overwritten every pass, so each check sees the value just stored.
            MainActivityPrologue launcher = Robolectric.buildActivity(MainActivityPrologue.class).setup().get();
            if (radios[i] != 0) {
                ((RadioButton) launcher.findViewById(radios[i])).setChecked(true);
            }
            launcher.findViewById(buttons[i]).performClick();
            assertEquals(fortunes[i], preferences("Save").getInt("Fortune", -1));
            assertEquals(scenes[i].getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
