/*
 * Click listener for comment rows whose onClick does nothing, so clicks are accepted and ignored.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class EmptyClickListener2 implements View.OnClickListener{
	final LittleManTeacherCommentActivity.CommentAdapter holder;
	EmptyClickListener2(LittleManTeacherCommentActivity.CommentAdapter ca){
		holder = ca;
	}
	@Override
	public void onClick(View v) {
		
	}

}
