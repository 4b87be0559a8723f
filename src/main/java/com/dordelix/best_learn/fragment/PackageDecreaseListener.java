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

    /**
     * Removes one unit from the row whose position is in the button tag, then updates the count,
     * badges, totals and both price displays.
     */
    @Override
    public void onClick(View v) {
        int pos = (Integer) v.getTag();
        float pkgPrice = adapter.joins.get(pos).getPackagePrice();
        float price = adapter.joins.get(pos).getTrainLesson().getPrice();
        // The row views are written with num - 1 before the entry itself is decremented.
        countView.setText(new StringBuilder(String.valueOf(adapter.joins.get(pos).getNum() - 1)).toString());
        // Rounded to two decimals, e.g. 19.9 × 2 × 100 = 3980, and 3980 / 100f gives 39.8.
        priceView.setText(new StringBuilder(String.valueOf(Math.round((adapter.joins.get(pos).getTrainLesson().getPrice()) * (adapter.joins.get(pos).getNum() - 1) * 100) / 100f)).toString());
        adapter.joins.get(pos).setNum(adapter.joins.get(pos).getNum() - 1);
        adapter.fragment.popupBuyBadge.setBadgeCount(adapter.fragment.buyCount - 1);
        adapter.fragment.buyBadge.setBadgeCount(adapter.fragment.buyCount - 1);
        adapter.fragment.buyCount = adapter.fragment.buyCount - 1;
        
        // Counts the units left after the decrement; entries with num below one are skipped.
        int scount = 0;
        for (int i = 0; i < adapter.joins.size(); i++) {
            if (adapter.joins.get(i).getNum() >= 1) {
                scount += adapter.joins.get(i).getNum();
            }
        }
        
        // More than one unit left: drops the row if it reached zero and subtracts this entry's
        // package price and list price from the totals.
        if (scount > 1) {
            if (adapter.joins.get(pos).getNum() <= 0) {
                adapter.joins.remove(pos);
                adapter.notifyDataSetChanged();
            }
            adapter.fragment.totalPrice = adapter.fragment.totalPrice - pkgPrice;
            adapter.fragment.originalTotalPrice = adapter.fragment.originalTotalPrice - price;
            adapter.fragment.payMoneyText.setText(new StringBuilder(String.valueOf(Math.round(adapter.fragment.totalPrice * 100) / 100f)).toString());
            adapter.fragment.originalPriceText.setText(new StringBuilder(String.valueOf(Math.round(adapter.fragment.originalTotalPrice * 100) / 100f)).toString());
            adapter.fragment.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            adapter.fragment.popupTotalMoney.setText(new StringBuilder(String.valueOf(Math.round(adapter.fragment.totalPrice * 100) / 100f)).toString());
            adapter.fragment.popupOriginalPrice.setText(new StringBuilder(String.valueOf(Math.round(adapter.fragment.originalTotalPrice * 100) / 100f)).toString());
            adapter.fragment.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (scount == 1) {
            if (adapter.joins.get(pos).getNum() <= 0) {
                adapter.joins.remove(pos);
                adapter.notifyDataSetChanged();
            }
            adapter.fragment.totalPrice = adapter.fragment.totalPrice - pkgPrice;
            adapter.fragment.originalTotalPrice = adapter.fragment.originalTotalPrice - price;
            adapter.fragment.payMoneyText.setText(new StringBuilder(String.valueOf(Math.round(adapter.joins.get(0).getTrainLesson().getPrice() * 100) / 100f)).toString());
            adapter.fragment.originalPriceText.setText(new StringBuilder(String.valueOf(Math.round(adapter.joins.get(0).getTrainLesson().getPrice() * 100) / 100f)).toString());
            adapter.fragment.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            adapter.fragment.popupTotalMoney.setText(new StringBuilder(String.valueOf(Math.round(adapter.joins.get(0).getTrainLesson().getPrice() * 100) / 100f)).toString());
            adapter.fragment.popupOriginalPrice.setText(new StringBuilder(String.valueOf(Math.round(adapter.joins.get(0).getTrainLesson().getPrice() * 100) / 100f)).toString());
            adapter.fragment.popupOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            adapter.fragment.totalPrice = 0f;
            adapter.fragment.originalTotalPrice = 0f;
            adapter.fragment.buyCount = 0;
            this.countView.setText("0.00");
            this.priceView.setText("0.00");
            adapter.fragment.payMoneyText.setText("0.00");
            adapter.fragment.originalPriceText.setText("0.00");
            adapter.fragment.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            adapter.fragment.popupTotalMoney.setText("0.00");
            adapter.fragment.popupOriginalPrice.setText("0.00");
            adapter.fragment.popupOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            adapter.fragment.popupBuyBadge.setBadgeCount(adapter.fragment.buyCount);
            adapter.fragment.buyBadge.setBadgeCount(adapter.fragment.buyCount);
            adapter.fragment.popupBuyBadge.setVisibility(View.GONE);
            adapter.fragment.buyBadge.setVisibility(View.GONE);
            adapter.fragment.includeView.setVisibility(View.GONE);
            adapter.joins.remove(pos);
            adapter.fragment.detailPopup.dismiss();
        }
    }
}
