/*
 * Turns a star rating for one SetCourseComment into a grade code. The code is stored in the
 * teacher activity's commentGrades under that comment's id, and a matching label, from 差 (poor) to
 * 优 (excellent), is shown in the given TextView.
 */
package com.dordelix.best_learn.ui;

import android.widget.RatingBar;
import android.widget.TextView;

import com.dordelix.best_learn.pojo.SetCourseComment;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

	final ThreeGoodGroupCommentTeacherActivity activity;
	private final SetCourseComment comment;
	private final TextView textView;

	RatingChangeListener(ThreeGoodGroupCommentTeacherActivity activity,
			SetCourseComment comment, TextView textView) {
		this.activity = activity;
		this.comment = comment;
		this.textView = textView;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		// More stars give a lower grade code: 4 stars is 1 (best), 1 star is 4
		switch ((int) rating) {
			// The rating is truncated to an int first, so 2.5 stars falls into case 2. A rating of
			// 0 or 5 matches no case and changes nothing.
			case 1:

				activity.commentGrades.put(comment.getId(), 4);
				textView.setText("差");
				break;
			case 2:
				activity.commentGrades.put(comment.getId(), 3);
				textView.setText("中");
				break;
			case 3:
				activity.commentGrades.put(comment.getId(), 2);
				textView.setText("良");
				break;
			case 4:
				activity.commentGrades.put(comment.getId(), 1);
				textView.setText("优");
				break;
		}
	}
}
