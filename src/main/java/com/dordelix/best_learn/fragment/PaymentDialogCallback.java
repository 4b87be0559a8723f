/*
 * Once the user is loaded, builds an OrderLessonDialog for the owner's trainLesson and shows it.
 * It writes the owner's totalPrice and the derived coins into that shared lesson object, so the
 * change is visible to the owner too. It also attaches the user's organizations, the pay listener
 * holding payId and the organization-select listener.
 */
package com.dordelix.best_learn.fragment;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.User;

/**
 * 用户信息加载完后，弹出付款对话框
 */
class PaymentDialogCallback implements CoursePackageFragment2.UserCallback {
    final CoursePackageFragment2 owner;
    private final String payId;

    PaymentDialogCallback(CoursePackageFragment2 owner, String payId) {
        this.owner = owner;
        this.payId = payId;
    }

    @Override
    public void onUserLoaded(User user) {
        OrderLessonDialog orderLessonDialog = new OrderLessonDialog(owner.getActivity());
        float totalPrice = owner.totalPrice;

        orderLessonDialog.setOrganizations(user.getOrgs());
        orderLessonDialog.setCountLayoutVisible(false);
        owner.trainLesson.setPrice(totalPrice);
        // Coins are 5% of the total, truncated: a total of 99.9 gives 4.995, stored as 4.
        owner.trainLesson.setCoins((int) (totalPrice * 0.05));
        orderLessonDialog.setLesson(owner.trainLesson);
        // The deduction is applied only for a negative balance. The int cast truncates toward
        // zero, so -3.7 becomes -3.
        if (user.getMoney() < 0.0F) {
            orderLessonDialog.setStarDeduction((int) user.getMoney());
        }

        orderLessonDialog.setPayListener(new OrganizationChoiceListener(this, payId));
        orderLessonDialog.setOrgSelectListener(new OrganizationNameListener(this));
        orderLessonDialog.show();
    }
}
