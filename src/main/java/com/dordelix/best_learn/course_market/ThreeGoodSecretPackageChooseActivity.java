/*
 * Runs a screen where the user picks books from three grids of book types that belong to a course
 * package, sees the running price, and pays through Alipay or WeChat. onCreate injects the views
 * and calls initData, which reads the intent extras and requests the package's book types through
 * an ApiClient with this activity as listener. onResult then matches each response by its URL text
 * and binds the grids, opens pick dialogs or starts a payment. The three BookType-to-Book maps
 * hold the current picks, and refreshPrice and buildSelectedIds read them. payReceiver is
 * registered in initData and unregistered in onDestroy, so the two calls must stay paired.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.BaseListAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.dialog.GiftContactDialog;
import com.dordelix.best_learn.dialog.GradeChooseDialog;
import com.dordelix.best_learn.dialog.OrgChooseDialog;
import com.dordelix.best_learn.dialog.OrgListDialog;
import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.PayManager;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.WeChatPayRequest;
import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.pojo.BookType;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.OrganizationPackage;
import com.dordelix.best_learn.pojo.PackageBook;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ProductCategory;
import com.dordelix.best_learn.pojo.RandomValue;
import com.dordelix.best_learn.pojo.RedPacket;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.SecretPackageDetail;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ConsultHelper;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 蜜籍套餐课程选择界面
 */
