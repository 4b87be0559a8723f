/*
 * Opens the family trip activity detail for one history entry in the nearby list. It then asks the
 * presenter to add a browse count of kind 2 for that entry.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.TrainLessonHistory;
import com.dordelix.best_learn.util.NavigationUtils;

class TripHistoryCancelClickListener implements View.OnClickListener {
    final ThreeGoodFamilyTripActivity.NearbyAdapter outer;
    private final TrainLessonHistory history;

    TripHistoryCancelClickListener(ThreeGoodFamilyTripActivity.NearbyAdapter outer, TrainLessonHistory history) {
        this.outer = outer;
        this.history = history;
    }

    @Override
    public void onClick(View view) {
        // The trip screen's static appointId is passed along with the entry id, so the detail
        // screen receives both values.
        NavigationUtils.openFamilyTripActiveDetail(this.outer.activity, this.history.getId(), ThreeGoodFamilyTripActivity.appointId);

        this.outer.activity.presenter.addBrowseCount(this.history.getId(), 2);
    }
}
