/*
 * Keeps one TextView per pager page in a horizontal LinearLayout and tracks the shown page in
 * selectedIndex. A tap, through TabClick, and a swipe, through onPageSelected, both end in
 * setCurrentItem. That method sets selectedIndex and calls updateSelection, which sets each
 * title's selected state, scrolls the chosen title to the middle and redraws the underline in
 * onDraw. The titles are read from the pager's adapter once, in setViewPager.
 */
package com.dordelix.best_learn.viewpagerindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of page titles over a ViewPager. Tapping a title shows its page; the title of the shown
 * page is coloured and underlined. An adapter that is an IconProvider puts its icon left of each
 * title (0 means none). The row scrolls sideways when the titles do not fit.
 */
public class TabPageIndicator extends HorizontalScrollView implements IndicatorPageListener {

	private static final int SELECTED_COLOR = Color.parseColor("#0285FF");
	private static final int NORMAL_COLOR = Color.parseColor("#666666");

	private final LinearLayout tabLayout;
	private final Paint underlinePaint = new Paint();
	private ViewPager viewPager;
	private int selectedIndex;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// When the titles fit, the row stretches to the full width and the weights share out the
		// spare space.
		setFillViewport(true);
		// ViewGroups skip onDraw by default, and without this the underline would never be drawn.
		setWillNotDraw(false);
		underlinePaint.setColor(SELECTED_COLOR);
		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Builds one title per page of the pager's adapter and follows the pager from now on.
	 */
	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		// setOnPageChangeListener holds one listener, so this replaces any listener set earlier on
		// the pager.
		pager.setOnPageChangeListener(this);
		// Clearing first lets a second call rebuild the titles for a new adapter.
		tabLayout.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		float density = getResources().getDisplayMetrics().density;
		int padding = (int) (12 * density);
		// The first matching state wins: selected titles get SELECTED_COLOR, and the empty state
		// set matches every other title.
		ColorStateList colors = new ColorStateList(
				new int[][] { new int[] { android.R.attr.state_selected }, new int[0] },
				new int[] { SELECTED_COLOR, NORMAL_COLOR });
		for (int i = 0; i < count; i++) {
			CharSequence title = adapter.getPageTitle(i);
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, 0, padding, 0);
			tab.setText(title == null ? "" : title);
			tab.setTextColor(colors);
			if (adapter instanceof IconProvider) {
				int icon = ((IconProvider) adapter).getIconResId(i);
				if (icon != 0) {
					tab.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
				}
			}
			tab.setOnClickListener(new TabClick(i));
			tabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		// Clamps to the last title, so current item 5 with 3 titles gives 2, and no titles gives
		// 0.
		selectedIndex = Math.min(pager.getCurrentItem(), Math.max(count - 1, 0));
		updateSelection();
	}

	/**
	 * Shows the page at item and marks its title.
	 */
	public void setCurrentItem(int item) {
		// There is no range check here; an index outside the titles leaves none selected and no
		// underline.
		selectedIndex = item;
		if (viewPager != null) {
			viewPager.setCurrentItem(item);
		}
		updateSelection();
	}

	private void updateSelection() {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			tabLayout.getChildAt(i).setSelected(i == selectedIndex);
		}
		if (selectedIndex >= 0 && selectedIndex < tabLayout.getChildCount()) {
			final View tab = tabLayout.getChildAt(selectedIndex);
			// Posted so that the scroll runs after layout, when tab positions are known. For a 360
			// px row and a tab at left 400 with width 80, it scrolls to 260, which places the tab
			// from 140 to 220.
			post(new Runnable() {
				@Override
				public void run() {
					// Brings the selected title to the middle of the row.
					smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
				}
			});
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (selectedIndex >= 0 && selectedIndex < tabLayout.getChildCount()) {
			View tab = tabLayout.getChildAt(selectedIndex);
			float height = 2 * getResources().getDisplayMetrics().density;
			canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(),
					underlinePaint);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentItem(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	private class TabClick implements OnClickListener {
		private final int index;

		TabClick(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			setCurrentItem(index);
		}
	}
}
