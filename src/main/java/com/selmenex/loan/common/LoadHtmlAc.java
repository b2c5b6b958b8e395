/*
 * Shows a web page whose title and address come from the web_view_title and web_view_url extras.
 */
package com.selmenex.loan.common;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selmenex.common.base.BaseAc;
import com.selmenex.universityloan.R;

/**
 * 网页：标题 web_view_title，地址 web_view_url
 */
public class LoadHtmlAc extends BaseAc {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_load_html);
        String title = getIntent().getStringExtra("web_view_title");
        // Uses "" when the title is missing, because BaseAc.setTitle calls toString on it.
        setTitle(title == null ? "" : title);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links load inside this WebView instead of opening
        // another app; if the URL is missing, the view stays blank.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("web_view_url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
