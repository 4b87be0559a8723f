/*
 * Acts on the publish button of the headline dialog. The mode it follows is the one stored in the
 * activity's pageNumber by the type and link selectors.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;

class HeadLinePublishListener implements View.OnClickListener {
    final ThreeGoodHeadLineActivity activity;
    private final EditText linkEditText;
    private final Dialog dialog;

    HeadLinePublishListener(ThreeGoodHeadLineActivity activity, EditText linkEditText, Dialog dialog) {
        this.activity = activity;
        this.linkEditText = linkEditText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Mode 1 opens the headline publishing screen. Every other value is handled as link mode.
        if (this.activity.pageNumber == 1) {
            this.activity.startActivity(new Intent(this.activity, PublishThreeGoodHeadActivity.class));
        } else {
            // An empty link shows a toast and returns before the dismiss below, so the dialog
            // stays open for the user to correct it.
            if (StringUtils.isEmpty(this.linkEditText.getText().toString())) {
                ToastUtils.showToast(this.activity, "推荐链接不能为空");
                return;
            } else {
                this.activity.presenter.publishLink(this.linkEditText.getText().toString());
            }
        }
        // Reached both after opening the publish screen and after handing the link to the
        // presenter.
        dialog.dismiss();
    }
}
