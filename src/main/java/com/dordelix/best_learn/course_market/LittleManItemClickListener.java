/*
 * Records the tapped row position as the activity's selectedCouponIndex and tells the organization
 * adapter to mark that position as selected.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.AdapterView;

class LittleManItemClickListener implements AdapterView.OnItemClickListener {
    final ThreeGoodLittleManXxxActivity activity;

    LittleManItemClickListener(ThreeGoodLittleManXxxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedCouponIndex = position;
        this.activity.orgAdapter.setSelectedPosition(position);
        // The list then rebinds its rows with the new selection.
        this.activity.orgAdapter.notifyDataSetChanged();
    }
}
