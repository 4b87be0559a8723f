/*
 * Click handler for one homework row in HomeWorkHaveReadFragment's adapter. It opens that homework
 * either in a native detail screen or in a web view, chosen by the homework's isWeb value, and
 * launches it through the adapter's activity and fragment.
 */
package com.dordelix.best_learn.fragment;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.course_market.AssignmentDatails2Activity;
import com.dordelix.best_learn.pojo.ArrangeHomeWork;
import com.dordelix.best_learn.ui.WebViewActivity;

class HaveReadClickListener implements View.OnClickListener {
	private final ArrangeHomeWork work;
	final HomeWorkHaveReadFragment.HaveReadAdapter adapter;
	HaveReadClickListener(HomeWorkHaveReadFragment.HaveReadAdapter adapter, ArrangeHomeWork arrangeHomeWork) {
		this.adapter = adapter;
		this.work = arrangeHomeWork;
	}
	@Override
	public void onClick(View v) {
		// 0 opens the native detail screen with type 2, for a result under request code 1111. 1
		// opens the web view with the homework and user ids, and no result is expected. Any other
		// value does nothing.
		switch (work.getIsWeb()) {
		case 0:
			Intent intent = new Intent();
			intent.setClass(adapter.activity, AssignmentDatails2Activity.class);
			intent.putExtra("answerId", work.getAnswerId());
			intent.putExtra("type", 2);
			adapter.fragment.startActivityForResult(intent, 1111);
			break;
		case 1:
			intent = new Intent();
			intent.putExtra("code", "haventdo");
			intent.putExtra("homeworkid", work.getId());
			intent.putExtra("title", "作业详情");
			intent.putExtra("uid", work.getUid());
			intent.setClass(adapter.fragment.getActivity(), WebViewActivity.class);
			adapter.fragment.startActivity(intent);
			break;

		}
	}
}
