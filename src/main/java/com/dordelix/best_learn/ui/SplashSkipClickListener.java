/*
 * Skip-button handler that sets hasLoaded, removes the auto-scroll and delayed-jump runnables from
 * the handler, and leaves the splash.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

class SplashSkipClickListener implements View.OnClickListener {
    final SplashNew2Activity owner;

    SplashSkipClickListener(SplashNew2Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The flag also silences queued code-0 and code-1 messages, which removeCallbacks does not
        // remove because it only drops posted Runnables.
        owner.hasLoaded = true;
        owner.handler.removeCallbacks(owner.autoScrollRunnable);
        owner.handler.removeCallbacks(owner.delayedJumpRunnable);
        owner.finishSplash();
    }
}
