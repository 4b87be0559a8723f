/*
 * Shows a pull-to-refresh list of training organisations with their lessons, next to a left
 * drawer. The drawer lists course categories as expanded groups, and each group's single child is
 * a three-column grid of small categories. onCreate injects the views, then initView reads the
 * intent's type and selected category and sends the first page request through ApiClient, with the
 * activity registered as its listener. Every response arrives in onResult, which picks a branch by
 * service string and then appends rows to OrgClassAdapter or replaces them. Pulling the list
 * increments pageNumber and repeats the request chosen by type, so type, loadMode, pageNumber and
 * selectedCategory are shared state that the click handler, refresh and result code must keep
 * consistent.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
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
import com.dordelix.best_learn.adapter.BaseListAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ProductCategory;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own pull-to-refresh listener and as the ApiClient result callback, so paging
 * requests and their responses both run through this instance.
 */
public class ThreegoodNewGrowingCourseBigClassifyActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback {

    /**
     * Set to 22 by the all-courses entry in the drawer. While it holds 22, a getMoreOrgs3 result
     * for page 1 replaces the list instead of appending to it; the other org results clear only
     * when it equals 33 or 44.
     */
    int loadMode = 1;

    /**
     * Taken from the "type" intent extra, and set to 22 by the all-courses entry in the drawer:
     * 2 loads every org in the city, 3 filters by
     * selectedCategory, 4 by selectedCategory as a small category. Any other value starts no
     * initial request.
     */
    int type = 0;

    /**
     * Fields marked with ViewInject are filled by ViewUtils.inject in onCreate, so they are null
     * until it has run.
     */
    @ViewInject(R.id.lv_content)
    private PullToRefreshListView pullToRefreshListView;
    int lastOffset, lastCount, unusedIndex = 0, unusedCount = 0;

    @ViewInject(R.id.search_view)
    EditText searchView;
    /**
     * The inner ListView of pullToRefreshListView, taken in initView; the org adapter is set on it
     * rather than on the wrapper.
     */
    ListView listView;


    @ViewInject(R.id.listview)
    ExpandableListView expandableListView;

    /**
     * Created in initView with this activity added as listener; all org and category requests go
     * through it and come back to onResult.
     */
    ApiClient courseRequester;

    @ViewInject(R.id.tv_name)
    TextView categoryNameView;

    /**
     * Read from the KEY_CLASSIFY_POJO extra; for types 3, 4, 33 and 44, initView and onRefresh
     * read its id without a null check, so it must be present for those types.
     */
    ProductCategory selectedCategory;

    ArrayList<ProductCategory> categoryList;


    CategoryExpandableAdapter categoryAdapter;

    String keywords = "";

    /**
     * Both coordinates come from the application instance in initView and are sent with every org
     * request.
     */
    double longitude = 0;
    double latitude = 0;
    /**
     * Page of the most recent org request: 1 for the first load and after the all-courses entry,
     * incremented before each pull-to-refresh request.
     */
    int pageNumber = 1;

    boolean loading = false;


    /**
     * initView replaces this list and the adapter below, so the adapter bound to the list view is
     * the one created there with the activity's context.
     */
    List<OrgClasses> orgClasses = new ArrayList<OrgClasses>();

    OrgClassAdapter orgAdapter = new OrgClassAdapter(this, orgClasses);
    DrawerLayout drawerLayout = null;

    /**
     * Read by the all-courses control to choose between closing and opening the drawer.
     */
    Boolean drawerOpen = false;


