/*
 * Opens the add-comment screen for one enrolled lesson when its row button is tapped, passing the
 * lesson's id and parameter as extras. The screen is started through the adapter's fragment with
 * request code 7878, so MyCourseListFragment.onActivityResult reloads the list when it returns
 * RESULT_OK.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.TrainLessonEnrollInfo;
import com.dordelix.best_learn.ui.GoodLearningAddCommentActivity;

class AddCommentClickListener implements View.OnClickListener {
	final MyCourseListFragment.CourseListAdapter adapter;
	private final TrainLessonEnrollInfo enrollInfo;

	AddCommentClickListener(MyCourseListFragment.CourseListAdapter adapter, TrainLessonEnrollInfo enrollInfo) {
		this.adapter = adapter;
		this.enrollInfo = enrollInfo;
	}

	@Override
	public void onClick(View v) {
		Intent in = new Intent(adapter.context, GoodLearningAddCommentActivity.class);
		in.putExtra("mLessonId", this.enrollInfo.getTrainLesson().getId());
		in.putExtra("parameter", this.enrollInfo.getTrainLesson().getParameter());
		adapter.fragment.startActivityForResult(in, 7878);
	}
}
