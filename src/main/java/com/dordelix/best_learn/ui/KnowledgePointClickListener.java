/*
 * Sends a tap on a knowledge point to one of two screens. Both screens are opened for the
 * activity's current lesson id.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

import com.dordelix.best_learn.pojo.KnowledgePoint;
import com.dordelix.best_learn.util.NavigationUtils;

class KnowledgePointClickListener implements View.OnClickListener {
	final ErrorCenterActivity.KnowledgePointAdapter holder;
	private final KnowledgePoint point;

	KnowledgePointClickListener(ErrorCenterActivity.KnowledgePointAdapter holder,KnowledgePoint point) {
		this.holder = holder;
		this.point = point;
	}

	@Override
	public void onClick(View v) {
		// Type 0 opens the combined statistical list. Any other type, for example 1 or 2, opens
		// the course elements screen.
		if (point.getType() == 0) {
			NavigationUtils.openStatisticalListBoth(holder.context, holder.activity.lessonId);
		} else {
			NavigationUtils.openDifCourseElements(holder.context, holder.activity.lessonId);
		}
	}
}
