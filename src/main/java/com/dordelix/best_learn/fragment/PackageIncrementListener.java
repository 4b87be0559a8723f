/*
 * Raises the count of one cart entry when its plus button is tapped, the reverse of
 * PackageDecrementListener. The row's quantity and price text, both badges, badgeCount and both
 * running totals each grow by one unit, and the summary and popup total views are redrawn.
 */
package com.dordelix.best_learn.fragment;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

/**
 * 增加数量的监听事件
 *
 */
class PackageIncrementListener implements View.OnClickListener {

    final ThreeGoodPackageFragment.SelectedPackageAdapter adapter;
    private final TextView priceView;
    private final TextView quantityView;

    PackageIncrementListener(ThreeGoodPackageFragment.SelectedPackageAdapter adapter, TextView quantityView, TextView priceView) {
        this.adapter = adapter;
        this.quantityView = quantityView;
        this.priceView = priceView;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // The row texts show the new count before setNum stores it. The row price is the new count
        // times the lesson price, rounded to cents: 3 units at 9.99 give 2997 cents, shown as
        // 29.97.
        quantityView.setText(new StringBuilder(String.valueOf(adapter.joins.get(position).getNum() + 1)).toString());
        priceView.setText(new StringBuilder(String.valueOf(Math.round((float) (adapter.joins.get(position).getNum() + 1)
                * 100 * adapter.joins.get(position).getTrainLesson().getPrice()) / 100.00f)).toString());
        adapter.joins.get(position).setNum(adapter.joins.get(position).getNum() + 1);
        adapter.owner.dialogBuyBadge.setBadgeCount(adapter.owner.badgeCount + 1);
        adapter.owner.buyBadge.setBadgeCount(adapter.owner.badgeCount + 1);
        adapter.owner.badgeCount = adapter.owner.badgeCount + 1;

        // totalPrice adds the package price and totalDiscountPrice adds the lesson price. The
        // discount total is drawn struck through in both the summary and the popup.
        adapter.owner.totalPrice = adapter.owner.totalPrice + adapter.joins.get(position).getPackagePrice();
        adapter.owner.totalDiscountPrice = adapter.owner.totalDiscountPrice + adapter.joins.get(position).getTrainLesson().getPrice();
        adapter.owner.totalMoneyView.setText(new StringBuilder(String.valueOf(Math.round(adapter.owner.totalPrice * 100.0F) / 100.00f)).toString());
        adapter.owner.totalAmountView.setText(new StringBuilder(String.valueOf(Math.round(adapter.owner.totalDiscountPrice * 100.0F) / 100.00f)).toString());
        adapter.owner.totalAmountView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        adapter.owner.dialogTotalView
                .setText(new StringBuilder(String.valueOf(Math.round(adapter.owner.totalPrice * 100.0F) / 100.00f)).toString());
        adapter.owner.dialogDiscountView
                .setText(new StringBuilder(String.valueOf(Math.round(adapter.owner.totalDiscountPrice * 100.0F) / 100.00f)).toString());
        adapter.owner.dialogDiscountView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

    }
}
