/*
 * Opens a lesson comment for parents and marks it read. The unread marker image is hidden, and the
 * comment screen is opened with the comment's id, lesson name and read flag. The activity then
 * shows loading while its presenter reports the read.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.ImageView;

import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.util.NavigationUtils;

class HistoryEvaluateHideClickListener implements View.OnClickListener {
	
	final HistoryEvaluateRecordActivity.EvaluateRecordAdapter owner;
	private final ImageView imageView;
	private final  CourseCommentData data;
	
	HistoryEvaluateHideClickListener(HistoryEvaluateRecordActivity.EvaluateRecordAdapter evaluateRecordAdapter, ImageView imageView, CourseCommentData item){
		owner = evaluateRecordAdapter;
		this.imageView = imageView;
		data = item;
	}
	
	@Override
	public void onClick(View v) {
		imageView.setVisibility(View.GONE);
		NavigationUtils.openNightCourseCommentForParents(owner.context, true, data.getId(), data.getLessonName(), data.getIsRead(), false);
		owner.activity.showLoading();
		// The presenter takes the lesson id, the enroll id and the comment id, in that order.
		owner.activity.presenter.markCommentRead(data.getLessonId(), data.getEnrollId(),data.getId());
	}
	
}
