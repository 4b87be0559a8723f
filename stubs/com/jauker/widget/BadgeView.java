// Stand-in replacement for the jauker BadgeView widget, written from this app's callers: a small
// count bubble at the top right corner of a target view. setTargetView puts the target and the badge
// in a FrameLayout that takes the target's place; setBadgeCount shows the count and hides the badge
// at 0; setBackground(dipRadius, color) gives it a rounded background.
package com.jauker.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

	public BadgeView(Context context) {
		super(context);
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
		setTextColor(Color.WHITE);
		setTextSize(11);
		setGravity(Gravity.CENTER);
		int padding = dip(5);
		setPadding(padding, 0, padding, 0);
		setBackground(9, Color.RED);
		setVisibility(GONE);
	}

	public void setBadgeCount(int count) {
		setText(String.valueOf(count));
		setVisibility(count == 0 ? GONE : VISIBLE);
	}

	public void setBackground(int dipRadius, int badgeColor) {
		GradientDrawable background = new GradientDrawable();
		background.setCornerRadius(dip(dipRadius));
		background.setColor(badgeColor);
		setBackground(background);
	}

	public void setTargetView(View target) {
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
		if (target == null || !(target.getParent() instanceof ViewGroup)) {
			return;
		}
		ViewGroup parent = (ViewGroup) target.getParent();
		if (parent.getClass() == FrameLayout.class) {
			parent.addView(this);
			return;
		}
		int index = parent.indexOfChild(target);
		ViewGroup.LayoutParams params = target.getLayoutParams();
		parent.removeView(target);
		FrameLayout container = new FrameLayout(getContext());
		parent.addView(container, index, params);
		container.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		container.addView(this);
	}

	private int dip(int dip) {
		return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
	}
}
