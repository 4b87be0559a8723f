/*
 * Opens the detail for one good comment. Type 5 opens AssignmentDatails2Activity for a result, and
 * every other type opens a score-detail page in WebViewActivity.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.SetCourseComment;
import com.dordelix.best_learn.ui.WebViewActivity;

class ScoreDetailClickListener implements
			View.OnClickListener {

	final ScoreReportActivity.GoodCommentAdapter holder;

	private final SetCourseComment comment;

	ScoreDetailClickListener(ScoreReportActivity.GoodCommentAdapter adapter,SetCourseComment comment) {
		this.holder=adapter;
		this.comment=comment;
	}
	@Override
	public void onClick(View view) {
		switch (comment.getType()) {
		case 5:
			Intent intent = new Intent();

			intent.setClass(holder.context, AssignmentDatails2Activity.class);
			// answerId is sent with type 2, and the result returns to holder.activity under
			// request code 0x457.
			intent.putExtra("answerId", comment.getAnswerId());
			intent.putExtra("type", 2);
			holder.activity.startActivityForResult(intent,
					0x457);
			break;
		default:

			Intent detailIntent = new Intent();
			detailIntent.putExtra("code", "scoreDatail");
			detailIntent.putExtra("answerId",
					comment.getAnswerId());
			detailIntent.putExtra("title", "成绩详情");
			// The web page also receives the user's uid, so holder.activity.user must be set
			// before the click.
			detailIntent.putExtra("uid",
					holder.activity.user.getUid());
			detailIntent.setClass(holder.context,
					WebViewActivity.class);
			holder.activity.startActivity(detailIntent);
			break;
		}
	}
}
