/*
 * Handles the add-tag click in the same way. Three selected tags gives only a toast. Loaded tags
 * are shown for picking. An empty allTags shows loading and requests the tag list from the
 * presenter.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.ToastUtils;

class AddTagClickListener implements View.OnClickListener {

	final PublishThreeGoodHeadActivity activity;

		AddTagClickListener(PublishThreeGoodHeadActivity context) {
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
