/*
 * Click handler that shows a fixed test toast, using the activity as context; it changes no state.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.ToastUtils;

class RetryClickListener5 implements View.OnClickListener {
    final TestMultiStatusViewActivity activity;
    RetryClickListener5(TestMultiStatusViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        ToastUtils.showToast(activity, "===This is a click test!");
    }
}
