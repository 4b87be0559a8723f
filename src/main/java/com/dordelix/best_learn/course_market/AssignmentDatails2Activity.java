/*
 * Shows one graded homework entry in three parts: the assignment, the submitted answer, and the
 * teacher's comment with its score. loadData reads answerId and type from the launching intent,
 * registers this activity with a new ApiClient and requests the detail. onResult stores the
 * response in homeworkDetail and calls showDetail. showDetail fills each part only when its object
 * is present. Each media row has three ImageViews: showImage sets what each one displays and
 * bindPlayClick attaches its tap handler.
 */
package com.dordelix.best_learn.course_market;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.ArrangeHomeWork;
import com.dordelix.best_learn.pojo.ArrangeHomeWorkAnswer;
import com.dordelix.best_learn.pojo.ArrangeHomeWorkDatil;
import com.dordelix.best_learn.pojo.ArrangeHomeworkPostil;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.ui.ImageViewScaleActivity;
import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

/**
 * 批阅作业
 */
public class AssignmentDatails2Activity extends BaseActivity implements ResultCallback {

	/**
	 * Starts with the fixed heading set in loadData and is replaced by the detail's pet name when
	 * that name is non-empty.
	 */
	@ViewInject(R.id.tv_title)
	private TextView titleView;
	// 布置作业
	@ViewInject(R.id.tv_ass_title)
	private TextView assignmentTitleView; // 习题标题
	@ViewInject(R.id.tv_ass_content)
	private TextView assignmentContentView; // 习题内容

	// 提交作业
	@ViewInject(R.id.tv_sub_title)
	private TextView submitTitleView; // 标题
	@ViewInject(R.id.tv_sub_content)
	private TextView submitContentView; // 提交内容

	// 批阅作业
	@ViewInject(R.id.tv_pingyu)
	private TextView commentView;// 评语内容
	@ViewInject(R.id.tv_score)
	private TextView scoreView;// 评分内容

	/**
	 * Visible only when the intent passes type 2; any other value, including the default 0, hides
	 * it.
	 */
	@ViewInject(R.id.ll_type)
	private LinearLayout typeLayout;// 类别布局

	/**
	 * The three top slots show the assignment's media, filled left to right as described in
	 * showDetail.
	 */
	@ViewInject(R.id.iv_top1)
	private ImageView topImage1;// 图片
	@ViewInject(R.id.iv_top2)
	private ImageView topImage2;// 图片
	@ViewInject(R.id.iv_top3)
	private ImageView topImage3;// 图片
	
	/**
	 * The three bottom slots show the answer's media, using the same slot rules as the top row.
	 */
	@ViewInject(R.id.iv_bottom1)
	private ImageView bottomImage1;// 图片
	@ViewInject(R.id.iv_bottom2)
	private ImageView bottomImage2;// 图片
	@ViewInject(R.id.iv_bottom3)
	private ImageView bottomImage3;// 图片

	/**
	 * Shows at most one comment item: the first comment picture or, failing that, a video
	 * thumbnail.
	 */
	@ViewInject(R.id.iv_pingyu)
	private ImageView commentImage;// 评语中的图片
	
	@ViewInject(R.id.ll_top_pic)
	private LinearLayout topPicLayout;
	
	@ViewInject(R.id.ll_bottom_pic)
	private LinearLayout bottomPicLayout;

