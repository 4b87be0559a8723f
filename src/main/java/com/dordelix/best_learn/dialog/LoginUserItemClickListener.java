/*
 * Row tap handler: dismisses the dialog, then passes the tapped user from the adapter's list to
 * the selection listener.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;
import android.widget.AdapterView;

class LoginUserItemClickListener implements AdapterView.OnItemClickListener {
    final LoginUserDialog dialog;

    LoginUserItemClickListener(LoginUserDialog loginUserDialog) {
        super();
        dialog = loginUserDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        dialog.dismiss();
        if (dialog.listener != null) {
            // The position indexes the adapter's live list, which stays in step with deletes
            // because UserDeleteClickListener removes from that same list.
            dialog.listener.onUserSelected(dialog.adapter.getUsers().get(position));
        }
    }
}
