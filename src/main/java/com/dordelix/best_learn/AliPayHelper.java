/*
 * Runs an Alipay payment for a signed order string on a worker thread, then sends the SDK's result
 * string back to the main thread through a Handler. The handler parses the string with PayResult
 * and picks one of three PayCallback methods by resultStatus. setActivity must be called before
 * pay, because PayTask is built from that activity. setPayCallback may come at any time before the
 * result arrives, because the handler reads the field only when it handles the message.
 */
package com.dordelix.best_learn;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.android.PayResult;

/**
 * 支付宝支付：在新线程中用订单信息调起支付，结果回到主线程后交给 PayCallback。
 * resultStatus 为 "9000" 表示支付成功，"8000" 表示等待确认，其它值为支付失败。
 */
public class AliPayHelper {

	private static final int MSG_PAY_RESULT = 1;

	private Activity activity;
	private PayCallback payCallback;

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// A result that arrives while no callback is set is dropped, not kept for later.
			if (msg.what != MSG_PAY_RESULT || payCallback == null) {
				return;
			}
			PayResult payResult = new PayResult((String) msg.obj);
			String resultInfo = payResult.getResult();
			String resultStatus = payResult.getResultStatus();
			if (TextUtils.equals(resultStatus, "9000")) {
				payCallback.onPaySuccess(resultInfo);
			} else if (TextUtils.equals(resultStatus, "8000")) {
				payCallback.onPayConfirming(resultInfo);
			} else {
				// The failure branch passes resultStatus to the callback, whereas the two other
				// branches pass resultInfo.
				payCallback.onPayFailure(resultStatus);
			}
		}
	};

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setPayCallback(PayCallback payCallback) {
		this.payCallback = payCallback;
	}

	/**
	 * @param orderInfo 服务器返回的已签名订单信息
	 */
	public void pay(final String orderInfo) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				PayTask payTask = new PayTask(activity);
				// PayTask.pay blocks until the payment flow returns, so the call runs here, off
				// the main thread, and only the result string crosses back through the handler.
				String result = payTask.pay(orderInfo);
				Message msg = handler.obtainMessage(MSG_PAY_RESULT, result);
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 支付结果回调，在主线程调用
	 */
	public interface PayCallback {
		/** 支付成功，参数为支付宝返回的结果信息 */
		void onPaySuccess(String result);

		/** 支付失败或取消，参数为 resultStatus */
		void onPayFailure(String result);

		/** 支付结果等待确认（"8000"） */
		default void onPayConfirming(String result) {
		}

		/** 账户查询结果；本类不做账户查询 */
		default void onPayCheck(String result) {
		}
	}
}
