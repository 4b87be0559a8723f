/*
 * Opens the assignment detail screen when a homework row is tapped. It sends the row's answer id
 * and a fixed type of 2; the adapter supplies both the context for the intent and the activity
 * that starts it.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.course_market.AssignmentDatails2Activity;
import com.dordelix.best_learn.pojo.ArrangeHomeWork;

class AssignmentClickListener implements View.OnClickListener {
	final ErrorKnowledgeActivity.HomeWorkAdapter holder;
	private final ArrangeHomeWork work;

	AssignmentClickListener(ErrorKnowledgeActivity.HomeWorkAdapter holder,ArrangeHomeWork work) {
		this.holder = holder;
		this.work = work;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(holder.context, AssignmentDatails2Activity.class);
		intent.putExtra("answerId", work.getAnswerId());
		intent.putExtra("type", 2);
		holder.activity.startActivity(intent);
	}
}
