/*
 * Handles taps in the parent-size grid of the picker opened by ShowSizePickerClickListener: the
 * 0-based position becomes GiftSizeDialog.parentSize as position + 1, and the grid adapter learns
 * which cell to highlight.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;
import android.widget.AdapterView;

class ParentSizeItemClickListener implements AdapterView.OnItemClickListener {
    final ShowSizePickerClickListener holder;

    ParentSizeItemClickListener(ShowSizePickerClickListener showSizePickerClickListener) {
        super();
        this.holder = showSizePickerClickListener;
    }

    /**
     * Position 0, for example, stores parentSize 1, which PickerConfirmClickListener later turns
     * back into sizes[0]; a position outside 0..5 leaves parentSize as it was but still moves the
     * highlight.
     */
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        switch (i) {
            default:
                break;
            case 0:
                holder.dialog.parentSize = 1;
                break;

            case 1:
                holder.dialog.parentSize = 2;
                break;

            case 2:
                holder.dialog.parentSize = 3;
                break;

            case 3:
                holder.dialog.parentSize = 4;
                break;

            case 4:
                holder.dialog.parentSize = 5;
                break;

            case 5:
                holder.dialog.parentSize = 6;
                break;
        }
        // Redraws the grid so ParentSizeAdapter.getView swaps the selected and default
        // backgrounds.
        holder.dialog.parentAdapter.setSelected(i);
        holder.dialog.parentAdapter.notifyDataSetChanged();
    }
}
