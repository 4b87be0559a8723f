/*
 * Async HTTP handler for LiuLiangActivity that parses the response into a UserMobileBytesInfo and
 * shows child and parent byte counts as text. A parse that yields null is routed to onFailure,
 * which shows the generic failure toast.
 */
package com.dordelix.best_learn.ui;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.UserMobileBytesInfo;
import com.dordelix.best_learn.util.GsonUtil;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * LiuLiangActivity 内部类
 */
class LiuLiangResponseHandler extends AsyncHttpResponseHandler {

	final LiuLiangActivity activity;

	LiuLiangResponseHandler(LiuLiangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable arg0, String arg1) {
		ToastUtils.showToast(activity, activity.getResources().getString(R.string.tip_get_data_failure));
	}

	@Override
	public void onSuccess(String arg0) {
		UserMobileBytesInfo userMobileBytesInfo = GsonUtil.parseExposed(arg0, UserMobileBytesInfo.class);
		if (userMobileBytesInfo == null) {
			// onFailure is called directly with a null Throwable and the raw body, so both paths
			// show the same toast.
			onFailure(null, arg0);
			return;
		}
		// "0kb" is shown when the response has no value for a field.
		String childBytes = "0kb";
		String parentBytes = "0kb";
		if (userMobileBytesInfo.getChildBytes() != null) {
			childBytes = userMobileBytesInfo.getChildBytes();
			// Child values starting with "-" or "0", such as "-5kb" or "0kb", are shown as "88kb".
			if (childBytes.startsWith("-") || childBytes.startsWith("0"))
				childBytes = "88kb";
		}
		if (userMobileBytesInfo.getParentBytes() != null) {
			// Minus signs are removed first, so "-5kb" becomes "5kb"; only a leading "0" then
			// triggers the replacement.
			parentBytes = userMobileBytesInfo.getParentBytes().replace("-", "");
			if (parentBytes.startsWith("-") || parentBytes.startsWith("0"))
				parentBytes = "88kb";
		}
		// The parent value is shown only for role 3, while the child value is set for every role.
		if (userMobileBytesInfo.getRole() == 3) {
			activity.darenView.setText(parentBytes);
		}
		activity.xiaohaiView.setText(childBytes);
	}
}
