/*
 * When an entry in the overflow category popup is picked, the popup closes and the tab indicator
 * moves to the tab at the same position.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.AdapterView;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
    final ThreeGoodFamilyTripClassifyActivity activity;

    ClassifyItemClickListener(ThreeGoodFamilyTripClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.morePopup.dismiss();
        // The indicator may be null; in that case only the popup closes.
        if (this.activity.tabIndicator != null) {
            this.activity.tabIndicator.setCurrentItem(position);
        }
    }
}
