/*
 * Row click handler for a contact list adapter. It reports the row as checked to the adapter's
 * listener, passing no button and a one-based position, so row 0 is reported as 1.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

class GradeCheckListener implements View.OnClickListener {
    final ContactListDialog.ContactListAdapter owner;

    GradeCheckListener(ContactListDialog.ContactListAdapter contactListAdapter, int position) {
        owner = contactListAdapter;
        this.position = position;
    }

    private final int position;


    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
                owner.listener.onChecked(null, true, position+1);
        }
    }
}
