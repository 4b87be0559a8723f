/*
 * Enroll click for a finished-package row. It runs the same checks as the pending-package click,
 * but on the CoursePackage captured when the listener was built rather than a position lookup. It
 * sets selectedPackage and giftFlag on the fragment, then shows the gift dialog, login, or
 * AddChildInfo, or starts payment.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

class CoursePackageClickListener implements View.OnClickListener {
    final CoursePackageFragment.FinishedPackageAdapter holder;
    private final CoursePackage coursePackage;

    CoursePackageClickListener(CoursePackageFragment.FinishedPackageAdapter holder, CoursePackage coursePackage) {
        this.holder = holder;
        this.coursePackage = coursePackage;
    }

    @Override
    public void onClick(View v) {
        holder.fragment.selectedPackage = coursePackage;
        holder.fragment.giftFlag = coursePackage.getTypeName().contains("赠送");
        // While isPayInfoReady is false the gift details come first; ReportInfoDialogCallback
        // repeats the remaining checks once they are confirmed.
        if (holder.fragment.giftFlag && !holder.fragment.isPayInfoReady()) {
            holder.fragment.showGiftSizeDialog(coursePackage);
        } else if (!NavigationUtils.isLoggedIn()) {
            NavigationUtils.openLogin(holder.fragment.getActivity());
        } else {
            User user = UserPrefs.loadUser(holder.fragment.getActivity());
            // Rolecodes other than "3" and "4" get only a toast and no request.
            if (user.getRolecode().equals("3") || user.getRolecode().equals("4")) {
                if (user.getRolecode().equals("3") && user.getHaveChild() == 2) {
                    ToastUtils.showToast(holder.fragment.getActivity(), "暂无孩子帐号，请先添加孩子帐号");
                    holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), AddChildInfo.class));
                } else {
                    holder.fragment.showLoading();
                    holder.fragment.payPackage(coursePackage);
                }
            } else {
                ToastUtils.showToast(holder.fragment.getActivity(), "请用孩子或者家长账号报名");
            }
        }
    }
}
