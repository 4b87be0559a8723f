/*
 * Abstract receiver that passes the action and integer result of three pay actions to onPayResult,
 * which subclasses implement.
 */
package com.dordelix.best_learn.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class  WeChatPayReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // -88 is returned when the intent has no "result" extra.
        int result = intent.getIntExtra("result", -88);
        // getAction must be non-null here, and actions other than the three listed are ignored.
        if (intent.getAction().equals("ACTION_PAY_COURSE")) {
        	onPayResult(intent.getAction(), result);
        } else if (intent.getAction().equals("ACTION_PAY_PACKAGE_COURSE")) {
        	onPayResult(intent.getAction(), result);
        } else if (intent.getAction().equals("ACTION_PAY_PACKAGE_SECREATE")) {
            onPayResult(intent.getAction(), result);
        }
    }

    public abstract void onPayResult(String payType, int result);

}
