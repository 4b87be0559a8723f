/*
 * Once the current user is loaded, prices the fragment's trainLesson and opens an
 * OrderLessonDialog whose payment is handled by PaymentDialogListener2.
 */
package com.dordelix.best_learn.fragment;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.ThreegoodSecretNewActivity;
import com.dordelix.best_learn.util.FormatUtil;

import java.util.List;

class PaymentDialogListener implements CoursePackageFragment.UserCallback {
    final CoursePackageFragment owner;
    private final List appointList;

    PaymentDialogListener(CoursePackageFragment owner, List appointList) {
        this.owner = owner;
        this.appointList = appointList;
    }

    @Override
    public void onUserLoaded(User currentUser) {
        OrderLessonDialog d = new OrderLessonDialog(owner.getActivity());
        float money;
        // money2 applies only when addList holds exactly one entry with num 1. Any other selection
        // uses money1.
        if (ThreegoodSecretNewActivity.secretBean.addList.size() == 1
                && ThreegoodSecretNewActivity.secretBean.addList.get(0).getNum() == 1) {
            money = ThreegoodSecretNewActivity.secretBean.money2;
        } else {
            money = ThreegoodSecretNewActivity.secretBean.money1;
        }
        // Coins are 5% of the price, truncated toward zero. For example, money 99.9 gives 4.995
        // and a coin value of 4.
        int coin = (int) (0.05 * money);
        owner.trainLesson.setCoins(coin);
        owner.trainLesson.setPrice(money);
        d.setLesson(owner.trainLesson);
        d.setSecretMoney("￥" + FormatUtil.roundFloat(money), 0);
        // Only a negative balance is passed as the star deduction, cast to int.
        if (currentUser.getMoney() < 0) {
            d.setStarDeduction((int) currentUser.getMoney());
        }
        // The pay handler gets this listener, the computed coins and the appointment list.
        PaymentDialogListener2 paymentDialogListener2 = new PaymentDialogListener2(this, coin, appointList);
        d.setPayListener(paymentDialogListener2);
        d.show();
    }
}
