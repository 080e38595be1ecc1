package com.zennorio.visionary.news;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.zennorio.visionary.R;

/**
 * A paper's page: its stories by section in RssFeedNewsFragment, and the paper's own site below.
 */
public class NewsDetailPage extends AppCompatActivity {

    /**
     * The paper shown; RssFeedNewsFragment picks its feeds by this name.
     */
    public static String newsPaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the fragment's tabs can fire.
        newsPaper = getIntent().getStringExtra("paper");
        setContentView(R.layout.activity_news_detail);
        setTitle(newsPaper);

        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("link"));

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.news_container, new RssFeedNewsFragment())
                    .commit();
        }
    }
}
