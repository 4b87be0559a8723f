package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.ReadInspiration;
import com.dordelix.best_learn.util.NavigationUtils;

/**
 * Bound per row. The captured inspiration decides which image opens.
 */
class InspirationImageClickListener implements View.OnClickListener {

	final ReadingsActivity.InspirationAdapter holder;

	private final ReadInspiration inspiration;

	InspirationImageClickListener(ReadingsActivity.InspirationAdapter adapter,ReadInspiration readInspiration) {
		this.holder=adapter;
		this.inspiration=readInspiration;
	}
	
	@Override
	public void onClick(View view) {
		// Uses the activity's context, not the adapter's.
		NavigationUtils.openImageViewScale(holder.activity.context, this.inspiration.getImgPath());
	}
}
