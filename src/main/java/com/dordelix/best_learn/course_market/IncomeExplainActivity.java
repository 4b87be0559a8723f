/*
 * Shows an income explanation page as HTML in a WebView. initViews configures the WebView, asks
 * ApiClient for the user guide, and sets up the title and back button. onResult passes the
 * regulation HTML from the response to loadHtml. When any page finishes loading, the custom client
 * runs JavaScript that stretches every img to full width, and link taps load in the same WebView.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.StarRegulation;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 收入说明页面
 *
 */
public class IncomeExplainActivity extends BaseActivity implements ResultCallback {

	@ViewInject(R.id.tv_title)
	TextView title;

	@ViewInject(R.id.tv_right)
	TextView rightText;
	@ViewInject(R.id.btn_left)
	ImageButton backButton;

	@ViewInject(R.id.webview)
	WebView webView;
	
	ApiClient presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_income_explain);
		ViewUtils.inject(this);

		initViews();
	}

	private void initViews() {
		
		//设置浏览器的显示模式进行排版
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true); // 设置JavaScript
		// SINGLE_COLUMN lays the content out to fit the view's width.
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		
		//设置自定义WebViewClient类，链接在当前WebView中打开
		webView.setWebViewClient(new ExplainWebViewClient());
		
		presenter = new ApiClient(context);
		presenter.addListener(this);
		showLoading();//显示加载
		// The reply comes back through onResult under the userGuide action with type 2.
		presenter.getUserGuide2();
		
		title.setText("收入说明");
		rightText.setVisibility(View.GONE);
		
		backButton.setOnClickListener(new IncomeExplainCloseListener(this));
	}
	private class ExplainWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView arg0, String arg1) {
			super.onPageFinished(arg0, arg1);
			// This runs after every finished load, including the HTML given to loadHtml, so images
			// are resized each time.
			scaleImages();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true tells the WebView the URL was handled here; the loadUrl call above
			// loads it in this same view.
			view.loadUrl(url);
			return true;
		}

	}
	
	/**
	 * Each img gets width 100% and height auto, which keeps its aspect ratio. For example, an
	 * 800×600 image in a 400 px column becomes 400×300. The script runs as a javascript: URL in
	 * the current page.
	 */
	private void scaleImages() {
		String js;
		// 缩放图片宽高
		js = "javascript:(function(){"
				+ "var objs = document.getElementsByTagName('img'); "
				+ "for(var i=0;i<objs.length;i++)  " + "{"
				+ "var img = objs[i];       "
				+ "img.style.width = '100%';       "
				+ "img.style.height = 'auto';   " + "}" + "})()";

		// 执行
		webView.loadUrl(js);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(String action, Object result, boolean success) {
		dismissLoading();
		if ("http://client.example/ws/user.do?action=userGuide&type=2".equals(action)) {
			if (success) {
				ResponseMsg<StarRegulation> uGuideMsg = (ResponseMsg<StarRegulation>) result;
				// A successful reply with no payload leaves the page blank and shows no message.
				if (uGuideMsg.getT() != null) {
					StarRegulation sRegulation = uGuideMsg.getT();
					showRegulation(sRegulation);
				}
				
			}else {
				ToastUtils.showToast(getContext(), getResources().getString(R.string.tip_get_data_failure));
			}
		}
		
	}

	private void showRegulation(StarRegulation sRegulation) {
		// A null HTML string is skipped, so nothing is loaded.
		if (sRegulation.getStarRegulation()!=null) {
			loadHtml(sRegulation.getStarRegulation());
		}
		
	}

	private void loadHtml(String html) {
		// The call is skipped if the WebView is absent.
		if (webView != null) {
			// The charset is given as the encoding. The data is used as-is, not as URL-encoded
			// or base64 text.
			webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		}
		
	}

}
