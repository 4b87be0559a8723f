/*
 * Reacts to a tap on a category item, using the tapped TextView's text to pick the action. The
 * category list either collapses or expands, or the tapped category is chosen, which clears the
 * package list and reloads it from page 1.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ExpandItemClickListener implements AdapterView.OnItemClickListener {

    final ThreeGoodPackageFragment owner;

    ExpandItemClickListener(ThreeGoodPackageFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击事件
        owner.colorMode = 0;
        // colorMode is reset to 0 on every tap and becomes 1 only when the list is expanded.
        owner.categoryAdapter.setSelectedPosition(position);
        if (((TextView) view).getText().equals("点击收缩")) {
            owner.categoryAdapter.setExpanded(false);
        } else if (((TextView) view).getText().equals("点击展开")) {
            owner.categoryAdapter.setExpanded(true);
            owner.colorMode = 1;
        } else {
            if (owner.packageAdapter != null) {
                owner.packageAdapter.clear();
            }
            // The position indexes owner.categories directly, so the item order must match that
            // list.
            owner.categoryId = owner.categories.get(position).getId();
            owner.pageNumber = 1;
            owner.showLoading();
            // The page number is reset to 1 first, so the reload starts at the first page.
            owner.dataLoader.loadPackages(owner.longitude, owner.latitude, owner.province, owner.city, owner.area, owner.pageNumber, 2, owner.categoryId, owner.distanceId);
        }
        // The categories are passed in again on every branch so the adapter redraws with the new
        // selection and expanded state.
        owner.categoryAdapter.setCategories(owner.categories);
    }
}
