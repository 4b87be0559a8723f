/*
 * Shows a pull-to-refresh list of course packages, filtered by a category grid and by location,
 * and builds a cart from them that is paid through WeChat or Alipay. List loads go out through the
 * shared dataLoader, and every answer comes back to onResult, which tells the requests apart by
 * their request-key string. Add buttons in the list rows put PackageJoin objects into
 * selectedJoins. The increment, decrement and add listeners then recompute the count and
 * totalPrice and refresh the bottom bar, the badge and, while it is open, the detail popup.
 * Checkout first fetches the user, then asks the server for a pay order. WeChat results come back
 * as a broadcast, and Alipay results come back through a callback object.
 */
package com.dordelix.best_learn.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jauker.widget.BadgeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.course_market.AddChildInfo;
import com.dordelix.best_learn.course_market.RedPacketDialogActivity;
import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.PayManager;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.WeChatPayRequest;
import com.dordelix.best_learn.pojo.CoursePackageMain;
import com.dordelix.best_learn.pojo.PackageJoin;
import com.dordelix.best_learn.pojo.ProductCategory;
import com.dordelix.best_learn.pojo.RandomValue;
import com.dordelix.best_learn.pojo.RedPacket;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.ui.ThreegoodPackageNewActivity;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.util.XCRoundRectImageView;
import com.dordelix.best_learn.widget.BroadcastManager;
import com.dordelix.best_learn.widget.MyGridView;
import com.dordelix.best_learn.widget.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as its own click handler, refresh listener and API callback. initView installs this
 * instance as dataLoader's callback, so every list and payment answer arrives in onResult.
 */
public class ThreeGoodPackageFragment extends BaseFragment implements OnClickListener, OnRefreshListener<ScrollView>, ResultCallback
{
    @ViewInject(R.id.gridview)
    MyGridView gridView;

    @ViewInject(R.id.lv_content)
    MyListView lv_package;

    @ViewInject(R.id.sv_content)
    PullToRefreshScrollView sv_content;
    /**
     * Inner scroll view of sv_content, taken in initView.
     */
    ScrollView scrollView;

    /**
     * Null until the first list answer arrives. A page-1 answer replaces it and a later page
     * appends to it. PackageAddClickListener reads its joins by row position.
     */
    PackageAdapter mAdapter_package;

    CategoryAdapter mAdapter;
    /**
     * Set only from a page-1 answer made while categoryId is 0. The grid click listener indexes
     * into this list, and CategoryAdapter keeps its own copy.
     */
    List<ProductCategory> categories;

    @ViewInject(R.id.imv_buy)
    ImageView imv_buy;
    @ViewInject(R.id.tv_money1)
    TextView tv_money1;
    @ViewInject(R.id.tv_money2)
    TextView tv_money2;
    @ViewInject(R.id.tv_jiezhang)
    TextView tv_jiezhang;

    @ViewInject(R.id.ll_datail)
    LinearLayout ll_datail;

    @ViewInject(R.id.includeId1)
    View includeId1;
    /**
     * Taken from each PackageReceiver broadcast and sent with every list request. onDestroyView
     * sets it back to 0.
     */
    int distanceId;

    PackageReceiver mReceiver;
    int item;
    /**
     * One-based page of the package list. onRefresh raises it; a category click and an item-2
     * broadcast set it back to 1. showPackageList reads it to choose between replacing and
     * appending.
     */
    int pageNumber = 1;
    ApiClient dataLoader = null;

    /**
     * The location fields are copied from StarApplication in initView and passed unchanged with
     * every list request.
     */
    double longitude = 0.0f;
    double latitude = 0.0f;
    String province = "";
    String city = "";
    String area = "";
    /**
     * Starts at 0. Only while it is still 0 does a page-1 answer rebuild the category grid. A grid
     * click sets it to the chosen category's id.
     */
    int categoryId = 0;
    /**
     * When 1, the selected category cell is drawn black instead of red. The cart listeners set it
     * to 1 when the cart holds more than a single item and to 0 for exactly one item; a category
     * click sets it back to 0.
     */
    int colorMode = 0;

    /**
     * Total quantity across selectedJoins, recomputed by each cart listener. popupDetail puts it
     * on the popup badge.
     */
    int badgeCount = 0;
    /**
     * The cart. It holds the same PackageJoin objects as the list adapter, so setNum changes show
     * in both, and BuyDetailAdapter wraps this very list.
     */
    List<PackageJoin> selectedJoins = new ArrayList<PackageJoin>();
    /**
     * totalPrice is the sum of price times quantity over the cart, rebuilt from zero on every cart
     * change.
     */
    float totalPrice = 0f, totalDiscountPrice = 0f;

    /**
     * The most recently opened detail popup. The cart listeners check isShowing before touching
     * its views.
     */
    PopupWindow mPopupWindow;
    BadgeView mBadgeView, dialogBadgeView;

