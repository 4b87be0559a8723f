package com.dordelix.best_learn.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Line under the part of its width that belongs to the pager's current page; it follows the
 * swipe and, when fades is set, fades out a moment after the pager comes to rest.
 */
public class UnderlinePageIndicator extends View implements IndicatorPageListener {

	private static final int FADE_DELAY = 300;
	private static final int FADE_LENGTH = 400;
	static final int FADE_FRAME = 30;

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	boolean fades = true;
	/** Alpha taken off on each fade frame, so that a full fade takes FADE_LENGTH ms. */
	int fadeBy = 0xFF / (FADE_LENGTH / FADE_FRAME);
	final Runnable fadeRunnable = new FadeOutRunnable(this);
	private ViewPager viewPager;
	private int currentPage;
	private float positionOffset;

	public UnderlinePageIndicator(Context context) {
		this(context, null);
	}

	public UnderlinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.parseColor("#0285FF"));
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.setOnPageChangeListener(this);
		currentPage = pager.getCurrentItem();
		invalidate();
		if (fades) {
			postDelayed(new FadeStarterRunnable(this), FADE_DELAY);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = viewPager == null || viewPager.getAdapter() == null ? 0
				: viewPager.getAdapter().getCount();
		if (count == 0) {
			return;
		}
		float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
		float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset);
		canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(),
				paint);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		currentPage = position;
		this.positionOffset = positionOffset;
		if (fades) {
			// Shown in full while the pages move; the fade starts again once they rest.
			removeCallbacks(fadeRunnable);
			paint.setAlpha(0xFF);
		}
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		positionOffset = 0;
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE && fades) {
			postDelayed(new FadeStarterRunnable(this), FADE_DELAY);
		}
	}
}
