/*
 * Handles the submit tap in a reply dialog on CheckYoungEvaluateActivity. Each tap creates a new
 * ApiClient and registers a ReplySubmitCallback on it; that callback will toast, refresh the list
 * and close the dialog. It then checks the typed text. Empty text, or text of 255 or more
 * characters, gets a toast and the field is cleared. Otherwise the reply is sent with the lesson
 * id, enroll id and score captured at construction.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;

class ReplySubmitClickListener implements View.OnClickListener {
    /**
     * {@link CheckYoungEvaluateActivity}
     */
    final CheckYoungEvaluateActivity activity;
    private final EditText replyText;

    private final AlertDialog dialog;
    private final Activity context;
    private final int lessonId;
    private final int enrollId;
    private final int score;

    ReplySubmitClickListener(final CheckYoungEvaluateActivity activity, final Activity context,
            EditText replyText, int lessonId, int enrollId, int score, AlertDialog dialog) {
        super();
        this.activity = activity;
        this.context = context;
        this.replyText = replyText;
        this.lessonId = lessonId;
        this.enrollId = enrollId;
        this.score = score;
        this.dialog = dialog;
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // A fresh client and callback are made per tap, so each submission has its own result
        // listener.
        ApiClient api = new ApiClient(context);
        api.addListener(new ReplySubmitCallback(this, context, dialog));
        // The length limit is exclusive: 254 characters pass and 255 are rejected.
        if (StringUtils.isEmpty(replyText.getText().toString())
                || replyText.getText().toString().length() >= 255) {
            ToastUtils.showToast(context, "\u56de\u590d\u4e0d\u80fd\u4e3a\u7a7a\u6216\u8005\u8d85\u8fc7\u9650\u5b9a\u5b57\u7b26\u957f\u5ea6255\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
            replyText.setText("");
        } else {
            // score is sent as its decimal string; for example, 5 becomes "5".
            api.saveCommentReply(lessonId, replyText.getText().toString(),
                    enrollId, score + "");
        }
    }
}
