/*
 * Removes one unit of a package from the popup detail list and keeps the row, the badges and both
 * totals in step. Prices are read first, then the row's count and subtotal text change, the model
 * count drops by one, and both badges and badgeCount drop by one. The handler then sums the units
 * left across the list. If any remain, one unit's prices come off the totals and the row is
 * dropped when its own count reached zero. If none remain, everything is reset to zero, the cart
 * bar and badges are hidden, and the popup is dismissed.
 */
package com.dordelix.best_learn.fragment;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

class DecrementClickListener implements View.OnClickListener {

    final CoursePackageFragment2.PackageDetailAdapter adapter;
    private final TextView countView;
    private final TextView priceView;

    DecrementClickListener(CoursePackageFragment2.PackageDetailAdapter packageDetailAdapter, TextView countView,
            TextView priceView) {
        this.adapter = packageDetailAdapter;
        this.countView = countView;
        this.priceView = priceView;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // Both prices are captured before anything changes, because the row may be removed further
        // down. After remove(position), the same index would point at a different package.
        float pricePackage = adapter.coursePackages.get(position).getPricePackage();//组合课程价格
        float priceCounter = adapter.coursePackages.get(position).getPriceCounter();//原价
        // The row shows the reduced count before the model is updated. For example, num 3 at price
        // 9.9 shows count "2" and subtotal round(9.9 * 2 * 100) / 100 = 19.8.
        countView.setText("" + (adapter.coursePackages.get(position).getNum() - 1));
        priceView.setText(""
                + ((float) Math.round(adapter.coursePackages.get(position).getPricePackage() * (adapter.coursePackages.get(position).getNum() - 1) * 100) / 100));
        adapter.coursePackages.get(position).setNum(adapter.coursePackages.get(position).getNum() - 1);//数量
        // Both badges are given badgeCount - 1 before the field itself is decremented, so the
        // badges and the field end up equal.
        adapter.fragment.popupBuyBadge.setBadgeCount(adapter.fragment.badgeCount - 1);
        adapter.fragment.buyBadge.setBadgeCount(adapter.fragment.badgeCount - 1);
        adapter.fragment.badgeCount--;
        // Sums the quantities still positive after the decrement. For example, counts {0, 2} give
        // 2, so the first branch runs.
        int num = 0;
        for (int i = 0; i < adapter.coursePackages.size(); i++) {
            if (adapter.coursePackages.get(i).getNum() >= 1) {
                num = num + adapter.coursePackages.get(i).getNum();
            }
        }
        if (num >= 1) {
            // A row whose count reached zero is removed only while other units remain, and
            // notifyDataSetChanged redraws the list without it.
            if (adapter.coursePackages.get(position).getNum() <= 0) {
                adapter.coursePackages.remove(position);
                adapter.notifyDataSetChanged();
            }
            // The totals lose exactly one unit at the prices captured at the start.
            adapter.fragment.totalPrice = adapter.fragment.totalPrice - pricePackage;
            adapter.fragment.totalAmount = adapter.fragment.totalAmount - priceCounter;
            adapter.fragment.moneyView.setText(""
                    + ((float) Math.round(adapter.fragment.totalPrice * 100) / 100)); //总价格
            adapter.fragment.secondMoneyView.setText("" + ((float) Math.round(adapter.fragment.totalAmount * 100) / 100));
            adapter.fragment.secondMoneyView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            adapter.fragment.popupFirstMoney.setText(""
                    + ((float) Math.round(adapter.fragment.totalPrice * 100) / 100));
            adapter.fragment.popupSecondMoney.setText(""
                    + ((float) Math.round(adapter.fragment.totalAmount * 100) / 100));
            adapter.fragment.popupSecondMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // When the last unit goes, the totals and badge are forced to zero instead of
            // subtracted, which also discards any leftover float rounding.
            adapter.fragment.totalPrice = 0;
            adapter.fragment.totalAmount = 0;
            adapter.fragment.badgeCount = 0;
            countView.setText("0");
            priceView.setText("0.00");
            adapter.fragment.moneyView.setText("0.00"); //总价格
            adapter.fragment.secondMoneyView.setText("0.00");
            adapter.fragment.secondMoneyView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            adapter.fragment.popupFirstMoney.setText("0.00");
            adapter.fragment.popupSecondMoney.setText("0.00");
            adapter.fragment.popupSecondMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            adapter.fragment.popupBuyBadge.setBadgeCount(adapter.fragment.badgeCount);
            adapter.fragment.buyBadge.setBadgeCount(adapter.fragment.badgeCount);
            adapter.fragment.popupBuyBadge.setVisibility(View.GONE);
            adapter.fragment.buyBadge.setVisibility(View.GONE);
            adapter.fragment.includedLayout.setVisibility(View.GONE);
            // The row is removed from the list before the popup is dismissed.
            adapter.coursePackages.remove(position);
            adapter.fragment.detailPopup.dismiss();
        }
    }
}
