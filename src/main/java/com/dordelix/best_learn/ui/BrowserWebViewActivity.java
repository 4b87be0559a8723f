package com.dordelix.best_learn.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.AppUtil;
import com.dordelix.best_learn.util.DeviceUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 浏览器
 */
public class BrowserWebViewActivity extends BaseActivity {
    protected static final String TAG = BrowserWebViewActivity.class.getSimpleName();

    /**
     * WebView.
     */
    @ViewInject(R.id.wv)
    WebView webView;

    Handler handler;

    ProgressDialog progressDialog;

    User user = null;

    /**
     * Default page, used as currentUrl's first value and again when the url extra is missing or
     * empty.
     */
    String homeUrl = "http://www.baidu.com";
    String secureHomeUrl = "https://m.baidu.com";
    // Intent的Key
    public static String EXTRA_CUR_URL = "curUrl";
    /**
     * Intent extra keys: callers put the start url under EXTRA_CUR_URL and a string array under
     * EXTRA_ALLOW_URLS.
     */
    public static String EXTRA_ALLOW_URLS = "allowUrls";

    // 当前浏览的URL
    private String currentUrl = homeUrl;
    // 白名单URL
    private String[] allowUrls = null;

    /**
     * Filled in onCreate with each allowed url after AppUtil.toUrlKey; the capacity of 5 is only a
     * sizing hint.
     */
    List<String> history = new ArrayList<String>(5);

    // 反射调用 WebSettings 开关方法时用的参数
    Object[] enableArgs = { true };
    /**
     * Used together as the arguments and parameter types for a WebSettings setter taking one
     * boolean, so each reflective call turns that switch on.
     */
    Class[] booleanParamTypes = { boolean.class };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yileyuan_web_view);
        ViewUtils.inject(this);
        user = UserPrefs.loadUser(BrowserWebViewActivity.this);

        // 接收intent中的url
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra sets currentUrl to null, which the isEmpty check below turns back
            // into homeUrl.
            currentUrl = intent.getStringExtra(EXTRA_CUR_URL);
            allowUrls = intent.getStringArrayExtra(EXTRA_ALLOW_URLS);
            if (allowUrls != null) {
                for (String str : allowUrls) {
                    str = AppUtil.toUrlKey(str);
                    history.add(str);
                }
            }
        }
        // Must exist before loadUrl, which posts message 0 to it.
        handler = new BrowserMessageHandler(this);

        initWebView();

        if (TextUtils.isEmpty(currentUrl)) {
            currentUrl = homeUrl;
        }
        loadUrl(webView, currentUrl);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void loadUrl(WebView webView, String url) {
        webView.setWebChromeClient(new BrowserChromeClient(this));
        // 只有本应用服务器的页面可以调用登录用户的接口，其他网站的页面去掉它
        if (WebViewActivity.OWN_HOSTS.contains(Uri.parse(url).getHost())) {
            webView.addJavascriptInterface(new JsBridge(), "star");// 参数1是我们定义的类,参数2是别名,在Js里要调用,要用这个别名调用.
        } else {
            webView.removeJavascriptInterface("star");
        }

        handler.sendEmptyMessage(0);

        // Cookies are set for the url as given, before the scheme prefix below is added.
        DeviceUtils.setCookies(BrowserWebViewActivity.this, url);
        Log.d("url start", url);
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        webView.loadUrl(url);
    }

    // 初始化webView
    public void initWebView() {
        WebSettings websettings = webView.getSettings();
        // 设置支持js脚本
        websettings.setJavaScriptEnabled(true);
        // 数据库缓存
        invokeMethod(WebSettings.class, websettings, "setDatabaseEnabled",
                enableArgs, booleanParamTypes);
        // 为DOM启用本地存储
        invokeMethod(WebSettings.class, websettings, "setDomStorageEnabled",
                enableArgs, booleanParamTypes);

        // 设置Web的UserAgent
        websettings
                .setUserAgentString("Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2272.76 Safari/537.36");

        // 支持缩放
        websettings.setBuiltInZoomControls(true);
        // 支持缩放
        websettings.setSupportZoom(true);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条风格
        webView.setWebViewClient(new BrowserWebViewClient(this));
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("载入中，请稍候！");
        // This dialog lives in this class's own field, apart from the one BaseActivity's
        // showProgress uses; BrowserDialogCancelListener handles its cancel.
        progressDialog.setOnCancelListener(new BrowserDialogCancelListener(this));
    }

    // 以 "star" 名义注册给页面 JS 调用的接口
    public class JsBridge {
        @JavascriptInterface
        public long getLoginId() {
            // Reads the user loaded in onCreate; page scripts call it as star.getLoginId().
            return user.getUid();
        }

        @JavascriptInterface
        public String getLoginPhone() {
            String phone = user.getPhone();
            // Only an 11-character number is masked: characters 0–3 are kept, four asterisks stand
            // for 4–7, and 8–10 are kept, so "12345678901" becomes "1234****901". Other lengths
            // are returned unchanged.
            if (phone.length() == 11) {
                return phone.substring(0, 4) + "****" + phone.substring(8);
            } else {
                return phone;
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("onKeyDown-->", "back");
        int keyBack = KeyEvent.KEYCODE_BACK;
        // Before any page has loaded, back closes the screen at once; otherwise it steps back
        // through WebView history and closes only when none is left. Other keys get the default
        // handling.
        if (webView.getUrl() == null && keyCode == keyBack) {
            // 尚未加载页面，直接结束该页面
            finish();
            return true;
        } else if (keyCode == keyBack && webView.canGoBack()) {
            // back键被按下，且webView中查询到历史记录
            // 返回webView的前一个页面
            webView.goBack();
            return true;
        } else if (keyCode == keyBack) {
            finish();
            return true;
        } else {
            // 执行默认操作
            return super.onKeyDown(keyCode, event);
        }
    }
    
    /**
     * 通过反射执行方法，失败时返回 null
     */
    public Object invokeMethod(Class cla, Object target, String methodName, Object[] args, Class[] paramTypes) {
        Object result = null;
        try {
            // getMethod finds only public methods; a missing method or any exception during the
            // call is swallowed and null is returned, and the callers here ignore the result.
            Method method = cla.getMethod(methodName, paramTypes);
            result = method.invoke(target, args);
        } catch (Exception e) { }
        return result;
    }
}
