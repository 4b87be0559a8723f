/*
 * Searches for course organizations near the user's stored location by keyword and search type,
 * and lists them page by page together with each organization's lessons. initSearch checks the
 * network and runs initList, which sets up the pull-to-refresh list and adapter, reads the intent
 * extras and sends the first searchLessons request. submitSearch and onRefresh send the later
 * requests. onResult either replaces or appends the PageBean's rows in the adapter, which shares
 * the orgClasses list with the activity, and each row renders its lessons through renderLessons.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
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
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

public class CourseOrgListSearchActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,
        ResultCallback {
    private static final String TAG = CourseOrgListSearchActivity.class.getSimpleName();
    @ViewInject(R.id.search_view)
    EditText searchInput;
    ListView listView;
    @ViewInject(R.id.lv_content)
    private PullToRefreshListView listContainer;
    @ViewInject(R.id.main_multiplestatusview)
    MultipleStatusView statusView;
    @ViewInject(R.id.rl_course_org_list_search)
    private RelativeLayout rootLayout;

    OrgClassAdapter adapter = null;
    double latitude = 0;
    double longitude = 0;
    /**
     * Taken from the KEY_SEARCH_TYPE extra, default 0. With type 0, submitSearch refuses an empty
     * keyword; other types may search with no keyword.
     */
    int searchType = 0;
    String keyword = "";
    /**
     * Page requested next. submitSearch resets it to 1 and each pull raises it; onResult treats
     * page 1 as a fresh result set.
     */
    int pageNumber = 1;

    ApiClient dataLoader = null;

    /**
     * Backing list of the adapter. OrgClassAdapter holds this same list, so clearOrgs and addOrgs
     * change it.
     */
    public List<OrgClasses> orgClasses = new ArrayList<>();
    public List<TrainLesson> lessons = new ArrayList<>();

    String cityName = "";
    /**
     * Filled from StarApplication's province field and sent as the area argument of every search
     * request.
     */
    String areaCode = "";
    String districtName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_org_list_search);
        ViewUtils.inject(CourseOrgListSearchActivity.this);

        bindRetryListener();

        initSearch();

    }

    /**
     * On retry the whole of initSearch runs again. It rebuilds the list setup and the ApiClient
     * and repeats the search with the current keyword and pageNumber.
     */
    private void bindRetryListener() {
        statusView.setOnRetryClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FormValidator.isNetworkAvailable(CourseOrgListSearchActivity.this)) {
                    statusView.setVisibility(View.GONE);
                    rootLayout.setVisibility(View.VISIBLE);
                    initSearch();
                } else {
                    statusView.setVisibility(View.VISIBLE);
                    rootLayout.setVisibility(View.GONE);

                    ToastUtils.showToast(CourseOrgListSearchActivity.this,
                            getResources().getString(R.string.tip_no_net_please_check));
                    statusView.showNoNetwork();
                }
            }
        });
    }

    /**
     * Writes the current keyword into the field before initList runs, which reads the intent keyword
     * only on its first call and shows it in the field. On first launch
     * this is still "", and on retry it is the last searched keyword.
     */
    final void initSearch() {
        searchInput.setText(keyword);

        if (FormValidator.isNetworkAvailable(CourseOrgListSearchActivity.this)) {
            statusView.setVisibility(View.GONE);
            rootLayout.setVisibility(View.VISIBLE);

            initList();
        } else {
            statusView.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);

            ToastUtils.showToast(CourseOrgListSearchActivity.this,
                    getResources().getString(R.string.tip_no_net_please_check));
            statusView.showNoNetwork();
        }
    }

    private void initList() {
        setupPlaceholder();
        listView = listContainer.getRefreshableView();

        listContainer.setOnRefreshListener(this);

        // Both ends use the same label because onRefresh loads the next page whichever end the
        // user pulls.
        listContainer.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
        listContainer.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);

        // A new adapter is made on each call, but over the same orgClasses list, so rows already
        // loaded stay until they are cleared.
        adapter = new OrgClassAdapter(context, orgClasses);
        listView.setAdapter(adapter);

        searchType = getIntent().getIntExtra("KEY_SEARCH_TYPE", 0);
        // dataLoader is null only before the first initList, so the intent keyword is read once
        // and a retry keeps the last searched keyword.
        if (dataLoader == null) {
            keyword = getIntent().getStringExtra("KEY_SEARCH_KEYWORD");
            keyword = keyword == null ? "" : keyword;
            searchInput.setText(keyword);
        }

        // Created after the keyword check, because that check relies on dataLoader still being
        // null on the first call.
        dataLoader = new ApiClient(context);
        dataLoader.addListener(this);

        // Location is re-read from StarApplication on each call, so a retry uses the latest stored
        // coordinates.
        longitude = StarApplication.getInstance().longitude;
        latitude = StarApplication.getInstance().latitude;

        cityName = StarApplication.getInstance().address;
        areaCode = StarApplication.getInstance().province;
        districtName = StarApplication.getInstance().city;
        dataLoader.searchLessons(longitude, latitude, searchType, keyword, pageNumber, areaCode);
    }

    private void setupPlaceholder() {
    }

    @OnClick({R.id.tv_back, R.id.tv_search, R.id.tv_search_total})
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();

                break;
            case R.id.tv_search:
            case R.id.tv_search_total:
                submitSearch();

                break;
            default:
                break;
        }
    }

    private void submitSearch() {
        String keywordRaw = searchInput.getText().toString();
        keywordRaw = keywordRaw == null ? "" : keywordRaw;

        // For example, type 0 with empty text only shows a toast, while type 2 with empty text
        // searches with an empty keyword.
        if (StringChecker.isEmpty(keywordRaw) && searchType == 0) {
            ToastUtils.showToast(context,
                    getResources().getString(R.string.tip_please_input_your_search_org_or_course));
        } else {
            keyword = keywordRaw;
            // Clears the rows and expand states before the request, so page 1 of the new keyword
            // starts from an empty list.
            adapter.clearOrgs();
            pageNumber = 1;

            dataLoader.searchLessons(longitude, latitude, searchType,
                    keyword, pageNumber, areaCode);
        }
    }

    @Override
    public void onResult(String tag, Object obj, boolean success) {
        // Loading and the refresh spinner end for every response, including responses to other
        // tags.
        dismissLoading();
        listContainer.onRefreshComplete();

        if ("http://client.example/ws/trainLesson.do?action=search&longitude={longitude}&latitude={latitude}&type={type}&keywords={keywords}&pageNumber={pageNumber}&city={city}"
                .endsWith(tag)) {
            if (success) {
                PageBean orgClasses;

                orgClasses = (PageBean) obj;
                if ((orgClasses != null) && (orgClasses.getDataList() != null)) {
                    // Page 1 with rows replaces the list, and page 1 with no rows keeps what is
                    // shown and only shows a toast. Later pages append: pulls after page 1 set
                    // pageNumber to 2, then 3, and each result is added below.
                    if (pageNumber == 1) {
                        if (orgClasses.getDataList().size()==0){
                            ToastUtils.showToast(context,
                                    getResources().getString(R.string.tip_have_no_data_you_search));
                            return;
                        }else {
                            adapter.clearOrgs();
                        }
                    }
                    adapter.addOrgs(orgClasses.getDataList());
                } else {
                    // A null PageBean or a null data list on any page shows the empty state;
                    // statusView is checked before it is used.
                    if (statusView != null) {
                        bindRetryListener();
                        statusView.showEmpty();
                    }
                    ToastUtils.showToast(context,
                            getResources().getString(R.string.tip_have_no_more_your_course_org));

                }
            } else {
                // A failed request shows the error state, whose retry runs initSearch.
                if (statusView != null) {
                    bindRetryListener();
                    statusView.showError();
                }
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        Log.i(TAG, "======>>>PullToRefreshBase 刷新");
        // Every pull, from either end, asks for the next page. pageNumber is raised before the
        // request and is not lowered if the request fails.
        pageNumber++;
        dataLoader.searchLessons(longitude, latitude, searchType,
                keyword, pageNumber, areaCode);
    }

    /**
     * Rebuilds the container from scratch with one inflated row per lesson, showing the name and
     * the price after a currency sign. A null or empty list leaves the container empty.
     */
    final void renderLessons(List<TrainLesson> lessons, LinearLayout lessonContainer) {
        lessonContainer.removeAllViews();

        // 添加课程数据项视图
        if ((lessons != null) && (lessons.size() > 0)) {
            int lessonCount = lessons.size();
            for (int i = 0; i < lessonCount; i++) {
                View itemContainer = View.inflate(CourseOrgListSearchActivity.this, R.layout.item_course_sub_view, null);

                TextView lessonNameView = (TextView) itemContainer.findViewById(R.id.tv_course_name);
                TextView lessonPriceView = (TextView) itemContainer.findViewById(R.id.tv_course_price);

                final TrainLesson lesson = lessons.get(i);

                lessonNameView.setText(lesson.getName());
                lessonPriceView.setText("￥ " + lesson.getPrice());

                itemContainer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the org detail with only the lesson, passing null for the
                        // organization.
                        NavigationUtils.openCourseOrgDetail(CourseOrgListSearchActivity.this, null, lesson);
                    }
                });
                lessonContainer.addView(itemContainer);
            }
        }
    }

    /**
     * Adapter over the organizations. expandedRows maps each row position to whether its lesson
     * list is open, and a position never stored reads as false.
     */
    class OrgClassAdapter extends BaseAdapter {
        final CourseOrgListSearchActivity outer = CourseOrgListSearchActivity.this;
        List<OrgClasses> orgs;
        Context context;
        boolean isExpand = false;
        final SparseBooleanArray expandedRows = new SparseBooleanArray();

        public OrgClassAdapter(Context context, List<OrgClasses> orgs) {
            this.context = context;
            this.orgs = orgs;
        }

        /**
         * Appends to the shared list, so earlier rows keep their positions and their expanded
         * state.
         */
        public void addOrgs(List<OrgClasses> orgs) {
            this.orgs.addAll(orgs);

            notifyDataSetChanged();
        }

        /**
         * Expand states are cleared with the rows because they are keyed by position and would
         * otherwise carry over to new rows at those positions.
         */
        public void clearOrgs() {
            orgs.clear();
            expandedRows.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return orgs.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position as an Integer rather than the OrgClasses object.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new row on every call and ignores convertView. Each row's expanded state is
         * kept by position in expandedRows.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final int rowPosition = position;
            View orgContainerView = View.inflate(context, R.layout.item_course_org_detail, null);

            final RelativeLayout rlAllPart = (RelativeLayout) orgContainerView.findViewById(R.id.rl_all_part);
            //查看该机构课程
            final LinearLayout courseContainer = (LinearLayout) orgContainerView.findViewById(R.id.ll_course_list);

            // Both are hidden first; the lesson-count branch below decides which to show.
            courseContainer.setVisibility(View.GONE);
            rlAllPart.setVisibility(View.GONE);

            final TextView tvOrgShowAll = (TextView) orgContainerView.findViewById(R.id.tv_showall);
            final TextView tvOrgShowPart = (TextView) orgContainerView.findViewById(R.id.tv_showpart);

            ImageView orgLogoView = (ImageView) orgContainerView.findViewById(R.id.iv_logo);
            TextView orgTitleView = (TextView) orgContainerView.findViewById(R.id.tv_title);
            TextView orgDescView = (TextView) orgContainerView.findViewById(R.id.tv_des);
            TextView orgAddressView = (TextView) orgContainerView.findViewById(R.id.tv_address);
            TextView orgDistanceView = (TextView) orgContainerView.findViewById(R.id.tv_distance);
            RelativeLayout rl_org = (RelativeLayout) orgContainerView.findViewById(R.id.rl_org);

            final OrgClasses orgClass = orgs.get(position);

            rl_org.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavigationUtils.openCourseOrgDetail(CourseOrgListSearchActivity.this, orgClass, null);
                }
            });
            // getOrgInfo is dereferenced without a check, so every row needs one.
            orgTitleView.setText(orgClass.getOrgInfo().getWebsiteName());
            ImageLoader.getInstance().displayImage(orgClass.getOrgInfo().getPicture(), orgLogoView);
            orgAddressView.setText(orgClass.getOrgInfo().getAddress());
            // getKms is cast to double, formatted by FormatUtil and given a " km" suffix.
            orgDistanceView.setText(FormatUtil.formatDouble((double) orgClass.getOrgInfo().getKms()) + " km");

            List<TrainLesson> lessons = orgClass.getLessons();
            List<TrainLesson> partLessons;// 只显示机构课程的三个信息
            // With more than three lessons the row shows the show-all/show-part toggle, and the
            // lesson container follows the stored state, starting collapsed. Only the first three
            // lessons are rendered: five lessons give subList(0, 3), so expanding shows three
            // rows.
            if (orgClass.getLessons().size() > 3) {
                boolean expanded = expandedRows.get(rowPosition);
                rlAllPart.setVisibility(View.VISIBLE);
                tvOrgShowAll.setVisibility(expanded ? View.GONE : View.VISIBLE);
                tvOrgShowPart.setVisibility(expanded ? View.VISIBLE : View.GONE);
                courseContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);
                partLessons = lessons.subList(0, 3);

                // The click flips visibility on this row directly and stores the new state, so a
                // row rebuilt later at the same position starts the same way.
                rlAllPart.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (expandedRows.get(rowPosition)) {
                            tvOrgShowPart.setVisibility(View.GONE);
                            tvOrgShowAll.setVisibility(View.VISIBLE);
                            courseContainer.setVisibility(View.GONE);
                            expandedRows.put(rowPosition, false);
                        } else {
                            tvOrgShowAll.setVisibility(View.GONE);
                            tvOrgShowPart.setVisibility(View.VISIBLE);
                            courseContainer.setVisibility(View.VISIBLE);
                            expandedRows.put(rowPosition, true);
                        }
                    }
                });
            } else {
                // Three or fewer lessons are always listed in full, with no toggle.
                tvOrgShowAll.setVisibility(View.GONE);
                tvOrgShowPart.setVisibility(View.GONE);
                courseContainer.setVisibility(View.VISIBLE);
                partLessons = orgClass.getLessons();
            }

            // Runs for every row, including collapsed rows whose container is hidden.
            renderLessons(partLessons, courseContainer);

            return orgContainerView;
        }
    }
}
