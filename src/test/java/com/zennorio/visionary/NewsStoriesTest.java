/*
 * Tests a paper's page: NewsDetailPage opened with a paper name and link, the RssFeedNewsFragment
 * it hosts listing a feed's stories, a second tab loading another feed, and a tapped story opening
 * RssFeedDetailActivity with its link loaded in a WebView. Host.setUp runs before each test. The
 * timeout test stops the servers, drops pooled connections and opens a socket on port 443 that
 * never answers, then checks the toast shown on the page still open; tearDown closes that socket.
 */
package com.zennorio.visionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zennorio.visionary.Retrofit.ApiClient;
import com.zennorio.visionary.news.NewsDetailPage;
import com.zennorio.visionary.news.RssFeedDetailActivity;
import com.zennorio.visionary.news.RssFeedNewsFragment;

import java.net.InetAddress;
import java.net.ServerSocket;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubservers.StubServers;

/** J19: a paper's stories, NewsDetailPage hosting RssFeedNewsFragment, and a story's page. */
@RunWith(RobolectricTestRunner.class)
public class NewsStoriesTest {

    /**
     * Set only by the timeout test, so it stays null elsewhere; closing it frees port 443 for
     * later tests.
     */
    private ServerSocket silent;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
    }

    @After
    public void tearDown() throws Exception {
        if (silent != null) silent.close();
    }

    /**
     * Runs create, start and resume on NewsDetailPage with the "paper" and "link" extras, and
     * returns the controller so a caller can drive later lifecycle steps.
     */
    private static ActivityController<NewsDetailPage> indiaToday() {
        Intent paper = new Intent(RuntimeEnvironment.getApplication(), NewsDetailPage.class)
                .putExtra("paper", "India Today").putExtra("link", "https://www.indiatoday.in/india");
        return Robolectric.buildActivity(NewsDetailPage.class, paper).setup();
    }

    @Test
    public void aTabListsItsFeedsStoriesAndAStoryOpensItsPage() throws Exception {
        NewsDetailPage page = indiaToday().get();
        assertEquals("India Today", page.getTitle().toString());
        // newsPaper is static, so it reflects the most recently opened page, not one instance.
        assertEquals("India Today", NewsDetailPage.newsPaper);
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.news_container) instanceof RssFeedNewsFragment);
        View progress = page.findViewById(R.id.progressBar);
        RecyclerView stories = page.findViewById(R.id.rvNews);
        // Opening selects the Home tab, which loads the paper's own home feed.
        assertTrue(Host.waitFor(() -> stories.getVisibility() == View.VISIBLE && stories.getChildCount() > 0));
        assertEquals(View.GONE, progress.getVisibility());
        // The home feed serves two stories.
        assertEquals(2, stories.getAdapter().getItemCount());
        assertEquals("City library extends opening hours", ((TextView) stories.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tvTitle)).getText().toString());
        // A row that showed a story's picture shows the placeholder for a story without one.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) stories.getAdapter();
        // A fresh row made outside the list, so the same row can be bound twice and the test sees
        // a rebind reset the picture's visibility.
        RecyclerView.ViewHolder row = adapter.createViewHolder(stories, 0);
        View picture = row.itemView.findViewById(R.id.ivNewsImg), placeholder = row.itemView.findViewById(R.id.ivDefaultView);
        adapter.bindViewHolder(row, 0);
        // The picture shows only after the main looper has run, so the check waits instead of
        // asserting at once.
        assertTrue(Host.waitFor(() -> picture.getVisibility() == View.VISIBLE && placeholder.getVisibility() == View.GONE));
        // Position 1 is a story without a picture, bound on the row that just showed one.
        adapter.bindViewHolder(row, 1);
        assertEquals(View.GONE, picture.getVisibility());
        assertEquals(View.VISIBLE, placeholder.getVisibility());

        ((TabLayout) page.findViewById(R.id.tabsLayout)).getTabAt(1).select(); // Top Stories: rss/1206584
        // Waits for both the count and laid-out children, since findViewHolderForAdapterPosition
        // returns null until rows are attached.
        assertTrue(Host.waitFor(() -> stories.getAdapter().getItemCount() == 3 && stories.getChildCount() > 0));
        View first = stories.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Monsoon expected to arrive on time", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("School science fair draws large crowd", ((TextView) stories.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.tvTitle)).getText().toString());

        // The click handler sits on cardNews, not on the row view itself.
        first.findViewById(R.id.cardNews).performClick();
        Intent story = shadowOf(page).getNextStartedActivity();
        assertEquals(RssFeedDetailActivity.class.getName(), story.getComponent().getClassName());
        // The first Top Stories item's link, which must reach the detail page unchanged.
        String link = "https://www.indiatoday.in/india/story/monsoon-on-time-3";
        assertEquals(link, story.getStringExtra("link"));

        RssFeedDetailActivity detail = Robolectric.buildActivity(RssFeedDetailActivity.class, story).setup().get();
        // The first child of android.R.id.content is the view given to setContentView.
        WebView web = (WebView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        // The shadow records the URL passed to loadUrl, so no page is fetched.
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aTimeoutToastsSessionTimeOutOnAPageStillOpen() throws Exception {
        // Order matters: the servers stop, kept connections are dropped, then the silent socket
        // takes the port, so the new requests hang instead of getting a reply.
        StubServers.stop();
        // The Retrofit client's call factory, cast to reach OkHttp's connection pool and
        // dispatcher.
        OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        client.connectionPool().evictAll(); // no request goes to the stopped server on a kept-alive connection
        // Takes connections into its backlog and never answers: the TLS handshake waits out OkHttp's 10 s.
        silent = new ServerSocket(443, 10, InetAddress.getByName("127.0.0.1"));
        // Two pages request at once: this one is destroyed while waiting, the next stays open, and
        // only the open one is expected to show the toast and hide its list.
        ActivityController<NewsDetailPage> left = indiaToday();
        NewsDetailPage page = indiaToday().get();
        ((TabLayout) page.findViewById(R.id.tabsLayout)).getTabAt(1).select();
        left.pause().stop().destroy(); // its request times out after it is gone

        Dispatcher calls = client.dispatcher();
        // Fifteen seconds leaves five beyond OkHttp's ten for the failure callbacks to run.
        long end = System.currentTimeMillis() + 15_000;
        // Both conditions are needed: a toast alone may come before the destroyed page's call has
        // ended, and zero running calls shows both requests have failed.
        while ((ShadowToast.getLatestToast() == null || calls.runningCallsCount() > 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One last idle runs callbacks posted after the loop's final pass.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, calls.runningCallsCount());
        assertEquals("Session Time Out!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.rvNews).getVisibility());
    }
}
