/*
 * Extends the platform ScrollView only to pass each scroll position change to one optional
 * listener, after the base class has handled it. Setting a listener replaces the one before; a
 * null listener means changes go unreported.
 */
package com.dordelix.best_learn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll position change to a listener.
 */
public class ObservableScrollView extends ScrollView {

	/**
	 * l and t are the new horizontal and vertical scroll offsets, and oldl and oldt the previous
	 * ones, as the platform passes them.
	 */
	public interface OnObservableScrollViewListener {
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}

	private OnObservableScrollViewListener listener;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnObservableScrollViewListener(OnObservableScrollViewListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The base handling runs before the listener is told, so the view's own scroll work is
		// never skipped.
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.onScrollChanged(l, t, oldl, oldt);
		}
	}
}
