/*
 * Handles a tap on the minus button of one cart row by lowering that item's quantity in the shared
 * cart held in ThreegoodSecretNewActivity.secretBean. It then updates the row's count and
 * line-price labels, decrements both badge counters, and redraws the totals in the owner's summary
 * bar and popup. The row index comes from the clicked view's tag. After the decrement, the total
 * quantity left in the cart picks one of three branches: more than one unit, exactly one, or none,
 * and the last clears everything and dismisses the popup. The listener changes shared static state
 * directly, so the totals stay right only if other cart changes adjust money1, money2 and
 * badgeViewCount the same way.
 */
package com.dordelix.best_learn.fragment;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.dordelix.best_learn.ui.ThreegoodSecretNewActivity;

class CountDecreaseListener implements View.OnClickListener {
    final GoodTeacherRecommendFragment.BuyDetailAdapter adapter;
    private final TextView countView;
    private final TextView priceView;

    CountDecreaseListener(GoodTeacherRecommendFragment.BuyDetailAdapter adapter, TextView countView, TextView priceView) {
        this.adapter = adapter;
        this.countView = countView;
        this.priceView = priceView;
    }

    @Override
    public void onClick(View v) {
        // The tag must be the Integer row index set when the row was bound, because it indexes
        // addList directly.
        int i = (Integer) v.getTag();
        // Both unit prices are read before the quantity changes so the same amounts can be taken
        // off the running totals later: money1 loses the discount price and money2 the full price.
        float price1 = ThreegoodSecretNewActivity.secretBean.addList.get(i)
                .getDiscountPrice();
        float price2 = ThreegoodSecretNewActivity.secretBean.addList.get(i).getPrice();

        // The label is set before setNum, so it computes the new quantity itself as getNum() - 1.
        countView
                .setText(new StringBuilder(String
                        .valueOf(ThreegoodSecretNewActivity.secretBean.addList
                                .get(i).getNum() - 1)).toString());

        ThreegoodSecretNewActivity.secretBean.addList.get(i).setNum(
                ThreegoodSecretNewActivity.secretBean.addList.get(i).getNum() - 1);
        // The line price is the full unit price times the new quantity, rounded to two decimals by
        // Math.round(x * 100) / 100f, e.g. 12.5 × 3 = 37.5 → 3750 → 37.5.
        priceView.setText(new StringBuilder(String.valueOf(
                Math.round(ThreegoodSecretNewActivity.secretBean.addList.get(i)
                        .getPrice()
                        * ThreegoodSecretNewActivity.secretBean.addList.get(i)
                        .getNum() * 100) / 100f)).toString());

        // Both badges show one less than the stored count, and the stored count is then lowered to
        // match.
        adapter.owner.dialogBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount - 1);
        adapter.owner.cartBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount - 1);
        ThreegoodSecretNewActivity.secretBean.badgeViewCount = ThreegoodSecretNewActivity.secretBean.badgeViewCount - 1;

        // Sums the quantities of rows holding at least one unit, so rows at zero add nothing, e.g.
        // quantities 2, 0, 1 give 3.
        int countBook = 0;
        for (int j = 0; j < ThreegoodSecretNewActivity.secretBean.addList.size(); j++) {
            if (ThreegoodSecretNewActivity.secretBean.addList.get(j).getNum() >= 1) {
                countBook = countBook
                        + ThreegoodSecretNewActivity.secretBean.addList.get(j)
                        .getNum();
            }
        }
        // With more than one unit left, an emptied row is dropped and this unit's prices are
        // subtracted from both totals, which are shown rounded to two decimals.
        if (countBook > 1) {
            if (ThreegoodSecretNewActivity.secretBean.addList.get(i).getNum() <= 0) {
                // Removing shifts later rows down one place, so the adapter is told to rebind its
                // rows.
                ThreegoodSecretNewActivity.secretBean.addList.remove(i);
                adapter.notifyDataSetChanged();
            }
            ThreegoodSecretNewActivity.secretBean.money1 = ThreegoodSecretNewActivity.secretBean.money1
                    - price1;
            ThreegoodSecretNewActivity.secretBean.money2 = ThreegoodSecretNewActivity.secretBean.money2
                    - price2;

            adapter.owner.money1View
                    .setText(new StringBuilder(
                            String.valueOf(Math
                                    .round(ThreegoodSecretNewActivity.secretBean.money1 * 100) / 100f))
                            .toString());

            adapter.owner.money2View
                    .setText(new StringBuilder(
                            String.valueOf(Math
                                    .round(ThreegoodSecretNewActivity.secretBean.money2 * 100) / 100f))
                            .toString());
            // The full-price total is drawn struck through, here and in the popup.
            adapter.owner.money2View.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG);

            adapter.owner.dialogMoney1
                    .setText(new StringBuilder(
                            String.valueOf(Math
                                    .round(ThreegoodSecretNewActivity.secretBean.money1 * 100) / 100f))
                            .toString());
            adapter.owner.dialogMoney2
                    .setText(new StringBuilder(
                            String.valueOf(Math
                                    .round(ThreegoodSecretNewActivity.secretBean.money2 * 100) / 100f))
                            .toString());
            adapter.owner.dialogMoney2.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (countBook == 1) {
            // With exactly one unit left, the totals are still reduced, but all four labels show
            // the full price of addList's first entry rather than money1 or money2.
            if (ThreegoodSecretNewActivity.secretBean.addList.get(i).getNum() <= 0) {
                ThreegoodSecretNewActivity.secretBean.addList.remove(i);
                adapter.notifyDataSetChanged();
            }
            ThreegoodSecretNewActivity.secretBean.money1 = ThreegoodSecretNewActivity.secretBean.money1
                    - price1;
            ThreegoodSecretNewActivity.secretBean.money2 = ThreegoodSecretNewActivity.secretBean.money2
                    - price2;

            adapter.owner.money1View
                    .setText(new StringBuilder(
                            String.valueOf(Math
                                    .round(ThreegoodSecretNewActivity.secretBean.addList
                                            .get(0).getPrice()
                                            * 100)
                                    / 100f)).toString());

            adapter.owner.money2View
                    .setText(new StringBuilder(
                            String.valueOf(Math
                                    .round(ThreegoodSecretNewActivity.secretBean.addList
                                            .get(0).getPrice()
                                            * 100)
                                    / 100f)).toString());
            adapter.owner.money2View.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG);

            adapter.owner.dialogMoney1
                    .setText(new StringBuilder(
                            String.valueOf(Math
                                    .round(ThreegoodSecretNewActivity.secretBean.addList
                                            .get(0).getPrice()
                                            * 100)
                                    / 100f)).toString());
            adapter.owner.dialogMoney2
                    .setText(new StringBuilder(
                            String.valueOf(Math
                                    .round(ThreegoodSecretNewActivity.secretBean.addList
                                            .get(0).getPrice()
                                            * 100)
                                    / 100f)).toString());
            adapter.owner.dialogMoney2.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // With no units left, totals and badge count go to zero, labels show 0 or 0.00, badges
            // and the price info are hidden, the row is removed and the popup closes.
            ThreegoodSecretNewActivity.secretBean.money1 = 0;
            ThreegoodSecretNewActivity.secretBean.money2 = 0;
            ThreegoodSecretNewActivity.secretBean.badgeViewCount = 0;
            countView.setText("0");
            priceView.setText("0.00");
            adapter.owner.money1View.setText("0.00");
            adapter.owner.money2View.setText("0.00");
            adapter.owner.money2View.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG);

            adapter.owner.dialogMoney1.setText("0.00");
            adapter.owner.dialogMoney2.setText("0.00");
            adapter.owner.dialogMoney2.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG);


            adapter.owner.dialogBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount);
            adapter.owner.cartBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount);

            adapter.owner.dialogBadge.setVisibility(View.GONE);
            adapter.owner.cartBadge.setVisibility(View.GONE);

            adapter.owner.priceInfoView.setVisibility(View.GONE);
            ThreegoodSecretNewActivity.secretBean.addList.remove(i);
            adapter.owner.buyDetailPopup.dismiss();
        }
    }
}
