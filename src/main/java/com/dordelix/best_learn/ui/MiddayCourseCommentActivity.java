/*
 * Drives a midday course evaluation form. On creation it asks UserModel for the rating settings,
 * and OnMessageResponse parses the JSON reply into three groups of rating items plus a child
 * account list, then builds one four-choice radio row per item. Three attachment slots each take a
 * camera or gallery image, or a recorded or picked audio file. mResType picks the slot, and each
 * file is uploaded at once with upImg, which stores the server's reply in upImgId1 to upImgId3.
 * The submit button checks the text, the attachments and that every row has a rating, then calls
 * commentMiddayCourse; a success reply shows a toast and closes the screen.
 */
package com.dordelix.best_learn.ui;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.UrlConstant;
import com.dordelix.best_learn.model.BusinessResponse;
import com.dordelix.best_learn.model.UserModel;
import com.dordelix.best_learn.pojo.CourseNightComment;
import com.dordelix.best_learn.pojo.SetCourseComment;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.CryptoUtil;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.util.DownloadUtils;
import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.BitmapUtil;
import com.dordelix.best_learn.util.BitmapUtils2;
import com.dordelix.best_learn.util.StringUtils;
import android.text.TextUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.widget.CustomToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: MiddayCourseCommentActivity
 * @Description: 中午课评价
 */
