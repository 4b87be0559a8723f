/*
 * Handles a pick in the classify screen's overflow popup by closing the popup and moving the tab
 * indicator to the same index.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.AdapterView;

class ClassifyPopupItemClickListener implements AdapterView.OnItemClickListener {
	final ThreeGoodStudySlabClassifyActivity activity;

	ClassifyPopupItemClickListener(ThreeGoodStudySlabClassifyActivity aThreeGoodStudySlabClassifyActivity) {
		this.activity = aThreeGoodStudySlabClassifyActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.morePopup.dismiss();
		// The popup is dismissed in every case, and the tab switch is skipped while the indicator
		// is null.
		if (activity.tabIndicator != null) {
			activity.tabIndicator.setCurrentItem(position);
		}
	}
}
