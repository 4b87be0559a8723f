/*
 * Hosts one fragment chosen by the "ACTIVITYSUPPORT" string extra: "APPION_VAUEL" shows
 * ValueFragment and "TIME_BOX_VAUEL" shows TimeBoxFragment, each with its own title and a recorded
 * module visit. Any other value leaves the content empty and records nothing.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dordelix.best_learn.util.CategoryType;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.fragment.TimeBoxFragment;
import com.dordelix.best_learn.fragment.ValueFragment;
import com.dordelix.best_learn.api.ErrorApiClient;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.ActivitySupport;
import com.dordelix.best_learn.util.UserPrefs;

public class URLForAppionNewActivity extends ActivitySupport{
	
	TextView titleView;
	ImageButton backButton;
	ErrorApiClient apiClient=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_urlforappion);
		
		titleView=(TextView)this.findViewById(R.id.tv_title);
		backButton = (ImageButton)this.findViewById(R.id.btn_left);
		
		// Runs after the title view is found, because initContent sets its text.
		initContent();
		
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});

	}
	/*
	 * 初始化资源
	 */
	private void initContent(){
		User user = UserPrefs.loadUser(this);
		apiClient = new ErrorApiClient(this);	
		
		String valuel=getIntent().getStringExtra("ACTIVITYSUPPORT");
		
			if("APPION_VAUEL".equals(valuel)){//超值
				titleView.setText(this.getResources().getString(R.string.hfamily_title4));
				
				// Records a visit for the stored user's uid under this category's code.
				apiClient.recordModuleVisit(user.getUid(), CategoryType.XXGG.getCode());
				
				Fragment fragment = ValueFragment.newInstance();
				// The fragment is added only when the container is empty, so a fragment already in
				// it, for example one restored after the activity is recreated, is not added a
				// second time.
				if (getSupportFragmentManager().findFragmentById(R.id.qnxz_content_root) == null) {
					getSupportFragmentManager().beginTransaction().add(R.id.qnxz_content_root, fragment).commit();
				}
				
			}
			if("TIME_BOX_VAUEL".equals(valuel)){//时光宝盒
				
				titleView.setText("时光宝盒");
				
				// Records a visit under the time box category code.
				apiClient.recordModuleVisit(user.getUid(), CategoryType.SGBH.getCode());
				
				Fragment fragment = TimeBoxFragment.newInstance();
				if (getSupportFragmentManager().findFragmentById(R.id.qnxz_content_root) == null) {
					getSupportFragmentManager().beginTransaction().add(R.id.qnxz_content_root, fragment).commit();
				}
				
			}
		
	}

}
