/*
 * Builds and submits a headline post: title, category, mode (video or picture-text), text or
 * uploaded video, and picked tags. Categories load from ApiClient at creation, and tag lists
 * arrive through onResult, which fills the choice dialogs. A picked video under 10 MB is handed to
 * PublishCzTimePicActivity. That page returns here with the play URL and cover through takeVideo,
 * on launch or via onNewIntent. publish validates the fields, builds a query URL, and sends it
 * with OkHttp to ResponseCallback.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.UrlConstant;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.dialog.PhotoDialogHelper;
import com.dordelix.best_learn.pojo.ProductCategory;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.SensitiveWord;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.CryptoUtil;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.XCFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布头条：标题、分类、类型（视频或图文）、内容或视频、最多三个标签。
 * 视频先经上传页上传，上传页以 "houtUrl"（播放地址）和 "houtPic"（封面）回到本页。
 */
public class PublishThreeGoodHeadActivity extends BaseActivity implements View.OnClickListener, ResultCallback {

	EditText titleInput;
	TextView classifyView;
	TextView confirmView;
	EditText contentInput;
	LinearLayout videoContainer;
	ImageView videoCoverView;
	XCFlowLayout tagFlowLayout;
	AlertDialog dialog;

	ApiClient dataPresenter;
	/**
	 * Created at field initialization, so it is bound to the thread that constructs the activity.
	 */
	Handler resultHandler = new PublishResultHandler(this);

	// 头条分类
	List<ProductCategory> categories = new ArrayList<ProductCategory>();
	String tagsText = "";
	/**
	 * 0 means no category is chosen, and publish refuses it.
	 */
	int categoryId = 0;
	// 1 视频，2 图文
	int publishType = 0;
	/**
	 * Checked by publish before the per-mode checks, so a post cannot go out until a mode is
	 * picked.
	 */
	boolean mediaChosen = false;
	boolean singlePicture = false;

	// 本地视频路径
	String videoPath;
	// 上传后的播放地址与封面
	String shareUrl;
	String videoImg;

