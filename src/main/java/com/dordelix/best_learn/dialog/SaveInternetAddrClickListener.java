/*
 * Save button for AddInternetAddrDialog: trims both fields and stops with a toast when either is
 * empty. Otherwise it sends the name, the URL and the logged-in user's id through a new ApiClient
 * with the dialog as listener, so the reply arrives at AddInternetAddrDialog.onResult.
 */
package com.dordelix.best_learn.dialog;

import android.text.TextUtils;
import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

class SaveInternetAddrClickListener implements View.OnClickListener {
    final AddInternetAddrDialog dialog;

    SaveInternetAddrClickListener(AddInternetAddrDialog addInternetAddrDialog) {
        super();
        this.dialog = addInternetAddrDialog;
    }

    @Override
    public void onClick(View v) {
        String name = dialog.nameEdit.getText().toString().trim();
        String url = dialog.urlEdit.getText().toString().trim();

        // The name is checked first, so with both fields empty only the name prompt appears.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(dialog.activity, dialog.activity.getResources().getString(
                    R.string.tip_write_webname));
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(dialog.activity, dialog.activity.getResources().getString(
                    R.string.tip_write_webaddress));
            return;
        }
        ApiClient apiClient = new ApiClient(dialog.activity);
        apiClient.addListener(dialog);
        // The uid becomes a string by concatenation; the dialog stays open until onResult sees a
        // success code.
        apiClient.saveAddressSetting(name, url, UserPrefs.loadUser(dialog.activity).getUid() + "");
    }
}
