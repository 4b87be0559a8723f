/*
 * Confirm button of the size picker popup: closes the popup, then writes both size labels into
 * GiftSizeDialog.sizeText.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

class PickerConfirmClickListener implements View.OnClickListener {
    final ShowSizePickerClickListener holder;

    PickerConfirmClickListener(ShowSizePickerClickListener showSizePickerClickListener) {
        super();
        this.holder = showSizePickerClickListener;
    }

    @Override
    public void onClick(View view) {
        holder.dialog.sizeDialog.dismiss();
        // 尚未选择尺寸时不更新
        if (holder.dialog.parentSize > 0 && holder.dialog.childSize > 0) {
            // Sizes are 1-based, so one is subtracted for the label index: parentSize 1 and
            // childSize 6 give S and XXXL.
            holder.dialog.sizeText.setText("家长尺寸:" + holder.dialog.sizes[holder.dialog.parentSize - 1] + "\t\t" +
                    "孩子尺寸:" + holder.dialog.sizes[holder.dialog.childSize - 1]);
        }
    }
}
