/*
 * Tests playOrPause on the RadioService that Host binds. A ShadowMediaPlayer create listener
 * records every MediaPlayer in creation order, and a recorder registered on the default EventBus
 * collects each status the service posts, unregistered after each test. Host gives every source a
 * 1000 ms preparation delay, which prepare advances past.
 */
package com.zennorio.visionary;

import static com.zennorio.visionary.RadioService.RadioService.IDLE;
import static com.zennorio.visionary.RadioService.RadioService.LOADING;
import static com.zennorio.visionary.RadioService.RadioService.PAUSED;
import static com.zennorio.visionary.RadioService.RadioService.PLAYING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.zennorio.visionary.RadioService.RadioService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * RadioService.playOrPause's rules: same URL plays on while preparing and then flips, another URL
 * replaces, an empty URL resets.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioServiceTest {

    /**
     * The URL is never fetched; the shadow player only simulates it.
     */
    private static final String STREAM = "http://radio.example:8000/stream";

    private final StatusRecorder recorder = new StatusRecorder();
    private final List<MediaPlayer> players = new ArrayList<>();
    private RadioService radio;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        radio = Host.radioService;
        // The listener is static on ShadowMediaPlayer, so it is set again for each test's list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        EventBus.getDefault().register(recorder);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(recorder);
    }

    private static void prepare() {
        // One second matches the 1000 ms preparation delay, so a pending prepareAsync completes
        // and playback starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static boolean released(MediaPlayer player) {
        // END is the state a shadow player enters on release.
        return shadowOf(player).getState() == ShadowMediaPlayer.State.END;
    }

    @Test
    public void sameUrlGoesOnToPlayWhilePreparingThenFlipsPauseAndPlay() {
        radio.playOrPause(STREAM);
        // A second call while preparing posts LOADING again and creates no new player.
        radio.playOrPause(STREAM);
        prepare();
        assertTrue(players.get(0).isPlaying());
        radio.playOrPause(STREAM);
        assertFalse(players.get(0).isPlaying());
        radio.playOrPause(STREAM);
        assertTrue(players.get(0).isPlaying());
        // Five statuses for four calls plus the prepare: LOADING twice, PLAYING when prepared,
        // then a pause and a play.
        assertEquals(List.of(LOADING, LOADING, PLAYING, PAUSED, PLAYING), recorder.statuses);
        assertEquals(1, players.size());
    }

    @Test
    public void anotherUrlReplacesAndEmptyResets() {
        radio.playOrPause(STREAM);
        prepare();
        assertTrue(players.get(0).isPlaying());
        // Another URL releases the playing player before the new one is created.
        radio.playOrPause("http://127.0.0.1:8000/stream");
        assertTrue(released(players.get(0)));
        prepare();
        assertTrue(players.get(1).isPlaying());
        // An empty URL releases the player and posts IDLE without creating one.
        radio.playOrPause("");
        assertTrue(released(players.get(1)));
        assertEquals(List.of(LOADING, PLAYING, LOADING, PLAYING, IDLE), recorder.statuses);
    }
}
