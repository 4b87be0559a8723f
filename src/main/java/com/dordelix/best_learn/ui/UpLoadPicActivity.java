/*
 * Lets the user fill three image slots from the gallery or the camera, shows each chosen picture
 * with rounded corners and uploads it at once as a multipart POST. Tapping a slot records its
 * offset from changeHead_img0 and opens the choose-photo dialog. onActivityResult sends gallery
 * picks to a crop step, and scales or loads camera and crop results. It then draws the image into
 * the slot found by that offset and passes the file to uploadImage. The confirm button joins the
 * non-null answerPaths into one comma-separated string, stores it in UserPrefs and closes the
 * screen.
 */
package com.dordelix.best_learn.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.dialog.PhotoDialogHelper;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.BitmapUtils2;
import com.dordelix.best_learn.util.CryptoUtil;
import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.io.File;

public class UpLoadPicActivity extends BaseActivity {

	Activity activity;
	String currentPath="";
	static String defaultText="";
	/**
	 * Holds up to three answer image paths, one per slot; null entries are skipped when the
	 * confirm button joins them.
	 */
	String[] answerPaths=new String[3];
	/**
	 * Holds the offset of the tapped slot from changeHead_img0, which is added back to that id to
	 * find the view that shows the result.
	 */
	int selectedSlot=0;

	String tempName;
	int uid=0;

	@ViewInject(R.id.changeHead_img0)
	private ImageView headImg0;
	@ViewInject(R.id.changeHead_img1)
	private ImageView headImg1;
	@ViewInject(R.id.changeHead_img2)
	private ImageView headImg2;

