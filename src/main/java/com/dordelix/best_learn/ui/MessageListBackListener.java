/*
 * Back control handler that closes the message list screen by calling finish on its activity.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

class MessageListBackListener implements View.OnClickListener {
    MessageListBackListener(MessageListActivity messageListActivity) {
        activity = messageListActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }

    final MessageListActivity activity;
}
