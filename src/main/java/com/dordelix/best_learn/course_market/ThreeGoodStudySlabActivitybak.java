/*
 * Shows one course package in a screen and lets a logged-in user pay for it by WeChat or Alipay.
 * initViews starts the getPadList request, and onResult sorts every reply from the shared client
 * by its request URL. The pad list reply fills the package's HTML introduction, the picture banner
 * and the video thumbnail. Tapping apply asks for pay info, takes the first property's price, and
 * goes through requestPay to a pay-type dialog that places the order. Order fields (coursePackage,
 * productProperty, totalFee, remark, inviteCode, outTradeNo, packageType) are shared state set by
 * earlier replies and read by later steps. A receiver registered in initViews and removed in
 * onDestroy handles the pay broadcasts.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.dialog.PayInfoDialog;
import com.dordelix.best_learn.dialog.PayTypeDialog;
import com.dordelix.best_learn.api.ErrorApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.PayManager;
import com.dordelix.best_learn.WeChatPayRequest;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.PadPayInfo;
import com.dordelix.best_learn.pojo.ProductProperty;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.RandomValue;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ConsultHelper;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.Banner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 三好学生板
 */
public class ThreeGoodStudySlabActivitybak extends BaseActivity implements ResultCallback {
    static final String TAG = ThreeGoodStudySlabActivitybak.class
            .getSimpleName();
    @ViewInject(R.id.tv_title)
    TextView titleText;
    @ViewInject(R.id.tv_right)
    TextView rightText;
    @ViewInject(R.id.iv_right)
    ImageView rightIcon;
    @ViewInject(R.id.banner)
    Banner banner;
    @ViewInject(R.id.webView)
    WebView webView;
    @ViewInject(R.id.iv_thumbnail)
    ImageView thumbnailView;
    @ViewInject(R.id.iv_play)
    ImageView playButton;
    @ViewInject(R.id.tv_apply)
    TextView applyText;
    /**
     * Set from the getPadList reply and still null before it arrives; tapping apply does nothing
     * while it is null.
     */
    CoursePackage coursePackage;
    List<Advertisement> advertisements;
    PadPayInfo padPayInfo;
    /**
     * The first entry of padPayInfo's properties; submitPackageOrder reads its id, so the pay info
     * reply must come before any WeChat order.
     */
    ProductProperty productProperty;
    String subject;
    String body;
    /**
     * Price text of productProperty; requestPay and the WeChat branch parse it back with
     * Float.parseFloat, so it must be set before they run.
     */
    String totalFee;
    String inviteCode;
    User user;
    String outTradeNo;
    String remark;// 订单备注
    /**
     * Its result callback is this activity, so every request made through it is answered in
     * onResult.
     */
    ErrorApiClient webService;
    List<String> bannerImages = new ArrayList<String>();
    /**
     * Read from the "id" extra, and 0 when the extra is absent.
     */
    int courseId = 0;
    /**
     * Set to 2 or 3 by a banner click before getCoursePackage; the getCoursePackage branch of
     * onResult reads it to pick the next screen.
     */
    int packageType = 2;
    TrainLesson trainLesson = new TrainLesson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be injected after the layout is set and before initViews, which reads the
        // injected fields.
        setContentView(R.layout.activity__threegood_study_slab);
        ViewUtils.inject(this);
        initViews();
    }

    /**
     * Listens for the three pay actions that wechatPayReceiver handles; it is called once, from
     * initViews.
     */
    private void registerPayReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_PAY_COURSE");
        filter.addAction("ACTION_PAY_PACKAGE_COURSE");
        filter.addAction("ACTION_PAY_PACKAGE_SECREATE");
        registerReceiver(wechatPayReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // The receiver field is created with the activity, so this unregisters what initViews
        // registered.
        if (wechatPayReceiver != null) {
            unregisterReceiver(wechatPayReceiver);
        }
        super.onDestroy();
    }

    private void initViews() {
        user = UserPrefs.loadUser(this);
        courseId = getIntent().getIntExtra("id", 0);
        titleText.setText(getResources().getString(R.string.str_three_good_study_slab));
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getResources().getString(R.string.str_tab_mine));
        rightIcon.setVisibility(View.VISIBLE);
        applyText.setText("付款");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);// web将启用JavaScript功能
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new WebClient());

        user = UserPrefs.loadUser(this);
        webService = new ErrorApiClient(this);
        // The callback is set before any request goes out, so the getPadList reply reaches
        // onResult, which also dismisses the progress shown next.
        webService.setResultCallback(this);// 设置结果处理接口
        showProgress();
        webService.getPadList();// 获取课程信息
        registerPayReceiver();
    }

    @OnClick({R.id.btn_left, R.id.rl_consult, R.id.iv_thumbnail, R.id.iv_play, R.id.tv_apply,
            R.id.tv_right, R.id.iv_right})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.iv_thumbnail:
            case R.id.iv_play:
                Log.i(TAG, "======>>>iv_thumbnail click");
                break;
            case R.id.tv_right:
            case R.id.iv_right:
                // Both the text and the icon go to login when logged out, otherwise to home tab 3.
                if (!NavigationUtils.isLoggedIn()) {
                    NavigationUtils.openLogin(this);
                } else {
                    NavigationUtils.openHomeTab(context, 3);
                }
                break;
            case R.id.rl_consult:
                Log.i(TAG, "======>>>rl_consult click");
                ConsultHelper.startConsult(context);
                break;
            case R.id.tv_apply:
                Log.i(TAG, "======>>>tv_apply click");
                if (!NavigationUtils.isLoggedIn()) {
                    NavigationUtils.openLogin(this);
                } else {
                    if (coursePackage != null) {
                        User user = UserPrefs.loadUser(this);
                        // A role code "3" with haveChild 2 leads to AddChildInfo instead of a
                        // purchase; onResult repeats this check on the pay info path.
                        if (user.getRolecode().equals("3") && user.getHaveChild() == 2) {
                            ToastUtils.showToast(this, "暂无孩子帐号，请先添加孩子帐号");
                            Intent intent = new Intent(this, AddChildInfo.class);
                            startActivity(intent);
                        } else {
                            showProgress();
                            // The reply comes to the payInfo branch of onResult, which hides the
                            // progress and moves on to payment.
                            webService.getPayInfo(coursePackage.getId());// 确定购买
                        }
                    }
                }
                break;
            case R.id.btn_left:
                finish();
                break;
        }
    }

    /**
     * An empty URL shows the local banner drawable instead of loading. Items are only replaced
     * when the list is non-empty, so an empty or null list leaves the banner as it was.
     */
    private void initBanner(List<String> images) {
        banner.setImageLoader(new Banner.ImageLoader2() {
            @Override
            public void load(String url, ImageView image) {
                if (!StringUtils.isEmpty(url)) {
                    ImageLoader.getInstance().displayImage(url, image);
                } else {
                    image.setImageResource(R.drawable.banner_image);
                }
            }
        });

        banner.setSelectedIndicatorRes(R.drawable.banner_selected);
        banner.setUnSelectedIndicatorRes(R.drawable.banner_default);

        banner.setDefaultImgPlaceHolder(R.drawable.banner_image);

        banner.setOnItemClickListener(new Banner.OnBannerItemClickListener() {
            @Override
            public void onItemClick(View view, String imageUrl, int position) {
                // Position indexes the advertisements list; the size check keeps get() in range.
                if (advertisements != null && advertisements.size() > position) {
                    Advertisement advertisement = advertisements.get(position);
                    onAdvertisementClick(advertisement);
                }
            }
        });
        bannerImages = images;
        if (bannerImages != null && bannerImages.size() > 0) {
            List<Banner.BannerItem> banners = new ArrayList<Banner.BannerItem>();

            for (String path : bannerImages) {
                Banner.BannerItem item = new Banner.BannerItem();
                item.imageUrl = path;
                banners.add(item);
            }
            banner.setItems(banners);
        }
    }

    /**
     * Flags 0 to 3 parse the advertisement URL as an int, and Integer.valueOf throws
     * NumberFormatException if it is not numeric. Flags 4 and 5 ignore the URL, and other flags do
     * nothing.
     */
    private void onAdvertisementClick(Advertisement advertisement) {
        if (advertisement != null) {
            if (advertisement.getFlag() == 0) {// 跳转到课程详情
                NavigationUtils.openCourseDetailById(context, Integer.valueOf(advertisement.getUrl()));
            } else if (advertisement.getFlag() == 1) {// 跳转到单节课详情
                TrainLesson trainLesson = new TrainLesson();
                trainLesson.setId(Integer.valueOf(advertisement.getUrl()));
                NavigationUtils.openCourseOrgDetail(context, null, trainLesson);
            } else if (5 == advertisement.getFlag()) {// 跳转到课程列表
                NavigationUtils.openSecretNew(context);
            } else if (4 == advertisement.getFlag()) {// 跳转超值科目
                NavigationUtils.openThreeGoodCourse(context);
            } else if (2 == advertisement.getFlag()) {// 跳转到套餐课列表
                packageType = 2;// 标记一下进入的包称详情
                // With packageType 2 the request passes 1; flag 3 below passes 2. The reply is
                // handled by the getCoursePackage branch of onResult, which reads packageType
                // again.
                webService.getCoursePackage(Integer.valueOf(advertisement.getUrl()), packageType == 2 ? 1 : 2);
            } else if (3 == advertisement.getFlag()) {// 跳转到企鹅资源库列表
                packageType = 3;// 标记一下进入的包称详情
                webService.getCoursePackage(Integer.valueOf(advertisement.getUrl()), packageType == 2 ? 1 : 2);
            }
        }
    }

    @Override
    protected void onResume() {
        if (banner != null) {
            // Banner looping runs only while the screen is visible; onStop pauses it.
            banner.resumeLoop();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        if (banner != null) {
            banner.pauseLoop();
        }
        super.onStop();
    }

    /**
     * Keeps link navigation inside the WebView and resizes images after every page load.
     */
    private class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView arg0, String arg1) {
            arg0.loadUrl(arg1);
            return true;
        }// 重写WebViewClient，那么Scheme为HTTP链接的网址，不会直接由系统打开，而是在当前WebView中打开。

        @Override
        public void onPageFinished(WebView arg0, String arg1) {
            super.onPageFinished(arg0, arg1);
            // Runs after every finished page, so images fit again after each link opened in the
            // view.
            fitImagesToWidth();
        }
    }

    /**
     * Injects a javascript: URL that sets each img to 100% width and auto height, so images scale
     * to the view width and keep their aspect ratio. It needs JavaScript, which initViews enables.
     */
    private void fitImagesToWidth() {
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++) "
                + " {var img = objs[i];       "
                + "img.style.width = '100%';       " + "img.style.height = 'auto';   "
                + "}" + "})()");
    }

    private void loadDescription(String description) {
        if (webView != null) {
            // The description is HTML text, not a URL. It is read as-is, so percent and hash
            // signs are not URL escapes.
            webView.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null);
        }
    }

    /**
     * On confirm it stores the first value as the order remark and the second as the invite code,
     * then calls requestPay. Cancel does nothing, and touches outside cannot close the dialog.
     */
    private void showPayDialog() {
        PayInfoDialog payDialog = new PayInfoDialog(context, true);
        payDialog.setOnConfirmListener(new PayInfoDialog.OnConfirmListener() {

            @Override
            public void onDialogConfirm(String s1, String s2) {
                remark = s1;
                inviteCode = s2;
                requestPay();
            }

            @Override
            public void onDialogCancel() {

            }
        });
        payDialog.setCanceledOnTouchOutside(false);
        payDialog.show();
    }

    final void payByAlipay() {
        // Subject, body and a new trade number are made as submitPackageOrder makes them; nothing
        // sets the subject and body fields.
        String subject = coursePackage.getName() == null ? "平板购买" : coursePackage.getName();
        String body = coursePackage.getName() == null ? "平板购买" : coursePackage.getName();
        String totalFee = this.totalFee;
        String inviteCode = this.inviteCode;
        // A new number is made on each attempt; generateOutTradeNo also needs user to be non-null.
        outTradeNo = generateOutTradeNo();
        // Takes fee and invite code from the fields, and coursePackage must be non-null.
        webService.submitPayInfo(0, 0, subject, body, totalFee, inviteCode, coursePackage.getId(), outTradeNo);
    }

    /**
     * The pay-type dialog shows only after the user info request returns with a result; with no
     * result nothing is shown. selection is always the empty string from getSelection.
     */
    final void requestPay() {
        final String selection = getSelection();
        loadUser(new UserCallback() {
            @Override
            public void onUserLoaded(User user) {
                PayTypeDialog dialog = new PayTypeDialog(ThreeGoodStudySlabActivitybak.this);
                dialog.setPrice(Float.parseFloat(totalFee));
                dialog.setPayListener(new PayTypeDialog.PayListener() {
                    @Override
                    public void onPay(Dialog payDialog, int payType, float actualPrice, int appointId) {
                        // Pay type 1 places the WeChat order, 2 the Alipay order, pay type 0 opens
                        // the Mine screen, and any other type does nothing.
                        if (payType == 1) {
                            // Orders a count of 1 at the fee parsed from totalFee, passing the
                            // dialog's pay type and appointment id.
                            submitPackageOrder(
                                    coursePackage,
                                    Float.parseFloat(totalFee),
                                    1,
                                    selection,
                                    remark,
                                    payType,
                                    appointId);
                        } else if (payType == 2) {
                            payByAlipay();
                        } else if (payType == 0) {
                            NavigationUtils.openHomeTab(context, 3);
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * 直接购买提交订单
     */
    final void submitPackageOrder(CoursePackage coursePackage, float fee, int count,
                                  String selection, String remark, int payType, int appointId) {
        String subject = coursePackage.getName() == null ? "平板购买" : coursePackage.getName();// 商品的标题/交易标题/订单标题/订单关键字等
        String body = coursePackage.getName() == null ? "平板购买" : coursePackage.getName();// 对一笔交易的具体描述信息。如果是多种商品，请将商品描述字符串累加传给body。
        outTradeNo = generateOutTradeNo();
        // productProperty must already be set by the pay info reply, or this call throws.
        webService.createPackageOrder(subject, body, fee, count,
                coursePackage.getId(), selection, outTradeNo, remark, productProperty.getId(), payType, appointId);
    }

    /**
     * Always gives the empty string, which is passed on as the order selection.
     */
    final String getSelection() {
        String s = "";
        return s;
    }

    /**
     * The result is a 14-digit local timestamp to the second, two characters from RandomValue,
     * then "-", the package id, "-" and the user's uid. For package 12 and uid 7 it ends in
     * "-12-7". The random part tells apart orders made in the same second.
     */
    final String generateOutTradeNo() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String outTradeNo = "" + format.format(new Date())
                + RandomValue.getRandomNum(2)// 生成两位随机码
                + "-" + coursePackage.getId() + "-"
                + user.getUid();
        return outTradeNo;
    }

    private WeChatPayReceiver wechatPayReceiver = new WeChatPayReceiver() {
        @Override
        public void onPayResult(String payType, int result) {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ACTION_PAY_COURSE".equals(action)) {
                user = UserPrefs.loadUser(ThreeGoodStudySlabActivitybak.this);
                ToastUtils
                        .showToast(ThreeGoodStudySlabActivitybak.this, "支付成功,请到板块中查看");
            } else if ("ACTION_PAY_PACKAGE_COURSE".equals(action)) {
                user = UserPrefs.loadUser(ThreeGoodStudySlabActivitybak.this);
                // 启动课程列表
                NavigationUtils.openMineCourse(context, intent.getIntExtra("isAControl", 0));
            } else if ("ACTION_PAY_PACKAGE_SECREATE".equals(action)) {
                user = UserPrefs.loadUser(ThreeGoodStudySlabActivitybak.this);
                // 启动课程列表
                NavigationUtils.openSecretPackageChooseWithDetail(context, coursePackage, false, intent.getIntExtra("credit", 0));
            }
        }
    };

    /**
     * Uses its own client with its own callback, so this reply never reaches the activity's
     * onResult. The callback runs only when hasResult is true, with the User taken out of the
     * ResponseMsg. The uid comes from the stored user.
     */
    private void loadUser(final UserCallback callback) {
        ErrorApiClient webService = new ErrorApiClient(context);
        webService.setResultCallback(new ResultCallback() {
            @Override
            public void onResult(String url, Object object, boolean hasResult) {
                if (hasResult) {
                    callback.onUserLoaded((User) ((ResponseMsg) object).getT());
                }
            }
        });
        webService.getUserInfo("", UserPrefs.loadUser(context).getUid());
    }// loadUser

    /**
     * 启动微信支付
     */
    private void startWechatPay(WeChatPayInfo preparePayInfo) {
        //微信支付
        WeChatPayRequest payRequest = new WeChatPayRequest.Builder()
                .setContext(ThreeGoodStudySlabActivitybak.this)
                .setAppId(preparePayInfo.appId)
                .setPartnerId(preparePayInfo.partnerId)
                .setPrepayId(preparePayInfo.prepayId)
                .setPackageValue("Sign=WXPay")
                .setNonceStr(preparePayInfo.nonceStr)
                .setTimeStamp(preparePayInfo.timeStamp)
                .setSign(preparePayInfo.sign)
                .build();
        // The builder carries the server's prepay fields unchanged, plus the fixed package value
        // "Sign=WXPay".
        PayManager.getInstance().sendPayRequest(payRequest);
    }

    /**
     * The result goes to payListener: on success it opens the user's courses with 1 and then the
     * order list; on failure it does nothing.
     */
    private void startAlipayPay(String orderInfo) {
        //支付宝支付
        AliPayHelper payHelper = new AliPayHelper();
        payHelper.setActivity(ThreeGoodStudySlabActivitybak.this);
        payHelper.setPayCallback(payListener);
        payHelper.pay(orderInfo);
    }

    private AliPayHelper.PayCallback payListener = new AliPayHelper.PayCallback() {
        @Override
        public void onPaySuccess(String result) {
            NavigationUtils.openMineCourse(context, 1);
            NavigationUtils.openMyOrder(context);
        }

        @Override
        public void onPayFailure(String result) {
        }

    };

    /**
     * Receives the freshly fetched user from loadUser once its request succeeds.
     */
    interface UserCallback {
        void onUserLoaded(User user);
    }

    @Override
    public void onResult(String url, Object result, boolean hasResult) {
        // Progress is hidden for every reply. url must equal one of the literal request strings
        // below exactly; a reply that matches none does nothing else.
        dismissProgress();
        if ("http://client.example/ws/pad.do?action=getPadList".equals(url)) {
            // The cast happens whether or not hasResult is set, and a null package leaves the
            // screen unbound.
            coursePackage = (CoursePackage) result;
            if (coursePackage != null) {
                bindCoursePackage(coursePackage);
            }
        } else if ("http://client.example/ws/packageToPay.do?packageId={packageId}&selection={selection}&coins={coins}&payFee={payFee}&out_trade_no={out_trade_no}&appointId={appointId}&couponId={couponId}"
                .equals(url)) {
            if (hasResult) {
                //微信支付
                startWechatPay((WeChatPayInfo) result);
            } else {
                ToastUtils.showToast(context, getResources().getString(R.string.tip_get_wechat_prepare_pay_info_failure));
            }
        } else if ("http://client.example/ws/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&appointId={appointId}&couponId={couponId}"
                .equals(url)) {
            if (hasResult) {
                startAlipayPay((String) result);
            } else {
                ToastUtils.showToast(context, getResources().getString(R.string.tip_get_ali_prepare_pay_info_failure));
            }
        } else if ("http://client.example/ws/coursePackage.do?action=saveUserRelation".equals(url)) {
            if (hasResult) {
                ToastUtils.showToast(context,
                        getResources().getString(R.string.tip_add_info_sucess));
            } else {
                ToastUtils.showToast(context,
                        getResources().getString(R.string.tip_add_info_failure));
            }
        } else if ("http://client.example/ws/trainLesson.do?action=getCoursePackage&num={num}&id={id}".equals(url)) {
            // 跳转到课程详情
            CoursePackage coursePackage = (CoursePackage) result;
            // The local coursePackage hides the field, so this reply leaves the package shown on
            // this screen unchanged. With packageType 3, a diy value of 1 opens the fixed package
            // screen and any other value opens the choose screen.
            if (hasResult) {
                if (packageType == 2) {// 套餐课
                    NavigationUtils.openCourseChooseWithDetail(context, coursePackage, true);
                } else if (packageType == 3) {// 企鹅资源库
                    if (coursePackage.getDiy() == 1) {
                        NavigationUtils.openSecretPackageFixed(context, coursePackage);
                    } else {
                        NavigationUtils.openSecretPackageChooseWithDetail(context, coursePackage, true, 0);
                    }
                }
            }
        } else if ("http://client.example/ws/coursePackage.do?action=payInfo&id={id}&oid={oid}".equals(url)) {
            padPayInfo = (PadPayInfo) result;
            // No result, no pay info or an empty property list ends the flow here, with no
            // message.
            if (!hasResult || padPayInfo == null || padPayInfo.getPropertties() == null
                    || padPayInfo.getPropertties().isEmpty()) {
                return;
            }
            productProperty = padPayInfo.getPropertties().get(0);
            totalFee = String.valueOf(productProperty.getPrice());
            // Both branches reach requestPay in the end: with complete info directly, after the
            // child-account check, and otherwise after the dialog collects the remark and invite
            // code.
            if (isPayInfoComplete()) {
                User user = UserPrefs.loadUser(this);
                if (user.getRolecode().equals("3") && user.getHaveChild() == 2) {
                    ToastUtils.showToast(this, "暂无孩子帐号，请先添加孩子帐号");
                    Intent intent = new Intent(this, AddChildInfo.class);
                    startActivity(intent);
                } else {
                    requestPay();
                }
            } else {
                showPayDialog();
            }
        }
    }

    private boolean isPayInfoComplete() {
        // True only when subject, totalFee and body are all non-empty by StringUtils.isEmpty.
        return !StringUtils.isEmpty(subject) && !StringUtils.isEmpty(totalFee) && !StringUtils.isEmpty(body);
    }

    private void bindCoursePackage(CoursePackage coursePackage) {
        loadDescription(coursePackage.getIntroduction());
        advertisements = coursePackage.getPics();
        // The banner is only set up when the package has pictures.
        if (advertisements != null && advertisements.size() > 0) {
            bannerImages = getImagePaths(advertisements);
            initBanner(bannerImages);
        }
        ImageLoader.getInstance().displayImage(coursePackage.getVideoImg(), thumbnailView);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener keeps the package passed in to bindCoursePackage and plays only
                // when its video address is non-null.
                if (coursePackage.getVideoAddress() != null) {
                    NavigationUtils.playVideoUrl(ThreeGoodStudySlabActivitybak.this, coursePackage.getVideoAddress());
                }
            }

        });
    }

    private List<String> getImagePaths(List<Advertisement> list) {
        List<String> result = new ArrayList<>();
        // Null advertisements are skipped, so the list can be shorter than the input.
        for (Advertisement advertisement : list) {
            if (advertisement != null) {
                result.add(advertisement.getPath());
            }
        }
        return result;
    }
}
