/*
 * Reports the outcome of a class-module request: success stores the result in a static field of
 * StarApplication and shows a success toast, while failure shows a failure toast and leaves that
 * field as it was.
 */
package com.dordelix.best_learn.service;

import android.content.Context;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ClassingSetting;
import com.dordelix.best_learn.util.ToastUtils;

class ClassModelCallback implements ResultCallback {
	final MyJPushReceiver receiver;
	private final Context context;

	ClassModelCallback(MyJPushReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public void onResult(String key, Object result, boolean success) {
		if(success){
			// The cast requires a successful result to be a ClassingSetting; any other type throws
			// ClassCastException here.
			StarApplication.mClassingSetting = (ClassingSetting)result;
			ToastUtils.showToast(context, context.getString(R.string.tip_set_class_model_success));
		}else{
			ToastUtils.showToast(context, context.getString(R.string.tip_set_class_model_failure));
		}
	}
}
