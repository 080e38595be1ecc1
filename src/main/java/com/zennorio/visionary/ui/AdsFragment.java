/*
 * Shows an ad screen whose background follows the saved theme and which opens an interstitial ad
 * when its image is tapped. onCreateView inflates the layout, starts the mobile ads SDK and reads
 * the "Prefs" preferences; then setUpUi finds the views, applies the theme and loads the first
 * interstitial. The tap handler shows the ad only once it has loaded, and closing it opens the
 * moreapps link and loads a replacement, so one InterstitialAd object serves every show. rootView
 * and prefs must be assigned before setUpUi runs, since it and the theme method read them.
 */
package com.zennorio.visionary.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zennorio.visionary.R;

public class AdsFragment extends Fragment{

    /**
     * Inflated layout; setUpUi looks up both views inside it, so it must be assigned before that
     * call.
     */
    View rootView;
    /**
     * Preferences key the theme name is read under; themeName keeps the last name read.
     */
    String themeKey="";
    String themeName;
    SharedPreferences prefs;
    RelativeLayout backgroundLayout;
    ImageView adImage;
    /**
     * Created once in setUpUi; the click handler shows it and the close callback loads the next ad
     * into the same object.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Maps the saved theme name to a background drawable. The checks are separate ifs rather than
     * else-ifs, but the names are distinct, so at most one matches. A missing key yields the
     * default, which matches no name, and any unknown name leaves the background the layout
     * already set. prefs and backgroundLayout must be assigned first.
     */
    private void Chagetheme() {

        themeName = prefs.getString(themeKey, "");

        // For example, a saved "Pink" fails this test, matches the next one and sets bgpink; the
        // remaining tests are still evaluated and all fail.
        if (themeName.equals("Blue")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.accueil_bg_gradient);
        }        if (themeName.equals("Pink")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgpink);
        }        if (themeName.equals("Orange")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgorange);
        }        if (themeName.equals("Yellow")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgdarkpink_yellow);
        }        if (themeName.equals("Hologreen")) {
            // Names and drawables don't always line up: "Hologreen" gives bgblue and "Yellow"
            // gives bgdarkpink_yellow, so check this table, not the names, when adding or changing
            // a theme.
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgblue);
        }        if (themeName.equals("Purple")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgpurple_green);
        }        if (themeName.equals("Sky")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgpink_sky);
        }        if (themeName.equals("Skin")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgpink_purple);
        }        if (themeName.equals("Rama")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgrama_pink);
        }        if (themeName.equals("Skyblue")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgskyblue);

        }        if (themeName.equals("Pinkgreen")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bggreen_pink);
        }        if (themeName.equals("Skylightgreen")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgsky_lightgreen);
        }        if (themeName.equals("Darknight")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgdarknight);
        }
        if (themeName.equals("Curiosityblue")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgcuriosity_blue);
        }
        if (themeName.equals("Ukraine")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgukraine);
        }
        if (themeName.equals("Greendark")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bggreentodark);
        }        if (themeName.equals("Freshturboscent")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgfreshturboscent);
        }        if (themeName.equals("Kokocaremel")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgkokocaremel);
        }        if (themeName.equals("Virginamerica")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgvirginamerica);
        }        if (themeName.equals("Portrait")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgportrait);
        }        if (themeName.equals("Vine")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgvine);
        }        if (themeName.equals("Flickr")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgflickr);
        }        if (themeName.equals("Twitch")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgtwitch);
        }        if (themeName.equals("Predawn")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgpredawn);
        }        if (themeName.equals("Purplebliss")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgpurplebliss);
        }        if (themeName.equals("Hersheys")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bghersheys);
        }        if (themeName.equals("Ash")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgash);
        }        if (themeName.equals("Strain")) {
            backgroundLayout.setBackgroundResource(com.zennorio.visionary.R.drawable.bgstrain);
        }
    }


    /**
     * Wires up the views and the ad; onCreateView calls it once, after rootView and prefs are set.
     */
    private void setUpUi() {

        // Both views are looked up before Chagetheme, which paints backgroundLayout.
        backgroundLayout = rootView.findViewById(R.id.rl_freads);
        adImage = rootView.findViewById(R.id.image);

        Chagetheme();

        // The ad is bound to the host activity, and its unit id comes from the interstitial string
        // resource.
        mInterstitialAd =new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading starts at once, so the ad may already be ready by the first tap; until it is,
        // taps only log.
        mInterstitialAd.loadAd(adRequest);

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap before loading has finished only logs; a failed load is not retried, so
                // later taps do nothing but log. A closed ad is followed by a new one.
                if(mInterstitialAd.isLoaded()){
                    mInterstitialAd.show();
                }
                else{
                    Log.e("TAG","The interstitial wasn't loaded yet.");
                }


            }
        });

        // The listener is attached after loadAd has been called. Only the close event acts:
        // leaving the ad opens the more-apps link in an external viewer and loads the next ad.
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() { }

            @Override
            public void onAdFailedToLoad(LoadAdError i) {}

            @Override
            public void onAdOpened() {}

            @Override
            public void onAdLeftApplication() { }

            @Override
            public void onAdClosed() {

                // This callback may fire after the fragment has detached, and getResources and
                // startActivity need an attached fragment.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(""+getResources().getString(R.string.moreapps))));
                // Each close triggers a new request, keeping the same ad object ready for the next
                // tap.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }

            @Override
            public void onAdClicked() {

            }

        });

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the fragment manager attaches the returned view itself.
        rootView= inflater.inflate(R.layout.fre_ad,null);

        // SDK setup with a callback that does nothing; the first ad load in setUpUi does not wait
        // for it to finish.
        MobileAds.initialize(getActivity(),
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) { }
                });

        // prefs is read before setUpUi because its theme step needs it.
        prefs=getActivity().getSharedPreferences("Prefs",Context.MODE_PRIVATE);
        setUpUi();

        // The returned view already has its theme applied and its ad listener attached.
        return rootView;
    }
}
