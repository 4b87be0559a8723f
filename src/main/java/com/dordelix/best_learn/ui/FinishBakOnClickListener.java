/*
 * Dialog button handler that closes its WebViewActivitybak host by calling finish on it when
 * clicked.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

class FinishBakOnClickListener implements DialogInterface.OnClickListener {

    final WebViewActivitybak host;
    FinishBakOnClickListener(WebViewActivitybak webViewActivity) {
        host = webViewActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        host.finish();
    }
}
