/*
 * Shows a course-package page: a banner pager, a category grid and a paged book list loaded
 * through ApiClient, plus a bottom bar with cart totals and popups for picking a grade and
 * reviewing the cart. Every courseApi answer comes back through onResult, which tells requests
 * apart by their URL template and routes book data to showBanners, updateCategories and showBooks,
 * and payment data to startWechatPay and startAliPay. The first load runs once the view exists and
 * the fragment is visible, started by whichever of onCreateView or setUserVisibleHint comes
 * second, with loading and dataLoaded stopping a repeat. Cart figures are read from the static
 * secretBean of ThreegoodSecretNewActivity, the host activity this fragment casts to. Checkout
 * goes through a login check, a contact dialog, a user-info request and then an order request
 * whose trade number is kept in lastOutTradeNo.
 */
package com.dordelix.best_learn.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jauker.widget.BadgeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.PayManager;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.WeChatPayRequest;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.course_market.RedPacketDialogActivity;
import com.dordelix.best_learn.dialog.GiftContactDialog;
import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.pojo.CoursePackageMain;
import com.dordelix.best_learn.pojo.ProductCategory;
import com.dordelix.best_learn.pojo.RandomValue;
import com.dordelix.best_learn.pojo.RedPacket;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.ui.ThreegoodSecretNewActivity;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.util.XCRoundRectImageView;
import com.dordelix.best_learn.widget.MyGridView;
import com.dordelix.best_learn.widget.MyListView;
import com.dordelix.best_learn.widget.banner.BannerPagerAdapter;
import com.dordelix.best_learn.widget.banner.IconHintView;
import com.dordelix.best_learn.widget.banner.RollPagerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// 课程包页
public class CoursePackageFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener<ScrollView>, ResultCallback {

    // 请求分页数据pageNumber
    int pageNumber = 1;
    /**
     * Created at the end of initViews with this fragment as its listener, so a null value tells
     * setUserVisibleHint that the view is not built yet and the first load must wait for
     * onCreateView.
     */
    ApiClient courseApi = null;
    // 主题颜色
    int colorMode = 0;
    //选择年级
    @ViewInject(R.id.tv_choose_age)
    TextView ageLabel;
    // 选择年级弹窗
    PopupWindow agePopup;
    /**
     * Toggle for the grade popup: 2 means closed and 1 means open; onClick flips it, and the
     * popup's dismiss listener sets it back to 2 when the popup closes by an outside touch.
     */
    int ageState = 2;
    /**
     * One grade popup row per entry, eight rows in all; AgeAdapter hands each row's position, an
     * index into this array, to SelectTypeClickListener.
     */
    String[] ageNames = {"早教",
            "学前", "一年级", "二年级", "三年级",
            "四年级", "五年级", "六年级"};
    // 滚动栏
    @ViewInject(R.id.view_pager)
    RollPagerView rollPager;

    // 课程分类
    int categoryId;
    /**
     * Filled from the first-page answer in onResult and shown by updateCategories.
     */
    List<ProductCategory> categories;
    /**
     * Rebuilt by each updateCategories call.
     */
    CategoryAdapter categoryAdapter;
    @ViewInject(R.id.gridview)
    MyGridView gridView;

    // 教材列表，参数
    int gradeId;
    /**
     * Reset to an empty string by loadData and onDetach; onRefresh passes its current value on.
     */
    String keyword = "";
    /**
     * Backing list shared with bookAdapter; loadData replaces both with new empty instances, and
     * each later page is appended to them by showBooks.
     */
    private List<Book> books;
    BookAdapter bookAdapter;
    /**
     * Receives bookAdapter again on each showBooks call.
     */
    @ViewInject(R.id.lv_content)
    MyListView listView;
    ImageView searchIcon;
    /**
     * Set when the fragment becomes visible before onCreateView has built the view, so
     * onCreateView starts the deferred first load; cleared when the fragment is hidden.
     */
    boolean visibleRequested = false;
    @ViewInject(R.id.sv_content)
    PullToRefreshScrollView refreshView;
    ScrollView scrollView;
    /**
     * Set only by a successful book-list answer in onResult and cleared by onDetach, so there is
     * one load per attach unless a load fails.
     */
    private boolean dataLoaded = false;
    /** True while the request started by loadData has not yet answered. */
    private boolean loading = false;
    EditText searchEdit;

    int loadType = 2;
    // 底部总计
    @ViewInject(R.id.imv_buy)
    ImageView buyIcon;
    /**
     * The amount to pay; price2View beside it is drawn struck through as the original amount.
     */
    @ViewInject(R.id.tv_money1)
    TextView price1View;
    @ViewInject(R.id.tv_money2)
    TextView price2View;
    @ViewInject(R.id.tv_jiezhang)
    TextView settleButton;
    @ViewInject(R.id.ll_datail)
    LinearLayout detailLayout;
    @ViewInject(R.id.includeId1)
    View priceLayout;
    /**
     * Created in initViews on the buy icon; its count comes from secretBean.badgeViewCount, or 0
     * when the cart total is zero.
     */
    BadgeView cartBadge;

