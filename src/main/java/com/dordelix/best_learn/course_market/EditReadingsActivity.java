/*
 * Lets a user write a reading reflection for a book, attach a picture and submit it, or view an
 * existing reflection with its reply and tip the person who replied. onCreate injects the views,
 * then initViews reads the intent's id and book, sets up the WebView and registers this activity
 * as the listener on an ApiClient. If the book already carries a reflection with a positive id,
 * initViews loads that reflection. Server replies come back through onResult, which branches on
 * the request string to show the reflection, the save result or HTML rules, or to start a WeChat
 * or Alipay payment. A chosen picture returns through onActivityResult, is shrunk, and is posted
 * with xUtils HttpUtils. picturePath and payType are state shared across these steps, and
 * picturePath is kept across recreation in the saved-instance bundle.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.AliPayHelper;
import com.dordelix.best_learn.PayManager;
import com.dordelix.best_learn.WeChatPayInfo;
import com.dordelix.best_learn.WeChatPayRequest;
import com.dordelix.best_learn.dialog.RewardPayDialog;
import com.dordelix.best_learn.pojo.Book;
import com.dordelix.best_learn.pojo.ReadInspiration;
import com.dordelix.best_learn.pojo.StarRegulation;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.BitmapUtil;
import com.dordelix.best_learn.util.BitmapUtils2;
import com.dordelix.best_learn.util.CryptoUtil;
import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.ImagePathUtils;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.io.File;

/**
 * Implements ResultCallback itself, so ApiClient replies for this screen arrive in onResult on
 * this instance.
 */
