/*
 * Check-box handler for a grade row that keeps a single choice. Ticking a row unchecks every other
 * visible row's cb_check box, then the change is reported to the adapter's checkListener with a
 * one-based position.
 */
package com.dordelix.best_learn.dialog;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.dordelix.best_learn.R;

class SingleChoiceCheckListener implements CheckBox.OnCheckedChangeListener {
	final GradeChooseDialog.GradeAdapter adapter;
    private final int position;

    SingleChoiceCheckListener(GradeChooseDialog.GradeAdapter gradeAdapter, int i) {
    	this.adapter = gradeAdapter;
        this.position = i;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.adapter.checkListener != null) {
            // When a row is ticked, uncheck every other row so only one item stays selected
            for (int i = 0; isChecked && i < this.adapter.listView.getChildCount(); i++) {
                CheckBox checkBox = (CheckBox) this.adapter.listView.getChildAt(i).findViewById(R.id.cb_check);
                if (checkBox != buttonView) {
                    checkBox.setChecked(false);
                }
            }
            // The position is shifted by one, so the first row reports 1. Rows unchecked by the
            // loop above fire this handler too, reporting false with their own positions.
            this.adapter.checkListener.onCheckChanged(buttonView, isChecked, this.position + 1);
        }
    }
}
