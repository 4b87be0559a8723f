/*
 * Item click handler for the travel-path list inside one comment. The clicked position indexes
 * that comment's travel paths, and the chosen entry goes to the outer activity's logMessage, so
 * positions must stay within that list's size.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.AdapterView;

import com.dordelix.best_learn.pojo.LessonComment;

class TravelPathItemClickListener implements AdapterView.OnItemClickListener {
    final FamilyTripMoreCommentActiviy.CommentAdapter parent;
    private final LessonComment comment;

    TravelPathItemClickListener(FamilyTripMoreCommentActiviy.CommentAdapter parent, LessonComment comment) {
        this.parent = parent;
        this.comment = comment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        parent.outer.logMessage(comment.getTravelPaths().get(position));
    }
}
