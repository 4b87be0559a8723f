/*
 * Dialog button handler whose click does nothing. It keeps a reference to a WebViewActivity host.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

class EmptyOnClickListener implements DialogInterface.OnClickListener {

    final WebViewActivity host;
    EmptyOnClickListener(WebViewActivity webViewActivity) {
        host = webViewActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        //do nothing
    }
}
