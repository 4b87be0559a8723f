/*
 * Turns a star rating on one comment item into a grade in the activity's commentGrades, keyed by
 * the comment id, and shows the matching word in the given TextView.
 */
package com.dordelix.best_learn.ui;

import android.widget.RatingBar;
import android.widget.TextView;

import com.dordelix.best_learn.pojo.SetCourseComment;

class CommentRatingChangeListener implements RatingBar.OnRatingBarChangeListener {
	final ThreeGoodGroupCommentActivity activity;
	
	CommentRatingChangeListener(ThreeGoodGroupCommentActivity activity, SetCourseComment comment, TextView tv) {
		this.activity = activity;
		this.comment = comment;
		this.tv = tv;
	}

	private final SetCourseComment comment;
	private final TextView tv;

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean arg2) {
		// The scale is inverted: 1 star stores grade 4 and 4 stars store grade 1. The fraction is
		// cut off, so 3.5 counts as 3, and 0 or 5 stars change nothing.
		switch ((int)rating) {
		case 1:
			activity.commentGrades.put(comment.getId(), 4);
			tv.setText("差");
			break;
		case 2:
			activity.commentGrades.put(comment.getId(), 3);
			tv.setText("中");
			break;
		case 3:
			activity.commentGrades.put(comment.getId(), 2);
			tv.setText("良");
			break;
		case 4:
			activity.commentGrades.put(comment.getId(), 1);
			tv.setText("优");
			break;
		default:
			break;
		}
	}

}
