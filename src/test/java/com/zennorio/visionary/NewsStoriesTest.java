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
import com.zennorio.visionary.news.NewsDetailPage;
import com.zennorio.visionary.news.RssFeedDetailActivity;
import com.zennorio.visionary.news.RssFeedNewsFragment;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubservers.StubServers;

/** J19: a paper's stories, NewsDetailPage hosting RssFeedNewsFragment, and a story's page. */
@RunWith(RobolectricTestRunner.class)
public class NewsStoriesTest {

    private ServerSocket silent;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
    }

    @After
    public void tearDown() throws Exception {
        if (silent != null) silent.close();
    }

    private static NewsDetailPage indiaToday() {
        Intent paper = new Intent(RuntimeEnvironment.getApplication(), NewsDetailPage.class)
                .putExtra("paper", "India Today").putExtra("link", "https://www.indiatoday.in/india");
        return Robolectric.buildActivity(NewsDetailPage.class, paper).setup().get();
    }

    @Test
    public void aTabListsItsFeedsStoriesAndAStoryOpensItsPage() throws Exception {
        NewsDetailPage page = indiaToday();
        assertEquals("India Today", page.getTitle().toString());
        assertEquals("India Today", NewsDetailPage.newsPaper);
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.news_container) instanceof RssFeedNewsFragment);
        View progress = page.findViewById(R.id.progressBar);
        RecyclerView stories = page.findViewById(R.id.rvNews);
        // Opening selects the Home tab, which loads the paper's own home feed.
        assertTrue(Host.waitFor(() -> stories.getVisibility() == View.VISIBLE && stories.getChildCount() > 0));
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(2, stories.getAdapter().getItemCount());
        assertEquals("City library extends opening hours", ((TextView) stories.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.tvTitle)).getText().toString());

        ((TabLayout) page.findViewById(R.id.tabsLayout)).getTabAt(1).select(); // Top Stories: rss/1206584
        assertTrue(Host.waitFor(() -> stories.getAdapter().getItemCount() == 3 && stories.getChildCount() > 0));
        View first = stories.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Monsoon expected to arrive on time", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("School science fair draws large crowd", ((TextView) stories.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.tvTitle)).getText().toString());

        first.findViewById(R.id.cardNews).performClick();
        Intent story = shadowOf(page).getNextStartedActivity();
        assertEquals(RssFeedDetailActivity.class.getName(), story.getComponent().getClassName());
        String link = "https://www.indiatoday.in/india/story/monsoon-on-time-3";
        assertEquals(link, story.getStringExtra("link"));

        RssFeedDetailActivity detail = Robolectric.buildActivity(RssFeedDetailActivity.class, story).setup().get();
        WebView web = (WebView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aTimeoutToastsSessionTimeOut() throws Exception {
        StubServers.stop();
        // Takes connections into its backlog and never answers: the TLS handshake waits out OkHttp's 10 s.
        silent = new ServerSocket(443, 10, InetAddress.getByName("127.0.0.1"));
        NewsDetailPage page = indiaToday();
        ((TabLayout) page.findViewById(R.id.tabsLayout)).getTabAt(1).select();

        long end = System.currentTimeMillis() + 15_000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Session Time Out!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.rvNews).getVisibility());
    }
}
