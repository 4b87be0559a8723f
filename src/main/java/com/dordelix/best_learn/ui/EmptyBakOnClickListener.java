/*
 * Dialog button handler whose click does nothing. It keeps a reference to a WebViewActivitybak
 * host.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

class EmptyBakOnClickListener implements DialogInterface.OnClickListener {

    final WebViewActivitybak host;
    EmptyBakOnClickListener(WebViewActivitybak webViewActivity) {
        host = webViewActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        //do nothing
    }
}
