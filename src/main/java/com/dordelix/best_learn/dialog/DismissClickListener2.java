/*
 * Click listener that dismisses the PadUseTimeDialog passed to its constructor.
 */
package com.dordelix.best_learn.dialog;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {

    private final PadUseTimeDialog host;

    DismissClickListener2(PadUseTimeDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.dismiss();
    }
}
