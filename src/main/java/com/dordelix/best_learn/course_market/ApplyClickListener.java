/*
 * When clicked, opens the customer-demand screen for one secret order, using the adapter's
 * activity context and passing the value 2 with the order.
 */
package com.dordelix.best_learn.course_market;

import android.view.View;

import com.dordelix.best_learn.pojo.BookSecretOrder;
import com.dordelix.best_learn.util.NavigationUtils;

class ApplyClickListener implements View.OnClickListener {
    private final BookSecretOrder order;
    final MyThreeGoodSecretActivity.SecretOrderAdapter owner;

    ApplyClickListener(MyThreeGoodSecretActivity.SecretOrderAdapter paramSecretOrderAdapter, BookSecretOrder paramBookSecretOrder)
    {
        owner = paramSecretOrderAdapter;
        order = paramBookSecretOrder;
    }

    @Override
    public void onClick(View paramView)
    {
        NavigationUtils.openCustomerDemandForSecretOrder(owner.activity.getContext(), this.order, 2);
    }
}
