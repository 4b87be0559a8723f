/*
 * Handles the confirm button of the update dialog. When update info is present it starts the
 * update through UpdateManager, reporting to the settings activity's callbackListener, then closes
 * the dialog.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.view.View;

import com.dordelix.best_learn.pojo.UpdateInfo;
import com.dordelix.best_learn.UpdateManager;

class UpdateClickListener implements View.OnClickListener {

	private final	UpdateInfo info;
	private final	AlertDialog dialog;

	final SettingActivity activity;
	
	UpdateClickListener(SettingActivity activity ,UpdateInfo info, AlertDialog dialog) {
		this.activity = activity;
		this.info = info;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {

		if(info != null){
			// 升级
			new UpdateManager.Builder()
					.setActivity(activity)
					.setUpdateInfo(info)
					.build()
					.setListener(activity.callbackListener)
					.startCheck();
		}
		// The dialog closes whether or not info was null, so missing info just dismisses it.
		if(dialog != null){
			dialog.dismiss();
		}
		
	}
}
