/*
 * Asks the downloaded-paper loader to delete one paper for the signed-in user, passing the user id
 * as an int, the paper info id and the host's current paper type.
 */
package com.dordelix.best_learn.ui;

import android.util.Log;
import android.view.View;

import com.dordelix.best_learn.pojo.ConsolidatePaperInfo;

class DownloadPaperDeleteListener implements View.OnClickListener {
    final DownloadTestParperActivity.PaperTreeAdapter host;
    private final ConsolidatePaperInfo paperInfo;

    DownloadPaperDeleteListener(DownloadTestParperActivity.PaperTreeAdapter papertreeadapter, ConsolidatePaperInfo consolidatepaperinfo) {
        host = papertreeadapter;
        paperInfo = consolidatepaperinfo;
    }

    @Override
    public void onClick(View view) {
        Log.i(DownloadTestParperActivity.TAG, "======>>>viewHold.tv_check\u5220\u9664");
        host.activity.downloadedPaperLoader.deletePaper((int) host.activity.user.getUid(), paperInfo.getId(), host.activity.paperType);
        // Progress is shown right after the delete request is issued, so the screen reflects a
        // pending operation.
        host.activity.showProgress();
    }
}
