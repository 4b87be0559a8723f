/*
 * Click handler for one homework row in HomeWorkNotReadFragment's adapter. It opens the native
 * detail screen for the row's answer with type 1, for a result under request code 1111, the same
 * screen HaveReadClickListener opens with type 2.
 */
package com.dordelix.best_learn.fragment;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.course_market.AssignmentDatails2Activity;
import com.dordelix.best_learn.pojo.ArrangeHomeWork;

class NotReadClickListener implements View.OnClickListener {
	final HomeWorkNotReadFragment.NotReadAdapter		adapter;
	private final ArrangeHomeWork	work;

	NotReadClickListener(HomeWorkNotReadFragment.NotReadAdapter adapter, ArrangeHomeWork arrangeHomeWork) {
		this.adapter = adapter;
		this.work = arrangeHomeWork;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.activity, AssignmentDatails2Activity.class);
		intent.putExtra("answerId", work.getAnswerId());
		intent.putExtra("type", 1);
		adapter.fragment.startActivityForResult(intent, 1111);
	}
}
