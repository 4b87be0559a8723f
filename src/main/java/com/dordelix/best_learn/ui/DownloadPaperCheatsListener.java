/*
 * Opens WebViewActivity in its "TEST_PAPERS_CHEATS" mode for one downloaded exam paper, launched
 * from the activity that owns DownloadTestParperActivity's PaperTreeAdapter.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.dordelix.best_learn.pojo.ExamPaper;

class DownloadPaperCheatsListener implements View.OnClickListener {
    final DownloadTestParperActivity.PaperTreeAdapter host;
    private final ExamPaper paper;

    DownloadPaperCheatsListener(DownloadTestParperActivity.PaperTreeAdapter papertreeadapter, ExamPaper exampaper) {
        host = papertreeadapter;
        paper = exampaper;
    }

    @Override
    public void onClick(View view) {
        Log.i(DownloadTestParperActivity.TAG, "======>>>viewHold.tv_download\u67E5\u770B\u79D8\u7C4D");
        Intent intent = new Intent();
        intent.putExtra("code", "TEST_PAPERS_CHEATS");
        // The "id" extra carries the paper's knowledge id, whereas DownloadPaperDoListener sends
        // the paper's own id under the same key.
        intent.putExtra("id", paper.getKnowledgeid());
        intent.setClass(host.context, WebViewActivity.class);
        // The intent is built with the adapter's context but started from the owning activity.
        host.activity.startActivity(intent);
    }
}
