/*
 * Opens one of two screens for a tapped lesson; both receive the lesson's id under "lessonId".
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.TrainLesson;

class LessonClickListener implements View.OnClickListener {
	final ErrorCourseListActivity.LessonAdapter holder;
	private final TrainLesson lesson;

	LessonClickListener(ErrorCourseListActivity.LessonAdapter holder,TrainLesson lesson) {
		this.holder = holder;
		this.lesson = lesson;
	}

	@Override
	public void onClick(View v) {
		// Only an exact match of the category name 文化类 leads to the error center. Any other
		// category name goes to the knowledge score library.
		if (lesson.getCategoryName().equals("文化类")) {
			Intent intent = new Intent(holder.context, ErrorCenterActivity.class);
			intent.putExtra("lessonId", lesson.getId());
			holder.activity.startActivity(intent);
		} else {
			Intent intent = new Intent(holder.context, KnowledgeScoreLibraryActivity.class);
			intent.putExtra("lessonId", lesson.getId());
			holder.activity.startActivity(intent);
		}
	}
}
