/*
 * Shows, as a toast through the activity, the travel path string at the tapped position of one
 * comment's path list. The position must lie within that comment's getTravelPaths list.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.AdapterView;

import com.dordelix.best_learn.pojo.LessonComment;

class TripTravelPathClickListener implements AdapterView.OnItemClickListener {
    final ThreeGoodFamilyTripActiveDetailActivity.CommentAdapter outer;
    private final LessonComment comment;

    TripTravelPathClickListener(ThreeGoodFamilyTripActiveDetailActivity.CommentAdapter outer, LessonComment comment) {
        this.outer = outer;
        this.comment = comment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = this.comment.getTravelPaths().get(position);
        this.outer.activity.showToast(path);
    }
}
