/*
 * Shows a toast naming the small category tapped in the list. The text is a fixed Chinese prefix
 * followed by the item's toString, shown with the adapter's context; nothing else changes.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.AdapterView;

import com.dordelix.best_learn.util.ToastUtils;

class ItemSelectToastListener implements AdapterView.OnItemClickListener {
    final ThreegoodNewGrowingCourseFragmentActivity.CategoryExpandableAdapter outer;

    ItemSelectToastListener(ThreegoodNewGrowingCourseFragmentActivity.CategoryExpandableAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String smallCategoryName = parent.getItemAtPosition(position).toString();
        ToastUtils.showToast(outer.context, "你选择了"+smallCategoryName);
    }
}
