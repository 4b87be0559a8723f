/*
 * Runs two one-second countdowns on the splash screen, and each one re-posts its own message until
 * it reaches zero. Code 1 lowers countdown and code 2 lowers countdownTotal, and both rewrite the
 * skip label. At zero, code 1 leaves the splash unless hasReceivedData is set, and code 2 unless
 * dataLoaded is set.
 */
package com.dordelix.best_learn.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SplashNew3Handler extends Handler {

    final SplashNew3Activity owner;

    SplashNew3Handler(SplashNew3Activity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // Example: with countdown at 3, the label shows 2s, then 1s, then 0s, and the last
                // message posts nothing further.
                owner.countdown--;
                owner.skipText.setText("跳过  " + owner.countdown + "s");
                if (owner.countdown > 0) {
                    Message msg1 = owner.handler.obtainMessage(1);
                    owner.handler.sendMessageDelayed(msg1, 1000);
                } else {
                    if (!owner.hasReceivedData) {
                        owner.finishSplash();
                    }
                }
                break;
            }
            case 2: {
                // Works like case 1 but on its own counter and flag, so the two countdowns do not
                // affect each other.
                owner.countdownTotal--;
                owner.skipText.setVisibility(View.VISIBLE);
                owner.skipText.setText("跳过  " + owner.countdownTotal + "s");
                if (owner.countdownTotal > 0) {
                    Message msg1 = owner.handler.obtainMessage(2);
                    owner.handler.sendMessageDelayed(msg1, 1000);
                } else {
                    // A set dataLoaded means another path has already taken over, so reaching zero
                    // here does nothing.
                    if (!owner.dataLoaded) {
                        owner.finishSplash();
                    }
                }
                break;
            }
        }
        super.handleMessage(msg);
    }
}
