/*
 * Lists organisations near the user page by page, using the longitude, latitude and province held
 * by StarApplication. After a network check, initListView wires a pull-to-refresh list to an
 * OrgListAdapter backed by orgClassesList, registers this activity with an ApiClient and asks for
 * page 1. Each onResult appends the returned page to the adapter, and each refresh asks for the
 * next page. pageNumber is advanced before a request and stepped back when a later page fails.
 * Each row shows one organisation and up to three of its courses, with a toggle when it has more.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.OrganizationInfo;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class OrgMoreListActivity extends BaseActivity implements
        OnRefreshListener<ListView>, ResultCallback
{

    /**
     * 标题显示视图
     */
    @ViewInject(R.id.tv_title)
    TextView titleView;

    /**
     * Shows the no-network, empty and error states in place of contentLayout.
     */
    @ViewInject(R.id.main_multiplestatusview)
    MultipleStatusView statusView;
    @ViewInject(R.id.ll_org_more_list)
    LinearLayout contentLayout;

    /**
     * Inner list of refreshListView, taken in initListView.
     */
    ListView listView;
    OrgListAdapter adapter;
    @ViewInject(R.id.lv_content)
    private PullToRefreshListView refreshListView;

    private ApiClient presenter;
    private int pageOffset = 0;

    List<OrganizationInfo> orgInfoList = new ArrayList<OrganizationInfo>();
    /**
     * The adapter holds this same list, so addOrgClasses appends to it.
     */
    List<OrgClasses> orgClassesList = new ArrayList<OrgClasses>();

    /**
     * Page last requested: starts at 1, is raised in onRefresh and is lowered again when a later
     * page fails.
     */
    int pageNumber = 1;// 页码

    // 获取当前地点的城市
    String city = "";
    // 获取当前定位的经纬度
    double longitude = 0.0d;
    /**
     * Location and city are copied once from StarApplication in initListView and reused for every
     * page request.
     */
    double latitude = 0.0d;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_more_list);
        // Injection must come before initRetry and loadData, which use the injected statusView,
        // titleView and refreshListView.
        ViewUtils.inject(this);
        initRetry();// 设置点击重新获取数据的监听函数
        loadData();// 加载数据

    }

    private void initRetry()
    {
        // 没网络的时候，重新获取数据按钮，重新获取数据
        statusView.setOnRetryClickListener(new OrgMoreRetryClickListener(this));
    }

    final void loadData()
    {
        // 标题栏
        titleView.setText(getResources().getString(R.string.title_nearby_org_list));
        // 如果有网络则加载数据，否则提示
        if (FormValidator.isNetworkAvailable(this))
        {
            // Only this branch builds the adapter, the ApiClient and the refresh listener; without
            // a network none of them exist.
            statusView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            initListView();// 加载机构列表数据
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
     * 加载机构列表数据
     */
    private void initListView()
    {
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(this);
        // The same label is set for both pull directions, and onRefresh does not tell them apart.
        refreshListView.setRefreshingLabel(
                getResources().getString(R.string.pull_to_refresh), Mode.BOTH);
        refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh),
                Mode.BOTH);
        adapter = new OrgListAdapter(getContext(), orgClassesList);
        listView.setAdapter(adapter);

        presenter = new ApiClient(getContext());
        presenter.addListener(this);

        longitude = StarApplication.getInstance().longitude;
        latitude = StarApplication.getInstance().latitude;
        // The province value is sent as the city parameter.
        city = StarApplication.getInstance().province;

        showLoading();
        // 请求附近的机构列表数据
        presenter.loadMoreOrgsByCity(longitude, latitude, pageNumber, city);
    }

    @OnClick({
        R.id.tv_back
    })
    public void viewOnclick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // Any refresh moves to the next page and keeps the existing rows; e.g. after page 1, the
        // first refresh requests page 2 and onResult appends it.
        pageNumber++;
        // 请求下一页的机构列表数据
        presenter.loadMoreOrgsByCity(longitude, latitude, pageNumber, city);

    }

    @Override
    public void onResult(String interfaceKey, Object response, boolean success)
    {
        // The loading indicator and the pull-to-refresh spinner are both stopped for every
        // response, before the key is checked.
        dismissLoading();
        refreshListView.onRefreshComplete();
        // A response is handled only when its key is a suffix of the more-organisations request
        // template.
        if ("http://client.example/ws/trainLesson.do?action=getMoreOrgs3&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&city={city}"
                .endsWith(interfaceKey))
        {
            if (success)
            {
                PageBean pageBean = (PageBean) response;
                // A null page or data list shows the empty state, whichever page was requested.
                if (pageBean != null && pageBean.getDataList() != null)
                {
                    List<OrgClasses> orgClassesList = pageBean.getDataList();
                    // New rows are appended after the existing ones, and the adapter is notified.
                    adapter.addOrgClasses(orgClassesList);
                }
                else
                {

                    if (statusView != null)
                    {
                        initRetry();
                        statusView.showEmpty();
                    }
                }
            }
            else if (pageNumber > 1)
            {
                // Stepping back lets the next refresh ask for the same page; e.g. a failed page 3
                // leaves pageNumber at 2, so the next refresh requests 3 again. Rows already shown
                // stay.
                pageNumber--;
                ToastUtils.showToast(getContext(),
                        getContext().getString(R.string.tip_get_data_failure));
            }
            else if (statusView != null && pageNumber == 1)
            {
                // A failure on the first page has no rows to keep, so the error state with its
                // retry button replaces the list.
                initRetry();
                statusView.showError();
                ToastUtils.showToast(getContext(),
                        getContext().getString(R.string.tip_get_data_failure));
            }
        }

    }

    /**
     * 为机构下的课程列表加子视图
     * 
     * @param trainLessons 课程数据
     * @param courseListLayout 容纳全部的盛器（linearLayout）
     */
    final void addLessonViews(List<TrainLesson> trainLessons,
            LinearLayout courseListLayout)
    {
        Context context = this;
        // Clearing first lets the same container be filled again without keeping earlier rows.
        courseListLayout.removeAllViews();
        if (trainLessons != null && trainLessons.size() > 0)
        {
            for (int i = 0; i < trainLessons.size(); i++)
            {
                View view = null;
                // A new view is inflated for each lesson and added in list order.
                view = View.inflate(context, R.layout.item_course_sub_view, null);

                TextView courseNameView = (TextView) view.findViewById(R.id.tv_course_name);
                TextView priceView = (TextView) view.findViewById(R.id.tv_course_price);

                TrainLesson trainLesson = trainLessons.get(i);

                courseNameView.setText(trainLesson.getName());
                priceView.setText("￥ " + trainLesson.getPrice());

                // 点击课程
                view.setOnClickListener(new OrgMoreLessonClickListener(this, trainLesson));
                courseListLayout.addView(view);
            }
        }

    }

    class OrgListAdapter extends BaseAdapter
    {
        final OrgMoreListActivity activity = OrgMoreListActivity.this;
        Context context;
        List<OrgClasses> orgClassesList;// 用来显示机构信息列表的数据（一个机构下有多门课程）

        public OrgListAdapter(Context context, List<OrgClasses> orgClassesList)
        {
            super();
            this.context = context;
            // The list is kept by reference, so it is the activity's orgClassesList.
            this.orgClassesList = orgClassesList;
        }

        public void addOrgClasses(List<OrgClasses> orgClassesList)
        {
            this.orgClassesList.addAll(orgClassesList);
            notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            return orgClassesList.size();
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
            // A new row is inflated on every call, and convertView is ignored, so the lesson views
            // are rebuilt whenever a row is shown.
            View view = View.inflate(context, R.layout.item_course_org_detail, null);// 视图
            RelativeLayout allPartLayout = (RelativeLayout) view.findViewById(R.id.rl_all_part);// 全部/部分课程切换布局
            LinearLayout courseListLayout = (LinearLayout) view.findViewById(R.id.ll_course_list);// 课程列表
            TextView allCourseView = (TextView) view.findViewById(R.id.tv_showall);// 全部课程
            TextView partCourseView = (TextView) view.findViewById(R.id.tv_showpart);// 部分课程
            ImageView logoView = (ImageView) view.findViewById(R.id.iv_logo);// 机构logo
            TextView orgNameView = (TextView) view.findViewById(R.id.tv_title);// 机构名
            TextView desView = (TextView) view.findViewById(R.id.tv_des);// 机构描述
            TextView addressView = (TextView) view.findViewById(R.id.tv_address);// 机构地址
            TextView distanceView = (TextView) view.findViewById(R.id.tv_distance);// 距离位置
            RelativeLayout orgLayout = (RelativeLayout) view.findViewById(R.id.rl_org);// 机构的视图

            // Taps on the organisation part of the row go to OrgMoreClassesClickListener with this
            // row's data.
            final OrgClasses orgClasses = orgClassesList.get(position);
            // 点击机构
            orgLayout.setOnClickListener(new OrgMoreClassesClickListener(this, orgClasses));

            orgNameView.setText(orgClasses.getOrgInfo().getWebsiteName());
            ImageLoader.getInstance().displayImage(orgClasses.getOrgInfo().getPicture(), logoView);
            addressView.setText(orgClasses.getOrgInfo().getAddress());
            distanceView.setText(new StringBuilder(String.valueOf(FormatUtil
                    .formatDouble((orgClasses.getOrgInfo().getKms()))))
                    .append(" km")
                    .toString());
            // 机构下有几门课程，课程的个数
            List<TrainLesson> trainLessonArry;
            // More than 3 lessons: the first 3 are shown and the "all courses" label appears; e.g.
            // 5 lessons show 3, while exactly 3 lessons are all shown with both labels hidden.
            if (orgClasses.getLessons().size() > 3)
            {
                // 超过3门课程时，显示"全部课程"，隐藏"部分课程"
                allCourseView.setVisibility(View.VISIBLE);
                partCourseView.setVisibility(View.GONE);
                // subList gives a view of the first three entries of the lesson list, not a copy.
                trainLessonArry = orgClasses.getLessons().subList(0, 3);
                final TextView partTV = partCourseView;
                final TextView allTV = allCourseView;
                final LinearLayout linearLayout = courseListLayout;
                // The toggle listener receives the row's data, both labels and the course
                // container.
                allPartLayout.setOnClickListener(new OrgClassesExpandClickListener(this,
                        orgClasses, partTV, allTV, linearLayout));
            }
            else
            {
                // 机构下课程不超过三门，全部显示
                allCourseView.setVisibility(View.GONE);
                partCourseView.setVisibility(View.GONE);
                trainLessonArry = orgClasses.getLessons();
            }
            // 添加机构下开设的课程信息
            addLessonViews(trainLessonArry, courseListLayout);
            return view;
        }
    }
}
