/*
 * Click handler for a knowledge point row that opens one of two screens through NavigationUtils
 * for the activity's lessonId: type 0 opens the statistical list, and any other type opens the
 * course elements screen.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

import com.dordelix.best_learn.pojo.KnowledgePoint;
import com.dordelix.best_learn.util.NavigationUtils;

/**
 * KnowledgeScoreLibraryActivity 内部类
 */
class KnowledgeClickListener implements View.OnClickListener {

	final KnowledgeScoreLibraryActivity.KnowledgePointAdapter adapter;
	
	private final KnowledgePoint point;
	
	KnowledgeClickListener(KnowledgeScoreLibraryActivity.KnowledgePointAdapter adapter, KnowledgePoint point) {
		this.adapter = adapter;
		this.point = point;
	}
	
	public void onClick(View view) {
		// Only type 0 is matched; 1, 2 or any other value all take the else branch.
		if (point.getType() == 0) {
			NavigationUtils.openStatisticalListBoth(adapter.context, adapter.activity.lessonId);
		} else {
			NavigationUtils.openDifCourseElements(adapter.context, adapter.activity.lessonId);
		}
	}
}
