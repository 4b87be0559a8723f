/*
 * Click handler for a knowledge point row in KnowledgeScoreLibraryActivity's adapter that opens
 * ErrorKnowledgeActivity for that point. It passes the point's name as "title", the activity's
 * lessonId and the point's id as intent extras, building the intent with the adapter's context and
 * starting it from the adapter's activity.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.KnowledgePoint;

/**
 * KnowledgeScoreLibraryActivity 内部类
 */
class ErrorKnowledgeClickListener implements View.OnClickListener {

	final KnowledgeScoreLibraryActivity.KnowledgePointAdapter adapter;
	
	private final KnowledgePoint point;
	
	ErrorKnowledgeClickListener(KnowledgeScoreLibraryActivity.KnowledgePointAdapter adapter, KnowledgePoint point) {
		this.adapter = adapter;
		this.point = point;
	}
	
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, ErrorKnowledgeActivity.class);
		intent.putExtra("title", point.getKnowledgeName());
		intent.putExtra("lessonId", adapter.activity.lessonId);
		intent.putExtra("knowledgeId", point.getId());
		adapter.activity.startActivity(intent);
	}
}
