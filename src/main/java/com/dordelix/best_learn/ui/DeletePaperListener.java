/*
 * Deletes one downloaded paper when its row's delete control is tapped. It passes the current
 * user's uid cast to int, the paper's id and the activity's current paper type to the activity's
 * downloaded-paper loader.
 */
package com.dordelix.best_learn.ui;

import android.util.Log;
import android.view.View;

import com.dordelix.best_learn.pojo.ConsolidatePaperInfo;

class DeletePaperListener implements View.OnClickListener {

	final DownloadTestParperActivity.FlatPaperAdapter holder;
	private final ConsolidatePaperInfo info;
	

	DeletePaperListener(DownloadTestParperActivity.FlatPaperAdapter holder,ConsolidatePaperInfo info) {
		this.holder = holder;
		this.info = info;
	}
	@Override
	public void onClick(View v) {
		Log.i(DownloadTestParperActivity.TAG, "======>>>viewHold.tv_check删除");
		holder.activity.downloadedPaperLoader.deleteDownloadedPaper((int) holder.activity.user.getUid(), info.getId(), holder.activity.paperType);
	}

}
