/*
 * Shows and edits a limit setting of a given type: minutes for type 1 and a count for any other
 * type, plus start and end times. onCreate reads the type from the "key" extra, fills the labels
 * and asks ApiClient for the current setting behind a progress dialog. Plus and minus change the
 * count held in countText, the time fields open 24-hour pickers, and OK sends count, start and
 * end. Both replies arrive in onResult, which closes the dialog, tells them apart by URL and fills
 * the fields or reports the outcome.
 */
package com.dordelix.best_learn.ui;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.LimitSetting;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

public class VoiceGameManagerActivity extends BaseActivity implements ResultCallback {

	@ViewInject(R.id.voicegame_mg_resultShow) TextView resultText;
	@ViewInject(R.id.voicegame_mg_jia_jianRShow) TextView countText;
	@ViewInject(R.id.voicegame_add_jian_instro_txt) TextView ruleText;
	@ViewInject(R.id.voicegame_mg_result_instro) TextView resultRuleText;

	@ViewInject(R.id.tv_select_starttime) TextView startTimeText;
	@ViewInject(R.id.tv_select_endtime) TextView endTimeText;
	@ViewInject(R.id.tv_voicegame_memo) TextView memoText;
	@ViewInject(R.id.tv_title) TextView titleText;
	ApiClient presenter;
	static final String TAG = null;
	/**
	 * A value of 1 counts minutes in steps of 10 and any other value counts in steps of 1. It
	 * defaults to 1 when the extra is missing.
	 */
	int type=0;
	ProgressDialog progressDialog;

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.voicegamemanager);
		ViewUtils.inject(this);
		presenter= new ApiClient(this);
		presenter.addListener(this);
		type = getIntent().getIntExtra("key", 1);
		// Only types 1 and 2 get a title, and any other type keeps the layout's title. The rule
		// texts below treat every type other than 1 like 2.
		if (type == 1)
			this.titleText.setText(getResources().getString(R.string.tip_spirit_ym_video_manager));
		else if (type == 2)
			this.titleText.setText(getResources().getString(R.string.tip_spirit_ym_game_manager));
		
		this.ruleText.setText(getResources().getString(type==1 ? R.string.childPlayVoiceNum : R.string.childPlayGameNum));
		this.resultRuleText.setText(getResources().getString(type==1 ? R.string.childCanVoiceNum : R.string.childCanPlayGameNum));
		this.countText.setText("0");
		this.resultText.setText(type == 1 ? getResources().getString(R.string.tip_spirit_ym_null_minute) : getResources().getString(R.string.tip_spirit_ym_null_time));
		if(type==1)
			this.memoText.setText(getResources().getString(R.string.tip_spirit_ym_set_child_can_see_time));
		User user = UserPrefs.loadUser(this);
		// The dialog can be cancelled by the user. onResult also cancels it when a reply arrives.
		this.progressDialog = ProgressDialog.show(this, null,getResources().getString(R.string.tip_please_waitting), false, true);
		// A stored user is required here, since its uid is read without a null check.
		presenter.loadTypeStatus(user.getUid(), type);
	}

	@OnClick(value = {R.id.tv_back, 
			R.id.voicegame_mg_add, R.id.voicegame_mg_jian,
			R.id.tv_select_starttime, R.id.tv_select_endtime,
			R.id.ok_btn })
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.tv_back) {
			finish();
			
		} else if (id == R.id.voicegame_mg_add) {
			// The count exists only as the text in countText. Type 1 moves it by 10 and other
			// types by 1, with no upper bound.
			int count = Integer.parseInt(this.countText.getText().toString());
			if (this.type == 1)
				count += 10;
			else
				count += 1;

			this.countText.setText(String.valueOf(count));
			
		} else if (id == R.id.voicegame_mg_jian) {
			int count = Integer.parseInt(this.countText.getText().toString());
			if (this.type == 1)
				count -= 10;
			else
				count -= 1;
			
			// The decrease is clamped at 0, so 5 minutes minus 10 gives 0, not -5.
			if (count < 0)
				count = 0;

			this.countText.setText(String.valueOf(count));
			
		} else if (id == R.id.ok_btn) {
			this.progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.title_spirit_bi_submit_data), false, true);
			User user = UserPrefs.loadUser(this);
			int count = Integer.parseInt(this.countText.getText().toString());
			// Sends the count together with the trimmed start and end text exactly as displayed.
			presenter.loadTimeRangeRecords(user.getUid(), type, count, this.startTimeText.getText().toString().trim(), this.endTimeText.getText().toString().trim());
		
		} else if (id == R.id.tv_select_starttime) {
			Log.i(TAG, "======>>>tv_select_starttime");
			String startTime = this.startTimeText.getText().toString().trim();
			
			int hour=0, minute=0;
			// Prefills the picker from "HH:MM" text, so "08:30" gives 8 and 30, and empty text
			// opens at 00:00. Non-empty text must contain a colon, or reading index 1 throws.
			if(!TextUtils.isEmpty(startTime)){
				String[] hourMinuteStr = startTime.split(":");
				hour=Integer.parseInt(hourMinuteStr[0].trim());
				minute=Integer.parseInt(hourMinuteStr[1].trim());
			}

			// Opens a 24-hour picker; StartTimePickerListener is the callback for the chosen time.
			new TimePickerDialog(
				context, 
				new StartTimePickerListener(this),
				hour,
				minute,
				true
			).show();
			
		} else if (id == R.id.tv_select_endtime) {
			Log.i(TAG, "======>>>tv_select_endtime");
			String endTime = this.endTimeText.getText().toString().trim();
			
			int hour=0,minute=0;
			// Parses the end field the same way as the start time.
			if(!TextUtils.isEmpty(endTime)){
				String[] hourMinuteStr = endTime.split(":");
				hour=Integer.parseInt(hourMinuteStr[0].trim());
				minute=Integer.parseInt(hourMinuteStr[1].trim());
			}

			new TimePickerDialog(
				context, 
				new EndTimePickerListener(this),
				hour,
				minute,
				true
			).show();
		}
	
	}

	@Override
	public void onResult(String url, Object result, boolean isSuccess) {
		if(this.progressDialog != null)
			this.progressDialog.cancel();

		// Replies are told apart by URL; a URL that matches neither branch only closes the dialog.
		if (url.equals(ApiUrls.GET_TIME_URL)) {
			if (isSuccess) {
				LimitSetting limit = (LimitSetting) result;
				if (limit != null) {
					// A type 1 setting gets a minutes suffix and any other type a times suffix, so
					// a time of 30 with type 1 shows as 30 minutes.
					this.resultText.setText(String.valueOf(limit.getTime()).concat(limit.getType()==1?"分钟":"次"));
					this.countText.setText(String.valueOf(limit.getTime()));
					this.startTimeText.setText(String.valueOf(limit.getStart_time()));
					this.endTimeText.setText(String.valueOf(limit.getEnd_time()));
				}
				
			} else {
				ToastUtils.showToast(this, getResources().getString(R.string.tip_get_data_failure));
			}
		
		} else if (url.equals(ApiUrls.UPDATE_LIMIT_RANGE_URL)) {
			if (isSuccess) {
				// The confirmation shows the count currently in countText, not a value from the
				// reply, followed by the unit string for the type.
				int count = Integer.parseInt(this.countText.getText().toString());
				this.resultText.setText(String.valueOf(count).concat(this.type == 1 ? getResources().getString(R.string.tip_spirit_ym_minute):getResources().getString(R.string.tip_spirit_ym_time)));
				ToastUtils.showToast(this, getResources().getString(R.string.tip_spirit_ym_setting_success));
			} else {
				ToastUtils.showToast(this, getResources().getString(R.string.tip_setting_failure));
			}
		}
	}
	
}
