/*
 * Waits for the banner's first layout so that it can be measured. The listener removes itself,
 * stores the banner height minus the toolbar height as adPosition, and only then installs the
 * scroll listener that fades the toolbar.
 */
package com.dordelix.best_learn.course_market;

import android.view.ViewTreeObserver;

class IndexFragmentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final HomeFragment owner;
	
	IndexFragmentLayoutListener(HomeFragment homeFragment) {
		owner = homeFragment;
	}

	@Override
	public void onGlobalLayout() {
		// Global layout fires on every layout pass, so removing the listener here makes the
		// measurement and setup run once.
		owner.bannerView.getViewTreeObserver().removeOnGlobalLayoutListener(
				this);
		owner.adPosition = owner.bannerView.getHeight()
				- owner.toolbar.getHeight();
		owner.contentScrollView
				.setOnObservableScrollViewListener(new IndexFragmentScrollListener(this));
	}
	
}
