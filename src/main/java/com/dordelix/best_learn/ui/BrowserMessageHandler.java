package com.dordelix.best_learn.ui;

import android.os.Handler;
import android.os.Message;

class BrowserMessageHandler extends Handler {
    final BrowserWebViewActivity host;

    BrowserMessageHandler(BrowserWebViewActivity activity) {
        host = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Message codes: 0 shows the progress dialog, 1 dismisses it, and 10 closes the activity. Any
        // other code is ignored.
        switch (message.what) {
        default:
            break;

        case 0:
            host.progressDialog.show();
            break;

        case 1:
            host.progressDialog.dismiss();
            break;

        case 10:
            host.finish();
            break;
        }
        super.handleMessage(message);
    }
}
