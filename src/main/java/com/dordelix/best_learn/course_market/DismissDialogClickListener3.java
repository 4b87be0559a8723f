/*
 * Click handler that only dismisses the dialog held by the publishing activity; that field must
 * already be assigned.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

  class DismissDialogClickListener3 implements View.OnClickListener {
	 final PublishThreeGoodHeadActivity activity;
	 DismissDialogClickListener3(PublishThreeGoodHeadActivity context) {
		 activity=context;
	 }

	 @Override
	public void onClick(View view) {
			activity.dialog.dismiss();
		}
}
