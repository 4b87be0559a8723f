/*
 * Shows a pull-to-refresh list of course packages with a banner carousel above it, pages the
 * results from ApiClient, and lets the user re-sort them by price. onCreate injects the views, and
 * initViews builds the adapter over courseList, registers this activity as the ApiClient result
 * callback and requests page 1. Every response comes back through onResult, which appends the
 * page's packages to the adapter and builds the banner from the advertisements sent with that
 * page. The banner is built only while pageIndex is 1 and no banner exists yet. Pulling the list
 * or picking a sort option calls loadCoursePackages again with the shared pageIndex and sortType
 * fields, so those two fields always describe the request most recently sent.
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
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
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.Banner;

import java.util.ArrayList;
import java.util.List;

public class StarActivityActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener<ListView>, ResultCallback {

	private static final String TAG = StarActivityActivity.class.getSimpleName();

	/**
	 * Inner ListView taken from refreshListView; the adapter is attached to it, not to the
	 * pull-to-refresh wrapper.
	 */
	ListView listView;
	CoursePackageAdapter adapter;
	PopupWindow sortPopup;
	/**
	 * Advertisements that came with the first page; the banner image paths are extracted from
	 * them.
	 */
	List<Advertisement> advertisements;

	@ViewInject(R.id.lv_content)
	private PullToRefreshListView refreshListView;

	@ViewInject(R.id.tv_title)
	TextView titleText;

	@ViewInject(R.id.tv_right)
	TextView rightText;

	@ViewInject(R.id.iv_right)
	ImageView rightIcon;

    @ViewInject(R.id.tv_price_sort)
	TextView priceSortText;

	@ViewInject(R.id.banner)
	Banner banner;

	/**
	 * The list given to the adapter at construction; the sort handler clears it before reloading
	 * and then calls notifyDataSetChanged.
	 */
	private List courseList;

	private Boolean loading = false;

	/**
	 * 0 on the first load; onClick sets 1 for the descending option and 2 for the ascending one,
	 * and every later page request, including pull refreshes, sends the current value.
	 */
	private int sortType = 0;
	/**
	 * 1-based number of the page last requested: onRefresh increments it before requesting, and a
	 * sort change resets it to 1.
	 */
	int pageIndex = 1;
	ApiClient presenter = null;
	/**
	 * Null until showBanner runs; onResult checks it so the banner is built only once.
	 */
	List<String> bannerPaths = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_three_good_course);
		ViewUtils.inject(this);
		initViews();
	}

	@Override
	protected void onResume() {
		// Restarts the banner's auto-scroll when the screen returns; onStop pauses it, and the
		// null checks cover a layout without the banner view.
		if (banner != null)
			banner.resumeLoop();
		super.onResume();
	}

	@Override
	protected void onStop() {
		if (banner != null)
			banner.pauseLoop();
		super.onStop();
	}

	/**
	 * The adapter and the result callback are set up before loadCoursePackages, so the first
	 * response has a list to fill and reaches onResult.
	 */
	private void initViews() {
		titleText.setText(getResources().getString(R.string.title_three_good_course));
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(getResources().getString(R.string.title_three_good_course_mine));
        rightIcon.setVisibility(View.VISIBLE);
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(this);
		// Pulling from either end uses the same label, because both edges trigger onRefresh.
		refreshListView.setRefreshingLabel(getResources().getString(R.string.pull_to_refresh), Mode.BOTH);
		refreshListView.setReleaseLabel(getResources().getString(R.string.pull_to_refresh), Mode.BOTH);
		courseList = new ArrayList();
		adapter = new CoursePackageAdapter(getContext(), courseList);
		listView.setAdapter(adapter);
		presenter = new ApiClient(context);
		presenter.setResultCallback(this);
		// The loading indicator shown here is closed at the top of onResult, whether the request
		// succeeds or fails.
		showLoading();
		presenter.loadCoursePackages(pageIndex, sortType);
	}

	/**
	 * Receives clicks bound by xUtils; "my packages" opens the user's own packages when logged in
	 * and otherwise opens login first.
	 */
	@OnClick({R.id.btn_left, R.id.tv_right, R.id.tv_price_sort})
	public void viewOnclick(View v) {
		switch (v.getId()) {
			// 返回
			case R.id.btn_left:
				finish();
				break;
			// 我的套餐
			case R.id.tv_right:
				if (NavigationUtils.isLoggedIn()) {
					NavigationUtils.openMyThreeGoodPackage(getContext());
				} else {
					NavigationUtils.openLogin(getContext());
				}
				break;
			case R.id.tv_price_sort:
				showSortPopup();
				break;
			default:
				break;
		}
	}

	/**
	 * Builds a new popup on every call and replaces sortPopup. Setting a background drawable
	 * together with outsideTouchable lets a touch outside dismiss it. Its two options send their
	 * clicks to onClick, because this activity is their listener.
	 */
	private void showSortPopup() {
		View view = LayoutInflater.from(this).inflate(R.layout.price_sort, null);
		sortPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		TextView down_sort = (TextView) view.findViewById(R.id.tv_down_sort);
		TextView up_sort = (TextView) view.findViewById(R.id.tv_up_sort);
		down_sort.setOnClickListener(this);
		up_sort.setOnClickListener(this);
		sortPopup.setBackgroundDrawable(new BitmapDrawable());
		sortPopup.setOutsideTouchable(true);
		sortPopup.showAsDropDown(priceSortText);
	}

	/**
	 * Handles only the two sort options from the popup. Each one resets paging, empties the list
	 * and requests page 1 with the new sort type.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_down_sort:
				sortType = 1;
				pageIndex = 1;
				courseList.clear();
				presenter.loadCoursePackages(1, sortType);
				// Refreshing right after the clear empties the visible list while the request is
				// in flight; the new rows arrive through addAll in onResult.
				adapter.notifyDataSetChanged();
				// The button label shows which order is active after the choice.
				priceSortText.setText("降序排序");
				sortPopup.dismiss();
				break;
			case R.id.tv_up_sort:
				sortType = 2;
				pageIndex = 1;
				courseList.clear();
				presenter.loadCoursePackages(1, sortType);
				adapter.notifyDataSetChanged();
				priceSortText.setText("升序排序");
				sortPopup.dismiss();
				break;
			default:
				break;
		}
	}

	/**
	 * Called for every ApiClient response. The refresh spinner and loading dialog are closed
	 * first, so neither stays on screen after a failure or after a response from another URL.
	 */
	@Override
	public void onResult(String url, Object ret, boolean isSuccess) {
		refreshListView.onRefreshComplete();
		dismissLoading();
		// Matches the course-package list request by its URL template; other responses are
		// ignored.
		if ("http://client.example/ws/coursePackage.do?action=getCoursePackageList&pageNumber={pageNumber}&parameter={parameter}&province={province}&city={city}&area={area}".equals(url)) {
			if (isSuccess) {
				PageBean pageBean = (PageBean) ret;
				if (pageBean != null && pageBean.getDataList() != null) {
					List list = pageBean.getDataList();
					// Appends the page's items. After a sort, the list was cleared first, so it
					// holds only results in the new order.
					adapter.addAll(list);
					// Example: the first page arrives with bannerPaths null, so the banner is
					// built. After a sort, pageIndex is 1 again, but bannerPaths is already set,
					// so the banner is not rebuilt.
					if (pageIndex == 1 && bannerPaths == null) {
						advertisements = pageBean.getPaths();
						showBanner(extractBannerPaths(advertisements));
					}
				} else {
					// A null page or a null data list shows the "no data" tip; an empty list is
					// appended as nothing.
					ToastUtils.showToast(getContext(), getResources().getString(R.string.tip_none_data));
				}
			} else {
				ToastUtils.showToast(getContext(), getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}

	/**
	 * 显示Banner
	 *
	 * @param paths
	 */
	private void showBanner(List<String> paths) {

		// 设置图片加载器
		this.banner.setImageLoader(new BannerImageLoader(this));
		// Sets the indicator and placeholder images and the click listener before any items are
		// supplied.
		this.banner.setSelectedIndicatorRes(R.drawable.gl_adver_circular);
		this.banner.setUnSelectedIndicatorRes(R.drawable.gl_adver_hollow_circle);
		this.banner.setDefaultImgPlaceHolder(R.drawable.banner_image);
		this.banner.setOnItemClickListener(new BannerItemClickListener(this));
		// The paths are stored before the size check, so even an empty list marks the banner as
		// built and stops onResult from trying again.
		this.bannerPaths = paths;
		// With no paths, setItems is never called.
		if (this.bannerPaths != null && this.bannerPaths.size() > 0) {
			// 构造Banner数据
			List<Banner.BannerItem> bannerItems = new ArrayList<Banner.BannerItem>();
			for (String path : this.bannerPaths) {
				Banner.BannerItem item = new Banner.BannerItem();
				item.imageUrl = path;
				bannerItems.add(item);
			}
			this.banner.setItems(bannerItems);
		}
	}

	/**
	 * 提取
	 * 
	 * @param advertisements
	 * @return
	 */
	private List<String> extractBannerPaths(List<Advertisement> advertisements) {
		// Skips null advertisements and returns an empty list for empty input, never null; for
		// example, [adA, null, adB] gives [pathA, pathB].
		List<String> bannerPaths = new ArrayList<String>();
		for (Advertisement ads : advertisements) {
			if (ads != null) {
				bannerPaths.add(ads.getPath());
			}
		}
		return bannerPaths;
	}

	/**
	 * A pull from either end requests the next page with the current sort type. For example, after
	 * page 1, one pull asks for page 2, and its items are appended below the existing ones.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		pageIndex++;
		presenter.loadCoursePackages(pageIndex, sortType);
	}

	/**
	 * Binds CoursePackage items to rows of the package list.
	 */
	class CoursePackageAdapter extends BaseListAdapter<CoursePackage> {

		public CoursePackageAdapter(Context ctx, List<CoursePackage> list) {
			super(ctx, list);
		}

		/**
		 * Rows are built by the getView override below, so this hook returns null.
		 */
		@Override
		public View getItemView(int position, View convertView, ViewGroup parent) {
			return null;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates the row and caches its child views in a ViewHolder only when no recycled
			// view is offered; recycled rows get their holder back from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_three_good_combo, null);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_combo_name);
				holder.subtitleText = (TextView) convertView.findViewById(R.id.tv_combo_name_desc);
				holder.chooseText = (TextView) convertView.findViewById(R.id.tv_choose_howmuch);
				holder.descText = (TextView) convertView.findViewById(R.id.tv_combo_desc);
				holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
				holder.originalPriceText = (TextView) convertView.findViewById(R.id.tv_out_price);
				holder.areaText = (TextView) convertView.findViewById(R.id.tv_area_number);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Visibility is reset on every bind, because a recycled row may still have the price
			// views hidden from a free package.
			holder.priceText.setVisibility(View.VISIBLE);
			holder.chooseText.setVisibility(View.GONE);
			holder.originalPriceText.setVisibility(View.VISIBLE);

			if (getItems().get(position) != null) {
				final CoursePackage item = getItems().get(position);
				// A package price of zero hides the price, choice and original-price views.
				if (item.getPricePackage().floatValue() == 0) {
					holder.priceText.setVisibility(View.GONE);
					holder.chooseText.setVisibility(View.GONE);
					holder.originalPriceText.setVisibility(View.GONE);
				}

				holder.areaText.setText(item.getCode());

				// Splits the name at the first ASCII "(": "Pack(Grade 3)" shows "Pack" as the
				// title and "(Grade 3)" as the subtitle, with the bracket kept.
				String headName = item.getName();
				if (headName.contains("(")) {
					int i = headName.indexOf("(");
					String firstStr = headName.substring(0, i);
					String secondStr = headName.substring(i);
					holder.nameText.setText(firstStr);
					holder.subtitleText.setText(secondStr);
					holder.subtitleText.setVisibility(View.VISIBLE);
				} else {
					holder.nameText.setText(headName);
					holder.subtitleText.setVisibility(View.GONE);
				}

                // Fills the {money} placeholder with the counter price, shown as the original
                // price.
                holder.originalPriceText.setText(getContext().getString(R.string.str_price_counter).replace("{money}", String.valueOf(item.getPriceCounter())));

                // With coins above zero, a middle segment from desc2 is added in a second colour.
                // Otherwise only desc1 and desc4 are shown, and the full-width comma is removed
                // from desc4.
                if(item.getCoins()>0){
                    Spanned spanned0 = Html.fromHtml("<FONT color='#33cde7'>" + getResources().getString(R.string.str_choose_secret_package_desc1).replace("{money}", String.valueOf(item.getPricePackage())) + "</FONT>" + "<FONT color='#FF0000'>"
                            + getResources().getString(R.string.str_choose_secret_package_desc2) + "</FONT>" + "<FONT color='#33cde7'>"
                            + getResources().getString(R.string.str_choose_secret_package_desc4).replace("{count}", String.valueOf(item.getAllCourseNumber())) + "</FONT>");
                    holder.priceText.setText(spanned0);
                }else{
                    Spanned spanned = Html.fromHtml("<FONT color='#33cde7'>" + getResources().getString(R.string.str_choose_secret_package_desc1).replace("{money}", String.valueOf(item.getPricePackage())) + "</FONT>" + "<FONT color='#33cde7'>"
                    + getResources().getString(R.string.str_choose_secret_package_desc4).replace("{count}", String.valueOf(item.getAllCourseNumber())).replace("，", "") + "</FONT>");
                    holder.priceText.setText(spanned);
                }


				// The description row is shown only for a non-null, non-empty introduction.
				if (item.getIntroduction() != null && !"".equals(item.getIntroduction())) {
					holder.descText.setVisibility(View.VISIBLE);
					holder.descText.setText(getContext().getString(R.string.str_combo_desc).replace("{desc}", item.getIntroduction()));
				} else {
					holder.descText.setVisibility(View.GONE);
				}

				convertView.setOnClickListener(new CoursePackageClickListener2(this, item));
				convertView.setOnClickListener(new CoursePackageTapListener(this, item));
			}
			return convertView;
		}

		/**
		 * Caches the row's child views so a recycled row is bound without another findViewById.
		 */
		class ViewHolder {
			TextView nameText;
			TextView subtitleText;
			TextView chooseText;
			TextView descText;
			TextView priceText;
			TextView originalPriceText;
			TextView areaText;
		}
	}
}
