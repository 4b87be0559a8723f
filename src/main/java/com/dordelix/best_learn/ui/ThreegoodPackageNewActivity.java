/*
 * Builds the service-package screen in two stages. On creation it shows a loading dialog and
 * requests banners (type argument 5) using the province, city and area held by the application.
 * Only when that reply reaches onResult does the activity fill the banner, for a non-empty list,
 * and build the three-page fragment pager with its tab indicator. The location icon drives a
 * second request cycle through popupState: a tap requests the distance list, its reply opens a
 * drop-down list, and the next tap closes it. All API replies arrive through the single onResult
 * callback and are told apart by apiId.
 */
package com.dordelix.best_learn.ui;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.course_market.fragment.CourseFragmentFactory2;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.Distance;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.viewpagerindicator.IconProvider;
import com.dordelix.best_learn.viewpagerindicator.TabPageIndicator;
import com.dordelix.best_learn.widget.LoadingDialogHelper;
import com.dordelix.best_learn.widget.banner.BannerPagerAdapter;
import com.dordelix.best_learn.widget.banner.IconHintView;
import com.dordelix.best_learn.widget.banner.RollPagerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务包主页面
 */
public class ThreegoodPackageNewActivity extends FragmentActivity implements View.OnClickListener, ResultCallback {

	// pager
	ViewPager viewPager;
	/**
	 * Created in setupTabs, so it stays null until the banner reply has arrived.
	 */
	PackagePagerAdapter pagerAdapter;

	// ViewPager滚动导航菜单
	TabPageIndicator tabIndicator;

	// ActionBar Views
	TextView titleView; // 标题
	ImageView myIcon; // ‘我的’图标
	ImageView locationIcon; // 定位图标
	ImageButton leftButton;

	/**
	 * Replaced by a new PopupWindow on every non-empty distance reply; onClick dismisses whichever
	 * one is current.
	 */
	PopupWindow agePopup; // 距离选择弹框
	/**
	 * Holds the last non-empty distance list received; a null or empty reply leaves the previous
	 * value in place.
	 */
	List<Distance> distances; // 距离列表

	// 位置参数
	String province = "";
	String city = "";
	String area = "";
	/**
	 * Created in initViews with this activity registered as listener, so every reply it produces
	 * arrives in onResult.
	 */
	ApiClient requestHelper = null;

	public List<Fragment> fragments = new ArrayList<Fragment>();

	/**
	 * Toggle read by onClick: 2 means the next tap requests distances, and 1 means the next tap
	 * closes the popup. It flips to 1 when the request is sent, not when the popup appears, so
	 * after a failed or empty reply a tap is still needed to reset it.
	 */
	int popupState = 2; // 弹框状态: 2 未显示, 1 已请求显示
	public int currentIndex;

	// banner
	@ViewInject(R.id.view_pager)
	RollPagerView bannerView;

	// Views
	Dialog loadingDialog;

	/**
	 * Its length sets the page count in PackagePagerAdapter, so pageIcons must have the same
	 * length and order.
	 */
	private static final String[] pageTitles = new String[] { "", "", "" }; // 标题
	private static final int[] pageIcons = new int[] { R.drawable.icon_suixinpei_default, R.drawable.icon_meal_default, R.drawable.icon_parents_chilrden_default }; // 导航菜单图标

