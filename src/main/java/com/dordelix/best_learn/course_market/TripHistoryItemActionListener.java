/*
 * Opens the family trip activity detail for one history entry in the recommend list. It then asks
 * the presenter to add a browse count for that entry.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.TrainLessonHistory;
import com.dordelix.best_learn.util.NavigationUtils;

class TripHistoryItemActionListener implements View.OnClickListener {
    final ThreeGoodFamilyTripActivity.RecommendAdapter outer;
    private final TrainLessonHistory history;

    TripHistoryItemActionListener(ThreeGoodFamilyTripActivity.RecommendAdapter outer, TrainLessonHistory history) {
        this.outer = outer;
        this.history = history;
    }

    @Override
    public void onClick(View view) {
        NavigationUtils.openFamilyTripActiveDetail(this.outer.activity, this.history.getId(), ThreeGoodFamilyTripActivity.appointId);

        // The browse count is requested after navigation starts, with the same kind 2 that the
        // nearby list uses.
        this.outer.activity.presenter.addBrowseCount(this.history.getId(), 2);
    }
}
