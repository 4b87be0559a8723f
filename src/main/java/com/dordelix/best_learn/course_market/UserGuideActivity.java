/*
 * Requests the user guide when the screen is created and shows it. The ApiClient has this activity
 * added as its listener before getUserGuide runs. onResult matches the reply by its URL, casts it
 * to StarRegulation and loads that object's HTML string into the WebView.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.StarRegulation;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 用户指南：从服务器取指南（type=1）的 HTML 显示在网页视图中
 */
public class UserGuideActivity extends BaseActivity implements ResultCallback {

	@ViewInject(R.id.tv_title)
	TextView titleView;

	@ViewInject(R.id.btn_left)
	ImageButton backButton;

	@ViewInject(R.id.webview)
	WebView webView;

	ApiClient presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_guide);
		ViewUtils.inject(this);

		titleView.setText(getResources().getString(R.string.user_guide_title));
		backButton.setOnClickListener(new UserGuideFinishListener(this));

		presenter = new ApiClient(context);
		presenter.addListener(this);
		showLoading();
		presenter.getUserGuide();
	}

	@Override
	public void onResult(String action, Object result, boolean success) {
		// Loading is dismissed for every reply, before the URL is checked.
		dismissLoading();
		if ("http://client.example/ws/user.do?action=userGuide&type=1".equals(action)) {
			// A failed call or a null result shows the failure toast. A successful result whose
			// HTML is null leaves the page empty without any toast.
			if (success && result != null) {
				StarRegulation regulation = (StarRegulation) result;
				if (regulation.getStarRegulation() != null) {
					// The HTML is loaded with no base URL and no history URL, declared as
					// text/html in UTF-8.
					webView.loadDataWithBaseURL(null, regulation.getStarRegulation(), "text/html", "UTF-8", null);
				}
			} else {
				ToastUtils.showToast(getContext(), getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}
}
