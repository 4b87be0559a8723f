/*
 * Confirm button for GiftSizeDialog: copies the four text fields into the dialog's fields, then
 * passes them with the chosen sizes to the registered SizeConfirmListener.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

class SizeDialogConfirmClickListener implements View.OnClickListener {
    final GiftSizeDialog dialog;

    SizeDialogConfirmClickListener(GiftSizeDialog giftSizeDialog) {
        super();
        this.dialog = giftSizeDialog;
    }

    /**
     * Does not dismiss; the listener receives the dialog for that. Sizes may still be -1 when the
     * picker was never used.
     */
    public void onClick(View v) {
        dialog.name = dialog.nameEdit.getText().toString();
        dialog.type = dialog.typeEdit.getText().toString();
        dialog.address = dialog.addressEdit.getText().toString();
        dialog.msg = dialog.msgEdit.getText().toString();
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog, dialog.parentSize, dialog.childSize, dialog.name,
                    dialog.type, dialog.address, dialog.msg);
        }
    }
}
