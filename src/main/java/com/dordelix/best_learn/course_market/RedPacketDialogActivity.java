/*
 * A dialog-style screen that offers a red packet. It shows an optional background image loaded
 * from the "packetStyle" extra, and its confirm button opens WebViewActivity with code
 * "RedPacket", a title, the packet "ID" and the "type" extra. After starting that screen it
 * finishes itself.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.ui.WebViewActivity;
import com.dordelix.best_learn.util.StringChecker;

/**
 *	获取红包对话框
 */
public class RedPacketDialogActivity extends BaseActivity implements View.OnClickListener{
	TextView sureButton;
	ImageView backgroundView;
	LinearLayout layout;
	int packetId = -1;
	String packetStyle = "";
	private int packetType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.red_oacket_dialog_layout);
		ViewUtils.inject(this);
		initViews();
	}

	/**
     * 方法描述: 初始化视图
     * <p>
     */
	private void initViews(){
		// A touch outside the dialog area closes the activity.
		setFinishOnTouchOutside(true);
		packetType = getIntent().getIntExtra("type", 0);
		backgroundView = (ImageView) findViewById(R.id.bg_img);
		sureButton = (TextView) findViewById(R.id.tv_sure);
		layout = (LinearLayout) findViewById(R.id.ll_layout);
		sureButton.setOnClickListener(this);
		
		if(getIntent() != null){
			// Without an "ID" extra, packetId stays at -1 and that value is forwarded to the web
			// page.
			packetId = getIntent().getIntExtra("ID", -1);
			packetStyle = getIntent().getStringExtra("packetStyle");
		}
		
		if(!StringChecker.isEmpty(packetStyle)){
			// The default red packet drawable is shown while loading, for an empty URI and on
			// failure, and the image is cached in memory and on disk.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.bg_hongbao_default11)
			.showImageForEmptyUri(R.drawable.bg_hongbao_default11)
			.showImageOnFail(R.drawable.bg_hongbao_default11)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.build();
			ImageLoader.getInstance().displayImage(packetStyle, backgroundView, options);
			backgroundView.setVisibility(View.VISIBLE);
		}
	}

	/**
     * 方法描述: 处理控件的点击事件
     * <p>
     */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sure:
			// The button is disabled before the web screen starts so that a second tap cannot
			// launch it twice before finish takes effect.
			sureButton.setEnabled(false);
			Intent intent = new Intent();
			intent.putExtra("code", "RedPacket");
			intent.putExtra("title", "抢红包");
			intent.putExtra("ID", packetId);
			intent.putExtra("type", packetType);
			intent.setClass(RedPacketDialogActivity.this, WebViewActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	
}
