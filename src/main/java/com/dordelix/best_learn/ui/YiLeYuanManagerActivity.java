/*
 * Shows the park management menu only after a group lookup for the current user succeeds. onCreate
 * registers this activity with the ApiClient, shows a loading dialog, then sends the group lookup
 * and a click count for this category. onResult later either builds the two-column grid or turns
 * the dialog into a notice asking the user to create a family. The dialog, grid and request client
 * are fields shared between onCreate and that callback.
 */
package com.dordelix.best_learn.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.util.CategoryType;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 乐园管理 main页面
 */
public class YiLeYuanManagerActivity extends BaseActivity implements ResultCallback {

	@ViewInject(R.id.tv_title)
	private TextView titleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yileyuan_manager);
		// Injection must run before titleView or gridView is touched, since ViewUtils fills the
		// annotated fields.
		ViewUtils.inject(this);
		titleView.setText(getResources().getString(R.string.title_spirit_entertainment_manager));
		
		/**
		 * 服务器接口交互
		 */
		request = new ApiClient(this);
		// The listener is registered before either request is sent, so the group lookup reply
		// reaches onResult.
		request.addListener(this);
		
    	User user = UserPrefs.loadUser(this);
    	
    	/**
    	 * loading dialog, univsersal ways
    	 */
    	loadingDialog4 = new LoadingDialog(this);
    	// The dialog is built and shown before the lookup is sent, because onResult dismisses it
    	// or reuses it as a notice.
    	loadingDialog4.initView();
    	loadingDialog4.setCanceledOnTouchOutside(true);
		showLoadingMessage(getResources().getString(R.string.tip_loading_data));
		
		/**
		 * 集体创建的要判断是否已经创建
		 */
		request.getGroups(user.getUid()+"");
		
		/**
		 * 点击关系计数
		 */
		request.countClicks(user.getUid(), CategoryType.YLYGL.getCode());
	}
	
	@OnClick({
		R.id.tv_back
	})
	public void viewOnClick(View view) {
		switch (view.getId()) {
		case R.id.tv_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * gridview
	 */
	@ViewInject(R.id.GridView01)
	private GridView gridView;
	
	/**
	 * loading dialog, univsersal ways
	 */
	private LoadingDialog loadingDialog4;
	
	@Override
	public void showLoadingMessage(String message) {
		if (null != message) {
			loadingDialog4.setMessage(message);
		}
        loadingDialog4.show();
    }
	
	public void hideLoading() {
		if (loadingDialog4.isShowing()) {
			loadingDialog4.dismiss();
		}
	}
	
	/**
	 * 服务器接口交互
	 */
	ApiClient request;

	/**
	 * bind data
	 */
	private void initGridView() {
		// The four entries are added in a fixed order, so an item click reports positions 0 to 3
		// in that same order.
		gridView.setNumColumns(2);
        ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> item1 = new HashMap<String, Object>();
        item1.put("ItemImage", R.drawable.icon_experience_film_and_television_administration_dis); //添加图像资源的ID
        item1.put("ItemText", getResources().getString(R.string.tip_spirit_ym_video_manager)); //按序号添加ItemText
        items.add(item1);
        HashMap<String, Object> item2 = new HashMap<String, Object>();
        item2.put("ItemImage", R.drawable.icon_game_is_management_dis); //添加图像资源的ID
        item2.put("ItemText", getResources().getString(R.string.tip_spirit_ym_game_manager)); //按序号添加ItemText
        items.add(item2);
        HashMap<String, Object> item3 = new HashMap<String, Object>();
        item3.put("ItemImage", R.drawable.icon__web_management_dis); //添加图像资源的ID
        item3.put("ItemText", getResources().getString(R.string.tip_spirit_ym_website_manager)); //按序号添加ItemText
        items.add(item3);
        HashMap<String, Object> item4 = new HashMap<String, Object>();
        item4.put("ItemImage", R.drawable.icon_shutdown_management_dis); //添加图像资源的ID
        item4.put("ItemText", getResources().getString(R.string.tip_spirit_ym_shutdown_manager)); //按序号添加ItemText
        items.add(item4);
        // SimpleAdapter binds each map's ItemImage resource id and ItemText string to the views at
        // the matching array positions.
        SimpleAdapter saImageItems = new SimpleAdapter(this, items, 
        		R.layout.item_yileyuan_manager, 
        		new String[] {"ItemImage","ItemText"}, 
        		new int[] {R.id.ItemImage,R.id.ItemText});
        gridView.setAdapter(saImageItems);
        gridView.setOnItemClickListener(new YiLeYuanItemClickListener(this));
	}

	@Override
	public void onResult(String url, Object result, boolean success) {
		// The test is reversed: it holds when the reported url is a prefix of the group-lookup
		// template, including an exact match. Replies whose url is not such a prefix are ignored.
		if ("http://client.example/ws/qun.do?action=getqun&uid={uid}".startsWith(url)) {
			if (success) {
				hideLoading();
				initGridView();
			} else {
				// On failure the dialog stays open as a notice, and the grid is not set up.
				loadingDialog4.setMessage(getResources().getString(R.string.tip_spirit_qm_need_create_family));
				loadingDialog4.showNotice();
			}
		}
	}
	
}
