/*
 * Plain holder with public fields; since all five constructor arguments are strings, callers must
 * pass title, link, description, date and thumbnail in exactly that order.
 */
package com.zennorio.visionary.Retrofit;

/**
 * One entry that RssFeedNewsFragment.parseFeed reads from an RSS document.
 */
public class RssFeedModel {

    public String title;
    public String link;
    public String description;
    public String date;
    public String thumbnail;

    public RssFeedModel(String title, String link, String description, String date, String thumbnail) {
        this.title = title;
        this.link = link;
        this.description = description;
        this.date = date;
        this.thumbnail = thumbnail;
    }
}
