/*
 * Lists course packages, searched by region, in a pull-to-refresh list with an advertisement
 * banner. loadData wires the search, order and back buttons and sets up the adapter. It then
 * either starts a location lookup, when the stored region is incomplete, or requests the first
 * page directly. onResult ends the loading state, fills the banner, and replaces or appends list
 * rows depending on pageIndex. The region strings, pageIndex and adapter are shared by loadData,
 * the location path, onRefresh and onResult.
 */
package com.dordelix.best_learn.ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.service.LocationService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.course_market.BaseSearchCodeActivity;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.CoursePackage;
import com.dordelix.best_learn.pojo.LittleMan;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.widget.BaseListAdapter;
import com.dordelix.best_learn.widget.ViewHolder;
import com.dordelix.best_learn.widget.banner.BannerPagerAdapter;
import com.dordelix.best_learn.widget.banner.IconHintView;
import com.dordelix.best_learn.widget.banner.RollPagerView;

import java.util.ArrayList;
import java.util.List;

public class YoungProgrammeActivity extends BaseSearchCodeActivity {
	
	String province = "";
	String city = "";
	String area = "";
	CoursePackageAdapter adapter;
	
	class CoursePackageAdapter extends BaseListAdapter<CoursePackage> {
		final YoungProgrammeActivity activity = YoungProgrammeActivity.this;

		public CoursePackageAdapter(Context context, int layout, List<CoursePackage> list) {
			super(context, layout, list);
		}

		@SuppressWarnings("deprecation")
		@Override
		public void convert(int position, ViewHolder viewHolder, final CoursePackage coursePackage) {
			ImageView pic = (ImageView) viewHolder.getView(R.id.iv_pic);
			// A null or empty picture skips the image request.
			if (!TextUtils.isEmpty(coursePackage.getPicture())) {
				ImageLoader.getInstance().displayImage(coursePackage.getPicture(), pic);
			}
			viewHolder.setText3(R.id.tv_name, coursePackage.getName());
			viewHolder.setText3(R.id.tv_price, "¥" + coursePackage.getProductProperty().getPrice());
			viewHolder.setText3(R.id.tv_useless_price, "¥" + coursePackage.getProductProperty().getShowPrice());
			TextView uselessPrice = (TextView) viewHolder.getView(R.id.tv_useless_price);
			// setFlags replaces all of the paint's flags with strike-through alone, so any other
			// paint flags on this view are cleared.
			uselessPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			// Each bind attaches a new listener tied to this row's package, replacing the one set
			// on the reused row view.
			viewHolder.getConvertView().setOnClickListener(new YoungCoursePackageClickListener(this, coursePackage));
		}

	}

	@Override
	public void loadData() {
		searchEdit.setHint("搜索课程");
		searchButton.setOnClickListener(new YoungSearchClickListener(this));
		myButton.setOnClickListener(new YoungOrderClickListener(this));
		backButton.setOnClickListener(new YoungExitClickListener(this));
		bannerView.setVisibility(View.VISIBLE);
		adapter = new CoursePackageAdapter(this, R.layout.item_main_young, new ArrayList<CoursePackage>());
		listView.setAdapter(adapter);
		
		// The fields take the application's address, province and city fields, in that order. If
		// either of the first two is empty, location lookup starts and no search is sent from
		// here.
		province = StarApplication.getInstance().address;
    	city = StarApplication.getInstance().province;
    	area = StarApplication.getInstance().city;
    	
		if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
			initLocation();
		} else {
			showLoading();
			requester.searchCoursePackages(province, city, area, 2, keyword, pageIndex);
		}
	}
	
	@Override
	public void onBackPressed() {
		NavigationUtils.openHome(context);
		finish();
	}

	/** 启动定位 */
	public void initViews() {
		if (locationService != null) {
			locationService.start();
		}
	}

	private BDLocationListener locationListener = new YoungLocationListener(this);

	private LocationService locationService;

	public void initLocation() {
		locationService = ((StarApplication) getApplication()).locationService;
		locationService.registerListener(locationListener);
		// 设置定位间隔
		locationService.getDefaultLocationClientOption().setScanSpan(60 * 60 * 1000);
		// A "from" value of 0, which is also the default when the extra is absent, applies the
		// default option. A value of 1 applies getOption, and any other value sets no option.
		int type = getIntent().getIntExtra("from", 0);
		if (type == 0) {
			locationService.setLocationOption(locationService.getDefaultLocationClientOption());
		} else if (type == 1) {
			locationService.setLocationOption(locationService.getOption());
		}
		initViews();
	}
	
	@Override
	public void onDestroy() {
		// 取消定位
		if (locationService != null) {
			locationService.unregisterListener(locationListener);
			locationService.stop();
		}
		
		super.onDestroy();
	}
	
	@Override
	public void onResult(String url, Object result, boolean success) {
		// Loading and refresh state end for every reply, whatever its url or outcome.
		dismissLoading();
		refreshListView.onRefreshComplete();
		if ("http://client.example/ws/coursePackage.do?action=getCoursePackageByParam&name={name}&pageNumber={pageNumber}&type={type}&province={province}&city={city}&area={area}".equals(url)) {
			if (success) {
				ResponseMsg data = (ResponseMsg) result;
				if (data.getT() != null) {
					if (((LittleMan) data.getT()).getAds() != null) {
						showAdvertisements(((LittleMan) data.getT()).getAds());
					}
					if (((LittleMan) data.getT()).getPageBean() != null && ((LittleMan) data.getT()).getPageBean().getDataList() != null) {
						List<CoursePackage> list = ((LittleMan) data.getT()).getPageBean().getDataList();
						// Page 1 replaces the rows. After two pulls, for example, pageIndex is 3
						// and that page is appended.
						if (pageIndex == 1) {
							adapter.clearData();
							adapter.addData(list);
						} else {
							adapter.addData(list);
						}
					}
				}
			}
		}
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Each pull advances the page before requesting it, so a pull loads the next page rather
		// than reloading the current one.
		pageIndex ++;
 		requester.searchCoursePackages(province, city, area, 2, keyword, pageIndex);
	}
	
	private void showAdvertisements(List<Advertisement> ads) {
		bannerView.setAdapter(new AdvertisementAdapter(bannerView, ads));
		bannerView.setHintView(new IconHintView(this, R.drawable.banner_selected, R.drawable.banner_default));
	}
	
	class AdvertisementAdapter extends BannerPagerAdapter {
		private List<Advertisement> ads;

		public AdvertisementAdapter(RollPagerView rollView, List<Advertisement> ads) {
			super(rollView);
			this.ads = ads;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(ViewGroup rollView, int position) {
			Advertisement ad = ads.get(position);
			ImageView imageView = new ImageView(rollView.getContext());
			imageView.setScaleType(ScaleType.FIT_XY);
			imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			if (ads == null) {
				imageView.setBackground(YoungProgrammeActivity.this.getResources().getDrawable(R.drawable.banner_image));
			} else {
				ImageLoader.getInstance().displayImage(ad.getPath(), imageView);
			}
			return imageView;
		}

		@Override
		public int getCount() {
			// The count is one when no list was given, otherwise one page per advertisement.
			return ads == null ? 1 : ads.size();
		}

	}

}