    /**
     * Inflates the layout, binds the annotated fields, sets up the views, registers both
     * receivers, then marks the view as created and asks for data.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_subjuct, null);
        // Injection must run before initView, because initView dereferences the injected views.
        ViewUtils.inject(this, view);
        initView(view);

        try
        {
            IntentFilter filter = new IntentFilter();
            filter.addAction("ThreegoodPackageNewActivity");
            // Drops a receiver left from an earlier view of this fragment, so only one
            // PackageReceiver reacts to the broadcast.
            if ( mReceiver != null )
            {
                BroadcastManager.getInstance().unregisterReceiver(getActivity(), mReceiver);
            }
            mReceiver = new PackageReceiver();
            BroadcastManager.getInstance().registerReceiver(getActivity(), mReceiver, filter);
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }

        Log.e("1", "3oncreate");

        registerPayReceiver();
        // Must be set before requestData, whose gate otherwise rejects the load.
        viewCreated = true;
        requestData();
        return view;
    }

    /**
     * The pager can call this before onCreateView. In that case requestData does nothing until
     * viewCreated is true, and onCreateView then retries.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        requestData();
    }

    /**
     * Loads the first page at most once per view. It needs a created view, a visible page, no
     * successful load yet and no request in flight. Any of the four being false skips the call.
     */
    private void requestData()
    {
        if ( viewCreated && getUserVisibleHint() )
        {
            if ( !dataLoaded && !loading )
            {
                getThreeGoodPackageData();
            }
        }
    }

    private void getThreeGoodPackageData()
    {
        Log.e("parentchild", "加载数据");
        // Set before the call so a visibility change during the request cannot start a second one.
        // onResult clears it.
        loading = true;
        dataLoader.getCoursePackageMain(longitude, latitude, province, city, area, pageNumber, 2, categoryId, distanceId);
    }

    /**
     * Resets the cart, totals and bottom bar, creates the ApiClient, and copies the location from
     * StarApplication. It must run before any request, because dataLoader is null until here.
     */
    private void initView(View view)
    {
        Log.e("2", "3初始化数据");
        // 初始化view
        scrollView = sv_content.getRefreshableView();
        sv_content.setOnRefreshListener(this);
        // Mode.BOTH makes both pull directions call onRefresh.
        sv_content
                .setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);

        badgeCount = 0;
        totalPrice = 0f;
        totalDiscountPrice = 0f;

        mBadgeView = new BadgeView(getActivity());
        mBadgeView.setTargetView(imv_buy);
        mBadgeView.setBackground(12, Color.parseColor("#FD5454"));
        // The cart badge stays hidden until the first cart change makes it visible.
        mBadgeView.setVisibility(View.GONE);

        tv_money1.setText("0.00");
        tv_money2.setText("0.00");

        selectedJoins.clear();

        mBadgeView.setBadgeCount(badgeCount);
        includeId1.setVisibility(View.GONE);

        ll_datail.setOnClickListener(this);
        tv_jiezhang.setOnClickListener(this);

        // The client's answers go to this fragment's onResult.
        dataLoader = new ApiClient(getActivity());
        dataLoader.setCallback(this);
        longitude = StarApplication.getInstance().longitude;
        latitude = StarApplication.getInstance().latitude;
        province = StarApplication.getInstance().address;
        city = StarApplication.getInstance().province;
        area = StarApplication.getInstance().city;

        pageNumber = 1;
        categoryId = 0;

