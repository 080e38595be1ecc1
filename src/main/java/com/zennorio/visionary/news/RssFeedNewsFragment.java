/*
 * Shows a tabbed news list for the newspaper named in NewsDetailPage.newsPaper, one feed per tab.
 * Selecting a tab maps its position and that name to a feed address, and getNews asks a
 * feed-to-JSON service through Retrofit for it, then fills the RecyclerView with an AdapterNews
 * built from the returned items. setVisibility switches between the spinner and the list at each
 * stage of a request, and only the newest request may change the screen. Universal Image Loader is
 * configured whenever the view is created, and the adapter uses it for thumbnails and opens a
 * detail activity on tap. A second path, FetchFeedTask with parseFeed, reads raw RSS XML from
 * urlLink on a background thread into rssFeeds.
 */
package com.zennorio.visionary.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.zennorio.visionary.R;
import com.zennorio.visionary.Retrofit.ApiClient;
import com.zennorio.visionary.Retrofit.ApiInterface;
import com.zennorio.visionary.Retrofit.Item;
import com.zennorio.visionary.Retrofit.RssFeedModel;
import com.zennorio.visionary.Retrofit.RssResponse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RssFeedNewsFragment extends Fragment {

    private TabLayout tabsLayout;
    private RecyclerView rvNews;
    private ProgressBar progressBar;
    /**
     * Address read by FetchFeedTask. Null or empty makes the task report failure, and an address
     * with no http or https scheme is rewritten in place with an http prefix.
     */
    private String urlLink;
    private AdapterNews adapterNews;
    /**
     * Filled by FetchFeedTask from parseFeed, on the task's worker thread.
     */
    List<RssFeedModel> rssFeeds;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * The latest Retrofit call, kept so the next getNews can cancel it before starting its own.
     */
    private Call<RssResponse> newsCall;

    /**
     * Static, so it is shared by every instance of this fragment and rebuilt each time
     * imageLoaderCacheSetup runs.
     */
    public static DisplayImageOptions options;
    /**
     * The library's singleton, assigned in imageLoaderCacheSetup, which onCreateView runs before
     * any adapter can bind a row.
     */
    ImageLoader imageLoader;

    public RssFeedNewsFragment() {
        // Required empty public constructor
    }

    private void getNews(String mUrl) {
        String BASE_API_URL = "https://api.rss2json.com/v1/";
        String domain = "https://"+mUrl;
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        final Call<RssResponse> rssResponseCall = apiService.getNews(BASE_API_URL + "api.json?rss_url=" + domain);
        // A newer request cancels the one still pending, so only the selected tab's feed shows.
        if (newsCall != null) newsCall.cancel();
        newsCall = rssResponseCall;
        // Spinner on and list hidden until a callback for this call arrives.
        setVisibility(true, false);
        rssResponseCall.enqueue(new Callback<RssResponse>() {
            @Override
            public void onResponse(Call<RssResponse> call, Response<RssResponse> response) {
                // A successful response must carry a body with a non-null item list, or this
                // callback throws. Any unsuccessful HTTP status hides both spinner and list with
                // no message.
                if (response.isSuccessful()) {
                    List<Item> items = response.body().getItems();
                    // If the feed returns no items, the previous adapter is kept, and the list
                    // stays hidden below, so the last tab's stories do not show again.
                    if(!items.isEmpty()) {
                        // Each response gets a fresh layout manager and adapter, which replace the
                        // previous tab's list as a whole instead of updating it.
                        layoutManager = new LinearLayoutManager(getActivity());
                        rvNews.setLayoutManager(layoutManager);
                        adapterNews = new AdapterNews(getActivity(), items);
                        rvNews.setAdapter(adapterNews);
                    }
                    // With 20 items the spinner goes and the list shows. With 0 items both stay
                    // hidden.
                    setVisibility(false, !items.isEmpty());
                } else
                    setVisibility(false, false);
            }

            @Override
            public void onFailure(Call<RssResponse> call, Throwable t) {
                // A call cancelled for a newer one leaves the screen to that one.
                if (call.isCanceled()) return;
                // Only timeouts get a toast, while the fragment still has its activity. Every
                // other failure just hides the spinner and the list.
                if (t instanceof SocketTimeoutException && getActivity() != null) {
                    Toast.makeText(getActivity(), "Session Time Out!", Toast.LENGTH_SHORT).show();
                }
                setVisibility(false, false);
            }
        });
    }

    /**
     * Needs the fragment attached, since the cache directory, configuration and downloader all
     * take getActivity(). It initialises the shared loader again on every view creation.
     */
    private void imageLoaderCacheSetup() {
        File cacheDir = StorageUtils.getCacheDirectory(getActivity());

        imageLoader = ImageLoader.getInstance();

        // Decoded images kept in memory are at most 480 by 800. The frequency-limited memory cache
        // holds 2 * 1024 * 1024 = 2,097,152 bytes. The disk cache in the app's cache directory
        // allows 50 MiB and 100 files, named by hash code. Three worker threads run one step below
        // normal priority in FIFO order.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity())
                .memoryCacheExtraOptions(480, 800)
                .taskExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                .taskExecutorForCachedImages(AsyncTask.THREAD_POOL_EXECUTOR)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .discCache(new UnlimitedDiskCache(cacheDir))
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileCount(100)
                .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(getActivity()))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .build();

        imageLoader.init(config);

        // Each display clears the view first, caches in memory and on disk, and scales down by a
        // whole-number sample factor. It decodes as RGB_565, two bytes per pixel instead of four
        // for ARGB_8888, and fades in over 300 ms.
        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

    }

    /**
     * Adds five tabs at positions 0 to 4. TabLayout selects the first tab added to an empty layout
     * and reports it to the listener, which starts the first feed load.
     */
    private void setUpTabLayout() {
        tabsLayout.addTab(tabsLayout.newTab().setText("Home"));
        tabsLayout.addTab(tabsLayout.newTab().setText("Top Stories"));
        tabsLayout.addTab(tabsLayout.newTab().setText("The Big Story"));
        tabsLayout.addTab(tabsLayout.newTab().setText("Cover Story"));
        tabsLayout.addTab(tabsLayout.newTab().setText("World"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_news, container, false);


        // Done before the views are looked up, so imageLoader is set before the adapter's first
        // bind.
        imageLoaderCacheSetup();

        rvNews = view.findViewById(R.id.rvNews);
        progressBar = view.findViewById(R.id.progressBar);
        tabsLayout = view.findViewById(R.id.tabsLayout);

        tabsLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The outer switch picks the feed section by tab position, and the inner one picks
                // the newspaper. NewsDetailPage.newsPaper must be non-null, because a switch on a
                // null String throws NullPointerException. A name matching none of the four cases
                // starts no request and leaves the screen as it was.
                switch (tabsLayout.getSelectedTabPosition()) {
                    case 0:
                        switch (NewsDetailPage.newsPaper) {
                            case "India Today":
                                fetchURL("www.indiatoday.in/rss/home");
                                break;
                            case "Google News":
                                fetchURL("www.indiatoday.in/rss/home");
                                break;
                            case "Times Of India":
                                fetchURL("timesofindia.indiatimes.com/rssfeeds/1221656.cms");
                                break;
                            case "Jagran":
                                fetchURL("rss.jagran.com/rss/news/national.xml");
                                break;
                        }
                        break;

                    case 1:
                        switch (NewsDetailPage.newsPaper) {
                            case "India Today":
                                fetchURL("www.indiatoday.in/rss/1206584");
                                break;
                            case "Google News":
                                fetchURL("www.indiatoday.in/rss/1206584");
                                break;
                            case "Times Of India":
                                fetchURL("timesofindia.indiatimes.com/rssfeedstopstories.cms");
                                break;
                            case "Jagran":
                                fetchURL("rss.jagran.com/rss/news/spotlight.xml");
                                break;
                        }
                        break;

                    case 2:
                        switch (NewsDetailPage.newsPaper) {
                            case "India Today":
                                fetchURL("www.indiatoday.in/rss/1206614");
                                break;
                            case "Google News":
                                fetchURL("www.indiatoday.in/rss/1206614");
                                break;
                            case "Times Of India":
                                fetchURL("timesofindia.indiatimes.com/rssfeedmostread.cms");
                                break;
                            case "Jagran":
                                fetchURL("rss.jagran.com/rss/news/oddnews.xml");
                                break;
                        }
                        break;

                    case 3:
                        switch (NewsDetailPage.newsPaper) {
                            case "India Today":
                                fetchURL("www.indiatoday.in/rss/1206509");
                                break;
                            case "Google News":
                                fetchURL("www.indiatoday.in/rss/1206509");
                                break;
                            case "Times Of India":
                                fetchURL("timesofindia.indiatimes.com/rssfeedmostcommented.cms");
                                break;
                            case "Jagran":
                                fetchURL("rss.jagran.com/rss/entertainment/bollywood.xml");
                                break;
                        }
                        break;

                    case 4:
                        switch (NewsDetailPage.newsPaper) {
                            case "India Today":
                                fetchURL("www.indiatoday.in/rss/1206577");
                                break;
                            case "Google News":
                                fetchURL("www.indiatoday.in/rss/1206577");
                                break;
                            case "Times Of India":
                                fetchURL("timesofindia.indiatimes.com/rssfeeds/296589292.cms");
                                break;
                            case "Jagran":
                                fetchURL("rss.jagran.com/rss/news/world.xml");
                                break;
                        }
                        break;

                    // From position 5 on, the newspaper is ignored and one fixed feed address is
                    // used.
                    case 5:
                        fetchURL("www.indiatoday.in/rss/1206514");
                        break;

                    case 6:
                        fetchURL("www.indiatoday.in/rss/1206500");
                        break;

                    case 7:
                        fetchURL("www.indiatoday.in/rss/1206550");
                        break;

                    case 8:
                        fetchURL("www.indiatoday.in/rss/1206551");
                        break;

                    case 9:
                        fetchURL("www.indiatoday.in/rss/1206513");
                        break;

                    case 10:
                        fetchURL("www.indiatoday.in/rss/1206613");
                        break;

                    case 11:
                        fetchURL("www.indiatoday.in/rss/1206504");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Must come after the listener is registered. Otherwise the automatic selection of the
        // first tab happens with no listener, and nothing loads until the user taps a tab.
        setUpTabLayout();

        return view;
    }


    /**
     * Walks XML pull events and gathers title, link, description, pubDate and thumbnail values per
     * item, comparing tag names without regard to case. An item is emitted at its end tag only if
     * title, link and description were all seen, and date and thumbnail may stay null. Parser
     * errors propagate as XmlPullParserException or IOException.
     */
    public List<RssFeedModel> parseFeed(InputStream inputStream) throws XmlPullParserException,
            IOException {
        List<RssFeedModel> items = new ArrayList<>();
        try{
            String title = null;
            String link = null;
            String description = null;
            String date = null;
            String thumbnail = null;

            XmlPullParser parser = Xml.newPullParser();
            // With namespace processing off, getName returns the tag as written, prefix included.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(inputStream, null);
            // Moves to the root start tag. The loop then calls next() before reading any name, so
            // the root element's own name is never examined.
            parser.nextTag();

            while (true) {
                if (parser.next() == XmlPullParser.END_DOCUMENT) break;

                int eventType = parser.getEventType();

                String name = parser.getName();
                // Text and other events without a name land here and are skipped.
                if (name == null) continue;
                // End tags are only used to leave an item, which emits its entry once its title, link
                // and description were all seen. Any other end tag is ignored.
                if (eventType == XmlPullParser.END_TAG) {
                    if (name.equalsIgnoreCase("item") && title != null && link != null && description != null)
                        items.add(new RssFeedModel(title, link, description, date, thumbnail));
                    continue;
                } else if (eventType == XmlPullParser.START_TAG && name.equalsIgnoreCase("item")) {
                    // Each item starts empty: the channel's own fields and the previous item's
                    // values are dropped.
                    title = link = description = date = thumbnail = null;
                    continue;
                }

                Log.d("MyXmlParser", "Parsing name ==> " + name);
                // For any other start tag the following event is read. If it is text, that text
                // becomes the value and nextTag moves to the closing tag. So <title>Hello</title>
                // gives "Hello", while <title/> leaves the value at "".
                String result = "";
                if (parser.next() == XmlPullParser.TEXT) {
                    result = parser.getText();
                    parser.nextTag();
                }

                // Tags outside this list are read the same way and then dropped.
                if (name.equalsIgnoreCase("title"))  title = result;
                else if (name.equalsIgnoreCase("link")) link = result;
                else if (name.equalsIgnoreCase("description")) description = result;
                else if (name.equalsIgnoreCase("pubDate")) date = result;
                else if (name.equalsIgnoreCase("thumbnail")){
                    Log.e("Constraints", "onBindViewHolder: " + result);
                    thumbnail = result;
                }
            }
            // Entries come in document order. The list is empty when no item had all three
            // required fields.
            return items;
        } finally {
            // The stream is closed on return and on any exception, so the caller hands ownership
            // of it to this method.
            inputStream.close();
        }
    }

    /**
     * Passes the address straight to getNews.
     */
    private void fetchURL(String mUrl){
        getNews(mUrl);
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and touch the views, while
     * doInBackground runs on a worker thread and writes urlLink and rssFeeds. Failure means an
     * empty address or an IO or XML error, which is logged and turned into false.
     */
    private class FetchFeedTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            setVisibility(true, false);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            if (TextUtils.isEmpty(urlLink))
                return false;

            try {
                if(!urlLink.startsWith("http://") && !urlLink.startsWith("https://"))
                    urlLink = "http://" + urlLink;

                URL url = new URL(urlLink);
                // parseFeed closes this stream when it finishes or fails.
                InputStream inputStream = url.openConnection().getInputStream();
                rssFeeds = parseFeed(inputStream);
                return true;
            } catch (IOException e) {
                Log.e("Constraints", "Error", e);
            } catch (XmlPullParserException e) {
                Log.e("Constraints", "Error", e);
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {

            // Runs for both outcomes, before the result is checked.
            setVisibility(false, true);

            if (success) {
                layoutManager = new LinearLayoutManager(getActivity());
                rvNews.setLayoutManager(layoutManager);

            } else {
                // Shown when doInBackground returned false, whether the address was empty or
                // reading or parsing it failed.
                Toast.makeText(getActivity(), "Enter a valid Rss feed url",
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Both views are assigned in onCreateView, so this may only run after the view has been
     * created.
     */
    private void setVisibility(boolean showLoading, boolean showList) {
        progressBar.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        if (!showList) {
            rvNews.setVisibility(View.GONE);
        } else {
            rvNews.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the Item list from a JSON response, one card per item. It keeps the list reference it
     * is given, and rows read it by position at bind time and again on click.
     */
    private class AdapterNews extends RecyclerView.Adapter<AdapterNews.ViewHolder> {

        private Context context;
        private List<Item> list;

        public AdapterNews(Context context, List<Item> list) {
            this.context = context;
            this.list = list;
        }

        /**
         * Looks up each row's views once, when the row layout is inflated, so rebinding does not
         * search the view tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView tvTitle, tvDescription, tvDate;
            private ImageView ivNewsImg, ivDefaultView;
            private CardView cardNews;

            public ViewHolder(View itemView) {
                super(itemView);

                tvDescription = itemView.findViewById(R.id.tvDescription);
                tvTitle = itemView.findViewById(R.id.tvTitle);
                tvDate = itemView.findViewById(R.id.tvDate);
                ivNewsImg = itemView.findViewById(R.id.ivNewsImg);
                ivDefaultView = itemView.findViewById(R.id.ivDefaultView);
                cardNews = itemView.findViewById(R.id.cardNews);

            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
            return new ViewHolder(view);
        }


        /**
         * Reads "yyyy-MM-dd HH:mm:ss" and writes a short month name, comma, day, year, then a
         * 24-hour time with an AM/PM marker, so hour 14 and minute 30 print as "14:30 PM". Month
         * names and markers follow the default locale. Returns null when the input does not match
         * the pattern.
         */
        public String parseDateFormat(String time) {
            String inputPattern = "yyyy-MM-dd HH:mm:ss";
            String outputPattern = "MMM,dd yyyy HH:mm a";
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
            SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

            String str = null;

            try {
                str = outputFormat.format(inputFormat.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return str;
        }

        @Override
        public void onBindViewHolder(AdapterNews.ViewHolder holder, final int position) {
            // Any exception from here on is printed and swallowed, so a bad item leaves a partly
            // bound row instead of stopping the list.
            try {
                holder.tvTitle.setText(list.get(position).getTitle());
                // The description view is hidden on every row, so only title, date and image show.
                holder.tvDescription.setVisibility(View.GONE);
                // The date text is shown as the feed returned it, without passing through
                // parseDateFormat.
                holder.tvDate.setText(list.get(position).getPubDate());

                // getThumbnail() must be non-null, otherwise the row stops here. When it is empty,
                // no load starts, and the row drops any earlier story's load and shows the
                // placeholder.
                if(!list.get(position).getThumbnail().equals("")) {
                    // No display options are passed, so the configuration's default simple options
                    // apply here. The listener shows the placeholder while loading and on failure,
                    // and the image only once it has loaded. Because rows are recycled,
                    // onLoadingStarted resets visibility from whatever the row showed before.
                    imageLoader.displayImage(list.get(position).getThumbnail(), holder.ivNewsImg, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            super.onLoadingStarted(imageUri, view);
                            holder.ivDefaultView.setVisibility(View.VISIBLE);
                            holder.ivNewsImg.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            super.onLoadingFailed(imageUri, view, failReason);
                            holder.ivDefaultView.setVisibility(View.VISIBLE);
                            holder.ivNewsImg.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            holder.ivDefaultView.setVisibility(View.GONE);
                            holder.ivNewsImg.setVisibility(View.VISIBLE);


                        }

                    });
                } else {
                    imageLoader.cancelDisplayTask(holder.ivNewsImg);
                    holder.ivDefaultView.setVisibility(View.VISIBLE);
                    holder.ivNewsImg.setVisibility(View.GONE);
                }


                // The click handler captures the position from this bind and sends that item's
                // link as the "link" extra. startActivity is the fragment's own method, so it
                // needs the fragment attached.
                holder.cardNews.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(context, RssFeedDetailActivity.class).putExtra("link", list.get(position).getLink()));
                    }
                });
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The list passed to the constructor must be non-null.
            return list.size();
        }
    }
}
