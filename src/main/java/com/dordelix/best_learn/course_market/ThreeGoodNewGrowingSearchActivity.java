/*
 * Searches organizations and their courses by keyword near the device location, one page at a
 * time. initList reads the search type and a starting keyword from the intent and the location and
 * province from StarApplication, but it sends no request; the search button or a pull starts one.
 * doSearch checks the typed keyword, clears the shown results and asks for page 1, and onRefresh
 * asks for further pages with the last keyword. onResult shows each non-empty page through a new
 * SearchResultAdapter whose rows list lessons, folding lists longer than three behind a toggle.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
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
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.OrganizationInfo;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ThreeGoodNewGrowingSearchActivity extends BaseActivity implements OnRefreshListener<ListView>,ResultCallback {
	//search
	@ViewInject(R.id.edt_search)
	EditText keywordInput;

	//list
	@ViewInject(R.id.lv_content)
	private PullToRefreshListView pullListView;
	ListView listView;
	
	double longitude=0;
	double latitude=0;
	int pageNumber=1;
	
	/**
	 * Read from KEY_SEARCH_TYPE; with 0 doSearch refuses an empty keyword, and other values accept
	 * one.
	 */
	int searchType = 0;
	
	ApiClient apiClient = null;
	/**
	 * Last keyword sent; paging reuses it.
	 */
	String keyword = "";
	/**
	 * Filled from StarApplication's province and sent as the city argument.
	 */
	String city = "";
	
	SearchResultAdapter adapter = null;
	public List<OrgClasses> results = new ArrayList<OrgClasses>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_threegoodnewsearch);
		ViewUtils.inject(this);
		initList();
	}
	private void initList() {
		listView = pullListView.getRefreshableView();
		pullListView.setOnRefreshListener(this);
		pullListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), Mode.BOTH);
		pullListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), Mode.BOTH);

		searchType = getIntent().getIntExtra("KEY_SEARCH_TYPE", 0);
		keyword = getIntent().getStringExtra("KEY_SEARCH_KEYWORD");
		// A missing extra becomes empty, so a pull before any search sends an empty keyword rather
		// than null.
		keyword = keyword==null? "" : keyword;

		apiClient = new ApiClient(context);
		apiClient.addListener(this);
		longitude = StarApplication.getInstance().longitude;
		latitude = StarApplication.getInstance().latitude;
		city = StarApplication.getInstance().province;
	}
	@OnClick({R.id.btn_back,R.id.btn_search})
	public void viewOnclick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_search:
			doSearch();
			break;
		default:
			break;
		}
	}

	private void doSearch() {
		String key = keywordInput.getText().toString();
		key = key==null? "" : key;
		// An empty keyword is refused only for type 0; for any other type it is sent as typed.
		if(StringChecker.isEmpty(key) && searchType == 0){
			ToastUtils.showToast(context, getResources().getString(R.string.tip_please_input_your_search_org_or_course));
			return;
		}
		keyword = key;
		// Empties the list the current adapter holds, so the view clears before new results
		// arrive; before any result there is no adapter to clear.
		if(adapter!=null){
			adapter.clearResults();
		}
		// Every new search starts over at page 1.
		pageNumber=1;
		apiClient.searchLessons(longitude, latitude, searchType, keyword, pageNumber,city);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Paging repeats the last searched keyword. Before any search, that is the intent's
		// keyword. Until a page of results has been shown, the pull asks for page 1.
		if(adapter == null){
			pageNumber=1;
		}else{
			pageNumber+=1;
		}
		apiClient.searchLessons(longitude, latitude, searchType, keyword, pageNumber,city);
	}

	@Override
	public void onResult(String url, Object obj, boolean isSuccess) {
		dismissLoading();
		// Ends the pull animation for every response, whether matched or failed.
		pullListView.onRefreshComplete();
		// The check passes when the template ends with the given url, as it does when the client
		// reports this exact template.
		if ("http://client.example/ws/trainLesson.do?action=search&longitude={longitude}&latitude={latitude}&type={type}&keywords={keywords}&pageNumber={pageNumber}&city={city}".endsWith(url)) {
			if (isSuccess) {
				PageBean pageBean = (PageBean) obj;
				// An empty or missing page keeps the current adapter and rows; the toast wording
				// depends on whether page 1 was asked for.
				if(pageBean == null || pageBean.getDataList().isEmpty()){
					if(pageNumber == 1){
						ToastUtils.showToast(this, "抱歉,暂无数据!");
					}else{
						ToastUtils.showToast(this, "抱歉,暂无更多数据!");
					}
				}else{
					List<OrgClasses> l = pageBean.getDataList();
					// Each page gets its own adapter over that page's list alone, so page 2
					// replaces page 1 on screen instead of following it.
					adapter = new SearchResultAdapter(getContext(),l);
					listView.setAdapter(adapter);
				}
			}else{
				ToastUtils.showToast(this, "获取数据失败!");
			}
		}
	}
	
	/**
	 * As a static nested class it reaches no activity state; everything it draws comes from the
	 * context and list passed in.
	 */
	static class SearchResultAdapter extends BaseAdapter{
		Context context = null;
		List<OrgClasses> classes = null;
        public SearchResultAdapter(Context context,List<OrgClasses> classes){
          this.context = context;
          this.classes = classes;
        }
        /**
         * Clears the page list it was built with, so the next search's results start from an empty
         * view.
         */
        public void clearResults(){
        	classes.clear();
        	notifyDataSetChanged();
        }
		@Override
		public int getCount() {
			// onResult only ever builds this adapter over a non-empty page list, so classes is set
			// here.
			return classes.size();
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
		public View getView(int position, View view, ViewGroup parent) {
			OrgClasses orgClasses = classes.get(position);
			// A fresh layout for every position means lesson rows added by addLessonViews never
			// carry over from another position's view.
			view = View.inflate(context, R.layout.item_course_org_detail, null);
			ImageView ivOrgLogo = (ImageView) view.findViewById(R.id.iv_logo);
			TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
			TextView tvDes = (TextView) view.findViewById(R.id.tv_des);
			TextView tvAddress = (TextView) view.findViewById(R.id.tv_address);
			TextView tvDistance = (TextView) view.findViewById(R.id.tv_distance);
			RelativeLayout relativeLayout = (RelativeLayout) view
					.findViewById(R.id.rl_org);
			// The organization header gets a listener bound to this row's OrgClasses.
			relativeLayout.setOnClickListener(new SearchOrgClickListener(this,orgClasses));
			LinearLayout llCourseList = (LinearLayout) view.findViewById(R.id.ll_course_list);
			if(orgClasses!=null){
				// 机构信息
				OrganizationInfo orgInfo = orgClasses.getOrgInfo();
				tvTitle.setText(orgInfo.getWebsiteName());
				ImageLoader.getInstance().displayImage(orgInfo.getPicture(), ivOrgLogo);
				tvAddress.setText(orgInfo.getAddress());
				tvDistance.setText(FormatUtil.roundFloat(orgInfo.getKms())+ " km");

				// Lessons are passed separately; a null list adds no rows and no toggle.
				addLessonViews(orgClasses,orgClasses.getLessons(),llCourseList);
			}
	
			return view;
		}
		private void addLessonViews(final OrgClasses orgClass,List<TrainLesson> lessons,final LinearLayout llCourseList){
			if(lessons==null){
				return;
			}
			int loop = 0;
			// With three lessons or fewer, every lesson gets a row and no toggle is added.
			if(lessons.size()<=3){
				for(TrainLesson lesson : lessons){
					if(loop<3){
						View courseView = View.inflate(context, R.layout.item_course_sub_view, null);
						TextView tvCourseName = (TextView) courseView.findViewById(R.id.tv_course_name);
						TextView tvPrice = (TextView) courseView.findViewById(R.id.tv_course_price);
						TextView tvDescription = (TextView) courseView.findViewById(R.id.tv_course_desc);
						tvCourseName.setText(lesson.getName());
						tvPrice.setText("￥ "+lesson.getPrice());
						courseView.setOnClickListener(new SearchOrgLessonClickListener(this,orgClass,lesson));
						llCourseList.addView(courseView);
						loop++;
					}else{
						break;
					}
				}
			}else{
				// More than three lessons: every lesson gets a row, and the rows use
				// SearchOrgLessonAltClickListener instead of SearchOrgLessonClickListener.
				int llFlag = 0;
				for(TrainLesson lesson : lessons){
					View courseView = View.inflate(context, R.layout.item_course_sub_view, null);
					TextView tvCourseName = (TextView) courseView.findViewById(R.id.tv_course_name);
					TextView tvPrice = (TextView) courseView.findViewById(R.id.tv_course_price);
					TextView tvDescription = (TextView) courseView.findViewById(R.id.tv_course_desc);
					tvCourseName.setText(lesson.getName());
					tvPrice.setText("￥ "+lesson.getPrice());
					courseView.setOnClickListener(new SearchOrgLessonAltClickListener(this,orgClass,lesson));
					llCourseList.addView(courseView);
					llFlag++;
				}
				View lookMapView = View.inflate(context, R.layout.item_course_sub_view_more, null);
				//增加更多
				lookMapView.setOnClickListener(new SearchToggleListener(this,llCourseList));
				llCourseList.addView(lookMapView);
				// Collapses at once, so with 4 lessons index 3 is hidden and the toggle at index 4
				// shows 展开.
				toggleCourseList(false, llCourseList);
			}
		}
		/**
		 * 切换课程列表显示：true 展开全部，false 只显示前三项。
		 */
		final void toggleCourseList(boolean flag,LinearLayout llCourseList){
			
			// Collapse: children from index 3 up are hidden except the last, the toggle. With 6
			// lessons plus the toggle, indices 3 to 5 are hidden and index 6 stays.
			if(!flag){
				int childCount = llCourseList.getChildCount();
				View lastView = null;
				for (int i = 0; i < childCount; i++) {
					View cView = llCourseList.getChildAt(i);
					if(cView != null && i>=3 && i != childCount-1){					
						cView.setVisibility(View.GONE);
					}
					if(i==childCount-1){
						lastView = cView;
					}
				}
				// The tag holds true after collapsing and false after expanding.
				llCourseList.setTag(Boolean.valueOf(true));
				if(lastView!=null){
					// The null checks let a last child without these views pass unchanged.
					TextView tvText = (TextView) lastView.findViewById(R.id.tv_text);
					TextView tv = (TextView) lastView.findViewById(R.id.tv_more);
					if(tv!=null){
						tv.setBackgroundResource(R.drawable.icon_show_all);
					}
					if(tvText!=null){
						tvText.setText("展开");
					}
				}
			}else{
				// Expand: every child is shown again, the toggle included.
				int childCount = llCourseList.getChildCount();
				View lastView = null;
				for (int i = 0; i < childCount; i++) {
					View cView = llCourseList.getChildAt(i);
					if(cView != null){		
						cView.setVisibility(View.VISIBLE);
					}
					if(i==childCount-1){
						lastView = cView;
					}
				}
				llCourseList.setTag(Boolean.valueOf(false));
				if(lastView!=null){
					TextView tvText = (TextView) lastView.findViewById(R.id.tv_text);
					TextView tv = (TextView) lastView.findViewById(R.id.tv_more);
					if(tv!=null){
						tv.setBackgroundResource(R.drawable.icon_hide_part);
					}
					if(tvText!=null){
						tvText.setText("收起");
					}
				}

			}

		}

	}}
