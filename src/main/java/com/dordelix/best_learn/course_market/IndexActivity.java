/*
 * Drives the home screen: it injects views, builds fixed menu grids and an organization list,
 * starts a location request and asks the server for update info. A location fix triggers the
 * index-content request through UserModel. The answer comes back through OnMessageResponse and
 * fills two auto-scrolling banner pagers, a list of at most three nearby organizations and up to
 * two public-class slots. mHandler2 reposts each carousel runnable every LOOP_TIME and also times
 * the double-back exit. mHandler carries update-download messages to the progress dialog on the
 * main thread.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.service.LocationService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.ProgressInfo;
import com.dordelix.best_learn.UpdateListener;
import com.dordelix.best_learn.UpdateManager;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.adapter.MainMenuAdapter;
import com.dordelix.best_learn.model.BusinessResponse;
import com.dordelix.best_learn.model.UserModel;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.ExcellentStudyMain;
import com.dordelix.best_learn.pojo.OrgClasses;
import com.dordelix.best_learn.pojo.OrganizationInfo;
import com.dordelix.best_learn.pojo.UpdateInfo;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.AppUtil;
import com.dordelix.best_learn.util.FormatterUtils;
import com.dordelix.best_learn.util.DeviceUtils;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ScreenShotUtils;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */
public class IndexActivity extends BaseActivity implements BusinessResponse {

	private static final String TAG = IndexActivity.class.getSimpleName();

	private static final String[] AD_SITE_ARRAY = {
			"http://p0.meituan.net/0.0.90/tuanpic/c976208530fdf93640672468ec2184e847220.jpg",
			"http://p1.meituan.net/0.0.90/tuanpic/9f8b74cddea291c2c0a596de4c01260f88377.jpg",
			"http://p1.meituan.net/366.220/deal/7829487efeaea6c839ecb6c07a94ebdd1020151.jpg" };

	private static final int[] AD_SITE_ARRAY2 = { R.drawable.gl_adver_banner1, R.drawable.gl_adver_banner2,
			R.drawable.gl_adver_banner3 };

	/**
	 * Carousel period in milliseconds: each banner runnable advances one page and reposts itself
	 * this long after running, so pages change every 4 seconds.
	 */
	private static final int LOOP_TIME = 4000;

	@ViewInject(R.id.search_view)
	EditText search_view;

	@ViewInject(R.id.btn_user)
	Button btn_user;

	@ViewInject(R.id.tv_search)
	TextView tv_search;

	@ViewInject(R.id.tv_search_total)
	TextView tv_search_total;

	@ViewInject(R.id.vp_ads)
	ViewPager vp_ads;

	@ViewInject(R.id.vp_ads_course)
	ViewPager vp_ads_course;

	@ViewInject(R.id.ll_ads_index)
	LinearLayout ll_ads_index;

	@ViewInject(R.id.ll_ads_course_index)
	LinearLayout ll_ads_course_index;

	@ViewInject(R.id.mlv_result)
	private ListView mlv_result;

	@ViewInject(R.id.mgv_result)
	private GridView mgv_result;

	@ViewInject(R.id.mgv_my_course)
	private GridView mgv_my_course;

	@ViewInject(R.id.tv_check_more)
	TextView tv_check_more;

	@ViewInject(R.id.tv_auto_recommend)
	TextView tv_auto_recommend;

	@ViewInject(R.id.tv_back)
	Button tv_back;

	@ViewInject(R.id.ll_course_publish)
	LinearLayout ll_course_publish;

	@ViewInject(R.id.rl_course_pulish)
	RelativeLayout rl_course_pulish;

	@ViewInject(R.id.pb)
	ProgressBar pb;

	/**
	 * Created in init() with this activity registered as its response listener, so both the
	 * index-content request and the update check answer through OnMessageResponse.
	 */
	UserModel mUserModel = null;

	/**
	 * Shared by reference with mOrgAdapter, which stores this same list object; clearing the
	 * adapter empties this field too.
	 */
	List<OrganizationInfo> mOrgInfoList = new ArrayList<OrganizationInfo>();

	OrgAdapter mOrgAdapter = null;

	/**
	 * Replaced, not refilled, when index content arrives; its size is the page count that
	 * setAdImageViewSelected uses.
	 */
	List<Advertisement> mAdInfoList = new ArrayList<Advertisement>();

	List<Advertisement> mAdCourseInfoList = new ArrayList<Advertisement>();

	/**
	 * Each initAd(List) call builds this as a new list; the pager adapter wraps whatever list was
	 * current when it was set, and indicator index i matches page i.
	 */
	List<ImageView> mAdViews = new ArrayList<ImageView>();

	List<ImageView> mAdIndicatorView = new ArrayList<ImageView>();

	List<ImageView> mAdCourseViews = new ArrayList<ImageView>();

	List<ImageView> mAdCourseIndicatorView = new ArrayList<ImageView>();

	@ViewInject(R.id.sv_content)
	ScrollView sv_content;

	View topbar;

	RelativeLayout toolbar;

	/**
	 * True during the 3-second window after a first back press; a second press inside that window
	 * exits.
	 */
	private boolean exitFlag = false;

	/**
	 * Grows by one per carousel tick and is never reset; callers reduce it modulo the page count,
	 * so after a reload the carousel resumes at counter mod the new size.
	 */
	private int mSelectedAdIndex = 0;

	private int mSelectedGoodCourseIndex = 0;

	/**
	 * Created on the main thread, so posted runnables run on the UI thread; it drives both
	 * carousels and the back-press timer, and onDestroy clears all of them at once.
	 */
	private Handler mHandler2 = new Handler();

