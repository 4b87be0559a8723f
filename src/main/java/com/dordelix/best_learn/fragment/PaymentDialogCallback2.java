/*
 * Once the user is loaded, builds and shows the order dialog for the cart. It picks the price to
 * charge and sets it, together with a coin amount, on the fragment's shared lesson. It also passes
 * in the user's organizations and attaches the pay and organization listeners, which write back to
 * the fragment through this object.
 */
package com.dordelix.best_learn.fragment;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.User;

class PaymentDialogCallback2 implements ThreeGoodPackageFragment.UserCallback {

    final ThreeGoodPackageFragment owner;
    private final String source;

    PaymentDialogCallback2(ThreeGoodPackageFragment owner, String source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onUserLoaded(User user) {
        final OrderLessonDialog dialog = new OrderLessonDialog(owner.getActivity());
        int number = 0;
        for (int m = 0; m < owner.selectedJoins.size(); m++) {
            if (owner.selectedJoins.get(m).getNum() >= 1) {
                number += owner.selectedJoins.get(m).getNum();
            }
        }
        float price;
        // With one unit in the cart the lesson price is charged; otherwise totalPrice is charged,
        // which matches what the summary views show.
        if (number == 1) {
            price = owner.selectedJoins.get(0).getTrainLesson().getPrice();
        } else {
            price = owner.totalPrice;
        }
        dialog.setOrganizations(user.getOrgs());
        dialog.setCountLayoutVisible(false);
        owner.lesson.setPrice(price);
        // Coins are 5% of the price, truncated: a price of 59.9 gives 2.
        owner.lesson.setCoins((int) (price * 0.05d));
        dialog.setLesson(owner.lesson);
        // Only a negative balance is passed on as a star deduction, truncated toward zero.
        if (user.getMoney() < 0.0F) {
            dialog.setStarDeduction((int) user.getMoney());
        }
        // 支付的事件
        dialog.setPayListener(new PaymentConfirmListener(this, source));
        // 选择机构的事件
        dialog.setOrgSelectListener(new OrganizationPickListener(this));
        dialog.show();
    }
}
