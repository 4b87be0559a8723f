/*
 * Receives JPush's results for tag and alias operations and passes each one to the shared
 * TagAliasOperatorHelper instance before the base receiver handles it.
 */
package com.dordelix.best_learn.service;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.dordelix.best_learn.course_market.push.TagAliasOperatorHelper;

public class MyJPushMessageReceiver extends JPushMessageReceiver {


	@Override
	public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {

		TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);

		super.onTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onCheckTagOperatorResult(Context context,
			JPushMessage jPushMessage) {

		// Check results for tags go to a different helper method from plain tag results.
		TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);

		super.onCheckTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {

		TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);

		super.onAliasOperatorResult(context, jPushMessage);
	}

}
