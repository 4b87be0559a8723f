package com.dordelix.best_learn.widget.banner;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of icons, one per banner page: the current page shows the focus icon, the others the normal
 * icon.
 */
public class IconHintView extends LinearLayout {

	private final int focusResId;
	private final int normalResId;
	private int current;

	public IconHintView(Context context, int focusResId, int normalResId) {
		super(context);
		this.focusResId = focusResId;
		this.normalResId = normalResId;
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	/**
	 * Builds count icons with the first marked current.
	 */
	void initView(int count) {
		removeAllViews();
		int margin = (int) (3 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			ImageView icon = new ImageView(getContext());
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.leftMargin = margin;
			params.rightMargin = margin;
			addView(icon, params);
		}
		current = 0;
		showCurrent();
	}

	/**
	 * Marks the icon at position as current.
	 */
	void setCurrent(int position) {
		current = position;
		showCurrent();
	}

	private void showCurrent() {
		for (int i = 0; i < getChildCount(); i++) {
			((ImageView) getChildAt(i)).setImageResource(i == current ? focusResId : normalResId);
		}
	}
}
