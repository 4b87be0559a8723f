/*
 * Pay-button listener: it passes payType, actualPrice and the deduction value, not the capped
 * deductionAmount, to the dialog's PayListener, if one is set.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

class PayClickListener4 implements View.OnClickListener {

    private final PayTypeDialog host;

    PayClickListener4(PayTypeDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.payListener != null) {
            host.payListener.onPay(host, host.payType, host.actualPrice, host.deduction);
        }
    }
}
