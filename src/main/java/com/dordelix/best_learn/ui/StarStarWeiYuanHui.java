/*
 * Shows a two-column grid of three image tiles and opens a page for the tapped tile. The first
 * tile opens WeiYuanBaiPiShuActivity; the other two open WebViewActivity with a title and a
 * content code. On creation it also reports a click for the stored user under the XXWYH category.
 * The back button only finishes the screen.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.dordelix.best_learn.util.CategoryType;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.model.UserModel;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;

public class StarStarWeiYuanHui extends BaseActivity {
	/**
	 * Bound by ViewUtils.inject in onCreate, which also registers the annotated click handlers
	 * below.
	 */
	@ViewInject(R.id.retrun)
	Button starbbs_order;
	@ViewInject(R.id.GridView01)
	private GridView gv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_startarweiyuanhui);
		ViewUtils.inject(this);

		
		//生成动态数组，加入数据
		gv.setNumColumns(2);
		// Each map is one tile. Its keys must match the from array given to the SimpleAdapter, so
		// that the image and text reach R.id.ItemImage and R.id.ItemText. The text is empty, so
		// the tiles show only their images.
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.img_starstar_wybps);
		map.put("ItemText", "");
		lstImageItem.add(map);
		
		HashMap<String, Object> map1 = new HashMap<String, Object>();
		map1.put("ItemImage", R.drawable.img_starstar_sqgz);
		map1.put("ItemText", "");
		lstImageItem.add(map1);
		HashMap<String, Object> map2 = new HashMap<String, Object>();
		map2.put("ItemImage", R.drawable.img_starstar_sqwork);
		map2.put("ItemText", "");
		lstImageItem.add(map2);
		SimpleAdapter saImageItems = new SimpleAdapter(this, lstImageItem,// 数据源   
				R.layout.happy_read_item,// xml实现
				new String[] { "ItemImage", "ItemText" },
				new int[] { R.id.ItemImage, R.id.ItemText });
		gv.setAdapter(saImageItems);
		

		
		// Records a visit to this section for the stored user's uid, under the category code of
		// CategoryType.XXWYH.
		User user = UserPrefs.loadUser(this);
		UserModel userModel = new UserModel(this);
		userModel.countClicks(user.getUid(), CategoryType.XXWYH.getCode());
	}
	
	
	
	@OnClick(value = R.id.retrun)
	public void btnClick(View v) {
		finish();
	}
	

	@OnItemClick(value=R.id.GridView01)
	public void itemClick(AdapterView<?> parent, View view, int position,
			long id){
		Intent i = new Intent();
		// Positions follow the order in which onCreate adds the tiles. Cases 1 and 2 differ only
		// in title and code, and both pass isCreate true to WebViewActivity.
		switch(position){
		case 0:
			i.setClass(this, WeiYuanBaiPiShuActivity.class);
			break;
		case 1:
			i.putExtra("isCreate", true);
			i.putExtra("title", mContext.getResources().getString(R.string.tip_community_rule));
			i.putExtra("code", "XXDD_XXSQ_XXWYH_SQGZ");
			i.setClass(this, WebViewActivity.class);
			break;
		case 2:
			i.putExtra("isCreate", true);
			i.putExtra("title", mContext.getResources().getString(R.string.tip_community_work));
			i.putExtra("code", "XXDD_XXSQ_XXWYH_SQWORK");
			i.setClass(this, WebViewActivity.class);
			break;
		}
		startActivity(i);
	}

}
