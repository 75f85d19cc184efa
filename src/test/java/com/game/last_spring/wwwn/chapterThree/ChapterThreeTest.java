/*
 * Plays chapter three's scenes under Robolectric: each test seeds the "Save" preferences, builds
 * an activity and taps or touches its views with a second of simulated time after each. It then
 * checks the text shown, which views are visible, the fields and keys the scene keeps, and the
 * class of the next activity it starts. Choices go through choose, which taps twice, since a
 * single tap only marks them. tap calls performClick directly, while touch sends down and up
 * through the window at a view's centre, so the event reaches whatever the window routes to that
 * point. Scenes that follow one another are built in turn, and the keys one scene writes are read
 * by the next.
 */
package com.game.last_spring.wwwn.chapterThree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.Start;
import com.game.last_spring.wwwn.mainMenu.MainTestActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Chapter three through its own scenes: the two-tap choice and respect, a luck roll both ways, the
 * tent's item rule, the grotto labyrinth, the chapter menu, the debug launcher and the way on to
 * chapter four.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterThreeTest {

    /**
     * The "Save" preferences the scenes share; Robolectric gives each test a fresh application, so
     * keys do not carry over between tests.
     */
    private SharedPreferences save;

    @Before
    public void setUp() {
        // Runs before the preferences are fetched and before any scene in the test is built.
        Start.mediaHost();
        save = RuntimeEnvironment.getApplication().getSharedPreferences("Save", Context.MODE_PRIVATE);
    }

    private static void idle(long millis) {
        // Moves the main looper's clock on and runs every task due by then; nothing delayed runs
        // without it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a view once, as the player does: the choice buttons need this twice. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The second after each click lets messages and short animations the click posts finish
        // before the next step.
        idle(1000);
    }

    /** Touches the centre of a view as a finger does, down and up through the window. */
    private static void touch(Activity activity, int id) {
        View view = activity.findViewById(id);
        int[] at = new int[2];
        // getLocationInWindow gives the view's top-left corner in window coordinates; half the
        // width and height put the point at the centre, so an 80 by 40 view at (100, 200) is
        // touched at (140, 220).
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Going through the decor view makes the window route the event as it would a real
        // finger's, so a view lying over the target changes the outcome.
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event is stamped 50 ms after the down at the same point: a short press, not a
        // long one.
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(1000);
    }

    private static void choose(Activity activity, int id) {
        // The first tap marks a choice and the second carries it out, with a second of clock after
        // each.
        tap(activity, id);
        tap(activity, id);
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String next(Activity activity) {
        // Compares class names as strings, which also works for a scene of another chapter that
        // this file does not import.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void choiceTakesTwoTapsChangesRespectAndTheNextSceneKeepsIt() {
        ChapterThreeCampAlin alin = Robolectric.buildActivity(ChapterThreeCampAlin.class).setup().get();
        // After one tap the respect field reads 35.
        tap(alin, R.id.buttonChapterThreeSecondID);
        assertEquals(35, alin.respectAlinChapterThree);

        // Dian's question fails without four grotto photos: -13 and the respect-down message.
        tap(alin, R.id.buttonChapterThreeSecondID);
        // The second tap carries the choice out and takes 13 off: 35 - 13 = 22.
        assertEquals(22, alin.respectAlinChapterThree);
        assertEquals(alin.getString(R.string.chapter_three_message_respect_down, "Alin"), text(alin, R.id.textMessageID));

        choose(alin, R.id.buttonChapterThreeSixID);
        // The sixth choice leads to ChapterThreeCampMain, and the scene's respect is written to
        // Save before it finishes.
        assertEquals(ChapterThreeCampMain.class.getName(), next(alin));
        assertEquals(22, save.getInt("Respect Alin Main", 0));
        assertTrue(alin.isFinishing());
    }

    @Test
    public void mapOnDayOneBeforeTheHillTakesOnlyTheHill() {
        // commit writes before returning, so the scene built next sees day 1.
        save.edit().putInt("Chapter three day", 1).commit();
        ChapterThreeMap map = Robolectric.buildActivity(ChapterThreeMap.class).setup().get();
        touch(map, R.id.buttonChapterThreeMapVillageID);
        touch(map, R.id.buttonChapterThreeMapVillageID);
        // On day one the village, touched twice, neither shows its label nor starts a scene.
        assertFalse(shown(map, R.id.textChapterThreeMapVillageID));
        assertEquals(null, shadowOf(map).getNextStartedActivity());

        touch(map, R.id.buttonChapterThreeMapHillID);
        touch(map, R.id.buttonChapterThreeMapHillID);
        // Two touches on the hill start the tent scene and store Map choice 2.
        assertEquals(ChapterThreeEconomicTent.class.getName(), next(map));
        assertEquals(2, save.getInt("Map choice", 0));
    }

    @Test
    public void trapRollWinsWithLuckAndLosesWithout() {
        // Each row holds the stored Fortune, the text the roll should show and the fortune left
        // after it: 100 wins and leaves 90, -1 loses and leaves 9.
        int[][] cases = {{100, R.string.chapter_three_grotto_exit_text_trap_true, 90},
                {-1, R.string.chapter_three_grotto_exit_text_trap_false, 9}};
        for (int[] c : cases) {
            save.edit().putInt("Fortune", c[0]).commit();
            ChapterThreeGrottoExit exit = Robolectric.buildActivity(ChapterThreeGrottoExit.class).setup().get();
            choose(exit, R.id.buttonChapterThreeFirstID);
            assertEquals(exit.getString(c[1]), text(exit, R.id.textChapterThreeID));
            assertEquals(c[2], exit.fortune);
            // Either way the roll button goes away and the third button appears.
            assertFalse(shown(exit, R.id.buttonChapterThreeFirstID));
            assertTrue(shown(exit, R.id.buttonChapterThreeThirdID));
        }
    }

    @Test
    public void tentKeepsTwoItemsAndTheChosenPlaceReadsThem() {
        // With Map choice 2 the tent leads to ChapterThreeHill.
        save.edit().putInt("Map choice", 2).commit();
        ChapterThreeEconomicTent tent = Robolectric.buildActivity(ChapterThreeEconomicTent.class).setup().get();
        tap(tent, R.id.buttonChapterThreeEconomicTentCrowbarID);
        tap(tent, R.id.buttonChapterThreeEconomicTentLampID);
        // A third item is tapped while two are held, and it is not kept.
        tap(tent, R.id.buttonChapterThreeEconomicTentGunID);
        tap(tent, R.id.buttonChapterThreeEconomicTentNextID);

        assertEquals(ChapterThreeHill.class.getName(), next(tent));
        assertTrue(save.getBoolean("Crowbar", false));
        assertTrue(save.getBoolean("Lamp", false));
        // The default here is true, so reading false means Gun was stored as false.
        assertFalse(save.getBoolean("Gun", true));
        ChapterThreeHillNext hill = Robolectric.buildActivity(ChapterThreeHillNext.class).setup().get();
        // The next hill scene reads the same flags into its fields.
        assertTrue(hill.isLamp && hill.isCrowbar && !hill.isGun && !hill.isAxe);
    }

    @Test
    public void labyrinthMovesCellToCellTakesAPhotoAndLeavesFromTheStart() {
        ChapterThreeGrottoRight grotto = Robolectric.buildActivity(ChapterThreeGrottoRight.class).setup().get();
        // x2y6, the start: east and leave only.
        assertFalse(shown(grotto, R.id.buttonChapterThreeFirstID));
        assertTrue(shown(grotto, R.id.buttonChapterThreeFourID));
        assertTrue(shown(grotto, R.id.buttonChapterThreeFiveID));

        // East, three first-button moves and the third button, ending on x2y9.
        int[] way = {R.id.buttonChapterThreeFourID, R.id.buttonChapterThreeFirstID, R.id.buttonChapterThreeFirstID,
                R.id.buttonChapterThreeFirstID, R.id.buttonChapterThreeThirdID};
        for (int id : way) {
            choose(grotto, id);
        }
        // x2y9 is a photo spot.
        assertEquals(grotto.getString(R.string.grotto_labyrinth_right_button_text_2_9,
                grotto.getString(R.string.grotto_labyrinth_text_photo_no_second)), text(grotto, R.id.textChapterThreeID));
        assertTrue(shown(grotto, R.id.buttonChapterThreeSixID));
        // Taking the photo hides its button and reports a count of 1.
        choose(grotto, R.id.buttonChapterThreeSixID);
        assertFalse(shown(grotto, R.id.buttonChapterThreeSixID));
        assertEquals(grotto.getString(R.string.grotto_labyrinth_message_photo, 1), text(grotto, R.id.textMessageID));

        // The moves reversed bring the player back to x2y6, which now shows its second text.
        int[] back = {R.id.buttonChapterThreeFourID, R.id.buttonChapterThreeSecondID, R.id.buttonChapterThreeSecondID,
                R.id.buttonChapterThreeSecondID, R.id.buttonChapterThreeThirdID};
        for (int id : back) {
            choose(grotto, id);
        }
        assertEquals(grotto.getString(R.string.grotto_labyrinth_right_button_text_2_6_second), text(grotto, R.id.textChapterThreeID));
        choose(grotto, R.id.buttonChapterThreeFiveID);
        // Leaving from the start opens ChapterThreeGrottoMain and saves the one photo.
        assertEquals(ChapterThreeGrottoMain.class.getName(), next(grotto));
        assertEquals(1, save.getInt("Photo of grotto", 0));
    }

    @Test
    public void labyrinthFailsWhenStressIsFullAndLeavesWithTheStress() {
        ChapterThreeGrottoRight grotto = Robolectric.buildActivity(ChapterThreeGrottoRight.class).setup().get();
        String luck = grotto.getString(R.string.grotto_labyrinth_button_luck);
        // Alternates the fourth and third buttons for at most 80 choices, stopping once the first
        // button's text turns to the luck label.
        for (int move = 0; move < 80 && !luck.equals(text(grotto, R.id.buttonChapterThreeFirstID)); move++) {
            choose(grotto, move % 2 == 0 ? R.id.buttonChapterThreeFourID : R.id.buttonChapterThreeThirdID);
        }
        assertEquals(luck, text(grotto, R.id.buttonChapterThreeFirstID));
        assertEquals(grotto.getString(R.string.grotto_labyrinth_right_fail), text(grotto, R.id.textChapterThreeID));
        // That run ends with the stress bar at 100, the labyrinth image hidden and the leave
        // button shown.
        assertEquals(100, ((ProgressBar) grotto.findViewById(R.id.progressBarChapterThreeGrottoID)).getProgress());
        assertFalse(shown(grotto, R.id.imageGrottoLeftLabyrinthID));
        assertTrue(shown(grotto, R.id.buttonChapterThreeFiveID));

        choose(grotto, R.id.buttonChapterThreeFiveID);
        assertEquals(ChapterThreeGrottoMain.class.getName(), next(grotto));
        // Leaving saves a stress of at least 97.
        assertTrue(save.getInt("Stress", 0) >= 97);
    }

    @Test
    public void menuShowsRespectBandsAndItsVideoRaisesTheSceneLuck() {
        // Respect 20, 50 and 80 are expected to show the fail, normal and good bands, each after a
        // shared prefix and a space.
        save.edit().putInt("Respect Alin Main", 20).putInt("Respect Kir Main", 50).putInt("Respect Dian Main", 80).commit();
        ActivityController<ChapterThreeCampAlin> scene = Robolectric.buildActivity(ChapterThreeCampAlin.class).setup();
        // Tapping the menu layout starts ChapterThreeMenu, and that intent is reused to build the
        // menu.
        tap(scene.get(), R.id.layoutMenuChapterThreeID);
        Intent intent = shadowOf(scene.get()).getNextStartedActivity();
        assertEquals(ChapterThreeMenu.class.getName(), intent.getComponent().getClassName());
        // Pausing the scene lets the later resume run its onResume.
        scene.pause();

        ChapterThreeMenu menu = Robolectric.buildActivity(ChapterThreeMenu.class, intent).setup().get();
        String respect = menu.getString(R.string.chapter_three_menu_text_respect_true) + " ";
        tap(menu, R.id.layoutChapterThreeProgressRespectAlinID);
        assertEquals(respect + menu.getString(R.string.chapter_two_menu_text_respect_fail), text(menu, R.id.textMenuDescriptionID));
        tap(menu, R.id.layoutChapterThreeProgressRespectKirID);
        assertEquals(respect + menu.getString(R.string.chapter_two_menu_text_respect_normal), text(menu, R.id.textMenuDescriptionID));
        tap(menu, R.id.layoutChapterThreeProgressRespectDianID);
        assertEquals(respect + menu.getString(R.string.chapter_two_menu_text_respect_good), text(menu, R.id.textMenuDescriptionID));

        tap(menu, R.id.buttonMenuLuckUplD);
        // One luck-up shows 60 on the luck bar.
        assertEquals(60, ((ProgressBar) menu.findViewById(R.id.progressBarChapterTwoLuckID)).getProgress());
        menu.onBackPressed();
        scene.resume();
        // Back from the menu, the resumed scene holds the raised fortune.
        assertEquals(60, scene.get().fortune);

        // On the way to the main menu the raised luck is kept where the scenes read it.
        tap(menu, R.id.buttonMenuLuckUplD);
        menu.onMenuMenu(menu.findViewById(R.id.buttonMenuLuckUplD));
        // A second luck-up takes it to 70, and leaving through onMenuMenu stores that in Fortune.
        assertEquals(70, save.getInt("Fortune", 0));
    }

    @Test
    public void launcherStagesTheKeysTheScenesRead() {
        MainTestActivity launcher = Robolectric.buildActivity(MainTestActivity.class).setup().get();
        // Two radio choices on the debug launcher, then its handler for the grotto start, called
        // directly with a null view.
        tap(launcher, R.id.testRadioThreeStart4);
        tap(launcher, R.id.testRadioThreeStart7);
        launcher.onTestButtonThreeStart13(null);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // The grotto scene is built with the launcher's intent and reads what the launcher staged.
        ChapterThreeGrottoRight grotto = (ChapterThreeGrottoRight) Robolectric.buildActivity(
                ChapterThreeGrottoRight.class, intent).setup().get();
        assertEquals(20, grotto.respectAlinChapterThree);
        assertEquals(20, grotto.respectDianChapterThree);
        assertTrue(grotto.isLamp);
    }

    @Test
    public void grottoLeftSavesItsPointAndGoesBack() {
        ChapterThreeGrottoLeft left = Robolectric.buildActivity(ChapterThreeGrottoLeft.class).setup().get();
        // Opening the left grotto alone stores Level 31 and Labyrinth of grotto 2.
        assertEquals(31f, save.getFloat("Level", 0), 0);
        assertEquals(2, save.getInt("Labyrinth of grotto", 0));
        assertEquals(left.getString(R.string.chapter_three_grotto_left_text), text(left, R.id.textChapterThreeID));
        tap(left, R.id.buttonChapterThreeFirstID);
        assertEquals(ChapterThreeGrottoMain.class.getName(), next(left));
    }

    @Test
    public void grottoRightThenLeftOpensTheExit() {
        ChapterThreeGrottoRight right = Robolectric.buildActivity(ChapterThreeGrottoRight.class).setup().get();
        // After the right grotto is left at once and the left one visited, a new main scene's
        // second choice starts the exit.
        choose(right, R.id.buttonChapterThreeFiveID);
        assertEquals(ChapterThreeGrottoMain.class.getName(), next(right));
        ChapterThreeGrottoMain main = Robolectric.buildActivity(ChapterThreeGrottoMain.class).setup().get();
        choose(main, R.id.buttonChapterThreeFourID);
        assertEquals(ChapterThreeGrottoLeft.class.getName(), next(main));
        ChapterThreeGrottoLeft left = Robolectric.buildActivity(ChapterThreeGrottoLeft.class).setup().get();
        tap(left, R.id.buttonChapterThreeFirstID);
        assertEquals(ChapterThreeGrottoMain.class.getName(), next(left));

        main = Robolectric.buildActivity(ChapterThreeGrottoMain.class).setup().get();
        choose(main, R.id.buttonChapterThreeSecondID);
        assertEquals(ChapterThreeGrottoExit.class.getName(), next(main));
    }

    @Test
    public void tilePuzzleSwapsALongPressedTileWithATappedOneAndGoesOnOnceInOrder() {
        // Fortune 100 makes the trap roll win, as in the roll test, so the way to the puzzle
        // opens.
        save.edit().putInt("Fortune", 100).commit();
        ChapterThreeGrottoExit exit = Robolectric.buildActivity(ChapterThreeGrottoExit.class).setup().get();
        choose(exit, R.id.buttonChapterThreeFirstID);
        choose(exit, R.id.buttonChapterThreeThirdID);
        choose(exit, R.id.buttonChapterThreeSecondID);
        // The three choices bring up the tile game layout.
        assertTrue(shown(exit, R.id.layoutChapterThreeGameID));

        // The tiles start as 4, 6, 5, 1, 3, 2: each swap puts two in place.
        int[][] swaps = {{R.id.buttonChapterThreeGameFirstID, R.id.buttonChapterThreeGameFourID},
                {R.id.buttonChapterThreeGameSixID, R.id.buttonChapterThreeGameSecondID},
                {R.id.buttonChapterThreeGameThirdID, R.id.buttonChapterThreeGameFiveID}};
        for (int[] swap : swaps) {
            // The long press picks a tile, and the tap that follows swaps it with the tapped one.
            exit.findViewById(swap[0]).performLongClick();
            idle(1000);
            tap(exit, swap[1]);
        }
        // In order: the tiles turn active, then the puzzle gives way to the story.
        assertEquals(R.drawable.chapter_three_buttons_first_active, shadowOf(((ImageView) exit.findViewById(
                R.id.imageChapterThreeGameFirstID)).getDrawable()).getCreatedFromResId());
        // Two seconds on, the puzzle layout goes away and the story text replaces it.
        idle(2000);
        assertFalse(shown(exit, R.id.layoutChapterThreeGameID));
        assertEquals(exit.getString(R.string.chapter_three_grotto_exit_text_second_way_box), text(exit, R.id.textChapterThreeID));

        choose(exit, R.id.buttonChapterThreeThirdID);
        choose(exit, R.id.buttonChapterThreeSecondID);
        choose(exit, R.id.buttonChapterThreeFourID);
        // Three more choices lead back to ChapterThreeCampMain.
        assertEquals(ChapterThreeCampMain.class.getName(), next(exit));
    }

    @Test
    public void finalGoesOnToChapterFourWithTheKeysItReads() {
        // Committed so the final scene reads these values when it is created.
        save.edit().putInt("Respect Kir Main", 70).putInt("Respect Dian Main", 40).putInt("Fortune", 55).commit();
        ChapterThreeFinal last = Robolectric.buildActivity(ChapterThreeFinal.class).setup().get();
        choose(last, R.id.buttonChapterThreeFirstID);
        // Kir above 66 and Dian not: Kir stays a friend.
        choose(last, R.id.buttonChapterThreeFirstID);
        choose(last, R.id.buttonChapterThreeFiveID);
        choose(last, R.id.buttonChapterThreeSixID);
        // The exit button needs one tap, not two.
        tap(last, R.id.buttonChapterThreeExitTrueID);

        assertEquals("com.game.last_spring.wwwn.chapterFour.ChapterFourStart", next(last));
        assertEquals(40f, save.getFloat("Level", 0), 0);
        // Alin's respect was not seeded, yet 35 is stored.
        assertEquals(35, save.getInt("Respect Alin Main", 0));
        assertEquals(70, save.getInt("Respect Kir Main", 0));
        assertEquals(40, save.getInt("Respect Dian Main", 0));
        assertEquals(55, save.getInt("Fortune", 0));
        assertEquals(1, save.getInt("Friends", 0));
    }

    @Test
    public void dayEndInTheCampResetsTheCarRecordToo() {
        // Both records start at 455555; after the day ends Alin reads 555555 and the car scene
        // shows its first button.
        save.edit().putInt("Chapter three day", 1).putInt("Alin", 455555).putInt("Car test", 455555).commit();
        ChapterThreeCamp camp = Robolectric.buildActivity(ChapterThreeCamp.class).setup().get();
        choose(camp, R.id.buttonChapterThreeFiveID);
        assertEquals(ChapterThreeNextDay.class.getName(), next(camp));
        assertEquals(555555, save.getInt("Alin", 0));
        ChapterThreeCampCar car = Robolectric.buildActivity(ChapterThreeCampCar.class).setup().get();
        assertTrue(shown(car, R.id.buttonChapterThreeFirstID));
    }

    @Test
    public void dianAfterTheGrottoAnswersTheGrottoFailure() {
        // Quest 3 puts Dian at the answer for a failed grotto.
        save.edit().putInt("Chapter three quest", 3).commit();
        ChapterThreeCampDian dian = Robolectric.buildActivity(ChapterThreeCampDian.class).setup().get();
        choose(dian, R.id.buttonChapterThreeFiveID);
        assertEquals(dian.getString(R.string.chapter_three_camp_dian_text_grotto_fail_good), text(dian, R.id.textChapterThreeID));
    }

    @Test
    public void hillLuckyAnswerRaisesRespectOnce() {
        // Fortune 100 makes the hill's luck answer succeed.
        save.edit().putInt("Fortune", 100).putInt("Respect Alin Main", 60).commit();
        ChapterThreeHill hill = Robolectric.buildActivity(ChapterThreeHill.class).setup().get();
        choose(hill, R.id.buttonChapterThreeFirstID);
        // The clock moves on 34 and then 16 seconds before the respect fields are read.
        idle(34000);
        choose(hill, R.id.buttonChapterThreeTalkSecondID);
        idle(16000);
        assertEquals(60, hill.respectDianChapterThree);
        // Alin rises once by 10, from 60 to 70, and Dian's field reads 60.
        assertEquals(70, hill.respectAlinChapterThree);
    }

    @Test
    public void partyFadedTalkButtonsTakeNoTapWhileAChatPlays() {
        ChapterThreePartyStart party = Robolectric.buildActivity(ChapterThreePartyStart.class).setup().get();
        // The third choice, then eleven seconds before the talk button is chosen.
        choose(party, R.id.buttonChapterThreeThirdID);
        idle(11000);
        choose(party, R.id.buttonChapterThreeTalkFirstID);
        // Seven seconds into the four-line chat the player taps the faded button twice.
        idle(6500);
        touch(party, R.id.buttonChapterThreeTalkFirstID);
        touch(party, R.id.buttonChapterThreeTalkFirstID);
        idle(6000);
        // After the taps the transition stays hidden, the talk body holds seven children and the
        // first button shows its next label.
        assertFalse(shown(party, R.id.layoutChapterThreePartyTransitionID));
        assertEquals(7, ((android.view.ViewGroup) party.findViewById(R.id.linearChapterTwoTalkBodyID)).getChildCount());
        assertEquals(party.getString(R.string.chapter_three_third_party_start_button_2a), text(party, R.id.buttonChapterThreeTalkFirstID));
    }

    @Test
    public void eveningAfterKirDiansHusbandEndingOffersSleep() {
        ChapterThreeEveningFirst evening = Robolectric.buildActivity(ChapterThreeEveningFirst.class).setup().get();
        // Kir: remember, no talk, leave; then Dian: food, husband, end.
        int[] way = {R.id.buttonChapterThreeSecondID, R.id.buttonChapterThreeSecondID, R.id.buttonChapterThreeSecondID,
                R.id.buttonChapterThreeSixID, R.id.buttonChapterThreeFirstID, R.id.buttonChapterThreeSecondID,
                R.id.buttonChapterThreeFirstID, R.id.buttonChapterThreeFirstID};
        for (int id : way) {
            choose(evening, id);
        }
        // The way ends on Dian's leaving text with the fourth button shown.
        assertEquals(evening.getString(R.string.chapter_three_first_evening_text_dian_exit), text(evening, R.id.textChapterThreeID));
        assertTrue(shown(evening, R.id.buttonChapterThreeFourID));
    }
}
