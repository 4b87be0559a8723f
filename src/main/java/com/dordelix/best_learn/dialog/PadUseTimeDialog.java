/*
 * Dialog for setting a start and end time for a use limit. Each show() rebuilds the view and asks
 * the server for the saved range; the GET_TIME_URL reply fills both text views and the hour/minute
 * fields that seed the time pickers. The start and end click listeners open pickers whose results
 * are written back through formatTime and parseTime. An UPDATE_LIMIT_RANGE_URL reply closes the
 * dialog on success and keeps it open with a toast on failure.
 */
package com.dordelix.best_learn.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.LimitSetting;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

public class PadUseTimeDialog extends Dialog implements ResultCallback {

	public static final String TAG = PadUseTimeDialog.class.getSimpleName();

	Activity activity;
	ApiClient requestSender;
	User user;
	TextView startTimeView, endTimeView;
	
	/**
	 * Hold the strings last loaded from the server; the time-set listeners here update the
	 * hour/minute fields and views, not these strings.
	 */
	String startTime = "", endTime = "";
	/**
	 * Defaults give a full-day range, 00:00 to 23:59, until a server load or a pick replaces them.
	 */
	int startHour=0, startMinute=0, endHour=23, endMinute=59;

	public PadUseTimeDialog(Activity activity) {
		super(activity, R.style.style_tran_dialog);
		this.activity = activity;
		requestSender = new ApiClient(this.activity);
		requestSender.addListener(this);
		this.user = UserPrefs.loadUser(this.activity);
	}

	@Override
	public void setTitle(final CharSequence title) {
		super.setTitle(title);
	}

	/**
	 * 构建请求view
	 */
	protected void buildView() {

		final View rootView = View.inflate(this.activity, R.layout.dialog_req_set_pad_usetime, null);

		startTimeView = (TextView) rootView.findViewById(R.id.tv_pad_use_starttime);
		endTimeView = (TextView) rootView.findViewById(R.id.tv_pad_use_endtime);

		startTimeView.setOnClickListener(new StartTimeClickListener(this));
		endTimeView.setOnClickListener(new EndTimeClickListener(this));

		final Button okBtn = (Button) rootView.findViewById(R.id.btn_sure);
		final Button cancelBtn = (Button) rootView.findViewById(R.id.btn_cancel);

		okBtn.setOnClickListener(new SaveTimeClickListener(this));
		cancelBtn.setOnClickListener(new DismissClickListener2(this));
		
		// The reply is handled by onResult, which the constructor registered as the client's
		// listener.
		requestSender.loadTypeStatus(user.getUid(), 3);
		
		this.setContentView(rootView);
	}

	@Override
	public void show() {
		// 构建view
		this.buildView();
		super.show();
	}

	/**
	 * Pads each part to two digits: (9, 5) gives "09:05" and (14, 30) gives "14:30".
	 */
	final String formatTime(int hour, int minute) {
		String h = String.valueOf(hour);
		if (h.length() == 1) {
			h = "0" + h;
		}
		String m = String.valueOf(minute);
		if (m.length() == 1) {
			m = "0" + m;
		}
		StringBuilder buffer = new StringBuilder();
		buffer.append(h).append(":").append(m);
		return buffer.toString();
	}
	
	/**
	 * Reverse of formatTime: "09:05" gives [9, 5]; null or empty gives [0, 0]. Any other text must
	 * be two integers separated by a colon.
	 */
	final int[] parseTime(String time){
		int[] ret = null;
		if(time == null || "".equals(time)){
			ret = new int[]{0,0};
		}else{
			ret = new int[2];
			String[] times = time.split(":");
			ret[0] = Integer.valueOf(times[0]);
			ret[1] = Integer.valueOf(times[1]);
		}
		return ret;
	}

	@Override
	public void onResult(String url, Object obj, boolean success) {
		if(ApiUrls.UPDATE_LIMIT_RANGE_URL.equals(url)){
			if(success){
				ToastUtils.showToast(this.activity, this.activity.getResources().getString(R.string.tip_spirit_ym_setting_success));
				PadUseTimeDialog.this.dismiss();
			}else{
				ToastUtils.showToast(this.activity, this.activity.getResources().getString(R.string.tip_spirit_ym_setting_failure));
			}
		}else if(ApiUrls.GET_TIME_URL.equals(url)){
			if(success){
				LimitSetting setting = (LimitSetting)obj;
				// A null setting leaves the views and the default hours and minutes as they were.
				if(setting != null){
					this.startTimeView.setText(setting.getStart_time());
					this.endTimeView.setText(setting.getEnd_time());
					this.startTime = setting.getStart_time();
					this.endTime = setting.getEnd_time();
					int[] times = this.parseTime(this.startTime);
					int[] etimes = this.parseTime(this.endTime);
					this.startHour = times[0];
					this.startMinute = times[1];
					this.endHour = etimes[0];
					this.endMinute = etimes[1];
				}
			}
		}
	}

}
