/*
 * Shows one training organisation's details: name, distance, comment count, address, logo, access
 * count, its courses and a short list of comments. It also offers actions to share it, open its
 * comment or teacher list, contact support, and start route guidance to its address. Data arrives
 * either as an OrgClasses in the intent, which is drawn at once, or only as an id. In both cases
 * an ApiClient request fetches the full record, and onResult hands it to bindOrgClasses, which
 * redraws the header, builds the course and comment adapters and stores the route destination. The
 * location service held by StarApplication is started in onCreate, stopped in onStop and restarted
 * in onRestart.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.service.LocationService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.LessonComment;
import com.dordelix.best_learn.pojo.LessonReply;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.OrganizationInfo;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ConsultHelper;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.NameFormatter;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.ShareUtils;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.MultipleStatusView;
import com.dordelix.best_learn.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：机构信息详细界面
 */
public class OrgDetailActivity extends BaseActivity implements ResultCallback
{
    static final String TAG = OrgDetailActivity.class.getSimpleName();

    /**
     * 显示机构信息视图容器
     */
    @ViewInject(R.id.sv_content)
    ScrollView scrollView;
    /**
     * Shows the no-network, empty and error states; initViews toggles it against contentLayout so
     * only one of the two is visible.
     */
    @ViewInject(R.id.main_multiplestatusview)
    MultipleStatusView statusView;
    /**
     * 详情内容布局视图
     */
    @ViewInject(R.id.rl_org_detail_content)
    RelativeLayout contentLayout;
    /**
     * 标题显示视图
     */
    @ViewInject(R.id.tv_title)
    TextView titleView;

    // 以下属性代表视图
    @ViewInject(R.id.iv_logo)
    ImageView logoView;
    /**
     * Smaller name label; it and orgNameView both show the website name.
     */
    @ViewInject(R.id.tv_org_name1)
    TextView orgNameSmallView;
    @ViewInject(R.id.tv_comment)
    TextView commentCountView;
    @ViewInject(R.id.tv_distance)
    TextView distanceView;
    @ViewInject(R.id.tv_org_name)
    TextView orgNameView;
    @ViewInject(R.id.tv_org_address)
    TextView addressView;
    @ViewInject(R.id.mgv_course_list)
    MyGridView courseGrid;
    @ViewInject(R.id.mgv_comment_list)
    MyGridView commentGrid;
    /**
     * Filled from the str_count_clikc template by replacing {count}: 0 at start, then the server's
     * access count in bindOrgClasses.
     */
    @ViewInject(R.id.tv_count)
    TextView countView;
    @ViewInject(R.id.tv_active)
    TextView activityView;
    @ViewInject(R.id.tv_org_and_teacher)
    TextView orgTeacherView;
    /**
     * 分享按钮
     */
    @ViewInject(R.id.btn_share)
    ImageView shareButton;

    // 以下属性代表数据
    String originName;
    /**
     * Sent, URI-encoded, as the region parameter of the route request in navigateBaidu.
     */
    String region;
    OrgClasses orgClasses = null;
    TrainLesson lesson = null;
    ApiClient presenter = null;
    /**
     * Route start point for navigateAmap; together with originName it forms the source part of
     * that route URI.
     */
    double originLng = 0, originLat = 0;
    /**
     * Route end point, assigned only in bindOrgClasses from the fetched organisation info, so both
     * stay 0 until the detail response is bound.
     */
    private double destLng = 0, destLat = 0;
    /**
     * Id used for the requests and for the teacher and comment lists; -1 means none is known. It
     * is read from KEY_ORG_ID and then replaced by the id inside a passed OrgClasses.
     */
    int orgId = -1;

    /**
     * Destination name for both route apps and the only query value for the web map; set together
     * with destLng and destLat in bindOrgClasses, so it is null before that.
     */
    private String destAddress;

    // 百度定位服务
    private LocationService locationService;

    /**
     * 定位成功监听者
     */
    private BDLocationListener locationListener = new OrgDetailLocationListener(this);

