/*
 * Sure-button listener: it passes the currently selected book, possibly null, to the callback's
 * onSelect and ignores the click when no callback is set.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

class OrgListSureClickListener implements View.OnClickListener {

    private final OrgListDialog host;

    OrgListSureClickListener(OrgListDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.listener != null) {
            host.listener.onSelect(host, host.selectedBook);
        }
    }
}
