/*
 * Opens the notice detail screen for one list row, passing the work item's id and remembering
 * which position was tapped.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.ArrangeHomeWork;

/**
 * 机构通知列表项点击事件监听器
 * @see com.dordelix.best_learn.ui.OrgNoticeActivity
 */
class HomeWorkClickListener implements View.OnClickListener {
	final OrgNoticeActivity.AnnunciateAdapter holder;
	private final int position;
	private final ArrangeHomeWork work;

	HomeWorkClickListener(OrgNoticeActivity.AnnunciateAdapter holder, int position, ArrangeHomeWork work) {
		this.holder = holder;
		this.position = position;
		this.work = work;
	}

	@Override
	public void onClick(View v) {
		// Stored on the activity before launch, so the position is already set when the result for
		// this request comes back.
		holder.activity.clickedPosition = position;
		Intent intent = new Intent(holder.activity, OrgNoticeDetailActivity.class);
		intent.putExtra("id", work.getId());
		// 1111 is the request code that the activity's result callback receives for this launch.
		holder.activity.startActivityForResult(intent, 1111);
	}

}
