/*
 * WebView client for YiLeYuanWebViewActivity that sends each link navigation to host.loadPage. It
 * returns true so the WebView does not load the link itself, and leaves page finish to the default
 * behavior.
 */
package com.dordelix.best_learn.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class YiLeYuanWebViewClient extends WebViewClient {

    final YiLeYuanWebViewActivity host;

    YiLeYuanWebViewClient(YiLeYuanWebViewActivity yiLeYuanWebViewActivity) {
        host = yiLeYuanWebViewActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        host.loadPage(view, url);
        return true;
    }
}
