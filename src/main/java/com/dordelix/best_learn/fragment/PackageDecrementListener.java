/*
 * Lowers the count of one cart entry when its minus button is tapped in the cart popup. It updates
 * the row's quantity and price text and lowers the shared badge count on both badges. It then adds
 * up the units left to choose how to refresh. With more than one unit the totals drop by one
 * package, and with exactly one the summaries show that entry's lesson price. With none,
 * everything is zeroed, the badges and detail bar are hidden, and the popup is closed. The
 * fragment's totals and views are shared with PackageAddClickListener and
 * PackageIncrementListener.
 */
package com.dordelix.best_learn.fragment;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

/**
 * 减少包数量。
 *
 */
class PackageDecrementListener implements View.OnClickListener {

    final ThreeGoodPackageFragment.SelectedPackageAdapter adapter;
    private final TextView priceView;
    private final TextView quantityView;

    PackageDecrementListener(ThreeGoodPackageFragment.SelectedPackageAdapter adapter, TextView quantityView, TextView priceView) {
        this.adapter = adapter;
        this.quantityView = quantityView;
        this.priceView = priceView;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // Both prices are read before the count changes; they are the amounts taken off the totals
        // below.
        float packagePrice = adapter.joins.get(position).getPackagePrice();
        float price = adapter.joins.get(position).getTrainLesson().getPrice();
        // The row texts show the count after this tap, and the row price is that count times the
        // lesson price rounded to cents. For example, going from 3 to 2 at a price of 9.9 shows
        // 19.8.
        quantityView.setText(new StringBuilder(String.valueOf(adapter.joins.get(position).getNum() - 1)).toString());
        priceView.setText(new StringBuilder(String.valueOf(Math.round((float) (adapter.joins.get(position).getNum() - 1) * adapter.joins.get(position).getTrainLesson().getPrice() * 100.0F) / 100.00f)).toString());
        adapter.joins.get(position).setNum(adapter.joins.get(position).getNum() - 1);
        // Both badges are set from the old badgeCount minus one before the field changes, so all
        // three end up equal.
        adapter.owner.dialogBuyBadge.setBadgeCount(adapter.owner.badgeCount - 1);
        adapter.owner.buyBadge.setBadgeCount(adapter.owner.badgeCount - 1);
        adapter.owner.badgeCount = adapter.owner.badgeCount - 1;
        // number adds up the counts, taken after this decrement, of entries with at least one
        // unit; entries at zero or below add nothing.
        int number = 0;
        for (int m = 0; m < adapter.joins.size(); m++) {
            if (adapter.joins.get(m).getNum() >= 1) {
                number += adapter.joins.get(m).getNum();
            }
        }
        if (number > 1) {
            // An entry that has reached zero is removed from the list and the adapter is told to
            // rebind its rows.
            if (adapter.joins.get(position).getNum() <= 0) {
                adapter.joins.remove(position);
                adapter.notifyDataSetChanged();
            }
            // The totals drop by the prices read at the start, which is one package unit.
            adapter.owner.totalPrice = adapter.owner.totalPrice - packagePrice;
            adapter.owner.totalDiscountPrice = adapter.owner.totalDiscountPrice - price;
            adapter.owner.totalMoneyView.setText(new StringBuilder(String.valueOf(Math.round(adapter.owner.totalPrice * 100.0F) / 100.00f)).toString());
            adapter.owner.totalAmountView.setText(new StringBuilder(String.valueOf(Math.round(adapter.owner.totalDiscountPrice * 100.0F) / 100.00f)).toString());
            adapter.owner.totalAmountView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            adapter.owner.dialogTotalView
                    .setText(new StringBuilder(String.valueOf(Math.round(adapter.owner.totalPrice * 100.0F) / 100.00f)).toString());
            adapter.owner.dialogDiscountView.setText(
                    new StringBuilder(String.valueOf(Math.round(adapter.owner.totalDiscountPrice * 100.0F) / 100.00f)).toString());
            adapter.owner.dialogDiscountView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (number == 1) {
            // The same removal applies when exactly one unit is left in the whole list.
            if (adapter.joins.get(position).getNum() <= 0) {
                adapter.joins.remove(position);
                adapter.notifyDataSetChanged();
            }
            adapter.owner.totalPrice = adapter.owner.totalPrice - packagePrice;
            adapter.owner.totalDiscountPrice = adapter.owner.totalDiscountPrice - price;
            // With one unit left, the summaries show the lesson price of the first list entry
            // instead of the totals, as PackageAddClickListener does for a single item.
            adapter.owner.totalMoneyView.setText(
                    new StringBuilder(String.valueOf(Math.round(adapter.joins.get(0).getTrainLesson().getPrice() * 100.0F) / 100.00f)).toString());
            adapter.owner.totalAmountView.setText(
                    new StringBuilder(String.valueOf(Math.round(adapter.joins.get(0).getTrainLesson().getPrice() * 100.0F) / 100.00f)).toString());
            adapter.owner.totalAmountView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            adapter.owner.dialogTotalView
                    .setText(new StringBuilder(String.valueOf(Math.round(adapter.joins.get(0).getTrainLesson().getPrice() * 100.0F) / 100.00f)).toString());
            adapter.owner.dialogDiscountView
                    .setText(new StringBuilder(String.valueOf(Math.round(adapter.joins.get(0).getTrainLesson().getPrice() * 100.0F) / 100.00f)).toString());
            adapter.owner.dialogDiscountView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // 清空整个列表
            adapter.owner.totalPrice = 0;
            // When no units remain, both totals and badgeCount are set to exactly zero rather than
            // reduced.
            adapter.owner.totalDiscountPrice = 0;
            adapter.owner.badgeCount = 0;
            quantityView.setText("0");
            priceView.setText("0.00");
            adapter.owner.totalMoneyView.setText("0.00");
            adapter.owner.totalAmountView.setText("0.00");
            adapter.owner.totalAmountView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            adapter.owner.dialogTotalView.setText("0.00");
            adapter.owner.dialogDiscountView.setText("0.00");
            adapter.owner.dialogDiscountView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // The badges get the zeroed count and are then hidden along with the detail bar.
            adapter.owner.dialogBuyBadge.setBadgeCount(adapter.owner.badgeCount);
            adapter.owner.buyBadge.setBadgeCount(adapter.owner.badgeCount);
            adapter.owner.dialogBuyBadge.setVisibility(View.GONE);
            adapter.owner.buyBadge.setVisibility(View.GONE);
            adapter.owner.detailBar.setVisibility(View.GONE);

            // The last row is removed and the cart popup is closed.
            adapter.joins.remove(position);
            adapter.owner.detailPopup.dismiss();
        }
    }
}