	// 全部标签、未选标签、已选标签及其id
	List<SensitiveWord> allTags = new ArrayList<SensitiveWord>();
	List<SensitiveWord> unselectedTags = new ArrayList<SensitiveWord>();
	List<SensitiveWord> selectedTags = new ArrayList<SensitiveWord>();
	List<String> selectedTagSet = new ArrayList<String>();
	// 标签对话框里选中的标签id
	int lastClickTime = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_three_good_head);
		titleInput = (EditText) findViewById(R.id.et_publish_head_name);
		classifyView = (TextView) findViewById(R.id.tv_publish_head_classify);
		confirmView = (TextView) findViewById(R.id.tv_publish_head_confirm);
		contentInput = (EditText) findViewById(R.id.et_publish_head_content);
		videoContainer = (LinearLayout) findViewById(R.id.ll_publish_head_video);
		videoCoverView = (ImageView) findViewById(R.id.iv_publish_head_video);
		tagFlowLayout = (XCFlowLayout) findViewById(R.id.fl_publish_head_tags);

		findViewById(R.id.tv_publish_head_back).setOnClickListener(this);
		confirmView.setOnClickListener(this);
		classifyView.setOnClickListener(this);
		findViewById(R.id.tv_publish_head_mode).setOnClickListener(this);
		findViewById(R.id.tv_publish_head_pick_video).setOnClickListener(this);
		videoCoverView.setOnClickListener(new OpenPickerClickListener(this));
		findViewById(R.id.cb_publish_head_single).setOnClickListener(new CheckBoxListener(this));
		findViewById(R.id.iv_publish_head_add_tag).setOnClickListener(new AddTagClickListener(this));
		findViewById(R.id.tv_publish_head_add_tag).setOnClickListener(new AddTagAltClickListener(this));

		dataPresenter = new ApiClient(this);
		dataPresenter.addListener(this);
		// Categories are requested at creation. showCategories requests them again if the list is
		// still empty when tapped.
		dataPresenter.loadInvitationCategories();
		// Called both here and in onNewIntent, so URLs returned to an existing instance are also
		// picked up.
		takeVideo(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		takeVideo(intent);
	}

	/**
	 * 上传页带回的视频地址和封面
	 */
	private void takeVideo(Intent intent) {
		// Only a present "houtUrl" triggers the update. "houtPic" may be null, and the cover is
		// then displayed from a null URI.
		if (intent.getStringExtra("houtUrl") != null) {
			shareUrl = intent.getStringExtra("houtUrl");
			videoImg = intent.getStringExtra("houtPic");
			videoCoverView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(videoImg, videoCoverView);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_publish_head_back:
			finish();
			break;
		case R.id.tv_publish_head_classify:
			showCategories();
			break;
		case R.id.tv_publish_head_mode:
			new AlertDialog.Builder(this).setTitle(R.string.choose_mode)
					.setSingleChoiceItems(new String[] { "视频", "图文" }, publishType - 1, new ModeChoiceListener(this))
					.setPositiveButton("确定", null).show();
			break;
		case R.id.tv_publish_head_pick_video:
			PhotoDialogHelper.showSelectVideoDialog(this, 12);
			break;
		case R.id.tv_publish_head_confirm:
			publish();
			break;
		}
	}

	private void showCategories() {
		// With no categories yet, the user gets a toast and a new request. No dialog opens, so the
		// user must tap again after onResult fills the list.
		if (categories.isEmpty()) {
			ToastUtils.showToast(this, "正在获取分类，请稍候");
			dataPresenter.loadInvitationCategories();
			return;
		}
		// Names are built in list order, so a dialog index maps directly to the same index in
		// categories.
		String[] names = new String[categories.size()];
		for (int i = 0; i < categories.size(); i++) {
			names[i] = categories.get(i).getCategoryName();
		}
		new AlertDialog.Builder(this).setTitle(R.string.choose_category)
				.setSingleChoiceItems(names, -1, new CategorySelectListener(this, categories))
				.setPositiveButton("确定", new CategoryConfirmListener(this)).show();
	}

	/**
	 * 未选的标签供选择
	 */
	void showUnselectedTags(List<SensitiveWord> tags) {
		// A tag counts as unselected when its getAddTeacherType() is 0. The list is rebuilt from
		// scratch on every call.
		unselectedTags.clear();
		for (SensitiveWord tag : tags) {
			if (tag.getAddTeacherType() == 0) {
				unselectedTags.add(tag);
			}
		}
		if (unselectedTags.isEmpty()) {
			ToastUtils.showToast(this, "没有可添加的标签");
			return;
		}
		String[] names = new String[unselectedTags.size()];
		for (int i = 0; i < unselectedTags.size(); i++) {
			names[i] = unselectedTags.get(i).getSensitiveWord();
		}
		lastClickTime = -1;
		new AlertDialog.Builder(this).setTitle(R.string.add_tag)
				.setSingleChoiceItems(names, -1, new SensitiveWordSelectListener(this))
				.setPositiveButton("确定", new SensitiveWordConfirmListener(this)).show();
	}

	/**
	 * 按已选标签重建标签区
	 */
	void refreshTagFlow() {
		// The whole area is rebuilt from selectedTags. Each delete icon stores its list index as
		// its tag, so this must run again after any removal to keep the indices matching.
		tagFlowLayout.removeAllViews();
		// One params object is shared by every tag view. The margins are raw pixels, not dp.
		ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.leftMargin = 5;
		params.rightMargin = 5;
		params.topMargin = 5;
		params.bottomMargin = 5;
		for (int i = 0; i < selectedTags.size(); i++) {
			View tagView = View.inflate(this, R.layout.item_course_add_tags, null);
			((TextView) tagView.findViewById(R.id.tv_add)).setText(selectedTags.get(i).getSensitiveWord());
			ImageView deleteView = (ImageView) tagView.findViewById(R.id.imv_del);
			deleteView.setTag(i);
			deleteView.setOnClickListener(new RemoveTagClickListener(this, deleteView));
			tagFlowLayout.addView(tagView, params);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1227 with a content Uri is handled. The result code is not checked.
		if (requestCode == 1227 && data != null && data.getData() != null) {
			videoPath = MoreGrowthTimeActivity.getFilePath(this, data.getData());
			File file = videoPath == null ? null : new File(videoPath);
			// Size is whole megabytes by integer division: 10,485,759 bytes gives 9 and passes,
			// while 10,485,760 gives 10 and fails. An unresolved path or a non-file is treated as
			// 50, so it gets the warning.
			long sizeMb = (file != null && file.isFile()) ? file.length() / 1024 / 1024 : 50;
			if (sizeMb < 10) {
				Intent intent = new Intent(this, PublishCzTimePicActivity.class);
				intent.putExtra("url", videoPath);
				intent.putExtra("type", 12);
				startActivity(intent);
			} else {
				showWarningDialog(this);
			}
		}
	}

	/**
	 * 视频太大时的提示
	 */
	public void showWarningDialog(Context context) {
		// The window content is set after show(), because AlertDialog installs its own content
		// when shown and would otherwise replace this layout.
		dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.warning_dialog_view);
		((Button) window.findViewById(R.id.btn_hint_yes)).setOnClickListener(new DismissAndOpenTimeClickListener(this));
		((Button) window.findViewById(R.id.btn_hint_no)).setOnClickListener(new DismissDialogClickListener3(this));
	}

	private void publish() {
		// Checks run in a fixed order: title, category, mode, then the video URL for mode 1 or the
		// content for mode 2. The first failure shows a toast and stops.
		String title = titleInput.getText().toString().trim();
		String content = contentInput.getText().toString().trim();
		if (StringUtils.isEmpty(title)) {
			ToastUtils.showToast(this, "请输入标题");
			return;
		}
		if (categoryId == 0) {
			ToastUtils.showToast(this, "请选择分类");
			return;
		}
		if (!mediaChosen) {
			ToastUtils.showToast(this, "请选择发布类型");
			return;
		}
		if (publishType == 1 && StringUtils.isEmpty(shareUrl)) {
			ToastUtils.showToast(this, "请上传视频");
			return;
		}
		if (publishType == 2 && StringUtils.isEmpty(content)) {
			ToastUtils.showToast(this, "请输入内容");
			return;
		}
		// Tag ids are comma-joined with no trailing comma: ["3","7"] gives "3,7", and no tags
		// gives "".
		StringBuilder tags = new StringBuilder();
		for (String id : selectedTagSet) {
			if (tags.length() > 0) {
				tags.append(",");
			}
			tags.append(id);
		}
		// User text is URI-encoded so characters like "&" cannot split the query. Content is sent
		// only for mode 2, and the video URL and cover only for mode 1. Other placeholders become
		// empty strings. Tags are inserted unencoded.
		String url = (UrlConstant.baseUrl + "/trainLesson.do?action=saveInvitation&title={title}&categoryId={categoryId}&type={type}&content={content}&videoUrl={videoUrl}&videoImg={videoImg}&singlePicture={singlePicture}&tags={tags}")
				.replace("{title}", Uri.encode(title))
				.replace("{categoryId}", String.valueOf(categoryId))
				.replace("{type}", String.valueOf(publishType))
				.replace("{content}", publishType == 2 ? Uri.encode(content) : "")
				.replace("{videoUrl}", publishType == 1 ? Uri.encode(shareUrl) : "")
				.replace("{videoImg}", publishType == 1 && videoImg != null ? Uri.encode(videoImg) : "")
				.replace("{singlePicture}", singlePicture ? "1" : "0")
				.replace("{tags}", tags.toString());
		// The request is a POST with an empty form body, and all data travels in the query string.
		Request.Builder builder = new Request.Builder().url(url).post(new FormBody.Builder().build());
		User user = UserPrefs.loadUser(this);
		// The "auth" header is added only when a user is stored. Otherwise the request goes
		// without it.
		if (user != null) {
			builder.addHeader("auth", CryptoUtil.encrypt(user.getUsername() + ":" + user.getPassword(), "AUTH_KEY_PLACEHOLDER"));
		}
		// The button is disabled before enqueueing, so further taps do nothing while this request
		// is pending.
		confirmView.setEnabled(false);
		showLoading();
		// A new OkHttpClient is built per publish. enqueue delivers the response on an OkHttp
		// background thread to ResponseCallback.
		new OkHttpClient().newCall(builder.build()).enqueue(new ResponseCallback(this));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(String url, Object result, boolean success) {
		// Results are routed by comparing the full request URL. A failed or empty category
		// response leaves the old list unchanged, and this branch does not dismiss the loading
		// indicator.
		if ("http://client.example/ws/trainLesson.do?action=getInvitationCategory".equals(url)) {
			if (success && ((ResponseMsg) result).getT() != null) {
				categories.clear();
				categories.addAll((List<ProductCategory>) ((ResponseMsg) result).getT());
			}
		} else if ("http://client.example/ys/yxhUser.do?action=selAllTags&tag={tag}".equals(url)) {
			// For the tag request, loading is dismissed first. An empty list counts as failure. On
			// success allTags is replaced and the pick dialog opens from it.
			dismissLoading();
			ResponseMsg<List<SensitiveWord>> data = (ResponseMsg<List<SensitiveWord>>) result;
			if (success && data != null && data.getT() != null && !data.getT().isEmpty()) {
				allTags.clear();
				allTags.addAll(data.getT());
				showUnselectedTags(allTags);
			} else {
				ToastUtils.showToast(this, "获取标签失败");
			}
		}
	}
}
