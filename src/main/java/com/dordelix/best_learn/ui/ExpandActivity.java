/*
 * Shows a static expand screen whose return button opens QiDianLeYuanActivity and closes this
 * screen.
 */
package com.dordelix.best_learn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;

public class ExpandActivity extends BaseActivity{
	@ViewInject(R.id.retrun)
	Button starbbs_order;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expand);
		ViewUtils.inject(this);
	}
	@OnClick(R.id.retrun)
	public void btnClick(View v){
		Intent intent = new Intent(this, QiDianLeYuanActivity.class);
		// finish only marks this activity to close, so the startActivity call on the next line
		// still runs and opens the target.
		finish();
		startActivity(intent);
	}
}
