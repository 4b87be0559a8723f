/*
 * Personal settings screen. onCreate loads the saved user, wires an ApiClient to this activity,
 * and fills in the version label and the add-child row. Clicks open the profile, password, QR code
 * and add-child screens, start an update check, or ask for logout confirmation. onActivityResult
 * takes a picked, stored or cropped image, shows it in the avatar view and posts it through
 * uploadAvatar; the add-child result hides its row. An update reply newer than the installed
 * version code opens a full-screen dialog, and a download progress dialog is driven by
 * showDownloadProgress, updateDownloadProgress and dismissDownloadProgress.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.dialog.CommonDialog;
import com.dordelix.best_learn.dialog.PhotoDialogHelper;
import com.dordelix.best_learn.pojo.UpdateInfo;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.UpdateListener;
import com.dordelix.best_learn.util.AppUtil;
import com.dordelix.best_learn.util.BitmapUtils2;
import com.dordelix.best_learn.util.CryptoUtil;
import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.CircleImageView;

import java.io.File;

/**
 * 个人设置
 * 
 */
public class SettingActivity extends BaseActivity implements ResultCallback {

	@ViewInject(R.id.tv_title)
	private TextView titleView;

	@ViewInject(R.id.view_add_child)
	private View addChildView;

	@ViewInject(R.id.tab_add_child)
	private TableRow addChildRow;

	@ViewInject(R.id.tv_version)
	private TextView versionView;

	@ViewInject(R.id.avatar)
	private CircleImageView avatarView;

	private User user;
	/**
	 * Holds the compressed image path during request code 1 and is reset to null afterwards.
	 */
	String avatarPath = "";
	ApiClient requestClient = null;

