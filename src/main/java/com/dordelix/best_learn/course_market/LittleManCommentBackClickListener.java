/*
 * Finishes the LittleManTeacherCommentActivity it was given whenever the view it is attached to is
 * clicked.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class LittleManCommentBackClickListener implements View.OnClickListener{
	final LittleManTeacherCommentActivity activity;
	LittleManCommentBackClickListener(LittleManTeacherCommentActivity a){
		activity = a;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
