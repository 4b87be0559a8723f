/*
 * Passes its id to AudioPlayer.play on the thread it runs on. Any exception is printed and
 * swallowed, so the thread ends quietly.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.util.AudioPlayer;

class DeleteRunnable implements Runnable {
    final DeleteDialogListener outer;
    private final String id;

    DeleteRunnable(DeleteDialogListener outer, String id) {
        this.outer = outer;
        this.id = id;
    }

    @Override
    public void run() {
        try {
            AudioPlayer.play(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
