/*
 * Click handler that disables the skip text against repeated taps and stops the marquee flipping.
 * It sets hasReceivedData so the code-1 countdown will not finish the splash again, then calls
 * finishSplash itself.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

class SplashNew3FlipClickListener implements View.OnClickListener {
    final SplashNew3Activity owner;

    SplashNew3FlipClickListener(SplashNew3Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.skipText.setEnabled(false);
        owner.hasReceivedData = true;
        owner.marqueeView.stopFlipping();
        owner.finishSplash();
    }
}
