/*
 * Runnable form of the splash handler's page step. It shows the page at currentPage modulo
 * pageCount, toggles the skip button, advances currentPage and posts message 0 or 1 to the handler
 * three seconds later.
 */
package com.dordelix.best_learn.ui;

import android.view.View;

class SplashPagerRunnable implements Runnable {
    final SplashNew2Activity owner;

    SplashPagerRunnable(SplashNew2Activity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // the skip button is only shown on the last page
        if (owner.currentPage % owner.pageCount == owner.pageCount - 1) {
            owner.skipButton.setVisibility(View.VISIBLE);
        } else {
            owner.skipButton.setVisibility(View.GONE);
        }

        // The modulo keeps the index between 0 and pageCount-1; a pageCount of zero would throw
        // ArithmeticException.
        owner.viewPager.setCurrentItem(owner.currentPage % owner.pageCount);
        owner.currentPage++;

        // Reaching pageCount means the last page is showing, so message 1 is queued to leave the
        // splash.
        if (owner.currentPage == owner.pageCount) {
            owner.handler.sendEmptyMessageDelayed(1, 3000);
        } else {
            owner.handler.sendEmptyMessageDelayed(0, 3000);
        }
    }
}
