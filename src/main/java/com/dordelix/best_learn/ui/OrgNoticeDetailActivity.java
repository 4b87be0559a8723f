/*
 * Loads one organization notice by the id in the "id" extra and shows its title, author, time,
 * content and one row per attachment. onCreate registers the activity as the ApiClient listener
 * and sends the request, and onResult passes the notice to showNotice. Each attachment row gets a
 * click listener that carries a type and path, and a long-click listener that carries the path.
 * The public methods below open the confirmation dialogs, open an image, and download a file into
 * FileUtil.ROOT_DIR.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.dialog.CommonDialog;
import com.dordelix.best_learn.pojo.ArrangeHomeWork;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.NavigationUtils;
import com.dordelix.best_learn.util.ToastUtils;

/**
 * 机构通知详情：按 id（extra "id"）加载一条通知，显示内容和附件。
 * 点击附件：音频先确认再播放，图片打开查看，视频交给 NavigationUtils 打开；长按附件可下载保存。
 */
public class OrgNoticeDetailActivity extends BaseActivity implements ResultCallback {

	@ViewInject(R.id.tv_title)
	TextView titleView;

	@ViewInject(R.id.tv_notice_title)
	TextView noticeTitleView;

	@ViewInject(R.id.tv_name)
	TextView nameView;

	@ViewInject(R.id.tv_time)
	TextView timeView;

	@ViewInject(R.id.tv_content)
	TextView contentView;

	@ViewInject(R.id.ll_attach)
	LinearLayout attachLayout;

	ProgressDialog progressDialog;

	ApiClient presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_org_notice_detail);
		ViewUtils.inject(this);

		titleView.setText(getResources().getString(R.string.org_notice_detail_title));
		presenter = new ApiClient(this);
		presenter.addListener(this);
		showLoading();
		// A missing extra becomes id 0, which is still sent.
		presenter.getOrganizationAnnunciateById(getIntent().getIntExtra("id", 0));
	}

	@OnClick(R.id.btn_left)
	public void onBackClick(View view) {
		finish();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(String url, Object result, boolean success) {
		// Dismissed before the url check, so any reply closes the loading dialog.
		dismissLoading();
		if ("http://client.example/ws/user.do?action=getOrganizationAnnunciateById&id={id}".equals(url)) {
			if (success && result != null && ((ResponseMsg<ArrangeHomeWork>) result).getT() != null) {
				showNotice(((ResponseMsg<ArrangeHomeWork>) result).getT());
			} else {
				ToastUtils.showToast(this, getResources().getString(R.string.tip_get_data_failure));
			}
		}
	}

	private void showNotice(ArrangeHomeWork work) {
		noticeTitleView.setText(work.getTitle());
		nameView.setText(work.getName());
		timeView.setText(work.getCreateTime());
		contentView.setText(work.getContent());
		// Cleared first so that showing a notice again does not stack duplicate rows.
		attachLayout.removeAllViews();
		if (work.getPaths() != null) {
			for (String path : work.getPaths()) {
				// Entries from getPaths are tagged with type -1 and the video with type 1. The
				// click listener receives that type together with the path.
				addAttachment(-1, path);
			}
		}
		if (!TextUtils.isEmpty(work.getVideo())) {
			addAttachment(1, work.getVideo());
		}
	}

	private void addAttachment(int type, String path) {
		TextView attachView = new TextView(this);
		attachView.setPadding(0, 12, 0, 12);
		// The row shows the text after the last slash, so "a/b/c.jpg" shows "c.jpg". With no
		// slash, lastIndexOf gives -1 and the whole path is shown.
		attachView.setText(path.substring(path.lastIndexOf('/') + 1));
		attachView.setOnClickListener(new NoticeAttachClickListener(this, type, path));
		attachView.setOnLongClickListener(new NoticeLongClickListener(this, path));
		attachLayout.addView(attachView);
	}

	/** 确认后播放音频附件 */
	public void confirmPlayAudio(String path) {
		new AlertDialog.Builder(this)
				.setMessage(getResources().getString(R.string.org_notice_play_audio))
				.setPositiveButton(getResources().getString(R.string.tip_sure), new DeleteNoticeFileClickListener(this, path))
				.setNegativeButton(getResources().getString(R.string.tip_cancel), null)
				.show();
	}

	/** 图片附件：在图片查看页中打开 */
	public void playAudio(String path) {
		NavigationUtils.openImageViewScale(this, path);
	}

	/** 确认后下载附件 */
	public void confirmSaveFile(String text) {
		// The same text is shown as the message and is also handed to NoticeConfirmCallback.
		new CommonDialog(this).setTitle(getResources().getString(R.string.org_notice_save_file_title))
				.setMessage(text).setListener(new NoticeConfirmCallback(this, text)).show();
	}

	/** 下载附件到应用目录 */
	public void downloadFile(String url) {
		FileUtil.makeDirs(FileUtil.ROOT_DIR);
		// Example: ".../files/x.mp3" is saved as ROOT_DIR + "/x.mp3". The directory is created
		// first so the file has somewhere to go. Two urls ending in the same name target the same
		// file.
		String savePath = FileUtil.ROOT_DIR + "/" + url.substring(url.lastIndexOf('/') + 1);
		// The two flags are passed as true and then false. NoticeDownloadCallback receives the
		// local save path.
		new HttpUtils().download(url, savePath, true, false, new NoticeDownloadCallback(this, savePath));
	}
}
