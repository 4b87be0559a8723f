/*
 * Click handler that calls onSure on the contact list dialog's listener, passing that dialog;
 * nothing happens when no listener is set.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
    final ContactListDialog owner;

    CancelClickListener2(ContactListDialog contactListDialog) {
        owner = contactListDialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onSure(owner);
        }
    }
}
