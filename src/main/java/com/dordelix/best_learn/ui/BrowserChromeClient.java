/*
 * Watches page-load progress for BrowserWebViewActivity's WebView and, at 100, posts message 1 to
 * the host's handler, which BrowserMessageHandler maps to dismissing the progress dialog.
 */
package com.dordelix.best_learn.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {

    BrowserChromeClient(BrowserWebViewActivity activity) {
        host = activity;
    }

    final BrowserWebViewActivity host;

    @Override
    public void onProgressChanged(WebView webview, int i) {
        // Progress values below 100 post nothing, so the dialog stays up until a load completes.
        if (i == 100) {
            host.handler.sendEmptyMessage(1);
        }
        super.onProgressChanged(webview, i);
    }
}
