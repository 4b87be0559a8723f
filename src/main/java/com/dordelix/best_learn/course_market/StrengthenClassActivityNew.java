/*
 * Shows a banner carousel and a horizontal row of product categories, loaded by a chain of
 * ApiClient requests. initViews reads the region fields from StarApplication, registers a payment
 * receiver and requests the banners. When onResult gets a non-empty banner list, it fills the
 * pager and only then asks for the category list; a non-empty category list then triggers a
 * package request for its first category. onResult also handles the responses for saving a user
 * relation and for fetching a red packet, which opens RedPacketDialogActivity. The receiver
 * registered in initViews is unregistered in onDestroy.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.adapter.CategoryAdapter;
import com.dordelix.best_learn.adapter.CoursePackageAdapter2;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.PackageJoin;
import com.dordelix.best_learn.pojo.ProductCategory;
import com.dordelix.best_learn.pojo.RedPacket;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.service.WeChatPayReceiver;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.HorizontalListView;
import com.dordelix.best_learn.widget.banner.BannerPagerAdapter;
import com.dordelix.best_learn.widget.banner.IconHintView;
import com.dordelix.best_learn.widget.banner.RollPagerView;

import java.util.ArrayList;
import java.util.List;

public class StrengthenClassActivityNew extends BaseActivity implements ResultCallback {

	static final String TAG = StrengthenClassActivityNew.class.getSimpleName();

	/**
	 * Static, so its value is shared by every instance of this activity.
	 */
	static int currentIndex = 0;

	@ViewInject(R.id.iv_my)
	private ImageView myIcon;

	//这个最上面标题的 我的按钮 
	@ViewInject(R.id.tv_right)
	private TextView rightText;

	/**
	 * Single client whose callback is this activity, so every response, whatever its request,
	 * arrives in onResult.
	 */
	ApiClient presenter;

	/**
	 * Cleared, when it exists, before a new category's packages are requested.
	 */
	CoursePackageAdapter2 categoryListAdapter;


	CategoryAdapter categoryAdapter;

	// 横向listview控件
	@ViewInject(R.id.horizontalListView1)
	private HorizontalListView categoryList;

	// 轮播图
	@ViewInject(R.id.view_pager)
	private RollPagerView bannerPager;

	//区域信息
	String province = "";
	String city = "";
	String area = "";

	private float amount = 0;

	private List<PackageJoin> joinedPackages = new ArrayList<PackageJoin>();

	private String requestKey = "";

	TrainLesson trainLesson = new TrainLesson();

	String categoryCode = "JG0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strngthen_class);
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("我的");
		myIcon.setVisibility(View.GONE);
		this.presenter = new ApiClient(this);
		this.presenter.setResultCallback(this);
		registerPayReceiver();
		// Region values come from the application singleton and are sent unchanged with the banner
		// and package requests.
		province = StarApplication.getInstance().address;
		city = StarApplication.getInstance().province;
		area = StarApplication.getInstance().city;

		//获取轮播图
		showLoading();
		// Starts the chain; the loading indicator is closed at the top of onResult.
		presenter.getBanners(11, province, city, area);
	}

	/**
	 * "Mine" opens the user's order list when logged in and otherwise opens login.
	 */
	@OnClick({R.id.iv_back, R.id.tv_right})
	public void viewOnclick(View v) {
		switch (v.getId()) {
			// 返回
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_right:
				if(NavigationUtils.isLoggedIn()){
					NavigationUtils.openMySlabOrder(context);
				}else{
					NavigationUtils.openLogin(getContext());
				}
				break;
		}
	}


	/**
	 * Closes the loading indicator for every response. The category branch shows it again right
	 * away, so it stays visible across the chained request.
	 */
	@Override
	public void onResult(String url, Object ret, boolean isSuccess) {
		dismissLoading();

		if("http://client.example/ws/banner.do?action=getBannersByType&type={type}&province={province}&city={city}&area={area}".equals(url)) {//轮播图列表
			if (isSuccess) {
				ResponseMsg<List<Advertisement>> advertisements = (ResponseMsg<List<Advertisement>>) ret;
				// A null or empty banner list ends the chain here, so the categories are never
				// requested.
				if(advertisements.getT()!=null && !advertisements.getT().isEmpty()) {
					//设置轮播图
					setupBanner(advertisements.getT());
					//轮播图加载后的后续数据拉取
					onBannerLoaded();
				}
			} else {
				ToastUtils.showToast(this, "获取轮播图数据失败!");
			}
		} else if("http://client.example/ws/coursePackage.do?action=getLittleCategoryList".equals(url)) {//类目加载
			if(isSuccess) {
				List<ProductCategory> categories = (List<ProductCategory>) ret;
				// Example: categories [A, B] fill the horizontal list with both, and packages are
				// requested for A's id only.
				if(categories!=null && !categories.isEmpty()) {
					setupCategories(categories);
					showLoading();
					if(categoryListAdapter!=null)
						categoryListAdapter.clear();
					presenter.getCategoryPackages(categories.get(0).getId(), province, city, area);
				}
			} else {
				ToastUtils.showToast(this, "获取类目数据失败!");
			}
		}  else if("http://client.example/ws/coursePackage.do?action=saveUserRelation".equals(url)) {
			if(isSuccess) {
				ToastUtils.showToast(context, getResources().getString(R.string.tip_add_info_sucess));
			} else {
				ToastUtils.showToast(context, getResources().getString(R.string.tip_add_info_failure));
			}
		} else if("http://client.example/ws/user.do?action=getPacket&type=1".equals(url)) {//获取红包
			if(isSuccess) {
				ResponseMsg<RedPacket> msg = (ResponseMsg<RedPacket>) ret;
				if(msg.getT()!=null) {
					RedPacket redPacket = msg.getT();
					// Passes the packet id, type 1 and the packet style to the dialog activity.
					Intent intent = new Intent(this, RedPacketDialogActivity.class);
					intent.putExtra("ID", redPacket.getId());
					intent.putExtra("type",1);
					intent.putExtra("packetStyle", redPacket.getPacketStyle());
					startActivity(intent);
				}
			}
		}
	}

	/**
	 * 设置类目信息
	 * @param categoryList
	 */
	private void setupCategories(List<ProductCategory> categoryList) {
		// A new adapter is built on each call; the click listener gets the same list, so a tapped
		// position maps to its category.
		categoryAdapter = new CategoryAdapter(this, categoryList);
		this.categoryList.setAdapter(categoryAdapter);
		this.categoryList.setOnItemClickListener(new ProductCategoryItemClickListener(this, categoryList));
	}

	/**
	 * 轮播图加载成功后的回调
	 */
	private void onBannerLoaded() {
		// Empties any existing category row before requesting fresh categories.
		showLoading();
		if(categoryAdapter!=null)
			categoryAdapter.clear();
		presenter.getLittleCategoryList();
	}

	/**
	 * 设置轮播图
	 * @param advertisements
	 */
	private void setupBanner(List<Advertisement> advertisements) {
		this.bannerPager.setAdapter(new BannerAdapter(bannerPager, advertisements));
		this.bannerPager.setHintView(new IconHintView(this, R.drawable.banner_selected, R.drawable.banner_default));
	}

	/**
	 * 注册支付结果接收器
	 */
	private void registerPayReceiver() {
		// Listens for three payment actions; the registration is undone in onDestroy.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ACTION_PAY_COURSE");
		intentFilter.addAction("ACTION_PAY_PACKAGE_COURSE");
		intentFilter.addAction("ACTION_PAY_PACKAGE_SECREATE");

		// 支付结果
		registerReceiver(payReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in initViews.
		unregisterReceiver(payReceiver);
		super.onDestroy();
	}

	/**
	 * 支付结果
	 */
	private WeChatPayReceiver payReceiver = new WeChatPayResultReceiver2(this);

	/**
	 * 支付宝回调接口
	 */
	private AliPayHelper.PayCallback payListener = new PayResultListener(this);

	/**
	 * 轮播图适配器
	 */
	class BannerAdapter extends BannerPagerAdapter {

		/**
		 * Banner data passed in by setupBanner.
		 */
		private List<Advertisement> advertisements;

		public BannerAdapter(RollPagerView rollPagerView, List<Advertisement> advertisements) {
			super(rollPagerView);
			this.advertisements = advertisements;
		}

		@Override
		public View getView(ViewGroup parent, int position) {
			// Builds a new ImageView for each page, stretched by FIT_XY to fill the pager.
			Advertisement advertisementIndex = advertisements.get(position);
			ImageView bannerImg = new ImageView(parent.getContext());
			bannerImg.setScaleType(ImageView.ScaleType.FIT_XY);
			bannerImg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			if(advertisements==null) {
				bannerImg.setBackground(getResources().getDrawable(R.drawable.banner_image));
			} else {
				// Universal Image Loader fetches the advertisement's path into the view.
				ImageLoader.getInstance().displayImage(advertisementIndex.getPath(), bannerImg);
			}
			return bannerImg;
		}

		@Override
		public int getCount() {
			// A null list still counts as one page.
			return advertisements==null ? 1 : advertisements.size();
		}
	}
}
