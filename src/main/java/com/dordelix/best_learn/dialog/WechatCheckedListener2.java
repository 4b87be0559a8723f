/*
 * Keeps the two payment radios exclusive: when the WeChat radio becomes checked it unchecks Alipay
 * and sets payType to 1; unchecking changes nothing.
 */
package com.dordelix.best_learn.dialog;

import android.widget.CompoundButton;

class WechatCheckedListener2 implements CompoundButton.OnCheckedChangeListener {

    private final PayTypeDialog host;

    WechatCheckedListener2(PayTypeDialog host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            host.alipayRadio.setChecked(false);
            host.payType = 1;
        }
    }
}
