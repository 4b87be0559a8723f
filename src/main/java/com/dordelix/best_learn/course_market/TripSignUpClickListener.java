/*
 * Validates the sign-up dialog and starts an order for the chosen product. Checks run in this
 * order: contact name, phone number, login, then role. Each failure shows a toast or opens another
 * screen and returns with the dialog still open. When all checks pass, the first lesson of the
 * activity's orgClasses is ordered with the coins, price and id of the product at savedCount and
 * the typed contact details.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dordelix.best_learn.pojo.ProductProperty;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.List;

class TripSignUpClickListener implements View.OnClickListener {
    final ThreeGoodFamilyTripActiveDetailActivity activity;
    private final EditText nameEditText;
    private final EditText phoneEditText;
    private final List productList;
    private final Dialog dialog;

    TripSignUpClickListener(ThreeGoodFamilyTripActiveDetailActivity activity, EditText nameEditText, EditText phoneEditText, List productList, Dialog dialog) {
        this.activity = activity;
        this.nameEditText = nameEditText;
        this.phoneEditText = phoneEditText;
        this.productList = productList;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 判断联系人和手机号
        if (StringUtils.isEmpty(this.nameEditText.getText().toString())) {
            ToastUtils.showToast(this.activity, "请填写联系人姓名！");
            return;
        }

        if (StringUtils.isEmpty(this.phoneEditText.getText().toString())) {
            ToastUtils.showToast(this.activity, "请填写手机号码！");
            return;
        }

        // 判断是否登录
        if (!NavigationUtils.isLoggedIn()) {
            // Without a login, the login screen opens and the method returns without dismissing
            // the dialog.
            NavigationUtils.openLogin(this.activity);
            return;
        }

        // 判断用户身份
        User user = UserPrefs.loadUser(this.activity);
        // Role codes are compared as the strings "3" and "4". Any other code shows a toast and no
        // order is made.
        if (!user.getRolecode().equals("3") && !user.getRolecode().equals("4")) {
            ToastUtils.showToast(this.activity, "请用孩子或者家长账号报名");
        } else {
            // A role-3 user whose haveChild is 2 is sent to AddChildInfo instead of ordering. Role
            // 4, or role 3 with any other haveChild, goes on to the order.
            if (user.getRolecode().equals("3") && user.getHaveChild() == 2) {
                ToastUtils.showToast(this.activity, "暂无孩子帐号，请先添加孩子帐号");
                Intent intent = new Intent(this.activity, AddChildInfo.class);
                this.activity.startActivity(intent);
            } else {
                // savedCount must be a valid index into productList, and orgClasses must hold at
                // least one lesson.
                this.activity.startOrder(((TrainLesson) this.activity.orgClasses.getLessons().get(0)), ((ProductProperty) productList.get(this.activity.savedCount)).getCoins(),
                        ((ProductProperty) productList.get(this.activity.savedCount)).getPrice(), ((ProductProperty) productList.get(this.activity.savedCount)).getId(),
                        this.nameEditText.getText().toString(), this.phoneEditText.getText().toString());
                // The dialog closes only on this path, after the order has started.
                this.dialog.dismiss();
            }
        }
    }
}
