/*
 * WebView client for WebViewActivity that routes each link navigation through host.loadPage. Each
 * finished page's URL is kept as reservedText, with enterTime stamped.
 */
package com.dordelix.best_learn.ui;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewClientImpl extends WebViewClient {

    final WebViewActivity host;
    WebViewClientImpl(WebViewActivity webViewActivity) {
        host = webViewActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        System.out.println("currUrl = " + view.getUrl());
        Log.e("onPageFinished", url);
        // pageCode must be non-null, since equals is called on it. The submit-homework check runs
        // only when it is "homework", and then result code 100 is set.
        if(host.pageCode.equals("homework")){
            if(url.contains("exercise.do?action=submitHomeWork")){
                host.setResult(100);
            }
        }

        host.reservedText = view.getUrl();
        host.enterTime = System.currentTimeMillis();
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.e("shouldOverrideUrlLoading", url);
        // When the url contains this callback address, the host is finished, and loadPage is still
        // called on the next line.
        if(url.contains("https://mcashier.95516.com/mobile/callback.action?")){
            host.finish();
        }
        host.loadPage(view, url);
        return true;
    }
}
