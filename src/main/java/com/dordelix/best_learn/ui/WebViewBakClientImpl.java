/*
 * WebView client for WebViewActivitybak that routes link navigations through host.loadPage. When a
 * page finishes, it records the view's URL as previousUrl and stamps startTime.
 */
package com.dordelix.best_learn.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewBakClientImpl extends WebViewClient {

    final WebViewActivitybak host;
    WebViewBakClientImpl(WebViewActivitybak webViewActivity) {
        host = webViewActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        System.out.println("currUrl = " + view.getUrl());
        host.previousUrl = view.getUrl();
        host.startTime = System.currentTimeMillis();
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        host.loadPage(view, url);
        // Returning true stops the WebView from loading the url itself, since loadPage has already
        // been handed it.
        return true;
    }
}
