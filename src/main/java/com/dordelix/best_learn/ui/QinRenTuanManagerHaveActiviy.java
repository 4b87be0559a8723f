/*
 * Loads the current user's family group and splits its members into child, relative and teacher
 * tabs, each one a ManageFragment. onCreate asks for the groups of the saved user's uid. onResult
 * stores qid and the member list in public fields, then calls showMembers, which builds the
 * fragments and attaches the pager and tab indicator. A reply with no group, or with qid 0, only
 * shows a create-a-family prompt and leaves the pager empty.
 */
package com.dordelix.best_learn.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.fragment.ManageFragment;
import com.dordelix.best_learn.pojo.Qun;
import com.dordelix.best_learn.pojo.QunMember;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.viewpagerindicator.IconProvider;
import com.dordelix.best_learn.viewpagerindicator.TabPageIndicator;
import com.dordelix.best_learn.widget.LoadingDialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 亲人团管理（已有亲人团）：读取亲人团，按孩子、亲人、老师三页管理成员（ManageFragment）
 */
public class QinRenTuanManagerHaveActiviy extends MyBaseFragmentActivity implements ResultCallback {

	/** 页面对应的角色代码：孩子 4，亲人 3，老师 2 */
	private static final String[] CODES = { "4", "3", "2" };

	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.vp_qun_manager)
	private ViewPager viewPager;
	@ViewInject(R.id.indicator)
	private TabPageIndicator tabIndicator;

	/** 亲人团编号 */
	public int qid;
	/** 亲人团的全部成员 */
	public List<QunMember> mQunMembers = new ArrayList<QunMember>();

	private String[] titles;
	/**
	 * Rebuilt on each showMembers call. The pager adapter reads it by position, in the same order
	 * as titles and CODES.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private Dialog loadingDialog;
	ApiClient request;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qun_manager);
		ViewUtils.inject(this);
		titleView.setText(getResources().getString(R.string.qun_manager));
		titles = new String[] { getResources().getString(R.string.qun_child),
				getResources().getString(R.string.qun_relative),
				getResources().getString(R.string.qun_teacher) };
		request = new ApiClient(this);
		request.addListener(this);
		User user = UserPrefs.loadUser(this);
		showLoadingDialog(getResources().getString(R.string.tip_loading_data));
		// The saved user's uid is sent as a string.
		request.getGroups(user.getUid() + "");
	}

	@OnClick({ R.id.btn_left })
	public void viewOnClick(View v) {
		finish();
	}

	/**
	 * Any dialog still open is dismissed first, so only one loading dialog exists at a time.
	 */
	public void showLoadingDialog(String message) {
		dismissLoadingDialog();
		loadingDialog = LoadingDialogHelper.createLoadingDialog(this, message);
		loadingDialog.show();
	}

	public void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Set to null so a second dismiss does nothing.
			loadingDialog = null;
		}
	}

	@Override
	public void onResult(String url, Object result, boolean success) {
		// The dialog is closed only for the group reply; other replies leave it open.
		if ("http://client.example/ws/qun.do?action=getqun&uid={uid}".equals(url)) {
			dismissLoadingDialog();
			@SuppressWarnings("unchecked")
			Qun<QunMember> qun = success ? (Qun<QunMember>) result : null;
			if (qun == null || qun.getQid() == 0) {
				ToastUtils.showToast(this, getResources().getString(R.string.tip_spirit_qm_need_create_family));
				return;
			}
			qid = qun.getQid();
			mQunMembers = qun.getQusers();
			showMembers();
		}
	}

	/** 按角色分成三页，每页都带上三类成员的手机号，用来检查重复添加 */
	private void showMembers() {
		Map<String, String> children = new HashMap<String, String>();
		Map<String, String> relatives = new HashMap<String, String>();
		Map<String, String> teachers = new HashMap<String, String>();
		List<List<QunMember>> groups = new ArrayList<List<QunMember>>();
		for (int i = 0; i < CODES.length; i++) {
			groups.add(new ArrayList<QunMember>());
		}
		for (QunMember member : mQunMembers) {
			// A null role code becomes "" and matches no branch, so that member appears in no tab.
			String code = member.getRolecode() == null ? "" : member.getRolecode();
			// The checks use contains in the order 4, 3, 2. A code such as "3,4" therefore lands
			// only in the child tab.
			if (code.contains("4")) {
				// The maps are keyed by phone, so two members of one role with the same phone keep
				// a single entry and the later code wins.
				children.put(member.getPhone(), code);
				groups.get(0).add(member);
			} else if (code.contains("3")) {
				relatives.put(member.getPhone(), code);
				groups.get(1).add(member);
			} else if (code.contains("2")) {
				teachers.put(member.getPhone(), code);
				groups.get(2).add(member);
			}
		}
		fragments.clear();
		for (int i = 0; i < CODES.length; i++) {
			// Each tab gets its own members and role code, plus the phone maps of all three roles.
			ManageFragment fragment = (ManageFragment) ManageFragment.newInstance(groups.get(i), CODES[i]);
			fragment.setHaiziQunMenbers(children);
			fragment.setQinrenQunMenbers(relatives);
			fragment.setLaoshiQunMenbers(teachers);
			fragments.add(fragment);
		}
		viewPager.setAdapter(new ManagePagerAdapter(getSupportFragmentManager()));
		// A limit of 2 keeps all three pages alive, so switching tabs does not recreate the
		// fragments.
		viewPager.setOffscreenPageLimit(CODES.length - 1);
		tabIndicator.setViewPager(viewPager);
	}

	class ManagePagerAdapter extends FragmentPagerAdapter implements IconProvider {

		ManagePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getIconResId(int index) {
			return 0;
		}
	}
}
