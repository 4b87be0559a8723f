/*
 * Lowers by one the count of a cart row in the buy detail popup and updates the row's count and
 * price labels, both badges, the fragment's count and the totals. After the decrement it adds up
 * the counts of all rows with count 1 or more and picks a branch. More than one item keeps the
 * totals in the labels, exactly one shows that item's lesson price, and none clears everything and
 * dismisses the popup. Totals are reduced by prices read before any row is removed.
 */
package com.dordelix.best_learn.fragment;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

/**
 * 包裹减少数量监听器
 */
class PackageDecreaseListener implements View.OnClickListener {
    final ThreeGoodPackageFragment2.BuyDetailAdapter adapter;
    private final TextView countView;
    private final TextView priceView;

    PackageDecreaseListener(ThreeGoodPackageFragment2.BuyDetailAdapter adapter, TextView countView, TextView priceView) {
        this.adapter = adapter;
        this.countView = countView;
        this.priceView = priceView;
    }

    @Override
    public void onClick(View v) {
        int pos = (Integer) v.getTag();
        // Prices are read before the row can be removed, because after the removal pos no longer
        // points at this row.
        float pkgPrice = adapter.list.get(pos).getPackagePrice();
        float price = adapter.list.get(pos).getTrainLesson().getPrice();
        countView.setText(new StringBuilder(String.valueOf(adapter.list.get(pos).getNum() - 1)).toString());
        // The row price is the lesson price times the new count, so price 15 going from count 3 to
        // 2 shows 30.0.
        priceView.setText(new StringBuilder(String.valueOf(Math.round((adapter.list.get(pos).getTrainLesson().getPrice()) * (adapter.list.get(pos).getNum() - 1) * 100) / 100f)).toString());
        adapter.list.get(pos).setNum(adapter.list.get(pos).getNum() - 1);
        // Both badges are set from count - 1 before the field itself is lowered, so they show the
        // new total.
        adapter.fragment.badgeView1.setBadgeCount(adapter.fragment.count - 1);
        adapter.fragment.badgeView.setBadgeCount(adapter.fragment.count - 1);
        adapter.fragment.count = adapter.fragment.count - 1;
        
        // scount is the number of items left after the decrement; rows at 0 are skipped.
        int scount = 0;
        for (int i = 0; i < adapter.list.size(); i++) {
            if (adapter.list.get(i).getNum() >= 1) {
                scount += adapter.list.get(i).getNum();
            }
        }
        
        if (scount > 1) {
            // A row is removed only when its count reached 0; with A×1 and B×2, lowering A leaves
            // scount 2, removes A and subtracts A's prices.
            if (adapter.list.get(pos).getNum() <= 0) {
                adapter.list.remove(pos);
                adapter.notifyDataSetChanged();
            }
            adapter.fragment.payMoney = adapter.fragment.payMoney - pkgPrice;
            adapter.fragment.realMoney = adapter.fragment.realMoney - price;
            adapter.fragment.tvMoney.setText(new StringBuilder(String.valueOf(Math.round(adapter.fragment.payMoney * 100) / 100f)).toString());
            adapter.fragment.tvMoney2.setText(new StringBuilder(String.valueOf(Math.round(adapter.fragment.realMoney * 100) / 100f)).toString());
            adapter.fragment.tvMoney2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            adapter.fragment.tvPopupMoney1.setText(new StringBuilder(String.valueOf(Math.round(adapter.fragment.payMoney * 100) / 100f)).toString());
            adapter.fragment.tvPopupMoney2.setText(new StringBuilder(String.valueOf(Math.round(adapter.fragment.realMoney * 100) / 100f)).toString());
            adapter.fragment.tvPopupMoney2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (scount == 1) {
            if (adapter.list.get(pos).getNum() <= 0) {
                adapter.list.remove(pos);
                adapter.notifyDataSetChanged();
            }
            adapter.fragment.payMoney = adapter.fragment.payMoney - pkgPrice;
            adapter.fragment.realMoney = adapter.fragment.realMoney - price;
            // With one item left, both pairs of labels show the first row's lesson price rather
            // than the totals, though payMoney and realMoney are still lowered.
            adapter.fragment.tvMoney.setText(new StringBuilder(String.valueOf(Math.round(adapter.list.get(0).getTrainLesson().getPrice() * 100) / 100f)).toString());
            adapter.fragment.tvMoney2.setText(new StringBuilder(String.valueOf(Math.round(adapter.list.get(0).getTrainLesson().getPrice() * 100) / 100f)).toString());
            adapter.fragment.tvMoney2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            adapter.fragment.tvPopupMoney1.setText(new StringBuilder(String.valueOf(Math.round(adapter.list.get(0).getTrainLesson().getPrice() * 100) / 100f)).toString());
            adapter.fragment.tvPopupMoney2.setText(new StringBuilder(String.valueOf(Math.round(adapter.list.get(0).getTrainLesson().getPrice() * 100) / 100f)).toString());
            adapter.fragment.tvPopupMoney2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // With nothing left, totals and count are set to 0 rather than reduced, every label
            // shows "0.00", the badges and fade view are hidden, the row is removed and the popup
            // is dismissed.
            adapter.fragment.payMoney = 0f;
            adapter.fragment.realMoney = 0f;
            adapter.fragment.count = 0;
            this.countView.setText("0");
            this.priceView.setText("0.00");
            adapter.fragment.tvMoney.setText("0.00");
            adapter.fragment.tvMoney2.setText("0.00");
            adapter.fragment.tvMoney2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            adapter.fragment.tvPopupMoney1.setText("0.00");
            adapter.fragment.tvPopupMoney2.setText("0.00");
            adapter.fragment.tvPopupMoney2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            adapter.fragment.badgeView1.setBadgeCount(adapter.fragment.count);
            adapter.fragment.badgeView.setBadgeCount(adapter.fragment.count);
            adapter.fragment.badgeView1.setVisibility(View.GONE);
            adapter.fragment.badgeView.setVisibility(View.GONE);
            adapter.fragment.viewFade.setVisibility(View.GONE);
            adapter.list.remove(pos);
            adapter.fragment.popupWindow.dismiss();
        }
    }
}
