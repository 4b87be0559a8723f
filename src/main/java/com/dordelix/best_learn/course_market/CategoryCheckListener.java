/*
 * Forwards a category checkbox's state change to the adapter's OnCategoryCheckedListener. It adds
 * the adapter's packageLesson and the category bound when this listener was created.
 */
package com.dordelix.best_learn.course_market;

import android.widget.CompoundButton;

import com.dordelix.best_learn.pojo.ProductCategory;

class CategoryCheckListener implements CompoundButton.OnCheckedChangeListener {final ThreeGoodCourseChoose2Activity.ProductCategoryAdapter adapter;
    private final ProductCategory category;
    CategoryCheckListener(ThreeGoodCourseChoose2Activity.ProductCategoryAdapter adapter, ProductCategory category) {
        this.adapter = adapter;
        this.category = category;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no listener registered, the change is ignored.
        if (adapter.listener != null) {
            adapter.listener.onCategoryChecked(buttonView, adapter.packageLesson, category, isChecked);
        }
    }
}
