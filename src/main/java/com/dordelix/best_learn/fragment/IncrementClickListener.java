/*
 * Adds one unit of a package in the popup detail list. The handler updates the row's count and
 * subtotal, raises the model count, both badges and badgeCount, and adds one unit's prices to the
 * fragment totals. Then it rewrites the bar and popup amounts, rounded to two decimals. No upper
 * limit is checked.
 */
package com.dordelix.best_learn.fragment;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

class IncrementClickListener implements View.OnClickListener {

    final CoursePackageFragment2.PackageDetailAdapter adapter;
    private final TextView countView;
    private final TextView priceView;

    IncrementClickListener(CoursePackageFragment2.PackageDetailAdapter packageDetailAdapter, TextView countView,
            TextView priceView) {
        this.adapter = packageDetailAdapter;
        this.countView = countView;
        this.priceView = priceView;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // The row shows the new count before the model changes. For example, num 2 at price 9.9
        // shows "3" and round(3 * 100 * 9.9) / 100 = 29.7.
        countView.setText("" + (adapter.coursePackages.get(position).getNum() + 1));
        priceView.setText(""
                + ((float) Math.round((adapter.coursePackages.get(position).getNum() + 1) * 100 * adapter.coursePackages
                        .get(position).getPricePackage()) / 100));
        adapter.coursePackages.get(position).setNum(adapter.coursePackages.get(position).getNum() + 1);//数量
        // Both badges get badgeCount + 1 before the field is incremented, so all three end up
        // equal.
        adapter.fragment.popupBuyBadge.setBadgeCount(adapter.fragment.badgeCount + 1);
        adapter.fragment.buyBadge.setBadgeCount(adapter.fragment.badgeCount + 1);
        adapter.fragment.badgeCount++;
        // The prices are read after setNum, but the unit prices do not depend on the count, so
        // exactly one unit is added.
        adapter.fragment.totalPrice = adapter.fragment.totalPrice
                + adapter.coursePackages.get(position).getPricePackage();//组合课程价格
        adapter.fragment.totalAmount = adapter.fragment.totalAmount
                + adapter.coursePackages.get(position).getPriceCounter();//原价
        adapter.fragment.moneyView.setText(""
                + ((float) Math.round(adapter.fragment.totalPrice * 100) / 100)); //总价格
        adapter.fragment.secondMoneyView.setText("" + ((float) Math.round(adapter.fragment.totalAmount * 100) / 100));
        adapter.fragment.secondMoneyView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        adapter.fragment.popupFirstMoney.setText(""
                + ((float) Math.round(adapter.fragment.totalPrice * 100) / 100));
        adapter.fragment.popupSecondMoney.setText(""
                + ((float) Math.round(adapter.fragment.totalAmount * 100) / 100));
        adapter.fragment.popupSecondMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
