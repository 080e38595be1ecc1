/*
 * One entry of the paper list, filled by Gson: a title, a page address and an image address.
 */
package com.zennorio.visionary.Retrofit;

public class NewsPaper {

    private String newTitle;
    private String newURL;
    private String newImage;

    public String getNewTitle() {
        return newTitle;
    }

    public String getNewURL() {
        return newURL;
    }

    public String getNewImage() {
        return newImage;
    }
}
