/*
 * Close button for IncomeExplainActivity. A click finishes the activity and returns to the screen
 * below it on the back stack.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

class IncomeExplainCloseListener implements View.OnClickListener {

	final IncomeExplainActivity owner;
	
	IncomeExplainCloseListener(IncomeExplainActivity incomeExplainActivity) {
		owner = incomeExplainActivity;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}

	
}
