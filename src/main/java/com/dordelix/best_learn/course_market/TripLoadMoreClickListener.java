/*
 * Handles the load-more click on the activity detail screen. It shows a toast, then opens the
 * more-comments screen for the activity's activeId.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;

class TripLoadMoreClickListener implements View.OnClickListener {
    final ThreeGoodFamilyTripActiveDetailActivity activity;

    TripLoadMoreClickListener(ThreeGoodFamilyTripActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showToast(this.activity, "点击了加载更多");
        NavigationUtils.openFamilyTripMoreComment(this.activity, this.activity.activeId);
    }
}
