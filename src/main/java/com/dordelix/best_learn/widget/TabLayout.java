package com.dordelix.best_learn.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal-width text tabs. The selected tab has a coloured title and an underline; a tab
 * can carry a red point.
 */
public class TabLayout extends LinearLayout {

	/**
	 * Told the index of a tab the user taps.
	 */
	public interface OnTabSelectedListener {
		void onTabSelected(int position);
	}

	private static final int SELECTED_COLOR = Color.parseColor("#0285FF");
	private static final int NORMAL_COLOR = Color.parseColor("#666666");

	OnTabSelectedListener onTabClickListener;
	private final List<TextView> titleViews = new ArrayList<TextView>();
	private final List<View> underlines = new ArrayList<View>();
	private final List<View> redPoints = new ArrayList<View>();

	public TabLayout(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public TabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * Builds one tab per title; the first tab starts selected.
	 */
	public void setData(String[] titles) {
		removeAllViews();
		titleViews.clear();
		underlines.clear();
		redPoints.clear();
		float density = getResources().getDisplayMetrics().density;
		for (int i = 0; i < titles.length; i++) {
			FrameLayout tab = new FrameLayout(getContext());

			TextView title = new TextView(getContext());
			title.setGravity(Gravity.CENTER);
			title.setText(titles[i]);
			tab.addView(title, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));

			View underline = new View(getContext());
			underline.setBackgroundColor(SELECTED_COLOR);
			tab.addView(underline, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					(int) (2 * density), Gravity.BOTTOM));

			View redPoint = new View(getContext());
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(Color.RED);
			redPoint.setBackground(dot);
			redPoint.setVisibility(View.GONE);
			FrameLayout.LayoutParams pointParams = new FrameLayout.LayoutParams(
					(int) (8 * density), (int) (8 * density), Gravity.TOP | Gravity.RIGHT);
			pointParams.topMargin = (int) (6 * density);
			pointParams.rightMargin = (int) (6 * density);
			tab.addView(redPoint, pointParams);

			tab.setOnClickListener(new TabClickListener(this, i));
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			titleViews.add(title);
			underlines.add(underline);
			redPoints.add(redPoint);
		}
		setTabTitleColor(0);
	}

	public void setTabSelectListener(OnTabSelectedListener listener) {
		onTabClickListener = listener;
	}

	/**
	 * Marks the tab at index as selected without telling the listener.
	 */
	public void setTabSelect(int index) {
		setTabTitleColor(index);
	}

	/**
	 * Colours the title and shows the underline of the tab at index, and resets the others.
	 */
	public void setTabTitleColor(int index) {
		for (int i = 0; i < titleViews.size(); i++) {
			titleViews.get(i).setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
			underlines.get(i).setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * Shows the red point of the tab at index.
	 */
	public void setRedPointVisible(int index) {
		if (index >= 0 && index < redPoints.size()) {
			redPoints.get(index).setVisibility(View.VISIBLE);
		}
	}
}
