/*
 * Screen for adding a child account. It registers itself as the ApiClient result listener, loads
 * the stored user, and passes this activity to the click listeners on the back and confirm
 * buttons. When the add-member result arrives, onResult shows a toast and a dialog with the new
 * account's login details, then saves the member's status as the user's child flag.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.QunMember;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

public class AddChildInfo extends BaseActivity implements ResultCallback {

	private TextView titleView;
	private ImageButton backButton;
	private TextView confirmButton;

	EditText nameInput;

	ApiClient requestManager;
	User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_add_child);

		nameInput = (EditText) findViewById(R.id.et_name);
		// 初始化顶部
		titleView = (TextView) findViewById(R.id.tv_title);
		confirmButton = (TextView) findViewById(R.id.tv_confirm);
		backButton = (ImageButton) findViewById(R.id.btn_left);
		
		titleView.setText("添加孩子账户");
		requestManager = new ApiClient(context);
		requestManager.addListener(this);
		// This copy of the user is the one that onResult changes and saves later.
		user = UserPrefs.loadUser(context);
		
		backButton.setOnClickListener(new FinishClickListener(this));
		confirmButton.setOnClickListener(new ChildAccountSubmitClick(this));
		
		
	}

	@Override
	public void onResult(String url, Object result, boolean success) {
		// Loading is dismissed for every result, before the url check.
		dismissLoading();
		// Only a url that is a suffix of this endpoint template is handled; all other results are
		// ignored.
		if ("http://client.example/ws/qun.do?action=addquser2&regioninfo={regioninfo}&nickname={nickname}&uid={uid}&rolecode={rolecode}&gradeid={gradeid}&qid={qid}&phone={phone}".endsWith(url)) {
			if (success) {
				ToastUtils.showToast(context, "添加成功");
				ResponseMsg qrcm = (ResponseMsg) result;
				// On success with an empty payload, only the toast appears, and the dialog and the
				// saved flag are skipped.
				if (qrcm.getT() != null) {
					QunMember member = (QunMember) qrcm.getT();
					showSuccessDialog(member);

					// The flag comes from the returned member's status and is saved after the
					// dialog is shown.
					user.setHaveChild(member.getStatus());
					UserPrefs.saveUser(user, this);
				}
			} else {
				ToastUtils.showToast(context, getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}
	
	private void showSuccessDialog(QunMember member){
		// The message fills {username} with the member's nickname and {password} with a fixed
		// string. Touches outside the dialog do not dismiss it.
		AlertDialog.Builder alert = new AlertDialog.Builder(context, 3);
		alert.setTitle("孩子账户信息")
				.setMessage(
						context.getResources().getString(R.string.tip_resgister_success_user).replace("{username}", member.getNickname())
								.replace("{password}", "123456")).setPositiveButton("确定", new AddChildExitListener(this));

		AlertDialog dialog = alert.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
