/*
 * Drives the home screen of the course market. It inflates the layout, injects views, builds the
 * menu grids, the banner and the organization list, and registers itself as the result callback of
 * an ApiClient. Startup first sends an update check. It then either reuses the location held by
 * the application object or starts a location request; once a location is known it asks for the
 * main lessons. Replies from the ApiClient arrive in onResult, which picks a branch by the request
 * URL template and then updates views, opens dialogs or navigates. Many helper listener and
 * handler classes receive this fragment and call back into its package-visible methods and fields.
 */
package com.dordelix.best_learn.course_market;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.baidu.location.BDLocationListener;
import com.baidu.location.service.LocationService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.adapter.MainMenuAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.dialog.CommonDialog;
import com.dordelix.best_learn.pojo.AdsMap;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.CityInfo;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.ExcellentStudyMain;
import com.dordelix.best_learn.pojo.Invitation;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.OrganizationInfo;
import com.dordelix.best_learn.pojo.RedPacket;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.UpdateInfo;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.UpdateListener;
import com.dordelix.best_learn.util.AppUtil;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.DraggableButton;
import com.dordelix.best_learn.widget.MyGridView;
import com.dordelix.best_learn.widget.MyListView;
import com.dordelix.best_learn.widget.ObservableScrollView;
import com.dordelix.best_learn.widget.banner.BannerPagerAdapter;
import com.dordelix.best_learn.widget.banner.IconHintView;
import com.dordelix.best_learn.widget.banner.RollPagerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面 课程超市
 */
public class HomeFragment extends BaseFragment implements ResultCallback {
    protected static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Horizontal download dialog. showDownloadProgress creates it, dismissDownloadProgress sets it
     * back to null, and updateDownloadProgress only writes to it while it is non-null.
     */
    ProgressDialog progressDialog;

    /**
     * Reloaded from UserPrefs in initViews and again on every onResume, where its red-packet flag
     * decides whether redPacketButton is shown.
     */
    User user;

    @ViewInject(R.id.mgv_my_course)
    private MyGridView myCourseGrid;
    @ViewInject(R.id.btn_move)
    private Button moveButton;
    @ViewInject(R.id.btn_hongbao)
    private Button redPacketButton;
    @ViewInject(R.id.mgv_result)
    private MyGridView resultGrid;
    @ViewInject(R.id.mlv_result)
    private MyListView resultList;

    /**
     * Taken from the application object in requestLocation. It stays null until the first location
     * request, which is why every use checks it for null first.
     */
    private LocationService locationService;

    List<Invitation> invitations;// 邀请

    /* 父Activity */
    Activity activity;
    private View rootView;

    AdsMap adsMap;
    /**
     * Looked up by id in initViews, not injected; its adapter reads bannerAds.
     */
    RollPagerView bannerView;

    /**
     * Index into cities chosen on the city picker screen. onActivityResult sets it, and the
     * reverse-geocoding branch of onResult reads it back to label locationText, so it must be set
     * before regeocode is sent.
     */
    private int selectedCityPosition;

    ExcellentStudyMain excellentStudyMain;
    int adPosition;

    /**
     * Filled in initViews; its width and height place the red packet button at fixed fractions of
     * the screen.
     */
    private DisplayMetrics displayMetrics;

    private int screenWidth;

    private int screenHeight;

    @ViewInject(R.id.toolbar)
    View toolbar;

    @ViewInject(R.id.sv_content)
    ObservableScrollView contentScrollView;

    /* 首页顶部搜索 */
    @ViewInject(R.id.search_view)
    EditText searchView;

    /**
     * Not annotated for injection. initViews finds it by id before setClickListeners attaches a
     * listener, so that order must be kept or the listener call would hit null.
     */
    TextView locationText;

    @ViewInject(R.id.imv_search)
    ImageView searchImage;

    @ViewInject(R.id.tv_search_total)
    TextView searchTotalText;

    @ViewInject(R.id.rl_message)
    RelativeLayout messageLayout;

    @ViewInject(R.id.imv_message)
    ImageView messageImage;

    @ViewInject(R.id.iv_everyday)
    ImageView everydayImage;

    @ViewInject(R.id.view_today_news)
    View todayNewsView;

    @ViewInject(R.id.marquee_view)
    ViewFlipper marqueeView;

    @ViewInject(R.id.iv_pic1)
    ImageView pic1Image;

    @ViewInject(R.id.iv_pic3)
    ImageView pic3Image;

    @ViewInject(R.id.iv_pic4)
    ImageView pic4Image;

    /* 热门课程推荐 */
    @ViewInject(R.id.tv_auto_recommend)
    TextView autoRecommendText;
    /* 热门课程 */
    @ViewInject(R.id.ll_course_publish)
    LinearLayout coursePublishLayout;
    /* 开放课程 */
    @ViewInject(R.id.rl_open_course)
    RelativeLayout openCourseLayout;
    /* 优质课程 */
    @ViewInject(R.id.ll_course_recommend)
    LinearLayout courseRecommendLayout;
    /**
     * The header whose child tv_more_recommend gets the "more good courses" listener in initViews.
     */
    @ViewInject(R.id.rl_course_recommend)
    RelativeLayout recommendHeaderLayout;
    @ViewInject(R.id.ll_recommend1)
    LinearLayout recommendLayout1;
    @ViewInject(R.id.ll_recommend2)
    LinearLayout recommendLayout2;

    /**
     * Created in onCreateView before loadData and initViews run, because both send requests
     * through it.
     */
    ApiClient presenter = null;

    List<OrganizationInfo> organizations = new ArrayList<OrganizationInfo>();

