// Stand-in for JPush's tag/alias result receiver base (cn.jpush.android.service), written from its callers
// in this app. The stand-in service sends no results, so nothing is dispatched.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

	public void onTagOperatorResult(Context context, JPushMessage message) {
	}

	public void onCheckTagOperatorResult(Context context, JPushMessage message) {
	}

	public void onAliasOperatorResult(Context context, JPushMessage message) {
	}
}
