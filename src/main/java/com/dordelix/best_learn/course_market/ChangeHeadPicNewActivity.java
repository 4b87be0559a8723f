/*
 * Lets the user replace their profile picture. On start it downloads the current picture to a
 * local ".bak" file, but only when the network is available. The buttons start the camera or the
 * gallery through BitmapUtils2, and onActivityResult picks a branch by request code. A gallery
 * pick is cropped; the crop result is displayed and uploaded; a camera shot is scaled, saved,
 * displayed and uploaded. picturePath carries the camera file across the round trip and is saved
 * in the instance state so it survives recreation.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.BitmapUtils2;
import com.dordelix.best_learn.util.CryptoUtil;
import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.io.File;

public class ChangeHeadPicNewActivity extends BaseActivity {

	@ViewInject(R.id.tv_title)
	private TextView titleView;
	@ViewInject(R.id.changeHead_pgress_txt)
	TextView progressText;
	@ViewInject(R.id.changeHead_pgress)
	ProgressBar progressBar;
	@ViewInject(R.id.changeHead_img)
	ImageView headImage;

	static String picDir = "";
	String picturePath = "";
	/**
	 * Filled from the stored user's uid, cast to int, and used for both the download path and the
	 * upload body.
	 */
	int userId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored first so that a camera result delivered after the activity is recreated still
		// finds the file path.
		if (savedInstanceState != null) {
			picturePath = savedInstanceState.getString("camera_path");
		}
		setContentView(R.layout.activity_changeheadpic_new);
		ViewUtils.inject(this);

		titleView.setText(getResources().getString(R.string.title_spirit_bi_change_img));
		userId = (int) UserPrefs.loadUser(this).getUid();

		if (!FormValidator.isNetworkAvailable(this)) {// 网络无连接
			ToastUtils.showToast(this, getResources().getString(R.string.tip_please_check_network));
		} else {
			loadHeadPic();
		}
		
	}
	
	@OnClick({R.id.tv_back,R.id.changeHead_phoneLocalBtn,R.id.changeHead_phoneSCBtn})
	public void viewOnClick(View v) {
		// The network check runs before the switch, so while offline even the back button only
		// shows the toast.
		if (!FormValidator.isNetworkAvailable(this)) {// 网络无连接
			ToastUtils.showToast(this, getResources().getString(R.string.tip_please_check_network));
		} else {
			switch (v.getId()) {
			case R.id.changeHead_phoneSCBtn: // 拍照
				// The returned path is kept so the camera branch in onActivityResult can read the
				// captured file.
				picturePath = BitmapUtils2.takePhoto(ChangeHeadPicNewActivity.this);
				break;
			case R.id.changeHead_phoneLocalBtn:
				//本地图库
				BitmapUtils2.pickPhoto(this);
				break;
			case R.id.tv_back:
				ChangeHeadPicNewActivity.this.finish();
				break;
			}
		}		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("camera_path", picturePath);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0: // 调用系统图库返回
			// Needs data, RESULT_OK and a content Uri. The Uri is queried for its DATA column to
			// get a file path for cropping; an empty cursor does nothing.
			if (data != null && resultCode == RESULT_OK && data.getData() != null) { // 图片是否添加成功
				if (FileUtil.isSdCardMounted()) {
					Cursor cursor = managedQuery(data.getData(), new String[] { MediaStore.Images.Media.DATA }, null,
							null, null);
					if (cursor != null) {
						int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						if (cursor.getCount() > 0 && cursor.moveToFirst()) {
							String path = cursor.getString(column_index);
							if (path != null)
								BitmapUtils2.startCrop(this, ChangeHeadPicNewActivity.this, path);
							else
								ToastUtils.showToast(ChangeHeadPicNewActivity.this,getResources().getString(R.string.title_spirit_bi_get_pic_failure));
						}
					}
				} else {
					ToastUtils.showToast(ChangeHeadPicNewActivity.this ,getResources().getString(R.string.tip_hf_ft_sdcard_not_use));
				}
			}
			break;
		case 2: // 调用自己截图返回
			if (resultCode == RESULT_OK) { 
				// A cancelled crop skips this block because resultCode is checked first.
				String path = data.getStringExtra("path"); // 获取截图的位置
				if (path != null) {
					Bitmap bitmap = BitmapUtils2.loadBitmap(path);
					// Copies the full bitmap into a new Bitmap before it is shown.
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
					headImage.setImageBitmap(bitmap);
					uploadHeadPic(userId, path);
				}else{
					ToastUtils.showToast(ChangeHeadPicNewActivity.this,getResources().getString(R.string.title_spirit_bi_get_header_failure));
				}
			}
			break;
		case 1: // 调用系统相机返回
			if (resultCode == RESULT_OK) {
				if (picturePath != null && picturePath.length() > 0) {
					// 1:根据头像路径，将图片加载到内存中
					DisplayMetrics dm = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(dm);
					// The photo is decoded scaled to the screen width and saved again. picturePath
					// then points to the saved copy, which is reloaded, shown and uploaded.
					Bitmap bitmap = BitmapUtils2.decodeScaledBitmap(dm.widthPixels, picturePath,
							2);
					picturePath = BitmapUtils2.saveBitmap(bitmap);
					bitmap = BitmapFactory.decodeFile(picturePath);
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
					headImage.setImageBitmap(bitmap);
					uploadHeadPic(userId, picturePath);					
				} else {
					ToastUtils.showToast(ChangeHeadPicNewActivity.this,getResources().getString(R.string.title_spirit_bi_get_header_failure));
				}
			}
			// Cleared whether or not the shot succeeded, so a later camera result without a new
			// takePhoto call takes the failure toast.
			picturePath = null;
			break;
		}
	}

	/**
	 * 加载头像
	 */
	public void loadHeadPic() {
		String remoteUrl = FileUtil.getHeaderRemoteUrl(userId, "o");
		HttpUtils headImgUtils = new HttpUtils();
		// Downloads to the local header path with ".bak" appended; the result is handled by
		// HeadPicDownloadCallback.
		headImgUtils.download(remoteUrl, FileUtil.getHeaderLocalPath(userId, "o") + ".bak", true, false, new HeadPicDownloadCallback(this));
	}

	/**
	 * 上传头像
	 * 
	 * @param userId
	 * @param imgPath
	 */
	public void uploadHeadPic(int userId, String imgPath) {
		if (!FormValidator.isNetworkAvailable(this)) {// 网络无连接
			ToastUtils.showToast(this, getResources().getString(R.string.tip_please_check_network));
		} else {
			RequestParams params = new RequestParams();
			User u = UserPrefs.loadUser(this);
			if (u != null)
				params.addHeader("auth", CryptoUtil.encrypt(u.getUsername() + ":" + u.getPassword(), "YOUR_AUTH_KEY"));
			params.addBodyParameter("uid", String.valueOf(userId));
			File file = new File(imgPath);
			params.addBodyParameter("imgFile", file);
			HttpUtils httpUtils = new HttpUtils();
			// Multipart POST with the uid and the image file; the outcome is handled by
			// HeadPicUploadCallback.
			httpUtils.send(HttpRequest.HttpMethod.POST, ApiUrls.UPLOAD_HEADER_IMAGE_URL, params, new HeadPicUploadCallback(this));
		}
	}
}
