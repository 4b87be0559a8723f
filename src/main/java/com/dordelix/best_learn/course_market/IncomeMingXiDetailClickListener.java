/*
 * Opens IncomeMingXiNewDetailActivity for one flower history row. The Intent carries the row's
 * type under "type" and the list activity's current recordType under "what", and the list activity
 * starts it.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.FlowerHistory;

class IncomeMingXiDetailClickListener implements View.OnClickListener {
	
	final IncomeMingXiNewActivity.FlowerHistoryAdapter owner;
	private final FlowerHistory history;
	
	IncomeMingXiDetailClickListener(IncomeMingXiNewActivity.FlowerHistoryAdapter flowerHistoryAdapter, FlowerHistory item){
		owner = flowerHistoryAdapter;
		history = item;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.activity, IncomeMingXiNewDetailActivity.class);
		intent.putExtra("type", history.getType());
		intent.putExtra("what",owner.activity.recordType);
		owner.activity.startActivity(intent);
	}
	
}
