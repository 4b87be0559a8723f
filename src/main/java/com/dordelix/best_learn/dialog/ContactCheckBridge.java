/*
 * Adapter-to-dialog bridge for ContactListDialog: it stores the reported row position in
 * checkedFlag and then reports that position to the dialog's onSelect callback, if one is set.
 */
package com.dordelix.best_learn.dialog;

import android.widget.CompoundButton;

class ContactCheckBridge implements ContactListDialog.ContactListAdapter.OnContactCheckedListener {

    private final ContactListDialog host;

    ContactCheckBridge(ContactListDialog host) {
        this.host = host;
    }

    @Override
    public void onChecked(CompoundButton buttonView, boolean isChecked,
                          int possition) {
        // checkedFlag is written even without a callback, so it always holds the last position
        // reported.
        host.checkedFlag = possition;
        if (null != host.listener) {
            host.listener.onSelect(host, host.checkedFlag);
        }
    }
}
