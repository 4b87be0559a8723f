/*
 * Raises by one the count of a cart row in the buy detail popup and shows the change in every
 * place the cart appears: the row's count and price labels, both badges, the fragment's count, and
 * payMoney and realMoney with both pairs of total labels.
 */
package com.dordelix.best_learn.fragment;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

/**
 * 包裹增加数量监听器
 */
class PackageIncreaseListener implements View.OnClickListener {
    final ThreeGoodPackageFragment2.BuyDetailAdapter adapter;
    private final TextView countView;
    private final TextView priceView;

    PackageIncreaseListener(ThreeGoodPackageFragment2.BuyDetailAdapter adapter, TextView countView, TextView priceView) {
        this.adapter = adapter;
        this.countView = countView;
        this.priceView = priceView;
    }

    @Override
    public void onClick(View v) {
        int pos = (Integer) v.getTag();
        countView.setText(new StringBuilder(String.valueOf(adapter.list.get(pos).getNum() + 1)).toString());
        // The row price uses the new count, so price 9.9 going from count 2 to 3 gives
        // round(2970)/100 = 29.7.
        priceView.setText(new StringBuilder(String.valueOf(Math.round((adapter.list.get(pos).getNum() + 1) * 100 * (adapter.list.get(pos).getTrainLesson().getPrice())) / 100f)).toString());
        adapter.list.get(pos).setNum(adapter.list.get(pos).getNum() + 1);
        // Badges are set from count + 1 before the field is raised, so they match its new value.
        adapter.fragment.badgeView1.setBadgeCount(adapter.fragment.count + 1);
        adapter.fragment.badgeView.setBadgeCount(adapter.fragment.count + 1);
        adapter.fragment.count = adapter.fragment.count + 1;
        // payMoney grows by the package price and realMoney by the lesson price, and realMoney is
        // the total drawn struck through.
        adapter.fragment.payMoney = adapter.fragment.payMoney + adapter.list.get(pos).getPackagePrice();
        adapter.fragment.realMoney = adapter.fragment.realMoney + adapter.list.get(pos).getTrainLesson().getPrice();
        adapter.fragment.tvMoney.setText(new StringBuilder(String.valueOf(Math.round(adapter.fragment.payMoney * 100) / 100f)).toString());
        adapter.fragment.tvMoney2.setText(new StringBuilder(String.valueOf(Math.round(adapter.fragment.realMoney * 100) / 100f)).toString());
        adapter.fragment.tvMoney2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        adapter.fragment.tvPopupMoney1.setText(new StringBuilder(String.valueOf(Math.round(adapter.fragment.payMoney * 100) / 100f)).toString());
        adapter.fragment.tvPopupMoney2.setText(new StringBuilder(String.valueOf(Math.round(adapter.fragment.realMoney * 100) / 100f)).toString());
        adapter.fragment.tvPopupMoney2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
