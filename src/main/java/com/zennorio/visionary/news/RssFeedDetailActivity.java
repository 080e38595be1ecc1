/*
 * Fills the whole screen with a single WebView that loads the story address passed in the "link"
 * extra.
 */
package com.zennorio.visionary.news;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the story at the "link" extra.
 */
public class RssFeedDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // With its own WebViewClient the view loads followed links itself, instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("link"));
    }
}
