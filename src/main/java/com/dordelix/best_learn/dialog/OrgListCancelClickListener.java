/*
 * Cancel-button listener for OrgListDialog that hands the dialog to its callback, if one is set.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

class OrgListCancelClickListener implements View.OnClickListener {

    private final OrgListDialog host;

    OrgListCancelClickListener(OrgListDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.listener != null) {
            host.listener.onSure(host);
        }
    }
}
