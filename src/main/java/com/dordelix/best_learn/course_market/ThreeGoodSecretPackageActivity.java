/*
 * Lists course packages page by page in a pull-to-refresh list, with an advertisement banner, a
 * price-sort popup, a count badge and payment through Alipay or WeChat Pay. Every ApiClient
 * request made through packageApi reports back to onResult, which tells requests apart by the
 * action string and then fills the list, sets up the banner and badge, shows a book dialog, starts
 * a payment or opens a red-packet screen. The values pageNumber and sortType decide each list
 * request, and items holds the rows the adapter shows. Helper listener classes get this activity
 * and call back into its package-private methods such as onBuyPackage, submitCourseOrder,
 * submitDiscountOrder and placeOrder. Each submit method sets coursePackage before it builds the
 * order number, because generateOrderNo reads both coursePackage and user.
 */
package com.dordelix.best_learn.course_market;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.BaseListAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.dialog.CommonDialog;
import com.dordelix.best_learn.dialog.GiftContactDialog;
import com.dordelix.best_learn.dialog.OrgListDialog;
import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.PayManager;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.WeChatPayRequest;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.RandomValue;
import com.dordelix.best_learn.pojo.RedPacket;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ShareUtils;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.Banner;
import com.dordelix.best_learn.widget.DragImageButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 三好秘籍包
 */
public class ThreeGoodSecretPackageActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {
    static final String TAG = ThreeGoodSecretPackageActivity.class.getSimpleName();
    /**
     * Static, so one value is shared by every instance of this activity and stays after it is
     * gone. initViews overwrites it from the "id" extra, which gives 0 when the extra is absent,
     * and both submit methods pass it as their last argument.
     */
    static int packageId = 0;

    @ViewInject(R.id.tv_title)
    TextView titleView;
    @ViewInject(R.id.tv_right)
    TextView rightView;
    @ViewInject(R.id.tv_redcircle)
    TextView redCircleView;
    @ViewInject(R.id.iv_right)
    ImageView rightImageView;

    @ViewInject(R.id.lv_content)
    private PullToRefreshListView listViewRef;
    /**
     * Given to the ComboAdapter constructor. onClick clears it directly before it reloads the list
     * for a new sort.
     */
    private List<CoursePackage> items;

    @ViewInject(R.id.btn_share)
    DragImageButton shareButton;

    ListView listView;

    ComboAdapter comboAdapter;

    @ViewInject(R.id.tv_price_sort)
    TextView priceSortView;
    PopupWindow sortPopup;

    @ViewInject(R.id.banner)
    Banner banner;

    private User user;
    private Boolean loaded = false;
    private int sortType = 0; // 排序类型，默认：0，0:默认排序，1:秘籍套餐由高到低排序，2:秘籍套餐由低到高排序

    /**
     * The 1-based page of the list. onRefresh increments it before each request, and a sort choice
     * resets it to 1. The banner, pageBean and the badge are set only while it is 1.
     */
    int pageNumber = 1;
    ApiClient packageApi = null;
    CoursePackage coursePackage;
    List<Book> books;
    /**
     * Read once from the intent in initViews. When true, a list of books for the passed package is
     * loaded as well.
     */
    boolean needShowFixPackage;
    /**
     * Stays null until the first page-1 result builds the banner. Because of this null check,
     * later page-1 results, such as those after a re-sort, do not rebuild the banner.
     */
    List<String> bannerPaths = null;
    List<Advertisement> advertisements;

