/*
 * Starts HomeNew against served version data and checks the app's reaction to the version answer:
 * an update dialog whose positive button opens the store page, nothing at all, an "Else error"
 * toast, or a toast of the network error. The answer arrives after setup returns, so tests poll
 * with Host.waitFor for a dialog or toast; the quiet case instead idles for a fixed time. Every
 * test must assign home, which tearDown destroys.
 */
package com.zennorio.visionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubservers.StubServers;

/** J6: HomeNew's version check against the API server's get_version.php. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ActivityController<HomeNew> home;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
    }

    @After
    public void tearDown() {
        home.pause().stop().destroy();
    }

    @Test
    public void differentVersionAsksToUpdateAndUpdateOpensTheStore() throws Exception {
        // Serves a version row for visionary that differs from the app's own, so the dialog must
        // name 1.0.8.
        Host.serve(tmp.getRoot().toPath(), "versions.txt", "visionary\t8\t1.0.8\n");
        home = Robolectric.buildActivity(HomeNew.class).setup();

        assertTrue(Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        HomeNew activity = home.get();
        assertEquals(activity.getString(R.string.youAreNotUpdatedTitle), shadowOf(dialog).getTitle().toString());
        // The spaces around the version make it match as a separate word, not inside a longer
        // number.
        assertTrue(shadowOf(dialog).getMessage().toString().contains(" 1.0.8 "));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click's posted work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id=com.zennorio.visionary"));
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        home = Robolectric.buildActivity(HomeNew.class).setup(); // default data: visionary 1.0.7

        // Nothing shows when the versions match: give the local answer ample time to arrive.
        long end = System.currentTimeMillis() + 2000;
        // Idles every 20 ms for two seconds so a late answer is handled; Robolectric resets the
        // latest dialog and toast between tests, so null afterwards means none appeared.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void unknownRadioToastsElseError() throws Exception {
        Host.serve(tmp.getRoot().toPath(), "versions.txt", "otherradio\t1\t1.0.0\n"); // answers ResponseCode "1" for visionary
        home = Robolectric.buildActivity(HomeNew.class).setup();

        assertTrue(Host.waitFor(() -> ShadowToast.getLatestToast() != null));
        assertEquals("Else error", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void networkErrorToastsTheErrorText() throws Exception {
        // With the stub servers stopped nothing answers, so the request fails with Volley's
        // NoConnectionError, whose text must begin the toast.
        StubServers.stop();
        home = Robolectric.buildActivity(HomeNew.class).setup();

        assertTrue(Host.waitFor(() -> ShadowToast.getLatestToast() != null));
        String text = ShadowToast.getTextOfLatestToast();
        assertTrue(text, text.startsWith("com.android.volley.NoConnectionError"));
    }
}
