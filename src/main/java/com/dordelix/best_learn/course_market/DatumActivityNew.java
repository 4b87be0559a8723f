/*
 * Settings screen that shows or hides rows by the user's role code and child flag, shows the
 * installed version name, and handles avatar changes, version checks and logout. onCreate loads
 * the stored user, creates an ErrorApiClient and registers this activity as its ResultCallback.
 * Version-check replies therefore arrive in onResult, which compares the server version with the
 * installed code and may open an update dialog. onActivityResult dispatches on the request code:
 * code 0 resolves a picked image and starts a crop, while codes 1 and 2 display a bitmap and post
 * it to the avatar endpoint. Package-visible helpers drive a horizontal download progress dialog.
 */
package com.dordelix.best_learn.course_market;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.ApiConfig;
import com.dordelix.best_learn.UpdateListener;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.dialog.CommonDialog;
import com.dordelix.best_learn.dialog.PhotoDialogHelper;
import com.dordelix.best_learn.api.ErrorApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.UpdateInfo;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.AppUtil;
import com.dordelix.best_learn.util.CryptoUtil;
import com.dordelix.best_learn.util.BitmapUtils2;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.CircleImageView;

import java.io.File;

// 设置
public class DatumActivityNew extends BaseActivity implements ResultCallback {
	static String sTempPath = "";
	ProgressDialog progressDialog;
	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.tab_personal_info)
	private TableRow personalInfoRow;
	@ViewInject(R.id.v_line)
	private View dividerView;
	@ViewInject(R.id.view_add_child)
	private View addChildView;
	@ViewInject(R.id.tab_add_child)
	private TableRow addChildRow;
	@ViewInject(R.id.tv_version)
	private TextView versionView;
	@ViewInject(R.id.avatar)
	private CircleImageView avatarView;
	private User currentUser;// 当前用户
	String picPath = "";

	ErrorApiClient presenter = null;
	// 用户id
	int userId = 0;
	String lastPath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_datum_new);
		ViewUtils.inject(this);
		currentUser = UserPrefs.loadUser(this);
		// The uid is narrowed to int, and uploadAvatar sends it back as a decimal string.
		userId = (int) currentUser.getUid();
		presenter = new ErrorApiClient(this);
		presenter.setResultCallback(this);
		initViews();
	}

	private void initViews() {
		// 根据用户组检测该用户
		if ("3".equals(currentUser.getRolecode())
				|| "4".equals(currentUser.getRolecode())) {
			personalInfoRow.setVisibility(View.VISIBLE);
			dividerView.setVisibility(View.VISIBLE);
		}
		PackageManager packageManager = getPackageManager();
		// If the package lookup fails, the stack trace is printed and the version label keeps its
		// layout text.
		try {
			// 版本名称
			PackageInfo packageInfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			String version = packageInfo.versionName;
			versionView.setText(version);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		titleView.setText(getResources().getString(R.string.str_personal_setting));
		// The add-child entry appears only for role "3" with getHaveChild() equal to 2.
		// onActivityResult hides it again when AddChildInfo returns result code 222222.
		if (currentUser.getRolecode().equals("3")
				&& currentUser.getHaveChild() == 2) {// 显示添加孩子信息的入口
			addChildRow.setVisibility(View.VISIBLE);
			addChildView.setVisibility(View.VISIBLE);
		}

	}

	@OnClick({ R.id.tab_personal_info, R.id.tv_back, R.id.tab_passwd,
			R.id.tab_erweima, R.id.tab_add_child, R.id.tab_version,
			R.id.exit_btn, R.id.tab_name, R.id.tab_birthday, R.id.tab_phone })
	public void viewOnClick(View view) {
		switch (view.getId()) {
		case R.id.tab_personal_info:// 个人信息
			startActivity(new Intent(this, PersonnalInfoActivity.class));
			break;
		case R.id.tab_passwd:// 修改密码
			startActivity(new Intent(this, ChangePasswordNewActivity.class));
			break;
		case R.id.tab_erweima:// 二维码
			startActivity(new Intent(this, QcodelActivity.class));
			break;
		case R.id.tab_add_child:// 完善孩子信息
			// Request code 11111 is matched in onActivityResult to hide the add-child row.
			startActivityForResult(new Intent(this, AddChildInfo.class), 11111);
			break;
		case R.id.tab_version:// 检查版本
			checkForUpdate();
			break;
		case R.id.exit_btn:// 退出登录
			showLogoutDialog();
			break;
		case R.id.tv_back:
			finish();
			break;
		}

	}

	private void checkForUpdate() {
		if (null != presenter) {
			// The check runs asynchronously, and its answer comes back through onResult because
			// this activity is the presenter's callback.
			presenter.checkVersion();
		}

	}

	private void showLogoutDialog() {
		CommonDialog dialog = new CommonDialog(this);
		// The dialog has an empty title, and the confirm action is handled by
		// LogoutConfirmListener.
		dialog.setTitle("").setMessage("是否要退出登录？")
				.setListener(new LogoutConfirmListener(this)).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			// Request 0 stops quietly on cancel, on a missing Intent, or on a missing URI. It then
			// requires a mounted SD card and shows a toast otherwise.
			if (data == null || resultCode != Activity.RESULT_OK
					|| data.getData() == null) {
				break;
			}
			if (!FileUtil.isSdCardMounted()) {
				ToastUtils.showToast(this, getResources().getString(
						R.string.tip_hf_ft_sdcard_not_use));
				break;
			}
			// The returned URI is resolved to a file path through the MediaStore DATA column, and
			// only the first row is used. An empty cursor does nothing; a null path shows a
			// failure toast.
			Cursor cursor = managedQuery(data.getData(),
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					null);
			if (cursor != null) {
				int columIndex = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				if (cursor.getCount() > 0 && cursor.moveToFirst()) {
					String path = cursor.getString(columIndex);
					if (path != null) {
						BitmapUtils2.startCrop(this, this, path);
					} else {
						ToastUtils.showToast(
								this,
								getResources().getString(
										R.string.title_spirit_bi_get_pic_failure));
					}
				}
			}
			break;
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				// Request 1 reads the image path from the static PhotoDialogHelper.photoPath
				// rather than from the returned Intent.
				picPath = PhotoDialogHelper.photoPath;
				if (picPath != null) {
					DisplayMetrics dm = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(dm);
					// The image is decoded scaled against the screen width and saved again.
					// picPath is then replaced by the saved file's path, so the upload sends the
					// rescaled file.
					Bitmap s = BitmapUtils2
							.decodeScaledBitmap(dm.widthPixels, picPath, 2);
					picPath = BitmapUtils2.saveBitmap(s);

					Bitmap bm = BitmapFactory.decodeFile(picPath);
					Bitmap b2 = Bitmap.createBitmap(bm, 0, 0,
							bm.getWidth(), bm.getHeight());
					avatarView.setImageBitmap(b2);
					uploadAvatar(userId, picPath);
				} else {
					ToastUtils.showToast(
							this,
							getResources().getString(
									R.string.title_spirit_bi_get_header_failure));
				}
			}
			// The path is cleared after every request-1 result, OK or not, so a later result
			// cannot reuse it.
			picPath = null;
			break;
		case 2:
			if (resultCode == Activity.RESULT_OK) {

				// Request 2 expects the image path in the "path" string extra. That file is
				// displayed and uploaded as it is.
				String path = data.getStringExtra("path");
				if (path != null) {
					Bitmap bmp = BitmapUtils2.loadBitmap(path);
					Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0,
							bmp.getHeight(), bmp.getWidth());
					avatarView.setImageBitmap(bitmap);
					uploadAvatar(userId, path);
				} else {
					ToastUtils.showToast(
							this,
							getResources().getString(
									R.string.title_spirit_bi_get_header_failure));
				}
			}
			break;

		case 11111:
			// Only result code 222222 hides the add-child row and its separator; any other result
			// leaves them visible.
			if (resultCode == 222222) {
				addChildRow.setVisibility(View.GONE);
				addChildView.setVisibility(View.GONE);
			}
			break;
		}
	}

	public void uploadAvatar(int uid, String path) {
		// When offline, a toast is shown and no request is built, although the new avatar has
		// already been put on screen by the caller.
		if (!FormValidator.isNetworkAvailable(this)) {
			ToastUtils.showToast(
					this,
					getResources().getString(R.string.tip_please_check_network));
			return;
		}

		RequestParams params = new RequestParams();
		User user = UserPrefs.loadUser(this);
		// The auth header is added only when a user is stored. Its value is "username:password"
		// encrypted by CryptoUtil; without a user, the request is sent with no header.
		if (user != null) {
			// 加密
			params.addHeader(
					"auth",
					CryptoUtil.encrypt(
							user.getUsername() + ":" + user.getPassword(),
							"YOUR_AUTH_KEY"));
		}
		params.addBodyParameter("uid", String.valueOf(uid));
		// A File body parameter makes xUtils send the request as multipart, alongside the uid
		// field.
		params.addBodyParameter("imgFile", new File(path));

		HttpUtils http = new HttpUtils();
		// The send is asynchronous, and its success or failure is handled by DatumUploadCallback.
		http.send(HttpMethod.POST, ApiConfig.UPLOAD_AVATAR_URL, params,
				new DatumUploadCallback(this));
	}

	@Override
	public void onResult(String api, Object result, boolean success) {
		// The loading indicator is dismissed for every callback, whatever the API or the outcome.
		dismissLoading();
		// Only a successful reply from the version-check API is acted on; every other result ends
		// after the dismissal.
		if ("http://client.example/updateyxh.php".equals(api) && success) {
			UpdateInfo info = (UpdateInfo) result;
			if (info == null)
				return;
			int version = 0;
			try {
				// The server version must be an integer string. For example, "12" against
				// installed code 11 opens the dialog, while "1.2" fails to parse and leaves
				// version at 0.
				version = Integer.valueOf(info.getCurrent_version());
			} catch (Exception e) {}

			if (version > AppUtil.getVersionCode(this)) {
				showUpdateDialog(info);
			}

		}

	}

	private void showUpdateDialog(final UpdateInfo info) {
		Builder builder = new AlertDialog.Builder(DatumActivityNew.this,
				AlertDialog.THEME_HOLO_LIGHT);
		View view = LayoutInflater.from(DatumActivityNew.this).inflate(
				R.layout.new_dialog_common_dialog, null);
		TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
		TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
		// The regex matches the literal characters backslash-r-backslash-n in the server text and
		// turns each pair into a real line break.
		tv_msg.setText(info.getUpdate_content().replaceAll("\\\\r\\\\n", "\n"));
		final AlertDialog dialog = builder.create();
		// A transparent window background lets the custom layout supply its own look, and setView
		// with zero spacing removes the default padding.
		dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();

		// Both listeners receive the dialog so they can dismiss it, and the confirm listener also
		// receives the update info.
		tv_sure.setOnClickListener(new UpdateConfirmListener(this, info,
				dialog));
		tv_cancel.setOnClickListener(new UpdateCancelListener(this, dialog));
	}

	/**
	 * These are built at field initialization and hold a reference to this activity.
	 */
	UpdateListener callback = new ProfileCallback(this);
	Handler handler = new UiHandler(this);

	final void showProgressDialog() {
		// Each call creates a new non-cancelable horizontal dialog ranging 0 to 100 and overwrites
		// the field.
		progressDialog = new ProgressDialog(this,
				AlertDialog.THEME_HOLO_LIGHT);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle(getResources().getString(
				R.string.str_downloading_file));
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	final void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			// Nulling the field makes later updateProgress calls do nothing after the dialog is
			// closed.
			progressDialog = null;
		}
	}

	void updateProgress(long total, long current) {
		if (progressDialog != null) {
			// Multiplying before dividing keeps the percentage in integer math, and long
			// arithmetic avoids overflow for large byte counts. For example, current 512 of total
			// 2048 gives 51200 / 2048 = 25.
			int progress = (int) (current * 100 / total);
			progressDialog.setProgress(progress);
		}
	}
}
