/*
 * Opens the add-comment screen for rows whose list type is neither 1 nor 2. It sends the same
 * lesson id and parameter extras, and request code 7878, as AddCommentClickListener, so a
 * RESULT_OK return also makes the fragment clear and reload its list from page 1.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.TrainLessonEnrollInfo;
import com.dordelix.best_learn.ui.GoodLearningAddCommentActivity;

class AddCommentFallbackClickListener implements View.OnClickListener {
	final MyCourseListFragment.CourseListAdapter adapter;
	private final TrainLessonEnrollInfo enrollInfo;

	AddCommentFallbackClickListener(MyCourseListFragment.CourseListAdapter adapter, TrainLessonEnrollInfo enrollInfo) {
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
