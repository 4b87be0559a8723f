/*
 * Opens an image viewer for one travel-path picture of a lesson comment when it is tapped in the
 * comment's image grid.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.AdapterView;

import com.dordelix.best_learn.pojo.LessonComment;

class TravelPathClickListener implements AdapterView.OnItemClickListener {

	private final ThreeGoodStudySlabActiveDetailActivity.CommentAdapter comentAdapter;

	private final LessonComment comment;

	TravelPathClickListener(ThreeGoodStudySlabActiveDetailActivity.CommentAdapter commentAdapter, LessonComment comment) {
		this.comentAdapter = commentAdapter;
		this.comment = comment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the comment's travel-path list, so the grid must show the same items in
		// the same order.
		comentAdapter.activity.openImageViewer(comment.getTravelPaths().get(position));
	}
}
