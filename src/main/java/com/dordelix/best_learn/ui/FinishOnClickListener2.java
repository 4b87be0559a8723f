/*
 * Dialog button handler that closes its WebViewActivity host by calling finish on it when clicked.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

class FinishOnClickListener2 implements DialogInterface.OnClickListener {

    final WebViewActivity host;
    FinishOnClickListener2(WebViewActivity webViewActivity) {
        host = webViewActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        host.finish();
    }
}
