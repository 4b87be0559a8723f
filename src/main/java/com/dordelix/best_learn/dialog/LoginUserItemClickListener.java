package com.dordelix.best_learn.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.dordelix.best_learn.pojo.User;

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
            dialog.listener.onUserSelected((User) dialog.adapter.getUsers().get(position));
        }
    }
}
