// Stand-in replacement for Android-PullToRefresh's PullToRefreshBase, written from this app's callers:
// a layout holding the refreshable view (children given in layout XML go into it when it is a plain
// ViewGroup) and a label shown over it while a pull passes the refresh distance or a refresh runs.
// A refresh starts from code (setRefreshing) or a pull from the start or end that the mode allows,
// and calls the OnRefreshListener; onRefreshComplete ends it. No resources of its own.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

		boolean allowsStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean allowsEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final int START = 0;
	private static final int END = 1;

	private final T refreshableView;
	private final TextView label;
	private final int touchSlop;
	private final float refreshDistance;
	private final CharSequence[] releaseLabels = { "Release to refresh", "Release to refresh" };
	private final CharSequence[] refreshingLabels = { "Loading...", "Loading..." };
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> onRefreshListener;
	private boolean refreshing;
	private int pulling = -1;
	private float downY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshDistance = 48 * context.getResources().getDisplayMetrics().density;
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setPadding(0, (int) (refreshDistance / 4), 0, (int) (refreshDistance / 4));
		label.setBackgroundColor(Color.argb(0xEE, 0xFF, 0xFF, 0xFF));
		label.setVisibility(GONE);
		addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Creates the view that this layout holds and refreshes. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (child == refreshableView || child == label || !(refreshableView instanceof ViewGroup)
				|| refreshableView instanceof AdapterView) {
			super.addView(child, index, params);
		} else {
			((ViewGroup) refreshableView).addView(child, index, params);
		}
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final Mode getMode() {
		return mode;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public void setReleaseLabel(CharSequence releaseLabel, Mode mode) {
		if (mode.allowsStart()) {
			releaseLabels[START] = releaseLabel;
		}
		if (mode.allowsEnd()) {
			releaseLabels[END] = releaseLabel;
		}
	}

	public void setRefreshingLabel(CharSequence refreshingLabel, Mode mode) {
		if (mode.allowsStart()) {
			refreshingLabels[START] = refreshingLabel;
		}
		if (mode.allowsEnd()) {
			refreshingLabels[END] = refreshingLabel;
		}
	}

	/** Starts a refresh from code, as from the start: the listener is called from the message queue. */
	public final void setRefreshing() {
		if (!refreshing) {
			startRefresh(START);
		}
	}

	public final void onRefreshComplete() {
		refreshing = false;
		label.setVisibility(GONE);
	}

	private void startRefresh(int end) {
		refreshing = true;
		showLabel(end, refreshingLabels[end]);
		post(() -> {
			if (onRefreshListener != null) {
				onRefreshListener.onRefresh(this);
			}
		});
	}

	private void showLabel(int end, CharSequence text) {
		label.setText(text);
		((LayoutParams) label.getLayoutParams()).gravity = end == START ? Gravity.TOP : Gravity.BOTTOM;
		label.setVisibility(VISIBLE);
		label.requestLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return detectPull(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!detectPull(event)) {
			return event.getActionMasked() == MotionEvent.ACTION_DOWN && (mode.allowsStart() || mode.allowsEnd());
		}
		boolean farEnough = Math.abs(event.getY() - downY) >= refreshDistance;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (farEnough) {
				showLabel(pulling, releaseLabels[pulling]);
			} else {
				label.setVisibility(GONE);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (farEnough) {
				startRefresh(pulling);
			} else {
				label.setVisibility(GONE);
			}
			pulling = -1;
			break;
		case MotionEvent.ACTION_CANCEL:
			label.setVisibility(GONE);
			pulling = -1;
			break;
		}
		return true;
	}

	/** Follows the gesture; true once it has become a pull that this layout handles. */
	private boolean detectPull(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			pulling = -1;
		} else if (pulling < 0 && event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing) {
			float dy = event.getY() - downY;
			if (dy > touchSlop && mode.allowsStart() && !refreshableView.canScrollVertically(-1)) {
				pulling = START;
			} else if (dy < -touchSlop && mode.allowsEnd() && !refreshableView.canScrollVertically(1)) {
				pulling = END;
			}
		}
		return pulling >= 0;
	}
}
