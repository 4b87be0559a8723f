package com.dordelix.best_learn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom navigation bar: one TabView per NavTabItem, equal widths.
 */
public class NavTabLayout extends LinearLayout {

	/**
	 * Told the item of a tab the user taps.
	 */
	public interface OnNavTabSelectedListener {
		void onTabSelected(NavTabItem tabItem);
	}

	private final List<TabView> tabViews = new ArrayList<TabView>();
	private OnNavTabSelectedListener listener;

	public NavTabLayout(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public NavTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * Builds the tabs in list order; the first starts selected.
	 */
	public void setTabs(ArrayList<NavTabItem> items, OnNavTabSelectedListener listener) {
		this.listener = listener;
		removeAllViews();
		tabViews.clear();
		for (int i = 0; i < items.size(); i++) {
			TabView tabView = new TabView(getContext());
			tabView.bind(items.get(i));
			tabView.setOnClickListener(new NavTabClickListener(i, items.get(i)));
			addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			tabViews.add(tabView);
		}
		setCurrentItem(0);
	}

	/**
	 * Marks the tab at index as selected without telling the listener.
	 */
	public void setCurrentItem(int index) {
		for (int i = 0; i < tabViews.size(); i++) {
			if (i == index) {
				tabViews.get(i).select();
			} else {
				tabViews.get(i).deselect();
			}
		}
	}

	private class NavTabClickListener implements OnClickListener {
		private final int index;
		private final NavTabItem item;

		NavTabClickListener(int index, NavTabItem item) {
			this.index = index;
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			setCurrentItem(index);
			if (listener != null) {
				listener.onTabSelected(item);
			}
		}
	}
}
