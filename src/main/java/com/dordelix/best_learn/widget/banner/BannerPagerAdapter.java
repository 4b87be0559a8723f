package com.dordelix.best_learn.widget.banner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages of a RollPagerView: getCount gives the number of pages and getView builds page position.
 */
public abstract class BannerPagerAdapter extends PagerAdapter {

	private final RollPagerView rollPagerView;

	public BannerPagerAdapter(RollPagerView rollPagerView) {
		this.rollPagerView = rollPagerView;
	}

	/**
	 * Builds the view of the page at position.
	 */
	public abstract View getView(ViewGroup container, int position);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = getView(container, position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// The hint shows one icon per page, so it is rebuilt when the page count may have changed.
		rollPagerView.refreshHint();
	}
}
