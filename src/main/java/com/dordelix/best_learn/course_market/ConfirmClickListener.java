/*
 * Marks a secret-book order on click. It first shows the owning activity's loading indicator, then
 * calls the activity's API client to change that order's secret state, using the out-trade number
 * of the order captured at construction.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.BookSecretOrder;

class ConfirmClickListener implements View.OnClickListener {
    private final BookSecretOrder order;
    final MyThreeGoodSecretActivity.SecretOrderAdapter owner;

    ConfirmClickListener(MyThreeGoodSecretActivity.SecretOrderAdapter paramSecretOrderAdapter, BookSecretOrder paramBookSecretOrder)
    {
        owner = paramSecretOrderAdapter;
        order = paramBookSecretOrder;
    }

    @Override
    public void onClick(View paramView)
    {
        owner.activity.showLoading();
        owner.activity.apiClient.changeSecretState(order.getOutTradeNo());
    }
}
