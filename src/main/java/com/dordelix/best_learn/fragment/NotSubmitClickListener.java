/*
 * Click handler for one homework row in HomeWorkNotSubmitFragment's adapter. It opens that
 * homework in the native assignment screen or in the web view, chosen by the homework's flag, and
 * in both cases waits for a result under request code 1111.
 */
package com.dordelix.best_learn.fragment;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.course_market.AssignmentActivity;
import com.dordelix.best_learn.pojo.ArrangeHomeWork;
import com.dordelix.best_learn.ui.WebViewActivity;

class NotSubmitClickListener implements View.OnClickListener {
	private final ArrangeHomeWork work;
	final HomeWorkNotSubmitFragment.NotSubmitAdapter adapter;
	NotSubmitClickListener(HomeWorkNotSubmitFragment.NotSubmitAdapter adapter, ArrangeHomeWork arrangeHomeWork) {
		this.adapter = adapter;
		this.work = arrangeHomeWork;
	}
	@Override
	public void onClick(View v) {
		Intent intent = null;
		// 0 passes the work and answer ids to AssignmentActivity. 1 passes the homework id and
		// type 3 to WebViewActivity. Any other flag does nothing.
		switch (work.getFlag()) {
		case 0:
			intent = new Intent();
			intent.setClass(adapter.activity, AssignmentActivity.class);
			intent.putExtra("workid", work.getId());
			intent.putExtra("answerId", work.getAnswerId());
			adapter.fragment.startActivityForResult(intent, 1111);
			break;
		case 1:
			intent = new Intent();
			intent.putExtra("code", "homework");
			intent.putExtra("homewordId", work.getId());
			intent.putExtra("title", "作业详情");
			intent.putExtra("type", 3);
			intent.setClass(adapter.fragment.getActivity(), WebViewActivity.class);
			adapter.fragment.startActivityForResult(intent, 1111);
			break;
		}
	}
}
