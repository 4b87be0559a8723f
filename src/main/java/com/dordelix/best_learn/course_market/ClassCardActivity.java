/*
 * Shows a course package's class-card introduction as HTML in a WebView and lets the user share
 * the package or open course choice. initView takes one of two paths. With a positive id extra it
 * fetches the package through ApiClient, and onResult stores it. Otherwise it reads a serialized
 * package from the intent. A successful fetch and the intent path both end in showCoursePackage,
 * which scales the images and loads the HTML; after each page finishes, the client rewrites the
 * img styles to fit the width. The coursePackage field gates the share and course-choice clicks,
 * which do nothing while it is null.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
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

public class ClassCardActivity extends BaseActivity implements ResultCallback {

    private static final String TAG = ClassCardActivity.class.getSimpleName();
    @ViewInject(R.id.tv_title)
    TextView titleView;
    @ViewInject(R.id.tv_right)
    TextView rightTextView;
    @ViewInject(R.id.btn_share)
    ImageButton shareButton;
    @ViewInject(R.id.webView)
    WebView webView;
    ApiClient courseRequest;
    User user;
    CoursePackage coursePackage;
    int courseType = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_good_course_detail);
        ViewUtils.inject(this);
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        titleView.setText("课时卡说明");
        rightTextView.setVisibility(TextView.VISIBLE);
        rightTextView.setText("分享");
        rightTextView.setVisibility(TextView.GONE);
        shareButton.setVisibility(ImageButton.VISIBLE);
        user = UserPrefs.loadUser(context);

        courseRequest = new ApiClient(context);
        // Registers this activity so ApiClient delivers results to onResult; it has to happen
        // before the load request below.
        courseRequest.addListener(this);
        WebSettings webSettings = webView.getSettings();
        //设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //设置布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The custom client keeps link navigation inside this WebView and resizes images once each
        // page finishes.
        webView.setWebViewClient(new ClassCardWebViewClient());
        Intent intent = getIntent();
        intent.getScheme();
        intent.getData();
        // A missing extra gives -1, so it and any non-positive id fall back to the serialized
        // package passed in the intent.
        int coursePackageId = getIntent().getIntExtra("KEY_ARG_COURSE_PACKAGE_ID", -1);
        if (coursePackageId > 0) {
            showLoading();
            // The result arrives in onResult, which dismisses the loading indicator shown just
            // before.
            courseRequest.loadCoursePackage(coursePackageId, 1);
        } else {
            // If this extra is also absent, coursePackage stays null; showCoursePackage then
            // throws inside its try and only logs, so the page stays blank.
            coursePackage = (CoursePackage) getIntent().getSerializableExtra("KEY_ARG_COURSE_PACKAGE");
            showCoursePackage(coursePackage);
        }
    }

    /**
     * 调整图片尺寸
     */
    private void fitImagesToWidth() {
        // Runs a script in the loaded page that sets every img to full width with automatic
        // height, so images keep their aspect ratio within the single column.
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++)  {var img = objs[i];       img.style.width = '100%';       img.style.height = 'auto';   }})()");
    }

    /**
     * 界面点击监听
     */
    @OnClick({R.id.btn_left, 2131231019, 2131231016, 2131231574, R.id.tv_right, 2131231508})
    public void viewOnclick(View view) {
        // The annotation routes clicks from the listed ids here; the share and course-choice cases
        // act only once a package has been loaded or passed in.
        switch (view.getId()) {
            case R.id.tv_check_detail:// 查看选择课程
                if (coursePackage != null) {
                    NavigationUtils.openCourseChooseWithClassCard(getContext(), coursePackage, 1);
                }
                break;
            case R.id.btn_left:
                finish();
                break;
            case R.id.btn_share:
            case R.id.tv_right:
                if (coursePackage != null) {
                    String componentName = "三好成长套餐";
                    // The {id} and {parameter} placeholders are substituted below, with parameter
                    // fixed at 1.
                    String url = "http://client.example/admin/user.do?action=sharePackage&id={id}&parameter={parameter}";
                    // With package id 42 the link ends in "&id=42&parameter=1".
                    url = url.replace("{id}", String.valueOf(coursePackage.getId())).replace("{parameter}", String.valueOf(1));
                    ShareUtils.showShareWithComment(this, componentName, coursePackage.getName(), url, coursePackage.getName());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(String url, Object result, boolean success) {
        dismissLoading();
        // Requests are identified by comparing this URL template string with url; only the
        // package-load request is handled.
        if ("http://client.example/ws/trainLesson.do?action=getCoursePackage&num={num}&id={id}".equals(url)) {
            CoursePackage coursePackage2 = (CoursePackage) result;
            if (success) {
                // Keeps the fetched package so later share and course-choice clicks can use it.
                this.coursePackage = coursePackage2;
                showCoursePackage(this.coursePackage);
            } else {
                ToastUtils.showToast(this, "获取数据失败!");
            }
        }
    }

    /**
     * 加载数据
     */
    private void showCoursePackage(CoursePackage coursePackage) {
        titleView.setText("课时卡说明");
        try {
            // ScreenUtils rewrites the image tags for this screen first; any exception, including
            // one from a null package, is caught and only logged.
            loadHtml(ScreenUtils.scaleHtmlImages(this, coursePackage.getClassCardIntroduction()));
        } catch (Exception e) {
            Log.i(TAG, "initHtmlCode has some exception===>>>" + e.getMessage());
        }
    }

    /**
     * 加载html数据
     */
    private void loadHtml(String htmlData) {
        if (webView != null) {
            // Loads the HTML string directly, with no base URL and no history URL, as UTF-8
            // text/html.
            webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        }
    }

    /**
     * 自定义webViewClient
     */
    private class ClassCardWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every clicked link in this same WebView and returns true so the system does
            // not hand it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Images are resized only after the page is done, because the script needs the img
            // elements to exist.
            fitImagesToWidth();
        }

    }

}