	/**
	 * Set from the "position" extra in setupTabs, or -1 when the extra is absent.
	 */
	public static int selectedPosition = 0;
	public static int entryType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 不显示系统的标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The requestWindowFeature call above must stay before this one, because Android rejects
		// window features once content has been added.
		setContentView(R.layout.activity_threegood_evaluate_package);
		// Fills the @ViewInject fields such as bannerView, so it has to run after setContentView,
		// once the views exist.
		ViewUtils.inject(this);
		initViews();
		// Runs after initViews because the listeners attach to leftButton and myIcon, which
		// initViews looks up.
		setListeners();

	}

	private void setListeners() {
		leftButton.setOnClickListener(new FinishPackageClickListener(this));
		myIcon.setOnClickListener(new ThreegoodPackageOnClickListener(this));

	}

	/**
	 * 
	 * 方法说明：初始化界面
	 */
	private void initViews() {
		entryType = getIntent().getIntExtra("", 0);
		titleView = (TextView) findViewById(R.id.tv_title);
		leftButton = (ImageButton) findViewById(R.id.btn_left);
		myIcon = (ImageView) findViewById(R.id.iv_my);
		locationIcon = (ImageView) findViewById(R.id.iv_location);
		locationIcon.setOnClickListener(this);
		titleView.setText("");

		// 实例化
		requestHelper = new ApiClient(ThreegoodPackageNewActivity.this);
		requestHelper.addListener(this);

		Log.e("showLoadingDialog()-package", "showLoadingDialog()-package");
		// 位置参数
		province = StarApplication.getInstance().province;
		city = StarApplication.getInstance().city;
		area = StarApplication.getInstance().area;
		// 展示加载框
		showLoading();
		// 请求广告图片
		requestHelper.getBannersByType(5, province, city, area);
	}

	public void showLoading() {
		// 展示加载框
		if (loadingDialog == null) {
			// A dialog is created only when none is showing, so repeated calls do not stack
			// dialogs; hideLoading clears the field so that the next call makes a new one.
			loadingDialog = LoadingDialogHelper.createLoadingDialog(ThreegoodPackageNewActivity.this, "");
			loadingDialog.show();
		}
	}

	public void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	// advert Adapter
	private void setupBanner(List<Advertisement> adverts) {
		// Called from onResult only with a non-null, non-empty advert list.
		bannerView.setAdapter(new AdvertBannerAdapter(bannerView, adverts));
		bannerView.setHintView(new IconHintView(this, R.drawable.banner_selected, R.drawable.banner_default));

	}

	class AdvertBannerAdapter extends BannerPagerAdapter {
		private List<Advertisement> advertisements;

		public AdvertBannerAdapter(RollPagerView rollPagerView, List<Advertisement> advertisements) {
			super(rollPagerView);
			this.advertisements = advertisements;
		}

		@Override
		public View getView(ViewGroup container, int position) {
			ImageView imgView = new ImageView(container.getContext());
			imgView.setScaleType(ImageView.ScaleType.FIT_XY);
			imgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			// One page per advert; a null list gives a single page showing the bundled banner
			// image, matching the 1 returned by getCount.
			if (advertisements == null) {
				imgView.setBackground(getResources().getDrawable(R.drawable.banner_image));
			} else {
				// ImageLoader fetches the image from the advert's path asynchronously and places
				// it into the new view.
				ImageLoader.getInstance().displayImage(advertisements.get(position).getPath(), imgView);
			}

			return imgView;
		}

		@Override
		public int getCount() {
			return advertisements == null ? 1 : advertisements.size();
		}
	}

	@Override
	public void onResult(String apiId, Object result, boolean isSuccess) {
		Log.e("closeLoadingDialog()-package", "closeLoadingDialog()-package");
		// dismiss the LoadingDialog
		hideLoading();
		// Every reply, including the distance reply, has already closed the loading dialog; from
		// here the branches tell the two requests apart by apiId.
		if ("http://client.example/ws/banner.do?action=getBannersByType&type={type}&province={province}&city={city}&area={area}".equals(apiId)) {
			// 广告图片返回信息
			if (isSuccess) {
				Log.e("isSuccess()-package", "isSuccess()-package");
				ResponseMsg response = (ResponseMsg) result;
				if (response.getT() != null && !((List<Advertisement>) response.getT()).isEmpty()) {
					setupBanner((List<Advertisement>) response.getT());
				}

			} else {
				ToastUtils.showToast(ThreegoodPackageNewActivity.this, "");
			}
			// Runs after both success and failure, so the pager and tabs always appear once the
			// banner request finishes, with or without adverts.
			setupTabs();
		} else if ("http://client.example/ws/coursePackage.do?action=getDistance".equals(apiId)) {
			if (isSuccess) {
				ResponseMsg response = (ResponseMsg) result;

				// A null or empty distance list shows no popup, and popupState stays at 1 from the
				// tap that sent the request.
				if (response.getT() != null && !((List<Distance>) response.getT()).isEmpty()) {
					distances = (List<Distance>) response.getT();
					// 显示弹框
					showAgePopup(distances);
				}

			}
		}
	}

	// viewpager fragment + indicator
	private void setupTabs() {
		// Only -1 (extra absent) is singled out; any other value moves the indicator to index 2
		// below.
		selectedPosition = getIntent().getIntExtra("position", -1);

		viewPager = (ViewPager) findViewById(R.id.viewpager); // viewpager
		pagerAdapter = new PackagePagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// With three pages and a limit of 3, every page stays attached once created, and with the
		// empty destroyItem no fragment is torn down while paging.
		viewPager.setOffscreenPageLimit(3); // three at a time

		// indicator
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator); // indicator
		tabIndicator.setVisibility(View.VISIBLE);
		tabIndicator.setViewPager(viewPager); // combine vp & indicator
		if (selectedPosition != -1) {
			tabIndicator.setCurrentItem(2);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_location: // 定位图标
			// Example: the first tap sends getDistance and sets 1, the reply opens the popup, and
			// the second tap dismisses it and sets 2. If the popup was closed by an outside touch,
			// the state is still 1, so the next tap only resets it and a further tap requests
			// again.
			if (popupState == 2) {
				// 请求获取距离数据
				requestHelper.getDistance();

				popupState = 1;
			} else { // 关闭弹框
				if (agePopup != null) {
					agePopup.dismiss();
				}

				popupState = 2;
			}
			break;
		}
	}

	/**
	 * 
	 * 方法说明：显示距离选择弹框
	 */
	private void showAgePopup(List<Distance> distances2) {
		// Inflated with a null parent because the PopupWindow supplies its own container and size.
		View contentView = LayoutInflater.from(ThreegoodPackageNewActivity.this).inflate(R.layout.choose_age, null);

		// 设置popup属性
		agePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ListView distanceListView = (ListView) contentView.findViewById(R.id.listview);

		// 在popup中填充数据
		DistanceAdapter adapter = new DistanceAdapter(distances2);
		distanceListView.setAdapter(adapter);

		// A background drawable together with outside touchability lets a touch outside the popup
		// dismiss it.
		agePopup.setBackgroundDrawable(new BitmapDrawable());
		agePopup.setOutsideTouchable(true);
		// Anchored under the location icon, offset 50 pixels downward.
		agePopup.showAsDropDown(locationIcon, 0, 50);
	}

	// 距离适配器
	class DistanceAdapter extends BaseAdapter {
		final ThreegoodPackageNewActivity host = ThreegoodPackageNewActivity.this;
		List<Distance> distanceList;

		public DistanceAdapter(List<Distance> distanceList) {
			this.distanceList = distanceList;
		}

		@Override
		public int getCount() {
			// An empty list gives 0 rows; showAgePopup only ever passes a non-empty list here.
			return distanceList.isEmpty() ? 0 : distanceList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on each call instead of reusing convertView, so each row's
			// listener stays bound to its own position.
			View view = LayoutInflater.from(ThreegoodPackageNewActivity.this).inflate(R.layout.item_choose_age, null);
			((TextView) view.findViewById(R.id.tv_grade)).setText(distanceList.get(position).getDistanceText()); // 距离
			// The listener receives this adapter and the row index.
			view.setOnClickListener(new DistanceItemClickListener(this, position));

			return view;
		}

	}

	// 服务包主界面 PagerAdapter
	class PackagePagerAdapter extends FragmentPagerAdapter implements IconProvider {

		public PackagePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Left empty so that fragments are not removed from the container when a page scrolls out
		 * of range.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// 不销毁页面
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls this only when it has no fragment yet for the position;
			// later visits reuse the existing one.
			return CourseFragmentFactory2.createFragment(position);
		}

		/*
		 * returns title!
		 */
		@Override
		public CharSequence getPageTitle(int position) {
			return pageTitles[position];
		}

		@Override
		public int getCount() {
			return pageTitles.length;
		}

		@Override
		public int getIconResId(int index) {
			// Indexes pageIcons in parallel with pageTitles, and an index past the array throws.
			return pageIcons[index];
		}

	}

}
