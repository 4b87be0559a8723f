/*
 * Opens the full comment list for the product shown on the detail screen, keyed by the activity's
 * productId.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;

class LoadMoreClickListener implements View.OnClickListener {
	final ThreeGoodStudySlabActiveDetailActivity activity;

	LoadMoreClickListener(ThreeGoodStudySlabActiveDetailActivity sanGoodStudySlabActiveDetailActivity) {
		this.activity = sanGoodStudySlabActiveDetailActivity;
	}

	@Override
	public void onClick(View v) {
		// A toast is shown before navigation on every tap.
		ToastUtils.showToast(activity, "点击了加载更多");
		NavigationUtils.openFamilyTripMoreComment(activity, activity.productId);
	}
}
