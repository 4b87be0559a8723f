/*
 * Maps the checked radio button in GiftContactDialog's child-size group to a number from 1 to 6
 * and stores it in the dialog's childSize field, which GiftConfirmClickListener later hands to the
 * confirm listener.
 */
package com.dordelix.best_learn.dialog;

import android.widget.RadioGroup;

import com.dordelix.best_learn.R;

class ChildSizeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final GiftContactDialog dialog;

    ChildSizeCheckListener(GiftContactDialog giftContactDialog) {
        super();
        this.dialog = giftContactDialog;
    }

    /**
     * Uses the group's current checked id rather than the argument; an id matching no case hits
     * default and leaves childSize unchanged, so it stays -1 until a button is checked.
     */
    public void onCheckedChanged(RadioGroup radiogroup, int chechedId) {
        switch (radiogroup.getCheckedRadioButtonId()) {
            default:
                break;
            case R.id.rg_child_size_s:
                dialog.childSize = 1;
                break;
            case R.id.rg_child_size_m:
                dialog.childSize = 2;
                break;

            case R.id.rg_child_size_l:
                dialog.childSize = 3;
                break;

            case R.id.rg_child_size_xl:
                dialog.childSize = 4;
                break;

            case R.id.rg_child_size_xxl:
                dialog.childSize = 5;
                break;
            case R.id.rg_child_size_xxxl:
                dialog.childSize = 6;
                break;
        }
    }
}
