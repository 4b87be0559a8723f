/*
 * Keeps the two payment radios exclusive: when the Alipay radio becomes checked it unchecks the
 * WeChat radio and sets payType to 2; unchecking changes nothing.
 */
package com.dordelix.best_learn.dialog;

import android.widget.CompoundButton;

class AlipayCheckedListener2 implements CompoundButton.OnCheckedChangeListener {

    private final PayTypeDialog host;

    AlipayCheckedListener2(PayTypeDialog host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            host.wechatRadio.setChecked(false);
            host.payType = 2;
        }
    }
}
