/*
 * Read-only story fields that Gson fills from the feed answer's items; any field absent from the
 * JSON stays null.
 */
package com.zennorio.visionary.Retrofit;

/**
 * One story of an rss2json answer.
 */
public class Item {

    private String title;
    private String pubDate;
    private String link;
    private String thumbnail;

    public String getTitle() {
        return title;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getLink() {
        return link;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
