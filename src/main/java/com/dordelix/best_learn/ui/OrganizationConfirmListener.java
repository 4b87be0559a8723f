package com.dordelix.best_learn.ui;

import com.dordelix.best_learn.dialog.DefaultLeadRegisterDialog;

/**
 * Share button of the contest result dialog: the same steps as ContestOkSecondListener.
 */
class OrganizationConfirmListener extends ContestOkSecondListener {

    OrganizationConfirmListener(WebViewActivity.JsBridge activity, String paperId, String uniqueKey, String score, DefaultLeadRegisterDialog dialog) {
        super(activity, paperId, uniqueKey, score, dialog);
    }
}
