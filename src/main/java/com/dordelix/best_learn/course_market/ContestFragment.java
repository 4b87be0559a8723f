/*
 * Runs the contest home screen. It loads a region's advertisement banner, tracks whether the
 * ranking notice is unread, and routes five tiles to contest screens once the child's grade is
 * known. All server calls go through one ApiClient, and every reply comes back to onResult, which
 * tells them apart by action string. The region comes from coordinates cached on StarApplication
 * or, when none are cached, from a fix sent to StarLocationListener. A tile tap only records
 * selectedContest. The screen opens when the grade reply arrives, or after a grade is chosen in
 * showGradeDialog and saved.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocationListener;
import com.baidu.location.service.LocationService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.Advertisement;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.ui.ThreegoodComprehenActivity;
import com.dordelix.best_learn.ui.WebViewActivity;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.Banner;

import java.util.ArrayList;
import java.util.List;

public class ContestFragment extends BaseFragment implements View.OnClickListener, ResultCallback {

	@ViewInject(R.id.tv_title)
	TextView titleText;
	@ViewInject(R.id.banner)
	Banner banner;
	@ViewInject(R.id.imv_hongdian)
	ImageView redDotImage;
	@ViewInject(R.id.ll_aqjs)
	LinearLayout safetyLayout;
	@ViewInject(R.id.ll_xxjs)
	LinearLayout infoTechLayout;
	@ViewInject(R.id.ll_qwwd)
	LinearLayout questionLayout;
	@ViewInject(R.id.ll_jsgg)
	LinearLayout noticeLayout;
	@ViewInject(R.id.ll_jsb)
	LinearLayout rankingLayout;
	
	/**
	 * Stored in onAttach. The ApiClient, the location service and navigation all use it, so
	 * initViews relies on the fragment being attached first.
	 */
	private Activity activity;
	private LocationService locationService;

	/**
	 * Created in initViews. BannerClickListener, ConfirmSelectionClickListener and
	 * StarLocationListener call it directly through this field.
	 */
	ApiClient presenter = null;
	/**
	 * Filled only by a successful star-activity list reply. The banner click listener reads it by
	 * banner position.
	 */
	List<Advertisement> advertisements;
	List<String> bannerPaths = null;
	/**
	 * handleAdvertisement sets this to 2 or 3 just before loading a package. It becomes the
	 * request's second argument: 2 gives 1 and 3 gives 2.
	 */
	int pageType = 2;
	/**
	 * Stays null until an isReadRankNotice reply succeeds. A value of 0 means unread: it shows the
	 * red dot and later triggers changeIsReadRankNotice.
	 */
	Integer rankNoticeRead;

	public static BaseFragment newInstance() {
		BaseFragment fragment = new ContestFragment();
		return fragment;
	}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_star_activity, null);
		ViewUtils.inject(this, contentView);
		initViews();
		return contentView;
	}

	private void initViews() {
		titleText.setText("三好竞赛");
		presenter = new ApiClient(activity);
		presenter.addListener(this);
		// A location request starts only when both coordinates are zero or below. With latitude 30
		// and longitude 0, for example, the cached region is used instead. The cached fields are
		// read as address for province, province for city and city for area, which matches how
		// StarLocationListener stores them.
		if(StarApplication.getInstance().latitude<=0&&StarApplication.getInstance().longitude<=0){
			initLocation();
		}else{
			String province = StarApplication.getInstance().address;
			String city = StarApplication.getInstance().province;
			String area = StarApplication.getInstance().city;
			// With no login, no list is requested. The banner then stays empty, and the red-dot
			// query, which follows that reply, is never sent.
			if(NavigationUtils.isLoggedIn()){
				presenter.loadStarActivities(province, city, area);
			}
		}
		safetyLayout.setOnClickListener(this);
		infoTechLayout.setOnClickListener(this);
		questionLayout.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);
		rankingLayout.setOnClickListener(this);
	}

	/**
	 * Generic only so that any Activity class can be the target. That screen reads the four
	 * extras.
	 */
	public <T> void startContest(String code,int type,String title,Class<T> activity){
		Intent intent =new Intent();
		intent.putExtra("isCreate", true);
		intent.putExtra("title", title);
		intent.putExtra("code", code);
		intent.putExtra("KEY_CONTEST_TYPE", type);
		intent.setClass(getActivity(), activity);
		startActivity(intent);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		// Guarded because the banner field is set only when the view has been injected.
		if (banner != null) {
			banner.resumeLoop();
		}
		super.onResume();
	}

	@Override
	public void onStop() {
		if (banner != null) {
			banner.pauseLoop();
		}
		super.onStop();
	}

	/**
	 * The loader, indicators and click listener are installed before the empty check. A null or
	 * empty list therefore leaves a configured banner with no items.
	 */
	private void initBanner(List<String> paths) {
		banner.setImageLoader(new BannerImageLoader2(this));
		banner.setSelectedIndicatorRes(R.drawable.banner_selected);
		banner.setUnSelectedIndicatorRes(R.drawable.banner_default);
		banner.setDefaultImgPlaceHolder(R.drawable.icon_jingsai_banner_bg);
		banner.setOnItemClickListener(new BannerClickListener(this));
		bannerPaths = paths;
		if (bannerPaths == null || bannerPaths.size() <= 0) {
			return;
		}
		List<Banner.BannerItem> items = new ArrayList<Banner.BannerItem>();
		for (String path : bannerPaths) {
			Banner.BannerItem item = new Banner.BannerItem();
			item.imageUrl = path;
			items.add(item);
		}
		banner.setItems(items);
	}
	/**
	 * Picks a destination from the advert's flag: 0 an organisation, 1 a course, 4 and 5 fixed
	 * screens, 2 and 3 course packages. Any other flag does nothing. For flags 0 to 3 the url must
	 * hold a decimal id, because Integer.valueOf throws on anything else.
	 */
	void handleAdvertisement(Advertisement advert) {
		
		if (advert != null) {
			// 机构
			if (advert.getFlag() == 0) {
				NavigationUtils.openOrgDetailById(activity, Integer.valueOf(advert.getUrl()));
			} else if (advert.getFlag() == 1) { // 课程
				TrainLesson course = new TrainLesson();
				course.setId(Integer.valueOf(advert.getUrl()));
				NavigationUtils.openCourseOrgDetail(activity, null, course);
			} else if (5 == advert.getFlag()) {
				NavigationUtils.openSecretNew(activity);
			}else if(4 == advert.getFlag()){
				NavigationUtils.openThreeGoodCourse(activity);
			} else if (2 == advert.getFlag()) {// 套餐
				pageType = 2;
				// pageType has just been set to 2 here, so the second argument is 1. The flag 3
				// branch below gives 2.
				presenter.loadCoursePackage(Integer.valueOf(advert.getUrl()), (pageType == 2) ? 1 : 2);
			} else if (3 == advert.getFlag()) {
				pageType = 3;
				presenter.loadCoursePackage(Integer.valueOf(advert.getUrl()), (pageType == 2) ? 1 : 2);
			}
		}
	}

	/**
	 * Null adverts are skipped, so the returned path list can be shorter than the advert list.
	 */
	private List<String> extractBannerPaths(List<Advertisement> ads) {
		List<String> paths = new ArrayList<String>();
		for (Advertisement ad : ads) {
			if (ad != null) {
				paths.add(ad.getPath());
			}
		}
		return paths;
	}

	/***
	 * 开始定位
	 */
	public void startLocation() {
		// Does nothing until initLocation has fetched the service.
		if (locationService != null) {
			locationService.start();
		}

	}
	/**
	 * A single instance is kept so that onDestroy unregisters the same object that initLocation
	 * registered.
	 */
	private BDLocationListener locationListener = new StarLocationListener(this);
	public void initLocation() {
		// Uses the application's shared location service. The listener registered here is removed
		// again in onDestroy.
		locationService = ((StarApplication) activity.getApplication()).locationService;
		locationService.registerListener(locationListener);
		// The scan span of 3600000 is set on the default option object. A from extra of 0 applies
		// that option and 1 applies getOption() instead. Any other value sets no option, but
		// location still starts.
		locationService.getDefaultLocationClientOption().setScanSpan(3600000);
		int type = activity.getIntent().getIntExtra("from", 0);
		if (type == 0) {
			locationService.setLocationOption(locationService.getDefaultLocationClientOption());
		} else if (type == 1) {
			locationService.setLocationOption(locationService.getOption());
		}
		startLocation();
	}
	@Override
	public void onDestroy() {
		if (locationService != null) {
			locationService.unregisterListener(locationListener);
			locationService.stop();
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Each tile only stores its number in selectedContest and asks for the child's grade, and
		// the screen opens later from onResult. The numbers are ll_xxjs 1, ll_qwwd 2, ll_aqjs 3,
		// ll_jsgg 4 and ll_jsb 5.
		switch (v.getId()) {
		case R.id.ll_xxjs:
			selectedContest = 1;
			presenter.getChildGrade();
			break;
		case R.id.ll_qwwd:
			selectedContest = 2;
			presenter.getChildGrade();
			break;
		case R.id.ll_aqjs:
			selectedContest = 3;
			presenter.getChildGrade();
			break;
		case R.id.ll_jsgg:
			selectedContest = 4;
			presenter.getChildGrade();
			break;
		case R.id.ll_jsb:
			selectedContest = 5;
			presenter.getChildGrade();
			break;

		default:
			break;
		}
	}
	/**
	 * Defaults to 1. Both grade replies read it to choose the screen, so it must be set before
	 * getChildGrade is called.
	 */
	private int selectedContest = 1;
	@Override
	public void onResult(String action, Object result, boolean success) {
		// This branch matches when the template text ends with the action, while the other
		// branches need exact equality. An exception while building the banner is dropped. The
		// unread-notice query is sent whether or not the list call succeeded.
		if ("http://client.example/ws/coursePackage.do?action=getStarActivityList&province={province}&city={city}&area={area}".endsWith(action)) {
			if (success) {
				List<Advertisement> advs = (List<Advertisement>) result;
				if (advs != null) {
					this.advertisements=advs;
					try {
						initBanner(extractBannerPaths(advertisements));
					} catch (Exception e) {
					}
				}
			}
			presenter.isReadRankNotice();
		}else if("http://client.example/ws/bbsws.do?action=isReadRankNotice".equals(action)){
			if(success){
				rankNoticeRead = (Integer)result;
				if(rankNoticeRead==0){
					redDotImage.setVisibility(View.VISIBLE);
				}else{
					redDotImage.setVisibility(View.GONE);
				}
			}
		}else if("http://client.example/ws/bbsws.do?action=changeIsReadRankNotice".equals(action)){
			if(success){
				redDotImage.setVisibility(View.GONE);
			}
		}else if("http://client.example/ws/user.do?action=getChildGrade".equals(action)){
			if(success){
				// The grade reply is read as a String. Empty means there is no child account, "0"
				// means no grade is set yet, and any other value opens the contest stored in
				// selectedContest.
				if (!TextUtils.isEmpty((String)result)){
					if(result.toString().equals("0")){
						ToastUtils.showToast(getActivity(), "请选择孩子年级");
						showGradeDialog();
					}else {
						Intent intent = new Intent();
						switch (selectedContest) {
							case 1:
								intent.setClass(getActivity(), SanHaoJingSaiListActivity.class);
								intent.putExtra("type", 6);
								intent.putExtra("title","语数英竞赛");
								startActivity(intent);
								break;
							case 2:
								startActivity(new Intent(getActivity(), ThreegoodComprehenActivity.class));
								break;
							case 3:
								intent.setClass(getActivity(), SanHaoJingSaiListActivity.class);
								intent.putExtra("type", 0);
								intent.putExtra("title", "竞赛题库");
								startActivity(intent);
								break;
							case 4:
								startContest("XXDD_FDGG_ZSJS", 60, "排名公告", WebViewActivity.class);
								break;
							case 5:
								Intent intent1 = new Intent();
								intent1.putExtra("isCreate", true);
								intent1.putExtra("title", "获奖名单");
								intent1.putExtra("code", "XXDD_XXSQ_GRJZ_GRB");
								intent1.setClass(getActivity(), WebViewActivity.class);
								startActivity(intent1);
								break;
						}
					}
				}else {
					ToastUtils.showToast(getActivity(),"暂无孩子帐号，请先添加孩子帐号");
					startActivity(new Intent(getActivity(),AddChildInfo.class));
				}
			}
			// Runs after every grade reply, successful or not. Tapping any tile therefore marks an
			// unread ranking notice as read.
			if(rankNoticeRead!=null&&rankNoticeRead==0){
				presenter.changeIsReadRankNotice();
			}
		}else if("http://client.example/ws/user.do?action=updateChildGrade&grade={grade}".equals(action)){
			// Once the grade is saved, this opens the same screen as a non-zero getChildGrade
			// reply, finishing the tap that led to the grade dialog.
			if(!success){
				ToastUtils.showToast(activity, "选择失败");
			}else {
				Intent intent = new Intent();
				switch (selectedContest) {
					case 1:
						intent.setClass(getActivity(), SanHaoJingSaiListActivity.class);
						intent.putExtra("type", 6);
						intent.putExtra("title","语数英竞赛");
						startActivity(intent);
						break;
					case 2:
						startActivity(new Intent(getActivity(), ThreegoodComprehenActivity.class));
						break;
					case 3:
						intent.setClass(getActivity(), SanHaoJingSaiListActivity.class);
						intent.putExtra("type", 0);
						intent.putExtra("title", "竞赛题库");
						startActivity(intent);
						break;
					case 4:
						startContest("XXDD_FDGG_ZSJS", 60, "排名公告", WebViewActivity.class);
						break;
					case 5:
						Intent intent1 = new Intent();
						intent1.putExtra("isCreate", true);
						intent1.putExtra("title", "获奖名单");
						intent1.putExtra("code", "XXDD_XXSQ_GRJZ_GRB");
						intent1.setClass(getActivity(), WebViewActivity.class);
						startActivity(intent1);
						break;
				}
			}
		}
	}
	/**
	 * Holds the grade chosen in the dialog and is set by the grade listeners bound below. It keeps
	 * its value across dialogs, so confirming without a new tap sends the last choice, or 1 if
	 * there was none.
	 */
	int selectedGrade = 1;

	public void showGradeDialog() {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View paycourse = inflater.inflate(R.layout.select_grade_dialog, null);
		final TextView tv_grade1 = (TextView) paycourse.findViewById(R.id.tv_grade1);
		final TextView tv_grade2 = (TextView) paycourse.findViewById(R.id.tv_grade2);
		final TextView tv_grade3 = (TextView) paycourse.findViewById(R.id.tv_grade3);
		final TextView tv_grade4 = (TextView) paycourse.findViewById(R.id.tv_grade4);
		final TextView tv_grade5 = (TextView) paycourse.findViewById(R.id.tv_grade5);
		final TextView tv_grade6 = (TextView) paycourse.findViewById(R.id.tv_grade6);
		final TextView tv_cancel = (TextView) paycourse.findViewById(R.id.tv_cancel);
		TextView tv_sure = (TextView) paycourse.findViewById(R.id.tv_sure);
		// Created before the listeners so the cancel and confirm listeners can hold it and dismiss
		// it.
		final AlertDialog dlg = new AlertDialog.Builder(getActivity()).create();

		tv_grade1.setOnClickListener(new GradeOneClickListener(this, tv_grade1, tv_grade2, tv_grade3, tv_grade4, tv_grade5, tv_grade6));
		tv_grade2.setOnClickListener(new GradeTwoClickListener(this, tv_grade1, tv_grade2, tv_grade3, tv_grade4, tv_grade5, tv_grade6));
		tv_grade3.setOnClickListener(new GradeThreeClickListener(this, tv_grade1, tv_grade2, tv_grade3, tv_grade4, tv_grade5, tv_grade6));
		tv_grade4.setOnClickListener(new GradeFourClickListener(this, tv_grade1, tv_grade2, tv_grade3, tv_grade4, tv_grade5, tv_grade6));
		tv_grade5.setOnClickListener(new GradeFiveClickListener(this, tv_grade1, tv_grade2, tv_grade3, tv_grade4, tv_grade5, tv_grade6));
		tv_grade6.setOnClickListener(new GradeSixClickListener(this, tv_grade1, tv_grade2, tv_grade3, tv_grade4, tv_grade5, tv_grade6));
		tv_cancel.setOnClickListener(new DismissClickListener5(this, dlg));
		tv_sure.setOnClickListener(new ConfirmSelectionClickListener(this, dlg));
		Window window = dlg.getWindow();
		window.setWindowAnimations(R.style.DialogAnimation); // 添加动画
		// The layout is put into the window only after show(), and the width is applied last
		// through the window attributes.
		dlg.show();
		// 设置窗口大小及样式
		dlg.getWindow().setContentView(paycourse);
		dlg.getWindow().setGravity(Gravity.CENTER);// 可以改变dialog的位置
		// 获取屏幕尺寸
		Display display = (getActivity().getWindowManager()).getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		// A 1080-pixel-wide display gives 939.6, which the int cast truncates to a 939-pixel
		// dialog.
		lp.width = (int) (display.getWidth() * 0.87); // 宽度设置为屏幕的0.87
		dlg.getWindow().setAttributes(lp);
	}
}
