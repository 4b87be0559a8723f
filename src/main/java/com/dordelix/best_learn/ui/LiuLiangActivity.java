/*
 * Shows how much mobile data the user, and for role code "3" also the user's child, has used.
 * onCreate fills the prompt texts by role, then starts a GET to the mobile-bytes endpoint. The
 * reply goes to LiuLiangResponseHandler, which receives this activity.
 */
package com.dordelix.best_learn.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.loopj.android.http.AsyncHttpClient;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

/**
 * 查询流量界面
 */
public class LiuLiangActivity extends BaseActivity {

	@ViewInject(R.id.liuliang_daren)
	TextView darenView;

	@ViewInject(R.id.liuliang_xiaohai)
	TextView xiaohaiView;

	@ViewInject(R.id.liuliang_daren_promit)
	TextView darenPromptView;

	@ViewInject(R.id.liuliang_xiaohai_promit)
	TextView xiaohaiPromptView;
	
	@ViewInject(R.id.liuliang_daren_lay)
	LinearLayout darenLayout;

	LiuLiangResponseHandler responseHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_liuliang);
		ViewUtils.inject(this);
		User user = UserPrefs.loadUser(this);
		// Role "3" shows the extra layout and fills both prompts from the same format string, one
		// with "you" and one with "children". Other roles fill only the xiaohai prompt, with
		// "you", and leave darenLayout at its layout default.
		if(user.getRolecode().equals("3")){
			darenLayout.setVisibility(View.VISIBLE);
			String str = getResources().getString(R.string.liuliangPromit);
			String darenPrompt = String.format(str,getResources().getString(R.string.tip_you));
			darenPromptView.setText(darenPrompt);
			String xiaohaiPrompt = String.format(str, getResources().getString(R.string.tip_children));
			xiaohaiPromptView.setText(xiaohaiPrompt);
		}
		else{
			String str = String.format(
					getResources().getString(R.string.liuliangPromit),
					getResources().getString(R.string.tip_you));
			xiaohaiPromptView.setText(str);
		}
		loadMobileBytes(user.getUid(), user.getRolecode());
	}

	@OnClick({ R.id.btn_return })
	public void btnClick(View v) {
		finish();
	}

	/**
	 * 获取我的流量
	 */
	public void loadMobileBytes(long uid, String role) {
		// Both placeholders are replaced by plain text, e.g. uid 42 and role "3" give
		// ...uid=42&role=3.
		String url = "http://client.studyapp.example/ws/user.do?action=getUserMobileBytes&uid={uid}&role={role}";
		// A fresh client is built for each call and passed through ApiClient.applyProxy before
		// use.
		AsyncHttpClient client = ApiClient.applyProxy(new AsyncHttpClient());
		client.get(
				url.replace("{uid}", String.valueOf(uid)).replace("{role}",
						String.valueOf(role)),
				responseHandler = new LiuLiangResponseHandler(this));
	}
}
