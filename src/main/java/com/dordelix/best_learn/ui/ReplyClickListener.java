/*
 * Click handler that opens the activity's reply dialog for the bound LessonComment. It passes the
 * activity itself as context and 2 as the reply type.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

import com.dordelix.best_learn.pojo.LessonComment;

class ReplyClickListener implements View.OnClickListener {
    ReplyClickListener(MessageDetailActivity messageDetailActivity, LessonComment lessonComment) {
        activity = messageDetailActivity;
        comment = lessonComment;
    }

    public void onClick(View view) {
        activity.showReplyDialog(activity, comment, 2);
    }

    final MessageDetailActivity activity;
    private final LessonComment comment;
}
