/*
 * Handles a tap on a category in StrengthenClassActivityNew. It highlights the category, clears
 * the current products and loads that category's products for the activity's region.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.AdapterView;

import com.dordelix.best_learn.pojo.ProductCategory;

import java.util.List;

class ProductCategoryItemClickListener implements AdapterView.OnItemClickListener {

    final StrengthenClassActivityNew activity;

    private final List productCategories;

    ProductCategoryItemClickListener(StrengthenClassActivityNew activity, List productCategories) {
        this.activity = activity;
        this.productCategories = productCategories;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter repaints with the new selected position before the load starts.
        activity.categoryAdapter.setSelectedPosition(position);
        activity.categoryAdapter.notifyDataSetChanged();

        // The loading dialog shows before old items are cleared and the new load starts.
        activity.showLoading();

        // The product adapter may not exist yet, so it is cleared only when present.
        if (activity.categoryListAdapter != null) {
            activity.categoryListAdapter.clear();
        }
        // The raw list is cast to ProductCategory at the tapped position, so the list must match
        // the adapter's rows. The region comes from the activity's fields.
        activity.presenter.loadCategoryProducts(((ProductCategory) productCategories.get(position)).getId(), activity.province, activity.city, activity.area);
    }

}
