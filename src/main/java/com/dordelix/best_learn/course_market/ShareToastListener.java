/*
 * Share callback that shows one toast for each outcome: cancel, success or failure.
 */
package com.dordelix.best_learn.course_market;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dordelix.best_learn.util.ToastUtils;

import java.util.HashMap;

class ShareToastListener implements PlatformActionListener {
	final PublishCzTimeActivity activity;

	ShareToastListener(PublishCzTimeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Each callback only shows a toast; the platform, action and result are not read.
	 */
	public void onCancel(Platform platform, int action) {
		ToastUtils.showToast(this.activity, "分享取消");
	}

	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		ToastUtils.showToast(this.activity, "分享成功回调");
	}

	public void onError(Platform platform, int action, Throwable throwable) {
		ToastUtils.showToast(this.activity, "分享失败");
	}
}
