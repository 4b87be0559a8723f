/*
 * Once the current user is loaded, builds and shows the order dialog for the cart. It picks the
 * amount to charge, derives coins from it, fills fragment.trainLesson, and gives the dialog a
 * PaymentDialogButtonListener carrying the coins and cart items.
 */
package com.dordelix.best_learn.fragment;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.ThreegoodSecretNewActivity;
import com.dordelix.best_learn.util.FormatUtil;

import java.util.List;

class PaymentConfirmCallback implements GoodTeacherRecommendFragment.UserCallback {
    final GoodTeacherRecommendFragment fragment;
    private final List cartItems;

    PaymentConfirmCallback(GoodTeacherRecommendFragment fragment, List cartItems) {
        this.fragment = fragment;
        this.cartItems = cartItems;
    }

    @Override
    public void onUserLoaded(User user) {
        OrderLessonDialog orderLessonDialog = new OrderLessonDialog(fragment.getActivity());

        // 组装课时临时实体
        float money = (ThreegoodSecretNewActivity.secretBean.addList.size() == 1 && ThreegoodSecretNewActivity.secretBean.addList
                .get(0).getNum() == 1) ? ThreegoodSecretNewActivity.secretBean.money2
                : ThreegoodSecretNewActivity.secretBean.money1;
        // Coins are 5% of the amount, truncated, e.g. 59.9 → 2.995 → 2.
        int coins = (int) (money * 0.05);
        fragment.trainLesson.setCoins(coins);
        fragment.trainLesson.setPrice(money);
        orderLessonDialog.setLesson(fragment.trainLesson);
        orderLessonDialog
                .setCountLayoutVisible(false);
        orderLessonDialog.setSecretMoney("￥" + FormatUtil.roundFloat(money), 0);

        // A negative balance is passed as a star deduction; the int cast truncates toward zero, so
        // -3.7 becomes -3.
        if (user.getMoney() < 0) {
            orderLessonDialog.setStarDeduction((int) user.getMoney());
        }

        orderLessonDialog.setPayListener(new PaymentDialogButtonListener(this, coins, cartItems));
        orderLessonDialog.show();
    }
}
