/*
 * Cancel-button listener for CommonDialog that passes the dialog to the callback's onCancel, or
 * does nothing while no callback is set.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

class CommonCancelClickListener implements View.OnClickListener {

    private final CommonDialog host;

    CommonCancelClickListener(CommonDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.listener != null) {
            host.listener.onCancel(host);
        }
    }
}
