/*
 * Captures a view, a bitmap and an animate flag so that displayBitmap can be called later on
 * whichever thread runs this Runnable.
 */
package com.dordelix.best_learn.widget;

class DisplayBitmapRunnable implements Runnable {
	private final RotatableBitmap bitmap;
	private final boolean animate;

	final ImageViewTouchBase view;

	DisplayBitmapRunnable(final ImageViewTouchBase imageView,
			final RotatableBitmap bitmap, boolean animated) {
		view = imageView;
		this.bitmap = bitmap;
		animate = animated;
	}

	@Override
	public void run() {
		view.displayBitmap(bitmap, animate);
	}
}
