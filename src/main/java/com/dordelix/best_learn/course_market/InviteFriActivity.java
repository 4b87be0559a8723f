/*
 * Shares a per-user invitation link to WeChat friends or Moments through the ShareSDK one-key
 * share dialog. It also shows how many people the user has invited and the coins earned. onCreate
 * reads the stored user, requests the invite count from ApiClient with this activity as listener,
 * and builds the link and share text. onResult fills in the count when the response arrives.
 */
package com.dordelix.best_learn.course_market;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.UserPrefs;

public class InviteFriActivity extends BaseActivity implements View.OnClickListener, ResultCallback {

	private ImageButton backButton;
	private TextView titleView;
	private TextView wechatMomentsView;
	private TextView wechatView;
	private TextView inviteRecordView;

	private String appName = "优学荟";
	/**
	 * Base invite link without a user id. onCreate replaces it when uid is 0 or more.
	 */
	private String inviteUrl = "http://203.0.113.10:8080/StarShine/ws/invite.do?action=inviteUser";
	private String shareText;

	ApiClient inviteService;
	int uid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_fri);

		backButton = (ImageButton) findViewById(R.id.btn_left);
		titleView = (TextView) findViewById(R.id.tv_title);
		inviteRecordView = (TextView) findViewById(R.id.tv_invite_record);
		inviteRecordView.setOnClickListener(this);
		wechatMomentsView = (TextView) findViewById(R.id.tv_wxf);
		wechatView = (TextView) findViewById(R.id.tv_wx);

		titleView.setText("邀请有奖");
		backButton.setOnClickListener(this);
		wechatMomentsView.setOnClickListener(this);
		wechatView.setOnClickListener(this);

		// The stored user's id is narrowed to int for the API calls and the link.
		uid = (int) UserPrefs.loadUser(this).getUid();

		// The loading indicator stays up until onResult dismisses it.
		showLoading();

		inviteService = new ApiClient(this);
		inviteService.addListener(this);
		inviteService.loadInviteCount(uid);

		User invitorUser = UserPrefs.loadUser(context);
		// Appends the user id as the "uid" query parameter, so shares from different users carry
		// different links.
		if (uid >= 0) {
			inviteUrl = "http://203.0.113.10:8080/StarShine/ws/invite.do?action=inviteUser&uid=" + uid;
		}

		shareText = invitorUser.getPetName() + "邀请您加入优学荟，注册即送50星币，填写机构邀请码加送50星币哦！";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.tv_wx:
			shareToPlatform(ShareSDK.getPlatform(Wechat.NAME).getName());
			break;
		case R.id.tv_wxf:
			shareToPlatform(ShareSDK.getPlatform(WechatMoments.NAME).getName());
			break;
		case R.id.tv_invite_record:
			NavigationUtils.openInviteRecord(this);
			break;
		default:
			break;
		}
	}

	/**
	 * Configures and opens the share dialog. A null platform name leaves the platform unset.
	 * disableSSOWhenAuthorize makes authorization use the web page instead of the installed
	 * client. The same invite link is used as the title link, main link and site link.
	 */
	private void shareToPlatform(String name) {
		OnekeyShare oks = new OnekeyShare();
		if (name != null) {
			oks.setPlatform(name);
		}
		oks.disableSSOWhenAuthorize();
		oks.setTitle(appName);
		oks.setTitleUrl(inviteUrl);
		oks.setText(shareText);
		oks.setImagePath("/sdcard/logo.png");
		oks.setUrl(inviteUrl);
		oks.setComment(appName);
		oks.setSite(getResources().getString(R.string.app_name));
		oks.setSiteUrl(inviteUrl);
		oks.show(InviteFriActivity.this);
	}

	@Override
	public void onResult(String url, Object result, boolean isSuccess) {
		dismissLoading();
		// Only a successful response whose url equals this exact template string updates the view.
		// Every callback dismisses the loading indicator. As an example, 3 invites and 150 coins
		// fill {count} with "3" and {money} with "150.0", because the money is a float.
		if ("http://client.example/ws/invite.do?action=inviteCount&uid={uid} ".equals(url) && isSuccess) {
			User inviteCount = (User) result;
			if (inviteCount != null) {
				float coins = inviteCount.getMoney();
				int num = inviteCount.getInviteCount();
				inviteRecordView.setText(getResources().getString(R.string.str_have_invite_get_coins)
						.replace("{count}", String.valueOf(num))
						.replace("{money}", String.valueOf(coins)));
			}

		}
	}
}
