package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.fragment.MxListFragment;

/**
 * Shows the record details: a back button and a single MxListFragment inside activity_jilu.
 */
public class MingXiActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jilu);
		initViews();
	}
	
	private void initViews() {
		TextView title=(TextView)findViewById(R.id.tv_title);
		title.setText("明细");
		ImageButton leftBtn=(ImageButton)findViewById(R.id.btn_left);
		leftBtn.setOnClickListener(new MingXiCloseListener(MingXiActivity.this));
		// Replace rather than add, so the container holds only one MxListFragment even when
		// onCreate runs again.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.comm_fragment_content_lay, MxListFragment.newInstance());
		transaction.commit();
	}
}
