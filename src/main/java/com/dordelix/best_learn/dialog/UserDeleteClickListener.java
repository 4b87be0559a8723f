/*
 * Delete icon handler for one row of LoginUserDialog: removes the saved login from UserPrefs by
 * username, drops the entry from the adapter's list at the captured position, and refreshes the
 * list.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

class UserDeleteClickListener implements View.OnClickListener {
    final LoginUserDialog.UserAdapter adapter;
    private final User user;
    private final int position;
    private final LoginUserDialog dialog;

    UserDeleteClickListener(LoginUserDialog.UserAdapter adapter, User user, int position, LoginUserDialog dialog) {
        super();
        this.adapter = adapter;
        this.user = user;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        UserPrefs.removeLoginUser(user.getUsername(), adapter.context);
        // The position comes from the bind that created this listener; the refresh rebinds rows,
        // so later deletes use updated positions.
        adapter.users.remove(position);
        adapter.notifyDataSetChanged();
        // After the last account goes, the empty callback runs only when both it and a selection
        // listener are set; it then dismisses the dialog and reports null.
        if (adapter.users.size() == 0) {
            if (adapter.emptyCallback != null) {
                if (dialog.listener != null) {
                    adapter.emptyCallback.onEmptyList();
                }
            }
        }
    }
}
