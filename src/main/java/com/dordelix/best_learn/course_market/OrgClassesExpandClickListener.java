/*
 * Toggles one org class entry between showing all of its lessons and showing only the first three.
 * It swaps which of the collapse and expand labels is visible, then has OrgMoreListActivity
 * rebuild the lesson rows inside the given layout.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.TrainLesson;

import java.util.List;

class OrgClassesExpandClickListener implements View.OnClickListener {
	private final OrgClasses classes;
	private final TextView collapseView;
	private final TextView expandView;
	private final LinearLayout lessonLayout;

	final OrgMoreListActivity.OrgListAdapter owner;

	OrgClassesExpandClickListener(OrgMoreListActivity.OrgListAdapter orgListAdapter, OrgClasses classes, TextView collapseView, TextView expandView, LinearLayout lessonLayout) {

		this.owner = orgListAdapter;
		this.classes = classes;
		this.collapseView = collapseView;
		this.expandView = expandView;
		this.lessonLayout = lessonLayout;
	}

	@Override
	public void onClick(View v) {
		// The flag is stored on the OrgClasses object, so the shown-or-collapsed state belongs to
		// that entry rather than to this listener.
		classes.isShowAll = !classes.isShowAll;
		List<TrainLesson> lessons;
		if (classes.isShowAll) {
			lessons = classes.getLessons();
			collapseView.setVisibility(View.VISIBLE);
			expandView.setVisibility(View.GONE);
		} else {
			// subList gives a view of the first three lessons, indices 0 to 2, not a copy.
			lessons = classes.getLessons().subList(0, 3);
			expandView.setVisibility(View.VISIBLE);
			collapseView.setVisibility(View.GONE);
		}
		// Both branches pass their list to addLessonViews, which draws the lessons into
		// lessonLayout.
		owner.activity.addLessonViews(lessons, lessonLayout);
	}
}
