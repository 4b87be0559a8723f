/*
 * Sure-button listener for CommonDialog: it forwards the click to the callback's onSure and
 * ignores it while no callback is set.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

class CommonSureClickListener implements View.OnClickListener {

    private final CommonDialog host;

    CommonSureClickListener(CommonDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.listener != null) {
            host.listener.onSure(host);
        }
    }
}
