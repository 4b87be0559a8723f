/*
 * Shows headline articles by category: initView wires the search, publish and back controls by
 * hand and requests the invitation categories, and a successful non-empty reply makes setupPager
 * build one HeadLineFragment page per category. Publishing goes through showPublishDialog, whose
 * radio buttons and cancel and confirm labels are handled by separate listener classes. onResult
 * also handles the save-link reply, toasting the outcome and, when the reply carries text, showing
 * that text in showRedFlowerDialog.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.dordelix.best_learn.BaseFragment;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.course_market.fragment.HeadLineFragment;
import com.dordelix.best_learn.pojo.ProductCategory;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.viewpagerindicator.TabPageIndicator;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ThreeGoodHeadLineActivity extends FragmentActivity implements
		View.OnClickListener, ResultCallback {

	// 搜索框
	EditText searchEdit;
	// 搜索按钮
	ImageView searchIcon;
	// 发布按钮
	TextView publishButton;
	// 返回按钮
	ImageView backButton;
	// Fragment滑动
	TabPageIndicator tabIndicator;
	// 接口请求
	ApiClient presenter;
	// 当前选中fragment
	int selectedIndex = 0;
	// 数据
	CategoryPagerAdapter pagerAdapter;
	// 记录fragment
	public static Map<Integer,BaseFragment> fragmentCache = new LinkedHashMap<Integer,BaseFragment>();
	//当前所在页面
	public int pageNumber = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_threegood_headline);
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		searchEdit = (EditText)findViewById(R.id.edt_search);
		// The search field takes no focus, so a tap raises no keyboard and goes to onClick, which
		// opens the search screen.
		searchEdit.setFocusable(false);
		searchEdit.setOnClickListener(this);
		searchIcon = (ImageView)findViewById(R.id.iv_search);
		searchIcon.setFocusable(false);
		searchIcon.setOnClickListener(this);
		publishButton = (TextView) findViewById(R.id.tv_right);
		publishButton.setVisibility(View.VISIBLE);
		publishButton.setText("发布");
		publishButton.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);

		presenter = new ApiClient(this);
		presenter.addListener(this);
		// 加载三好头条分类
		presenter.loadInvitationCategories();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_search:
			case R.id.edt_search:
				NavigationUtils.openHeadLineSearch(this);
				break;
			case R.id.tv_right:
				if (!NavigationUtils.isLoggedIn()) {
					NavigationUtils.openLogin(this);
				} else {
					// 弹出对话框发布文章
					pageNumber = 1;
					showPublishDialog();
				}
				break;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onResult(String method, Object result, boolean success) {
		//类型
		if("http://client.example/ws/trainLesson.do?action=getInvitationCategory".equals(method)) {
			if(success) {
				ResponseMsg msg = (ResponseMsg)result;
				// A null or empty category list leaves the pager and indicator unset, so no tabs
				// are built.
				if(msg.getT() != null && !((List<ProductCategory>)msg.getT()).isEmpty()) {
					setupPager((List<ProductCategory>)msg.getT());
				}
			}
		}else if("http://client.example/ws/trainLesson.do?action=saveInvitationLink&link={link}".equals(method)) {
			if(success) {
				ToastUtils.showToast(this, "发布成功！");
				ResponseMsg msg = (ResponseMsg)result;
				// The success toast is shown first; the flower dialog appears only when the
				// payload is non-empty text.
				if (!TextUtils.isEmpty((CharSequence)msg.getT())) {
					showRedFlowerDialog(this, (String)msg.getT());
				}
			}else {
				ToastUtils.showToast(this, "发布失败");
			}
		}
	}

	private void setupPager(List<ProductCategory> categories) {
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
		// The limit equals the page count, so every category page stays loaded.
		pager.setOffscreenPageLimit(categories.size());
		pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(),
				categories);
		pager.setAdapter(pagerAdapter);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabIndicator.setVisibility(View.VISIBLE);
		tabIndicator.setViewPager(pager);
	}

	class CategoryPagerAdapter extends FragmentPagerAdapter {

		private List<ProductCategory> categories;

		public CategoryPagerAdapter(FragmentManager fm,
				List<ProductCategory> categories) {
			super(fm);
			this.categories = categories;
		}

		@Override
		public Fragment getItem(int position) {
			// Each page gets its index and the whole category list.
			return HeadLineFragment.newInstance(position, categories);
		}

		@Override
		public int getCount() {
			return categories == null ? 0 : categories.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// position is always below the list size here, so the modulo returns the same index.
			return categories.get(position % categories.size()).getCategoryName();
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			// 不销毁页面
		}
	}

	public void showPublishDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.select_pulish_way_dialog,null);
		Dialog publishWayDialog = new Dialog(this, 0);
		Window window = publishWayDialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		publishWayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The width is set after show to 87% of the display width, truncated, e.g. 1080 pixels
		// give 939.
		publishWayDialog.show();
		Display displayaMetrics = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams layoutParams = publishWayDialog.getWindow().getAttributes();
		layoutParams.width = (int) (displayaMetrics.getWidth() * 0.87);
		window.setWindowAnimations(R.style.DialogAnimation);
		window.setAttributes(layoutParams);
		// The content view is set after show, and the controls below are found in that same
		// inflated view.
		window.setContentView(view);
		RadioButton radio1 = (RadioButton)view.findViewById(R.id.radio1);
		RadioButton radio2 = (RadioButton)view.findViewById(R.id.radio2);
		TextView tvCancel = (TextView)view.findViewById(R.id.tv_cancel);
		TextView tvSure = (TextView)view.findViewById(R.id.tv_sure);
		EditText etLink = (EditText)view.findViewById(R.id.et_link);
		// Both radio listeners receive the link field and both buttons.
		radio1.setOnClickListener(new HeadLineTypeSelectListener(this, etLink, radio1, radio2));
		radio2.setOnClickListener(new HeadLineLinkSelectListener(this, etLink, radio1, radio2));
		tvCancel.setOnClickListener(new HeadLineDismissListener(this, publishWayDialog));
		// The confirm listener gets the link field and the dialog; the cancel listener gets only
		// the dialog.
		tvSure.setOnClickListener(new HeadLinePublishListener(this, etLink, publishWayDialog));
	}
	
	public void showRedFlowerDialog(Context context,String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_red_flower, null);
		Button btnSure = (Button)contentView.findViewById(R.id.btn_sure);
		TextView tv = (TextView)contentView.findViewById(R.id.tv_get_flower);
		// The reply's text is shown exactly as returned.
		tv.setText(url);
		AlertDialog dialog = builder.create();
		btnSure.setOnClickListener(new HeadLineAlertDismissListener(this, dialog));
		dialog.setView(contentView, 0, 0, 0, 0);
		// A touch outside does not close the dialog; the button's listener is given the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
