/*
 * Copies the clicked check box's state into the activity's singlePicture flag; the clicked view
 * must be a CheckBox or the cast throws.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxListener implements View.OnClickListener
  {
final PublishThreeGoodHeadActivity activity;

	 CheckBoxListener(PublishThreeGoodHeadActivity context) {
		 activity = context;
	 }
    @Override
    public void onClick(View view)
    {
    	activity.singlePicture = ((CheckBox)view).isChecked();
    }
}
