/*
 * Loads one combined data set through ApiClient.showPagePay: a recent course comment, a list of
 * course comments with a max count, and a list of organisations. onResult stores it in lessons and
 * posts message 111111 to handler, then asks for notices when a uid was passed in. bindLessons
 * fills the header, the comment list and the organisation list from that data, and opens the
 * organisation dialog when the jump flag is 1 and a uid is known. The skip button opens the home
 * screen with the tab type, and the comment button opens the comment screen and records that it
 * was viewed.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.adapter.CommentAdapter;
import com.dordelix.best_learn.adapter.CourseOrgAdapter;
import com.dordelix.best_learn.adapter.CourseOrgDialogAdapter;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.course_market.CommentRecordActivity;
import com.dordelix.best_learn.course_market.IndexHomeActivity;
import com.dordelix.best_learn.pojo.CommentLessons;
import com.dordelix.best_learn.pojo.CourseCommentResult;
import com.dordelix.best_learn.pojo.Notice;
import com.dordelix.best_learn.pojo.OrgTemp;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.SetCourseComment;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.CircleImageView;
import com.dordelix.best_learn.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class DisplayPageActivity2 extends BaseActivity implements ResultCallback {
	private ApiClient api;
	@ViewInject(R.id.mlv_result)
	private MyListView resultList;
	@ViewInject(R.id.progress_mylist)
	private MyListView progressList;
	@ViewInject(R.id.iv_logo_top)
	private CircleImageView iv_logo_top;
	@ViewInject(R.id.head_display_time)
	private TextView head_display_time;
	@ViewInject(R.id.tv_org_name_top)
	private TextView tv_org_name_top;
	@ViewInject(R.id.head_display_course)
	private TextView head_display_course;
	@ViewInject(R.id.head_activity_display_page2)
	private View head_activity_display_page2;

	/**
	 * Null until a successful showPagePay response; the comment click reads it.
	 */
	CommentLessons lessons = null;
	private List<OrgTemp> orgTemps = new ArrayList<OrgTemp>();
	private CourseOrgDialogAdapter courseAdapter = null;

	private List<SetCourseComment> setCourseComments = new ArrayList<SetCourseComment>();
	private CommentAdapter commentAdapter = null;
	private long uid = 0;
	private String userName = "";
	private String password = "";
	/**
	 * Passed on to the home screen on skip; defaults to 1 if the intent has none.
	 */
	private int tabType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_page2);
		ViewUtils.inject(this);
		loadData();
	}

	private void loadData() {
		uid = getIntent().getLongExtra("uid", 0);
		tabType = getIntent().getIntExtra("tabType", 1);
		userName = getIntent().getStringExtra("userName");
		password = getIntent().getStringExtra("currentPassword");

		api = new ApiClient(this);
		api.addListener(this);
		// Loading stays shown until onResult, which dismisses it for every response.
		showLoading();
		api.showPagePay();
	}

	@OnClick({ R.id.tv_skip, R.id.tv_look_pingyu, R.id.check_more_tv })
	public void OnViewClick(View view) {
		switch (view.getId()) {
		case R.id.tv_skip:
			openHome();
			finish();
			break;
		case R.id.tv_look_pingyu:
			CourseCommentResult courseComment = lessons.getCourseCommentResult();
			if (lessons.getCourseCommentResult() != null) {

				// The comment screen is opened first, then the view record is saved with the
				// lesson, enroll info and comment ids.
				NavigationUtils.openNightCourseComment(this, courseComment.getId(), courseComment.getTrainLessonHistory()
						.getName(), courseComment.getIsRead(),false);

				// 保存评语记录(修改评语阅读状态)
				api.saveCommentViewRecord(courseComment.getLessonId(), courseComment.getEnrollInfoId(), courseComment.getId());
			}
			break;
		case R.id.check_more_tv:// 查看更多
			// Opens the full comment record with no extras.
			Intent intent = new Intent(DisplayPageActivity2.this, CommentRecordActivity.class);
	 
			startActivity(intent);

			break;
		default:
			break;
		}
	}

	private void openHome() {
		Intent i = new Intent();
		i.setClass(DisplayPageActivity2.this, IndexHomeActivity.class);
		i.putExtra("tabType", tabType);
		startActivity(i);
	}

	@Override
	public void onResult(String urlString, Object target, boolean result) {
		dismissLoading();
		if ("http://client.example/ws/trainLesson.do?action=showPagePay".equals(urlString)) { 
			if (result) {
				// The data is stored in the field before the message is posted, so code run from
				// the handler can read it there.
				lessons = (CommentLessons) target;
				if (lessons != null) {

					Message msg = handler.obtainMessage();
					msg.what = 111111;
					handler.sendMessage(msg);

				}
			} else {
				ToastUtils.showToast(DisplayPageActivity2.this, "\u83b7\u53d6\u6570\u636e\u5931\u8d25!");
			}
			// Notices follow the first response whether it failed or not, and only for a uid other
			// than 0.
			if (uid != 0)
				api.getNotices(uid, userName, password);
		} else if ("http://client.example/ws/notice.do?action=getNotice&uid={uid}".equals(urlString)) {
			if (result) {

				ResponseMsg luckyStudents = (ResponseMsg) target;
				if (luckyStudents.getT() != null)
					NavigationUtils.openNoticeDialog(this, (Notice) luckyStudents.getT());
			}
		}
	}

	final void bindLessons(CommentLessons lessons) {

		// The header is shown only when there is a course comment; otherwise it is hidden.
		if (lessons.getCourseCommentResult() != null) {

			head_activity_display_page2.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(lessons.getCourseCommentResult().getTrainLessonHistory().getVideoImg(), iv_logo_top);
			head_display_time.setText(lessons.getCourseCommentResult().getCreateTime());
			tv_org_name_top.setText(lessons.getCourseCommentResult().getTrainLessonHistory().getWebsiteName());
			head_display_course.setText(lessons.getCourseCommentResult().getTrainLessonHistory().getName());

		} else {
			head_activity_display_page2.setVisibility(View.GONE);
		}

		if (lessons.getSetCourseComments() != null) {
			setCourseComments = lessons.getSetCourseComments();
			// The max count is handed to the adapter together with the comments.
			commentAdapter = new CommentAdapter(DisplayPageActivity2.this, setCourseComments, lessons.getMaxCount());
			progressList.setFocusable(false);
			progressList.setAdapter(commentAdapter);

		}

		if (lessons.getOrgTemps() != null) {
			orgTemps = lessons.getOrgTemps();
			// 创建adapter
			CourseOrgAdapter adapter = new CourseOrgAdapter(context, orgTemps);
			resultList.setFocusable(false);
			// 将数据绑定至adapter
			resultList.setAdapter(adapter);
			if (lessons.getJump() == 1 ) { // 跳转状态为1时并且机构数据列表不为null
				// The dialog lists the same orgTemps as the page list and is shown only for a
				// known user.
				if (uid != 0) {
					showCommentDialog();
				}

			}
		}
	}

	private void showCommentDialog() {

		View view = getLayoutInflater().inflate(R.layout.activity_display_page2_dialog, null);
		ListView dialogResultList = (ListView) view.findViewById(R.id.mlv_result_dialog);
		TextView dialogNoBtn = (TextView) view.findViewById(R.id.tv_comfirm);

		// Tapping outside does not close the dialog; the confirm text carries
		// DisplayDialogDismissListener.
		final AlertDialog dlg = new AlertDialog.Builder(DisplayPageActivity2.this).create();
		dialogNoBtn.setOnClickListener(new DisplayDialogDismissListener(this, dlg));
		dlg.setCanceledOnTouchOutside(false);
		// 创建adapter
		courseAdapter = new CourseOrgDialogAdapter(context, orgTemps);
		// 将数据绑定至adapter
		dialogResultList.setAdapter(courseAdapter);

		Window window = dlg.getWindow();
		window.setWindowAnimations(R.style.PopupAnimation); // /添加动画
		dlg.show();
		// The content view is set after show(), once the dialog window has been set up.
		dlg.getWindow().setContentView(view);

		Display display = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
		// Size comes from the display: on a 1080 x 1920 screen the dialog is 864 wide and 1344
		// high, each truncated to int.
		p.width = (int) (display.getWidth() * 0.8); // 宽度设置为屏幕的0.8
		p.height = (int) (display.getHeight() * 0.7); // 高度设置为屏幕的0.7
		dlg.getWindow().setAttributes(p); // 设置生效

	}

	/**
	 * Created with the activity instance, before onCreate runs, so it exists when onResult posts
	 * message 111111.
	 */
	private Handler handler = new DisplayPageHandler(DisplayPageActivity2.this);
}
