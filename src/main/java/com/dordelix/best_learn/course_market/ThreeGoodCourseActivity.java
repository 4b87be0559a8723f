/*
 * Shows a paged list of course packages with a price sort menu and an advertisement carousel.
 * onCreate injects the views, then initData sets up the pull-to-refresh list, its adapter and an
 * ApiClient, and requests page 1. Every response comes back through onResult, which appends the
 * rows and, on the first page only, fills the banner. pageNumber and sortType are shared by
 * initData, the sort menu and onRefresh, so each request uses the current sort and page. initData
 * relies on views injected by ViewUtils.inject, so it must run after that call.
 */
package com.dordelix.best_learn.course_market;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.BaseListAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.FormatUtil;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.Banner;

import java.util.ArrayList;
import java.util.List;

public class ThreeGoodCourseActivity extends BaseActivity  implements View.OnClickListener,
PullToRefreshBase.OnRefreshListener<ListView>,ResultCallback{
	
	private static final String TAG = ThreeGoodCourseActivity.class.getSimpleName(); 
	private Boolean enabledFlag = false;
	/**
	 * 0 until a sort is picked; the sort menu sets 1 for the high-to-low label and 2 for the
	 * low-to-high label, and every later request passes it on.
	 */
	private int sortType = 0;
	/**
	 * Static, so it is shared by every instance; initData sets it from the "id" intent extra,
	 * which defaults to 0 when absent.
	 */
	public static int courseId = 0;
	
	@ViewInject(R.id.tv_title) TextView titleView;
	@ViewInject(R.id.tv_right) TextView rightTextView;
	@ViewInject(R.id.iv_right) ImageView rightIconView;
	@ViewInject(R.id.tv_price_sort) TextView priceSortView;
	@ViewInject(R.id.lv_content) private PullToRefreshListView pullToRefreshListView;
	@ViewInject(R.id.banner)
    Banner banner;
	ListView listView;
	private List coursePackages;
	CourseAdapter adapter;
	PopupWindow sortPopup;
	
	//分页
	int pageNumber = 1;
	ApiClient presenter = null;
	
	//轮播广告图
	List<String> bannerPaths = null;
	List<Advertisement> advertisements;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_three_good_course);
		ViewUtils.inject(this);
		
		initData();
	}
	@Override
    protected void onResume() {
    	// The carousel scrolls only while the screen is visible; onStop pauses it again.
    	if(banner != null){
    		banner.resumeLoop();
    	}
    	super.onResume();
    }
	   @Override
	    protected void onStop() {
	    	if(banner != null){
	    		banner.pauseLoop();
	    	}
	    	super.onStop();
	    }
	/**
	 * 初始化数据
	 */
	private void initData(){
		
		courseId = getIntent().getIntExtra("id", 0);

		titleView.setText(getResources().getString(R.string.title_three_good_course));
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setText(getResources().getString(R.string.title_three_good_course_mine));
		rightIconView.setVisibility(View.VISIBLE);
		
		listView = pullToRefreshListView.getRefreshableView();
		pullToRefreshListView.setOnRefreshListener(this);
		// The same text is used for the pulling and release labels in both pull directions.
		pullToRefreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh),
				PullToRefreshBase.Mode.BOTH);
		pullToRefreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh),
				PullToRefreshBase.Mode.BOTH);
		coursePackages=new ArrayList();
		
		adapter = new CourseAdapter(getContext(), coursePackages);
		listView.setAdapter(adapter);
		
		// Registering this activity as a listener is how responses reach onResult.
		presenter = new ApiClient(context);
		presenter.addListener(this);
		
		// The loading indicator is closed in onResult, whatever result arrives.
		showLoading();
		presenter.loadCoursePackages(pageNumber,sortType);
		
	}
	
	@OnClick(value = {R.id.tv_price_sort,R.id.btn_left,R.id.tv_right})
	public void viewOnclick(View v){
		switch(v.getId())
		{
		case R.id.tv_price_sort:
			showSortPopup();
			break;
		case R.id.btn_left:
			finish();
			break;
		case R.id.tv_right:
			// Opens the login screen when the user is logged out and "my packages" when logged in.
			if(!NavigationUtils.isLoggedIn()){
				NavigationUtils.openLogin(getContext());
			}else{
				NavigationUtils.openMyThreeGoodPackage(getContext());
			}
			break;
		}
	}
	
	private void showSortPopup() {
		// A new popup is built on every tap; its two options call back into onClick below.
		View contentView = LayoutInflater.from(this).inflate(R.layout.price_sort, null);
		sortPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		TextView downSortView = (TextView)contentView.findViewById(R.id.tv_down_sort);
		TextView upSortView = (TextView)contentView.findViewById(R.id.tv_up_sort);
		
		downSortView.setOnClickListener(this);
		upSortView.setOnClickListener(this);
		
		// The background drawable together with setOutsideTouchable lets a touch outside the popup
		// close it.
		sortPopup.setBackgroundDrawable(new BitmapDrawable());
        sortPopup.setOutsideTouchable(true);
		sortPopup.showAsDropDown(priceSortView);
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		// Choosing a sort empties the list, returns to page 1 and reloads with the new sort, so
		// rows with different orderings are never mixed; notifyDataSetChanged shows the empty list
		// until the reply arrives.
		case R.id.tv_down_sort:
			sortType = 1;
			pageNumber = 1;
			coursePackages.clear();
			presenter.loadCoursePackages(1, sortType);
			adapter.notifyDataSetChanged();
			priceSortView.setText("价格由高到低");
			sortPopup.dismiss();
			break;
		case R.id.tv_up_sort:
			sortType = 2;
			pageNumber = 1;
			coursePackages.clear();
			presenter.loadCoursePackages(1, sortType);
			adapter.notifyDataSetChanged();
			priceSortView.setText("价格由低到高");
			sortPopup.dismiss();
			break;
		}
	}
	
	@Override
	public void onResult(String url, Object result, boolean succeed) {
		
		// Runs first for every url, so the refresh spinner and loading dialog stop even for
		// requests this screen ignores.
		pullToRefreshListView.onRefreshComplete();
		dismissLoading();
		if ("http://client.example/ws/coursePackage.do?action=getCoursePackageList&pageNumber={pageNumber}&parameter={parameter}&province={province}&city={city}&area={area}".equals(url)) {
			// 套餐列表
			if (succeed) {
				PageBean pageBean = (PageBean) result;
				if (pageBean != null && pageBean.getDataList() != null) {
					// Shadows the field of the same name; addAll appends, so a pulled page is
					// added after the rows already shown.
					List coursePackages = pageBean.getDataList(); 
					
					adapter.addAll(coursePackages);
					
					// 初始化轮播图 只加载一次
					if(1 == pageNumber && bannerPaths == null){
						advertisements = pageBean.getPaths();
						showBanner(extractPaths(advertisements));
					}
				} else {
					// A null page, or a page with no data list, only shows a toast and leaves the
					// current rows in place.
					ToastUtils.showToast(getContext(), getResources().getString(R.string.tip_none_data));
				}
			} else {
				ToastUtils.showToast(getContext(), getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}
	/**
	 * Sets up the image loader, indicator drawables, placeholder and click handler first, then
	 * stores the paths; banner items are created only when the list is not empty.
	 */
	private void showBanner(List<String> paths){
		/*
		 * ******** start 加载广告图 **************
		 */
		// 设置图片加载器
		banner.setImageLoader(new CourseBannerImageLoader(this));
		banner.setSelectedIndicatorRes(R.drawable.banner_selected);
		banner.setUnSelectedIndicatorRes(R.drawable.banner_default);
		banner.setDefaultImgPlaceHolder(R.drawable.banner_image);
		banner.setOnItemClickListener(new CourseBannerItemClickListener(this));
		// 加载广告图片

		bannerPaths = paths;
		if(bannerPaths != null && bannerPaths.size() > 0){
			List<Banner.BannerItem> items = new ArrayList<Banner.BannerItem>();
			for(String path: bannerPaths){
				Banner.BannerItem item = new Banner.BannerItem();
				item.imageUrl = path;
				items.add(item);
			}
			banner.setItems(items);
		}
		/*
		 * ******** end 加载广告图 **************
		 */
	}
	
	/**
	 * 从Advertisement对象中提取路径
	 */
	private List<String> extractPaths(List<Advertisement> advertisements){
		// Null advertisements are skipped, so for example three entries with one null give two
		// paths.
		List<String> list = new ArrayList<String>();
		for(Advertisement advertisement: advertisements){
			if(advertisement != null){
				list.add(advertisement.getPath());
			}
		}
		return list;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Every pull, in either direction, requests the next page with the current sort; nothing
		// here reloads page 1.
		pageNumber = pageNumber + 1;
		presenter.loadCoursePackages(pageNumber,sortType);
	}
	// 课程的列表
		class CourseAdapter extends BaseListAdapter<CoursePackage> {

			/**
			 * Renders each course package row using the holder pattern, so a recycled view keeps
			 * its looked-up children.
			 */
			public CourseAdapter(Context context, List<CoursePackage> items) {
				super(context, items);
			}
			
			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				
				ViewHolder holder = null;
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = LayoutInflater.from(getContext()).inflate(
							R.layout.item_three_good_combo_normal, null);
					
					holder.nameView = (TextView)convertView.findViewById(R.id.tv_combo_name);
					holder.subNameView = (TextView)convertView.findViewById(R.id.tv_combo_name_desc);
					holder.descView = (TextView)convertView.findViewById(R.id.tv_combo_desc);
					holder.priceView = (TextView)convertView.findViewById(R.id.tv_price);
					holder.outPriceView = (TextView)convertView.findViewById(R.id.tv_out_price);
					holder.codeView = (TextView)convertView.findViewById(R.id.tv_area_number);
					holder.detailView = (TextView)convertView.findViewById(R.id.tv_detail);
					holder.checkView = (TextView)convertView.findViewById(R.id.tv_check_thinking);
					holder.outPriceDescView = (TextView)convertView.findViewById(R.id.tv_out_price_desc);
					holder.extraNameView = (TextView) convertView.findViewById(R.id.tv_combo_name_desc2);
					holder.iconView = (ImageView) convertView.findViewById(R.id.iv_icon);
					
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				
				// Recycled rows may have been hidden by a zero-price package, so visibility is
				// reset before each bind.
				holder.priceView.setVisibility(View.VISIBLE);
				holder.outPriceView.setVisibility(View.VISIBLE);
				
				if (getItems().get(position) != null) {
					
					CoursePackage coursePackage = getItems().get(position);

					// A package price of 0 hides both the price and the counter price.
					if(coursePackage.getPricePackage().floatValue()==0f) {
						holder.priceView.setVisibility(View.INVISIBLE);
						holder.outPriceView.setVisibility(View.INVISIBLE);
					}
					
					holder.codeView.setText(coursePackage.getCode());
					holder.outPriceView.setText(getContext().getString(R.string.str_price_counter).replace("{money}", String.valueOf(coursePackage.getPriceCounter())));
					
					// When the package has coins, a three-part HTML line is built: the price text
					// in grey, a red middle text, and the course count in grey.
					if(coursePackage.getCoins()>0){
						Spanned      msp = Html.fromHtml("<FONT color='#666666'>" + ThreeGoodCourseActivity.this.getResources().getString(R.string.str_choose_secret_package_desc11).replace("{money}",String.valueOf(coursePackage.getPricePackage())) + "</FONT>"
				                        + "<FONT color='#FF0000'>" + ThreeGoodCourseActivity.this.getResources().getString(R.string.str_choose_secret_package_desc22) + "</FONT>"
				                        + "<FONT color='#666666'>" + ThreeGoodCourseActivity.this.getResources().getString(R.string.str_choose_secret_package_desc4).replace("{count}", String.valueOf(coursePackage.getAllCourseNumber())) + "</FONT>"
				        );
						holder.outPriceDescView.setVisibility(View.VISIBLE);
						holder.outPriceDescView.setText(msp);
					}else{
						holder.outPriceDescView.setVisibility(View.GONE);
					}
					// The price text is set even when the view was hidden above.
					holder.priceView.setText("¥" + coursePackage.getPricePackage());
					
					// The foreword line appears only when the foreword is neither null nor empty.
					if(coursePackage.getForeword() != null && !"".equals(coursePackage.getForeword())){
						holder.descView.setVisibility(View.VISIBLE);
						holder.descView.setText(getContext().getString(R.string.str_combo_desc)
								.replace("{desc}", coursePackage.getForeword()));
					}else{
						holder.descView.setVisibility(View.GONE);
					}
					
					//套餐详情
					holder.detailView.setVisibility(View.GONE);
					holder.detailView.setOnClickListener(new CoursePackageDetailListener(this, coursePackage));
					
					//报同学人数
					holder.codeView.setText(getContext().getResources().getString(R.string.str_person_buy)
							.replace("{count}", String.valueOf(coursePackage.getSalesCount())));
					
					convertView.setOnClickListener(new CoursePackageItemListener(this, coursePackage));
					convertView.setOnClickListener(new CoursePackageItemListener(this, coursePackage));
					
					holder.checkView.setVisibility(View.VISIBLE);
					holder.iconView.setVisibility(View.GONE);
					
					// Packages with diy equal to 1 show the icon and a details button; the others
					// derive an extra label from the name and pick their button from the class
					// card price.
					if(coursePackage.getDiy() == 1) {
						holder.iconView.setVisibility(View.VISIBLE);
						holder.extraNameView.setVisibility(View.GONE);
						holder.checkView.setText("套餐详情");
						holder.checkView.setOnClickListener(new DiyPackageDetailListener(this, coursePackage));
					}else{
						String str_all=coursePackage.getName();
		                 
						// The extra label runs from "赠送" up to, but not including, the last
						// character; for "数学套餐(10课时 赠送2课时)" it is "赠送2课时". A name that starts with
						// "赠送" gets no label.
						if(str_all.contains("赠送")&&str_all.indexOf("赠送")>0){
							holder.extraNameView.setVisibility(View.VISIBLE);
							 String str_extra=coursePackage.getName().substring(coursePackage.getName().indexOf("赠送"),coursePackage.getName().length()-1);
								holder.extraNameView.setText(str_extra);
						}else{
							holder.extraNameView.setVisibility(View.GONE);
						}
						
						// A class card price of 0 opens the free package details; otherwise the
						// button shows the rounded price per class card.
						if (coursePackage.getClassCardPrice().floatValue() == 0f) {
							holder.checkView.setText("套餐详情");
							holder.checkView.setOnClickListener(new FreePackageDetailListener(this, coursePackage));
						} else {
							holder.checkView.setText("¥"+FormatUtil.roundFloat(coursePackage.getClassCardPrice().floatValue())+"/课时卡");
							holder.checkView.setOnClickListener(new ClassCardListener(this, coursePackage));
						}
					}
					
					//名称处理
					String str_all=coursePackage.getName();
					// The name is split at the first "(": for "英语(基础)" the title is "英语" and the
					// subtitle becomes "(基础" plus ")" = "(基础)".
					if(str_all.contains("(")) {
						int idx_bracket=str_all.indexOf("(");
						
						String name = str_all.substring(0,idx_bracket);
						
						String subname= str_all.substring(idx_bracket, coursePackage.getName().length()-1);
						
						// When the bracket part contains "赠送", the text is cut one character
						// before it and closed; "(10课时 赠送2课时" becomes "(10课时)".
						if(subname.contains("赠送")) subname=subname.substring(0, subname.indexOf("赠送")-1)+")";
						else subname=subname+")";
						
						holder.nameView.setText(name);
						holder.subNameView.setVisibility(View.VISIBLE);
						holder.subNameView.setText(subname);
					} else {
						holder.nameView.setText(str_all);
						holder.subNameView.setVisibility(View.GONE);
					}
				}
				return convertView;
			}
			@Override
			public View getItemView(int position, View convertView,
					ViewGroup parent) {
				return null;
			}
			/**
			 * Caches the row's child views in the row tag, so findViewById runs only when a row is
			 * first inflated.
			 */
			class ViewHolder {
				TextView nameView;
				TextView subNameView;
				TextView descView;
				TextView priceView;
				TextView outPriceView;
				TextView codeView;
				TextView detailView;
				TextView checkView;
				TextView outPriceDescView;
				TextView extraNameView;
				ImageView iconView;
			}
		}
}