public class ThreeGoodSecretPackageChooseActivity extends BaseActivity implements
        ResultCallback {

    /**
     * Used as the log tag in the consult branch of viewOnclick.
     */
    static final String TAG = ThreeGoodSecretPackageChooseActivity.class
            .getSimpleName();

    @ViewInject(R.id.tv_title)
    TextView titleView;

    @ViewInject(R.id.ll_course_package_detail)
    LinearLayout packageDetailLayout;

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

    /**
     * Both price views first show the package prices set in initData, then refreshPrice overwrites
     * them with zeros or with sums of the picked books.
     */
    @ViewInject(R.id.tv_price_discount)
    TextView discountPriceView;

    @ViewInject(R.id.tv_price_original)
    TextView originalPriceView;

    @ViewInject(R.id.tv_apply)
    TextView applyView;

    /**
     * The three grids get a BookTypeAdapter only when bindPackageDetail receives a non-null
     * detail, that is, after the book-types request succeeds.
     */
    @ViewInject(R.id.gv_good_result)
    GridView goodResultGrid;

    @ViewInject(R.id.gv_good_habbit)
    GridView goodHabitGrid;

    @ViewInject(R.id.gv_good_attianment)
    GridView goodAttainmentGrid;

    /**
     * Read from the intent in initData and used by buildOutTradeNo, the payment methods and
     * createPackageView.
     */
    CoursePackage coursePackage; // 从上一页跳转过来的课程包
    /**
     * Only read in the shown code, to clear the check when a pick dialog has nothing to show or
     * uncheckAgreement runs, and it is null-checked before each use.
     */
    CompoundButton checkBox;

    /**
     * Hidden by removeSelectedBook when it is set.
     */
    TextView tipView;

    /**
     * Loaded in initData and loaded again in submitOrder, and buildOutTradeNo appends its uid to
     * the trade number.
     */
    private User currentUser;

    /**
     * Created in initData with this activity as listener, so every response to its requests
     * arrives in onResult.
     */
    ApiClient presenter = null;

    /**
     * Values 1 to 3 choose which book map removeSelectedBook edits, and 4 and 5 choose which
     * lesson map removeSelectedLesson edits. It is also passed to showOrgList and showBookDialog.
     */
    int selectedTab = 1;

    /**
     * Passed to showLessonDialog, where 4 and 5 choose the dialog's tip text.
     */
    int categoryType = 4; // 勾选的分类

    int lastIndex = -1;

    /**
     * gradeId, typeId and packageId must all be non-empty for isRequiredInfoFilled to pass, and
     * saveRelation sends them together with categoryId.
     */
    String gradeId;

    String typeId;

    String packageId;

    String categoryId;

    /**
     * The key removeSelectedBook removes from whichever book map selectedTab picks.
     */
    BookType currentBookType;

    /**
     * Copied from the package's typeid in initData and passed as the mode of OrgChooseDialog.
     */
    int typeIdValue = -1;

    /**
     * The intent's "id" extra, 0 when absent, forwarded as the last argument of both payment
     * requests.
     */
    int extraId;


    /**
     * Each book map holds at most one Book per BookType. hasEnoughBooks sums the three map sizes,
     * the price methods sum their values, and buildSelectedIds turns their values into the
     * selection string.
     */
    Map<BookType, Book> firstGroupBooks = new HashMap<BookType, Book>();

    Map<BookType, Book> secondGroupBooks = new HashMap<BookType, Book>();

    Map<BookType, Book> thirdGroupBooks = new HashMap<BookType, Book>();

    /**
     * The lesson maps are only removed from here, and neither the price sums nor the selection
     * string read them.
     */
    Map<ProductCategory, TrainLesson> firstGroupLessons = new HashMap<ProductCategory, TrainLesson>();

    Map<ProductCategory, TrainLesson> secondGroupLessons = new HashMap<ProductCategory, TrainLesson>();

    private boolean hasPendingPay = false;

    /**
     * Set by buildOutTradeNo each time a payment request is built. saveRelation sends its current
     * value, which is the empty string before any payment starts.
     */
    private String outTradeNo = ""; // 生成的订单号

    PackageBook packageBook;

    /**
     * The key removeSelectedLesson removes from whichever lesson map selectedTab picks.
     */
    ProductCategory productCategory;

    TrainLesson lesson = new TrainLesson();

    /**
     * Holds the last successful book-types response, which bindPackageDetail turns into the three
     * grids.
     */
    SecretPackageDetail packageDetail;

    /**
     * Read from the intent, and only when it is true does initData add the package card to
     * packageDetailLayout.
     */
    boolean needShowDetail = false;// 是否需要显示详情

    // 支付回调构造
    private AliPayHelper.PayCallback payListener = new ChoosePayResultListener(
            this);

    /**
     * Keeps its last value, so a categoryType other than 4 or 5 reuses the previous tip text, or
     * the empty string on the first call.
     */
    String tipText = "";

    /**
     * Registered for three actions in registerPayReceiver and unregistered in onDestroy.
     */
    private WeChatPayReceiver payReceiver = new ChoosePayReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ViewUtils.inject, which looks up the views, and inject
        // must come before initData, which writes to them.
        setContentView(R.layout.activity_three_good_secret_package_choose);
        ViewUtils.inject(this);

        initData();

    }


    @Override
    protected void onDestroy() {
        /***** 取消微信注册 **/
        if (payReceiver != null) {
            // Undoes the registerReceiver call in initData.
            this.unregisterReceiver(payReceiver);
        }
        super.onDestroy();
    }

    private void initData() {
        // Defaults to 0 when the intent carries no "id".
        extraId = getIntent().getIntExtra("id", 0);
        currentUser = UserPrefs.loadUser(this);

        titleView.setText(getResources().getString(
                R.string.title_three_good_book_choose));

        applyView.setText("付款");

        coursePackage = (CoursePackage) getIntent().getSerializableExtra(
                "KEY_ARG_COURSE_PACKAGE");

        // typeIdValue later sets the mode of the lesson dialog.
        typeIdValue = coursePackage.getTypeid(); // 设置页面模式

        // Passing null shows every section label with a count of 0 until the book-types response
        // supplies the real limits.
        bindPackageDetail(null);
        // resetPriceText writes zeros, and the next two statements immediately replace them with
        // the package's own package and counter prices.
        resetPriceText(); // 重置显示

        // 设置显示数据
        discountPriceView.setText(getContext().getString(
                R.string.str_price_rmb).replace("{money}",
                String.valueOf(coursePackage.getPricePackage())));

        originalPriceView.setText(getContext().getString(
                R.string.str_price_counter).replace(
                "{money}",
                String.valueOf(coursePackage.getPriceCounter())));

        needShowDetail = getIntent().getBooleanExtra(
                "KEY_ARG_IS_NEED_SHOW_DETAIL", false);
        // The card is built only when the intent asked for it through KEY_ARG_IS_NEED_SHOW_DETAIL.
        if (null != coursePackage && needShowDetail) {
            View view = createPackageView(coursePackage);
            packageDetailLayout.addView(view);
        }

        presenter = new ApiClient(context);
        // Registering this activity routes the response to onResult, which calls dismissLoading
        // first for every URL, so the loading indicator shown next is cleared there.
        presenter.addListener(this);
        showLoading();

        // A null package makes the request use id 0.
        int courseID = (null == coursePackage) ? 0 : coursePackage.getId();
        presenter.loadBookTypesByPackage(courseID);

        /***** 微信支付接收 **/
        registerPayReceiver();
    }

    /**
     * 微信支付接收器注册
     */
    private void registerPayReceiver() {
        // payReceiver hears all three pay actions, and the code does not tell them apart here.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_PAY_COURSE");
        intentFilter.addAction("ACTION_PAY_PACKAGE_COURSE");
        intentFilter.addAction("ACTION_PAY_PACKAGE_SECREATE");
        this.registerReceiver(payReceiver, intentFilter);
    }

    /**
     * 重置金额
     */
    private void resetPriceText() {
        /*** 重置为初始值 **/
        discountPriceView.setText(getContext().getString(
                R.string.str_price_rmb).replace("{money}",
                String.valueOf(0)));
        originalPriceView.setText(getContext().getString(
                R.string.str_price_counter).replace("{money}",
                String.valueOf(0)));
    }

    /**
     * 设置金额
     */
    private void setPriceText(float totalDiscountPirce, float totalBookPirce) {
        // String.valueOf prints floats in Java form: 12.5f becomes "12.5" and 30f becomes "30.0"
        // before it replaces the {money} placeholder.
        discountPriceView.setText(getContext().getString(
                R.string.str_price_rmb).replace("{money}",
                String.valueOf(totalDiscountPirce)));
        originalPriceView.setText(getContext().getString(
                R.string.str_price_counter).replace("{money}",
                String.valueOf(totalBookPirce)));
    }

    /**
     * 刷新图书的总显示金额
     */
    final void refreshPrice() {
        // The check counts map entries across all three groups. For example, 2 + 1 + 0 = 3 goes on
        // to the sums, while 2 + 0 + 0 shows 0 for both prices.
        if (!hasEnoughBooks()) { // 需要选择3个教材方可算金额
            discountPriceView.setText(getContext().getString(
                    R.string.str_price_rmb).replace("{money}",
                    String.valueOf(0)));
            originalPriceView.setText(getContext().getString(
                    R.string.str_price_counter).replace(
                    "{money}", String.valueOf(0)));
            return;
        }
        // The counter price comes from each Book's getPrice, and the discount price below comes
        // from getDiscountPrice. Both totals pass through FormatUtil.roundFloat before they are
        // shown.
        float totalBookPirce = sumOriginalPrice();

        totalBookPirce = FormatUtil.roundFloat(totalBookPirce);
        float totalDiscountPirce = 0;

        // add the books' discount price
        totalDiscountPirce = sumDiscountPrice();
        totalDiscountPirce = FormatUtil.roundFloat(totalDiscountPirce);
        setPriceText(totalDiscountPirce, totalBookPirce);
    }

    /**
     * sum the original price of the books when is chosen now.
     *
     * @return
     */
    private float sumOriginalPrice() {
        // Starts at 0, so empty maps give 0, and entries whose Book is null add nothing.
        float ret = 0f;
        for (Map.Entry<BookType, Book> entry : firstGroupBooks.entrySet()) {
            if (entry.getValue() != null) {
                ret += entry.getValue().getPrice();
            }
        }

        for (Map.Entry<BookType, Book> entry : secondGroupBooks.entrySet()) {
            if (entry.getValue() != null) {
                ret += entry.getValue().getPrice();
            }
        }

        for (Map.Entry<BookType, Book> entry : thirdGroupBooks.entrySet()) {
            if (entry.getValue() != null) {
                ret += entry.getValue().getPrice();
            }
        }

        return ret;
    }

    /**
     * sum the discount price of the books when is chosen now.
     */
    final float sumDiscountPrice() {
        // Mirrors sumOriginalPrice over the same three maps but adds getDiscountPrice. Null
        // entries are skipped, so with no books the result is 0.
        float ret = 0f;

        for (Map.Entry<BookType, Book> entry : firstGroupBooks.entrySet()) {
            if (entry.getValue() != null) {
                ret = ret + entry.getValue().getDiscountPrice();
            }
        }

        for (Map.Entry<BookType, Book> entry : secondGroupBooks.entrySet()) {
            if (entry.getValue() != null) {
                ret = ret + entry.getValue().getDiscountPrice();
            }
        }

        for (Map.Entry<BookType, Book> entry : thirdGroupBooks.entrySet()) {
            if (entry.getValue() != null) {
                ret = ret + entry.getValue().getDiscountPrice();
            }
        }
        return ret;
    }

    private boolean hasEnoughBooks() {
        // Entries are counted even when their value is null, while the sums skip those entries.
        return firstGroupBooks.size() + secondGroupBooks.size()
                + thirdGroupBooks.size() >= 3;
    }

    /**
     * xUtils binds this one handler to the back, next, consult and apply views.
     */
    @OnClick({R.id.btn_left, R.id.btn_next, R.id.rl_consult, R.id.tv_apply})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                this.finish();
                break;
            case R.id.rl_consult:
                Log.i(TAG, "======>>>rl_consult click");
                ConsultHelper.startConsult(context);
                break;
            // The apply view falls through to the same path as the next button.
            case R.id.tv_apply:
            case R.id.btn_next: // 到下一步
                // Not-logged-in users go to login before any other check.
                if (!NavigationUtils.isLoggedIn()) {
                    NavigationUtils.openLogin(getContext());
                    return;
                }

                // When grade, type and package ids are all set, the order path runs. Otherwise the
                // contact dialog opens so that ContactInfoListener can take the user's input.
                if (isRequiredInfoFilled()) {

                    if (!NavigationUtils.isLoggedIn()) {
                        NavigationUtils.openLogin(this);
                        return;
                    }

                    User user = UserPrefs.loadUser(this);
                    // Only role codes "3" and "4" may order, and every other code ends with a
                    // toast.
                    if (!user.getRolecode().equals("3")
                            && !user.getRolecode().equals("4")) {
                        ToastUtils.showToast(this, "请用孩子或者家长账号报名");
                        return;
                    }

                    // A role "3" account whose haveChild is 2 is sent to AddChildInfo instead of
                    // ordering.
                    if (user.getRolecode().equals("3")
                            && user.getHaveChild() == 2) {
                        ToastUtils.showToast(this, "暂无孩子帐号，请先添加孩子帐号");
                        Intent intent = new Intent(this, AddChildInfo.class);
                        startActivity(intent);
                        return;
                    }

                    // The loading indicator is shown before submitOrder, and onResult dismisses it
                    // when the later API responses arrive.
                    showLoading();

                    submitOrder();
                } else {
                    showPayDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 是否已填写必要信息
     *
     * @return
     */
    private boolean isRequiredInfoFilled() {
        // Each of the three ids must be non-empty according to StringChecker.isEmpty.
        return !StringChecker.isEmpty(gradeId)
                && !StringChecker.isEmpty(typeId)
                && !StringChecker.isEmpty(packageId);
    }


    /**
     * 提交订单
     */
    final void submitOrder() {
        // Empty when no book is picked in any group, which leads to the prompt to choose books.
        String bookPackageIds = buildSelectedIds();
        // Reloaded so that buildOutTradeNo uses the uid currently stored in UserPrefs.
        currentUser = UserPrefs.loadUser(this);
        if (StringChecker.isEmpty(bookPackageIds)) {
            ToastUtils.showToast(getContext(),
                    getResources().getString(
                            R.string.tip_choose_your_relate_books));
        } else {
            // 先获取用户信息
            fetchUserInfo(new ChoosePaymentUserListener(this));
        }
    }


    /**
     * 生成订单号
     *
     * @return
     */
    private String buildOutTradeNo() {
        // 时间 + 两位随机数 - 课程包ID - 用户ID
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // Joins the 14-digit timestamp from the pattern with the result of
        // RandomValue.getRandomNum(2), then "-" and the package id, then "-" and the user's uid.
        // For package 12 and uid 345 the result is the timestamp and random part followed by
        // "-12-345".
        String outTradeNo2 = sdf.format(new Date())
                + RandomValue.getRandomNum(2) + "-" + coursePackage.getId()
                + "-" + currentUser.getUid();
        return outTradeNo2;
    }

    /**
     * 提交套餐课程支付
     */
    final void submitPackagePayment(CoursePackage coursePackage,
                                    float payFee, int coins, String selection, int add) {
        // When the package has no name, the subject and body both fall back to the same fixed
        // label.
        String subject = (coursePackage.getName() == null) ? "蜜籍套餐课程报名"
                : coursePackage.getName();

        String body = (coursePackage.getName() == null) ? "蜜籍套餐课程报名"
                : coursePackage.getName();

        // Each call makes a new trade number and overwrites the field, so saveRelation later sends
        // the most recent one.
        outTradeNo = buildOutTradeNo();

        // The response goes to onResult's Alipay branch, which passes the returned order string to
        // startAlipayPay.
        presenter.aliSecretOrder(subject, body, payFee, coins, selection, outTradeNo,
                add, extraId);
    }

    /**
     * 提交套餐课程支付
     */
    final void submitPackageRatePayment(CoursePackage coursePackage,
                                        float payFee, int coins, String selection, int add) {
        String subject = (coursePackage.getName() == null) ? "蜜籍套餐课程报名"
                : coursePackage.getName();

        String body = (coursePackage.getName() == null) ? "蜜籍套餐课程报名"
                : coursePackage.getName();
        // The response goes to onResult's WeChat branch, which casts it to WeChatPayInfo and calls
        // startWeChatPay.
        outTradeNo = buildOutTradeNo();

        // The WeChat call takes the fee times 100 as an int, rounded to the nearest whole
        // number. For example, 12.5 becomes 1250. The Alipay call takes payFee as a float
        // instead.
        presenter.paySecretWx(subject, body, selection, coins,
                Math.round(payFee * 100), outTradeNo, add, extraId);
    }

    @Override
    public void onResult(String url, Object o, boolean success) {
        // Runs for every response, even one whose URL matches no branch below.
        dismissLoading();
        // The branches compare the url argument by exact string equality, so each one matches only
        // when the url equals this template text exactly, placeholders included.
        if ("http://client.example/ws/coursePackage.do?action=getBookTypeByPackageId&packageId={packageId}"
                .equals(url)) {
            if (success) {
                // On success the detail is kept and bound, which labels the sections with their
                // limits and fills the grids.
                packageDetail = (SecretPackageDetail) o;
                bindPackageDetail(packageDetail);
            } else {
                ToastUtils.showToast(getContext(), getResources().getString(
                        R.string.tip_get_data_failure));
            }

        } else if ("http://client.example/ws/coursePackage.do?action=getOrgByLessonId&lessonId={lessonId}"
                .equals(url)) {

            if (success) {
                // A null page or a null data list gives the no-organization toast, and otherwise
                // the list goes to showOrgList with selectedTab.
                PageBean pageBean = ((PageBean) o);
                if (pageBean == null || pageBean.getDataList() == null) {
                    ToastUtils.showToast(getContext(), getResources()
                            .getString(R.string.tip_has_no_relate_org));

                } else {
                    showOrgList(pageBean.getDataList(), selectedTab);
                }
            } else {
                ToastUtils.showToast(getContext(), getResources().getString(
                        R.string.tip_get_data_failure));
            }

        } else if ("http://client.example/ws/coursePackage.do?action=getBookByGradeId&gradeId={gradeId}&packageId={packageId}&typeid={typeid}"
                .equals(url)) {

            if (success) {
                // A null page or a null data list gives the no-book toast, and otherwise
                // showBookDialog gets the list.
                PageBean pageBean = ((PageBean) o);
                if (pageBean == null || pageBean.getDataList() == null) {
                    ToastUtils.showToast(getContext(), getResources()
                            .getString(R.string.tip_has_no_relate_book));

                } else {
                    showBookDialog(pageBean.getDataList(), selectedTab);
                }
            } else {
                ToastUtils.showToast(getContext(), getResources().getString(
                        R.string.tip_get_data_failure));
            }

        } else if ("http://client.example/ws/trainLesson.do?action=getLessonByCategory&categoryid={categoryid}&typeid={typeid}"
                .equals(url)) {

            if (success) {
                // This is an unchecked cast from Object, so ApiClient must deliver a List of
                // TrainLesson for this URL.
                List<TrainLesson> lessons = (List<TrainLesson>) o;
                if (lessons == null || lessons == null) {
                    ToastUtils.showToast(getContext(), getResources()
                            .getString(R.string.tip_has_no_relate_sn_product));

                } else {
                    // categoryType, not selectedTab, decides the lesson dialog's tip text.
                    showLessonDialog(lessons, categoryType);
                }
            } else {
                ToastUtils.showToast(getContext(), getResources().getString(
                        R.string.tip_get_data_failure));
            }

        } else if ("http://client.example/ws/packageToPay.do?packageId={packageId}&selection={selection}&coins={coins}&payFee={payFee}&out_trade_no={out_trade_no}&appointId={appointId}&couponId={couponId}"
                .equals(url)
                || "http://client.example/secret/wxSecretPayInfo.do?selection={selection}&subject={subject}&body={body}&coins={coins}&payFee={payFee}&amount={amount}&out_trade_no={out_trade_no}&appointId={appointId}"
                .equals(url)) {// 调微信支付接口

            if (success) {
                startWeChatPay((WeChatPayInfo) o);
            } else {
                ToastUtils.showToast(
                        context,
                        getResources().getString(
                                R.string.tip_get_wechat_prepare_pay_info_failure));
            }
        } else if ("http://client.example/ws/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&appointId={appointId}&couponId={couponId}"
                .equals(url)
                || "http://client.example/secret/alipaySecretOrderInfo.do?body={body}&total_fee={total_fee}&coins={coins}&subject={subject}&selection={selection}&amount={amount}&out_trade_no={out_trade_no}&appointId={appointId}"
                .equals(url)) {// 调支付宝接口

            if (success) {
                startAlipayPay((String) o);
            } else {
                ToastUtils.showToast(
                        context,
                        getResources().getString(
                                R.string.tip_get_ali_prepare_pay_info_failure));
            }
        } else if ("http://client.example/ws/coursePackage.do?action=saveUserRelation".equals(url)) {
            if (success) {
                ToastUtils.showToast(
                        context,
                        getResources().getString(R.string.tip_add_info_sucess));
            } else {
                ToastUtils.showToast(context,
                        getResources()
                                .getString(R.string.tip_add_info_failure));
            }
        } else if ("http://client.example/ws/user.do?action=getPacket&type=1".equals(url)) {
            // A failed request or a response with no payload does nothing, and otherwise the red
            // packet's id and style open RedPacketDialogActivity with type 1.
            if (success) {
                ResponseMsg resp = (ResponseMsg) o;
                if (resp.getT() != null) {
                    RedPacket red = (RedPacket) resp
                            .getT();

                    Intent intent = new Intent(this,
                            RedPacketDialogActivity.class);
                    intent.putExtra("ID", red.getId());
                    intent.putExtra("type", 1);
                    intent.putExtra("packetStyle", red.getPacketStyle());
                    startActivity(intent);
                }
            }
        }

    }

    /**
     * 显示填写必要信息的对话框
     */
    private void showPayDialog() {
        // Touching outside does not close the dialog, and its confirm result goes to
        // ContactInfoListener, which holds this activity.
        GiftContactDialog dialog = new GiftContactDialog(context, true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnConfirmListener(new ContactInfoListener(this));
        dialog.show();
    }


    /**
     * 提交关联信息
     */
    final void saveRelation() {
        String gradeId2 = gradeId;
        String packageId2 = packageId;
        String typeId2 = typeId;
        String categoryId2 = categoryId;
        // Sends the current ids together with outTradeNo, so before any payment has started the
        // trade number sent is empty.
        presenter.saveSecretRelation(gradeId2, packageId2, typeId2,
                categoryId2, outTradeNo);
    }

    /**
     * 启动支付宝支付
     *
     * @param orderInfo
     */
    private void startAlipayPay(String orderInfo) {

        // A new helper is built for each payment, and every helper reports to the same payListener
        // bound to this activity.
        AliPayHelper aliPay = new AliPayHelper();
        aliPay.setActivity(this);
        aliPay.setPayCallback(payListener);
        aliPay.pay(orderInfo);
    }

    /**
     * 启动微信支付
     *
     * @param info
     */
    private void startWeChatPay(WeChatPayInfo info) {

        // Every field but the fixed package value "Sign=WXPay" comes from the server's
        // WeChatPayInfo response.
        WeChatPayRequest weChatPayRequest = new WeChatPayRequest.Builder()
                .setContext(this).setAppId(info.appId)
                .setPartnerId(info.partnerId).setPrepayId(info.prepayId)
                .setPackageValue("Sign=WXPay").setNonceStr(info.nonceStr)
                .setTimeStamp(info.timeStamp).setSign(info.sign).build();
        // PayManager is used as a singleton to send the built request.
        PayManager.getInstance().sendPayRequest(weChatPayRequest);
    }

    /**
     * inner use.
     * <p>
     * user selected books Id.
     */
    final String buildSelectedIds() {
        // Each group string ends with a comma, for example "2-0,", then "3-0,", then "" for an
        // empty group.
        String idsString1 = buildIdString(firstGroupBooks);
        String idsString2 = buildIdString(secondGroupBooks);
        String idsString3 = buildIdString(thirdGroupBooks);

        String idsString = idsString1 + idsString2 + idsString3;
        // "2-0,3-0," loses its last comma and becomes "2-0,3-0", while an empty string stays
        // empty, which submitOrder treats as no selection.
        if (idsString.length() > 1) {
            return idsString.substring(0, idsString.length() - 1); // 去掉最后一个","
        }
        return idsString;
    }

    /**
     * change the kvs of <BookType, Book> to Id String, e.g: "2-0,3-0,".
     */
    private String buildIdString(Map<BookType, Book> books) {
        // Each entry adds the Book id followed by "-0,". The ids follow HashMap iteration order,
        // so the order within a group is not fixed.
        StringBuilder idString = new StringBuilder();
        if (books.size() > 0) {
            for (Map.Entry<BookType, Book> item : books.entrySet()) {
                idString.append(item.getValue().getId()).append("-")
                        .append(0).append(",");
            }
        }
        return idString.toString();
    }

    private void showOrgList(List<OrganizationPackage> orgLists, int categoryType) {

    }

    /**
     * show the book list dialog
     *
     * @param books
     */
    private void showBookDialog(List<Book> books, int categoryType) {

        // An empty or null list clears the checkbox and shows the no-book toast instead of a
        // dialog.
        if (books == null || books.size() == 0) {
            if (checkBox != null) {
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                }
            }

            ToastUtils.showToast(getContext(), getResources().getString(
                    R.string.tip_has_no_relate_book));
            return;
        }

        // The dialog lists the books, and BookSelectListener handles the pick.
        OrgListDialog dialog = new OrgListDialog(getContext(), books);
        dialog.setListener(new BookSelectListener(this));
        dialog.show();
    }

    /**
     * Opens the grade dialog, whose confirm goes to GradeSelectListener. The bookType argument is
     * not passed on.
     */
    void showBookPicker(BookType bookType) {
        GradeChooseDialog dialog = new GradeChooseDialog(this);
        dialog.setOnConfirmListener(new GradeSelectListener(this));
        dialog.show();
    }

    /**
     * 显示机构选择对话框
     *
     * @param categoryType
     */
    private void showLessonDialog(List<TrainLesson> lessons, int categoryType) {

        // An empty or null list clears the checkbox and shows the no-organization toast instead of
        // a dialog.
        if (lessons == null || lessons.size() == 0) {
            if (checkBox != null) {
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                }
            }

            ToastUtils.showToast(getContext(), getResources().getString(
                    R.string.tip_has_no_relate_org));
            return;
        }

        // Categories 4 and 5 each have their own tip, and any other value leaves tipText as it
        // was.
        if (categoryType == 4) {
            tipText = getResources().getString(
                    R.string.tip_choose_child_catering);
        } else if (categoryType == 5) {
            tipText = getResources().getString(R.string.tip_choose_child_play);
        }

        OrgChooseDialog dialog = new OrgChooseDialog(getContext(), lessons,
                true);
        // The dialog mode comes from the package typeid read in initData, and picks go to
        // LessonSelectListener.
        dialog.setMode(typeIdValue).setTitleText(tipText)
                .setLessonListener(new LessonSelectListener(this)).show();

    }

    /**
     * 从集合中移除指定item
     *
     * @param position
     */
    void removeSelectedBook(int position) {
        // Only tabs 1 to 3 edit a book map. In every case the tip view is hidden and the prices
        // are recomputed, which drops both to 0 once fewer than three entries remain.
        if (selectedTab == 1) {
            firstGroupBooks.remove(currentBookType);
        } else if (selectedTab == 2) {
            secondGroupBooks.remove(currentBookType);
        } else if (selectedTab == 3) {
            thirdGroupBooks.remove(currentBookType);
        }

        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
        refreshPrice();
    }

    /*** 从集合中移除指定item (自然产品和素质课程) ***/
    void removeSelectedLesson(int position) {
        // Tabs 4 and 5 edit the lesson maps. refreshPrice reads only the book maps, so the shown
        // price is recomputed unchanged.
        if (selectedTab == 4) {
            firstGroupLessons.remove(productCategory);
        } else if (selectedTab == 5) {
            secondGroupLessons.remove(productCategory);
        }

        refreshPrice();
    }

    /**
     * 取消当前勾选的选项
     */
    final void uncheckAgreement() {
        // Clears the check only when a checkbox is set and checked.
        if (checkBox != null) {
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            }
        }
    }


    /**
     * A non-null detail fills the three labels with each group's limit and gives each grid an
     * adapter with its own listener class. A null detail writes 0 into all five labels and leaves
     * the grids as they are.
     */
    private void bindPackageDetail(SecretPackageDetail packDetail) {
        if (packDetail != null) {
            goodResultView.setText(getResources().getString(
                    R.string.tip_good_result_select2).replace(
                    "{count}", String.valueOf(packDetail.getGoodResult().getLimit())));

            goodHabitView.setText(getResources().getString(
                    R.string.tip_good_habbit_select2).replace("{count}",
                    String.valueOf(packDetail.getGoodHabit().getLimit())));
            goodAttainmentView.setText(getResources().getString(
                    R.string.tip_good_attainment_select2).replace(
                    "{count}", String.valueOf(packDetail.getGoodAttainment().getLimit())));

            // Listener classes are not matched to grid order: the good-result grid uses
            // SecondKindCheckListener, the habit grid FirstKindCheckListener and the attainment
            // grid ThirdKindCheckListener.
            BookTypeAdapter goodResultAdapter = new BookTypeAdapter(getContext(), packDetail.getGoodResult());
            goodResultAdapter.setListener(new SecondKindCheckListener(this));
            goodResultGrid.setAdapter(goodResultAdapter);

            BookTypeAdapter goodHabbitAdapter = new BookTypeAdapter(getContext(), packDetail.getGoodHabit());
            goodHabbitAdapter.setListener(new FirstKindCheckListener(this));
            goodHabitGrid.setAdapter(goodHabbitAdapter);

            BookTypeAdapter goodNAttianmentAdapter = new BookTypeAdapter(getContext(), packDetail.getGoodAttainment());
            goodNAttianmentAdapter.setListener(new ThirdKindCheckListener(this));
            goodAttainmentGrid.setAdapter(goodNAttianmentAdapter);
        } else {
            goodResultView.setText(getResources().getString(
                    R.string.tip_good_result_select).replace("{count}",
                    String.valueOf(0)));
            goodHabitView.setText(getResources().getString(
                    R.string.tip_good_habbit_select).replace("{count}",
                    String.valueOf(0)));
            goodAttainmentView.setText(getResources().getString(
                    R.string.tip_good_attainment_select).replace(
                    "{count}", String.valueOf(0)));

            sProductView.setText(getResources()
                    .getString(R.string.tip_s_product_select)
                    .replace("{count}", String.valueOf(0)));
            nProductView.setText(getResources()
                    .getString(R.string.tip_n_product_select)
                    .replace("{count}", String.valueOf(0)));
        }
    }


    private void fetchUserInfo(UserCallback callback) {
        // A separate ApiClient is used, so the user-info response goes to
        // ThreeGoodSecretPackageChooseUserCallback, which wraps the caller's callback, and not to
        // onResult.
        ApiClient apiClient = new ApiClient(context);
        apiClient.addListener(new ThreeGoodSecretPackageChooseUserCallback(this, callback));
        apiClient.getUserInfo("", UserPrefs.loadUser(context).getUid());
    }


    /**
     * The callback fetchUserInfo hands the loaded User to.
     */
    interface UserCallback {
        void onUserLoaded(User user);
    }

    /**
     * Builds the package summary card added at the top of the screen. mView starts as null, so a
     * new card is inflated and its holder stored as the view's tag.
     */
    private View createPackageView(CoursePackage coursePackage) {
        ComboHolder packetView = null;
        View mView = null;
        if (mView == null) {
            packetView = new ComboHolder();
            mView = LayoutInflater.from(getContext()).inflate(R.layout.item_three_good_combo, null);
            packetView.comboName = (TextView) mView.findViewById(R.id.tv_combo_name);
            packetView.comboNameDescView = (TextView) mView.findViewById(R.id.tv_combo_name_desc);
            packetView.chooseCountView = (TextView) mView
                    .findViewById(R.id.tv_choose_howmuch);
            packetView.comboDescView = (TextView) mView
                    .findViewById(R.id.tv_combo_desc);
            packetView.priceView = (TextView) mView.findViewById(R.id.tv_price);
            packetView.outPriceView = (TextView) mView
                    .findViewById(R.id.tv_out_price);
            packetView.areaNumberView = (TextView) mView
                    .findViewById(R.id.tv_area_number);
            mView.setTag(packetView);
        } else {
            packetView = (ComboHolder) mView.getTag();
        }
        // The price, choose-count and counter-price views get their default visibility first, and
        // a package price of exactly 0 then hides all three.
        packetView.priceView.setVisibility(View.VISIBLE);
        packetView.chooseCountView.setVisibility(View.GONE);
        packetView.outPriceView.setVisibility(View.VISIBLE);

        if (coursePackage != null) {
            if (coursePackage.getPricePackage() == 0) {
                packetView.priceView.setVisibility(View.GONE);
                packetView.chooseCountView.setVisibility(View.GONE);
                packetView.outPriceView.setVisibility(View.GONE);
            }
            // 课程包编号
            packetView.areaNumberView.setText(coursePackage.getCode());
            // 课程包名称和括号内的描述
            String packageName = coursePackage.getName();
            // The name is split at its first "(": "Math(Grade 3)" shows "Math" as the name and
            // "(Grade 3)" in the description view. A name without "(" hides the description view.
            if (packageName != null && packageName.contains("(")) {
                int start = packageName.indexOf("(");
                String foreStr = packageName.substring(0, start);
                String descStr = packageName.substring(start);
                packetView.comboName.setText(foreStr);
                packetView.comboNameDescView.setText(descStr);
                packetView.comboNameDescView.setVisibility(View.VISIBLE);
            } else {
                packetView.comboName.setText(packageName);
                packetView.comboNameDescView.setVisibility(View.GONE);
            }

            packetView.outPriceView.setText(getContext().getString(
                    R.string.str_price_counter).replace(
                    "{money}",
                    String.valueOf(coursePackage.getPriceCounter())));

            Spanned priceCharSequence;
            // When the package has coins and diy is 1, the price line has three segments with the
            // middle one red. Otherwise it has two same-coloured segments, and every full-width
            // comma is removed from the third text.
            if (coursePackage.getCoins() > 0 && coursePackage.getDiy() == 1) {
                priceCharSequence = Html
                        .fromHtml("<FONT color='#33cde7'>"
                                + getResources()
                                .getString(
                                        R.string.str_choose_secret_package_desc1)
                                .replace("{money}",
                                        String.valueOf(coursePackage
                                                .getPricePackage()))
                                + "</FONT><FONT color='#FF0000'>"
                                + getResources()
                                .getString(
                                        R.string.str_choose_secret_package_desc2)
                                + "</FONT><FONT color='#33cde7'>"
                                + getResources()
                                .getString(
                                        R.string.str_choose_secret_package_desc3)
                                .replace(
                                        "{count}",
                                        String.valueOf(coursePackage
                                                .getAllCourseNumber()))
                                + "</FONT>");
            } else {
                priceCharSequence = Html.fromHtml("<FONT color='#33cde7'>"
                        + getResources()
                        .getString(
                                R.string.str_choose_secret_package_desc1)
                        .replace(
                                "{money}",
                                String.valueOf(coursePackage
                                        .getPricePackage()))
                        + "</FONT><FONT color='#33cde7'>"
                        + getResources()
                        .getString(
                                R.string.str_choose_secret_package_desc3)
                        .replace("{count}",
                                String.valueOf(coursePackage.getAllCourseNumber())).replace("，", "") //去除"，"
                        + "</FONT>");
            }

            packetView.priceView.setText(priceCharSequence);

            // 课程包的介绍信息
            if (coursePackage.getIntroduction() == null
                    || "".equals(coursePackage.getIntroduction())) {
                packetView.comboDescView.setVisibility(View.GONE);

            } else {
                packetView.comboDescView.setVisibility(View.VISIBLE);
                packetView.comboDescView.setText(getContext().getString(
                        R.string.str_combo_desc).replace("{desc}",
                        coursePackage.getIntroduction()));
            }
            // Gives the card a ChooseActivityNoOpClickListener holding this activity.
            mView.setOnClickListener(new ChooseActivityNoOpClickListener(this));
        }
        return mView;
    }

    /**
     * View holder for the package card, kept as the card view's tag.
     */
    class ComboHolder {
        TextView comboName;
        TextView comboNameDescView;
        TextView chooseCountView;
        TextView comboDescView;
        TextView priceView;
        TextView outPriceView;
        TextView areaNumberView;
    }

    /**
     * The adapter's items are the book types of one PackageBook, and the PackageBook is kept for
     * the check listener.
     */
    static class BookTypeAdapter extends BaseListAdapter<BookType> {

        PackageBook packageBook;

        static class ItemHolder {
            CheckBox checkBox;
            TextView priceView;
        }

        /**
         * Reports a checkbox change together with the row view, the group's PackageBook and the
         * BookType of that row.
         */
        public interface OnItemCheckedListener {
            void onItemChecked(View view, CompoundButton button,
                               PackageBook packageBook, BookType bookType, boolean isChecked);
        }

        OnItemCheckedListener listener;

        public void setListener(OnItemCheckedListener listener) {
            this.listener = listener;
        }

        public BookTypeAdapter(Context context, PackageBook packageBook) {
            super(context, packageBook.getBookTypes());
            this.packageBook = packageBook;
        }

        @Override
        public View getItemView(int position, View convertView,
                                ViewGroup container) {
            // A new row is inflated on each call, and the holder is not attached as a tag.
            View mView = View.inflate(getContext(),
                    R.layout.item_three_good_course_choose, null);
            ItemHolder holder = new ItemHolder();
            holder.checkBox = (CheckBox) mView.findViewById(R.id.cb_check);
            holder.priceView = (TextView) mView
                    .findViewById(R.id.tv_price);

            // A null item leaves the checkbox without a label or listener.
            if (getItems().get(position) != null) {
                final BookType bookType = getItems().get(position);
                holder.checkBox.setText(bookType.getTypeName());
                // The listener gets this adapter, the row view and the row's BookType, so it can
                // report through the adapter's OnItemCheckedListener.
                holder.checkBox.setOnCheckedChangeListener(new PackageBookCheckedListener(this, mView, bookType));
            }
            return mView;
        }
    }
}
