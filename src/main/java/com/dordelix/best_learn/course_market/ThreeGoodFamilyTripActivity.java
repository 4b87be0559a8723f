/*
 * Shows a family-trip home screen by taking the location values from the application singleton,
 * showing a loading indicator and asking ApiClient for the travel main data, with the activity
 * registered as the result listener. onResult hides the indicator and, for a successful
 * travel-main reply, fills the banner, the category grid, the nearby grid and the recommend grid,
 * each section only when its list is non-null. The nearby and recommend adapters read the
 * activity's list fields when asked for rows, while the category adapter keeps the list it was
 * built with. Row clicks are handed to listener classes built from the adapter plus a position or
 * a lesson.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.ProductCategory;
import com.dordelix.best_learn.pojo.TrainLessonHistory;
import com.dordelix.best_learn.pojo.TravelMain;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.widget.Banner;
import com.dordelix.best_learn.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ThreeGoodFamilyTripActivity extends BaseActivity implements ResultCallback {

	//标题
	@ViewInject(R.id.tv_title)
	TextView titleView;
	//我的游记按钮
	@ViewInject(R.id.tv_right)
	TextView rightView;
	//广告轮播
	@ViewInject(R.id.banner)
	Banner banner;
	//分类grid
	@ViewInject(R.id.my_gridview_classify)
	MyGridView classifyGridView;
	//附近亲子历程
	@ViewInject(R.id.my_gridview_nearby)
	MyGridView nearbyGridView;
	//为您推荐
	@ViewInject(R.id.my_gridview_recommend)
	MyGridView recommendGridView;
	//分类信息
	List<ProductCategory> categories;
	//附近亲子信息
	List<TrainLessonHistory> nearbyLessons;
	//为您推荐信息
	List<TrainLessonHistory> recommendLessons;

	/**
	 * Created in initView; replies reach onResult only because the activity adds itself as
	 * listener before the request is sent.
	 */
	ApiClient presenter = null;
	//经度
	double longitude = 0;
	//纬度
	double latitude = 0;
	//当前省份
	String province = "";
	//当前城市
	String city = "";
	//当前区域
	String area = "";
	/**
	 * Static, so one value is shared by every instance and is overwritten each time initView runs;
	 * it is 0 when the intent has no "appointId" extra.
	 */
	public static int appointId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_trip);
		// Injection must run before initView, which writes to titleView and rightView; without it
		// those fields are still null.
		ViewUtils.inject(this);

		initView();
	}

	@SuppressWarnings("unused")
	private void initView() {
		titleView.setText("三好亲子游");
		rightView.setVisibility(View.VISIBLE);
		rightView.setText("我的游记");
		appointId = getIntent().getIntExtra("appointId", 0);
		presenter = new ApiClient(context);
		presenter.addListener(this);

		// The location values are copied once from the singleton, so later changes to them do not
		// reach this screen's request.
		longitude = StarApplication.getInstance().longitude;
		latitude = StarApplication.getInstance().latitude;
		province = StarApplication.getInstance().address;
		city = StarApplication.getInstance().province;
		area = StarApplication.getInstance().city;
		
		// The indicator shown here is dismissed at the top of onResult, for every reply whatever
		// its method or outcome.
		showLoading();
		presenter.loadTravelMain(longitude, latitude, province, city, area);
	}

	/**
	 * Each "more" row has an icon and a text id that lead to the same screen, so both are listed
	 * and share a case below.
	 */
	@OnClick({ R.id.btn_left, R.id.tv_right, R.id.iv_nearby_more, R.id.tv_more_nearby,
			R.id.iv_recommend_more, R.id.tv_more_recommend })
	public void viewOnClick(View view) {
		switch (view.getId()) {
			case R.id.btn_left:
				finish();
				break;
			case R.id.tv_right:
				// The "my travel notes" button sends a logged-out user to login instead of to the
				// user's own trips.
				if (!NavigationUtils.isLoggedIn()) {
					NavigationUtils.openLogin(context);
				} else {
					NavigationUtils.openMyFamilyTrip(this);
				}
				break;
			case R.id.iv_nearby_more:
			case R.id.tv_more_nearby:
				NavigationUtils.openNearbyFamilyTrip(this);
				break;
			case R.id.iv_recommend_more:
			case R.id.tv_more_recommend:
				NavigationUtils.openFamilyActive(this);
				break;
		}
	}

	/**
	 * 广告栏
	 * @param paths
	 */
	@SuppressWarnings("unused")
	private void showBanner(List<String> paths) {
		// The banner is configured on every call; when paths is null or empty setItems is not
		// called, so the banner's items are left unchanged.
		banner.setImageLoader(new TripBannerImageLoader(this));
		banner.setSelectedIndicatorRes(R.drawable.banner_selected);
		banner.setUnSelectedIndicatorRes(R.drawable.banner_default);
		banner.setDefaultImgPlaceHolder(R.drawable.banner_image);
		banner.setOnItemClickListener(new TripBannerClickListener(this));

		if (paths != null && paths.size() > 0) {
			List<Banner.BannerItem> items = new ArrayList<Banner.BannerItem>();
			for (String path : paths) {
				Banner.BannerItem item = new Banner.BannerItem();
				item.imageUrl = path;
				items.add(item);
			}
			banner.setItems(items);
		}
	}

	/**
	 * Null ads are skipped but each path is added as returned, so a non-null ad with a null path
	 * still adds null; e.g. [adA, null, adB] gives two paths. The caller must pass a non-null
	 * list.
	 */
	private List<String> getAdPaths(List<Advertisement> list) {
		List<String> paths = new ArrayList<String>();
		for (Advertisement ad : list) {
			if (ad != null) {
				paths.add(ad.getPath());
			}
		}
		return paths;
	}
	
	/**
	 * Holds the list it was built with, which is the same list object the activity's categories
	 * field referred to at that moment.
	 */
	class CategoryAdapter extends BaseAdapter {
		final ThreeGoodFamilyTripActivity activity = ThreeGoodFamilyTripActivity.this;
		
		List<ProductCategory> categories;
		
		public CategoryAdapter(List<ProductCategory> categories) {
			this.categories = categories;
		}

		@Override
		public int getCount() {
			// A null list gives zero cells instead of an exception.
			return categories == null ? 0 : categories.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are looked up by index in getView, not through getItem or getItemId, which
			// return null and 0 for every position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call; convertView is not reused.
			convertView = LayoutInflater.from(ThreeGoodFamilyTripActivity.this).inflate(R.layout.item_family_trip_classify_textview, null);
			ImageView categoryImage = (ImageView) convertView.findViewById(R.id.iv_pic);
			TextView categoryName = (TextView) convertView.findViewById(R.id.tv_name);
			ImageLoader.getInstance().displayImage(categories.get(position).getPicture(), categoryImage);
			categoryName.setText(categories.get(position).getCategoryName());
			// The click listener gets the adapter and the row position to find the chosen
			// category.
			convertView.setOnClickListener(new TripSelectClickListener(this,position));
			return convertView;
		}
	}
	
	class NearbyAdapter extends BaseAdapter {
		final ThreeGoodFamilyTripActivity activity = ThreeGoodFamilyTripActivity.this;

		@Override
		public int getCount() {
			return nearbyLessons == null ? 0 : nearbyLessons.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			TrainLessonHistory lesson = nearbyLessons.get(position);
			convertView = LayoutInflater.from(ThreeGoodFamilyTripActivity.this).inflate(R.layout.item_family_trip_nearby, null);
			ImageView nearbyImage = (ImageView) convertView.findViewById(R.id.iv_pic);
			TextView nearbyDesc = (TextView) convertView.findViewById(R.id.tv_desc);
			TextView nearbyMony = (TextView) convertView.findViewById(R.id.tv_money);
			// A lesson without pictures shows no picture; its cell is shown all the same.
			List<String> pictures = lesson.getPictures();
			ImageLoader.getInstance().displayImage(pictures != null && !pictures.isEmpty() ? pictures.get(0) : null, nearbyImage);
			nearbyDesc.setText(lesson.getName());
			nearbyMony.setText("¥" + String.valueOf(lesson.getPrice()));
			// Unlike the category rows, the listener receives the lesson object itself.
			convertView.setOnClickListener(new TripHistoryCancelClickListener(this, lesson));
			return convertView;
		}
	}
	
	class RecommendAdapter extends BaseAdapter {
		final ThreeGoodFamilyTripActivity activity = ThreeGoodFamilyTripActivity.this;

		@Override
		public int getCount() {
			return recommendLessons == null ? 0 : recommendLessons.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			TrainLessonHistory lesson = recommendLessons.get(position);
			convertView = LayoutInflater.from(ThreeGoodFamilyTripActivity.this).inflate(R.layout.item_family_trip_recommend, null);
			ImageView Image = (ImageView) convertView.findViewById(R.id.iv_recommend);
			TextView Desc = (TextView) convertView.findViewById(R.id.tv_recommend_desc);
			TextView totalApply = (TextView) convertView.findViewById(R.id.tv_recommend_total_apply);
			TextView Mony = (TextView) convertView.findViewById(R.id.tv_recommend_money);
			List<String> pictures = lesson.getPictures();
			ImageLoader.getInstance().displayImage(pictures != null && !pictures.isEmpty() ? pictures.get(0) : null, Image);
			Desc.setText(lesson.getName());
			// Every literal "{count}" in the string resource is replaced by the enroll count, e.g.
			// a count of 12 puts "12" there.
			totalApply.setText(getResources().getString(R.string.str_total_howmuch_apply).replace("{count}",String.valueOf(lesson.getEnrollCount())));
			Mony.setText("¥" + String.valueOf(lesson.getPrice()));
			convertView.setOnClickListener(new TripHistoryItemActionListener(this, lesson));
			return convertView;
		}
	}
	
	@Override
	public void onResult(String method, Object result, boolean success) {
		dismissLoading();
		//旅游主页
		if(method.equals("http://client.example/ws/travelProduct.do?action=travelMain&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}") && success) {
			TravelMain travelMain = (TravelMain)result;
			if (travelMain != null && travelMain.getAds() != null) {
				showBanner(getAdPaths(travelMain.getAds()));
			}
			if (travelMain != null && travelMain.getProductCategorys() != null) {
				// Each successful reply installs fresh adapters, so the grids show the newest
				// lists.
				categories = travelMain.getProductCategorys();
				CategoryAdapter categoryAdapter = new CategoryAdapter(categories);
				classifyGridView.setAdapter(categoryAdapter);
			}
			//亲子游历程
			if (travelMain != null && travelMain.getNearbyTrainLessons() != null) {
				nearbyLessons = travelMain.getNearbyTrainLessons();
				// NearbyAdapter reads nearbyLessons when rows are built, so the field is set
				// before the adapter is attached.
				NearbyAdapter nearbyAdapter = new NearbyAdapter();
				nearbyGridView.setAdapter(nearbyAdapter);
			}
			//为你推荐，最多显示5条
			if (travelMain != null && travelMain.getTopTrainLessons() != null) {
				List<TrainLessonHistory> mRecommendLessons = travelMain.getTopTrainLessons();
				// subList gives a view of the first five entries of the reply's list, e.g. 8
				// lessons keep indices 0 to 4 and 3 lessons keep all 3.
				if (mRecommendLessons.size() > 5) {
					mRecommendLessons = mRecommendLessons.subList(0, 5);
				}
				recommendLessons = mRecommendLessons;
				RecommendAdapter recommendAdapter = new RecommendAdapter();
				recommendGridView.setAdapter(recommendAdapter);
			}
		}
	}
}
