/*
 * Launches SplashActivity from the app's own launcher intent and checks that it ends by opening
 * HomeNew, stores the stream address in the Prefs file and starts playing it. Robolectric's
 * ShadowMediaPlayer asks setUp's media-info provider about each data source it is given, so played
 * collects those sources, while StatusRecorder, registered on the default EventBus, collects the
 * posted status strings. JUnit makes a new instance per test, so both lists start empty each time.
 */
package com.zennorio.visionary;

import static com.zennorio.visionary.RadioService.RadioService.LOADING;
import static com.zennorio.visionary.RadioService.RadioService.PLAYING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.util.DataSource.toDataSource;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * J1: the launcher starts SplashActivity, which resolves and stores the stream, plays it and opens HomeNew.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    private static final String STREAM = "http://radio.example:8000/stream";

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("Prefs", 0);
    private final StatusRecorder recorder = new StatusRecorder();
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // Reports a one-hour stream with a 1000 ms preparation delay, so playback only reaches
            // PLAYING once the looper is advanced past that delay.
            return new ShadowMediaPlayer.MediaInfo(3_600_000, 1000);
        });
        EventBus.getDefault().register(recorder);
    }

    @After
    public void tearDown() {
        // The default EventBus is shared across tests in the JVM, so unregistering keeps this
        // recorder from collecting later tests' statuses.
        EventBus.getDefault().unregister(recorder);
    }

    /**
     * Advances the main looper 2.5 seconds to pass the splash's waiting, then polls until it
     * finishes; its next started activity must be HomeNew.
     */
    private SplashActivity launch() throws InterruptedException {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(Host.waitFor(splash::isFinishing));
        assertEquals(HomeNew.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        return splash;
    }

    @Test
    public void firstStartStoresTheRadioUrlAndPlaysIt() throws Exception {
        launch();
        // radioURL's host part ends in a 4-digit port: it is the stream, stored as it is.
        assertEquals(STREAM, prefs.getString("streamurl", null));
        // One more second covers the 1000 ms preparation delay, so the player reports prepared and
        // PLAYING follows LOADING.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(LOADING, PLAYING), recorder.statuses);
        assertTrue(played.contains(toDataSource(STREAM)));
        // Rules out a source made by appending "stream" again to an address that already ends with
        // it.
        assertFalse(played.contains(toDataSource(STREAM + "stream")));
    }

    @Test
    public void laterStartPlaysTheStoredStream() throws Exception {
        String stored = "http://127.0.0.1:8000/stream";
        // commit writes synchronously, so the stored address is in place before the splash reads
        // Prefs.
        prefs.edit().putString("streamurl", stored).commit();
        launch();
        assertEquals(stored, prefs.getString("streamurl", null));
        // Playback uses the stored address and never the resolved one, and the stored value is
        // left unchanged.
        assertTrue(played.contains(toDataSource(stored)));
        assertFalse(played.contains(toDataSource(STREAM)));
    }
}
