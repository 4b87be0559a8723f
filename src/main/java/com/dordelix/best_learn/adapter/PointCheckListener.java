/*
 * Keeps a knowledge point's checked flag in step with its checkbox and tells the adapter's handler
 * which position was selected or cleared.
 */
package com.dordelix.best_learn.adapter;

import android.os.Message;
import android.view.View;

import com.dordelix.best_learn.pojo.KnowledgePoint;

class PointCheckListener implements View.OnClickListener {
	final KnowledgePointAdapter adapter;
	private final KnowledgePointAdapter.PointViewHolder holder;
	private final KnowledgePoint point;
	private final int position;

	PointCheckListener(KnowledgePointAdapter adapter, KnowledgePointAdapter.PointViewHolder holder, KnowledgePoint point, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.point = point;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// By the time onClick runs, the CheckBox has already toggled, so isChecked gives the new
		// state.
		if (holder.checkBox.isChecked()) {
			point.setIsChecked(true);
			Message message = new Message();
			// 选中知识点
			message.what = 33333;
			// The position is boxed to an Integer, so the receiver must cast message.obj back to
			// Integer.
			message.obj = position;
			adapter.handler.sendMessage(message);
		} else {
			point.setIsChecked(false);
			Message message = new Message();
			// 取消选中知识点
			message.what = 44444;
			message.obj = position;
			adapter.handler.sendMessage(message);
		}
	}
}
