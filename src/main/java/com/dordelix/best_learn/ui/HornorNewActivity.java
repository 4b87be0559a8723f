/*
 * Shows a two-column grid with two fixed entries, each an image and a label, under a title read
 * from resources, and lets the back button close the screen. onCreate sets the layout, injects the
 * annotated views through xUtils and only then builds the grid, because before injection the view
 * fields are still null.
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
import com.dordelix.best_learn.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HornorNewActivity extends BaseActivity {
	private static final String TAG = HornorNewActivity.class.getSimpleName();
	@ViewInject(R.id.tv_title)
	private TextView titleView;
	
	@ViewInject(R.id.tv_more)
	private TextView moreView;
	
	@ViewInject(R.id.gv_gl)
	private GridView gridView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good_learning);
		ViewUtils.inject(this);
		setupGrid();
	}
	
	private void setupGrid(){
		// The title and more views are null-checked, but gridView is used without a check, so the
		// layout must contain gv_gl.
		if(titleView != null){
			titleView.setText(getResources().getString(R.string.hfamily_title1));
		}
		if(moreView != null){
			moreView.setVisibility(View.INVISIBLE);
		}
		gridView.setNumColumns(2);
		ArrayList<HashMap<String,Object>> data = new ArrayList<HashMap<String,Object>>();
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("ItemImage", R.drawable.btn_gift_dis);
		map.put("ItemText", getResources().getString(R.string.str_i_am_star_king));
		data.add(map);
		HashMap<String,Object> map2 = new HashMap<String,Object>();
		map2.put("ItemImage", R.drawable.icon_list_of_race_nor1);
		map2.put("ItemText", getResources().getString(R.string.tip_race_board));
		data.add(map2);
		// SimpleAdapter pairs the keys and ids by position, so "ItemImage" fills R.id.ItemImage
		// and "ItemText" fills R.id.ItemText; both arrays must stay in the same order.
		SimpleAdapter adapter = new SimpleAdapter(
				context, 
				data, 
				R.layout.item_datum, 
				new String[]{"ItemImage","ItemText"}, 
				new int[]{R.id.ItemImage , R.id.ItemText});
		gridView.setAdapter(adapter);
	}
	
	@OnClick({R.id.tv_back,R.id.tv_more})
	public void viewOnclick(View view) {
		switch (view.getId()) {
		case R.id.tv_back:
			finish();
			break;
		// tv_more is registered for clicks but lands here, so clicking it does nothing.
		default:
			break;
		}
	}
}
