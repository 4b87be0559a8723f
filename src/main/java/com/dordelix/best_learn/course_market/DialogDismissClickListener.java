/*
 * Click handler that dismisses the Dialog captured at construction, whichever view was clicked.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.view.View;

/**
 * DialogDismissClickListener - 通用的 Dialog 关闭按钮点击监听器。
 * <p>
 * 点击后直接关闭传入的 Dialog 实例。
 */
class DialogDismissClickListener implements View.OnClickListener {

    final ThreeGoodFamilyTripActiveDetailActivity activity;
    private final Dialog dialog;

    DialogDismissClickListener(ThreeGoodFamilyTripActiveDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is fixed at construction, so each dialog needs its own listener instance.
        this.dialog.dismiss();
    }
}
