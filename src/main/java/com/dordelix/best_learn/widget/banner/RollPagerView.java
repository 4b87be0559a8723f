/*
 * Wraps a ViewPager and, while attached to a window, posts a runnable on the main looper that
 * moves to the next page after ROLL_DELAY ms, wrapping to the first. The runnable reposts itself,
 * and scheduleRoll removes any pending post first, so at most one roll is queued. A finger down
 * makes rolls skip, and lifting it restarts the delay. Page changes, adapter changes and hint
 * changes keep an optional IconHintView, pinned bottom-centre, in step with the page count and
 * current page.
 */
package com.dordelix.best_learn.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Banner: a ViewPager that moves to the next page every few seconds, with an IconHintView over
 * its bottom edge. Rolling pauses while the user touches it and while it is off screen.
 */
public class RollPagerView extends RelativeLayout {

	private static final long ROLL_DELAY = 3000;

	private final ViewPager viewPager;
	private BannerPagerAdapter adapter;
	private IconHintView hintView;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean attached;
	private boolean touching;
	private final Runnable rollRunnable = new Runnable() {
		@Override
		public void run() {
			// With no adapter the count is 0, so the pager is left alone but the runnable still
			// reposts.
			int count = adapter == null ? 0 : adapter.getCount();
			if (count > 1 && !touching) {
				// Example: with 3 pages and page 2 showing, (2 + 1) % 3 gives 0, so the banner
				// wraps to the first page.
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
			}
			// Rescheduling happens even when the step was skipped, so rolling carries on once a
			// second page appears.
			scheduleRoll();
		}
	};

	public RollPagerView(Context context) {
		this(context, null);
	}

	public RollPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		// Keeps the hint on the shown page whether a roll or a swipe moved it.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if (hintView != null) {
					hintView.setCurrent(position);
				}
			}
		});
		addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(BannerPagerAdapter adapter) {
		this.adapter = adapter;
		viewPager.setAdapter(adapter);
		refreshHint();
		// Restarts the full delay, so the first roll comes ROLL_DELAY ms after the adapter is set,
		// if the view is attached.
		scheduleRoll();
	}

	public void setHintView(IconHintView hintView) {
		// Only one hint is kept: an earlier one leaves the layout before the new one is added.
		if (this.hintView != null) {
			removeView(this.hintView);
		}
		this.hintView = hintView;
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_BOTTOM);
		params.addRule(CENTER_HORIZONTAL);
		params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
		addView(hintView, params);
		refreshHint();
	}

	/**
	 * Rebuilds the hint for the adapter's current page count.
	 */
	void refreshHint() {
		if (hintView != null) {
			hintView.initView(adapter == null ? 0 : adapter.getCount());
			// initView marks icon 0, so the pager's actual page is applied again after it.
			hintView.setCurrent(viewPager.getCurrentItem());
		}
	}

	private void scheduleRoll() {
		handler.removeCallbacks(rollRunnable);
		// While detached nothing is posted; onAttachedToWindow schedules again.
		if (attached) {
			handler.postDelayed(rollRunnable, ROLL_DELAY);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			// While set, the runnable skips its page step but keeps rescheduling.
			touching = true;
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			touching = false;
			scheduleRoll();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		scheduleRoll();
	}

	@Override
	protected void onDetachedFromWindow() {
		attached = false;
		// Removing the pending post means no roll runs while the view is off screen.
		handler.removeCallbacks(rollRunnable);
		super.onDetachedFromWindow();
	}
}
