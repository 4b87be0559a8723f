/*
 * Click handler for a URL entry in InternetManagerActivity that asks for confirmation before
 * deleting it. onClick builds an alert dialog from the activity's string resources; the cancel
 * button has no listener, while the confirm button hands the same UrlSetting to a
 * DeleteUrlConfirmListener, which sends the delete request.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.UrlSetting;

/**
 * InternetManagerActivity 内部类
 */
class DeleteUrlClickListener implements View.OnClickListener {

	/**
	 * Package-visible so DeleteUrlConfirmListener can reach the activity through this listener.
	 */
	final InternetManagerActivity activity;
	
	private final UrlSetting urlSetting;

	DeleteUrlClickListener(InternetManagerActivity activity, UrlSetting urlSetting) {
		this.activity = activity;
		this.urlSetting = urlSetting;
	}

	public void onClick(View view) {
		AlertDialog dialog = new AlertDialog.Builder(activity.context)
			.setTitle(activity.getResources().getString(R.string.tip_kindly_remind))
			.setMessage(activity.getResources().getString(R.string.tip_spirit_ym_are_you_sure_delete_website))
			.setNegativeButton(activity.getResources().getString(R.string.tip_cancel), null)
			.setPositiveButton(activity.getResources().getString(R.string.tip_sure), new DeleteUrlConfirmListener(this, urlSetting))
			.create();
		dialog.show();
	}
}
