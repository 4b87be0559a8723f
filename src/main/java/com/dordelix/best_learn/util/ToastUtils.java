/*
 * Shows short toasts through one reused Toast, updating its text instead of making a new one each
 * call. If showing throws and the calling thread has no Looper, a fresh toast is posted to the
 * main thread instead.
 */
package com.dordelix.best_learn.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

	static Toast toast = null;

	/*
	 * 无论你消息是在主线程还是在子线程中，总能立即显示
	 */
	public static void showToast(Context context, String msg) {
		try {
			if (toast != null) {
				toast.setText(msg);
			} else {
				toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			}
			toast.show();
		} catch (Exception e) {
			// On a thread that has a Looper, the exception is dropped and nothing is shown.
			if (Looper.myLooper() == null) {
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
					}
				});
			}

		}
	}

}
