/*
 * Click handler that broadcasts a search from HomeWorkRemarkActivity: it trims the search box
 * text, stores it in searchKeyword, and sends it with the ViewPager's current page index under the
 * action "com.homework.broadcast".
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

/**
 * HomeWorkRemarkActivity 内部类
 */
class SearchBroadcastClickListener implements View.OnClickListener {

	final HomeWorkRemarkActivity activity;
	
	SearchBroadcastClickListener(HomeWorkRemarkActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) {
		// 点选发送搜索内容广播
		activity.searchKeyword = activity.searchEdit.getText().toString().trim();
		Intent intent = new Intent();
		intent.putExtra("searchName", activity.searchKeyword);
		intent.putExtra("position", activity.viewPager.getCurrentItem());
		intent.setAction("com.homework.broadcast");
		// LocalBroadcastManager delivers only inside the app's process, to receivers registered
		// there for this action.
		LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }
}
