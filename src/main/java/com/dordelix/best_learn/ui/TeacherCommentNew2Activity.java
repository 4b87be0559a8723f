/*
 * Shows a three-column grid of comment kinds: midday, night and homework. A tap is routed by its
 * position and, for the first two tiles, by the stored user's role code. The user is loaded once
 * in initView and kept in mCurrentUser for the click handler. Roles "3" or "4" open the comment
 * list screens, and roles "2", "11" or "5" open the comment screens. Any other role makes a tap on
 * the first two tiles do nothing.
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

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 导师点评列表
 *
 */
public class TeacherCommentNew2Activity extends BaseActivity {
	
	private static final String TAG = TeacherCommentNew2Activity.class.getSimpleName();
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
		// Injection must come before initView, which reads the injected views.
		ViewUtils.inject(this);
		
		initView();
	}

	private void initView() {
		
		if(tv_title != null){
			tv_title.setText(getResources().getString(R.string.title_comment_star));
		}
		if(tv_more != null){
			// INVISIBLE keeps the button's space in the header. viewOnclick has no case for it, so
			// it does nothing here.
			tv_more.setVisibility(View.INVISIBLE);
		}
		
		mCurrentUser = UserPrefs.loadUser(this);
		//生成动态数组，加入数据
		gv_gl.setNumColumns(3);
		// Three tiles in three columns fill one row. The order they are added in sets the
		// positions that itemClick handles.
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("ItemImage", R.drawable.icon_based_on_practice_dis);
		map.put("ItemText", getResources().getString(R.string.title_comment_midday));
		lstImageItem.add(map);
		
		HashMap<String, Object> map2 = new HashMap<String, Object>();
		map2.put("ItemImage", R.drawable.icon_based_on_practice_dis);
		map2.put("ItemText", getResources().getString(R.string.title_comment_night));
		lstImageItem.add(map2);
		
		HashMap<String, Object> map4 = new HashMap<String, Object>();
		map4.put("ItemImage", R.drawable.icon_based_chinese_practice_dis);
		map4.put("ItemText", getResources().getString(R.string.title_comment_homework));
		lstImageItem.add(map4);
		
		SimpleAdapter saImageItems = new SimpleAdapter(mContext, lstImageItem, R.layout.item_datum, new String[] { "ItemImage", "ItemText" },
				new int[] { R.id.ItemImage, R.id.ItemText });
		gv_gl.setAdapter(saImageItems);
	}

	@OnClick(value={R.id.tv_back,R.id.tv_more})
	public void viewOnclick(View view){
		// tv_more is registered too, but without a case, so a tap on it is ignored.
		switch(view.getId()){
		case R.id.tv_back:
			finish();
			break;
		}
	}
	
	@OnItemClick(value=R.id.gv_gl)
	public void itemClick(AdapterView<?> parent, View view, int position,long id){
			// Role codes are compared as strings. For example, at position 1 a user with role "11"
			// opens NightCourseCommentActivity, while role "4" opens
			// NightCourseCommentListActivity.
			switch(position){
			case 0:
				if(mCurrentUser.getRolecode().equals("3") || mCurrentUser.getRolecode().equals("4")){
					Intent intent = new Intent(mContext,MiddayCourseCommentListActivity.class);
					startActivity(intent);
				}else if(mCurrentUser.getRolecode().equals("2") || mCurrentUser.getRolecode().equals("11") || mCurrentUser.getRolecode().equals("5")){
					Intent intent = new Intent(mContext,MiddayCourseCommentActivity.class);
					startActivity(intent);
				}
				
				break;
			case 1:
				if(mCurrentUser.getRolecode().equals("3") || mCurrentUser.getRolecode().equals("4")){
					Intent intent = new Intent(mContext,NightCourseCommentListActivity.class);
					startActivity(intent);
				}else if (mCurrentUser.getRolecode().equals("2") || mCurrentUser.getRolecode().equals("11") || mCurrentUser.getRolecode().equals("5")){
					Intent intent = new Intent(mContext,NightCourseCommentActivity.class);
					startActivity(intent);
				}
				break;
			case 2:
				// The homework tile opens LookRemarkActivity for every role, with mIsNewHomework
				// set to true.
				Log.i(TAG, "======>>>click 业评语");
				Intent intent4 = new Intent(mContext,LookRemarkActivity.class);
				intent4.putExtra("mIsNewHomework", true);
				startActivity(intent4);
				break;
			}
	}
}