	private ApiClient requester;
	/**
	 * Stays null until a successful response arrives, and showDetail reads it without a null
	 * check, so showDetail may only run from the success branch of onResult.
	 */
	private ArrangeHomeWorkDatil homeworkDetail = null;
	/**
	 * Defaults to 0 when the intent has no answerId extra, and that 0 is still sent as the request
	 * id.
	 */
	private int answerId = 0;
	private int type = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assignment_datails2);
		ViewUtils.inject(this);
		loadData();
	}

	private void loadData() {
		titleView.setText("批阅作业");
		answerId = getIntent().getIntExtra("answerId", 0);
		type = getIntent().getIntExtra("type", 0);
		if (type == 2) {
			typeLayout.setVisibility(View.VISIBLE);
		} else {
			typeLayout.setVisibility(View.GONE);
		}
		// The listener is registered before the request is issued so that the response reaches
		// onResult; the showLoading call below is closed by dismissLoading there.
		requester = new ApiClient(this);
		requester.addListener(this);
		showLoading();
		requester.getHomeworkDetailResult(answerId);
	}

	@OnClick({ R.id.iv_back })
	public void clickView(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		}
	}

	@Override
	public void onResult(String action, Object result, boolean success) {
		// Runs for every callback before the action is checked, so the spinner also closes for
		// actions this screen ignores.
		dismissLoading();

		// Only this action key is handled, and the comparison is an exact string match against the
		// action ApiClient reports.
		if ("http://client.example/ws/user.do?action=getHomeworkDatilResult&id={id}".equals(action)) {
			if (success) {
				// On success the result is a ResponseMsg whose payload is cast to the detail type;
				// a different payload type would throw here.
				homeworkDetail = (ArrangeHomeWorkDatil) ((ResponseMsg) result).getT();
				showDetail();
			} else {
				// On failure a non-null result is cast to String and used as the message; a null
				// result falls back to the generic failure text.
				ToastUtils.showToast(context, result != null ? (String) result : getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}

	/**
	 * Each section is handled independently; when a section object is null, its views keep their
	 * inflated state.
	 */
	private void showDetail() {
		if (!TextUtils.isEmpty(homeworkDetail.getPetname())) {
			titleView.setText(homeworkDetail.getPetname());
		}
		
		ArrangeHomeWork arrangeHomeWorks = homeworkDetail.getArrangeHomeWorks();
		if (arrangeHomeWorks != null) {
			if (!TextUtils.isEmpty(arrangeHomeWorks.getTitle()))
				assignmentTitleView.setText("题目：" + arrangeHomeWorks.getTitle());
			else {
				assignmentTitleView.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(arrangeHomeWorks.getContent()))
				assignmentContentView.setText("作业内容：" + arrangeHomeWorks.getContent());
			else {
				assignmentContentView.setVisibility(View.GONE);
			}
			// Slot rule: paths fill the slots from the first, and the video thumbnail takes the
			// next free slot only when both video and videoImg are non-empty. Unused slots are
			// hidden. For example, two paths plus a video give path0, path1 and the thumbnail,
			// while two paths without a video hide the third slot.
			final String video = arrangeHomeWorks.getVideo();
			final String videoImg = arrangeHomeWorks.getVideoImg();
			final List<String> paths = arrangeHomeWorks.getPaths();
			if (paths != null) {
				switch (paths.size()) {
				case 0:
					if (TextUtils.isEmpty(video)||TextUtils.isEmpty(videoImg)) {
						topPicLayout.setVisibility(View.GONE);
					}else{
						showImage(videoImg, topImage1);
						bindPlayClick(video, topImage1, 1);
						topImage2.setVisibility(View.GONE);
						topImage3.setVisibility(View.GONE);
					}
					break;

				case 1:
					// Path slots are bound with type -1 and video slots with type 1, so the click
					// listener can tell them apart.
					showImage(paths.get(0).toString(), topImage1);
					bindPlayClick(paths.get(0).toString(), topImage1, -1);
					if (TextUtils.isEmpty(video)||TextUtils.isEmpty(videoImg)) {
						topImage2.setVisibility(View.GONE);
					}else{
						showImage(videoImg, topImage2);
						bindPlayClick(video, topImage2, 1);
					}
					topImage3.setVisibility(View.GONE);
					break;
				case 2:
					showImage(paths.get(0).toString(), topImage1);
					showImage(paths.get(1).toString(), topImage2);

					bindPlayClick(paths.get(0).toString(), topImage1, -1);
					bindPlayClick(paths.get(1).toString(), topImage2, -1);
					
					if (TextUtils.isEmpty(video) || TextUtils.isEmpty(videoImg)) {
						topImage3.setVisibility(View.GONE);
					}else{
						showImage(videoImg, topImage3);
						bindPlayClick(video, topImage3, 1);
					}
					break;
				case 3:
					showImage(paths.get(0).toString(), topImage1);
					showImage(paths.get(1).toString(), topImage2);
					
					bindPlayClick(paths.get(0).toString(), topImage1, -1);
					bindPlayClick(paths.get(1).toString(), topImage2, -1);
					
					// With three paths the third slot shows the third path only when the video
					// pair is incomplete; otherwise the thumbnail takes that slot and the third
					// path is not displayed.
					if (TextUtils.isEmpty(video) || TextUtils.isEmpty(videoImg)) {
						bindPlayClick(paths.get(2).toString(), topImage3, -1);
						showImage(paths.get(2).toString(), topImage3);
					}else{
						showImage(videoImg, topImage3);
						bindPlayClick(video, topImage3, 1);
					}
					break;
				// Lists longer than three change nothing, leaving the row as it was inflated.
				default:
					break;
				}
			} else {
				// With no path list, a complete video pair goes into the first slot; otherwise the
				// whole row is hidden.
				if (paths == null && !TextUtils.isEmpty(video) && !TextUtils.isEmpty(videoImg)) {
					showImage(videoImg, topImage1);
					bindPlayClick(video, topImage1, 1);
					topImage2.setVisibility(View.GONE);
					topImage3.setVisibility(View.GONE);
				}else{
					topPicLayout.setVisibility(View.GONE);
				}
			}
		}

		ArrangeHomeWorkAnswer arrangeHomeWorkAnswer = homeworkDetail.getArrangeHomeWorkAnswer();
		if (arrangeHomeWorkAnswer != null) {
			// The answer heading reuses the assignment's title, so it is hidden when the
			// assignment is absent or has no title.
			if (arrangeHomeWorks != null && !TextUtils.isEmpty(arrangeHomeWorks.getTitle()))
				submitTitleView.setText("答案：" + arrangeHomeWorks.getTitle());
			else {
				submitTitleView.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(arrangeHomeWorkAnswer.getAnswerContent()))
				submitContentView.setText("作业内容：" + arrangeHomeWorkAnswer.getAnswerContent());
			else {
				submitContentView.setVisibility(View.GONE);
			}

			final String answerVideo = arrangeHomeWorkAnswer.getAnswerVideo();
			final String answerImg = arrangeHomeWorkAnswer.getAnswerImg();
			final List<String> answerPaths = arrangeHomeWorkAnswer.getAnswerPaths();
			// Same slot rules as the assignment row, applied to the answer's paths, image and
			// video.
			if (answerPaths != null) {
				switch (answerPaths.size()) {
				case 0:
					if (TextUtils.isEmpty(answerVideo)||TextUtils.isEmpty(answerImg)) {
						bottomPicLayout.setVisibility(View.GONE);
					}else{
						showImage(answerImg, bottomImage1);
						bindPlayClick(answerVideo, bottomImage1, 1);
						bottomImage2.setVisibility(View.GONE);
						bottomImage3.setVisibility(View.GONE);
					}
					break;
				case 1:
					showImage(answerPaths.get(0).toString(), bottomImage1);
					bindPlayClick(answerPaths.get(0).toString(), bottomImage1, -1);
					if (TextUtils.isEmpty(answerVideo)||TextUtils.isEmpty(answerImg)) {
						bottomImage2.setVisibility(View.GONE);
					}else{
						showImage(answerImg, bottomImage2);
						bindPlayClick(answerVideo, bottomImage2, 1);
					}
					
					bottomImage3.setVisibility(View.GONE);
					break;
				case 2:
					
					bindPlayClick(answerPaths.get(0).toString(), bottomImage1, -1);
					showImage(answerPaths.get(0).toString(), bottomImage1);
					showImage(answerPaths.get(1).toString(), bottomImage2);
					bindPlayClick(answerPaths.get(1).toString(), bottomImage2, -1);
					if (TextUtils.isEmpty(answerVideo)||TextUtils.isEmpty(answerImg)) {
						bottomImage3.setVisibility(View.GONE);
					}else{
						showImage(answerImg, bottomImage3);
						bindPlayClick(answerVideo, bottomImage3, 1);
					}
					break;
				case 3:
					showImage(answerPaths.get(0).toString(), bottomImage1);
					showImage(answerPaths.get(1).toString(), bottomImage2);
					
					bindPlayClick(answerPaths.get(0).toString(), bottomImage1, -1);
					bindPlayClick(answerPaths.get(1).toString(), bottomImage2, -1);
					if (TextUtils.isEmpty(answerVideo)||TextUtils.isEmpty(answerImg)) {
						showImage(answerPaths.get(2).toString(), bottomImage3);
						bindPlayClick(answerPaths.get(2).toString(), bottomImage3, -1);
					}else{
						showImage(answerImg, bottomImage3);
						bindPlayClick(answerVideo, bottomImage3, 3);
					}
					break;
				default:
					break;
				}
			} else {
				if (answerPaths == null && !TextUtils.isEmpty(answerVideo) && !TextUtils.isEmpty(answerImg)) {
					showImage(answerImg, bottomImage1);
					bindPlayClick(answerVideo, bottomImage1, 1);
					bottomImage2.setVisibility(View.GONE);
					bottomImage3.setVisibility(View.GONE);
				}else{
					bottomPicLayout.setVisibility(View.GONE);
				}
			}
		}

		// The comment text hides when empty. The score line is always written, whatever getScore
		// returns.
		ArrangeHomeworkPostil arrangeHomeworkPostils = homeworkDetail.getArrangeHomeworkPostils();
		if (arrangeHomeworkPostils != null) {
			/**
			 * 作业评语
			 */
			if (!TextUtils.isEmpty(arrangeHomeworkPostils.getContent())) {
				commentView.setText("作业评语：" + arrangeHomeworkPostils.getContent());
			} else {
				commentView.setVisibility(View.GONE);
			}

			/**
			 * 作业评分
			 */
			scoreView.setText("作业评分：" + arrangeHomeworkPostils.getScore());

			// A comment picture wins over a video; commentImage is shown only if at least one of
			// them exists.
			if ((arrangeHomeworkPostils.getPictures() != null && arrangeHomeworkPostils.getPictures().size() > 0) || !TextUtils.isEmpty(arrangeHomeworkPostils.getVideo())) {
				commentImage.setVisibility(View.VISIBLE);
				if (arrangeHomeworkPostils.getPictures() != null && arrangeHomeworkPostils.getPictures().size() > 0) {
					showImage(arrangeHomeworkPostils.getPictures().get(0), commentImage);
					bindPlayClick(arrangeHomeworkPostils.getPictures().get(0), commentImage, -1);
				} else {
					if (!TextUtils.isEmpty(arrangeHomeworkPostils.getVideoImg())) {
						// The thumbnail goes straight to ImageLoader, skipping the audio and image
						// checks in showImage, so any non-empty URL is attempted.
						ImageLoader.getInstance().displayImage(arrangeHomeworkPostils.getVideoImg(), commentImage);
					}
					if (!TextUtils.isEmpty(arrangeHomeworkPostils.getVideo())) {
						bindPlayClick(arrangeHomeworkPostils.getVideo(), commentImage, 1);
					}
				}
			} else {
				commentImage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Audio paths get the bundled mp3 drawable and image paths load through ImageLoader. Any other
	 * path leaves the view's current drawable unchanged.
	 */
	private void showImage(String path, ImageView imageView) {
		if (FileUtil.isAudioFile(path)) {
			Drawable drawable = getResources().getDrawable(R.drawable.mp3);
			imageView.setImageDrawable(drawable);
		} else {
			if (FileUtil.isImageFile(path)) {
				try {
					ImageLoader.getInstance().displayImage(path, imageView);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 绑定播放音频点击事件，或者图片点击事件
	 * 
	 * @param path
	 * @param imageView
	 * @param type
	 */
	private void bindPlayClick(final String path, ImageView imageView, final int type) {
		// A view holds one click listener, so binding a slot again replaces its earlier handler.
		imageView.setOnClickListener(new AssignmentLinkClickListener(this, type, path));
	}

	/**
	 * Left non-private so other classes in this package can call it; the path travels under the
	 * "imagePath" extra.
	 */
	final void openImage(String path) {
		Intent intent = new Intent(this, ImageViewScaleActivity.class);
		intent.putExtra("imagePath", path);
		startActivity(intent);
	}

	/**
	 * The positive button passes the path to DeleteDialogListener; the negative button has no
	 * listener and only dismisses the dialog.
	 */
	final void showPlayDialog(final String path) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).setMessage("是否开始播放此音频？")
				.setPositiveButton(getResources().getString(R.string.tip_sure), new DeleteDialogListener(this, path))
				.setNegativeButton(getResources().getString(R.string.tip_cancel), null).create();
		alertDialog.show();
	}

}
