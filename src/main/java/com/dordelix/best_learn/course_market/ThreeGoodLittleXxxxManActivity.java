/*
 * Shows course categories as a list whose groups stay expanded, each category header followed by a
 * three-column grid of its course packages. On start it loads the categories for three location
 * values read from the application instance, with an empty name. The search button repeats the
 * same request with the typed keyword. onResult replaces the adapter's contents with the returned
 * list and expands every group. The right-hand title button opens the login screen or the order
 * screen, depending on the login state.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.adapter.BaseListAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.ProductCategory;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.DensityUtil;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ThreeGoodLittleXxxxManActivity extends BaseActivity implements ResultCallback {

	@ViewInject(R.id.tv_right)
	TextView rightText;
	@ViewInject(R.id.edt_search)
	EditText searchInput;
	@ViewInject(R.id.listview)
	ExpandableListView expandableList;

	ApiClient categoryRequest;
	CategoryExpandableAdapter adapter;

	double latitude = 0;
	double longitude = 0;

	int pageNumber = 1;
	/**
	 * Replaced by the returned list in onResult, after which it is no longer the list the adapter
	 * holds; the adapter keeps the list it was built with and copies rows into it.
	 */
	public List<ProductCategory> categories = new ArrayList<ProductCategory>();
	public String province = "";
	public String city = "";
	public String area = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_threegood_xxxxxx);
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		rightText.setVisibility(View.VISIBLE);
		categoryRequest = new ApiClient(this);
		categoryRequest.addListener(this);
		showLoading();

		// The three location fields are filled from the application instance's address, province
		// and city fields, in that order, and the same three values go with every later search.
		province = StarApplication.getInstance().address;
		city = StarApplication.getInstance().province;
		area = StarApplication.getInstance().city;
		// The first load sends an empty name, so both this request and a keyword search report to
		// the same onResult branch.
		categoryRequest.getLittleCategoryListNew(province, city, area, "");

		adapter = new CategoryExpandableAdapter(this, categories);
		expandableList.setAdapter(adapter);
		expandableList.setGroupIndicator(null);// 不显示展开的指示符
		expandableList.setChildDivider(getResources().getDrawable(R.drawable.detail_seg_list_default));
		// The divider height is in pixels, which gives a one-pixel line between rows.
		expandableList.setDividerHeight(1);

	}

	@OnClick({ R.id.btn_back, R.id.btn_search, R.id.tv_right })
	public void viewOnclick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_right:
			if (!NavigationUtils.isLoggedIn()) {
				NavigationUtils.openLogin(getContext());
			} else {
				NavigationUtils.openMySlabOrder(context);
			}
			break;
		case R.id.btn_search:
			// A blank or whitespace-only entry sends no request and only shows a toast; a valid
			// search keeps the location values used at start.
			String keyword = searchInput.getText().toString().trim();
			if (!TextUtils.isEmpty(keyword)) {
				showLoading();
				categoryRequest.getLittleCategoryListNew(province, city, area, keyword);
			} else {
				ToastUtils.showToast(context, "请输入搜索内容");
			}
			break;
		default:
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(String urlID, Object resultObject, boolean isSuccess) {
		dismissLoading();
		if ("http://client.example/ws/coursePackage.do?action=getLittleCategoryListNew&province={province}&city={city}&area={area}&name={name}"
				.endsWith(urlID)) {
			if (isSuccess) {
				// A failed request only dismisses the loading dialog, leaving the previous
				// categories on screen.
				List<ProductCategory> result = (List<ProductCategory>) resultObject;
				if (result != null) {
					categories = result;
					if (adapter != null) {
						// Clearing before adding makes each response replace the list rather than
						// extend it: three categories followed by a search that returns two leave
						// two groups.
						adapter.clearCategories();
					}
					adapter.addCategories(categories);
					if (expandableList != null) {
						// Every group is expanded after each load, so with four categories groups
						// 0 to 3 open and their grids show without a tap.
						for (int i = 0; i < categories.size(); i++) {
							expandableList.expandGroup(i);
						}
						expandableList.setOnGroupClickListener(new GroupClickBlocker(this));
					}
				} else {
					ToastUtils.showToast(this, "暂没有数据");
				}
			}
		}
	}

	/**
	 * Every group has exactly one child: a grid, built fresh on each getChildView call, that shows
	 * all of that category's packages.
	 */
	class CategoryExpandableAdapter extends BaseExpandableListAdapter {
		final ThreeGoodLittleXxxxManActivity activity = ThreeGoodLittleXxxxManActivity.this;
		private Context context;
		List<ProductCategory> categories;

		public CategoryExpandableAdapter(Context context, List<ProductCategory> categories) {
			this.context = context;
			this.categories = categories;
		}

		public void addCategories(List<ProductCategory> categories) {
			this.categories.addAll(categories);
			notifyDataSetChanged();
		}

		public void clearCategories() {
			categories.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getGroupCount() {
			return categories.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Fixed at 1 because the single grid child shows the whole cpList, rather than one
			// child per package.
			return 1;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return categories.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Only childPosition 0 is ever requested, so this returns the category's first
			// package.
			return categories.get(groupPosition).getCpList().get(childPosition);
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
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// A new group view is inflated on every call and convertView is not reused, so each
			// header bind costs one inflation.
			View view = LayoutInflater.from(context).inflate(R.layout.activity_classify_groupview, null);
			TextView groupName = (TextView) view.findViewById(R.id.tv_group_name);
			ImageView groupImage = (ImageView) view.findViewById(R.id.iv_group);
			groupName.setText(categories.get(groupPosition).getCategoryName());
			String path = categories.get(groupPosition).getPicture();
			ImageLoader.getInstance().displayImage(path, groupImage);
			return view;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			// A fresh grid and adapter on each call make every bind reflect the group's current
			// cpList; the click listener gets the group index to find the tapped package.
			CoursePackageGridAdapter gridAdapter = new CoursePackageGridAdapter(context, categories.get(groupPosition)
					.getCpList());
			MyGridView gridView = createGridView();
			gridView.setAdapter(gridAdapter);
			gridView.setOnItemClickListener(new CourseItemClickListener(this, groupPosition));
			return gridView;
		}

		/**
		 * Three columns with 10 dip gaps and 20 dip padding on each side, each value passed
		 * through dip2px before it is set; the transparent selector removes the press highlight.
		 */
		public MyGridView createGridView() {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			MyGridView myGridView = new MyGridView(context);
			myGridView.setLayoutParams(params);
			myGridView.setNumColumns(3);
			myGridView.setHorizontalSpacing(DensityUtil.dip2px(context, 10.0F));
			myGridView.setVerticalSpacing(DensityUtil.dip2px(context, 10.0F));
			myGridView.setPadding(DensityUtil.dip2px(context, 20.0F), DensityUtil.dip2px(context, 20.0F),
					DensityUtil.dip2px(context, 20.0F), DensityUtil.dip2px(context, 20.0F));
			myGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			return myGridView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {

			return true;
		}

	}

	/**
	 * Used only for the child grids. Only getView is overridden with real content: it inflates
	 * grid_textview for every cell and shows the package name.
	 */
	class CoursePackageGridAdapter extends BaseListAdapter<CoursePackage> {
		public CoursePackageGridAdapter(Context context, List<CoursePackage> listItems) {
			super(context, listItems);
		}

		@Override
		public View getItemView(int position, View convertView, ViewGroup parent) {
			return null;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CoursePackage cp = getItems().get(position);
			// Inflation uses the activity's context field through the outer instance.
			convertView = LayoutInflater.from(ThreeGoodLittleXxxxManActivity.this.context).inflate(
					R.layout.grid_textview, null);
			TextView tv = (TextView) convertView.findViewById(R.id.tv);
			tv.setText(cp.getName());
			return convertView;
		}

	}

}
