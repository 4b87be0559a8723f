/*
 * Opens the web view screen for a knowledge point's errors. The intent carries the code "error",
 * the point's name as title, a fixed type of 4 and the point's id, with the adapter supplying the
 * context and the starting activity.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.KnowledgePoint;

class KnowledgeWebListener implements View.OnClickListener {
	final ErrorCenterActivity.KnowledgePointAdapter holder;
	private final KnowledgePoint point;

	KnowledgeWebListener(ErrorCenterActivity.KnowledgePointAdapter holder,KnowledgePoint point) {
		this.holder = holder;
		this.point = point;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(holder.context, WebViewActivity.class);
		intent.putExtra("code", "error");
		intent.putExtra("title", point.getKnowledgeName());
		intent.putExtra("type", 4);
		intent.putExtra("knowledgeId", point.getId());
		holder.activity.startActivity(intent);
	}
}
