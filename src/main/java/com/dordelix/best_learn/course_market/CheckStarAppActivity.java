/*
 * Offers a fixed app package for download and shows download progress. On create, refresh sets the
 * title from the "KEY_ARG_TITLE" extra and, depending on network availability, shows either the
 * content or a no-network status with a retry button. The build button starts an UpdateManager
 * check for a fixed APK address when NavigationUtils reports a login and opens registration
 * otherwise; an UpdateInfo reply in onResult starts the same kind of check with downloadListener.
 */
package com.dordelix.best_learn.course_market;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.UpdateInfo;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.UpdateListener;
import com.dordelix.best_learn.UpdateManager;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.MultipleStatusView;

public class CheckStarAppActivity extends BaseActivity implements
		ResultCallback {
	
	static final String TAG = CheckStarAppActivity.class.getSimpleName();
	
	@ViewInject(R.id.rl_check_star_app)
	RelativeLayout rootLayout;
	
	@ViewInject(R.id.tv_title)
	TextView titleView;

	@ViewInject(R.id.main_multiplestatusview) 
	MultipleStatusView statusView;
	
	/**
	 * Created anew on each online refresh and registered as listener, which is what routes replies
	 * to onResult.
	 */
	ApiClient presenter = null;
	Handler handler = new StarAppHandler(this);
	String fileName;
	ProgressDialog progressDialog;

	private UpdateListener downloadListener = new StarAppDownloadCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_star_app);
		ViewUtils.inject(this);
		setRetryListener();
		refresh();
	}
	
	private void setRetryListener() {
		statusView.setOnRetryClickListener(new RetryClickListener(this));
	}

	final void refresh() {
		String title = getIntent().getStringExtra("KEY_ARG_TITLE");
		// A missing title extra leaves the title empty rather than null.
		titleView.setText(title != null ? title : "");
		if (FormValidator.isNetworkAvailable(this)) {
			statusView.setVisibility(View.GONE);
			rootLayout.setVisibility(View.VISIBLE);
			requestUpdateInfo();
		} else {
			statusView.setVisibility(View.VISIBLE);
			rootLayout.setVisibility(View.GONE);
			ToastUtils
					.showToast(this, getResources().getString(R.string.tip_no_net_please_check));
			statusView.showNoNetwork();
		}
	}

	private void requestUpdateInfo() {
		presenter = new ApiClient(context);
		presenter.addListener(this);
	}

	@OnClick({ R.id.btn_build, R.id.tv_back })
	public void viewOnclick(View btn) {
		switch (btn.getId()) {
		case R.id.btn_build:
			boolean loggedIn = NavigationUtils.isLoggedIn();
			if (loggedIn) {
				final UpdateInfo update = new UpdateInfo();
				update.setFile_name("http://resource.edu-portal.example/data/star_app_latest.apk");
				startDownload(update);
			} else {
				NavigationUtils.openRegister(getContext());
			}
			break;
		case R.id.tv_back:
			finish();
			break;
		default:
			break;
		}
	}

	private void startDownload(UpdateInfo update) {
		if (update != null) {
			new UpdateManager.Builder()
			.setActivity(this)
			.setUpdateInfo(update).build().setListener(downloadListener)
			.startCheck();
		}
	}

	@Override
	public void onResult(String url, Object response, boolean success) {
		// dismissProgress runs for every reply, before the URL check. For the update URL, a null
		// UpdateInfo shows the empty status and a failure the error status, and both re-set the
		// retry listener.
		dismissProgress();
		if ("http://client.example/update.php".equals(url)) {
			if (success) {
				UpdateInfo update = (UpdateInfo) response;
				if (update != null) {
					new UpdateManager.Builder()
					.setActivity(CheckStarAppActivity.this)
					.setUpdateInfo(update).build().setListener(downloadListener)
					.startCheck();
				}  else{
					setRetryListener();
					statusView.showEmpty();
				}
			} else {
				setRetryListener();
				statusView.showError();
			}
		}
	}

	/**
	 * Each call builds a new horizontal dialog with a 0 to 100 range, replacing any reference held
	 * in progressDialog.
	 */
	final void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle(getResources().getString(R.string.str_downloading_file));
		progressDialog.show();
	}

	final void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			// Clearing the field makes a second dismiss a no-op and lets showProgressDialog create
			// a fresh dialog.
			progressDialog = null;
		}
	}

	final void updateProgress(long totalSize, long posistion) {
		if(progressDialog != null) {
			// The product is computed in long before the int cast, so 500 of 2000 bytes gives 25.
			// totalSize must be non-zero, since long division by zero throws ArithmeticException.
			int per = (int)(100*posistion/totalSize);
			progressDialog.setProgress(per);
		}
	}

}