	/**
	 * 每隔4s轮播一次
	 */
	Runnable mLoopAdsRunnable = new Runnable() {

		@Override
		public void run() {

			// Example with three banners: the counter goes from 0 to 1 and page 1 is shown; when
			// the counter reaches 3, page 3 % 3 = 0 is shown, so the carousel wraps.
			mSelectedAdIndex += 1;
			chooseAdImageView(mSelectedAdIndex);

			// Reposting itself keeps the loop alive from a single initial post; only
			// removeCallbacks on mHandler2 stops it.
			mHandler2.postDelayed(this, LOOP_TIME);
		}
	};

	Runnable mLoopGoodCourseRunnable = new Runnable() {

		@Override
		public void run() {

			// Same wrap-around as the ad loop, but the page count comes from mAdCourseViews.
			mSelectedGoodCourseIndex += 1;
			chooseGoodCourseImageView(mSelectedGoodCourseIndex);

			mHandler2.postDelayed(this, LOOP_TIME);
		}
	};

	/**
	 * Bridges update-download callbacks to mHandler as message codes; onCancel sends nothing.
	 */
	private UpdateListener onUpdateListener = new UpdateListener() {

		@Override
		public void onSuccess(final String apkFilePath) {

			// Stored before the message is sent, so the handler's completion case reads the
			// finished path.
			mApkFileUrl = apkFilePath;

			Message msg = Message.obtain();
			// Codes 1, 3, 4 and 5 sent by this listener match the literal cases in mHandler's
			// switch, not the TYPE_MSG_* constants.
			msg.what = 4;
			mHandler.sendMessage(msg);
		}

		@Override
		public void onStart() {

			Message msg = Message.obtain();
			msg.what = 1;
			mHandler.sendMessage(msg);
		}

		@Override
		public void onCancel() {
		}

		@Override
		public void onFailure(String error_msg) {

			Message msg = Message.obtain();
			msg.what = 3;
			mHandler.sendMessage(msg);
		}

		@Override
		public void onProgress(long total, long current, boolean isUploading) {

			Log.i(TAG, "total--->>" + total);
			Log.i(TAG, "current--->>" + current);

			Message msg = Message.obtain();
			msg.what = 5;
			// Carries raw byte counts; updatePd turns them into a 0 to 100 percentage.
			msg.obj = new ProgressInfo(total, current);

			mHandler.sendMessage(msg);
		}
	};

	/** 开始下载 **/
	public static final int TYPE_MSG_START = 1000;

	/** 下载中 **/
	public static final int TYPE_MSG_PROGRESS = 1001;

	/** 异常 **/
	public static final int TYPE_MSG_FAILURE = 1002;

	/** 下载 完成 成功 **/
	public static final int TYPE_MSG_FINISH = 1003;

	/**
	 * Built on the main thread, so update callbacks reach the progress dialog through the UI
	 * looper, whichever thread fires them.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {

			super.handleMessage(msg);

			if (msg != null) {
				switch (msg.what) {

				// The start message creates a fresh horizontal progress dialog.
				case 1: // 开始

					showProgressDialog();
					break;

				case 3: // 异常

					dismissProgressDialog();
					break;

				// Completion closes the dialog, shows a toast and hands the stored APK path to the
				// installer helper.
				case 4: // 下载完成

					dismissProgressDialog();
					ToastUtils.showToast(mContext, getResources().getString(R.string.str_download_success));
					DeviceUtils.installApk(mContext, mApkFileUrl);
					break;

				case 5:

					ProgressInfo pg = (ProgressInfo) msg.obj;
					updatePd(pg.totalBytes, pg.bytesLoaded);
					break;
				}

				// Runs after the switch for any message whose obj is a ProgressInfo, whatever its
				// code.
				if (msg.obj instanceof ProgressInfo) {
					ProgressInfo pg = (ProgressInfo) msg.obj;
					updatePd(pg.totalBytes, pg.bytesLoaded);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: the layout must be set before ViewUtils.inject binds the @ViewInject
		// fields and the @OnClick handler, init() reads those fields, and checkUpdate() needs the
		// mUserModel created in init().
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);

		ViewUtils.inject(this);

		init();

		checkUpdate();
	}

	/**
	 * Starts a thread that sleeps 5 seconds and then throws an uncaught RuntimeException on that
	 * thread.
	 */
	private void testCockroach() {
		new Thread() {

			@Override
			public void run() {

				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				throw new RuntimeException("******>>> This is a runtime exception here");
			}
		}.start();
	}

	/**
	 * 双击推出
	 */
	@Override
	public void onBackPressed() {

		// Second press inside the window: stops both carousels, calls the application's exit hook,
		// broadcasts the hide-widget action, clears the current user and finishes.
		if (exitFlag) {

			if (mHandler2 != null && mLoopAdsRunnable != null) {
				mHandler2.removeCallbacks(mLoopAdsRunnable);
			}

			if (mHandler2 != null && mLoopGoodCourseRunnable != null) {
				mHandler2.removeCallbacks(mLoopGoodCourseRunnable);
			}

			StarApplication.exitClient();

			sendBroadcast(new Intent().setAction("com.star.app.action.HIDE_WIDGET"));

			if (StarApplication.getApplication() != null) {
				StarApplication.getApplication().setCurrentUser(null);
			}

			finish();

		} else {
			// The first press sets the flag and schedules its reset on mHandler2 after 3000 ms;
			// removeCallbacksAndMessages in onDestroy also discards that reset.
			exitFlag = true;

			ToastUtils.showToast(mContext, getResources().getString(R.string.tips_home_press_once_more_to_exit));

			mHandler2.postDelayed(new Runnable() {

				@Override
				public void run() {
					exitFlag = false;
				}
			}, 3000);
		}
	}

