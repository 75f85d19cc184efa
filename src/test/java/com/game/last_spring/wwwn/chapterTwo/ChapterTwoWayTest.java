/*
 * Walks the chapter two story from its title scene to chapter three's title by tapping each
 * scene's first button, and checks the test launcher that jumps into the apartment scene. walk
 * builds each scene from the very Intent the previous scene started, so extras carried forward
 * reach the next scene as they do in the game. walk is public and static so the prologue test can
 * reuse it. Both tests read and seed the "Save" and "Settings" preferences through the
 * application.
 */
package com.game.last_spring.wwwn.chapterTwo;

import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioButton;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.Start;
import com.game.last_spring.wwwn.mainMenu.MainTestChapterTwo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChapterTwoWayTest {

    @Before
    public void setUp() {
        Start.mediaHost();
    }

    /**
     * Opened through the application, not an activity, so it reads the same file the scenes write.
     */
    private static SharedPreferences save() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Save", MODE_PRIVATE);
    }

    /** Taps each plain scene's one button from first on; returns the scenes opened, the last one unbuilt. */
    @SuppressWarnings("unchecked")
    public static List<String> walk(Class<? extends Activity> first, String last) throws Exception {
        // Collects simple class names in the order opened, including the stop scene, which is
        // added but never built.
        List<String> way = new ArrayList<>();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), first);
        while (true) {
            String name = intent.getComponent().getClassName();
            // Only the part after the last dot is kept, so the expected lists name scenes without
            // their packages.
            way.add(name.substring(name.lastIndexOf('.') + 1));
            // last is compared with the full class name. A simple name would never match, and the
            // loop would go on until a scene starts nothing, where getComponent on the null Intent
            // throws.
            if (name.equals(last)) {
                return way;
            }
            // Each scene is built with the Intent its predecessor started, found by name through
            // Class.forName; the resulting cast is unchecked, hence the suppressed warning.
            Activity scene = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup().get();
            // One tap must start the next activity; otherwise getNextStartedActivity returns null
            // and the next pass fails on it.
            scene.findViewById(R.id.buttonChapterTwoFirstID).performClick();
            intent = shadowOf(scene).getNextStartedActivity();
        }
    }

    @Test
    public void plainScenesLeadToChapterThreeCarryingAlinsRespect() throws Exception {
        // Seeded before the walk and expected unchanged after all fourteen built scenes, so none
        // of them overwrites Alin respect.
        save().edit().putInt("Alin respect", 42).apply();
        assertEquals(Arrays.asList("ChapterTwoTitle", "ChapterTwoStart", "ChapterTwoApartment", "ChapterTwoPorch",
                "ChapterTwoCar", "ChapterTwoTrafficJamTest", "ChapterTwoTrafficJam", "ChapterTwoInstituteEntrance",
                "ChapterTwoConferenceHall", "ChapterTwoDialog", "ChapterTwoCabinetBox", "ChapterTwoCabinet",
                "ChapterTwoCutScene", "ChapterTwoFinal", "ChapterThreeTitle"),
                walk(ChapterTwoTitle.class, "com.game.last_spring.wwwn.chapterThree.ChapterThreeTitle"));
        assertEquals(42, save().getInt("Alin respect", -1));
        // After the walk the stored level is 17.
        assertEquals(17f, save().getFloat("Level", 0), 0);
    }

    @Test
    public void launcherStagesFortuneAndPicksTheApartmentByMemory() {
        MainTestChapterTwo launcher = Robolectric.buildActivity(MainTestChapterTwo.class).setup().get();
        ((RadioButton) launcher.findViewById(R.id.testRadioTwoStart1)).setChecked(true);
        // With the first fortune radio checked, testTwo2ID starts the apartment scene. Building
        // that scene from the started Intent shows it holds fortune 100.
        launcher.findViewById(R.id.testTwo2ID).performClick();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ChapterTwoApartment.class.getName(), next.getComponent().getClassName());
        assertEquals(100, Robolectric.buildActivity(ChapterTwoApartment.class, next).setup().get().fortune);

        RuntimeEnvironment.getApplication().getSharedPreferences("Settings", MODE_PRIVATE).edit().putBoolean("Memory", true).apply();
        // A fresh launcher is built after Memory is set true, and the same button then opens the
        // light apartment variant instead.
        launcher = Robolectric.buildActivity(MainTestChapterTwo.class).setup().get();
        launcher.findViewById(R.id.testTwo2ID).performClick();
        assertEquals(ChapterTwoApartmentLight.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
