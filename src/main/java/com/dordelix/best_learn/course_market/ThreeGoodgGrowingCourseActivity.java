/*
 * Lists training organizations, each with its lessons, in a pull-to-refresh list, with tappable
 * category chips and a search box above it. Startup checks the network, reads the search type and
 * keyword from the intent and the location from the application object, then requests the
 * categories together with the first page of organizations. Tapping a chip or searching clears the
 * adapter, resets pageNumber to 1, sets listMode and calls the matching ApiClient request. Each
 * pull then fetches the next page of whichever request listMode names. All replies come back
 * through onResult, which appends pages to the adapter or shows the error state.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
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
import com.dordelix.best_learn.pojo.CategoryAndOrg;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.OrganizationInfo;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ProductCategory;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.XCFlowLayout;
import com.dordelix.best_learn.widget.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for its own category chips, its list refreshes and its ApiClient replies,
 * so all three feed the shared paging fields below.
 */
public class ThreeGoodgGrowingCourseActivity extends BaseActivity implements OnClickListener, OnRefreshListener<ListView>,ResultCallback {
	static final String TAG = ThreeGoodgGrowingCourseActivity.class.getSimpleName();
	
    
	@ViewInject(R.id.lv_content)
    private PullToRefreshListView refreshListView;
    ListView listView;
    
    @ViewInject(R.id.search_view)
    EditText searchView;
    @ViewInject(R.id.tv_good_org)
    TextView goodOrgView;
    
    @ViewInject(R.id.main_multiplestatusview)
    MultipleStatusView statusView;
    
    @ViewInject(R.id.rl_course_org_list_search)
	private RelativeLayout searchLayout ;
    
    /**
     * Created in initListView, where it wraps the orgClasses list that exists at that moment.
     */
    CourseOrgAdapter adapter = null;
    String city = "";
    double longitude = 0.0;
    double latitude = 0.0;
    
    /**
     * Both come from the intent in initListView. A searchType of 0 makes search() refuse an empty
     * box.
     */
    int searchType = 0;
    String keyword = "";
    
    @ViewInject(R.id.flowlayout)
    XCFlowLayout categoryLayout;
    List<ProductCategory> categories;
   
    /**
     * Index into categories of the last tapped chip, taken from the chip's view id. onRefresh
     * reuses it for category paging.
     */
    int selectedIndex;
    
    /**
     * Page to request next. It is reset to 1 for each new query, raised by onRefresh, and lowered
     * again in onResult when a later page fails.
     */
    int pageNumber = 1;
    
    ApiClient requestHelper = null;
    