	private void init() {

		// These two views have no @ViewInject annotation, so they are looked up directly.
		topbar = findViewById(R.id.topbar);
		toolbar = (RelativeLayout) findViewById(R.id.toolbar);

		mUserModel = new UserModel(mContext);
		mUserModel.addResponseListener(this);

		initToolbar();

		// Called with the still-empty list: it clears the indicators, installs an empty pager and
		// posts no loop; real banners arrive later from OnMessageResponse.
		initAd(mAdInfoList);

		initCourseMarketAdapter();

		initCourseMineAdapter();

		initCourseOrgAdapter();

		// Location starts last because a location fix is what triggers the index-content request.
		initLocation();
	}

	/**
	 * Same delayed uncaught throw as testCockroach, with the message taken from a string resource.
	 */
	@Deprecated
	private void testBugly() {

		new Thread() {

			@Override
			public void run() {

				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				throw new RuntimeException(getContext().getString(R.string.tip_test_bugly));
			}
		}.start();
	}

	@Deprecated
	private void initPublishCourse() {
		// Appends five organization rows with no data bound to them.
		for (int i = 0; i < 5; i++) {
			View itemView = View.inflate(getContext(), R.layout.item_course_org, null);
			ll_course_publish.addView(itemView);
		}
	}

	private void initCourseOrgAdapter() {

		tv_check_more.setVisibility(View.VISIBLE);
		// The adapter keeps mOrgInfoList by reference, so it starts empty and is later filled
		// through clear() and addDataList().
		mOrgAdapter = new OrgAdapter(mContext, mOrgInfoList);
		mlv_result.setAdapter(mOrgAdapter);
	}

	private void initToolbar() {
	}

	/**
	 * Builds banner pages from the bundled drawables, with indicators like initAd(List) but with
	 * no click handlers and no carousel post.
	 */
	private void initAd() {
		for (int i = 0; i < AD_SITE_ARRAY2.length; i++) {
			ImageView iv = new ImageView(getContext());

			iv.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
			iv.setScaleType(ImageView.ScaleType.FIT_XY);

			ImageLoader.getInstance().displayImage("drawable://" + AD_SITE_ARRAY2[i], iv);

			mAdViews.add(iv);

			ImageView index = new ImageView(getContext());

			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			index.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			// Every dot starts hollow; the first is switched to the filled image with no left
			// padding, and later dots get 20 px of left padding as spacing.
			index.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gl_adver_hollow_circle));

