/*
 * Shows newspapers as a grid fetched from a REST endpoint, alongside ten fixed cards for
 * hard-coded sites, and opens NewsDetailPage with a "link" and a "paper" extra when either is
 * tapped. onCreateView binds the views first and then calls getNewsPapers only if isConnected
 * reports a usable network. The asynchronous callback switches between the progress bar, the empty
 * view and the grid. A non-empty result goes through setNewsRecyclerView into AdapterNewPapers,
 * which loads each logo through the Universal Image Loader singleton.
 */
package com.zennorio.visionary.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zennorio.visionary.R;
import com.zennorio.visionary.Retrofit.ApiClient;
import com.zennorio.visionary.Retrofit.ApiInterface;
import com.zennorio.visionary.Retrofit.NewsPaper;
import com.zennorio.visionary.news.NewsDetailPage;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsPaperFragment extends Fragment {

    RecyclerView newsPapersRecyclerView;
    TextView emptyView;
    /**
     * Ten fixed cards. onCreateView gives each one a hard-coded link and display title.
     */
    CardView indiaTodayCard,googleNewsCard,timesOfIndiaCard,
     jagranCard,lokmatCard,sakalCard,ndtvCard,aajTakCard,nbtCard,jansattaCard;
    /**
     * Made visible when the request starts and hidden again on any response or failure.
     */
    ProgressBar progressBar;

    public NewsPaperFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the Retrofit service from ApiClient and enqueues the call, so the request runs off
     * the main thread and the result arrives later in the callback. The views used in the callback
     * must already be bound, which onCreateView does before calling this.
     */
    private void getNewsPapers() {
        ApiInterface apiInterface=ApiClient.getClient().create(ApiInterface.class);
        Call<List<NewsPaper>> newsPapersCall=apiInterface.getNewsPapers("120");
        // The spinner is shown before enqueueing so it is visible for the whole request.
        progressBar.setVisibility(View.VISIBLE);

        newsPapersCall.enqueue(new Callback<List<NewsPaper>>() {
            @Override
            public void onResponse(Call<List<NewsPaper>> call, Response<List<NewsPaper>> response) {
                // Only status 200 is treated as success. Any other code, including other 2xx
                // codes, leaves the empty view and grid as they were and only hides the spinner.
                if (response.code()==HttpURLConnection.HTTP_OK)
                {
                    List<NewsPaper> newsPapers=response.body();
                    // An empty list shows the empty view and hides the grid instead of installing
                    // an empty adapter.
                    if (!newsPapers.isEmpty())
                    {
                        emptyView.setVisibility(View.GONE);
                        newsPapersRecyclerView.setVisibility(View.VISIBLE);
                        setNewsRecyclerView(newsPapers);

                    }else
                    {
                        emptyView.setVisibility(View.VISIBLE);
                        newsPapersRecyclerView.setVisibility(View.GONE);
                    }

                }
                // This runs after every response, whatever the status, so the spinner never stays
                // up once a reply arrives.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<NewsPaper>> call, Throwable t) {

                // A failure such as a timeout or no route only hides the spinner. No message is
                // shown, and the grid and empty view keep their current visibility.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each call creates a new two-column layout manager and adapter, replacing any earlier ones.
     * For example, 5 papers fill 3 rows, with one cell in the last row.
     */
    private void setNewsRecyclerView(List<NewsPaper> newsPapers) {
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        newsPapersRecyclerView.setLayoutManager(layoutManager);
        AdapterNewPapers adapterNews = new AdapterNewPapers(getActivity(), newsPapers);
        newsPapersRecyclerView.setAdapter(adapterNews);
    }

    /**
     * Uses the same "link" and "paper" extra keys as the adapter's copy, so both paths give the
     * detail screen identical extras.
     */
    private void startNewsDetail(String url,String title) {

        Intent intent=new Intent(getActivity(), NewsDetailPage.class);
        intent.putExtra("link",url);
        intent.putExtra("paper",title);
        startActivity(intent);

    }

    /**
     * Returns true only when there is an active network that is both available and connected. With
     * no active network, getActiveNetworkInfo gives null and the result is false.
     */
    public boolean isConnected(){

        //Check The Network Connection
        ConnectivityManager connectivity =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isAvailable() &&
                activeNetwork.isConnected();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_news_paper, container, false);

         // All views are looked up before the request is started, because the callback touches the
         // progress bar, empty view and grid.
         indiaTodayCard=rootView.findViewById(R.id.cardIndiaToday);
         googleNewsCard=rootView.findViewById(R.id.cardGoogleNews);
         timesOfIndiaCard=rootView.findViewById(R.id.cardTimesOfIndia);
         jagranCard=rootView.findViewById(R.id.cardJagran);
        lokmatCard=rootView.findViewById(R.id.cardLokmat);
        sakalCard=rootView.findViewById(R.id.cardSakal);
        ndtvCard=rootView.findViewById(R.id.cardNDTV);
        aajTakCard=rootView.findViewById(R.id.cardAajTak);
        nbtCard=rootView.findViewById(R.id.cardNBT);
        jansattaCard=rootView.findViewById(R.id.cardJansatta);

        newsPapersRecyclerView=rootView.findViewById(R.id.rvNewsPapers);
        emptyView=rootView.findViewById(R.id.tvEmptyView);
        progressBar=rootView.findViewById(R.id.progress);

        // With no connection no request is made and there is no later retry, so the grid area
        // stays as the layout defines it.
        if(isConnected()){

            getNewsPapers();
        }

        // Each fixed card passes its own hard-coded link and title straight to the detail screen.
        indiaTodayCard.setOnClickListener(v -> {

            startNewsDetail("https://www.indiatoday.in/india","India Today");
        });
        googleNewsCard.setOnClickListener(v -> {

            startNewsDetail("https://news.google.com/?hl=en-IN&gl=IN&ceid=IN:en","Google News");
        });
        timesOfIndiaCard.setOnClickListener(v -> {

            startNewsDetail("https://timesofindia.indiatimes.com/","Times Of India");
        });
        jagranCard.setOnClickListener(v -> {

            startNewsDetail("https://www.jagran.com/","Jagran");
        });
        lokmatCard.setOnClickListener(v -> {

            startNewsDetail("http://www.lokmat.com/","Lokmat");
        });
        sakalCard.setOnClickListener(v -> {

            startNewsDetail("https://www.esakal.com/","Sakal");
        });
        ndtvCard.setOnClickListener(v -> {

            startNewsDetail("https://www.ndtv.com/","NDTV");
        });
        aajTakCard.setOnClickListener(v -> {

            startNewsDetail("https://aajtak.intoday.in/","Aaj Tak");
        });
        nbtCard.setOnClickListener(v -> {

            startNewsDetail("https://navbharattimes.indiatimes.com/","Navbharat Times");
        });
        jansattaCard.setOnClickListener(v -> {

            startNewsDetail("https://www.jansatta.com/","Jansatta");
        });
        return rootView;
    }

    /**
     * Non-static inner adapter. It keeps a reference to the list it was given, so its item count
     * follows that list.
     */
    class AdapterNewPapers extends RecyclerView.Adapter<AdapterNewPapers.ViewHolder>{

        List<NewsPaper> newsPapers;
        Context context;

        public AdapterNewPapers(Context context,List<NewsPaper> newsPapers) {
            this.newsPapers = newsPapers;
            this.context=context;
        }

        /**
         * Launches through the context passed in, which is the fragment's activity from
         * setNewsRecyclerView, so it does not depend on the fragment.
         */
        private void startNewsDetail(String url,String title) {

            Intent intent=new Intent(context, NewsDetailPage.class);
            intent.putExtra("link",url);
            intent.putExtra("paper",title);
            context.startActivity(intent);

        }

        /**
         * Caches the card and logo lookups once per inflated row, so binding does not search the
         * view tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            CardView newsPaperCard;
            ImageView newsPaperLogo;

            public ViewHolder(View v) {

                super(v);

                newsPaperCard=v.findViewById(R.id.cardNewsPaper);
                newsPaperLogo=v.findViewById(R.id.ivNewsPaperLogo);
            }
        }

        public void ImageLoadWithRoundedCorners(String url, ImageView picture) {

            // One placeholder image covers loading, an empty URL and a failed load. Disk caching
            // is on, so logos seen before can load without the network.
            DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.news_placeholder)
                    .showImageForEmptyUri(R.drawable.news_placeholder)
                    .showImageOnFail(R.drawable.news_placeholder)
                    .cacheOnDisk(true)
                    .build();
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .defaultDisplayImageOptions(defaultOptions)
                    .memoryCache(new WeakMemoryCache())
                    .build();
            ImageLoader loader = ImageLoader.getInstance();
            // The loader is a singleton, so only the first call initialises it, with the config
            // built above.
            if (!loader.isInited()) loader.init(config);
            // The options are passed on every call, so they apply even if the singleton was
            // initialised with a different config.
            loader.displayImage(url, picture, defaultOptions);

        }

        @Override
        public void onBindViewHolder(AdapterNewPapers.ViewHolder holder, int position) {
            // The click listener is reassigned on every bind, so a recycled holder always opens
            // the paper at its current position.
            ImageLoadWithRoundedCorners(newsPapers.get(position).getNewImage(),holder.newsPaperLogo);
            holder.newsPaperCard.setOnClickListener(v -> {

                startNewsDetail(newsPapers.get(position).getNewURL(),newsPapers.get(position).getNewTitle());
            });
        }

        @Override
        public AdapterNewPapers.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated with attachToRoot false, because the RecyclerView adds the row view itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_news_paper,parent,false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public int getItemCount() {
            return newsPapers.size();
        }
    }
}
