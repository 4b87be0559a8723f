/*
 * Opens WebViewActivity in "dopaper" mode so the user can work through one exam paper from the
 * paper tree.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dordelix.best_learn.pojo.ExamPaper;

class DownloadPaperDoListener implements View.OnClickListener {
    final DownloadTestParperActivity.PaperTreeAdapter host;
    private final ExamPaper paper;

    DownloadPaperDoListener(DownloadTestParperActivity.PaperTreeAdapter papertreeadapter, ExamPaper exampaper) {
        host = papertreeadapter;
        paper = exampaper;
    }

    @Override
    public void onClick(View view) {
        Log.i(DownloadTestParperActivity.TAG, "======>>>viewHold.tv_download\u505A\u9898");
        Intent intent = new Intent();
        intent.putExtra("code", "dopaper");
        // Here "id" is the paper's own id, while the cheats listener uses the paper's knowledge id
        // under the same key.
        intent.putExtra("id", paper.getId());
        intent.setClass(host.context, WebViewActivity.class);
        // The intent uses the adapter's context but is started from its owning activity.
        host.activity.startActivity(intent);
    }
}