public class MiddayCourseCommentActivity extends MyBaseFragmentActivity implements BusinessResponse {
	private static final String TAG = MiddayCourseCommentActivity.class.getSimpleName();
	@ViewInject(R.id.tv_back)
	private ImageView tv_back;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.tv_more)
	private TextView tv_more;
	@ViewInject(R.id.tv_more1)
	private TextView tv_more1;
	/**
	 * fillUI fills these three containers: ll_good_result gets the "comment1" rows, ll_good_habbit
	 * the "comment2" rows and ll_good_attainment the "comment3" rows.
	 */
	@ViewInject(R.id.ll_good_result)
	private LinearLayout ll_good_result;
	@ViewInject(R.id.ll_good_habbit)
	private LinearLayout ll_good_habbit;
	@ViewInject(R.id.ll_good_attainment)
	private LinearLayout ll_good_attainment;
	@ViewInject(R.id.tv_subject)
	private TextView tv_subject;
	@ViewInject(R.id.tv_account)
	private TextView tv_account;
	/**
	 * Attachment slot 1 (TYPE_RES_CONTENT). Its uploaded id in upImgId1 is required before the
	 * form can be submitted.
	 */
	@ViewInject(R.id.iv_graphic)
	private ImageView iv_graphic;
	/**
	 * Attachment slot 2 (TYPE_RES_TARGET). At submit, the first problem needs either text in
	 * et_problem1 or an uploaded id in upImgId2.
	 */
	@ViewInject(R.id.iv_problem1)
	private ImageView iv_problem1;
	@ViewInject(R.id.et_problem1)
	private EditText et_problem1;
	/**
	 * Attachment slot 3 (TYPE_RES_TARGET2). At submit, the second problem needs either text in
	 * et_problem2 or an uploaded id in upImgId3.
	 */
	@ViewInject(R.id.iv_problem2)
	private ImageView iv_problem2;
	@ViewInject(R.id.et_problem2)
	private EditText et_problem2;
	/**
	 * Holds the main content text, which must be non-empty at submit.
	 */
	@ViewInject(R.id.et_account)
	private EditText et_account;

	/**
	 * upDialog rebinds these two views to each newly inflated progress layout, so onLoading always
	 * writes into the latest upload dialog.
	 */
	private TextView pBar_progressTxt;
	private ProgressBar pBar;
	/**
	 * Holds the upload progress dialog created by upDialog; the upload success and failure
	 * callbacks cancel it.
	 */
	private AlertDialog dialog;
	private UserModel mUserModel;

	private User mCurrentUser;
	private User mChild;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The array order sets the subject id sent at submit: index 0 becomes mSubjectId 1, index
		// 1 becomes 2 and index 2 becomes 3.
		subjects = new String[] { getResources().getString(R.string.str_chinese), getResources().getString(R.string.catena_math), getResources().getString(R.string.catena_english) };
		setContentView(R.layout.activity_night_course_comment);
		// ViewUtils.inject must come after setContentView so the @ViewInject ids resolve in this
		// layout; initView then relies on those fields and starts the settings request.
		ViewUtils.inject(this);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private final int INTENT_REQUEST_CODE_VIDEO = 4;
	private final int INTENT_REQUEST_CODE_AUDIO = 5;
	private int mPageNum = 1;

	/**
	 * mResType, set when an attachment view is tapped, picks which preview and which upload slot
	 * get the result. In each branch, request code 0 is handled as a gallery pick, 1 as a camera
	 * return and INTENT_REQUEST_CODE_AUDIO as an audio pick, and any accepted file is shown and
	 * uploaded at once.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mResType == TYPE_RES_CONTENT) {
			switch (requestCode) {
			// A null Intent returns before super.onActivityResult runs. A non-OK result just
			// breaks, and an OK result without a Uri also returns early.
			case 0:
				/* 本地相册 */
				if (data == null) {
					return;
				}
				if (resultCode == RESULT_OK) {
					final Bitmap sourceBitmap;
					if (data.getData() != null) {
						// With no SD card mounted the user gets a toast and nothing is shown or
						// uploaded.
						if (!FileUtil.isSdCardMounted()) {
							Toast.makeText(mContext, mContext.getResources().getString(R.string.tip_hf_ft_sdcard_not_use), Toast.LENGTH_SHORT).show();
							return;
						}
						Uri uri = data.getData();
						String[] proj = { MediaColumns.DATA };
						Cursor cursor = managedQuery(uri, proj, null, null, null);
						if (cursor != null) {
							int column_index = cursor.getColumnIndexOrThrow(proj[0]);
							// Only the first row of the path query is used; an empty cursor leaves
							// the slot unchanged.
							if (cursor.getCount() > 0 && cursor.moveToFirst()) {
								String imgPath = cursor.getString(column_index);
								sourceBitmap = BitmapUtils2.loadBitmap(imgPath);

								if (imgPath != null) {
									iv_graphic.setImageBitmap(sourceBitmap);
									upImg(imgPath, 1);
								}
							}
						}
						break;
					}
					return;
				}
				break;
			// mImagePath was set by selectPic when the camera was launched. The photo is decoded
			// scaled to the screen size and saved again, the path is replaced by that copy, and
			// the copy is shown and uploaded. The path is cleared on every outcome, so a later
			// camera result without a new takePhoto call is ignored.
			case 1:
				/* 相机返回 */
				if (resultCode == RESULT_OK && mImagePath != null) {
					DisplayMetrics metric = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metric);
					mImagePath = BitmapUtils2.saveBitmap(BitmapUtil.decodeScaledBitmap(mImagePath, metric.widthPixels, metric.heightPixels, 1));
					Bitmap photo = BitmapFactory.decodeFile(mImagePath);// 加载图片
					iv_graphic.setImageBitmap(photo);// 加载图片
					upImg(mImagePath, 1);
				}
				mImagePath = null;
				break;

			// The audio file's path comes from the MediaStore audio DATA column. The full path is
			// shown in a toast, the slot shows the mp3 icon, and upImg decides through
			// FileUtil.isImageFile whether the file gets rescaled.
			case INTENT_REQUEST_CODE_AUDIO:
				if (resultCode == RESULT_OK) {
					Uri uri = data.getData();
					String[] proj = { MediaStore.Audio.Media.DATA };
					Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
					int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
					actualimagecursor.moveToFirst();
					String img_path = actualimagecursor.getString(actual_image_column_index);
					File file = new File(img_path);
					Toast.makeText(mContext, file.toString(), Toast.LENGTH_SHORT).show();
					iv_graphic.setImageDrawable(getResources().getDrawable(R.drawable.mp3));
					upImg(img_path, 1);
				}
				break;

			default:
				break;
			}
		} else if (mResType == TYPE_RES_TARGET) {
			// Same three cases as the content slot, but the preview is iv_problem1 and the camera
			// path lives in mImagePath2.
			switch (requestCode) {
			case 0:
				/* 本地相册 */
				if (data == null) {
					return;
				}
				if (resultCode == RESULT_OK) {
					final Bitmap sourceBitmap;
					if (data.getData() != null) {
						if (!FileUtil.isSdCardMounted()) {
							Toast.makeText(mContext, mContext.getResources().getString(R.string.tip_hf_ft_sdcard_not_use), Toast.LENGTH_SHORT).show();
							return;
						}
						Uri uri = data.getData();
						String[] proj = { MediaColumns.DATA };
						Cursor cursor = managedQuery(uri, proj, null, null, null);
						if (cursor != null) {
							int column_index = cursor.getColumnIndexOrThrow(proj[0]);
							if (cursor.getCount() > 0 && cursor.moveToFirst()) {
								String imgPath = cursor.getString(column_index);
								sourceBitmap = BitmapUtils2.loadBitmap(imgPath);

								if (imgPath != null) {
									iv_problem1.setImageBitmap(sourceBitmap);
									upImg(imgPath, 1);
								}
							}
						}
						break;
					}
					return;
				}
				break;
			case 1:
				/* 相机返回 */
				if (resultCode == RESULT_OK && mImagePath2 != null) {
					DisplayMetrics metric = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metric);
					mImagePath2 = BitmapUtils2.saveBitmap(BitmapUtil.decodeScaledBitmap(mImagePath2, metric.widthPixels, metric.heightPixels, 1));
					Bitmap photo = BitmapFactory.decodeFile(mImagePath2);// 加载图片
					iv_problem1.setImageBitmap(photo);// 加载图片
					upImg(mImagePath2, 1);
				}
				mImagePath2 = null;
				break;

			case INTENT_REQUEST_CODE_AUDIO:
				if (resultCode == RESULT_OK) {
					Uri uri = data.getData();
					String[] proj = { MediaStore.Audio.Media.DATA };
					Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
					int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
					actualimagecursor.moveToFirst();
					String img_path = actualimagecursor.getString(actual_image_column_index);
					File file = new File(img_path);
					Toast.makeText(mContext, file.toString(), Toast.LENGTH_SHORT).show();
					iv_problem1.setImageDrawable(getResources().getDrawable(R.drawable.mp3));
					upImg(img_path, 1);
				}
				break;

			default:
				break;
			}
		} else if (mResType == TYPE_RES_TARGET2) {
			// Same three cases again for the second problem slot, using iv_problem2 and
			// mImagePath3.
			switch (requestCode) {
			case 0:
				/* 本地相册 */
				if (data == null) {
					return;
				}
				if (resultCode == RESULT_OK) {
					final Bitmap sourceBitmap;
					if (data.getData() != null) {
						if (!FileUtil.isSdCardMounted()) {
							Toast.makeText(mContext, mContext.getResources().getString(R.string.tip_hf_ft_sdcard_not_use), Toast.LENGTH_SHORT).show();
							return;
						}
						Uri uri = data.getData();
						String[] proj = { MediaColumns.DATA };
						Cursor cursor = managedQuery(uri, proj, null, null, null);
						if (cursor != null) {
							int column_index = cursor.getColumnIndexOrThrow(proj[0]);
							if (cursor.getCount() > 0 && cursor.moveToFirst()) {
								String imgPath = cursor.getString(column_index);
								sourceBitmap = BitmapUtils2.loadBitmap(imgPath);

								if (imgPath != null) {
									iv_problem2.setImageBitmap(sourceBitmap);
									upImg(imgPath, 1);
								}
							}
						}
						break;
					}
					return;
				}
				break;
			case 1:
				/* 相机返回 */
				if (resultCode == RESULT_OK && mImagePath3 != null) {
					DisplayMetrics metric = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metric);
					mImagePath3 = BitmapUtils2.saveBitmap(BitmapUtil.decodeScaledBitmap(mImagePath3, metric.widthPixels, metric.heightPixels, 1));
					Bitmap photo = BitmapFactory.decodeFile(mImagePath3);// 加载图片
					iv_problem2.setImageBitmap(photo);// 加载图片
					upImg(mImagePath3, 1);
				}
				mImagePath3 = null;
				break;

			case INTENT_REQUEST_CODE_AUDIO:
				if (resultCode == RESULT_OK) {
					Uri uri = data.getData();
					String[] proj = { MediaStore.Audio.Media.DATA };
					Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
					int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
					actualimagecursor.moveToFirst();
					String img_path = actualimagecursor.getString(actual_image_column_index);
					File file = new File(img_path);
					Toast.makeText(mContext, file.toString(), Toast.LENGTH_SHORT).show();
					iv_problem2.setImageDrawable(getResources().getDrawable(R.drawable.mp3));
					upImg(img_path, 1);
				}
				break;

			default:
				break;
			}
		}
		// Reached after every handled case that breaks; the early returns in the gallery branches
		// skip it.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private String[] subjects;
	/**
	 * Set to the tapped index plus one in the student dialog; stays -1 until a student is picked.
	 */
	private int mStudentId = -1;
	/**
	 * Key passed to CryptoUtil.encrypt when upImg builds the upload auth header.
	 */
	public static final String KEY_SCREAT_KEY = "YOUR_AUTHCODE_KEY";
	/**
	 * Name of the header that carries the encrypted credentials on each upload.
	 */
	public static final String KEY_AUTH = "auth";
	/**
	 * Rebuilt from the child list each time the student dialog opens.
	 */
	private String[] students = null;
	/**
	 * fillUI fills this from the "childData" array. It stays null until the settings reply
	 * arrives, so tapping tv_account before then does nothing.
	 */
	List<SetCourseComment> userListSetCourseComment;

	/**
	 * Tapping an item sets mSubjectId and the label right away. The confirm button only logs, so
	 * closing the dialog any other way still keeps the last tapped subject; with no tap,
	 * mSubjectId stays -1 and is sent as is.
	 */
	private void showSubjectDialog() {
		Builder builder = new AlertDialog.Builder(mContext).setTitle(getResources().getString(R.string.tip_oto_apply_choose_your_subject)).setSingleChoiceItems(subjects, -1, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				mSubjectId = which + 1;
				tv_subject.setText(subjects[which]);
			}
		});
		builder.setPositiveButton(getResources().getString(R.string.tip_sure), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.i(TAG, "======>>>确定选择科目 ");
			}
		});
		builder.create().show();
	}

	/**
	 * Works like the subject dialog: a tap sets mStudentId to the index plus one and shows the
	 * child account in tv_account.
	 */
	private void showUserListDialog(List<SetCourseComment> userList) {
		students = getStringArray(userList);
		Builder builder = new AlertDialog.Builder(mContext).setTitle(getResources().getString(R.string.tip_apply_choose_your_studen)).setSingleChoiceItems(students, -1, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				mStudentId = which + 1;
				tv_account.setText(students[which]);
			}
		});
		builder.setPositiveButton(getResources().getString(R.string.tip_sure), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.i(TAG, "======>>>确定选择学生账号");
			}
		});
		builder.create().show();
	}

	/**
	 * Copies each item's child account in list order, so dialog index which matches list position;
	 * an empty list gives an empty array and an empty dialog.
	 */
	private String[] getStringArray(List<SetCourseComment> userList) {
		String[] students = new String[userList.size()];
		for (int i = 0; i < userList.size(); i++) {
			SetCourseComment scc = userList.get(i);
			students[i] = scc.getChild_account();
		}
		return students;
	}

	private void updateTitle(User user) {
		if ((user != null) && user.getRolecode().equals("4")) {
			String title = getResources().getString(R.string.titile_habit_evaluation);
			title = String.format(title, String.valueOf(user.getGradeid()), String.valueOf(user.getPetName()));
			tv_title.setText(title);
		}
	}

	/**
	 * tv_more becomes the submit button with the "add" label, and tv_more1 is hidden. Registering
	 * this activity as listener before requesting the settings routes the reply to
	 * OnMessageResponse.
	 */
	private void initView() {
		if (tv_more != null) {
			tv_more.setVisibility(View.VISIBLE);
			tv_more.setText(getResources().getString(R.string.tip_add));
		}
		if (tv_more1 != null) {
			tv_more1.setVisibility(View.INVISIBLE);
			tv_more1.setText(getResources().getString(R.string.title_evaluation_history_list));
		}
		if (tv_title != null) {
			tv_title.setText(getResources().getString(R.string.title_comment_midday));
		}
		mUserModel = new UserModel(this);
		mUserModel.addResponseListener(this);
		mUserModel.getNightCoachClassCommentSet();
	}

	/**
	 * ViewUtils binds this method to the listed view ids when inject runs in onCreate.
	 */
	@OnClick({ R.id.tv_subject, R.id.tv_back, R.id.tv_more, R.id.tv_account, R.id.iv_graphic, R.id.iv_problem1, R.id.iv_problem2 })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_subject:
			showSubjectDialog();
			break;
		case R.id.tv_back:
			finish();
			break;
		// Submit path: the form fields and the rating string are gathered first, then checked in
		// order.
		case R.id.tv_more:
			String content = et_account.getText().toString().trim();
			String problem1 = et_problem1.getText().toString().trim();
			String problem2 = et_problem2.getText().toString().trim();
			// getCommentStr leaves a trailing comma, which is cut here: "7-2,9-4," becomes
			// "7-2,9-4". An empty string is left as it is.
			String comment = getCommentStr(mSelectedValues);
			if (comment.length() > 0) {
				comment = comment.substring(0, comment.length() - 1);
			}
			// Checks run in order and the first one that fails shows its toast and stops the
			// submit: main text plus main attachment, then problem one text or attachment, then
			// problem two text or attachment, then ratings.
			if (StringUtils.isEmpty(content) || StringUtils.isEmpty(upImgId1)) {
				ToastUtils.showToast(this, getResources().getString(R.string.tip_please_complete_your_information));
			} else if (StringUtils.isBlank(problem1) && StringUtils.isBlank(upImgId2)) {
				ToastUtils.showToast(this, getResources().getString(R.string.tip_fill_out_the_complete_common_problems));
			} else if (StringUtils.isBlank(problem2) && StringUtils.isBlank(upImgId3)) {
				ToastUtils.showToast(this, getResources().getString(R.string.tip_fill_out_complete_personality_problems));
			} else if (mSelectedValues.size() < mAllComment.size()) {
				ToastUtils.showToast(this, getResources().getString(R.string.tip_please_complete_your_profile));
			} else {
				// The arguments go in this order: content, problem one text and its upload id,
				// problem two text and its upload id, the rating string, the subject id and the
				// main attachment id.
				mUserModel.commentMiddayCourse(content, problem1, upImgId2, problem2, upImgId3, comment, mSubjectId, upImgId1);
			}

			break;
		case R.id.tv_account:
			if (userListSetCourseComment != null) {
				showUserListDialog(userListSetCourseComment);
			}
			break;
		// mResType is set before each dialog because the later dialogs, activity results and
		// upload callbacks all read it to decide which slot they fill.
		case R.id.iv_graphic:
			mResType = TYPE_RES_CONTENT;
			showSelectResDialog();
			break;
		case R.id.iv_problem1:
			mResType = TYPE_RES_TARGET;
			showSelectResDialog();
			break;
		case R.id.iv_problem2:
			mResType = TYPE_RES_TARGET2;
			showSelectResDialog();
			break;
		case R.id.tv_more1:
			Intent intent = new Intent(mContext, DynamicEvaluationListActivity.class);
			intent.putExtra("PARAM_EVALUATION_TYPE", 1);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Appends "id-value," for each entry whose value is between 0 and 5, so the -1 entries of
	 * cleared rows are left out. HashMap order is not fixed, so the pairs may come in any order.
	 * Example: {3→1, 8→-1, 5→4} gives "3-1,5-4," or "5-4,3-1,"; a null map gives "".
	 */
	private String getCommentStr(HashMap<Integer, Integer> selectedValues) {
		String commentStr = "";
		if (selectedValues != null) {
			Set<Entry<Integer, Integer>> entrySet = selectedValues.entrySet();
			for (Iterator<Entry<Integer, Integer>> iterator = entrySet.iterator(); iterator.hasNext();) {
				Entry<Integer, Integer> entry = iterator.next();
				Integer id = entry.getKey();
				Integer select = entry.getValue();
				if ((select >= 0) && (select <= 5)) {
					commentStr += id + "-" + select + ",";
				}
			}
		} else {
			return "";
		}
		return commentStr;
	}

	/**
	 * Shows the full text of a rating item in a dialog when the text of its row is tapped.
	 */
	private void showInfo(String content) {
		Builder builder = new AlertDialog.Builder(mContext).setMessage(content).setPositiveButton(getResources().getString(R.string.tip_sure), null);
		builder.create().show();
	}

	/**
	 * Replies are matched by their exact URL string. The progress dialog is dismissed first for
	 * every reply. A successful settings fetch builds the rating rows, and a successful submit
	 * shows a toast and closes the activity. Either failure only shows a toast and leaves the form
	 * open.
	 */
	@Override
	public void OnMessageResponse(String url, Object json, boolean isSuccess) {
		dismissProgressDialog();
		if (isSuccess) {
			if ("http://client.example/ws/aflatunLesson.do?action=getSetCourseComment".equals(url)) {
				String respStr = (String) json;
				CourseNightComment courseNightComment = parse(respStr);
				fillUI(courseNightComment);
			}
			if ("http://client.example/ws/aflatunLesson.do?action=submitCommentResult&bigType=1".equals(url)) {
				String s = (String) json;
				ToastUtils.showToast(mContext, getResources().getString(R.string.tip_commont_on_success));
				finish();
			}
		} else {
			if ("http://client.example/ws/aflatunLesson.do?action=getSetCourseComment".equals(url)) {
				ToastUtils.showToast(mContext, getResources().getString(R.string.tip_get_data_failure));
			}
			if ("http://client.example/ws/aflatunLesson.do?action=submitCommentResult&bigType=1".equals(url)) {
				String s = (String) json;
				ToastUtils.showToast(mContext, getResources().getString(R.string.ttip_commont_on_defeat));
			}
		}
	}

	/**
	 * Reads the "t" object, whose arrays "comment1", "comment2", "comment3" and "childData" each
	 * hold objects with id, type, content, createTime and selection; childData items also carry
	 * child_account and child_petName. Any JSONException, such as a missing key or a wrong type,
	 * stops parsing there and keeps the lists filled so far. For example, if "comment3" is
	 * missing, comment1 and comment2 are full while comment3 and the child list stay empty.
	 */
	private CourseNightComment parse(Object json) {
		CourseNightComment courseNight = new CourseNightComment();
		List<SetCourseComment> comment1 = new ArrayList<SetCourseComment>();
		List<SetCourseComment> comment2 = new ArrayList<SetCourseComment>();
		List<SetCourseComment> comment3 = new ArrayList<SetCourseComment>();
		List<SetCourseComment> userList = new ArrayList<SetCourseComment>();
		String response = (String) json;
		JSONObject jsonObject;
		int i = 0;
		try {
			jsonObject = new JSONObject(response);
			// "msg" and "code" must be present; if either is missing, the exception fires before
			// any array is read and all four lists come back empty.
			String msg = jsonObject.getString("msg");
			int code = jsonObject.getInt("code");
			JSONObject courseAll = jsonObject.getJSONObject("t");
			JSONArray course1JSONArray = courseAll.getJSONArray("comment1");
			if (course1JSONArray != null) {
				for (i = 0; i < course1JSONArray.length(); i++) {
					JSONObject job = (JSONObject) course1JSONArray.get(i);
					int id = job.getInt("id");
					int type = job.getInt("type");
					String content = job.getString("content");
					String creatTime = job.getString("createTime");
					int selection = job.getInt("selection");
					SetCourseComment courseInfo = new SetCourseComment();
					courseInfo.setId(id);
					courseInfo.setType(type);
					courseInfo.setContent(content);
					courseInfo.setCreateTime(creatTime);
					courseInfo.setSelection(selection);
					comment1.add(courseInfo);
				}
			}

			JSONArray course2JSONArray = courseAll.getJSONArray("comment2");
			if (course2JSONArray != null) {
				for (i = 0; i < course2JSONArray.length(); i++) {
					JSONObject job = (JSONObject) course2JSONArray.get(i);
					int id = job.getInt("id");
					int type = job.getInt("type");
					String content = job.getString("content");
					String creatTime = job.getString("createTime");
					int selection = job.getInt("selection");
					SetCourseComment courseInfo = new SetCourseComment();
					courseInfo.setId(id);
					courseInfo.setType(type);
					courseInfo.setContent(content);
					courseInfo.setCreateTime(creatTime);
					courseInfo.setSelection(selection);
					comment2.add(courseInfo);
				}
			}

			JSONArray course3JSONArray = courseAll.getJSONArray("comment3");
			if (course3JSONArray != null) {
				for (i = 0; i < course3JSONArray.length(); i++) {
					JSONObject job = (JSONObject) course3JSONArray.get(i);
					int id = job.getInt("id");
					int type = job.getInt("type");
					String content = job.getString("content");
					String creatTime = job.getString("createTime");
					int selection = job.getInt("selection");
					SetCourseComment courseInfo = new SetCourseComment();
					courseInfo.setId(id);
					courseInfo.setType(type);
					courseInfo.setContent(content);
					courseInfo.setCreateTime(creatTime);
					courseInfo.setSelection(selection);
					comment3.add(courseInfo);
				}
			}
			JSONArray userJSONArray = courseAll.getJSONArray("childData");
			if (userJSONArray != null) {
				for (i = 0; i < userJSONArray.length(); i++) {
					JSONObject job = (JSONObject) userJSONArray.get(i);
					int id = job.getInt("id");
					int type = job.getInt("type");
					String content = job.getString("content");
					String creatTime = job.getString("createTime");
					int selection = job.getInt("selection");
					String child_account = job.getString("child_account");
					String child_petName = job.getString("child_petName");
					SetCourseComment courseInfo = new SetCourseComment();
					courseInfo.setId(id);
					courseInfo.setType(type);
					courseInfo.setContent(content);
					courseInfo.setCreateTime(creatTime);
					courseInfo.setSelection(selection);
					courseInfo.setChild_account(child_account);
					courseInfo.setChild_petName(child_petName);
					userList.add(courseInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The result is always a new non-null object carrying four lists, any of which may be
		// empty.
		courseNight.setComment1(comment1);
		courseNight.setComment2(comment2);
		courseNight.setComment3(comment3);
		courseNight.setUserList(userList);
		return courseNight;
	}

	/**
	 * Adds every rating item to mAllComment, whose size is the number of ratings submit requires,
	 * and keeps the child list for the student dialog. Running this twice would add every row and
	 * every item twice.
	 */
	private void fillUI(CourseNightComment courseNight) {
		if (courseNight != null) {
			List<SetCourseComment> course1List = courseNight.getComment1();
			List<SetCourseComment> course2List = courseNight.getComment2();
			List<SetCourseComment> course3List = courseNight.getComment3();
			mAllComment.addAll(course1List);
			mAllComment.addAll(course2List);
			mAllComment.addAll(course3List);
			userListSetCourseComment = courseNight.getUserList();
			fillUI(course1List, 1);
			fillUI(course2List, 2);
			fillUI(course3List, 3);

		}
	}

	/**
	 * Type 1, 2 or 3 picks the target container; any other type adds nothing. Each item gets a row
	 * inflated from view_table_rowtable_ncc, whose text shows the content or "" when empty and
	 * opens the full text when tapped.
	 */
	private void fillUI(List<SetCourseComment> targets, int type) {
		View view;
		switch (type) {
		case 1:
			// The loop variable is final so each row's click listener keeps its own item.
			for (final SetCourseComment setCourseComment : targets) {
				view = View.inflate(mContext, R.layout.view_table_rowtable_ncc, null);
				TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
				tv_content.setText(StringUtils.isEmpty(setCourseComment.getContent()) ? "" : setCourseComment.getContent());
				tv_content.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showInfo(setCourseComment.getContent());
					}
				});
				initChoiceDynamictionComment(view, setCourseComment);
				ll_good_result.addView(view);
			}
			break;
		case 2:
			for (final SetCourseComment setCourseComment : targets) {
				view = View.inflate(mContext, R.layout.view_table_rowtable_ncc, null);
				TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
				tv_content.setText(StringUtils.isEmpty(setCourseComment.getContent()) ? "" : setCourseComment.getContent());
				tv_content.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showInfo(setCourseComment.getContent());
					}
				});
				initChoiceDynamictionComment(view, setCourseComment);
				ll_good_habbit.addView(view);
			}
			break;
		case 3:
			for (final SetCourseComment setCourseComment : targets) {
				view = View.inflate(mContext, R.layout.view_table_rowtable_ncc, null);
				TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
				tv_content.setText(StringUtils.isEmpty(setCourseComment.getContent()) ? "" : setCourseComment.getContent());
				tv_content.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showInfo(setCourseComment.getContent());
					}
				});
				initChoiceDynamictionComment(view, setCourseComment);
				ll_good_attainment.addView(view);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * One listener instance is shared by the four radio buttons of a row; it holds that row's item
	 * and view. A null view or item leaves the row without a listener, so it can never be rated.
	 */
	public void initChoiceDynamictionComment(View view, SetCourseComment setCourseComment) {
		if ((view == null) || (setCourseComment == null)) {
			return;
		}
		RadioButton rb_everyday = (RadioButton) view.findViewById(R.id.rb_everyday);
		RadioButton rb_usually = (RadioButton) view.findViewById(R.id.rb_usually);
		RadioButton rb_sometime = (RadioButton) view.findViewById(R.id.rb_sometime);
		RadioButton rb_none = (RadioButton) view.findViewById(R.id.rb_none);
		MyOnCheckedChangeListener myOnCheckedChangeListener = new MyOnCheckedChangeListener(setCourseComment, view);
		rb_everyday.setOnCheckedChangeListener(myOnCheckedChangeListener);
		rb_sometime.setOnCheckedChangeListener(myOnCheckedChangeListener);
		rb_usually.setOnCheckedChangeListener(myOnCheckedChangeListener);
		rb_none.setOnCheckedChangeListener(myOnCheckedChangeListener);
	}

	/**
	 * Writes the row's choice into the activity's mSelectedValues, keyed by the item id. Items
	 * that share an id share a single map entry.
	 */
	class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
		UserModel sUserModel;
		SetCourseComment sSetCourseComment;
		View sContentView;

		public MyOnCheckedChangeListener(SetCourseComment setCourseComment, View contentView) {
			sSetCourseComment = setCourseComment;
			sContentView = contentView;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (sSetCourseComment == null) {
				return;
			}

			if (isChecked == true) {
				switch (buttonView.getId()) {
				case R.id.rb_everyday:
					mSelectedValues.put(sSetCourseComment.getId(), 1);
					break;
				case R.id.rb_usually:
					mSelectedValues.put(sSetCourseComment.getId(), 2);
					break;
				case R.id.rb_sometime:
					mSelectedValues.put(sSetCourseComment.getId(), 3);
					break;
				case R.id.rb_none:
					mSelectedValues.put(sSetCourseComment.getId(), 4);
					break;
				}
			} else if (!isAnyChecked()) {
				mSelectedValues.put(sSetCourseComment.getId(), -1);
			}
		}

		/**
		 * Looks only at the four buttons inside this row's view, so other rows do not affect the
		 * result.
		 */
		private boolean isAnyChecked() {
			int[] ids = { R.id.rb_everyday, R.id.rb_usually, R.id.rb_sometime, R.id.rb_none };
			for (int id : ids) {
				RadioButton rb = (RadioButton) sContentView.findViewById(id);
				if (rb != null && rb.isChecked()) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Maps a rating item id to 1 to 4, or to -1 once its row has no choice; submit compares its
	 * size with mAllComment.
	 */
	private HashMap<Integer, Integer> mSelectedValues = new HashMap<Integer, Integer>();
	/**
	 * Current attachment slot: 1 is the main content, 2 the first problem and 3 the second
	 * problem. It defaults to the main content slot.
	 */
	private int mResType = TYPE_RES_CONTENT;
	public static final int TYPE_RES_CONTENT = 1;
	public static final int TYPE_RES_TARGET = 2;
	public static final int TYPE_RES_TARGET2 = 3;
	/**
	 * Stays -1 until a subject is tapped in the subject dialog.
	 */
	private int mSubjectId = -1;

	/**
	 * If the current slot already has an upload id, this asks to delete it; confirming clears only
	 * the preview and the stored id and sends no request. Otherwise it offers a picture, which
	 * goes to selectPic, or audio, which opens a new RecordAudioDialog, and closes the choice list
	 * after a tap.
	 */
	private void showSelectResDialog() {
		if (mResType == TYPE_RES_CONTENT) {
			if (!TextUtils.isEmpty(upImgId1)) {
				AlertDialog dialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.tip_tip)).setMessage(getResources().getString(R.string.tip_is_sure_delete)).setPositiveButton(getResources().getString(R.string.tip_sure), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						iv_graphic.setImageBitmap(null);
						if (!TextUtils.isEmpty(upImgId1)) {
							upImgId1 = "";
							TextUtils.isEmpty(upImgId1);
						}
					}
				}).setNegativeButton(getResources().getString(R.string.tip_cancel), null).create();
				dialog.show();
			} else {
				new AlertDialog.Builder(this).setTitle("请选择你上传的类型").setSingleChoiceItems(new String[] { "图片", "音频" }, -1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							selectPic();
						} else if (which == 1) {
							new RecordAudioDialog(MiddayCourseCommentActivity.this).show();
						}
						dialog.dismiss();
					}
				}).create().show();
			}
		} else if (mResType == TYPE_RES_TARGET) {
			if (!TextUtils.isEmpty(upImgId2)) {
				AlertDialog dialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.tip_tip)).setMessage(getResources().getString(R.string.tip_is_sure_delete)).setPositiveButton(getResources().getString(R.string.tip_sure), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						iv_problem1.setImageBitmap(null);
						if (!TextUtils.isEmpty(upImgId2)) {
							upImgId2 = "";
							TextUtils.isEmpty(upImgId2);
						}
					}
				}).setNegativeButton(getResources().getString(R.string.tip_cancel), null).create();
				dialog.show();
			} else {
				new AlertDialog.Builder(this).setTitle("请选择你上传的类型").setSingleChoiceItems(new String[] { "图片", "音频" }, -1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							selectPic();
						} else if (which == 1) {
							new RecordAudioDialog(MiddayCourseCommentActivity.this).show();
						}
						dialog.dismiss();
					}
				}).create().show();
			}
		} else if (mResType == TYPE_RES_TARGET2) {
			if (!TextUtils.isEmpty(upImgId3)) {
				AlertDialog dialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.tip_tip)).setMessage(getResources().getString(R.string.tip_is_sure_delete)).setPositiveButton(getResources().getString(R.string.tip_sure), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						iv_problem2.setImageBitmap(null);
						if (!TextUtils.isEmpty(upImgId3)) {
							upImgId3 = "";
							TextUtils.isEmpty(upImgId3);
						}
					}
				}).setNegativeButton(getResources().getString(R.string.tip_cancel), null).create();
				dialog.show();
			} else {
				new AlertDialog.Builder(this).setTitle("请选择你上传的类型").setSingleChoiceItems(new String[] { "图片", "音频" }, -1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							selectPic();
						} else if (which == 1) {
							new RecordAudioDialog(MiddayCourseCommentActivity.this).show();
						}
						dialog.dismiss();
					}
				}).create().show();
			}
		}
	}

	/**
	 * Repeats the delete prompt when the slot already has an id. Otherwise the positive button
	 * launches the camera and stores the returned path in the matching mImagePath field for
	 * onActivityResult, and the neutral button opens the album, whose result carries a Uri so no
	 * path is stored.
	 */
	private void selectPic() {
		if (mResType == TYPE_RES_CONTENT) {
			if (!TextUtils.isEmpty(upImgId1)) {
				AlertDialog dialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.tip_tip)).setMessage(getResources().getString(R.string.tip_is_sure_delete)).setPositiveButton(getResources().getString(R.string.tip_sure), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						iv_graphic.setImageBitmap(null);
						if (!TextUtils.isEmpty(upImgId1)) {
							upImgId1 = "";
							TextUtils.isEmpty(upImgId1);
						}
					}
				}).setNegativeButton(getResources().getString(R.string.tip_cancel), null).create();
				dialog.show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getResources().getString(R.string.title_spirit_please_choose));
				builder.setPositiveButton(getResources().getString(R.string.phoneSC), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						mImagePath = BitmapUtils2.takePhoto(MiddayCourseCommentActivity.this);
						dialog.cancel();
					}
				});
				builder.setNeutralButton(getResources().getString(R.string.tip_from_photo_album), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						BitmapUtils2.pickPhoto(MiddayCourseCommentActivity.this);
						dialog.cancel();
					}
				});
				builder.create().show();
			}
		} else if (mResType == TYPE_RES_TARGET) {
			if (!TextUtils.isEmpty(upImgId2)) {
				AlertDialog dialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.tip_tip)).setMessage(getResources().getString(R.string.tip_is_sure_delete)).setPositiveButton(getResources().getString(R.string.tip_sure), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						iv_problem1.setImageBitmap(null);
						if (!TextUtils.isEmpty(upImgId2)) {
							upImgId2 = "";
							TextUtils.isEmpty(upImgId2);
						}
					}
				}).setNegativeButton(getResources().getString(R.string.tip_cancel), null).create();
				dialog.show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getResources().getString(R.string.title_spirit_please_choose));
				builder.setPositiveButton(getResources().getString(R.string.phoneSC), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						mImagePath2 = BitmapUtils2.takePhoto(MiddayCourseCommentActivity.this);
						dialog.cancel();
					}
				});
				builder.setNeutralButton(getResources().getString(R.string.tip_from_photo_album), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						BitmapUtils2.pickPhoto(MiddayCourseCommentActivity.this);
						dialog.cancel();
					}
				});
				builder.create().show();
			}
		} else if (mResType == TYPE_RES_TARGET2) {
			if (!TextUtils.isEmpty(upImgId3)) {
				AlertDialog dialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.tip_tip)).setMessage(getResources().getString(R.string.tip_is_sure_delete)).setPositiveButton(getResources().getString(R.string.tip_sure), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						iv_problem2.setImageBitmap(null);
						if (!TextUtils.isEmpty(upImgId3)) {
							upImgId3 = "";
							TextUtils.isEmpty(upImgId3);
						}
					}
				}).setNegativeButton(getResources().getString(R.string.tip_cancel), null).create();
				dialog.show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getResources().getString(R.string.title_spirit_please_choose));
				builder.setPositiveButton(getResources().getString(R.string.phoneSC), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						mImagePath3 = BitmapUtils2.takePhoto(MiddayCourseCommentActivity.this);
						dialog.cancel();
					}
				});
				builder.setNeutralButton(getResources().getString(R.string.tip_from_photo_album), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						BitmapUtils2.pickPhoto(MiddayCourseCommentActivity.this);
						dialog.cancel();
					}
				});
				builder.create().show();
			}
		}
	}

	/**
	 * Camera target path for each slot, set when the camera launches and cleared after every
	 * camera result.
	 */
	protected String mImagePath;
	protected String mImagePath2;
	protected String mImagePath3;
	/**
	 * All rating items from the three groups; its size is how many ratings submit requires.
	 */
	List<SetCourseComment> mAllComment = new ArrayList<SetCourseComment>();

	/**
	 * Server reply for each slot's upload, with "" meaning no attachment. onSuccess sets it, and
	 * upload failure or a confirmed delete clears it.
	 */
	private String upImgId1 = "";
	private String upImgId2 = "";
	private String upImgId3 = "";

	/**
	 * Uses the chat input layout with the text editor and popup hidden, leaving only a record
	 * button that toggles between start and stop. Stopping uploads the recording to the current
	 * slot and closes the dialog.
	 */
	class RecordAudioDialog extends AlertDialog {
		protected RecordAudioDialog(Context context) {
			super(context);
			final View contentView = View.inflate(MiddayCourseCommentActivity.this, R.layout.common_chat_edit_info, null);
			final View chat_left_linear_voice = contentView.findViewById(R.id.chat_left_linear_voice);// 语音
			final View chat_left_linear_edit = contentView.findViewById(R.id.chat_left_linear_edit);
			chat_left_linear_edit.setVisibility(View.GONE);
			chat_left_linear_voice.setVisibility(View.VISIBLE);
			chat_left_linear_voice.findViewById(R.id.ivPopUp).setVisibility(View.GONE);
			chat_left_linear_voice.findViewById(R.id.btn_rcd).setVisibility(View.VISIBLE);
			((TextView) chat_left_linear_voice.findViewById(R.id.btn_rcd)).setText(MiddayCourseCommentActivity.this.mContext.getResources().getString(R.string.tip_start_record));
			chat_left_linear_voice.findViewById(R.id.btn_rcd).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// If startRecord returns null, the label and isStart stay as they were, so the
					// next tap tries to start again.
					if (!isStart) {
						filePath = startRecord();
						if (filePath == null) {
							return;
						}
						isStart = true;
						((TextView) chat_left_linear_voice.findViewById(R.id.btn_rcd)).setText(MiddayCourseCommentActivity.this.mContext.getResources().getString(R.string.tip_stop_record));
					} else {
						stopRecord();
						isStart = false;
						((TextView) chat_left_linear_voice.findViewById(R.id.btn_rcd)).setText(MiddayCourseCommentActivity.this.mContext.getResources().getString(R.string.tip_start_record));
					}
				}
			});
			setView(contentView);
		}

		/**
		 * These initializers run after super(context) and before the rest of the constructor body.
		 * Each dialog creates one MediaRecorder, and after stopRecord releases it the dialog
		 * closes, so every recording needs a new dialog.
		 */
		boolean isStart = false;
		String filePath = "";
		MediaRecorder mediaRecorder = new MediaRecorder();

		/**
		 * Releases the recorder if it is still held, for example when the dialog closes while
		 * recording; that file is then not uploaded.
		 */
		@Override
		protected void onStop() {
			super.onStop();
			if (mediaRecorder != null) {
				mediaRecorder.release();
				mediaRecorder = null;
			}
		}

		/**
		 * MediaRecorder must be set up in this order: audio source, output format, encoder, output
		 * file, then prepare and start. The file goes to the external storage root, named by a
		 * timestamp with ".amr". If prepare or start fails, the recorder is reset and null is
		 * returned.
		 */
		private String startRecord() {
			String tname = FileUtil.createAmrFilePath();
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);// 设置输出格式
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);// 设置音频编码
			String dirPath = Environment.getExternalStorageDirectory().getPath();
			// This local shadows the field; the button handler stores the returned path into the
			// field.
			String filePath = dirPath + "/" + DownloadUtils.getTimestampString() + ".amr";
			mediaRecorder.setOutputFile(filePath);
			try {
				mediaRecorder.prepare();
				mediaRecorder.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				mediaRecorder.reset();
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				mediaRecorder.reset();
				return null;
			}
			return filePath;
		}

		/**
		 * MediaRecorder.stop throws when no valid audio was captured, for example when stop
		 * follows start at once. The recorder is released either way, and a failed stop closes the
		 * dialog without uploading.
		 */
		private void stopRecord() {
			boolean stopped = false;
			if (mediaRecorder != null) {
				try {
					mediaRecorder.stop();
					stopped = true;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					mediaRecorder.release();
					mediaRecorder = null;
				}
			}
			if (!stopped) {
				dismiss();
				return;
			}

			// mResType picks the slot, which gets the mp3 icon while the file uploads.
			if (mResType == TYPE_RES_CONTENT) {
				upImg(filePath, 1);
				iv_graphic.setImageDrawable(getResources().getDrawable(R.drawable.mp3));
			} else if (mResType == TYPE_RES_TARGET) {
				upImg(filePath, 1);
				iv_problem1.setImageDrawable(getResources().getDrawable(R.drawable.mp3));
			} else if (mResType == TYPE_RES_TARGET2) {
				upImg(filePath, 1);
				iv_problem2.setImageDrawable(getResources().getDrawable(R.drawable.mp3));
			}

			dismiss();
		}

	}

	/**
	 * Files that FileUtil.isImageFile accepts are decoded scaled to the screen size and saved as a
	 * new file before upload; other files are sent unchanged. The file goes as multipart field
	 * "imgFile". When a stored user exists, the "auth" header carries CryptoUtil.encrypt of
	 * "username:password"; with no stored user, no header is sent.
	 */
	public void upImg(final String imgPath, final int upViewTag) {
		String picPath;
		if (FileUtil.isImageFile(imgPath)) {
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			picPath = BitmapUtils2.saveBitmap(BitmapUtil.decodeScaledBitmap(imgPath, metric.widthPixels, metric.heightPixels, 1));
		} else {
			picPath = imgPath;
		}

		RequestParams params = new RequestParams();
		params.addBodyParameter("imgFile", new File(picPath));
		User currentUser = UserPrefs.loadUser(this);
		if (currentUser != null) {
			String authHeaderValue = CryptoUtil.encrypt(currentUser.getUsername() + ":" + currentUser.getPassword(), KEY_SCREAT_KEY);
			params.addHeader(KEY_AUTH, authHeaderValue);
		}
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, UrlConstant.UPIMGURL, params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				// Each upload opens a new progress dialog before any bytes are sent.
				upDialog();
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				Log.i("onLoading", current + "");
				if (isUploading) {
					// The percent comes from float division: 512 of 2048 bytes gives 0.25 × 100 =
					// 25, shown as "25%".
					int progress = (int) (((float) current / total) * 100);
					pBar_progressTxt.setText(progress + "%");
					pBar.setProgress(progress);
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The response body becomes the slot's upload id. The slot is chosen by mResType
				// when the reply arrives, not when the request was sent.
				if (mResType == TYPE_RES_CONTENT) {
					upImgId1 = responseInfo.result;
				} else if (mResType == TYPE_RES_TARGET) {
					upImgId2 = responseInfo.result;
				} else if (mResType == TYPE_RES_TARGET2) {
					upImgId3 = responseInfo.result;
				}
				if (dialog != null)
					dialog.cancel();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Shows the error message, then clears the id and preview of the slot named by
				// mResType so submit will ask for the attachment again.
				Log.i("onFailure", msg + "");
				CustomToast.make(MiddayCourseCommentActivity.this, msg);

				if (mResType == TYPE_RES_CONTENT) {
					upImgId1 = "";
					iv_graphic.setImageBitmap(null);
				} else if (mResType == TYPE_RES_TARGET) {
					upImgId2 = "";
					iv_problem1.setImageBitmap(null);
				} else if (mResType == TYPE_RES_TARGET2) {
					upImgId3 = "";
					iv_problem2.setImageBitmap(null);
				}

				if (dialog != null)
					dialog.cancel();
			}
		});
	}

	/**
	 * Builds a new dialog for every upload and rebinds the progress fields. Back presses and
	 * outside taps cannot close it, so it stays until onSuccess or onFailure cancels it; its
	 * cancel listener does nothing.
	 */
	public void upDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = getLayoutInflater().inflate(R.layout.dialog_upfile, null);
		pBar_progressTxt = (TextView) view.findViewById(R.id.upFile_jdTxt);
		pBar = (ProgressBar) view.findViewById(R.id.upFile_PBar);
		builder.setView(view);
		builder.setTitle(getResources().getString(R.string.tip_uploading_files));
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
