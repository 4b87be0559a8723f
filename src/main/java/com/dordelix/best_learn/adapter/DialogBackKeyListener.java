/*
 * Closes the reply dialog when the back key is released.
 */
package com.dordelix.best_learn.adapter;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    final CourseCommentAdapter owner;

    DialogBackKeyListener(CourseCommentAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
        }
        // Returning false leaves the key event unconsumed, so default handling still runs.
        return false;
    }
}
