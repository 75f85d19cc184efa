/*
 * Checks the music services. With Music off a service makes no MediaPlayer. Otherwise it plays its
 * own raw track on loop, stops the other track services when it starts and fades its volume in. It
 * must also survive Music being toggled between start and destroy. Services are driven through
 * ServiceController create, startCommand and destroy, and the main looper is then advanced so
 * delayed fade and release work runs. Players are reached through public fields, found by type in
 * the toggling test.
 */
package com.oblarel.gameprealpha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.Start;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class OstServicesTest {

    @Before
    public void setUp() {
        Start.mediaHost();
    }

    @Test
    public void withMusicOffNoPlayerIsMadeAndTheServiceStopsCleanly() {
        // Music is off before either service is created, so both player fields stay null, and
        // destroy must cope with that.
        RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE)
                .edit().putBoolean("Music", false).commit();
        ServiceController<OstWood> wood = Robolectric.buildService(OstWood.class).create().startCommand(0, 1);
        assertNull(wood.get().playerWood);
        wood.destroy();
        ServiceController<OstMystic> mystic = Robolectric.buildService(OstMystic.class).create().startCommand(0, 1);
        assertNull(mystic.get().playerMystic);
        mystic.destroy();
    }

    @Test
    public void trackPlaysItsOwnSoundOnLoop() {
        OstWood wood = Robolectric.buildService(OstWood.class).create().startCommand(0, 1).get();
        assertTrue(wood.playerWood.isPlaying());
        assertTrue(wood.playerWood.isLooping());
        // The shadow records the raw resource the player was created from, which must be ost_wood.
        assertEquals(R.raw.ost_wood, shadowOf(wood.playerWood).getSourceResId());
    }

    @Test
    public void laterTrackStopsTheEarlierOnesAndFadesIn() {
        OstMystic mystic = Robolectric.buildService(OstMystic.class).create().startCommand(0, 1).get();
        // Starting one track stops others. The set drops repeated stops of the same service, and
        // exactly eight distinct services are stopped, OstMain and OstDisturbance among them.
        Set<ComponentName> stopped = new HashSet<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            stopped.add(intent.getComponent());
        }
        assertTrue(stopped.contains(new ComponentName(mystic, OstMain.class)));
        assertTrue(stopped.contains(new ComponentName(mystic, OstDisturbance.class)));
        assertEquals(8, stopped.size());
        assertTrue(mystic.playerMystic.isPlaying());

        // Five seconds of main looper time lets the fade-in reach full left volume 1, within
        // 0.001.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1f, shadowOf(mystic.playerMystic).getLeftVolume(), 0.001f);
    }

    @Test
    public void switchingMusicWhileATrackRunsNeitherCrashesNorLeavesItPlaying() throws Exception {
        SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // All fifteen track services, each needing a public MediaPlayer field for the lookup
        // below.
        List<Class<? extends Service>> tracks = Arrays.asList(OstAmbient.class, OstBonfire.class, OstCave.class,
                OstCreature.class, OstDisturbance.class, OstDream.class, OstFlashback.class, OstHome.class, OstMain.class,
                OstMystic.class, OstObscurity.class, OstRoad.class, OstSnowy.class, OstValley.class, OstWood.class);
        for (Class<? extends Service> track : tracks) {
            // On when the track starts, off before it stops: it still stops (after its fade) and is released.
            settings.edit().putBoolean("Music", true).commit();
            // Music is on at creation and start, then switched off before destroy.
            ServiceController<? extends Service> on = Robolectric.buildService(track).create().startCommand(0, 1);
            settings.edit().putBoolean("Music", false).commit();
            on.destroy();
            // The idle lets the fade and release scheduled by destroy run before the player's
            // state is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // getFields lists only public fields; the first of type MediaPlayer is taken, and get
            // throws if there is none.
            Field player = Arrays.stream(track.getFields()).filter(f -> f.getType() == MediaPlayer.class).findFirst().get();
            // END is the player's state after release; the service's simple name is the failure
            // message.
            assertEquals(track.getSimpleName(), ShadowMediaPlayer.State.END,
                    shadowOf((MediaPlayer) player.get(on.get())).getState());
            // Off when it is created, on before it starts: silence, and no crash on start or stop.
            ServiceController<? extends Service> off = Robolectric.buildService(track).create();
            settings.edit().putBoolean("Music", true).commit();
            off.startCommand(0, 1).destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
    }
}
