/*
 * Shows training categories as a list of groups kept expanded, each group holding a three-column
 * grid of its subcategories, and can switch to a paged, pull-to-refresh list of organisations with
 * their lessons. At startup the activity requests the category list through ApiClient. Each reply
 * comes back to onResult, which chooses a branch by the request's action string and fills the
 * matching adapter. The field mode decides whether a pull loads another page of organisations, and
 * pageNumber is shared by the pull handler and the result handler. Taps on categories,
 * organisations and lessons start other activities with the relevant ids as extras, and
 * organisations with more than three lessons get a collapsible lesson block driven by
 * toggleLessons and the container's tag.
 */
package com.dordelix.best_learn.course_market;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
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
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.LoadingDialogHelper;
import com.dordelix.best_learn.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ThreegoodNewGrowingCourseFragmentActivity extends FragmentActivity implements PullToRefreshBase.OnRefreshListener<ListView>, ResultCallback{
	/**
	 * Category view shown first; it is hidden once the all-courses row is tapped.
	 */
	@ViewInject(R.id.listview)
	ExpandableListView  expandableListView;
	
	/**
	 * Organisation list; listView is its inner ListView and receives every organisation adapter
	 * below.
	 */
	@ViewInject(R.id.lv_content)                              
	private PullToRefreshListView refreshListView;
	
	ListView listView;
	ApiClient requester;
	CategoryExpandableAdapter categoryAdapter;
	OrgClassAdapter orgAdapter,searchAdapter;
	
	
	/**
	 * 1 while the category view is shown, 2 after the all-courses tap; only 2 lets a pull fetch
	 * another page.
	 */
	private int mode=1;
	
	/**
	 * Copied from the application in initViews and sent with every organisation request; both stay
	 * 0 until then.
	 */
	double longitude=0,latitude=0;
	/**
	 * Page of organisations last requested; onRefresh raises it before each further request, and
	 * the search branch of onResult reads it to recognise an empty first page.
	 */
	int pageNumber=1;
	
	/**
	 * Starts as the same list the category adapter keeps; after a category reply it points to the
	 * reply list, which OrgGroupClickListener reads.
	 */
	public List<ProductCategory> categories = new ArrayList<ProductCategory>();
	/**
	 * Backing list shared by each OrgClassAdapter built for the all-courses view, so pages
	 * appended through any of them accumulate here.
	 */
	List<OrgClasses> orgClasses = new ArrayList<OrgClasses>();
	/**
	 * Non-null only while a loading dialog is showing; see showLoading and hideLoading.
	 */
	public Dialog loadingDialog; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_threegoodgrowingcorse_fragment);        
		// Injection must run before initViews, which uses the injected list views at once.
		ViewUtils.inject(this);
		initViews();
	}
	
	private void initViews(){
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), PullToRefreshBase.Mode.BOTH);
		
		// The listener is registered before the request so the category reply reaches onResult,
		// which also closes the dialog opened here.
		requester = new ApiClient(this);
		requester.addListener(this);
		showLoading();
		requester.getAllCategories();
		
		longitude=StarApplication.getInstance().longitude;
		latitude=StarApplication.getInstance().latitude;
		// The adapter keeps this still-empty list; the category reply is later appended into it.
		categoryAdapter =new CategoryExpandableAdapter(this, categories);
		expandableListView.setAdapter(categoryAdapter);
		
        expandableListView.setGroupIndicator(null); 
        if (categories!=null) {
			if (categories.size()>=0) {
				for(int i=0;i<categories.size();i++){
					ToastUtils.showToast(this, "跳转");
				}
			}
		}
        
        // Until categories arrive, group taps are consumed so groups neither collapse nor start
        // anything; the category reply swaps in OrgGroupClickListener.
        expandableListView.setOnGroupClickListener(new ThreegoodNewGrowingCourseFragmentActivity.NoopGroupClickListener(this));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
	}
	
	/**
	 * The all-courses row hides the category view and requests organisations; the other button
	 * opens the separate list screen.
	 */
	@OnClick({ R.id.rl_all_course, R.id.iv_list })
	public void viewOnclick(View view) {
		switch (view.getId()) {
		case R.id.rl_all_course:
			mode=2;
			expandableListView.setVisibility(View.GONE);
			refreshListView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			// A fresh adapter over the shared orgClasses list, so organisations already loaded
			// stay visible while the request runs.
			orgAdapter=new OrgClassAdapter(this, orgClasses);
			listView.setAdapter(orgAdapter);
			// Uses the current pageNumber rather than resetting it to 1.
			requester.loadMoreOrgs(longitude, latitude,pageNumber);
			break;
		case R.id.iv_list:
			Intent intent = new Intent(ThreegoodNewGrowingCourseFragmentActivity.this,ThreeGoodNewGrowingCourseListAcitivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}		
	}

	/**
	 * Replies are told apart only by their action string; result must then be cast to the type the
	 * matching request produces.
	 */
	@Override
	public void onResult(String action, Object result, boolean success) {
		// Any reply dismisses the dialog, including replies to requests that never showed it, and
		// ends a pull's refresh.
		hideLoading();
		refreshListView.onRefreshComplete();
		// A branch is taken when the reply's action is a suffix of that branch's URL template; an
		// action matching more than one template goes to the first branch.
		if ("http://client.example/ws/trainLesson.do?action=getAllCategory".endsWith(action)) {
			if (success) {
				List<ProductCategory> exam_category_all_list = (List<ProductCategory>) result;
				if (exam_category_all_list != null) {
					// The field now refers to the reply list while the adapter appends the same
					// items into the list it was built with, so both hold the same categories
					// after the first reply.
					categories=exam_category_all_list;
					categoryAdapter.addCategories(categories);
					if (expandableListView!=null) {
						// Every group is expanded so each subcategory grid shows without a tap;
						// because group clicks are consumed, the groups stay open.
						for(int i=0;i<categories.size();i++){
							expandableListView.expandGroup(i);
						}
						// From now on a group tap opens that category's organisations instead of
						// toggling the group.
						expandableListView.setOnGroupClickListener(new OrgGroupClickListener(this));
					}
				} else {
					ToastUtils.showToast(this, "暂没有数据");
				}
			}
		}else if ("http://client.example/ws/trainLesson.do?action=getMoreOrgs2&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}".endsWith(action)) {
			if (success) {
				PageBean<OrgClasses> pagebean=(PageBean<OrgClasses>) result;
				if (pagebean!=null&&pagebean.getDataList()!=null) {
					List<OrgClasses> orgs = pagebean.getDataList();
					// The new adapter wraps the shared orgClasses list, so the page is appended
					// after earlier ones: with 10 organisations loaded and 10 more arriving, the
					// list shows 20.
					orgAdapter=new OrgClassAdapter(this, orgClasses);
					orgAdapter.appendOrgs(orgs);
					listView.setAdapter(orgAdapter);
				}
			}else {
				ToastUtils.showToast(this, getString(R.string.tip_get_data_failure));
			}
		}else if ("http://client.example/ws/trainLesson.do?action=getOrgByCategoryId&pageNumber={pageNumber}&longitude={longitude}&latitude={latitude}&id={id}".endsWith(action)) {
			if (success) {
				PageBean<OrgClasses> pagebean=(PageBean<OrgClasses>) result;
				if (pagebean!=null&&pagebean.getDataList()!=null) {
					// An empty first page means nothing matched and the current list is left as it
					// is.
					if (pageNumber==1&&pagebean.getDataList().size()==0) {
						ToastUtils.showToast(this, getResources().getString(R.string.tip_have_no_data_you_search));
					}else {
						// Empties the list the previous search adapter wraps, that is the earlier
						// reply's list, before the new reply's list replaces it.
						if (searchAdapter != null) {
							searchAdapter.clearOrgs();
						}
						List<OrgClasses> orgs = pagebean.getDataList();
						searchAdapter=new OrgClassAdapter(this, orgs);
						listView.setAdapter(searchAdapter);
					}
					
				}else {
					// A missing page or data list is reported as having no more organisations.
					ToastUtils.showToast(this, getResources().getString(R.string.tip_have_no_more_your_course_org));
				}
			}
		}
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// In mode 1 a pull requests nothing and ends at once.
		if (mode==2) {
			// The page is advanced before the request goes out; the reply's items are appended to
			// those already shown.
			pageNumber++;
			requester.loadMoreOrgs(longitude, latitude,pageNumber);
		}else {
			refreshListView.onRefreshComplete();
		}
	}
	
    /**
     * Builds a new centred text cell for each subcategory, showing only its name; convertView is
     * not reused.
     */
    class CategoryGridAdapter extends BaseListAdapter<ProductCategory>{
    	public CategoryGridAdapter(Context context,List<ProductCategory> list) {
			super(context, list);
		}
    	
    	@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ProductCategory category = getItems().get(position);
			TextView view = new TextView(getContext());
			view.setGravity(Gravity.CENTER);
			view.setTextSize(15);
			view.setText(category.getCategoryName());
			return view;
		}

		@Override
		public View getItemView(int position, View convertView, ViewGroup parent) {
			return null;
		}
    }
    
	/**
	 * 机构列表，每个机构下附带其课程列表
	 */
	class OrgClassAdapter extends BaseAdapter{
		final ThreegoodNewGrowingCourseFragmentActivity activity = ThreegoodNewGrowingCourseFragmentActivity.this;

		protected final String tag = OrgClassAdapter.class.getSimpleName();
		
		List<OrgClasses> orgs;
		Context context;
		
		/**
		 * The adapter keeps the caller's list itself, so appendOrgs and clearOrgs change that list
		 * directly.
		 */
		public OrgClassAdapter(Context context,List<OrgClasses> orgClasses) {
			this.context = context; 
			this.orgs = orgClasses;
		}
		
		public void appendOrgs(List<OrgClasses> orgs){
			this.orgs.addAll(orgs);
			notifyDataSetChanged();
		}
		
		public void clearOrgs(){
			this.orgs.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return orgs != null ? orgs.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than the organisation.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View couseView, ViewGroup viewGroup) {
			// A new row is inflated on every call instead of reusing couseView; bindLessons only
			// adds lesson views, so a reused row would still hold the previous organisation's
			// lessons.
			final OrgClasses item = orgs.get(position);//获取机构对象

			//inflate机构总体
			View adapterView = View.inflate(context, R.layout.item_course_org_detail, null);
			
			ImageView logo = (ImageView) adapterView.findViewById(R.id.iv_logo);//机构logo
			TextView tvTitle = (TextView) adapterView.findViewById(R.id.tv_title);//机构名称
			TextView tvDes = (TextView) adapterView.findViewById(R.id.tv_des);//机构description
			TextView tvAddress = (TextView) adapterView.findViewById(R.id.tv_address);//机构地址
			TextView tvDistance = (TextView) adapterView.findViewById(R.id.tv_distance);//机构距离
			
			RelativeLayout  rlOrg = (RelativeLayout) adapterView.findViewById(R.id.rl_org);
			// The click listener is attached before the null check below and reads the
			// organisation's id when tapped.
			rlOrg.setOnClickListener(new OrgClickListener2(item));
		
			LinearLayout llCouseList = (LinearLayout) adapterView.findViewById(R.id.ll_course_list);
			if (item != null){
				//绑定机构
				tvTitle.setText(item.getOrgInfo().getWebsiteName());
				ImageLoader.getInstance().displayImage(item.getOrgInfo().getPicture(),logo);
				tvAddress.setText(item.getOrgInfo().getAddress());
				// Distance is the organisation's kms value formatted by FormatUtil, followed by
				// km.
				tvDistance.setText(FormatUtil.formatDouble(item.getOrgInfo().getKms())+" km");
				//绑定课程
				bindLessons(item, llCouseList);
			}
			return adapterView;
		}    
		/**
		 * 绑定课程
		 * @param item
		 * @param lessonViewGroup
		 */
		private void bindLessons( OrgClasses item ,LinearLayout lessonViewGroup){
			//==数据为空的判断
			if (item != null && item.getLessons()!=null){
				// With at most three lessons all of them are shown and no toggle row is added; the
				// counter never reaches 3 before the loop ends.
				if (item.getLessons().size()<=3){
					int subViewMaxCounts = 0;
					
					for (TrainLesson lesson : item.getLessons()) {
						if (subViewMaxCounts < 3) {
							View lessonView =View.inflate(context, R.layout.item_course_sub_view, null); 
							TextView tvCourseName = (TextView) lessonView.findViewById(R.id.tv_course_name);
							TextView tvCoursePrice = (TextView) lessonView.findViewById(R.id.tv_course_price);
							TextView tvCourseDes = (TextView) lessonView.findViewById(R.id.tv_course_desc);
							tvCourseName.setText(lesson.getName());
							tvCoursePrice.setText("￥ "+lesson.getPrice());
							lessonView.setOnClickListener(new OrgLessonClickListener2(item, lesson));
							lessonViewGroup.addView(lessonView);
							
							subViewMaxCounts++;
						}else {
							return;
						}
					}
				}else {
					//==绑定课程代码
					int count=0;
					// Longer lists add every lesson first and the toggle row last; toggleLessons
					// relies on the toggle row being the final child.
					for (TrainLesson lesson : item.getLessons()) {
						View lessonView =View.inflate(context, R.layout.item_course_sub_view, null); 
						TextView tvCourseName = (TextView) lessonView.findViewById(R.id.tv_course_name);
						TextView tvCoursePrice = (TextView) lessonView.findViewById(R.id.tv_course_price);
						TextView tvCourseDes = (TextView) lessonView.findViewById(R.id.tv_course_desc);
						tvCourseName.setText(lesson.getName());
						tvCoursePrice.setText("￥ "+lesson.getPrice());
						lessonView.setOnClickListener(new OrgLessonTapListener(item, lesson));
						lessonViewGroup.addView(lessonView);	
						count++;
						
					}
					
					//==增加展开的view
					View lessonView =View.inflate(context, R.layout.item_course_sub_view_more, null);
					lessonView.setOnClickListener(new ExpandToggleListener(lessonViewGroup));
					// Right after this row is added the block is collapsed: with 5 lessons the
					// container holds 6 children, and toggleLessons hides children 3 and 4,
					// leaving lessons 0 to 2 and this row visible.
					lessonViewGroup.addView(lessonView);
					
					//== 折叠状态
					toggleLessons(false,lessonViewGroup);
				}
					
			}
		}
		

		/**
		 * 点击课程打开课程详情
		 *
		 */
		class OrgLessonClickListener2 implements View.OnClickListener{

			private OrgClasses item;
			private TrainLesson lesson;
			
			public OrgLessonClickListener2(OrgClasses item,TrainLesson lesson) {
				this.item = item;
				this.lesson = lesson;
			}
			
			@Override
			public void onClick(View v) {
				// Both the lesson id and its organisation id come from the lesson, not from item.
				Intent intent = new Intent(ThreegoodNewGrowingCourseFragmentActivity.this,CourseDetailActivity.class);
				intent.putExtra(StarConstant.KEY_LESSONID, lesson.getId());
				intent.putExtra(StarConstant.KEY_ORGID, lesson.getOrgId());
				startActivity(intent); 
			}
			
		}

		/**
		 * 点击课程打开课程详情
		 *
		 */
		class OrgLessonTapListener implements View.OnClickListener{

			private OrgClasses item;
			private TrainLesson lesson;
			
			public OrgLessonTapListener(OrgClasses item,TrainLesson lesson) {
				this.item = item;
				this.lesson = lesson;
			}
			
			@Override
			public void onClick(View v) {
				// Does the same as OrgLessonClickListener2; it is attached to lessons of
				// organisations with more than three lessons.
				Intent intent = new Intent(ThreegoodNewGrowingCourseFragmentActivity.this,CourseDetailActivity.class);
				intent.putExtra(StarConstant.KEY_LESSONID, lesson.getId());
				intent.putExtra(StarConstant.KEY_ORGID, lesson.getOrgId());
				startActivity(intent); 
			}
			
		}
		


		/**
		 * 打开机构详情
		 *
		 */
		class OrgClickListener2 implements View.OnClickListener{

			OrgClasses item;
			
			public OrgClickListener2(OrgClasses item) {
				this.item = item;
			}
			
			@Override
			public void onClick(View v) {
				// Opens the organisation screen keyed by the organisation's org_id.
				Intent intent = new Intent(ThreegoodNewGrowingCourseFragmentActivity.this,CourseOrgActivity3.class);
				intent.putExtra(StarConstant.KEY_ORGID, item.getOrg_id());
				startActivity(intent); 
			}
		}
		
		
		/**
		 * 展开这个的动作
		 *
		 */
		class ExpandToggleListener implements View.OnClickListener{

			LinearLayout lessonsContainer;
			
			public ExpandToggleListener(LinearLayout lessonContainer) {
				this.lessonsContainer = lessonContainer;
			}
			
			@Override
			public void onClick(View v) {
				// The container's tag records whether it is collapsed, and a missing tag counts as
				// collapsed; passing that flag to toggleLessons expands a collapsed block and
				// collapses an expanded one.
				Object isCollapsed = lessonsContainer.getTag();
				boolean bool = Boolean.parseBoolean(isCollapsed != null?isCollapsed.toString():"true");
				toggleLessons(bool, lessonsContainer);
			}
		}
	}

	
	/**
	 * Each category is one group with exactly one child, and that child is a grid of all its
	 * subcategories.
	 */
	class CategoryExpandableAdapter extends BaseExpandableListAdapter {
		private List<ProductCategory> categories;
        Context context;
        public CategoryExpandableAdapter(Context context,List<ProductCategory> categories){
        	this.context = context;
        	this.categories=categories;
        }
        
		public void addCategories(List<ProductCategory> categories){
			// Appends into the list given to the constructor, so repeated calls add to what is
			// already there.
			this.categories.addAll(categories);
			notifyDataSetChanged();
		}
		
		@Override
		public int getGroupCount() {
			return categories.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// One child per group, because the whole subcategory set sits in a single grid.
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return categories.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {

			// With one child per group childPosition is 0, so this returns the first subcategory.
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
			return true;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			LinearLayout.LayoutParams gameLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			LinearLayout layout = new LinearLayout(context);
			layout.setLayoutParams(gameLayoutParams);
			layout.setOrientation(LinearLayout.VERTICAL);

			// The group header is only the category name, built fresh on every call.
			TextView textGroup = new TextView(context);
			textGroup.setLayoutParams(gameLayoutParams);
			textGroup.setPadding(0, 15, 0, 0);
			textGroup.setTextColor(context.getResources().getColor(R.color.common_default));
			textGroup.setTextSize(17);
			textGroup.setText(categories.get(groupPosition).getCategoryName());
			layout.addView(textGroup);
			return textGroup;
		}

		@Override
		public View getChildView(int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			// A new grid and adapter are built on each call; ItemSelectToastListener later reads
			// the tapped subcategory back from this grid's adapter.
			CategoryGridAdapter gridAdapters = new CategoryGridAdapter(context, categories.get(groupPosition).getSmallCategory());
			MyGridView gridView = createGridView();
			gridView.setAdapter(gridAdapters);
			gridView.setOnItemClickListener(new ItemSelectToastListener());
			return gridView;
		}

		public MyGridView createGridView(){
			LinearLayout.LayoutParams gLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			MyGridView gridView = new MyGridView(context);
			gridView.setLayoutParams(gLayoutParams);
			// Three subcategories per row.
			gridView.setNumColumns(3);
			return gridView;
		}
		
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		class ItemSelectToastListener implements AdapterView.OnItemClickListener{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(ThreegoodNewGrowingCourseFragmentActivity.this,CourseOrgActivity3.class);
				// The tapped cell's subcategory is read by position from the grid's own adapter,
				// so the id and name sent match that cell.
				ProductCategory category = ((CategoryGridAdapter) parent.getAdapter()).getItems().get(position);
				intent.putExtra(StarConstant.KEY_CATEGORYID, category.getId());
				intent.putExtra(StarConstant.KEY_CATEGORYNAME, category.getCategoryName());
				startActivity(intent); 
			}
		}
	}
	
	
	/**
	 * Opens the organisations of the tapped top-level category, read from the activity's
	 * categories field; returning true consumes the click so the group stays expanded.
	 */
	class OrgGroupClickListener implements ExpandableListView.OnGroupClickListener {
		Context context;
		
		public OrgGroupClickListener(Context context){
			this.context = context;
		}
		
        public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
        	Intent intent = new Intent(ThreegoodNewGrowingCourseFragmentActivity.this,CourseOrgActivity3.class);
			intent.putExtra(StarConstant.KEY_CATEGORYID, categories.get(groupPosition).getId());
			intent.putExtra(StarConstant.KEY_CATEGORYNAME, categories.get(groupPosition).getCategoryName());
			startActivity(intent); 
            return true;
        }
    }
	
	/**
	 * Consumes every group click and does nothing else, which keeps groups from collapsing before
	 * the category list has arrived.
	 */
	class NoopGroupClickListener implements ExpandableListView.OnGroupClickListener {
		Context context;
		
		public NoopGroupClickListener(Context context){
			this.context = context;
		}
		
        public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
            return true;
        }
    }
	
	/**
	 * 展开/收起的实现
	 * @param f true展开，false收起（只显示前3条和"展开"项）
	 * @param linearLayout 课程容器
	 */
	final void toggleLessons(boolean f,LinearLayout linearLayout){
		int childCounts = 0;
		View moreTap = null; 
		if (!f){
			childCounts = linearLayout.getChildCount();
			for (int i=0;i<childCounts ;i++ ) {
				View c = linearLayout.getChildAt(i);
				if (c != null){
					// Children from index 3 up to the one before last are hidden; the first three
					// and the final toggle row keep whatever visibility they had.
					if (i>=3&& i!=childCounts-1){
						c.setVisibility(View.GONE);
					}
					if (i==childCounts-1){
						moreTap = c;
					}
				}
			}
			// Tag true marks the container as collapsed for ExpandToggleListener.
			linearLayout.setTag(true);
			if (moreTap != null){
				TextView toggle = (TextView)moreTap.findViewById(R.id.tv_text);
				TextView  toggle2 = 	(TextView) moreTap.findViewById(R.id.tv_more);
				if (toggle2!=null) {
					toggle2.setBackgroundResource(R.drawable.icon_show_all);
				}
				if (toggle != null) toggle.setText("展开");
			}
			
			
		}else {
			childCounts = linearLayout.getChildCount();
			for (int i=0;i<childCounts ;i++ ) {
				View c = linearLayout.getChildAt(i);
				if (c != null){
					// Expanding shows every child, the toggle row included.
					c.setVisibility(View.VISIBLE);
				}
				if (i==childCounts-1){
					moreTap = c;
				}
				
			}
			// Tag false marks the block expanded, so the next tap on the toggle row collapses it.
			linearLayout.setTag(false);
			if (moreTap != null){
				TextView toggle = (TextView) moreTap.findViewById(R.id.tv_text);
				TextView  toggle2 = 	(TextView) moreTap.findViewById(R.id.tv_more);
				if (toggle2!=null) {
					toggle2.setBackgroundResource(R.drawable.icon_hide_part);
				}
				
				if (toggle != null) toggle.setText("收起");
			}
		}
	}
	
	public void showLoading(){
		// Only one dialog exists at a time; a call while one is showing does nothing.
		if(loadingDialog==null){
			loadingDialog = LoadingDialogHelper.createLoadingDialog(this, "正在加载中...");
			loadingDialog.show();
		}
	}
	
	public void hideLoading(){
		if(loadingDialog!=null){
			// Clearing the field lets the next showLoading create a new dialog; with no dialog
			// this method does nothing.
			loadingDialog.dismiss();
			loadingDialog=null;
		}
	}
}