    // 加载页面
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_detail);// 设置页面布局
        initLocation();// 初始化定位服务
        // Injection must come before setupRetry and initViews, because both dereference injected
        // fields such as statusView and scrollView; initLocation touches no views, so it can run
        // earlier.
        ViewUtils.inject(this);// 注入视图
        setupRetry();// 设置点击重新获取数据的监听函数
        initViews();// 初始化界面视图
    }

    /**
     * Also called from onResult whenever the empty or error state is shown, so the retry button is
     * wired again each time.
     */
    private void setupRetry()
    {
        // 没网络的时候，重新获取数据按钮，重新获取数据
        statusView.setOnRetryClickListener(new OrgDetailRetryClickListener(this));
    }

    /**
     * 初始化界面视图
     */
    final void initViews()
    {
        scrollView.smoothScrollTo(0, 20);
        courseGrid.setFocusable(false);// 设置不获取焦点
        commentGrid.setFocusable(false);

        // 设置点击访问次数的初始显示次数
        countView.setText(getResources().getString(R.string.str_count_clikc)
                .replace("{count}", String.valueOf(0)));

        // 界面标题的设置
        titleView.setText(getResources().getString(R.string.str_org_detail));

        orgTeacherView.setText("机构简介&教师简介");// 设置跳转文字

        // 如果有网络则加载数据，否则提示
        if (FormValidator.isNetworkAvailable(this))
        {
            // With a network the content is shown and loading starts; otherwise the status view
            // takes over in no-network mode and no request is made.
            statusView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            loadOrgInfo();// 加载机构信息数据
        }
        else
        {
            statusView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            ToastUtils.showToast(this,
                    getResources().getString(R.string.tip_no_net_please_check));
            statusView.showNoNetwork();// 设置无网络
        }
    }

    /**
     * 加载机构信息数据
     * 
     * 如果传入的orgClasses有效，先将其填充进机构数据视图；两种情况下都会通过网络加载机构详情。
     */
    private void loadOrgInfo()
    {
        shareButton.setVisibility(View.VISIBLE);
        scrollView.scrollBy(0, 0);
        // Both extras are optional. When KEY_ORG is absent, only the KEY_ORG_ID int identifies the
        // organisation, and it defaults to -1.
        orgClasses = (OrgClasses) getIntent().getSerializableExtra("KEY_ORG");
        lesson = (TrainLesson) getIntent().getSerializableExtra("KEY_COURSE");
        orgId = getIntent().getIntExtra("KEY_ORG_ID", -1);

        // 初始化api客户端，请求获取机构详情数据数据
        presenter = new ApiClient(context);
        // Registering this activity routes the ApiClient responses to onResult.
        presenter.addListener(this);
        if (orgClasses != null && orgClasses.getOrgInfo() != null)
        {
            // A passed OrgClasses overrides the id from KEY_ORG_ID, and its header fields are
            // shown at once while the request runs; bindOrgClasses later overwrites them. The
            // distance text is formatDouble of kms plus " km", e.g. "2.5 km" when formatDouble
            // gives 2.5.
            orgId = orgClasses.getOrgInfo().getId();
            // 机构名
            orgNameSmallView.setText(orgClasses.getOrgInfo().getWebsiteName());
            // 距离
            distanceView.setText(new StringBuilder(String.valueOf(FormatUtil
                    .formatDouble((orgClasses.getOrgInfo().getKms()))))
                    .append(" km")
                    .toString());
            // 评论数量
            commentCountView.setText(new StringBuilder(String.valueOf(orgClasses.getOrgInfo()
                    .getCommentNum()))
                    .append(getResources().getString(R.string.str_person_comment))
                    .toString());
            orgNameView.setText(orgClasses.getOrgInfo().getWebsiteName());
            addressView.setText(orgClasses.getOrgInfo().getAddress());
            // 机构logo
            ImageLoader.getInstance().displayImage(orgClasses.getOrgInfo().getPicture(),
                    logoView);
            // 开启进度条
            showLoading();
            double longitude = StarApplication.getInstance().longitude;
            double latitude = StarApplication.getInstance().latitude;
            // recordAccess is called with the organisation id and 1, then loadOrgInfo sends the
            // app-wide longitude and latitude from StarApplication along with the same id.
            presenter.recordAccess(orgClasses.getOrgInfo().getId(), 1);// 记录机构被点击的次数
            presenter.loadOrgInfo(longitude, latitude, orgClasses.getOrgInfo().getId());
        }
        else
        {
            // 开启进度条
            showLoading();
            double longitude = StarApplication.getInstance().longitude;
            double latitude = StarApplication.getInstance().latitude;
            // Without a passed OrgClasses the same two requests go out with the intent id, which
            // is -1 when KEY_ORG_ID was absent.
            presenter.recordAccess(orgId, 1);// 记录机构被点击的次数
            presenter.loadOrgInfo(longitude, latitude, orgId);
        }
    }

    /**
     * 点击事件监听事件
     * 
     * @param view
     */
    @OnClick({
            2131230960, 2131231377, 2131231378, 2131231987, 2131231597, 2131232581, 2131231508
    })
    public void viewOnclick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_back:// 点击返回
                this.finish();
                break;
            case R.id.rl_consult:// 点击咨询
                Log.i(TAG, "======>>>rl_consult click");
                ConsultHelper.startConsult(context);// 打开客服页面
                break;
            case R.id.btn_share:// 分享,点击分享的按钮
                // Sharing needs the organisation name, id and picture, so it does nothing until
                // org info has been passed in or fetched.
                if (orgClasses == null || orgClasses.getOrgInfo() == null)
                {
                    break;
                }
                // The share link is built by substituting the organisation id for {oid}; e.g. id
                // 42 makes the oid parameter 42.
                ShareUtils.showShareWithImage(this, "机构详情", orgClasses.getOrgInfo()
                        .getWebsiteName(), "http://client.example/ws/share.do?action=shareOrgInfo&oid={oid}"
                        .replace("{oid}", String.valueOf(orgClasses.getOrgInfo().getId())), null,
                        orgClasses.getOrgInfo().getPicture());
                break;
            case R.id.iv_location:
                // The package tested here is tried first, through navigateAmap. If it is absent,
                // the second package is tried through navigateBaidu. With neither installed,
                // openWebMap opens a browser page.
                if (!isAppInstalled("com.autonavi.minimap"))
                {
                    if (!isAppInstalled("com.baidu.BaiduMap"))
                    {
                        openWebMap();
                    }
                    else
                    {
                        navigateBaidu();
                    }
                }
                else
                {
                    navigateAmap();
                }
                break;
            case R.id.tv_comment_more:// 点击查看更多
                Log.i(TAG, "======>>>tv_comment_more click");
                // When no organisation info is held, a known orgId gives orgClasses a new object
                // holding only that id. The comment list receives it through the static
                // StarApplication.orgClasses.
                if (orgId != -1 && (orgClasses == null || orgClasses.getOrgInfo() == null))
                {
                    orgClasses = new OrgClasses();
                    OrganizationInfo organizationInfo = new OrganizationInfo();
                    organizationInfo.setId(orgId);
                    orgClasses.setOrgInfo(organizationInfo);
                }

                // 页面跳转
                StarApplication.orgClasses = orgClasses;
                // orgId may still be -1 when nothing identified the organisation; in that case
                // orgClasses is published to StarApplication as it stands, possibly null.
                NavigationUtils.openOrgCommentList(getContext(), orgId);
                break;
            case R.id.tv_org_and_teacher:// 点击查看机构老师
                Log.i(TAG, "======>>>tv_org_and_teacher click");
                // Only orgId is passed, so the teacher list receives -1 when no id was known.
                NavigationUtils.openOrgTeacherList(context, orgId);
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否安装了应用
     * 
     * @param packageName
     * @return
     */
    private boolean isAppInstalled(String packageName)
    {
        // An app counts as installed when the package manager knows its package.
        try
        {
            // Flags 0 request no extra details; the returned info is discarded, because only
            // whether NameNotFoundException is thrown matters.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }

    /**
     * 高德地图
     */
    private void navigateAmap()
    {
        Intent intent = new Intent();
        // Source is originLat/originLng named originName, and destination is destLat/destLng named
        // destAddress. The names are URI-encoded while the coordinates are inserted as raw
        // doubles, e.g. 0.0 before bindOrgClasses has run.
        intent.setData(Uri
                .parse("androidamap://route?sourceApplication=softname&slat=" + originLat
                        + "&slon=" + originLng + "&sname=" + Uri.encode(originName) + "&dlat="
                        + destLat + "&dlon=" + destLng + "&dname=" + Uri.encode(this.destAddress)
                        + "&dev=0&m=0&t=1&showType=1"));
        // Installation is checked again here, so with the app absent this method only logs and
        // starts nothing.
        if (isAppInstalled("com.autonavi.minimap"))
        {
            startActivity(intent);
            Log.i("GasStation", "高德地图客户端已经安装");
        }
        else
        {
            Log.d("GasStation", "没有安装高德地图客户端");
        }
    }

    /**
     * 百度地图
     */
    private void navigateBaidu()
    {
        // 调用百度地图客户端
        Intent intent = new Intent();

        // This route request uses names only: origin originName, destination destAddress and
        // region, each URI-encoded, in driving mode.
        intent.setData(Uri.parse("baidumap://map/direction?origin=" + Uri.encode(originName)
                + "&destination=" + Uri.encode(this.destAddress) + "&mode=driving&region="
                + Uri.encode(region)));

        if (isAppInstalled("com.baidu.BaiduMap"))
        {
            startActivity(intent); // 启动百度地图
            Log.e("GasStation", "百度地图客户端已经安装");
        }
        else
        {
            Log.e("GasStation", "没有安装百度地图客户端");
        }
    }

    /**
     * 打开web地图进行路线规划
     */
    private void openWebMap()
    {
        Intent intent = new Intent();
        // Only the destination address goes into the query; no origin is sent.
        String query = "address=" + Uri.encode(this.destAddress);
        Uri uri = Uri.parse("http://api.map.baidu.com/geocoder?" + query + "&output=html&src=yhc");
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent); // 启动浏览器
    }

    /**
     * http访问结果返回回调函数
     */
    @Override
    public void onResult(String interfaceKey, Object response, boolean success)
    {
        // 关闭进度条
        dismissLoading();
        // 针对返回的数据进行处理
        if ("http://client.example/ws/trainLesson.do?action=getOrgInfo&oid={oid}&longitude={longitude}&latitude={latitude}"
                .endsWith(interfaceKey))// 访问获取机构详情
        {
            // A response is handled only when its key is a suffix of the org-detail request
            // template; any other key is ignored once the loading indicator is closed.
            if (success)
            {
                // 获取数据
                OrgClasses orgClasses = (OrgClasses) response;
                // A successful call can still carry a null body. Storing the object after binding
                // lets the share and comment-list actions use the fetched data.
                if (orgClasses != null)
                {
                    bindOrgClasses(orgClasses);// 绑定数据到视图
                    this.orgClasses = orgClasses;
                }
                else
                {
                    // Null data shows the empty state with a failure toast, while a failed call
                    // shows the error state without a toast; both wire the retry button first.
                    setupRetry();
                    statusView.showEmpty();
                    ToastUtils.showToast(context,
                            getResources().getString(R.string.tip_get_data_failure));
                }
            }
            else
            {
                setupRetry();
                statusView.showError();
            }
        }
    }

    /**
     * 将数据绑定显示到界面
     */
    private void bindOrgClasses(OrgClasses orgClasses)
    {
        // 1. 设置班级信息
        courseGrid.setNumColumns(1);
        // Each grid uses one column and gets a new adapter built from this response.
        courseGrid.setAdapter(new LessonAdapter(context, orgClasses));

        // 2. 设置评论信息
        commentGrid.setNumColumns(1);
        // How many comments appear is decided inside CommentAdapter, from the number of courses
        // the response holds.
        commentGrid.setAdapter(new CommentAdapter(context, orgClasses));

        // 3. 机构资讯
        if (orgClasses.getActivity() != null
                && !StringUtils.isEmpty(orgClasses.getActivity().getOrgMsg()))
        {
            // The activity text appears only when a message exists; otherwise the view keeps the
            // visibility it already has.
            activityView.setText(orgClasses.getActivity().getOrgMsg());
            activityView.setVisibility(View.VISIBLE);
        }
        // 4. 机构信息
        if (orgClasses.getOrgInfo() != null)
        {
            // 机构名
            orgNameSmallView.setText(orgClasses.getOrgInfo().getWebsiteName());
            // 距离
            distanceView.setText(new StringBuilder(String.valueOf(FormatUtil
                    .formatDouble((orgClasses.getOrgInfo().getKms()))))
                    .append(" km")
                    .toString());
            // 评论数量
            commentCountView.setText(new StringBuilder(String.valueOf(orgClasses.getOrgInfo()
                    .getCommentNum()))
                    .append(getResources().getString(R.string.str_person_comment))
                    .toString());
            // These header fields repeat the early fill from loadOrgInfo, now with the server's
            // data.
            orgNameView.setText(orgClasses.getOrgInfo().getWebsiteName());
            addressView.setText(orgClasses.getOrgInfo().getAddress());

            // 机构logo
            ImageLoader.getInstance().displayImage(orgClasses.getOrgInfo().getPicture(),
                    logoView);
            // 点击访问次数
            countView.setText(getResources().getString(R.string.str_count_clikc)
                    .replace("{count}", String.valueOf(orgClasses.getOrgInfo().getAccessCount())));

            // These three values are the only source of the route destination used by the location
            // actions.
            destLng = orgClasses.getOrgInfo().getLongitude();
            destLat = orgClasses.getOrgInfo().getLatitude();
            this.destAddress = orgClasses.getOrgInfo().getAddress();
        }

        // 5. scrollView滚动到顶部
        if (scrollView != null)
        {
            scrollView.scrollBy(0, 0);
        }
    }

    /**
     * 开始定位
     */
    public void startLocation()
    {
        if (locationService != null)
        {
            locationService.start();
        }
    }

    /**
     * 初始化定位服务并开始定位
     */
    public void initLocation()
    {
        // The service comes from StarApplication, so this activity registers its own listener on
        // it and removes it again in onStop.
        locationService = ((StarApplication) getApplication()).locationService;
        locationService.registerListener(locationListener);
        // The default option's scan span is set to 3600000 ms, one hour, before one of the options
        // is applied.
        locationService.getDefaultLocationClientOption().setScanSpan(3600000);
        // The "from" extra picks the option: 0, which is also the value when the extra is missing,
        // applies the default option; 1 applies getOption(); any other value leaves the current
        // option unchanged.
        int from = getIntent().getIntExtra("from", 0);
        if (from == 0)
        {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        }
        else if (from == 1)
        {
            locationService.setLocationOption(locationService.getOption());
        }
        startLocation();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Mirrors onStop: the listener removed there is registered again before location restarts.
        locationService.registerListener(locationListener);
        startLocation();
    }

    @Override
    protected void onStop()
    {
        // The listener is registered again and location restarted in onRestart when the activity
        // comes back to the foreground.
        locationService.unregisterListener(locationListener);
        locationService.stop();
        super.onStop();
    }

    /**
     * 内部类--->适配器
     */
    class LessonAdapter extends BaseAdapter
    {
        final OrgDetailActivity activity = OrgDetailActivity.this;
        List<TrainLesson> lessons = new ArrayList<TrainLesson>();
        Context context;
        OrgClasses orgClasses;

        public LessonAdapter(Context context, OrgClasses orgClasses)
        {
            super();
            this.context = context;
            this.orgClasses = orgClasses;
            // A null lesson list keeps the empty list from the field initializer, so getCount
            // returns 0 rather than failing.
            this.lessons = orgClasses.getLessons() == null ? lessons : orgClasses.getLessons();
        }

        @Override
        public int getCount()
        {
            return lessons.size();
        }

        @Override
        public Object getItem(int position)
        {
            // getItem returns the position itself, not the lesson.
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A new row is inflated for every position; convertView is not reused.
            TrainLesson trainLesson = lessons.get(position);

            View view = null;
            view = View.inflate(context, R.layout.item_course_sub, null);
            TextView courseNameView = (TextView) view.findViewById(R.id.tv_course_name);
            TextView priceView = (TextView) view.findViewById(R.id.tv_course_price);
            TextView descView = (TextView) view.findViewById(R.id.tv_course_desc);

            courseNameView.setText(trainLesson.getName());
            // The price is "￥ " followed by the raw value, e.g. "￥ 120" when getPrice gives 120.
            priceView.setText("￥ " + trainLesson.getPrice());

            // 点击课程
            view.setOnClickListener(new OrgDetailOrgClickListener(LessonAdapter.this, trainLesson));
            return view;
        }

    }

    /**
     * 内部类---->课程评论
     */
    class CommentAdapter extends BaseAdapter
    {
        List<LessonComment> comments = new ArrayList<LessonComment>();
        Context context;
        OrgClasses orgClasses;

        public CommentAdapter(Context context, OrgClasses orgClasses)
        {
            super();
            this.context = context;
            this.orgClasses = (orgClasses == null) ? this.orgClasses : orgClasses;
            // The comments are chosen once, here at construction, by loadComments.
            this.loadComments(this.orgClasses);
        }

        @Override
        public int getCount()
        {
            return comments.size();
        }

        @Override
        public Object getItem(int position)
        {
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            LessonComment lessonComment = comments.get(position);
            View view = View.inflate(context, R.layout.item_course_comment_detail, null);
            ImageView headView = (ImageView) view.findViewById(R.id.iv_logo);
            TextView usernameView = (TextView) view.findViewById(R.id.tv_username);
            TextView scoreView = (TextView) view.findViewById(R.id.tv_score);
            TextView commentContentView = (TextView) view.findViewById(R.id.tv_comment);
            TextView commentTimeView = (TextView) view.findViewById(R.id.tv_time);
            TextView replyTitleView = (TextView) view.findViewById(R.id.tv_reply_title);
            TextView replyContentView = (TextView) view.findViewById(R.id.tv_reply);
            RatingBar ratingBar = (RatingBar) view.findViewById(R.id.rb_score);

            // Without a poster the username keeps its inflated text, and no role suffix is added
            // later.
            if (lessonComment.getPoster() != null)
            {
                usernameView.setText(lessonComment.getPoster().getUsername());
            }
            scoreView.setText(context.getResources().getString(R.string.str_edu_score));
            commentContentView.setText(lessonComment.getContent());
            commentTimeView.setText(lessonComment.getCreateTime());
            // getSatisfy is used directly as the star rating.
            ratingBar.setRating(lessonComment.getSatisfy());
            ratingBar.setFocusable(false);
            // 如果有回复，那么填充进来
            if (lessonComment.getReply() != null)
            {
                // The reply text is "name : content", with the name falling back to "***" when the
                // replier or its username is missing; e.g. replier "teacherA" with content
                // "Thanks" gives "teacherA : Thanks".
                LessonReply lessonReply = lessonComment.getReply();
                String info = "";
                if (lessonReply.getReplyer() != null
                        && !StringChecker.isEmpty(lessonReply.getReplyer().getUsername()))
                {
                    info = lessonReply.getReplyer().getUsername();
                }
                else
                {
                    info = "***";
                }
                // With empty reply content both reply views are hidden, though the name alone is
                // still written into the reply view.
                if (StringChecker.isEmpty(lessonReply.getContent()))
                {
                    replyTitleView.setVisibility(View.GONE);
                    replyContentView.setVisibility(View.GONE);
                }
                else
                {
                    replyTitleView.setVisibility(View.VISIBLE);
                    replyContentView.setVisibility(View.VISIBLE);
                    info = info + " : " + lessonReply.getContent();
                }
                replyContentView.setText(info);
            }
            // 在用户名后显示评论者的身份（家长、老师、孩子）
            String roleString = "";
            if (lessonComment.getPoster() != null)
            {
                // Role codes "3", "2" and "4" map to the parent, teacher and child strings; any
                // other code leaves roleString empty, giving a " ()" suffix.
                if (lessonComment.getPoster().getRolecode().equals("3"))
                {
                    roleString = context.getResources().getString(R.string.str_user_role_parent);
                }
                else if (lessonComment.getPoster().getRolecode().equals("2"))
                {
                    roleString = context.getResources().getString(R.string.str_user_role_teacher);
                }
                else if (lessonComment.getPoster().getRolecode().equals("4"))
                {
                    roleString = context.getResources().getString(R.string.str_user_role_child);
                }

                // The name is read back from the view and passed through NameFormatter before the
                // role is appended in parentheses.
                usernameView.setText(NameFormatter.formatName(usernameView.getText().toString())
                        + " (" + roleString + ")");
            }

            // When there is no poster, the image loader is given a null URI.
            ImageLoader.getInstance()
                    .displayImage(lessonComment.getPoster() == null ? null
                            : lessonComment.getPoster().getAvatar(), headView);
            return view;
        }

        /**
         * 加载评论数据：课程少于3门时取全部评论，否则只取前3条评论
         */
        private void loadComments(OrgClasses orgClasses)
        {
            // With no lesson list the comment list stays empty. With fewer than 3 lessons every
            // comment is kept, and null comments become an empty list.
            if (orgClasses.getLessons() != null && orgClasses.getLessons().size() < 3)
            {
                this.comments = orgClasses.getComments() == null ? new ArrayList<LessonComment>()
                        : orgClasses.getComments();
            }
            else if (orgClasses.getLessons() != null && orgClasses.getLessons().size() >= 3
                    && orgClasses.getComments() != null)
            {
                // With 3 or more lessons at most the first 3 comments are copied; e.g. 5 comments
                // give comments 0 to 2, after which the loop returns. Null comments leave the list
                // empty.
                int i = 0;
                for (LessonComment item : orgClasses.getComments())
                {
                    if (i < 3)
                    {
                        comments.add(item);
                        i++;
                    }
                    else
                    {
                        return;
                    }
                }
            }
        }
    }
}
