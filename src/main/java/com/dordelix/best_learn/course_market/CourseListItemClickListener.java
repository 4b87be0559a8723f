/*
 * Enroll click for a pending-package row. It stores the row's package and gift flag on the
 * fragment, then either asks for gift details, sends the user to login, sends a parent without a
 * child to AddChildInfo, or shows loading and starts payment. The package is looked up in
 * holder.data by position at click time.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.view.View;

import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

class CourseListItemClickListener implements View.OnClickListener {
    final CoursePackageFragment.PendingPackageAdapter holder;
    private final int position;

    CourseListItemClickListener(CoursePackageFragment.PendingPackageAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // holder.data must still hold this position when clicked, since the item is read again
        // below.
        holder.fragment.selectedPackage = holder.data.get(position);
        // True when the package type name contains the gift marker text.
        holder.fragment.giftFlag = holder.data.get(position).getTypeName().contains("赠送");
        // Gift details are asked for first only while isPayInfoReady is false; after that, gift
        // packages go through the same login and role checks as any other package.
        if (holder.fragment.giftFlag && !holder.fragment.isPayInfoReady()) {
            holder.fragment.showGiftSizeDialog(holder.data.get(position));
        } else if (!NavigationUtils.isLoggedIn()) {
            NavigationUtils.openLogin(holder.fragment.getActivity());
        } else {
            User user = UserPrefs.loadUser(holder.fragment.getActivity());
            // Only rolecodes "3" and "4" may pay, the codes the comment list labels parent and
            // child; any other role gets a toast and no request.
            if (user.getRolecode().equals("3") || user.getRolecode().equals("4")) {
                // A "3" user whose getHaveChild returns 2 is sent to AddChildInfo instead of
                // paying.
                if (user.getRolecode().equals("3") && user.getHaveChild() == 2) {
                    ToastUtils.showToast(holder.fragment.getActivity(), "暂无孩子帐号，请先添加孩子帐号");
                    holder.fragment.startActivity(new Intent(holder.fragment.getActivity(), AddChildInfo.class));
                } else {
                    holder.fragment.showLoading();
                    holder.fragment.payPackage(holder.data.get(position));
                }
            } else {
                ToastUtils.showToast(holder.fragment.getActivity(), "请用孩子或者家长账号报名");
            }
        }
    }
}
