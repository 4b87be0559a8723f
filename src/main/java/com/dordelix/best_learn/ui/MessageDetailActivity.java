/*
 * Shows the detail of one lesson-comment message. The comment id and reply id come from the
 * launching Intent and are sent to ApiClient, with this activity registered as the listener.
 * onResult tells the two request kinds apart by matching the request id against each URL template.
 * A loaded CourseCommentData is drawn by showCommentDetail: element statistics bars for new
 * messages, the lesson name and time, and a row per lesson comment whose icon opens the reply
 * flow. showReplyDialog builds the reply input dialog, and the save outcome returns through
 * onResult as a toast.
 */
package com.dordelix.best_learn.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.pojo.CourseCommentData;
import com.dordelix.best_learn.pojo.ElementStatisticsCount;
import com.dordelix.best_learn.pojo.LessonComment;
import com.dordelix.best_learn.util.ToastUtils;

import java.util.List;

/**
 * 课评消息的详情
 * 
 */
public class MessageDetailActivity extends BaseActivity implements ResultCallback {
	@ViewInject(R.id.btn_left)
	ImageButton backButton;
	@ViewInject(R.id.tv_title)
	TextView titleView;
	/**
	 * Both ids default to 0 when the Intent lacks the extra, and are passed unchanged to
	 * loadCommentDetail.
	 */
	int commentId = 0;
	int replyId = 0;
	ApiClient dataRequester;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_detail);
		// Must follow setContentView so the @ViewInject fields resolve against this layout;
		// initView uses them right after.
		ViewUtils.inject(this);
		initView();

	}

	private void initView() {
		titleView.setText("消息详情");
		backButton.setOnClickListener(new FinishOnClickListener(this));
		// A missing extra does not stop the request; it is sent with 0 in that slot.
		commentId = getIntent().getIntExtra("commentId", 0);
		replyId = getIntent().getIntExtra("replyId", 0);
		dataRequester = new ApiClient(this);
		// The listener is added before any request is issued, so the result of loadCommentDetail
		// below has a receiver.
		dataRequester.addListener(this);

		// The loading indicator is dismissed at the top of onResult for every request id, reply
		// saves included.
		showLoading();
		//参数说明: 评论量Id ,回复Id;
		dataRequester.loadCommentDetail(commentId, replyId);
	}

	@Override
	public void onResult(String requestId, Object data, boolean isSuccess) {
		// Dismissed before the id check so any callback, matched or not, closes the indicator.
		dismissLoading();
		// Exact string equality with the template, placeholders included; any other id falls
		// through both branches and is ignored.
		if ("http://client.example/ws/trainLesson.do?action=getCommentDetial&commentId={commentId}&replyId={replyId}"
				.equals(requestId)) {
			if (isSuccess) {
				CourseCommentData model = (CourseCommentData) data;
				// A successful call with a null model leaves the screen as laid out and shows no
				// toast.
				if (model != null) {
					showCommentDetail(model);
				}
			} else {
				ToastUtils.showToast(this, "获取数据失败!");
			}

		} else if ("http://client.example/ws/trainLesson.do?action=saveCommentReply".equals(requestId)) {
			if (isSuccess) {
				ToastUtils.showToast(this, "回复成功!");
			} else {
				ToastUtils.showToast(this, "回复失败!");
			}

		}
	}

	/**
	 * Rows are appended to ll_element_statistics and ll_comment without clearing them first, so
	 * each call adds to what is already there.
	 */
	private void showCommentDetail(CourseCommentData model) {
		LinearLayout ll_form = (LinearLayout) findViewById(R.id.ll_elements_form);
		LinearLayout ll_element_sta = (LinearLayout) findViewById(R.id.ll_element_statistics);
		LinearLayout ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
		Button btn_start_class = (Button) findViewById(R.id.btn_start_class);
		Button btn_pinglun = (Button) findViewById(R.id.btn_pinglun1);
		// Hidden unconditionally here and again in the new-message branch, so the button is gone
		// in both outcomes.
		btn_pinglun.setVisibility(View.GONE);
		TextView tv_check_comment = (TextView) findViewById(R.id.tv_check_comment);
		TextView tv_course_name = (TextView) findViewById(R.id.tv_course_name);
		TextView tv_course_time = (TextView) findViewById(R.id.tv_course_time);
		ImageView iv_red_circle = (ImageView) findViewById(R.id.iv_redcircle);
		// All three must hold for the statistics form: isNew equal to 1, a non-zero commonLessonId
		// and a non-null element list. With isNew 1 but commonLessonId 0 the form is hidden.
		if (model.getIsNew() == 1 && model.getCommonLessonId() != 0 && model.getElementCount() != null) {//新消息
			ll_form.setVisibility(View.VISIBLE);
			btn_pinglun.setVisibility(View.GONE);
			List<ElementStatisticsCount> list = model.getElementCount();
			int size = list.size();
			for (int i = 0; i < size; i++) {
				// Inflated with no parent; addView below attaches it.
				View view = LayoutInflater.from(this).inflate(R.layout.item_element, null);
				TextView tv_element = (TextView) view.findViewById(R.id.tv_element);
				ProgressBar pb = (ProgressBar) view.findViewById(R.id.pb);
				TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
				int elementsCount = list.get(i).getCommentCount();
				// Every bar shares the model-wide maximum, so bars compare elements against each
				// other: with max 10 and a count of 4 the bar is 40% full.
				int maxElementCount = model.getMaxElementCount();
				// Without a setCourseComment the label keeps whatever text the item layout
				// defines.
				if (list.get(i).getSetCourseComment() != null) {//获取统计内容
					tv_element.setText(list.get(i).getSetCourseComment().getContent());
				}
				pb.setMax(maxElementCount);
				pb.setProgress(elementsCount);
				tv_num.setText(String.valueOf(list.get(i).getCommentCount()));
				ll_element_sta.addView(view);
			}
			btn_start_class.setText("报名加强课");
			// The listener receives the whole model, not just the lesson id.
			btn_start_class.setOnClickListener(new CourseCommentOpenListener(this, model));

		} else {//不是新消息不显示评论
			ll_form.setVisibility(View.GONE);
		}
		String str_course_name = getResources().getString(R.string.str_course_name_comment);
		String str_course_time = getResources().getString(R.string.str_course_comment_time);
		tv_course_name.setText(str_course_name + model.getLessonName());
		tv_course_time.setText(str_course_time + model.getCreateTime());
		//查看课评
		tv_check_comment.setOnClickListener(new CourseCommentReadListener(this, iv_red_circle, model));

		// A non-null but empty list still makes the section visible, just with no rows.
		if (model.getLessonComments() != null) {//显示评论
			ll_comment.setVisibility(View.VISIBLE);
			List<LessonComment> list = model.getLessonComments();
			if (!list.isEmpty()) {
				int size = model.getLessonComments().size();
				for (int i = 0; i < size; i++) {
					// Declared final so it can be handed to the row's click listener.
					final LessonComment comment = model.getLessonComments().get(i);
					View itemview = LayoutInflater.from(this).inflate(R.layout.item_comment, null);
					ImageView imv_comment = (ImageView) itemview.findViewById(R.id.imv_comment);
					TextView tv_reply = (TextView) itemview.findViewById(R.id.tv_reply);
					TextView tv_time = (TextView) itemview.findViewById(R.id.tv_time);
					TextView tv_content = (TextView) itemview.findViewById(R.id.tv_commentt);
					// Requires getPoster, getReply and the reply's getReplyer to be non-null for
					// every comment, or this line throws.
					tv_reply.setText(list.get(i).getPoster().getPetName() + "回复" + list.get(i).getReply().getReplyer().getPetName());
					tv_time.setText(list.get(i).getCreateTime());
					tv_content.setText(list.get(i).getContent());
					imv_comment.setOnClickListener(new ReplyClickListener(this, comment));
					ll_comment.addView(itemview);
				}

			}
		} else {
			ll_comment.setVisibility(View.GONE);
		}
	}




	/**
	 * context inflates and sizes the dialog while this activity is handed to the submit and cancel
	 * listeners; index and model pass through to ReplySubmitListener unchanged.
	 */
	public void showReplyDialog(final Activity context, final LessonComment model, final int index) {
		View view = context.getLayoutInflater().inflate(R.layout.dialog_share_message, null);
		Button pl = (Button) view.findViewById(R.id.btn_dlg_msg);
		Button qx = (Button) view.findViewById(R.id.btn_dlg_wechat);
		final EditText et_dlg = (EditText) view.findViewById(R.id.et_dlg_share_import);
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.show();
		alertDialog.getWindow().setContentView(view);
		// AlertDialog sets FLAG_ALT_FOCUSABLE_IM when built without an input view; clearing it
		// lets the EditText in the custom content raise the soft keyboard.
		alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		//评论回复
		pl.setOnClickListener(new ReplySubmitListener(this, context, et_dlg, index, model, alertDialog));
		//取消回复
		qx.setOnClickListener(new DismissDialogListener(this, alertDialog));
		Window window = alertDialog.getWindow();

		window.setWindowAnimations(R.style.PopupAnimation);
		alertDialog.show();
		alertDialog.getWindow().setContentView(view);

		// 获得显示器对象
		Display display = context.getWindowManager().getDefaultDisplay();
		// 获取对话框当前的参数值
		WindowManager.LayoutParams p = window.getAttributes();
		// 设置宽度
		p.width = (int) (display.getWidth() * 0.87); // 宽度设置为屏幕的0.87
		// The width is 87% of the display width, truncated by the int cast: on a 1080-pixel
		// display, 1080 × 0.87 = 939.6, giving 939.
		alertDialog.getWindow().setAttributes(p);
	}

}
