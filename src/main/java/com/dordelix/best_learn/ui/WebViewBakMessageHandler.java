/*
 * Handler that maps message codes to WebViewActivitybak actions on the handler's thread. Code 0
 * shows loading, 1 dismisses it and 10 finishes the activity; other codes get only the default
 * handling.
 */
package com.dordelix.best_learn.ui;

import android.os.Handler;
import android.os.Message;

class WebViewBakMessageHandler extends Handler {
    final WebViewActivitybak host;

    WebViewBakMessageHandler(WebViewActivitybak webViewActivity) {
        host = webViewActivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            case 0: // show loading dialog
                host.showLoading();
                break;
            case 10: // closewindow
                host.finish();
                break;
            case 1: // dismiss loading dialog
                host.dismissLoading();
                break;
        }
        super.handleMessage(message);
    }
}
