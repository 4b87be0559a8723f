/*
 * Keeps PayTypeDialog's count in step with the quantity edit box: each text change is parsed into
 * count and the prices are recomputed.
 */
package com.dordelix.best_learn.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.dordelix.best_learn.util.StringChecker;

class CountTextWatcher3 implements TextWatcher {

    private final PayTypeDialog host;

    CountTextWatcher3(PayTypeDialog host) {
        this.host = host;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty or blank input is skipped, so count keeps its previous value while the box is
        // cleared before new digits are typed.
        if (!StringChecker.isEmpty(s.toString().trim())) {
            try {
                host.count = Integer.valueOf(s.toString().trim());
            } catch (Exception e) {
                host.count = 1;
                host.countEdit.setText(String.valueOf(host.count));
            }

            // Prices are refreshed only for counts of 1 or more; a typed 0 or negative number is
            // stored in count but leaves the shown prices unchanged.
            if (host.count >= 1) {
                host.updatePriceViews();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
