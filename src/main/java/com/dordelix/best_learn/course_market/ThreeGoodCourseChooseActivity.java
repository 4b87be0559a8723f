/*
 * Runs a purchase screen where a user picks courses for one course package across five groups,
 * sees a running price, and pays with Alipay or WeChat. The package comes either as a serialized
 * intent extra or is fetched by id; then its detail is requested, and bindDetail turns it into
 * five check grids. Each check stores the active group, checkbox and lesson or category in shared
 * fields and sends a request. onResult opens a chooser dialog whose confirm writes into one of
 * five selection maps and reprices. Tapping apply validates login, role and gift info, then goes
 * through submitOrder, fetchUser and submitPayment; the server's pay info starts an SDK payment,
 * and a successful result triggers reportGiftInfo.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.BaseListAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.dialog.GiftSizeDialog;
import com.dordelix.best_learn.dialog.OrgChooseDialog;
import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.PayManager;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.WeChatPayRequest;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.CoursePackageDetail;
import com.dordelix.best_learn.pojo.OrganizationPackage;
import com.dordelix.best_learn.pojo.PackageLesson;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ProductCategory;
import com.dordelix.best_learn.pojo.RandomValue;
import com.dordelix.best_learn.pojo.RedPacket;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ConsultHelper;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ShareUtils;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 三好成长： 套餐课程选择界面
 */
public class ThreeGoodCourseChooseActivity extends BaseActivity implements ResultCallback {
    /**
     * Log tag used by the payment callbacks and the consult click.
     */
    static final String TAG = ThreeGoodCourseChooseActivity.class.getSimpleName();
    @ViewInject(R.id.tv_title)
    TextView titleView;

    @ViewInject(R.id.ll_course_package_detail)
    LinearLayout packageDetailLayout; // 包含套餐详情的容器

    @ViewInject(R.id.tv_good_result)
    TextView goodResultView;

    @ViewInject(R.id.tv_good_habbit)
    TextView goodHabitView;

    @ViewInject(R.id.tv_good_attainment)
    TextView goodAttainmentView;

    @ViewInject(R.id.tv_nproduct)
    TextView nProductView;

    @ViewInject(R.id.tv_sproduct)
    TextView sProductView;

    @ViewInject(R.id.tv_price_discount)
    TextView discountPriceView;

    @ViewInject(R.id.tv_price_original)
    TextView originalPriceView;

    @ViewInject(R.id.tv_apply)
    TextView applyView;

    @ViewInject(R.id.gv_good_result)
    GridView goodResultGrid;

    @ViewInject(R.id.gv_good_habbit)
    GridView goodHabitGrid;

    @ViewInject(R.id.gv_good_attianment)
    GridView goodAttainmentGrid;

    @ViewInject(R.id.gv_sproduct)
    GridView sProductGrid;

    @ViewInject(R.id.gv_nproduct)
    GridView nProductGrid;

    @ViewInject(R.id.ll_sproduct)
    LinearLayout sProductLayout;

    @ViewInject(R.id.view_good_attianment)
    View goodAttainmentDivider;
    @ViewInject(R.id.view_sproduct)
    View sProductDivider;
    @ViewInject(R.id.ll_nproduct)
    LinearLayout nProductLayout;

    @ViewInject(R.id.total)
    TextView totalView;

    @ViewInject(R.id.btn_share)
    ImageView shareButton;

    /**
     * Package being bought, from the intent extra or the getCoursePackage response; isDiy,
     * pricing, sharing and order numbering all dereference it.
     */
    CoursePackage coursePackage;

    /**
     * Checkbox last toggled in any grid; limit checks and dialog cancels uncheck it, which
     * re-enters that grid's listener with isChecked false.
     */
    CompoundButton check;
    /**
     * Organization label inside the last checked row; removeLesson and removeCategory hide it.
     */
    TextView selected;
    /**
     * Lesson in groups 1 to 3 that is waiting for an organization choice or is being removed; set
     * before the request so the async dialog knows which key to write.
     */
    TrainLesson selectedTrainLesson;
    /**
     * Category in groups 4 and 5 that is waiting for a lesson choice or is being removed; the
     * lesson dialog replaces the entry under this key.
     */
    ProductCategory selectCategory;
    /**
     * Server detail holding each group's lessons and limits; it stays null until the detail
     * request succeeds, and submitOrder's fill checks return false while it is null.
     */
    CoursePackageDetail packageDetail;

    /**
     * Shared client whose responses all arrive in this activity's onResult, keyed by request
     * string.
     */
    ApiClient api = null;
    /**
     * Written by each grid listener before its request, so that onResult and the dialog callbacks
     * know which selection map to update.
     */
    int currentGroup = 1; // 1 好结果 2 好习惯 3 好成就 4 S产品 5 N产品
    /**
     * Sent as the type argument of getTrainLessonByCategory and used to pick the lesson dialog's
     * title; groups 4 and 5 set it to 4 and 5.
     */
    int currentType = 4; // 4：餐饮 5：玩
    /**
     * Reset to -1 on each new check and passed to OrgChooseDialog; after confirm it holds the
     * chosen organization's list index, and -1 there means the choice was not found in the list.
     */
    int selectedIndex = -1;
    /**
     * Read from the KEY_CLASS_CARD extra, -1 when absent; 1 hides the S and N sections, shows the
     * class card price and skips their fill checks.
     */
    int mode; // 1 为学习卡
    /**
     * Copied from ThreeGoodCourseActivity.courseId when initData runs.
     */
    int sourceMode;

    /**
     * 好结果课程
     */
    Map<TrainLesson, OrganizationPackage> goodResultSelection = new HashMap<TrainLesson, OrganizationPackage>();
    /**
     * 好习惯课程
     */
    Map<TrainLesson, OrganizationPackage> goodHabitSelection = new HashMap<TrainLesson, OrganizationPackage>();
    /**
     * 好成就课程
     */
    Map<TrainLesson, OrganizationPackage> goodAttainmentSelection = new HashMap<TrainLesson, OrganizationPackage>();
    /**
     * S产品超级预告片
     */
    Map<ProductCategory, TrainLesson> sForewordSelection = new HashMap<ProductCategory, TrainLesson>();
    /**
     * N产品超级预告片
     */
    Map<ProductCategory, TrainLesson> nForewordSelection = new HashMap<ProductCategory, TrainLesson>();

    /**
     * User from preferences; submitOrder reloads it just before generateOrderNo reads its uid.
     */
    private User currentUser;

    /**
     * 支付相关
     */

    int firstParam;
    /**
     * reportGiftInfo sends firstParam as the user id and secondParam as the package id when saving
     * gift info.
     */
    int secondParam;

    // 是否是赠送的申请。需要额外输入地址之类的信息
    private boolean isGift = false;

    // 用户填写的名字、电话、地址、备注
    String userName;
    /**
     * The gift dialog fills these; hasUserInfo needs name, phone and address to be non-empty
     * before a gift order can go ahead.
     */
    String userPhone;
    String userAddress;
    String userRemark;
    /**
     * Package type id, passed to the lesson dialog through setMode; -1 until a package is loaded.
     */
    int packageTypeId = -1;
    // 订单号
    String outTradeNo = "";

    /**
     * Read from KEY_ARG_IS_NEED_SHOW_DETAIL; when true the package summary card is added on top
     * and the share button is shown.
     */
    boolean showDetail = false; // 是否需要显示套餐详情

    /**
     * Package id from the intent; -1 means the serialized package extra is used instead of a
     * fetch.
     */
    int packageId = -1;// 套餐ID

    // 支付广播接收器是否已注册
    private boolean payReceiverRegistered = false;

    /**
     * 支付宝支付结果回调
     */
    private AliPayHelper.PayCallback payCallback = new AliPayHelper.PayCallback() {

        // Alipay success: shows a toast, then reportGiftInfo, which sends data only for gift
        // packages.
        @Override
        public void onPaySuccess(final String orderNo) {
            Log.e(TAG, "onPaySucess-------->>>>        " + orderNo);
            ToastUtils.showToast(ThreeGoodCourseChooseActivity.this,
                    getString(R.string.tip_pay_sucess));
            reportGiftInfo();
        }

        @Override
        public void onPayFailure(String orderNo) {
            // On failure the toast appends the order number in brackets, so the user can quote it.
            Log.e(TAG, "onPayFail-" + orderNo);
            ToastUtils.showToast(ThreeGoodCourseChooseActivity.this, getString(R.string.tip_pay_fail)
                    + " [" + orderNo + "]");
        }

    };

