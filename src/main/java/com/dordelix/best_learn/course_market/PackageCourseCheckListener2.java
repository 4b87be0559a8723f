/*
 * Type 5 counterpart of PackageCourseCheckListener. It records the price TextView, checkbox and
 * category on the activity for TrainLessonDialogListener. When checked, it loads the category's
 * lessons unless the limit blocks them; when unchecked, it clears the category from
 * nForewordSelection and removes the type 5 record.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.CoursePackageDetail;
import com.dordelix.best_learn.pojo.PackageLesson;
import com.dordelix.best_learn.pojo.ProductCategory;

/**
 * PackageCourseCheckListener2 - 课程分类勾选监听器（类型 5）。
 * <p>
 * 与 {@link PackageCourseCheckListener} 逻辑完全对称，区别仅在于：
 * <ul>
 *   <li>使用类型 5</li>
 *   <li>操作的是 {@code nForewordSelection} 映射表</li>
 * </ul>
 * </p>
 *
 * @see PackageCourseCheckListener
 */
class PackageCourseCheckListener2 implements ThreeGoodCourseChooseActivity.CategoryAdapter.OnCategoryCheckListener {

    final ThreeGoodCourseChooseActivity activity;
    private final CoursePackageDetail detail;

    PackageCourseCheckListener2(ThreeGoodCourseChooseActivity activity, CoursePackageDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onCheckedChanged(View view, CompoundButton button, final PackageLesson lesson, final ProductCategory category, boolean isChecked) {
        // A null row view leaves selected null, so TrainLessonDialogListener skips the label for
        // this row.
        activity.selected = view == null ? null : (TextView) view.findViewById(R.id.tv_price);
        activity.check = button;
        activity.selectCategory = category;

        // currentType 5 makes TrainLessonDialogListener store the chosen lesson in
        // nForewordSelection rather than sForewordSelection.
        activity.currentType = 5;

        if (isChecked) {
            // DIY mode bypasses checkForewordLimit. Otherwise, a true result means no lessons are
            // requested.
            if (activity.isDiy() || !activity.checkForewordLimit(detail, activity.currentType)) {
                activity.showLoading();
                activity.api.loadCategoryLessons(category.getId(), activity.packageTypeId);
            }
        } else {
            // 取消勾选时，移除 nForewordSelection 中的数据
            if (activity.nForewordSelection.containsKey(category)) {
                activity.nForewordSelection.remove(category);
            }
            // removeCategory is called with type 5 even if the category had no stored lesson.
            activity.removeCategory(activity.currentType);
        }
    }

}
