/*
 * Shows one notice, passed in the launching intent, as a modal dialog and asks the server to mark
 * it read when the user confirms. initViews wires the close and confirm views and fills the title,
 * time and content from the Serializable "notice" extra. It also registers this activity as the
 * ApiClient listener. onClick then either finishes at once or calls markNoticeRead, and onResult
 * closes the dialog when the callback key equals the mark-read URL template.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.Notice;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.UserPrefs;

/**
 * 通知消息框
 */
public class NoticeDialogActivity extends BaseActivity implements View.OnClickListener, ResultCallback{

	/**
	 * Looked up by id in initViews rather than injected, so these stay null until onCreate has run
	 * initViews.
	 */
	ImageView cancelButton;
	TextView titleView,timeView,contentView,sureButton;
	ApiClient apiClient;
	
	/**
	 * 获取到的消息
	 */
	Notice notice;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_notice);
		ViewUtils.inject(this);
		
		initViews();
	}
	
	private void initViews(){
		//让对话框在点击dialog外部时不消失
    	setFinishOnTouchOutside(false);
    	
		cancelButton = (ImageView) findViewById(R.id.iv_cancel);
		cancelButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_title);
		timeView = (TextView) findViewById(R.id.tv_time);
		contentView = (TextView) findViewById(R.id.tv_content);
		sureButton = (TextView) findViewById(R.id.tv_sure);
		sureButton.setOnClickListener(this);
		
		if(getIntent() != null){
			// Without this extra, notice stays null and the labels keep their layout text; the
			// confirm click then sends no request.
			notice = (Notice) getIntent().getSerializableExtra("notice");
			if(notice != null){
				titleView.setText(notice.getTitle());
				timeView.setText(notice.getCreateTime());
				contentView.setText(notice.getContent());
			}
		}
		
		apiClient = new ApiClient(this);
		apiClient.addListener(this);
	}

	@Override
	public void onClick(View arg0) {
		
		switch (arg0.getId()) {
		case R.id.iv_cancel:
			//点击关闭
			finish();
			break;
			
		case R.id.tv_sure:
			//点击确定
			showLoading();
			//调用修改消息为已读
			long userId = UserPrefs.loadUser(this).getUid();
			if(notice != null){
				apiClient.markNoticeRead(userId, notice.getId());
			}

			break;
			
		default:
			break;
		}
		
	}

	@Override
	public void onResult(String apiUrl, Object data, boolean success) {
		
		// Loading is dismissed for every callback; the dialog closes on the mark-read key whatever
		// the success flag is.
		dismissLoading();
		
		//调用修改状态为已读返回后，关闭
		if("http://client.example/ws/notice.do?action=noticeIsRead&uid={uid}&noticeId={noticeId}".equals(apiUrl)){
			finish();
		}
		
	}
	
}
