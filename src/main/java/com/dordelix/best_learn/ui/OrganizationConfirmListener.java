/*
 * On confirm in the lead-register dialog, shares a link to the contest details of a paper through
 * the WebViewActivity behind the JS bridge. It then sets that activity's finishOnResume flag and
 * closes the dialog.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.dialog.DefaultLeadRegisterDialog;

class OrganizationConfirmListener implements View.OnClickListener {

    private final DefaultLeadRegisterDialog dialog;
    final WebViewActivity.JsBridge activity;
    private final String paperId;
    private final String uniqueKey;
    private final String score;

    OrganizationConfirmListener(WebViewActivity.JsBridge activity, String paperId, String uniqueKey, String score, DefaultLeadRegisterDialog dialog) {
        this.activity = activity;
        this.paperId = paperId;
        this.uniqueKey = uniqueKey;
        this.score = score;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Each placeholder is filled by plain text replacement with no URL encoding, and a null
        // value becomes empty. For example, paperId "12", uniqueKey null and score "90" give
        // paperId=12&uniqueKey=&uid=0&score=90.
        String url = "http://client.example/ws/contest.do?action=getContestDetailsByPaperId&paperId={paperId}&uniqueKey={uniqueKey}&uid=0&score={score}"
                .replace("{paperId}", paperId == null ? "" : paperId)
                .replace("{uniqueKey}", uniqueKey == null ? "" : uniqueKey)
                .replace("{score}", score == null ? "" : score);
        // The shared text is the localized title, a space, and then the same URL that is also
        // passed as the link.
        String content = activity.host.context.getResources().getString(R.string.title_are_you_a_good_parent) + " " + url;
        activity.host.shareContent(content, url, "");
        activity.host.finishOnResume = true;
        dialog.dismiss();
    }
}
