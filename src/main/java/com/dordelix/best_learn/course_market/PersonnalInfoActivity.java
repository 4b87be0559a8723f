/*
 * Shows and edits the signed-in user's profile: avatar, birthday, grade, address and a province,
 * city and district chain. On create, views are bound, the stored user is read from preferences,
 * and an ApiClient registered with this activity as listener fetches parent-and-child info;
 * onResult sends that reply to fillUserInfo, which fills the form and seeds the selected region
 * and grade ids. The region pickers read rows from a local database through dbUtils, each level
 * filtered by the id chosen above it, and RegionPickListener clears lower levels when a higher one
 * changes. Save sends the current selections through the same ApiClient; its reply either opens a
 * reward dialog or finishes the screen. New avatars come back through onActivityResult, are shown
 * at once and sent by uploadAvatar.
 */
package com.dordelix.best_learn.course_market;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dordelix.best_learn.ApiUrls;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.api.ApiClient;
import com.dordelix.best_learn.api.ResultCallback;
import com.dordelix.best_learn.dialog.PhotoDialogHelper;
import com.dordelix.best_learn.pojo.CitisModel;
import com.dordelix.best_learn.pojo.QuXianModel;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.ShengFenModel;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.timepicker.DatePickerDialog2;
import com.dordelix.best_learn.ui.BaseActivity;
import com.dordelix.best_learn.util.BitmapUtils2;
import com.dordelix.best_learn.util.CryptoUtil;
import com.dordelix.best_learn.util.DbUtilsProvider;
import com.dordelix.best_learn.util.FileUtil;
import com.dordelix.best_learn.util.FormValidator;
import com.dordelix.best_learn.util.ImagePathUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.widget.CircleImageView;
import com.dordelix.best_learn.widget.CustomToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 个人资料
 */
public class PersonnalInfoActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback {
	// 昵称  家长或学生
	EditText childNameEdit;
	// 账号
	EditText childNumEdit;
	// 密码 
	EditText childPasswordEdit;
	
	EditText gradeEdit;
	EditText birthdayEdit;
	EditText provinceEdit;
	EditText cityEdit;
	EditText areaEdit;
	EditText addressEdit;// 居住地址
	
	TextView accountText;
	TextView nameText;
	
	User currentUser;
	String roleCode;// 角色

	static String defaultText = "";
	 // 孩子头像 或 家长 自己的头像
	CircleImageView avatarImage;
	RelativeLayout avatarLayout;
	 // 昵称
	String petName;
	 // 生日
	String ageText; 
	/**
	 * Ids currently chosen in the form; 0 means nothing chosen, which the city and district cases
	 * in onClick test before querying.
	 */
	int selectedProvinceId;
	int selectedCityId;
	int selectedAreaId;
	
	 // 居住地
	String address;
	 // 邀请人id
	long inviteUid;

	int selectedGradeId;
	long userId;
	
	/**
	 * Values sent with the update: fillUserInfo sets them from the server reply, and the save case
	 * overwrites them from the selected ids just before sending.
	 */
	int savedProvinceId;
	int savedCityId;
	int savedAreaId;
	int savedGradeId;
	
	private TextView childrenInfoText;
	private LinearLayout gradeLayout;
	RelativeLayout gradeLayout2;
	RelativeLayout provinceLayout;
	RelativeLayout cityLayout;
	RelativeLayout areaLayout;
	
	 // 请求网络所需
	ApiClient userInfoRequester = null;

	@ViewInject(R.id.tv_title)
	TextView titleText;

	private ImageButton backButton;
	private TextView saveText;

	DatePickerDialog2 datePicker;

	/**
	 * Rows shown in the most recent region dialog, in dialog order, so a clicked index maps
	 * straight back to its id; the city and district lists are set to null when a higher level
	 * changes.
	 */
	List<ShengFenModel> provinceList;
	List<CitisModel> cityList;
	List<QuXianModel> areaList;
	DbUtils dbUtils;
	
