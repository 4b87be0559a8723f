/*
 * Handles a click on a teacher comment: hides its unread badge, opens the comment, shows loading
 * and asks requestLoader to mark the comment read.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.ImageView;

import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.util.NavigationUtils;

class CommentReadClickListener implements View.OnClickListener{
	final LittleManTeacherCommentActivity.CommentAdapter holder;
	private final ImageView badgeView;
	private final CourseCommentData commentData;
	CommentReadClickListener(LittleManTeacherCommentActivity.CommentAdapter ca,ImageView iv,CourseCommentData idata){
		holder = ca;
		badgeView = iv;
		commentData = idata;
	}
	@Override
	public void onClick(View v) {
		// The badge is hidden at once, before the mark-as-read request finishes.
		badgeView.setVisibility(View.GONE);
		NavigationUtils.openNightCourseComment(holder.context, commentData.getId(), commentData.getLessonName(),
				commentData.getIsRead(), false);
		holder.activity.showLoading();
		// The lesson id, enroll id and comment id together identify the comment to mark.
		holder.activity.requestLoader.markAsRead(commentData.getLessonId(), commentData.getEnrollId(), commentData.getId());
	}

}
