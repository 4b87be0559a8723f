/*
 * Delayed fallback that leaves the splash screen only while hasLoaded is still false, so an
 * earlier skip does not finish it twice.
 */
package com.dordelix.best_learn.ui;

class SplashDelayRunnable implements Runnable {
    final SplashNew2Activity owner;
    SplashDelayRunnable(SplashNew2Activity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(!owner.hasLoaded){
            owner.finishSplash();
        }
    }
}
