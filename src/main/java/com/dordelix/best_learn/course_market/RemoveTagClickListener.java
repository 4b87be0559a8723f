/*
 * Removes one selected tag. It reads the tag's index from the tag stored on tagView and resets
 * addTeacherType to 0 for that id in unselectedTags and allTags. It then removes the tag from
 * selectedTags and selectedTagSet and rebuilds the tag flow.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.ImageView;

class RemoveTagClickListener implements View.OnClickListener
{
	final PublishThreeGoodHeadActivity activity;
	private final ImageView tagView;

	 RemoveTagClickListener(PublishThreeGoodHeadActivity context,ImageView tagView) {
		 activity = context;
		 this.tagView=tagView;
	 }
    @Override
    public void onClick(View view)
    {
    	int index=((Integer)tagView.getTag()).intValue();
    	// Ids are compared through intValue, and selectedTagSet is keyed by that value as a
    	// string, for example id 42 becomes "42".
    	long headId=activity.selectedTags.get(index).getId().intValue();
		for (int i = 0; i < activity.unselectedTags.size(); i++) {
			if(headId==activity.unselectedTags.get(i).getId().intValue()){
				activity.unselectedTags.get(i).setAddTeacherType(0);	
				
			}
		}
		for (int i = 0; i < activity.allTags.size(); i++) {
			if(headId==activity.allTags.get(i).getId().intValue()){
				activity.allTags.get(i).setAddTeacherType(0);	
				
			}
		}
    	// remove with an int removes by position, so index must still match the tag's place in
    	// selectedTags.
    	activity.selectedTags.remove(index);
    	activity.selectedTagSet.remove(String.valueOf(headId));
    	activity.tagFlowLayout.removeAllViews();
    	activity.refreshTagFlow();
		
    }
}
