/*
 * Dialog button handler for AssignmentActivity. Whatever button index is passed, it starts photo
 * picking through BitmapUtils2 and then cancels the dialog.
 */
package com.dordelix.best_learn.course_market;

import android.content.DialogInterface;

import com.dordelix.best_learn.util.BitmapUtils2;

/**
 * AssignmentCancelClickListener - 课后作业对话框按钮监听器。
 * <p>
 * 点击时调用 {@code BitmapUtils2.pickPhoto()}，然后关闭对话框。
 *
 * @see AssignmentActivity
 */
class AssignmentCancelClickListener implements DialogInterface.OnClickListener {

    /** 宿主 Activity 引用 */
    final AssignmentActivity activity;

    AssignmentCancelClickListener(AssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BitmapUtils2.pickPhoto(activity);
        // cancel() rather than dismiss() also fires any cancel listener set on the dialog.
        dialog.cancel();
    }

}
