/*
 * Cancel button listener for GiftSizeDialog; dismisses the dialog without calling the confirm
 * listener.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

class SizeDialogCancelClickListener implements View.OnClickListener {
    final GiftSizeDialog dialog;

    SizeDialogCancelClickListener(GiftSizeDialog giftSizeDialog) {
        super();
        this.dialog = giftSizeDialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
