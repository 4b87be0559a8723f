/*
 * Bridges a category checkbox in CategoryAdapter to the adapter's OnCategoryCheckListener. It adds
 * the row view and the ProductCategory captured when the row was bound, plus the adapter's
 * groupLesson.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.CompoundButton;

import com.dordelix.best_learn.pojo.ProductCategory;

/**
 * CategoryCheckedChangeListener - 课程分类复选框状态变更监听器（CategoryAdapter 使用）。
 * <p>
 * 当用户勾选或取消勾选分类复选框时，将回调转发给 {@link ThreeGoodCourseChooseActivity.CategoryAdapter.OnCategoryCheckListener}，
 * 由 PackageCourseCheckListener 或 PackageCourseCheckListener2 处理分类选择逻辑。
 * </p>
 */
class CategoryCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final ThreeGoodCourseChooseActivity.CategoryAdapter listener;
    private final View view;
    private final ProductCategory category;

    CategoryCheckedChangeListener(ThreeGoodCourseChooseActivity.CategoryAdapter listener, View view, ProductCategory category) {
        this.listener = listener;
        this.view = view;
        this.category = category;
    }

    @Override
    public void onCheckedChanged(CompoundButton packageLesson, boolean checked) {
        // With no listener registered on the adapter, the toggle is dropped. groupLesson is read
        // from the adapter at click time, not captured at construction.
        if (this.listener.listener != null) {
            this.listener.listener.onCheckedChanged(this.view, packageLesson, this.listener.groupLesson, this.category, checked);
        }
    }

}