	/**
	 * Taken from the saved user in onCreate and sent as the uid field of each avatar upload.
	 */
	int userId = 0;
	String pendingText = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_datum_new);
		ViewUtils.inject(this);

		user = UserPrefs.loadUser(this);
		// Requires a saved user; the uid is narrowed to int.
		userId = (int) user.getUid();

		requestClient = new ApiClient(context);
		requestClient.addListener(this);

		initViews();

	}

	private void initViews() {
		PackageManager manager = getPackageManager();
		String version = "";
		try {
			// A missing package only logs the stack trace and leaves the version label as the
			// layout set it.
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			version = info.versionName;
			versionView.setText(version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		titleView.setText(getResources().getString(R.string.str_personal_setting));
		
		// Only role code 3 with haveChild equal to 2 shows the add-child row and its divider; they
		// are hidden again when AddChildInfo returns 222222.
		if (user.getRolecode().equals("3") && user.getHaveChild() == 2) {
			addChildRow.setVisibility(View.VISIBLE);
			addChildView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The events bind to the listed numeric ids, while the switch compares R.id constants; a click
	 * whose id has no case does nothing.
	 */
	@OnClick({ 2131230960, 2131230925, 2131230928, 2131230933, 2131230934, 2131230935, 2131230929, 2131230926,
			2131230932, 2131230930 })
	public void viewOnClick(View v) {
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.tab_personal_info:
			Intent intent = new Intent(this, PersonnalInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.tab_passwd:
			Intent intent1 = new Intent(this, ChangePasswordNewActivity.class);
			startActivity(intent1);
			break;
		case R.id.tab_erweima:
			Intent intent11 = new Intent(this, QcodelActivity.class);
			startActivity(intent11);
			break;
		case R.id.tab_add_child:
			// Request code 11111 is matched in onActivityResult to hide the add-child row.
			startActivityForResult(new Intent(this, AddChildInfo.class), 11111);
			break;
		case R.id.tab_version:
			checkUpdate();
			break;
		case R.id.exit_btn:
			confirmLogout();
			break;
		}

	}

	private void checkUpdate() {
		// The reply arrives in onResult under the update URL.
		if (requestClient != null) {
			requestClient.checkUpdate();
		}

	}

	private void confirmLogout() {
		CommonDialog dialog = new CommonDialog(context);
		// The empty title leaves only the question; what happens on confirm is up to
		// LogoutDialogListener.
		dialog.setTitle("").setMessage("是否要退出登录？").setListener(new LogoutDialogListener(this)).show();
	}

	/*
	 * 以下是化照片需要的方法
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			if (data != null && resultCode == RESULT_OK) {
				Uri uri = data.getData();
				if (uri != null) {
					// Without a mounted SD card, the pick is rejected with a toast before the
					// media store is queried.
					if (!FileUtil.isSdCardMounted()) {
						ToastUtils.showToast(SettingActivity.this, getResources().getString(R.string.tip_hf_ft_sdcard_not_use));
					} else {
						String[] proj = { MediaStore.Images.Media.DATA };
						// Resolves the content Uri to a file path through the DATA column; an
						// empty cursor ends this case without a toast.
						Cursor cursor = managedQuery(uri, proj, null, null, null);
						if (cursor != null) {
							int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							if (cursor.getCount() > 0 && cursor.moveToFirst()) {
								String path = cursor.getString(columnIndex);
								if (path != null) {
									BitmapUtils2.startCrop(this, SettingActivity.this, path);
								} else {
									ToastUtils.showToast(SettingActivity.this,
											getResources().getString(R.string.title_spirit_bi_get_pic_failure));
								}
							}
						}
					}
				}
			}
			break;

		case 1:
			if (resultCode == RESULT_OK) {
				// The path is read from a static field on PhotoDialogHelper; the returned Intent
				// is not used in this case.
				avatarPath = PhotoDialogHelper.photoPath;
				if (avatarPath != null) {
					DisplayMetrics dm = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(dm);
					// The screen width bounds the scaled decode, and the saved result's path
					// replaces avatarPath before display and upload.
					int width = dm.widthPixels;

					// 压缩图片
					avatarPath = BitmapUtils2.saveBitmap(BitmapUtils2.decodeScaledBitmap(width, avatarPath, 2));

					Bitmap bitmap = BitmapFactory.decodeFile(avatarPath);
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
					avatarView.setImageBitmap(bitmap);
					uploadAvatar(userId, avatarPath);
				} else {
					ToastUtils.showToast(SettingActivity.this, getResources().getString(R.string.title_spirit_bi_get_header_failure));
				}
			}
			// Cleared for every result code, so a later request code 1 cannot reuse an old path.
			avatarPath = null;
			break;

		case 2:
			if (resultCode == RESULT_OK) {
				// The cropped file path arrives as the path extra of the returned Intent.
				String picPath = data.getStringExtra("path");
				if (picPath != null) {
					Bitmap bitmap = BitmapUtils2.loadBitmap(picPath);
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
					avatarView.setImageBitmap(bitmap);
					uploadAvatar(userId, picPath);
				} else {
					ToastUtils.showToast(SettingActivity.this, getResources().getString(R.string.title_spirit_bi_get_header_failure));
				}
			}

			break;
		case 11111:
			// Only result code 222222 hides the row; other results leave it visible.
			if (resultCode == 222222) {
				addChildRow.setVisibility(View.GONE);
				addChildView.setVisibility(View.GONE);
			}
			break;
		}
	}

	public void uploadAvatar(int userId, String path) {
		boolean isNetworkAvailable = FormValidator.isNetworkAvailable(this);
		// Without network, the upload is dropped with a toast, while the preview already set by
		// onActivityResult stays.
		if (!isNetworkAvailable) {
			ToastUtils.showToast(this, getResources().getString(R.string.tip_please_check_network));
		} else {
			RequestParams params = new RequestParams();
			User user = UserPrefs.loadUser(this);
			// The auth header is added only when a user is saved; it is username and password
			// joined by a colon, passed through CryptoUtil.encrypt.
			if (user != null) {
				String encryptAuth = CryptoUtil.encrypt(user.getUsername() + ":" + user.getPassword(), "YOUR_AUTH_KEY");
				params.addHeader("auth", encryptAuth);
			}
			params.addBodyParameter("uid", String.valueOf(userId));
			params.addBodyParameter("imgFile", new File(path));
			HttpUtils http = new HttpUtils();
			// The reply goes to SettingUploadCallback, not onResult, because this request uses
			// xUtils HttpUtils instead of ApiClient.
			http.send(HttpRequest.HttpMethod.POST, ApiUrls.UPLOAD_HEADER_IMAGE_URL, params, new SettingUploadCallback(this));
		}
	}

	@Override
	public void onResult(String apiUrl, Object t, boolean success) {
		// Runs for every reply before the URL is checked.
		dismissLoading();

		// 检查升级
		if ("http://client.example/updateyxh.php".equals(apiUrl)) {
			// This URL must match exactly, unlike the suffix checks elsewhere; a failed request
			// shows nothing.
			if (success) {
				UpdateInfo info = (UpdateInfo) t;
				if (info != null) {
					int newVersion = 0;
					try {
						// A version that is not an integer leaves newVersion at 0, so no dialog
						// appears; a reply of 12 against installed code 11 opens the dialog, while
						// 11 does not.
						newVersion = Integer.valueOf(info.getCurrent_version());
					} catch (Exception e) {
					}
					int localVersion = AppUtil.getVersionCode(this);
					if (newVersion > localVersion) {
						showUpdateDialog(info);
					}
				}
			}
			return;
		}
	}

	private void showUpdateDialog(final UpdateInfo info) {
		// 自定义布局
		View view = LayoutInflater.from(this).inflate(R.layout.new_dialog_common_dialog, null);
		TextView tipsText = (TextView) view.findViewById(R.id.tv_msg);
		ImageView cancelBtn = (ImageView) view.findViewById(R.id.imv_cancel);
		TextView confirmBtn = (TextView) view.findViewById(R.id.tv_sure);
		// The regex matches the literal characters backslash, r, backslash, n in the update text
		// and turns each match into a real line break.
		String content = info.getUpdate_content().replaceAll("\\\\r\\\\n", "\n");
		tipsText.setText(content);
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		confirmBtn.setOnClickListener(new UpdateClickListener(this, info, dialog));
		cancelBtn.setOnClickListener(new DismissClickListener4(this, dialog));

		// 显示对话框
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.PopupAnimation);
		dialog.show();

		// The content view is set after show because an AlertDialog builds its own content on
		// show, which would replace a view set earlier; the window is then stretched to fill the
		// screen.
		dialog.getWindow().setContentView(view);
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.width = WindowManager.LayoutParams.MATCH_PARENT;
		p.height = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(p);
	}

	UpdateListener callbackListener = new SettingDownloadListener(this);

	ProgressDialog downloadDialog;

	final void showDownloadProgress() {
		downloadDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
		// A max of 100 matches the percentage computed in updateDownloadProgress.
		downloadDialog.setMax(100);
		downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		downloadDialog.setTitle(getResources().getString(R.string.str_downloading_file));
		// The dialog cannot be cancelled, so it stays up until dismissDownloadProgress runs.
		downloadDialog.setCancelable(false);
		downloadDialog.show();
	}

	final void dismissDownloadProgress() {
		if (downloadDialog != null && downloadDialog.isShowing()) {
			downloadDialog.dismiss();
			// Nulling the field turns later updateDownloadProgress calls into no-ops.
			downloadDialog = null;
		}
	}
	void updateDownloadProgress(long count, long current) {
		if (downloadDialog != null) {
			// Multiplying before dividing keeps integer precision: current 512 of count 2048 gives
			// 51200 / 2048 = 25; count must not be 0, since long division by 0 throws
			// ArithmeticException.
			int progress = (int) (100 * current / count);
			downloadDialog.setProgress(progress);
		}
	}
	Handler handler = new SettingHandler(this);
	/**
	 * Static, so one value is shared by every instance of this activity.
	 */
	static String apkPath = "";
}
