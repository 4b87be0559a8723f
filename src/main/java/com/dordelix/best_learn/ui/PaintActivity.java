/*
 * Lets the user write an answer by hand on a drawing board and uploads it as an image. onCreate
 * puts a PaintView inside the board frame. Submit rejects an empty board, renders the view to a
 * bitmap, saves it through BitmapUtils2 and posts the file together with the user id. On success
 * the server's reply text is stored through UserPrefs.setUploadPicPath and the screen closes.
 */
package com.dordelix.best_learn.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.BitmapUtils2;
import com.dordelix.best_learn.util.CryptoUtil;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.io.File;

/**
 * 手写作答：在画板上写出答案，提交时存成图片上传，上传后的路径交给基础训练页（同拍照上传答案）
 */
public class PaintActivity extends BaseActivity {

	@ViewInject(R.id.fl_paint_board)
	private FrameLayout boardLayout;
	@ViewInject(R.id.pb_paint_upload)
	ProgressBar progressBar;

	PaintView paintView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paint);
		ViewUtils.inject(this);
		paintView = new PaintView(this);
		// The board fills the frame, so getBitmap later captures its full laid-out size.
		boardLayout.addView(paintView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
	}

	@OnClick({ R.id.btn_left, R.id.tv_paint_clear, R.id.tv_paint_submit })
	public void viewOnClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.tv_paint_clear:
			paintView.clear();
			break;
		case R.id.tv_paint_submit:
			// This checks the stroke path, so a board cleared after drawing counts as empty again.
			if (paintView.isEmpty()) {
				ToastUtils.showToast(this, getResources().getString(R.string.paint_empty));
				return;
			}
			// A null path from saveBitmap counts as failing to produce a picture, and no upload is
			// attempted.
			String path = BitmapUtils2.saveBitmap(paintView.getBitmap());
			if (path == null) {
				ToastUtils.showToast(this, getResources().getString(R.string.title_spirit_bi_get_pic_failure));
				return;
			}
			uploadImage(path);
			break;
		}
	}

	/** 上传手写答案图片，成功后把服务器返回的路径存起来并关闭页面 */
	void uploadImage(String imgPath) {
		RequestParams params = new RequestParams();
		User user = UserPrefs.loadUser(this);
		// When no user is saved, uid stays 0 and no auth header is added.
		long uid = 0;
		if (user != null) {
			uid = user.getUid();
			params.addHeader("auth", CryptoUtil.encrypt(user.getUsername() + ":" + user.getPassword(), "YOUR_AUTH_KEY"));
		}
		params.addBodyParameter("uid", String.valueOf(uid));
		params.addBodyParameter("imgFile", new File(imgPath));
		// Shown before the request is sent. Both callbacks hide it again.
		progressBar.setVisibility(View.VISIBLE);
		new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.UPLOAD_ANSWER_IMAGE_URL, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> result) {
						progressBar.setVisibility(View.GONE);
						// The whole response body is stored unparsed as the uploaded image path.
						UserPrefs.setUploadPicPath(PaintActivity.this, result.result);
						finish();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						progressBar.setVisibility(View.GONE);
						// Only a message that contains both "401" and "Android Toast" becomes the
						// log-in-again prompt. Any other message is toasted as it is.
						if (msg != null && msg.contains("401") && msg.contains("Android Toast")) {
							ToastUtils.showToast(PaintActivity.this, getResources().getString(R.string.please_login_again));
						} else {
							ToastUtils.showToast(PaintActivity.this, msg);
						}
					}
				});
	}

	/** 画板：手指划过的地方画黑线 */
	static class PaintView extends View {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Path path = new Path();

		PaintView(Context context) {
			super(context);
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.STROKE);
			// Six dp turned into pixels; for example, 12 px at density 2.
			paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
			paint.setStrokeCap(Paint.Cap.ROUND);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// The white fill is repainted every frame, so the saved bitmap has black strokes on
			// white rather than on a transparent background.
			canvas.drawColor(Color.WHITE);
			canvas.drawPath(path, paint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getAction()) {
			// Each touch-down starts a new sub-path, and move and up events extend it with
			// straight segments. Returning true keeps the rest of the gesture coming to this view.
			case MotionEvent.ACTION_DOWN:
				path.moveTo(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				path.lineTo(event.getX(), event.getY());
				break;
			}
			invalidate();
			return true;
		}

		void clear() {
			path.reset();
			invalidate();
		}

		boolean isEmpty() {
			return path.isEmpty();
		}

		Bitmap getBitmap() {
			// Both sides are held to at least 1 because Bitmap.createBitmap rejects a zero size,
			// which the view has before layout.
			Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
			// draw runs onDraw, so the bitmap holds the same background and strokes as the screen.
			draw(new Canvas(bitmap));
			return bitmap;
		}
	}
}