public class EditReadingsActivity extends BaseActivity implements ResultCallback {
	protected static final String TAG = EditReadingsActivity.class.getSimpleName();
	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.tv_reading_date)
	TextView readingDateView;
	@ViewInject(R.id.tv_postil_time)
	TextView postilTimeView;
	@ViewInject(R.id.edt_readings)
	EditText readingsEdit;
	@ViewInject(R.id.iv_graphic1)
	ImageView graphicImage;
	@ViewInject(R.id.iv_pic)
	ImageView picImage;
	@ViewInject(R.id.btn_sure)
	Button sureButton;
	@ViewInject(R.id.tv_comment_detail)
	TextView commentDetailView;
	@ViewInject(R.id.tv_read_think)
	TextView readThinkView;
	@ViewInject(R.id.tv_read_think_detail)
	TextView readThinkDetailView;
	@ViewInject(R.id.rl_reward)
	RelativeLayout rewardLayout;
	@ViewInject(R.id.btn_reward)
	Button rewardButton;
	@ViewInject(R.id.tv_public)
	TextView publicView;
	@ViewInject(R.id.cb_check)
	CheckBox checkBox;
	@ViewInject(R.id.webView)
	WebView webView;
	@ViewInject(R.id.ll_postil)
	LinearLayout postilLayout;
	@ViewInject(R.id.ll_edit_readings)
	LinearLayout editReadingsLayout;
	@ViewInject(R.id.ll_reading_content)
	LinearLayout readingContentLayout;
	@ViewInject(R.id.ll_postil_content)
	LinearLayout postilContentLayout;
	
	/**
	 * Created in initViews. Saving a reflection, loading one and reward orders all go through it,
	 * so it must exist before submitReadings or submitReward runs.
	 */
	ApiClient presenter;
	/**
	 * Path of the picked or captured picture. The camera branch of onActivityResult reads it
	 * instead of the result intent, so it has to survive recreation.
	 */
	protected String picturePath;
	/**
	 * Comes from the intent extra "id" and defaults to 0 when absent. It is sent unchanged with
	 * each save.
	 */
	int readingId;
	/**
	 * Gives the book id for saving. Through its reflection, it also decides whether initViews
	 * loads an existing one.
	 */
	private Book book;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored before the layout is set, so the camera branch of onActivityResult can still
		// find the photo after recreation.
		if (savedInstanceState != null) {
			picturePath = savedInstanceState.getString("camera_path");
		}
		setContentView(R.layout.activity_new_edit_readings);

		// Binds the @ViewInject fields and the @OnClick handler. initViews uses those fields, so
		// it must run after this.
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		// Starts in edit mode. showInspiration swaps these two layouts once an existing reflection
		// arrives.
		postilLayout.setVisibility(View.GONE);
		editReadingsLayout.setVisibility(View.VISIBLE);
		titleView.setText("心得编辑");
		readingId = getIntent().getIntExtra("id", 0);
		book = (Book) getIntent().getSerializableExtra("KEY_ARG_BOOK");
		
		WebSettings settings = webView.getSettings();
		// JavaScript must be enabled for the image-scaling script that scaleImages runs after each
		// page loads.
		settings.setJavaScriptEnabled(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setWebViewClient(new WebPageClient());
		
		presenter = new ApiClient(this);
		presenter.addListener(this);
		
		// A reflection counts as existing only when its id is positive. onResult hides the loading
		// indicator before showInspiration switches the screen to read mode.
		if (book.getReadInspiration() != null && book.getReadInspiration().getId() > 0) {
			showLoading();
			presenter.loadReadInspiration(book.getReadInspiration().getId());
		}
	}

	/**
	 * Runs a javascript: URL in the loaded page that sets every img to 100% width and auto height,
	 * so images in the HTML fit the view. It is called from WebPageClient.onPageFinished.
	 */
	private void scaleImages() {
		String js="javascript:(function(){"+
		          "var objs = document.getElementsByTagName('img'); "+
		          "for(var i=0;i<objs.length;i++)  "
		          +"{"
		          +"var img = objs[i];       "+
		          "img.style.width = '100%';       "+
		          "img.style.height = 'auto';   "+
		          "}"+
		          "})()";
		webView.loadUrl(js);
	}

	/**
	 * Cancel and the title-bar left button both finish without setting a result. The picture slot
	 * either offers picture sources or asks whether to remove the current picture.
	 */
	@OnClick({R.id.btn_left, R.id.iv_graphic1, R.id.btn_sure, R.id.btn_cancel })
	public void viewOnclick(View v){
		switch (v.getId() ) {
		case R.id.btn_cancel: 
		case R.id.btn_left: 
			finish();
			break;
		case R.id.iv_graphic1:
			showImageOptions();
			break;
		case R.id.btn_sure:
			submitReadings();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Book id falls back to -1 without a book. The checkbox maps to 1 when checked and 0
	 * otherwise. A blank payType is reset to "0". Example: payType "0" with text "" stops with a
	 * toast; text "ok" with the box checked calls saveReadInspiration with isPublic 1.
	 */
	private void submitReadings() {
		String readings = readingsEdit.getText().toString();
		int editBookId = -1;
		if (book != null) {
			editBookId = book.getId();
		}
		
		int isPublic = checkBox.isChecked() ? 1 : 0;
		payType = TextUtils.isEmpty(payType) ? "0" : payType;
		if (StringChecker.isEmpty(payType)) {
			payType = "0";
		}
		// Text is required only when payType is "0"; any other payType lets empty text go to the
		// server.
		if (payType.equals("0") && StringChecker.isEmpty(readings)) {
			ToastUtils.showToast(context, "至少填写一个");
			return ;
		}
		// The loading indicator shown here is dismissed at the top of onResult, whichever branch
		// the reply takes.
		showLoading();
		presenter.saveReadInspiration(readingId, editBookId, payType, readings,
				isPublic);
	}

	private void showImageOptions() {
		// With payType "0" and no picture yet, offers camera or gallery. Otherwise it asks for
		// confirmation to remove the current picture.
		if (payType.equals("0") && TextUtils.isEmpty(picturePath)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("请选择");

			builder.setPositiveButton("拍照上传", new ImageChooseDialogListener(this));
			builder.setNeutralButton("从相册获取", new DialogNegativeListener(this));
			builder.create().show();
		} else {
			new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("您确认要删除该文件吗？")
					.setPositiveButton("确定",
							new ClearImageDialogListener(this))
					.setNegativeButton("取消", null).create().show();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the camera target path; onCreate reads it back.
		outState.putString("camera_path", picturePath);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is a gallery pick whose Uri comes in data. Code 1 ignores data and reads
		// the photo from picturePath.
		switch (requestCode) {
		case 0:
			if (data != null && resultCode == RESULT_OK && data.getData() != null) {
				// Without mounted external storage the pick is dropped and picturePath keeps its
				// old value.
				if (!FileUtil.isSdCardMounted()) {
					Toast.makeText(context, "SD卡不可用,请检查", Toast.LENGTH_SHORT).show();
					return;
				}

				// ImagePathUtils turns the content Uri into a file path. A null result leaves
				// picturePath null, and nothing is shown or uploaded.
				String selectedImagePath = ImagePathUtils.getPath(this,data.getData());
				picturePath = selectedImagePath;
				if (picturePath != null) {
					Bitmap bitmap = BitmapUtils2.loadBitmap(picturePath);
					graphicImage.setImageBitmap(bitmap);
					uploadImage(picturePath, 1);
				}
			}
			break;
		case 1:
			if (resultCode == RESULT_OK) {
				if (picturePath == null) {
					return;
				}

				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				// Decodes a copy scaled to the screen's pixel size and saves it, so picturePath
				// now points at the smaller file. uploadImage then scales it again.
				Bitmap smallBitmap = BitmapUtil.decodeScaledBitmap(picturePath, dm.widthPixels, dm.heightPixels, 1);
				picturePath = BitmapUtils2.saveBitmap(smallBitmap);
				Bitmap colorBitmap = BitmapFactory.decodeFile(picturePath);
				graphicImage.setImageBitmap(colorBitmap);
				uploadImage(picturePath, 1);
			}
			break;
		}
	}

	/**
	 * For image files, uploads a screen-sized copy instead of the given file; any other file is
	 * sent as given. The body part is named "imgFile". When a user is stored, an "auth" header
	 * made by CryptoUtil.encrypt of "username:password" is added. The reply goes to
	 * UploadCallback, not onResult.
	 */
	public void uploadImage(String filePath, int who) {
		if (FileUtil.isImageFile(filePath)) {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			Bitmap smallBitmap = BitmapUtil.decodeScaledBitmap(filePath, dm.widthPixels, dm.heightPixels, 1);
			filePath = BitmapUtils2.saveBitmap(smallBitmap);
		}

		File file = new File(filePath);
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("imgFile", new File(filePath));
		User u = UserPrefs.loadUser(this);
		if (u != null) {
			String auth = CryptoUtil.encrypt(u.getUsername() + ":" + u.getPassword(), "AUTH_KEY_PLACEHOLDER");
			params.addHeader("auth", auth);
		}
		httpUtils.send(HttpRequest.HttpMethod.POST, ApiUrls.UPLOAD_IMAGE_URL, params, new UploadCallback(this));
	}

	public void showUploadDialog() {
		// Builds a progress dialog that cannot be cancelled, by back or by touching outside. It
		// stores the dialog's bar and text view in fields so upload progress code can update them,
		// and assigns the dialog to loadingDialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View v = this.getLayoutInflater().inflate(R.layout.dialog_upfile, null);
		progressTextView = (TextView) v.findViewById(R.id.upFile_jdTxt);
		progressBar = (ProgressBar) v.findViewById(R.id.upFile_PBar);
		builder.setView(v);
		builder.setTitle("正在上传文件");
		builder.setOnCancelListener(new EmptyCancelListener(this));
		loadingDialog = builder.create();
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}

	@Override
	public void onResult(String reqStr, Object data, boolean isSucceed) {
		dismissLoading();
		if ("http://client.example/ws/coursePackage.do?action=saveReadInspiration".endsWith(reqStr)) {
			if (isSucceed) {
				ToastUtils.showToast(getContext(), getContext().getString(R.string.tip_submit_success));
				// A successful save returns a flower string. If it is non-empty, the flower dialog
				// is shown and the method returns before setResult, so RESULT_OK is set here only
				// when the string is empty.
				String flowers = (String) data;
				if (!TextUtils.isEmpty(flowers) ) {
					showRedFlowerDialog(this, flowers);
					return;
				}
				setResult(RESULT_OK);
				finish();
			} else {
				ToastUtils.showToast(getContext(), getContext().getString(R.string.tip_submit_failure));
			}
		} else if ("http://client.example/ws/coursePackage.do?action=getReadInspiration&orderId={orderId}&bookId={bookId}".endsWith(reqStr)
				|| "http://client.example/ws/coursePackage.do?action=getReadInspirationById&id={id}".endsWith(reqStr)) {
			if (isSucceed) {
				// The loaders by order and by id both deliver a ReadInspiration. A failed load
				// changes nothing beyond dismissing the indicator.
				ReadInspiration inspiration = (ReadInspiration) data; 
				showInspiration(inspiration);
				
			} 
		} else if ("http://client.example/ws/coursePackage.do?action=whyUploadInspiration".equals(reqStr)) {
			if (isSucceed) {
				StarRegulation starRegulation = (StarRegulation) data;
				showStarRegulation(starRegulation);
			} else {
				ToastUtils.showToast(getContext(), getResources().getString(R.string.tip_get_data_failure));
			}
		} else if ("http://client.example/ws/packageToPay.do?packageId={packageId}&selection={selection}&coins={coins}&payFee={payFee}&out_trade_no={out_trade_no}&appointId={appointId}&couponId={couponId}".equals(reqStr)
				|| "http://client.example/secret/wxAwardPayInfo.do?inspirationId={inspirationId}&receiverId={receiverId}&payFee={payFee}".equals(reqStr)) {
			if (isSucceed) {
				// WeChat prepay info for a package and for a reward both lead to the same payment
				// call.
				WeChatPayInfo info = (WeChatPayInfo) data;
				startWechatPay(info);
			} else {
				ToastUtils.showToast(context, getResources().getString(R.string.tip_get_wechat_prepare_pay_info_failure));
			}
		} else if ("http://client.example/ws/alipayCoursePackageOrderInfo.do?subject={subject}&body={body}&total_fee={total_fee}&coins={coins}&packageId={packageId}&selection={selection}&out_trade_no={out_trade_no}&inviteCode={inviteCode}&amount={amount}&appointId={appointId}&couponId={couponId}".equals(reqStr)
				|| "http://client.example/secret/alipayAwardOrderInfo.do?inspirationId={inspirationId}&receiverId={receiverId}&payFee={payFee}".equals(reqStr)) {
			if (isSucceed) {
				String orderInfo = (String) data;
				startAlipayPay(orderInfo);
			} else {
				ToastUtils.showToast(context, getResources().getString(R.string.tip_get_ali_prepare_pay_info_failure));
			}
		}
	}
	
	private void showRedFlowerDialog(EditReadingsActivity context, String flower) {
		// Shows the flower text in a holo-light dialog that cannot be dismissed by touching
		// outside. setView with zero spacing removes the default insets around the custom layout.
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_red_flower, null);
		Button button = (Button) view.findViewById(R.id.btn_sure);
		TextView flowerTextView = (TextView) view.findViewById(R.id.tv_get_flower);
		flowerTextView.setText(flower);
		final AlertDialog dialog = dialogBuilder.create();
		button.setOnClickListener(new DialogDismissFinishListener(this, dialog));
		dialog.setView(view, 0, 0, 0, 0);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	
	}

	/**
	 * Starts as "0". submitReadings and showImageOptions both test it, and submitReadings resets
	 * it to "0" when blank.
	 */
	String payType = "0";

	private void showStarRegulation(StarRegulation starRegulation) {
		if (starRegulation != null) {
			showRegulationHtml(starRegulation.getStarRegulation());
		}
	}

	private void showRegulationHtml(String html) {
		if (webView != null) {
			webView.setVisibility(View.VISIBLE);
			// Loads the HTML with a null base URL. When loading finishes, WebPageClient rescales
			// its images.
			webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		}
	}

	private void showInspiration(ReadInspiration reading) {
		// Switches to read-only mode; the layouts swap even when reading is null. The reply,
		// picture and content sections each hide when their field is empty. The reply and content
		// texts get two full-width spaces of indent. Tipping is offered only when getReplyUid is
		// positive.
		postilLayout.setVisibility(View.VISIBLE);
		editReadingsLayout.setVisibility(View.GONE);
		
		if (reading != null) {
			readingsEdit.setEnabled(false);
			sureButton.setVisibility(View.GONE);
			if (TextUtils.isEmpty(reading.getReply())) {
				postilContentLayout.setVisibility(View.GONE);
				commentDetailView.setVisibility(View.GONE);
			} else {
				postilTimeView.setText(reading.getReplyTime());
				postilContentLayout.setVisibility(View.VISIBLE);
				commentDetailView.setVisibility(View.VISIBLE);
				commentDetailView.setText("　　" + reading.getReply());
			}
			
			reading.getImgPath();
			if (TextUtils.isEmpty(reading.getImgPath())) {
				picImage.setVisibility(View.GONE);
			} else {
				ImageLoader.getInstance().displayImage(reading.getImgPath(), picImage);
				picImage.setOnClickListener(new ImagePreviewClickListener(this, reading));
			}
			
			if (TextUtils.isEmpty(reading.getContent())) {
				readingContentLayout.setVisibility(View.GONE);
				readThinkDetailView.setVisibility(View.GONE);
				readThinkView.setVisibility(View.GONE);
			} else {
				readingDateView.setText(reading.getCreateTime());
				readingContentLayout.setVisibility(View.VISIBLE);
				readThinkView.setVisibility(View.VISIBLE);
				readThinkDetailView.setVisibility(View.VISIBLE);
				readThinkDetailView.setText("　　" + reading.getContent());
			}
			// The hidden editor still receives the content, so readingsEdit matches what is
			// displayed.
			readingsEdit.setText(reading.getContent());
			readingsEdit.setVisibility(View.GONE);
			titleView.setText("阅读心得");
			
			publicView.setVisibility(View.GONE);
			checkBox.setVisibility(View.GONE);
			if (reading.getReplyUid() > 0) {
				rewardLayout.setVisibility(View.VISIBLE);
				rewardButton.setOnClickListener(new InspirationClickListener(this, reading));
			}
		}
	}
	
	/**
	 * Keeps link navigation inside this WebView and runs scaleImages after each page finishes.
	 */
	private class WebPageClient extends WebViewClient{
		@Override
		public void onPageFinished(WebView view, String url) {
	        super.onPageFinished(view, url);
	        scaleImages();
	    }
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loads the link here and returns true, so the WebView does not handle the URL itself.
			view.loadUrl(url);
			return true;
		}
	}

	// Entry point for the listener classes, which cannot reach the private method.
	static void openRewardDialog(EditReadingsActivity activity, ReadInspiration inspiration) {
		activity.showRewardDialog(inspiration);
	}

	private void showRewardDialog(ReadInspiration r) {
		// Passes this activity and the reflection to RewardCallback, so the amount picked in
		// RewardPayDialog can be tied to that reflection.
		RewardPayDialog dialog = new RewardPayDialog(context);
		dialog.setPayListener(new RewardCallback(this, r));
		dialog.show();
	}

	// Entry point for the listener classes, which cannot reach the private method.
	static void requestRewardPay(EditReadingsActivity activity, ReadInspiration inspiration, float price) {
		activity.submitReward(inspiration, price);
	}

	private void submitReward(ReadInspiration readings, float price) {
		// Always requests an Alipay award order for the reflection's id and its replier's id. The
		// reply reaches onResult's Alipay branch, which starts the payment.
		presenter.alipayAwardOrder(readings.getId(), readings.getReplyUid(), price);
	}

	private void startWechatPay(WeChatPayInfo info) {
		// Builds the WeChat request from the prepay reply's fields. The package value is the fixed
		// string "Sign=WXPay".
		WeChatPayRequest request = new WeChatPayRequest.Builder()
		.setContext(this)
		.setAppId(info.appId)
		.setPartnerId(info.partnerId)
		.setNonceStr(info.nonceStr)
		.setPackageValue("Sign=WXPay")
		.setPrepayId(info.prepayId)
		.setTimeStamp(info.timeStamp)
		.setSign(info.sign)
		.build();
	
		PayManager.getInstance().sendPayRequest(request);
	}
	
	private void startAlipayPay(String orderInfo) {
		// Each payment uses a new AliPayHelper bound to this activity, with results going to
		// payCallback.
		AliPayHelper pwAliOrderPay = new AliPayHelper();
		pwAliOrderPay.setActivity(this);
		pwAliOrderPay.setPayCallback(payCallback);
		pwAliOrderPay.pay(orderInfo);
	}

	ProgressBar progressBar;
	TextView progressTextView;
	/**
	 * Built with this activity, so Alipay results are reported to a PayLogListener tied to it.
	 */
	private AliPayHelper.PayCallback payCallback = new PayLogListener(EditReadingsActivity.this);
}