        // Empties the list held by an adapter left from an earlier view, so stale rows do not
        // reappear.
        if ( mAdapter_package != null )
            mAdapter_package.clearJoins();
    }

    /**
     * Dispatches on the request key. The four keys are the package list, the WeChat pay order, the
     * Alipay order info and the red packet lookup. Every answer hides the loading indicator and
     * ends any pull-to-refresh first.
     */
    @Override
    public void onResult(String fromWhere, Object result, boolean success)
    {
        hideLoading();
        sv_content.onRefreshComplete();

        if ( "http://client.example/ws/coursePackage.do?action=coursePackageMain&type={type}&categoryid={categoryid}&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}&distance={distance}"
                .equals(fromWhere) )
        {
            // Cleared on both success and failure. dataLoaded is set only on success, so after a
            // failure the next visibility change tries again.
            loading = false;
            if ( success )
            {
                dataLoaded = true;

                ResponseMsg msg = (ResponseMsg) result;

                // A successful answer without a payload still counts as loaded and leaves the
                // current list unchanged.
                if ( msg.getT() == null )
                    return;

                // Categories are taken only from the first page of an unfiltered load. Paging and
                // category filtering therefore keep the grid as it is.
                if ( pageNumber == 1 && categoryId == 0 && ((CoursePackageMain) msg.getT()).getCategorys() != null
                        && !((CoursePackageMain) msg.getT()).getCategorys().isEmpty() )
                {
                    categories = ((CoursePackageMain) msg.getT()).getCategorys();
                    setupCategoryGrid();
                }

                // A page without lessons leaves the shown list as it is.
                if ( ((CoursePackageMain) msg.getT()).getTrainLessons() != null
                        && !((CoursePackageMain) msg.getT()).getTrainLessons().getDataList().isEmpty() )
                {
                    showPackageList(((CoursePackageMain) msg.getT()).getTrainLessons().getDataList());
                }
            }
            else
            {
                ToastUtils.showToast(getActivity(), "获取数据失败!");
            }
        }
        else if ( "http://client.example/ws/packageToPay.do?packageId={packageId}&selection={selection}&coins={coins}&payFee={payFee}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&tradeNo={tradeNo}&appointId={appointId}"
                .equals(fromWhere) )
        {
            hideLoading();
            if ( success )
            {
                // The server-prepared WeChat fields are handed straight to the pay SDK.
                WeChatPayInfo rd = (WeChatPayInfo) result;

                launchWechatPay(rd);
            }
            else
            {
                ToastUtils.showToast(getActivity(), getResources().getString(
                        R.string.tip_get_wechat_prepare_pay_info_failure));
            }
        }
        else if ( "http://client.example/ws/alipayCoursePackageOrderInfo.do?body={body}&subject={subject}&total_fee={total_fee}&coins={coins}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&tradeNo={tradeNo}&appointId={appointId}&packageId={packageId}"
                .equals(fromWhere) )
        {
            hideLoading();
            if ( success )
            {
                // The result is the order string that AliPayHelper pays with. The outcome arrives
                // in aliPayCallback.
                launchAliPay((String) result);
            }
            else
            {
                ToastUtils
                        .showToast(getActivity(), getResources().getString(R.string.tip_get_ali_prepare_pay_info_failure));
            }
        }
        else if ( "http://client.example/ws/user.do?action=getPacket&type=1".equals(fromWhere) )
        {
            if ( success )
            {
                ResponseMsg rd = (ResponseMsg) result;
                if ( rd.getT() != null )
                {
                    RedPacket rpk = (RedPacket) rd.getT();
                    Intent intent = new Intent(getActivity(), RedPacketDialogActivity.class);
                    intent.putExtra("ID", rpk.getId());
                    intent.putExtra("type", 1);
                    intent.putExtra("packetStyle", rpk.getPacketStyle());
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * On page 1, a new adapter wraps the answer's own list. On later pages, rows are appended to
     * that same list. setAdapter runs in both cases.
     */
    private void showPackageList(List<PackageJoin> list)
    {
        if ( pageNumber == 1 )
        {
            mAdapter_package = new PackageAdapter(getActivity(), list);
        }
        else
        {
            mAdapter_package.addJoins(list);
        }

        lv_package.setAdapter(mAdapter_package);
    }

    /**
     * Builds the grid. With more than 8 categories it starts in the short view, which has 8 cells
     * with cell 7 as the expand toggle. With 8 or fewer it shows every category and no toggle.
     */
    private void setupCategoryGrid()
    {
        mAdapter = new CategoryAdapter();

        if ( categories.size() > 8 )
        {
            mAdapter.setCollapsed(false);
        }
        else
        {
            mAdapter.setCollapsed(true);
        }
        mAdapter.setCategories(categories);
        gridView.setAdapter(mAdapter);

        // 设置具体的onclick事件
        gridView.setOnItemClickListener(new OnItemClickListener()
        {
            // Toggle cells only switch views. Category cells record the id, highlight the cell,
            // reset to page 1 and request the list. This path leaves the loading flag untouched.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                colorMode = 0;
                boolean newDataLoad = false;

                if ( categories.size() > 8 )
                {
                    if ( !mAdapter.isCollapsed )
                    {
                        // In the short view, cell 7 is the toggle, so only cells 0 to 6 are
                        // categories.
                        if ( position == 7 )
                        {
                            mAdapter.setCollapsed(true);
                        }
                        else
                        {
                            categoryId = categories.get(position).getId();
                            mAdapter.setSelectedPosition(position);
                            pageNumber = 1;

                            newDataLoad = true;
                        }
                    }
                    else
                    {
                        // In the full view, the toggle cell sits just after the last category.
                        // With 12 categories, cells 0 to 11 are categories and cell 12 switches
                        // back.
                        if ( position == categories.size() )
                        {
                            mAdapter.setCollapsed(false);
                        }
                        else
                        {
                            categoryId = categories.get(position).getId();
                            mAdapter.setSelectedPosition(position);
                            pageNumber = 1;

                            newDataLoad = true;
                        }
                    }
                }
                else
                {
                    categoryId = categories.get(position).getId();
                    mAdapter.setSelectedPosition(position);
                    pageNumber = 1;

                    newDataLoad = true;
                }

                // Runs even after a toggle, so that getCount and getView rebuild the grid with the
                // new cell count.
                mAdapter.notifyDataSetChanged();
                if ( newDataLoad )
                {
                    showLoading();
                    // The answer arrives with pageNumber 1, so showPackageList replaces the list.
                    dataLoader.getCoursePackageMain(longitude, latitude, province, city, area, pageNumber, 2, categoryId, distanceId);
                }
            }
        });
    }

    /**
     * viewCreated and dataLoaded are the gate flags of requestData. onDestroyView clears them so
     * that a recreated view loads again.
     */
    private boolean viewCreated = false;
    private boolean dataLoaded = false;
    /** True while the request started by requestData has not yet answered. */
    private boolean loading = false;

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView)
    {
        // Both pull directions load the next page. Only a category click and the item-2 broadcast
        // return to page 1.
        pageNumber++;

        // Because pageNumber is now above 1, showPackageList appends the answer. onResult also
        // ends the refresh animation.
        dataLoader.getCoursePackageMain(longitude, latitude, province, city, area, pageNumber, 2, categoryId, distanceId);
    }

    /**
     * Grid adapter for category names plus an optional toggle cell. It keeps its own copy of the
     * list and the highlighted position.
     */
    class CategoryAdapter extends BaseAdapter
    {
        private List<ProductCategory> categories = new ArrayList<ProductCategory>();
        /**
         * True shows all categories plus, when there are more than 8, a trailing toggle cell.
         * False shows the 8-cell short view.
         */
        private boolean isCollapsed = true;

        /**
         * -1 means no cell is highlighted.
         */
        int selectedPosition = -1;

        public void setSelectedPosition(int position)
        {
            selectedPosition = position;
        }

        /**
         * Copies the given list. It notifies only when that list is non-empty.
         */
        public void setCategories(List<ProductCategory> categories)
        {
            this.categories.clear();
            if ( categories.size() > 0 )
            {
                this.categories.addAll(categories);
                this.notifyDataSetChanged();
            }
        }

        public void setCollapsed(boolean bl)
        {
            this.isCollapsed = bl;
        }

        @Override
        public int getCount()
        {
            // With 12 categories: the full view gives 13 cells and the short view gives 8. With 5
            // categories the adapter is always in the full view and gives 5.
            return isCollapsed ? (categories.size() > 8 ? categories.size() + 1 : categories.size()) : 8;
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View arg1, ViewGroup parent)
        {
            // Inflates a fresh cell on every call instead of reusing arg1.
            View itemV = LayoutInflater.from(getActivity()).inflate(R.layout.classify_textview, null);
            TextView tv = (TextView) itemV.findViewById(R.id.tv);
            if ( isCollapsed )
            {
                if ( categories.size() > 8 )
                {
                    if ( position == categories.size() )
                    {
                        tv.setText("点击收缩");
                    }
                    else
                    {
                        tv.setText(categories.get(position).getCategoryName());
                    }
                }
                else
                {
                    tv.setText(categories.get(position).getCategoryName());
                }
            }
            else
            {
                if ( categories.size() > 8 )
                {
                    if ( position == 7 )
                    {
                        tv.setText("点击展开");
                    }
                    else
                    {
                        tv.setText(categories.get(position).getCategoryName());
                    }
                }
            }

            // The selected cell is red unless the cart listeners have set colorMode to 1.
            if ( selectedPosition == position )
            {
                if ( colorMode == 1 )
                {
                    tv.setTextColor(getResources().getColor(R.color.black));
                }
                else
                {
                    tv.setTextColor(getResources().getColor(R.color.red));
                }
            }
            else
            {
                tv.setTextColor(getResources().getColor(R.color.black));
            }

            return itemV;
        }

    }

    /**
     * Null until the first popup opens. The cart listeners notify it when present.
     */
    private BuyDetailAdapter mAdapter_detail = null;

    /**
     * Rows of the detail popup, one per cart entry, with minus and plus buttons. It wraps
     * selectedJoins itself, so removals made by the decrement listener show after a notify.
     */
    class BuyDetailAdapter extends BaseAdapter
    {

        List<PackageJoin> joins;

        public BuyDetailAdapter(Context context, List<PackageJoin> list)
        {
            super();
            joins = list;
        }

        @Override
        public int getCount()
        {
            return joins.isEmpty() ? 0 : joins.size();
        }

        @Override
        public Object getItem(int position)
        {
            return joins.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup arg2)
        {
            View convertView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.item_three_good_package_buy_datail, null);

            TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            TextView tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            ImageView iv_reduce = (ImageView) convertView.findViewById(R.id.iv_reduce);
            ImageView iv_add = (ImageView) convertView.findViewById(R.id.iv_add);


            tv_name.setText(joins.get(position).getTrainLesson().getName());

            float temp = joins.get(position).getTrainLesson().getPrice();
            // Line total rounded to cents. For quantity 3 at price 19.99: round(5997.0) / 100 =
            // 59.97.
            String str_money_text = String.valueOf(Math.round(joins.get(position).getNum() * temp * 100f) / 100f);
            tv_money.setText("" + str_money_text);

            String str_num_text = String.valueOf(joins.get(position).getNum());
            tv_num.setText("" + str_num_text);


            // The tag is the index into selectedJoins, which is this adapter's list. The row's
            // quantity and money views go to the listeners so they can update the row in place.
            iv_reduce.setTag(position);
            iv_reduce.setOnClickListener(new PackageDecrementListener(tv_num, tv_money));
            iv_add.setTag(position);
            iv_add.setOnClickListener(new PackageIncrementListener(tv_num, tv_money));

            return convertView;
        }

    }

    /**
     * List adapter for package rows. It holds the page-1 answer list itself, so addJoins grows
     * that list and clearJoins empties it.
     */
    class PackageAdapter extends BaseAdapter
    {
        private Context context;
        List<PackageJoin> joins;

        public PackageAdapter(Context context, List<PackageJoin> list)
        {
            this.context = context;
            joins = list;
        }

        public void addJoins(List<PackageJoin> list)
        {
            joins.addAll(list);
            notifyDataSetChanged();
        }

        public void clearJoins()
        {
            joins.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            return joins.isEmpty() ? 0 : joins.size();
        }

        @Override
        public Object getItem(int position)
        {
            return joins.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        /**
         * Reuses recycled rows through ViewHolder, and rebinds every field and listener on each
         * call.
         */
        @Override
        public View getView(final int position, View arg1, ViewGroup arg2)
        {
            ViewHolder holder;
            if ( arg1 == null )
            {
                holder = new ViewHolder();
                arg1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_three_good_package, null);
                holder.picView = (XCRoundRectImageView) arg1.findViewById(R.id.iv_pic);

                holder.addButton = (ImageView) arg1.findViewById(R.id.iv_add);

                holder.subtitleView = (TextView) arg1.findViewById(R.id.tv_sub_title);
                holder.nameView = (TextView) arg1.findViewById(R.id.tv_name);
                holder.locationView = (TextView) arg1.findViewById(R.id.tv_location);
                holder.enrollCountView = (TextView) arg1.findViewById(R.id.total_howmuch_apply);
                holder.priceView = (TextView) arg1.findViewById(R.id.tv_money);
                holder.courseLayout = (LinearLayout) arg1.findViewById(R.id.ll_course);

                arg1.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) arg1.getTag();
            }

            PackageJoin packageJoin = joins.get(position);
            // The first picture path is used when present and non-empty. Otherwise null is passed
            // to ImageLoader for this view.
            if ( !packageJoin.getTrainLesson().getPaths().isEmpty()
                    && !TextUtils.isEmpty(packageJoin.getTrainLesson().getPaths().get(0)) )
            {
                String url = packageJoin.getTrainLesson().getPaths().get(0);
                final ImageLoader il = ImageLoader.getInstance();
                il.displayImage(url, holder.picView);
            }
            else
            {
                ImageLoader.getInstance().displayImage(null, holder.picView);
            }

            holder.nameView.setText(packageJoin.getTrainLesson().getName());
            holder.subtitleView.setText(packageJoin.getOrganizationInfo().getWebsiteName());
            // Distance from the organization's kms value, formatted by FormatUtil, followed by
            // "km".
            holder.locationView.setText(String.valueOf(FormatUtil.formatDouble(packageJoin.getOrganizationInfo()
                    .getKms())) + "km");
            // Replaces the {count} placeholder in the string resource with the lesson's enroll
            // count.
            holder.enrollCountView.setText(getResources().getString(R.string.str_total_howmuch_apply1).replace(
                    "{count}", String.valueOf(packageJoin.getTrainLesson().getEnrollCount())));

            holder.priceView.setText("¥ " + String.valueOf(packageJoin.getTrainLesson().getPrice()));

            // A new listener on each bind, so a recycled row opens the join it currently shows.
            arg1.setOnClickListener(new PackageDetailClickListener(packageJoin));

            // The tag gives PackageAddClickListener the row's index into this adapter's joins.
            holder.addButton.setTag(position);
            holder.addButton.setOnClickListener(new PackageAddClickListener());

            return arg1;
        }

        class ViewHolder
        {
            XCRoundRectImageView picView;
            ImageView addButton;
            TextView subtitleView;
            TextView nameView;
            TextView locationView;
            TextView enrollCountView;
            TextView priceView;
            LinearLayout courseLayout;
        }
    }

    @Override
    public void onClick(View v)
    {
        switch ( v.getId() )
        {
            case R.id.ll_datail:
            {
                // The detail popup opens only while the cart holds at least one entry.
                if ( !selectedJoins.isEmpty() )
                {
                    popupDetail();
                }
                break;
            }
            case R.id.imv_buy:
                if ( !tv_money1.getText().toString().equals("0.00") )
                {
                    popupDetail();
                }
            // Checkout. An anonymous user is sent to login. Roles other than "3" and "4" only get
            // a toast. Role "3" with haveChild equal to 2 is sent to AddChildInfo. Anyone else
            // goes on to checkAndSubmitOrder.
            case R.id.tv_jiezhang:
            {
                ToastUtils.showToast(getActivity(), "支付");
                if ( !NavigationUtils.isLoggedIn() )
                {
                    NavigationUtils.openLogin(getAttachedContext());
                }
                else
                {
                    // The user comes from the locally stored preferences, not from the server.
                    User user = UserPrefs.loadUser(getActivity());
                    if ( !user.getRolecode().equals("3") && !user.getRolecode().equals("4") )
                    {
                        ToastUtils.showToast(getActivity(), "请用孩子或者家长账号报名");
                    }
                    else if ( user.getRolecode().equals("3") && user.getHaveChild() == 2 )
                    {
                        ToastUtils.showToast(getActivity(), "暂无孩子帐号，请先添加孩子帐号");
                        Intent intent = new Intent(getActivity(), AddChildInfo.class);
                        startActivity(intent);
                    }
                    else
                    {
                        checkAndSubmitOrder();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Text views of the most recently opened popup, which the cart listeners update while it is
     * shown.
     */
    TextView dialogTotal, dialogDiscount;

    /**
     * Builds a new popup on each call. It binds the cart to a new BuyDetailAdapter, fills the
     * totals and badge, and shows the popup at the bottom of the screen.
     */
    private void popupDetail()
    {
        View vPopupWindow = LayoutInflater.from(getActivity()).inflate(R.layout.buy_datail_dialog, null);

        mPopupWindow = new PopupWindow(vPopupWindow, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));

        ListView list = (ListView) vPopupWindow.findViewById(R.id.list);
        ImageView imv_buy = (ImageView) vPopupWindow.findViewById(R.id.imv_buy);
        dialogTotal = (TextView) vPopupWindow.findViewById(R.id.tv_money1);
        dialogDiscount = (TextView) vPopupWindow.findViewById(R.id.tv_money2);

        mAdapter_detail = new BuyDetailAdapter(getActivity(), selectedJoins);
        list.setAdapter(mAdapter_detail);

        // Sums the quantities of entries that hold at least 1.
        int cnt = 0;
        for ( int i = 0; i < selectedJoins.size(); i++ )
        {
            if ( selectedJoins.get(i).getNum() >= 1 )
            {
                cnt += selectedJoins.get(i).getNum();
            }
        }

        // A single entry with quantity 1 shows that lesson's price, rounded to cents, in both
        // fields. A price of 19.99 gives round(1999.0) / 100 = 19.99. Any other cart shows the
        // running totals.
        if ( selectedJoins.size() == 1 && cnt == 1 )
        {
            dialogDiscount.setText("" + Math.round(selectedJoins.get(0).getTrainLesson().getPrice() * 100f) / 100f);

            dialogTotal.setText("" + Math.round(selectedJoins.get(0).getTrainLesson().getPrice() * 100f) / 100f);
        }
        else
        {
            dialogTotal.setText("" + Math.round(totalPrice * 100f) / 100f);

            dialogDiscount.setText("" + Math.round(totalDiscountPrice * 100f) / 100f);
        }

        // Strikes through the discount field's text.
        dialogDiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The popup has its own badge, on its own cart image, seeded with badgeCount.
        dialogBadgeView = new BadgeView(getActivity());
        dialogBadgeView.setTargetView(imv_buy);
        dialogBadgeView.setBackground(12, Color.parseColor("#FD5454"));

        dialogBadgeView.setBadgeCount(badgeCount);

        mPopupWindow.showAtLocation(vPopupWindow, Gravity.BOTTOM, 0, 0);

        // Any touch on the popup content dismisses it. Returning false leaves the event
        // unconsumed.
        vPopupWindow.setOnTouchListener(new OnTouchListener()
        {
            public boolean onTouch(View v, MotionEvent event)
            {
                if ( mPopupWindow != null && mPopupWindow.isShowing() )
                {
                    mPopupWindow.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Trade number of the last pay request, set in submitPay.
     */
    String orderNo = "";
    TrainLesson lesson = new TrainLesson();
    String organizationCode = "JG0";

    /**
     * Builds the selection string from the cart and stops with a toast when it is empty. Otherwise
     * it fetches the user and then sends the pay request for totalPrice, with no coins, no invite
     * code and appointId 0. If the user fetch fails, only a toast follows and no pay request is
     * sent.
     */
    private void checkAndSubmitOrder()
    {
        final String selection = buildSelectionParam(selectedJoins);
        if ( TextUtils.isEmpty(selection) )
        {
            ToastUtils.showToast(
                    getAttachedContext(),
                    getResources().getString(R.string.tip_choose_your_relate_course));
            return;
        }
        else
        {
            loadUserInfo(new UserCallback()
            {
                @Override
                public void onUserLoaded(User user)
                {
                    submitPay(totalPrice, 0, selection, null, 0);
                }
            });
        }
    }

    /**
     * Generates and stores a new trade number, shows the loading indicator and requests the pay
     * order. The answer reaches onResult under the WeChat or the Alipay key.
     */
    final void submitPay(float amount, int coins, String data, String inviteCode, int appointId)
    {
        final String tradeNo = generateOrderNo();
        this.orderNo = tradeNo;

        String title = "优学荟";
        String body = "优学荟";

        showLoading();
        dataLoader.requestPackagePay(title, body, amount, coins, 0, data, tradeNo, inviteCode, appointId, payMode);
    }

    /**
     * Static, so it is shared by every instance, and passed unchanged to requestPackagePay.
     */
    static int payMode = 0;

    /**
     * Builds the trade number from a 14-digit "yyyyMMddHHmmss" stamp, then the result of
     * RandomValue.getRandomNum(2), then "-0-" and the stored user's uid. For uid 57 this ends in
     * "-0-57".
     */
    @SuppressLint("SimpleDateFormat")
    final String generateOrderNo()
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String str = formatter.format(curDate);

        String randomNum = RandomValue.getRandomNum(2);
        User u = UserPrefs.loadUser(getActivity());
        String orderNo = str + randomNum + "-" + 0 + "-" + u.getUid();
        return orderNo;
    }

    /**
     * Assembles the WeChat pay request from the server's fields, with the fixed package value
     * "Sign=WXPay". The result comes back later as a broadcast to WeChatPayTipReceiver.
     */
    private void launchWechatPay(WeChatPayInfo rd)
    {
        WeChatPayRequest request = new WeChatPayRequest.Builder().setContext(getActivity()).setAppId(rd.appId)
                .setPartnerId(rd.partnerId).setPrepayId(rd.prepayId)
                .setPackageValue("Sign=WXPay").setNonceStr(rd.nonceStr)
                .setTimeStamp(rd.timeStamp).setSign(rd.sign).build();
        PayManager.getInstance().sendPayRequest(request);
    }

    /**
     * A new helper per payment, reporting to the shared aliPayCallback.
     */
    private void launchAliPay(String alipayInfo)
    {
        AliPayHelper alipayHelper = new AliPayHelper();
        alipayHelper.setActivity(getActivity());
        alipayHelper.setPayCallback(aliPayCallback);
        alipayHelper.pay(alipayInfo);
    }

    private class AliPayCallback implements AliPayHelper.PayCallback
    {

        @Override
        public void onPaySuccess(String result)
        {
            ToastUtils.showToast(getActivity(), "支付成功");
        }

        // A failed payment produces no message here.
        @Override
        public void onPayFailure(String result)
        {
        }
    }

    private AliPayHelper.PayCallback aliPayCallback = new AliPayCallback();

    private WeChatPayReceiver mWeChatPayReceiver = new WeChatPayTipReceiver();

    /**
     * Receives the pay broadcasts for the three actions that registerPayReceiver registers.
     */
    class WeChatPayTipReceiver extends WeChatPayReceiver
    {
        @Override
        public void onPayResult(String payType, int result)
        {
            // Only a successful payment (0) is reported.
            if (result == 0)
            {
                ToastUtils.showToast(getAttachedContext(),
                        getResources().getString(R.string.tip_embedded_course_buy_count_success));
            }
        }
    }

    /**
     * Joins the cart as "lessonId-orgId-num-0" items separated by commas. Lesson 5 at organization
     * 9 with quantity 2, followed by lesson 7 at organization 3 with quantity 1, gives
     * "5-9-2-0,7-3-1-0". An empty cart gives an empty string.
     */
    private String buildSelectionParam(List<PackageJoin> selectedJoins)
    {
        StringBuilder buf = new StringBuilder();
        if ( selectedJoins.size() > 0 )
        {
            for ( PackageJoin join : selectedJoins )
            {
                buf.append(join.getTrainLesson().getId());
                buf.append("-");
                buf.append(join.getOrganizationInfo().getId());
                buf.append("-");
                buf.append(join.getNum());
                buf.append("-");
                buf.append(0);
                buf.append(",");
            }
        }
        String sel = buf.toString();
        // Removes the trailing comma that the loop leaves after the last item.
        if ( sel.length() > 1 )
        {
            sel = sel.substring(0, sel.length() - 1);
        }

        return sel;
    }

    // 获取用户信息
    private void loadUserInfo(final UserCallback callback)
    {
        ApiClient dataClient = new ApiClient(getActivity());
        dataClient.setCallback(new UserInfoResponseListener(callback));
        dataClient.getUserInfo("", UserPrefs.loadUser(getActivity()).getUid());
    }

    /**
     * 加载用户信息的回掉函数
     */
    interface UserCallback
    {
        void onUserLoaded(User u);
    }

    /**
     * Registers on the activity for the three pay actions. onDestroy unregisters it.
     */
    private void registerPayReceiver()
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_PAY_COURSE");
        filter.addAction("ACTION_PAY_PACKAGE_COURSE");
        filter.addAction("ACTION_PAY_PACKAGE_SECREATE");
        getActivity().registerReceiver(mWeChatPayReceiver, filter);
    }

    /**
     * Clears the load gate so the next onCreateView loads again, and sets distanceId back to 0.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        distanceId = 0;
        viewCreated = false;
        dataLoaded = false;
        loading = false;
    }

    /**
     * Unregisters both receivers and empties the package list before the fragment goes away.
     */
    @Override
    public void onDestroy()
    {
        if ( mReceiver != null )
        {
            BroadcastManager.getInstance().unregisterReceiver(getActivity(), mReceiver);
            mReceiver = null;
        }
        if ( mWeChatPayReceiver != null )
        {
            getActivity().unregisterReceiver(mWeChatPayReceiver);
        }
        if ( mAdapter_package != null )
        {
            mAdapter_package.clearJoins();
        }
        super.onDestroy();
    }

    /**
     * Listens for the "ThreegoodPackageNewActivity" action registered in onCreateView.
     */
    class PackageReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Every broadcast updates distanceId, but only item 2 (this page) reloads. The reload starts again
            // from page 1 and keeps the current category.
            distanceId = intent.getExtras().getInt("mDistanceId");

            item = intent.getExtras().getInt("item");
            if ( item == 2 )
            {
                // Empties the current rows before the request, so the old list is gone while the
                // new one loads. The page-1 answer then replaces the adapter.
                if ( mAdapter_package != null )
                    mAdapter_package.clearJoins();

                showLoading();
                Log.e("getThreeGoodPackageData3", categoryId + "");
                pageNumber = 1;
                dataLoader.getCoursePackageMain(longitude, latitude, province, city, area, pageNumber, 2, categoryId, distanceId);
            }
        }
    }

    /**
     * Passes the payload of a successful answer, cast to User, to the callback. On failure it
     * shows a toast and does not call the callback.
     */
    private class UserInfoResponseListener implements ResultCallback
    {
        private final UserCallback mCallback;

        private UserInfoResponseListener(UserCallback callback)
        {
            mCallback = callback;
        }

        @Override
        public void onResult(String fromWhere, Object result, boolean success)
        {
            if ( success )
            {
                ResponseMsg msg = (ResponseMsg) result;
                final User user = (User) msg.getT();

                mCallback.onUserLoaded(user);
            }
            else
            {
                ToastUtils.showToast(getActivity(), "获取数据失败!");
            }
        }
    }

    /**
     * Opens the package detail screen with the lesson id as packageId, enrollable set to true and
     * the current coordinates. It does nothing when the join has no lesson.
     */
    private class PackageDetailClickListener implements OnClickListener
    {
        private final PackageJoin join;

        private PackageDetailClickListener(PackageJoin join)
        {
            this.join = join;
        }

        @Override
        public void onClick(View v)
        {
            if ( join.getTrainLesson() == null )
                return;
            int packageId = join.getTrainLesson().getId();
            Intent intent = new Intent(getAttachedContext(), ThreegoodPackageNewActivity.class);
            intent.putExtra("packageId", packageId);
            intent.putExtra("enrollable", true);
            intent.putExtra("lat", latitude);
            intent.putExtra("lng", longitude);
            startActivity(intent);
        }
    }

    /**
     * Raises the quantity of the cart entry at the tag's index and updates that row directly. It
     * then recomputes count and totalPrice over the whole cart and refreshes the bar, the grid
     * colour, the detail rows, the badge and the open popup. With A at 10.0 ×1 and B at 5.5 ×2,
     * incrementing A gives a count of 4, a total of 31.0 and colorMode 1.
     */
    private class PackageIncrementListener implements OnClickListener
    {
        TextView courseCountView, mCourseFeeView;

        private PackageIncrementListener(TextView courseCount, TextView courseFee)
        {
            courseCountView = courseCount;
            mCourseFeeView = courseFee;
        }

        @Override
        public void onClick(View v)
        {
            int index = (Integer) v.getTag();
            PackageJoin join = selectedJoins.get(index);

            int num = join.getNum() + 1;
            join.setNum(num);

            courseCountView.setText("" + num);
            mCourseFeeView.setText("" + Math.round(num * join.getTrainLesson().getPrice() * 100f) / 100f);

            int count = 0;
            totalPrice = 0f;
            for ( PackageJoin selected : selectedJoins )
            {
                count += selected.getNum();
                totalPrice += (selected.getTrainLesson().getPrice() * selected.getNum());
            }
            badgeCount = count;

            // A cart of exactly one item shows the plain label and the red highlight. Any other
            // count adds "(count)" to the label and switches colorMode to 1.
            if ( selectedJoins.size() == 1 && count == 1 )
            {
                tv_jiezhang.setText("去结算");
                colorMode = 0;
            }
            else
            {
                tv_jiezhang.setText("去结算(" + count + ")");
                colorMode = 1;
            }
            // The grid is redrawn because colorMode decides the highlight colour.
            if ( mAdapter != null )
            {
                mAdapter.notifyDataSetChanged();
            }

            if ( mAdapter_detail != null )
            {
                mAdapter_detail.notifyDataSetChanged();
            }
            mBadgeView.setVisibility(View.VISIBLE);
            mBadgeView.setBadgeCount(count);
            tv_money1.setText("" + Math.round(totalPrice * 100f) / 100f);
            tv_money2.setText(Math.round(totalDiscountPrice * 100f) / 100f + "");

            if ( mPopupWindow != null && mPopupWindow.isShowing() )
            {
                dialogBadgeView.setBadgeCount(count);
                dialogTotal.setText("" + Math.round(totalPrice * 100f) / 100f);
                dialogDiscount.setText("" + Math.round(totalDiscountPrice * 100f) / 100f);
            }
        }
    }

    /**
     * Lowers the quantity of the cart entry at the tag's index and removes the entry when it
     * reaches 0. The totals, label, badge and popup are then recomputed in the same way as on
     * increment.
     */
    private class PackageDecrementListener implements OnClickListener
    {
        TextView courseCountView, mCourseFeeView;

        private PackageDecrementListener(TextView courseCount, TextView courseFee)
        {
            courseCountView = courseCount;
            mCourseFeeView = courseFee;
        }

        @Override
        public void onClick(View v)
        {
            int index = (Integer) v.getTag();
            PackageJoin join = selectedJoins.get(index);

            int num = join.getNum();
            // An entry already at 0 is left alone.
            if ( num <= 0 )
            {
                return;
            }
            int cnt = num - 1;
            join.setNum(cnt);

            courseCountView.setText(cnt + "");
            mCourseFeeView.setText("" + Math.round(cnt * join.getTrainLesson().getPrice() * 100f) / 100f);

            if ( cnt == 0 )
            {
                // Removal shifts later entries down by one. Their row tags only become right again
                // when mAdapter_detail is notified and rebinds the rows below.
                selectedJoins.remove(index);
            }

            int count = 0;
            totalPrice = 0f;
            for ( PackageJoin selected : selectedJoins )
            {
                count += selected.getNum();
                totalPrice += (selected.getTrainLesson().getPrice() * selected.getNum());
            }
            badgeCount = count;

            if ( selectedJoins.size() == 1 && count == 1 )
            {
                tv_jiezhang.setText("去结算");
                colorMode = 0;
            }
            else
            {
                tv_jiezhang.setText("去结算(" + count + ")");
                colorMode = 1;
            }
            if ( mAdapter != null )
            {
                mAdapter.notifyDataSetChanged();
            }

            if ( mAdapter_detail != null )
            {
                mAdapter_detail.notifyDataSetChanged();
            }
            mBadgeView.setVisibility(View.VISIBLE);
            mBadgeView.setBadgeCount(count);
            tv_money1.setText("" + Math.round(totalPrice * 100f) / 100f);
            tv_money2.setText(Math.round(totalDiscountPrice * 100f) / 100f + "");

            // While the popup is shown, a cart that becomes empty hides the main badge and closes
            // the popup. A non-empty cart updates the popup's badge and totals.
            if ( mPopupWindow != null && mPopupWindow.isShowing() )
            {
                if ( count >= 1 )
                {
                    dialogBadgeView.setBadgeCount(count);
                    dialogTotal.setText("" + Math.round(totalPrice * 100f) / 100f);
                    dialogDiscount.setText("" + Math.round(totalDiscountPrice * 100f) / 100f);
                }
                else
                {
                    mBadgeView.setVisibility(View.GONE);
                    mPopupWindow.dismiss();
                }
            }
        }
    }

    /**
     * Puts the list row's join into the cart, or raises its quantity when the cart already
     * contains it, then recomputes the totals and views in the same way as the other cart
     * listeners.
     */
    private class PackageAddClickListener implements OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            int index = (Integer) v.getTag();
            // The tag holds the row position set in PackageAdapter.getView.
            PackageJoin join = mAdapter_package.joins.get(index);

            if ( selectedJoins.contains(join) )
            {
                join.setNum(join.getNum() + 1);
            }
            else
            {
                // A join that enters the cart starts at quantity 1, whatever quantity it held
                // before.
                join.setNum(1);
                selectedJoins.add(join);
            }

            int count = 0;
            totalPrice = 0f;
            for ( PackageJoin selected : selectedJoins )
            {
                count += selected.getNum();
                totalPrice += (selected.getTrainLesson().getPrice() * selected.getNum());
            }
            badgeCount = count;

            if ( selectedJoins.size() == 1 && count == 1 )
            {
                tv_jiezhang.setText("去结算");
                colorMode = 0;
            }
            else
            {
                tv_jiezhang.setText("去结算(" + count + ")");
                colorMode = 1;
            }
            if ( mAdapter != null )
            {
                mAdapter.notifyDataSetChanged();
            }

            if ( mAdapter_detail != null )
            {
                mAdapter_detail.notifyDataSetChanged();
            }
            mBadgeView.setVisibility(View.VISIBLE);
            mBadgeView.setBadgeCount(count);
            tv_money1.setText("" + Math.round(totalPrice * 100f) / 100f);
            tv_money2.setText(Math.round(totalDiscountPrice * 100f) / 100f + "");
        }
    }
}
