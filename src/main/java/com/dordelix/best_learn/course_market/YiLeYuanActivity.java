/*
 * 益乐园 menu screen: a two-column grid of four fixed entries whose clicks go to
 * YiLeYuanItemClickListener. onCreate loads the saved user and sets isSpecialRole when its role
 * code is "4". As the ApiClient listener, onResult branches on the url. A GET_TIME2_URL result of
 * -1 or 0 shows a toast, and any other value opens YiLeYuanWebViewActivity. A getSetting result is
 * shown as a list of site names to choose from, handled by BrowserUrlDialogListener. The other
 * branches mostly show failure toasts.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.YiLeYuanAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.LimitSetting;
import com.dordelix.best_learn.pojo.PageBean;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.UrlSetting;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.ui.YiLeYuanWebViewActivity;
import com.dordelix.best_learn.util.DeviceUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YiLeYuanActivity extends BaseActivity implements ResultCallback {

	@ViewInject(R.id.tv_title)
	private TextView titleView;

	User user;
	ApiClient presenter;
	@ViewInject(R.id.GridView01)
	private GridView gridView;
	boolean isSpecialRole;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_yileyuan_manager);
		// Injection must come before initGrid, which uses the injected gridView.
		ViewUtils.inject(this);
		initGrid();

		titleView.setText("益乐园");

		presenter = new ApiClient(this);
		presenter.addListener(this);
		user = UserPrefs.loadUser(this);
		// isSpecialRole is true only when the role code is exactly "4".
		isSpecialRole = user.getRolecode().equals("4");
	}

	@OnClick(R.id.tv_back)
	public void viewOnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 初始化GrideView中的数据
	 */
	private void initGrid() {
		// The order in which entries are added sets the positions the item click listener
		// receives: 0 JJ小游戏, 1 浏览器, 2 星影分享, 3 音乐世界.
		gridView.setNumColumns(2);

		ArrayList<HashMap<String, Object>> meumList = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map;
		map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.happy_family_icon_jj_little_game_default);
		map.put("ItemText", "JJ小游戏");
		meumList.add(map);

		map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.happy_family_icon_regional_information_default);
		map.put("ItemText", "浏览器");
		meumList.add(map);

		map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.happy_family_icon_film_share_default);
		map.put("ItemText", "星影分享");
		meumList.add(map);

		map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.happy_family_icon_music_world_default);
		map.put("ItemText", "音乐世界");
		meumList.add(map);

		// Each map's "ItemImage" value, a drawable resource id, is bound to the ItemImage view,
		// and its "ItemText" value to the ItemText view.
		SimpleAdapter saImageItems = new SimpleAdapter(this, meumList,
				R.layout.item_yileyuan_manager, new String[] { "ItemImage",
						"ItemText" }, new int[] { R.id.ItemImage, R.id.ItemText });
		gridView.setAdapter(saImageItems);
		gridView.setOnItemClickListener(new YiLeYuanItemClickListener(this));
	}

	@Override
	public void onResult(String url, Object object, boolean isSuccess) {
		// Prefix match, so paged list urls with any query string reach this branch.
		if (url.startsWith(ApiUrls.YI_PARK_LIST_URL)) {// 获取益乐园列表
			if (isSuccess) {
				PageBean page = (PageBean) object;
				if (DeviceUtils.isEmptyCollection(page.getDataList()))
					return;
				if (DeviceUtils.isEmptyCollection(page.getDataList())) {// 当前数据项为空
					return;
				}
				List list = page.getDataList();
				YiLeYuanAdapter iAdapter = new YiLeYuanAdapter(this);
				iAdapter.setItems(list);

			} else {
				ToastUtils.showToast(this, getResources().getString(R.string.lianzilianyin_code_1001));
			}
		} else if (url.equals(ApiUrls.GET_TIME_URL)) {// 获取上网时间
			if (isSuccess) {
				LimitSetting setting = (LimitSetting) object;
			} else {
				ToastUtils.showToast(this, getResources().getString(R.string.lianzilianyin_code_1001));
			}
		} else if (url.equals(ApiUrls.UPDATE_LIMIT_URL)) {
			// 该结果不做处理
		} else if (ApiUrls.GET_TIME2_URL.equals(url)) {
			if (isSuccess) {
				// The result is turned into a string and parsed, so anything that is not an
				// integer throws NumberFormatException.
				int timeToCountDown = Integer.parseInt(String.valueOf(object));
				// Only -1 and 0 have their own toasts; every other value, including other
				// negatives, opens the web view.
				if (timeToCountDown == -1) {
					ToastUtils.showToast(this, getResources().getString(R.string.tip_iw_not_within));
				} else if (timeToCountDown == 0) {
					ToastUtils.showToast(this, getResources().getString(R.string.tip_iw_no_games_times));
				} else {
					Intent intent = new Intent(YiLeYuanActivity.this, YiLeYuanWebViewActivity.class);
					// The value is multiplied by 60 before it is passed on, so 15 becomes 900.
					intent.putExtra("timeToCountDown", timeToCountDown * 60);

					this.startActivity(intent);
				}
			} else {
				ToastUtils.showToast(this, getResources().getString(R.string.tip_iw_server_error));
			}
		} else if (url.equals("http://client.example/ws/internet.do?action=getSetting&uid={uid}")) {
			if (isSuccess) {
				ResponseMsg msg = (ResponseMsg) object;
				if (msg != null) {
					List<UrlSetting> settingList = (List<UrlSetting>) msg.getT();
					if (settingList != null && !settingList.isEmpty()) {
						// itemArray and urlArray are parallel: index i is shown as itemArray[i],
						// and urlArray[i] is its address, so a tapped index in the dialog maps to
						// the matching url.
						int count = settingList.size();
						String[] itemArray = new String[count];
						String[] urlArray = new String[count];
						for (int i = 0; i < count; i++) {
							UrlSetting settingMcoe = settingList.get(i);
							itemArray[i] = settingMcoe.getAddrName();
							urlArray[i] = settingMcoe.getAddrUrl();
						}

						new AlertDialog.Builder(this,
								AlertDialog.THEME_HOLO_LIGHT)
								.setTitle(
										getResources()
												.getString(
														R.string.tip_iw_please_choose_a_page))
								.setItems(
										itemArray,
										new BrowserUrlDialogListener(this,
												urlArray, settingList))
								.create().show();
					} else {
						// A null or empty list gets a toast instead of a dialog; a null msg shows
						// nothing at all.
						ToastUtils
								.showToast(
										this,
										getResources()
												.getString(
														R.string.tip_iw_your_parents_have_not_add_any_website));
					}
				}
			} else {
				ToastUtils.showToast(this,
						getResources().getString(R.string.lianzilianyin_code_1001));
			}
		}

	}
}