    /**
     * placeOrder reads these four fields as subject, body, total fee and trade number.
     * isInfoComplete checks the first three for emptiness.
     */
    String subjectText;
    String bodyText;
    String selectionText;
    String outTradeNo;
    /**
     * Kept from the first page-1 result. hasCustomCoins and showUploadDialog read its custom
     * parameter.
     */
    PageBean<CoursePackage> pageBean;
    TrainLesson trainLesson = new TrainLesson();
    /**
     * Each submit method sets a new value before it sends its request, and placeOrder passes the
     * latest value on.
     */
    private String orderNo = ""; // 订单号
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_three_good_secret_package);

        // Must run before initViews, because initViews uses the views that the @ViewInject fields
        // get from this call.
        ViewUtils.inject(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made by registerPayReceiver during initViews.
        if(weChatPayReceiver != null){
            unregisterReceiver(weChatPayReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The banner only loops while the screen can be seen: it resumes here and pauses in
        // onStop.
        if (banner != null) {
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

    private void initViews(){
        // generateOrderNo later calls getUid on this object, so an order needs a saved user.
        user = UserPrefs.loadUser(this);

        packageId = getIntent().getIntExtra("id", 0);
        titleView.setText(getResources().getString(R.string.title_three_secret_package));
        rightView.setVisibility(View.VISIBLE);
        rightView.setText(getResources().getString(R.string.title_three_secret_package_mine));
        rightImageView.setVisibility(View.VISIBLE);
        // The PullToRefreshListView wraps a plain ListView. The adapter is set on that inner list.
        listView = listViewRef.getRefreshableView();

        listViewRef.setOnRefreshListener(this);
        // Both pull directions use the same label, and both call onRefresh, which always loads the
        // next page.
        listViewRef.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
        listViewRef.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);

        items = new ArrayList<CoursePackage>();
        comboAdapter = new ComboAdapter(getContext(), items);
        listView.setAdapter(comboAdapter);

        packageApi = new ApiClient(this.context);
        // Registering this activity sends every packageApi result to onResult. The showLoading
        // here is matched by the dismissLoading at the top of onResult.
        packageApi.addListener(this);
        this.showLoading();
        packageApi.loadCourseSecrets(pageNumber, sortType);

        // When this flag is true, the intent must also carry a CoursePackage under
        // KEY_COURSE_PACKAGE, because getId is called on it with no null check.
        needShowFixPackage = this.getIntent().getBooleanExtra("KEY_IS_NEED_SHOW_FIX_PACKAGE", false);

        if (needShowFixPackage) {
            this.showLoading();
            coursePackage = (CoursePackage) this.getIntent().getSerializableExtra("KEY_COURSE_PACKAGE");
            packageApi.loadUnchangeBooks(coursePackage.getId());
        }
        registerPayReceiver();
        // Replaces the injected btn_share reference with the btn_share2 view. Clicks on btn_share
        // still reach viewOnclick through the @OnClick binding.
        shareButton = (DragImageButton)findViewById(R.id.btn_share2);
        shareButton.setOnClickeLis(new SecretPackageShareClickListener(this));
    }

    private void registerPayReceiver(){
        // One receiver listens for all three payment actions, and onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_PAY_COURSE");
        filter.addAction("ACTION_PAY_PACKAGE_COURSE");
        filter.addAction("ACTION_PAY_PACKAGE_SECREATE");
        registerReceiver(weChatPayReceiver, filter);
    }

    /**
     * xUtils binds these four view ids to this method when ViewUtils.inject runs.
     */
    @OnClick({ R.id.tv_price_sort, R.id.btn_share, R.id.btn_left, R.id.tv_right })
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.tv_price_sort: // 套餐价格排序
                showPriceSortPopup();
                break;
            case R.id.btn_share: // 分享
                sharePackage();
                break;
            case R.id.btn_left: // 左返回
                this.finish();
                break;
            case R.id.tv_right: // 跳转到我的书籍组合列表
                // A user who is not logged in is sent to login. Otherwise a positive coin value
                // shows the upload dialog, clears messages and hides the badge. A value of zero or
                // below opens the user's own list instead.
                if (!NavigationUtils.isLoggedIn()) {
                    NavigationUtils.openLogin(getContext());
                } else {
                    if (hasCustomCoins(pageBean)) {
                        showUploadDialog();

                        if (packageApi != null) {
                            packageApi.clearMessage();
                            redCircleView.setVisibility(View.GONE);
                        }
                    } else {
                        NavigationUtils.openMySecret(getContext());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Parses the custom parameter as a double and truncates it to an int. For example, "3.7" gives
     * 3, so the result is true, and "0.5" gives 0, so the result is false. A value that cannot be
     * parsed is caught, coins stays 0, and the result is false. Only page 1 is checked.
     */
    private boolean hasCustomCoins(final PageBean<CoursePackage> pageBean) {
        boolean show = false;
        if (pageBean != null && pageNumber == 1) {
            if (pageBean.getCustomParam() != null) {
                Integer coins = 0;
                try {
                    coins = (int) Double.valueOf(pageBean.getCustomParam().toString().trim()).doubleValue();
                } catch (Exception ex) {
                }
                show = coins > 0;
            }
        }
        return show;
    }

    private void showUploadDialog() {
        // Uses the same page-1 and pageBean guard as hasCustomCoins. The dialog listener gets this
        // activity so it can call back.
        if (pageBean != null && pageNumber == 1) {
            CommonDialog dialog = new CommonDialog(this);
            dialog.setSureText("确定");
            dialog.setCancelText("取消");
            dialog.setTitleVisible(false);
            dialog.setMessage("您有蜜籍组合发货已超过10天了，是否立即上传阅读心得？");
            dialog.setListener(new SecretPackageUploadDialogListener(this));
            dialog.show();
        }
    }

    private void showPriceSortPopup() {
        // A new popup is built on every call and kept in sortPopup, so onClick can close it.
        View sortView = LayoutInflater.from(this).inflate(R.layout.price_sort, null);
        sortPopup = new PopupWindow(sortView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView downSortView = (TextView) sortView.findViewById(R.id.tv_down_sort);
        TextView upSortView = (TextView) sortView.findViewById(R.id.tv_up_sort);

        downSortView.setOnClickListener(this);
        upSortView.setOnClickListener(this);
        // The popup needs a background drawable so that touches outside it can close it.
        sortPopup.setBackgroundDrawable(new BitmapDrawable());
        sortPopup.setOutsideTouchable(true);
        sortPopup.showAsDropDown(priceSortView);
    }

    /**
     * Handles only the two sort entries in the popup. Every other click falls through to default.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_down_sort:
                // Setting sortType to 1 or 2, resetting the page and clearing items starts the
                // list again from page 1 in the new order. notifyDataSetChanged shows the empty
                // list until the result arrives.
                sortType = 1;
                pageNumber = 1;
                items.clear();
                packageApi.loadCourseSecrets(1, sortType);
                comboAdapter.notifyDataSetChanged();
                priceSortView.setText("价格由高到低");
                sortPopup.dismiss();
                break;
            case R.id.tv_up_sort:
                sortType = 2;
                pageNumber = 1;
                items.clear();
                packageApi.loadCourseSecrets(1, sortType);
                comboAdapter.notifyDataSetChanged();
                priceSortView.setText("价格由低到高");
                sortPopup.dismiss();
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(String action, Object result, boolean success) {
        // These two calls run for every action, including payment and red-packet results, so the
        // refresh spinner and loading view are always closed.
        listViewRef.onRefreshComplete();
        this.dismissLoading();
        // The action is the request's URL template with its placeholders still in it. It works
        // only as a key that names the request type.
        if ("http://client.example/ws/coursePackage.do?action=getCourseSecretList&pageNumber={pageNumber}&parameter={parameter}".equals(action)) {
            if (success) {
                PageBean<CoursePackage> bean = (PageBean<CoursePackage>) result;
                // A null bean or a null data list shows the no-data toast. A failed request shows
                // the failure toast instead.
                if (bean != null && bean.getDataList() != null) {
                    List<CoursePackage> list = bean.getDataList();
                    // Pages are appended, so the list grows with each refresh.
                    comboAdapter.addAll(list);
                    if (pageNumber == 1 && bannerPaths == null) {
                        advertisements = bean.getPaths();

                        setupBanner(extractPaths(advertisements));

                        pageBean = bean;
                        updateRedCircle(bean);
                    }
                } else {
                    ToastUtils.showToast(this.getContext(), getResources().getString(R.string.tip_none_data));
                }
            } else {
                ToastUtils.showToast(this.getContext(), getResources().getString(R.string.tip_get_data_failure));
            }
        } else if ("http://client.example/ws/coursePackage.do?action=getUnchangeBooks&packageId={packageId}".equals(action)) {
            if (success) {
                PageBean<Book> bean = (PageBean<Book>) result;
                if (bean != null && bean.getDataList() != null) {
                    showBookDetail(bean.getDataList());
                } else {
                    ToastUtils.showToast(this.getContext(), getResources().getString(R.string.tip_has_no_relate_book));
                }
            } else {
                ToastUtils.showToast(this.getContext(), getResources().getString(R.string.tip_get_data_failure));
            }
        } else if ("http://client.example/ws/packageToPay.do?packageId={packageId}&selection={selection}&coins={coins}&payFee={payFee}&out_trade_no={out_trade_no}&appointId={appointId}&couponId={couponId}".equals(action)
                || "http://client.example/secret/wxSecretPayInfo.do?selection={selection}&subject={subject}&body={body}&coins={coins}&payFee={payFee}&amount={amount}&out_trade_no={out_trade_no}&appointId={appointId}".equals(action)){
            if (success) {
                WeChatPayInfo payInfo = (WeChatPayInfo) result;
                startWeChatPay(payInfo);
            } else {
                ToastUtils.showToast(this.context, getResources().getString(R.string.tip_get_wechat_prepare_pay_info_failure));
            }
        }else if ("http://client.example/ws/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&appointId={appointId}&couponId={couponId}".equals(action)
                || "http://client.example/secret/alipaySecretOrderInfo.do?body={body}&total_fee={total_fee}&coins={coins}&subject={subject}&selection={selection}&amount={amount}&out_trade_no={out_trade_no}&appointId={appointId}".equals(action)){
            if (success) {
                String mPayInfo = (String) result;
                startAliPay(mPayInfo);
            } else {
                ToastUtils.showToast(this.context, getResources().getString(R.string.tip_get_ali_prepare_pay_info_failure));
            }
        }else if("http://client.example/ws/user.do?action=getPacket&type=1".equals(action)){
            if(success){
                ResponseMsg responseMsg = (ResponseMsg) result;
                if(responseMsg.getT() != null){
                    RedPacket  redPacket = (RedPacket) responseMsg.getT();
                    Intent intent = new Intent(ThreeGoodSecretPackageActivity.this, RedPacketDialogActivity.class);
                    intent.putExtra("ID",redPacket.getId());
                    intent.putExtra("type",1);
                    intent.putExtra("packetStyle",redPacket.getPacketStyle());
                    startActivity(intent);
                }
            }

        }
    }

    /**
     * Uses the same parsing and truncation as hasCustomCoins. For example, "5.9" shows the badge
     * with "5", while 0 or text that cannot be parsed hides it. A null custom parameter leaves the
     * badge unchanged.
     */
    private void updateRedCircle(PageBean<CoursePackage> bean) {
        if (bean.getCustomParam() != null) {
            Integer coins = 0;

            try {
                coins = (int) Double.valueOf(bean.getCustomParam().toString().trim()).doubleValue();
            } catch (Exception ex) {
            }

            if (coins > 0) {
                redCircleView.setVisibility(View.VISIBLE);
                redCircleView.setText(String.valueOf(coins));
            } else {
                redCircleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The list argument must not be null. Null entries are skipped, so the result can be shorter
     * than the input.
     */
    private List<String> extractPaths(List<Advertisement> lists) {
        List<String> paths = new ArrayList<String>();

        for (Advertisement advertisement : lists) {
            if (advertisement != null) {
                paths.add(advertisement.getPath());
            }
        }

        return paths;
    }   
    
    /**
     * Shows a GiftContactDialog that touches outside it cannot dismiss. Its confirm listener gets
     * this activity.
     */
    final void showLoadingDialog() {
        GiftContactDialog dialog = new GiftContactDialog(context,true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnConfirmListener(new SecretPackageGiftDialogListener(this));
        dialog.show();
    }
    
    final void placeOrder() {
        String subject = this.subjectText;
        String body = this.bodyText;
        // The total fee sent is selectionText.
        String total_fee = this.selectionText;
        String out_trade_no = this.outTradeNo;
        packageApi.saveSecretRelation(subject, body, total_fee, out_trade_no,orderNo);
    }    
    
    /**
     * The payment result is reported to payListener.
     */
    private void startAliPay(String mPayInfo){
        AliPayHelper helper = new AliPayHelper();
        helper.setActivity(this);
        helper.setPayCallback(payListener);
        helper.pay(mPayInfo);
    }
    
    /**
     * Builds the request from the server's prepay fields and adds the fixed package value that the
     * WeChat app-pay request expects.
     */
    private void startWeChatPay(WeChatPayInfo pay){
        WeChatPayRequest request = new WeChatPayRequest.Builder().setContext(this).setAppId(pay.appId)
                .setPartnerId(pay.partnerId).setPrepayId(pay.prepayId).setPackageValue("Sign=WXPay")
                .setNonceStr(pay.nonceStr).setTimeStamp(pay.timeStamp).setSign(pay.sign).build();
        PayManager.getInstance().sendPayRequest(request);
    }    
    
    /**
     * Fetches fresh user information first. The chosen package and books reach the next step only
     * through the callback.
     */
    final void onBuyPackage(final CoursePackage pkg, final List<Book> books) {
        loadUserCombo(new SecretPackageChooseListener(this, pkg, books));
    }

    /**
     * Orders through Alipay and uses a fixed title when the package has no name. coursePackage
     * must be set before generateOrderNo runs, because that method reads the package id. The
     * packageId argument and the static packageId are both sent.
     */
    final void submitCourseOrder(CoursePackage pkg, float payFee, int coins, String packageId,int appointId) {
        String subject = pkg.getName() == null ? "蜜籍套餐课程报名" : pkg.getName();
        String body = pkg.getName() == null ? "蜜籍套餐课程报名" : pkg.getName();
        this.coursePackage = pkg;
        orderNo = generateOrderNo();
        packageApi.aliSecretOrder(subject, body,
                payFee, coins, packageId, orderNo, appointId, ThreeGoodSecretPackageActivity.packageId);
        
    }  
    
    final void submitDiscountOrder(CoursePackage pkg, float payFee, int coins, String packageId, int appointId) {
        String subject = pkg.getName() == null ? "蜜籍套餐课程报名" : pkg.getName();
        String body = pkg.getName() == null ? "蜜籍套餐课程报名" : pkg.getName();
        // Set before the order number is built, for the same reason as in submitCourseOrder.
        this.coursePackage = pkg;
        orderNo = generateOrderNo();
        // payFee is in yuan and is converted to an integer number of fen, rounded to the
        // nearest one. For example, 12.5 becomes 1250.
        packageApi.paySecretWx(subject, body, packageId, coins, Math.round(payFee*100), orderNo, appointId, ThreeGoodSecretPackageActivity.packageId);
    }

    // 供包内其他类调用 joinBookIds
    static String joinBookIds(ThreeGoodSecretPackageActivity activity, List<Book> books) {
        return activity.joinBookIds(books);
    }
    
    /**
     * Writes each book as "id-0" and joins them with commas. For example, ids 5 and 9 give
     * "5-0,9-0,", and the trailing comma is then cut to "5-0,9-0". An empty list gives an empty
     * string, and a null list throws.
     */
    String joinBookIds(List<Book> books) {

        StringBuilder sb = new StringBuilder();

        if (books.size() > 0) {
            for (Book book : books) {
                sb.append(book.getId()).append("-").append(0).append(",");
            }
        }

        String value = sb.toString();

        // Any string that is not empty ends with a comma here and is at least four characters
        // long, so the last character is always the comma.
        if (value.length() > 1) {
            value = value.substring(0, value.length() - 1);
        }

        return value;
    }    
    
    /**
     * The result is 14 timestamp digits in the default time zone, then two random digits, then "-"
     * and the package id, then "-" and the uid. For example, with package 7 and uid 42 it ends in
     * "-7-42". It needs both coursePackage and user to be non-null.
     */
    private String generateOrderNo() {
        // 订单号：年月日时分秒+两位随机数-套餐ID-用户ID
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return new StringBuilder().append(dateFormat.format(new Date())).append(RandomValue.getRandomNum(2)).append("-")
                .append(coursePackage.getId()).append("-").append(user.getUid()).toString();
    }     
    
    /**
     * Uses its own ApiClient whose listener is SecretPackageUserInfoCallback, so this result goes
     * there and not to onResult. The uid is read again from the saved preferences.
     */
    private void loadUserCombo(final ThreeGoodSecretPackageChooseActivity.UserCallback callback) {

        ApiClient apiClient = new ApiClient(context);

        apiClient.addListener(new SecretPackageUserInfoCallback(this, callback));

        apiClient.getUserInfo("", UserPrefs.loadUser(context).getUid());
    }    
    
    private void showBookDetail(List<Book> lists) {

        // A null or empty list shows a toast and no dialog.
        if (lists == null || lists.size() == 0) {
            ToastUtils.showToast(getContext(), getResources().getString(R.string.tip_has_no_relate_book));
            return;
        }

        // The dialog's sure button reads "付款", and its listener keeps the list so that payment can
        // continue with these books.
        new OrgListDialog(getContext(), lists, true).setSureText("付款").setTitle("书籍详情")
                .setListener(new SecretPackageBookDialogListener(this, lists)).show();
    }
    
    /**
     * All three of subject, selection and body must be non-empty. outTradeNo is not checked.
     */
    final boolean isInfoComplete() {
        return !StringChecker.isEmpty(subjectText) && 
                !StringChecker.isEmpty(selectionText) && 
                !StringChecker.isEmpty(bodyText);
    }
    
    /**
     * The loader, indicators, placeholder and click listener are set on every call, but items are
     * set only when the list is not empty. bannerPaths is assigned even when it is empty, which
     * stops later rebuilds.
     */
    private void setupBanner(List<String> images) {
        banner.setImageLoader(new SecretPackageBannerImageLoader(this));
        banner.setSelectedIndicatorRes(R.drawable.banner_selected);
        banner.setUnSelectedIndicatorRes(R.drawable.banner_default);
        banner.setDefaultImgPlaceHolder(R.drawable.banner_image);
        banner.setOnItemClickListener(new SecretPackageBannerClickListener(this));
        bannerPaths = images;
        if (bannerPaths != null && bannerPaths.size() > 0) {
            List<Banner.BannerItem> list = new ArrayList<Banner.BannerItem>();

            for (String url : bannerPaths) {
                Banner.BannerItem item = new Banner.BannerItem();
                item.imageUrl = url;
                list.add(item);
            }

            banner.setItems(list);
        }
    }    
    
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Both pull directions land here, so pulling down also fetches the next page rather than
        // reloading page 1.
        pageNumber = pageNumber + 1;
        packageApi.loadCourseSecrets(pageNumber, sortType);
    }
    
    /**
     * The share link is built from a URL template with id always 0 and parameter always 2.
     */
    final void sharePackage() {
        int userId = 0;
        int type = 2; // 三好秘籍分享

        ShareUtils.showShareWithComment(
                this,
                "三好秘籍组合",
                "三好秘籍组合",
                "http://client.example/admin/user.do?action=sharePackage&id={id}&parameter={parameter}".replace("{id}", String.valueOf(userId)).replace("{parameter}", String.valueOf(type)),
                "三好秘籍组合");
    }    
    

    /**
     * An inner class, so it can reach the activity's resources. activity keeps that outer
     * reference for the listeners created per row.
     */
    class ComboAdapter extends BaseListAdapter<CoursePackage> {
        final ThreeGoodSecretPackageActivity activity = ThreeGoodSecretPackageActivity.this;
        public ComboAdapter(Context context, List<CoursePackage> data) {
            super(context, data);

        }

        class ViewHolder {
            TextView nameView;
            TextView nameDescView;		// 括号去掉，单独显示括号中的文字
            TextView chooseHowMuchView;	//任选几
            TextView introView;
            TextView priceView;
            TextView outPriceView;		//原价
            TextView areaNumberView;
            TextView thinkingView;
            TextView outPriceDescView;
            TextView nameDesc2View;
            ImageView iconView;
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            return null;
        }

        /**
         * Rows are built here directly, with a ViewHolder cached in the view's tag so that
         * recycled rows skip the findViewById calls.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_three_good_combo_secret, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_combo_name);
                holder.nameDescView = (TextView) convertView.findViewById(R.id.tv_combo_name_desc);
                holder.chooseHowMuchView = (TextView) convertView.findViewById(R.id.tv_choose_howmuch);
                holder.introView = (TextView) convertView.findViewById(R.id.tv_combo_desc);
                holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
                holder.outPriceView = (TextView) convertView.findViewById(R.id.tv_out_price);
                holder.areaNumberView = (TextView) convertView.findViewById(R.id.tv_area_number);
                holder.thinkingView = (TextView) convertView.findViewById(R.id.tv_check_thinking);
                holder.outPriceDescView = (TextView) convertView.findViewById(R.id.tv_out_price_desc);
                holder.nameDesc2View = (TextView)convertView.findViewById(R.id.tv_combo_name_desc2);
                holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Recycled rows may carry visibility from an earlier package, so the defaults are
            // restored before binding.
            holder.priceView.setVisibility(View.VISIBLE);
            holder.chooseHowMuchView.setVisibility(View.GONE);
            holder.outPriceView.setVisibility(View.VISIBLE);

            if (getItems().get(position) != null) {
                CoursePackage coursePackage = getItems().get(position);
                // A package price of 0 hides both prices. INVISIBLE keeps their layout space, so
                // the row height does not change.
                if(coursePackage.getPricePackage() == 0){
                	holder.priceView.setVisibility(View.INVISIBLE);
                	holder.chooseHowMuchView.setVisibility(View.GONE);
                	holder.outPriceView.setVisibility(View.INVISIBLE);
                }
                holder.areaNumberView.setText(coursePackage.getCode());

                // 名称处理：去掉括号，将括号中的文字单独显示。
                String fullName = coursePackage.getName();
                // Splits at the first ASCII "(" and keeps the bracket in the second part. For
                // example, "Pack A(Grade 3)" shows "Pack A" and "(Grade 3)". A full-width bracket
                // is not split.
                if(fullName != null && fullName.contains("(")){
                    int index = fullName.indexOf("(");
                    String newName = fullName.substring(0,index);
                    String appendName = fullName.substring(index,fullName.length());
                    holder.nameView.setText(newName);
                    holder.nameDescView.setText(appendName);
                    holder.nameDescView.setVisibility(View.VISIBLE);
                }else{
                    holder.nameView.setText(fullName);
                    holder.nameDescView.setVisibility(View.GONE);
                }

                holder.outPriceView.setText(getContext().getString(R.string.str_price_counter).replace("{money}", String.valueOf(coursePackage.getPriceCounter())));

                //显示会员价
                if (coursePackage.getCoins() > 0 && coursePackage.getDiy() == 1) {
                    // Shown only when coins are above 0 and diy is 1. It joins three resource
                    // strings in grey, red and grey, with the package price and the total course
                    // count filled in.
                    Spanned descText = Html.fromHtml("<FONT color='#666666'>" +
                            ThreeGoodSecretPackageActivity.this.getResources().getString(R.string.str_choose_secret_package_desc11).replace("{money}", String.valueOf(coursePackage.getPricePackage())) +
                            "</FONT><FONT color='#FF0000'>" + ThreeGoodSecretPackageActivity.this.getResources().getString(R.string.str_choose_secret_package_desc22) + "</FONT><FONT color='#666666'>" +
                            ThreeGoodSecretPackageActivity.this.getResources().getString(R.string.str_choose_secret_package_desc3).replace("{count}", String.valueOf(coursePackage.getAllCourseNumber())) +
                            "</FONT>");
                    holder.outPriceDescView.setVisibility(View.VISIBLE);
                    holder.outPriceDescView.setText(descText);
                } else {
                    holder.outPriceDescView.setVisibility(View.GONE);
                }

                holder.priceView.setText("¥" + coursePackage.getPricePackage());

                // A null or empty introduction hides the line.
                if (coursePackage.getIntroduction() == null || "".equals(coursePackage.getIntroduction())) {
                    holder.introView.setVisibility(View.GONE);
                } else {
                    holder.introView.setVisibility(View.VISIBLE);
                    holder.introView.setText(getContext().getString(R.string.str_combo_desc).replace("{desc}", coursePackage.getIntroduction()));
                }
                holder.thinkingView.setVisibility(View.VISIBLE);
                holder.thinkingView.setText("心得精选");
                // A new listener is made on every bind, so a recycled row always acts on the
                // package it currently shows.
                holder.thinkingView.setOnClickListener(new SecretPackageThinkingClickListener(this, coursePackage));

                // Overwrites the code set earlier on the same view with the sales count.
                holder.areaNumberView.setText(getContext().getResources().getString(R.string.str_person_buy).replace("{count}", String.valueOf(coursePackage.getSalesCount())));

                convertView.setOnClickListener(new SecretPackageItemClickListener(this, coursePackage));

                // The icon is reset first and then shown only for packages whose diy is 0.
                holder.iconView.setVisibility(View.GONE);
                if(coursePackage.getDiy() == 0) holder.iconView.setVisibility(View.VISIBLE);

                holder.nameDesc2View.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    BroadcastReceiver receiver = new SecretPackageBroadcastReceiver(this);

    /**
     * Given to every AliPayHelper created in startAliPay.
     */
    private AliPayHelper.PayCallback payListener = new SecretPackageAliPayCallback(this);

    /**
     * Field initializers run when the object is built, before onCreate, so this is non-null when
     * registerPayReceiver registers it.
     */
    private WeChatPayReceiver weChatPayReceiver = new SecretPackageWeChatPayReceiver(this);

}
