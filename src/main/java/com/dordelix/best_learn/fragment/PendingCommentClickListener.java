/*
 * Click handler for a course's comment control in the pending list: on click it opens the
 * add-comment screen from the adapter's context, passing the course's lesson and its order id.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.dordelix.best_learn.pojo.PackageCourseInfo;
import com.dordelix.best_learn.util.NavigationUtils;

class PendingCommentClickListener implements OnClickListener {
	final PendingOrdersFragment.PackageOrderAdapter adapter;
	private final PackageCourseInfo info;

	PendingCommentClickListener(
		PendingOrdersFragment.PackageOrderAdapter packageOrderAdapter,
		PackageCourseInfo info) {
		adapter = packageOrderAdapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		NavigationUtils.openAddComment(adapter.context,info.getTrainLesson(),info.getOrderId());
	}
}
