/*
 * Positive-button handler of the URL delete confirmation: it shows a waiting message on the
 * activity, then asks the activity's apiClient to delete the setting by its id.
 */
package com.dordelix.best_learn.ui;

import android.content.DialogInterface;

import com.dordelix.best_learn.pojo.UrlSetting;

/**
 * DeleteUrlClickListener 内部类
 */
class DeleteUrlConfirmListener implements DialogInterface.OnClickListener {

	final DeleteUrlClickListener parentListener;
	
	private final UrlSetting urlSetting;

	DeleteUrlConfirmListener(DeleteUrlClickListener listener, UrlSetting urlSetting) {
		this.parentListener = listener;
		this.urlSetting = urlSetting;
	}

	public void onClick(DialogInterface dialog, int which) {
		parentListener.activity.showLoadingMessage("请稍等");
		// The id goes through String.valueOf, so an id of 42 is sent as "42".
		parentListener.activity.apiClient.deleteUrlSetting(String.valueOf(urlSetting.getId()));
	}
}
