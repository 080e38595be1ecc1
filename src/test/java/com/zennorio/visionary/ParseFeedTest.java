/*
 * Feeds a two-item RSS 2.0 document to parseFeed on a fragment that is never attached, and checks
 * each item's title, link, description and pubDate land on its own RssFeedModel in document order.
 * The channel carries its own title, link and description, so exactly two entries also show these
 * are not read as an item.
 */
package com.zennorio.visionary;

import static org.junit.Assert.assertEquals;

import com.zennorio.visionary.Retrofit.RssFeedModel;
import com.zennorio.visionary.news.RssFeedNewsFragment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J20: RssFeedNewsFragment.parseFeed turns an RSS document into one RssFeedModel per item. */
@RunWith(RobolectricTestRunner.class)
public class ParseFeedTest {

    @Test
    public void oneEntryPerItemWithItsOwnFields() throws Exception {
        // Channel-level fields use the same tag names as an item's, which is what the count of two
        // tests.
        String rss = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<rss version=\"2.0\">\n<channel>\n"
                + "  <title>Paper</title>\n  <link>https://paper.example/</link>\n  <description>All news</description>\n"
                + "  <item>\n    <title>First</title>\n    <link>https://paper.example/1</link>\n"
                + "    <description>One</description>\n    <pubDate>Mon, 02 Mar 2026 10:30:00 +0530</pubDate>\n  </item>\n"
                + "  <item>\n    <title>Second</title>\n    <link>https://paper.example/2</link>\n"
                + "    <description>Two</description>\n    <pubDate>Sun, 01 Mar 2026 08:00:00 +0530</pubDate>\n  </item>\n"
                + "</channel>\n</rss>\n";
        // A bare fragment with no activity; parseFeed reads only the stream given to it.
        List<RssFeedModel> entries = new RssFeedNewsFragment()
                .parseFeed(new ByteArrayInputStream(rss.getBytes(StandardCharsets.UTF_8)));

        assertEquals(2, entries.size());
        // pubDate is kept as its raw text, not parsed into a date.
        assertEntry(entries.get(0), "First", "https://paper.example/1", "One", "Mon, 02 Mar 2026 10:30:00 +0530");
        assertEntry(entries.get(1), "Second", "https://paper.example/2", "Two", "Sun, 01 Mar 2026 08:00:00 +0530");
    }

    private static void assertEntry(RssFeedModel entry, String title, String link, String description, String date) {
        assertEquals(title, entry.title);
        assertEquals(link, entry.link);
        assertEquals(description, entry.description);
        assertEquals(date, entry.date);
    }
}
