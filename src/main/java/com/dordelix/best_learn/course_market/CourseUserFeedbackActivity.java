/*
 * Lets the user send feedback made of text, up to two images, or both. Tapping an image slot
 * records the slot in graphicIndex and opens a gallery-or-camera chooser. onActivityResult then
 * loads the chosen image, shows it in that slot and stores the string from BitmapUtils2.saveBitmap
 * in imageMap under key 1 or 2. On submit, the stored strings are opened as file paths and sent
 * with the URL-encoded text in one OkHttp request, handled asynchronously by
 * FeedbackUploadCallback.
 */
package com.dordelix.best_learn.course_market;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.dialog.PhotoDialogHelper;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.BitmapUtils2;
import com.dordelix.best_learn.util.CryptoUtil;
import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.ImagePathUtils;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程大厅---用户反馈界面
 * 
 * 
 */
public class CourseUserFeedbackActivity extends BaseActivity {

	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.tv_sure)
	Button submitButton;

	@ViewInject(R.id.et_neirong)
	EditText contentEdit;

	@ViewInject(R.id.iv_graphic1)
	ImageView graphic1View;
	@ViewInject(R.id.iv_graphic2)
	ImageView graphic2View;

	/**
	 * Slot (1 or 2) that the next picked image goes into; it is set just before the chooser opens
	 * and read in onActivityResult, where any value other than 1 fills slot 2.
	 */
	int graphicIndex = 1;

	String imageBase64 = "";
	String imageData = "";

	/**
	 * Maps slot number to the saved image path. Picking again for the same slot overwrites its
	 * entry, so at most two images are sent.
	 */
	private Map<Integer, String> imageMap = new HashMap<Integer, String>();

	static String imagePath = "";

	private String authToken;

	@SuppressLint("HandlerLeak")
	Handler handler = new FeedbackHandler(this);

	// 上传的媒体文件
	private static final MediaType formDataType = MediaType.parse("multipart/form-data");
	// 创建Http客户端
	private OkHttpClient httpClient = new OkHttpClient();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_feedback_layout);
		// Injection must follow setContentView and come before initTitle, because titleView is
		// only filled in by this call.
		ViewUtils.inject(this);
		initTitle();
	}

	@OnClick({ R.id.tv_sure, R.id.iv_graphic1, R.id.iv_graphic2, R.id.iv_back })
	public void viewOnclick(View view) {
		switch (view.getId()) {
		case R.id.tv_sure:
			// 用户提交反馈信息
			List<String> list = new ArrayList<String>();
			for (String string : imageMap.values()) {
				list.add(string);
			}
			String contentStr = contentEdit.getText().toString().trim();
			// Rejects the submit only when the trimmed text is empty and no image was picked; for
			// example, spaces-only text with one image passes and sends empty content.
			if (StringChecker.isEmpty(contentStr) && list.size() <= 0) {
				ToastUtils.showToast(this, "图片文本至少选一个");
				return;
			}
			// 提交反馈
			submitFeedback(contentStr, list);

			break;
		case R.id.iv_graphic1:
			graphicIndex = 1;
			openImagePicker();
			break;
		case R.id.iv_graphic2:
			graphicIndex = 2;
			openImagePicker();
			break;
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 提交用户反馈
	 * 
	 * @param content
	 * @param urlList
	 */
	private void submitFeedback(String content, List<String> urlList) {
		User user = UserPrefs.loadUser(this);
		if (user != null) {
			// The auth header value is recomputed only when a stored user exists, by encrypting
			// "username:password" with CryptoUtil.
			authToken = CryptoUtil.encrypt(user.getUsername() + ":" + user.getPassword(), "YOUR_AUTH_KEY");
		}
		Request request = null;
		// 拼接URL
		String url = "http://api.learning-platform.example/ws/user.do?action=saveUserFeedback&content={content}".replace("{content}", Uri.encode(String.valueOf(content)));
		if (urlList.size() > 0) {// 有文件需要上传
			File file = null;
			RequestBody fileBody = null;
			MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
			// Each path becomes a form part named "file" under the file's own name, so two images
			// give two parts with the same field name.
			for (int i = 0; i < urlList.size(); i++) {
				file = new File(urlList.get(i));
				if (file != null) {
					fileBody = RequestBody.create(formDataType, file);
					multipartBuilder.addFormDataPart("file", file.getName(), fileBody);
				}
			}
			// 构建requestBody
			MultipartBody requestBody = multipartBuilder.build();
			// 构建请求
			request = new Request.Builder().url(url).post(requestBody).addHeader("auth", authToken).build();
		} else {
			// 无文件需要上传
			// 构建请求
			request = new Request.Builder().url(url).addHeader("auth", authToken).build();
		}
		// 执行请求
		httpClient.newCall(request).enqueue(new FeedbackUploadCallback(this));// 用户提交反馈
	}

	/**
	 * 打开相机相册选择
	 */
	private void openImagePicker() {
		// On API 23 and above, storage and camera permissions are requested with request code 11
		// when either is missing. The chooser dialog is shown right after, without waiting for the
		// answer.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					|| checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				// Shows the system dialog box when appropriate
				requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA }, 11);
			}
			PhotoDialogHelper.showChoosePhotoDialog(CourseUserFeedbackActivity.this);
		} else {
			// 低于23API的版本直接打开相机相册
			PhotoDialogHelper.showChoosePhotoDialog(CourseUserFeedbackActivity.this);

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is handled as a gallery pick that returns a content URI in data. Code 1
		// is handled as a camera shot whose file path is taken from PhotoDialogHelper.
		switch (requestCode) {
		case 0:
			if (data != null) {
				switch (resultCode) {
				case RESULT_OK:
					if (data.getData() != null) {
						// 相册
						if (!FileUtil.isSdCardMounted()) {
							ToastUtils.showToast(CourseUserFeedbackActivity.this, getResources().getString(R.string.tip_hf_ft_sdcard_not_use));
							return;
						}
						// Converts the content URI to a file path. A null result leaves both the
						// slot and imageMap unchanged, with no message.
						String imgUri = ImagePathUtils.getPath(CourseUserFeedbackActivity.this, data.getData());
						if (imgUri != null) {
							// 显示在界面上
							Bitmap bm = BitmapUtils2.loadBitmap(imgUri);
							// This returned string is what submitFeedback later opens as a File
							// for upload.
							imageData = BitmapUtils2.saveBitmap(bm);
							if (graphicIndex == 1) {
								graphic1View.setImageBitmap(bm);
								imageMap.put(1, imageData);
							} else {
								graphic2View.setImageBitmap(bm);
								imageMap.put(2, imageData);
							}
						}
					} else {
						return;
					}
					break;
				default:
					break;
				}
			} else {
				return;
			}
			break;
		case 1:
			switch (resultCode) {
			case RESULT_OK:
				// 照相
				String imgUri = PhotoDialogHelper.photoPath;
				if (imgUri != null) {
					// 显示在界面上
					try {
						Bitmap bm = BitmapUtils2.loadBitmap(imgUri);
						imageBase64 = BitmapUtils2.saveBitmap(bm);
						if (graphicIndex == 1) {
							graphic1View.setImageBitmap(bm);
							imageMap.put(1, imageBase64);
						} else {
							graphic2View.setImageBitmap(bm);
							imageMap.put(2, imageBase64);
						}
					} catch (Exception e) {
						ToastUtils.showToast(this, "获取照片失败!");
					}
				} else {
					ToastUtils.showToast(this, "获取照片失败!");
				}
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
		// Runs for every request code, but the early returns in the gallery branch skip it.
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 初始化界面
	private void initTitle() {
		titleView.setText("用户反馈");
	}

}
