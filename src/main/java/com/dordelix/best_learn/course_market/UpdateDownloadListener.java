/*
 * Download button of the update dialog. When update info exists, it builds an UpdateManager for
 * the fragment's activity with the fragment's locationCallback as listener and starts the check;
 * the dialog is dismissed either way.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.view.View;

import com.dordelix.best_learn.UpdateManager;
import com.dordelix.best_learn.pojo.UpdateInfo;

class UpdateDownloadListener implements View.OnClickListener {

	private final AlertDialog dialog;
	final HomeFragment owner;
	private final UpdateInfo info;

	UpdateDownloadListener(HomeFragment homeFragment, UpdateInfo updateInfo, AlertDialog listDialog) {
		owner = homeFragment;
		info = updateInfo;
		dialog = listDialog;
	}

	@Override
	public void onClick(View v) {
		if (info != null) {
			new UpdateManager.Builder().setActivity(owner.getActivity())
					.setUpdateInfo(info).build()
					.setListener(owner.locationCallback).startCheck();
		}
		// A null info or a null dialog is tolerated, because each step is skipped on its own.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
