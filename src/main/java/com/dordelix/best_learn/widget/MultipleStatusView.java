/*
 * Layout that switches between the children declared for it and status views it creates on first
 * use, one of each kind. Each status view is added as a full-size child, so switching is only a
 * matter of visibility: showOnly leaves one child visible, and showContent hides the status views
 * and shows every other child. The retry listener is stored, so status views made later get it
 * too.
 */
package com.dordelix.best_learn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows either its own children (the content) or one of the loading, empty, error and no-network
 * views. A click on the empty, error or no-network view goes to the retry listener.
 */
public class MultipleStatusView extends RelativeLayout {

	private View loadingView;
	private View emptyView;
	private View errorView;
	private View noNetworkView;
	private OnClickListener onRetryClickListener;

	public MultipleStatusView(Context context) {
		super(context);
	}

	public MultipleStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MultipleStatusView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnRetryClickListener(OnClickListener listener) {
		onRetryClickListener = listener;
		// Status views that already exist get the new listener here; views made later pick it up
		// in createStatusView.
		if (emptyView != null) {
			emptyView.setOnClickListener(listener);
		}
		if (errorView != null) {
			errorView.setOnClickListener(listener);
		}
		if (noNetworkView != null) {
			noNetworkView.setOnClickListener(listener);
		}
	}

	public void showContent() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Status views are told apart from content children by identity with the four fields.
			child.setVisibility(isStatusView(child) ? View.GONE : View.VISIBLE);
		}
	}

	public void showLoading() {
		if (loadingView == null) {
			loadingView = createStatusView("正在加载中...", true, false);
		}
		showOnly(loadingView);
	}

	public void showEmpty() {
		if (emptyView == null) {
			emptyView = createStatusView("暂无数据", false, true);
		}
		showOnly(emptyView);
	}

	public void showError() {
		if (errorView == null) {
			errorView = createStatusView("加载失败，点击重试", false, true);
		}
		showOnly(errorView);
	}

	public void showNoNetwork() {
		if (noNetworkView == null) {
			noNetworkView = createStatusView("网络不可用，点击重试", false, true);
		}
		showOnly(noNetworkView);
	}

	private boolean isStatusView(View view) {
		return view == loadingView || view == emptyView || view == errorView
				|| view == noNetworkView;
	}

	private void showOnly(View statusView) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.setVisibility(child == statusView ? View.VISIBLE : View.GONE);
		}
	}

	private View createStatusView(String text, boolean progress, boolean retry) {
		Context context = getContext();
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		if (progress) {
			layout.addView(new ProgressBar(context));
		}
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setText(text);
		layout.addView(textView);
		// Only the empty, error and no-network views take clicks; the loading view passes false
		// here.
		if (retry) {
			layout.setClickable(true);
			layout.setOnClickListener(onRetryClickListener);
		}
		// MATCH_PARENT makes the status view cover the whole layout. The view is kept in its
		// field, so each kind is added only once.
		addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return layout;
	}
}
