package com.zennorio.visionary.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zennorio.visionary.R;
import com.zennorio.visionary.Retrofit.AdMob;
import com.zennorio.visionary.Retrofit.ApiClient;
import com.zennorio.visionary.Retrofit.ApiInterface;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    /**
     * Assigned in onCreateView before setUpUi runs, because Chagetheme reads it from there.
     */
    SharedPreferences prefs;

    /**
     * Static, so it is shared by every instance of the fragment, and each onCreateView overwrites
     * it with its own marquee TextView.
     */
    public static TextView scroll;
    public static boolean playingflag = false;
    public static ImageView songimage;
    View rootView;
    /**
     * Index of the next page setTimer moves the pager to; it is read and written only in the
     * posted Runnable.
     */
    int currentPage = 0;
    /**
     * Static Handler made with the no-argument constructor when the class loads, so it is tied to
     * the looper of the thread that loads the class.
     */
    static Handler uiHandler = new Handler();
    public static String resultText = "";
    /**
     * themePrefKey names the preference Chagetheme reads, and themeName keeps the value read last.
     */
    String themeName, themePrefKey = "";
    LinearLayout themeLayout, adMobsLayout;
    /**
     * Receives the ad from the first AdLoader in setUpUi and stays visible as the layout set it.
     */
    TemplateView nativeAdView;
    /**
     * Receives the ad from the second AdLoader. It is shown when the device is offline or the
     * server list is empty, and hidden when the list has items.
     */
    TemplateView fallbackAdView;
    /**
     * Bound in loadAdMocs before getAdMobs is called, so the response callback can always reach
     * it.
     */
    AutoScrollViewPager adViewPager;
    /**
     * Passed as the second argument of the getAdMobs request, next to today's date.
     */
    public static final String AD_MOB_ADMIN_ID = "120";

    @Nullable
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.main_center_new, null);
        // Must run before setUpUi, since Chagetheme inside it reads prefs; getActivity() is used
        // because the fragment is attached while its view is created.
        prefs = getActivity().getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        setUpUi();
        return rootView;
    }

    /**
     * Sends the request asynchronously with enqueue. On Android, Retrofit delivers the callback on
     * the main thread, so the views can be changed directly inside it.
     */
    private void getAdMobs() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<List<AdMob>> call = apiService.getAdMobs(getCurrentTime(), AD_MOB_ADMIN_ID);
        call.enqueue(new Callback<List<AdMob>>() {
            @Override
            public void onResponse(Call<List<AdMob>> call, Response<List<AdMob>> response) {
                // Only HTTP 200 is handled, while the fragment still has its activity. Any other
                // code, and onFailure, leave both ad areas as the layout set them.
                if (response.code() == HttpURLConnection.HTTP_OK && getActivity() != null) {
                    List<AdMob> listAds = response.body();
                    Log.e("listtt", String.valueOf(listAds.size()));
                    // With at least one ad, the server list takes over the ad area and the
                    // fallback native ad is hidden; with zero ads, only the fallback is shown.
                    if (!listAds.isEmpty()) {
                        adMobsLayout.setVisibility(View.VISIBLE);
                        fallbackAdView.setVisibility(View.GONE);
                        // A factor of 2 doubles the length of each page-change animation, and the
                        // 3000 ms interval is the pause between automatic page changes.
                        adViewPager.setScrollDurationFactor(2);
                        // The adapter keeps this same list reference and reads it on every page
                        // build and every click.
                        adViewPager.setAdapter(new CustomPagerAdapter(getActivity(), listAds));
                        adViewPager.setInterval(3000);
                        adViewPager.startAutoScroll();
                        // A touch by the user stops automatic scrolling.
                        adViewPager.setStopScrollWhenTouch(true);
                    } else {
                        fallbackAdView.setVisibility(View.VISIBLE);
                        adMobsLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<AdMob>> call, Throwable t) {

            }
        });
    }

    /**
     * Builds today's date from the device clock in the default time zone as a four-digit year,
     * two-digit month and two-digit day joined by hyphens, and formats it twice, once for the log
     * and once to return.
     */
    private String getCurrentTime() {
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Log.e("currentTime", "getCurrentTime: " + simpleDateFormat.format(currentTime));
        return simpleDateFormat.format(currentTime);
    }

    /**
     * Binds the pager first, so the response handler finds it. When offline, no request is made
     * and only the fallback native ad is shown; adMobsLayout keeps whatever visibility the layout
     * gave it.
     */
    private void loadAdMocs(View v) {
        adViewPager = v.findViewById(R.id.viewPagerr);
        if (isConnected()) {
            getAdMobs();
        } else {
            fallbackAdView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A non-static inner class, so openLink can call the fragment's startActivity; getCount
     * returns the list size, so the pager shows one page per ad.
     */
    public class CustomPagerAdapter extends PagerAdapter {
        private Context mContext;
        private List<AdMob> listAds;

        public CustomPagerAdapter(Context context, List<AdMob> listAds) {
            mContext = context;
            this.listAds = listAds;
        }

        /**
         * Builds fresh options and a configuration on each call. The configuration only matters on
         * the first call in the process, when the loader is still uninitialized.
         */
        public void ImageLoadWithRoundedCorners(String url, ImageView picture) {

            // The placeholder drawable is shown while loading, for a null or empty URL and on
            // failure, and RoundedBitmapDisplayer rounds the corners with a 10 pixel radius.
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.placeholder).showImageForEmptyUri(R.drawable.placeholder).showImageOnFail(R.drawable.placeholder).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(10)).build();

            // Weak-reference memory cache, three loader threads and a disk cache of 100 * 1024 *
            // 1024 = 104,857,600 bytes.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext).defaultDisplayImageOptions(options).memoryCache(new WeakMemoryCache()).threadPoolSize(3).discCacheSize(100 * 1024 * 1024)
                    .build();
            ImageLoader mImageLoader = ImageLoader.getInstance();
            // ImageLoader is a process-wide singleton, set up by its first caller; here with the
            // config built just above. The rounded corners and placeholders take effect because
            // options are passed on each display call.
            if (!mImageLoader.isInited()) {
                mImageLoader.init(config);
            }
            ImageLoader.getInstance().displayImage(url, picture, options);
        }

        @Override
        public Object instantiateItem(ViewGroup collection, final int position) {
            // Inflated without attaching (false), because the page is added to the container by
            // hand before returning.
            ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_ad_slider, collection, false);

            TextView appName = layout.findViewById(R.id.tvAppName);
            TextView appDescription = layout.findViewById(R.id.tvAppDescription);
            TextView title = layout.findViewById(R.id.tvTitle);
            TextView description = layout.findViewById(R.id.tvDescription);
            ImageView appLogo = layout.findViewById(R.id.ivLogo);
            Button button = layout.findViewById(R.id.btnAction);
            Button visitButton = layout.findViewById(R.id.btnVisit);
            Button knowMore = layout.findViewById(R.id.btnKnowMore);
            RelativeLayout addParent = layout.findViewById(R.id.rlBackground);
            RelativeLayout normalAdd = layout.findViewById(R.id.rlNormalAdds);
            RelativeLayout imageAddParent = layout.findViewById(R.id.rlImageView);
            ImageView imageAdds = layout.findViewById(R.id.ivBannerImage);
            LinearLayout imageAdsParent = layout.findViewById(R.id.rlCommercialAdds);

            // First case: an ad with no image, null or empty, shows the text layout with title and
            // description, and the visit button appears only when the ad has a non-empty link.
            if (listAds.get(position).getImages() == null || listAds.get(position).getImages().equals("")) {
                normalAdd.setVisibility(View.VISIBLE);
                imageAdsParent.setVisibility(View.GONE);
                imageAddParent.setVisibility(View.GONE);
                title.setText(listAds.get(position).getTitle());
                description.setText(listAds.get(position).getDescription());
                if (listAds.get(position).getAdLink() == null || listAds.get(position).getAdLink().equals("")) {
                    visitButton.setVisibility(View.GONE);
                } else {
                    visitButton.setVisibility(View.VISIBLE);
                }
            } else {
                // Second case: an image with an empty title shows only the rounded banner image,
                // and the know-more button follows the same link rule.
                if (listAds.get(position).getTitle().equals("")) {
                    imageAddParent.setVisibility(View.VISIBLE);
                    imageAdsParent.setVisibility(View.GONE);
                    normalAdd.setVisibility(View.GONE);
                    ImageLoadWithRoundedCorners(listAds.get(position).getImages(), imageAdds);

                    if (listAds.get(position).getAdLink() == null || listAds.get(position).getAdLink().equals("")) {
                        knowMore.setVisibility(View.GONE);
                    } else {
                        knowMore.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Third case: an image plus a title shows the app-style card, with the image
                    // loaded as the logo and the action button tied to the link.
                    imageAdsParent.setVisibility(View.VISIBLE);
                    imageAddParent.setVisibility(View.GONE);
                    normalAdd.setVisibility(View.GONE);
                    appName.setText(listAds.get(position).getTitle());
                    appDescription.setText(listAds.get(position).getDescription());
                    ImageLoadWithRoundedCorners(listAds.get(position).getImages(), appLogo);

                    if (listAds.get(position).getAdLink() == null || listAds.get(position).getAdLink().equals("")) {
                        button.setVisibility(View.GONE);
                    } else {
                        button.setVisibility(View.VISIBLE);
                    }
                }
            }

            addParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured as a final parameter, so each listener reads the ad of
                    // the page it was built for when the tap happens.
                    if (listAds.get(position).getAdLink() != null && !listAds.get(position).getAdLink().equals("")) {
                        if (listAds.get(position).getAdLink().startsWith("http://") || listAds.get(position).getAdLink().startsWith("https://")) {
                            openLink(listAds.get(position).getAdLink());
                        }
                    }
                }
            });

            visitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listAds.get(position).getAdLink() != null && !listAds.get(position).getAdLink().equals("")) {
                        if (listAds.get(position).getAdLink().startsWith("http://") || listAds.get(position).getAdLink().startsWith("https://")) {
                            openLink(listAds.get(position).getAdLink());
                        }
                    }
                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listAds.get(position).getAdLink() != null && !listAds.get(position).getAdLink().equals("")) {
                        if (listAds.get(position).getAdLink().startsWith("http://") || listAds.get(position).getAdLink().startsWith("https://")) {
                            openLink(listAds.get(position).getAdLink());
                        }
                    }
                }
            });
            knowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listAds.get(position).getAdLink() != null && !listAds.get(position).getAdLink().equals("")) {
                        if (listAds.get(position).getAdLink().startsWith("http://") || listAds.get(position).getAdLink().startsWith("https://")) {
                            openLink(listAds.get(position).getAdLink());
                        }
                    }
                }
            });
            // The PagerAdapter contract: the page view is added to the container and also returned
            // as its key, which isViewFromObject then compares by identity.
            collection.addView(layout);
            return layout;
        }

        /**
         * Starts an ACTION_VIEW intent for the URL, so the system picks an app, usually a browser,
         * to open it.
         */
        public void openLink(String url) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browserIntent);
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // The key handed back by the pager is the page view itself, so it can be removed from
            // the container directly.
            collection.removeView((View) view);
        }

        @Override
        public int getCount() {
            return listAds.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check is enough because instantiateItem returns the same view object it
            // adds.
            return view == object;
        }

    }

    /**
     * Moves the pager forward one page every 3000 ms, starting at once. The Timer thread only
     * posts; the page change itself runs on the thread whose looper backs the Handler created
     * here, which is the caller's thread.
     */
    private void setTimer(final int count) {
        final Handler handler = new Handler();
        new Timer().scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // currentPage is reset to 0 once it equals count - 1, and is then
                            // shown with a smooth scroll and incremented; any exception in that
                            // step is swallowed.
                            if (currentPage == count - 1) {
                                currentPage = 0;
                            }
                            adViewPager.setCurrentItem(currentPage++, true);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        }, 0, 3000);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setUpUi() {
        // All views are bound before loadAdMocs and Chagetheme run, because those methods change
        // fallbackAdView, adViewPager and themeLayout.
        fallbackAdView = (TemplateView) rootView.findViewById(R.id.image_home_fragment1);
        adMobsLayout = rootView.findViewById(R.id.llAdMobsView);
        scroll = (TextView) rootView.findViewById(R.id.scroll);
        themeLayout = (LinearLayout) rootView.findViewById(R.id.rl_frehome);
        nativeAdView = (TemplateView) rootView.findViewById(R.id.my_template);
        // A marquee TextView only scrolls while it is selected, so this starts the scrolling text.
        scroll.setSelected(true);
        loadAdMocs(rootView);
        Chagetheme();

        // Two separate AdLoaders use the same ad unit ID, so each TemplateView gets its own ad
        // request. Both use the default template style.
        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getResources().getString(R.string.nativeads));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                NativeTemplateStyle styles = new
                        NativeTemplateStyle.Builder().build();

                nativeAdView.setStyles(styles);
                nativeAdView.setNativeAd(unifiedNativeAd);
            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

        // The builder variable is reused for the second loader. That loader targets fallbackAdView
        // and is sent whether or not that view is currently visible.
        builder = new AdLoader.Builder(getActivity(), getResources().getString(R.string.nativeads));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                NativeTemplateStyle styles = new
                        NativeTemplateStyle.Builder().build();

                fallbackAdView.setStyles(styles);
                fallbackAdView.setNativeAd(unifiedNativeAd);
            }
        });
         adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }


    //  Sets the home background that matches the theme name saved in preferences.
    public Void Chagetheme() {
        // Names are matched exactly and case-sensitively, so "blue" does not match "Blue". A name
        // that matches no branch leaves the layout's own background in place. The method always
        // returns null.
        themeName = prefs.getString(themePrefKey, "");
        if (themeName.equals("Blue")) {
            themeLayout.setBackgroundResource(R.drawable.accueil_bg_gradient);
        }
        if (themeName.equals("Pink")) {
            themeLayout.setBackgroundResource(R.drawable.bgpink);
        }
        if (themeName.equals("Orange")) {
            themeLayout.setBackgroundResource(R.drawable.bgorange);
        }
        if (themeName.equals("Yellow")) {
            themeLayout.setBackgroundResource(R.drawable.bgdarkpink_yellow);
        }
        if (themeName.equals("Hologreen")) {
            themeLayout.setBackgroundResource(R.drawable.bgblue);
        }
        if (themeName.equals("Purple")) {
            themeLayout.setBackgroundResource(R.drawable.bgpurple_green);
        }
        if (themeName.equals("Sky")) {
            themeLayout.setBackgroundResource(R.drawable.bgpink_sky);
        }
        if (themeName.equals("Skin")) {
            themeLayout.setBackgroundResource(R.drawable.bgpink_purple);
        }
        if (themeName.equals("Rama")) {
            themeLayout.setBackgroundResource(R.drawable.bgrama_pink);
        }
        if (themeName.equals("Skyblue")) {
            themeLayout.setBackgroundResource(R.drawable.bgskyblue);
        }
        if (themeName.equals("Pinkgreen")) {
            themeLayout.setBackgroundResource(R.drawable.bggreen_pink);
        }
        if (themeName.equals("Skylightgreen")) {
            themeLayout.setBackgroundResource(R.drawable.bgsky_lightgreen);
        }
        if (themeName.equals("Darknight")) {
            themeLayout.setBackgroundResource(R.drawable.bgdarknight);
        }
        if (themeName.equals("Curiosityblue")) {
            themeLayout.setBackgroundResource(R.drawable.bgcuriosity_blue);
        }
        if (themeName.equals("Ukraine")) {
            themeLayout.setBackgroundResource(R.drawable.bgukraine);
        }
        if (themeName.equals("Greendark")) {
            themeLayout.setBackgroundResource(R.drawable.bggreentodark);
        }
        if (themeName.equals("Freshturboscent")) {
            themeLayout.setBackgroundResource(R.drawable.bgfreshturboscent);
        }
        if (themeName.equals("Kokocaremel")) {
            themeLayout.setBackgroundResource(R.drawable.bgkokocaremel);
        }
        if (themeName.equals("Virginamerica")) {
            themeLayout.setBackgroundResource(R.drawable.bgvirginamerica);
        }
        if (themeName.equals("Portrait")) {
            themeLayout.setBackgroundResource(R.drawable.bgportrait);
        }
        if (themeName.equals("Vine")) {
            themeLayout.setBackgroundResource(R.drawable.bgvine);
        }
        if (themeName.equals("Flickr")) {
            themeLayout.setBackgroundResource(R.drawable.bgflickr);
        }
        if (themeName.equals("Twitch")) {
            themeLayout.setBackgroundResource(R.drawable.bgtwitch);
        }
        if (themeName.equals("Predawn")) {
            themeLayout.setBackgroundResource(R.drawable.bgpredawn);
        }
        if (themeName.equals("Purplebliss")) {
            themeLayout.setBackgroundResource(R.drawable.bgpurplebliss);
        }
        if (themeName.equals("Hersheys")) {
            themeLayout.setBackgroundResource(R.drawable.bghersheys);
        }
        if (themeName.equals("Ash")) {
            themeLayout.setBackgroundResource(R.drawable.bgash);
        }
        if (themeName.equals("Strain")) {
            themeLayout.setBackgroundResource(R.drawable.bgstrain);
        }
        return null;
    }

    public boolean isConnected() {
        // Needs an attached activity to reach the system connectivity service.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself both available and connected;
        // with no active network the result is false.
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
    }
}
