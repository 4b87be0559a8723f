/*
 * Opens the teacher-comment screen for an in-class row whose lesson type is 13, passing the lesson
 * id, the lesson's uid and the enrollment id as extras. It uses plain startActivity, so unlike the
 * add-comment listeners it brings no result back and does not reload the list.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.TrainLessonEnrollInfo;
import com.dordelix.best_learn.ui.ThreeGoodGroupCommentTeacherActivity;

class CommentTeacherClickListener implements View.OnClickListener {
	final MyCourseListFragment.CourseListAdapter adapter;
	private final TrainLessonEnrollInfo enrollInfo;

	CommentTeacherClickListener(MyCourseListFragment.CourseListAdapter adapter, TrainLessonEnrollInfo enrollInfo) {
		this.adapter = adapter;
		this.enrollInfo = enrollInfo;
	}

	@Override
	public void onClick(View v) {
		Intent in = new Intent(adapter.context, ThreeGoodGroupCommentTeacherActivity.class);
		in.putExtra("lessonId", this.enrollInfo.getTrainLesson().getId());
		in.putExtra("uid", this.enrollInfo.getTrainLesson().getUid());
		in.putExtra("mEnrollId", this.enrollInfo.getEnrollInfo().getId());
		adapter.fragment.startActivity(in);
	}
}
