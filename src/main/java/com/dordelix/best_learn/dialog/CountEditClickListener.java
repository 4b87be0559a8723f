/*
 * Tap on the quantity text: it swaps the text for the edit box, pre-filled with the current count,
 * so the user can type a value.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

class CountEditClickListener implements View.OnClickListener {

    private final PayTypeDialog host;

    CountEditClickListener(PayTypeDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.countText.setVisibility(View.GONE);
        host.countEdit.setVisibility(View.VISIBLE);
        // Filling the edit box triggers CountTextWatcher3, which parses the value back into count
        // and refreshes the prices.
        host.countEdit.setText(String.valueOf(host.count));
    }
}
