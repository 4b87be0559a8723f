/*
 * Fades the indicator's underline out in steps: each run lowers the paint's alpha by fadeBy,
 * clamps it at 0, redraws the view, and posts itself again after FADE_FRAME until alpha reaches 0.
 */
package com.dordelix.best_learn.viewpagerindicator;

/**
 * 继承Runnable的线程模块——屏幕渐隐内部线程模块.
 */
class FadeOutRunnable implements Runnable {

    final UnderlinePageIndicator indicator;

    FadeOutRunnable(UnderlinePageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void run() {
        if (indicator.fades) {
            // For example, alpha 100 and fadeBy 30 give 70, 40, 10 and then 0, and the loop stops
            // at 0.
            int alpha = Math.max(indicator.paint.getAlpha() - indicator.fadeBy, 0);
            indicator.paint.setAlpha(alpha);
            indicator.invalidate();
            if (alpha > 0) {
                indicator.postDelayed(this, UnderlinePageIndicator.FADE_FRAME);
            }
        }
    }
}
