/*
 * Handles the confirm button of a clear-image dialog. It blanks whichever of the activity's three
 * picture slots is currently selected and forgets that slot's file path.
 */
package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;
import android.text.TextUtils;

class AssignmentImageClearListener implements DialogInterface.OnClickListener {
    final AssignmentActivity activity;

    AssignmentImageClearListener(AssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Slot codes 11, 12 and 13 map to images 1, 2 and 3. Any other value leaves every image
        // and path unchanged.
        if (this.activity.selectedSlot == 11) {
            this.activity.graphicImage1.setImageBitmap(null);
            // The path becomes an empty string, not null. A path that is already empty or null is
            // left as it is.
            if (!TextUtils.isEmpty(this.activity.slotPath1)) {
                this.activity.slotPath1 = "";
            }
        } else if (this.activity.selectedSlot == 12) {
            this.activity.graphicImage2.setImageBitmap(null);
            if (!TextUtils.isEmpty(this.activity.slotPath2)) {
                this.activity.slotPath2 = "";
            }
        } else if (this.activity.selectedSlot == 13) {
            this.activity.graphicImage3.setImageBitmap(null);
            if (!TextUtils.isEmpty(this.activity.slotPath3)) {
                this.activity.slotPath3 = "";
            }
        }
    }
}
