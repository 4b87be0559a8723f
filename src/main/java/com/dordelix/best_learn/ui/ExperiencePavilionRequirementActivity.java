/*
 * Collects a course requirement (free text, a date and one of four localized categories) and
 * submits it for the stored user through ApiClient. onCreate injects the annotated views, builds
 * the category labels, sets the title bar and registers this activity as the client's listener, so
 * server replies come back through onResult. The submit click checks the text, then the date, then
 * the category, and stops with a toast at the first one that is missing. The reply for the
 * submitSpecifications action either closes the screen with a success toast or shows a failure
 * toast.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.Calendar;

public class ExperiencePavilionRequirementActivity extends BaseActivity implements
		ResultCallback {
	static final String TAG = ExperiencePavilionRequirementActivity.class
			.getSimpleName();
	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.tv_more)
	private TextView moreView;
	@ViewInject(R.id.et_content)
	EditText contentEdit;
	@ViewInject(R.id.tv_time)
	TextView timeView;
	@ViewInject(R.id.tv_type)
	TextView typeView;

	private User user;// 用户信息

	/**
	 * Category labels in the order the selection dialog lists them; a chosen index is expected to
	 * end up in selectedType.
	 */
	String[] subjects;

	private void initSubjects() {
		subjects = new String[] {
			context.getResources().getString(R.string.str_good_result),
			context.getResources().getString(
					R.string.tip_interest_classes),
			context.getResources().getString(R.string.str_good_habit),
			context.getResources().getString(
					R.string.str_good_attainment) };
	}
	String time;
	/**
	 * -1 means no category has been chosen, and submit will not proceed while it stays -1.
	 */
	int selectedType = -1;
	private ApiClient presenter;
	private ProgressDialog progressDialog;
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_experience_pavilion_requirement);
		// Must run right after setContentView so the @ViewInject fields and the @OnClick handler
		// are bound before initTitle touches them.
		ViewUtils.inject(this);
		initSubjects();
		initTitle();
		initPresenter();
	}

	private void initPresenter() {
		presenter = new ApiClient(context);
		presenter.addListener(this);
		// The user loaded here supplies the uid sent on submit.
		user = UserPrefs.loadUser(context);

	}

	private void initTitle() {
		if (titleView != null)
			titleView.setText(getResources().getString(
					R.string.str_submit_course_requirment));
		if (moreView != null) {
			moreView.setVisibility(View.VISIBLE);
			moreView.setText(getResources().getString(
					R.string.str_submit));
		}
	}

	@Override
	public void dismissProgress() {
		// Handles the case where no dialog exists, so showProgress can call it unconditionally and
		// never stack two dialogs.
		if (progressDialog != null)
			progressDialog.cancel();
		progressDialog = null;
	}

	@Override
	public void showProgress() {
		dismissProgress();
		// The two true flags make the dialog indeterminate and cancelable, so the back key can
		// dismiss it.
		progressDialog = ProgressDialog.show(this, null,
				getResources().getString(R.string.tip_loading_data),
				true, true);
	}

	@OnClick({ R.id.tv_back, R.id.tv_more, R.id.tv_time, R.id.tv_type })
	public void viewOnclick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.tv_more:// 提交
			Log.i(TAG, "tv_more======>>>提交需求");
			content = contentEdit.getText().toString().trim();
			// The date is read from the label's text, so this check passes only once something has
			// written a date into tv_time.
			time = timeView.getText().toString().trim();
			if (content == null || content.equals("")) {
				ToastUtils
						.showToast(
								this,
								getResources()
										.getString(
												R.string.tip_please_submit_your_requirement));
				return;
			}
			if (time == null || time.equals("")) {
				ToastUtils
						.showToast(
								this,
								getResources()
										.getString(
												R.string.tip_please_choose_your_require_time));
				return;
			}
			if (selectedType == -1) {
				ToastUtils
						.showToast(
								this,
								getResources()
										.getString(
												R.string.tip_please_choose_your_class_type));
				return;
			}
			// All three checks passed, and the outcome arrives asynchronously in onResult.
			presenter.submitSpecifications(user.getUid(), content, time,
					selectedType);

			break;
		case R.id.tv_time:
			// Opens the picker on today's date; Calendar.MONTH is zero-based, which is what
			// DatePickerDialog expects.
			Calendar ca = Calendar.getInstance();
			showDatePicker(ca);
			break;
		case R.id.tv_type:
			showSubjectDialog();
			break;
		default:
			break;
		}
	}

	private void showSubjectDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// No item is preselected (-1), and choosing an item and confirming are handled by two
		// separate listener objects bound to this activity.
		builder.setTitle(
				getResources()
						.getString(
								R.string.tip_oto_apply_choose_your_subject))
				.setSingleChoiceItems(subjects, -1,
						new RequirementChoiceListener(this))
				.setPositiveButton(
						getResources().getString(R.string.tip_sure),
						new CourseTypeListener(this)).create()
				.show();
	}

	/**
	 * Created once for the activity and reused by every picker it opens.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickListener(
			this);

	private void showDatePicker(Calendar calendar) {
		DatePickerDialog datePickerDialog = new DatePickerDialog(this,
				dateSetListener, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar
						.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}

	@Override
	public void onResult(String action, Object data, boolean successful) {
		// Any result clears the progress dialog, even for actions not handled below.
		dismissProgress();
		if (successful) {
			// Only the submitSpecifications action string is acted on, and other actions reported
			// to this listener are ignored.
			if ("http://client.example/ws/aflatunLesson.do?action=submitSpecifications"
					.equals(action)) {
				ToastUtils
						.showToast(
								context,
								getResources().getString(
										R.string.tip_submit_success));
				finish();
			}
		} else {
			if ("http://client.example/ws/aflatunLesson.do?action=submitSpecifications"
					.equals(action)) {
				ToastUtils
						.showToast(
								context,
								getResources().getString(
										R.string.tip_submit_failure));
			}
		}

	}
}