    List<OrgClasses> orgClasses = new ArrayList<OrgClasses>();

    /**
     * Wraps the orgClasses list field itself, so changes made through the adapter show up in that
     * field and the reverse.
     */
    OrgClassAdapter orgClassAdapter = null;

    /**
     * Read by BannerAdapter for both its page count and each page's image, so the banner shows
     * whatever this list holds when a page is built.
     */
    List<Advertisement> bannerAds = new ArrayList<Advertisement>();// 轮播广告

    List<Advertisement> growthAds = new ArrayList<Advertisement>();

    List<OrgClasses> pendingOrgClasses = new ArrayList<OrgClasses>();

    List<CityInfo> cities = new ArrayList<CityInfo>();

    List<Advertisement> recommendAds = new ArrayList<Advertisement>();// 课程精选广告
    /**
     * Kind of course package last asked for from an advertisement, 2 or 3. onAdvertisementClick
     * sets it before loadCoursePackage, and the getCoursePackage branch of onResult reads it to
     * choose the screen, so it always reflects the most recent such click.
     */
    int courseType = 2;

    /**
     * Becomes true only when an update reply arrives with success status. A successful main-lesson
     * reply calls loadData again while this is still false, so a failed update check is retried
     * once lessons load.
     */
    private Boolean updateChecked = false;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for adapters, toasts and navigation that need a Context. It is set before
        // onCreateView, which hands it to ApiClient.
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_index, container, false);
        // Binds every @ViewInject field to the inflated view; initViews relies on these fields
        // being set.
        ViewUtils.inject(this, view);

        presenter = new ApiClient(activity);
        // Registers this fragment so ApiClient replies reach onResult.
        presenter.addListener(this);
        rootView = view;

        // Sends the update check before initViews sends the location or lesson request.
        loadData();
        initViews();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /*
     * 对页面视图初始化
     */
    private void initViews() {
        // Sets up screen metrics, banner and header views, and then decides how to get a location
        // before wiring the grids, the list and the click listeners.
        user = UserPrefs.loadUser(getActivity());

        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // Places the red packet button at 55% of the screen height and 35% of its width, for
        // example y 1056 and x 378 on a 1920 by 1080 display.
        redPacketButton.setY((int) (screenHeight * 0.55));
        redPacketButton.setX((int) (screenWidth * 0.35));

        //可拖动的按钮
        new DraggableButton(moveButton, getActivity());

        bannerView = (RollPagerView) rootView.findViewById(R.id.view_pager);
        // Banner pages come from bannerAds; the hint view draws the selected and default drawables
        // as position dots.
        bannerView.setAdapter(new BannerAdapter(bannerView));
        bannerView.setHintView(new IconHintView(getActivity(),
                R.drawable.banner_selected, R.drawable.banner_default));

        // Reassigns toolbar to the topbar view; the layout listener added at the end of initViews
        // is attached to this view.
        toolbar = rootView.findViewById(R.id.topbar);

        messageImage = (ImageView) rootView.findViewById(R.id.imv_message);

        messageLayout = (RelativeLayout) rootView
                .findViewById(R.id.rl_message);
        // The message icon stays hidden until a getTimeMachineCount reply reports a positive
        // count.
        messageImage.setVisibility(View.GONE);

        openCourseLayout = (RelativeLayout) rootView
                .findViewById(R.id.rl_open_course);

        TextView moreVideoText = (TextView) openCourseLayout
                .findViewById(R.id.tv_more_vedio);

        TextView moreCourseText = (TextView) rootView
                .findViewById(R.id.tv_more_course);

        TextView moreRecommendText = (TextView) recommendHeaderLayout
                .findViewById(R.id.tv_more_recommend);

        locationText = (TextView) rootView.findViewById(R.id.tv_location);

        // Copies the application's address, province and city fields into province, city and
        // district respectively; these three are what getMainLessons is sent below.
        province = StarApplication.getInstance().address;
        city = StarApplication.getInstance().province;
        district = StarApplication.getInstance().city;
        double latitude = StarApplication.getInstance().latitude;
        double longitude = StarApplication.getInstance().longitude;

        //Permission for API 23+
        String[] mLocationPermissionsGroup = {
                Manifest.permission.ACCESS_COARSE_LOCATION
        };

        // On API 23 and above, lessons load only when the coarse location permission is not denied
        // and the GPS provider is on; otherwise the banner gets the no-location background and no
        // request is sent. Below API 23 there is no permission check. In both paths an empty
        // province or city starts a location fix, and otherwise the city name is shown with every
        // 市 character removed before the lesson request goes out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int LocationPermission = getActivity().checkSelfPermission(mLocationPermissionsGroup[0]);

            if (LocationPermission != PackageManager.PERMISSION_DENIED && isGpsEnabled()) {

                if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                    requestLocation();
                } else {
                    String cityName = city;
                    if (city.contains("市")) {
                        cityName = city.replace("市", "");
                    }

                    locationText.setText(cityName);
                    showLoading();
                    presenter.getMainLessons(longitude, latitude, province, city, district);

                }

            } else {
                bannerView.setBackgroundResource(R.drawable.icon_no_location);
            }
        } else {

            if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                requestLocation();
            } else {
                String cityName = city;
                if (city.contains("市")) {
                    cityName = city.replace("市", "");
                }

                locationText.setText(cityName);
                showLoading();
                presenter.getMainLessons(longitude, latitude, province, city, district);

            }

        }

        // Each helper listener receives this fragment and calls back into it.
        moreCourseText.setOnClickListener(new OpenDownloadClickListener(this));
        moreRecommendText
                .setOnClickListener(new MoreGoodCourseClickListener(this));

        moreVideoText.setOnClickListener(new IndexFragmentActionClickListener(this));

        // 初始化-----预留
        initReserved();
        // 初始化-----栏目列表
        initCategoryGrid();
        // 初始化-----我的课程表
        initMyCourseGrid();
        // 初始化-----本地列表
        initOrgList();

        setClickListeners();

        // The listener fires on every global layout pass of the toolbar, not only once.
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(
                new IndexFragmentLayoutListener(this));
    }

    /*
     * GPS是否开启
     */
    private boolean isGpsEnabled() {
        // Only the GPS provider is checked; network location being on does not count.
        return ((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE))
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    /**
     * 设置监听
     */
    private View.OnClickListener mainClickListener = new IndexFragmentViewClickListener(
            this);

    /**
     * Built at field initialisation with this fragment, and shared by the three picture ads set up
     * in bindAdsMap.
     */
    private View.OnClickListener adClickListener = new IndexFragmentBannerClickListener(
            this);

    /**
     * One shared listener serves all eight views here, so it has to tell them apart by the view it
     * receives.
     */
    private void setClickListeners() {
        locationText.setOnClickListener(mainClickListener);

        searchTotalText.setOnClickListener(mainClickListener);

        searchImage.setOnClickListener(mainClickListener);

        autoRecommendText.setOnClickListener(mainClickListener);

        messageLayout.setOnClickListener(mainClickListener);

        todayNewsView.setOnClickListener(mainClickListener);

        everydayImage.setOnClickListener(mainClickListener);

        redPacketButton.setOnClickListener(mainClickListener);
    }

    /*
     * 初始化本地课程列表
     */
    private void initOrgList() {
        // The adapter keeps a reference to orgClasses itself, so appendOrgClasses and
        // clearOrgClasses change that same list.
        orgClassAdapter = new OrgClassAdapter(activity, orgClasses);
        resultList.setAdapter(orgClassAdapter);
    }

    private void initReserved() {

    }

    /*
     * 初始化我的课程表列表
     */
    private void initMyCourseGrid() {
        // Five entries, laid out in five columns so they fill one row. The position passed to the
        // item click listener follows this insertion order, starting at 0 for the first entry.
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        Map<String, Object> item = new HashMap<String, Object>();
        item.put("ItemImage", R.drawable.gl_my_class_not_open_coruse);
        item.put("ItemText", getResources().getString(R.string.str_not_begin_class));
        items.add(item);
        item = new HashMap<String, Object>();
        item.put("ItemImage", R.drawable.gl_my_class_open_course);
        item.put("ItemText", getResources().getString(R.string.str_have_begin_class));
        items.add(item);
        item = new HashMap<String, Object>();
        item.put("ItemImage", R.drawable.gl_my_class_review);
        item.put("ItemText", getResources().getString(R.string.str_wait_comment));
        items.add(item);
        item = new HashMap<String, Object>();
        item.put("ItemImage", R.drawable.gl_my_class_wrong_camp);
        item.put("ItemText", getResources().getString(R.string.str_error_campus));
        items.add(item);
        item = new HashMap<String, Object>();
        item.put("ItemImage", R.drawable.gl_my_class_bank);
        item.put("ItemText", getResources().getString(R.string.str_three_bank));
        items.add(item);

        MainMenuAdapter simpleAdapter = new MainMenuAdapter(
                activity,
                items,
                R.layout.item_common_gridview_item2,
                new String[]{"ItemImage","ItemText"},
                new int[]{R.id.ItemImage, R.id.ItemText},7);

        myCourseGrid.setNumColumns(5);
        myCourseGrid.setAdapter(simpleAdapter);
        myCourseGrid
                .setOnItemClickListener(new IndexFragmentServiceItemClickListener(
                        this));
    }

    /*
     * 初始化栏目列表
     */
    private void initCategoryGrid() {
        // Eight entries in four columns, which makes two rows of four. Their labels are literal
        // strings rather than resources, and the item click listener sees positions 0 to 7 in this
        // order.
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();

        Map<String, Object> item = new HashMap<String, Object>();
        item.put("ItemImage", R.drawable.gl_class_market_good_habit);
        item.put("ItemText", "课程超市");
        items.add(item);

        item = new HashMap<String, Object>();
        item.put("ItemImage", R.drawable.home_icon_nearby_class_default);
        item.put("ItemText", "金牌机构");
        items.add(item);

        item = new HashMap<String, Object>();
        item.put("ItemImage", R.drawable.home_icon_strength_class_default);
        item.put("ItemText", "加强课");
        items.add(item);

        item = new HashMap<String, Object>();
        item.put("ItemImage", R.drawable.home_icon_three_good_default);
        item.put("ItemText", "三好套餐");
        items.add(item);

        item = new HashMap<String, Object>();
        item.put("ItemImage", R.drawable.home_icon_book_default);
        item.put("ItemText", "三好蜜籍");
        items.add(item);

        item = new HashMap<String, Object>();
        item.put("ItemImage", R.drawable.home_icon_pad_default);
        item.put("ItemText", "三好智能");
        items.add(item);

        item = new HashMap<String, Object>();
        item.put("ItemImage", R.drawable.mine_icon_reobot);
        item.put("ItemText", "三好创智编程");
        items.add(item);

        item = new HashMap<String, Object>();
        item.put("ItemImage", R.drawable.home_icon_game_default1);
        item.put("ItemText", "三好小当家");
        items.add(item);

        MainMenuAdapter simpleAdapter = new MainMenuAdapter(
                activity,
                items,
                R.layout.item_common_gridview_item,
                new String[]{"ItemImage","ItemText"},
                new int[]{R.id.ItemImage, R.id.ItemText},6);

        resultGrid.setNumColumns(4);
        resultGrid.setAdapter(simpleAdapter);
        resultGrid
                .setOnItemClickListener(new IndexFragmentMenuItemClickListener(this));
    }

    /**
     * Only sends the update check. It is called from onCreateView and again from onResult while
     * updateChecked is still false.
     */
    private void loadData() {

        if (presenter != null) {
            presenter.checkUpdate();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with result code 0 is handled. In that case data, when present,
        // carries extras with an int "position".
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case 0:
                        if (data == null) {
                            break;
                        }
                        Bundle bundle = data.getExtras();
                        // The last entry of cities asks for a fresh location fix. For example,
                        // with five cities position 4 relocates, while positions 0 to 3 switch to
                        // that city.
                        selectedCityPosition = bundle.getInt("position");

                        if (selectedCityPosition == cities.size() - 1) {
                            ToastUtils.showToast(activity, "定位中，请稍等...");

                            requestLocation();
                        } else {
                            // If the stored street text already contains the chosen city's name, a
                            // location fix is enough. Otherwise the city's longitude and latitude
                            // are sent as strings to regeocode, and the reply is handled in
                            // onResult.
                            String name = StarApplication.getInstance().streetNumber;

                            ToastUtils.showToast(activity, "正在切换城市数据，请稍等...");

                            if (name.contains(cities.get(selectedCityPosition)
                                    .getCityName())) {
                                requestLocation();
                            } else {
                                showLoading();
                                presenter
                                        .regeocode(
                                                cities.get(selectedCityPosition)
                                                        .getLongitude() + "",
                                                cities.get(selectedCityPosition)
                                                        .getLatitude() + "");
                            }
                        }
                        break;
                }

                break;

        }

    }

    /**
     * 搜索
     *
     */
    public void onSearchClick() {
        // The keyword is trimmed first, so input made only of spaces counts as empty and just
        // shows the hint toast.
        String keyword = searchView.getText().toString().trim();
        if (StringChecker.isEmpty(keyword)) {
            ToastUtils.showToast(
                    activity,
                    getResources().getString(
                            R.string.tip_please_input_your_search_org_or_course));
        } else {
            NavigationUtils.openOrgSearch(activity, 0, keyword);
        }
    }

    @Override
    public void onResult(String url, Object object, boolean status) {
        // Runs for every reply, including ones whose request never called showLoading.
        hideLoading();
        // Each branch matches one request URL template, and the object's type depends on the
        // branch it reaches.
        if ("http://client.example/ws/trainLesson.do?action=main&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}"
                .endsWith(url)) {
            if (status) {
                // A one-off dialog is offered when today's date, formatted as yyyy-MM-dd, is not
                // later than a fixed date, the stored street text contains a fixed city name, and
                // the user has not applied yet. Comparing the formatted strings works because that
                // pattern sorts the same way as the dates.
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(
                        "yyyy-MM-dd");
                String date = "2018-01-28";
                String province = StarApplication.getInstance().streetNumber;

                String dateTime = simpleDateFormat1.format(new Date());

                if (dateTime.compareTo(date) <= 0 && province.contains("成都") && UserPrefs.isApplied(getActivity()) == false) {
                    showApplyProgrammeDialog();
                }
                ExcellentStudyMain excellentStudyMain = (ExcellentStudyMain) object;
                // On data, the single location fix is stopped, the result is handed to a
                // background thread through ExcellentStudySendRunnable, and the update check is
                // retried if it has not succeeded yet.
                if (null != excellentStudyMain) {

                    // 停止单次定位
                    if (locationService != null) {
                        locationService
                                .unregisterListener(baiduLocationListener);
                        locationService.stop();
                    }

                    new Thread(new ExcellentStudySendRunnable(
                            HomeFragment.this, excellentStudyMain)).start();

                    if (!updateChecked) {
                        loadData();
                    }
                }
            }

        } else if ("http://client.example/ws/trainLesson.do?action=getCoursePackage&num={num}&id={id}".equals(url)) {
            // Result of loadCoursePackage: courseType 2 opens the group-purchase chooser.
            // courseType 3 opens the fixed secret package when diy is 1, and the choosable one
            // otherwise.
            CoursePackage cp = (CoursePackage) object;
            if (status) {
                if (courseType == 2) {// 集采
                    NavigationUtils.openCourseChooseWithDetail(activity, cp, true);
                } else if (courseType == 3) {// 私密
                    if (cp.getDiy() == 1) {
                        NavigationUtils.openSecretPackageFixed(activity, cp);
                    } else {
                        NavigationUtils.openSecretPackageChooseWithDetail(
                                activity, cp, true, 0);
                    }

                }

            }
        } else if ("http://gc.ditu.aliyun.com/regeocoding?l={l}&type={type}".equals(url)) {
            JSONObject jsonObject = null;
            try {
                // Reads the first addrList entry's admName and splits it on commas. For example,
                // "P,C,D" stores address P and province C, saves D as city and requests lessons
                // for P, C and D; a two-part name sends an empty district. A JSONException is only
                // printed, so no lesson request is sent.
                jsonObject = new JSONObject(object.toString());

                JSONArray array = jsonObject.getJSONArray("addrList");

                String address = array.getJSONObject(0).getString("admName");

                String[] names = address.split(",");

                locationText.setText(cities.get(selectedCityPosition)
                        .getCityName());
                StarApplication.getInstance().address = names[0];
                StarApplication.getInstance().province = names[1];

                if (names.length >= 3) {

                    StarApplication.getInstance().city = names[2] + "";
                    showLoading();
                    presenter.getMainLessons(StarApplication.getInstance().longitude,
                            StarApplication.getInstance().latitude,
                            names[0],
                            names[1],
                            names[2]);
                } else {
                    showLoading();
                    presenter.getMainLessons(StarApplication.getInstance().longitude,
                            StarApplication.getInstance().latitude,
                            names[0],
                            names[1],
                            "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("http://client.example/ws/user.do?action=saveYoungProgramming&name={name}&relation={relation}"
                .equals(url)) {
            // Result code 1000 marks the user as applied, which stops the promotion dialog from
            // being offered again; the server message is shown as a toast either way.
            if (status) {
                ResponseMsg msg = (ResponseMsg) object;
                if (msg.getCode() == 1000) {
                    UserPrefs.setApplied(true, getActivity());
                    ToastUtils.showToast(getActivity(), msg.getMsg());
                } else {
                    ToastUtils.showToast(getActivity(), msg.getMsg());
                }

            }

        } else if ("http://client.example/updateyxh.php".equals(url)) {
            if (status) {
                updateChecked = true;
                UpdateInfo updateInfo = (UpdateInfo) object;
                if (updateInfo != null) {
                    // A current_version that does not parse leaves versionCode at 0, so no dialog
                    // appears. For example, "12" against an installed version 11 shows the dialog,
                    // and equal versions do not.
                    int versionCode = 0;
                    try {
                        versionCode = Integer.valueOf(updateInfo
                                .getCurrent_version());
                    } catch (Exception e) {
                    }
                    if (versionCode > AppUtil.getVersionCode(activity)) {
                        showUpdateDialog(updateInfo);
                    }
                }
            }

        } else if ("http://client.example/ws/trainLesson.do?action=getTimeMachineCount".equals(url)) {
            if (status) {

                ResponseMsg msg = (ResponseMsg) object;
                // The payload is cast straight to Integer; a positive count shows the message icon
                // and anything else hides it.
                int count = (Integer) msg.getT();
                if (count > 0) {
                    messageImage.setVisibility(View.VISIBLE);
                } else {
                    messageImage.setVisibility(View.GONE);
                }
            }

        } else if ("http://client.example/ws/user.do?action=getPacket".equals(url)) {
            if (status) {
                ResponseMsg msg = (ResponseMsg) object;
                // A non-null payload is a RedPacket, whose id is passed to RedPacketDialogActivity
                // as the "ID" extra.
                if (msg.getT() != null) {
                    RedPacket redPacket = (RedPacket) msg.getT();
                    Intent intent = new Intent(getActivity(), RedPacketDialogActivity.class);
                    intent.putExtra("ID", redPacket.getId());
                    startActivity(intent);

                }

            }

        }

    }

    /**
     * 申请少儿编程活动
     */
    private void showApplyProgrammeDialog() {
        // The dialog is shown before its content is set on the window, because showing an
        // AlertDialog installs its own layout. Touches outside do not close it.
        final AlertDialog m_Dialog = new AlertDialog.Builder(getActivity())
                .create();
        m_Dialog.show();
        m_Dialog.setCanceledOnTouchOutside(false);
        View mView_candy_create = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_apply_programme, null);

        ImageView deleteImage = (ImageView) mView_candy_create
                .findViewById(R.id.iv_delete);
        EditText editName = (EditText) mView_candy_create
                .findViewById(R.id.edt_name);
        EditText edtPhone = (EditText) mView_candy_create
                .findViewById(R.id.edt_phone);

        Button confirmButton = (Button) mView_candy_create
                .findViewById(R.id.btn_apply);

        Window window = m_Dialog.getWindow();
        // An AlertDialog built without views sets FLAG_ALT_FOCUSABLE_IM, which keeps the soft
        // keyboard away. Clearing these flags lets the name and phone fields take input.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        deleteImage.setOnClickListener(new DismissDialogClickListener2(this,
                m_Dialog));

        confirmButton.setOnClickListener(new SubmitNameDialogListener(this, editName, edtPhone,
                m_Dialog));

        window.setContentView(mView_candy_create);
    }

    void bindAdsMap(AdsMap adsMap) {
        // Each of the three pictures loads an image only when its ad is present, but all three get
        // the click listener regardless.
        if (adsMap.getHotCourse() != null) {
            ImageLoader.getInstance().displayImage(
                    adsMap.getHotCourse().getPath(), pic1Image);
        }
        if (adsMap.getTeacherCourse() != null) {
            ImageLoader.getInstance().displayImage(
                    adsMap.getTeacherCourse().getPath(), pic3Image);
        }
        if (adsMap.getSnappingCourse() != null) {
            ImageLoader.getInstance().displayImage(
                    adsMap.getSnappingCourse().getPath(), pic4Image);
        }

        pic1Image.setOnClickListener(adClickListener);
        pic3Image.setOnClickListener(adClickListener);
        pic4Image.setOnClickListener(adClickListener);

    }

    /**
     * For flags 0, 1, 2 and 3 the ad's url must hold a decimal integer, or Integer.valueOf throws
     * NumberFormatException. Flags outside 0 to 7 are ignored.
     */
    void onAdvertisementClick(Advertisement advertisement) {
        if (advertisement != null) {
            if (advertisement.getFlag() == 0) { // 0跳转到机构详情
                NavigationUtils.openOrgDetailById(activity,
                        Integer.valueOf(advertisement.getUrl()));
            } else if (advertisement.getFlag() == 1) { // 1跳转到课程详情
                TrainLesson lesson = new TrainLesson();
                lesson.setId(Integer.valueOf(advertisement.getUrl()));
                NavigationUtils.openCourseOrgDetail(activity, null, lesson);
            } else if (5 == advertisement
                    .getFlag()) { // 私密课程
                NavigationUtils.openSecretNew(activity);
            } else if (4 == advertisement
                    .getFlag()) { // 三好课程
                NavigationUtils.openThreeGoodCourse(activity);
            } else if (2 == advertisement.getFlag()) {// 集采
                courseType = 2;
                // With courseType just set to 2 the second argument is 1; in the flag 3 branch
                // below, courseType 3 sends 2.
                presenter
                        .loadCoursePackage(Integer.valueOf(advertisement.getUrl()), courseType != 2 ? 2 : 1);
            } else if (3 == advertisement.getFlag()) {// 私密
                courseType = 3;
                presenter
                        .loadCoursePackage(Integer.valueOf(advertisement.getUrl()), courseType != 2 ? 2 : 1);
            } else if (advertisement.getFlag() == 7) {
                NavigationUtils.openYoungProgramme(activity);
            } else if (advertisement.getFlag() == 6) {
                NavigationUtils.openLittleManSearch(activity, 0);

            }

        }
    }

    private void showUpdateDialog(final UpdateInfo updateInfo) {

        AlertDialog.Builder popupBuilder = null;

        if (popupBuilder == null) {
            popupBuilder = new AlertDialog.Builder(getActivity(),
                    ProgressDialog.THEME_HOLO_LIGHT);
        }

        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.new_dialog_common_dialog, null);
        TextView messageText = (TextView) contentView.findViewById(R.id.tv_msg);
        ImageView cancelImage = (ImageView) contentView
                .findViewById(R.id.imv_cancel);
        TextView sureText = (TextView) contentView.findViewById(R.id.tv_sure);

        // The pattern matches the literal characters backslash, r, backslash, n in the update text
        // and turns each such sequence into a real line break.
        messageText.setText(updateInfo.getUpdate_content().replaceAll(
                "\\\\r\\\\n", "\n"));

        final AlertDialog infoDialog = popupBuilder.create();
        Window window = infoDialog.getWindow();
        window.setWindowAnimations(R.style.PopupAnimation);

        // 如果强制更新，不允许用户退出
        if (updateInfo.getForce_update() == 1) {
            infoDialog.setCancelable(false);
            infoDialog.setOnKeyListener(forceUpdateKeyListener);
            cancelImage.setVisibility(View.GONE);
        }
        infoDialog.show();
        // Content and full-screen size are applied after show() so that the dialog's own layout
        // does not replace them.
        infoDialog.getWindow().setContentView(contentView);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        infoDialog.getWindow().setAttributes(layoutParams);

        sureText.setOnClickListener(new UpdateDownloadListener(this,
                updateInfo, infoDialog));

        cancelImage.setOnClickListener(new CloseDialogClickListener(this,
                infoDialog));
    }

    /**
     * 显示下载进度
     */
    final void showDownloadProgress() {
        // Each call builds a new dialog and overwrites the reference; progress runs from 0 to 100
        // and the dialog cannot be cancelled.
        progressDialog = new ProgressDialog(activity,
                ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setMax(100);
        progressDialog
                .setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(getResources().getString(R.string.str_downloading_file));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * 关闭下载进度
     */
    final void dismissDownloadProgress() {
        // The reference is cleared only for a showing dialog; after that, updateDownloadProgress
        // does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    void updateDownloadProgress(long length, long total) {
        if (progressDialog != null) {
            // The multiplication is done in long so that large byte counts do not overflow int.
            // For example, length 2,000,000 and total 500,000 give 25.
            int progress = (int) (100L * total / length);
            progressDialog.setProgress(progress);
        }
    }

    /**
     * Only the first two ads are used. With one ad the second slot becomes INVISIBLE, keeping its
     * space but not taking clicks; with null or no ads the whole section is GONE.
     */
    void bindGrowthAds(List<Advertisement> advertisements) {
        if (advertisements != null && advertisements.size() > 0) {
            coursePublishLayout.setVisibility(View.VISIBLE);
            if (advertisements.size() == 1) {
                coursePublishLayout.findViewById(R.id.ll_growth2)
                        .setVisibility(View.INVISIBLE);
                coursePublishLayout.findViewById(R.id.ll_growth2).setClickable(
                        false);
                View growth1Layout = coursePublishLayout
                        .findViewById(R.id.ll_growth1);
                // The first slot opens through AdvertisementVideoClickListener and the second
                // through AdvertisementDetailClickListener, so the two slots act differently.
                bindFirstGrowthItem(advertisements.get(0), growth1Layout);
            } else {
                coursePublishLayout.setVisibility(View.VISIBLE);
                coursePublishLayout.findViewById(R.id.ll_growth2)
                        .setVisibility(View.VISIBLE);
                coursePublishLayout.findViewById(R.id.ll_growth2).setClickable(
                        true);
                View growth1Layout = coursePublishLayout
                        .findViewById(R.id.ll_growth1);
                bindFirstGrowthItem(advertisements.get(0), growth1Layout);

                View growth2Layout = coursePublishLayout
                        .findViewById(R.id.ll_growth2);
                bindSecondGrowthItem(advertisements.get(1), growth2Layout);
            }
        } else {
            coursePublishLayout.setVisibility(View.GONE);
        }
    }

    private void bindFirstGrowthItem(Advertisement advertisement, View itemView) {
        ImageView image1 = (ImageView) itemView
                .findViewById(R.id.iv_growth1);
        TextView text1 = (TextView) itemView.findViewById(R.id.tv_growth1);
        ImageLoader.getInstance().displayImage(advertisement.getPath(), image1);
        text1.setText(advertisement.getName());
        image1.setOnClickListener(new AdvertisementVideoClickListener(this, advertisement));
    }

    private void bindSecondGrowthItem(Advertisement advertisement, View itemView) {
        ImageView image2 = (ImageView) itemView
                .findViewById(R.id.iv_growth2);
        TextView text2 = (TextView) itemView.findViewById(R.id.tv_growth2);
        ImageLoader.getInstance().displayImage(advertisement.getPath(), image2);
        text2.setText(advertisement.getName());

        image2.setOnClickListener(new AdvertisementDetailClickListener(this, advertisement));

    }

    /*
     * 优质课程
     */
    final void bindRecommendAds(List<Advertisement> recommendAds) {
        // Follows the same one-or-two slot rule as bindGrowthAds, but the first slot uses
        // AdvertisementClickListener and the second AdvertisementBannerClickListener.
        if (recommendAds != null && recommendAds.size() > 0) {
            courseRecommendLayout.setVisibility(View.VISIBLE);
            if (recommendAds.size() == 1) {
                recommendLayout2.setVisibility(View.INVISIBLE);
                recommendLayout2.setClickable(false);

                bindFirstRecommendItem(recommendAds.get(0),
                        recommendLayout1);
            } else {
                recommendLayout2.setVisibility(View.VISIBLE);
                recommendLayout2.setClickable(true);
                bindFirstRecommendItem(recommendAds.get(0),
                        recommendLayout1);
                bindSecondRecommendItem(recommendAds.get(1),
                        recommendLayout2);
            }
        } else {
            courseRecommendLayout.setVisibility(View.GONE);
        }
    }

    private void bindFirstRecommendItem(Advertisement advertisement,
                                        View itemView) {
        ImageView image1 = (ImageView) itemView
                .findViewById(R.id.iv_recommend1);
        TextView text1 = (TextView) itemView.findViewById(R.id.tv_recommend1);
        ImageLoader.getInstance().displayImage(advertisement.getPath(), image1);
        text1.setText(advertisement.getName());
        image1.setOnClickListener(new AdvertisementClickListener(this, advertisement));
    }

    private void bindSecondRecommendItem(Advertisement advertisement,
                                         View itemView) {
        ImageView image2 = (ImageView) itemView
                .findViewById(R.id.iv_recommend2);
        TextView text2 = (TextView) itemView.findViewById(R.id.tv_recommend2);
        ImageLoader.getInstance().displayImage(advertisement.getPath(), image2);
        text2.setText(advertisement.getName());
        image2.setOnClickListener(new AdvertisementBannerClickListener(this, advertisement));
    }


    /**
     * 轮播图片
     */
    class BannerAdapter extends BannerPagerAdapter {
        /**
         * Page count and images are read from the outer bannerAds list each time, so getView
         * indexes that list with the pager position.
         */
        final HomeFragment fragment = HomeFragment.this;

        public BannerAdapter(RollPagerView viewPager) {
            super(viewPager);
        }

        @Override
        public int getCount() {
            return bannerAds.size();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageLoader.getInstance().displayImage(
                    bannerAds.get(position).getPath(), view);
            // The listener gets the adapter and the page position rather than the ad itself.
            view.setOnClickListener(new AdvertisementClickListener2(this, position));
            return view;
        }

    }

    /**
     * 机构课程列表
     */
    class OrgClassAdapter extends BaseAdapter {
        final HomeFragment fragment = HomeFragment.this;
        Context context;
        /**
         * The same list object as the outer orgClasses field, passed in by initOrgList.
         */
        List<OrgClasses> orgClasses;

        public OrgClassAdapter(Context context,
                               List<OrgClasses> orgClses) {
            this.context = context;
            this.orgClasses = orgClses;
        }

        public void appendOrgClasses(
                List<OrgClasses> orgClses) {
            // Appends to the shared list and redraws; a null argument would fail in addAll.
            orgClasses.addAll(orgClses);
            notifyDataSetChanged();
        }

        public void clearOrgClasses() {
            orgClasses.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return orgClasses.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the OrgClasses at that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh inflate that ignores convertView starts every row collapsed.
            final View view = View.inflate(context,
                    R.layout.item_course_org_detail, null);

            RelativeLayout subLayout = (RelativeLayout) view
                    .findViewById(R.id.rl_all_part);
            subLayout.setVisibility(View.GONE);

            LinearLayout courseListLayout = (LinearLayout) view
                    .findViewById(R.id.ll_course_list);

            TextView showAllText = (TextView) view.findViewById(R.id.tv_showall);

            TextView showPartText = (TextView) view
                    .findViewById(R.id.tv_showpart);

            ImageView logoImage = (ImageView) view.findViewById(R.id.iv_logo);

            TextView titleText = (TextView) view.findViewById(R.id.tv_title);

            TextView desText = (TextView) view.findViewById(R.id.tv_des);

            TextView addressText = (TextView) view.findViewById(R.id.tv_address);
            TextView distanceText = (TextView) view
                    .findViewById(R.id.tv_distance);

            RelativeLayout orgLayout = (RelativeLayout) view
                    .findViewById(R.id.rl_org);

            OrgClasses orgClasses = this.orgClasses.get(position);

            // Clicking the organization header passes this row's OrgClasses to the listener.
            orgLayout.setOnClickListener(new ClassItemClickListener(this, orgClasses));

            titleText.setText(orgClasses.getOrgInfo().getWebsiteName());
            ImageLoader.getInstance().displayImage(
                    orgClasses.getOrgInfo().getPicture(), logoImage);
            addressText.setText(orgClasses.getOrgInfo().getAddress());
            // Distance is formatted by FormatUtil and followed by " km".
            distanceText.setText(FormatUtil.formatDouble(orgClasses.getOrgInfo()
                    .getKms())
                    + " km");


            List<TrainLesson> partLessons = null;

            List<TrainLesson> lessons = orgClasses.getLessons();
            // With more than three lessons, only the first three are shown, as a subList view
            // backed by the lesson list. The toggle listener gets both texts and the container so
            // it can rebind the full list; for example, five lessons start with three rows. Three
            // or fewer are all shown, with both toggle texts hidden.
            if (orgClasses.getLessons().size() > 3) {
                showAllText.setVisibility(View.VISIBLE);
                showPartText.setVisibility(View.GONE);

                subLayout
                        .setOnClickListener(new LessonsToggleClickListener2(
                                this, orgClasses, showPartText, showAllText,
                                courseListLayout));
                partLessons = lessons.subList(0, 3);

            } else {
                showAllText.setVisibility(View.GONE);
                showPartText.setVisibility(View.GONE);
                partLessons = orgClasses.getLessons();

            }

            bindLessonViews(partLessons, courseListLayout);

            return view;

        }

    }

    /*
     * 补充每个课程
     */
    void bindLessonViews(List<TrainLesson> lessons,
                                 LinearLayout courseListLayout) {

        // Clearing first means a rebind, for example from the show-all toggle, replaces the rows
        // instead of adding to them; null or empty lessons leave the container empty.
        courseListLayout.removeAllViews();

        if (lessons != null && lessons.size() > 0) {
            for (int i = 0; i < lessons.size(); i++) {
                View vi = View.inflate(getActivity(),
                        R.layout.item_course_sub_view, null);

                TextView name = (TextView) vi.findViewById(R.id.tv_course_name);

                TextView price = (TextView) vi
                        .findViewById(R.id.tv_course_price);

                final TrainLesson lesson = lessons.get(i);
                name.setText(lesson.getName());
                // The price is prefixed with the fullwidth yuan sign.
                price.setText("￥" + lesson.getPrice());
                vi.setOnClickListener(new TrainLessonClickListener(this, lesson));
                courseListLayout.addView(vi);
            }
        }
    }

    public Handler handler = new ExcellentStudyHandler(this);

    /**
     * 地址
     */
    String province = "";
    /**
     * Filled in initViews from the application object and sent to getMainLessons there.
     */
    String city = "";
    String district = "";

    /**
     * Does nothing until requestLocation has set locationService.
     */
    public void startLocation() {

        if (null != locationService) {
            locationService.start();
        }
    }

    public void stopLocation() {
        if (null != locationService) {
            locationService.unregisterListener(baiduLocationListener);
            locationService.stop();
        }
    }

    /**
     * Each call registers the listener again on the service held by the application object.
     */
    public void requestLocation() {
        // 获取locationservice实例
        locationService = ((StarApplication) activity.getApplication()).locationService;
        locationService.registerListener(baiduLocationListener);

        // 间隔一小时
        locationService.getDefaultLocationClientOption().setScanSpan(3600000);
        int type = activity.getIntent().getIntExtra("from", 0);
        // The activity's "from" extra picks the option: 0, also the default when the extra is
        // missing, uses the default option, and 1 uses the service's own option. Any other value
        // leaves whatever option was set before.
        if (type == 0) {
            locationService.setLocationOption(locationService
                    .getDefaultLocationClientOption());

        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
        startLocation();
    }

    @Override
    public void onDestroy() {
        // Flipping and location updates are stopped before super.onDestroy so neither keeps
        // running for a destroyed fragment.
        stopMarquee();
        //注销
        if (null != locationService) {
            locationService
                    .unregisterListener(baiduLocationListener);
            locationService.stop();
        }


        super.onDestroy();
    }

    @Override
    public void onResume() {

        user = UserPrefs.loadUser(getActivity());
        // The red packet button shows only for a logged-in user whose havePacket is not 0.
        if (user.getHavePacket() == 0 || NavigationUtils.isLoggedIn() == false) {// 隐藏抢红包
            redPacketButton.setVisibility(View.GONE);
        } else {// 显示抢红包
            redPacketButton.setVisibility(View.VISIBLE);
        }

        if (NavigationUtils.isLoggedIn()) {
            // Only logged-in users ask for the message count, whose reply sets the message icon in
            // onResult.
            presenter.getTimeMachineCount();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void startMarquee() {
        // Both marquee methods check for null because marqueeView is set only by view injection.
        if (null != marqueeView) {
            marqueeView.startFlipping();
        }
    }

    public void stopMarquee() {
        if (null != marqueeView) {
            marqueeView.stopFlipping();
        }
    }


    /**
     * 用来处理定位逻辑
     */

    private BDLocationListener baiduLocationListener = new LocationReceiver(
            this);

    private long lastClickTime = 0;

    CommonDialog requestHelper = null;

    /**
     * Installed by showUpdateDialog only when an update is forced.
     */
    DialogInterface.OnKeyListener forceUpdateKeyListener = new ExitKeyListener(this);

    /* 软件更新回调 */
    UpdateListener locationCallback = new DownloadProgressListener(this);

    Handler locationHandler = new DownloadHandler(this);

    String address = "";

}
