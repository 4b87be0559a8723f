/*
 * Opens one of two screens for a row's lesson, passing its lesson id as the "lessonId" extra:
 * ErrorCenterActivity when the row's category name equals the literal "文化类", and
 * KnowledgeScoreLibraryActivity for any other name.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.ui.ErrorCenterActivity;
import com.dordelix.best_learn.ui.KnowledgeScoreLibraryActivity;

class CategoryNavigationClickListener implements View.OnClickListener {
    final TeacherCommentFragment.CourseCommentAdapter adapter;

    private final CourseCommentData data;

    CategoryNavigationClickListener(TeacherCommentFragment.CourseCommentAdapter adapter, CourseCommentData data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        // The category name is not null here, because getView attaches this listener only when
        // getCategoryName() returns a value; equals is called on that name, not on the literal.
        if (data.getCategoryName().equals("文化类")) {
            Intent intent = new Intent(adapter.fragment.context,
                    ErrorCenterActivity.class);
            intent.putExtra("lessonId", data.getLessonId());
            adapter.fragment.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.fragment.context,
                    KnowledgeScoreLibraryActivity.class);
            intent.putExtra("lessonId", data.getLessonId());
            adapter.fragment.startActivity(intent);
        }
    }
}
