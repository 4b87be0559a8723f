/*
 * Asks the downloaded-paper loader to download one paper for the signed-in user, passing the user
 * id as an int and the paper info id.
 */
package com.dordelix.best_learn.ui;

import android.util.Log;
import android.view.View;

import com.dordelix.best_learn.pojo.ConsolidatePaperInfo;

class DownloadPaperDownloadListener implements View.OnClickListener {
    final DownloadTestParperActivity.PaperTreeAdapter host;
    private final ConsolidatePaperInfo paperInfo;

    DownloadPaperDownloadListener(DownloadTestParperActivity.PaperTreeAdapter papertreeadapter, ConsolidatePaperInfo consolidatepaperinfo) {
        host = papertreeadapter;
        paperInfo = consolidatepaperinfo;
    }

    @Override
    public void onClick(View view) {
        Log.i(DownloadTestParperActivity.TAG, "======>>>viewHold.tv_download");
        // Unlike the delete listener, no progress indicator is shown here.
        host.activity.downloadedPaperLoader.downloadPaper((int) host.activity.user.getUid(), paperInfo.getId());
    }
}
