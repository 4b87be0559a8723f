/*
 * Opens the student detail for the enrollment of the comment row at a fixed position.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

class EnrollClickListener3 implements View.OnClickListener{
	final LittleManTeacherCommentActivity.CommentAdapter holder;
	private final int position; 
	EnrollClickListener3(LittleManTeacherCommentActivity.CommentAdapter ca,int p){
		holder = ca;
		position = p;
	}
	@Override
	public void onClick(View v) {
		// The row is read from holder.data at click time, so position must still be in range.
		NavigationUtils.openCourseStudentDetail(holder.activity, holder.data.get(position).getEnrollId(), "0", false);
	}

}
