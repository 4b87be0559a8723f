/*
 * Tracks the product option tapped in the activity detail list. The row position is stored in the
 * activity's savedCount, and the property adapter is told to highlight it.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.AdapterView;

class TripProductItemClickListener implements AdapterView.OnItemClickListener {
    final ThreeGoodFamilyTripActiveDetailActivity activity;
    private final ThreeGoodFamilyTripActiveDetailActivity.PropertyAdapter adapter;

    TripProductItemClickListener(ThreeGoodFamilyTripActiveDetailActivity activity, ThreeGoodFamilyTripActiveDetailActivity.PropertyAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The sign-up listener later uses savedCount as the index into its product list.
        this.activity.savedCount = position;
        this.adapter.setSelectedIndex(position);
        this.adapter.notifyDataSetChanged();
    }
}
