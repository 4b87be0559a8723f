/*
 * Handles double taps on a ZoomImageView by animating its scale around the tap point. Below
 * midScale it zooms in to midScale; otherwise it zooms back to minScale.
 */
package com.dordelix.best_learn.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 双击监听器
 */
class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
	final ZoomImageView view;

	DoubleTapListener(final ZoomImageView imageView) {
		super();
		view = imageView;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// Taps during an animation are ignored; the flag is set as each scale run is posted.
		if (view.isAnimating == false) {
			float x = e.getX();
			float y = e.getY();
			if (view.getScale() < view.midScale) {
				view.postDelayed(view.new ScaleRunnable(view.midScale, x, y), 16);
				view.isAnimating = true;
			} else {
				view.postDelayed(view.new ScaleRunnable(view.minScale, x, y), 16);
				view.isAnimating = true;
			}
		}
		return true;
	}

}
