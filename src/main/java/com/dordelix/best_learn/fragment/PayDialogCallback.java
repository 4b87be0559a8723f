/*
 * Once the user is loaded, builds and shows the order dialog for the selected packages. It prices
 * the dialog from the cart and connects PayConfirmListener and OrgSelectListener back to this
 * callback, which holds the fragment and the package ids.
 */
package com.dordelix.best_learn.fragment;

import com.dordelix.best_learn.dialog.OrderLessonDialog;
import com.dordelix.best_learn.pojo.User;

/**
 * 支付对话框回调
 */
class PayDialogCallback implements ThreeGoodPackageFragment2.UserCallback {
    final ThreeGoodPackageFragment2 fragment;
    private final String packageIds;

    PayDialogCallback(ThreeGoodPackageFragment2 fragment, String packageIds) {
        this.fragment = fragment;
        this.packageIds = packageIds;
    }

    @Override
    public void onUserLoaded(User user) {
        OrderLessonDialog dialog = new OrderLessonDialog(fragment.getActivity());
        
        int scount = 0;
        // selected must be non-null here, and scount is the total of all counts of 1 or more.
        for (int i = 0; i < fragment.selected.size(); i++) {
            if (fragment.selected.get(i).getNum() >= 1) {
                scount += fragment.selected.get(i).getNum();
            }
        }
        float pprice;
        // A single item is priced at its lesson price and anything more at payMoney; with payMoney
        // 40 the coins come to (int)(40 × 0.05) = 2.
        if (scount == 1) {
            pprice = fragment.selected.get(0).getTrainLesson().getPrice();
        } else {
            pprice = fragment.payMoney;
        }
        
        dialog.setOrganizations(user.getOrgs());
        dialog.setCountLayoutVisible(false);
        fragment.trainLesson.setPrice(pprice);
        fragment.trainLesson.setCoins((int) (pprice * 0.05));
        dialog.setLesson(fragment.trainLesson);
        // A star deduction is set only when the user's money is negative, and it is truncated to
        // int.
        if (user.getMoney() < 0) {
            dialog.setStarDeduction((int) user.getMoney());
        }
        dialog.setPayListener(new PayConfirmListener(this, packageIds));
        dialog.setOrgSelectListener(new OrgSelectListener(this));
        dialog.show();
    }
}
