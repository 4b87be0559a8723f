/*
 * Shows the details of one attendance sign-in record. bindViews looks up the views and sets click
 * listeners. initData then reads the id, status and time from the intent, sets statusText and the
 * picture section for that status, and requests the push info. onResult passes a successful reply
 * to SignDetailHandler as a Message and shows any text in its param field. The two picture views
 * open the first or second picture of the record, and both back paths return RESULT_OK.
 */
package com.dordelix.best_learn.course_market;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.RecordSendInfo;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.MessageUtils;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 
 * 签到详情
 * 
 */
public class SignDatailActivity extends BaseActivity implements View.OnClickListener, ResultCallback {

	@ViewInject(R.id.tv_title)
	TextView titleView;

	LinearLayout picLayout;
	TextView signNumView, teacherView, courseView, timeView;
	private TextView picView;
	private ImageButton backButton;
	int status;
	String statusText;
	ImageView picImage1, picImage2;
	private String recordId;
	RecordSendInfo sendInfo;
	ApiClient requestClient = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_sign_datail);
		// Runs after setContentView so titleView resolves before bindViews sets its text.
		ViewUtils.inject(this);

		bindViews();
		initData();
	}

	private void bindViews() {
		picLayout = (LinearLayout) findViewById(R.id.ll_pic);
		picView = (TextView) findViewById(R.id.tv_pic);
		signNumView = (TextView) findViewById(R.id.tv_sign_num);
		teacherView = (TextView) findViewById(R.id.tv_teacher);
		courseView = (TextView) findViewById(R.id.tv_kecheng);
		timeView = (TextView) findViewById(R.id.tv_time);
		backButton = (ImageButton) findViewById(R.id.btn_left);
		titleView.setText("签到详情");
		backButton.setOnClickListener(this);

		picImage1 = (ImageView) findViewById(R.id.imv_img1);
		picImage2 = (ImageView) findViewById(R.id.imv_img2);
		picImage1.setOnClickListener(this);
		picImage2.setOnClickListener(this);
	}

	private void initData() {
		recordId = getIntent().getStringExtra("id");
		// Status 0 shows the picture section and 1 or 2 hides it; any other value leaves
		// statusText null and the layout's visibility unchanged.
		status = getIntent().getIntExtra("status", 0);

		switch (status) {
		case 0:
			statusText = "到课";
			picLayout.setVisibility(View.VISIBLE);
			picView.setVisibility(View.VISIBLE);
			break;
		case 1:
			statusText = "缺勤";
			picLayout.setVisibility(View.GONE);
			picView.setVisibility(View.GONE);
			break;
		case 2:
			statusText = "请假";
			picLayout.setVisibility(View.GONE);
			picView.setVisibility(View.GONE);
			break;
		}

		String date = "";
		String time = getIntent().getStringExtra("time");
		if (!TextUtils.isEmpty(time)) {
			// Keeps the first ten characters of a non-empty time, and a shorter string throws
			// StringIndexOutOfBoundsException; an empty or missing time sends an empty date.
			date = time.substring(0, 10);
		}

		requestClient = new ApiClient(context);
		requestClient.addListener(this);

		// 获取推送详情接口
		showLoading();
		// The loading indicator stays until onResult dismisses it.
		requestClient.getPushInfo(recordId, date, status);

	}

	/**
	 * Fed only by the Message that onResult sends.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new SignDetailHandler(this);

	@Override
	public void onBackPressed() {
		// Returns the same RESULT_OK as the back button.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.tv_look_kec:
			if (!NavigationUtils.isLoggedIn()) {
				NavigationUtils.openLogin(context);
			} else {
				NavigationUtils.openMineCourse(context, 1);
			}
			break;
		case R.id.imv_img1:
			// A picture opens only when the record has at least that many pictures; while sendInfo
			// is null, taps do nothing.
			if (sendInfo != null && sendInfo.getPictures() != null && sendInfo.getPictures().size() > 0) {
				openPicture(sendInfo.getPictures().get(0));
			}
			break;
		case R.id.imv_img2:
			if (sendInfo != null && sendInfo.getPictures() != null && sendInfo.getPictures().size() > 1) {
				openPicture(sendInfo.getPictures().get(1));
			}
			break;

		}

	}

	private void openPicture(String imgUrl) {
		NavigationUtils.openImageViewScale(context, imgUrl);
	}

	@Override
	public void onResult(String apiUrl, Object t, boolean success) {
		dismissLoading();
		// endsWith is called on the literal, so this matches when apiUrl equals it or is a suffix
		// of it.
		if ("http://client.example/ws/trainLesson.do?action=getPushInfo&id={id}&time={time}&status={status}"
				.endsWith(apiUrl)) {
			if (success) {
				// A pooled Message carries the reply in obj with arg1 set to 123445; the views are
				// updated by the handler, not here.
				Message msg = Message.obtain();
				msg.arg1 = 123445;
				msg.obj = t;
				handler.sendMessage(msg);
				// 显示消息
				String message = (String) ((RecordSendInfo) t).getParam();
				// The reply's param is cast to String and shown only when it is non-empty.
				if (!TextUtils.isEmpty(message)) {
					MessageUtils.showMessage(this, message);
				}

			} else {
				ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
			}
			return;
		}

	}

}
