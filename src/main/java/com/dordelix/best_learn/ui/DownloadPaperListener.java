/*
 * Asks the activity's presenter to download the row's paper when tapped. It passes the user's uid
 * cast to int, the paper id and a fixed type of 3, and logs the click first.
 */
package com.dordelix.best_learn.ui;

import android.util.Log;
import android.view.View;

import com.dordelix.best_learn.pojo.ConsolidatePaperInfo;

class DownloadPaperListener implements View.OnClickListener {

	final EradicateBlindSpotActivity.PaperAdapter holder;
	private final ConsolidatePaperInfo paper;

	DownloadPaperListener(EradicateBlindSpotActivity.PaperAdapter holder,ConsolidatePaperInfo paper) {
		this.holder = holder;
		this.paper = paper;
	}
	
	@Override
	public void onClick(View v) {
		Log.i(EradicateBlindSpotActivity.tag, "======>>>viewHold.tv_download");
		holder.activity.presenter.downloadPaperWithType((int) holder.activity.user.getUid(), paper.getId(), 3);
	}
	
}
