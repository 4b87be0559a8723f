/*
 * Runs a screen where the user fills in and submits an evening-course evaluation. On start it asks
 * UserModel for the set of rating items, parses the reply into three lists and builds one row per
 * item, each with four radio buttons whose choices are recorded in mSelectedValues by item id.
 * Three attachment slots (the main content and the two problem fields) each take a camera photo, a
 * gallery image or a recorded AMR clip. mResType holds the slot last tapped, and the
 * activity-result, recorder and upload callbacks all read it to decide which view and which
 * upImgId field to update. Submitting checks the texts, attachment ids and ratings, then calls
 * commentNightCourse, and OnMessageResponse handles both server replies.
 */
package com.dordelix.best_learn.ui;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers UserModel requests through BusinessResponse.OnMessageResponse, which receives both the
 * rating-set download and the submit reply.
 */
public class NightCourseCommentActivity extends MyBaseFragmentActivity implements BusinessResponse {

	private static final String TAG = NightCourseCommentActivity.class.getSimpleName();

	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.tv_back)
	private ImageView tv_back;
	@ViewInject(R.id.tv_more)
	private TextView tv_more;
	@ViewInject(R.id.tv_more1)
	private TextView tv_more1;
	@ViewInject(R.id.ll_good_result)
	private LinearLayout ll_good_result;
	@ViewInject(R.id.ll_good_habbit)
	private LinearLayout ll_good_habbit;
	@ViewInject(R.id.ll_good_attainment)
	private LinearLayout ll_good_attainment;
	@ViewInject(R.id.tv_subject)
	private TextView tv_subject;

	/**
	 * 晚间语音答疑ID
	 */
	public static final int TYPE_RES_CONTENT = 1;
	/**
	 * Output path from BitmapUtils2.takePhoto for the main content slot; it is set when the camera
	 * is launched, read by request code 1 in onActivityResult, then reset to null.
	 */
	protected String mImagePath;
	@ViewInject(R.id.iv_graphic)
	private ImageView iv_graphic;

	/**
	 * 常用问题提交ID
	 */
	public static final int TYPE_RES_TARGET = 2;
	/**
	 * Camera output path for the first problem slot, with the same set, read and reset cycle as
	 * mImagePath.
	 */
	protected String mImagePath2;
	@ViewInject(R.id.iv_problem1)
	private ImageView iv_problem1;
	@ViewInject(R.id.et_problem1)
	private EditText et_problem1;

	/**
	 * 个性化问题提交ID
	 */
	public static final int TYPE_RES_TARGET2 = 3;
	/**
	 * Camera output path for the second problem slot, with the same set, read and reset cycle as
	 * mImagePath.
	 */
	protected String mImagePath3;
	@ViewInject(R.id.iv_problem2)
	private ImageView iv_problem2;
	@ViewInject(R.id.et_problem2)
	private EditText et_problem2;
	@ViewInject(R.id.et_account)
	private EditText et_account;

	private final int INTENT_REQUEST_CODE_VIDEO = 4;
	private final int INTENT_REQUEST_CODE_AUDIO = 5;

	private UserModel mUserModel;

	private int mPageNum = 1;

	/**
	 * Maps a rating item id to the chosen button: 1 to 4 when checked, -1 after a button is
	 * unchecked. Submission compares its key count with mAllComment.size(), and getCommentStr
	 * serialises only values from 0 to 5, so -1 entries count toward the size but are left out of
	 * the string.
	 */
	private HashMap<Integer, Integer> mSelectedValues = new HashMap<Integer, Integer>();

	/**
	 * Slot selector set by the three attachment taps before any dialog opens. Later callbacks read
	 * the value current at the time they run.
	 */
	private int mResType = TYPE_RES_CONTENT;
	/**
	 * Stays -1 until a subject is picked in showSubjectDialog, and is passed to commentNightCourse
	 * unchecked.
	 */
	private int mSubjectId = -1;

	/**
	 * The order matters because the chosen index plus one becomes mSubjectId, so the first entry
	 * is sent as 1 and the third as 3.
	 */
	private String[] subjects;

	/**
	 * Every rating item from all three lists, filled by fillUI. Its size is the number of ratings
	 * the submit check requires.
	 */
	List<SetCourseComment> mAllComment = new ArrayList<SetCourseComment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		subjects = new String[] { getResources().getString(R.string.catena_language), getResources().getString(R.string.catena_math), getResources().getString(R.string.catena_english) };
		setContentView(R.layout.activity_night_course_comment);

		// Must follow setContentView so the annotated views exist, and must come before initView,
		// which reads them.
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

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each of the three branches handles request codes 0 (gallery), 1 (camera) and
		// INTENT_REQUEST_CODE_AUDIO in the same way and differs only in the ImageView and camera
		// path it uses. Early returns skip the super.onActivityResult call at the end.
		if (mResType == TYPE_RES_CONTENT) {
			switch (requestCode) {
			case 0: // 从相册选取
				if (data == null) {
					return;
				}
				if (resultCode == Activity.RESULT_OK) {
					Bitmap bm = null;
					// A gallery result without a data URI is ignored. The SD card check comes
					// before the lookup because the path is read from the media store DATA column.
					if (data.getData() != null) {
						if (!FileUtil.isSdCardMounted()) {
							Toast.makeText(mContext, getResources().getString(R.string.tip_hf_ft_sdcard_not_use), Toast.LENGTH_SHORT).show();
							return;
						}
						Uri uri = data.getData();
						String[] proj = { MediaStore.Images.Media.DATA };
						Cursor cursor = managedQuery(uri, proj, null, null, null);
						if (cursor != null) {
							int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							// Only the first cursor row is used. With an empty cursor or a null
							// path nothing is shown or uploaded.
							if (cursor.getCount() > 0 && cursor.moveToFirst()) {
								String path = cursor.getString(column_index);
								bm = BitmapUtils2.loadBitmap(path);
								if (path != null) {
									iv_graphic.setImageBitmap(bm);
									upImg(path, TYPE_RES_CONTENT);
								}
							}
						}
					} else {
						return;
					}
				}
				break;
			case 1: // 拍照
				// If the camera was cancelled or no output path was recorded, nothing is uploaded.
				// Even so, the path is cleared afterwards so that a later result cannot reuse a
				// stale file.
				if (resultCode == Activity.RESULT_OK && mImagePath != null) {
					DisplayMetrics metric = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metric);
					// Decodes the photo scaled to the screen's pixel size, saves it as a new file
					// and replaces mImagePath with that file's path. upImg then receives the saved
					// copy.
					mImagePath = BitmapUtils2.saveBitmap(BitmapUtil.decodeScaledBitmap(mImagePath, metric.widthPixels, metric.heightPixels, 1));
					Bitmap bm = BitmapFactory.decodeFile(mImagePath);
					iv_graphic.setImageBitmap(bm);
					upImg(mImagePath, TYPE_RES_CONTENT);
				}
				mImagePath = null;
				break;
			case INTENT_REQUEST_CODE_AUDIO:
				if (resultCode == Activity.RESULT_OK) {
					// Resolves the returned URI to a file path through the same DATA column, shows
					// the mp3 icon in place of a preview and uploads the file.
					Uri uri = data.getData();
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
					int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					actualimagecursor.moveToFirst();
					String img_path = actualimagecursor.getString(actual_image_column_index);
					File file = new File(img_path);
					Toast.makeText(mContext, file.toString(), Toast.LENGTH_SHORT).show();
					iv_graphic.setImageDrawable(getResources().getDrawable(R.drawable.mp3));
					upImg(img_path, TYPE_RES_CONTENT);
				}
				break;
			}
		} else if (mResType == TYPE_RES_TARGET) {
			switch (requestCode) {
			case 0: // 从相册选取
				if (data == null) {
					return;
				}
				if (resultCode == Activity.RESULT_OK) {
					Bitmap bm = null;
					if (data.getData() != null) {
						if (!FileUtil.isSdCardMounted()) {
							Toast.makeText(mContext, getResources().getString(R.string.tip_hf_ft_sdcard_not_use), Toast.LENGTH_SHORT).show();
							return;
						}
						Uri uri = data.getData();
						String[] proj = { MediaStore.Images.Media.DATA };
						Cursor cursor = managedQuery(uri, proj, null, null, null);
						if (cursor != null) {
							int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							if (cursor.getCount() > 0 && cursor.moveToFirst()) {
								String path = cursor.getString(column_index);
								bm = BitmapUtils2.loadBitmap(path);
								if (path != null) {
									iv_problem1.setImageBitmap(bm);
									upImg(path, TYPE_RES_CONTENT);
								}
							}
						}
					} else {
						return;
					}
				}
				break;
			case 1: // 拍照
				// Same camera flow as the main slot, but it uses mImagePath2 and previews in
				// iv_problem1.
				if (resultCode == Activity.RESULT_OK && mImagePath2 != null) {
					DisplayMetrics metric = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metric);
					mImagePath2 = BitmapUtils2.saveBitmap(BitmapUtil.decodeScaledBitmap(mImagePath2, metric.widthPixels, metric.heightPixels, 1));
					Bitmap bm = BitmapFactory.decodeFile(mImagePath2);
					iv_problem1.setImageBitmap(bm);
					upImg(mImagePath2, TYPE_RES_CONTENT);
				}
				mImagePath2 = null;
				break;
			case INTENT_REQUEST_CODE_AUDIO:
				if (resultCode == Activity.RESULT_OK) {
					Uri uri = data.getData();
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
					int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					actualimagecursor.moveToFirst();
					String img_path = actualimagecursor.getString(actual_image_column_index);
					File file = new File(img_path);
					Toast.makeText(mContext, file.toString(), Toast.LENGTH_SHORT).show();
					iv_problem1.setImageDrawable(getResources().getDrawable(R.drawable.mp3));
					upImg(img_path, TYPE_RES_CONTENT);
				}
				break;
			}
		} else if (mResType == TYPE_RES_TARGET2) {
			switch (requestCode) {
			case 0: // 从相册选取
				if (data == null) {
					return;
				}
				if (resultCode == Activity.RESULT_OK) {
					Bitmap bm = null;
					if (data.getData() != null) {
						if (!FileUtil.isSdCardMounted()) {
							Toast.makeText(mContext, getResources().getString(R.string.tip_hf_ft_sdcard_not_use), Toast.LENGTH_SHORT).show();
							return;
						}
						Uri uri = data.getData();
						String[] proj = { MediaStore.Images.Media.DATA };
						Cursor cursor = managedQuery(uri, proj, null, null, null);
						if (cursor != null) {
							int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							if (cursor.getCount() > 0 && cursor.moveToFirst()) {
								String path = cursor.getString(column_index);
								bm = BitmapUtils2.loadBitmap(path);
								if (path != null) {
									iv_problem2.setImageBitmap(bm);
									upImg(path, TYPE_RES_CONTENT);
								}
							}
						}
					} else {
						return;
					}
				}
				break;
			case 1: // 拍照
				// Same camera flow, using mImagePath3 and previewing in iv_problem2.
				if (resultCode == Activity.RESULT_OK && mImagePath3 != null) {
					DisplayMetrics metric = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metric);
					mImagePath3 = BitmapUtils2.saveBitmap(BitmapUtil.decodeScaledBitmap(mImagePath3, metric.widthPixels, metric.heightPixels, 1));
					Bitmap bm = BitmapFactory.decodeFile(mImagePath3);
					iv_problem2.setImageBitmap(bm);
					upImg(mImagePath3, TYPE_RES_CONTENT);
				}
				mImagePath3 = null;
				break;
			case INTENT_REQUEST_CODE_AUDIO:
				if (resultCode == Activity.RESULT_OK) {
					Uri uri = data.getData();
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
					int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					actualimagecursor.moveToFirst();
					String img_path = actualimagecursor.getString(actual_image_column_index);
					File file = new File(img_path);
					Toast.makeText(mContext, file.toString(), Toast.LENGTH_SHORT).show();
					iv_problem2.setImageDrawable(getResources().getDrawable(R.drawable.mp3));
					upImg(img_path, TYPE_RES_CONTENT);
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The choice takes effect on tapping a list entry, which sets mSubjectId to the index plus one
	 * and shows the name. The positive button only logs, so dismissing the dialog still keeps any
	 * choice already tapped.
	 */
	private void showSubjectDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setTitle(getResources().getString(R.string.tip_oto_apply_choose_your_subject))
				.setSingleChoiceItems(subjects, -1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mSubjectId = which + 1;
						tv_subject.setText(subjects[which]);
					}
				}).setPositiveButton(getResources().getString(R.string.tip_sure), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.i(TAG, "======>>>确定选择科目 ");
					}
				});
		builder.create().show();
	}

	/**
	 * Shows a formatted title with the user's grade id and pet name only when the user is non-null
	 * and the role code equals "4". Otherwise the existing title stays.
	 */
	private void updateTitle(User user) {
		if ((user!=null)&&user.getRolecode().equals("4")) {
			String title = getResources().getString(R.string.titile_habit_evaluation);
			title = String.format(title, String.valueOf(user.getGradeid()), String.valueOf(user.getPetName()));
			tv_title.setText(title);
		}
	}

	/**
	 * 界面初始化
	 */
	private void initView() {
		// The header views are null-checked because the layout may not contain them. The "more"
		// action becomes the submit button, and the history link is kept invisible.
		if (tv_more != null) {
			tv_more.setVisibility(View.VISIBLE);
			tv_more.setText(getResources().getString(R.string.tip_add));
		}
		if (tv_more1 != null) {
			tv_more1.setVisibility(View.INVISIBLE);
			tv_more1.setText(getResources().getString(R.string.title_evaluation_history_list));
		}

		if (tv_title != null) {
			tv_title.setText(getResources().getString(R.string.tip_auxiliary_class_comments_later));
		}
		mUserModel = new UserModel(this);
		// The listener is registered before the request so that the reply reaches
		// OnMessageResponse.
		mUserModel.addResponseListener(this);

		mUserModel.getNightCoachClassCommentSet();
	}

	/**
	 * A single click handler for the header buttons, the three attachment slots and the subject
	 * picker. Each attachment tap sets mResType first so that the dialogs and callbacks that
	 * follow work on that slot.
	 */
	@OnClick({ R.id.tv_back, R.id.tv_more, R.id.tv_more1, R.id.iv_graphic, R.id.iv_problem1, R.id.iv_problem2 ,R.id.tv_subject})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_subject:
			showSubjectDialog();
			break;
			
		case R.id.tv_back:
			finish();
			break;
		case R.id.tv_more:
			String content = et_account.getText().toString().trim();
			String problem1 = et_problem1.getText().toString().trim();
			String problem2 = et_problem2.getText().toString().trim();
			// Builds "id-choice" pairs from the ratings. The substring step removes the trailing
			// comma, so "12-1,15-3," becomes "12-1,15-3".
			String comment = getCommentStr(mSelectedValues);

			if (comment.length() > 0) {
				comment = comment.substring(0, comment.length() - 1);
			}
			// The checks run in a fixed order: main text plus main attachment id, then problem 1
			// text or attachment, then problem 2 text or attachment, then the rating count. The
			// first check that fails shows its toast and stops the submit.
			if(!StringUtils.isEmpty(content) && !StringUtils.isEmpty(upImgId1) ){
				if( StringUtils.isBlank(problem1) && StringUtils.isBlank(upImgId2) ){
					ToastUtils.showToast(this, getResources().getString(R.string.tip_fill_out_the_complete_common_problems));
					return;
				}
				
				if( StringUtils.isBlank(problem2) && StringUtils.isBlank(upImgId3) ){
					ToastUtils.showToast(this, getResources().getString(R.string.tip_fill_out_complete_personality_problems));
					return;
				}
				// This counts map keys, not valid choices, so an item counts as rated once any of
				// its buttons has fired the listener.
				if(mSelectedValues.size() < mAllComment.size()){
					ToastUtils.showToast(this, getResources().getString(R.string.tip_please_complete_your_profile));
					return;
				}
				mUserModel.commentNightCourse(content, problem1, upImgId2, problem2, upImgId3, comment , mSubjectId, upImgId1 );
				
			} else {
				ToastUtils.showToast(this, getResources().getString(R.string.tip_please_complete_your_information));
				return;
			}
			
			break;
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
			// Opens the evaluation history with type 1. The button is hidden in initView, so this
			// path only runs if it is made visible.
			Intent intent = new Intent(mContext, DynamicEvaluationListActivity.class);
			intent.putExtra("PARAM_EVALUATION_TYPE", 1);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Walks the map entries and appends "id-choice," for values from 0 to 5, dropping the -1
	 * entries. For example {12=1, 15=-1} gives "12-1,". A null map yields "". HashMap iteration
	 * order is unspecified, so the pair order may vary.
	 */
	private String getCommentStr(HashMap<Integer, Integer> selectedValues) {
		String commentStr = "";
		if (selectedValues != null) {
			Iterator<Map.Entry<Integer, Integer>> iterator = selectedValues.entrySet().iterator();

			while (iterator.hasNext()) {
				Map.Entry<Integer, Integer> entry = iterator.next();
				Integer id = entry.getKey();
				Integer select = entry.getValue();

				if (select >= 0 && select <= 5) {
					commentStr += id + "-" + select + ",";
				}
			}
			return commentStr;
		}
		return "";
	}

	/**
	 * Shows the full item text in a plain dialog with a confirm button that only closes it. It is
	 * used when a row's text is tapped.
	 */
	private void showInfo(String content) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setMessage(content).setPositiveButton(getResources().getString(R.string.tip_sure),
				null);
		builder.create().show();
	}

	@Override
	public void OnMessageResponse(String url, Object json, boolean isSuccess) {
		// The progress dialog is dismissed for every reply, successful or not, before the URL is
		// matched.
		dismissProgressDialog();
		if (isSuccess) {
			// Replies are routed by exact URL string equality, and a URL matching neither branch
			// is ignored. A successful rating-set reply is parsed and turned into rows.
			if ("http://client.example/ws/aflatunLesson.do?action=getSetCourseComment".equals(url)) {
				String respStr = (String) json;
				CourseNightComment courseNightComment = parse(respStr);
				fillUI(courseNightComment);
				
			}

			// A successful submit shows a toast and closes the screen, and the response body is
			// not inspected.
			if ("http://client.example/ws/aflatunLesson.do?action=submitCommentResult".equals(url)) {
				String s=(String) json;
				ToastUtils.showToast(mContext, getResources().getString(R.string.tip_commont_on_success));
				finish();
			}
			
			
		} else {
			if ("http://client.example/ws/aflatunLesson.do?action=getSetCourseComment".equals(url)) {
				ToastUtils.showToast(mContext, getResources().getString(R.string.tip_get_data_failure));
			}

			if ("http://client.example/ws/aflatunLesson.do?action=submitCommentResult".equals(url)) {
				String s=(String) json;
				ToastUtils.showToast(mContext, getResources().getString(R.string.ttip_commont_on_defeat));
			}
			
		}

	}

	/**
	 * Builds three SetCourseComment lists from the "comment1", "comment2" and "comment3" arrays
	 * under "t". Every item needs id, type, content, createTime and selection. A JSONException is
	 * caught and printed, so the lists keep whatever was parsed before the failure. For example, a
	 * missing "comment2" leaves comment2 and comment3 empty while comment1 stays filled.
	 */
	private CourseNightComment parse(Object json) {

		CourseNightComment courseNight = new CourseNightComment();

		List<SetCourseComment> comment1 = new ArrayList<SetCourseComment>();
		List<SetCourseComment> comment2 = new ArrayList<SetCourseComment>();
		List<SetCourseComment> comment3 = new ArrayList<SetCourseComment>();
		String response = (String) json;
		try {
			JSONObject jsonObject = new JSONObject(response);
			// The values of msg and code are read and discarded, but if either key is missing
			// org.json throws, which aborts parsing with all three lists empty.
			jsonObject.getString("msg");
			jsonObject.getInt("code");
			JSONObject courseAll = jsonObject.getJSONObject("t");

			JSONArray course1JSONArray = courseAll.getJSONArray("comment1");
			if (course1JSONArray != null) {
				for (int i = 0; i < course1JSONArray.length(); i++) {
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
				for (int i = 0; i < course2JSONArray.length(); i++) {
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
				for (int i = 0; i < course3JSONArray.length(); i++) {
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

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The setters run even after a parse failure, so the caller always gets a non-null object,
		// possibly with empty lists.
		courseNight.setComment1(comment1);
		courseNight.setComment2(comment2);
		courseNight.setComment3(comment3);
		return courseNight;
	}

	/**
	 * 填充UI
	 */
	private void fillUI(CourseNightComment courseNight) {
		// Appends to mAllComment rather than replacing it, so a second call would raise the rating
		// count that submit requires. The list order is then used to build rows in the three
		// containers.
		if (courseNight != null) {

			List<SetCourseComment> course1List = courseNight.getComment1();
			List<SetCourseComment> course2List = courseNight.getComment2();
			List<SetCourseComment> course3List = courseNight.getComment3();
			
			mAllComment.addAll(course1List);
			mAllComment.addAll(course2List);
			mAllComment.addAll(course3List);

			fillUI(course1List, 1);
			fillUI(course2List, 2);
			fillUI(course3List, 3);
		}
	}

	/**
	 * @param type
	 *            、 1 代表学习结果 2代表学习习惯 3代表学业达成
	 * @param targets
	 */
	private void fillUI(List<SetCourseComment> targets, int type) {
		// Type 1 goes to the learning-result container, 2 to the habit container and 3 to the
		// attainment container, and any other type adds nothing. Each item inflates its own row,
		// shows its text (empty text becomes ""), opens showInfo on tap and gets its radio
		// listeners wired.
		View view;
		switch (type) {
		case 1:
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
		}
	}

	/**
	 * Shares one listener among the four buttons of a row, so every change is recorded under that
	 * row's item id. With a null view or item, no listeners are attached.
	 */
	public void initChoiceDynamictionComment(View view, SetCourseComment setCourseComment) {
		// 从view中获取相关的资源
		if (view != null && setCourseComment != null && setCourseComment != null) {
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
	}

	/**
	 * Holds the rating item for one row and writes changes to the enclosing activity's
	 * mSelectedValues.
	 */
	class MyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
		UserModel sUserModel;
		SetCourseComment sSetCourseComment;
		View sContentView;

		public MyOnCheckedChangeListener(SetCourseComment setCourseComment, View contentView) {
			this.sSetCourseComment = setCourseComment;
			this.sContentView = contentView;
		}

		/**
		 * Checking a button stores its value: everyday 1, usually 2, sometime 3, none 4.
		 * Unchecking a button stores -1 for the same id, and the next write to that id replaces
		 * it.
		 */
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (sSetCourseComment != null) {
				if (isChecked) {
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
				} else {
					mSelectedValues.put(sSetCourseComment.getId(), -1);
				}
			}
		}

	}

	/**
	 * The upload progress dialog created by upDialog and cancelled by the upload callbacks. The
	 * dialogs inside showSelectResDialog and selectPic are locals that shadow this field and are
	 * never stored in it.
	 */
	private AlertDialog dialog;

	/**
	 * For the slot in mResType: if it already holds an uploaded id, this asks to delete it, which
	 * clears the preview and sets the id to "". If not, it offers a picture (selectPic) or a voice
	 * recording (RecordAudioDialog). An empty id is what allows a new attachment.
	 */
	private void showSelectResDialog() {
		if (mResType == TYPE_RES_CONTENT) {
			if (!TextUtils.isEmpty(upImgId1)) {
				AlertDialog dialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.tip_tip))
						.setMessage(getResources().getString(R.string.tip_is_sure_delete)).setPositiveButton(getResources().getString(R.string.tip_sure), new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								iv_graphic.setImageBitmap(null);
								if (!TextUtils.isEmpty(upImgId1)) {
									upImgId1 = "";
									if (TextUtils.isEmpty(upImgId1)) {

									}
								}
							}
						}).setNegativeButton(getResources().getString(R.string.tip_cancel), null).create();
				dialog.show();
			} else {
				// With no initial selection (-1), the list fires on the first tap. Index 0 opens
				// picture selection, index 1 opens the recorder, and the chooser closes
				// afterwards.
				new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.tip_select_type)).setSingleChoiceItems(new String[] { getResources().getString(R.string.str_picture), getResources().getString(R.string.str_pictrue_audio) },
						-1, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which == 0) {
									selectPic();
								} else if (which == 1) {
									new RecordAudioDialog(NightCourseCommentActivity.this).show();
								}
								dialog.dismiss();
							}
						}).create().show();
			}

		} else if (mResType == TYPE_RES_TARGET) {
			if (!TextUtils.isEmpty(upImgId2)) {
				AlertDialog dialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.tip_tip))
						.setMessage(getResources().getString(R.string.tip_is_sure_delete)).setPositiveButton(getResources().getString(R.string.tip_sure), new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								iv_problem1.setImageBitmap(null);
								if (!TextUtils.isEmpty(upImgId2)) {
									upImgId2 = "";
									if (TextUtils.isEmpty(upImgId2)) {

									}
								}
							}
						}).setNegativeButton(getResources().getString(R.string.tip_cancel), null).create();
				dialog.show();
			} else {
				new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.tip_select_type)).setSingleChoiceItems(new String[] { getResources().getString(R.string.str_picture), getResources().getString(R.string.str_pictrue_audio) },
						-1, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which == 0) {
									selectPic();
								} else if (which == 1) {
									new RecordAudioDialog(NightCourseCommentActivity.this).show();
								}
								dialog.dismiss();
							}
						}).create().show();
			}
		} else if (mResType == TYPE_RES_TARGET2) {
			if (!TextUtils.isEmpty(upImgId3)) {
				AlertDialog dialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.tip_tip))
						.setMessage(getResources().getString(R.string.tip_is_sure_delete)).setPositiveButton(getResources().getString(R.string.tip_sure), new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								iv_problem2.setImageBitmap(null);
								if (!TextUtils.isEmpty(upImgId3)) {
									upImgId3 = "";
									if (TextUtils.isEmpty(upImgId3)) {

									}
								}
							}
						}).setNegativeButton(getResources().getString(R.string.tip_cancel), null).create();
				dialog.show();
			} else {
				new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.tip_select_type)).setSingleChoiceItems(new String[] { getResources().getString(R.string.str_picture), getResources().getString(R.string.str_pictrue_audio) },
						-1, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which == 0) {
									selectPic();
								} else if (which == 1) {
									new RecordAudioDialog(NightCourseCommentActivity.this).show();
								}
								dialog.dismiss();
							}
						}).create().show();
			}
		}
	}

	/**
	 * Repeats the delete-if-present check for the current slot, then offers the camera or the
	 * gallery. Only the camera records an output path, in the slot's own mImagePath field, because
	 * the gallery result supplies a URI that onActivityResult resolves.
	 */
	private void selectPic() {
		if (mResType == TYPE_RES_CONTENT) {
			if (!TextUtils.isEmpty(upImgId1)) {
				AlertDialog dialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.tip_tip))
						.setMessage(getResources().getString(R.string.tip_is_sure_delete)).setPositiveButton(getResources().getString(R.string.tip_sure), new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								iv_graphic.setImageBitmap(null);
								if (!TextUtils.isEmpty(upImgId1)) {
									upImgId1 = "";
									if (TextUtils.isEmpty(upImgId1)) {

									}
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
						// The returned path must be kept because the camera result handler reads
						// it to find the photo.
						mImagePath = BitmapUtils2.takePhoto(NightCourseCommentActivity.this);
						dialog.cancel();
					}
				});
				builder.setNeutralButton(getResources().getString(R.string.tip_from_photo_album), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						BitmapUtils2.pickPhoto(NightCourseCommentActivity.this);
						dialog.cancel();
					}
				});
				builder.create().show();
			}

		} else if (mResType == TYPE_RES_TARGET) {
			if (!TextUtils.isEmpty(upImgId2)) {
				AlertDialog dialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.tip_tip))
						.setMessage(getResources().getString(R.string.tip_is_sure_delete)).setPositiveButton(getResources().getString(R.string.tip_sure), new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								iv_problem1.setImageBitmap(null);
								if (!TextUtils.isEmpty(upImgId2)) {
									upImgId2 = "";
									if (TextUtils.isEmpty(upImgId2)) {

									}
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
						mImagePath2 = BitmapUtils2.takePhoto(NightCourseCommentActivity.this);
						dialog.cancel();
					}
				});
				builder.setNeutralButton(getResources().getString(R.string.tip_from_photo_album), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						BitmapUtils2.pickPhoto(NightCourseCommentActivity.this);
						dialog.cancel();
					}
				});
				builder.create().show();
			}
		} else if (mResType == TYPE_RES_TARGET2) {
			if (!TextUtils.isEmpty(upImgId3)) {
				AlertDialog dialog = new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.tip_tip))
						.setMessage(getResources().getString(R.string.tip_is_sure_delete)).setPositiveButton(getResources().getString(R.string.tip_sure), new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								iv_problem2.setImageBitmap(null);
								if (!TextUtils.isEmpty(upImgId3)) {
									upImgId3 = "";
									if (TextUtils.isEmpty(upImgId3)) {

									}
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
						mImagePath3 = BitmapUtils2.takePhoto(NightCourseCommentActivity.this);
						dialog.cancel();
					}
				});
				builder.setNeutralButton(getResources().getString(R.string.tip_from_photo_album), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						BitmapUtils2.pickPhoto(NightCourseCommentActivity.this);
						dialog.cancel();
					}
				});
				builder.create().show();
			}
		}
	}

	/**
	 * A voice-recording dialog with one toggle button. It owns a single MediaRecorder created in
	 * the constructor and released in stopRecord or onStop. Because stopRecord always dismisses
	 * the dialog, each instance records at most once.
	 */
	class RecordAudioDialog extends AlertDialog {
		boolean isStart = false;
		MediaRecorder mediaRecorder;
		String filePath = "";

		/**
		 * Reuses the chat input layout with the text area and pop-up button hidden, so only the
		 * record button shows. isStart decides whether a press starts or stops recording.
		 */
		protected RecordAudioDialog(Context context) {
			super(context);
			mediaRecorder = new MediaRecorder();
			final View contentView = View.inflate(NightCourseCommentActivity.this, R.layout.common_chat_edit_info, null);
			final View chat_left_linear_voice = contentView.findViewById(R.id.chat_left_linear_voice);
			final View chat_left_linear_edit = contentView.findViewById(R.id.chat_left_linear_edit);
			chat_left_linear_edit.setVisibility(View.GONE);
			chat_left_linear_voice.setVisibility(View.VISIBLE);
			chat_left_linear_voice.findViewById(R.id.ivPopUp).setVisibility(View.GONE);
			chat_left_linear_voice.findViewById(R.id.btn_rcd).setVisibility(View.VISIBLE);
			((TextView) chat_left_linear_voice.findViewById(R.id.btn_rcd)).setText("开始录音");
			chat_left_linear_voice.findViewById(R.id.btn_rcd).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!isStart) {
						// If startRecord returns null, the state and label stay unchanged, so the
						// user can press again.
						filePath = startRecord();
						if (filePath == null) {
							return;
						}
						isStart = true;
						((TextView) chat_left_linear_voice.findViewById(R.id.btn_rcd)).setText("停止录音");
					} else {
						stopRecord();
						isStart = false;
						((TextView) chat_left_linear_voice.findViewById(R.id.btn_rcd)).setText("开始录音");
					}
				}
			});
			this.setView(contentView);
		}

		/**
		 * Releases the recorder when the dialog stops and nulls it, so stopRecord's null check
		 * skips a second release.
		 */
		@Override
		protected void onStop() {
			super.onStop();
			if (mediaRecorder != null) {
				mediaRecorder.release();
				mediaRecorder = null;
			}
		}

		/** 开始录音 使用amr格式 */
		private String startRecord() {
			/**
			 * ①setAudioSource：设置声音来源于麦克风
			 * ②setOutputFormat：设置音频输出格式：AMR_NB类型 ③setAudioEncoder：设置音频编码：默认编码
			 * ④setOutputFile：指定音频录制结果存放文件
			 */
			FileUtil.createAmrFilePath();
			// MediaRecorder requires this order: audio source, then output format, then encoder,
			// then output file, then prepare, then start. The file lands in the external storage
			// root, named from DownloadUtils.getTimestampString() with an ".amr" extension. On a
			// prepare or start failure the recorder is reset and null is returned.
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
			String dirPath = Environment.getExternalStorageDirectory().getPath();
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

		/** 停止录音 */
		private void stopRecord() {
			// MediaRecorder.stop throws when nothing valid was recorded, for example when stop
			// follows start almost at once. In that case the file is deleted and the dialog closes
			// without uploading. The recorder is released in both cases.
			boolean stopped = false;
			if (mediaRecorder != null) {
				try {
					mediaRecorder.stop();
					stopped = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				mediaRecorder.release();
				mediaRecorder = null;
			}
			if (!stopped) {
				new File(filePath).delete();
				this.dismiss();
				return;
			}

			// Uploads the clip and shows the mp3 icon in the view of the slot held in mResType.
			if (mResType == TYPE_RES_CONTENT) {
				upImg(filePath, TYPE_RES_CONTENT);
				iv_graphic.setImageDrawable(getResources().getDrawable(R.drawable.mp3));
			} else if (mResType == TYPE_RES_TARGET) {
				upImg(filePath, TYPE_RES_CONTENT);
				iv_problem1.setImageDrawable(getResources().getDrawable(R.drawable.mp3));
			} else if (mResType == TYPE_RES_TARGET2) {
				upImg(filePath, TYPE_RES_CONTENT);
				iv_problem2.setImageDrawable(getResources().getDrawable(R.drawable.mp3));
			}
			this.dismiss();
		}
	}

	/**
	 * Name of the request header that carries the encrypted credentials in upImg.
	 */
	public static final String KEY_AUTH = "auth";
	/**
	 * Key passed to CryptoUtil.encrypt when the auth header is built.
	 */
	public static final String KEY_SCREAT_KEY = "AUTH_SECRET_KEY_PLACEHOLDER";

	private TextView pBar_progressTxt;
	private ProgressBar pBar;
	/**
	 * Server result strings for the three slots. "" means no attachment, and each slot's delete
	 * and upload-failure paths set it back to "".
	 */
	private String upImgId1 = "";
	private String upImgId2 = "";
	private String upImgId3 = "";

	/**
	 * 上传图片或录音文件
	 */
	public void upImg(String imgPath, final int upViewTag) {
		// Image files are decoded scaled to the screen's pixel size and saved again before upload,
		// so the server gets the saved copy. Other files, such as AMR clips, are sent as they are.
		if (FileUtil.isImageFile(imgPath)) {
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			String picPath = BitmapUtils2.saveBitmap(BitmapUtil.decodeScaledBitmap(imgPath, metric.widthPixels, metric.heightPixels, 1));
			imgPath = picPath;
		}

		RequestParams params = new RequestParams();
		params.addBodyParameter("imgFile", new File(imgPath));
		User currentUser = UserPrefs.loadUser(this);
		// The auth header is added only when a stored user exists. It holds "username:password"
		// encrypted with KEY_SCREAT_KEY.
		if (currentUser != null) {
			String authHeaderValue = CryptoUtil.encrypt(currentUser.getUsername() + ":" + currentUser.getPassword(), KEY_SCREAT_KEY);
			params.addHeader(KEY_AUTH, authHeaderValue);
		}
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, UrlConstant.UPIMGURL, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				// upDialog must run before onLoading, because onLoading writes to the progress
				// views that upDialog binds.
				upDialog();
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				Log.i("onLoading", current + "");
				if (isUploading) {
					// Percent of bytes sent, computed in float to avoid integer division. For
					// example, 512 of 2048 gives 25. A total of 0 yields NaN or Infinity, which
					// the int cast turns into 0 or Integer.MAX_VALUE.
					int progress = (int)(((float)current / (float)total) * 100);
					pBar_progressTxt.setText(progress + "%");
					pBar.setProgress(progress);
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The response body becomes the slot's attachment id, and the slot is whatever
				// mResType holds when the reply arrives.
				if (mResType == TYPE_RES_CONTENT) {
					upImgId1 = responseInfo.result;
				} else if (mResType == TYPE_RES_TARGET) {
					upImgId2 = responseInfo.result;
				} else if (mResType == TYPE_RES_TARGET2) {
					upImgId3 = responseInfo.result;
				}

				if (dialog != null) {
					dialog.cancel();
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.i("onFailure", msg + "");
				CustomToast.make(NightCourseCommentActivity.this, msg);

				// A failure shows the message, clears the slot's id and preview so the slot counts
				// as empty again, and closes the progress dialog.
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
				if (dialog != null) {
					dialog.cancel();
				}
			}
		});
	}

	/**
	 * Creates a new non-cancelable progress dialog for each upload. It rebinds pBar and
	 * pBar_progressTxt and stores the dialog in the field that the upload callbacks cancel.
	 * Because touch-outside and back cancellation are disabled, only those callbacks close it.
	 */
	public void upDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();
		View contentView = inflater.inflate(R.layout.dialog_upfile, null);
		pBar_progressTxt = (TextView) contentView.findViewById(R.id.upFile_jdTxt);
		pBar = (ProgressBar) contentView.findViewById(R.id.upFile_PBar);
		builder.setView(contentView);
		builder.setTitle("正在上传文件");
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
