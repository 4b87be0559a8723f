/*
 * Shows the details of one night-course evaluation and lets the user attach pictures or audio to
 * it. initView reads the intent extras, registers the activity as the ApiClient listener and
 * requests the detail. onResult picks the reply by its request URL and passes it to
 * showCommentResult, which fills the text, places attachments in up to three thumbnail slots,
 * loads problem images on background threads that post bitmaps to imageHandler, and renders the
 * three rating groups. selectedTarget is set on each attachment tap (1 main, 2 common problem, 3
 * personal problem) and later read by onActivityResult and VoiceRecordDialog to choose which view
 * to update before uploading. dataLoaded decides whether leaving the screen returns result code
 * 2222.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.media.video.info.MediaItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.course_market.ThreeGoodEvaluateActivity;
import com.dordelix.best_learn.pojo.CourseCommentResult;
import com.dordelix.best_learn.pojo.FileBean;
import com.dordelix.best_learn.pojo.SetCourseComment;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.BitmapUtil;
import com.dordelix.best_learn.util.BitmapUtils2;
import com.dordelix.best_learn.util.CryptoUtil;
import com.dordelix.best_learn.util.DownloadUtils;
import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.MessageUtils;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.StringChecker;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.DraggableButtonAlt;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 夜课评论详情
 */
public class NightCourseCommentDetailActivity extends MyBaseFragmentActivity implements ResultCallback {

	private static final String TAG = NightCourseCommentDetailActivity.class.getSimpleName();
	// 夜课语音、图片标签ID
	private final int imageRequestCode = 4;
	/**
	 * Its value matches the requestCode 5 branch of onActivityResult, which handles an audio file
	 * picked from storage.
	 */
	private final int audioRequestCode = 5;

	/**
	 * Shown only when the evaluation has image files; videos alone leave it hidden.
	 */
	@ViewInject(R.id.ll_children_show)
	private LinearLayout llChildrenShow;
	@ViewInject(R.id.ll_common_problem)
	private LinearLayout llCommonProblem;// 共通问题
	@ViewInject(R.id.tv_problem1)
	private TextView tvProblem1;// 共通问题
	@ViewInject(R.id.iv_problem1)
	ImageView ivProblem1;// 共通问题--附件
	@ViewInject(R.id.ll_individual_problems)
	private LinearLayout llIndividualProblems;// 个性化问题
	@ViewInject(R.id.tv_problem2)
	private TextView tvProblem2;// 个性化问题
	@ViewInject(R.id.iv_problem2)
	ImageView ivProblem2;// 个性化问题--附件
	@ViewInject(R.id.ll_good_habbit)
	private LinearLayout llGoodHabit;// 好习惯
	@ViewInject(R.id.ll_good_result)
	private LinearLayout llGoodResult;// 好结果
	@ViewInject(R.id.ll_good_attainment)
	private LinearLayout llGoodAttainment;// 好素养

	/**
	 * Filled from the evaluation's U1 avatar URL by ImageLoader.
	 */
	@ViewInject(R.id.avatar)
	private ImageView avatar;

	/**
	 * tvMore and tvMore1 are hidden at start; tvAll is the visible entry that opens the statistics
	 * screen.
	 */
	@ViewInject(R.id.tv_more)
	private TextView tvMore;
	@ViewInject(R.id.tv_more1)
	private TextView tvMore1;
	@ViewInject(R.id.tv_all)
	private TextView tvAll;
	@ViewInject(R.id.tv_account)
	private TextView tvAccount;// 昵称

	@ViewInject(R.id.tv_subject)
	private TextView tvSubject;// 科目名称

	/**
	 * ivGraphic receives the voice icon after a recording made for target 1, while ivGraphic1 to
	 * ivGraphic3 are the three attachment slots numbered 1 to 3 by showFileThumbnail and
	 * showMediaThumbnail.
	 */
	@ViewInject(R.id.iv_graphic)
	ImageView ivGraphic;
	@ViewInject(R.id.iv_graphic1)
	ImageView ivGraphic1;
	@ViewInject(R.id.iv_graphic2)
	ImageView ivGraphic2;
	@ViewInject(R.id.iv_graphic3)
	ImageView ivGraphic3;

	@ViewInject(R.id.btn_move)
	private Button btnMove;

	private int currentPage = 1;
	private HashMap<Integer, Integer> selectionMap = new HashMap<Integer, Integer>();

	/**
	 * onClick writes this before showing any attachment dialog, so every later result handler
	 * knows which of the three views to update.
	 */
	int selectedTarget = 1;// 1 夜课 2共通问题 3个性化问题

	@ViewInject(R.id.tv_title)
	private TextView tvTitle;

	/**
	 * The activity registers itself as listener, so every reply this client produces arrives in
	 * onResult.
	 */
	private ApiClient commentLoader;// 从服务器拉取夜课评价
	/**
	 * Assigned each time showUploadProgress builds the upload dialog, so code that reports
	 * progress reaches the current dialog's views.
	 */
	ProgressBar uploadProgressBar;
	TextView uploadProgressText;
	AlertDialog uploadDialog;

	/**
	 * 数据来源数据
	 */
	String courseName;
	/**
	 * Defaults to -1 when the extra is missing; it is sent to the server and handed on to the
	 * statistics screen.
	 */
	int courseCommentResultId;
	/**
	 * 各附件位置待处理的图片路径
	 */
	protected String graphicPath;
	/**
	 * Checked by the camera branch of onActivityResult for its target, then reset to null after
	 * every camera result.
	 */
	protected String problem1Path;
	protected String problem2Path;

	private int lastSelection = -1;
	private String[] subjectNames = null;// 科目列表

