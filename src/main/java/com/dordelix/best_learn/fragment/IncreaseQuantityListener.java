/*
 * Raises by one the quantity of a cart entry in the shared ThreegoodSecretNewActivity.secretBean
 * when the clicked view, which is part of the buy-detail list, is tapped. The entry's index comes
 * from the clicked view's tag. The row's count and line-price views are passed in at construction.
 * Besides the entry's num, the click raises badgeViewCount and both money totals, and refreshes
 * the owner fragment's badges and totals on both the page and the dialog.
 */
package com.dordelix.best_learn.fragment;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.dordelix.best_learn.ui.ThreegoodSecretNewActivity;

class IncreaseQuantityListener implements View.OnClickListener {
    private final GoodTeacherRecommendFragment.BuyDetailAdapter outer;
    private final TextView countView;
    private final TextView priceView;

    IncreaseQuantityListener(
    		GoodTeacherRecommendFragment.BuyDetailAdapter buyDetailAdapter, TextView countView, TextView priceView) {
        outer = buyDetailAdapter;
        this.countView = countView;
        this.priceView = priceView;
    }

    @Override
    public void onClick(View v) {
        // 数量加一 价格相应增加
    	int pos = (Integer) v.getTag();
        // The text is written from num+1 before setNum runs, so the view and the field end up with
        // the same new quantity.
        countView.setText(ThreegoodSecretNewActivity.secretBean.addList.get(pos).getNum()+1+"");
        ThreegoodSecretNewActivity.secretBean.addList.get(pos).setNum(ThreegoodSecretNewActivity.secretBean.addList.get(pos).getNum()+1);
        // The line price is list price times quantity to two decimals; e.g. a price of 12.5 with
        // quantity 3 shows 37.5.
        priceView.setText(Math.round(ThreegoodSecretNewActivity.secretBean.addList.get(pos).getPrice() * 
        		ThreegoodSecretNewActivity.secretBean.addList.get(pos).getNum()*100) / 100f+"");
       
            // Both badges get the count plus one before the field itself is incremented, so all
            // three end up with the same value.
            outer.owner.dialogBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount + 1);
            outer.owner.cartBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount + 1);
             ThreegoodSecretNewActivity.secretBean.badgeViewCount++;
            ThreegoodSecretNewActivity.secretBean.money1=ThreegoodSecretNewActivity.secretBean.money1+ThreegoodSecretNewActivity.secretBean.addList.get(pos).getDiscountPrice();
            
            ThreegoodSecretNewActivity.secretBean.money2=ThreegoodSecretNewActivity.secretBean.money2+ThreegoodSecretNewActivity.secretBean.addList.get(pos).getPrice();
            outer.owner.money1View.setText(Math.round(ThreegoodSecretNewActivity.secretBean.money1*100)/100f+"");
            outer.owner.money2View.setText(Math.round(ThreegoodSecretNewActivity.secretBean.money2*100)/100f+"");
            // 中间加横线
            outer.owner.money2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // 对话框
            outer.owner.dialogMoney1.setText(Math.round(ThreegoodSecretNewActivity.secretBean.money1*100)/100f+"");
            outer.owner.dialogMoney2.setText(Math.round(ThreegoodSecretNewActivity.secretBean.money2*100)/100f+"");
            // 中间加横线
            outer.owner.dialogMoney2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
