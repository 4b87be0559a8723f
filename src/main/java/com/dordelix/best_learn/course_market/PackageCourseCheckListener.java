/*
 * Category checkbox handler for type 4. It stores the row's price TextView, the checkbox and the
 * category on the activity, and TrainLessonDialogListener reads these when the lesson choice
 * returns. Checking a category loads its lessons unless the foreword limit blocks it. Unchecking
 * drops the category from sForewordSelection and removes the type 4 record.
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
 * PackageCourseCheckListener - 课程分类勾选监听器（类型 4）。
 * <p>
 * 当用户勾选某个分类的复选框时触发。
 * 勾选时先检查限制，未超限则加载该分类下的课程；
 * 取消勾选时从 {@code sForewordSelection} 中移除该分类。
 * </p>
 *
 * @see ThreeGoodCourseChooseActivity#checkForewordLimit(CoursePackageDetail, int)
 */
class PackageCourseCheckListener implements ThreeGoodCourseChooseActivity.CategoryAdapter.OnCategoryCheckListener {

    final ThreeGoodCourseChooseActivity activity;
    private final CoursePackageDetail detail;

    PackageCourseCheckListener(ThreeGoodCourseChooseActivity activity, CoursePackageDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void onCheckedChanged(View view, CompoundButton button, final PackageLesson lesson, final ProductCategory category, boolean isChecked) {
        // A null row view leaves selected null, so TrainLessonDialogListener later skips the label
        // update.
        activity.selected = view == null ? null : (TextView) view.findViewById(R.id.tv_price);
        activity.check = button;
        activity.selectCategory = category;

        // 更新当前操作类型
        activity.currentType = 4;

        // DIY mode skips the limit. Otherwise, a true result from checkForewordLimit stops here
        // without loading anything.
        if (isChecked) {
            // 勾选：先检查限制
            if (activity.isDiy() || !activity.checkForewordLimit(detail, activity.currentType)) {
                // 加载该分类下的课程
                activity.showLoading();
                // The request carries the category id and the activity's packageTypeId, and the
                // loading indicator is shown first.
                activity.api.loadCategoryLessons(category.getId(), activity.packageTypeId);
            }
        } else {
            // 取消勾选：移除选择和选课记录
            if (activity.sForewordSelection.containsKey(category)) {
                activity.sForewordSelection.remove(category);
            }
            // removeCategory runs even when no lesson was stored for the category.
            activity.removeCategory(activity.currentType);
        }
    }

}
