/*
 * Applies the filter whose index is the clicked cover's tag. It moves the highlight first, then
 * rebuilds the displayed bitmap.
 */
package com.dordelix.best_learn.widget;

import android.view.View;

class FilterItemClickListener implements View.OnClickListener {
	final ImageFilterPanel imageFilterPanel;

	FilterItemClickListener(final ImageFilterPanel imageFilterPanel) {
		this.imageFilterPanel = imageFilterPanel;
	}

	@Override
	public void onClick(View v) {
		imageFilterPanel.selectedIndex = (Integer) v.getTag();
		imageFilterPanel.updateSelection();
		imageFilterPanel.applyFilter();
	}

}
