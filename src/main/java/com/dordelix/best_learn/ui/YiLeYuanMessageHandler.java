package com.dordelix.best_learn.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Shows or hides the loading dialog, or closes the screen, by message code.
 */
class YiLeYuanMessageHandler extends Handler {

    final YiLeYuanWebViewActivity host;

    YiLeYuanMessageHandler(YiLeYuanWebViewActivity yiLeYuanWebViewActivity) {
        host = yiLeYuanWebViewActivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        // Code 0 shows loading, 1 dismisses it, 10 closes the screen; any other code is ignored.
        switch (message.what)
        {
            case 0: // show loading dialog
                host.progressDialog.show();
                break;
            case 1: // dismiss loading dialog
                // dismiss() detaches the window; a later code 0 can still show the dialog again.
                host.progressDialog.dismiss();
                break;
            case 10: // closewindow
                host.finish();
                break;
        }
        super.handleMessage(message);
    }
}
