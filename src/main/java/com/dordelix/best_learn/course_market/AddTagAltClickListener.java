/*
 * Guards the add-tag button. At three selected tags it only shows a limit toast. Otherwise it
 * lists the tags already loaded, or shows loading and asks the presenter for the tag list.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.ToastUtils;

class AddTagAltClickListener implements View.OnClickListener {
	final PublishThreeGoodHeadActivity activity;

	 AddTagAltClickListener(PublishThreeGoodHeadActivity context) {
		 activity = context;
	 }
	 
    @Override
    public void onClick(View view)
    {
	if (activity.selectedTagSet.size() == 3) {
		ToastUtils.showToast(activity.context, "只能添加三个标签");
	} else {
		if (activity.allTags.size() > 0) {
			activity.showUnselectedTags(activity.allTags);
			
		} else {
			activity.showLoading();
			activity.dataPresenter.requestTagList("");
		}
	}
    }
}
