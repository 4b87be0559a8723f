/*
 * Click handler that closes the message detail screen by calling finish on the activity it holds.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    FinishOnClickListener(MessageDetailActivity messageDetailActivity) {
        activity = messageDetailActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }

    final MessageDetailActivity activity;
}
