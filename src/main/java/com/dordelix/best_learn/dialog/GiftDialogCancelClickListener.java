/*
 * Cancel button listener for GiftContactDialog; dismisses the dialog without calling the confirm
 * listener.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

class GiftDialogCancelClickListener implements View.OnClickListener {
    final GiftContactDialog dialog;

    GiftDialogCancelClickListener(GiftContactDialog giftContactDialog) {
        super();
        this.dialog = giftContactDialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
