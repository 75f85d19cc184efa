package com.game.last_spring.wwwn.mainMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.Start;
import com.oblarel.gameprealpha.OstMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Start.mediaHost();
    }

    @Test
    public void mainMenuStartsItsTrackOnlyWithMusicOn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(new ComponentName(activity, OstMain.class), service.getComponent());

        RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE)
                .edit().putBoolean("Music", false).commit();
        MainActivity silent = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(silent).getNextStartedService());
    }

    @Test
    public void achievementsButtonOpensAchievements() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.buttonMainAchievement).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(activity, MainAchievement.class), started.getComponent());
    }
}
