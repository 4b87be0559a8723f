/*
 * Hosts one detail-list fragment chosen by the launching Intent. When isDMBFlag is true,
 * DMBDetailListFragment goes into qnxz_content_root; otherwise XMBDetailListFragment does. Both
 * fragments get the same reqUid, selectType and myChild extras. If the extras are missing, the
 * values fall back to false, -1, -1 and null.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.fragment.DMBDetailListFragment;
import com.dordelix.best_learn.fragment.XMBDetailListFragment;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

public class MBDetailListActivity extends ActivitySupport {

	private User myChild;
	boolean isDMBFlag=false;
	long reqUid=-1;
	int selectType=-1;
	User curLoginUser;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView((R.layout.activity_mb_detail));
		ViewUtils.inject(this);
		initData();

	}





	private void initData(){
		Intent intent=getIntent();
		curLoginUser=UserPrefs.loadUser(MBDetailListActivity.this);
		if(intent!=null){
			isDMBFlag=intent.getBooleanExtra("isDMBFlag", false);
			reqUid = intent.getLongExtra("reqUid", -1);
			selectType = intent.getIntExtra("selectType", -1);
			myChild=(User) intent.getSerializableExtra("myChild");
		}

		// Both branches replace the content of the same container, so exactly one of the two
		// fragments is shown.
		if(isDMBFlag){
			FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
			//获取Fragment的入口
			Fragment fragment = DMBDetailListFragment.newInstance(reqUid,selectType,myChild);
			//将Fragment替换到某个容器内
			mFragmentTransaction.replace(R.id.qnxz_content_root, fragment).commit();
		}else{
			FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
			//获取Fragment的入口
			Fragment fragment = XMBDetailListFragment.newInstance(reqUid,selectType,myChild);
			//将Fragment替换到某个容器内
			mFragmentTransaction.replace(R.id.qnxz_content_root, fragment).commit();
		}
	}




}
