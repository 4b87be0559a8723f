/*
 * Handles messages for DisplayPageActivity2: only code 0x1b207 triggers binding of the host's
 * current lessons list, and every other message is dropped.
 */
package com.dordelix.best_learn.ui;

import android.os.Handler;
import android.os.Message;

class DisplayPageHandler extends Handler {
    final DisplayPageActivity2 host;

    DisplayPageHandler(DisplayPageActivity2 activity) {
        host = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 0x1b207) {
            host.bindLessons(host.lessons);
        }
    }
}
