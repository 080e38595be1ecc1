/*
 * Drives HomeNew through Robolectric and checks the ads pager on its Radio page: which pages it
 * builds from the served ad rows, which of three layouts each page shows, what its button opens,
 * and when the fallback image takes the place of the ad strip. Ads arrive through ApiClient's HTTP
 * client after setup returns, so tests poll with Host.waitFor instead of reading views at once.
 * Each test builds its own HomeNew into home, which tearDown pauses, stops and destroys, so every
 * test must assign home.
 */
package com.zennorio.visionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.zennorio.visionary.Retrofit.ApiClient;

import okhttp3.OkHttpClient;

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

/** J15: the Radio tab (HomeFragment, page 0 of HomeNew) with the app's own ads for today. */
@RunWith(RobolectricTestRunner.class)
public class RadioTabTest {

    /**
     * Holds the data files handed to Host.serve; JUnit creates it fresh and deletes it around each
     * test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ActivityController<HomeNew> home;

    @Before
    public void setUp() throws Exception {
        // Prepares the shared host before every test; tests that never call Host.serve see its
        // default ad data, as the first test relies on.
        Host.setUp();
    }

    @After
    public void tearDown() {
        // Needs home set by the test; pause, stop, destroy walks back down from the resumed state
        // that setup() leaves.
        home.pause().stop().destroy();
    }

    /**
     * The pager's adapter may not be attached yet when setup returns, so this polls until it is,
     * and a timeout fails the test through assertTrue.
     */
    private PagerAdapter adsOnceLoaded() throws Exception {
        home = Robolectric.buildActivity(HomeNew.class).setup();
        AutoScrollViewPager pager = home.get().findViewById(R.id.viewPagerr);
        assertTrue(Host.waitFor(() -> pager.getAdapter() != null));
        return pager.getAdapter();
    }

    /** Page i of the ads pager, made by the app's adapter. */
    private View page(PagerAdapter ads, int i) {
        // instantiateItem builds the page inside a throwaway FrameLayout, so the test reads a
        // page's views without scrolling the real pager; the cast holds only while the adapter
        // returns the page View itself.
        return (View) ads.instantiateItem(new FrameLayout(home.get()), i);
    }

    private void assertOpens(View button, String link) {
        // Reads the next started activity from the shadow, which also removes it from the queue,
        // so each click is checked against its own intent and must be ACTION_VIEW on exactly the
        // given link.
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent opened = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());
    }

    /** Exactly one of the three ad layouts shows on the page. */
    private static void assertKind(View page, int layout) {
        // The expected visibility is VISIBLE for the one id equal to layout and GONE for the other
        // two, so a layout left INVISIBLE fails too.
        for (int kind : new int[] {R.id.rlNormalAdds, R.id.rlImageView, R.id.rlCommercialAdds}) {
            assertEquals(kind == layout ? View.VISIBLE : View.GONE, page.findViewById(kind).getVisibility());
        }
    }

    private static String text(View page, int id) {
        // Assumes id names a TextView present on the page; a missing view ends in a
        // NullPointerException.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysAdsFillThePagerByKindAndTheirLinksOpen() throws Exception {
        PagerAdapter ads = adsOnceLoaded(); // default data: a text ad, a banner and an app card for admin 120
        assertEquals(3, ads.getCount());
        // With ads present the ad strip must show and the fallback image stay GONE.
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.llAdMobsView).getVisibility());
        assertEquals(View.GONE, home.get().findViewById(R.id.image_home_fragment1).getVisibility());

        View textAd = page(ads, 0);
        assertKind(textAd, R.id.rlNormalAdds);
        assertEquals("Listen Anywhere", text(textAd, R.id.tvTitle));
        assertEquals("Take Visionary FM with you on every trip.", text(textAd, R.id.tvDescription));
        assertOpens(textAd.findViewById(R.id.btnVisit), "https://www.example.com/listen");

        View banner = page(ads, 1);
        assertKind(banner, R.id.rlImageView);
        assertOpens(banner.findViewById(R.id.btnKnowMore), "https://www.example.com/banner");

        View appCard = page(ads, 2);
        assertKind(appCard, R.id.rlCommercialAdds);
        assertEquals("Visionary Player", text(appCard, R.id.tvAppName));
        assertOpens(appCard.findViewById(R.id.btnAction),
                "https://play.google.com/store/apps/details?id=com.example.player");
    }

    @Test
    public void anEmptyOrMissingLinkHidesTheAdsButton() throws Exception {
        // Every row belongs to admin 120 and its validity range spans today, so all four count;
        // each has an empty or missing link field, and the last line stops one tab-separated field
        // short of the others.
        Host.serve(tmp.getRoot().toPath(), "admobs.txt", "120\t2000-01-01\t2099-12-31\t\tNo Link\tText only.\t\n"
                + "120\t2000-01-01\t2099-12-31\thttp://fm.example/images/banner.png\t\t\t\n"
                + "120\t2000-01-01\t2099-12-31\thttp://fm.example/images/app.png\tApp\tNo store.\t\n"
                + "120\t2000-01-01\t2099-12-31\thttp://fm.example/images/banner.png\t\t\n"); // no adLink at all
        PagerAdapter ads = adsOnceLoaded();

        // Pages 0 to 3 are checked through the button of the kind each row's fields give it: text
        // ad, banner, app card, banner.
        assertEquals(View.GONE, page(ads, 0).findViewById(R.id.btnVisit).getVisibility());
        assertEquals(View.GONE, page(ads, 1).findViewById(R.id.btnKnowMore).getVisibility());
        assertEquals(View.GONE, page(ads, 2).findViewById(R.id.btnAction).getVisibility());
        assertEquals(View.GONE, page(ads, 3).findViewById(R.id.btnKnowMore).getVisibility());
    }

    @Test
    public void noAdsForTodayShowTheFallback() throws Exception {
        // Only a row for another admin is served, so today's list for 120 is empty and the app
        // must show its fallback.
        Host.serve(tmp.getRoot().toPath(), "admobs.txt", "121\t2000-01-01\t2099-12-31\t\tOther Station\tNot ours.\thttps://www.example.org/\n"); // none for 120
        home = Robolectric.buildActivity(HomeNew.class).setup();
        View fallback = home.get().findViewById(R.id.image_home_fragment1);

        // The fallback only appears once the ads answer has been handled, so this polls for it
        // before checking the ad strip.
        assertTrue(Host.waitFor(() -> fallback.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, home.get().findViewById(R.id.llAdMobsView).getVisibility());
    }

    @Test
    public void offlineMakesNoRequestAndShowsTheFallback() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network makes the app see no connection while HomeNew starts.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home = Robolectric.buildActivity(HomeNew.class).setup();

        // A request made all the same would be running, or its answer already handed to the main looper.
        assertEquals(0, ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher().runningCallsCount());
        // Runs all pending main-thread work so the visibility reads below reflect everything
        // HomeNew posted while starting offline.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.image_home_fragment1).getVisibility());
        assertEquals(View.GONE, home.get().findViewById(R.id.llAdMobsView).getVisibility());
    }
}
