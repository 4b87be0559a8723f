/*
 * Opens the random-question practice page for the knowledge point in a WebView with JavaScript
 * enabled. Cookies are set for the built address before the first load, and links followed inside
 * the page stay in the same WebView.
 */
package com.dordelix.best_learn.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.UrlConstant;
import com.dordelix.best_learn.util.DeviceUtils;

/**
 * 错题重做：按知识点（extra "knowdlegeid"）打开随机十道题的练习页
 */
public class ErrorJiZhongYingRedoActivity extends BaseActivity {

	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.wv_error_redo)
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_error_redo);
		ViewUtils.inject(this);
		titleView.setText(getResources().getString(R.string.error_redo));
		// The key "knowdlegeid" is read as written. A missing extra yields 0, which still goes
		// into the address.
		int knowledgeId = getIntent().getIntExtra("knowdlegeid", 0);
		String url = UrlConstant.GET_RANDOM_QUESTION.replace("{knowledgeid}", "" + knowledgeId);
		// Called before loadUrl, so whatever cookies it sets for this address are in place for the
		// first request.
		DeviceUtils.setCookies(this, url);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		webView.loadUrl(url);
	}

	@OnClick({ R.id.btn_left })
	public void viewOnClick(View v) {
		finish();
	}
}