    /**
     * Starts as the list handed to categoryAdapter; after the categories response it refers to the
     * response list, while the adapter keeps its original list with the items copied in.
     */
    public List<ProductCategory> categories = new ArrayList<ProductCategory>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_threegoodgrowingcorse_bigclassify);
        // Must follow setContentView so the annotated fields can be found in the layout; initView
        // and initDrawer then rely on them being non-null.
        ViewUtils.inject(this);
        initView();
        initDrawer();

    }


    /**
     * Taken from the application's province value and passed as the city argument of the
     * city-scoped requests.
     */
    String city = "";

    private void initView() {

        // The search box never takes focus; a tap goes to the click handler, which opens the
        // separate search screen instead of editing here.
        searchView.setFocusable(false);
        listView = pullToRefreshListView.getRefreshableView();

        pullToRefreshListView.setOnRefreshListener(this);
        // Both the refreshing and release labels use the same text in either pull direction.
        pullToRefreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);

        courseRequester = new ApiClient(this);
        courseRequester.addListener(this);


        // Dismissed at the top of onResult. If type is none of 2, 3 or 4, no request is sent
        // below, so nothing in this method dismisses it.
        showLoading();

        longitude = StarApplication.getInstance().longitude;
        latitude = StarApplication.getInstance().latitude;
        city = StarApplication.getInstance().province;

        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
            categoryList = (ArrayList<ProductCategory>) getIntent().getSerializableExtra("KEY_LIST");
            selectedCategory = (ProductCategory) getIntent().getSerializableExtra("KEY_CLASSIFY_POJO");
            // For example, with type 3 and a category whose id is 7, the title becomes that
            // category's name and page 1 of category 7 in the current city is requested.
            if (type == 2) {
                categoryNameView.setText("全部课程");
                courseRequester.loadMoreOrgsByCity(longitude, latitude, pageNumber, city);
            } else if (type == 3) {
                categoryNameView.setText(selectedCategory.getCategoryName());
                courseRequester.getOrgsByCategoryAndCity(longitude, latitude, pageNumber, selectedCategory.getId(), city);
            } else if (type == 4) {
                categoryNameView.setText(selectedCategory.getCategoryName());
                courseRequester.loadOrgsBySmallCategory(longitude, latitude, pageNumber, selectedCategory.getId(), city);

            }

        }


        // The drawer adapter starts on the empty categories list and fills only when the
        // categories response succeeds.
        categoryAdapter = new CategoryExpandableAdapter(this, categories);
        expandableListView.setAdapter(categoryAdapter);
        expandableListView.setGroupIndicator(null);
        expandableListView.setChildDivider(getResources().getDrawable(R.drawable.detail_seg_list_default));
        expandableListView.setDividerHeight(1);

        orgClasses = new ArrayList<OrgClasses>();
        orgAdapter = new OrgClassAdapter(context, orgClasses);
        listView.setAdapter(orgAdapter);
    }


    private void initDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Unlocked so the drawer can be swiped open as well as toggled by the all-courses control.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        drawerLayout.setDrawerListener(new CourseDrawerListener(this));
    }


    /**
     * Set only when the categories request succeeds, so after a failed load the request is sent
     * again the next time the drawer is opened.
     */
    boolean categoriesLoaded = false;

    @OnClick({R.id.rl_all_course, R.id.rl_all_course1, R.id.tv_back, R.id.search_view, R.id.rl_tab1, R.id.rl_tab2, R.id.rl_tab3})
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.rl_all_course1:
                // loadMode 22 makes a first-page response replace the list, and type 22 makes
                // later pulls request the city-scoped listing. Rows are cleared and pageNumber is
                // reset before the request; for example, after paging to 3 the list empties and
                // page 1 is asked for.
                loadMode = 22;
                type = 22;
                if (orgAdapter != null) {
                    orgAdapter.clearOrgs();
                }
                drawerLayout.closeDrawer(Gravity.LEFT);
                categoryNameView.setText("全部课程");
                pageNumber = 1;
                courseRequester.loadMoreOrgs(longitude, latitude, pageNumber);
                break;
            case R.id.rl_all_course:
                if (drawerOpen) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    // The drawer opens at once; when categories are not loaded yet, the request
                    // runs alongside and fills the groups on success.
                    if (!categoriesLoaded) {
                        showLoading();
                        courseRequester.getAllCategories();
                    }
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
                break;


            case R.id.tv_back:
                finish();
                break;

            case R.id.search_view:
                NavigationUtils.openGrowingSearch(context, 0);
                break;

        }
    }

    @Override
    public void onResult(String service, Object data, boolean success) {
        // Runs for every response, whether it succeeded or not and whatever the service, so the
        // spinner and the refresh header both stop.
        dismissLoading();
        pullToRefreshListView.onRefreshComplete();
        // Each branch matches when its template string ends with the received service name, so the
        // service may arrive as the full template or as any trailing part of it.
        if ("http://client.example/ws/trainLesson.do?action=getAllCategory".endsWith(service)) {
            if (success) {
                categoriesLoaded = true;
                List<ProductCategory> l = (List<ProductCategory>) data;
                if (l != null) {
                    // The adapter still holds the list it was built with, so the response items
                    // are appended to that list while this field now points at the response list.
                    categories = l;
                    categoryAdapter.addCategories(categories);
                    if (expandableListView != null) {
                        // Expands each group by index; categories.size() is the response size,
                        // which equals the adapter's group count on the first successful load into
                        // the empty adapter list.
                        for (int i = 0; i < categories.size(); i++) {
                            expandableListView.expandGroup(i);
                        }
                        // groups stay expanded: swallow group clicks
                        expandableListView.setOnGroupClickListener(new OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v,
                                                        int groupPosition, long id) {
                                return true;
                            }
                        });
                    }
                } else {
                    ToastUtils.showToast(this, "暂没有数据");
                }
            }
        } else if ("http://client.example/ws/trainLesson.do?action=getMoreOrgs3&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&city={city}".endsWith(service)) {
            if (success) {
                PageBean page = (PageBean) data;


                // A null page or a page without a data list shows a no-data toast and leaves the
                // current rows as they are.
                if (page != null && page.getDataList() != null) {


                    if (orgAdapter != null) {
                        if (loadMode == 22 && pageNumber == 1) {
                            orgAdapter.clearOrgs();
                        }
                    }
                    List<OrgClasses> dataList = page.getDataList();
                    orgAdapter.addOrgs(dataList);
                } else {

                    ToastUtils.showToast(getContext(), "暂无数据");


                }

            }

        } else if ("http://client.example/ws/trainLesson.do?action=getOrgByCategoryId2&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&id={id}&city={city}".endsWith(service)) {
            if (success) {
                PageBean page = (PageBean) data;
                if (page != null && page.getDataList() != null) {

                    if (orgAdapter != null) {
                        // Clears only when loadMode is 33; otherwise every page, including page 1
                        // from initView, is appended to the rows already shown.
                        if (loadMode == 33) {
                            orgAdapter.clearOrgs();
                        }
                    }
                    List<OrgClasses> dataList = page.getDataList();
                    orgAdapter.addOrgs(dataList);
                } else {

                    // An empty result keeps the existing rows and shows the no-more-orgs tip,
                    // which is also what reaching the end of paging produces.
                    ToastUtils.showToast(context, getResources().getString(R.string.tip_have_no_more_your_course_org));

                }
            }
        } else if ("http://client.example/ws/trainLesson.do?action=getOrgBySmallCategoryId2&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&id={id}&city={city}".endsWith(service)) {
            if (success) {
                PageBean page = (PageBean) data;
                if (page != null && page.getDataList() != null) {

                    if (orgAdapter != null) {
                        // Same rule as the category branch, keyed on loadMode 44 for
                        // small-category results.
                        if (loadMode == 44) {
                            orgAdapter.clearOrgs();
                        }
                    }
                    List<OrgClasses> dataList = page.getDataList();
                    orgAdapter.addOrgs(dataList);
                } else {

                    ToastUtils.showToast(context, getResources().getString(R.string.tip_have_no_more_your_course_org));

                }
            }
        } else if ("http://client.example/ws/trainLesson.do?action=search&longitude={longitude}&latitude={latitude}&type={type}&keywords={keywords}&pageNumber={pageNumber}&city={city}".endsWith(service)) {
            // Search results replace the list: rows are cleared before the page is appended, and a
            // null page leaves the list untouched without a toast.
            if (success) {
                PageBean page = (PageBean) data;
                if (page != null && page.getDataList() != null) {

                    if (orgAdapter != null) {
                        orgAdapter.clearOrgs();
                    }

                    List<OrgClasses> dataList = page.getDataList();


                    orgAdapter.addOrgs(dataList);

                }

            }

        }

    }


    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Incremented before the request on every pull, whichever direction; for example,
        // pageNumber 1 becomes 2 and page 2 is requested with the same filters.
        pageNumber++;
        // Types 2 and 22 share the city listing, 3 and 33 the category request, and 4 and 44 the
        // small-category request; any other type still increments pageNumber but sends nothing.
        if (type == 2) {
            courseRequester.loadMoreOrgsByCity(longitude, latitude, pageNumber, city);
        } else if (type == 3) {
            courseRequester.getOrgsByCategoryAndCity(longitude, latitude, pageNumber, selectedCategory.getId(), city);
        } else if (type == 4) {
            courseRequester.loadOrgsBySmallCategory(longitude, latitude, pageNumber, selectedCategory.getId(), city);

        } else if (type == 22) {
            courseRequester.loadMoreOrgsByCity(longitude, latitude, pageNumber, city);
        } else if (type == 33) {
            courseRequester.getOrgsByCategoryAndCity(longitude, latitude, pageNumber, selectedCategory.getId(), city);
        } else if (type == 44) {
            courseRequester.loadOrgsBySmallCategory(longitude, latitude, pageNumber, selectedCategory.getId(), city);

        }
    }


    /*函数加课程部分的view */
    final void addLessonViews(List<TrainLesson> lessons, LinearLayout lessonLayout) {
        // Existing children are removed first so a row can be filled again without duplicating
        // lessons; a null or empty list leaves the layout empty.
        lessonLayout.removeAllViews();

        if (lessons == null || lessons.size() <= 0) {
            return;
        }
        for (int i = 0; i < lessons.size(); i++) {
            View view = View.inflate(this, R.layout.item_course_sub_view, null);
            TextView courseName = (TextView) view.findViewById(R.id.tv_course_name);
            TextView coursePrice = (TextView) view.findViewById(R.id.tv_course_price);

            TrainLesson lesson = lessons.get(i);
            courseName.setText(lesson.getName());
            // The price is shown after a currency sign as the value's plain string form, with no
            // formatting.
            coursePrice.setText("￥ " + lesson.getPrice());
            // Each lesson row gets its own listener bound to that lesson.
            view.setOnClickListener(new LessonDetailClickListener(this, lesson));
            lessonLayout.addView(view);
        }

    }


    /**
     * Wraps the activity's orgClasses list; addOrgs and clearOrgs change that same list and notify
     * the list view, which is how onResult updates the screen.
     */
    class OrgClassAdapter extends BaseAdapter {
        final ThreegoodNewGrowingCourseBigClassifyActivity activity = ThreegoodNewGrowingCourseBigClassifyActivity.this;
        protected final String className = OrgClassAdapter.class.getSimpleName();


        Context context;

        List<OrgClasses> orgs;

        public OrgClassAdapter(Context context, List<OrgClasses> orgs) {
            this.context = context;
            this.orgs = orgs;
        }


        /**
         * Appends in response order; the callers in onResult pass only lists they have checked are
         * non-null.
         */
        public void addOrgs(List<OrgClasses> orgs) {

            this.orgs.addAll(orgs);
            this.notifyDataSetChanged();
        }

        public void clearOrgs() {
            this.orgs.clear();
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Returns 0 when the list is null, so an empty adapter shows no rows.
            return orgs != null ? orgs.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is ignored, so no state from
            // another org can stay in a reused row.
            convertView = View.inflate(context, R.layout.item_course_org_detail, null);

            RelativeLayout allPart = (RelativeLayout) convertView.findViewById(R.id.rl_all_part);
            LinearLayout lessonLayout = (LinearLayout) convertView.findViewById(R.id.ll_course_list);
            TextView categories = (TextView) convertView.findViewById(R.id.tv_showall);
            TextView showPart = (TextView) convertView.findViewById(R.id.tv_showpart);
            ImageView icon = (ImageView) convertView.findViewById(R.id.iv_logo);
            TextView name = (TextView) convertView.findViewById(R.id.tv_title);
            TextView des = (TextView) convertView.findViewById(R.id.tv_des);
            TextView addr = (TextView) convertView.findViewById(R.id.tv_address);
            TextView distance = (TextView) convertView.findViewById(R.id.tv_distance);

            RelativeLayout orgsParent = (RelativeLayout) convertView.findViewById(R.id.rl_org);

            // Org info and lessons are read without null checks, so each OrgClasses must carry
            // both.
            OrgClasses org = orgs.get(position);

            orgsParent.setOnClickListener(new OrgClassesClickListener(this, org));

            name.setText(org.getOrgInfo().getWebsiteName());
            ImageLoader.getInstance().displayImage(org.getOrgInfo().getPicture(), icon);

            addr.setText(org.getOrgInfo().getAddress());
            // The distance is the org's km value passed through FormatUtil.formatDouble, with a km
            // suffix.
            distance.setText(FormatUtil.formatDouble(org.getOrgInfo().getKms()) + " km");

            List<TrainLesson> lessons = null;
            // show only the first three lessons until the org is expanded
            if (org.getLessons().size() > 3) {
                categories.setVisibility(View.VISIBLE);
                showPart.setVisibility(View.GONE);
                // subList is a view of the first three lessons; for example, an org with five
                // lessons shows indexes 0 to 2, while the whole org goes to
                // ExpandLessonsClickListener along with both labels and the lesson container.
                lessons = org.getLessons().subList(0, 3);
                allPart.setOnClickListener(new ExpandLessonsClickListener(this, org, showPart, categories, lessonLayout));
            } else {
                categories.setVisibility(View.GONE);
                showPart.setVisibility(View.GONE);
                lessons = org.getLessons();
            }
            addLessonViews(lessons, lessonLayout);
            return convertView;
        }
    }


    /**
     * Renders each small category as a plain centred TextView built in code, with no layout file.
     */
    class CategoryGridAdapter extends BaseListAdapter<ProductCategory> {

        public CategoryGridAdapter(Context context, List<ProductCategory> dataList) {
            super(context, dataList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is created on every call, and its text colour comes from the outer
            // activity's resources.
            ProductCategory category = getItems().get(position);
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(15);
            textView.setPadding(10, 10, 10, 10);
            textView.setTextColor(ThreegoodNewGrowingCourseBigClassifyActivity.this.getResources().getColor(R.color.color_9));
            textView.setText(category.getCategoryName());
            return textView;
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            return null;
        }
    }

    /**
     * Categories are the groups, and each group's one child is a grid built on demand in
     * getChildView.
     */
    class CategoryExpandableAdapter extends BaseExpandableListAdapter {
        final ThreegoodNewGrowingCourseBigClassifyActivity activity = ThreegoodNewGrowingCourseBigClassifyActivity.this;


        private Context context;
        private List<ProductCategory> categories;


        public CategoryExpandableAdapter(Context context, List<ProductCategory> categories) {

            this.context = context;
            this.categories = categories;
        }


        /**
         * Appends to the list given at construction and refreshes the drawer; onResult calls this
         * once per successful categories load.
         */
        public void addCategories(List<ProductCategory> categories) {

            this.categories.addAll(categories);
            this.notifyDataSetChanged();
        }


        @Override
        public int getGroupCount() {
            return categories.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return categories.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Each group reports one child, so childPosition here is 0 and the first small
            // category of the group is returned.
            return categories.get(groupPosition).getSmallCategory().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are positions; they stay stable because the group list is only ever appended to.
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            // A fresh group view is inflated on each call, and the group's picture URL is handed
            // to ImageLoader.
            View view = LayoutInflater.from(context).inflate(R.layout.activity_classify_groupview, null);
            TextView group_name = (TextView) view.findViewById(R.id.tv_group_name);
            ImageView iv_group = (ImageView) view.findViewById(R.id.iv_group);
            group_name.setText(categories.get(groupPosition).getCategoryName());
            String url = categories.get(groupPosition).getPicture();
            ImageLoader.getInstance().displayImage(url, iv_group);

            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            // each group has a single child: a grid of its small categories
            CategoryGridAdapter adapter = new CategoryGridAdapter(context, categories.get(groupPosition).getSmallCategory());
            MyGridView gridview = createGridView();
            gridview.setAdapter(adapter);


            // The listener gets the group position so that a tapped cell can be resolved to that
            // group's small category.
            gridview.setOnItemClickListener(new SmallCategoryItemClickListener(this, groupPosition));
            return gridview;
        }

        public MyGridView createGridView() {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            MyGridView gridview = new MyGridView(context);
            gridview.setLayoutParams(params);
            // Full width, wrap-content height and a fixed three columns.
            gridview.setNumColumns(3);

            return gridview;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {


            // Children report as selectable, but taps are handled by the grid's item listener
            // rather than by child clicks.
            return true;
        }


    }


}
