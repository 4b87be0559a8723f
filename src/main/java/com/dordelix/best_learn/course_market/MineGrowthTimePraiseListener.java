/*
 * Confirm button of the coin-exchange dialog. It sends the video id and the praise count rounded
 * down to a multiple of 500 to the activity's request loader, so 1234 praises sends 1000.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.view.View;

import com.dordelix.best_learn.pojo.SpecialVideo;

class MineGrowthTimePraiseListener implements View.OnClickListener {
	final MineGrowthTimeActivity activity;
	private final SpecialVideo video;
	private final AlertDialog dialog;

	MineGrowthTimePraiseListener(MineGrowthTimeActivity mineGrowthTimeActivity, SpecialVideo specialVideo, AlertDialog alertDialog) {
		this.activity = mineGrowthTimeActivity;
		this.video = specialVideo;
		this.dialog = alertDialog;
	}

	@Override
	public void onClick(View v) {
		// 按整 500 的点赞数兑换
		activity.requestLoader.exchangeCoins(video.getId(), (video.getPraiseCount() / 500) * 500);
		// The dialog closes right after the request is sent, without waiting for its result.
		dialog.dismiss();
	}
}
