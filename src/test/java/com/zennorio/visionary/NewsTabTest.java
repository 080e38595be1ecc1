/*
 * Tests the News tab of HomeNew against three server answers: the default data, a newspapers.txt
 * with one row written to a temporary folder, and a folder with no file. newsTab builds HomeNew,
 * turns its pager to page 3 and waits for the progress view to hide; tearDown destroys that
 * activity, so every test must call newsTab. assertOpensPaper clicks a card and checks that the
 * next started activity is NewsDetailPage with the expected link and paper extras.
 */
package com.zennorio.visionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennorio.visionary.news.NewsDetailPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubservers.StubServers;

/** J18: the News tab (NewsPaperFragment, page 3 of HomeNew): fixed cards and the server's papers. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    /**
     * Each test gets its own directory, deleted afterwards, for the files the server reads.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set only by newsTab and torn down after each test.
     */
    private ActivityController<HomeNew> home;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
    }

    @After
    public void tearDown() {
        home.pause().stop().destroy();
    }

    /** HomeNew turned to the News tab, once the papers request has been answered. */
    private HomeNew newsTab() throws Exception {
        home = Robolectric.buildActivity(HomeNew.class).setup();
        // view_pager is a static field of HomeNew; index 3 is its fourth page.
        HomeNew.view_pager.setCurrentItem(3);
        // Runs the page switch's posted work before the progress view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View progress = home.get().findViewById(R.id.progress);
        // Fails if the progress view is still showing after waitFor's ten seconds.
        assertTrue(Host.waitFor(() -> progress.getVisibility() == View.GONE));
        return home.get();
    }

    private void assertOpensPaper(View card, String link, String paper) {
        card.performClick();
        Intent detail = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(NewsDetailPage.class.getName(), detail.getComponent().getClassName());
        assertEquals(link, detail.getStringExtra("link"));
        assertEquals(paper, detail.getStringExtra("paper"));
    }

    @Test
    public void fixedCardsAndServerPapersOpenTheirPage() throws Exception {
        HomeNew activity = newsTab();
        assertOpensPaper(activity.findViewById(R.id.cardIndiaToday), "https://www.indiatoday.in/india", "India Today");

        RecyclerView grid = activity.findViewById(R.id.rvNewsPapers);
        // Waits, since the grid fills after the answer arrives and may still be empty when the
        // progress view hides.
        assertTrue(Host.waitFor(() -> grid.getChildCount() == 2)); // newspapers.txt: two papers for admin 120
        assertEquals(View.GONE, activity.findViewById(R.id.tvEmptyView).getVisibility());
        // Position 1 is the second paper in the answer.
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        assertOpensPaper(second.findViewById(R.id.cardNewsPaper), "https://www.hindustantimes.com/", "Hindustan Times");
    }

    @Test
    public void noPapersShowTheEmptyView() throws Exception {
        // Tab-separated fields with an empty last one; the row's first field is 121, and the test
        // expects no paper to be listed from it.
        Host.serve(tmp.getRoot().toPath(), "newspapers.txt", "121\tOther Paper\thttps://www.example.org/\t\n");
        HomeNew activity = newsTab();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmptyView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rvNewsPapers).getVisibility());
    }

    @Test
    public void aFailedAnswerLeavesTheViewsAsTheyWere() throws Exception {
        StubServers.start(tmp.getRoot().toPath()); // no newspapers.txt: the server answers 500
        HomeNew activity = newsTab();

        // After a failure neither view changes: the empty view stays hidden and the grid stays
        // visible.
        assertEquals(View.GONE, activity.findViewById(R.id.tvEmptyView).getVisibility());
        RecyclerView grid = activity.findViewById(R.id.rvNewsPapers);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // No adapter shows the grid was never filled.
        assertNull(grid.getAdapter());
    }
}
