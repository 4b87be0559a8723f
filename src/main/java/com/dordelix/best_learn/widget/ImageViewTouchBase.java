package com.dordelix.best_learn.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows a RotatableBitmap fitted and centred in the view, with a zoom on top of
 * that fit.
 */
public class ImageViewTouchBase extends ImageView {

	private static final float ZOOM_BACK_MS = 300f;

	final Handler handler = new Handler(Looper.getMainLooper());
	private final Matrix baseMatrix = new Matrix();
	private final Matrix zoomMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	private final float[] values = new float[9];
	private RotatableBitmap bitmap;

	public ImageViewTouchBase(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	/**
	 * Shows the bitmap fitted to the view. With animate the present zoom returns to 1 over a
	 * short time, otherwise at once. Before the view has a size, the call waits for the layout.
	 */
	public void displayBitmap(RotatableBitmap bitmap, boolean animate) {
		if (getWidth() <= 0) {
			handler.post(new DisplayBitmapRunnable(this, bitmap, animate));
			return;
		}
		this.bitmap = bitmap;
		setImageBitmap(bitmap == null ? null : bitmap.getBitmap());
		fitBaseMatrix();
		if (animate && getScale() != 1f) {
			float centerX = getWidth() / 2f;
			float centerY = getHeight() / 2f;
			float oldScale = getScale();
			handler.post(new ZoomAnimationRunnable(this, ZOOM_BACK_MS, System.currentTimeMillis(),
					oldScale, (1f - oldScale) / ZOOM_BACK_MS, centerX, centerY));
		} else {
			zoomMatrix.reset();
		}
		applyMatrix();
	}

	/**
	 * Zooms to scale (1 is the fitted size) about the point (centerX, centerY).
	 */
	public void zoomTo(float scale, float centerX, float centerY) {
		float delta = scale / getScale();
		zoomMatrix.postScale(delta, delta, centerX, centerY);
		applyMatrix();
	}

	private float getScale() {
		zoomMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private void fitBaseMatrix() {
		baseMatrix.reset();
		if (bitmap == null || bitmap.getBitmap() == null) {
			return;
		}
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		float width = bitmap.getRotatedWidth();
		float height = bitmap.getRotatedHeight();
		float scale = Math.min(viewWidth / width, viewHeight / height);
		baseMatrix.postConcat(bitmap.getRotationMatrix());
		baseMatrix.postScale(scale, scale);
		baseMatrix.postTranslate((viewWidth - width * scale) / 2f, (viewHeight - height * scale) / 2f);
	}

	private void applyMatrix() {
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(zoomMatrix);
		setImageMatrix(displayMatrix);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			fitBaseMatrix();
			applyMatrix();
		}
	}
}
