/*
 * Runs once the user has been reloaded and opens the order dialog with ChoosePaymentDialogListener
 * attached. The rounded discounted sum and the coin count are written onto the activity's shared
 * lesson before the dialog receives it.
 */
package com.dordelix.best_learn.course_market;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.FormatUtil;

/** After refreshing user, open payment dialog. */
class ChoosePaymentUserListener implements ThreeGoodSecretPackageChooseActivity.UserCallback {
    final ThreeGoodSecretPackageChooseActivity activity;

    ChoosePaymentUserListener(ThreeGoodSecretPackageChooseActivity host) {
        activity = host;
    }

    @Override
    public void onUserLoaded(User user) {
        OrderLessonDialog orderDialog = new OrderLessonDialog(activity.context);
        float price = FormatUtil.roundFloat(activity.sumDiscountPrice());
        activity.lesson.setPrice(price);
        int coin = 0;
        try {
            // Coins are 5% of the unrounded discounted sum, truncated: a sum of 199.0 gives 9.95,
            // so 9.
            coin = (int) (activity.sumDiscountPrice() * 0.05f);
        } catch (Exception e) {
        }
        activity.lesson.setCoins(coin);
        orderDialog.setLesson(activity.lesson);
        if (user.getMoney() < 0f) {
            // A negative balance becomes the star deduction, truncated toward zero, so -3.7 gives
            // -3. A zero or positive balance sets none.
            int starDeduction = (int) user.getMoney();
            orderDialog.setStarDeduction(starDeduction);
        }
        orderDialog.setPayListener(new ChoosePaymentDialogListener(this));
        orderDialog.show();
    }
}
