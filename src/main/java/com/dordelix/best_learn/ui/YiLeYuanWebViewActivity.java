/*
 * Hosts a web page in a WebView and, for users whose role code is "4", runs a countdown through a
 * Handler. onCreate reads the countdown length, creates the handler, posts the countdown task for
 * that role, then configures the WebView and loads the page. The handler must exist before
 * loadPage, which sends message 0 to it. Back presses step through page history first and stop the
 * countdown before finishing.
 */
package com.dordelix.best_learn.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.DeviceUtils;
import com.dordelix.best_learn.util.UserPrefs;

public class YiLeYuanWebViewActivity extends BaseActivity {
	protected static final String TAG = YiLeYuanWebViewActivity.class.getSimpleName();
	
	@ViewInject(R.id.wv)
	WebView webView;
	Handler handler;
	User user = null;
	
	ProgressDialog progressDialog;
	String url = "http://wan.jj.cn/?f=1047";
	Object[] reflectArgs = {true};
	Class[] reflectTypes = {boolean.class};
	
	/**
	 * 游戏倒计时
	 */
	int countDown = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yileyuan_web_view);
		ViewUtils.inject(this);
		
		user = UserPrefs.loadUser(this);
		
		Intent intent = this.getIntent();
		if (null != intent) {
			Bundle bundle = intent.getExtras();
			if (null != bundle) {
				// An absent extra leaves the countdown at 0.
				countDown = Integer.valueOf(bundle.getInt("timeToCountDown", 0));
			}
		}
		
		handler = new YiLeYuanMessageHandler(this);
		
		if ("4".equals(user.getRolecode())) {
			handler.post(countDownRunnable);
		}
		
		initWebView();
		loadPage(webView, url);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Removing the pending task keeps it from running after the activity is gone. The null
		// check covers the case where stopCountDown has already cleared the handler.
		if (handler != null) {
			handler.removeCallbacks(countDownRunnable);
		}
		super.onDestroy();
	}
	
	/**
	 * 倒计时任务
	 */
	private Runnable countDownRunnable = new YiLeYuanCountdownRunnable(this);
	
	public void loadPage(WebView view, String url){
		view.setWebChromeClient(new YiLeYuanChromeClient(this));
		// Page scripts reach the YiLeYuanHolder object under the JavaScript name "star".
		view.addJavascriptInterface(new YiLeYuanHolder(this), "star");
		handler.sendEmptyMessage(0);
		
		DeviceUtils.setCookies(this, url);
		
		Log.d("url start", url);
		view.loadUrl(url);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@SuppressWarnings("deprecation")
	public void initWebView(){
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// These setters are looked up by reflection, so a method that is absent on the device is
		// skipped without error; both receive true.
		invokeMethod(WebSettings.class, settings, "setDatabaseEnabled", reflectArgs, reflectTypes);
		invokeMethod(WebSettings.class, settings, "setDomStorageEnabled", reflectArgs, reflectTypes);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebViewClient(new YiLeYuanWebViewClient(this));
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getResources().getString(R.string.tip_loading_please_wait));
		progressDialog.setOnCancelListener(new WebViewCancelListener(this));
	}

	/**
	 * After the handler is set to null, onDestroy skips its removal step.
	 */
	private void stopCountDown() {
		if(null != handler){
			handler.removeCallbacks(countDownRunnable);
		}
		handler = null;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.e("onKeyDown-->", "back");
		boolean ret = true;
		
		// Back with no loaded url, or with no page history, stops the countdown and finishes. Back
		// with history goes back one page. Other keys get the default handling, and back is always
		// reported as consumed.
		if (webView.getUrl() == null && keyCode == KeyEvent.KEYCODE_BACK) {
			stopCountDown();
			this.finish();
		} else if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			stopCountDown();
			this.finish();
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		
		return ret;
	}
	
	/**
	 * Looks up the public method by name and argument types and invokes it on the receiver. Any
	 * lookup or invocation exception is swallowed and the method returns null.
	 */
	public Object invokeMethod(Class cla, Object recevier, String method, Object[] args, Class[] argsType){
		Object ret = null;
		
		try {
			ret = cla.getMethod(method, argsType).invoke(recevier, args);
		} catch (Exception e) {
			
		}
		
		return ret;
	}
	
}
