/*
 * Shows a teacher's profile fields and head image. The data comes either from a TeacherInfo passed
 * in the intent or from a teacher lookup that UserModel runs for a TrainLesson passed in the
 * intent. UserModel reports back through OnMessageResponse, which matches the request by its URL
 * template, stores the result in teacherInfo and fills the same text views. Both paths end by
 * downloading the head image with HttpUtils to a per-uid local file and decoding it into the
 * avatar view, with the default header image on failure. If both extras are present, both paths
 * write the same views, and whichever runs last wins.
 */
package com.dordelix.best_learn.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.model.BusinessResponse;
import com.dordelix.best_learn.model.UserModel;
import com.dordelix.best_learn.pojo.TeacherInfo;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 点评老师
 *
 */
public class TeacherInfoActivity extends BaseActivity implements BusinessResponse{
	
	private final static String TAG = TeacherInfoActivity.class.getSimpleName();
	
	@ViewInject(R.id.back)
	private ImageView iv_back;
	@ViewInject(R.id.tv_integration)
	private TextView tv_integration;
	@ViewInject(R.id.tv_teacher_code)
	private TextView tv_teacher_code;
	@ViewInject(R.id.tv_teacher_sex)
	private TextView tv_teacher_sex;
	@ViewInject(R.id.tv_teacher_age)
	private TextView tv_teacher_age;
	@ViewInject(R.id.tv_teacher_school)
	private TextView tv_teacher_school;
	@ViewInject(R.id.tv_teacher_intro)
	private TextView tv_teacher_intro;
	@ViewInject(R.id.iv_teacher_avatar)
	private ImageView iv_teacher_avatar;
	UserModel mUserModel;
	TeacherInfo teacherInfo;
	TrainLesson trainLesson;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_info);
		ViewUtils.inject(this);
		
		initView();
	}

	private void initView() {
		mUserModel = new UserModel(mContext);
		// The listener is registered before the lookup is requested, so its result reaches
		// OnMessageResponse.
		mUserModel.addResponseListener(this);
		trainLesson = (TrainLesson) getIntent().getSerializableExtra("trainLesson");
		if(trainLesson != null){
			mUserModel.getTranLessonTeacher(trainLesson.getTeacherId());
		}
		teacherInfo = (TeacherInfo) getIntent().getSerializableExtra("teacherInfo");
		if(teacherInfo != null){
			initTeacherInfo();
		}
	}

	private void initTeacherInfo() {
		// A null name shows as empty. School and intro also treat the literal text "null" as
		// empty, so a school name of "null" shows just the label.
		tv_integration.setText(getResources().getString(R.string.tip_spirit_mp_name) + (teacherInfo.getRealName() == null ? "":teacherInfo.getRealName()));
		tv_teacher_code.setText(getResources().getString(R.string.title_code) + teacherInfo.getUid());
		tv_teacher_sex.setText(getResources().getString(R.string.title_gender) + (teacherInfo.getGender() == 1 ? getResources().getString(R.string.tip_man):getResources().getString(R.string.tip_woman)));
		tv_teacher_age.setText(getResources().getString(R.string.title_age) + teacherInfo.getAge());
		tv_teacher_school.setText(getResources().getString(R.string.title_school) + ( (teacherInfo.getSchoolName() == null) ? "":(teacherInfo.getSchoolName().equals("null") ? "":teacherInfo.getSchoolName())  ));
		tv_teacher_intro.setText(getResources().getString(R.string.title_brief_introduction) + ((teacherInfo.getDesc() == null) ? "":(teacherInfo.getDesc().equals("null") ? "":teacherInfo.getDesc())  ));
		// Uses the String overload, which downloads from the image URL as given. The lookup path
		// uses the TeacherInfo overload, which adds a fixed base URL.
		downHeadImg(teacherInfo.getImageUrl());
	}
	
	@OnClick(value = { R.id.back })
	public void viewOnclick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}
	
	@Override
	public void OnMessageResponse(String url, Object json, boolean isSuccess) {
		if(isSuccess){
			// The url argument is compared with the request template, placeholder included, so
			// only the teacher lookup response is handled.
			if("http://client.example/ws/trainLesson.do?action=getTeacher&teacherId={teacherId}".equals(url)){
				teacherInfo = (TeacherInfo) json;
				if(teacherInfo != null){
					// Unlike initTeacherInfo, this path shows the score with the integral label in
					// place of the real name.
					tv_integration.setText(getResources().getString(R.string.title_integral) + teacherInfo.getScore());
					tv_teacher_code.setText(getResources().getString(R.string.title_code) + teacherInfo.getUid());
					tv_teacher_sex.setText(getResources().getString(R.string.title_gender) + (teacherInfo.getGender() == 1 ? getResources().getString(R.string.tip_man):getResources().getString(R.string.tip_woman)));
					tv_teacher_age.setText(getResources().getString(R.string.title_age) + teacherInfo.getAge());
					tv_teacher_school.setText(getResources().getString(R.string.title_school) + ( (teacherInfo.getSchoolName() == null) ? "":(teacherInfo.getSchoolName().equals("null") ? "":teacherInfo.getSchoolName())  ));
					tv_teacher_intro.setText(getResources().getString(R.string.title_brief_introduction) + ((teacherInfo.getDesc() == null) ? "":(teacherInfo.getDesc().equals("null") ? "":teacherInfo.getDesc())  ));
					// Passes the whole TeacherInfo so that the image path is joined to the
					// resource base URL.
					downHeadImg(teacherInfo);
				}
			}
		}else{
			if("http://client.example/ws/trainLesson.do?action=getTeacher&teacherId={teacherId}".equals(url)){
				
			}
		}
	}
	
	public void downHeadImg(TeacherInfo teacherInfo){
		UserPrefs.loadUser(TeacherInfoActivity.this);
		// The uid picks the local file path. That path is used both as the download target and for
		// reading back an already downloaded file in onFailure.
		final int uid = teacherInfo.getUid();
		HttpUtils http = new HttpUtils();
		// In the xUtils download call, true turns on resuming a partial file and false turns off
		// renaming the target from the response.
		http.download("http://resource.app.example//" + teacherInfo.getImageUrl(), FileUtil.getHeaderLocalPath(uid, "o"),
				true, false, new RequestCallBack<File>() {

					@Override
					public void onStart() {

					}

					@Override
					public void onLoading(long total, long current, boolean isUploading) {

					}

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						showAvatar(responseInfo.result);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// This message means the local file is already complete, so the file is
						// decoded from the uid's path instead of reporting an error.
						if("maybe the file has downloaded completely".equals(msg)){
							Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.getHeaderLocalPath(uid, "o"));
							iv_teacher_avatar.setImageBitmap(bitmap);
						}else{
							// Any other failure shows a toast and falls back to the default
							// chat_header image.
							ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.tip_get_data_failure));
							iv_teacher_avatar.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.chat_header));
						}
					}
				});
	}
	
	public void downHeadImg(String imageUrl){
		UserPrefs.loadUser(TeacherInfoActivity.this);
		// The uid comes from the teacherInfo field, not from the argument, so the field must be
		// set before this overload runs. initTeacherInfo is only called after that check.
		final int uid = teacherInfo.getUid();
		HttpUtils http = new HttpUtils();
		// The URL is used exactly as passed, with no base prefix.
		http.download(imageUrl, FileUtil.getHeaderLocalPath(uid, "o"),
				true, false, new RequestCallBack<File>() {

					@Override
					public void onStart() {

					}

					@Override
					public void onLoading(long total, long current, boolean isUploading) {

					}

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						showAvatar(responseInfo.result);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						if("maybe the file has downloaded completely".equals(msg)){
							Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.getHeaderLocalPath(uid, "o"));
							iv_teacher_avatar.setImageBitmap(bitmap);
						}else{
							ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.tip_get_data_failure));
							iv_teacher_avatar.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.chat_header));
						}
					}
				});
	}

	/** Shows the downloaded head image; if the file cannot be opened, the default chat_header image. */
	private void showAvatar(File ff) {
		// The inner finally closes the stream whether or not decoding throws, and errors on close
		// are ignored. Only a missing file falls back to the default image.
		try {
			FileInputStream in = new FileInputStream(ff);
			try {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				iv_teacher_avatar.setImageBitmap(bitmap);
			} finally {
				try { in.close(); } catch (IOException ignored) { }
			}
		} catch (FileNotFoundException e) {
			iv_teacher_avatar.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.chat_header));
		}
	}
}
