/*
 * Handles taps on CoursePackageFragment's category grid. The 点击收缩 and 点击展开 items change the
 * adapter's collapsed state, and any other item becomes the selected category and starts a new
 * search on page 1.
 */
package com.dordelix.best_learn.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class TabItemClickListener implements AdapterView.OnItemClickListener {
    final CoursePackageFragment owner;

    TabItemClickListener(CoursePackageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        owner.colorMode = 0;
        owner.categoryAdapter.setSelectedPosition(position);
        // Items are matched by their displayed text, so the toggle labels must equal these strings
        // exactly. colorMode ends as 1 only after a 点击展开 tap.
        if (((TextView) v).getText().equals("点击收缩")) {
            owner.categoryAdapter.setCollapsed(false);
        } else if (((TextView) v).getText().equals("点击展开")) {
            owner.categoryAdapter.setCollapsed(true);
            owner.colorMode = 1;
        } else {
            if (owner.bookAdapter != null) {
                owner.bookAdapter.clearBooks();
            }
            owner.categoryId = owner.categories.get(position).getId();
            owner.pageNumber = 1;
            // Picking a category clears the keyword, so any earlier search term is dropped.
            owner.keyword = "";
            owner.showLoading();
            owner.courseApi.searchPackets(owner.gradeId, owner.keyword, owner.pageNumber, 2, owner.categoryId);
        }
        // The categories are set again after every tap, so the adapter shows the new selection and
        // collapsed state.
        owner.categoryAdapter.setCategories(owner.categories);
    }
}
