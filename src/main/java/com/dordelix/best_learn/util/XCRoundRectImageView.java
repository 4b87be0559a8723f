/*
 * Clips each draw of the image to a rounded rectangle covering the whole view, with a 5 dp radius
 * converted to pixels. The path and rectangle fields are reused across draws, so onDraw creates no
 * new Path or RectF.
 */
package com.dordelix.best_learn.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose image is drawn inside a rectangle with rounded corners.
 */
public class XCRoundRectImageView extends ImageView {

	/** Corner radius in dp. */
	private static final float RADIUS_DP = 5;

	private final Path clipPath = new Path();
	private final RectF bounds = new RectF();

	public XCRoundRectImageView(Context context) {
		super(context);
	}

	public XCRoundRectImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
		bounds.set(0, 0, getWidth(), getHeight());
		clipPath.reset();
		clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
		// save and restoreToCount keep the clip from affecting anything drawn after the image.
		int count = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(count);
	}
}
