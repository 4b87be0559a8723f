// Stand-in for Alipay's pay task (com.alipay.sdk.app), written from its callers in this app. A billing
// stand-in: it never pays; every payment ends as cancelled by the user (6001) and no account is found.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={用户取消};result={}";
	}

	public boolean checkAccountIfExist() {
		return false;
	}
}
