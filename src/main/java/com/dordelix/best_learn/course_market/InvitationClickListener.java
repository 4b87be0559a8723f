/*
 * Opens the headline detail for one marquee item. The TextView's tag holds the item's index in the
 * home fragment's invitations list, and that entry is passed on with the fragment's attached
 * context.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.TextView;

import com.dordelix.best_learn.util.NavigationUtils;

class InvitationClickListener implements View.OnClickListener {

	private final TextView tv_news;

	final ExcellentStudyHandler owner;
	
	InvitationClickListener(ExcellentStudyHandler excellentStudyHandler, TextView view) {
		owner = excellentStudyHandler;
		tv_news = view;
	}

	@Override
	public void onClick(View v) {
		int pp = (Integer) tv_news.getTag();
		NavigationUtils.openHeadlinesDetail(owner.owner.getAttachedContext(),
				owner.owner.invitations.get(pp));
	}

	
}
