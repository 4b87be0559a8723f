/*
 * Collects a review made of a star rating, text and photos, and posts it to the saveComment
 * endpoint with OkHttp. initView reads the intent extras and wires the views. A tap on a grid cell
 * opens PhotoPickerActivity, and its result adds or replaces images in NineGridImageAdapter. The
 * confirm button gathers the grid's image paths, requires at least one of text, photos or rating,
 * and calls submitComment, which builds the request and enqueues it with UploadCallback3. starNum,
 * picPaths and selectedPosition are fields shared between these handlers.
 */
package com.dordelix.best_learn.course_market;

import android.content.Intent;
import android.os.Bundle;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import com.lidroid.xutils.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.NineGridImageAdapter;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.photopicker.PhotoPickerActivity;
import com.dordelix.best_learn.pojo.ServerImage;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.CryptoUtil;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ThreeGoodMyTripEvaluateActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		ResultCallback {
	/**
	 * Content type given to every uploaded photo part.
	 */
	private static final MediaType formMediaType = MediaType
			.parse("multipart/form-data");
	private GridView gridView;
	private NineGridImageAdapter pickedImageAdapter;

	Button sureButton;
	private ImageView picView;
	private TextView titleView;
	private TextView actNameView;
	private EditText contentEdit;
	private RatingBar ratingBar;
	private ImageButton backButton;
	private String activityName2;
	private String lessonId;
	private String picPath;
	private String orderId;
	private String which;
	private String authHeader;

	/**
	 * Whole stars from the rating bar; 0 means not rated, which counts as empty in the confirm
	 * check.
	 */
	private int starNum = 0;
	private List<String> picPaths = null;
	/**
	 * Grid position the picker result replaces, or -1 when picked images are appended.
	 */
	private int selectedPosition = -1;
	String contentText = "";

	/**
	 * One client serves every submission from this screen.
	 */
	private final OkHttpClient httpClient = new OkHttpClient();
	Handler handler = new UploadResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_trip_evaluate);
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		activityName2 = getIntent().getStringExtra("activiName");
		lessonId = getIntent().getStringExtra("lessonId");
		orderId = getIntent().getStringExtra("id");
		// which selects the hint text; only "StudySlab" changes it.
		which = getIntent().getStringExtra("which");
		picPath = getIntent().getStringExtra("picPath");
		gridView = (GridView) findViewById(R.id.gridView);
		titleView = (TextView) this.findViewById(R.id.tv_title);
		titleView.setText("评价");
		contentEdit = (EditText) this.findViewById(R.id.et_neirong);
		if (which.equals("StudySlab")) {
			contentEdit.setHint("产品怎么样呢?赶紧来评价吧...");
		}
		picView = (ImageView) findViewById(R.id.imv_pic);
		ImageLoader.getInstance().displayImage(picPath, picView);
		ratingBar = (RatingBar) this.findViewById(R.id.rb_star_evaluate);
		sureButton = (Button) findViewById(R.id.btn_sure);
		backButton = (ImageButton) findViewById(R.id.btn_left);
		ratingBar.setOnRatingBarChangeListener(new RatingChangeListener());
		actNameView = (TextView) findViewById(R.id.tv_act_name);
		actNameView.setText(activityName2);
		gridView.setOnItemClickListener(this);
		sureButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// picPaths starts null and is rebuilt on each confirm, where null means the grid holds no
		// photo.
		picPaths = null;
		pickedImageAdapter = new NineGridImageAdapter(this,
				new ArrayList<ServerImage>());
		gridView.setAdapter(pickedImageAdapter);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(ThreeGoodMyTripEvaluateActivity.this,
				PhotoPickerActivity.class);
		intent.putExtra("is_show_camera", true);
		// A null item is the grid's add slot, so picked images are appended; a real image is
		// replaced at its position.
		if (parent.getItemAtPosition(position) == null) {
			selectedPosition = -1;
			// empty slot: pick several images
			intent.putExtra("select_mode", 1);
		} else {
			selectedPosition = position;
			// existing image: pick a single replacement
			intent.putExtra("select_mode", 0);
		}
		// Request code 1 is the one onActivityResult checks for.
		startActivityForResult(intent, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each path becomes a ServerImage whose original and thumbnail are both the local path.
		// With selectedPosition set, every path replaces the same cell, so only the last one
		// remains.
		if (resultCode == RESULT_OK && requestCode == 1) {
			List<String> pickedPaths = data
					.getStringArrayListExtra("picker_result");
			List<ServerImage> serverImages = new ArrayList<ServerImage>();
			for (int i = 0, j = pickedPaths.size(); i < j; i++) {
				ServerImage image = new ServerImage();
				image.setOrg_pic(pickedPaths.get(i));
				image.setThumb_pic(pickedPaths.get(i));
				serverImages.add(image);
				if (selectedPosition == -1)
					pickedImageAdapter.add(image);
				else
					pickedImageAdapter.replaceImage(selectedPosition, image);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sure:
			// The photos still shown in the grid are uploaded; its add slot is null.
			picPaths = null;
			// getCount includes the null add slot, which the null check skips.
			for (int i = 0; i < pickedImageAdapter.getCount(); i++) {
				if (pickedImageAdapter.getItem(i) != null) {
					if (picPaths == null)
						picPaths = new ArrayList<String>();
					picPaths.add(pickedImageAdapter.getItem(i).getThumb_pic());
				}
			}
			
			Log.e("!com.dordelix.best_learn.util.StringUtils.isEmpty(et_neirong.getText().toString())", !StringUtils.isEmpty(contentEdit.getText().toString())+"");
			Log.e("pathList!=null", (picPaths != null)+"");
			Log.e("startNum > 0",  (starNum > 0)+"");
			
			
			// Submission needs at least one of text, a photo or a rating above zero; empty text,
			// no photos and 0 stars shows the toast and sends nothing.
			if (StringUtils.isEmpty(contentEdit
					.getText().toString())
					&& picPaths == null
					&& starNum <= 0) {
				ToastUtils.showToast(this, "评价内容，三项最少选一项即可发布评论成功");
			} else {
				// The loading indicator stays up until onResult calls dismissLoading.
				showLoading();
				submitComment(contentEdit.getText().toString(), lessonId,
						starNum + "", picPaths, orderId);
			}

			break;
		case R.id.btn_left:
			finish();
			break;
		default:
			break;

		}
	}

	private class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating,
				boolean fromUser) {
			System.out.println("等级：" + rating);
			System.out.println("星星：" + ratingBar.getNumStars());
			// The cast truncates, so a rating of 3.5 is sent as 3.
			starNum = (int) rating;
		}
	}

	@Override
	public void onResult(String url, Object data, boolean success) {
		// dismissLoading runs for any reply, but only a reply for the saveComment URL shows a
		// toast.
		dismissLoading();
		if ("http://client.example/ws/travelProduct.do?action=saveComment&content={content}&lessonId={lessonId}&satisfy={satisfy}&orderid={orderid}".equals(url)) {
			if (success) {
				ToastUtils.showToast(getContext(), "提交成功");
			} else {
				ToastUtils.showToast(getContext(), "提交失败");
			}
		}
	}

	private void submitComment(String content, String lessonId,
			String satisfaction, List<String> pathList, String orderId) {
		// With photos the body is a multipart form; without photos it is an empty form. Both cases
		// are POSTs that carry all fields in the query string.
		MultipartBody.Builder builder = new MultipartBody.Builder()
				.setType(MultipartBody.FORM);
		Request request;
		if (pathList != null) {
			for (int i = 0, j = pathList.size(); i < j; i++) {
				String path = pathList.get(i);
				File f = new File(path);
				if (f != null) {
					// Every file goes under the same part name "file", in the order of pathList.
					builder.addFormDataPart("file", f.getName(),
							RequestBody.create(formMediaType, f));
				}
			}

			MultipartBody formBody = builder.build();
			// Each placeholder is replaced by a URI-encoded value, so content "very good" is sent
			// as "very%20good".
			String url = "http://client.learning-service.example/ws/travelProduct.do?action=saveComment&content={content}&lessonId={lessonId}&satisfy={satisfy}&orderid={orderid}"
					.replace("{content}", Uri.encode(content))
					.replace("{lessonId}", Uri.encode(lessonId))
					.replace("{satisfy}", Uri.encode(satisfaction))
					.replace("{orderid}", Uri.encode(orderId));

			// The auth header is an encrypted "username:password" string; it is recomputed only
			// when a stored user is found, otherwise the field keeps its earlier value.
			User user = UserPrefs.loadUser(this);
			if (user != null) {
				authHeader = CryptoUtil.encrypt(user.getUsername() + ":"
						+ user.getPassword(), "ENCRYPTION_KEY_PLACEHOLDER");
			}
			request = new Request.Builder()
					.url(url)
					.post(formBody)
					.addHeader("auth",
							authHeader).build();

		} else {
			String url = "http://client.learning-service.example/ws/travelProduct.do?action=saveComment&content={content}&lessonId={lessonId}&satisfy={satisfy}&orderid={orderid}"
					.replace("{content}", Uri.encode(content))
					.replace("{lessonId}", Uri.encode(lessonId))
					.replace("{satisfy}", Uri.encode(satisfaction))
					.replace("{orderid}", Uri.encode(orderId));
			User user = UserPrefs.loadUser(this);
			if (user != null) {
				authHeader = CryptoUtil.encrypt(user.getUsername() + ":"
						+ user.getPassword(), "ENCRYPTION_KEY_PLACEHOLDER");
			}
			// An empty form still makes the request a POST.
			FormBody fromBody = new FormBody.Builder().build();
			request = new Request.Builder()
					.url(url)
					.post(fromBody)
					.addHeader("auth",
							authHeader).build();
		}
		// enqueue runs the call asynchronously, and UploadCallback3 receives this activity for
		// handling the response.
		httpClient.newCall(request).enqueue(new UploadCallback3(this));

	}
}
