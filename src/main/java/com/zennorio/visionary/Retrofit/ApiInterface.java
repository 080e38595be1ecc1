/*
 * Declares the Retrofit calls: two requests under the client's base URL with query parameters,
 * each answering a JSON list, and one call to a full address supplied by the caller.
 */
package com.zennorio.visionary.Retrofit;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {

    @GET("get_admobs.php")
    Call<List<AdMob>> getAdMobs(@Query("date") String date, @Query("admin_id") String adminId);

    @GET("get_newspapers.php")
    Call<List<NewsPaper>> getNewsPapers(@Query("admin_id") String adminId);

    // The rss2json address is absolute and replaces the base URL.
    @GET
    Call<RssResponse> getNews(@Url String url);
}
