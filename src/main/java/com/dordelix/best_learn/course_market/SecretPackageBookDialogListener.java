/*
 * Callbacks of the org list dialog on the secret package screen: a selection enrolls in the
 * package with the book list fixed at construction, after login, profile and role checks, and
 * confirming closes the dialog.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.content.Intent;

import com.dordelix.best_learn.dialog.OrgListDialog;
import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.List;

/** Starts enrollment for the selected books after login and role checks. */
class SecretPackageBookDialogListener implements OrgListDialog.OrgListCallback {
    final ThreeGoodSecretPackageActivity activity;
    private final List selectedBooks;

    SecretPackageBookDialogListener(ThreeGoodSecretPackageActivity host, List books) {
        activity = host;
        selectedBooks = books;
    }

    @Override
    public void onSelect(Dialog dialog, Book book) {
        // A logged-out user is sent to login and the dialog stays open.
        if (!NavigationUtils.isLoggedIn()) {
            NavigationUtils.openLogin(activity.getContext());
        } else {
            // The books given at construction, not the selected book argument, become the
            // activity's books before buying.
            activity.books = selectedBooks;
            if (activity.isInfoComplete()) {
                if (!NavigationUtils.isLoggedIn()) {
                    NavigationUtils.openLogin(activity);
                    return;
                }
                User user = UserPrefs.loadUser(activity);
                // Only role codes "3" and "4" may enroll; any other role returns here, leaving the
                // dialog open.
                if (!user.getRolecode().equals("3") && !user.getRolecode().equals("4")) {
                    ToastUtils.showToast(activity, "请用孩子或者家长账号报名");
                    return;
                }
                // Buying goes ahead unless the role is "3" with haveChild 2: role "4" buys
                // whatever haveChild is, role "3" with haveChild 1 buys, and role "3" with
                // haveChild 2 is sent to add a child.
                if (!user.getRolecode().equals("3") || user.getHaveChild() != 2) {
                    activity.showLoading();
                    activity.onBuyPackage(activity.coursePackage, activity.books);
                } else {
                    ToastUtils.showToast(activity, "暂无孩子帐号，请先添加孩子帐号");
                    activity.startActivity(new Intent(activity, AddChildInfo.class));
                }
            } else {
                activity.showLoadingDialog();
            }
            dialog.dismiss();
        }
    }

    @Override
    public void onSure(Dialog dialog) {
        // Confirming always closes the dialog, and also finishes the activity when
        // needShowFixPackage is set.
        if (activity.needShowFixPackage) {
            dialog.dismiss();
            activity.finish();
        } else {
            dialog.dismiss();
        }
    }
}
