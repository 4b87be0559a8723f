/*
 * Receives the organization choice made in OrgChooseDialog. It applies to the lesson and group
 * that a TrainLessonCheckListener variant recorded on the activity as selectedTrainLesson and
 * currentGroup. Groups 1, 2 and 3 select goodResultSelection, goodHabitSelection and
 * goodAttainmentSelection, each keyed by that lesson. Confirming stores the package, labels the
 * row and recomputes prices; cancelling undoes the row's selection.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.view.View;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.dialog.OrgChooseDialog;
import com.dordelix.best_learn.pojo.OrganizationPackage;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * OrganizationPackageDialogListener - 组织套餐确认监听器。
 * <p>
 * 当用户在 {@link OrgChooseDialog} 弹窗中确认或取消时触发。
 * 核心逻辑：
 * <ul>
 *   <li><b>确认选择：</b>将组织套餐保存到当前分组对应的选课映射表，
 *       更新名称显示，并调用 {@link ThreeGoodCourseChooseActivity#refreshPrices()} 刷新价格</li>
 *   <li><b>取消：</b>从选课映射表中移除，取消复选框勾选，并移除对应课程记录</li>
 * </ul>
 * </p>
 *
 * @see OrgChooseDialog.OrgSelectListener
 */
class OrganizationPackageDialogListener implements OrgChooseDialog.OrgSelectListener {

    /** 外部类引用 */
    final ThreeGoodCourseChooseActivity activity;

    OrganizationPackageDialogListener(ThreeGoodCourseChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, OrganizationPackage orgPackage) {
        // A null package leaves the dialog open and only shows a toast. A currentGroup outside 1
        // to 3 stores nothing, yet the label and prices below are still updated.
        if (orgPackage != null) {
            // 保存用户选择的组织套餐到对应的分组选课映射表
            if (activity.currentGroup == 1) {
                activity.goodResultSelection.put(activity.selectedTrainLesson, orgPackage);
            } else if (activity.currentGroup == 2) {
                activity.goodHabitSelection.put(activity.selectedTrainLesson, orgPackage);
            } else if (activity.currentGroup == 3) {
                activity.goodAttainmentSelection.put(activity.selectedTrainLesson, orgPackage);
            }

            // 更新名称显示
            if (activity.selected != null) {
                activity.selected.setVisibility(View.VISIBLE);
                // The row label shows the website name of the package's organization.
                activity.selected.setText(orgPackage.getOrganizationInfo().getWebsiteName());
            }

            // 重新计算总价
            activity.refreshPrices();
            // refreshPrices runs after the map update so the new entry is counted, and the dialog
            // closes last.
            dialog.dismiss();
        } else {
            // 未选择组织套餐，提示用户
            ToastUtils.showToast(activity.getContext(), activity.getContext().getResources().getString(R.string.tip_choose_your_relate_org));
        }
    }

    @Override
    public void onCancel(Dialog dialog) {
        // 用户取消选择：清除对应分组的映射数据
        if (activity.currentGroup == 1) {
            activity.goodResultSelection.remove(activity.selectedTrainLesson);
        } else if (activity.currentGroup == 2) {
            activity.goodHabitSelection.remove(activity.selectedTrainLesson);
        } else if (activity.currentGroup == 3) {
            activity.goodAttainmentSelection.remove(activity.selectedTrainLesson);
        }

        // 取消勾选并移除课程记录
        activity.uncheckBox();
        // The checkbox is unchecked before the group's lesson record is removed. The removal uses
        // the same currentGroup as the map removal above.
        activity.removeLesson(activity.currentGroup);
        dialog.dismiss();
    }

}