    /**
     * Handed to the adapter at creation. onResult later rebinds this field to each received page,
     * while the adapter keeps and grows the first list.
     */
    public List<OrgClasses> orgClasses = new ArrayList<OrgClasses>(); 
    public List<TrainLesson> lessons = new ArrayList<TrainLesson>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_good_growing_search);
        ViewUtils.inject(this);
        // Retry handling is attached before initData, which may show the no-network view.
        setupRetry();
        initData();
		
    }
    private void setupRetry() {
		statusView
				.setOnRetryClickListener(new RetryLoadingClickListener2(this));
	}
    /**
     * Without a network the list is never built, so adapter and requestHelper stay null; the
     * search area is hidden and the status view shows the no-network state.
     */
    final void initData() {
    	if (FormValidator.isNetworkAvailable(ThreeGoodgGrowingCourseActivity.this)) {
			 statusView.setVisibility(View.GONE);
			 searchLayout.setVisibility(View.VISIBLE);
				initListView();
		} else {
			 statusView.setVisibility(View.VISIBLE);
			 searchLayout.setVisibility(View.GONE);
			ToastUtils.showToast(ThreeGoodgGrowingCourseActivity.this,
					getResources().getString(R.string.tip_no_net_please_check));
			statusView.showNoNetwork();
		}
    	
    	
    }
    
    
    /**
     * Builds one TextView chip per category and adds it to the flow layout. Each chip's id is set
     * to its list index, so onClick can map the tapped view straight back to categories; for
     * example, the third category gets id 2.
     */
    private void showCategories(List<ProductCategory> categories){
    	this.categories = categories;
    	for(int i = 0 ; i < categories.size() ; i++){
    		TextView textView = new TextView(this);
    		textView.setId(i);
    		textView.setOnClickListener(this);
    		textView.setText(categories.get(i).getCategoryName());
    		textView.setTextSize(14);
    		textView.setTextColor(getResources().getColor(R.color.default_color));
    		textView.setBackground(getResources().getDrawable(R.drawable.btn_draw_default));
    		textView.setGravity(Gravity.CENTER);
    		ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        	layoutParams.setMargins(10, 10, 10, 10);
        	textView.setLayoutParams(layoutParams );
    		categoryLayout.addView(textView);
    	}
    }
    
   
    
	/**
	 * Handles chip taps, using the tapped view's id as the category index. It restyles every chip
	 * so only the tapped one looks selected, hides the good-org label, empties the list and
	 * requests page 1 of that category.
	 */
	@Override
	public void onClick(View v) {
		goodOrgView.setVisibility(View.GONE);
		selectedIndex = v.getId();
		for(int i = 0 ; i < categoryLayout.getChildCount() ; i++){
			if(categoryLayout.getChildAt(i).getId() == v.getId()){
				categoryLayout.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.btn_draw_selected));
				((TextView)categoryLayout.getChildAt(i)).setTextColor(getResources().getColor(R.color.select_color));;
			}else{
				categoryLayout.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.btn_draw_default));
				((TextView)categoryLayout.getChildAt(i)).setTextColor(getResources().getColor(R.color.default_color));;
			}
		}
		adapter.clearData();
			// 请求显示对应 分类下的Org
		showLoading();
		// listMode must be set before the request so that later pulls page this category rather
		// than the previous query.
		listMode = 1;
		pageNumber = 1;
		requestHelper.getOrgsByCategory(longitude, latitude,pageNumber, categories.get(selectedIndex).getId());
		
		
	}
    
    /**
     * 初始化数据  加载数据
     */
	private void initListView() {
		prepare();
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), Mode.BOTH);
		refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), Mode.BOTH);
		// The adapter wraps orgClasses directly, so clearing or appending through the adapter
		// changes that list.
		adapter = new CourseOrgAdapter(context, orgClasses);
		listView.setAdapter(adapter);
		searchType = getIntent().getIntExtra("KEY_SEARCH_TYPE", 0);
		keyword = getIntent().getStringExtra("KEY_SEARCH_KEYWORD");
		// A missing extra becomes an empty keyword, so the search box and later requests never get
		// null.
		keyword = keyword == null ?"":keyword;
		searchView.setText(keyword);
		requestHelper = new ApiClient(context);
		requestHelper.setResultCallback(this);
		
		// Location and city are read once here. Every later request, including refresh pages,
		// reuses these values.
		city = StarApplication.getInstance().city;
		longitude = StarApplication.getInstance().longitude;
		latitude = StarApplication.getInstance().latitude;
		showLoading();
		// listMode 0 makes later pulls page the combined categories-and-organizations request.
		listMode = 0;
		goodOrgView.setVisibility(View.VISIBLE);
		requestHelper.getCategoryAndOrg(longitude, latitude, pageNumber);
		
	}
    
    private void prepare() {
		
	}
    
    @OnClick({R.id.tv_back, R.id.tv_search,R.id.tv_search_total})
	public void viewOnclick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.tv_search:
		case R.id.tv_search_total:
			search();
			break;
		default:
			break;
		}
	}

  
    /**
     * Reads the box and rejects empty input only when searchType is 0. It then stores the text as
     * keyword so that refresh pages repeat the same search. For example, searchType 1 with an
     * empty box still searches, with keyword "".
     */
    private void search() {
    	
  	String input = searchView.getText().toString();
  	input = input == null ? "" : input;
  	if(StringChecker.isEmpty(input) && searchType == 0){
  		ToastUtils.showToast(context, getResources().getString(R.string.tip_please_input_your_search_org_or_course));
  		return;
  	}else{
  		keyword = input;
  		
  	}
  	adapter.clearData();
  	pageNumber = 1;
  	// listMode 2 makes onRefresh page this search with the stored keyword and searchType.
  	listMode = 2;
  	requestHelper.searchLessons(longitude, latitude, searchType, keyword, pageNumber, city);
    }
    /**
     * Static, so the mode is shared by all instances of this activity. initListView, onClick and
     * search each set it before their first request.
     */
    static int listMode = 0;
    
	@Override
	public void onResult(String uri, Object obj, boolean success) {
		// Loading and the refresh spinner are ended before any branch, so they stop even on
		// failure or an unmatched uri.
		dismissLoading();
		refreshListView.onRefreshComplete();
		// Undoes the increment from onRefresh so the next pull asks for the same page. For
		// example, a failed page 3 leaves pageNumber at 2, and the next pull requests 3 again.
		if(!success && pageNumber > 1) pageNumber--;
		if("http://client.example/ws/trainLesson.do?action=getOrgByCategoryId&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&id={id}".endsWith(uri)){
				if(success){
					PageBean pageBean = (PageBean) obj;
					if(pageBean != null && pageBean.getDataList() != null){
								if(pageNumber == 1){
									if(pageBean.getDataList().size() == 0){
										// 当前分类下无数据
										ToastUtils.showToast(context, getResources().getString(R.string.tip_have_no_data_you_search));
										return;
									}else{
										adapter.clearData();
									}
									
								}
								orgClasses = pageBean.getDataList();
								adapter.appendData(pageBean.getDataList());
					}else {
						if(statusView != null){
							setupRetry();
							statusView.showError();
						}
						ToastUtils.showToast(context, getResources().getString(R.string.tip_have_no_more_your_course_org));
					}
				}
		}else if("http://client.example/ws/trainLesson.do?action=getCategoryAndOrg&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}".endsWith(uri)){
						if(success){
							CategoryAndOrg result = (CategoryAndOrg) obj;
							// Chips are built only from the first page, so later pages don't add
							// them again.
							if(result != null && result.getCategoryList() !=null && pageNumber == 1){
								showCategories(result.getCategoryList());
							}
							// This check also covers a result without a page bean, which goes
							// to the error state below.
							if(result != null && result.getPageBean() != null && result.getPageBean().getDataList() != null){
								if(pageNumber == 1){
									if(result.getPageBean().getDataList().size() == 0){
										// 当前分类下无数据
										ToastUtils.showToast(context, getResources().getString(R.string.tip_have_no_data_you_search));
										return;
									}else{
									adapter.clearData();
									}
								}
								orgClasses = result.getPageBean().getDataList();
								adapter.appendData(result.getPageBean().getDataList());
							}else{
								if(statusView != null){
									setupRetry();
									statusView.showError();
								}
								ToastUtils.showToast(context, getResources().getString(R.string.tip_have_no_more_your_course_org));
							}
						}
		}else if("http://client.example/ws/trainLesson.do?action=search&longitude={longitude}&latitude={latitude}&type={type}&keywords={keywords}&pageNumber={pageNumber}&city={city}".endsWith(uri)){
						if(success){
							PageBean pageBean = (PageBean) obj;
							if(pageBean != null && pageBean.getDataList() != null){
										if(pageNumber == 1){
											if(pageBean.getDataList().size() == 0){
												// 当前分类下无数据
												ToastUtils.showToast(context, getResources().getString(R.string.tip_have_no_data_you_search));
												return;
											}else{
												adapter.clearData();
											}
											
										}
										orgClasses = pageBean.getDataList();
										adapter.appendData(pageBean.getDataList());
							}else{
								if(statusView != null){
									setupRetry();
									statusView.showError();
								}
								ToastUtils.showToast(context, getResources().getString(R.string.tip_have_no_more_your_course_org));
							}
						}
		}
	}

	
    
	/**
	 * 课程 机构 展示类
	 *
	 */
	static class CourseOrgAdapter extends BaseAdapter{

        Context context;
        /**
         * The list passed in, not a copy. appendData and clearData change it in place and then
         * refresh the list view.
         */
        List<OrgClasses> data ;

        public CourseOrgAdapter(Context context,List<OrgClasses> classes){
            this.context = context;
            this.data = classes;
        }

        public void appendData(List<OrgClasses> classes){
            data.addAll(classes);
            notifyDataSetChanged();
        }
        
        public void clearData(){
        	data.clear();
        	notifyDataSetChanged();                                                                                                                
        }
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a fresh row for every position without reusing convertView. It fills in the
         * organization's name, logo, address and distance (formatted by FormatUtil with " km"
         * appended), then adds its lesson rows. The organization area gets a click listener
         * carrying this row's OrgClasses.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            OrgClasses classes = data.get(position);

            View v =  View.inflate(context, R.layout.item_course_org_detail,null);
            ImageView iv_logo = (ImageView) v.findViewById(R.id.iv_logo);
            TextView tv_title = (TextView) v.findViewById(R.id.tv_title);

            TextView tv_des = (TextView) v.findViewById(R.id.tv_des);
            TextView tv_address = (TextView) v.findViewById(R.id.tv_address);
            TextView tv_distance = (TextView) v.findViewById(R.id.tv_distance);
            RelativeLayout rl_org = (RelativeLayout) v.findViewById(R.id.rl_org);
            rl_org.setOnClickListener(new OrgClickListener(this, classes));
            LinearLayout ll_course_list = (LinearLayout) v.findViewById(R.id.ll_course_list);
            // A null entry leaves the inflated row unfilled but still returns it.
            if(classes != null){
                OrganizationInfo info = classes.getOrgInfo();
                tv_title.setText(info.getWebsiteName());
                ImageLoader.getInstance().displayImage(info.getPicture(), iv_logo);
                tv_address.setText(info.getAddress());
                tv_distance.setText(FormatUtil.formatDouble(info.getKms())+" km");

                List<TrainLesson> lessons = classes.getLessons();
                addLessonViews(classes,lessons, ll_course_list);

            }

            return v;
        }

        /**
        * 课程子页面绑定数据
         * 兴趣课 展示课程相关数据
         * @param lessons
         * @param parent
         */
		private void addLessonViews(OrgClasses classes, List<TrainLesson> lessons,
				LinearLayout parent) {
			// Three or fewer lessons are all shown as rows with OrgLessonClickListener. With more,
			// every lesson gets a row with OrgLessonClickListenerB, a toggle row is added last,
			// and toggleLessons(false) hides the extras. For example, five lessons make six
			// children, and rows 3 and 4 are hidden.
			if(lessons != null){
				if(lessons.size() <= 3){
					int count = 0;
					for(TrainLesson lesson : lessons){
						if(count < 3){
							 View course = View.inflate(context,R.layout.item_course_sub_view,null);
							 TextView tv_course_name = (TextView) course.findViewById(R.id.tv_course_name);
							 TextView tv_course_price = (TextView) course.findViewById(R.id.tv_course_price);
							 TextView tv_course_desc = (TextView) course.findViewById(R.id.tv_course_desc);
							 tv_course_name.setText(lesson.getName());
							 tv_course_price.setText("￥ " + lesson.getPrice());
							 course.setOnClickListener(new OrgLessonClickListener(this, classes, lesson));
							 parent.addView(course);
							 count++;
						}else{
							break;
						}
					}
				}else{
				// 课程个数超过三个 展开隐藏
					int count = 0;
					for(TrainLesson lesson : lessons){
						 View course = View.inflate(context,R.layout.item_course_sub_view,null);
						 TextView tv_course_name = (TextView) course.findViewById(R.id.tv_course_name);
						 TextView tv_course_price = (TextView) course.findViewById(R.id.tv_course_price);
						 TextView tv_course_desc = (TextView) course.findViewById(R.id.tv_course_desc);
						 tv_course_name.setText(lesson.getName());
						 tv_course_price.setText("￥ " + lesson.getPrice());
						 course.setOnClickListener(new OrgLessonClickListenerB(this, classes, lesson));
						 parent.addView(course);
						 count++;
					}
					
					// 加入展开收起按钮
					View more = View.inflate(context,R.layout.item_course_sub_view_more,null);
					 // The toggle row must be added before toggleLessons runs, because it treats
					 // the last child as the toggle.
					 more.setOnClickListener(new ExpandToggleClickListener(this, parent));
					 parent.addView(more);
					 
					 toggleLessons(false, parent);
				}
			}
			
		}

		/**
		 * 展开收起
		 * @param toggle
		 * @param parent
		 */
		final void toggleLessons(boolean toggle,LinearLayout parent){
			// false collapses: children from index 3 up are hidden, except the last, which is the
			// toggle. true makes every child visible. The parent's tag records the result, true
			// after collapsing and false after expanding, and the toggle's icon and text are
			// switched to match.
			if(!toggle){
			int count = parent.getChildCount();
			View more = null;
			for (int i = 0; i < count; i++) {
				final View childAt = parent.getChildAt(i);
				// i >= 3 keeps the first three lesson rows, and i != count - 1 keeps the toggle
				// row visible.
				if (childAt != null && i >=3 && i != count -1) {
						childAt.setVisibility(View.GONE);
				}
				if (i == count -1) {
					more = childAt;
				}
			}
			// 设置展开状态
			// 改变 展开按钮的值
			parent.setTag(true);
			if (more != null) {
				TextView textView = (TextView) more.findViewById(R.id.tv_text);
				TextView iconView = (TextView) more.findViewById(R.id.tv_more);
				if(iconView != null) iconView.setBackgroundResource(R.drawable.icon_show_all);
				if (textView != null) {
					textView.setText("展开");
				}
			}
			}else{
				int count = parent.getChildCount();
				View more = null;
				for (int i = 0; i < count; i++) {
					final View childAt = parent.getChildAt(i);
					if (childAt != null) {
							childAt.setVisibility(View.VISIBLE);
					}
					if (i == count -1) {
						more = childAt;
					}
				}
				// 设置展开状态
				// 改变 展开按钮的值
				parent.setTag(false);
				if (more != null) {
					TextView textView = (TextView) more.findViewById(R.id.tv_text);
					TextView iconView = (TextView) more.findViewById(R.id.tv_more);
					if (iconView != null) iconView.setBackgroundResource(R.drawable.icon_hide_part);
					if (textView != null) {
						textView.setText("收起");
					}
				}
			}
		}

    }
    
    @Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		Log.i(TAG, "======>>>PullToRefreshBase 刷新");
		// Both pull directions (Mode.BOTH) ask for the next page. Which endpoint is used depends
		// on listMode. search() sets listMode to 2, so a pull after a search pages the search
		// results.
		pageNumber++;
		if(listMode == 0){
			requestHelper.getCategoryAndOrg(longitude, latitude, pageNumber);
		}else if(listMode == 1){
			// Reuses the last tapped chip's index, so category paging stays on that category.
			requestHelper.getOrgsByCategory(longitude, latitude, pageNumber, categories.get(selectedIndex).getId());
		}else if(listMode == 2){
			requestHelper.searchLessons(longitude, latitude, searchType, keyword, pageNumber, city);
		}
		
	}
   
}
