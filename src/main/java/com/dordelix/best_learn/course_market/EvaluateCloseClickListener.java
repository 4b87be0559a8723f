/*
 * Click handler that finishes the host evaluation activity and ignores the clicked view.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

/**
 * EvaluateCloseClickListener - 关闭按钮的点击监听器。
 * <p>
 * 点击后关闭当前 Activity。
 */
class EvaluateCloseClickListener implements View.OnClickListener {

    final ThreeGoodEvaluateActivity activity;

    EvaluateCloseClickListener(ThreeGoodEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
