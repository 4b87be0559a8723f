/*
 * Lets a parent grade a child on three groups of template items and attach files before posting
 * the evaluation. onCreate requests the item template for the child passed in the intent, and
 * onResult builds one four-star row per item into the three group layouts. Tapping an attachment
 * slot sets currentSection and currentGraphicIndex. Camera and album results, voice recordings,
 * the video return in onNewIntent and uploads all read that pair later, so it decides where each
 * file and preview lands. submit sends the grades, texts and uploaded file names through
 * ApiClient, and the answer comes back through onResult.
 */
package com.dordelix.best_learn.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.view.Window;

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
import com.dordelix.best_learn.course_market.PublishCzTimePicActivity;
import com.dordelix.best_learn.pojo.CourseNightComment;
import com.dordelix.best_learn.pojo.SetCourseComment;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.BitmapUtil;
import com.dordelix.best_learn.util.BitmapUtils2;
import com.dordelix.best_learn.util.CryptoUtil;
import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.ImagePathUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 三好家长评价：家长给选中的孩子按三好要素打星，可附三张图片/录音/视频和两个问题的附件
 */
public class ThreeGoodGroupCommentActivity extends BaseActivity implements ResultCallback {

	/** 评价提交成功后为true，家长评价列表据此重新加载 */
	public static boolean commentSaved = false;

	@ViewInject(R.id.tv_title)
	TextView titleView;
	@ViewInject(R.id.tv_name)
	TextView nameView;
	@ViewInject(R.id.ll_good_habbit)
	LinearLayout goodHabitLayout;
	@ViewInject(R.id.ll_good_result)
	LinearLayout goodResultLayout;
	@ViewInject(R.id.ll_good_attainment)
	LinearLayout goodAttainmentLayout;
	@ViewInject(R.id.et_content)
	EditText contentEdit;
	@ViewInject(R.id.et_problem1)
	EditText problem1Edit;
	@ViewInject(R.id.et_problem2)
	EditText problem2Edit;
	@ViewInject(R.id.iv_graphic1)
	ImageView graphic1Image;
	@ViewInject(R.id.iv_graphic2)
	ImageView graphic2Image;
	@ViewInject(R.id.iv_graphic3)
	ImageView graphic3Image;
	@ViewInject(R.id.iv_problem1)
	ImageView problem1Image;
	@ViewInject(R.id.iv_problem2)
	ImageView problem2Image;

	ApiClient apiClient;
	/**
	 * Read from the intent extra "user" and may be null; every use falls back to 0 for the ids it
	 * needs.
	 */
	User student;

	/** 1 图片区（三个位置，见currentGraphicIndex）、2 共通问题、3 个性化问题 */
	int currentSection = 1;
	/** 图片区的位置：11 图一、12 图二、13 图三 */
	int currentGraphicIndex = 11;

	// 拍照得到的本地路径
	String graphicPath1;
	/**
	 * onActivityResult reads the path that matches the current slot when the camera returns.
	 */
	String graphicPath2;
	String graphicPath3;
	String problemPath1;
	String problemPath2;
	// 上传后服务器返回的文件
	String graphicFile1 = "";
	/**
	 * An empty value marks a free slot: once it is non-empty, showOptions and showUploadDialog
	 * offer deletion instead of a new upload, and submit's join skips empty ones.
	 */
	String graphicFile2 = "";
	String graphicFile3 = "";
	String problemFile1 = "";
	String problemFile2 = "";

	/** 评价项id -> 等级（1优 2良 3中 4差） */
	Map<Integer, Integer> commentGrades = new HashMap<Integer, Integer>();
	/**
	 * Holds every item row built by fillComments across all three groups; submit compares its size
	 * with commentGrades.
	 */
	List<SetCourseComment> allComments = new ArrayList<SetCourseComment>();

