/*
 * Timer task that shows the soft keyboard for the reply dialog's input field through the owner
 * adapter.
 */
package com.dordelix.best_learn.adapter;

import android.widget.EditText;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
    private final EditText input;
    final CourseCommentAdapter owner;

    ShowKeyboardTask(CourseCommentAdapter owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void run() {
        owner.showKeyboard(input);
    }
}
