/*
 * Shows the details of one course package. The package is fetched from the server when the intent
 * carries a package id above zero; otherwise the whole package is taken from the intent. Either
 * way setPackageInfo sets the title and loads the package introduction as HTML into the WebView.
 * onResult keeps the fetched package in coursePackage, which the share and detail click branches
 * read. After each page finishes loading, the WebViewClient runs a script that widens images to
 * the page.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ScreenUtils;
import com.dordelix.best_learn.util.ShareUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

public class ThreeGoodCourseDetailActivity extends BaseActivity implements ResultCallback {

    private static final String TAG = ThreeGoodCourseDetailActivity.class.getSimpleName();

    @ViewInject(R.id.tv_title)
    TextView title;
    @ViewInject(R.id.tv_right)
    TextView rightText;
    @ViewInject(R.id.btn_share)
    ImageButton shareButton;
    @ViewInject(R.id.webView)
    WebView webView;

    ApiClient dataLoader;
    User user;

    /**
     * Null until a package arrives from the intent or from onResult; the share and detail branches
     * check for null, so they do nothing before then.
     */
    CoursePackage coursePackage;

    int detailType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_good_course_detail);
        ViewUtils.inject(this);

        init();
    }

    private void init() {
        title.setText("套餐详情");

        rightText.setVisibility(View.VISIBLE);
        rightText.setText("分享");
        rightText.setVisibility(View.GONE);
        shareButton.setVisibility(View.VISIBLE);

        user = UserPrefs.loadUser(context);
        // The listener is registered before any request is sent, so a package result is always
        // delivered to onResult.
        dataLoader = new ApiClient(context);
        dataLoader.addListener(this);
        WebSettings setting = webView.getSettings();
        // JavaScript must be on, or the javascript: URL loaded by scaleImages would not run.
        setting.setJavaScriptEnabled(true);//设置支持JS功能
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        CourseWebViewClient webviewClient = new CourseWebViewClient();
        webView.setWebViewClient(webviewClient);

        Intent intent = getIntent();
        String action = intent.getScheme();
        Uri uri = intent.getData();
        // -1 is the default when the extra is absent, so any id of zero or below takes the
        // serialized-package branch instead.
        int packageId = getIntent().getIntExtra("KEY_ARG_COURSE_PACKAGE_ID", -1);
        if (packageId > 0) {
            /**
             *  加载套餐详情
             */
            showLoading();
            // The request runs asynchronously, and the loading dialog shown just above is
            // dismissed in onResult.
            dataLoader.loadCoursePackage(packageId, 1);
        } else {
            coursePackage = (CoursePackage) getIntent().getSerializableExtra("KEY_ARG_COURSE_PACKAGE");
            setPackageInfo(coursePackage);
        }
    }

    private void scaleImages() {
        // Sets every img to width 100% and height auto, so each image fills the column width while
        // keeping its aspect ratio. It runs from onPageFinished because the img elements exist
        // only once the page has loaded.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.width = '100%';       " +
                "img.style.height = 'auto';   "
                +
                "}" +
                "})()");
    }

    private class CourseWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            scaleImages();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @OnClick({2131231596, 2131231019, 2131231016, 2131231574, 2131232529, 2131231508})
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_share:
            case R.id.tv_right:
                if (coursePackage != null) {
                    // The share link is built by replacing {id} with the package id and
                    // {parameter} with 1; for package 42 the query becomes id=42&parameter=1.
                    ShareUtils.showShareWithComment(ThreeGoodCourseDetailActivity.this, "三好成长套餐", coursePackage.getName(), "http://client.learnapp.example/admin/user.do?action=sharePackage&id={id}&parameter={parameter}".replace("{id}", String.valueOf(coursePackage.getId())).replace("{parameter}", String.valueOf(1)), coursePackage.getName());
                }
                break;
            case R.id.tv_check_detail:
                if (coursePackage != null) {
                    NavigationUtils.openCourseChoose(getContext(), coursePackage);
                }
                break;
        }

    }


    @Override
    public void onResult(String urlKey, Object responseModel, boolean isSuccess) {
        // Dismissed before the key check, so the dialog closes for every result, including
        // failures and other requests.
        dismissLoading();
        // urlKey is the request template with its placeholders unfilled, not the final URL, so an
        // exact string match picks out the package request.
        if ("http://client.example/ws/trainLesson.do?action=getCoursePackage&num={num}&id={id}".equals(urlKey)) {
            CoursePackage pkg = (CoursePackage) responseModel;
            if (isSuccess) {
                coursePackage = pkg;
                setPackageInfo(pkg);
            } else {
                ToastUtils.showToast(this, "获取数据失败!");
            }
        }
    }

    private void setPackageInfo(CoursePackage pkg) {
        String packageName = pkg.getName();
        // Only the text before the first "(" is shown: a name "Growth Pack(Spring)" gives the
        // title "Growth Pack".
        if (packageName.contains("(")) {
            String shortName = packageName.substring(0, packageName.indexOf("("));
            title.setText(shortName);
        } else {
            title.setText(packageName);
        }

        // Any exception from scaling or loading the HTML is only logged; the title stays set and
        // the WebView keeps whatever it showed before.
        try {
            String scaledHtmlCode = ScreenUtils.scaleHtmlImages(this, pkg.getIntroduction());
            loadHtml(scaledHtmlCode);
        } catch (Exception e) {
            Log.i(TAG, "initHtmlCode has some exception===>>>" + e.getMessage());
        }
    }

    private void loadHtml(String html) {
        // Loading is skipped when the WebView is null.
        if (webView != null) {
            // The content is passed as is, with UTF-8 given as its encoding.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

}
