/*
 * Demonstrates the states of MultipleStatusView using delayed messages instead of real loading. At
 * start it switches through every state, ending on showError, then schedules a check 2 s later.
 * Each check posts message 0 (error) or 1 (content) to the handler, depending on a retryCount
 * shared by the first check and every retry. Tapping retry shows loading and schedules the same
 * check.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.widget.MultipleStatusView;

public class TestMultiStatusViewActivity extends BaseActivity {
	MultipleStatusView statusView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_multi_status_view);
		initStatusView();
	}
	
	/**
	 * Created while the activity is constructed, so its messages are handled on the main thread,
	 * where the view can be changed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				//加载失败
				statusView.showError();
				break;

			case 1:
				//加载成功
				statusView.showContent();
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * Post-incremented by each check. The first check sees 0 and shows an error; retries 1, 2 and
	 * 3 see 1 to 3 and show errors; the fourth retry sees 4 and shows content.
	 */
	int retryCount = 0;
	private void initStatusView() {
		statusView = (MultipleStatusView) findViewById(R.id.main_multiplestatusview);
		// Steps through each state in turn, ending on showError before the retry listener is set.
		statusView.showEmpty();
		statusView.showLoading();
		statusView.showContent();
		statusView.showNoNetwork();
		statusView.showError();
		statusView.setOnRetryClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				statusView.showLoading();
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if (retryCount++ < 4) {
							handler.sendEmptyMessage(0);
						} else {
							handler.sendEmptyMessage(1);
						}
					}
				}, 2000);
			}
		});
		// The first check, run 2 s after start, uses retryCount 0 and so posts an error.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (retryCount++ < 4) {
					handler.sendEmptyMessage(0);
				} else {
					handler.sendEmptyMessage(1);
				}
			}
		}, 2000);
	}
}
