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

    /**
     * Adds one unit to the tagged row. Unlike a decrease, the displays always show the summed
     * package and list totals, even for a single unit.
     */
    @Override
    public void onClick(View v) {
        int pos = (Integer) v.getTag();
        countView.setText(new StringBuilder(String.valueOf(adapter.joins.get(pos).getNum() + 1)).toString());
        // Rounded to two decimals, e.g. 3 × 100 × 9.99 = 2997, and 2997 / 100f gives 29.97.
        priceView.setText(new StringBuilder(String.valueOf(Math.round((adapter.joins.get(pos).getNum() + 1) * 100 * (adapter.joins.get(pos).getTrainLesson().getPrice())) / 100f)).toString());
        adapter.joins.get(pos).setNum(adapter.joins.get(pos).getNum() + 1);
        adapter.fragment.popupBuyBadge.setBadgeCount(adapter.fragment.buyCount + 1);
        adapter.fragment.buyBadge.setBadgeCount(adapter.fragment.buyCount + 1);
        // Both badges were already set to this new value, so buyCount stays in step with them.
        adapter.fragment.buyCount = adapter.fragment.buyCount + 1;
        adapter.fragment.totalPrice = adapter.fragment.totalPrice + adapter.joins.get(pos).getPackagePrice();
        adapter.fragment.originalTotalPrice = adapter.fragment.originalTotalPrice + adapter.joins.get(pos).getTrainLesson().getPrice();
        adapter.fragment.payMoneyText.setText(new StringBuilder(String.valueOf(Math.round(adapter.fragment.totalPrice * 100) / 100f)).toString());
        adapter.fragment.originalPriceText.setText(new StringBuilder(String.valueOf(Math.round(adapter.fragment.originalTotalPrice * 100) / 100f)).toString());
        adapter.fragment.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        adapter.fragment.popupTotalMoney.setText(new StringBuilder(String.valueOf(Math.round(adapter.fragment.totalPrice * 100) / 100f)).toString());
        adapter.fragment.popupOriginalPrice.setText(new StringBuilder(String.valueOf(Math.round(adapter.fragment.originalTotalPrice * 100) / 100f)).toString());
        adapter.fragment.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