	/**
	 * Path of the camera photo while it is processed in onActivityResult; set back to null once
	 * that case ends.
	 */
	String imagePath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_new_personal_info);
		// Injection must come before initViews, because titleText is filled only by the annotation
		// and is used there.
		ViewUtils.inject(this);
		initViews();
		initData();
	}

	private void initViews() {
		childrenInfoText = (TextView) findViewById(R.id.tv_children_info);
		gradeLayout = (LinearLayout) findViewById(R.id.ll_children_info);
		gradeLayout2 = (RelativeLayout) findViewById(R.id.rl_grade);
		gradeLayout2.setOnClickListener(this);
		provinceLayout = (RelativeLayout) findViewById(R.id.rl_province);
		provinceLayout.setOnClickListener(this);
		cityLayout = (RelativeLayout) findViewById(R.id.rl_city);
		cityLayout.setOnClickListener(this);
		areaLayout = (RelativeLayout) findViewById(R.id.rl_xianqu);
		areaLayout.setOnClickListener(this);
		
		
		accountText = (TextView) findViewById(R.id.tv_account);
		nameText = (TextView) findViewById(R.id.tv_name);
		childNameEdit = (EditText) findViewById(R.id.et_children_name);
		childNumEdit = (EditText) findViewById(R.id.et_children_num);
		childPasswordEdit = (EditText) findViewById(R.id.et_children_psw);

		gradeEdit = (EditText) findViewById(R.id.et_choose_grade);
		birthdayEdit = (EditText) findViewById(R.id.et_choose_age);
		provinceEdit = (EditText) findViewById(R.id.et_choose_province);
		cityEdit = (EditText) findViewById(R.id.et_choose_city);
		areaEdit = (EditText) findViewById(R.id.et_choose_xianqu);
		addressEdit = (EditText) findViewById(R.id.et_address);
		
		avatarLayout = (RelativeLayout) findViewById(R.id.rl_avatar);
		backButton = (ImageButton) findViewById(R.id.btn_left);
		saveText = (TextView) findViewById(R.id.tv_right);
		avatarImage = (CircleImageView) findViewById(R.id.avatar);
		titleText.setText("个人资料");

		saveText.setVisibility(View.VISIBLE);

		// findViewById returns null when the layout has no such id, so the listener is set only if
		// the row exists.
		if (avatarLayout != null) {
			avatarLayout.setOnClickListener(this);
		}
		backButton.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		saveText.setOnClickListener(this);
		gradeEdit.setOnClickListener(this);

		birthdayEdit.setOnClickListener(this);
		provinceEdit.setOnClickListener(this);
		cityEdit.setOnClickListener(this);
		areaEdit.setOnClickListener(this);
	}

	/**
	 * 加载头像
	 */
	private void loadAvatar() {
		// Shows the avatar URL of the user kept in preferences; with no stored user the image is
		// left as it is.
		User user = UserPrefs.loadUser(context);
		if (user != null) {
			String avatar = user.getAvatar();
			ImageLoader.getInstance().displayImage(avatar, avatarImage);
		}
	}

	 // 加载网络的所有数据
	private void initData() {
		// The listener is registered before the request so the reply reaches onResult, which also
		// calls dismissLoading to end the showLoading started here.
		userInfoRequester = new ApiClient(context);
		userInfoRequester.addListener(this); // 注册监听器
		// A stored user is required: the uid is read from it without a null check.
		currentUser = UserPrefs.loadUser(this);
		userId = currentUser.getUid();
		showLoading();
		userInfoRequester.getParentAndChildInfo(String.valueOf(currentUser.getUid()));
		loadAvatar();
		downloadAvatarBackup();//  下载头像
		// The region cases in onClick query through dbUtils, so it must be set before those rows
		// are tapped.
		dbUtils = DbUtilsProvider.getDbUtils(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.avatar: // 点击头像 或者布局本条 弹出对话框选择头像
		case R.id.rl_avatar: // 选择头像
			// On Android 6 and later, storage and camera permission are requested with code 11
			// when either one is missing, and the photo dialog is opened straight after the
			// request.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				//验证是否许可权限
				if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED||
						checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
					//申请存储和相机权限
					requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE ,Manifest.permission.CAMERA},
							11);
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					// A builder with nothing set yields a policy that detects nothing, and it
					// replaces the VM policy for the whole process.
					StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().build();
					StrictMode.setVmPolicy(vmPolicy);
				}
				PhotoDialogHelper.showChoosePhotoDialog(this);
			}else{
				PhotoDialogHelper.showChoosePhotoDialog(this);
			}
			break;
		case R.id.et_choose_age:
			showDatePicker(birthdayEdit);
			break;
		case R.id.rl_grade:
		case R.id.et_choose_grade:
			showGradeDialog();
			break;
		case R.id.rl_province:
		case R.id.et_choose_province:
			try {
				// Province names are copied in list order, so the index the dialog returns also
				// indexes provinceList; an empty table shows a no-data toast instead.
				provinceList = dbUtils.findAll(ShengFenModel.class);
				if (provinceList==null || provinceList.size()==0) {
					CustomToast.make(this,getResources().getString(R.string.title_spirit_bi_have_no_data)).show();
				}else{
					int length = provinceList.size();
					String[] strs = new String[length];
					for(int i=0; i<length; i++){
						strs[i] = provinceList.get(i).getProvincename();
					}
					showListDialog(getResources().getString(R.string.title_spirit_bi_province), strs, 1);
				}
			} catch (DbException e) {
				// 查询失败时不做处理
			}
			break;
		case R.id.rl_city:
		case R.id.et_choose_city:
			// Cities are queried only after a province is chosen, filtered on the provinceid
			// column; type 2 tells the listener to read cityList.
			if (selectedProvinceId==0) {
				CustomToast.make(this,getResources().getString(R.string.title_spirit_bi_choose_province)).show();
			}else{
				try {
					cityList = dbUtils.findAll(Selector.from(CitisModel.class)
							.where("provinceid","=",selectedProvinceId));
					if (cityList==null || cityList.size()==0) {
						CustomToast.make(this,getResources().getString(R.string.title_spirit_bi_have_no_data)).show();
					}else{
						int length = cityList.size();
						String[] strs = new String[length];
						for(int i=0; i<length; i++){
							strs[i] = cityList.get(i).getCityname();
						}
						showListDialog(getResources().getString(R.string.title_spirit_bi_city), strs, 2);
					}
				} catch (DbException e) {
					// 查询失败时不做处理
				}
			}
			break;
		case R.id.rl_xianqu:
		case R.id.et_choose_xianqu:
			// Districts need both a province and a city; the toast names whichever is missing
			// first, and the query filters on cityid.
			if (selectedProvinceId==0) {
				CustomToast.make(this,getResources().getString(R.string.title_spirit_bi_choose_province)).show();
			}else if (selectedCityId==0) {
				CustomToast.make(this,getResources().getString(R.string.title_spirit_bi_choose_city)).show();
			}else{
				try {
					areaList = dbUtils.findAll(Selector.from(QuXianModel.class)
							.where("cityid","=",selectedCityId));
					if (areaList==null || areaList.size()==0) {
						CustomToast.make(this,getResources().getString(R.string.title_spirit_bi_have_no_data)).show();
					}else{
						int length = areaList.size();
						String[] strs = new String[length];
						for(int i=0; i<length; i++){
							strs[i] = areaList.get(i).getAreaname();
						}
						showListDialog(getResources().getString(R.string.title_spirit_bi_country), strs, 3);
					}
				} catch (DbException e) {
					// 查询失败时不做处理
				}
			}
			break;
		case R.id.tv_right:   // 保存
			// 获取界面输入的内容
			petName = childNameEdit.getText().toString().trim();  // 用户昵称
			address = addressEdit.getText().toString().trim();  // 居住地址
			ageText = birthdayEdit.getText().toString().trim();//用户年龄
			userId = currentUser.getUid();//用户编号
			savedProvinceId = selectedProvinceId;
			savedCityId = selectedCityId;
			savedAreaId = selectedAreaId;
			savedGradeId = selectedGradeId;
			inviteUid = currentUser.getInvite_uid();
			userInfoRequester.updateUserInfo(petName,userId,savedProvinceId,savedCityId,savedAreaId,savedGradeId,String.valueOf(inviteUid),roleCode,ageText,address);
			break;
		default:
			break;
		}
	}

	/**
	 * The picker opens on today's date, cannot be cancelled, and hands the chosen date and the
	 * target field to DateSelectedListener.
	 */
	private void showDatePicker(final EditText ageEdit) {
		datePicker = new DatePickerDialog2(this,DatePickerDialog2.DatePickerType.YEAR_MONTH_DAY);
		datePicker.setDate(new Date());
		datePicker.setCancelable(false);
		datePicker.setTimeEnabled(true);
		datePicker.show();

		datePicker.setDateSelectListener(new DateSelectedListener(this,ageEdit));
	}

	/**
	 * A new formatter is built on each call because SimpleDateFormat is not thread-safe; the
	 * output is a four-digit year, then two-digit month and day, joined by hyphens.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String formatDate(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String time = dateFormat.format(date);
		return time;
	}

	private void showGradeDialog() {
		// The choices come from the grade_arrays resource, and a tapped item is passed to
		// GenderChoiceListener along with the same array.
		String[] strs = getResources().getStringArray(R.array.grade_arrays);
		AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle(getResources().getString(R.string.tip_submit_choose_year))
		.setIcon(android.R.drawable.ic_dialog_info)
		.setItems(strs, new GenderChoiceListener(this,strs))
		.setNegativeButton(getResources().getString(R.string.tip_cancel), null);
		builder.create().show();
	}

	/**
	 * type selects the level the listener updates: 1 province, 2 city, 3 district; the title is
	 * the tip_submit_choose string followed by the given title.
	 */
	public void showListDialog(String title, String[] strs, int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
		builder.setTitle(getResources().getString(R.string.tip_submit_choose)+title)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setItems(strs, new RegionPickListener(type,strs))
		.setNegativeButton(getResources().getString(R.string.tip_cancel), null);
		builder.create().show();
	}

	/**
	 * which indexes both strings and the list for this type, so that list must not change while
	 * the dialog is open.
	 */
	class RegionPickListener implements DialogInterface.OnClickListener{
		int type;
		String[] strings;
		public RegionPickListener(int i, String[] s) {
			this.type = i;
			this.strings = s;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (type==1) { //省
				// Example: province 5 and city 12 chosen; picking province 7 sets the city and
				// district ids to 0, drops their lists and clears their text, while picking
				// province 5 again keeps them.
				if ( selectedProvinceId != provinceList.get(which).getProvinceid()) {//省份改变时清空已选的市和县区
            		selectedAreaId = 0;
            		selectedCityId = 0;
            		cityList = null;
            		areaList = null;
            		cityEdit.setText("");
            		areaEdit.setText("");
            	}
            	selectedProvinceId = provinceList.get(which).getProvinceid();

				provinceEdit.setText(strings[which]);
			}else if (type==2) {//市
				// The same reset one level down: a different city clears only the district.
				if ( selectedCityId != cityList.get(which).getCityid()) {//城市改变时清空已选的县区
					selectedAreaId = 0;
					areaList = null;
					areaEdit.setText("");
				}
            	selectedCityId = cityList.get(which).getCityid();
				cityEdit.setText(strings[which]);
			}else if (type==3) {//县区
				// District is the last level, so nothing below it is cleared.
				selectedAreaId = areaList.get(which).getAreaid();
				areaEdit.setText(strings[which]);
			}
		}
	}
	
	 // 网络数据回调用
	@Override
	public void onResult(String url, Object o, boolean isSuccess) {
		// Every reply ends the loading indicator, including save replies. The info reply is
		// matched by its full URL string and carries a User on success.
		dismissLoading();
		if ("http://client.example/ws/user.do?action=getParentAndChildInfo&uid={uid}".equals(url)) {
			if (isSuccess) {
				User user = (User) o;
				fillUserInfo(user);
			} else {
				ToastUtils.showToast(this, "获取数据失败!");
			}
		}else if (ApiUrls.SAVE_PARENT_CHILD2_URL.equals(url)) {
			if (isSuccess) {
				ToastUtils.showToast(this, "保存成功!");
				ResponseMsg msg = (ResponseMsg) o;
				if (!TextUtils.isEmpty((String)msg.getT())) {//获取到了奖励
					showRedFlowerDialog(this, (String)msg.getT());
				}else{
					this.finish();
				}
			} else {
				ToastUtils.showToast(this, "保存失败!");
			}
		}
	}

	/**
	 * The text passed in is shown in tv_get_flower; the button is wired to ExitClickListener with
	 * this activity and the dialog, and the view is set with no padding.
	 */
	private void showRedFlowerDialog(final PersonnalInfoActivity context, String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context,AlertDialog.THEME_HOLO_LIGHT);
		View decorView = LayoutInflater.from(context).inflate(
				R.layout.dialog_red_flower, null);
		Button sure = (Button) decorView.findViewById(R.id.btn_sure);
		TextView getTv = (TextView) decorView.findViewById(R.id.tv_get_flower);
		getTv.setText(url);
		final AlertDialog alertDialog = builder.create();
		sure.setOnClickListener(new ExitClickListener(this, alertDialog));

		alertDialog.setView(decorView, 0, 0, 0, 0);
		alertDialog.setCanceledOnTouchOutside(false);// 设置点击Dialog外部不可取消
		alertDialog.show();

	}

	 // 填充本页用户信息
	private void fillUserInfo(User user) {
		// These fields feed the next save; province, city, area and the role code are read without
		// null checks.
		petName = user.getPetName();
		address = user.getAddress();
		ageText = user.getAge()+"";
		userId = user.getUid();
		savedProvinceId = user.getProvince().getProvinceid();
		savedCityId = user.getCity().getCityid();
		savedAreaId = user.getArea().getAreaid();
		savedGradeId = user.getGradeid();
		inviteUid = user.getInvite_uid();
		roleCode = user.getRolecode();
		
		birthdayEdit.setText(user.getBirthday());
		addressEdit.setText(user.getAddress());
		
		// Role 4 hides the children section and shows the user's own grade; role 3 fills the child
		// fields from getChildOrFather and shows that linked user's grade; any other role skips
		// grade and account text.
		if (roleCode.equals("4")) {
			childrenInfoText.setVisibility(View.GONE);
			gradeLayout.setVisibility(View.GONE);
			accountText.setText(user.getUsername());
			nameText.setText(user.getPetName());
			selectedGradeId = user.getGradeid();
			// Grades 1 to 6 map to their names, so grade 3 shows 三年级; a positive value above 6
			// leaves the field unchanged, and 0 or less clears it.
			if (user.getGradeid()>0) {
				switch (user.getGradeid()) {
				case 1:
					gradeEdit.setText("一年级");
					break;
				case 2:
					gradeEdit.setText("二年级");
					break;
				case 3:
					gradeEdit.setText("三年级");
					break;
				case 4:
					gradeEdit.setText("四年级");
					break;
				case 5:
					gradeEdit.setText("五年级");
					break;
				case 6:
					gradeEdit.setText("六年级");
					break;

				default:
					break;
				}
			}else{
				gradeEdit.setText("");
			}
		}else if (roleCode.equals("3")) {
			accountText.setText(user.getUsername());
			nameText.setText(user.getPetName());
			childNameEdit.setText(user.getChildOrFather().getPetName());
			// Puts the cursor after the last character of the loaded name.
			childNameEdit.setSelection(user.getChildOrFather().getPetName().length());
			childNumEdit.setText(user.getChildOrFather().getUsername());
			childPasswordEdit.setText("123456");
			
			selectedGradeId = user.getChildOrFather().getGradeid();
			if (user.getChildOrFather().getGradeid()>0) {
				switch (user.getChildOrFather().getGradeid()) {
				case 1:
					gradeEdit.setText("一年级");
					break;
				case 2:
					gradeEdit.setText("二年级");
					break;
				case 3:
					gradeEdit.setText("三年级");
					break;
				case 4:
					gradeEdit.setText("四年级");
					break;
				case 5:
					gradeEdit.setText("五年级");
					break;
				case 6:
					gradeEdit.setText("六年级");
					break;

				default:
					break;
				}
			}else{
				gradeEdit.setText("");
			}
		}

		// Runs for every role, seeding the selected ids so the city and district pickers work
		// without choosing the province again.
		provinceEdit.setText(user.getProvince().getProvincename());
		selectedProvinceId = user.getProvince().getProvinceid();
		cityEdit.setText(user.getCity().getCityname());
		selectedCityId = user.getCity().getCityid();
		areaEdit.setText(user.getArea().getAreaname());
		selectedAreaId = user.getArea().getAreaid();
	}	

	/**
	 * 下载头像
	 */
	public void downloadAvatarBackup() {
		// 获取用户头像存储的网络地址
		String url = FileUtil.getHeaderRemoteUrl((int)userId, "o");
		// 创建异步请求
		HttpUtils http = new HttpUtils();
		// 发送异步请求,并处理请求成功或失败后需要的操作
		http.download(url, FileUtil.getHeaderLocalPath((int)userId, "o") + ".bak", true, false, new AvatarDownloadCallback(this));
	}
	
	/**
	 * 上传个人头像到服务器
	 * @param id  用户编号
	 * @param path  头像路径
	 */
	public void uploadAvatar(int id, String path) {
		// 判断网络是否正常
		if (!FormValidator.isNetworkAvailable(this)) {
			// With no network only a toast is shown and nothing is sent.
			ToastUtils.showToast(this,getResources().getString(R.string.tip_please_check_network));
		} else { // 网络正常
			RequestParams params = new RequestParams();
			User user = UserPrefs.loadUser(this);
			if (null != user) {
				// The auth header is added only when a stored user exists; it carries username and
				// password joined by a colon and encrypted with CryptoUtil.
				String authString = String.format("%s:%s", user.getUsername(), user.getPassword());
				params.addHeader(
						"auth",
						CryptoUtil.encrypt(authString,
								"YOUR_AUTH_KEY"));
			}
			// 发送异步请求,并处理请求成功或失败后需要的操作
			params.addBodyParameter("uid", id+"");  //添加实体的参数
			// The uid and the image file go as multipart body parts; the reply is handled by
			// UploadCallback2.
			params.addBodyParameter("imgFile", new File(path));  //添加文件的参数
			HttpUtils http = new HttpUtils();
			http.send(HttpRequest.HttpMethod.POST, ApiUrls.UPLOAD_HEADER_IMAGE_URL, params, new UploadCallback2(this));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request codes: 0 gallery pick, 1 camera, 2 crop result; a gallery pick starts a crop,
		// and the cropped image returns under code 2.
		switch (requestCode) {
		// 从相册选择图片
		case 0:
			// Cancelling the gallery returns no data, so both the data and the result code are
			// checked.
			if (data == null || resultCode != RESULT_OK) {
				return;
			}
			if (data.getData() != null) {
				if (!FileUtil.isSdCardMounted()) {
					ToastUtils.showToast(this, getResources().getString(R.string.tip_hf_ft_sdcard_not_use));
					return;
				}
				String path = ImagePathUtils.getPath(this, data.getData());
				if (path == null) {
					ToastUtils.showToast(this, getResources().getString(R.string.title_spirit_bi_get_pic_failure));
					return;
				}
				// 裁剪图片，然后保存到临时文件
				BitmapUtils2.startCrop(PersonnalInfoActivity.this, this, path);
			}
			break;
		// 拍照
		case 1:
			if (resultCode == RESULT_OK) {
				imagePath = PhotoDialogHelper.photoPath;
				if (imagePath != null) {
					DisplayMetrics metrics = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(metrics);
					// The photo is decoded scaled against the screen width, saved again, and the
					// saved file is shown and uploaded.
					Bitmap bp = BitmapUtils2.decodeScaledBitmap(metrics.widthPixels,imagePath, 2);
					imagePath = BitmapUtils2.saveBitmap(bp);
					Bitmap bp1 = BitmapFactory.decodeFile(imagePath);
					Bitmap bitmapm = Bitmap.createBitmap(bp1, 0, 0, bp1.getWidth(), bp1.getHeight());
					avatarImage.setImageBitmap(bitmapm);
					uploadAvatar((int)userId, imagePath);
				} else {
					ToastUtils.showToast(this, getResources().getString(R.string.title_spirit_bi_get_header_failure));
				}
			}
			// Cleared even when the camera was cancelled, so a later result never reuses an old
			// path.
			imagePath = null;
			break;
		case 2: // 得到裁剪后的头像
			if (resultCode == RESULT_OK) {
				// The crop screen returns the saved path in the path extra; that file is shown and
				// uploaded.
				String result = data.getStringExtra("path");
				if (result != null) {
					// 显示头像
					Bitmap bp = BitmapUtils2.loadBitmap(result);
					Bitmap bitmap1 = Bitmap.createBitmap(bp, 0, 0, bp.getWidth(), bp.getHeight());
					avatarImage.setImageBitmap(bitmap1);
					// 将头像上传到服务器
					uploadAvatar((int)userId, result);
				} else {
					ToastUtils.showToast(this, getResources().getString(R.string.title_spirit_bi_get_header_failure));
				}
			}
			break;
		default:
		}
	}
}
