/*
 * Holds one ad entry from the ad list; the fields have no setters and are filled only by Gson's
 * reflection.
 */
package com.zennorio.visionary.Retrofit;

public class AdMob {

    private String images;
    private String title;
    private String description;
    private String adLink;

    public String getImages() {
        return images;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAdLink() {
        return adLink;
    }
}