	/**
	 * Replaced each time showUploadProgressDialog inflates a new dialog, and null until then.
	 */
	ProgressBar uploadProgressBar;
	TextView uploadProgressText;
	/** 视频过大时的提示框 */
	AlertDialog warningDialog;
	/**
	 * videoUrl and videoPic stay empty until onNewIntent fills them, and submit sends them either
	 * way.
	 */
	String videoPath;
	String videoUrl = "";
	String videoPic = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_threegood_group_comment);
		// Injection must follow setContentView so the annotated fields and the OnClick handler
		// bind to views of this layout.
		ViewUtils.inject(this);
		// The static flag outlives the activity, so it is cleared on each creation and set again
		// only by a successful save.
		commentSaved = false;
		titleView.setText("三好家长评价");
		student = (User) getIntent().getSerializableExtra("user");
		if (student != null) {
			nameView.setText(student.getPetName() == null ? "" : student.getPetName());
		}
		apiClient = new ApiClient(this);
		apiClient.addListener(this);
		showLoading();
		// With no user extra the template is requested for id 0; onResult handles the answer and
		// closes the loading indicator shown just before.
		apiClient.getTemplateDetailForCourse(student == null ? 0 : student.getXcpid());
	}

	@OnClick({ R.id.btn_left, R.id.tv_sure, R.id.iv_graphic1, R.id.iv_graphic2, R.id.iv_graphic3,
			R.id.iv_problem1, R.id.iv_problem2 })
	public void onClick(View v) {
		// Graphic taps also set currentGraphicIndex, while problem taps leave it as it was;
		// currentImage and onActivityResult test currentSection first, so a stale index does not
		// matter there.
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.tv_sure:
			submit();
			break;
		case R.id.iv_graphic1:
			currentSection = 1;
			currentGraphicIndex = 11;
			showOptions();
			break;
		case R.id.iv_graphic2:
			currentSection = 1;
			currentGraphicIndex = 12;
			showOptions();
			break;
		case R.id.iv_graphic3:
			currentSection = 1;
			currentGraphicIndex = 13;
			showOptions();
			break;
		case R.id.iv_problem1:
			currentSection = 2;
			showOptions();
			break;
		case R.id.iv_problem2:
			currentSection = 3;
			showOptions();
			break;
		default:
			break;
		}
	}

	/**
	 * Any index other than 11 or 12 maps to the third slot, e.g. 13 returns graphicFile3.
	 */
	private String currentGraphicFile() {
		if (currentGraphicIndex == 11) {
			return graphicFile1;
		} else if (currentGraphicIndex == 12) {
			return graphicFile2;
		}
		return graphicFile3;
	}

	/**
	 * The listener runs only on the positive button; cancel just closes the dialog and leaves the
	 * slot as it is.
	 */
	private void confirmDelete(DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.tip_tip))
				.setMessage(getResources().getString(R.string.tip_is_sure_delete))
				.setPositiveButton(getResources().getString(R.string.tip_sure), listener)
				.setNegativeButton(getResources().getString(R.string.tip_cancel), null).create().show();
	}

	/**
	 * 点击附件位置：已有文件时确认删除，否则选择上传类型
	 */
	private void showOptions() {
		// The picture area offers three types and the problem slots offer two (no video). In each
		// case a slot that already has an uploaded file is offered for deletion first, so a new
		// upload cannot be started over it from here.
		if (currentSection == 1) {
			if (!TextUtils.isEmpty(currentGraphicFile())) {
				confirmDelete(new ClearPhotoByTypeClickListener(this));
				return;
			}
			new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.tip_select_type))
					.setSingleChoiceItems(new String[] { "图片", "音频", "视频" }, -1,
							new ShowPhotoOptionsClickListener(this)).create().show();
		} else if (currentSection == 2) {
			if (!TextUtils.isEmpty(problemFile1)) {
				confirmDelete(new ClearFirstPhotoClickListener(this));
				return;
			}
			new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.tip_select_type))
					.setSingleChoiceItems(new String[] { "图片", "音频" }, -1,
							new PhotoOptionsListener(this)).create().show();
		} else if (currentSection == 3) {
			if (!TextUtils.isEmpty(problemFile2)) {
				confirmDelete(new ClearSecondPhotoClickListener(this));
				return;
			}
			new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.tip_select_type))
					.setSingleChoiceItems(new String[] { "图片", "音频" }, -1,
							new PhotoOptionsThreeListener(this)).create().show();
		}
	}

	/**
	 * 选择拍照或相册
	 */
	void showUploadDialog() {
		// The occupied-slot check is repeated here. Any section other than 1 or 2 falls into the
		// last branch, so 3 selects the second problem slot.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择");
		if (currentSection == 1) {
			if (!TextUtils.isEmpty(currentGraphicFile())) {
				confirmDelete(new ClearPhotoByTypeClickListener(this));
				return;
			}
			builder.setPositiveButton("拍照上传", new TakePhotoByTypeClickListener(this));
			builder.setNeutralButton("从相册获取", new PickFirstPhotoClickListener(this));
		} else if (currentSection == 2) {
			if (!TextUtils.isEmpty(problemFile1)) {
				confirmDelete(new ClearThirdPhotoClickListener(this));
				return;
			}
			builder.setPositiveButton("拍照上传", new TakeFirstPhotoClickListener(this));
			builder.setNeutralButton("从相册获取", new PickSecondPhotoClickListener(this));
		} else {
			if (!TextUtils.isEmpty(problemFile2)) {
				confirmDelete(new ClearFourthPhotoClickListener(this));
				return;
			}
			builder.setPositiveButton("拍照上传", new TakeSecondPhotoClickListener(this));
			builder.setNeutralButton("从相册获取", new PickThirdPhotoClickListener(this));
		}
		builder.create().show();
	}

	/** 当前附件位置的预览图 */
	ImageView currentImage() {
		// currentSection is tested before currentGraphicIndex, so an index left from an earlier
		// picture tap cannot redirect a problem slot; section 1 with index 11 or any unknown index
		// gives the first picture.
		if (currentSection == 2) {
			return problem1Image;
		} else if (currentSection == 3) {
			return problem2Image;
		} else if (currentGraphicIndex == 12) {
			return graphic2Image;
		} else if (currentGraphicIndex == 13) {
			return graphic3Image;
		}
		return graphic1Image;
	}

	/**
	 * 上传图片或录音，结果由PhotoUploadCallback写入当前位置
	 */
	void uploadFile(String path) {
		// The file goes in the multipart field imgFile; new File throws on a null path, and
		// showPicked returns early before calling this with null.
		RequestParams params = new RequestParams();
		params.addBodyParameter("imgFile", new File(path));
		User user = UserPrefs.loadUser(this);
		// The auth header is added only when a user is stored, and it carries the username and
		// password joined by a colon and passed through CryptoUtil.encrypt.
		if (user != null) {
			params.addHeader("auth", CryptoUtil.encrypt(user.getUsername() + ":" + user.getPassword(), "AUTH_KEY_PLACEHOLDER"));
		}
		// The request runs asynchronously, so this method returns before the upload finishes and
		// the result is applied later by the callback.
		new HttpUtils().send(HttpRequest.HttpMethod.POST, ApiUrls.UPLOAD_IMAGE_URL, params, new PhotoUploadCallback(this));
	}

	/**
	 * 上传进度对话框
	 */
	void showUploadProgressDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The progress widgets are kept in fields for later updates. The dialog replaces the
		// inherited loadingDialog, and because back and outside touches cannot cancel it,
		// UploadCancelListener fires only on a cancel made in code.
		View view = getLayoutInflater().inflate(R.layout.dialog_upfile, null);
		uploadProgressText = (TextView) view.findViewById(R.id.upFile_jdTxt);
		uploadProgressBar = (ProgressBar) view.findViewById(R.id.upFile_PBar);
		builder.setView(view);
		builder.setTitle("正在上传文件");
		builder.setOnCancelListener(new UploadCancelListener(this));
		loadingDialog = builder.create();
		loadingDialog.setCancelable(false);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
	}

	/**
	 * 视频超过10M时的提示
	 */
	void showWarningDialog() {
		// show() comes before setting the window content because AlertDialog installs its own
		// layout when first shown, which would otherwise replace the custom view.
		warningDialog = new AlertDialog.Builder(this).create();
		warningDialog.show();
		Window window = warningDialog.getWindow();
		window.setContentView(R.layout.warning_dialog_view);
		Button yes = (Button) window.findViewById(R.id.btn_hint_yes);
		Button no = (Button) window.findViewById(R.id.btn_hint_no);
		yes.setOnClickListener(new ViewPublishClickListener(this));
		no.setOnClickListener(new DismissDialogClickListener2(this));
	}

	/**
	 * Image files are decoded scaled to the screen size and saved as a new file, and that saved
	 * path is both previewed and uploaded. Any other file shows the voice icon and is uploaded
	 * from its own path. A null path, such as an album Uri that could not be resolved, does
	 * nothing.
	 */
	private void showPicked(String path) {
		if (path == null) {
			return;
		}
		if (FileUtil.isImageFile(path)) {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			path = BitmapUtils2.saveBitmap(BitmapUtil.decodeScaledBitmap(path, dm.widthPixels, dm.heightPixels, 1));
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			currentImage().setImageBitmap(bitmap);
		} else {
			currentImage().setImageDrawable(getResources().getDrawable(R.drawable.iocn_voice));
		}
		uploadFile(path);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The camera result carries no path, so the one stored for the current slot is used,
		// tested in the same order as currentImage.
		if (requestCode == BitmapUtils2.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
			String path;
			if (currentSection == 2) {
				path = problemPath1;
			} else if (currentSection == 3) {
				path = problemPath2;
			} else if (currentGraphicIndex == 12) {
				path = graphicPath2;
			} else if (currentGraphicIndex == 13) {
				path = graphicPath3;
			} else {
				path = graphicPath1;
			}
			showPicked(path);
		} else if (requestCode == BitmapUtils2.REQUEST_ALBUM && resultCode == Activity.RESULT_OK
				&& data != null && data.getData() != null) {
			// Album picks need external storage; without it a toast is shown and nothing is
			// previewed or uploaded.
			if (!FileUtil.isSdCardMounted()) {
				ToastUtils.showToast(this, getResources().getString(R.string.tip_hf_ft_sdcard_not_use));
			} else {
				showPicked(ImagePathUtils.getPath(this, data.getData()));
			}
		} else if (requestCode == 1227 && data != null && data.getData() != null) {
			videoPath = ImagePathUtils.getPath(this, data.getData());
			File file = videoPath == null ? null : new File(videoPath);
			// Integer division floors the size: a 9.9 MB file gives 9 and goes on, while
			// 10,485,760 bytes gives exactly 10 and shows the warning. An unresolved path or one
			// that is not a regular file counts as 50, so it warns too. This branch accepts any
			// result code as long as data holds a Uri.
			long sizeMb = (file != null && file.isFile()) ? file.length() / 1024 / 1024 : 50;
			if (sizeMb < 10) {
				Intent intent = new Intent(this, PublishCzTimePicActivity.class);
				intent.putExtra("url", videoPath);
				intent.putExtra("type", 14);
				startActivity(intent);
			} else {
				showWarningDialog();
			}
		}
		// super runs last for every request code, including the ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 视频上传完成后由发布页带回视频地址和封面
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only an intent carrying houtUrl counts as a video result. The cover comes from the
		// publish screen's static coverBitmap and goes to whichever slot is selected when the
		// intent arrives.
		if (intent.getStringExtra("houtUrl") != null) {
			videoUrl = intent.getStringExtra("houtUrl");
			videoPic = intent.getStringExtra("houtPic");
			currentImage().setImageBitmap(PublishCzTimePicActivity.coverBitmap);
		}
	}

	/**
	 * Called once per group; a null list leaves that group empty. Each row gets four whole-step
	 * stars, one per grade, and its listener receives the item and the row's grade label.
	 */
	private void fillComments(List<SetCourseComment> comments, LinearLayout layout) {
		if (comments == null) {
			return;
		}
		for (SetCourseComment comment : comments) {
			View view = View.inflate(this, R.layout.item_threegood_comment, null);
			TextView content = (TextView) view.findViewById(R.id.tv_content);
			TextView grade = (TextView) view.findViewById(R.id.tv_grade);
			RatingBar ratingBar = (RatingBar) view.findViewById(R.id.rb_star_evaluate);
			content.setText(comment.getContent() == null ? "" : comment.getContent());
			ratingBar.setNumStars(4);
			ratingBar.setStepSize(1);
			ratingBar.setOnRatingBarChangeListener(new CommentRatingChangeListener(this, comment, grade));
			layout.addView(view);
			// allComments accumulates across groups: after three calls with 3, 2 and 4 items it
			// holds 9, and submit then needs 9 graded entries.
			allComments.add(comment);
		}
	}

	/**
	 * Null and empty parts are skipped without leaving gaps, e.g. join("a", "", "c") gives "a,c",
	 * and input that is all empty gives an empty string.
	 */
	private static String join(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			if (!TextUtils.isEmpty(part)) {
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(part);
			}
		}
		return sb.toString();
	}

	private void submit() {
		// Submission is refused while fewer items are graded than exist. It is also refused when
		// no template items loaded, since an empty form would otherwise pass the size test.
		if (allComments.isEmpty() || commentGrades.size() < allComments.size()) {
			ToastUtils.showToast(this, getResources().getString(R.string.tip_please_complete_your_profile));
			return;
		}
		// Grades are sent as id-grade pairs joined by commas, e.g. entries 5→1 and 7→2 give
		// "5-1,7-2". HashMap iteration order is not fixed, so the pairs may come in any order.
		StringBuilder grades = new StringBuilder();
		for (Map.Entry<Integer, Integer> entry : commentGrades.entrySet()) {
			if (grades.length() > 0) {
				grades.append(",");
			}
			grades.append(entry.getKey()).append("-").append(entry.getValue());
		}
		dismissLoading();
		showLoading();
		// The uid and enroll id fall back to 0 without a student. The three picture files go as
		// one comma list, each problem sends its trimmed text and single file, and the video url
		// and cover go last.
		apiClient.saveCommentByParent(student == null ? 0 : student.getUid(), student == null ? 0 : student.getEnrollId(),
				contentEdit.getText().toString().trim(), grades.toString(),
				join(graphicFile1, graphicFile2, graphicFile3),
				problem1Edit.getText().toString().trim(), problemFile1,
				problem2Edit.getText().toString().trim(), problemFile2, videoUrl, videoPic);
	}

	@Override
	public void onResult(String action, Object result, boolean success) {
		// Every callback closes the loading indicator first, whatever its action; actions not
		// matched below are ignored.
		dismissLoading();
		if ("http://client.example/ys/yxhUser.do?action=getTemplateDetialForCourse&lessonId={lessonId}".equals(action)) {
			if (success && result != null) {
				CourseNightComment template = (CourseNightComment) result;
				// The three template lists fill the habit, result and attainment layouts in that
				// order.
				fillComments(template.getComment1(), goodHabitLayout);
				fillComments(template.getComment2(), goodResultLayout);
				fillComments(template.getComment3(), goodAttainmentLayout);
			} else {
				ToastUtils.showToast(this, getResources().getString(R.string.tip_get_data_failure));
			}
		} else if ("http://client.example/ws/trainLesson.do?action=saveCommentByParent".equals(action)) {
			if (success) {
				// The static flag is set before finish so the screen shown next can read it.
				commentSaved = true;
				ToastUtils.showToast(this, getResources().getString(R.string.tip_commont_on_success));
				finish();
			} else {
				ToastUtils.showToast(this, getResources().getString(R.string.ttip_commont_on_defeat));
			}
		}
	}

	/**
	 * 录音对话框：录完上传到当前位置
	 */
	class VoiceRecordDialog extends AlertDialog {
		/**
		 * One recorder per dialog, released in finishRecording's finally block, so a dialog cannot
		 * record a second time.
		 */
		boolean recording = false;
		String recordedPath = "";
		MediaRecorder recorder = new MediaRecorder();

		VoiceRecordDialog(Context context) {
			super(context);
			View view = View.inflate(context, R.layout.common_chat_edit_info, null);
			View voice = view.findViewById(R.id.chat_left_linear_voice);
			view.findViewById(R.id.chat_left_linear_edit).setVisibility(View.GONE);
			voice.setVisibility(View.VISIBLE);
			voice.findViewById(R.id.ivPopUp).setVisibility(View.GONE);
			voice.findViewById(R.id.btn_rcd).setVisibility(View.VISIBLE);
			((TextView) voice.findViewById(R.id.btn_rcd)).setText("开始录音");
			voice.findViewById(R.id.btn_rcd).setOnClickListener(new RecordToggleClickListener3(this, voice));
			setView(view);
		}

		String startRecording() {
			// Setup follows MediaRecorder's required order: source, format, encoder and output
			// file, then prepare and start. On failure a toast is shown and null is returned, so
			// callers must check the result.
			String path = FileUtil.createAmrFilePath();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
			recorder.setOutputFile(path);
			try {
				recorder.prepare();
				recorder.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				path = null;
			} catch (IOException e) {
				e.printStackTrace();
				path = null;
			}
			if (path == null) {
				ToastUtils.showToast(ThreeGoodGroupCommentActivity.this, "录音失败");
			}
			return path;
		}

		void finishRecording() {
			try {
				// stop() throws when no valid audio was captured, such as after a very short
				// recording; the finally block still releases the recorder, and nothing is
				// uploaded.
				recorder.stop();
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtils.showToast(ThreeGoodGroupCommentActivity.this, "录音失败");
				dismiss();
				return;
			} finally {
				recorder.release();
			}
			// On success the current slot shows the voice icon and recordedPath is uploaded before
			// the dialog closes.
			currentImage().setImageDrawable(getResources().getDrawable(R.drawable.iocn_voice));
			uploadFile(recordedPath);
			dismiss();
		}
	}
}
