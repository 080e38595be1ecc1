/*
 * Opens HomeNew per test with a stored stream address, switches its pager to one tab, finds that
 * tab's fragment and clicks its views, then checks the resulting intents, toasts and logs. setUp
 * idles the main looper and clears the started activities recorded so far, so intents from
 * start-up never mix into a test's checks. Tabs are switched through the static
 * HomeNew.view_pager, which must have been set by the time setup returns.
 */
package com.zennorio.visionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennorio.visionary.ui.AboutFragment;
import com.zennorio.visionary.ui.AdsFragment;
import com.zennorio.visionary.ui.SocialFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The Social, About and MoreApps tabs of the home screen (J16, J17, J21). */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<HomeNew> controller;
    private HomeNew home;
    private ShadowActivity shadow;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        app.getSharedPreferences("Prefs", 0).edit().putString("streamurl", "http://radio.example:8000/stream").commit();
        controller = Robolectric.buildActivity(HomeNew.class).setup();
        home = controller.get();
        shadow = shadowOf(home);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Setting the item only posts fragment work; idling runs it, after which the first fragment of
     * the given type supplies its view, and a type not in the pager fails the test.
     */
    private View tab(int position, Class<? extends Fragment> type) {
        HomeNew.view_pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not in the pager");
    }

    /**
     * Returns null when the click started nothing, which the fallback test relies on for the
     * missing messaging app.
     */
    private Intent open(View tab, int id) {
        tab.findViewById(id).performClick();
        return shadow.getNextStartedActivity();
    }

    @Test
    public void socialIconsOpenTheirTargets() {
        View social = tab(1, SocialFragment.class);
        assertEquals("https://www.facebook.com/example.station/", open(social, R.id.fb).getDataString());
        Intent instagram = open(social, R.id.instagram);
        assertEquals("com.instagram.android", instagram.getPackage());
        // The instagram target comes from a string resource, so the expected value is read from it
        // rather than written out.
        assertEquals(home.getString(R.string.instagram_tag), instagram.getDataString());
        // The youtube and web icons carry their address in the view tag, and the expected data
        // string is read from there.
        assertEquals(social.findViewById(R.id.youtube).getTag(), open(social, R.id.youtube).getDataString());
        assertEquals(social.findViewById(R.id.web).getTag(), open(social, R.id.web).getDataString());
        Intent whatsapp = open(social, R.id.whatsapp);
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("https://twitter.com/ExampleStation?s=09", open(social, R.id.twitter).getDataString());
        // The mail address is likewise the email view's tag, followed by a fixed subject.
        assertEquals("mailto:" + social.findViewById(R.id.email).getTag() + "?subject=Feedback",
                open(social, R.id.email).getDataString());
        Intent message = open(social, R.id.message);
        // The message icon builds an SMS intent by MIME type, with this app's store link as the
        // body extra.
        assertEquals("vnd.android-dir/mms-sms", message.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.zennorio.visionary",
                message.getStringExtra("sms_body"));
    }

    @Test
    public void socialSharesFallBackWhenTheAppIsMissing() {
        // With activity checks on, startActivity throws when no activity resolves the intent, so
        // intents naming apps that are not installed fail unless a fallback is used.
        shadowOf(app).checkActivities(true);
        Uri instagramPage = Uri.parse(home.getString(R.string.instagram_tag));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("some.browser", "some.browser.Main"));
        // Only a plain ACTION_VIEW of the page resolves, to a made-up browser, so the instagram
        // click must fall back to that intent with no package set.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, instagramPage), browser);

        View social = tab(1, SocialFragment.class);
        Intent instagram = open(social, R.id.instagram);
        assertNull(instagram.getPackage());
        assertEquals(instagramPage, instagram.getData());
        // The whatsapp share has no fallback: nothing is started and a toast says so instead.
        assertNull(open(social, R.id.whatsapp));
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutTabShowsItsText() {
        // The About fragment's root view is itself the TextView.
        TextView about = (TextView) tab(2, AboutFragment.class);
        assertEquals(2, HomeNew.view_pager.getCurrentItem());
        assertTrue(about.isShown());
        assertTrue(about.getText().toString().startsWith("visionary brings you the station live"));
    }

    @Test
    public void moreAppsTabIsThemedAndItsImageOnlyLogsWithoutAnAd() {
        // Saves the theme name Ash under the same Prefs key ThemeTest uses for the chosen theme,
        // before the tab is shown.
        app.getSharedPreferences("Prefs", 0).edit().putString("", "Ash").commit();
        View ads = tab(4, AdsFragment.class);
        // getCreatedFromResId tells which drawable resource the background was loaded from, so Ash
        // must map to bgash.
        assertEquals(R.drawable.bgash, shadowOf(ads.getBackground()).getCreatedFromResId());
        ShadowLog.clear();
        ads.findViewById(R.id.image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadow.getNextStartedActivity());
        // With no interstitial loaded, the click starts nothing and only logs; clearing the log
        // first makes that message the first one under tag TAG.
        assertEquals("The interstitial wasn't loaded yet.", ShadowLog.getLogsForTag("TAG").get(0).msg);
    }
}
