package com.zennorio.visionary.Retrofit;

import java.util.List;

/**
 * The rss2json answer for one feed.
 */
public class RssResponse {

    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
