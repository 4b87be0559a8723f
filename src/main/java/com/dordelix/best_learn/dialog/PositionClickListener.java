/*
 * On click, passes the contact list dialog and its current selectedIndex to the listener's
 * onSelect; with no listener registered, the click does nothing.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final ContactListDialog owner;

    PositionClickListener(ContactListDialog contactListDialog) {
        owner = contactListDialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onSelect(owner, owner.selectedIndex);
        }
    }
}
