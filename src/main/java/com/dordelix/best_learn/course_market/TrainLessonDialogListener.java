/*
 * Receives the lesson chosen in OrgChooseDialog for the category that PackageCourseCheckListener
 * or PackageCourseCheckListener2 recorded as selectCategory. currentType 4 stores into
 * sForewordSelection and 5 into nForewordSelection, each keyed by the category. Confirming stores
 * the lesson, labels the row with its name and recomputes prices. Cancelling clears the entry,
 * unchecks the box and removes that type's record.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.dialog.OrgChooseDialog;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * TrainLessonDialogListener - 训练课程确认监听器。
 * <p>
 * 当用户在 {@link OrgChooseDialog} 弹窗中选择了具体的训练课程并确认时触发。
 * 将选择的课程保存到对应的选课映射表中，更新名称显示，
 * 刷新总价，并关闭弹窗。如果取消，则移除对应的选课记录并取消复选框勾选。
 * </p>
 *
 * @see OrgChooseDialog.LessonSelectListener
 */
class TrainLessonDialogListener implements OrgChooseDialog.LessonSelectListener {

    /** 外部类 ThreeGoodCourseChooseActivity 的引用 */
    final ThreeGoodCourseChooseActivity activity;

    TrainLessonDialogListener(ThreeGoodCourseChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, TrainLesson lesson) {
        // A null lesson leaves the dialog open with a toast. A currentType other than 4 or 5
        // stores nothing, yet the label and prices still update.
        if (lesson != null) {
            // 根据当前操作类型，将课程选择结果以分类为 key 保存到对应的映射表
            if (activity.currentType == 4) {
                activity.sForewordSelection.put(activity.selectCategory, lesson);
            } else if (activity.currentType == 5) {
                activity.nForewordSelection.put(activity.selectCategory, lesson);
            }

            // 更新显示的课程名称
            if (activity.selected != null) {
                activity.selected.setVisibility(View.VISIBLE);
                // selected is null when the row view was null, so in that case the label is
                // skipped.
                activity.selected.setText(lesson.getName());
            }

            // 重新计算并刷新总价
            activity.refreshPrices();
            // Prices are refreshed after the map changes, and the dialog closes last.
            dialog.dismiss();
        } else {
            // 未选择课程，提示用户
            ToastUtils.showToast(activity.getContext(), activity.getContext().getResources().getString(R.string.tip_choose_your_relate_product));
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        // 用户取消选择：清除对应的映射数据
        if (activity.currentType == 4) {
            activity.sForewordSelection.remove(activity.selectCategory);
        } else if (activity.currentType == 5) {
            activity.nForewordSelection.remove(activity.selectCategory);
        }

        // 取消复选框勾选
        activity.uncheckBox();
        // 移除当前操作类型对应的选课记录
        activity.removeCategory(activity.currentType);
        // The dialog closes only after the map entry, the checkbox and the type's record have all
        // been cleared.
        dialog.dismiss();
    }

}
