/*
 * Starts the web view screen for working on a paper when its row's action is tapped. The intent
 * carries the code extra "dopaper" and the paper's id under "id".
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dordelix.best_learn.pojo.ConsolidatePaperInfo;

class DoPaperListener implements View.OnClickListener {

	final DownloadTestParperActivity.FlatPaperAdapter holder;
	private final ConsolidatePaperInfo info;
	

	DoPaperListener(DownloadTestParperActivity.FlatPaperAdapter holder,ConsolidatePaperInfo info) {
		this.holder = holder;
		this.info = info;
	}
	@Override
	public void onClick(View v) {
		Log.i(DownloadTestParperActivity.TAG, "======>>>viewHold.tv_download做题");
        Intent intent = new Intent();
        intent.putExtra("code", "dopaper");
        intent.putExtra("id", info.getId());
        // The adapter supplies the context for the target class, while the adapter's activity
        // starts the intent.
        intent.setClass(holder.context, WebViewActivity.class);
        holder.activity.startActivity(intent);
		
		}

}
