/*
 * Confirms a tag pick. Each unselected tag whose id matches the id SensitiveWordSelectListener
 * stored in lastClickTime gets addTeacherType 1 and is added to selectedTags and selectedTagSet.
 * The tag flow is then redrawn.
 */
package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;

class SensitiveWordConfirmListener implements DialogInterface.OnClickListener {

	final PublishThreeGoodHeadActivity activity;

	 SensitiveWordConfirmListener(PublishThreeGoodHeadActivity context) {
		 activity = context;
	 }
	@Override
		public void onClick(DialogInterface dialog, int which) {
		    // When there are no unselected tags, the dialog is only closed.
		    if(activity.unselectedTags.size()>0){
		    	for (int i = 0; i < activity.unselectedTags.size(); i++) {
		    		if(activity.lastClickTime==activity.unselectedTags.get(i).getId().intValue()){
		    			activity.unselectedTags.get(i).setAddTeacherType(1);
		    			activity.selectedTags.add(activity.unselectedTags.get(i));
		    			activity.selectedTagSet.add(activity.unselectedTags.get(i).getId() + "");
		    			
		    		}
		    	}
		    	
		    	activity.refreshTagFlow();
		    }
			dialog.dismiss();
		}

}
