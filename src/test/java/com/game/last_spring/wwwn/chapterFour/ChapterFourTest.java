/*
 * Plays chapter four's scenes under Robolectric: each test seeds the "Save" preferences, builds
 * activities, taps or touches their views and moves the main looper's clock on with idle. It then
 * checks the next started activity, view states and saved keys. Choice buttons are pressed through
 * choose, which taps twice and idles 100 ms. The enigma tests pause ShadowChoreographer so only
 * idle advances time. They step the clock one millisecond at a time until the stroke's rotation
 * lies in a chosen window, then send a bare ACTION_DOWN.
 */
package com.game.last_spring.wwwn.chapterFour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.Start;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveStart;
import com.game.last_spring.wwwn.res.GameActivityFour;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * Chapter four through its real scenes: the two-tap choice, the enigma, the finals, the menu and
 * the way on to chapter five.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterFourTest {

    /**
     * The preferences file "Save" that the scenes read and write; tests seed keys before an
     * activity opens and read them after it acts. Robolectric starts each test with a fresh
     * application, so values set in one test do not reach another.
     */
    private SharedPreferences save;

    @Before
    public void setUp() {
        // Runs before the preferences are fetched and before any scene in the test is built.
        Start.mediaHost();
        save = RuntimeEnvironment.getApplication().getSharedPreferences("Save", Context.MODE_PRIVATE);
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs each task due by then, so postDelayed
        // work and animations move only when a test calls this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static <T extends Activity> T open(Class<T> cls) {
        // setup drives the activity through create, start and resume and makes it visible before
        // the instance is returned.
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Taps twice: the first tap only marks the choice, the second carries it out. */
    private static void choose(Activity activity, int id) {
        View button = activity.findViewById(id);
        button.performClick();
        button.performClick();
        // The 100 ms let short delayed work started by the second tap run before the caller checks
        // anything.
        idle(100);
    }

    private static String text(Activity activity) {
        return ((TextView) activity.findViewById(R.id.textChapterFourID)).getText().toString();
    }

    private static ComponentName next(Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees the
        // next one; with none started it returns null and getComponent throws, failing the test.
        return shadowOf(activity).getNextStartedActivity().getComponent();
    }

    @Test
    public void aChoiceTakesTwoTapsAndTheStartLeadsToTheCave() {
        ChapterFourStart start = open(ChapterFourStart.class);
        // Eleven seconds pass before any tap, so delayed work the scene posts while opening has
        // run.
        idle(11_000);
        View second = start.findViewById(R.id.buttonChapterFourSecondID);
        second.performClick();
        // One tap only marks the choice, so the third button is still hidden.
        assertEquals(View.GONE, start.findViewById(R.id.buttonChapterFourThirdID).getVisibility());
        // Another button's first tap disarms this one, so its next tap only marks it again.
        start.findViewById(R.id.buttonChapterFourFirstID).performClick();
        second.performClick();
        assertEquals(View.GONE, start.findViewById(R.id.buttonChapterFourThirdID).getVisibility());
        // A second tap in a row, with no other button in between, carries the choice out and the
        // text turns to the go line.
        second.performClick();
        assertEquals(start.getString(R.string.chapter_four_start_text_go), text(start));
        choose(start, R.id.buttonChapterFourThirdID);
        choose(start, R.id.buttonChapterFourFourID);
        choose(start, R.id.buttonChapterFourFiveID);
        // Three further choices lead on: the start scene starts ChapterFourCaveFirst, finishes
        // itself and stores Level 41.
        assertEquals(new ComponentName(start, ChapterFourCaveFirst.class), next(start));
        assertTrue(start.isFinishing());
        // A delta of 0 asks for the stored float to be exactly 41.
        assertEquals(41f, save.getFloat("Level", 0), 0);
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Sends only ACTION_DOWN at (10, 10) straight to the view, with no ACTION_UP and no hit
        // test through the window, so only that view's handling of a press is exercised.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    /** Lets the stroke turn until the player sees it between the two angles. */
    private static void waitForStroke(View stroke, float from, float to) {
        // Steps at most 2000 one-millisecond ticks; the rotation grows past 360 as the stroke
        // turns, so the remainder brings it back, for example 735 becomes 15, which lies inside
        // 9..36.
        for (int ms = 0; ms < 2000 && !between(stroke.getRotation() % 360, from, to); ms++) {
            idle(1);
        }
        // Fails when the stroke has not entered the window within two simulated seconds.
        assertTrue(between(stroke.getRotation() % 360, from, to));
    }

    private static boolean between(float angle, float from, float to) {
        // Both ends are excluded, so 9 and 36 themselves do not count.
        return angle > from && angle < to;
    }

    @Test
    public void theEnigmaCountsOnlyHitsInsideTheSectorAndItsSkipCostsFortune() {
        // Friends 2 makes the first choice lead to ChapterFourEclipseKir; Fortune 80 drops to 45
        // once the skip is paid, a cost of 35.
        save.edit().putInt("Friends", 2).putInt("Fortune", 80).apply();
        // The stroke starts an animation every tick; frames must not move the clock on by themselves.
        ShadowChoreographer.setPaused(true);
        // The controller is kept so the activity can be paused, stopped and destroyed at the end.
        ActivityController<ChapterFourEnigmaSecond> controller =
                Robolectric.buildActivity(ChapterFourEnigmaSecond.class).setup();
        ChapterFourEnigmaSecond enigma = controller.get();
        ProgressBar progress = enigma.findViewById(R.id.progressBarCaveEnigmaID);
        View degree = enigma.findViewById(R.id.startEnigmaSecondDegreeID);
        View stroke = enigma.findViewById(R.id.caveEnigmaStrokeID);
        // Starts the stroke turning.
        enigma.findViewById(R.id.startEnigmaSecondID).performClick();
        // Taps while the stroke is inside the fixed sector 0..45 count.
        waitForStroke(stroke, 9, 36);
        touch(degree);
        touch(degree);
        // The window 9..36 keeps a margin inside the sector 0..45, so a tick between the check and
        // the touch leaves the stroke inside and both hits count.
        assertEquals(2, progress.getProgress());
        // A tap outside it resets the run.
        waitForStroke(stroke, 90, 270);
        touch(degree);
        // A stroke between 90 and 270 lies outside the sector, and the tap drops progress to 0.
        assertEquals(0, progress.getProgress());

        // Like the choice buttons, the luck image needs two taps: after the first the answers stay
        // hidden.
        enigma.findViewById(R.id.imageEnigmaLuckID).performClick();
        assertEquals(View.GONE, enigma.findViewById(R.id.radioGroupChapterFourID).getVisibility());
        enigma.findViewById(R.id.imageEnigmaLuckID).performClick();
        // One second after the second tap the answer buttons show.
        idle(1000);
        assertEquals(View.VISIBLE, enigma.findViewById(R.id.radioGroupChapterFourID).getVisibility());
        choose(enigma, R.id.buttonChapterFourFirstID);
        assertEquals(new ComponentName(enigma, ChapterFourEclipseKir.class), next(enigma));
        // Fortune is read after the activity has gone through pause, stop and destroy, so the
        // check sees what the scene left in Save.
        controller.pause().stop().destroy();
        assertEquals(45, save.getInt("Fortune", 0));
    }

    /** Where the stroke stands past the start of the sector that the player sees, 0 to 360. */
    private static float past(View stroke, View sector) {
        // Java's % keeps the sign of the dividend, so adding 360 and taking the remainder again
        // gives 0..360: stroke 5 and sector 20 give -15, then 345.
        return ((stroke.getRotation() - sector.getRotation()) % 360 + 360) % 360;
    }

    /** Lets a jump of the sector end, waits for the stroke well inside it and presses. */
    private static void hit(View degree, View stroke, View sector) {
        // The first 400 ticks are always waited out so a sector jump ends; after that it stops
        // once the stroke stands 9..36 degrees past the sector's start. It gives up at 2400 ticks
        // and presses anyway, so a miss shows only in the progress bar.
        for (int ms = 0; ms < 2400 && (ms < 400 || !between(past(stroke, sector), 9, 36)); ms++) {
            idle(1);
        }
        touch(degree);
    }

    @Test
    public void inTheTurningLevelsAHitCountsWhereTheSectorCrossesNought() {
        save.edit().putInt("Friends", 2).apply();
        // Frames stay paused here too, so only idle moves the clock.
        ShadowChoreographer.setPaused(true);
        // The sector turns back one degree a tick, the stroke on three, so a game whose stroke
        // never meets the sector's part below 360 in one turn of it never does: play another.
        for (int game = 0; game < 12; game++) {
            // Each game builds a fresh scene and replays both earlier levels.
            ChapterFourEnigmaSecond enigma = open(ChapterFourEnigmaSecond.class);
            ProgressBar progress = enigma.findViewById(R.id.progressBarCaveEnigmaID);
            View degree = enigma.findViewById(R.id.startEnigmaSecondDegreeID);
            View stroke = enigma.findViewById(R.id.caveEnigmaStrokeID);
            View sector = enigma.findViewById(R.id.caveEnigmaBackgroundID);
            View start = enigma.findViewById(R.id.startEnigmaSecondID);
            for (int level = 0; level < 2; level++) {
                // Each start click begins a level, and three hits in a row complete it.
                start.performClick();
                for (int i = 0; i < 3; i++) {
                    hit(degree, stroke, sector);
                }
            }
            start.performClick();
            // The third level starts with its progress at 0.
            assertEquals(0, progress.getProgress());
            // A turn of the sector, once its last jump has ended.
            for (int ms = 0; ms < 7000; ms++) {
                idle(1);
                float from = sector.getRotation(), angle = stroke.getRotation() % 360;
                // With the sector turned back to a negative angle, its part below 360 begins at
                // 360 + from. The window 364 + from to 356 keeps four degrees clear of each end,
                // so a sector at -30 gives 334..356. Ticks up to 400 are skipped so a jump has
                // ended.
                if (ms > 400 && from < 0 && between(angle, 364 + from, 356)) {
                    touch(degree);
                    assertEquals(1, progress.getProgress());
                    // One counted hit in this part of the sector is enough, and the test ends
                    // here.
                    return;
                }
            }
        }
        // Reached only when all twelve games ran out without the stroke entering that window.
        throw new AssertionError("the stroke never met the sector below 360");
    }

    @Test
    public void theEnigmaLeadsToTheEclipseOfTheCompanion() {
        // Indexed by the Friends value: 0 alone, 1 Dian, 2 Kir.
        Class<?>[] eclipse = {ChapterFourEclipseAlone.class, ChapterFourEclipseDian.class,
                ChapterFourEclipseKir.class};
        for (int friends = 0; friends < 3; friends++) {
            save.edit().putInt("Friends", friends).apply();
            ChapterFourEnigmaSecond enigma = open(ChapterFourEnigmaSecond.class);
            // Without any play, the first choice leads straight to the eclipse scene.
            choose(enigma, R.id.buttonChapterFourFirstID);
            assertEquals(new ComponentName(enigma, eclipse[friends]), next(enigma));
        }
    }

    @Test
    public void theCaveLeadsToTheFinalOfTheCompanionAndTheirRespect() {
        // Friends, respect of Kir and Dian, the final that follows.
        Object[][] cases = {{0, 100, ChapterFourFinalAlone.class}, {1, 100, ChapterFourFinalAll.class},
                {1, 20, ChapterFourFinalDian.class}, {2, 20, ChapterFourFinalKir.class}};
        // Each row holds Friends, the value stored for both respect keys, and the expected final,
        // as boxed Integers that the (int) casts unbox; with one friend, respect 100 gives the
        // final with all and 20 the final with Dian.
        for (Object[] c : cases) {
            save.edit().putInt("Friends", (int) c[0]).putInt("Respect Kir Main", (int) c[1])
                    .putInt("Respect Dian Main", (int) c[1]).apply();
            ChapterFourCaveAlin cave = open(ChapterFourCaveAlin.class);
            choose(cave, R.id.buttonChapterFourSecondID);
            assertEquals(new ComponentName(cave, (Class<?>) c[2]), next(cave));
        }
    }

    @Test
    public void theMenuOpensFromASceneAndItsLuckUpReachesTheScene() {
        save.edit().putInt("Friends", 2).putInt("Fortune", 50).apply();
        ActivityController<ChapterFourEclipseKir> controller =
                Robolectric.buildActivity(ChapterFourEclipseKir.class).setup();
        GameActivityFour scene = controller.get();
        // The menu button starts ChapterFourMenu with the "kir" extra set, which the test ties to
        // Friends 2.
        scene.findViewById(R.id.buttonMenuChapterFourID).performClick();
        Intent intent = shadowOf(scene).getNextStartedActivity();
        assertEquals(new ComponentName(scene, ChapterFourMenu.class), intent.getComponent());
        assertTrue(intent.getBooleanExtra("kir", false));
        // The scene is paused while the menu is open, so resuming it later runs its onResume.
        controller.pause();

        // Built with the scene's intent so the menu sees its extras.
        ChapterFourMenu menu = Robolectric.buildActivity(ChapterFourMenu.class, intent).setup().get();
        ProgressBar luck = menu.findViewById(R.id.progressBarChapterTwoLuckID);
        assertEquals(50, luck.getProgress());
        menu.findViewById(R.id.buttonMenuLuckUplD).performClick();
        // One luck-up adds 10: 50 becomes 60.
        assertEquals(60, luck.getProgress());

        // The premium panel goes through the billing client, which answers unpaid in the host.
        menu.findViewById(R.id.premiumID).performClick();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.linearAdID).getVisibility());
        ((ViewGroup) menu.findViewById(R.id.linearAdID)).getChildAt(1).performClick();
        // After the panel's second child is pressed, this is the toast text the unpaid answer
        // leaves.
        assertEquals("Ошибка", ShadowToast.getTextOfLatestToast());
        // With a default of true, this holds whether "Pr" is stored true or not stored at all.
        assertTrue(menu.getSharedPreferences("Settings", Context.MODE_PRIVATE).getBoolean("Pr", true));

        menu.onBackPressed();
        controller.resume();
        // Back closes the menu, and the resumed scene holds the raised fortune of 60.
        assertEquals(60, scene.fortune);
    }

    @Test
    public void theFinalSceneGoesOnThroughDonateAndAuthorsToChapterFive() {
        ChapterFourFinalFinal last = open(ChapterFourFinalFinal.class);
        choose(last, R.id.buttonChapterFourFirstID);
        // Ten seconds after the choice the final scene starts ChapterFourDonate.
        idle(10_000);
        assertEquals(new ComponentName(last, ChapterFourDonate.class), next(last));
        ChapterFourDonate donate = open(ChapterFourDonate.class);
        donate.findViewById(R.id.buttonChapterFourFirstID).performClick();
        assertEquals(new ComponentName(donate, ChapterFourAuthors.class), next(donate));

        // Back leaves for the authors only on its second press.
        last = open(ChapterFourFinalFinal.class);
        last.onBackPressed();
        // The first press starts nothing.
        assertEquals(null, shadowOf(last).getNextStartedActivity());
        last.onBackPressed();
        assertEquals(new ComponentName(last, ChapterFourAuthors.class), next(last));
        ChapterFourAuthors authors = open(ChapterFourAuthors.class);
        authors.findViewById(R.id.buttonChapterFourFirstID).performClick();
        // Leaving the authors starts chapter five's first scene.
        assertEquals(new ComponentName(authors, ChapterFiveStart.class), next(authors));
    }
}
