/*
 * Steps a zoom animation. Each run sets the zoom from elapsed wall-clock time and reposts itself
 * on the view's handler until the duration has passed.
 */
package com.dordelix.best_learn.widget;

class ZoomAnimationRunnable implements Runnable {
	final ImageViewTouchBase view;

	private final float mZoomStart2;
	private final float mZoom2;
	private final float mCenterX2;
	private final float mCenterY2;
	private final long mStartTime;
	private final float mDurationMs;

	ZoomAnimationRunnable(final ImageViewTouchBase imageView,
			float durationMs, long startTime, float zoomStart, float zoom,
			float centerX, float centerY) {
		view = imageView;
		mDurationMs = durationMs;
		mStartTime = startTime;
		mZoomStart2 = zoomStart;
		mZoom2 = zoom;
		mCenterX2 = centerX;
		mCenterY2 = centerY;
	}

	@Override
	public void run() {
		long now = System.currentTimeMillis();
		float currentMs = Math.min(mDurationMs, now - mStartTime);
		// mZoom2 acts as a per-millisecond rate. With a start of 1.0, a rate of 0.002 and a
		// duration of 500, the zoom is 1.5 at 250 ms and ends at exactly 2.0, since currentMs is
		// capped.
		float newZoom = mZoomStart2 + mZoom2 * (currentMs);

		view.zoomTo(newZoom, mCenterX2, mCenterY2);

		if (currentMs < mDurationMs) {
			view.handler.post(this);
		}
	}
}
