/*
 * Handles, on the thread that owns it, the upload result codes that UploadCallback3 sends. Code 4
 * dismisses loading, reports success, disables the confirm button and closes the screen. Code 5
 * dismisses loading, reports failure and enables the button again so the user can retry.
 */
package com.dordelix.best_learn.course_market;

import android.os.Handler;
import android.os.Message;

import com.dordelix.best_learn.util.ToastUtils;

class UploadResultHandler extends Handler {

	/**
	 * activity
	 */
	final ThreeGoodMyTripEvaluateActivity activity;

	/**
	 * 构造函数，可实例化该UploadResultHandler类
	 * @param activity  ThreeGoodMyTripEvaluateActivity实例对象
	 * */
	UploadResultHandler(ThreeGoodMyTripEvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any code other than 4 or 5 is ignored.
		switch (msg.what) {
		case 4:
			activity.dismissLoading();
			ToastUtils.showToast(activity, "上传成功");
			// The button is disabled before finish(), so it cannot be tapped again while the
			// screen closes.
			activity.sureButton.setEnabled(false);
			activity.finish();
			break;

		case 5:
			activity.dismissLoading();
			ToastUtils.showToast(activity, "上传失败");
			activity.sureButton.setEnabled(true);
			break;

		default:
			break;
		}
	}
}
