/*
 * Maps the checked radio button in GiftContactDialog's parent-size group to a number from 1 to 6
 * and stores it in the dialog's parentSize field, which GiftConfirmClickListener later passes to
 * the confirm listener alongside childSize.
 */
package com.dordelix.best_learn.dialog;

import android.widget.RadioGroup;

import com.dordelix.best_learn.R;

class ParentSizeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final GiftContactDialog dialog;

    ParentSizeCheckListener(GiftContactDialog giftContactDialog) {
        super();
        this.dialog = giftContactDialog;
    }

    public void onCheckedChanged(RadioGroup radiogroup, int chechedId) {
        radiogroup.getCheckedRadioButtonId();
        // Switches on the group's current checked id; an id matching no case leaves parentSize
        // unchanged, so it stays -1 until a button is checked.
        switch (radiogroup.getCheckedRadioButtonId()) {
            default:
                break;
            case R.id.rg_parent_size_s:
                dialog.parentSize = 1;
                break;
            case R.id.rg_parent_size_m:
                dialog.parentSize = 2;
                break;

            case R.id.rg_parent_size_l:
                dialog.parentSize = 3;
                break;

            case R.id.rg_parent_size_xl:
                dialog.parentSize = 4;
                break;

            case R.id.rg_parent_size_xxl:
                dialog.parentSize = 5;
                break;
            case R.id.rg_parent_size_xxxl:
                dialog.parentSize = 6;
                break;
        }
    }
}
