/*
 * Shows the user's QR code. xUtils injects the views and the back click, and onCreate shows a
 * loading indicator and asks ApiClient for the code. onResult dismisses the indicator and matches
 * the request URL. On success it passes the result to QrCodeHandler in a Message, and on failure
 * it shows a toast.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.QrCode;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 我的二维码：从服务器取二维码图片并显示
 */
public class QcodelActivity extends BaseActivity implements ResultCallback {

	@ViewInject(R.id.tv_title)
	TextView titleView;

	@ViewInject(R.id.iv_qrcode)
	ImageView qrImageView;

	QrCode qrCode;

	/**
	 * Created at field initialization, so its messages run on the thread that built the activity.
	 */
	QrCodeHandler handler = new QrCodeHandler(this);

	ApiClient presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode);
		// Must follow setContentView, because the annotated views are looked up in that layout.
		ViewUtils.inject(this);

		titleView.setText(getResources().getString(R.string.qrcode_title));

		// The context field is supplied by BaseActivity.
		presenter = new ApiClient(context);
		presenter.addListener(this);
		showLoading();
		presenter.getQrCode();
	}

	@OnClick(R.id.btn_left)
	public void onBackClick(View view) {
		finish();
	}

	@Override
	public void onResult(String action, Object result, boolean success) {
		// Loading is dismissed for any callback, including URLs this method does not handle.
		dismissLoading();
		if ("http://client.example/ws/user.do?action=getQrCode&type=1".equals(action)) {
			if (success && result != null) {
				// The result is posted to the handler instead of being shown here. arg1 carries a
				// fixed marker value, and obj carries the raw result object.
				Message message = handler.obtainMessage();
				message.arg1 = 1123445;
				message.obj = result;
				handler.sendMessage(message);
			} else {
				ToastUtils.showToast(getContext(), getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}
}
