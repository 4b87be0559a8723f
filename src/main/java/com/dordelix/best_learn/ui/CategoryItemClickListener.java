/*
 * Reacts to a tap in the category list of StrengthenClassActivity by marking the row, clearing the
 * loaded packages, setting filterType from the tapped ProductCategory id and requesting page 1 of
 * packages again. Tapping the same row again toggles it: odd repeat taps clear the selection and
 * reset the filter to 0, and even ones keep the category. The listener reads and writes the
 * activity's fields directly.
 */
package com.dordelix.best_learn.ui;

import android.view.View;
import android.widget.AdapterView;

import com.dordelix.best_learn.pojo.ProductCategory;

import java.util.List;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final StrengthenClassActivity activity;
	
	CategoryItemClickListener(StrengthenClassActivity activity, List categories) {
		this.activity = activity;
		this.categories = categories;
	}

	/**
	 * Position indexes straight into this list, so it must hold the adapter's rows in the same
	 * order.
	 */
	private final List categories;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

		activity.categoryAdapter.setSelected(position);
		activity.categoryAdapter.notifyDataSetChanged();// 刷新数据
		if (activity.packageAdapter != null) {
			activity.packageAdapter.clearData();
		}
		activity.filterType = ((ProductCategory) categories.get(position))
				.getId();
		// The name with 类 removed decides whether the sub-grid shows; a name containing 综合实践 hides
		// it and resets sortType to 0.
		String annotation = ((ProductCategory) categories.get(position)).getCategoryName().replace("类", "");
		if (annotation.contains("综合实践")) {//综合实践
			activity.categoryGrid.setVisibility(View.GONE);
			activity.sortType = 0;
		} else {
			activity.categoryGrid.setVisibility(View.VISIBLE);
		}
		activity.refreshPackages();
		// Set after refreshPackages and before the requests below, so each request asks for page
		// 1.
		activity.pageNumber = 1;
		// Example: tapping row 2 twice gives visibleCount 1 (odd), so the selection clears and
		// filterType 0 is requested; a third tap gives 2 (even) and the category id stays.
		if (activity.selectedIndex == position) {
			activity.visibleCount++;
			if (activity.visibleCount % 2 == 1) {
				activity.categoryAdapter.setSelected(-1);
				activity.categoryAdapter.notifyDataSetChanged();
				activity.filterType = 0;
				activity.apiRequester.requestPackages(activity.longitude,
						activity.latitude, activity.province, activity.city,
						activity.area, activity.pageNumber, activity.searchKeyword,
						activity.sortType, activity.filterType);
			} else {
				activity.apiRequester.requestPackages(activity.longitude,
						activity.latitude, activity.province, activity.city,
						activity.area, activity.pageNumber, activity.searchKeyword,
						activity.sortType, activity.filterType);
			}
		} else {
			// A different row restarts the repeat counter.
			activity.visibleCount = 0;
			activity.apiRequester.requestPackages(activity.longitude,
					activity.latitude, activity.province, activity.city, activity.area,
					activity.pageNumber, activity.searchKeyword, activity.sortType, activity.filterType);
		}
		activity.selectedIndex = position;
	}
}
