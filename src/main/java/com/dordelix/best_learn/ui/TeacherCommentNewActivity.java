/*
 * Shows the teacher comment menu as a two-column grid and opens the screen for the tapped tile.
 * Every user gets two tiles. A third tile, the class record, appears only when the stored user's
 * role code is "2", so itemClick's position 2 is reachable only then. Position 0 opens
 * LookRemarkActivity, 1 opens the star comment grid in TeacherCommentNew2Activity, and 2 opens the
 * sign-in record through NavigationUtils.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.util.NavigationUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 老师点评列表
 *
 */
public class TeacherCommentNewActivity extends BaseActivity {
	
	private static final String TAG = TeacherCommentNewActivity.class.getSimpleName();
	@ViewInject(R.id.common_root)
	private RelativeLayout common_root;
	@ViewInject(R.id.tv_back)
	private ImageView tv_back;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.tv_more)
	private TextView tv_more;
	@ViewInject(R.id.gv_gl)
	private GridView gv_gl;
	User mCurrentUser;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good_learning);
		// Must run before initView so that the header views and the grid are bound.
		ViewUtils.inject(this);
		
		initView();
	}

	private void initView() {
		
		if(tv_title != null){
			tv_title.setText(getResources().getString(R.string.title_teacher_comment));
		}
		if(tv_more != null){
			// Kept in layout but hidden; viewOnclick reacts only to the back button.
			tv_more.setVisibility(View.INVISIBLE);
		}
		
		mCurrentUser = UserPrefs.loadUser(this);
		//生成动态数组，加入数据
		gv_gl.setNumColumns(2);
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.icon_to_sign_up_dis);
		map.put("ItemText", getResources().getString(R.string.title_school_comment));
		lstImageItem.add(map);
		
		HashMap<String, Object> map1 = new HashMap<String, Object>();
		map1.put("ItemImage", R.drawable.icon_tutoring_dis);
		map1.put("ItemText", getResources().getString(R.string.title_comment_star));
		lstImageItem.add(map1);
		
		// A null user skips the third tile. With role "2" there are three tiles, so the two
		// columns put the class record alone on a second row.
		User user = UserPrefs.loadUser(this);
		if(user != null && user.getRolecode().equals("2")){
			HashMap<String, Object> map2 = new HashMap<String, Object>();
			map2.put("ItemImage", R.drawable.icon_tutoring_dis);
			map2.put("ItemText", getResources().getString(R.string.title_class_record));
			lstImageItem.add(map2);
		}
		
		SimpleAdapter saImageItems = new SimpleAdapter(mContext, lstImageItem, R.layout.item_datum, new String[] { "ItemImage", "ItemText" },
				new int[] { R.id.ItemImage, R.id.ItemText });
		gv_gl.setAdapter(saImageItems);
	}

	@OnClick(value={R.id.tv_back,R.id.tv_more})
	public void viewOnclick(View view){
		switch(view.getId()){
		case R.id.tv_back:
			finish();
			break;
		}
	}
	
	@OnItemClick(value=R.id.gv_gl)
	public void itemClick(AdapterView<?> parent, View view, int position,long id){
			// Positions match the tile order from initView. The adapter holds at most three items,
			// so no other position arrives.
			switch(position){
			case 0:
				Log.i(TAG, "======>>>click 优学会报名");
				Intent intent = new Intent(mContext,LookRemarkActivity.class);
				startActivity(intent);
				break;
			case 1:
				Log.i(TAG, "======>>>click 优学会辅导");
				Intent intent2 = new Intent(mContext,TeacherCommentNew2Activity.class);
				startActivity(intent2);
				break;
			case 2:
				Log.i(TAG, "======>>>click 课程记录列表");
				NavigationUtils.openSignInRecord(mContext);
				break;
			}
	}
}
