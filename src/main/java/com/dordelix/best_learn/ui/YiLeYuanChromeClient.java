/*
 * Chrome client that sends message code 1 to the host's handler once a page reports 100 percent
 * progress. YiLeYuanMessageHandler treats code 1 as dismissing the progress dialog.
 */
package com.dordelix.best_learn.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class YiLeYuanChromeClient extends WebChromeClient {

    final YiLeYuanWebViewActivity host;

    YiLeYuanChromeClient(YiLeYuanWebViewActivity yiLeYuanWebViewActivity) {
        host = yiLeYuanWebViewActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if(newProgress == 100){
            host.handler.sendEmptyMessage(1);
        }
        super.onProgressChanged(view, newProgress);
    }
}
