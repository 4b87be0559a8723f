/*
 * Closes YiLeYuanWebViewActivity when its dialog is cancelled before the WebView has any URL.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

class WebViewCancelListener implements DialogInterface.OnCancelListener {
    final YiLeYuanWebViewActivity host;

    WebViewCancelListener(YiLeYuanWebViewActivity activity) {
        host = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // After a page has a URL, cancelling only removes the dialog.
        if (host.webView.getUrl() == null) {
            host.finish();
        }
    }
}
