/*
 * Drives the splash pager by message code while hasLoaded is false. A code-0 message shows the
 * next page, updates the skip button and schedules the next step three seconds later. A code-1
 * message calls finishSplash. Setting hasLoaded makes any queued message do nothing.
 */
package com.dordelix.best_learn.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SplashHandler extends Handler {
    final SplashNew2Activity owner;
    SplashHandler(SplashNew2Activity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if(!owner.hasLoaded && msg!=null){
            // 0: show the next page, 1: leave the splash screen
            if (msg.what == 0) {
                // The skip button shows only on the last page. With pageCount 3, it appears when
                // currentPage is 2.
                if (owner.currentPage % owner.pageCount == owner.pageCount - 1) {
                    owner.skipButton.setVisibility(View.VISIBLE);
                } else {
                    owner.skipButton.setVisibility(View.GONE);
                }

                owner.viewPager.setCurrentItem(owner.currentPage % owner.pageCount);
                owner.currentPage++;

                // After the page at index pageCount-1 is shown, currentPage equals pageCount, so
                // the next message ends the splash instead of showing another page.
                if (owner.currentPage == owner.pageCount) {
                    owner.handler.sendEmptyMessageDelayed(1, 3000);
                } else {
                    owner.handler.sendEmptyMessageDelayed(0, 3000);
                }
            }else if(msg.what == 1){
                owner.finishSplash();
            }
        }
    }
}
