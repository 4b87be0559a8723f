/*
 * On click, opens the message list screen for a result.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.ui.MessageListActivity;

class MessageListClickListener implements View.OnClickListener{
	final MineCourseActivity activity;
	MessageListClickListener(MineCourseActivity a){
		activity = a;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MessageListActivity.class);
		// Request code 1111 identifies this launch when the result comes back to the activity.
		activity.startActivityForResult(intent, 1111);

	}

}
