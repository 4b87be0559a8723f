/*
 * Single-choice selection over the evaluation list. A row click clears isCheck on every user,
 * marks the clicked user, and redraws the list.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.AdapterView;

import com.dordelix.best_learn.pojo.User;

class ParentsEvaluationItemClickListener implements AdapterView.OnItemClickListener {

	final ParentsThreeGoodEvaluationActivity activity;

	ParentsEvaluationItemClickListener(ParentsThreeGoodEvaluationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		for (User item : activity.adapter.getItems()) {
			item.isCheck = false;
		}

		// the list header takes position 0
		if (position >= 1) {
			// Example: a click at position 3 marks item 2, while a click at position 0 leaves
			// every item unchecked.
			activity.adapter.getItems().get(position - 1).isCheck = true;
		}
		activity.adapter.notifyDataSetChanged();
	}
}
