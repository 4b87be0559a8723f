/*
 * Raises one cart entry's quantity by one, using the row position stored in the tapped view's tag.
 * It updates the row's quantity and price text, both badges, and the totals in both the cart bar
 * and the detail popup. It edits the same static bean as the add and decrease listeners, so the
 * totals stay in step with theirs.
 */
package com.dordelix.best_learn.fragment;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.dordelix.best_learn.ui.ThreegoodSecretNewActivity;

class IncreaseClickListener implements View.OnClickListener {
    final CoursePackageFragment.BuyDetailAdapter owner;
    private final TextView quantityView;
    private final TextView priceView;

    IncreaseClickListener(CoursePackageFragment.BuyDetailAdapter owner, TextView quantityView, TextView priceView) {
        this.owner = owner;
        this.quantityView = quantityView;
        this.priceView = priceView;
    }

    @Override
    public void onClick(View view) {
        int position = ((Integer) view.getTag()).intValue();
        // The quantity text is set from num + 1 before num itself is written, so the two agree.
        quantityView.setText(new StringBuilder(String.valueOf(ThreegoodSecretNewActivity.secretBean.addList.get(position).getNum() + 1)).toString());
        ThreegoodSecretNewActivity.secretBean.addList.get(position).setNum(ThreegoodSecretNewActivity.secretBean.addList.get(position).getNum() + 1);
        // The row price is list price times the new quantity. For example, 5.5 at quantity 3 gives
        // 16.5.
        priceView.setText(new StringBuilder(String.valueOf(Math.round(ThreegoodSecretNewActivity.secretBean.addList.get(position).getPrice() * ThreegoodSecretNewActivity.secretBean.addList.get(position).getNum() * 100f) / 100f)).toString());
        // Both badges show the new count before the bean field is raised to match.
        owner.fragment.detailBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount + 1);
        owner.fragment.cartBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount + 1);
        ThreegoodSecretNewActivity.secretBean.badgeViewCount = ThreegoodSecretNewActivity.secretBean.badgeViewCount + 1;
        // One copy's discount price and list price are added to money1 and money2.
        ThreegoodSecretNewActivity.secretBean.money1 = ThreegoodSecretNewActivity.secretBean.money1 + ThreegoodSecretNewActivity.secretBean.addList.get(position).getDiscountPrice();
        ThreegoodSecretNewActivity.secretBean.money2 = ThreegoodSecretNewActivity.secretBean.money2 + ThreegoodSecretNewActivity.secretBean.addList.get(position).getPrice();
        owner.fragment.price1View.setText(new StringBuilder(String.valueOf(Math.round(ThreegoodSecretNewActivity.secretBean.money1 * 100f) / 100f)).toString());
        owner.fragment.price2View.setText(new StringBuilder(String.valueOf(Math.round(ThreegoodSecretNewActivity.secretBean.money2 * 100f) / 100f)).toString());
        owner.fragment.price2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        owner.fragment.detailPrice1.setText(new StringBuilder(String.valueOf(Math.round(ThreegoodSecretNewActivity.secretBean.money1 * 100f) / 100f)).toString());
        owner.fragment.detailPrice2.setText(new StringBuilder(String.valueOf(Math.round(ThreegoodSecretNewActivity.secretBean.money2 * 100f) / 100f)).toString());
        owner.fragment.detailPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
