/*
 * Builds the course market home screen. setupViews copies location fields from StarApplication and
 * asks ApiClient for the main lessons, with this activity registered as the callback. When
 * onResult sees a successful travelMain reply, it fills the banner with ad image paths, the
 * classify grid with product categories, and two lesson grids with at most four lessons each. The
 * three inner adapters read the activity's lists when they draw, so each list is assigned before
 * its adapter is set. Clicks open other screens through NavigationUtils.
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

public class ThreeGoodStudySlabActivity extends BaseActivity implements ResultCallback {
    @ViewInject(R.id.tv_title)
    TextView titleView;
    @ViewInject(R.id.tv_right)
    TextView rightView;
    @ViewInject(R.id.banner)
    Banner banner;
    @ViewInject(R.id.my_gridview_classify)
    MyGridView classifyGridView;
    @ViewInject(R.id.my_gridview_nearby)
    MyGridView nearbyGridView;
    @ViewInject(R.id.my_gridview_recommend)
    MyGridView recommendGridView;
    
	/**
	 * Created in setupViews with this activity as its listener, so each request it makes reports
	 * back through onResult.
	 */
	ApiClient travelRequester = null;
	double longitude = 0;
	double latitude = 0;
	String province = "";
	String city = "";
	String area = "";
    /**
     * Read from the intent extra appointId, 0 when absent; being static, it is shared by every
     * instance of the activity and holds the value from the last setupViews call.
     */
    public static int appointId = 0;
    /**
     * Sent unchanged as the type argument of getMainLessons.
     */
    private int type = 1;
	
    /**
     * Filled only by onResult and read by the adapters, whose getCount treats null as an empty
     * list.
     */
    List<TrainLessonHistory> topLessons;
	List<TrainLessonHistory> nearbyLessons;
	List<ProductCategory> categories;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_slab);
        ViewUtils.inject(this);
        setupViews();
    }
    
    /**
     * 初始化
     */
    private void setupViews(){
    	titleView.setText("三好智能");
    	rightView.setVisibility(View.VISIBLE);
    	rightView.setText("我的订单");
        appointId = getIntent().getIntExtra("appointId", 0);
        
    	travelRequester = new ApiClient(context);
    	travelRequester.addListener(this);
        // The location values are copied once here, so a later change in StarApplication is not
        // seen until the activity is created again.
        longitude = StarApplication.getInstance().longitude;
        latitude = StarApplication.getInstance().latitude;
        province = StarApplication.getInstance().address;
        city = StarApplication.getInstance().province;
        area = StarApplication.getInstance().city;
        // The loading indicator stays until onResult, which calls dismissLoading for every reply
        // before it checks the path.
        showLoading();
       travelRequester.getMainLessons(longitude, latitude, province, city, area, type);
    }
    
    /**
     * 设置控件的点击事件
     * @param v
     */
    @OnClick({2131231596, 2131230757, 2131231038, 2131231041, 2131232529, 2131232345})
    public void viewOnClick(View v){
    	switch(v.getId()){
    	case R.id.btn_left:
    		finish();
    		break;
    	case R.id.tv_more_recommend:
    		NavigationUtils.openStudySlabActive(this);
    		break;
    	case R.id.tv_more_nearby:
    		NavigationUtils.openNearbyStudySlab(this);
    		break;
    	case R.id.tv_right:
    		// My orders needs a logged-in user; otherwise the login screen opens instead.
    		if(NavigationUtils.isLoggedIn()){
    			NavigationUtils.openMyStudySlab(this);
    		}else{
    			NavigationUtils.openLogin(context);
    		}
    		break;
    	}
    }
    
    /**
     * 初始化广告
     * @param links
     */
	private void setupBanner(List<String> links) {
	        // Every call sets the loader, indicators, placeholder and click listener again before
	        // any items are added.
	        banner.setImageLoader(new SlabBannerImageLoader(this));
	        banner.setSelectedIndicatorRes(R.drawable.banner_selected);
	        banner.setUnSelectedIndicatorRes(R.drawable.banner_default);
	        banner.setDefaultImgPlaceHolder(R.drawable.banner_image);
	        banner.setOnItemClickListener(new SlabBannerClickListener(this));
	        // For a null or empty list this call sets no items.
	        if (links != null && links.size() > 0) {
	            List<Banner.BannerItem> items = new ArrayList<Banner.BannerItem>();
	            for (String link : links) {
	                // Only imageUrl is filled; each BannerItem carries one link, in the order
	                // given.
	                Banner.BannerItem item = new Banner.BannerItem();
	                item.imageUrl = link;
	                items.add(item);
	            }
	            banner.setItems(items);
	        }
	    }
    
	/**
	 * 把广告字符串取出存放在一个容器中
	 * @param advertisement
	 * @return
	 */
    private List<String> extractAdPaths(List<Advertisement> advertisement) {
        List<String> pathList = new ArrayList<String>();
        // The argument must not be null, and onResult checks getAds before calling. Null entries
        // are skipped, so three ads with one null give two paths.
        for (Advertisement ad : advertisement) {
            if (ad != null) {
                pathList.add(ad.getPath());
            }
        }
        return pathList;
    }
    
	@Override
	public void onResult(String path, Object data, boolean status) {
		dismissLoading();
		// The path is compared with the literal request template, placeholders included, and a
		// failed status skips every update.
		if(path.equals("http://client.example/ws/travelProduct.do?action=travelMain&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}&type={type}") && status){
			TravelMain main = (TravelMain) data;
			// Each section is checked on its own, so a reply without ads still fills the grids.
			if(main != null && main.getAds() != null){
				setupBanner(extractAdPaths(main.getAds()));
			}
			if(main != null && main.getProductCategorys() != null){
				categories = main.getProductCategorys();
				ProductCategoryAdapter adapter = new ProductCategoryAdapter(categories);
				classifyGridView.setNumColumns(4);
				classifyGridView.setAdapter(adapter);
			}
			if(main != null && main.getTopTrainLessons() != null){
				List<TrainLessonHistory> lessons = main.getTopTrainLessons();
				// subList gives a view of the first four entries backed by the reply's list; with
				// six lessons, indices 0 to 3 are shown.
				if(lessons.size() > 4){
					topLessons = lessons.subList(0, 4);
				}else{
					topLessons = lessons;
				}
				TopLessonAdapter topAdapter = new TopLessonAdapter();
				// The top lessons fill nearbyGridView, and the nearby lessons below fill
				// recommendGridView.
				nearbyGridView.setAdapter(topAdapter);
			}
			if(main != null && main.getNearbyTrainLessons() != null){
				nearbyLessons = main.getNearbyTrainLessons();
				// Same cap of four as the top lessons; a list of three stays as it is.
				if(nearbyLessons.size()>4){
					nearbyLessons = nearbyLessons.subList(0, 4);
				}
				RecommendLessonAdapter adapter = new RecommendLessonAdapter();
				recommendGridView.setAdapter(adapter);
			}
		}
	}
	
	/**
	 * gridview-->热门推荐
	 */
	class TopLessonAdapter extends BaseAdapter{
		final ThreeGoodStudySlabActivity activity = ThreeGoodStudySlabActivity.this;

		@Override
		public int getCount() {
			// Reads the activity's field on every call, so the count follows whatever onResult
			// last assigned.
			return topLessons==null?0:topLessons.size();
		}

		@Override
		public Object getItem(int position) {
			// No item object or id is exposed; clicks are handled by the listener that getView
			// sets on each cell.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is inflated on every call and convertView is not reused. Only a lesson's
			// first picture is shown; a lesson without pictures shows none.
			TrainLessonHistory lesson = topLessons.get(position);
			View view = LayoutInflater.from(ThreeGoodStudySlabActivity.this).inflate(
					R.layout.item_family_trip_nearby, null);
			ImageView pic = (ImageView) view.findViewById(R.id.iv_pic);
			
			TextView desc = (TextView) view.findViewById(R.id.tv_desc);
			TextView money = (TextView) view.findViewById(R.id.tv_money);
			List<String> pictures = lesson.getPictures();
			ImageLoader.getInstance()
					.displayImage(pictures != null && !pictures.isEmpty() ? pictures.get(0) : null, pic);
			desc.setText(lesson.getName());
			// The price is shown after the ¥ sign in its String.valueOf form.
			money.setText("¥" + String.valueOf(lesson.getPrice()));
			// Inside the adapter, this is the adapter rather than the activity; the listener gets
			// it together with this cell's lesson.
			view.setOnClickListener(new HistoryItemClickListener(this, lesson));
			return view;
		}
		
	}
	
	/**
	 * gridview --> 附近好课
	 */
	class RecommendLessonAdapter extends BaseAdapter{
		final ThreeGoodStudySlabActivity activity = ThreeGoodStudySlabActivity.this;
		
		@Override
		public int getCount() {
			return nearbyLessons==null?0:nearbyLessons.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new cell and does not reuse convertView.
			TrainLessonHistory lesson = nearbyLessons.get(position);
			View view = LayoutInflater.from(ThreeGoodStudySlabActivity.this).inflate(
					R.layout.item_family_trip_recommend, null);
			// 图片
			ImageView srcPic = (ImageView) view.findViewById(R.id.iv_recommend);
			// 描述
			TextView desc = (TextView) view.findViewById(R.id.tv_recommend_desc);
			// 总共报名数
			TextView totalApply = (TextView) view
					.findViewById(R.id.tv_recommend_total_apply);
			// 钱
			TextView money = (TextView) view
					.findViewById(R.id.tv_recommend_money);
	
			// Only the first picture is loaded; a null or empty list passes null to the image
			// loader.
			List<String> pictures = lesson.getPictures();
			ImageLoader.getInstance()
					.displayImage(pictures != null && !pictures.isEmpty() ? pictures.get(0) : null, srcPic);
			desc.setText(lesson.getName());
			
			// The {count} placeholder in the resource string is replaced by the enroll count, so a
			// count of 12 puts 12 where {count} stood.
			String str = getResources().getString(R.string.str_total_howmuch_apply).replace("{count}", String.valueOf(lesson.getEnrollCount()));
			totalApply.setText(str);
			money.setText("¥" + String.valueOf(lesson.getPrice()));
			// Wired like the top grid, but through HistoryItemActionClickListener.
			view.setOnClickListener(new HistoryItemActionClickListener(this, lesson));
			return view;
		}
		
	}
	
	/**
	 * gridview-->分类的适配器
	 */
	class ProductCategoryAdapter extends BaseAdapter{
		final ThreeGoodStudySlabActivity activity = ThreeGoodStudySlabActivity.this;
		/**
		 * Holds the list passed to the constructor, separate from the activity's field of the same
		 * name.
		 */
		List<ProductCategory> categories;
		public ProductCategoryAdapter(List<ProductCategory> dataSet){
			categories = dataSet;
		}
		@Override
		public int getCount() {
			return categories==null?0:categories.size();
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
			View view = LayoutInflater.from(ThreeGoodStudySlabActivity.this).inflate(
					R.layout.item_family_trip_classify_textview, null);
			ImageView pic  = (ImageView) view.findViewById(R.id.iv_pic);
			TextView desc = (TextView) view.findViewById(R.id.tv_name);
			// The image and name come from the category at this position; the listener is given
			// the position rather than the category.
			ImageLoader.getInstance().displayImage(categories.get(position).getPicture(), pic);
			desc.setText(categories.get(position).getCategoryName());
			view.setOnClickListener(new SlabLessonItemClickListener(this, position));
			return view;
		}
		
	}
	
}
