/*
 * Carries one status message onto the UI thread. It always writes the message into the activity's
 * info text and, if requested, also shows it as a short toast.
 */
package com.dordelix.best_learn.bdyupload;

import android.widget.Toast;

class UiUpdateRunnable implements Runnable {
    final VodMainActivity owner;

    UiUpdateRunnable(VodMainActivity vodMainActivity, boolean isToast, String message) {
        owner = vodMainActivity;
        this.showToast = isToast;
        this.message = message;
    }

    private final boolean showToast;
    private final String message;

    @Override
    public void run() {
        if (showToast) {
            Toast.makeText(owner, message, Toast.LENGTH_SHORT).show();
        }
        owner.infoView.setText(message);
    }
}
