/*
 * Handles taps in the classify grid of StrengthenClassActivity. Cells whose text is 点击收缩 or 点击展开
 * collapse or expand the grid. Any other cell is a category: it sets sortType from its
 * ProductCategory id and reloads page 1 of packages, and repeat taps on the same cell toggle
 * between selected and cleared. Every path ends by passing groups to the adapter's setItems.
 */
package com.dordelix.best_learn.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dordelix.best_learn.pojo.ProductCategory;

import java.util.List;

class ExpandableItemClickListener implements AdapterView.OnItemClickListener {
	final StrengthenClassActivity activity;

	ExpandableItemClickListener(StrengthenClassActivity activity, List groups) {
		this.activity = activity;
		this.groups = groups;
	}

	private final List groups;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// Reset before the branch, so every tap, toggle or category, starts from page 1 and style
		// 0.
		activity.pageNumber = 1;
		activity.selectedStyle = 0;
		activity.classifyAdapter.setSelected(position);
		// Every cell view must be a TextView, or this cast fails.
		if (((TextView) view).getText().equals("点击收缩")) {
			activity.classifyAdapter.setExpanded(false);
		} else if (((TextView) view).getText().equals("点击展开")) {
			activity.classifyAdapter.setExpanded(true);
			activity.selectedStyle = 1;
		} else {
			if (activity.packageAdapter != null) {
				activity.packageAdapter.clearData();
			}
			activity.sortType = ((ProductCategory) groups.get(position))
					.getId();
			activity.refreshPackages();
			// Odd repeat taps clear the selection and set sortType 0, and even ones keep the id
			// set above; example: a second tap on cell 3 makes selectedPosition 1, so it clears.
			if (activity.selectedGroupIndex == position) {
				activity.selectedPosition++;
				if (activity.selectedPosition % 2 == 1) {
					activity.classifyAdapter.setSelected(-1);
					activity.sortType = 0;
					activity.apiRequester.requestPackages(activity.longitude,
							activity.latitude, activity.province,
							activity.city, activity.area, activity.pageNumber,
							activity.searchKeyword, activity.sortType,
							activity.filterType);
				} else {
					activity.apiRequester.requestPackages(activity.longitude,
							activity.latitude, activity.province,
							activity.city, activity.area, activity.pageNumber,
							activity.searchKeyword, activity.sortType,
							activity.filterType);
				}
			} else {
				// A different cell restarts the repeat counter.
				activity.selectedPosition = 0;
				activity.apiRequester.requestPackages(activity.longitude,
						activity.latitude, activity.province, activity.city,
						activity.area, activity.pageNumber,
						activity.searchKeyword, activity.sortType,
						activity.filterType);
			}
			activity.selectedGroupIndex = position;
		}
		activity.classifyAdapter.setItems(groups);
	}
}