	int retryCount = 0;
	/**
	 * Comes from the "isShow" extra, default true; false hides the statistics entry.
	 */
	private Boolean isShow = true;
	/**
	 * Set only after a successful regular detail load and cleared in onDestroy; when true, back
	 * and the left button return result 2222.
	 */
	boolean dataLoaded = false;
	/**
	 * An empty path means the slot has no file, so showAttachmentOptions offers a type choice; a
	 * non-empty one makes it ask to delete instead.
	 */
	String graphicFilePath = "";
	String problem1FilePath = "";
	String problem2FilePath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ViewUtils.inject resolves the @ViewInject ids against the layout set here, so it must
		// come after setContentView or the fields stay null.
		setContentView(R.layout.activity_night_course_comment_detail_new);
		ViewUtils.inject(this);

		initView();
	}

	@Override
	protected void onDestroy() {
		// Cleared so a destroyed instance no longer counts as loaded.
		dataLoaded = false;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	ProgressDialog loadingDialog = null;

	/**
	 * 整个界面初始化的入口
	 */
	private void initView() {
		new DraggableButtonAlt(btnMove, this);
		subjectNames = new String[] {
				getResources().getString(R.string.str_chinese),
				getResources().getString(R.string.catena_math),
				getResources().getString(R.string.catena_english) };
		if (tvMore != null) {
			tvMore.setVisibility(View.INVISIBLE);
			tvMore.setText(getResources().getString(R.string.tip_add));
		}
		if (tvMore1 != null) {
			tvMore1.setVisibility(View.INVISIBLE);
			tvMore1.setText(getResources().getString(
					R.string.title_evaluation_history_list));
		}
		if (tvAll != null) {
			tvAll.setVisibility(View.VISIBLE);
			// This label is a fixed string, unlike the titles above that come from resources.
			tvAll.setText("评论统计");
		}
		if (tvTitle != null) {
			tvTitle.setText(getResources().getString(
					R.string.tip_curriculum_evaluation_details));
		}

		// 初始化界面参数
		courseName = getIntent().getStringExtra("courseName");
		// The extra is read after the null-guarded block above; here tvAll is used without a
		// check, so the layout must contain it.
		isShow = getIntent().getBooleanExtra("isShow", true);
		if (!isShow) {
			tvAll.setVisibility(View.GONE);
		}
		// -1 marks a missing id; only the non-parent branch below checks it.
		courseCommentResultId = getIntent().getIntExtra("courseCommentResultId", -1);
		int isRead = getIntent().getIntExtra("isRead", 0);
		// The listener is added before any request is sent, so no reply can arrive without a
		// receiver.
		commentLoader = new ApiClient(this);
		commentLoader.addListener(this);
		// The parent request is sent even when the id is -1, while the other request needs a
		// positive id; with no id on that path nothing is requested and the screen stays empty.
		Boolean isParent = getIntent().getBooleanExtra("isParents", false);
		if (isParent) {
			// 如果是家长，调用家长接口
			commentLoader.getParentCommentDetail(courseCommentResultId, isRead);
		} else {
			if (courseCommentResultId > 0) {
				commentLoader.getCommentDetail(courseCommentResultId, isRead);
			}
		}
	}

	/**
	 * 填充界面控件
	 */
	private void showCommentResult(CourseCommentResult commentResult) {
		// A null result leaves every view as it was.
		if (commentResult != null) {
			// 填充界面控件
			tvAccount.setText(commentResult.getU2() == null ? "" : commentResult
					.getU2().getPetName());

			courseName = getIntent().getStringExtra("courseName");
			// 显示头像
			ImageLoader.getInstance().displayImage(
					commentResult.getU1().getAvatar(), avatar);
			String subject = "";
			// A subject id of 0 or below falls back to the course name from the intent; ids 1 to 3
			// map to language, math and English, and any other positive id, say 5, leaves subject
			// as "" and shows a blank label.
			if (commentResult.getSubjectId() <= 0) {
				tvSubject.setText(courseName);
			} else {
				switch (commentResult.getSubjectId()) {
				case 1:
					subject = getResources().getString(R.string.catena_language);
					break;
				case 2:
					subject = getResources().getString(R.string.catena_math);
					break;
				case 3:
					subject = getResources().getString(R.string.catena_english);
					break;
				default:
					break;
				}
				tvSubject.setText(subject);
			}

			// 显示共通问题、个性化问题
			tvProblem1.setText(commentResult.getCommonProblem() == null ? ""
					: commentResult.getCommonProblem());
			tvProblem2.setText(commentResult.getPersonalProblem() == null ? ""
					: commentResult.getPersonalProblem());

			// 展示文件内容
			List<FileBean> commentFiles = commentResult
					.getImgFs();// 文件列表
			// Only image files decide this visibility.
			if (commentFiles.size() != 0) {
				llChildrenShow.setVisibility(View.VISIBLE);
			} else {
				llChildrenShow.setVisibility(View.GONE);
			}
			// When images plus videos exceed three, images are cut to the first two. Example: 3
			// images and 2 videos give 5, so images become 2, and the videos get indexes 3 and 4;
			// index 4 has no slot, so that video is not shown. With 2 images and 1 video the total
			// is 3, nothing is cut, and the video takes slot 3.
			if (commentResult.getVideos().size() + commentFiles.size() > 3) {
				commentFiles = commentResult.getImgFs().subList(0, Math.min(2, commentFiles.size()));
			}
			int i, index;
			if (commentFiles.size() > 0) {
				for (i = 0; i < commentFiles.size(); i++) {
					final FileBean item = commentFiles.get(i);
					// Slots are numbered from 1, matching the index checks in showFileThumbnail.
					index = i + 1;
					showFileThumbnail(index, item);// 显示缩略图缓存
				}
			}
			if (commentResult.getVideos().size() > 0) {
				for (i = 0; i < commentResult.getVideos().size(); i++) {
					final MediaItem item = commentResult.getVideos().get(i);
					// Video slots continue after the images, so one image and one video put the
					// video in slot 2.
					index = i + 1 + commentFiles.size();
					// 显示缩略图缓存
					showMediaThumbnail(index, item);
				}
			}

			// 显示共通问题、个性化问题
			FileBean commonFile = commentResult.getCommonF();
			// The row shows only for a file with a non-zero id, but the icon and click handling
			// below run for any non-null file.
			if (commonFile != null && commonFile.getId() != 0) {
				llCommonProblem.setVisibility(View.VISIBLE);
			} else {
				llCommonProblem.setVisibility(View.GONE);
			}
			if (commonFile != null) {
				if (FileUtil.isAudioFile(commonFile.getPath())) {
					ivProblem1.setImageDrawable(getResources().getDrawable(
							R.drawable.iocn_voice));
				} else if (FileUtil.isImageFile(commonFile.getPath())) {
					// The type code 2 travels in msg.arg1 so imageHandler knows which view this
					// bitmap belongs to.
					new ImageDownloadThread(commonFile.getPath(), 2).start();
				}
			}
			// 查看共通问题的事件
			ivProblem1.setOnClickListener(new FileOpenClickListener(this,
					commonFile));

			// 个性化问题
			FileBean personalFile = commentResult.getPersonalF();
			if (personalFile != null && personalFile.getId() != 0) {
				llIndividualProblems.setVisibility(View.VISIBLE);
			} else {
				llIndividualProblems.setVisibility(View.GONE);
			}
			if (personalFile != null) {
				if (FileUtil.isAudioFile(personalFile.getPath())) {
					ivProblem2.setImageDrawable(getResources().getDrawable(
							R.drawable.iocn_voice));
				} else if (FileUtil.isImageFile(personalFile.getPath())) {
					// Type code 3 tells imageHandler this bitmap belongs to the personal-problem
					// attachment.
					new ImageDownloadThread(personalFile.getPath(), 3).start();
				}
			}
			// 查看个性化问题的事件
			ivProblem2
					.setOnClickListener(new OpenFileClickListener(this, personalFile));

			// 三好评论内容的显示
			List<SetCourseComment> setCourseComments = commentResult.getSlist();//三好列表
			// The three groups are split by type and rendered in a fixed order: type 2 into the
			// result container, type 1 into the habit container, type 3 into the attainment
			// container.
			List<SetCourseComment> list1 = filterCommentsByType(
					setCourseComments, 2);// 好结果列表
			renderComments(list1, 2);
			List<SetCourseComment> list2 = filterCommentsByType(
					setCourseComments, 1);// 好习惯列表
			renderComments(list2, 1);
			List<SetCourseComment> list0 = filterCommentsByType(
					setCourseComments, 3);// 好素养列表
			renderComments(list0, 3);
		}
	}

	/**
	 * Returns a new list with the entries whose type equals ratingType for 1, 2 or 3. A null or
	 * empty input, or any other ratingType, gives an empty list, never null.
	 */
	private List<SetCourseComment> filterCommentsByType(
			List<SetCourseComment> allComments, int ratingType) {
		List<SetCourseComment> filteredComments = new ArrayList<SetCourseComment>();
		if (allComments == null || allComments.size() == 0) {
			return filteredComments;
		}
		for (SetCourseComment comment : allComments) {
			switch (ratingType) {
			case 2:
				if (comment.getType() == 2) {// 好结果
					filteredComments.add(comment);
				}
				break;
			case 1:
				if (comment.getType() == 1) {// 好习惯
					filteredComments.add(comment);
				}
				break;
			case 3:
				if (comment.getType() == 3) {// 好素养
					filteredComments.add(comment);
				}
				break;
			default:
				break;
			}
		}
		return filteredComments;
	}

	/**
	 * 三好评论逐个显示
	 * @param comments
	 * @param rate
	 */
	private void renderComments(List<SetCourseComment> comments, int rate) {
		// The three branches are identical except for the container the rows go into: rate 2
		// result, rate 1 habit, rate 3 attainment. Rows are appended and the containers are never
		// cleared, so a second call with the same list adds duplicate rows.
		switch (rate) {
		case 2: {
			for (SetCourseComment comment : comments) {
				View commentView = View.inflate(context,
						R.layout.item_threegood_comment, null);
				TextView content = (TextView) commentView
						.findViewById(R.id.tv_content);
				TextView grade = (TextView) commentView
						.findViewById(R.id.tv_grade);
				RatingBar ratingBar = (RatingBar) commentView
						.findViewById(R.id.rb_star_evaluate);
				// Indicator mode makes the bar display-only, so the user cannot change a shown
				// rating.
				ratingBar.setIsIndicator(true);
				content.setText(StringChecker.isEmpty(comment.getContent()) ? ""
						: comment.getContent());
				// Grades map in reverse to stars: selection 2 shows "良" and 3 stars. A selection
				// outside 1 to 4 leaves the grade text and rating at the layout's defaults.
				switch (comment.getSelection()) {// selection=1表示“优”，selection=2表示“良”，selection=3表示“中”，selection=4表示“差”
				case 1:
					grade.setText("优");
					ratingBar.setRating((float) 4.0);
					break;
				case 2:
					grade.setText("良");
					ratingBar.setRating((float) 3.0);
					break;
				case 3:
					grade.setText("中");
					ratingBar.setRating((float) 2.0);
					break;
				case 4:
					grade.setText("差");
					ratingBar.setRating((float) 1.0);
					break;
				default:
					break;
				}
				// Each row is added to the end, keeping the server's order within a type.
				llGoodResult.addView(commentView);
			}
			break;
		}
		case 1: {
			for (SetCourseComment comment : comments) {
				View commentView = View.inflate(context,
						R.layout.item_threegood_comment, null);
				TextView content = (TextView) commentView
						.findViewById(R.id.tv_content);
				TextView grade = (TextView) commentView
						.findViewById(R.id.tv_grade);
				RatingBar ratingBar = (RatingBar) commentView
						.findViewById(R.id.rb_star_evaluate);
				ratingBar.setIsIndicator(true);
				content.setText(StringChecker.isEmpty(comment.getContent()) ? ""
						: comment.getContent());
				switch (comment.getSelection()) {// selection=1表示“优”，selection=2表示“良”，selection=3表示“中”，selection=4表示“差”
				case 1:
					grade.setText("优");
					ratingBar.setRating((float) 4.0);
					break;
				case 2:
					grade.setText("良");
					ratingBar.setRating((float) 3.0);
					break;
				case 3:
					grade.setText("中");
					ratingBar.setRating((float) 2.0);
					break;
				case 4:
					grade.setText("差");
					ratingBar.setRating((float) 1.0);
					break;
				default:
					break;
				}
				llGoodHabit.addView(commentView);
			}
			break;
		}
		case 3: {
			for (SetCourseComment comment : comments) {
				View commentView = View.inflate(context,
						R.layout.item_threegood_comment, null);
				TextView content = (TextView) commentView
						.findViewById(R.id.tv_content);
				TextView grade = (TextView) commentView
						.findViewById(R.id.tv_grade);
				RatingBar ratingBar = (RatingBar) commentView
						.findViewById(R.id.rb_star_evaluate);
				ratingBar.setIsIndicator(true);
				content.setText(StringChecker.isEmpty(comment.getContent()) ? ""
						: comment.getContent());
				switch (comment.getSelection()) {// selection=1表示“优”，selection=2表示“良”，selection=3表示“中”，selection=4表示“差”
				case 1:
					grade.setText("优");
					ratingBar.setRating((float) 4.0);
					break;
				case 2:
					grade.setText("良");
					ratingBar.setRating((float) 3.0);
					break;
				case 3:
					grade.setText("中");
					ratingBar.setRating((float) 2.0);
					break;
				case 4:
					grade.setText("差");
					ratingBar.setRating((float) 1.0);
					break;
				default:
					break;
				}
				llGoodAttainment.addView(commentView);
			}
			break;
		}
		default: {
			break;
		}
		}

	}

	/**
	 * 显示文件缩略图并设置点击事件
	 * @param index 控件索引
	 * @param fileItem 文件项
	 */
	private void showFileThumbnail(final int index, final FileBean fileItem) {
		// Audio files get the voice icon in their slot, and image files are downloaded with type
		// codes 4, 5 and 6 for slots 1 to 3. A file that is neither leaves the slot's visibility
		// as it was but still receives a click listener below; an index above 3 changes nothing.
		if (FileUtil.isAudioFile(fileItem.getPath())) {
			if (index == 1) {
				ivGraphic1.setVisibility(View.VISIBLE);
				ivGraphic1.setImageDrawable(getResources().getDrawable(
						R.drawable.iocn_voice));// iocn_voice
			} else if (index == 2) {
				ivGraphic2.setVisibility(View.VISIBLE);
				ivGraphic2.setImageDrawable(getResources().getDrawable(
						R.drawable.iocn_voice));// iocn_voice
			} else if (index == 3) {
				ivGraphic3.setVisibility(View.VISIBLE);
				ivGraphic3.setImageDrawable(getResources().getDrawable(
						R.drawable.iocn_voice));// iocn_voice
			}
		} else if (FileUtil.isImageFile(fileItem.getPath())) {
			if (index == 1) {
				ivGraphic1.setVisibility(View.VISIBLE);
				new ImageDownloadThread(fileItem.getPath(), 4).start();
			} else if (index == 2) {
				ivGraphic2.setVisibility(View.VISIBLE);
				new ImageDownloadThread(fileItem.getPath(), 5).start();
			} else if (index == 3) {
				ivGraphic3.setVisibility(View.VISIBLE);
				new ImageDownloadThread(fileItem.getPath(), 6).start();
			}
		}
		// Each slot gets its own listener class, so the same file behaves according to which slot
		// it lands in.
		if (index == 1) {
			ivGraphic1.setOnClickListener(new PlayFileClickListener(this,
					fileItem));

		} else if (index == 2) {
			ivGraphic2.setOnClickListener(new ViewFileClickListener(this,
					fileItem));

		} else if (index == 3) {
			ivGraphic3.setOnClickListener(new PreviewFileClickListener(this,
					fileItem));

		}
	}

	/**
	 * Loads the video's preview image URL into slots 1 to 3 with ImageLoader; indexes 0 or below
	 * and above 3 set neither an image nor a listener.
	 */
	private void showMediaThumbnail(final int index, final MediaItem mediaItem) {
		if (index > 0) {
			if (index == 1) {
				ivGraphic1.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(mediaItem.getImageUrl(), ivGraphic1);
			} else if (index == 2) {
				ivGraphic2.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(mediaItem.getImageUrl(), ivGraphic2);
			} else if (index == 3) {
				ivGraphic3.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(mediaItem.getImageUrl(), ivGraphic3);
			}
		}
		// The listener class depends on the slot, as in showFileThumbnail.
		if (index == 1) {
			ivGraphic1.setOnClickListener(new ItemShareClickListener(this, mediaItem));
		} else if (index == 2) {
			ivGraphic2.setOnClickListener(new ItemOpenClickListener(this, mediaItem));
		} else if (index == 3) {
			ivGraphic3.setOnClickListener(new ItemCopyClickListener(this, mediaItem));
		}
	}

	// 点击事件
	@OnClick({ 2131231596, 2131231165, 2131231385, 2131231387, 2131231389,
			2131231753, 2131231056 })
	public void onClick(View v) {
		// Dispatches on the id of the clicked view; the ids it responds to are those bound by the
		// @OnClick annotation.
		switch (v.getId()) {
		case R.id.tv_all:
			// 跳转到三好评论统计界面
			Intent intent = new Intent(this, ThreeGoodEvaluateActivity.class);
			// The statistics screen receives the id under the key "id".
			intent.putExtra("id", courseCommentResultId);
			startActivity(intent);
			break;
		case R.id.iv_graphic:
			// The target must be set before the dialog opens, because the dialog's listeners and
			// onActivityResult read it afterwards.
			selectedTarget = 1;
			showAttachmentOptions();
			break;
		// 添加问题
		case R.id.iv_problem1:
			selectedTarget = 2;
			showAttachmentOptions();
			break;
		case R.id.iv_problem2:
			selectedTarget = 3;
			showAttachmentOptions();
			break;
		case R.id.btn_left:
			// 2222 is returned only after a successful regular load, telling the caller the data
			// was shown.
			if (dataLoaded) {
				setResult(2222);
			}
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResult(String url, Object data, boolean succeeded) {

		// Runs for every reply, whichever request it answers.
		dismissProgressDialog();
		// Replies are matched by their request-template string, which separates the regular detail
		// from the parent detail.
		if ("http://client.example/ws/aflatunLesson.do?action=getCommentDetailById2&id={id}&isRead={isRead}"
				.equals(url)) {
			if (succeeded) {
				// Only this regular path sets dataLoaded; after a parent load, back does not
				// return 2222.
				dataLoaded = true;
				CourseCommentResult commentResult = (CourseCommentResult) data;
				// 填充界面控件
				showCommentResult(commentResult);

				// A non-empty param from the server is shown to the user as a message.
				String message = commentResult.getParam();
				if (!TextUtils.isEmpty(message)) {
					MessageUtils.showMessage(NightCourseCommentDetailActivity.this, message);
				}
			} else {
				ToastUtils.showToast(
						context,
						getResources().getString(
								R.string.tip_get_data_failure));
			}
		} else if ("http://client.example/ws/aflatunLesson.do?action=getCommentDetailParentById&id={id}&isRead={isRead}"
				.equals(url)) {
			if (succeeded) {
				CourseCommentResult commentResult = (CourseCommentResult) data;
				// 填充界面控件
				showCommentResult(commentResult);

				// Same handling as the regular path, except that dataLoaded is left unchanged.
				String message = commentResult.getParam();
				if (!TextUtils.isEmpty(message)) {
					MessageUtils.showMessage(NightCourseCommentDetailActivity.this, message);
				}
			} else {
				ToastUtils.showToast(
						context,
						getResources().getString(
								R.string.tip_get_data_failure));
			}
		}
	}

	/**
	 * 显示选择相应按钮的操作菜单
	 */
	private void showAttachmentOptions() {
		// For the current target, a non-empty stored path leads to a delete confirmation and
		// returns early so the type choice is not shown as well. Otherwise a single-choice list of
		// two types opens, with no item preselected (-1). Each target has its own listener
		// classes.
		if (selectedTarget == 1) {
			if (!TextUtils.isEmpty(graphicFilePath)) {
				new AlertDialog.Builder(this)
						.setTitle(
								getResources().getString(R.string.tip_tip))
						.setMessage(
								getResources().getString(
										R.string.tip_is_sure_delete))
						.setPositiveButton(
								getResources().getString(R.string.tip_sure),
								new ClearImageOneListener(this))
						.setNegativeButton(
								getResources().getString(R.string.tip_cancel),
								null).create().show();
				return;
			}
			new AlertDialog.Builder(this)
					.setTitle(
							getResources().getString(R.string.tip_select_type))
					.setSingleChoiceItems(
							new String[] {
									getResources().getString(
											R.string.str_picture),
									getResources().getString(
											R.string.str_pictrue_audio) }, -1,
							new NightCommentAvatarChoiceListener(this))
					.create().show();
		} else if (selectedTarget == 2) {
			if (!TextUtils.isEmpty(problem1FilePath)) {
				new AlertDialog.Builder(this)
						.setTitle(
								getResources().getString(R.string.tip_tip))
						.setMessage(
								getResources().getString(
										R.string.tip_is_sure_delete))
						.setPositiveButton(
								getResources().getString(R.string.tip_sure),
								new ClearImageTwoListener(this))
						.setNegativeButton(
								getResources().getString(R.string.tip_cancel),
								null).create().show();
				return;
			}
			new AlertDialog.Builder(this)
					.setTitle(
							getResources().getString(R.string.tip_select_type))
					.setSingleChoiceItems(
							new String[] {
									getResources().getString(
											R.string.str_picture),
									getResources().getString(
											R.string.str_pictrue_audio) }, -1,
							new NightCommentImageChoiceListener(this))
					.create().show();
		} else if (selectedTarget == 3) {
			if (!TextUtils.isEmpty(problem2FilePath)) {
				new AlertDialog.Builder(this)
						.setTitle(
								getResources().getString(R.string.tip_tip))
						.setMessage(
								getResources().getString(
										R.string.tip_is_sure_delete))
						.setPositiveButton(
								getResources().getString(R.string.tip_sure),
								new ClearImageThreeListener(this))
						.setNegativeButton(
								getResources().getString(R.string.tip_cancel),
								null).create().show();
				return;
			}
			new AlertDialog.Builder(this)
					.setTitle(
							getResources().getString(R.string.tip_select_type))
					.setSingleChoiceItems(
							new String[] {
									getResources().getString(
											R.string.str_picture),
									getResources().getString(
											R.string.str_pictrue_audio) }, -1,
							new CommentMenuClickListener(this))
					.create().show();
		}
	}

	/**
	 * 显示选择相应功能的对话框
	 */
	final void showAttachmentActions() {
		// Same layout as showAttachmentOptions: delete confirmation when the target already has a
		// path, otherwise a dialog whose positive button is labelled for taking a photo and whose
		// neutral button is labelled for choosing from the album. The listeners differ per target.
		if (selectedTarget == 1) {
			if (!TextUtils.isEmpty(graphicFilePath)) {
				new AlertDialog.Builder(this)
						.setTitle(
								getResources().getString(R.string.tip_tip))
						.setMessage(
								getResources().getString(
										R.string.tip_is_sure_delete))
						.setPositiveButton(
								getResources().getString(R.string.tip_sure),
								new ClearPhotoClickListener(this))
						.setNegativeButton(
								getResources().getString(R.string.tip_cancel),
								null).create().show();
				return;
			}
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("请选择");
			alertDialog.setPositiveButton("拍照上传",
					new ChooseFileCancelListener(this));
			alertDialog.setNeutralButton("从相册获取",
					new ShowPermissionCancelListener(this));
			alertDialog.create().show();
		} else if (selectedTarget == 2) {
			if (!TextUtils.isEmpty(problem1FilePath)) {
				new AlertDialog.Builder(this)
						.setTitle(
								getResources().getString(R.string.tip_tip))
						.setMessage(
								getResources().getString(
										R.string.tip_is_sure_delete))
						.setPositiveButton(
								getResources().getString(R.string.tip_sure),
								new ClearAudioClickListener(this))
						.setNegativeButton(
								getResources().getString(R.string.tip_cancel),
								null).create().show();
				return;
			}
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("请选择");
			alertDialog.setPositiveButton("拍照上传",
					new ChooseImageCancelListener(this));
			alertDialog.setNeutralButton("从相册获取",
					new ShowStoragePermissionCancelListener(this));
			alertDialog.create().show();
		} else if (selectedTarget == 3) {
			if (!TextUtils.isEmpty(problem2FilePath)) {
				new AlertDialog.Builder(this)
						.setTitle(
								getResources().getString(R.string.tip_tip))
						.setMessage(
								getResources().getString(
										R.string.tip_is_sure_delete))
						.setPositiveButton(
								getResources().getString(R.string.tip_sure),
								new ClearVideoClickListener(this))
						.setNegativeButton(
								getResources().getString(R.string.tip_cancel),
								null).create().show();
				return;
			}
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("请选择");
			alertDialog.setPositiveButton("拍照上传",
					new ChooseVideoCancelListener(this));
			alertDialog.setNeutralButton("从相册获取",
					new ShowCameraPermissionCancelListener(this));
			alertDialog.create().show();
		}
	}

	/**
	 * 上传文件
	 * @param path 文件路径
	 * @param type 文件类型
	 */
	public void uploadFile(String path, int type) {
		// Sends the file as multipart field "imgFile" in a POST to the upload URL. UploadCallback
		// receives the response.
		RequestParams params = new RequestParams();
		params.addBodyParameter("imgFile", new File(path));
		User user = UserPrefs.loadUser(this);
		// With no saved user, the request goes out without the auth header.
		if (user != null) {
			// The header value is username and password joined by a colon and encrypted with
			// CryptoUtil.
			params.addHeader(
					"auth",
					CryptoUtil.encrypt(user.getUsername() + ":" + user.getPassword(), "keykeyString"));
		}
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, ApiUrls.UPLOAD_IMAGE_URL, params,
				new UploadCallback(this));
	}

	/**
	 * 显示文件上传进度条输出
	 */
	public void showUploadProgress() {
		// Keeps the progress bar and text in fields so code outside this method can update them
		// while the upload runs.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		View uploadView = getLayoutInflater().inflate(R.layout.dialog_upfile,
				null);
		uploadProgressText = (TextView) uploadView
				.findViewById(R.id.upFile_jdTxt);
		uploadProgressBar = (ProgressBar) uploadView
				.findViewById(R.id.upFile_PBar);
		alertDialog.setView(uploadView);
		alertDialog.setTitle("正在上传文件");
		alertDialog.setOnCancelListener(new RecordCancelListener(this));
		uploadDialog = alertDialog.create();
		// Neither back nor a touch outside closes the dialog, so it stays open until code
		// dismisses it.
		uploadDialog.setCancelable(false);
		uploadDialog.setCanceledOnTouchOutside(false);
		uploadDialog.show();
	}

	// 从服务器下载图片
	public Bitmap downloadBitmap(String fileName) {
		// Opens a blocking HTTP connection on the calling thread, so it must not run on the UI
		// thread, and ImageDownloadThread calls it from a worker. It returns null when the request
		// fails or the stream does not decode to a bitmap.
		Bitmap res = null;

		URL url = null;
		try {
			url = new URL(fileName);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.connect();
			is = conn.getInputStream();
			res = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Stream and connection are closed in finally, on success and on failure.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

		return res;
	}

	/**
	 * Downloads one image off the UI thread and hands the bitmap to imageHandler, which runs on
	 * the thread that created it; type travels in arg1 to pick the target view.
	 */
	class ImageDownloadThread extends Thread {
		private String url;
		private int type;

		public ImageDownloadThread(String url, int type) {
			this.url = url;
			this.type = type;
		}

		@Override
		public void run() {
			Bitmap bitmap = downloadBitmap(url);
			// A failed download sends no message, so the view keeps what it showed before.
			if (bitmap == null) {
				return;
			}
			Bitmap tmp = null;
			// getByteCount is the decoded pixel size, not the file size: a 400x300 ARGB_8888
			// bitmap is 480,000 bytes, above 100,000, so it is compressed.
			if (bitmap.getByteCount() > 100 * 1000) {// 图片大于100K就压缩
				tmp = BitmapUtil.compressToSize(bitmap, 100 * 1000L);
			} else {
				tmp = bitmap;
			}

			// Message.obtain takes a message from the shared pool instead of allocating a new one.
			Message msg = Message.obtain();
			msg.arg1 = this.type;
			msg.obj = tmp;
			imageHandler.sendMessage(msg);
		}
	}

	/**
	 * As a field initializer it exists before onCreate runs, so every thread started later finds
	 * it set.
	 */
	private Handler imageHandler = new NightCommentImageHandler(this);

	/**
	 * 录音对话框
	 */
	class VoiceRecordDialog extends AlertDialog {

		/**
		 * finished is not read in the code here.
		 */
		boolean finished = false;
		/**
		 * stopRecording uploads whatever this holds; startRecording returns its path and does not
		 * store it here.
		 */
		String recordedFilePath = "";
		/**
		 * One recorder per dialog; after stopRecording releases it, it cannot be used again, so
		 * each dialog records once.
		 */
		MediaRecorder recorder = new MediaRecorder();

		/**
		 * Hides the text-input panel and shows only the voice panel, whose button is labelled to
		 * start recording and toggles through RecordToggleClickListener2.
		 */
		protected VoiceRecordDialog(Context context) {
			super(context);
			View view = View.inflate(NightCourseCommentDetailActivity.this,
					R.layout.common_chat_edit_info, null);
			View voice = view.findViewById(R.id.chat_left_linear_voice);
			view.findViewById(R.id.chat_left_linear_edit).setVisibility(
					View.GONE);
			voice.setVisibility(View.VISIBLE);
			voice.findViewById(R.id.ivPopUp).setVisibility(View.GONE);
			voice.findViewById(R.id.btn_rcd).setVisibility(View.VISIBLE);
			((TextView) voice.findViewById(R.id.btn_rcd)).setText("开始录音");

			voice.findViewById(R.id.btn_rcd).setOnClickListener(
					new RecordToggleClickListener2(this, voice));
			setView(view);
		}

		/**
		 *  开始录音
		 * @return 录音文件路径
		 */
		final String startRecording() {
			// MediaRecorder requires this order: source, then format, then encoder and output
			// file, then prepare and start. Any other order throws IllegalStateException.
			FileUtil.createAmrFilePath();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
			String sdpath = Environment.getExternalStorageDirectory().getPath();

			// Names the file after the current timestamp in the external storage root, so each
			// recording gets its own file.
			String tmpFilePath = sdpath + "/" + DownloadUtils.getTimestampString() + ".amr";
			recorder.setOutputFile(tmpFilePath);

			// If prepare or start fails, the error is only printed and the path is still returned,
			// though no file was recorded.
			try {
				recorder.prepare();
				recorder.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return tmpFilePath;
		}

		/**
		 *  停止录音
		 */
		final void stopRecording() {
			// stop throws when no valid audio was captured, for example when stopped right after
			// starting. The recorder is then released and the dialog closed without any upload.
			if (recorder != null) {
				try {
					recorder.stop();
					recorder.release();
				} catch (Exception e) {
					recorder.release();
					dismiss();
					return;
				}
			}
			// Uploads the recording and sets the voice icon on the view that matches the current
			// target.
			if (selectedTarget == 1) {
				uploadFile(recordedFilePath, 1);
				Drawable drawable = getResources().getDrawable(
						R.drawable.iocn_voice);
				ivGraphic.setImageDrawable(drawable);
			} else if (selectedTarget == 2) {
				uploadFile(recordedFilePath, 1);
				Drawable drawable = getResources().getDrawable(
						R.drawable.iocn_voice);
				ivProblem1.setImageDrawable(drawable);
			} else if (selectedTarget == 3) {
				uploadFile(recordedFilePath, 1);
				Drawable drawable = getResources().getDrawable(
						R.drawable.iocn_voice);
				ivProblem2.setImageDrawable(drawable);
			}
			dismiss();
		}
	}

	/**
	 * Asks for confirmation before acting on the file; the positive button hands it to
	 * DeleteFileClickListener.
	 */
	void showAudioActions(FileBean fileItem) {
		new AlertDialog.Builder(context)
				.setMessage("是否开始播放此音频？")
				.setPositiveButton(
						getResources().getString(R.string.tip_sure),
						new DeleteFileClickListener(this, fileItem))
				.setNegativeButton(
						getResources().getString(R.string.tip_cancel), null)
				.create().show();
	}

	/**
	 * Forwards the URL to NavigationUtils.openImageViewScale, which opens the next screen.
	 */
	final void playAudio(String fileUrl) {
		NavigationUtils.openImageViewScale(context, fileUrl);
	}

	/**
	 * 返回时若数据已加载则设置返回结果
	 */
	@Override
	public void onBackPressed() {
		// Same result rule as the left button: 2222 only when data was loaded.
		if (dataLoaded) {
			NightCourseCommentDetailActivity.this.setResult(2222);
		}
		finish();
	}

	/**
	 * 处理相册选图、拍照和选择音频的返回结果，并上传所选文件
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The three target branches match except for the view they update and the path field they
		// use. Request 0 resolves a picked content URI to a file path through the "_data" column;
		// request 1 handles a camera capture stored in the target's path field; request 5 resolves
		// a picked audio file.
		if (selectedTarget == 1) {
			switch (requestCode) {
			case 0:
				if (data != null) {
					if (resultCode == RESULT_OK) {
						// An OK result without a URI, a result that is not OK, or null data
						// returns early, so super.onActivityResult is skipped on those paths.
						if (data.getData() != null) {// 从相册选择
							// Without mounted external storage the file cannot be read, so the
							// user is told and nothing is uploaded.
							if (!FileUtil.isSdCardMounted()) {// 检测sd卡是否存在
								Toast.makeText(
										context,
										context.getResources().getString(
												R.string.tip_hf_ft_sdcard_not_use),
										Toast.LENGTH_SHORT).show();
								return;
							}
							Cursor cursor = managedQuery(data.getData(),
									new String[] { "_data" }, null, null, null);
							if (cursor != null) {
								int columnIndex = cursor
										.getColumnIndexOrThrow("_data");
								// An empty cursor leaves the view unchanged and skips the upload.
								if (cursor.getCount() > 0 && cursor.moveToFirst()) {
									String path = cursor.getString(columnIndex);
									Bitmap pictureBitmap = BitmapUtils2
											.loadBitmap(path);
									// The upload runs only when the "_data" column gave a path.
									if (path != null) {
										ivGraphic1.setImageBitmap(pictureBitmap);
										uploadFile(path, 1);
									}
								}
							}
							break;
						}
						return;
					}
					break;
				}
				return;
			case 1:
				// The picture is decoded to at most the screen size (on a 1080x1920 screen, no
				// larger than that) and saved again; the saved file is what is shown and uploaded.
				if (resultCode == RESULT_OK && graphicPath != null) {
					DisplayMetrics dm = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(dm);
					graphicPath = BitmapUtils2.saveBitmap(BitmapUtil
							.decodeScaledBitmap(graphicPath, dm.widthPixels,
									dm.heightPixels, 1));
					Bitmap pictureBitmap = BitmapFactory.decodeFile(graphicPath);
					ivGraphic1.setImageBitmap(pictureBitmap);
					uploadFile(graphicPath, 1);
				}
				// Cleared on every camera result, including cancel, so an old capture path is
				// never used twice.
				graphicPath = null;
				break;
			// 添加音频
			case 5:
				if (resultCode == RESULT_OK) {
					// Unlike request 0, this branch expects data and the cursor to be non-null.
					Cursor cursor = managedQuery(data.getData(),
							new String[] { "_data" }, null, null, null);
					int columnIndex = cursor.getColumnIndexOrThrow("_data");
					cursor.moveToFirst();
					// path是音频文件的完整路径
					String path = cursor.getString(columnIndex);
					File audioFile = new File(path);
					Toast.makeText(context, audioFile.toString(),
							Toast.LENGTH_SHORT).show();
					ivGraphic1.setImageDrawable(getResources().getDrawable(
							R.drawable.iocn_voice));
					uploadFile(path, 1);
				}
				break;
			default:
				break;
			}
		} else if (selectedTarget == 2) {
			switch (requestCode) {
			case 0:
				if (data != null) {
					if (resultCode == RESULT_OK) {
						if (data.getData() != null) {// 从相册选择
							if (!FileUtil.isSdCardMounted()) {// 检测sd卡是否存在
								Toast.makeText(
										context,
										context.getResources().getString(
												R.string.tip_hf_ft_sdcard_not_use),
										Toast.LENGTH_SHORT).show();
								return;
							}
							Cursor cursor = managedQuery(data.getData(),
									new String[] { "_data" }, null, null, null);
							if (cursor != null) {
								int columnIndex = cursor
										.getColumnIndexOrThrow("_data");
								if (cursor.getCount() > 0 && cursor.moveToFirst()) {
									String path = cursor.getString(columnIndex);
									Bitmap pictureBitmap = BitmapUtils2
											.loadBitmap(path);
									if (path != null) {
										ivProblem1.setImageBitmap(pictureBitmap);
										uploadFile(path, 1);
									}
								}
							}
							break;
						}
						return;
					}
					break;
				}
				return;
			case 1:
				if (resultCode == RESULT_OK && problem1Path != null) {
					DisplayMetrics dm = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(dm);
					problem1Path = BitmapUtils2.saveBitmap(BitmapUtil
							.decodeScaledBitmap(problem1Path, dm.widthPixels,
									dm.heightPixels, 1));
					Bitmap pictureBitmap = BitmapFactory.decodeFile(problem1Path);
					ivProblem1.setImageBitmap(pictureBitmap);
					uploadFile(problem1Path, 1);
				}
				// Cleared after every camera result, as for the main slot.
				problem1Path = null;
				break;
			// 添加音频
			case 5:
				if (resultCode == RESULT_OK) {
					Cursor cursor = managedQuery(data.getData(),
							new String[] { "_data" }, null, null, null);
					int columnIndex = cursor.getColumnIndexOrThrow("_data");
					cursor.moveToFirst();
					// path是音频文件的完整路径
					String path = cursor.getString(columnIndex);
					File audioFile = new File(path);
					Toast.makeText(context, audioFile.toString(),
							Toast.LENGTH_SHORT).show();
					ivProblem1.setImageDrawable(getResources().getDrawable(
							R.drawable.iocn_voice));
					uploadFile(path, 1);
				}
				break;
			default:
				break;
			}
		} else if (selectedTarget == 3) {
			switch (requestCode) {
			case 0:
				if (data != null) {
					if (resultCode == RESULT_OK) {
						if (data.getData() != null) {// 从相册选择
							if (!FileUtil.isSdCardMounted()) {// 检测sd卡是否存在
								Toast.makeText(
										context,
										context.getResources().getString(
												R.string.tip_hf_ft_sdcard_not_use),
										Toast.LENGTH_SHORT).show();
								return;
							}
							Cursor cursor = managedQuery(data.getData(),
									new String[] { "_data" }, null, null, null);
							if (cursor != null) {
								int columnIndex = cursor
										.getColumnIndexOrThrow("_data");
								if (cursor.getCount() > 0 && cursor.moveToFirst()) {
									String path = cursor.getString(columnIndex);
									Bitmap pictureBitmap = BitmapUtils2
											.loadBitmap(path);
									if (path != null) {
										ivProblem2.setImageBitmap(pictureBitmap);
										uploadFile(path, 1);
									}
								}
							}
							break;
						}
						return;
					}
					break;
				}
				return;
			case 1:
				if (resultCode == RESULT_OK && problem2Path != null) {
					DisplayMetrics dm = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(dm);
					problem2Path = BitmapUtils2.saveBitmap(BitmapUtil
							.decodeScaledBitmap(problem2Path, dm.widthPixels,
									dm.heightPixels, 1));
					Bitmap pictureBitmap = BitmapFactory.decodeFile(problem2Path);
					ivProblem2.setImageBitmap(pictureBitmap);
					uploadFile(problem2Path, 1);
				}
				// Cleared after every camera result, as in the other two branches.
				problem2Path = null;
				break;
			// 添加音频
			case 5:
				if (resultCode == RESULT_OK) {
					Cursor cursor = managedQuery(data.getData(),
							new String[] { "_data" }, null, null, null);
					int columnIndex = cursor.getColumnIndexOrThrow("_data");
					cursor.moveToFirst();
					// path是音频文件的完整路径
					String path = cursor.getString(columnIndex);
					File audioFile = new File(path);
					Toast.makeText(context, audioFile.toString(),
							Toast.LENGTH_SHORT).show();
					ivProblem2.setImageDrawable(getResources().getDrawable(
							R.drawable.iocn_voice));
					uploadFile(path, 1);
				}
				break;
			default:
				break;
			}
		}
		// Reached only through the break paths; the early returns above skip it.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