    /**
     * Title for the lesson dialog; currentType 4 and 5 overwrite it, and any other value keeps the
     * previous text.
     */
    String tipText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // View injection must finish before initData, because initData writes to the injected
        // views right away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_three_good_course_choose);
        ViewUtils.inject(this);
        initData();
    }

    /**
     * 微信支付广播接收器
     */
    private WeChatPayReceiver payReceiver = new WeChatPayReceiver() {

        // Handles broadcasts for the three pay actions that registerPayReceiver listens to.
        @Override
        public void onPayResult(String payType, int result) {
            // 0 is success; any other result is a failure.
            if (result == 0) {
                ToastUtils.showToast(ThreeGoodCourseChooseActivity.this,
                        getString(R.string.tip_pay_sucess));
                reportGiftInfo();
            } else {
                ToastUtils.showToast(ThreeGoodCourseChooseActivity.this,
                        getString(R.string.str_get_we_chat_pay_info_fail));
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Only the paths that reach registerPayReceiver set the flag; unregistering a receiver
        // that was never registered throws IllegalArgumentException, for example after a failed
        // package fetch.
        if (payReceiver != null && payReceiverRegistered) {
            unregisterReceiver(payReceiver);
        }

        super.onDestroy();
    }

    private void initData() {
        // Static value copied when the screen starts, so it reflects whatever
        // ThreeGoodCourseActivity last set.
        sourceMode = ThreeGoodCourseActivity.courseId;
        mode = getIntent().getIntExtra("KEY_CLASS_CARD", -1);
        // Card mode hides the S and N product sections, their dividers and the counter price; any
        // other value shows them.
        if (mode == 1) {
            // 学习卡
            sProductLayout.setVisibility(View.GONE);
            nProductLayout.setVisibility(View.GONE);
            sProductDivider.setVisibility(View.GONE);
            goodAttainmentDivider.setVisibility(View.GONE);
            originalPriceView.setVisibility(View.GONE);
        } else {
            originalPriceView.setVisibility(View.VISIBLE);
            sProductLayout.setVisibility(View.VISIBLE);
            nProductLayout.setVisibility(View.VISIBLE);
            sProductDivider.setVisibility(View.VISIBLE);
            goodAttainmentDivider.setVisibility(View.VISIBLE);
        }
        currentUser = UserPrefs.loadUser(ThreeGoodCourseChooseActivity.this);

        // This activity is the callback, so every request made through api comes back to onResult.
        api = new ApiClient(context);
        api.setCallback(this);
        titleView.setText(getResources().getString(R.string.title_three_good_course_choose));
        // The apply button always reads as a pay button, whatever the package type.
        applyView.setText("付款");
        packageId = getIntent().getIntExtra("KEY_ARG_COURSE_PACKAGE_ID", -1);
        // A valid id means the package is fetched first; onResult then calls reloadPackage, which
        // does the same steps as the else branch below.
        if (packageId != -1) {
            // 根据套餐id重新获取套餐
            showLoading();
            // The second argument is the num parameter of the getCoursePackage request.
            api.getCoursePackage(packageId, 1);

        } else {
            // Without an id the serialized package is required, because the next line dereferences
            // it.
            coursePackage = (CoursePackage) getIntent().getSerializableExtra(
                    "KEY_ARG_COURSE_PACKAGE");
            packageTypeId = coursePackage.getTypeid();
            try {
                // A package whose name contains the gift marker text needs the delivery details;
                // if getName throws, for example on a null name, isGift stays false.
                isGift = ((CoursePackage) coursePackage).getName().contains("赠送");
            } catch (Exception e) {

            }
            // Shows zero counts on every group label until the real detail arrives and bindDetail
            // runs again.
            bindDetail(null);
            updatePriceDisplay();

            showDetail = getIntent().getBooleanExtra(
                    "KEY_ARG_IS_NEED_SHOW_DETAIL", false);

            if (coursePackage != null && showDetail)

            {
                // 判断是否需要展示套餐详情，并创建相应控件
                View packageView = buildComboView(coursePackage);
                packageDetailLayout.addView(packageView);
                shareButton.setVisibility(View.VISIBLE);
            }

            // Loading is dismissed at the start of onResult, whatever the outcome.
            showLoading();

            // Falls back to id 0 when no package is present.
            int packageId = coursePackage == null ? 0 : coursePackage.getId();
            api.getTrainLessonByPackageId(packageId);

            // Registered here so WeChat results delivered by broadcast can reach payReceiver;
            // onDestroy relies on the flag it sets.
            registerPayReceiver();
        }
    }

    /**
     * Repeats the intent-path setup for a package fetched by id: gift flag, labels, price,
     * optional summary card, detail request and receiver registration.
     */
    private void reloadPackage() {
        packageTypeId = coursePackage.getTypeid();
        try {
            isGift = ((CoursePackage) coursePackage).getName().contains("赠送");
        } catch (Exception e) {

        }
        bindDetail(null);
        updatePriceDisplay();

        showDetail = getIntent().getBooleanExtra("KEY_ARG_IS_NEED_SHOW_DETAIL",
                false);

        if (coursePackage != null && showDetail)

        {
            // 判断是否需要展示套餐详情，并创建相应控件
            View packageView = buildComboView(coursePackage);
            packageDetailLayout.addView(packageView);
            shareButton.setVisibility(View.VISIBLE);
        }

        showLoading();

        int packageId = coursePackage != null ? coursePackage.getId() : 0;
        api.getTrainLessonByPackageId(packageId);

        registerPayReceiver();
    }

    private void registerPayReceiver() {
        // WeChat results come back as broadcasts under any of these three actions.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_PAY_COURSE");
        filter.addAction("ACTION_PAY_PACKAGE_COURSE");
        filter.addAction("ACTION_PAY_PACKAGE_SECREATE");

        registerReceiver(payReceiver, filter);
        payReceiverRegistered = true;
    }

    private void updatePriceDisplay() {

        // Card mode shows only the class card price and hides the total and counter price;
        // otherwise it shows the package price and the counter price.
        if (coursePackage != null) {
            if (mode == 1) {
                totalView.setVisibility(View.GONE);
                discountPriceView.setText(getContext().getString(R.string.str_price_class_card)
                        .replace("{money}", coursePackage.getClassCardPrice() + ""));
                originalPriceView.setVisibility(View.GONE);
            } else {
                totalView.setVisibility(View.VISIBLE);
                originalPriceView.setVisibility(View.VISIBLE);
                discountPriceView.setText(getContext().getString(R.string.str_price_rmb).replace(
                        "{money}", coursePackage.getPricePackage() + ""));
                originalPriceView.setText(getContext().getString(R.string.str_price_counter)
                        .replace("{money}", coursePackage.getPriceCounter() + ""));
            }

        } else {
            // With no package, both price views read 0.
            discountPriceView.setText(getContext().getString(R.string.str_price_rmb).replace(
                    "{money}", 0 + ""));
            originalPriceView.setText(getContext().getString(R.string.str_price_counter).replace(
                    "{money}", 0 + ""));
        }

    }

    /**
     * Prices are put into the text by float concatenation, so 12f shows as "12.0" and 12.5f as
     * "12.5".
     */
    private void showPrices(float discountPrice, float originalPrice) {

        discountPriceView.setText(getContext().getString(R.string.str_price_rmb).replace("{money}",
                discountPrice + ""));
        originalPriceView.setText(getContext().getString(R.string.str_price_counter).replace(
                "{money}", originalPrice + ""));
    }

    /**
     * 刷新显示价格
     * <p>
     * 在用户的选择更改时，需要重新显示价格
     */
    final void refreshPrices() {
        // Fixed packages show their stored prices; DIY packages are repriced from the current
        // picks each time a dialog confirms or a pick is removed.
        if (isDiy()) {
            // DIY套餐
            if (!hasEnoughSelections()) {
                // 没有选择完全的时候，显示0
                discountPriceView.setText(getContext().getString(R.string.str_price_rmb).replace(
                        "{money}", 0 + ""));
                // Under three picks in total, a DIY package shows 0 for both prices.
                originalPriceView.setText(getContext().getString(R.string.str_price_counter)
                        .replace("{money}", 0 + ""));
            } else {
                // 按照权重来计算

                float total3 = sumSettlementPrices();

                // Counter price is the raw sum times 1.43; for example settlement prices 100 and
                // 200 plus a product priced 50 give 350 * 1.43 = 500.5 before rounding.
                total3 *= 1.43f;

                // 第一列=好课程加权值+S产品和N产品超级预告片*1.23
                // 第二列=全部课程采销价*1.43
                showPrices(diyPrice(), FormatUtil.roundFloat(total3));

            }

        } else {
            updatePriceDisplay();
        }

    }

    /**
     * Sums organization settlement prices for groups 1 to 3 and lesson prices for groups 4 and 5;
     * entries with null values add nothing.
     */
    private float sumSettlementPrices() {
        float total3 = 0;
        for (Entry<TrainLesson, OrganizationPackage> pair : goodResultSelection.entrySet()) {
            if (pair.getValue() != null)
                total3 += pair.getValue().getSettlementPrice();
        }
        for (Entry<TrainLesson, OrganizationPackage> pair : goodHabitSelection.entrySet()) {
            if (pair.getValue() != null)
                total3 += pair.getValue().getSettlementPrice();
        }
        for (Entry<TrainLesson, OrganizationPackage> pair : goodAttainmentSelection.entrySet()) {
            if (pair.getValue() != null)
                total3 += pair.getValue().getSettlementPrice();
        }
        for (Entry<ProductCategory, TrainLesson> pair : sForewordSelection.entrySet()) {
            if (pair.getValue() != null)
                total3 += pair.getValue().getPrice();
        }
        for (Entry<ProductCategory, TrainLesson> pair : nForewordSelection.entrySet()) {
            if (pair.getValue() != null)
                total3 += pair.getValue().getPrice();
        }
        return total3;
    }

    /** The DIY price that is shown and charged: weighted prices plus product prices * 1.23. */
    final float diyPrice() {
        // For example, settlement 100 at rate 1.1 and 200 at rate 1.0 plus one product at 50 give
        // 110 + 200 + 61.5 = 371.5, then FormatUtil.roundFloat; the same value is charged in
        // submitOrder.
        return FormatUtil.roundFloat(sumWeightedPrices() + sumProductPrices() * 1.23f);
    }

    /**
     * Each organization's settlement price times its priceRate, over the three course groups; null
     * values are skipped.
     */
    final float sumWeightedPrices() {
        float total1 = 0;
        for (Entry<TrainLesson, OrganizationPackage> pair : goodResultSelection.entrySet()) {
            if (pair.getValue() != null)
                total1 += pair.getValue().getSettlementPrice() * pair.getValue().getPriceRate();
        }
        for (Entry<TrainLesson, OrganizationPackage> pair : goodHabitSelection.entrySet()) {
            if (pair.getValue() != null)
                total1 += pair.getValue().getSettlementPrice() * pair.getValue().getPriceRate();
        }
        for (Entry<TrainLesson, OrganizationPackage> pair : goodAttainmentSelection.entrySet()) {
            if (pair.getValue() != null)
                total1 += pair.getValue().getSettlementPrice() * pair.getValue().getPriceRate();
        }
        return total1;
    }

    /**
     * Plain lesson prices of the S and N product picks; null values are skipped.
     */
    final float sumProductPrices() {
        float total2 = 0;
        for (Entry<ProductCategory, TrainLesson> pair : sForewordSelection.entrySet()) {
            if (pair.getValue() != null)
                total2 += pair.getValue().getPrice();
        }
        for (Entry<ProductCategory, TrainLesson> pair : nForewordSelection.entrySet()) {
            if (pair.getValue() != null)
                total2 += pair.getValue().getPrice();
        }
        return total2;
    }

    /**
     * 是否有足够的课程
     * <p/>
     * 全部分组合计选择不少于3个时才认为是够了
     */
    private boolean hasEnoughSelections() {
        // Counts entries across all five maps; each key appears once per map, so two course picks
        // plus one S product make 3 and pass.
        return goodResultSelection.size() + goodHabitSelection.size() + goodAttainmentSelection.size()
                + sForewordSelection.size() + nForewordSelection.size() < 3 ? false : true;
    }

    /**
     * xUtils binds these five view ids to this handler when ViewUtils.inject runs.
     */
    @OnClick({
            R.id.btn_left, R.id.btn_next, R.id.tv_apply, R.id.rl_consult, R.id.btn_share
    })
    public void viewOnclick(View v) {
        switch (v.getId()) {
            // The share link carries the package id and a fixed parameter of 1, so coursePackage
            // must be loaded before the share button is tapped.
            case R.id.btn_share:
                ShareUtils.showShareWithComment(
                        this,
                        "三好成长套餐详情",
                        coursePackage.getName(),
                        "http://client.edu.example/ws/share.do?action=shareLessonChoose&id={id}&parameter={parameter}"
                                .replace("{id}", String.valueOf(coursePackage.getId()))
                                .replace("{parameter}", String.valueOf(1)), "三好成长套餐详情");

                break;

            case R.id.btn_next:
            case R.id.tv_apply:
                // 报名
                if (!NavigationUtils.isLoggedIn()) {
                    NavigationUtils.openLogin(getContext());
                    return;
                }
                // Goes ahead when the package is not a gift, the gift details are already filled,
                // or in card mode; otherwise it opens the gift dialog, and the user must tap apply
                // again after confirming it.
                if (!isGift || hasUserInfo() || mode == 1) {

                    if (!NavigationUtils.isLoggedIn()) {
                        NavigationUtils.openLogin(ThreeGoodCourseChooseActivity.this);
                        return;
                    }

                    User user = UserPrefs.loadUser(ThreeGoodCourseChooseActivity.this);
                    // Only role codes "3" and "4" may place orders; any other role gets a toast.
                    if (!(user.getRolecode().equals("3") || user.getRolecode().equals("4"))) {
                        ToastUtils.showToast(ThreeGoodCourseChooseActivity.this, "请用孩子或者家长账号报名");
                        return;
                    }

                    // A role-3 account with haveChild equal to 2 is sent to add a child before it
                    // can order.
                    if (user.getRolecode().equals("3") && user.getHaveChild() == 2) {
                        ToastUtils.showToast(ThreeGoodCourseChooseActivity.this, "暂无孩子帐号，请先添加孩子帐号");
                        Intent intent = new Intent(ThreeGoodCourseChooseActivity.this, AddChildInfo.class);
                        startActivity(intent);

                        return;
                    }
                    // Each branch of submitOrder that stops early dismisses this loading
                    // indicator.
                    showLoading();
                    submitOrder();
                } else {
                    showGiftDialog();
                }

                break;

            case R.id.rl_consult:
                // 咨询
                Log.i(TAG, "======>>>rl_consult click");
                ConsultHelper.startConsult(context);
                break;

            case R.id.btn_left:
                finish();
                break;
            default:
                break;
        }

    }

    private boolean hasUserInfo() {
        return !StringChecker.isEmpty(userName) && !StringChecker.isEmpty(userAddress)
                && !StringChecker.isEmpty(userPhone);
    }

    final void submitOrder() {
        // Built first so that an empty key stops the order before any other check.
        final String sb = buildSelectionKey();
        currentUser = UserPrefs.loadUser(ThreeGoodCourseChooseActivity.this);

        // An empty key means no group has any pick.
        if (StringChecker.isEmpty(sb)) {
            dismissLoading();
            ToastUtils.showToast(getContext(),
                    getResources().getString(R.string.tip_choose_your_relate_course));
        } else if (isDiy() && !hasEnoughSelections()) {
            dismissLoading();
            ToastUtils.showToast(getContext(),
                    getContext().getString(R.string.str_more_than_3_course));
        } else if (!isDiy() && (mode == 1 ? !checkAllSelectedNoForeword(packageDetail) : !checkAllSelected(packageDetail))) {
            dismissLoading();
            // 选择未满，检查方法中已提示
        } else
            fetchUser(new OnUserLoadedListener() {

                @Override
                public void onUserLoaded(User user) {
                    int couponId = 0;
                    // DIY orders are charged the same diyPrice shown on screen; fixed packages are
                    // charged their package price.
                    float price = isDiy()
                            ? diyPrice()
                            : coursePackage.getPricePackage();
                    // Coin amount, coupon id and the last numeric argument are all 0, and the
                    // recommend code is empty.
                    submitPayment(coursePackage, price, 0, sb,
                            "", 0, couponId);

                }
            });
    }

    /**
     * Builds a 14-digit timestamp, two random digits, then "-packageId-uid"; for package 12 and
     * user 345 the result ends with "-12-345", and currentUser must be non-null.
     */
    final String generateOrderNo() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

        StringBuffer buffer = new StringBuffer();
        buffer.append(dateFormat.format(new Date()));

        buffer.append(RandomValue.getRandomNum(2));
        buffer.append("-");
        buffer.append(coursePackage.getId());
        buffer.append("-");
        buffer.append(currentUser.getUid());
        return buffer.toString();
    }

    /**
     * 向服务器发送支付请求
     */
    final void submitPayment(CoursePackage coursePackage, float priceTotalRMB, int GMpulinAmount,
            String selectionKey, String recommendcode, int couponid, int distributionCoins) {
        // When the package has no name, both the subject and the body fall back to the default
        // enrollment text.
        String activityName = coursePackage.getName() == null ? "套餐课程报名" : coursePackage.getName();
        String description = coursePackage.getName() == null ? "套餐课程报名" : coursePackage.getName();

        // 生成支付订单号
        outTradeNo = generateOrderNo();
        // The server replies under either the Alipay or the WeChat key, and onResult then starts
        // the matching payment.
        api.requestPackagePayInfo(activityName, description, priceTotalRMB, GMpulinAmount,
                coursePackage.getId(), selectionKey, outTradeNo, recommendcode, couponid,
                distributionCoins);

    }

    @Override
    public void onResult(String key, Object requestResult, boolean success) {
        // Loading is dismissed before dispatch, so every response ends the spinner, including ones
        // this method ignores.
        dismissLoading();
        if ("http://client.example/ws/coursePackage.do?action=getTrainLessonByPackageId&packageId={packageId}"
                .equals(key)) { // 获取套餐详情

            if (success) {
                // Keeps the detail for later limit and fill checks, then rebuilds the grids from
                // it.
                packageDetail = (CoursePackageDetail) requestResult;
                bindDetail(packageDetail);
            } else {
                // 请求失败
                ToastUtils.showToast(getContext(),
                        getResources().getString(R.string.tip_get_data_failure));
            }
        } else if ("http://client.example/ws/coursePackage.do?action=getOrgByLessonId&lessonId={lessonId}"
                .equals(key)) {
            if (success) {
                // A non-empty organization list opens the org chooser for the group recorded
                // before the request; an empty list is handled inside showOrgDialog.
                PageBean org = (PageBean) requestResult;
                if (org != null && org.getDataList() != null) {
                    showOrgDialog(org.getDataList(), currentGroup);
                } else {
                    ToastUtils.showToast(getContext(),
                            getResources().getString(R.string.tip_has_no_relate_org));
                }

            } else {
                // 请求失败
                ToastUtils.showToast(getContext(),
                        getResources().getString(R.string.tip_get_data_failure));
            }
        } else if ("http://client.example/ws/trainLesson.do?action=getLessonByCategory&categoryid={categoryid}&typeid={typeid}"
                .equals(key)) {
            if (success) {
                List<TrainLesson> eList = (List<TrainLesson>) requestResult;
                if (eList == null || eList == null) {
                    ToastUtils.showToast(getContext(),
                            getResources().getString(R.string.tip_has_no_relate_sn_product));
                } else {
                    // Opens the lesson chooser for the S or N category recorded in selectCategory.
                    showLessonDialog(eList, currentType);
                }
            } else {
                ToastUtils.showToast(getContext(),
                        getResources().getString(R.string.tip_get_data_failure));
            }
        } else if ("http://client.example/ws/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&appointId={appointId}&couponId={couponId}"
                .equals(key)) {
            if (success) {
                // The server's signed order string is handed to the Alipay SDK as it stands.
                String aliPayParam = (String) requestResult;
                payWithAlipay(aliPayParam);
            } else {
                ToastUtils.showToast(
                        context,
                        getResources().getString(
                                R.string.tip_get_ali_prepare_pay_info_failure));
            }

        } else if ("http://client.example/ws/packageToPay.do?packageId={packageId}&selection={selection}&coins={coins}&payFee={payFee}&out_trade_no={out_trade_no}&appointId={appointId}&couponId={couponId}"
                .equals(key)) {
            if (success) {
                // Prepay fields from the server go straight into the WeChat request.
                WeChatPayInfo info = (WeChatPayInfo) requestResult;
                payWithWechat(info);
            } else {
                ToastUtils.showToast(
                        context,
                        getResources().getString(
                                R.string.tip_get_wechat_prepare_pay_info_failure));
            }

        } else if ("http://client.example/ws/coursePackage.do?action=saveUserRelation".equals(key)) {
            // Result of reportGiftInfo; it only shows a toast.
            if (success) {
                ToastUtils.showToast(context,
                        getResources().getString(R.string.tip_add_info_sucess));
            } else {
                ToastUtils.showToast(context,
                        getResources().getString(R.string.tip_add_info_failure));
            }
        } else if ("http://client.example/ws/trainLesson.do?action=getCoursePackage&num={num}&id={id}"
                .equals(key)) {
            // On success the fetched package replaces the current one and reloadPackage runs the
            // full setup for it.
            CoursePackage packageDetail = (CoursePackage) requestResult;
            if (success) {
                coursePackage = packageDetail;
                reloadPackage();
            } else {
                ToastUtils.showToast(getContext(),
                        getResources().getString(R.string.tip_get_data_failure));
            }
        } else if ("http://client.example/ws/user.do?action=getPacket&type=1".equals(key)) {
            if (success) {
                // When the response holds a packet, its id and style open the red packet screen
                // with type 1.
                ResponseMsg megRed = (ResponseMsg) requestResult;
                if (megRed.getT() != null) {
                    RedPacket redPacket = (RedPacket) megRed.getT();
                    Intent it = new Intent(ThreeGoodCourseChooseActivity.this, RedPacketDialogActivity.class);
                    it.putExtra("ID", redPacket.getId());
                    it.putExtra("type", 1);
                    it.putExtra("packetStyle", redPacket.getPacketStyle());
                    startActivity(it);
                }
            }
        }

    }

    private void showGiftDialog() {

        // Only gift packages collect details; the confirmed name, phone, address and remark go
        // into fields read by hasUserInfo and reportGiftInfo.
        if (isGift) {
            GiftSizeDialog dialog = new GiftSizeDialog(ThreeGoodCourseChooseActivity.this);
            // Touching outside cannot close it; the dialog closes through its own buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnConfirmListener(new GiftSizeDialog.SizeConfirmListener() {

                @Override
                public void onConfirm(Dialog sizeDialog, int parentSize, int childSize, String userName, String userPhone, String userAddress,
                        String userRemark) {
                    sizeDialog.dismiss();
                    ThreeGoodCourseChooseActivity.this.userName = userName;
                    ThreeGoodCourseChooseActivity.this.userPhone = userPhone;
                    ThreeGoodCourseChooseActivity.this.userAddress = userAddress;
                    ThreeGoodCourseChooseActivity.this.userRemark = userRemark;
                }
            });

            dialog.show();
        }
    }

    /**
     * 上报用户填写的赠送信息
     */
    final void reportGiftInfo() {
        // Sends the stored gift details with the package id and the last order number, and only
        // for gift packages.
        int userId = firstParam;
        int packageId = secondParam;
        String userName = this.userName;
        String userPhone = this.userPhone;
        String userAddress = this.userAddress;
        String userRemark = this.userRemark;
        if (isGift)
            api.saveUserRelation(userId, packageId, userName, userPhone,
                    userAddress, userRemark, coursePackage.getId(), outTradeNo);

    }

    /**
     * 使用支付宝进行支付
     * 
     * @param info 由服务器返回的支付信息
     */
    private void payWithAlipay(String info) {
        // A new helper for each payment, wired to payCallback so that success leads to
        // reportGiftInfo.
        AliPayHelper aliPayHelper = new AliPayHelper();
        aliPayHelper.setActivity(this);
        aliPayHelper.setPayCallback(payCallback);
        aliPayHelper.pay(info);
    }

    /**
     * 为微信支付服务
     * <p>
     * 构建调用微信支付需要的参数
     * 
     * @param info 由服务器返回的支付信息
     */
    private void payWithWechat(WeChatPayInfo info) {
        // Copies the server's prepay fields; the package value "Sign=WXPay" is the fixed value the
        // WeChat app-pay API expects.
        WeChatPayRequest request = new WeChatPayRequest.Builder().setContext(ThreeGoodCourseChooseActivity.this)
                .setAppId(info.appId).setPartnerId(info.partnerId).setPrepayId(info.prepayId)
                .setPackageValue("Sign=WXPay").setNonceStr(info.nonceStr)
                .setTimeStamp(info.timeStamp).setSign(info.sign).build();

        // The result returns by broadcast to payReceiver, not to this method.
        PayManager.getInstance().sendPayRequest(request);
    }

    /**
     * 选择的课程列表序列化
     */
    final String buildSelectionKey() {
        // Joins "lessonId-orgId," entries for groups 1 to 5 in that order; inside a group the
        // order follows HashMap iteration, not the order of picking.
        StringBuilder sb = new StringBuilder();
        sb.append(serializeLessons(goodResultSelection));

        sb.append(serializeLessons(goodHabitSelection));

        sb.append(serializeLessons(goodAttainmentSelection));

        sb.append(serializeCategories(sForewordSelection));

        sb.append(serializeCategories(nForewordSelection));

        String string = sb.toString();
        // Drops the trailing comma, so lesson 7 at org 3 plus product lesson 20 at oid 5 becomes
        // "7-3,20-5"; with no picks the key stays empty.
        if (string.length() > 1) {
            string = string.substring(0, string.length() - 1);
        }

        return string;
    }

    /**
     * Writes each lesson id with its chosen organization's id, taken through getOrganizationInfo.
     */
    private String serializeLessons(Map<TrainLesson, OrganizationPackage> lessons) {
        StringBuilder sb = new StringBuilder();
        if (lessons.size() > 0) {
            for (Entry<TrainLesson, OrganizationPackage> pair : lessons.entrySet()) { // 课程id-机构id
                sb.append(pair.getKey().getId()).append("-")
                        .append(pair.getValue().getOrganizationInfo().getId()).append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Writes the chosen lesson's id and oid; the category key itself is not part of the output.
     */
    private String serializeCategories(Map<ProductCategory, TrainLesson> categories) {
        StringBuilder sb = new StringBuilder();
        if (categories.size() > 0) {
            for (Entry<ProductCategory, TrainLesson> pair : categories.entrySet()) { // 课程id-机构id
                sb.append(pair.getValue().getId()).append("-").append(pair.getValue().getOid())
                        .append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 展示机构dialog
     */
    private void showOrgDialog(List<OrganizationPackage> categoryList, int type) {
        // With no organizations it unchecks the row, which removes the pick through the listener,
        // and shows a toast.
        if (categoryList == null || categoryList.size() == 0)
        {
            if (check != null && check.isChecked()) {
                check.setChecked(false);
            }
            ToastUtils.showToast(getContext(), getResources()
                    .getString(R.string.tip_has_no_relate_org));
            return;
        }

        // selectedIndex was reset to -1 by the listener, so a new pick opens with nothing
        // preselected.
        OrgChooseDialog dialog = new OrgChooseDialog(getContext(), categoryList, selectedIndex);

        dialog.setOrgListener(new OrgChooseDialog.OrgSelectListener() {

            @Override
            public void onConfirm(Dialog chooser, OrganizationPackage orgPackage) {

                chooser.dismiss();
                // indexOf gives -1 when the confirmed package is not in the list, and the pick is
                // then rejected below.
                selectedIndex = categoryList.indexOf(orgPackage);

                // 当用户改变了选择的机构时，更新对应的选择
                if (currentGroup == 1) {
                    if (selectedTrainLesson != null && selectedIndex != -1) {
                        goodResultSelection.remove(selectedTrainLesson);
                        goodResultSelection.put(selectedTrainLesson, orgPackage);
                    } else {
                        ToastUtils.showToast(
                                getContext(),
                                getResources().getString(
                                        R.string.tip_program_not_found));
                    }
                } else if (currentGroup == 2) {
                    if (selectedTrainLesson != null && selectedIndex != -1) {
                        goodHabitSelection.remove(selectedTrainLesson);
                        goodHabitSelection.put(selectedTrainLesson, orgPackage);

                    } else {
                        ToastUtils.showToast(
                                getContext(),
                                getResources().getString(
                                        R.string.tip_program_not_found));
                    }

                } else if (currentGroup == 3) {
                    if (selectedTrainLesson != null && selectedIndex != -1) {
                        goodAttainmentSelection.remove(selectedTrainLesson);
                        goodAttainmentSelection.put(selectedTrainLesson, orgPackage);

                    } else {
                        ToastUtils.showToast(
                                getContext(),
                                getResources().getString(
                                        R.string.tip_program_not_found));
                    }

                } else {
                    // A group other than 1 to 3 cannot take an organization, so the row is
                    // unchecked.
                    if (check != null) {
                        check.setChecked(false);
                    }

                    ToastUtils.showToast(getContext(), getResources()
                            .getString(R.string.tip_what_your_good_course_not_found));
                }

                // Reprices after every confirm, including the rejected cases.
                refreshPrices();
            }

            @Override
            public void onCancel(Dialog chooser) {
                chooser.dismiss();
                // Unchecking fires the row listener with isChecked false, which removes the lesson
                // and reprices.
                uncheckBox();
            }
        });
        dialog.show();

    }

    /**
     * 展示课程选择dialog
     */
    private void showLessonDialog(final List<TrainLesson> devices, int type) {
        // An empty lesson list is handled like an empty organization list: uncheck and toast.
        if (devices == null || devices.size() == 0) {
            if (check != null && check.isChecked()) {
                check.setChecked(false);
            }
            ToastUtils.showToast(getContext(), getResources()
                    .getString(R.string.tip_has_no_relate_org));
            return;
        }

        if (currentType == 4) {
            tipText = getResources().getString(R.string.tip_choose_child_catering);
        } else if (currentType == 5) {
            tipText = getResources().getString(R.string.tip_choose_child_play);

        }
        // The third argument true puts the dialog in lesson mode, and packageTypeId is passed
        // through setMode.
        new OrgChooseDialog(getContext(), devices, true).setMode(packageTypeId).setTitleText(tipText)
                .setLessonListener(new OrgChooseDialog.LessonSelectListener() {
                    @Override
                    public void onConfirm(Dialog chooser, TrainLesson lesson) {
                        // A null pick leaves the dialog open.
                        if (lesson == null) return;
                        chooser.dismiss();

                        // Group 4 writes to the S map and any other group writes to the N map; the
                        // pending category's entry is removed, then the lesson is stored under its
                        // own category, which becomes selectCategory.
                        if (currentGroup == 4) {
                            if (selectCategory != null) {
                                sForewordSelection.remove(selectCategory);
                            }
                            sForewordSelection.put(lesson.getCat(), lesson);
                            selectCategory = lesson.getCat();
                        } else {
                            if (selectCategory != null) {
                                nForewordSelection.remove(selectCategory);
                            }
                            nForewordSelection.put(lesson.getCat(), lesson);
                            selectCategory = lesson.getCat();
                        }
                        refreshPrices();
                    }

                    @Override
                    public void onCancel(Dialog chooser) {
                        chooser.dismiss();
                        uncheckBox();
                    }
                }).show();

    }

    /**
     * 移除一个已经选择的课程
     */
    void removeLesson(int index) {

        // Removes selectedTrainLesson from the current group's map; groups 4 and 5 are not touched
        // here.
        if (currentGroup == 1) {
            goodResultSelection.remove(selectedTrainLesson);
        } else if (currentGroup == 2) {
            goodHabitSelection.remove(selectedTrainLesson);
        } else if (currentGroup == 3) {
            goodAttainmentSelection.remove(selectedTrainLesson);
        }
        if (selected != null) {
            selected.setVisibility(View.GONE);
        }
        refreshPrices();
    }

    /**
     * 移除一个已经选择的分类
     */
    void removeCategory(int index) {

        // Removes selectCategory from the S or N map, picked by currentGroup.
        if (currentGroup == 4) {
            sForewordSelection.remove(selectCategory);
        } else if (currentGroup == 5) {
            nForewordSelection.remove(selectCategory);
        }
        if (selected != null) {
            selected.setVisibility(View.GONE);
        }
        refreshPrices();
    }

    /**
     * 检查课程+机构的选择是否已达限额
     * 
     * @param detail 套餐详情
     * @param type 分组
     * @return 已达限额时返回true
     */
    boolean checkGroupLimit(CoursePackageDetail detail, int type) {
        // Rejects when the group is already full: with limit 2 and two picks, a third check is
        // undone; with limit 0, every check is undone.
        if (type == 1) {
            if (goodResultSelection.size() >= detail.getGoodResult().getLimit()) {
                // Unchecking re-enters the listener with isChecked false, which removes the lesson
                // that was not added and reprices.
                check.setChecked(false);
                ToastUtils.showToast(
                        getContext(),
                        getResources()
                                .getString(R.string.tip_what_your_good_course_not_more_than0)
                                .replace("{count}", String.valueOf(detail.getGoodResult().getLimit())));
                return true;
            }
        } else if (type == 2) {
            if (goodHabitSelection.size() >= detail.getGoodHabit().getLimit()) {
                check.setChecked(false);
                ToastUtils.showToast(
                        getContext(),
                        getResources()
                                .getString(R.string.tip_what_your_good_course_not_more_than1)
                                .replace("{count}", String.valueOf(detail.getGoodHabit().getLimit())));
                return true;
            }
        } else if (type == 3) {
            if (goodAttainmentSelection.size() >= detail.getGoodAttainment().getLimit()) {
                check.setChecked(false);
                ToastUtils.showToast(
                        getContext(),
                        getResources()
                                .getString(R.string.tip_what_your_good_course_not_more_than2)
                                .replace("{count}", String.valueOf(detail.getGoodAttainment().getLimit())));
                return true;
            }
        }
        return false;
    }

    /**
     * 检查超级预告片的选择是否已达限额
     */
    boolean checkForewordLimit(CoursePackageDetail detail, int type) {
        // Same rule for the S and N product groups; their toasts reuse the first two course-group
        // messages.
        if (type == 4) {
            if (sForewordSelection.size() >= detail.getsForeword().getLimit()) {
                check.setChecked(false);
                ToastUtils.showToast(
                        getContext(),
                        getResources()
                                .getString(R.string.tip_what_your_good_course_not_more_than0)
                                .replace("{count}", String.valueOf(detail.getsForeword().getLimit())));
                return true;
            }
        } else if (type == 5) {
            if (nForewordSelection.size() >= detail.getnForeword().getLimit()) {
                check.setChecked(false);
                ToastUtils.showToast(
                        getContext(),
                        getResources()
                                .getString(R.string.tip_what_your_good_course_not_more_than1)
                                .replace("{count}", String.valueOf(detail.getnForeword().getLimit())));
                return true;
            }
        }
        return false;
    }

    /**
     * 检查是否是DIY套餐
     */
    final boolean isDiy() {
        // Needs coursePackage to be loaded; a diy value of 1 marks a package the user builds.
        return (coursePackage.getDiy() == 1);
    }

    /**
     * 检查是否全部选满（服务器上定义的个数）
     */
    private boolean checkAllSelected(CoursePackageDetail detail) {
        // Checks the five groups in order and toasts at the first one below its limit; a null
        // detail returns false without a toast.
        if (detail != null) {
            if (goodResultSelection.size() < detail.getGoodResult().getLimit()) {
                ToastUtils.showToast(getContext(),
                        getResources()
                                .getString(R.string.tip_what_your_good_course_not_right_all));
            } else if (goodHabitSelection.size() < detail.getGoodHabit().getLimit()) {
                ToastUtils.showToast(getContext(),
                        getResources()
                                .getString(R.string.tip_what_your_good_course_not_right_all));
            } else if (goodAttainmentSelection.size() < detail.getGoodAttainment().getLimit()) {
                ToastUtils.showToast(getContext(),
                        getResources()
                                .getString(R.string.tip_what_your_good_course_not_right_all));
            } else if (sForewordSelection.size() < detail.getsForeword().getLimit()) {
                ToastUtils.showToast(getContext(),
                        getResources()
                                .getString(R.string.tip_what_your_good_course_not_right_all));
            } else if (nForewordSelection.size() < detail.getnForeword().getLimit()) {
                ToastUtils.showToast(getContext(),
                        getResources()
                                .getString(R.string.tip_what_your_good_course_not_right_all));
            } else {
                return true;
            }

        }

        return false;
    }

    /**
     * Card-mode version that checks only the three course groups.
     */
    private boolean checkAllSelectedNoForeword(CoursePackageDetail detail) {
        if (detail != null) {
            if (goodResultSelection.size() < detail.getGoodResult().getLimit()) {
                ToastUtils.showToast(getContext(),
                        getResources()
                                .getString(R.string.tip_what_your_good_course_not_right_all));
            } else if (goodHabitSelection.size() < detail.getGoodHabit().getLimit()) {
                ToastUtils.showToast(getContext(),
                        getResources()
                                .getString(R.string.tip_what_your_good_course_not_right_all));
            } else if (goodAttainmentSelection.size() < detail.getGoodAttainment().getLimit()) {
                ToastUtils.showToast(getContext(),
                        getResources()
                                .getString(R.string.tip_what_your_good_course_not_right_all));
            } else {
                return true;
            }

        }

        return false;
    }

    /**
     * Unchecking goes through the row listener, so it also removes the matching pick and reprices.
     */
    final void uncheckBox() {
        if (check != null) {
            if (check.isChecked()) {
                check.setChecked(false);
            }
        }
    }

    /**
     * 界面显示套餐包含的内容
     */
    private void bindDetail(final CoursePackageDetail packageDetail) {
        // With a detail, labels show each group's limit, using the DIY strings for DIY packages,
        // and the grids are built; without one, every label shows 0.
        if (packageDetail != null) {
            if (isDiy()) {
                // DIY套餐。
                goodResultView.setText(getResources().getString(R.string.tip_good_result_select2)
                        .replace("{count}", String.valueOf(packageDetail.getGoodResult().getLimit())));
                goodHabitView.setText(getResources().getString(R.string.tip_good_habbit_select2)
                        .replace("{count}", String.valueOf(packageDetail.getGoodHabit().getLimit())));
                goodAttainmentView.setText(getResources()
                        .getString(R.string.tip_good_attainment_select2)
                        .replace("{count}", String.valueOf(packageDetail.getGoodAttainment().getLimit())));
                sProductView.setText(getResources().getString(R.string.tip_s_product_select2)
                        .replace("{count}", String.valueOf(packageDetail.getsForeword().getLimit())));
                nProductView.setText(getResources().getString(R.string.tip_n_product_select2)
                        .replace("{count}", String.valueOf(packageDetail.getnForeword().getLimit())));

            } else {
                goodResultView.setText(getResources().getString(R.string.tip_good_result_select)
                        .replace("{count}", String.valueOf(packageDetail.getGoodResult().getLimit())));
                goodHabitView.setText(getResources().getString(R.string.tip_good_habbit_select)
                        .replace("{count}", String.valueOf(packageDetail.getGoodHabit().getLimit())));
                goodAttainmentView.setText(getResources()
                        .getString(R.string.tip_good_attainment_select)
                        .replace("{count}", String.valueOf(packageDetail.getGoodAttainment().getLimit())));
                sProductView.setText(getResources().getString(R.string.tip_s_product_select)
                        .replace("{count}", String.valueOf(packageDetail.getsForeword().getLimit())));
                nProductView.setText(getResources().getString(R.string.tip_n_product_select)
                        .replace("{count}", String.valueOf(packageDetail.getnForeword().getLimit())));

            }

            // Only fixed packages hide groups whose limit is 0; DIY packages keep every group
            // visible.
            if (!isDiy()) {
                // 限额为0的分组不显示
                if (packageDetail.getGoodResult().getLimit() == 0) {
                    goodResultGrid.setVisibility(View.GONE);
                    goodResultView.setVisibility(View.GONE);
                }

                if (packageDetail.getGoodHabit().getLimit() == 0) {
                    goodHabitGrid.setVisibility(View.GONE);
                    goodHabitView.setVisibility(View.GONE);
                }

                if (packageDetail.getGoodAttainment().getLimit() == 0) {
                    goodAttainmentGrid.setVisibility(View.GONE);
                    goodAttainmentView.setVisibility(View.GONE);
                }

                if (packageDetail.getsForeword().getLimit() == 0) {
                    sProductGrid.setVisibility(View.GONE);
                    sProductView.setVisibility(View.GONE);
                }

                if (packageDetail.getnForeword().getLimit() == 0) {
                    nProductGrid.setVisibility(View.GONE);
                    nProductView.setVisibility(View.GONE);
                }

            }

            // Each course-group listener runs the same steps: record the group and checkbox,
            // reject a duplicate or a full group, then request organizations for the lesson.
            GoodCourseAdapter adapter1 = new GoodCourseAdapter(getContext(),
                    packageDetail.getGoodResult());
            adapter1.setListener(new GoodCourseAdapter.OnLessonCheckListener() {

                @Override
                public void onCheckedChanged(View view, CompoundButton buttonView, PackageLesson group,
                        TrainLesson trainLesson, boolean isChecked) {
                    // 处理选择事件，跳出机构选择界面
                    // 当前是好结果课程
                    currentGroup = 1;
                    // Stored so that later dialogs and limit checks can uncheck this exact row.
                    check = buttonView;
                    if (isChecked) {
                        // A lesson that already has an organization cannot be picked again.
                        if (goodResultSelection.get(trainLesson) != null) {
                            // 这个课程已经选择啦
                            ToastUtils.showToast(getContext(), getResources()
                                    .getString(R.string.tip_your_have_select));
                            uncheckBox();
                            return;
                        }

                        // Kept so the label can be hidden if this pick is removed later.
                        selected = (TextView) view.findViewById(R.id.text_org_select);

                        if (checkGroupLimit(packageDetail, 1)) {
                            return;
                        }

                        // The org chooser for a new pick opens with nothing preselected.
                        selectedIndex = -1;
                    } else {
                        // Unchecking removes the pick right away, with no server request.
                        selectedTrainLesson = trainLesson;
                        removeLesson(0);
                        return;
                    }

                    // 检查课程是不是已经存在
                    if (goodResultSelection.get(trainLesson) != null) {
                        // 课程已经选择过啦。
                        ToastUtils.showToast(getContext(), getResources()
                                .getString(R.string.tip_your_have_select));
                        uncheckBox();
                        return;
                    }

                    // The response goes to onResult, which opens the org chooser for group 1.
                    selectedTrainLesson = trainLesson;
                    api.getOrgByLessonId(trainLesson.getId(), currentGroup);
                }

            });
            goodResultGrid.setAdapter(adapter1);

            GoodCourseAdapter adapter2 = new GoodCourseAdapter(getContext(),
                    packageDetail.getGoodHabit());
            // Good-habit group: same flow as above, writing to goodHabitSelection as group 2.
            adapter2.setListener(new GoodCourseAdapter.OnLessonCheckListener() {

                @Override
                public void onCheckedChanged(View view, CompoundButton buttonView, PackageLesson group,
                        TrainLesson trainLesson, boolean isChecked) {
                    // 当前是好习惯课程
                    currentGroup = 2;
                    check = buttonView;
                    if (isChecked) {
                        if (goodHabitSelection.get(trainLesson) != null) {
                            // 这个课程已经选择啦
                            ToastUtils.showToast(getContext(), getResources()
                                    .getString(R.string.tip_your_have_select));
                            uncheckBox();
                            return;
                        }

                        selected = (TextView) view.findViewById(R.id.text_org_select);

                        // Checks group 2's limit; a full group unchecks this row.
                        if (checkGroupLimit(packageDetail, 2)) {
                            return;
                        }
                        selectedIndex = -1;
                    } else {
                        selectedTrainLesson = trainLesson;
                        removeLesson(1);
                        return;
                    }
                    // 检查课程是不是已经存在
                    if (goodHabitSelection.get(trainLesson) != null) {
                        // 课程已经选择过啦。
                        ToastUtils.showToast(getContext(), getResources()
                                .getString(R.string.tip_your_have_select));
                        uncheckBox();
                        return;
                    }

                    selectedTrainLesson = trainLesson;
                    // The response opens the org chooser for group 2.
                    api.getOrgByLessonId(trainLesson.getId(), currentGroup);
                }

            });
            goodHabitGrid.setAdapter(adapter2);

            GoodCourseAdapter adapter3 = new GoodCourseAdapter(getContext(),
                    packageDetail.getGoodAttainment());
            // Good-attainment group: same flow, writing to goodAttainmentSelection as group 3.
            adapter3.setListener(new GoodCourseAdapter.OnLessonCheckListener() {

                @Override
                public void onCheckedChanged(View view, CompoundButton buttonView, PackageLesson group,
                        TrainLesson trainLesson, boolean isChecked) {
                    // 当前是好成就课程
                    currentGroup = 3;
                    check = buttonView;
                    if (isChecked) {

                        if (goodAttainmentSelection.get(trainLesson) != null) {
                            // 这个课程已经选择啦
                            ToastUtils.showToast(getContext(), getResources()
                                    .getString(R.string.tip_your_have_select));
                            uncheckBox();
                            return;
                        }
                        selected = (TextView) view.findViewById(R.id.text_org_select);
                        // Checks group 3's limit before any request.
                        if (checkGroupLimit(packageDetail, 3)) {
                            return;
                        }
                        selectedIndex = -1;
                    } else {
                        selectedTrainLesson = trainLesson;
                        removeLesson(2);
                        return;
                    }

                    // 检查课程是不是已经存在
                    if (goodAttainmentSelection.get(trainLesson) != null) {
                        // 课程已经选择过啦。
                        ToastUtils.showToast(getContext(), getResources()
                                .getString(R.string.tip_your_have_select));
                        uncheckBox();
                        return;
                    }

                    selectedTrainLesson = trainLesson;
                    // The response opens the org chooser for group 3.
                    api.getOrgByLessonId(trainLesson.getId(), currentGroup);
                }

            });
            goodAttainmentGrid.setAdapter(adapter3);

            CategoryAdapter adapter4 = new CategoryAdapter(getContext(),
                    packageDetail.getsForeword());
            // S product group: picks a category, then fetches that category's lessons instead of
            // organizations.
            adapter4.setListener(new CategoryAdapter.OnCategoryCheckListener() {
                @Override
                public void onCheckedChanged(View view, CompoundButton buttonView, PackageLesson group,
                        ProductCategory productCategory, boolean isChecked) {
                    // 当前是S产品超级预告片
                    currentGroup = 4;
                    // Type 4 is sent with the lesson request and selects the first dialog title.
                    currentType = 4;
                    check = buttonView;
                    if (isChecked) {
                        if (sForewordSelection.get(productCategory) != null) {
                            // 这个课程已经选择啦
                            ToastUtils.showToast(getContext(), getResources()
                                    .getString(R.string.tip_your_have_select));
                            uncheckBox();
                            return;
                        }
                        selected = (TextView) view.findViewById(R.id.text_org_select);

                        // Checks the S product limit; a full group unchecks this row.
                        if (checkForewordLimit(packageDetail, 4)) {
                            return;
                        }
                        selectedIndex = -1;
                    } else {
                        // Unchecking removes the category's lesson and reprices.
                        selectCategory = productCategory;
                        removeCategory(3);
                        return;
                    }

                    // 检查课程是不是已经存在
                    if (sForewordSelection.get(productCategory) != null) {
                        // 课程已经选择过啦。
                        ToastUtils.showToast(getContext(), getResources()
                                .getString(R.string.tip_your_have_select));
                        uncheckBox();
                        return;
                    }

                    selectCategory = productCategory;
                    // The response goes to onResult, which opens the lesson chooser.
                    api.getTrainLessonByCategory(productCategory.getId(), currentType);
                }
            });
            sProductGrid.setAdapter(adapter4);

            CategoryAdapter adapter5 = new CategoryAdapter(getContext(),
                    packageDetail.getnForeword());
            // N product group: same flow, writing to nForewordSelection with type 5.
            adapter5.setListener(new CategoryAdapter.OnCategoryCheckListener() {
                @Override
                public void onCheckedChanged(View view, CompoundButton buttonView, PackageLesson group,
                        ProductCategory productCategory, boolean isChecked) {
                    // 当前是N产品超级预告片
                    currentGroup = 5;
                    // Type 5 is sent with the lesson request and selects the second dialog title.
                    currentType = 5;
                    check = buttonView;
                    if (isChecked) {

                        if (nForewordSelection.get(productCategory) != null) {
                            // 这个课程已经选择啦
                            ToastUtils.showToast(getContext(), getResources()
                                    .getString(R.string.tip_your_have_select));
                            uncheckBox();
                            return;
                        }
                        selected = (TextView) view.findViewById(R.id.text_org_select);

                        // Checks the N product limit before fetching lessons.
                        if (checkForewordLimit(packageDetail, 5)) {
                            return;
                        }
                        selectedIndex = -1;
                    } else {
                        selectCategory = productCategory;
                        removeCategory(4);
                        return;
                    }

                    // 检查课程是不是已经存在
                    if (nForewordSelection.get(productCategory) != null) {
                        // 课程已经选择过啦。
                        ToastUtils.showToast(getContext(), getResources()
                                .getString(R.string.tip_your_have_select));
                        uncheckBox();
                        return;
                    }

                    selectCategory = productCategory;
                    // The lesson chooser opened by the response writes to the N map, because
                    // currentGroup is 5.
                    api.getTrainLessonByCategory(productCategory.getId(), currentType);
                }
            });

            nProductGrid.setAdapter(adapter5);
        } else {

            // Placeholder labels shown before the detail request completes.
            goodResultView.setText(getResources().getString(R.string.tip_good_result_select)
                    .replace("{count}", String.valueOf(0)));
            goodHabitView.setText(getResources().getString(R.string.tip_good_habbit_select)
                    .replace("{count}", String.valueOf(0)));
            goodAttainmentView.setText(getResources().getString(R.string.tip_good_attainment_select)
                    .replace("{count}", String.valueOf(0)));
            sProductView.setText(getResources().getString(R.string.tip_s_product_select)
                    .replace("{count}", String.valueOf(0)));
            nProductView.setText(getResources().getString(R.string.tip_n_product_select)
                    .replace("{count}", String.valueOf(0)));

        }
    }

    /**
     * 从服务器获取用户信息
     * 
     * @param callback 获取成功后的回调
     */
    private void fetchUser(final OnUserLoadedListener callback) {
        // A separate client, so this response does not pass through the activity's onResult
        // dispatch.
        ApiClient userApi = new ApiClient(context);
        userApi.setCallback(new ResultCallback() {
            @Override
            public void onResult(String key, Object requestResult, boolean success) {
                if (success) {
                    // On success the callback starts payment; on failure loading ends with a
                    // toast.
                    User user = (User) ((ResponseMsg) requestResult).getT();
                    if (callback != null) {
                        callback.onUserLoaded(user);
                    }
                } else {
                    dismissLoading();
                    ToastUtils.showToast(context,
                            getResources().getString(R.string.tip_user_info_not_found));
                }
            }
        });
        // The uid comes from stored preferences, so the user must be logged in.
        userApi.getUserInfo("", UserPrefs.loadUser(context).getUid());
    }

    /**
     * 构建课程套餐view
     */
    private View buildComboView(CoursePackage cp) {

        // v starts as null, so each call inflates and fills a new card.
        ComboViewHolder holder = null;
        View v = null;
        if (v == null) {
            holder = new ComboViewHolder();
            v = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_three_good_combo, null);
            holder.nameView = (TextView) v
                    .findViewById(R.id.tv_combo_name);
            holder.nameDescView = (TextView) v
                    .findViewById(R.id.tv_combo_name_desc);
            holder.chooseHintView = (TextView) v.findViewById(R.id.tv_choose_howmuch);
            holder.descView = (TextView) v
                    .findViewById(R.id.tv_combo_desc);
            holder.comboPriceView = (TextView) v
                    .findViewById(R.id.tv_price);
            holder.outPriceView = (TextView) v
                    .findViewById(R.id.tv_out_price);
            holder.areaNumberView = (TextView) v
                    .findViewById(R.id.tv_area_number);
            v.setTag(holder);
        } else {
            holder = (ComboViewHolder) v.getTag();
        }
        holder.comboPriceView.setVisibility(View.VISIBLE);
        holder.chooseHintView.setVisibility(View.GONE);
        holder.outPriceView.setVisibility(View.VISIBLE);
        if (cp != null) {
            // A package price of 0 hides every price view on the card.
            if (cp.getPricePackage() == 0) {
                // 钱为0，不显示
                holder.comboPriceView.setVisibility(View.GONE);
                holder.chooseHintView.setVisibility(View.GONE);
                holder.outPriceView.setVisibility(View.GONE);

            }

            // 地区编号
            holder.areaNumberView.setText(cp.getCode());

            String name = cp.getName();
            // Splits the name at its first "(": "Pack(A)" shows "Pack" and "(A)"; without a
            // bracket the description view is hidden.
            if (name.contains("(")) {
                int index = name.indexOf("(");
                String nameString = name.substring(0, index);
                String descString = name.substring(index);
                holder.nameView.setText(nameString);
                holder.nameDescView.setText(descString);
            } else {
                holder.nameView.setText(name);
                holder.nameDescView.setVisibility(View.GONE);
            }

            holder.outPriceView
                    .setText(getContext().getString(R.string.str_price_counter).replace("{money}",
                            cp.getPriceCounter() + ""));

            // 价格部分颜色不同，所以使用spanned
            Spanned comboPriceSpanned = null;

            // With coins, the price line has three colored parts; without coins it has two, and
            // full-width commas are removed from the course count part.
            if (cp.getCoins() > 0) {
                comboPriceSpanned = Html.fromHtml("<FONT color='#33cde7'>"
                        + getResources().getString(R.string.str_choose_secret_package_desc1)
                                .replace("{money}", cp.getPricePackage() + "")
                        + "</FONT><FONT color='#FF0000'>"
                        + getResources().getString(R.string.str_choose_secret_package_desc2)
                        + "</FONT><FONT color='#33cde7'>"
                        + getResources().getString(R.string.str_choose_secret_package_desc4)
                                .replace("{count}", cp.getAllCourseNumber() + "") + "</FONT>");
            } else {
                comboPriceSpanned = Html.fromHtml("<FONT color='#33cde7'>"
                        + getResources().getString(R.string.str_choose_secret_package_desc1)
                                .replace("{money}", cp.getPricePackage() + "") + "</FONT>"
                        + "<FONT color='#33cde7'>"
                        + getResources().getString(R.string.str_choose_secret_package_desc4)
                                .replace("{count}", cp.getAllCourseNumber() + "").replace("，", "")
                        + "</FONT>");
            }
            holder.comboPriceView
                    .setText(comboPriceSpanned);

            // An empty or null introduction hides the description view.
            if (cp.getIntroduction() == null || "".equals(cp.getIntroduction())) {
                holder.descView.setVisibility(View.GONE);

            } else {
                holder.descView.setVisibility(View.VISIBLE);
                holder.descView.setText(getContext().getString(R.string.str_combo_desc).replace(
                        "{desc}", cp.getIntroduction() == null ? "" : cp.getIntroduction()));

            }

        }

        return v;
    }

    /**
     * Holds the views of the package summary card.
     */
    class ComboViewHolder {

        TextView areaNumberView;
        /**
         * 套餐名称
         */
        TextView nameView;
        /**
         * 名称中括号内的说明
         */
        TextView nameDescView;
        /**
         * 选择全部课程
         */
        TextView chooseHintView;
        /**
         * 描述
         */
        TextView descView;
        /**
         * 套餐优惠
         */
        TextView comboPriceView;
        /**
         * 原价
         */
        TextView outPriceView;

    }

    /**
     * Called by fetchUser with the user loaded from the server.
     */
    interface OnUserLoadedListener {
        void onUserLoaded(User user);
    }

    /**
     * Shows one course group's lessons as checkboxes with prices and forwards check changes,
     * together with the row view, to the activity.
     */
    static class GoodCourseAdapter extends BaseListAdapter<TrainLesson> {
        static class LessonViewHolder {
            CheckBox checkBox;
            TextView priceView;
        }

        public interface OnLessonCheckListener {
            /**
             * 选择状态变化事件
             */
            void onCheckedChanged(View view, CompoundButton buttonView, PackageLesson lessonGroup,
                    TrainLesson trainLesson, boolean isChecked);

        }

        PackageLesson lessonGroup;

        OnLessonCheckListener listener;

        public void setListener(OnLessonCheckListener listener) {
            this.listener = listener;
        }

        public GoodCourseAdapter(Context context, PackageLesson packageLesson) {
            // Items are the group's lessons; the group itself is passed back on every check event.
            super(context, packageLesson.getLessons());
            this.lessonGroup = packageLesson;
        }

        @Override
        public View getItemView(final int position, View convertView, ViewGroup parent) {

            // Each call inflates a new row and a new holder, and convertView is not reused.
            final View v = View.inflate(getContext(),
                    R.layout.item_three_good_course_choose, null);
            LessonViewHolder holder = new LessonViewHolder();
            holder.checkBox = (CheckBox) v.findViewById(R.id.cb_check);
            holder.priceView = (TextView) v.findViewById(R.id.tv_price);

            if (getItems().get(position) != null) {
                final TrainLesson lesson = getItems().get(position);
                holder.checkBox.setText(lesson.getName());
                // 显示课程价格
                holder.priceView.setText(getContext().getString(R.string.str_price_rmb).replace(
                        "{money}", lesson.getPrice() + ""));

                // 注册监听器
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (listener != null) {
                            // Passes the row view so the listener can find that row's organization
                            // label.
                            listener.onCheckedChanged(v, buttonView, lessonGroup, lesson, isChecked);
                        }
                    }
                });

            }
            return v;
        }
    }

    /**
     * Shows one product group's categories as checkboxes and forwards check changes to the
     * activity.
     */
    static class CategoryAdapter extends BaseListAdapter<ProductCategory> {
        static class CategoryViewHolder {
            CheckBox checkBox;
            TextView priceView;
        }

        public interface OnCategoryCheckListener {
            /**
             * 选择状态变化事件
             */
            void onCheckedChanged(View view, CompoundButton buttonView,
                    PackageLesson lessonGroup, ProductCategory productCategory,
                    boolean isChecked);
        }

        PackageLesson groupLesson;

        OnCategoryCheckListener listener;

        public void setListener(OnCategoryCheckListener listener) {
            this.listener = listener;
        }

        public CategoryAdapter(Context context, PackageLesson packageLesson) {
            // Items are the group's product categories rather than its lessons.
            super(context, packageLesson.getProductCategorys());
            this.groupLesson = packageLesson;

        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            final View v = View.inflate(getContext(), R.layout.item_three_good_course_choose, null);
            CategoryViewHolder holder = new CategoryViewHolder();
            holder.checkBox = (CheckBox) v.findViewById(R.id.cb_check);
            holder.priceView = (TextView) v.findViewById(R.id.tv_price);

            if (getItems().get(position) != null) {
                final ProductCategory category = getItems().get(position);
                // Only the category name is set here; the price view keeps its layout text.
                holder.checkBox.setText(category.getCategoryName());

                // 注册监听器
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (listener != null) {
                            // Passes the row view and the category so the activity can record them
                            // before fetching lessons.
                            listener.onCheckedChanged(v, buttonView, groupLesson, category, isChecked);
                        }
                    }
                });

            }
            return v;
        }

    }

}
