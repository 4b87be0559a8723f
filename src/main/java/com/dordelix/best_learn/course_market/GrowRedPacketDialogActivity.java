/*
 * Dialog-style screen that shows the reward value from the "val" extra as "+<value>星币" and closes
 * on its confirm button or on a touch outside.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.ui.BaseActivity;

/**
 * 成长时光，领取成长红包%动态领取红包界面
 */
public class GrowRedPacketDialogActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * This view and contentView are looked up in initViews with findViewById, not through
	 * injection.
	 */
	TextView sureView;
	
	TextView contentView;
	/**
	 * 红包对应的值
	 */
	String rewardValue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.growth_red_oacket_dialog_layout);
        ViewUtils.inject(this);
        initViews();
    }
    
    private void initViews(){
    	// Touching outside the window finishes the activity, just as the confirm button does.
    	setFinishOnTouchOutside(true);
    	sureView = (TextView) findViewById(R.id.tv_sure);
    	contentView = (TextView) findViewById(R.id.tv_content);
    	
    	sureView.setOnClickListener(this);
    	if(getIntent()!=null){
    		rewardValue = getIntent().getStringExtra("val");
    		// For example, a "val" of "5" is shown as "+5星币".
    		contentView.setText("+"+rewardValue+"星币");
    	}
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sure:
			finish();
			break;

		}
		
	}
}