    // 购买清单弹窗
    PopupWindow detailPopup;
    /**
     * Created anew each time showBuyDetailPopup runs, attached to the popup's icon.
     */
    BadgeView detailBadge;

    // 课程类型
    static int productType = 0;

    Book selectedBook;
    TrainLesson trainLesson = new TrainLesson();

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_good_teacher_recommend, null);
        // Injection must follow inflation and precede initViews, because initViews reads injected
        // views such as settleButton, refreshView and buyIcon.
        ViewUtils.inject(this, view);
        initViews(view);
        // Covers the case where setUserVisibleHint reported visible before the view existed; the
        // loading check stops a second request while one is pending.
        if (visibleRequested && !dataLoaded && !loading) {
            loadData();
        }
        Log.e("1", "2 oncreate");
        Log.e("1", "2 oncreate");
        return view;
    }

    @Override
    public void onDetach() {
        // This clears the load flag, the filters and the page number, so the next visible hint
        // after re-attach requests the first page again.
        if (payReceiverRegistered) {
            // Registration happens in setUserVisibleHint; the flag keeps unregistering to one call
            // per registration and lets the next attach register again.
            getActivity().unregisterReceiver(wechatReceiver);
            payReceiverRegistered = false;
        }
        dataLoaded = false;
        loading = false;
        pageNumber = 1;
        gradeId = 0;
        keyword = "";
        categoryId = 0;
        super.onDetach();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // Views and the receiver need an attached activity, so the whole block is skipped while
        // detached; the host must be a ThreegoodSecretNewActivity for the cast and the search view
        // lookups.
        if (getActivity() != null) {
            // registerPayReceiver returns at once when already registered, so calling it on every
            // hint change registers once per attach.
            registerPayReceiver();
            ThreegoodSecretNewActivity act = (ThreegoodSecretNewActivity) getActivity();
            searchIcon = (ImageView) act.findViewById(R.id.iv_search);
            searchEdit = (EditText) act.findViewById(R.id.edt_search);
            // The search icon lives in the host activity's layout, so its listener is set again on
            // each hint change.
            searchIcon.setOnClickListener(new SearchClickListener2(this));

            // The badge count and totals are refreshed from the static secretBean on every
            // visibility change, so they show the cart as it is at that moment.
            cartBadge.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(ThreegoodSecretNewActivity.secretBean.money1 + "")) {
                // A nonzero money1 shows the bar with totals and badge; zero hides it and writes
                // "0.00", the text onClick checks before opening the cart popup.
                if (ThreegoodSecretNewActivity.secretBean.money1 != 0) {
                    int reqAddnum = 0;
                    float unitPrice = 0;
                    // Sums num over entries holding at least one unit and keeps the price of the
                    // last such entry, which is used only when the sum is 1.
                    for (int i = 0; i < ThreegoodSecretNewActivity.secretBean.addList.size(); i++) {
                        if (ThreegoodSecretNewActivity.secretBean.addList.get(i).getNum() >= 1) {
                            reqAddnum = reqAddnum + ThreegoodSecretNewActivity.secretBean.addList.get(i).getNum();
                            unitPrice = ThreegoodSecretNewActivity.secretBean.addList.get(i).getPrice();
                        }
                    }
                    if (reqAddnum == 1) {
                        // Only entries with num of at least 1 are counted, so nums 1, 0 and 2 give
                        // 3. When the total is exactly one unit, both labels show the price of
                        // the entry holding that unit, and the struck-through label shows the
                        // same amount as the real one.
                        price1View.setText(Math.round(unitPrice * 100) / 100.0f + "");
                        price2View.setText(Math.round(unitPrice * 100) / 100.0f + "");
                    } else {
                        // Rounded to two decimals by Math.round(x * 100) / 100.0f: 19.999 becomes
                        // 1999.9, rounds to 2000 and prints as 20.0, so this branch never writes
                        // the literal "0.00".
                        price1View.setText(Math.round(ThreegoodSecretNewActivity.secretBean.money1 * 100) / 100.0f + "");
                        price2View.setText(Math.round(ThreegoodSecretNewActivity.secretBean.money2 * 100) / 100.0f + "");
                    }
                    cartBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount);
                    priceLayout.setVisibility(View.VISIBLE);
                } else {
                    price1View.setText("0.00");
                    price2View.setText("0.00");
                    cartBadge.setBadgeCount(0);
                    priceLayout.setVisibility(View.GONE);

                }
                // Marks price2View as the struck-through original amount beside price1View.
                price2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
            } else {
                price1View.setText("0.00");
                price2View.setText("0.00");
                cartBadge.setBadgeCount(0);
                priceLayout.setVisibility(View.GONE);

            }
            price2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
        }
        Log.e("1", "2 isfirst=" + dataLoaded);

        if (isVisibleToUser) {
            loadType = 2;
            // loadData needs courseApi, which initViews creates during onCreateView; until then
            // the load is left to onCreateView. dataLoaded becomes true only after a successful
            // book list response, so a failed load is retried on the next visible hint.
            if (courseApi == null) {
                visibleRequested = true;
            } else if (!dataLoaded && !loading) {
                loadData();
            }
        } else {
            // Clearing the flag keeps onCreateView from loading for a fragment that has since been
            // hidden.
            visibleRequested = false;
            Log.e("1", "2 invisible");
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Wires the pull-to-refresh scroll view, creates the cart badge, fills the bottom bar from
     * secretBean by the same rules setUserVisibleHint applies, and creates courseApi last.
     */
    private void initViews(View view) {
        TextView sizeView = (TextView) view.findViewById(R.id.tv_choose_age);
        sizeView.setOnClickListener(this);
        settleButton.setText("立即购买");
        // The inner ScrollView is scrolled to the top once, when the view is built.
        scrollView = refreshView.getRefreshableView();
        scrollView.scrollTo(0, 0);
        // With Mode.BOTH, pulling from either edge calls onRefresh, which loads the next page.
        refreshView.setOnRefreshListener(this);

        refreshView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh),
                PullToRefreshBase.Mode.BOTH);

        // The badge is created here with the view, and setUserVisibleHint reuses it to show the
        // count.
        cartBadge = new BadgeView(getActivity());
        cartBadge.setTargetView(buyIcon);
        cartBadge.setBackground(12,
                Color.parseColor("#FD5454"));
        cartBadge.setVisibility(View.GONE);

        // Same branching as in setUserVisibleHint, so the bar matches the cart when the view is
        // first built.
        if (!TextUtils.isEmpty(ThreegoodSecretNewActivity.secretBean.money1 + "")) {
            if (ThreegoodSecretNewActivity.secretBean.money1 != 0) {
                int reqAddnum = 0;
                float unitPrice = 0;
                for (int i = 0; i < ThreegoodSecretNewActivity.secretBean.addList.size(); i++) {
                    if (ThreegoodSecretNewActivity.secretBean.addList.get(i).getNum() >= 1) {
                        reqAddnum = reqAddnum + ThreegoodSecretNewActivity.secretBean.addList.get(i).getNum();
                        unitPrice = ThreegoodSecretNewActivity.secretBean.addList.get(i).getPrice();
                    }
                }
                if (reqAddnum == 1) {
                    price1View.setText(Math.round(unitPrice * 100) / 100.0f + "");
                    price2View.setText(Math.round(unitPrice * 100) / 100.0f + "");
                } else {
                    price1View.setText(Math.round(ThreegoodSecretNewActivity.secretBean.money1 * 100) / 100.0f + "");
                    price2View.setText(Math.round(ThreegoodSecretNewActivity.secretBean.money2 * 100) / 100.0f + "");
                }
                cartBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount);
                priceLayout.setVisibility(View.VISIBLE);
            } else {
                price1View.setText("0.00");
                price2View.setText("0.00");
                cartBadge.setBadgeCount(0);
                priceLayout.setVisibility(View.GONE);

            }
        } else {
            price1View.setText("0.00");
            price2View.setText("0.00");
            cartBadge.setBadgeCount(0);
            priceLayout.setVisibility(View.GONE);

        }
        price2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中划线


        detailLayout.setOnClickListener(this);
        buyIcon.setOnClickListener(this);
        settleButton.setOnClickListener(this);

        courseApi = new ApiClient(getActivity());
        // This fragment receives book, payment and red-packet answers from courseApi through
        // onResult.
        courseApi.addListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Registered lazily by registerPayReceiver and released in onDetach.
     */
    private WeChatPayReceiver wechatReceiver = new PayResultReceiver3(this); //微信支付返回
    private boolean payReceiverRegistered = false;

    // 注册返回广播
    private void registerPayReceiver() {
        // Guard so repeated visibility changes do not register the same receiver twice.
        if (payReceiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_PAY_COURSE");
        filter.addAction("ACTION_PAY_PACKAGE_COURSE");
        filter.addAction("ACTION_PAY_PACKAGE_SECREATE");
        // From Android 13 the export flag can be given at registration; RECEIVER_NOT_EXPORTED
        // keeps broadcasts sent by other apps out of this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(wechatReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(wechatReceiver, filter);
        }
        payReceiverRegistered = true;
    }

    // 加载数据
    private void loadData() {
        Log.e("1", "2  加载数据");
        // The spinner shown here is hidden by onResult, which also clears the loading flag when
        // the book-list answer arrives.
        showLoading();
        keyword = "";
        loading = true;
        // Requests page pageNumber with the current grade and category filters and type fixed at
        // 2; keyword was cleared just above, so a search term is not carried into this load.
        courseApi.loadBookMain(gradeId, keyword, pageNumber, 2, categoryId);
        // A fresh list and adapter drop books from any earlier load, so showBooks appends the new
        // page to an empty list.
        books = new ArrayList<Book>();
        bookAdapter = new BookAdapter(getActivity(), books);
    }

    @SuppressLint("InflateParams")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_age://年级

                // The popup opens or closes depending on ageState, so a second tap on the label
                // closes what the first tap opened.
                if (ageState == 2) {
                    // 显示年级弹窗
                    showAgePopup();
                    ageState = 1;
                } else {
                    // 关闭年级弹窗
                    agePopup.dismiss();
                    ageState = 2;
                }
                break;
            case R.id.ll_datail:// 购买清单
                // A total other than "0.00" means the cart has content, so the detail popup opens;
                // with an empty cart the tap is ignored.
                if (!price1View.getText().toString().equals("0.00")) {
                    showBuyDetailPopup();
                }
                break;
            case R.id.tv_jiezhang://底部结账

                // Checkout needs a logged-in user; otherwise the login screen opens and no order
                // is started.
                if (NavigationUtils.isLoggedIn()) {
                    showPayDialog();
                } else {
                    NavigationUtils.openLogin(getActivity());
                }
                break;
            case R.id.imv_buy:// 购买清单
                if (!price1View.getText().toString().equals("0.00")) {
                    showBuyDetailPopup();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(String returnUrl, Object object, boolean isSuccess) {
        // Both run for every answer, payment ones included, so the spinner from showLoading and
        // any pull-to-refresh indicator stop on each response.
        hideLoading();
        refreshView.onRefreshComplete();
        // Answers are told apart by the URL template ApiClient reports, so a template changed
        // there leaves its answer unhandled here.
        if ("http://client.example/ws/coursePackage.do?action=bookMain&pageNumber={pageNumber}&type={type}&categoryid={categoryid}&gradeid={gradeid}&bookName={bookName}"
                .equals(returnUrl)) {
            // Cleared on success and failure alike, so a failed load can be retried on the next
            // visibility change.
            loading = false;
            if (isSuccess) {
                dataLoaded = true;
                ResponseMsg response = (ResponseMsg) object;
                if (response.getT() != null) {
                    // Banners and categories come only with the first page of the unfiltered list;
                    // later pages from onRefresh and category pages add books only.
                    if (pageNumber == 1 && categoryId == 0) {

                        if (((CoursePackageMain) response.getT()).getPictures() != null && !((CoursePackageMain) response.getT())
                                .getPictures().isEmpty()) {
                            // 顶部滚动图片
                            showBanners(((CoursePackageMain) response.getT()).getPictures());
                        }
                        if (((CoursePackageMain) response.getT()).getCategorys() != null && !((CoursePackageMain) response.getT())
                                .getCategorys().isEmpty()) {
                            // 课程分类
                            categories = ((CoursePackageMain) response.getT()).getCategorys();
                            updateCategories();
                        }
                    }
                    // An empty or missing page leaves the list as it is, so pulling past the last
                    // page shows no change.
                    if (((CoursePackageMain) response.getT()).getBooks() != null
                            && !((CoursePackageMain) response.getT()).getBooks().getDataList().isEmpty()) {
                        showBooks(((CoursePackageMain) response.getT()).getBooks().getDataList());
                    }
                }
            } else {
                ToastUtils.showToast(getActivity(), "获取数据失败!");
            }
        } else if ("http://client.example/secret/wxSecretPayInfo.do?selection={selection}&subject={subject}&body={body}&coins={coins}&payFee={payFee}&amount={amount}&out_trade_no={out_trade_no}&appointId={appointId}"
                .equals(returnUrl)) {
            if (isSuccess) {
                // The prepay data from the server is turned into a WeChat request by
                // startWechatPay.
                startWechatPay((WeChatPayInfo) object);
            } else {
                ToastUtils
                        .showToast(getActivity(), getResources().getString(R.string.tip_get_wechat_prepare_pay_info_failure));
            }
        } else if ("http://client.example/secret/alipaySecretOrderInfo.do?body={body}&total_fee={total_fee}&coins={coins}&subject={subject}&selection={selection}&amount={amount}&out_trade_no={out_trade_no}&appointId={appointId}"
                .equals(returnUrl)) {
            if (isSuccess) {
                // The server's order string is handed to AliPayHelper unchanged by startAliPay.
                startAliPay((String) object);
            } else {

                ToastUtils
                        .showToast(getActivity(), getResources().getString(R.string.tip_get_ali_prepare_pay_info_failure));
            }
        } else if ("http://client.example/ws/user.do?action=getPacket&type=1".equals(returnUrl)) {
            // A red-packet answer opens RedPacketDialogActivity with the packet id, its style and
            // type 1; a null packet or a failure opens nothing.
            if (isSuccess) {
                ResponseMsg response = (ResponseMsg) object;
                if (response.getT() != null) {
                    RedPacket packet = (RedPacket) response.getT();
                    Intent intent = new Intent(getActivity(), RedPacketDialogActivity.class);
                    intent.putExtra("ID", packet.getId());
                    intent.putExtra("type", 1);
                    intent.putExtra("packetStyle", packet.getPacketStyle());
                    startActivity(intent);
                }
            }
        }
    }

    private void showBooks(List<Book> list) {
        // Appends to the list owned by bookAdapter and sets the adapter again, so the list view
        // redraws with every page loaded so far.
        bookAdapter.addBooks(list);
        listView.setAdapter(bookAdapter);
    }

    private void updateCategories() {
        // A new adapter per answer; more than eight categories start folded to eight cells, eight
        // or fewer are all shown.
        categoryAdapter = new CategoryAdapter();
        // Example: 12 categories give getCount 8 with the eighth cell reading 点击展开; 5 categories
        // give 5 cells.
        if (categories.size() > 8) {
            categoryAdapter.setCollapsed(false);
        } else {
            categoryAdapter.setCollapsed(true);
        }
        categoryAdapter.setCategories(categories);
        gridView.setAdapter(categoryAdapter);
        // Grid taps go to TabItemClickListener, which receives this fragment.
        gridView.setOnItemClickListener(new TabItemClickListener(this));
    }

    private void showBanners(List<String> banners) {
        // IconHintView draws the page dots, banner_selected for the current page and
        // banner_default for the rest.
        rollPager.setAdapter(new BannerAdapter(rollPager, banners));
        rollPager.setHintView(new IconHintView(getActivity(), R.drawable.banner_selected, R.drawable.banner_default));

    }

    // 滚动栏适配器
    class BannerAdapter extends BannerPagerAdapter {
        private List<String> banners;

        public BannerAdapter(RollPagerView pager, List<String> banners) {
            super(pager);
            this.banners = banners;
        }

        @Override
        public View getView(ViewGroup parent, int position) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // With no banner list, one placeholder page is shown; getCount returns 1 to match.
            if (banners == null) {
                imageView.setBackground(getResources().getDrawable(R.drawable.banner_image));
            } else {
                // Loads the URL at this position into the page view through the shared ImageLoader
                // instance.
                ImageLoader.getInstance().displayImage(banners.get(position), imageView);
            }
            return imageView;
        }

        @Override
        public int getCount() {
            return banners == null ? 1 : banners.size();
        }

    }

    /**
     * Backs the category grid with its own copy of the list; collapsed true shows every category
     * plus, when there are more than eight, a last 点击收缩 cell, and false shows seven categories and
     * a 点击展开 cell.
     */
    class CategoryAdapter extends BaseAdapter {
        private List<ProductCategory> categories;
        private boolean collapsed;
        int selectedPosition;

        public CategoryAdapter() {
            categories = new ArrayList<ProductCategory>();
            collapsed = true;
            // -1 matches no position, so no cell is highlighted until setSelectedPosition is
            // called.
            selectedPosition = -1;
        }

        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }

        public void setCategories(List<ProductCategory> categories) {
            // Cleared first, so an empty input empties the copy; notifyDataSetChanged runs only
            // when something was added.
            this.categories.clear();
            if (categories.size() > 0) {
                this.categories.addAll(categories);
                notifyDataSetChanged();
            }
        }

        public void setCollapsed(boolean collapsed) {
            this.collapsed = collapsed;
        }

        @Override
        public int getCount() {
            // Example with 12 categories: true gives 13 cells, index 12 being the fold cell; false
            // gives 8, index 7 being the expand cell. With eight or fewer and true, one cell per
            // category.
            return collapsed ? (categories.size() > 8 ? (categories.size() + 1) : categories.size()) : 8;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            // A new row is inflated on every call and convertView is not reused, so no cell keeps
            // text or color from another position.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.classify_textview, null);
            TextView textView = (TextView) view.findViewById(R.id.tv);

            if (collapsed) {
                if (categories.size() > 8) {
                    if (position == categories.size()) {
                        textView.setText("点击收缩");
                    } else {
                        textView.setText(categories.get(position).getCategoryName());
                    }
                } else {
                    textView.setText(categories.get(position).getCategoryName());
                }
            } else {
                // With false and eight or fewer categories the text stays as inflated;
                // updateCategories sets false only when there are more than eight.
                if (categories.size() > 8) {
                    if (position == 7) {
                        textView.setText("点击展开");
                    } else {
                        textView.setText(categories.get(position).getCategoryName());
                    }
                }
            }

            // The selected cell takes the title bar color, except in colorMode 1 where every cell
            // stays black.
            if (selectedPosition == position) {
                if (colorMode == 1) {
                    textView.setTextColor(getResources().getColor(R.color.black));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.common_titlebar_color));
                }
            } else {
                textView.setTextColor(getResources().getColor(R.color.black));
            }
            return view;
        }

    }

    /**
     * Shows books in recycled rows; each bind sets a row click listener for the shown book and an
     * add-button listener that gets the row position.
     */
    class BookAdapter extends BaseAdapter {
        final CoursePackageFragment fragment = CoursePackageFragment.this;
        Context context;
        List<Book> books;

        public BookAdapter(Context context, List<Book> books) {
            this.context = context;
            this.books = books;
        }

        public void addBooks(List<Book> books) {
            this.books.addAll(books);
            notifyDataSetChanged();
        }

        public void clearBooks() {
            this.books.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Same as books.size(), giving 0 for an empty list.
            return books.isEmpty() ? 0 : books.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint({"ResourceAsColor", "InflateParams", "CutPasteId"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BookViewHolder holder;
            // Rows are reused through the holder stored as the view tag, so findViewById runs once
            // per inflated row.
            if (convertView == null) {
                holder = new BookViewHolder();

                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_three_good_package_new, null);

                holder.picView = (XCRoundRectImageView) convertView.findViewById(R.id.iv_pic);
                holder.addView = (ImageView) convertView.findViewById(R.id.iv_add);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.applyCountView = (TextView) convertView.findViewById(R.id.total_howmuch_apply);

                holder.priceView = (TextView) convertView.findViewById(R.id.tv_money);

                convertView.setTag(holder);
            } else {
                holder = (BookViewHolder) convertView.getTag();
            }
            Book book = books.get(position);
            // The first path is the cover; a book with no paths or a blank first path starts no
            // image load.
            if (!book.getPaths().isEmpty() && !TextUtils.isEmpty(book.getPaths().get(0))) {
                String url = book.getPaths().get(0);
                ImageLoader.getInstance().displayImage(url, holder.picView);
            }
            holder.nameView.setText(book.getName());
            // The resource string carries a {count} placeholder that is replaced by the book's
            // enroll count.
            holder.applyCountView.setText(getResources().getString(R.string.str_total_howmuch_apply)
                    .replace("{count}", String.valueOf(book.getEnrollCount())));
            holder.priceView.setText("¥" + book.getPrice() + "");

            // Listeners are set on each bind, so a reused row acts on the book it now shows, not
            // the one it was first made for.
            convertView.setOnClickListener(new BookActionClickListener(this, book));
            holder.addView.setOnClickListener(new AddToCartClickListener(this, position));
            return convertView;
        }

        class BookViewHolder {
            TextView nameView;
            TextView applyCountView;
            TextView priceView;
            ImageView picView;
            ImageView addView;

        }
    }

    // 年级列表适配器
    class AgeAdapter extends BaseAdapter {
        final CoursePackageFragment fragment = CoursePackageFragment.this;
        public AgeAdapter() {
        }

        @Override
        public int getCount() {
            return ageNames.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row gets SelectTypeClickListener with its position, which indexes ageNames.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_choose_age, null);
            TextView gradeView = (TextView) view.findViewById(R.id.tv_grade);
            gradeView.setText(ageNames[position]);
            view.setOnClickListener(new SelectTypeClickListener(this, position));
            return view;
        }

    }

    // 下拉
    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Every pull, from either edge, asks for the next page with the current filters and
        // keyword: after the first load, one pull requests page 2; onResult appends the answer
        // through showBooks.
        pageNumber = pageNumber + 1;
        courseApi.loadBookMain(gradeId, keyword, pageNumber, 2, categoryId);

    }

    // 显示年级弹窗
    private void showAgePopup() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.choose_age, null);
        // Full width and as tall as its content, shown under the grade label.
        agePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ListView listView = (ListView) view.findViewById(R.id.listview);
        AgeAdapter adapter = new AgeAdapter();
        listView.setAdapter(adapter);
        agePopup.setBackgroundDrawable(new BitmapDrawable());
        agePopup.setOutsideTouchable(true);
        agePopup.setFocusable(true);
        // Resets the toggle however the popup closes, so the next tap on the label opens it again.
        agePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ageState = 2;
            }
        });
        agePopup.showAsDropDown(ageLabel);
    }

    // 显示购买清单弹窗
    @SuppressLint("InflateParams")
    private void showBuyDetailPopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.buy_datail_dialog, null);
        // The fourth argument makes the popup focusable from creation, so touches outside it reach
        // the popup.
        detailPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        detailPopup.setFocusable(true);
        detailPopup.setBackgroundDrawable(new BitmapDrawable());
        ListView detailListView = (ListView) view.findViewById(R.id.list);
        ImageView closeView = (ImageView) view.findViewById(R.id.imv_buy);
        detailPrice1 = (TextView) view.findViewById(R.id.tv_money1);
        detailPrice2 = (TextView) view.findViewById(R.id.tv_money2);

        detailAdapter = new BuyDetailAdapter(getActivity());
        detailListView.setAdapter(detailAdapter);
        // Counts units in the cart, taking only entries with num of at least 1.
        int reqAddnum = 0;
        for (int i = 0; i < ThreegoodSecretNewActivity.secretBean.addList.size(); i++) {
            if (ThreegoodSecretNewActivity.secretBean.addList.get(i).getNum() >= 1) {
                reqAddnum = reqAddnum + ThreegoodSecretNewActivity.secretBean.addList.get(i).getNum();
            }
        }
        // Unlike the bottom bar, the single-price case here also needs the cart to hold one entry:
        // entries with nums 1 and 0 sum to 1 but have size 2, so money1 and money2 are shown
        // instead.
        if (ThreegoodSecretNewActivity.secretBean.addList.size() == 1 && reqAddnum == 1) {
            detailPrice1.setText(Math.round(ThreegoodSecretNewActivity.secretBean.addList.get(0).getPrice() * 100) / 100.0f + "");
            detailPrice2.setText(Math.round(ThreegoodSecretNewActivity.secretBean.addList.get(0).getPrice() * 100) / 100.0f + "");
        } else {
            detailPrice2.setText(Math.round(ThreegoodSecretNewActivity.secretBean.money2 * 100) / 100.0f + "");
            detailPrice1.setText(Math.round(ThreegoodSecretNewActivity.secretBean.money1 * 100) / 100.0f + "");
        }
        detailPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
        // A new badge for each popup, showing the same badgeViewCount as the bottom bar.
        detailBadge = new BadgeView(getActivity());
        detailBadge.setTargetView(closeView);
        detailBadge.setBackground(12,
                Color.parseColor("#FD5454"));
        detailBadge.setBadgeCount(ThreegoodSecretNewActivity.secretBean.badgeViewCount);
        detailPopup.setOutsideTouchable(true);
        detailPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // DismissOnTouchListener3 receives this fragment and handles touches on the popup content.
        view.setOnTouchListener(new DismissOnTouchListener3(this));
    }

    /**
     * Hold the total labels of the detail popup shown last, set each time showBuyDetailPopup runs.
     */
    TextView detailPrice1, detailPrice2;

    // 显示结账弹窗
    private void showPayDialog() {
        GiftContactDialog dialog = new GiftContactDialog(getActivity(), true);
        // Outside touches do not close the dialog, so it ends through its own controls; confirming
        // goes to ChildInfoSubmitListener with this fragment.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnConfirmListener(new ChildInfoSubmitListener(this));
        dialog.show();
    }

    private BuyDetailAdapter detailAdapter = null;

    // 课程选择清单
    class BuyDetailAdapter extends BaseAdapter {
        final CoursePackageFragment fragment = CoursePackageFragment.this;
        private Context context;

        @SuppressWarnings("unused")
        public BuyDetailAdapter(Context con) {
            this.context = con;
        }

        @Override
        public int getCount() {
            // Reads secretBean.addList on every call instead of keeping a copy, so the popup lists
            // the cart as it is when drawn.
            return ThreegoodSecretNewActivity.secretBean.addList.isEmpty() ? 0
                    : ThreegoodSecretNewActivity.secretBean.addList.size();
        }

        @Override
        public Object getItem(int position) {
            return ThreegoodSecretNewActivity.secretBean.addList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View mView = LayoutInflater.from(getActivity()).inflate(R.layout.item_three_good_package_buy_datail, null);
            TextView nameText = (TextView) mView.findViewById(R.id.tv_name);
            final TextView moneyText = (TextView) mView.findViewById(R.id.tv_money);
            final TextView numText = (TextView) mView.findViewById(R.id.tv_num);
            ImageView removeImage = (ImageView) mView.findViewById(R.id.iv_reduce);
            ImageView addImage = (ImageView) mView.findViewById(R.id.iv_add);

            nameText.setText(ThreegoodSecretNewActivity.secretBean.addList.get(position).getName());
            final float bigFloat = ThreegoodSecretNewActivity.secretBean.addList.get(position).getPrice();
            // Row total is num times price rounded to two decimals: num 3 at price 9.9 gives 29.7.
            String moneyString = String.valueOf(Math.round(ThreegoodSecretNewActivity.secretBean.addList.get(position).getNum() * bigFloat * 100) / 100.0f);
            moneyText.setText(moneyString + "");
            String numString = String.valueOf(ThreegoodSecretNewActivity.secretBean.addList.get(position).getNum());
            numText.setText(numString + "");
            // The position is kept as the button tag, and the click listeners get the row's count
            // and money labels so they can update the row in place.
            removeImage.setTag(position);
            removeImage.setOnClickListener(new DecreaseClickListener(this,numText,moneyText));
            addImage.setTag(position);
            addImage.setOnClickListener(new IncreaseClickListener(this,numText,moneyText));

            return mView;
        }


    }


    final void startCheckout(Book book, final List<Book> books) {
        // Only the list is passed on; once requestUserInfo delivers the user,
        // PaymentDialogListener handles it together with these books.
        requestUserInfo(new PaymentDialogListener(this,books));
    }


    /**
     * Given to AliPayHelper by startAliPay as its result callback.
     */
    private AliPayHelper.PayCallback aliPayCallback = new PayCallbackLogger(this);

    // 订单号
    private String lastOutTradeNo = "";

    // 支付宝支付
    final void submitOrderByAmount(float totalFee, int coins, String selection, int amount) {
        // Stored before the request so submitOrder later reports the same trade number.
        lastOutTradeNo = generateOutTradeNo();
        showLoading();
        courseApi.aliSecretOrder("示例课堂", "示例课堂",
                totalFee, coins, selection, lastOutTradeNo, amount, productType);
    }

    // 微信支付
    final void submitOrderByRatio(float payMony, int coins, String selection, int money) {
        // Replaces any number from an earlier submit, so submitOrder always refers to the latest
        // order.
        lastOutTradeNo = generateOutTradeNo();
        showLoading();
        // WeChat receives the fee as whole cents, rounded to the nearest: 12.344 becomes 1234. The
        // Alipay request takes the amount as a float instead.
        courseApi.paySecretWx("示例课堂", "示例课堂",
                selection, coins, Math.round(payMony * 100), lastOutTradeNo, money, productType);
    }

    /**
     * Read by submitOrder, so they must be set before it is called.
     */
    String subjectNumber, bodyNumber, totalFeeNumber, amountNumber;

    /**
     * Sends the order relation for lastOutTradeNo, which holds the number from the latest
     * submitOrderByAmount or submitOrderByRatio call.
     */
    final void submitOrder() {
        final String subject = subjectNumber;
        final String body = bodyNumber;
        String totalFee = totalFeeNumber;
        final String amount = amountNumber;
        courseApi.saveSecretRelation(subject, body, totalFee, amount, lastOutTradeNo);
    }

    @SuppressLint("SimpleDateFormat")
    private String generateOutTradeNo() {
        // Result takes the form of a 14-digit local timestamp, then RandomValue.getRandomNum(2),
        // then "-0-" and the stored user's uid.
        String datePart = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        User user = UserPrefs.loadUser(getActivity());
        return datePart + RandomValue.getRandomNum(2) + "-" + 0 + "-" + user.getUid();
    }

    private void startWechatPay(WeChatPayInfo payInfo) {
        // The package value is a fixed constant; every other field comes from the server's prepay
        // answer.
        WeChatPayRequest request = new WeChatPayRequest.Builder().setContext(getActivity())
                .setAppId(payInfo.appId)
                .setPartnerId(payInfo.partnerId)
                .setPrepayId(payInfo.prepayId)
                .setPackageValue("Sign=WXPay")
                .setNonceStr(payInfo.nonceStr)
                .setTimeStamp(payInfo.timeStamp)
                .setSign(payInfo.sign)
                .build();
        // The request is sent through the shared PayManager instance.
        PayManager.getInstance().sendPayRequest(request);
    }

    private void startAliPay(String orderInfo) {
        // The helper gets the host activity and aliPayCallback before pay starts with the order
        // string.
        AliPayHelper helper = new AliPayHelper();
        helper.setActivity(getActivity());
        helper.setPayCallback(aliPayCallback);
        helper.pay(orderInfo);
    }

    /**
     * Each book becomes id-0-num, joined by commas: ids 5 and 9 with nums 2 and 1 give
     * 5-0-2,9-0-1. The trailing comma is cut off, and an empty list gives an empty string.
     */
    final String buildBookIds(List<Book> books) {
        StringBuilder bookIds = new StringBuilder();
        if (books.size() > 0) {
            for (Book item : books) {
                bookIds.append(item.getId()).append("-").append(0).append("-").append(item.getNum()).append(",");
            }
        }
        String ids = bookIds.toString();
        if (ids.length() > 1) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    /**
     * Through this callback requestUserInfo hands over the loaded user.
     */
    interface UserCallback {
        void onUserLoaded(User user);
    }

    private void requestUserInfo(UserCallback callback) {
        // A separate client with its own listener, so the user-info answer goes to
        // UserLoginCallback rather than onResult.
        ApiClient userApi = new ApiClient(getActivity());
        userApi.addListener(new UserLoginCallback(this, callback));
        // The uid comes from the user saved in UserPrefs.
        userApi.getUserInfo("", UserPrefs.loadUser(getActivity()).getUid());
    }
}
