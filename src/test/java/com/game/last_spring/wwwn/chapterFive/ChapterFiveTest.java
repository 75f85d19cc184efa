/*
 * Plays chapter five's scenes under Robolectric as a player would, then checks shown texts, view
 * visibility, scene fields and the "Save", "Save second" and "Settings" preferences. Each scene is
 * built and set up with open, its clock is advanced with idle so delayed steps run, and each
 * choice is made with two clicks through choose. Tests seed preferences before opening a scene,
 * and the next scene reads what the previous one saved. The maze tests read private game fields by
 * reflection, rank moves by breadth-first step counts from ebaka and from the exit, and replay
 * whole games until one ends as wanted.
 */
package com.game.last_spring.wwwn.chapterFive;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import org.robolectric.RuntimeEnvironment;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.Start;
import com.game.last_spring.wwwn.mainMenu.MainActivity;
import com.game.last_spring.wwwn.mainMenu.MainTestChapterFive;
import com.game.last_spring.wwwn.res.Cell;
import com.game.last_spring.wwwn.res.GameActivityFive;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Chapter five as the player meets it: scenes, the two-tap choices, fortune checks, the four games,
 * the menu, the debug launcher and the way back to the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterFiveTest {

    @Before
    public void setUp() {
        // Registers media info for every raw sound, so the MediaPlayer.create calls that scenes
        // make each get a 500 ms prepared player.
        Start.mediaHost();
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due in that
        // span, so delayed texts, fades and timers in a scene happen without real waiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static SharedPreferences prefs(String name) {
        // commit() writes synchronously, so a value seeded here is already in place when the next
        // scene is opened and reads it.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static <T extends Activity> T open(Class<T> scene) {
        // setup() takes the activity through create, start and resume, so its views and fields are
        // ready when it is returned.
        return Robolectric.buildActivity(scene).setup().get();
    }

    /** Both taps of a choice. */
    private static void choose(Button button) {
        // The first click only selects the button, and the second confirms the choice.
        button.performClick();
        button.performClick();
    }

    /** The activity the scene started, as the next one in the game; null when none. */
    private static Intent next(Activity activity) {
        // getNextStartedActivity consumes the intent it returns, so a second call yields the
        // following start, or null when there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertNext(Class<?> scene, Activity activity) {
        // When the scene started nothing, intent is null and the next line throws, which fails the
        // test.
        Intent intent = next(activity);
        assertEquals(scene.getName(), intent.getComponent().getClassName());
        // A scene counts as having moved on only if it also finished itself, which keeps it off
        // the back stack.
        assertTrue(activity.isFinishing());
    }

    private static String text(int id) {
        // Expected texts come from the app's string resources rather than literals, so the tests
        // follow the shown wording.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void storyChoiceTakesTwoTapsChangesTheTextAndIsSavedForTheNextScene() {
        ChapterFiveStart start = open(ChapterFiveStart.class);
        // After 12 s of clock the opening sequence has run and the choice group is showing.
        idle(12000);
        assertEquals(View.VISIBLE, start.radioGroupChapterFive.getVisibility());
        choose(start.buttonChapterFiveFirst);
        idle(6500);
        assertEquals(text(R.string.start_text_recall), start.textChapterFive.getText().toString());

        // A first tap only selects; selecting another button drops the first selection.
        start.buttonChapterFiveThird.performClick();
        start.buttonChapterFiveFour.performClick();
        // Trace: third is selected, then four takes the selection, so this click on third is again
        // only a first tap and the text stays the recall text.
        start.buttonChapterFiveThird.performClick();
        assertEquals(text(R.string.start_text_recall), start.textChapterFive.getText().toString());
        // This click is the confirming second tap on third, so the quit text shows and the second
        // button is hidden.
        start.buttonChapterFiveThird.performClick();
        assertEquals(text(R.string.start_text_quit), start.textChapterFive.getText().toString());
        assertEquals(View.GONE, start.buttonChapterFiveSecond.getVisibility());

        choose(start.buttonChapterFiveFive);
        assertEquals(text(R.string.start_text_think_quit), start.textChapterFive.getText().toString());
        choose(start.buttonChapterFiveSix);
        assertEquals(text(R.string.start_text_think_pool), start.textChapterFive.getText().toString());
        choose(start.buttonChapterFiveSept);
        assertNext(ChapterFiveHouseMain.class, start);

        // The delta is 0, so Level must be exactly 74; an absent key reads as the default 0 and
        // fails.
        assertEquals(74f, prefs("Save").getFloat("Level", 0), 0);
        assertEquals(100, prefs("Save second").getInt("Water", 0));
        assertEquals(50, prefs("Save second").getInt("Fortune", 0));
        // The next scene reads what the choice saved: with water above 25 it offers the flask.
        ChapterFiveHouseMain house = open(ChapterFiveHouseMain.class);
        // The water value the choice saved to "Save second" becomes the house's water field.
        assertEquals(100, house.water);
        assertEquals(View.VISIBLE, house.buttonChapterFiveFirst.getVisibility());
    }

    @Test
    public void houseWithLittleWaterLeavesTheWayBackToTheMainHouse() {
        // Water exactly 25 is the boundary value: it is not above 25, so the table gives the
        // no-water text.
        prefs("Save second").edit().putInt("Water", 25).commit();
        ChapterFiveHouseSecondary house = open(ChapterFiveHouseSecondary.class);
        choose(house.buttonChapterFiveFirst);
        assertEquals(text(R.string.house_secondary_text_table_no_water), house.textChapterFive.getText().toString());
        assertEquals(View.GONE, house.buttonChapterFiveFirst.getVisibility());
        assertEquals(View.VISIBLE, house.buttonChapterFiveFour.getVisibility());
        choose(house.buttonChapterFiveFour);
        assertNext(ChapterFiveHouseMain.class, house);
        // Leaving by the way back does not change the water.
        assertEquals(25, prefs("Save second").getInt("Water", 0));
    }

    @Test
    public void tavernExitShowsOnlyAfterTheCounterFollowsTheBasement() {
        ChapterFiveSecondDayTavern tavern = open(ChapterFiveSecondDayTavern.class);
        choose(tavern.buttonChapterFiveFirst);
        // Trace: the counter, then the basement; the yard and the tables are each entered and left
        // afterwards, and the exit button shows only once the second and fifth choices follow.
        choose(tavern.buttonChapterFiveThird);
        // Into the yard and back, to the tables and back: no way out yet.
        choose(tavern.buttonChapterFiveFirst);
        choose(tavern.buttonChapterFiveFirst);
        assertEquals(View.GONE, tavern.buttonChapterFiveSix.getVisibility());
        choose(tavern.buttonChapterFiveFour);
        choose(tavern.buttonChapterFiveFour);
        assertEquals(View.GONE, tavern.buttonChapterFiveSix.getVisibility());
        choose(tavern.buttonChapterFiveSecond);
        choose(tavern.buttonChapterFiveFive);
        assertEquals(View.VISIBLE, tavern.buttonChapterFiveSix.getVisibility());
        choose(tavern.buttonChapterFiveSix);
        assertNext(ChapterFiveSecondDayFather.class, tavern);
    }

    @Test
    public void fortuneCheckGoesBothWays() {
        // isLuck(p, 45) passes for every draw when p is 100 and for none when p is -1.
        prefs("Save second").edit().putInt("Fortune", 100).commit();
        // With fortune 100 the check passes: the game text shows, the scene's fortune field reads
        // 90, the success image shows and hides again after 3 s, and the eighth button stays
        // hidden.
        ChapterFiveThirdDayEntrance luck = open(ChapterFiveThirdDayEntrance.class);
        choose(luck.buttonChapterFiveSecond);
        assertEquals(text(R.string.third_day_entrance_text_game), luck.textChapterFive.getText().toString());
        assertEquals(90, luck.fortune);
        assertEquals(View.VISIBLE, luck.imageBackgroundLuckTrue.getVisibility());
        assertEquals(View.GONE, luck.buttonChapterFiveEight.getVisibility());
        idle(3000);
        assertEquals(View.GONE, luck.imageBackgroundLuckTrue.getVisibility());

        prefs("Save second").edit().putInt("Fortune", -1).commit();
        // With fortune -1 the check fails: the fail text shows, the fortune field reads 9, the
        // fail image shows and the second button is hidden.
        ChapterFiveThirdDayEntrance fail = open(ChapterFiveThirdDayEntrance.class);
        choose(fail.buttonChapterFiveSecond);
        assertEquals(text(R.string.third_day_entrance_text_game_fail), fail.textChapterFive.getText().toString());
        assertEquals(9, fail.fortune);
        assertEquals(View.VISIBLE, fail.imageBackgroundLuckFalse.getVisibility());
        assertEquals(View.GONE, fail.buttonChapterFiveSecond.getVisibility());
    }

    /** Holds the ball between the rings, as a player would, until the game ends or time runs out. */
    private static void holdBetweenRings(ChapterFiveGame game, long ms) {
        // The touch listener is on the playing field, so presses are dispatched to it rather than
        // to the ball.
        View field = game.findViewById(R.id.relativeChapterFiveGameMainID);
        View outer = game.findViewById(R.id.circleFirstID);
        View inner = game.findViewById(R.id.circleSecondID);
        View ball = game.findViewById(R.id.circleMainID);
        boolean down = false;
        for (long t = 0; t < ms; t += 25) {
            // Compares the ball's scale with the midpoint of the two rings' scales; for example,
            // outer 1.0 and inner 0.5 put the midpoint at 0.75, so a ball at 0.8 is held down and
            // a ball at 0.7 is released.
            boolean shrink = ball.getScaleX() > (outer.getScaleX() + inner.getScaleX()) / 2;
            // Only a change between above and below the midpoint sends an event, so a press is
            // never sent twice without a release between them.
            if (shrink != down) {
                long now = SystemClock.uptimeMillis();
                // A single event at (10, 10) with equal down and event times is enough, because
                // only DOWN and UP are sent.
                field.dispatchTouchEvent(MotionEvent.obtain(now, now,
                        shrink ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 10, 10, 0));
                down = shrink;
            }
            // Steps of 25 ms, so a 20100 ms hold makes 804 checks.
            idle(25);
        }
    }

    @Test
    public void ringGameIsLostByLettingGoAndWonByHoldingTheBallBetweenTheRings() {
        ChapterFiveGame lost = open(ChapterFiveGame.class);
        // After 3.1 s the field can be clicked to start a round; nothing is held afterwards, so
        // the ball is let go.
        idle(3100);
        lost.findViewById(R.id.relativeChapterFiveGameMainID).performClick();
        idle(6000);
        // The lost round leaves madness at 5 and the cupboard-false text.
        assertEquals(5, lost.madness);
        assertEquals(text(R.string.house_game_text_cupboard_false), lost.textChapterFive.getText().toString());

        ChapterFiveGame won = open(ChapterFiveGame.class);
        idle(3100);
        won.findViewById(R.id.relativeChapterFiveGameMainID).performClick();
        // Two rounds, each held for 20.1 s with a 3.1 s pause and a click between them, keep
        // madness at 0 and give the cupboard-true text.
        holdBetweenRings(won, 20100);
        idle(3100);
        won.findViewById(R.id.relativeChapterFiveGameMainID).performClick();
        holdBetweenRings(won, 20100);
        idle(1000);
        assertEquals(0, won.madness);
        assertEquals(text(R.string.house_game_text_cupboard_true), won.textChapterFive.getText().toString());
        choose(won.buttonChapterFiveFirst);
        assertNext(ChapterFiveCutSceneFirst.class, won);
        // The won game's choice saves Level 54 before moving to the first cut scene.
        assertEquals(54f, prefs("Save").getFloat("Level", 0), 0);
    }

    @Test
    public void leverGameResetsOnOvershootWinsOnExactRowsAndCanBePassedForFortune() {
        ChapterFiveGameSecond game = open(ChapterFiveGameSecond.class);
        // Levers 6 and 4 light 7 + 5 = 12 of the 10 top lamps: everything goes back to off.
        game.findViewById(R.id.lever6).performClick();
        game.findViewById(R.id.lever4).performClick();
        idle(2000);
        // After the reset no scene has started, so the game is still running.
        assertNull(next(game));
        // From zero again, levers 2, 3 and 7 give exactly 10 top and 6 bottom.
        game.findViewById(R.id.lever2).performClick();
        game.findViewById(R.id.lever3).performClick();
        game.findViewById(R.id.lever7).performClick();
        // Within 1.6 s of the exact rows the game starts the extension scene and saves Level 86.
        idle(1600);
        assertNext(ChapterFiveThirdDayExtension.class, game);
        assertEquals(86f, prefs("Save").getFloat("Level", 0), 0);

        ChapterFiveGameSecond passed = open(ChapterFiveGameSecond.class);
        View luck = passed.findViewById(R.id.imageLuckID);
        // The luck image starts invisible and shows after 20.1 s of play.
        assertEquals(View.INVISIBLE, luck.getVisibility());
        idle(20100);
        assertEquals(View.VISIBLE, luck.getVisibility());
        // As with buttons, the first click on the luck image does nothing visible, and the second
        // passes the game and leaves fortune at 25.
        luck.performClick();
        assertNull(next(passed));
        luck.performClick();
        assertEquals(25, passed.fortune);
        // Passed as solved: the two-row stage (lever value 0) leads back to the extension.
        assertNext(ChapterFiveThirdDayExtension.class, passed);
    }

    private static Object field(Object object, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not its superclasses, so the
        // name must be declared there; setAccessible lets a private field be read.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    /**
     * Plays a maze as a player would, two taps a move: into ebaka's reach (chase), or to the exit of
     * the current layout keeping out of its reach. Null when the player is left without a move
     * (ebaka blocks the only way out and only moves when the player does).
     */
    private static Intent playMaze(GameActivityFive game, boolean chase, String... exits) throws Exception {
        // Counts moves in a row with no clickable cell, so three such moves end the loop early, as
        // does a cap of 300 moves.
        int stuck = 0;
        for (int move = 0; move < 300 && stuck < 3; move++) {
            // Any started scene means the game has ended; the intent is consumed here and handed
            // back to the caller.
            Intent intent = next(game);
            if (intent != null) {
                return intent;
            }
            @SuppressWarnings("unchecked")
            List<Cell> cells = (List<Cell>) field(game, "cells");
            Map<String, Integer> fromEbaka = distances(cells, (Cell) field(game, "ebaka"));
            // isGameVictory picks the layout: false plays to the first exit, true to the second.
            boolean second = (Boolean) field(game, "isGameVictory");
            String exit = exits[second ? 1 : 0];
            // indexOf uses Cell.equals against a bare cell holding only the exit's x and y, then
            // the layout's own cell is taken as the start of the step count.
            Map<String, Integer> fromExit = distances(cells, cells.get(cells.indexOf(cell(exit))));
            Cell best = null;
            for (Cell cell : cells) {
                // Only cells whose frame is clickable and has a click listener are moves the
                // player can make now.
                if (!cell.getFrame().isClickable() || !cell.getFrame().hasOnClickListeners()) {
                    continue;
                }
                // Chasing on the second layout takes the cell nearest ebaka; otherwise the exit is
                // taken at once, and any other cell replaces best only when safer says so.
                if (chase && second ? best == null || fromEbaka.get(cell.getName()) < fromEbaka.get(best.getName())
                        : cell.getName().equals(exit) || best == null || safer(cell, best, fromEbaka, fromExit)) {
                    best = cell;
                }
                // Stopping the scan at the exit keeps a later cell from replacing it.
                if (!(chase && second) && cell.getName().equals(exit)) {
                    break;
                }
            }
            // A move that finds a cell resets the stuck count to 0.
            stuck = best == null ? stuck + 1 : 0;
            if (best != null) {
                // The prediction is made before clicking, because the clicks move both the player
                // and ebaka.
                Cell chased = chased((List<?>) field(game, "cellsMotions"), (Cell) field(game, "ebaka"), best);
                best.getFrame().performClick();
                // A move onto the exit gets a single tap; any other move gets the second tap,
                // after which ebaka's new cell must match the prediction when the player really
                // moved.
                if (!best.getName().equals(exit)) {
                    best.getFrame().performClick();
                    if (chased != null && best.equals(field(game, "player"))) {
                        assertEquals(chased.getName(), ((Cell) field(game, "ebaka")).getName());
                    }
                } else if (!second) {
                    // The second layout shows ebaka's sprite on its new start cell.
                    assertEquals(((Cell) field(game, "ebaka")).getFrame(), ((View) field(game, "ebakaView")).getParent());
                }
            }
            // 2.2 s of clock between moves lets ebaka's step and the scene's timers finish.
            idle(2200);
        }
        return next(game);
    }

    /**
     * Where ebaka's step goes as the player moves to target: onto the player next to it, else onto
     * the first of the player's moves from the old cell that lies next to it; null when neither.
     */
    private static Cell chased(List<?> moves, Cell ebaka, Cell target) {
        // Manhattan distance 1 means side by side; for example target (3, 4) and ebaka (3, 5) give
        // 0 + 1 = 1, so ebaka steps onto the target.
        if (Math.abs(target.getX() - ebaka.getX()) + Math.abs(target.getY() - ebaka.getY()) == 1) {
            return target;
        }
        // Otherwise the first cell in the player's move list that touches ebaka is where it goes.
        for (Object move : moves) {
            Cell cell = (Cell) move;
            if (Math.abs(cell.getX() - ebaka.getX()) + Math.abs(cell.getY() - ebaka.getY()) == 1) {
                return cell;
            }
        }
        return null;
    }

    private static Cell cell(String name) {
        // A name holds x and y separated by a space, so "4 8" becomes x 4, y 8.
        String[] xy = name.split(" ");
        Cell cell = new Cell();
        cell.setX(Integer.parseInt(xy[0]));
        cell.setY(Integer.parseInt(xy[1]));
        return cell;
    }

    /** Out of ebaka's reach first, then nearer the exit, then farther from ebaka. */
    private static boolean safer(Cell cell, Cell best, Map<String, Integer> fromEbaka, Map<String, Integer> fromExit) {
        // Safe means more than one step from ebaka; cells ebaka cannot reach have MAX_VALUE and so
        // count as safe.
        boolean safe = fromEbaka.get(cell.getName()) > 1;
        boolean bestSafe = fromEbaka.get(best.getName()) > 1;
        if (safe != bestSafe) {
            return safe;
        }
        if (safe) {
            // For example, a safe cell 3 steps from the exit replaces a safe best that is 5 steps
            // away.
            return fromExit.get(cell.getName()) < fromExit.get(best.getName());
        }
        // When neither cell is safe, the one farther from ebaka is preferred.
        return fromEbaka.get(cell.getName()) > fromEbaka.get(best.getName());
    }

    /** Steps from ebaka's cell over the cells that are no walls. */
    private static Map<String, Integer> distances(List<Cell> cells, Cell from) {
        // Breadth-first search: each cell taken from the queue gives every unvisited non-wall
        // neighbour its own count plus one, so each cell receives its shortest step count; the
        // function is called from ebaka and from the exit.
        Map<String, Integer> distance = new HashMap<>();
        ArrayDeque<Cell> queue = new ArrayDeque<>();
        distance.put(from.getName(), 0);
        queue.add(from);
        while (!queue.isEmpty()) {
            Cell cell = queue.poll();
            for (Cell other : cells) {
                // Neighbours are found by scanning the whole list for cells at Manhattan distance
                // 1, so walls are never entered but the start cell is counted even if it is a
                // wall.
                if (!other.isWall() && !distance.containsKey(other.getName())
                        && Math.abs(other.getX() - cell.getX()) + Math.abs(other.getY() - cell.getY()) == 1) {
                    distance.put(other.getName(), distance.get(cell.getName()) + 1);
                    queue.add(other);
                }
            }
        }
        for (Cell cell : cells) {
            // Unreached cells get MAX_VALUE, so every cell name has an entry and the later
            // unboxing comparisons never meet a null.
            distance.putIfAbsent(cell.getName(), Integer.MAX_VALUE);
        }
        return distance;
    }

    /**
     * Plays fresh mazes until one ends as wanted; ebaka's moves are partly random (about one game in
     * seven is won), so up to 200 games leave no room for chance.
     */
    private static void endMaze(Class<? extends GameActivityFive> maze, boolean chase, Class<?> after, float level,
                                String... exits) throws Exception {
        for (int game = 0; game < 200; game++) {
            // Clearing "Save" before each game makes the Level check reflect only that game.
            prefs("Save").edit().clear().commit();
            Intent intent = playMaze(open(maze), chase, exits);
            // A game counts only when both the next scene and the saved Level match; a wanted
            // level of 0 also matches a game that saved no Level, since 0 is the default.
            if (intent != null && intent.getComponent().getClassName().equals(after.getName())
                    && prefs("Save").getFloat("Level", 0) == level) {
                return;
            }
        }
        throw new AssertionError(maze.getSimpleName() + " never ended in " + after.getSimpleName());
    }

    @Test
    public void mazesAreWonAtTheSecondExitAndLostWhenEbakaCatchesThePlayer() throws Exception {
        // In the first layout ebaka takes one step a move, so it can never end next to the player;
        // in the second it takes two every other move.
        endMaze(ChapterFiveGameThird.class, true, ChapterFiveThirdDayFinale.class, 87, "4 8", "6 7");
        // The chased ending of the first maze saves Level 87 and leaves "Third game" unset, while
        // the escape saves no Level and sets it true.
        assertFalse(prefs("Save").getBoolean("Third game", false));
        endMaze(ChapterFiveGameThird.class, false, ChapterFiveThirdDayFinale.class, 0, "4 8", "6 7");
        assertTrue(prefs("Save").getBoolean("Third game", false));

        // In the second maze, being caught leads to the fail scene with Level 58 and escaping
        // leads to the win scene with Level 61.
        endMaze(ChapterFiveGameFour.class, true, ChapterFiveFinalFailNoGloveGirl.class, 58, "2 8", "6 1");
        endMaze(ChapterFiveGameFour.class, false, ChapterFiveFinalWinNoGloveGirl.class, 61, "2 8", "6 1");
    }

    @Test
    public void menuButtonOpensTheMenuWithTheSceneValuesClampedOnItsBars() {
        // Water 120 is out of range on purpose, to check that the menu bar shows at most 100.
        prefs("Save second").edit().putInt("Fortune", 25).putInt("Water", 120).putInt("Madness", 30).commit();
        prefs("Save").edit().putBoolean("Glove", true).commit();
        prefs("Settings").edit().putBoolean("Game Plus", true).commit();
        ChapterFiveMadness scene = open(ChapterFiveMadness.class);
        scene.findViewById(R.id.menuChapterFiveID).performClick();
        Intent intent = next(scene);
        assertEquals(ChapterFiveMenu.class.getName(), intent.getComponent().getClassName());
        // The scene does not finish when the menu opens, so it is still there when the menu
        // closes.
        assertFalse(scene.isFinishing());

        ChapterFiveMenu menu = Robolectric.buildActivity(ChapterFiveMenu.class, intent).setup().get();
        // A saved fortune of 25 shows as 40 on the luck bar, water 120 shows as 100 and madness
        // stays at 30.
        assertEquals(40, ((ProgressBar) menu.findViewById(R.id.progressBarChapterTwoLuckID)).getProgress());
        assertEquals(100, ((ProgressBar) menu.findViewById(R.id.progressBarChapterFiveWaterID)).getProgress());
        assertEquals(30, ((ProgressBar) menu.findViewById(R.id.progressBarChapterFiveMadnessID)).getProgress());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.frameMenuChapterFiveID).getVisibility());
        // With the glove saved and game plus on, the glove image shows and the block image is
        // hidden.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.imageGloveID).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.imageBlockID).getVisibility());

        // Back to the scene writes the clamped fortune; the other button goes to the main menu.
        menu.onMenuCancelD(new View(menu));
        assertTrue(menu.isFinishing());
        // Closing the menu writes the shown fortune of 40 into "Save", not into "Save second".
        assertEquals(40, prefs("Save").getInt("Fortune", 0));
        // A second menu is built from the same intent, because the first one has finished.
        ChapterFiveMenu again = Robolectric.buildActivity(ChapterFiveMenu.class, intent).setup().get();
        again.onMenuMenu(new View(again));
        Intent main = next(again);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main menu starts with exactly NEW_TASK and CLEAR_TASK, which clears the chapter's
        // scenes from the task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    }

    @Test
    public void launcherStagesFortuneMadnessAndWaterForTheSceneItOpens() {
        MainTestChapterFive launcher = open(MainTestChapterFive.class);
        ((RadioButton) launcher.findViewById(R.id.testRadioFour10)).setChecked(true);
        ((RadioButton) launcher.findViewById(R.id.testRadioFour4)).setChecked(true);
        ((RadioButton) launcher.findViewById(R.id.testRadioFour7)).setChecked(true);
        // The three checked radio buttons stage fortune 100, madness 100 and water 0, which the
        // house reads on opening; with no water the flask button is hidden.
        launcher.onButtonTest1(new View(launcher));
        Intent intent = next(launcher);
        ChapterFiveHouseMain dry = Robolectric.buildActivity(ChapterFiveHouseMain.class, intent).setup().get();
        assertEquals(100, dry.fortune);
        assertEquals(100, dry.madness);
        assertEquals(0, dry.water);
        assertEquals(View.GONE, dry.buttonChapterFiveFirst.getVisibility());

        // A new opening clears the staging: fortune and madness 0, water 50.
        MainTestChapterFive plain = open(MainTestChapterFive.class);
        // Without any checked buttons the house opens with fortune 0, madness 0 and water 50, and
        // the flask button shows.
        plain.onButtonTest1(new View(plain));
        ChapterFiveHouseMain house = Robolectric.buildActivity(ChapterFiveHouseMain.class, next(plain)).setup().get();
        assertEquals(0, house.fortune);
        assertEquals(0, house.madness);
        assertEquals(50, house.water);
        assertEquals(View.VISIBLE, house.buttonChapterFiveFirst.getVisibility());
    }

    @Test
    public void finaleTextLeadsThroughTheFinaleToTheMainMenuAndSetsGamePlus() {
        ChapterFiveFinalAloneFail ending = open(ChapterFiveFinalAloneFail.class);
        choose(ending.buttonChapterFiveFirst);
        assertNext(ChapterFiveFinalMain.class, ending);
        // The ending saves its final text under "Chapter five finale text" in "Save" for the next
        // scene to show.
        assertEquals(text(R.string.final_fail_alone_text_end), prefs("Save").getString("Chapter five finale text", ""));

        ChapterFiveFinalMain lines = open(ChapterFiveFinalMain.class);
        assertEquals(text(R.string.final_fail_alone_text_end), lines.textChapterFive.getText().toString());
        // The continue button shows and can be clicked only after about 8 s of clock.
        idle(8100);
        assertEquals(View.VISIBLE, lines.buttonChapterFiveFirst.getVisibility());
        assertTrue(lines.buttonChapterFiveFirst.isClickable());
        choose(lines.buttonChapterFiveFirst);
        assertNext(ChapterFiveFinale.class, lines);

        ChapterFiveFinale finale = open(ChapterFiveFinale.class);
        // Opening the finale turns game plus on in "Settings".
        assertTrue(prefs("Settings").getBoolean("Game Plus", false));
        finale.onBackPressed();
        // Back is ignored in the finale, so the only way out is its button to the main menu.
        assertFalse(finale.isFinishing());
        choose(finale.buttonChapterFiveFirst);
        assertNext(MainActivity.class, finale);
    }
}
