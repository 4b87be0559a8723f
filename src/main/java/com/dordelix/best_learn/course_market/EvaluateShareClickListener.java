/*
 * Click handler that opens the appointment page for the host evaluation activity through
 * NavigationUtils.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.util.NavigationUtils;

/**
 * EvaluateShareClickListener - 评价页按钮的点击监听器。
 * <p>
 * 点击后携带 appointId 跳转到对应页面。
 */
class EvaluateShareClickListener implements View.OnClickListener {

    final ThreeGoodEvaluateActivity activity;

    EvaluateShareClickListener(ThreeGoodEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // appointId is read from the activity on each click, so a value assigned after
        // construction is the one used.
        NavigationUtils.openAppoint(activity, this.activity.appointId);
    }

}
