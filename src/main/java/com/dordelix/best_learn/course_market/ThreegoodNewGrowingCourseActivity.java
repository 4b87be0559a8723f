/*
 * Shows a course-market screen with two lists: an expandable list of course categories, loaded
 * once at start, and a pull-to-refresh list of organisations with their lessons. Every server
 * reply comes back through onResult, which picks the branch by the request url and then fills or
 * replaces an adapter. Pull gestures go through onRefresh, which uses pageNumber and the stored
 * location to ask for an organisation page. Each organisation row can fold its lesson list down to
 * three lessons through toggleSubCourses.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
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

public class ThreegoodNewGrowingCourseActivity extends BaseActivity implements OnRefreshListener<ListView>,ResultCallback{

	@ViewInject(R.id.lv_content)
	private PullToRefreshListView refreshListView;

	@ViewInject(R.id.search_view)
	EditText searchView;//搜索栏

	ListView listView;
	@ViewInject(R.id.listview)
	ExpandableListView expandableListView;// 课程分类列表

	/**
	 * Read only by onRefresh: 1 reloads page 1 and 2 loads the next page; it starts at 1 and no
	 * code in this class assigns it.
	 */
	private int refreshMode = 1;
	
	ApiClient courseLoader;

	CategoryExpandableAdapter categoryAdapter; //课程分类适配器
	OrgClassAdapter orgAdapter;//机构列表适配器
	OrgClassAdapter searchResultAdapter; //搜索结果机构列表适配器
	
	/**
	 * Copied from the application object in initViews and sent with every organisation page
	 * request; both stay 0.0 until then.
	 */
	double longitude = 0.0;
	double latitude = 0.0;
	//机构列表--
	int pageNumber = 1;	
	
	/**
	 * Replaced by the reply list when categories arrive, while the category adapter keeps the list
	 * it was built with.
	 */
	public List<ProductCategory> categories = new ArrayList<ProductCategory>();
	List<OrgClasses> orgClasses = new ArrayList<OrgClasses>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_threegoodgrowingcorse);
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		// Not focusable, so a tap on the search bar reaches viewOnclick and opens the search
		// screen instead of raising the keyboard.
		searchView.setFocusable(false);
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh),Mode.BOTH);
		refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh),Mode.BOTH);
		
		courseLoader = new ApiClient(ThreegoodNewGrowingCourseActivity.this);
		courseLoader.addListener(this);

		// The loading view stays up until onResult calls dismissLoading, which it does for every
		// reply, failed or not.
		showLoading();
		
		courseLoader.getAllCategories();
		
		longitude = StarApplication.getInstance().longitude;
		latitude = StarApplication.getInstance().latitude;

		categoryAdapter = new CategoryExpandableAdapter(this, categories);
		expandableListView.setAdapter(categoryAdapter);
		expandableListView.setGroupIndicator(null);// 去掉group的指示标志
		expandableListView.setChildDivider(this.getResources().getDrawable(R.drawable.detail_seg_list_default));
		expandableListView.setDividerHeight(1);

	}
	
	/**
	 * The three search ids share one branch, so the search bar, the search button and the total
	 * link all open the same search screen.
	 */
	@OnClick({R.id.tv_back,R.id.tv_search,R.id.search_view,R.id.tv_search_total,R.id.rl_all_course})
	public void viewOnclick(View v){
		 switch (v.getId()) {
		 case R.id.tv_back:
			 finish();
			 break;
		 case R.id.tv_search_total:
		 case R.id.search_view:
		 case R.id.tv_search:
			 NavigationUtils.openGrowingSearch(context, 0);
			 break;
		 case R.id.rl_all_course:
			 NavigationUtils.openGrowingBigClassify(this, 2);
			 break;

		default:
			break;
		 }
	}
	
	@Override
	public void onResult(String url, Object obj, boolean success) {
		dismissLoading();
		// The expected url template must end with the url string passed in, so the branch is
		// chosen by a suffix match on the finished request.
		if ("http://client.example/ws/trainLesson.do?action=getAllCategory".endsWith(url)) {
			if (success) {
				ArrayList<ProductCategory> categories = (ArrayList<ProductCategory>) obj;
				if (categories != null) {
					// The adapter does not see this assignment, because it holds the list passed
					// to its constructor, and appendCategories copies the reply into that list.
					this.categories = categories;

					categoryAdapter.appendCategories(categories);

					if (expandableListView != null) {
						// Every group is expanded, and the group click listener below returns true
						// to consume the click, so a tap cannot fold a group.
						for (int i = 0; i < categories.size(); i++) {
							expandableListView.expandGroup(i);
						}
						
						expandableListView.setOnGroupClickListener(new OnGroupClickListener() {
							@Override
							public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
								return  true;
							}
						});
					}
				} else {
					ToastUtils.showToast(this, "暂没有数据");
				}
			}
		}else if("http://client.example/ws/trainLesson.do?action=getMoreOrgs2&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}".endsWith(url)){
			// Called before the success check, so the pull spinner stops even when the request
			// fails.
			refreshListView.onRefreshComplete();
			if (success) {
				PageBean pageBean = (PageBean) obj;
				if (pageBean != null && pageBean.getDataList() != null) {
					List<OrgClasses> orgClasses = pageBean.getDataList();

					// The new adapter wraps the field list, so each appended page adds to it and
					// the field holds every page loaded so far. A reload of page 1 starts it afresh.
					if (pageNumber == 1) {
						this.orgClasses.clear();
					}
					// A new adapter is set on each page, so the list view goes back to the top
					// rather than keeping its scroll position.
					orgAdapter = new OrgClassAdapter(getContext(), this.orgClasses);
					orgAdapter.appendOrgs(orgClasses);
					listView.setAdapter(orgAdapter);
					
				}
			} else {
				ToastUtils.showToast(getContext(), getContext().getString(R.string.tip_get_data_failure));
			}
		}else if("http://client.example/ws/trainLesson.do?action=getOrgByCategoryId&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&id={id}".endsWith(url)){
			if(success){
				PageBean pagebean = (PageBean) obj;
				if(pagebean != null && pagebean.getDataList()!=null){
					// An empty first page only shows a toast and leaves the current adapter in
					// place; an empty later page falls to the else branch and replaces the list
					// with an empty one.
					if(pageNumber == 1 && pagebean.getDataList().size() == 0){
				        	ToastUtils.showToast(context, getResources().getString(R.string.tip_have_no_data_you_search));
					}else{ 
						if(searchResultAdapter != null){
							// This clears the list the previous search adapter wrapped, which is
							// the previous reply's data list, before the new reply gets its own
							// adapter.
							searchResultAdapter.clearOrgs();
						}
						List<OrgClasses> orgClasses = pagebean.getDataList();
					       
						searchResultAdapter = new OrgClassAdapter(getContext(), orgClasses);
						listView.setAdapter(searchResultAdapter);
					}
				}else{
			        ToastUtils.showToast(context,getResources().getString(R.string.tip_have_no_more_your_course_org));
				}
					
			}
		}

	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Refresh mode 1 reloads page 1; mode 2 loads the next page. The page number is raised
		// before a next-page request, so page 1 leads to a request for page 2.
		if (refreshMode == 1) {
			pageNumber = 1;
			courseLoader.loadMoreOrgs(longitude, latitude, pageNumber);
		} else if (refreshMode == 2) {
			// 加载更多
			pageNumber++;
			courseLoader.loadMoreOrgs(longitude, latitude, pageNumber);
		}
	}

	/**
	 * Turns each small category into a plain centred text cell for the grid in a category's child
	 * row; getView builds a new TextView on every call and does not use convertView.
	 */
	class CategoryGridAdapter extends BaseListAdapter<ProductCategory> {

		public CategoryGridAdapter(Context context, List<ProductCategory> items) {
			super(context, items);
		}

		@Override
		public View getItemView(int position, View convertView, ViewGroup parent) {
			return null;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView = new TextView(getContext());
			ProductCategory category = getItems().get(position);
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(15);
			textView.setPadding(10, 10, 10, 10);
			textView.setTextColor(ThreegoodNewGrowingCourseActivity.this.getResources().getColor(R.color.color_9));
			textView.setText(category.getCategoryName());
			return textView;
		}

	}

	/**
	 * Groups are the top categories, and each group has exactly one child row, a three-column grid
	 * of that category's small categories.
	 */
	class CategoryExpandableAdapter extends BaseExpandableListAdapter {

		List<ProductCategory> categories;
		Context context;

		public CategoryExpandableAdapter(Context con, List<ProductCategory> categories) {
			context = con;
			this.categories = categories;
		}
		/**
		 * Adds to the list given to the constructor, so the caller's list grows as well; this must
		 * run on the UI thread because it calls notifyDataSetChanged.
		 */
		public void appendCategories(List<ProductCategory> categories) {
			this.categories.addAll(categories);
			notifyDataSetChanged();
		}


		public int getGroupCount() {
			return categories.size();
		}

		/**
		 * Always 1, because the one child row holds the whole grid of small categories rather than
		 * one row per small category.
		 */
		public int getChildrenCount(int groupPosition) {
			return 1;
		}

		public Object getGroup(int groupPosition) {

			return categories.get(groupPosition);
		}

		public Object getChild(int groupPosition, int childPosition) {
			// With one child per group, childPosition is 0 here, so this returns the first small
			// category.
			return categories.get(groupPosition).getSmallCategory().get(childPosition);
		}

		public long getGroupId(int groupPosition) {

			return groupPosition;
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public boolean hasStableIds() {

			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

			// A fresh row is inflated on every call; the picture url goes straight to ImageLoader,
			// which loads it asynchronously into the icon.
			View view = LayoutInflater.from(context).inflate(R.layout.activity_classify_groupview, null);
			final TextView tView = (TextView) view.findViewById(R.id.tv_group_name);
			ImageView iconView =(ImageView) view.findViewById(R.id.iv_group );
			tView.setText(categories.get(groupPosition).getCategoryName());
			String picture = categories.get(groupPosition).getPicture();
			ImageLoader.getInstance().displayImage(picture, iconView);
			return view;
		}

		

		@Override
		public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			// A new grid adapter is made on every call and reads the group's small-category list
			// directly, so the grid shows that list as it is at that moment.
			CategoryGridAdapter adapter = new CategoryGridAdapter(context, categories.get(groupPosition).getSmallCategory());

			MyGridView gv = createGridView();
			gv.setAdapter(adapter);
			
			gv.setOnItemClickListener(new OnItemClickListener() {// 课程分类列表的grid的item点击事件

				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

					// The category is looked up again at click time through the final
					// groupPosition, and the full category list is passed on together with the
					// clicked small category.
					ProductCategory parent1 = categories.get(groupPosition);
					List<ProductCategory> smallCategory = parent1.getSmallCategory();
					ProductCategory childCategory = smallCategory.get(position);
					NavigationUtils.openGrowingBigClassifyWithCategory(getContext(), 4, childCategory, (ArrayList) categories);
				}
			});
			return gv;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		public MyGridView createGridView() {
			// Full width and wrap-content height; MyGridView is expected to size itself to all of
			// its rows inside the list.
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			MyGridView myGridView = new MyGridView(context);
			myGridView.setLayoutParams(params);
			myGridView.setNumColumns(3);
			return myGridView;
		}
	}

	/**
	 * Wraps the list it is given without copying it, so appendOrgs and clearOrgs change the
	 * caller's list, which is how the activity's orgClasses field builds up across pages.
	 */
	class OrgClassAdapter extends BaseAdapter {
		final ThreegoodNewGrowingCourseActivity activity = ThreegoodNewGrowingCourseActivity.this;
		protected final String tag = OrgClassAdapter.class.getSimpleName();

		Context context;
		List<OrgClasses> orgs;

		public OrgClassAdapter(Context context, List<OrgClasses> orgs) {
			this.context = context;
			this.orgs = orgs;
		}

		public void appendOrgs(List<OrgClasses> orgs) {

			this.orgs.addAll(orgs);
			this.notifyDataSetChanged();
		}
		
		public void clearOrgs(){
			orgs.clear();
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// A null list counts as empty, but appendOrgs and clearOrgs would fail on a null list.
			return orgs != null ? orgs.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the organisation, so callers must index orgs to get
			// the data.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final OrgClasses classes = orgs.get(position);

			// Inflated fresh for each row, so every call builds a new lesson layout and nothing is
			// added twice to a reused row.
			View view = View.inflate(context, R.layout.item_course_org_detail, null);

			ImageView ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
			TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
			TextView tvDES = (TextView) view.findViewById(R.id.tv_des);
			TextView tvAddress = (TextView) view.findViewById(R.id.tv_address);
			TextView tvDistance = (TextView) view.findViewById(R.id.tv_distance);

			RelativeLayout rlOrg = (RelativeLayout) view.findViewById(R.id.rl_org);
			rlOrg.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					NavigationUtils.openOrgDetail(context, classes);
				}
			});
			final LinearLayout lessonLayout = (LinearLayout) view.findViewById(R.id.ll_course_list); // 机构下的课程列表

			if (classes != null) {
				// Assumes getOrgInfo is non-null whenever classes is non-null; the distance comes
				// from getKms through FormatUtil with a " km" suffix.
				tvTitle.setText(classes.getOrgInfo().getWebsiteName());
				ImageLoader.getInstance().displayImage(classes.getOrgInfo().getPicture(), ivLogo);
				tvAddress.setText(classes.getOrgInfo().getAddress());
				tvDistance.setText(FormatUtil.formatDouble(classes.getOrgInfo().getKms()) + " km");

				addLessonViews(classes, lessonLayout);

			}

			return view;
		}

		private void addLessonViews(final OrgClasses classes, final LinearLayout layout) {

			if (classes == null || classes.getLessons() == null) {
				return;
			}

			// With three lessons or fewer, every lesson is shown and no expand item is added, so
			// the loop's three-item cap never triggers.
			if (classes.getLessons().size() <= 3) {
				int i = 0;
				for (final TrainLesson lesson : classes.getLessons()) {
					if (i >= 3) {
						break;
					}

					View item = View.inflate(context, R.layout.item_course_sub_view, null);
					TextView tvName = (TextView) item.findViewById(R.id.tv_course_name);
					TextView tvPrice = (TextView) item.findViewById(R.id.tv_course_price);
					TextView tvDes = (TextView) item.findViewById(R.id.tv_course_desc);
					tvName.setText(lesson.getName());
					tvPrice.setText("￥ " + lesson.getPrice());

					item.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							NavigationUtils.openCourseOrgDetail(context, classes, lesson);
						}
					});
					layout.addView(item);
					i++;
				}
			} else {
				int i = 0;
				// With more than three lessons, all of them are added here, followed by the expand
				// item, and then everything from the fourth lesson on is hidden.
				for (final TrainLesson lesson : classes.getLessons()) {
					View item = View.inflate(context, R.layout.item_course_sub_view, null);
					TextView tvName = (TextView) item.findViewById(R.id.tv_course_name);
					TextView tvPrice = (TextView) item.findViewById(R.id.tv_course_price);
					TextView tvDes = (TextView) item.findViewById(R.id.tv_course_desc);
					tvName.setText(lesson.getName());
					tvPrice.setText("￥ " + lesson.getPrice());
					item.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							NavigationUtils.openCourseOrgDetail(context, classes, lesson);
						}
					});
					layout.addView(item);
					i++;
				}

				View item = View.inflate(context, R.layout.item_course_sub_view_more, null);
				item.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The tag holds the value to pass on the next click; it is missing only
						// before the first toggle, so false is used then.
						boolean expanded = false;
						if (layout.getTag() != null) {
							expanded = (Boolean) layout.getTag();
						}
						toggleSubCourses(expanded, layout);
					}
				});
				layout.addView(item);
				// Starts folded: with five lessons the layout has six children, indices 3 and 4
				// are hidden, and the last one, the expand item, stays visible.
				toggleSubCourses(false, layout);
			}
		}
		
	}

	/**
	 * 展开或者收起 课程列表
	 */
	final void toggleSubCourses(boolean expanded, LinearLayout layout) {
		// Lessons at an index below this count always stay visible; the last child is treated as
		// the expand item in both branches.
		int contunt = 3;
		View moreView = null;
		if (expanded == false) {
			int count = layout.getChildCount();

			for (int i = 0; i < count; i++) {
				View childAt = layout.getChildAt(i);
				if (childAt != null) {
					// The test i != count - 1 keeps the expand item visible, so the user can
					// always open the list again.
					if (i >= contunt && i != count - 1) {
						childAt.setVisibility(View.GONE);
					}
				}
				if (i == count - 1) {
					moreView = childAt;
				}
			}
			// Stores true after folding, so the next click on the expand item passes true and
			// shows everything.
			layout.setTag(true);
			if (moreView != null) {
				TextView tvText = (TextView) moreView.findViewById(R.id.tv_text);
				TextView tvMore = (TextView) moreView.findViewById(R.id.tv_more);
				if (tvMore != null) {
					tvMore.setBackgroundResource(R.drawable.icon_show_all);
				}
				if (tvText != null) {
					// A folded list shows the label 展开 (expand) with the show-all icon; the
					// unfolded branch below shows 收起 (collapse) with the hide icon.
					tvText.setText("展开");
				}
			}

		} else {
			int count = layout.getChildCount();
			for (int i = 0; i < count; i++) {
				View childAt = layout.getChildAt(i);
				if (childAt != null) {
					// Unfolding shows every child, the expand item included, and then stores false
					// so that the next click folds the list again.
					childAt.setVisibility(View.VISIBLE);
				}
				if (i == count - 1) {
					moreView = childAt;
				}
			}
			layout.setTag(false);
			if (moreView != null) {
				TextView tvText = (TextView) moreView.findViewById(R.id.tv_text);
				TextView tvMore = (TextView) moreView.findViewById(R.id.tv_more);
				if (tvMore != null) {
					tvMore.setBackgroundResource(R.drawable.icon_hide_part);
				}
				if (tvText != null) {
					tvText.setText("收起");
				}
			}
		}
	}
}
