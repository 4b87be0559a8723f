/*
 * Lists nearby organizations with their courses, paged by location, beside a left drawer. initList
 * requests the categories and page 1 of the organizations; each pull asks for the next page while
 * listMode is 2, and onResult appends every successful page to orgClassesList, building the
 * adapter once and afterwards only notifying it. Each row shows one organization and adds a view
 * per lesson; with more than three lessons a toggle view is appended and toggleCourseList
 * collapses the list to the first three. Back closes an open drawer before it leaves the screen.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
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
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ThreeGoodNewGrowingCourseListAcitivity extends BaseActivity implements OnRefreshListener<ListView>,ResultCallback  {
	@ViewInject(R.id.lv_content)//这里面装了list view
	private PullToRefreshListView pullListView;

	/**
	 * The inner ListView of pullListView; the adapter is set on it, not on the pull wrapper.
	 */
	ListView listView;
	ApiClient apiClient;

	double longitude=0;
	double latitude=0;
	/**
	 * Last page requested; it starts at 1 and only grows.
	 */
	int pageNumber=1;

	/**
	 * One adapter is built over orgClassesList, which collects the rows of every successful
	 * response page.
	 */
	OrgClassesAdapter adapter = null;
	List<OrgClasses> orgClassesList = new ArrayList<OrgClasses>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.three_good_list);
		// Must run before initList, which reads pullListView.
		ViewUtils.inject(this);
		initList();
		initDrawer();
	}

	private DrawerLayout drawerLayout = null;
	/**
	 * viewOnclick reads this to choose between closing and opening the drawer.
	 */
	Boolean drawerOpened = false;
	private void initDrawer() {
		drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		drawerLayout.setDrawerListener(new GrowingCourseDrawerListener(this));
	}
	
	private void initList(){
		listView = pullListView.getRefreshableView();
		pullListView.setOnRefreshListener(this);
		pullListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), Mode.BOTH);
		pullListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), Mode.BOTH);
		apiClient = new ApiClient(this);
		apiClient.addListener(this);
		showLoading();
		// The category response also reaches onResult but is not handled there; both requests
		// share one loading indicator, which the first response to arrive dismisses.
		apiClient.getAllCategories();
		longitude = StarApplication.getInstance().longitude;
		latitude = StarApplication.getInstance().latitude;
		// Mode 2 is the only one in which onRefresh pages; the declaration's value of 1 is set
		// before onCreate runs, so this assignment is the one that takes effect.
		listMode = 2;
		pullListView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.VISIBLE);
		// Page 1 is requested here, since pageNumber still holds its initial value.
		apiClient.loadMoreOrgs(longitude, latitude, pageNumber); 
	}

	private int listMode = 1;
	@OnClick({2131230764, 2131230765})
	public void viewOnclick(View v) {
		switch (v.getId()) {
		case R.id.iv_list:
			if(drawerOpened){
				drawerLayout.closeDrawer(Gravity.LEFT);
			}else{
				drawerLayout.openDrawer(Gravity.LEFT);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Outside mode 2 a pull sends no request.
		if(listMode==2){
			pageNumber+=1;
			apiClient.loadMoreOrgs(longitude, latitude, pageNumber); 
		}
	}

	@Override
	public void onResult(String url, Object obj, boolean isSuccess) {
		dismissLoading();
		// Ends the pull animation for every response, including the category response and
		// failures.
		pullListView.onRefreshComplete();
		// The check passes when the template ends with the given url, as it does when the client
		// reports this exact template.
		if ("http://client.example/ws/trainLesson.do?action=getMoreOrgs2&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}".endsWith(url)) {
			if(isSuccess){
			    PageBean pageBean = (PageBean) obj;
				if (pageBean !=null && pageBean.getDataList()!=null) {
					List<OrgClasses> l = pageBean.getDataList();
					// The adapter wraps orgClassesList, which collects every page.
					orgClassesList.addAll(l);
					// The adapter is created once over the shared list; later pages only need
					// notifyDataSetChanged.
					if(adapter == null){
						adapter = new OrgClassesAdapter(context,orgClassesList);
						listView.setAdapter(adapter);
					}else{
						adapter.notifyDataSetChanged();
					}
				}
			}else{
				// The failure toast is shown only for this url, not for the category request.
				ToastUtils.showToast(getContext(), getContext().getString(R.string.tip_get_data_failure));
			}
		}
	}

	/**
	 * 切换课程列表显示：显示或隐藏。
	 * @param flag true 展开全部，false 只显示前三项
	 * @param llCourseList 课程列表容器，最后一项为展开/收起按钮
	 */
	final void toggleCourseList(boolean flag,LinearLayout llCourseList){
		// Collapse: children from index 3 up are hidden except the last, which is the toggle view.
		// With 5 lessons plus the toggle, indices 3 and 4 are hidden and index 5 stays.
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
	 
	@Override
	public void onBackPressed() {
		// Falls back to the default when initDrawer has not run.
		if(drawerLayout == null){
			super.onBackPressed();
			return;
		}
		// An open drawer takes the first back press; only the next one leaves the screen.
		if(drawerLayout.isDrawerOpen(Gravity.LEFT)){
			drawerLayout.closeDrawers();
		}else{
			super.onBackPressed();
		}
	}
	
	class OrgClassesAdapter extends BaseAdapter{
		final ThreeGoodNewGrowingCourseListAcitivity activity = ThreeGoodNewGrowingCourseListAcitivity.this;
		 protected final String tag = OrgClassesAdapter.class.getSimpleName();
		 Context context = null;
		List<OrgClasses> classes = null;
        public OrgClassesAdapter(Context context,List<OrgClasses>classes){
        	this.context = context;
        	this.classes = classes;
        }
		@Override
		public int getCount() {
			return classes != null ? classes.size():0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the row's data.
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
			relativeLayout.setOnClickListener(new GrowingCourseOrgClickListener(this,orgClasses));
			LinearLayout llCourseList = (LinearLayout) view.findViewById(R.id.ll_course_list);
			// A null entry leaves the freshly inflated layout unfilled.
			if(orgClasses!=null){
				// 机构信息
				tvTitle.setText(orgClasses.getOrgInfo().getWebsiteName());
				ImageLoader.getInstance().displayImage(orgClasses.getOrgInfo().getPicture(), ivOrgLogo);
				tvAddress.setText(orgClasses.getOrgInfo().getAddress());
				tvDistance.setText(FormatUtil.roundFloat(orgClasses.getOrgInfo().getKms())+ " km");
				// 课程列表
				addLessonViews(orgClasses,llCourseList);
			}
	
			return view;
		}
		private void addLessonViews(final OrgClasses orgClass,final LinearLayout llCourseList){
			// Without lessons the course container gets no rows and no toggle.
			if(orgClass==null || orgClass.getLessons()==null){
				return;
			}
			int loop = 0;
			// With three lessons or fewer, every lesson gets a row and no toggle is added.
			if(orgClass.getLessons().size()<=3){
				for(TrainLesson lesson : orgClass.getLessons()){
					if(loop<3){
						View courseView = View.inflate(context, R.layout.item_course_sub_view, null);
						TextView tvCourseName = (TextView) courseView.findViewById(R.id.tv_course_name);
						TextView tvPrice = (TextView) courseView.findViewById(R.id.tv_course_price);
						TextView tvDescription = (TextView) courseView.findViewById(R.id.tv_course_desc);
						tvCourseName.setText(lesson.getName());
						tvPrice.setText("￥ "+lesson.getPrice());
						// Short lists use GrowingCourseOrgLessonClickListener, while longer lists
						// below use GrowingCourseOrgLessonAltClickListener.
						courseView.setOnClickListener(new GrowingCourseOrgLessonClickListener(this,orgClass,lesson));
						llCourseList.addView(courseView);
						loop++;
					}else{
						break;
					}
				}
			}else{
				// More than three lessons: every lesson gets a row, and then a toggle view follows
				// as the last child.
				int llFlag = 0;
				for(TrainLesson lesson : orgClass.getLessons()){
					View courseView = View.inflate(context, R.layout.item_course_sub_view, null);
					TextView tvCourseName = (TextView) courseView.findViewById(R.id.tv_course_name);
					TextView tvPrice = (TextView) courseView.findViewById(R.id.tv_course_price);
					TextView tvDescription = (TextView) courseView.findViewById(R.id.tv_course_desc);
					tvCourseName.setText(lesson.getName());
					tvPrice.setText("￥ "+lesson.getPrice());
					courseView.setOnClickListener(new GrowingCourseOrgLessonAltClickListener(this,orgClass,lesson));
					llCourseList.addView(courseView);
					llFlag++;
				}
				View lookMapView = View.inflate(context, R.layout.item_course_sub_view_more, null);
				//增加更多
				lookMapView.setOnClickListener(new GrowingCourseToggleListener(this,llCourseList));
				llCourseList.addView(lookMapView);
				// Collapses at once, so with 4 lessons index 3 is hidden and the toggle at index 4
				// shows 展开.
				toggleCourseList(false, llCourseList);
			}
		}

	}
}
