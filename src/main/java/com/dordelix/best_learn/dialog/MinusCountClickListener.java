/*
 * Minus-button listener for PayTypeDialog: the quantity never drops below 1. At 1 the click only
 * refreshes the prices and the text; above 1 it decrements first.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

class MinusCountClickListener implements View.OnClickListener {

    private final PayTypeDialog host;

    MinusCountClickListener(PayTypeDialog host) {
        this.host = host;
    }

    public void onClick(View v) {
        if (host.count == 1) {
            host.updatePriceViews();
            host.showCountText();
        } else {
            host.count--;
            host.updatePriceViews();
            host.showCountText();
        }
    }
}
