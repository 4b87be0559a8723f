/*
 * Cancel button listener for AddInternetAddrDialog: dismisses the dialog without saving anything.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

class CancelInternetAddrClickListener implements View.OnClickListener {
    final AddInternetAddrDialog holder;

    CancelInternetAddrClickListener(AddInternetAddrDialog holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.dismiss();
    }
}
