/*
 * Starts the indicator's fade loop by posting its fadeRunnable, but only while the indicator's
 * fades flag is set.
 */
package com.dordelix.best_learn.viewpagerindicator;

/**
 * 继承Runnable的线程模块，屏幕渐隐启动.
 */
class FadeStarterRunnable implements Runnable {

    final UnderlinePageIndicator indicator;

    FadeStarterRunnable(UnderlinePageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void run() {
        if (indicator.fades) {
            // Kick-start the fade runnable.
            indicator.post(indicator.fadeRunnable);
        }
    }
}
