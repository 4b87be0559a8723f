/*
 * Lowers the quantity of one cart entry in the static bean by one and brings the row text, both
 * badges and both price bars (cart bar and detail popup) into line. The row position comes from
 * the tapped view's tag, so the button must carry an Integer tag. After the decrement it sums the
 * remaining quantities and picks one of three cases: more than one copy left, exactly one left, or
 * none left. In the last case the whole cart is reset and the popup closed.
 */
package com.dordelix.best_learn.fragment;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.dordelix.best_learn.ui.ThreegoodSecretNewActivity;

class DecreaseClickListener implements View.OnClickListener {
    final CoursePackageFragment.BuyDetailAdapter owner;
    private final TextView quantityView;
    private final TextView priceView;

    DecreaseClickListener(CoursePackageFragment.BuyDetailAdapter owner, TextView quantityView, TextView priceView) {
        this.owner = owner;
        this.quantityView = quantityView;
        this.priceView = priceView;
    }

    @Override
    public void onClick(View view) {
        int position = ((Integer) view.getTag()).intValue();
        // Both prices are read before the quantity changes, so the totals can later be reduced by
        // exactly one copy.
        float discount = ThreegoodSecretNewActivity.secretBean.addList.get(position).getDiscountPrice();
        float price = ThreegoodSecretNewActivity.secretBean.addList.get(position).getPrice();
        quantityView.setText(new StringBuilder(String.valueOf(ThreegoodSecretNewActivity.secretBean.addList.get(position).getNum() - 1)).toString());
        ThreegoodSecretNewActivity.secretBean.addList.get(position).setNum(ThreegoodSecretNewActivity.secretBean.addList.get(position).getNum() - 1);
        // The row price is list price times the new quantity, rounded to two decimals. For
        // example, 9.99 at quantity 2 gives Math.round(1998.0) = 1998, shown as "19.98".
        priceView.setText(new StringBuilder(String.valueOf(Math.round(ThreegoodSecretNewActivity.secretBean.addList.get(position).getPrice() * ThreegoodSecretNewActivity.secretBean.addList.get(position).getNum() * 100f) / 100f)).toString());
        // Both badges take the decremented count before the bean field itself is lowered.
        owner.fragment.detailBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount - 1);
        owner.fragment.cartBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount - 1);
        ThreegoodSecretNewActivity.secretBean.badgeViewCount = ThreegoodSecretNewActivity.secretBean.badgeViewCount - 1;
        int totalCount = 0;
        // Entries at zero or below are skipped, so a just-emptied entry adds nothing. For example,
        // entries at quantities 2 and 0 give a total of 2.
        for (int i = 0; i < ThreegoodSecretNewActivity.secretBean.addList.size(); i++) {
            if (ThreegoodSecretNewActivity.secretBean.addList.get(i).getNum() >= 1) {
                totalCount += ThreegoodSecretNewActivity.secretBean.addList.get(i).getNum();
            }
        }

        // For example, with entries at quantities 2 and 1, decreasing the second leaves a total of
        // 2, so its row is removed here. Decreasing a lone entry at quantity 1 leaves 0 and
        // reaches the reset branch.
        if (totalCount > 1) {
            // An entry whose quantity reached zero is removed and the adapter is told to rebind.
            if (ThreegoodSecretNewActivity.secretBean.addList.get(position).getNum() <= 0) {
                ThreegoodSecretNewActivity.secretBean.addList.remove(position);
                owner.notifyDataSetChanged();
            }
            ThreegoodSecretNewActivity.secretBean.money1 = ThreegoodSecretNewActivity.secretBean.money1 - discount;
            ThreegoodSecretNewActivity.secretBean.money2 = ThreegoodSecretNewActivity.secretBean.money2 - price;
            owner.fragment.price1View.setText(new StringBuilder(String.valueOf(Math.round(ThreegoodSecretNewActivity.secretBean.money1 * 100f) / 100f)).toString());
            owner.fragment.price2View.setText(new StringBuilder(String.valueOf(Math.round(ThreegoodSecretNewActivity.secretBean.money2 * 100f) / 100f)).toString());
            // The list price is struck through. setFlags replaces all other paint flags as well.
            owner.fragment.price2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            owner.fragment.detailPrice1.setText(new StringBuilder(String.valueOf(Math.round(ThreegoodSecretNewActivity.secretBean.money1 * 100f) / 100f)).toString());
            owner.fragment.detailPrice2.setText(new StringBuilder(String.valueOf(Math.round(ThreegoodSecretNewActivity.secretBean.money2 * 100f) / 100f)).toString());
            owner.fragment.detailPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (totalCount == 1) {
            if (ThreegoodSecretNewActivity.secretBean.addList.get(position).getNum() <= 0) {
                ThreegoodSecretNewActivity.secretBean.addList.remove(position);
                owner.notifyDataSetChanged();
            }
            ThreegoodSecretNewActivity.secretBean.money1 = ThreegoodSecretNewActivity.secretBean.money1 - discount;
            ThreegoodSecretNewActivity.secretBean.money2 = ThreegoodSecretNewActivity.secretBean.money2 - price;
            // Here all four texts show the list price of the first remaining entry, not money1 or
            // money2.
            owner.fragment.price1View.setText(new StringBuilder(String.valueOf(Math.round(ThreegoodSecretNewActivity.secretBean.addList.get(0).getPrice() * 100f) / 100f)).toString());
            owner.fragment.price2View.setText(new StringBuilder(String.valueOf(Math.round(ThreegoodSecretNewActivity.secretBean.addList.get(0).getPrice() * 100f) / 100f)).toString());
            owner.fragment.price2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            owner.fragment.detailPrice1.setText(new StringBuilder(String.valueOf(Math.round(ThreegoodSecretNewActivity.secretBean.addList.get(0).getPrice() * 100f) / 100f)).toString());
            owner.fragment.detailPrice2.setText(new StringBuilder(String.valueOf(Math.round(ThreegoodSecretNewActivity.secretBean.addList.get(0).getPrice() * 100f) / 100f)).toString());
            owner.fragment.detailPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // With a total of zero, totals and badge count go to zero and both badges and the
            // price bar are hidden. The entry is removed without notifying the adapter, and the
            // detail popup is dismissed.
            ThreegoodSecretNewActivity.secretBean.money1 = 0.0f;
            ThreegoodSecretNewActivity.secretBean.money2 = 0.0f;
            ThreegoodSecretNewActivity.secretBean.badgeViewCount = 0;
            quantityView.setText("0");
            priceView.setText("0.00");
            owner.fragment.price1View.setText("0.00");
            owner.fragment.price2View.setText("0.00");
            owner.fragment.price2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            owner.fragment.detailPrice1.setText("0.00");
            owner.fragment.detailPrice2.setText("0.00");
            owner.fragment.detailPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            owner.fragment.detailBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount);
            owner.fragment.cartBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount);
            owner.fragment.detailBadge.setVisibility(View.GONE);
            owner.fragment.cartBadge.setVisibility(View.GONE);
            owner.fragment.priceLayout.setVisibility(View.GONE);
            ThreegoodSecretNewActivity.secretBean.addList.remove(position);
            owner.fragment.detailPopup.dismiss();
        }
    }
}