	@ViewInject(R.id.changeHead_pgress)
	ProgressBar progressBar;
	@ViewInject(R.id.changeHead_pgress_txt)
	TextView progressText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_answerpic);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		ViewUtils.inject(this);
		this.activity=this;
		selectedSlot = R.id.changeHead_img0;
		Bitmap addButtonBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.img_published_shi_add_btn);
		headImg0.setImageBitmap(roundBitmap(addButtonBitmap.getWidth(), addButtonBitmap.getHeight(), addButtonBitmap,
				10.0f));
		headImg1.setImageBitmap(roundBitmap(addButtonBitmap.getWidth(), addButtonBitmap.getHeight(), addButtonBitmap,
				10.0f));
		headImg2.setImageBitmap(roundBitmap(addButtonBitmap.getWidth(), addButtonBitmap.getHeight(), addButtonBitmap,
				10.0f));
	}

	@OnClick(value = { R.id.changeHead_img0, R.id.changeHead_img1,
			R.id.changeHead_img2, R.id.btn_left,R.id.changeHead_phoneLocalBtn })
	public void viewOnClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.changeHead_img0:
		case R.id.changeHead_img1:
		case R.id.changeHead_img2:
			// The subtraction gives 0, 1 or 2 only if the three image view ids are consecutive,
			// and onActivityResult relies on the same ordering when it adds the offset back.
			selectedSlot = v.getId() - R.id.changeHead_img0;
			pickImage();
			break;
		case R.id.changeHead_phoneLocalBtn:
			// Joins the non-null paths with commas and drops the trailing comma, so {"a", null,
			// "c"} becomes "a,c", and three nulls leave an empty string.
			String paths="";
			for (int i = 0; i < this.answerPaths.length; i++) {
				if(this.answerPaths[i]!=null)
					paths+=this.answerPaths[i]+",";
			}
			if(paths.length()==0)
				paths="";
			else
				paths=paths.substring(0,paths.length()-1);
			// The joined paths are left in UserPrefs, not returned in a result Intent.
			UserPrefs.setUploadPicPath(activity, paths);
			finish();
			break;
		}
	}

	/**
	 * 显示选择图片方式对话框
	 */
	public void pickImage() {
		// 检查存储和相机权限
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int currentApiVersion = Build.VERSION.SDK_INT;
			if (currentApiVersion >= 23) {
				// Permissions are requested with code 11 when either one is missing. The
				// choose-photo dialog below is still shown in the same call, without waiting for
				// the user's answer.
				if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED
						|| checkSelfPermission(Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
					requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA },11);
				}
				if (currentApiVersion >= 24){
					// 清空 VmPolicy，允许传递 file:// Uri
		            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		            // A policy built from an empty builder carries no VM checks at all, so this
		            // replaces every earlier VmPolicy setting, not only the file Uri check.
		            StrictMode.setVmPolicy(builder.build());
		        }
				PhotoDialogHelper.showChoosePhotoDialog(this);
			}
		} else {
			PhotoDialogHelper.showChoosePhotoDialog(this);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 相册选取图片返回
		case 0:
			// A gallery pick returns a content Uri. Its file path is looked up in the MediaStore
			// DATA column and passed to BitmapUtils2.startCrop instead of being shown directly.
			if (data != null && resultCode == RESULT_OK && data.getData() != null) {

				if (!FileUtil.isSdCardMounted()) {
					Toast.makeText(
							this,
							activity.getResources().getString(
									R.string.tip_hf_ft_sdcard_not_use), Toast.LENGTH_SHORT)
							.show();
					break;
				}
				Cursor cursor = managedQuery(data.getData(),
						new String[] { MediaStore.Images.Media.DATA }, null,
						null, null);
				if (cursor != null) {
					int i = cursor
							.getColumnIndexOrThrow("_data");
					if ((cursor.getCount() > 0)
							&& (cursor.moveToFirst())) {
						String filePath = cursor.getString(i);
						if (filePath != null) {
							BitmapUtils2.startCrop(this, UpLoadPicActivity.this, filePath);
						} else {
							ToastUtils.showToast(
									this,
									activity.getResources()
											.getString(
													R.string.title_spirit_bi_get_pic_failure));
						}

					}
				}
			}
			break;
		// 高清拍照返回
		case 1:
			if (resultCode == RESULT_OK) {
				// The camera result carries no data here, so the file path is read from the static
				// PhotoDialogHelper.photoPath.
				currentPath = PhotoDialogHelper.photoPath;
				if (currentPath != null) {
					DisplayMetrics dm = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(dm);
					int width = dm.widthPixels;

					// The photo is decoded scaled against the screen width and saved to a new
					// file. That file's path replaces currentPath, so the scaled copy, not the
					// camera original, is shown and uploaded.
					currentPath = BitmapUtils2.saveBitmap(
							BitmapUtils2.decodeScaledBitmap(width, currentPath, 2));
					Bitmap bitmap = BitmapFactory.decodeFile(currentPath);
					Bitmap bb = Bitmap.createBitmap(bitmap, 0, 0,
							bitmap.getWidth(), bitmap.getHeight());
					ImageView iv = (ImageView) findViewById(R.id.changeHead_img0
							+ selectedSlot);
					iv.setImageBitmap(roundBitmap(bb.getWidth(), bb.getHeight(),
							bb, 20.0f));
					uploadImage(uid, currentPath);
				} else {
					ToastUtils.showToast(this, getResources().getString(
									R.string.title_spirit_bi_get_pic_failure));
				}
			}
			// Cleared after every camera result, whether it succeeded or not.
			currentPath = null;
			break;
		// 剪切方式返回
		case 2:
			if (resultCode == RESULT_OK) {
				String stringExtra = data.getStringExtra("path");
				if (stringExtra != null) {
					Bitmap stringBitmap = BitmapUtils2.loadBitmap(stringExtra);
					Bitmap bb = Bitmap.createBitmap(stringBitmap, 0, 0,
							stringBitmap.getWidth(), stringBitmap.getHeight());
					ImageView iv = (ImageView) findViewById(R.id.changeHead_img0
							+ selectedSlot);
					iv.setImageBitmap(roundBitmap(bb.getWidth(), bb.getHeight(),
							bb, 20.0f));
					uploadImage(uid, stringExtra);
				} else {
					ToastUtils.showToast(this, getResources().getString(
									R.string.title_spirit_bi_get_header_failure));
				}
			}
			break;
		}
	}

	public void uploadImage(int uid, String imgPath) {

		// Builds a multipart request with the uid field, the image file and an auth header. The
		// header is added only when a user is stored and holds the encrypted "username:password"
		// pair. The request is posted to UPLOAD_ANSWER_IMAGE_URL, and UpLoadPicCallBack gets the
		// response.
		RequestParams params = new RequestParams();
		User user = UserPrefs.loadUser(this);
		if (user != null) {
			String encryptVal = CryptoUtil.encrypt(user.getUsername() + ":"
					+ user.getPassword(), "YOUR_AUTH_KEY");
			params.addHeader("auth", encryptVal);
		}
		params.addBodyParameter("uid", String.valueOf(uid));
		File file = new File(imgPath);
		params.addBodyParameter("imgFile", file);
		HttpUtils h = new HttpUtils();
		h.send(HttpRequest.HttpMethod.POST, ApiUrls.UPLOAD_ANSWER_IMAGE_URL, params,
				new UpLoadPicCallBack(this));
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen and reports the key as handled, so on this route no joined paths
		// are saved.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	// 圆角处理
	public Bitmap roundBitmap(int width, int hight, Bitmap bitmap, float radius) {
		// Draws bitmap, stretched to width by hight, inside a rounded rectangle of the given
		// radius. The red fill only marks the shape, because SRC_IN keeps the source colours and
		// takes only the destination's alpha.
		Drawable mask = null;
		mask = new BitmapDrawable(bitmap);

		Bitmap output = Bitmap.createBitmap(width, hight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		RectF rect = new RectF(0, 0, width, hight);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.RED);
		canvas.drawRoundRect(rect, radius, radius, paint);
		// With SRC_IN on the layer paint, the layer's pixels survive only where the rounded
		// rectangle was drawn when restore() merges it. For width 100, height 80 and radius 10,
		// each corner loses a quarter circle of radius 10.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		mask.setBounds(0, 0, width, hight);
		canvas.saveLayer(rect, paint, Canvas.MATRIX_SAVE_FLAG
				| Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
				| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
				| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		mask.draw(canvas);
		canvas.restore();
		return output;
	}
}
