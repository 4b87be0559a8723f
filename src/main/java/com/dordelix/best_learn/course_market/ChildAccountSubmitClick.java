/*
 * Click handler for the add-child form: an empty nameInput only shows a toast; otherwise it shows
 * loading and sends the name with the current user's uid through the activity's requestManager.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;

class ChildAccountSubmitClick implements View.OnClickListener {
    final AddChildInfo activity;

    ChildAccountSubmitClick(AddChildInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(activity.nameInput.getText().toString())) {
            ToastUtils.showToast(activity, "请填写孩子账户");
        } else {
            activity.showLoading();
            // The name is read again here; the remaining arguments are fixed literal values.
            activity.requestManager.addQunUser("0-0-0", activity.nameInput.getText().toString(),
                    String.valueOf(activity.user.getUid()), "4", "0", "0");
        }
    }
}
