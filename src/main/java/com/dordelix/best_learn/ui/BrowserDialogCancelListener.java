/*
 * Closes BrowserWebViewActivity when its progress dialog is cancelled while the WebView still has
 * no current URL.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

class BrowserDialogCancelListener implements DialogInterface.OnCancelListener {
    final BrowserWebViewActivity host;

    BrowserDialogCancelListener(BrowserWebViewActivity activity) {
        host = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Once a page has a URL, cancelling only drops the dialog and keeps the page.
        if (host.webView.getUrl() == null) {
            host.finish();
        }
    }
}
