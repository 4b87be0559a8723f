/*
 * Fades in the home toolbar's background as the page scrolls. The RGB stays the same while alpha
 * rises from a faint 10 at the top to fully opaque once the offset reaches adPosition.
 */
package com.dordelix.best_learn.course_market;

import android.graphics.Color;

import com.dordelix.best_learn.widget.ObservableScrollView;

class IndexFragmentScrollListener implements ObservableScrollView.OnObservableScrollViewListener {

	final IndexFragmentLayoutListener owner;

	IndexFragmentScrollListener(IndexFragmentLayoutListener indexFragmentLayoutListener) {
		owner = indexFragmentLayoutListener;
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		if (t <= 0) {// 设置标题的背景颜色
			owner.owner.toolbar.setBackgroundColor(Color.argb(10, 139, 199, 253));
		} else if (t > 0 && t < owner.owner.adPosition) {
			// Linear ramp. With adPosition 400 and t 100, scale is 0.25 and alpha is 63.75, which
			// the cast truncates to 63.
			float scale = (float) t / owner.owner.adPosition;
			float alpha = (255 * scale);
			owner.owner.toolbar.setBackgroundColor(Color.argb((int) alpha, 139, 199, 253));
		} else {
			owner.owner.toolbar.setBackgroundColor(Color.argb(255, 139, 199, 253));
		}
	}
	
}