			if (i == 0) {
				index.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gl_adver_circular));
				index.setPadding(0, 10, 0, 10);
			} else {
				index.setPadding(20, 10, 0, 10);
			}

			mAdIndicatorView.add(index);

			ll_ads_index.addView(index);
		}

		vp_ads.setAdapter(new AdPagerAdapter(mAdViews));
		vp_ads.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				setAdIndexSelected(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * Rebuilds the banner pager from adsList: one full-size FIT_XY ImageView per ad plus one
	 * indicator dot each, then restarts the carousel if there is anything to show.
	 */
	private void initAd(List<Advertisement> adsList) {

		// Removing the pending loop first stops repeated calls from stacking two carousel
		// runnables, which would each advance the counter.
		mHandler2.removeCallbacks(mLoopAdsRunnable);
		// New lists rather than clear(): the adapter set below wraps exactly these lists, and any
		// earlier adapter's list is left unchanged.
		mAdViews = new ArrayList<ImageView>();
		mAdIndicatorView = new ArrayList<ImageView>();
		ll_ads_index.removeAllViews();

		for (int i = 0; i < adsList.size(); i++) {
			ImageView iv = new ImageView(getContext());

			iv.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
			iv.setScaleType(ImageView.ScaleType.FIT_XY);

			final Advertisement ad = adsList.get(i);

			ImageLoader.getInstance().displayImage(ad.getPath(), iv);

			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					// Stays -1 when the ad url is not an integer: for example "abc" throws
					// NumberFormatException, which is logged, and -1 is passed to the detail
					// screen.
					int orgId = -1;

					try {
						orgId = Integer.parseInt(ad.getUrl());
					} catch (Exception e) {
						e.printStackTrace();
						Log.i(TAG, "----->>>initAd parse orgId has some exception!!!");
					}

					NavigationUtils.openOrgDetailById(getContext(), orgId);
				}
			});

			mAdViews.add(iv);

			ImageView index = new ImageView(getContext());

			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			index.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			index.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gl_adver_hollow_circle));

			if (i == 0) {
				index.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gl_adver_circular));
				index.setPadding(0, 10, 0, 10);
			} else {
				index.setPadding(20, 10, 0, 10);
			}

			mAdIndicatorView.add(index);

			ll_ads_index.addView(index);
		}

		vp_ads.setAdapter(new AdPagerAdapter(mAdViews));
		// The listener keeps the dots in step when the user swipes by hand.
		vp_ads.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				setAdIndexSelected(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// The loop starts only for a non-empty list, so no tick runs against zero pages.
		if (adsList != null && adsList.size() > 0) {
			mHandler2.postDelayed(mLoopAdsRunnable, LOOP_TIME);
		}
	}

	/**
	 * Same build as initAd(List), for the good-course pager, with its own lists, dot row and
	 * runnable; a page click opens the course detail with code 4.
	 */
	private void initAdCourses(List<Advertisement> adsList) {

		mHandler2.removeCallbacks(mLoopGoodCourseRunnable);
		mAdCourseViews = new ArrayList<ImageView>();
		mAdCourseIndicatorView = new ArrayList<ImageView>();
		ll_ads_course_index.removeAllViews();

		for (int i = 0; i < adsList.size(); i++) {
			ImageView iv = new ImageView(getContext());

			iv.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
			iv.setScaleType(ImageView.ScaleType.FIT_XY);

			final Advertisement ad = adsList.get(i);

			ImageLoader.getInstance().displayImage(ad.getPath(), iv);

			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					NavigationUtils.openCourseDetailAd(getContext(), ad, 4);
				}
			});

			mAdCourseViews.add(iv);

			ImageView index = new ImageView(getContext());

			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			index.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			index.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gl_adver_hollow_circle));

			if (i == 0) {
				index.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gl_adver_circular));
				index.setPadding(0, 10, 0, 10);
			} else {
				index.setPadding(20, 10, 0, 10);
			}

			mAdCourseIndicatorView.add(index);

			ll_ads_course_index.addView(index);
		}

		vp_ads_course.setAdapter(new AdPagerAdapter(mAdCourseViews));
		vp_ads_course.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				setAdCourseIndexSelected(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		if (adsList != null && adsList.size() > 0) {
			mHandler2.postDelayed(mLoopGoodCourseRunnable, LOOP_TIME);
		}
	}

	/**
	 * Timer path: moves the pager and the dots; a manual swipe reaches only setAdIndexSelected,
	 * through onPageSelected.
	 */
	private void chooseAdImageView(int position) {

		setAdImageViewSelected(position);
		setAdIndexSelected(position);
	}

	private void setAdImageViewSelected(int position) {

		int currentIndex = 0;

		try {
			// mAdInfoList is the list the pages were built from, so its size is the page count;
			// with zero ads the ArithmeticException is caught and page 0 is requested.
			currentIndex = position % mAdInfoList.size();
		} catch (Exception e) {
			Log.e(TAG, "Here is a divide by zero exception: " + e.getMessage());
		}

		vp_ads.setCurrentItem(currentIndex, true);
	}

	/**
	 * Resets every dot to hollow, then fills the dot for position, reducing position modulo the
	 * dot count when it is past the end; for example, position 5 with 3 dots fills dot 2.
	 */
	private void setAdIndexSelected(int position) {

		for (int i = 0; i < mAdIndicatorView.size(); i++) {
			mAdIndicatorView.get(i).setImageBitmap(
					BitmapFactory.decodeResource(getResources(), R.drawable.gl_adver_hollow_circle));
		}

		// In-range positions, such as those from onPageSelected, are used unchanged; the catch
		// covers an empty dot list, and the final get still needs at least one dot.
		if (position >= mAdIndicatorView.size()) {

			try {
				position = position % mAdIndicatorView.size();
			} catch (Exception e) {
				Log.e(TAG, "Here is a divide by zero exception: " + e.getMessage());
				position = 0;
			}
		}

		mAdIndicatorView.get(position).setImageBitmap(
				BitmapFactory.decodeResource(getResources(), R.drawable.gl_adver_circular));
	}

	private void chooseGoodCourseImageView(int position) {

		setGoodCourseSelected(position);
		setAdCourseIndexSelected(position);
	}

	private void setGoodCourseSelected(int position) {

		int currentIndex = 0;

		try {
			// Here the page count comes from mAdCourseViews; an empty list leaves index 0.
			currentIndex = position % mAdCourseViews.size();
		} catch (Exception e) {
			Log.e(TAG, "Here is a divide by zero exception: " + e.getMessage());
		}

		vp_ads_course.setCurrentItem(currentIndex, true);
	}

	/**
	 * Same reset-then-fill dot logic as setAdIndexSelected, applied to the good-course dots.
	 */
	private void setAdCourseIndexSelected(int position) {

		for (int i = 0; i < mAdCourseIndicatorView.size(); i++) {
			mAdCourseIndicatorView.get(i).setImageBitmap(
					BitmapFactory.decodeResource(getResources(), R.drawable.gl_adver_hollow_circle));
		}

		if (position >= mAdCourseIndicatorView.size()) {

			try {
				position = position % mAdCourseIndicatorView.size();
			} catch (Exception e) {
				Log.e(TAG, "Here is a divide by zero exception: " + e.getMessage());
				position = 0;
			}
		}

		mAdCourseIndicatorView.get(position)
				.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gl_adver_circular));
	}

	/**
	 * Builds the four-item entry grid from maps keyed ItemImage and ItemText; the adapter maps
	 * these keys, in order, to the two view ids.
	 */
	private void initCourseMarketAdapter() {

		/** 第1步：生成数据源 **/
		List<String> order_datas = new ArrayList<String>();

		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();// 存入的数据

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.gl_class_market_good_habit);
		map.put("ItemText", getResources().getString(R.string.str_good_habit));
		lstImageItem.add(map);

		HashMap<String, Object> map2 = new HashMap<String, Object>();
		map2.put("ItemImage", R.drawable.gl_class_market_good_report);
		map2.put("ItemText", getResources().getString(R.string.str_good_result));
		lstImageItem.add(map2);

		HashMap<String, Object> map3 = new HashMap<String, Object>();
		map3.put("ItemImage", R.drawable.gl_class_market_good_accomplishment);
		map3.put("ItemText", getResources().getString(R.string.str_good_attainment));
		lstImageItem.add(map3);

		HashMap<String, Object> map4 = new HashMap<String, Object>();
		map4.put("ItemImage", R.drawable.gl_class_market_three_package);
		map4.put("ItemText", getResources().getString(R.string.title_oto_apply_night_course));
		lstImageItem.add(map4);

		MainMenuAdapter commonMarqueeAdapter = new MainMenuAdapter(this, lstImageItem,// 数据源
				R.layout.item_common_gridview_item, // 布局xml
				new String[] { "ItemImage", "ItemText" },
				new int[] { R.id.ItemImage, R.id.ItemText }, // 数据源的类和布局 xml里的id一一映射
				-1);

		// Four columns for four items keeps the grid on one row.
		mgv_result.setNumColumns(4);
		mgv_result.setAdapter(commonMarqueeAdapter);

		mgv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Positions follow the list order above: 0 to 2 open the organization search with
				// type codes 2, 1 and 3 and an empty keyword, and 3 opens the user guide.
				switch (position) {
				case 0:

					NavigationUtils.openOrgSearch(mContext, 2, "");
					break;

				case 1:

					NavigationUtils.openOrgSearch(mContext, 1, "");
					break;

				case 2:

					NavigationUtils.openOrgSearch(mContext, 3, "");
					break;

				case 3:

					NavigationUtils.openUserGuide(getContext());
					break;
				}
			}
		});
	}

	private void startIntoCourseMarketSearchUI() {

		Intent intent = new Intent(getContext(), CourseOrgListSearchActivity.class);
		startActivity(intent);
	}

	private void startIntoCourseMarketDetailUI() {

		Intent intent = new Intent(getContext(), CourseOrgDetailActivity.class);
		startActivity(intent);
	}

	private void startIntoCourseMarketWaitingUI() {

		Intent intent = new Intent(getContext(), CourseOrgWaitingActivity.class);
		startActivity(intent);
	}

	/**
	 * Launches any activity class, with no extras.
	 */
	private void startToUI(Class clazz) {

		Intent intent = new Intent(getContext(), clazz);
		startActivity(intent);
	}

	private void initCourseMineAdapter() {

		/** 第1步：生成数据源 **/
		List<String> order_datas = new ArrayList<String>();

		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();// 存入的数据

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.gl_my_class_not_open_coruse);
		map.put("ItemText", getResources().getString(R.string.str_not_begin_class));
		lstImageItem.add(map);

		HashMap<String, Object> map2 = new HashMap<String, Object>();
		map2.put("ItemImage", R.drawable.gl_my_class_open_course);
		map2.put("ItemText", getResources().getString(R.string.str_have_begin_class));
		lstImageItem.add(map2);

		HashMap<String, Object> map3 = new HashMap<String, Object>();
		map3.put("ItemImage", R.drawable.gl_my_class_review);
		map3.put("ItemText", getResources().getString(R.string.str_wait_comment));
		lstImageItem.add(map3);

		// map5 is added before map4, so position 3 is the error-campus item and position 4 the
		// bank item; the click switch follows this list order, not the variable names.
		HashMap<String, Object> map5 = new HashMap<String, Object>();
		map5.put("ItemImage", R.drawable.gl_my_class_wrong_camp);
		map5.put("ItemText", getResources().getString(R.string.str_error_campus));
		lstImageItem.add(map5);

		HashMap<String, Object> map4 = new HashMap<String, Object>();
		map4.put("ItemImage", R.drawable.gl_my_class_bank);
		map4.put("ItemText", getResources().getString(R.string.str_three_bank));
		lstImageItem.add(map4);

		MainMenuAdapter commonMarqueeAdapter = new MainMenuAdapter(this, lstImageItem,// 数据源
				R.layout.item_common_gridview_item2, // 布局xml
				new String[] { "ItemImage", "ItemText" },
				new int[] { R.id.ItemImage, R.id.ItemText }, // 数据源的类和布局 xml里的id一一映射
				-1);

		// Five columns for five items, on one row.
		mgv_my_course.setNumColumns(5);
		mgv_my_course.setAdapter(commonMarqueeAdapter);

		mgv_my_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				switch (position) {
				case 0:

					// Positions 0 to 2 need a login; without one the login screen opens instead.
					// Position 2 passes code 3 to openMineCourse.
					if (!NavigationUtils.isLoggedIn()) {
						NavigationUtils.openLogin(mContext);
					} else {
						NavigationUtils.openMineCourse(mContext, 0);
					}
					break;

				case 1:

					if (!NavigationUtils.isLoggedIn()) {
						NavigationUtils.openLogin(mContext);
					} else {
						NavigationUtils.openMineCourse(mContext, 1);
					}
					break;

				case 2:

					if (!NavigationUtils.isLoggedIn()) {
						NavigationUtils.openLogin(mContext);
					} else {
						NavigationUtils.openMineCourse(mContext, 3);
					}
					break;

				case 3:

					// Positions 3 and 4 go to an external app found by package name. If it is
					// installed, its screen is launched, and a false return shows the toast asking
					// for that app's newer version; otherwise openCheckStarApp is shown with the
					// item's title.
					if (NavigationUtils.isPackageInstalled(mContext, "com.app.star")) {

						Log.i(TAG,
								"find the app is exist --->>>com.app.star.ui.ErrorJiZhongYingActivity--->>>true");

						if (!NavigationUtils.launchStarErrorActivity(mContext)) {
							ToastUtils.showToast(
									mContext,
									getResources().getString(
											R.string.tip_please_downlaod_the_new_version_star_app2));
						}
					} else {

						Log.i(TAG,
								"find the app is exist --->>>com.app.star.ui.ErrorJiZhongYingActivity--->>>false");
						NavigationUtils.openCheckStarApp(mContext,
								getResources().getString(R.string.str_error_campus));
					}
					break;

				case 4:

					if (NavigationUtils.isPackageInstalled(mContext, "com.app.star")) {

						Log.i(TAG,
								"find the app is exist --->>>com.app.star.ui.ClickMySuccessResultActivity--->>>true");

						if (!NavigationUtils.launchStarSuccessResultActivity(mContext)) {
							ToastUtils.showToast(
									mContext,
									getResources().getString(
											R.string.tip_please_downlaod_the_new_version_star_app2));
						}

					} else {

						Log.i(TAG,
								"find the app is exist --->>>com.app.star.ui.ClickMySuccessResultActivity--->>>false");
						NavigationUtils.openCheckStarApp(mContext,
								getResources().getString(R.string.str_three_bank));
					}
					break;
				}
			}
		});
	}

	/**
	 * Asynchronous: the answer arrives in OnMessageResponse under the update url, where
	 * showUpdateNewDialog decides whether to prompt.
	 */
	private void checkUpdate() {

		if (mUserModel != null) {
			mUserModel.getUpdateInfo();
		}
	}

	/**
	 * Bound at ViewUtils.inject time to these seven ids; nearby-org and check-more share one
	 * target, as do the two search views.
	 */
	@OnClick({ R.id.tv_back, R.id.tv_check_more, R.id.tv_search, R.id.tv_search_total, R.id.btn_user,
			R.id.tv_nearby_org_new, R.id.tv_auto_recommend })
	public void viewOnclick(View v) {

		switch (v.getId()) {

		case R.id.tv_back:

			finish();
			break;

		case R.id.tv_nearby_org_new:
		case R.id.tv_check_more:

			Log.i(TAG, "------>>>tv_check_more click");
			NavigationUtils.openOrgMoreList(getContext());
			break;

		case R.id.tv_auto_recommend:

			Log.i(TAG, "------>>>tv_auto_recommend click");
			NavigationUtils.openRecommendOrgListOrLogin(getContext());
			break;

		case R.id.tv_search:
		case R.id.tv_search_total:

			Log.i(TAG, "------>>>tv_search click");
			toSearchUI();
			break;

		case R.id.btn_user:

			Log.i(TAG, "------>>>btn_user click");

			// The user button opens the profile only when logged in, and the login screen
			// otherwise.
			if (!NavigationUtils.isLoggedIn()) {
				NavigationUtils.openLogin(mContext);
			} else {
				NavigationUtils.openUserInfo(getContext());
			}
			break;
		}
	}

	/**
	 * On a background thread, captures the top bar and the full scroll content to image files,
	 * then stacks them vertically into one file.
	 */
	@Deprecated
	private void getIndexAllPic() {

		new Thread() {

			@Override
			public void run() {

				Bitmap topBitmap = ScreenShotUtils.getViewBitmap(topbar, "/sdcard/top.jpg");
				Bitmap contentBitmap = ScreenShotUtils.getScrollViewBitmap(sv_content, "/sdcard/content.jpg");

				ScreenShotUtils.combineBitmapsWithVertical(topBitmap, contentBitmap, "/sdcard/top_content.jpg");
			}
		}.start();
	}

	public void toSearchUI() {

		// The keyword is trimmed, so input of only spaces counts as empty and shows the prompt
		// toast instead of searching.
		String keyword = search_view.getText().toString().trim();
		if (StringUtils.isEmpty(keyword)) {

			ToastUtils.showToast(mContext,
					getResources().getString(R.string.tip_please_input_your_search_org_or_course));
		} else {
			// Type code 0 is the free-text search; the grid shortcuts use codes 1 to 3 with an
			// empty keyword.
			NavigationUtils.openOrgSearch(mContext, 0, keyword);
		}
	}

	@Override
	public void OnMessageResponse(String url, Object json, boolean isSuccess) {

		// Closes the wait dialog opened by showDlg() in the location listener, for every response,
		// failures included.
		dimissDlg();

		// Matches when the template string ends with the reported url, so the exact template or
		// any trailing part of it selects this branch.
		if ("http://client.example/ws/trainLesson.do?action=main&longitude={longitude}&latitude={latitude}&province={province}&city={city}&area={area}"
				.endsWith(url)) {

			if (isSuccess) {
				ExcellentStudyMain esm = (ExcellentStudyMain) json;

				if (esm != null) {

					// The field is replaced with the server list before the rebuild, keeping it
					// aligned with the pages that setAdImageViewSelected counts.
					mAdInfoList = esm.getAds();
					initAd(mAdInfoList);

					mAdCourseInfoList = esm.getGoodClasses();
					initAdCourses(mAdCourseInfoList);

					// clear() empties the shared mOrgInfoList, then at most three nearby
					// organizations are added back.
					if (mOrgAdapter != null) {
						mOrgAdapter.clear();
					}

					List<OrganizationInfo> orgInfoList = getLimitedOrgList(esm.getNearByOrgs());

					mOrgAdapter.addDataList(orgInfoList);

					initPublishClassesUI(esm.getPublicClasses());
				}
			}
		} else if ("http://client.example/updateyxh.php".equals(url)) {

			// Failures are silent here; the dialog was already dismissed above.
			if (isSuccess) {

				UpdateInfo updateInfo = (UpdateInfo) json;

				showUpdateNewDialog(updateInfo);
			}
		}
	}

	/**
	 * Compares the server version code with the installed one and offers the update only when the
	 * server's is higher; otherwise it shows a toast saying the app is current.
	 */
	private void showUpdateNewDialog(final UpdateInfo updateInfo) {

		if (updateInfo != null) {

			int updateVersion = 0;

			try {
				// A non-numeric value leaves 0, so for any positive installed version code no
				// dialog appears. Example: a server value of "12" against an installed 11 shows
				// the dialog.
				updateVersion = Integer.valueOf(updateInfo.getCurrent_version());
			} catch (Exception e) {
			}

			int currentVersion = AppUtil.getVersionCode(IndexActivity.this);

			if (updateVersion > currentVersion) {
				new AlertDialog.Builder(this)
						.setTitle(getResources().getString(R.string.str_update))
						.setMessage(updateInfo.getUpdate_content())
						.setPositiveButton(getResources().getString(R.string.str_update),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {

										if (updateInfo != null) {
											// The listener routes download events to mHandler,
											// which drives the progress dialog and the install
											// step.
											new UpdateManager.Builder().setActivity(IndexActivity.this)
													.setUpdateInfo(updateInfo).build()
													.setListener(onUpdateListener).startCheck();
										}
									}

								}).setNegativeButton(getResources().getString(R.string.str_cancel), null)
						.create().show();

			} else {
				ToastUtils.showToast(IndexActivity.this, getResources().getString(R.string.tip_now_is_new_version));
			}
		}
	}

	// 进度条
	ProgressDialog progressDialog;

	/**
	 * Set by the update listener's onSuccess and read when mHandler handles the completion
	 * message.
	 */
	String mApkFileUrl = "";

	private void showProgressDialog() {

		progressDialog = new ProgressDialog(this);
		// A max of 100 matches the percentage computed in updatePd.
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle(getResources().getString(R.string.str_downloading_file));
		// Not cancelable, so it stays up until mHandler handles the failure or completion message.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	private void dismissProgressDialog() {

		// The field is nulled after dismiss, so updatePd's null check ignores later progress
		// messages.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 更新下载进度
	 * 
	 * @param total
	 * @param current
	 */
	private void updatePd(long total, long current) {
		if (progressDialog != null) {
			// 100L forces long arithmetic so that current times 100 cannot overflow an int; for
			// example, total 2,000,000 and current 500,000 give 25. total must be non-zero,
			// otherwise the long division throws ArithmeticException.
			int progress = (int) (100L * current / total);
			progressDialog.setProgress(progress);
		}
	}

	/**
	 * Uses the same progressDialog field as the download dialog, so showing one replaces the
	 * reference to the other.
	 */
	public void showDlg1() {

		progressDialog = new ProgressDialog(mContext);
		progressDialog.setMessage(getString(R.string.str_downloading_star_apk_file));
		progressDialog.show();
	}

	public void dimissDlg1() {

		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Fills at most two public-class slots: none hides the block, one fills slot 1 and hides slot
	 * 2, and two or more fill both and ignore the rest.
	 */
	private void initPublishClassesUI(List<Advertisement> publicClasses) {

		if (publicClasses != null && publicClasses.size() > 0) {
			rl_course_pulish.setVisibility(View.VISIBLE);

			if (publicClasses.size() == 1) {
				// INVISIBLE hides slot 2 but keeps its space in the layout; clicks on it are
				// turned off as well.
				rl_course_pulish.findViewById(R.id.ll_video_part_2).setVisibility(View.INVISIBLE);
				rl_course_pulish.findViewById(R.id.ll_video_part_2).setClickable(false);

				View view = rl_course_pulish.findViewById(R.id.ll_video_part_1);
				Advertisement ad = publicClasses.get(0);

				initUnitPublishUI(ad, view);
			} else {
				View view = rl_course_pulish.findViewById(R.id.ll_video_part_1);
				Advertisement ad = publicClasses.get(0);
				initUnitPublishUI(ad, view);

				View view2 = rl_course_pulish.findViewById(R.id.ll_video_part_2);
				Advertisement ad2 = publicClasses.get(1);

				initUnitPublishUI(ad2, view2);
			}
		} else {
			rl_course_pulish.setVisibility(View.GONE);
		}
	}

	/**
	 * Binds one slot: the logo from the ad's path, the name and description text, and a logo click
	 * that opens the course detail with code 3, where the good-course banner uses 4.
	 */
	private void initUnitPublishUI(final Advertisement ad, View view) {
		ImageView iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
		TextView tv_time = (TextView) view.findViewById(R.id.tv_time);

		ImageLoader.getInstance().displayImage(ad.getPath(), iv_logo);

		tv_name.setText(ad.getName());
		tv_time.setText(ad.getDesc());

		iv_logo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				NavigationUtils.openCourseDetailAd(IndexActivity.this, ad, 3);
			}
		});
	}

	/** Adpter **/

	static class OrgAdapter extends BaseAdapter {

		/**
		 * Replaced by the list passed to the two-argument constructor, which then shares that list
		 * with the caller.
		 */
		List<OrganizationInfo> sOrgInfoList = new ArrayList<OrganizationInfo>();

		Context sContext;

		public OrgAdapter(Context context) {
			sContext = context;
		}

		public OrgAdapter(Context context, List<OrganizationInfo> orgInfoList) {
			sContext = context;
			sOrgInfoList = orgInfoList;
		}

		/**
		 * When built with the two-argument constructor, this clears the activity's mOrgInfoList
		 * itself and refreshes the list view.
		 */
		public void clear() {
			sOrgInfoList.clear();
			notifyDataSetChanged();
		}

		public void addDataList(List<OrganizationInfo> orgInfoList) {
			sOrgInfoList.addAll(orgInfoList);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return sOrgInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the OrganizationInfo; getView reads the list
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A new row is inflated and tagged with its holder on each call; convertView is not
			// read.
			View contentView = View.inflate(sContext, R.layout.item_course_org, null);
			ViewHolder viewHolder = new ViewHolder();

			viewHolder.iv_logo = (ImageView) contentView.findViewById(R.id.iv_logo);
			viewHolder.tv_title = (TextView) contentView.findViewById(R.id.tv_title);
			viewHolder.tv_des = (TextView) contentView.findViewById(R.id.tv_des);
			viewHolder.tv_distance = (TextView) contentView.findViewById(R.id.tv_distance);

			contentView.setTag(viewHolder);

			final OrganizationInfo orgInfo = sOrgInfoList.get(position);

			if (orgInfo != null) {

				viewHolder.tv_title.setText(orgInfo != null ? orgInfo.getWebsiteName() : "");

				ImageLoader.getInstance().displayImage(orgInfo.getPicture(), viewHolder.iv_logo);

				// The distance text is the formatted kms value followed by " km".
				viewHolder.tv_distance.setText(new StringBuilder(String.valueOf(FormatterUtils.formateDistance(orgInfo
						.getKms())))
						.append(" km").toString());

				contentView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {

						// The detail screen takes an OrgClasses wrapper, so the organization is
						// wrapped before navigating.
						OrgClasses orgClasses = new OrgClasses();
						orgClasses.setOrgInfo(orgInfo);

						NavigationUtils.openOrgDetail(sContext, orgClasses);
					}
				});
			}

			return contentView;
		}

		static class ViewHolder {
			ImageView iv_logo;
			TextView tv_title;
			TextView tv_des;
			TextView tv_distance;
		}
	}

	/**
	 * Pages are the prebuilt ImageViews: instantiateItem attaches the view at that position and
	 * returns it as its key, and destroyItem detaches the same view, so no page is recreated on
	 * swipe.
	 */
	static class AdPagerAdapter extends PagerAdapter {

		List<ImageView> sAdViews;

		public AdPagerAdapter(List<ImageView> adViews) {
			sAdViews = adViews;
		}

		public void addDataList() {
		}

		@Override
		public int getCount() {
			return sAdViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The identity check works because instantiateItem returns the page view itself as the
			// key.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(sAdViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(sAdViews.get(position));
			return sAdViews.get(position);
		}
	}

	/**
	 * Caps the list at three: null or empty gives a new empty list, three or fewer returns the
	 * same list object, and more copies the first three, so five entries keep indices 0, 1 and 2.
	 */
	private List<OrganizationInfo> getLimitedOrgList(List<OrganizationInfo> orgInfoList) {

		List<OrganizationInfo> dataList = new ArrayList<OrganizationInfo>();

		if (orgInfoList != null && orgInfoList.size() > 0) {

			if (orgInfoList.size() <= 3) {
				dataList = orgInfoList;
			} else {
				for (int count = 0; count < 3; count++) {
					dataList.add(orgInfoList.get(count));
				}
			}
		}

		return dataList;
	}

	/*****************************************
	 * 百度定位开始
	 ****************************************/

	private LocationService locationService;

	// 收到定位结果后加载首页内容
	private BDLocationListener mListener = new BDLocationListener() {

		@Override
		public void onReceiveLocation(BDLocation location) {

			// Only a fix accepted by AppUtil.isLocationFix updates the stored coordinates and
			// requests content; any other result is ignored.
			if (AppUtil.isLocationFix(location)) {

				double latitude = location.getLatitude();
				double longitude = location.getLongitude();

				// Stored on the application instance, which outlives this activity.
				StarApplication.getApplication().latitude = latitude;
				StarApplication.getApplication().longitude = longitude;

				String province = location.getProvince();
				String city = location.getCity();
				String area = location.getDistrict();

				// dimissDlg() at the start of OnMessageResponse closes the wait dialog shown here;
				// the request passes province, city and district as the fix reports them.
				showDlg();
				mUserModel.getNewIndexContent(longitude, latitude, province, city, area);
			}
		}
	};

	/**
	 * 开始定位
	 */
	public void startLocationService() {

		// Does nothing until initLocation has assigned the service.
		if (locationService != null) {
			locationService.start();
		}
	}

	public void initLocation() {

		// The service is held by the application object; the listener is registered here and
		// unregistered in onStop.
		locationService = ((StarApplication) getApplication()).locationService;

		// 注册监听
		locationService.registerListener(mListener);

		// A scan span of 1000*60*60 ms is one hour between periodic fixes; it is set on the
		// default option object, which is the one applied when the from extra is 0.
		locationService.getDefaultLocationClientOption().setScanSpan(1000 * 60 * 60);

		// The from extra picks the option: 0 or absent uses the default option with the one-hour
		// span, 1 uses getOption(), and any other value leaves the service's current option.
		int type = getIntent().getIntExtra("from", 0);
		if (type == 0) {
			locationService.setLocationOption(locationService.getDefaultLocationClientOption());
		} else if (type == 1) {
			locationService.setLocationOption(locationService.getOption());
		}

		startLocationService();

	}

	@Override
	protected void onStart() {

		super.onStart();
	}

	@Override
	protected void onStop() {

		// 取消注册监听
		locationService.unregisterListener(mListener);
		// Stops the shared service after this activity's listener has been removed from it.
		locationService.stop();

		super.onStop();
	}

	@Override
	protected void onDestroy() {

		// Removes both carousel runnables and any pending back-press reset in one call, so none of
		// them runs against the destroyed views.
		mHandler2.removeCallbacksAndMessages(null);

		super.onDestroy();
	}

	/************** 百度定位结束 ********************/

}
