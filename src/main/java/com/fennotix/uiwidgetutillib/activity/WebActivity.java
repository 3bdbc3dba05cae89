/*
 * Single web page screen. The title comes from the intent if one is given, otherwise from each
 * page title the WebView reports. Nothing is loaded when the URL extra is missing or empty.
 */
package com.fennotix.uiwidgetutillib.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.base.BaseActivity;

/**
 * Shows the web page of the extra "ExtraWebUrl" under the title of "ExtraTitle", or under the
 * page's own title when none is given.
 */
public class WebActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        final String title = getIntent().getStringExtra("ExtraTitle");
        // May be null; the title bar then stays empty until the page reports its own title.
        setTitleText(title);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps links opening inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Captured in the closure, so a title given in the intent is never replaced by
                // page titles.
                if (TextUtils.isEmpty(title)) {
                    setTitleText(pageTitle);
                }
            }
        });
        String url = getIntent().getStringExtra("ExtraWebUrl");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
