/*
 * Plus-button listener for PayTypeDialog: it raises the quantity by one with no upper limit,
 * recomputes the prices and switches back to the plain count text.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

class AddCountClickListener implements View.OnClickListener {

    private final PayTypeDialog host;

    AddCountClickListener(PayTypeDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.count++;
        host.updatePriceViews();
        host.showCountText();
    }
}
