/*
 * Handles taps in the child-size grid of the picker opened by ShowSizePickerClickListener: the
 * 0-based position becomes GiftSizeDialog.childSize as position + 1, and the grid adapter learns
 * which cell to highlight.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;
import android.widget.AdapterView;

class ChildSizeItemClickListener implements AdapterView.OnItemClickListener {
    final ShowSizePickerClickListener holder;

    ChildSizeItemClickListener(ShowSizePickerClickListener showSizePickerClickListener) {
        super();
        this.holder = showSizePickerClickListener;
    }

    /**
     * Position 2, for example, stores childSize 3, which PickerConfirmClickListener later turns
     * back into sizes[2]; a position outside 0..5 leaves childSize as it was but still moves the
     * highlight.
     */
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        switch (i) {
            default:
                break;
            case 0:
                holder.dialog.childSize = 1;
                break;

            case 1:
                holder.dialog.childSize = 2;
                break;

            case 2:
                holder.dialog.childSize = 3;
                break;

            case 3:
                holder.dialog.childSize = 4;
                break;

            case 4:
                holder.dialog.childSize = 5;
                break;

            case 5:
                holder.dialog.childSize = 6;
                break;
        }
        // Redraws the grid so ChildSizeAdapter.getView swaps the selected and default backgrounds.
        holder.dialog.childAdapter.setSelected(i);
        holder.dialog.childAdapter.notifyDataSetChanged();
    }
}
