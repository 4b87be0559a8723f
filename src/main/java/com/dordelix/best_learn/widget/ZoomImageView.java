/*
 * An ImageView that draws its drawable through a single Matrix so the image can be fitted,
 * pinch-zoomed, dragged and animated. On the first global layout that has a drawable,
 * onGlobalLayout fits the image and sets minScale, midScale and maxScale. onTouch gives each event
 * to a double-tap detector and, if that does not consume it, to the scale detector and a drag
 * step. Each change is a post-operation on matrix, followed by fitToBounds or clampToEdges and
 * then setImageMatrix.
 */
package com.dordelix.best_learn.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class ZoomImageView extends ImageView implements
		ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener,
		ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * Set after the first fit and never cleared here, so later layouts or a new drawable do not
	 * refit the image.
	 */
	private boolean initialized;
	private Matrix matrix = new Matrix();
	private int touchSlop;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;
	private int lastPointerCount;
	private float lastFocusX;
	private float lastFocusY;
	private boolean hasMoved;
	private boolean canScrollX;
	private boolean canScrollY;
	boolean isAnimating;
	float minScale;
	private float maxScale;
	float midScale;

	public ZoomImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ZoomImageView(Context context) {
		this(context, null);
	}

	public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(this);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scaleDetector = new ScaleGestureDetector(context, this);
		gestureDetector = new GestureDetector(context, new DoubleTapListener(
				this));
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		if (!initialized) {
			int vWidth = getWidth();
			int vHeight = getHeight();
			Drawable d = getDrawable();
			if (d != null) {
				int dHeight = d.getIntrinsicHeight();
				int dWidth = d.getIntrinsicWidth();
				float scale = 1.0f;
				// Example: an 800x600 drawable in a 400x400 view is larger on both axes, so scale
				// = min(0.5, 0.667) = 0.5, giving minScale 0.5, midScale 1 and maxScale 2; a
				// 100x200 drawable gets min(4, 2) = 2, so small images are enlarged to fit.
				if (dHeight > vHeight && dWidth < vWidth) {
					scale = (vHeight * 1.0f) / dHeight;
				} else if (dWidth > vWidth && dHeight < vHeight) {
					scale = (vWidth * 1.0f) / dWidth;
				}
				if (dWidth > vWidth && dHeight > vHeight) {
					scale = Math.min((vWidth * 1.0f) / dWidth, (vHeight * 1.0f)
							/ dHeight);
				}
				if (dWidth < vWidth && dHeight < vHeight) {
					scale = Math.min((vWidth * 1.0f) / dWidth, (1.0f * vHeight)
							/ dHeight);
				}
				minScale = scale;
				maxScale = 4 * scale;
				midScale = 2 * scale;
				// Centers the unscaled image, then scales about the view center so it stays
				// centered.
				int dx = getWidth() / 2 - d.getIntrinsicWidth() / 2;
				int dy = getHeight() / 2 - d.getIntrinsicHeight() / 2;
				matrix.postTranslate(dx, dy);
				matrix.postScale(scale, scale, vWidth / 2, vHeight / 2);
				setImageMatrix(matrix);
				initialized = true;

			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeGlobalOnLayoutListener(this);

	}

	public float getScale() {
		float[] values = new float[9];
		matrix.getValues(values);
		// Each postScale in this class uses equal x and y factors, so the x scale is the current
		// zoom.
		return values[Matrix.MSCALE_X];
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float oldScale = getScale();
		float scaleFactor = detector.getScaleFactor();
		if (getDrawable() == null) {
			return true;
		}
		// Ignores a step that would push the scale further out of range, such as zooming in while
		// at maxScale.
		if (!((oldScale < maxScale && scaleFactor > 1.0f) || (oldScale > minScale && scaleFactor < 1.0f))) {
			return true;
		}
		// Example: oldScale 1.8, maxScale 2 and factor 1.2 would give 2.16, so the factor becomes
		// 2/1.8 ≈ 1.111 and the scale lands on 2.
		if (oldScale * scaleFactor < minScale) {
			scaleFactor = minScale / oldScale;
		}
		if (oldScale * scaleFactor > maxScale) {
			scaleFactor = maxScale / oldScale;
		}
		matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(),
				detector.getFocusY());
		fitToBounds();
		setImageMatrix(matrix);
		return true;
	}

	private RectF getMatrixRectF() {
		// Maps the drawable's intrinsic bounds through the matrix to find where the image is
		// drawn; with no drawable the rect stays empty.
		Matrix matrix = this.matrix;
		RectF rectF = new RectF();
		Drawable d = getDrawable();
		if (d != null) {
			rectF.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			matrix.mapRect(rectF);
		}
		return rectF;
	}

	private void fitToBounds() {
		float deltaX = 0;
		float deltaY = 0;
		RectF rect = getMatrixRectF();
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		// On an axis where the image covers the view, a gap at either edge is closed; on an axis
		// where it is smaller, the image is centered instead, using view center minus image
		// center.
		if (rect.width() >= viewWidth) {
			if (rect.left > 0) {
				deltaX = -rect.left;
			}
			if (rect.right < viewWidth) {
				deltaX = viewWidth - rect.right;
			}
		}
		if (rect.height() >= viewHeight) {
			if (rect.top > 0) {
				deltaY = -rect.top;
			}
			if (rect.bottom < viewHeight) {
				deltaY = viewHeight - rect.bottom;
			}
		}
		if (rect.width() < viewWidth) {
			deltaX = viewWidth / 2f - rect.right + rect.width() / 2f;
		}
		if (rect.height() < viewHeight) {
			deltaY = viewHeight / 2f - rect.bottom + rect.height() / 2f;
		}
		matrix.postTranslate(deltaX, deltaY);
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A double tap handled by the gesture detector ends processing of this event.
		if (!gestureDetector.onTouchEvent(event)) {
			scaleDetector.onTouchEvent(event);
			// 计算触点中心
			float x = 0;
			float y = 0;
			// Drags follow the average of all pointers, and the focus is reset whenever the
			// pointer count changes, so adding or lifting a finger does not make the image jump.
			int pointerCount = event.getPointerCount();
			for (int i = 0; i < pointerCount; i++) {
				x += event.getX(i);
				y += event.getY(i);
			}
			x = x / pointerCount;
			y = y / pointerCount;

			// 当手指数改变，重置
			if (lastPointerCount != pointerCount) {
				hasMoved = false;
				lastFocusX = x;
				lastFocusY = y;
			}
			lastPointerCount = pointerCount;
			RectF rect = getMatrixRectF();
			// getAction is not masked, so pointer down and up events carrying an index match no
			// case; MOVE carries no index and still matches.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The 0.01 margin stops an image fitted exactly to the view from counting as
				// larger; only a larger image keeps a ViewPager parent from taking the swipe.
				if (rect.width() > getWidth() + 0.01
						|| rect.height() > getHeight() + 0.01) {
					if (getParent() instanceof ViewPager) {
						// 通知父组件不要拦截
						getParent().requestDisallowInterceptTouchEvent(true);
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (rect.width() > getWidth() + 0.01
						|| rect.height() > getHeight() + 0.01) {
					if (getParent() instanceof ViewPager) {
						// 通知父组件不要拦截
						getParent().requestDisallowInterceptTouchEvent(true);
					}
				}

				float dx = x - lastFocusX;
				float dy = y - lastFocusY;

				// Once a single move step exceeds the touch slop, hasMoved stays true and every
				// later step is applied until the pointer count changes.
				if (!hasMoved) {
					hasMoved = isBeyondSlop(dx, dy);
				}
				if (hasMoved && getDrawable() != null) {
					canScrollX = true;
					canScrollY = true;
					if (rect.width() < getWidth()) {
						dx = 0;
						canScrollX = false;
					}
					if (rect.height() < getHeight()) {
						dy = 0;
						canScrollY = false;
					}
					matrix.postTranslate(dx, dy);
					clampToEdges();
					setImageMatrix(matrix);
				}
				lastFocusX = x;
				lastFocusY = y;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Zeroing the count makes the next event reset the focus and the slop check.
				lastPointerCount = 0;
				break;
			}
		}
		return true;
	}

	/**
	 * Unlike fitToBounds, this clamps only the scrollable axes and never centers the image.
	 */
	private void clampToEdges() {
		float x = 0;
		float y = 0;
		RectF rect = getMatrixRectF();

		int viewWidth = getWidth();
		int viewHeight = getHeight();
		if (rect.top > 0 && canScrollY) {
			y = -rect.top;
		}
		if (rect.bottom < viewHeight && canScrollY) {
			y = viewHeight - rect.bottom;
		}

		if (rect.left > 0 && canScrollX) {
			x = -rect.left;
		}
		if (rect.right < viewWidth && canScrollX) {
			x = viewWidth - rect.right;
		}
		this.matrix.postTranslate(x, y);
	}

	private boolean isBeyondSlop(float dx, float dy) {
		return Math.sqrt(dx * dx + dy * dy) > touchSlop;
	}

	/**
	 * 放大缩小动画
	 */
	class ScaleRunnable implements Runnable {
		private float targetScale;
		private float pivotX;
		private float pivotY;
		/**
		 * Each frame multiplies the scale by 1.07 or 0.93 about the pivot.
		 */
		private final float zoomInFactor = 1.07f;
		private final float zoomOutFactor = 0.93f;
		private float stepFactor;

		public ScaleRunnable(float targetScale, float focalX, float focalY) {
			this.targetScale = targetScale;
			this.pivotX = focalX;
			this.pivotY = focalY;
			if (getScale() < targetScale) {
				stepFactor = zoomInFactor;
			}
			if (getScale() > targetScale) {
				stepFactor = zoomOutFactor;
			}
		}

		@Override
		public void run() {
			matrix.postScale(stepFactor, stepFactor, pivotX, pivotY);
			fitToBounds();
			setImageMatrix(matrix);

			float currentScale = getScale();
			// 尚未达到目标缩放时继续下一帧
			if ((stepFactor > 1f && currentScale < targetScale)
					|| (stepFactor < 1f && currentScale > targetScale)) {
				// Example: zooming from 1 to 2 takes 11 frames (1.07^11 ≈ 2.105), then the else
				// branch scales by 2/2.105 ≈ 0.95 to land exactly on 2.
				postDelayed(this, 16);
			} else {
				float factor = targetScale / currentScale;
				matrix.postScale(factor, factor, pivotX, pivotY);
				fitToBounds();
				setImageMatrix(matrix);
				isAnimating = false;
			}
		}
	}

}
