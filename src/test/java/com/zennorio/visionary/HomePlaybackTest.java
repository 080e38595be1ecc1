/*
 * Launches the app through the splash screen into HomeNew with a stored stream URL, then drives
 * the radio through clicks, volume changes, the sleep timer, player errors, call states and
 * directly posted statuses. StatusRecorder is registered after start(), so it collects only the
 * statuses posted during each test, and every test compares the exact sequence. Main-looper time
 * is moved by hand with idleFor, while Host.waitFor polls for results that arrive off the main
 * thread. Static fields of HomeNew and ConnectionHelper are reset around each test because they
 * outlive any single activity.
 */
package com.zennorio.visionary;

import static com.zennorio.visionary.RadioService.RadioService.ERROR;
import static com.zennorio.visionary.RadioService.RadioService.IDLE;
import static com.zennorio.visionary.RadioService.RadioService.LOADING;
import static com.zennorio.visionary.RadioService.RadioService.PAUSED;
import static com.zennorio.visionary.RadioService.RadioService.PLAYING;
import static com.zennorio.visionary.RadioService.RadioService.STOPPED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zennorio.visionary.service.SleepTimer;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;

import stubservers.StubServers;

/**
 * The radio on the home screen: play/pause (J3), volume (J4), sleep timer (J5), playback errors (J10),
 * calls (J11), and the status and song-title rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePlaybackTest {

    /**
     * HomeNew's state text while the stream plays; start() and several tests compare against it.
     */
    private static final String PLAYING_LABEL = "Playing(((Dolby HD Stereo)))";

    /**
     * Gives the song-title test a fresh directory for the playlist it rewrites.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * setUp stores the stream URL in this preference file, so the screen has something to play
     * when it starts.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("Prefs", 0);
    private final StatusRecorder recorder = new StatusRecorder();
    private ActivityController<HomeNew> controller;
    private HomeNew home;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        // playingflag and resultText are static in HomeNew, so an earlier test could have left
        // them set.
        HomeNew.playingflag = false;
        HomeNew.resultText = "";
        ConnectionHelper.isOnline = true;
        prefs.edit().putString("streamurl", "http://radio.example:8000/stream").commit();
    }

    @After
    public void tearDown() {
        // EventBus is process-wide, so a recorder left registered would keep collecting the next
        // test's statuses.
        EventBus.getDefault().unregister(recorder);
        if (controller != null) {
            // Taking the activity through pause, stop and destroy lets its onDestroy unbind the
            // radio and drop its listeners before the next test starts.
            controller.pause().stop().destroy();
        }
        ConnectionHelper.isOnline = true;
    }

    /** A later start of the app: splash, then HomeNew with the stored stream playing. */
    private void start() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // 2500 ms of looper time lets the splash screen's delayed launch happen, so its next
        // started activity is the intent for HomeNew.
        idleFor(2500);
        controller = Robolectric.buildActivity(HomeNew.class, shadowOf(splash).getNextStartedActivity()).setup();
        home = controller.get();
        // The system's part, which Robolectric leaves out: the window becomes visible (the chronometer
        // ticks only then).
        home.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        // One second of looper time lets the stream prepare and start, so the state already reads
        // playing before recording begins.
        idleFor(1000);
        assertEquals(PLAYING_LABEL, text(R.id.state));
        // Registering only now keeps the LOADING and PLAYING of the first start out of statuses.
        EventBus.getDefault().register(recorder);
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private int icon() {
        // Compares the resource id that the drawable was created from, because two drawables
        // cannot be compared by value.
        return shadowOf(((ImageView) home.findViewById(R.id.playpause)).getDrawable()).getCreatedFromResId();
    }

    private void clickPlayPause() {
        home.findViewById(R.id.playpause).performClick();
        // idleFor(0) runs the work already queued, such as EventBus delivery to HomeNew, without
        // moving the clock.
        idleFor(0);
    }

    @Test
    public void playPauseButtonPausesAndResumesTheStream() throws Exception {
        start();
        // Each playlist line has the title after a tab, so split("\t")[1] picks it out; for
        // example "60\tFirst - Song" gives "First - Song".
        List<String> titles = Files.readAllLines(Paths.get("stubs/servers/data/playlist.txt")).stream()
                .map(line -> line.split("\t")[1]).collect(Collectors.toList());
        // The title arrives from the stub server off the main thread, so it is polled for rather
        // than checked once.
        assertTrue(Host.waitFor(() -> titles.contains(text(R.id.song))));

        clickPlayPause();
        assertEquals(List.of(PAUSED), recorder.statuses);
        assertEquals("Paused..", text(R.id.state));
        assertEquals(R.drawable.play, icon());
        // The elapsed-time text is kept to show that the chronometer stands still while paused and
        // moves again once playback resumes.
        String time = text(R.id.time);
        idleFor(2000);
        assertEquals(time, text(R.id.time));

        clickPlayPause();
        assertEquals(List.of(PAUSED, PLAYING), recorder.statuses);
        assertEquals(PLAYING_LABEL, text(R.id.state));
        assertEquals(R.drawable.pause, icon());
        idleFor(2000);
        assertNotEquals(time, text(R.id.time));
    }

    @Test
    public void recreatedHomeStillControlsTheStreamAndTheOldOneLetsGo() throws Exception {
        start();
        // A rotation: the old screen's onDestroy unbinds the radio, the new one binds it again.
        home = controller.recreate().get();
        idleFor(0);
        recorder.statuses.clear();
        clickPlayPause();
        // A non-empty list proves that the new screen's click reached the service through its own
        // fresh bind.
        assertFalse(recorder.statuses.isEmpty());
        // Only the new screen's two settings observers and its call listener remain.
        TelephonyManager phone = home.getSystemService(TelephonyManager.class);
        assertEquals(2, shadowOf(app.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).size());
        // The listener table is read by reflection from the shadow's private
        // phoneStateRegistrations field, and its size is the number of registered listeners.
        Field registrations = ShadowTelephonyManager.class.getDeclaredField("phoneStateRegistrations");
        registrations.setAccessible(true);
        assertEquals(1, ((Map<?, ?>) registrations.get(shadowOf(phone))).size());
    }

    @Test
    public void volumeBarSetsTheMusicVolumeAndMute() throws Exception {
        start();
        AudioManager audio = app.getSystemService(AudioManager.class);
        SeekBar volume = home.findViewById(R.id.volume);
        volume.setProgress(0);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Progress 0 sets the music stream to 0 and sets isMute; any progress above 0 clears it
        // again.
        assertTrue(home.isMute);
        volume.setProgress(5);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertFalse(home.isMute);
        // A volume change elsewhere is copied back by the settings observer.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        idleFor(0);
        assertEquals(3, volume.getProgress());

        // A paused radio stays paused when the volume changes.
        clickPlayPause();
        volume.setProgress(4);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        idleFor(0);
        assertEquals(2, volume.getProgress());
        assertEquals("Paused..", text(R.id.state));
        assertEquals(R.drawable.play, icon());
        assertFalse(HomeNew.playingflag);
    }

    @Test
    public void sleepTimerPausesThePlayingStream() throws Exception {
        start();
        home.findViewById(R.id.sleep).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 23:45 is chosen so that the alarm's hour and minute can be checked exactly.
        picker.updateTime(23, 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The alarm must wake the device at that wall-clock time, and its PendingIntent must be
        // aimed at SleepTimer.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(23, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(SleepTimer.class.getName(), fired.getComponent().getClassName());

        // The receiver is called directly with the alarm's saved intent instead of waiting for the
        // alarm to fire.
        new SleepTimer().onReceive(app, fired);
        idleFor(0);
        // Paused, not replaced by another stream (which would post LOADING).
        assertEquals(List.of(PAUSED), recorder.statuses);
        assertEquals("Paused..", text(R.id.state));

        // A time already past today is tomorrow's.
        Calendar earlier = Calendar.getInstance();
        // One minute before now, so the chosen time has already passed today and the alarm must
        // still fall in the future.
        earlier.add(Calendar.MINUTE, -1);
        home.findViewById(R.id.sleep).performClick();
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(earlier.get(Calendar.HOUR_OF_DAY), earlier.get(Calendar.MINUTE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
    }

    @Test
    public void playerErrorShowsTheNetworkDialog() throws Exception {
        // Every source gets an hour-long duration, a 1000 ms preparation that start()'s one-second
        // idle covers, and an IO error 3000 ms into playback, which the idleFor(3000) below
        // reaches.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(3_600_000, 1000);
            info.scheduleErrorAtOffset(3000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            return info;
        });
        prefs.edit().putString("", "Pink").commit();
        start();
        idleFor(3000);
        // ERROR is the only status recorded, so the player went straight from playing to failing
        // with nothing in between.
        assertEquals(List.of(ERROR), recorder.statuses);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.msgtxt);
        assertEquals(home.getString(R.string.internet_error_msg), message.getText().toString());
        assertEquals(Color.parseColor("#E91E63"), message.getCurrentTextColor());
        // The dialog's OK button must close it.
        dialog.findViewById(R.id.internet_connection_ok).performClick();
        assertFalse(dialog.isShowing());

        // Offline, the error says the connection is lost, unthemed.
        ConnectionHelper.isOnline = false;
        // The error released the player, so this click takes the play path with a fresh player;
        // 4000 ms covers its 1000 ms preparation and the error at 3000 ms.
        clickPlayPause();
        idleFor(4000);
        dialog = ShadowDialog.getLatestDialog();
        message = dialog.findViewById(R.id.msgtxt);
        assertEquals(home.getString(R.string.connectionlost), message.getText().toString());
        assertNotEquals(Color.parseColor("#E91E63"), message.getCurrentTextColor());
    }

    @Test
    public void callsPauseAndIdleResumesTheRadio() throws Exception {
        start();
        TelephonyManager phone = home.getSystemService(TelephonyManager.class);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idleFor(0);
        assertEquals("Paused..", text(R.id.state));
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idleFor(0);
        assertEquals(PLAYING_LABEL, text(R.id.state));
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        idleFor(0);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idleFor(0);
        // Ringing and off-hook each pause the radio and idle resumes it after either one, which
        // gives these four statuses in this order.
        assertEquals(List.of(PAUSED, PLAYING, PAUSED, PLAYING), recorder.statuses);

        // What the user paused, a call does not resume.
        clickPlayPause();
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        idleFor(0);
        // The click adds the one PAUSED; the ringing and idle that follow add nothing, because the
        // user and not the call paused the radio.
        assertEquals(List.of(PAUSED, PLAYING, PAUSED, PLAYING, PAUSED), recorder.statuses);
        assertEquals("Paused..", text(R.id.state));
    }

    @Test
    public void eachStatusShowsItsLabelAndIcon() throws Exception {
        start();
        // Each row pairs a status with the text HomeNew must show; every status other than PLAYING
        // also switches the icon back to play.
        String[][] cases = {
                {STOPPED, "Stopped.."}, {PAUSED, "Paused.."}, {IDLE, "Reconnecting..."},
                {LOADING, "Reconnecting..."}, {ERROR, "Reconnecting...(internet connection loss)"}};
        for (String[] c : cases) {
            // PLAYING is posted first so that each case starts from the same playing state and a
            // leftover text cannot make it pass.
            EventBus.getDefault().post(PLAYING);
            idleFor(0);
            assertEquals(PLAYING_LABEL, text(R.id.state));
            assertEquals(R.drawable.pause, icon());
            EventBus.getDefault().post(c[0]);
            idleFor(0);
            // The status serves as the assert message, so a failure names the case that broke.
            assertEquals(c[0], c[1], text(R.id.state));
            assertEquals(c[0], R.drawable.play, icon());
        }
    }

    @Test
    public void songLabelTakesOnlyANewTitle() throws Exception {
        Path playlist = folder.getRoot().toPath().resolve("playlist.txt");
        Files.writeString(playlist, "60\tFirst - Song\n");
        // The stub servers serve the playlist from this folder, so rewriting the file changes what
        // the next fetch returns.
        StubServers.start(folder.getRoot().toPath());
        start();
        assertTrue(Host.waitFor(() -> text(R.id.song).equals("First - Song")));

        // An empty playlist yields no title, and the song text must keep the previous one instead
        // of clearing.
        Files.writeString(playlist, "");
        fetchSong();
        assertEquals("First - Song", text(R.id.song));

        Files.writeString(playlist, "60\tSecond - Song\n");
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the fetch must leave the old title, even though the file now
        // holds a new one.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        fetchSong();
        assertEquals("First - Song", text(R.id.song));

        // Restoring the saved network lets the next fetch bring in the new title.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        fetchSong();
        assertEquals("Second - Song", text(R.id.song));
    }

    /** PLAYING starts GetData; waits until its result has been handled. */
    private void fetchSong() throws InterruptedException {
        // The entries already logged under IN_POST_EXECUTE are counted first, so the wait ends
        // only when a new one appears, whatever earlier fetches logged.
        int handled = ShadowLog.getLogsForTag("IN_POST_EXECUTE").size();
        EventBus.getDefault().post(PLAYING);
        assertTrue(Host.waitFor(() -> ShadowLog.getLogsForTag("IN_POST_EXECUTE").size() > handled));
    }
}
