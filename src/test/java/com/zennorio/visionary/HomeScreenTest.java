/*
 * Builds HomeNew with a stored stream URL and checks its controls apart from the radio: the tab
 * titles, the two services started in onStart, the two banner ads, the share buttons with and
 * without their target apps, the storage permission flow, the option popup and the exit dialog.
 * Started activities are read back from the shadow activity newest first, and toasts and dialogs
 * from their shadows. setUp clears the activities started during creation, so each test sees only
 * the ones its own clicks start.
 */
package com.zennorio.visionary;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.zennorio.visionary.RadioService.RadioService;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home screen's own controls: tabs, services, ads, shares, option menu, exit (J2, J7, J8, J9, J13). */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * The share texts must end with this store page address, and the rating link falls back to it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.zennorio.visionary";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<HomeNew> controller;
    private HomeNew home;
    private ShadowActivity shadow;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        // As on a device, the public Pictures folder lies under the external storage root; one
        // root for all tests, since FileProvider keeps the roots it has read for the process.
        Path storage = Paths.get("target/uitests-storage").toAbsolutePath();
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        app.getSharedPreferences("Prefs", 0).edit().putString("streamurl", "http://radio.example:8000/stream").commit();
        controller = Robolectric.buildActivity(HomeNew.class).setup();
        home = controller.get();
        shadow = shadowOf(home);
        // Idling runs the work queued during setup, so the activities it starts are recorded
        // before they are cleared.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        // Running the activity to destroy ends its bindings and listeners along with the test.
        controller.pause().stop().destroy();
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        // Idling after the click lets work the click posted to the main looper run before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes an intent's target resolve, as an installed app that handles it would. */
    private void handled(Intent intent) {
        // Registers a made-up component and maps the intent to it, so that with activity checks
        // on, this intent resolves and any other does not.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("some.app", "some.app.Main"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void homeShowsTabsStartsServicesAndPlacesBanners() {
        TabLayout tabs = home.findViewById(R.id.tabs);
        String[] titles = {"Radio", "Social", "About", "News", "MoreApps"};
        // Exactly five tabs, titled in this order.
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        // onStart starts both services (after RadioManager's bind, which Robolectric records too)
        List<String> started = new ArrayList<>();
        // Drains every recorded service start; only the last two are compared, because
        // RadioManager's bind is recorded before them.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        assertEquals(Arrays.asList(Connection_service.class.getName(), RadioService.class.getName()),
                started.subList(started.size() - 2, started.size()));
        // Each banner container holds exactly one child, and that child is an AdView.
        for (int id : new int[] {R.id.ads_layout, R.id.ads_layout1}) {
            ViewGroup banner = home.findViewById(id);
            assertEquals(1, banner.getChildCount());
            assertTrue(banner.getChildAt(0) instanceof AdView);
        }
    }

    @Test
    public void moreAppsIconOpensTheMoreAppsLink() {
        click(R.id.more);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(home.getString(R.string.moreapps), next.getDataString());
    }

    @Test
    public void sharesSendTheStoreLinkAndTheSplashImage() {
        click(R.id.share);
        Intent text = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals("text/plain", text.getType());
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));

        // Granting storage access first means the image share goes ahead instead of asking for
        // permission.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        click(R.id.whatsapp);
        Intent image = shadow.getNextStartedActivity(); // latest first: the chooser came before it
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
        // The image share is aimed at the messaging app's package and carries a content Uri from
        // the app's FileProvider authority rather than a file path.
        assertEquals("com.whatsapp", image.getPackage());
        assertEquals("image/*", image.getType());
        Uri stream = image.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.zennorio.visionary.provider", stream.getAuthority());
        assertTrue(image.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));

        click(R.id.twitWeb);
        // The other two share buttons each aim their intent at their own app's package.
        assertEquals("com.twitter.android", shadow.getNextStartedActivity().getPackage());
        click(R.id.facebook_logo);
        assertEquals("com.facebook.katana", shadow.getNextStartedActivity().getPackage());
    }

    @Test
    public void sharesFallBackWhenTheAppIsMissing() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // With activity checks on, an intent that nothing resolves does not start, so only the
        // three intents marked as handled can open an activity.
        shadowOf(app).checkActivities(true);
        handled(new Intent(Intent.ACTION_CHOOSER));
        handled(new Intent(Intent.ACTION_VIEW, Uri.parse(home.getString(R.string.face_tag))));
        handled(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)));

        click(R.id.whatsapp);
        // The chooser still starts, but the intent aimed at the missing app does not, and a toast
        // reports that the app is missing.
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());

        click(R.id.twitWeb);
        assertNull(shadow.getNextStartedActivity());
        assertEquals("Twitter have not been installed.", ShadowToast.getTextOfLatestToast());

        click(R.id.facebook_logo);
        // The third button falls back to a view intent for the face_tag address while still
        // showing the missing-app toast.
        assertEquals(home.getString(R.string.face_tag), shadow.getNextStartedActivity().getDataString());
        assertEquals("Facebook have not been installed.", ShadowToast.getTextOfLatestToast());

        click(R.id.option);
        // Rating from the popup falls back to the web store page when nothing handles the market
        // address.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rate).performClick();
        assertEquals(STORE, shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void storagePermissionIsAskedForAndAFinalDenialOffersTheSettings() {
        click(R.id.whatsapp);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // Without the grant, the image share asks for storage access with request code 101.
        assertEquals(101, request.requestCode);
        assertEquals(WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Robolectric records the permission request as a started activity; nothing starts after
        // it, so the share does not go ahead.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());

        int[] denied = {PackageManager.PERMISSION_DENIED};
        // While a rationale may still be shown, a denial only shows a toast and opens no dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        home.onRequestPermissionsResult(101, request.requestedPermissions, denied);
        assertEquals("Permission is denied!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Once no rationale may be shown the denial is final, and a dialog offers the app's
        // details page in Settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, false);
        home.onRequestPermissionsResult(101, request.requestedPermissions, denied);
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, open.getAction());
        assertEquals("package:com.zennorio.visionary", open.getDataString());

        // A granted result for the same request shows a success toast.
        home.onRequestPermissionsResult(101, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission granted successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionMenuOpensPolicyRatingAndShare() {
        click(R.id.option);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.privacy_policy).performClick();
        assertEquals(home.getString(R.string.privacy_policy), shadow.getNextStartedActivity().getDataString());

        popup.getContentView().findViewById(R.id.rate).performClick();
        // With activity checks off, rating opens the market address directly, and choosing an item
        // closes the popup.
        assertEquals("market://details?id=com.zennorio.visionary", shadow.getNextStartedActivity().getDataString());
        assertFalse(popup.isShowing());

        click(R.id.option);
        popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.share).performClick();
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));

        click(R.id.option);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.exit).performClick();
        // Exit in the popup opens the same exit dialog as the back button.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exitDialogHidesCancelsAndEndsTheProcess() {
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Hide closes the dialog and moves the task to the back without finishing the activity.
        dialog.findViewById(R.id.exit_hide).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(shadow.isTaskMovedToBack());

        home.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.exit_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only closes the dialog; the activity keeps running.
        assertFalse(home.isFinishing());

        home.onBackPressed();
        SecurityManager previous = System.getSecurityManager();
        // The OK button calls System.exit; this security manager lets every other check pass but
        // throws on exit with the status in the message, so the test can check for 0 and keep
        // running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) { }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.exit_ok).performClick();
            fail("exit did not end the process");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is put back even when the assertion fails, so later tests can
            // exit normally.
            System.setSecurityManager(previous);
        }
        // The activity was finished before the process exit was attempted.
        assertTrue(home.isFinishing());
    }
}
