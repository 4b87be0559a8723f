/*
 * Lists group members in a ListView and lets the user add, edit or delete members through
 * UserModel network requests, with behaviour chosen by the role code mCode passed to newInstance.
 * For code "4" the form shows province, city and area pickers backed by local database tables and
 * an SMS verification-code field with a 60-second countdown. For codes "3" and "2" the same button
 * sends an SMS invitation instead. Every request reply comes back into OnMessageResponse, which
 * routes on the url to update the adapter, the three phone-keyed maps and the host activity's
 * member list. The chosen region ids live in checkShengFen, checkCitis and checkQuXian, which the
 * pickers, both submit branches and the response handler all read or write.
 */
package com.dordelix.best_learn.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnLongClick;
import com.dordelix.best_learn.R;
import com.dordelix.best_learn.UrlConstant;
import com.dordelix.best_learn.adapter.ManageAdapter;
import com.dordelix.best_learn.model.BusinessResponse;
import com.dordelix.best_learn.model.UserModel;
import com.dordelix.best_learn.pojo.CitisModel;
import com.dordelix.best_learn.pojo.QuXianModel;
import com.dordelix.best_learn.pojo.QunMember;
import com.dordelix.best_learn.pojo.SMSInvitationModel;
import com.dordelix.best_learn.pojo.ShengFenModel;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.service.SMSBroadCast;
import com.dordelix.best_learn.course_market.ChangePasswordNewActivity;
import com.dordelix.best_learn.ui.QinRenTuanManagerHaveActiviy;
import com.dordelix.best_learn.util.UserPrefs;
import com.dordelix.best_learn.util.StringUtils;
import com.dordelix.best_learn.util.ToastUtils;
import com.dordelix.best_learn.util.DeviceUtils;
import com.dordelix.best_learn.util.DbUtilsProvider;
import com.dordelix.best_learn.widget.CustomToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 第二页面管理
 */
public class ManageFragment extends Fragment implements BusinessResponse {

	/** 记住集合 **/
	private Map<String, String> haiziQunMenbers = new HashMap<String, String>();
	/**
	 * Same phone-to-rolecode shape as haiziQunMenbers; a phone is added when an add reply's role
	 * code contains "3", and setQinrenQunMenbers can replace the whole map.
	 */
	private Map<String, String> qinrenQunMenbers = new HashMap<String, String>();
	/**
	 * Filled when an add reply's role code contains "2" and none of the earlier digits;
	 * isAutherRegisterPhone refuses any phone already present in this map or the other two.
	 */
	private Map<String, String> laoshiQunMenbers = new HashMap<String, String>();

	/** 成员列表 **/
	private List<QunMember> mQunMember;

	/** 角色代码 **/
	private String mCode;
	/** 适配器类 **/
	private ManageAdapter mManageAdapter;
	/** 手机号码 **/
	@ViewInject(R.id.user_phone)
	private EditText mPhoneEditText;
	/** 昵称 **/
	@ViewInject(R.id.user_name)
	private EditText mUserEditText;
	/** 年级 **/
	@ViewInject(R.id.user_grade)
	private EditText mGradeEditText;

	/**
	 * Its click is handled by id in onViewClick, which copies the typed grade into the text view
	 * and switches back from the edit layout to the text layout.
	 */
	@ViewInject(R.id.user_grade_img)
	private ImageView mImageView;

	/**
	 * Region picker row, made visible in onCreateView only when mCode is "4" and hidden for any
	 * other non-null code.
	 */
	@ViewInject(R.id.diqu_lay)
	LinearLayout diqu_lay;

	/** 提交 **/
	@ViewInject(R.id.user_submit_btn)
	private Button mSubmitButton;

	/** 成员列表 **/
	@ViewInject(R.id.category_listview)
	private ListView mListView;

	/** 年级文本 **/
	@ViewInject(R.id.user_grade_text)
	private TextView mGradeTextView;
	/** 年级文本布局 **/
	@ViewInject(R.id.user_grade_text_relative)
	private RelativeLayout mRelativeLayoutText;
	/** 年级编辑布局 **/
	@ViewInject(R.id.user_grade_edit_relative)
	private RelativeLayout mRelativeLayoutEdit;
	/** 获取验证码 **/
	@ViewInject(R.id.register_get_msg_authentication)
	private Button register_get_msg_authentication;

	/**
	 * Shows the chosen province name while checkShengFen holds its id; clicking it opens the
	 * province picker.
	 */
	@ViewInject(R.id.diqu_shengfeng)
	private TextView diqu_shengfeng;
	/**
	 * Shows the chosen city name while checkCitis holds its id; the picker opens only after a
	 * province id is set.
	 */
	@ViewInject(R.id.diqu_shi)
	private TextView diqu_shi;
	/**
	 * Shows the chosen area name while checkQuXian holds its id; the picker needs both a province
	 * id and a city id.
	 */
	@ViewInject(R.id.diqu_xianqu)
	private TextView diqu_xianqu;
	// 输入短信验证码
	@ViewInject(R.id.register_input_msg_authentication)
	private EditText register_input_msg_authentication;

	/**
	 * Hidden in onCreateView when mCode is "4".
	 */
	@ViewInject(R.id.ll_verfify)
	private LinearLayout ll_verfify;
	/**
	 * A long press switches to the grade edit layout, a click opens the grade list, and
	 * onActivityCreated hides it for codes "3" and "2".
	 */
	@ViewInject(R.id.user_grade_frame)
	private FrameLayout user_grade_frame;

	/**
	 * Hidden in onCreateView when mCode is "4".
	 */
	@ViewInject(R.id.account)
	private RelativeLayout account;

	/**
	 * Created in onAttach with this fragment as response listener, so the reply to every request
	 * made through it arrives in OnMessageResponse.
	 */
	private UserModel mUserModel;
	/**
	 * List position of the last long-pressed item; the delete and update replies read the adapter
	 * item at this position, so the list must not shift between the request and its reply.
	 */
	private int positions;

	/**
	 * Receivers for the sent and delivered broadcasts that sendSMS requests; registered once in
	 * onStart and unregistered in onDestroy.
	 */
	SMSBroadCast mReceiver01;
	SMSBroadCast mReceiver02;

	/**
	 * Seconds left in the verification countdown, set to 60 by msgAutherTimer and lowered by one
	 * on each timer tick.
	 */
	private int timeCount;
	/**
	 * Current countdown timer; it is cancelled before a new add request, on add and verification
	 * replies, and in onDestroyView.
	 */
	private Timer timer;
	/**
	 * Host activity cast in onAttach; supplies qid for add requests and shows or hides the loading
	 * dialog around each request.
	 */
	QinRenTuanManagerHaveActiviy activity;

	/**
	 * Assigned by getShengfenDate, which onCreateView calls only for code "4"; the city and area
	 * clicks query it.
	 */
	DbUtils db;
	/**
	 * Province list in database order; DialogOnClick reads the id at the picked index, so the
	 * picker labels must be built from this same list in the same order.
	 */
	List<ShengFenModel> mShengFenModels = new ArrayList<ShengFenModel>();
	/**
	 * Cities of the current province, filled by the city click or the city-list reply and set back
	 * to null when the province changes.
	 */
	List<CitisModel> mCitisModels = null;
	/**
	 * Areas of the current city, filled by the area click or the area-list reply and set back to
	 * null when the province or city changes.
	 */
	List<QuXianModel> mQuXianModels = null;

	/**
	 * Single progress dialog shared by showMyDialog and dismissDialog.
	 */
	ProgressDialog dlg;

	/**
	 * Cancels any progress dialog already open before showing a new indeterminate, cancelable one,
	 * so at most one is on screen at a time.
	 */
	public void showMyDialog(String promitMsg) {
		if (dlg != null)
			dlg.cancel();
		dlg = ProgressDialog.show(getActivity(), null, promitMsg, true, true);
	}

	/**
	 * Cancels the dialog and drops the reference only while it is showing; a dialog that was
	 * already hidden keeps its reference until the next showMyDialog cancels it.
	 */
	public void dismissDialog() {
		if (dlg != null) {
			if (dlg.isShowing()) {
				dlg.cancel();
				dlg = null;
			}
		}
	}

	/**
	 * 传入成员列表形参
	 * 
	 * @param qunMember
	 * @param code
	 */
	public static Fragment newInstance(List<QunMember> qunMember, String code) {
		// Sets the fields directly on the new instance, so the member list and role code must be
		// given here before the view is created.
		ManageFragment fragment = new ManageFragment();
		// When DeviceUtils.isEmptyCollection reports the list as empty, a fresh ArrayList is
		// stored instead, so the adapter later gets a list it can add to; otherwise the caller's
		// list reference itself is kept.
		if (!DeviceUtils.isEmptyCollection(qunMember)) {
			fragment.mQunMember = qunMember;
			fragment.mCode = code;
		} else {
			fragment.mQunMember = new ArrayList<QunMember>();
			fragment.mCode = code;
		}
		return fragment;
	}

	/**
	 * 设置记住的集合
	 * 
	 * @param haiziQunMenbers
	 */
	public void setHaiziQunMenbers(Map<String, String> haiziQunMenbers) {
		// Keeps the caller's map reference, so puts and removes made later by this fragment also
		// change the caller's map.
		this.haiziQunMenbers = haiziQunMenbers;
	}

	public void setQinrenQunMenbers(Map<String, String> qinrenQunMenbers) {
		this.qinrenQunMenbers = qinrenQunMenbers;
	}

	public void setLaoshiQunMenbers(Map<String, String> laoshiQunMenbers) {
		this.laoshiQunMenbers = laoshiQunMenbers;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mUserModel = new UserModel(activity);
		mUserModel.addResponseListener(this);
		this.activity = (QinRenTuanManagerHaveActiviy) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// ViewUtils.inject must run before any injected field is touched; the layout is then
		// adjusted by mCode, and when mCode is null none of the visibility changes run.
		View view = inflater.inflate(R.layout.fragment_qrtgl_right, container,
				false);
		ViewUtils.inject(this, view);

		if (mCode != null) {
			if ("4".equals(mCode)) {
				ll_verfify.setVisibility(View.GONE);
				account.setVisibility(View.GONE);
				diqu_lay.setVisibility(View.VISIBLE);
				register_input_msg_authentication.setVisibility(View.VISIBLE);
				// 获取省份数据

				mShengFenModels = getShengfenDate();
			} else {
				diqu_lay.setVisibility(View.GONE);
				register_input_msg_authentication.setVisibility(View.GONE);
				register_get_msg_authentication
						.setText(getResources().getString(R.string.sendSMSYaoQing));
			}
		}

		return view;
	}

	/**
	 * Uses the database helper from DbUtilsProvider and stores it in db for the later city and
	 * area queries.
	 */
	public List<ShengFenModel> getShengfenDate() {
		db = DbUtilsProvider.getDbUtils(getActivity());
		try {
			// On DbException the previous list is kept and returned, which is the empty initial
			// list on first load, so the province picker would then show no items.
			mShengFenModels = db.findAll(ShengFenModel.class);
		} catch (DbException e) {

		}
		return mShengFenModels;
	}

	@OnLongClick({ R.id.user_grade_frame })
	public void onViewLong(View v) {
		// Only user_grade_frame is handled: a long press shows the grade edit layout and hides the
		// text layout, the reverse of the user_grade_img click.
		switch (v.getId()) {
		case R.id.user_grade_frame:
			mRelativeLayoutEdit.setVisibility(View.VISIBLE);
			mRelativeLayoutText.setVisibility(View.GONE);
			break;
		}
	}

	@OnClick({ R.id.diqu_shengfeng, R.id.user_grade_frame, R.id.diqu_shi,
			R.id.diqu_xianqu, R.id.user_grade_img, R.id.user_submit_btn,
			R.id.register_get_msg_authentication })
	public void onViewClick(View v) throws DbException {
		// Each case ends with break except the SMS button's SIM check, which returns; database
		// lookups for city and area can throw the declared DbException.
		switch (v.getId()) {
		case R.id.user_grade_frame:
			// 将年级集合列出来
			final String[] grades = StringUtils.getGrades();
			AlertDialog gradeDialog = new AlertDialog.Builder(getActivity())
					.setTitle(getActivity().getResources().getString(R.string.str_grade_select))
					.setIcon(android.R.drawable.ic_dialog_info)
					.setSingleChoiceItems(grades, -1,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									try {
										String grade = grades[which];
										mGradeEditText.setText(grade);
										mGradeTextView.setText(grade);
										dialog.dismiss();
									} catch (Exception e) {
										CustomToast.make(getActivity(), getActivity().getResources()
												.getString(R.string.str_non_compellation));
									}
								}
							})
					.setNegativeButton(getActivity().getResources().getString(R.string.tip_cancel),
							null).show();
			break;
		case R.id.user_grade_img:
			// Copies the edited grade into the text view and switches back to the text layout.
			String edit = mGradeEditText.getText().toString();
			mGradeTextView.setText(edit);
			mRelativeLayoutEdit.setVisibility(View.GONE);
			mRelativeLayoutText.setVisibility(View.VISIBLE);
			mGradeTextView.requestFocus();
			break;
		case R.id.diqu_shengfeng:
			// Builds one label per province in list order and opens the picker with tag 1, so
			// DialogOnClick sets the province.
			String[] stringStrs = new String[mShengFenModels.size()];
			for (int i = 0; i < mShengFenModels.size(); i++) {
				stringStrs[i] = mShengFenModels.get(i).getProvincename();
			}
			dialogDiQu(getActivity().getResources()
					.getString(R.string.title_spirit_bi_province), stringStrs, 1);
			break;
		case R.id.diqu_shi:
			// A province id of 0 means none chosen, so the user is asked to pick one first.
			if (checkShengFen == 0) {
				ToastUtils.showToast(getActivity(),
						getActivity().getResources().getString(R.string.title_spirit_bi_choose_province));
				break;
			}
			// Cities are read from the local table by provinceid; an empty or null result shows a
			// no-data toast instead of an empty dialog.
			mCitisModels = db.findAll(Selector.from(CitisModel.class).where(
					"provinceid", "=", checkShengFen));
			if (mCitisModels == null || mCitisModels.size() == 0) {
				CustomToast.make(getActivity(),
						getActivity().getResources().getString(R.string.title_spirit_bi_have_no_data))
						.show();
				break;
			}
			String[] CitisStrs = new String[mCitisModels.size()];
			for (int i = 0; i < mCitisModels.size(); i++) {
				CitisStrs[i] = mCitisModels.get(i).getCityname();
			}
			dialogDiQu(getActivity().getResources().getString(R.string.title_spirit_bi_city), CitisStrs,
					2);
			break;
		case R.id.diqu_xianqu:
			// The area picker needs both a province and a city; each missing level gets its own
			// toast.
			if (checkShengFen == 0) {
				ToastUtils.showToast(getActivity(),
						getActivity().getResources().getString(R.string.title_spirit_bi_choose_province));
				break;
			}
			if (checkCitis == 0) {
				ToastUtils.showToast(getActivity(),
						getActivity().getResources().getString(R.string.title_spirit_bi_choose_city));
				break;
			}
			// Areas are read from the local table by cityid, with the same no-data handling as
			// cities.
			mQuXianModels = db.findAll(Selector.from(QuXianModel.class).where(
					"cityid", "=", checkCitis));
			if (mQuXianModels == null || mQuXianModels.size() == 0) {
				CustomToast.make(getActivity(),
						getActivity().getResources().getString(R.string.title_spirit_bi_have_no_data))
						.show();
				break;
			}
			String[] QuXianStrs = new String[mQuXianModels.size()];
			for (int i = 0; i < mQuXianModels.size(); i++) {
				QuXianStrs[i] = mQuXianModels.get(i).getAreaname();
			}
			dialogDiQu(getActivity().getResources().getString(R.string.title_spirit_bi_country), QuXianStrs,
					3);

			break;
		case R.id.user_submit_btn:
			// The phone and nickname are trimmed, while the grade text is used as typed.
			String phone = mPhoneEditText.getText().toString().trim();
			String nickname = mUserEditText.getText().toString().trim();

			String update = getResources().getString(
					R.string.qin_ren_tuan_manager_update);
			String btn = mSubmitButton.getText().toString();
			String gradeStr = mGradeEditText.getText().toString();
			// The button label picks the mode: the long-press edit option sets it to the update
			// string, and a successful update reply sets it back to the add string.
			if (btn.equals(update)) {
				// These tags were set by the long-press edit option and hold the member's qid, uid
				// and status as strings.
				String qids = (String) mPhoneEditText.getTag();
				String uids = (String) mUserEditText.getTag();
				String status = (String) mSubmitButton.getTag();
				// Both role branches reject an empty nickname; only the toast text differs.
				if ("4".equals(mCode)) {
					if (nickname.length() == 0) {
						ToastUtils.showToast(getActivity(),
								getActivity().getResources().getString(R.string.qin_ren_tuan_manager_chile_input_hint));
						break;
					}
				} else {
					if (nickname.length() == 0) {
						ToastUtils.showToast(getActivity(), "请输入昵称");
						break;
					}
				}
				// Province and city are required only for code "4"; the area is never required.
				if ("4".equals(mCode)) {

					if (checkShengFen == 0) {
						ToastUtils.showToast(getActivity(), "请将省份信息填写完整");
						break;
					}
					if (checkCitis == 0) {
						ToastUtils.showToast(getActivity(), "请将城市信息填写完整");
						break;
					}
				}
				if ("4".equals(mCode)) {
					if ("".equals(gradeStr)) {
						ToastUtils.showToast(getActivity(), "请填写您孩子的年级");
						break;
					}
				}
				// StringUtils.getGradeId turns the grade label back into an id; for codes other
				// than "4" the grade field can be empty when this runs.
				int gradeIndex = StringUtils.getGradeId(gradeStr);
				// The three region ids go with the update even when they are 0, and the reply is
				// handled in the updatequser branch.
				mUserModel.updateQunUser(qids, uids, mCode, phone, nickname,
						status, checkShengFen, checkCitis, checkQuXian,
						gradeIndex);
				activity.showLoadingDialog("正在提交修改的数据");
			} else {
				// Add mode; flag stays false unless StringUtils.isGrade accepts the grade, and
				// that blocks a code "4" add.
				String grade = null;
				boolean flag = false;

				if ("4".equals(mCode)) {
					String etGrade = mGradeEditText.getText().toString();
					String tvGrade = mGradeTextView.getText().toString();
					String verfify = register_input_msg_authentication
							.getText().toString();
					if (etGrade != null) {
						grade = etGrade;
					} else if (tvGrade != null) {
						grade = tvGrade;
					}
					if (grade != null) {
						flag = StringUtils.isGrade(grade);
					}

					if (nickname.length() == 0) {
						ToastUtils.showToast(getActivity(),
								getActivity().getResources().getString(R.string.qin_ren_tuan_manager_chile_input_hint));
						break;
					}

					if (!flag) {
						CustomToast.make(getActivity(),
								getActivity().getResources().getString(R.string.tip_fill_in_the_wrong_grade))
								.show();
						break;
					}

					// A code "4" add is refused as soon as haiziQunMenbers holds any entry, so
					// that map can hold at most one phone through this path.
					if (haiziQunMenbers.size() >= 1) {
						ToastUtils.showToast(getActivity(),
								getActivity().getResources().getString(R.string.tip_add_only_one_child));
						break;
					}
					if (checkCitis == 0 || checkShengFen == 0) {
						ToastUtils.showToast(getActivity(), getActivity().getResources().getString(
								R.string.tip_please_kindly_fill_in_complete_province_city_information));
						break;
					}

					// Stops any running countdown and restores the button before the add request
					// goes out.
					if (timer != null)
						timer.cancel();
					register_get_msg_authentication.setEnabled(true);
					register_get_msg_authentication.setText(getResources()
							.getString(R.string.register_get_msg_authentication));
					int gradeId = StringUtils.getGradeId(grade);
					// Joins the three region ids with hyphens; for example province 11, city 101
					// and no area gives "11-101-0".
					String src = checkShengFen + "-" + checkCitis + "-"
							+ checkQuXian;
					// The typed verification code goes with the request, and the reply arrives in
					// the addquser branch.
					mUserModel.getAddQunUserChild(activity.qid + "", phone,
							nickname, mCode, gradeId + "", verfify, src);
				} else {

					// For the other codes the phone must be 11 characters and absent from all
					// three maps; isAutherRegisterPhone shows its own toast on failure.
					if (!isAutherRegisterPhone(phone)) {
						break;
					}
					if (timer != null)
						timer.cancel();

					register_get_msg_authentication.setEnabled(true);
					register_get_msg_authentication.setText(getResources()
							.getString(R.string.sendSMSYaoQing));
					mUserModel.getAddQunUser(activity.qid + "", phone,
							nickname, mCode, null);
				}
				// One loading message covers both add branches; the addquser reply dismisses it.
				activity.showLoadingDialog(getActivity().getResources().getString(R.string.tip_is_to_add_data));
			}
			break;

		case R.id.register_get_msg_authentication:
			// Without a usable SIM the handler returns at once, so neither the verification
			// request nor the invitation is attempted.
			if (!DeviceUtils.isSimAvaliable(getActivity())) {
				ToastUtils.showToast(getActivity(),
						getActivity().getResources().getString(R.string.tip_sim_is_not_available));
				return;
			}
			String phone1 = mPhoneEditText.getText().toString();
			// Code "4" checks the phone, then a daily limit kept by UserPrefs under the key
			// "AddchildSMS", which the SMSAUTHER reply raises on success; the button stays
			// disabled until that reply or the end of the countdown.
			if (mCode.equals("4")) {
				if (isAutherRegisterPhone(phone1)) {
					if (UserPrefs.shouldShowToday(getActivity(),
							"AddchildSMS")) {
						showMyDialog(getActivity().getResources().getString(
								R.string.tip_is_for_verification_code));
						register_get_msg_authentication.setEnabled(false);
						mUserModel.getMsgAuther(phone1);
					} else {
						ToastUtils.showToast(getActivity(), getActivity().getResources()
								.getString(R.string.tip_today_out_tomorrow_come));
					}

				}
			} else {
				// Codes "3" and "2" both request the download address, and the STARDOWNURL reply
				// sends the SMS; any other code does nothing here.
				if (mCode.equals("3")) { // 邀请亲人
					mUserModel.getSMSStarDownUrl();
				} else if (mCode.equals("2")) { // 邀请老师
					mUserModel.getSMSStarDownUrl();

				}
			}
			break;

		}
	}

	/***
	 * 判断是否能重复注册号码
	 */
	public boolean isAutherRegisterPhone(String phone) {
		// Checks run in order: exact length 11 first, then the three maps, and the first match
		// shows that map's toast; for example a 10-character input fails on length before any map
		// lookup.
		if (phone.length() != 11) {
			ToastUtils.showToast(getActivity(),
					getActivity().getResources().getString(R.string.tip_account_length_is11));

			return false;
		} else {
			if (haiziQunMenbers.containsKey(phone)) {
				ToastUtils.showToast(getActivity(),
						getActivity().getResources().getString(R.string.tip_account_in_chidlren));

				return false;

			} else if (qinrenQunMenbers.containsKey(phone)) {

				ToastUtils.showToast(getActivity(),
						getActivity().getResources().getString(R.string.tip_account_in_relative));

				return false;

			} else if (laoshiQunMenbers.containsKey(phone)) {

				ToastUtils.showToast(getActivity(),
						getActivity().getResources().getString(R.string.tip_account_in_teacher));

				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Codes "3" and "2" hide the grade controls and set their own hints; code "4" keeps the
		// grade controls that the layout shows.
		super.onActivityCreated(savedInstanceState);

		/***
		 * 亲人团
		 */
		if ("3".equals(mCode)) {
			mRelativeLayoutEdit.setVisibility(View.GONE);
			mRelativeLayoutText.setVisibility(View.GONE);
			user_grade_frame.setVisibility(View.GONE);
			mPhoneEditText.setHint(getResources().getString(R.string.qin_ren_tuan_manager_qr_hint));
			mUserEditText.setHint(getResources().getString(
					R.string.qin_ren_tuan_manager_chile_qr_hint));
		} else if ("2".equals(mCode)) {
			user_grade_frame.setVisibility(View.GONE);
			mRelativeLayoutEdit.setVisibility(View.GONE);
			mRelativeLayoutText.setVisibility(View.GONE);
			mPhoneEditText.setHint(getResources().getString(R.string.qin_ren_tuan_manager_ls_hint));
			mUserEditText.setHint(getResources().getString(
					R.string.qin_ren_tuan_manager_chile_ls_hint));
		}

		// 适配
		if (mQunMember != null) {
			// The adapter wraps mQunMember, so the later add and remove calls on the adapter work
			// on that list reference.
			mManageAdapter = new ManageAdapter(getActivity(), mQunMember);
			if (mManageAdapter != null) {
				mListView.setAdapter(mManageAdapter);
				// Focus is moved to the list, which takes it away from the form's edit fields when
				// the screen opens.
				mListView.requestFocus();
				mListView.setFocusable(true);
				mListView.setFocusableInTouchMode(true);

				// 设置点击监听器
				mListView.setOnItemClickListener(mOnItemClickListener);
				mListView.setOnItemLongClickListener(mOnItemLongClickListener);
			}
		}
	}

	/** 删除或编辑当前项 **/
	private AdapterView.OnItemLongClickListener mOnItemLongClickListener = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				final int position, long id) {
			// The item is read from the parent and captured for the dialog callback, together with
			// the pressed position.
			final QunMember mQunMember = (QunMember) parent
					.getItemAtPosition(position);

			// The three options map to which values 0 edit, 1 delete and 2 change password.
			new AlertDialog.Builder(getActivity())
					.setTitle("更改亲人团")
					.setIcon(android.R.drawable.ic_dialog_info)
					.setItems(
							new String[] { "修改", "删除", "修改孩子密码" },
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Log.e("@@@", "which:" + which);
									// Stored before any branch, so the delete and update replies
									// look up this same row.
									positions = position;

									// 修改
									if (which == 0) {

										// The ids are kept as string tags, which the update branch
										// of the submit click reads back.
										int qid = mQunMember.getQid();
										long uid = mQunMember.getUid();
										int status = mQunMember.getStatus();
										mPhoneEditText.setTag(qid + "");
										mUserEditText.setTag(uid + "");
										mSubmitButton.setTag(status + "");

										ShengFenModel mShengFenModel = mQunMember
												.getProvince();
										CitisModel mCitisModel = mQunMember
												.getCity();
										QuXianModel mQuXianModel = mQunMember
												.getArea();

										// Filling the region ids here means the update submit's
										// province and city checks see the member's current
										// region.
										diqu_shengfeng.setText(mShengFenModel
												.getProvincename());
										checkShengFen = mShengFenModel
												.getProvinceid();

										diqu_shi.setText(mCitisModel
												.getCityname());
										checkCitis = mCitisModel.getCityid();
										diqu_xianqu.setText(mQuXianModel
												.getAreaname());
										checkQuXian = mQuXianModel.getAreaid();

										String name = mQunMember.getNickname();
										if (!DeviceUtils.isEmptyString(name)) {
											mUserEditText.setText(name);
										}
										String phone = mQunMember.getPhone();
										if (!DeviceUtils.isEmptyString(phone)) {
											mPhoneEditText.setText(phone);
										}
										// 转换年级id - 年级
										int id = mQunMember.getGradeid();

										// 根据年级id获取年级信息
										String grade = StringUtils
												.getGrade(id);
										if (!DeviceUtils.isEmptyString(grade)) {
											mGradeEditText.setText(grade);
											mGradeTextView.setText(grade);
										}
										String update = getResources().getString(
												R.string.qin_ren_tuan_manager_update);
										// Switching the label puts the submit button into update
										// mode.
										mSubmitButton.setText(update);

										// 删除
									} else if (which == 1) {

										// The group creator is identified by matching the member's
										// phone with the logged-in user's phone, and that member
										// cannot be deleted.
										User user = UserPrefs
												.loadUser(getActivity());
										if (mQunMember.getPhone().equals(
												user.getPhone())) {
											ToastUtils.showToast(getActivity(),
													getActivity().getResources().getString(
															R.string.tip_creator_could_not_be_deleted));

										} else {

											int qid = mQunMember.getQid();
											String phone = mQunMember
													.getPhone();
											// The reply arrives in the delquser branch, which
											// removes the row at positions.
											mUserModel.deleteQunUser(qid, phone);
											activity.showLoadingDialog(getActivity().getResources().getString(R.string.tip_deleteing));
										}

										// 修改孩子密码
									} else if (which == 2) {
										// Opens the password screen with only the KEY_CHILD extra;
										// no data about the pressed member is passed.
										Intent intent = new Intent(
												getActivity(),
												ChangePasswordNewActivity.class);
										intent.putExtra("KEY_CHILD",
												"KEY_CHILD");
										startActivity(intent);
									}
								}
							})
					.setNegativeButton(getActivity().getResources().getString(R.string.tip_cancel),
							null).show();
			return false;
		}
	};

	/** 点击当前项 **/
	AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

		}
	};

	@Override
	public void OnMessageResponse(String url, Object json, boolean isSuccess) {
		dismissDialog();
		if ("http://client.example/ws/qun.do?action=addquser".startsWith(url)) {
			this.activity.dismissLoadingDialog();
			// The countdown is stopped and the button re-enabled whether the add succeeded or not.
			if (timer != null)
				timer.cancel();
			register_get_msg_authentication.setEnabled(true);
			if (isSuccess) {
				CustomToast.make(getActivity(), getActivity().getResources().getString(R.string.tip_add_success)).show();
				mUserEditText.setText("");
				mPhoneEditText.setText("");
				mGradeEditText.setText("");
				mGradeTextView.setText("");

				register_input_msg_authentication.setText("");

				diqu_shengfeng.setText("");
				diqu_shi.setText("");
				diqu_xianqu.setText("");

				// On success the reply object is the new member; its role code is tested with
				// contains in the order "4", "3", "2", so a code holding several digits is stored
				// only in the first matching map.
				QunMember mQunMember = (QunMember) json;
				/***
				 * 通过服务器获取用户身份属性
				 */
				String qunxian = mQunMember.getRolecode();
				if (qunxian.contains("4")) {
					haiziQunMenbers.put(mQunMember.getPhone(),
							mQunMember.getRolecode());

					register_get_msg_authentication
							.setText(getResources()
									.getString(R.string.register_get_msg_authentication));
					// Shows the username and password from the reply in one message, built from
					// string resources around the two values.
					AlertDialog dialog = new AlertDialog.Builder(getActivity())
							.setTitle(getActivity().getResources().getString(R.string.tip_kindly_remind))
							.setMessage(
									getActivity()
											.getResources()
											.getString(
													R.string.tip_login_sucess_is)
											+ mQunMember.getUsername()
											+ getActivity().getResources().getString(R.string.tip_login_password_is)
											+ mQunMember.getPassword()
											+ getActivity().getResources().getString(R.string.tip_please_modify_the_login_password))
							.setPositiveButton("确定", null).create();
					dialog.show();

				} else if (qunxian.contains("3")) {
					qinrenQunMenbers.put(mQunMember.getPhone(),
							mQunMember.getRolecode());
					register_get_msg_authentication
							.setText(getResources()
									.getString(R.string.sendSMSYaoQing));
				} else if (qunxian.contains("2")) {
					laoshiQunMenbers.put(mQunMember.getPhone(),
							mQunMember.getRolecode());

					register_get_msg_authentication
							.setText(getResources()
									.getString(R.string.sendSMSYaoQing));
				}
				// The adapter gets the new member; the host's list is appended only when
				// DeviceUtils reports it non-empty, so an empty host list stays empty.
				mManageAdapter.add(mQunMember);
				mManageAdapter.notifyDataSetChanged();
				mListView.invalidateViews();

				QinRenTuanManagerHaveActiviy activity = (QinRenTuanManagerHaveActiviy) getActivity();
				if (!DeviceUtils.isEmptyCollection(activity.mQunMembers)) {
					activity.mQunMembers.add(mQunMember);
				}
			} else {
				// The failure text is the reply's string form when present, otherwise a default
				// message.
				CustomToast.make(getActivity(),
						json != null ? json.toString() : "添加失败").show();
			}

		} else if ("http://client.example/ws/qun.do?action=delquser".startsWith(url)) {
			this.activity.dismissLoadingDialog();
			if (isSuccess) {
				CustomToast.make(getActivity(), getActivity().getResources().getString(R.string.tip_delete_success)).show();
				// The removed row is the one at positions; its phone is dropped from the first of
				// the three maps that contains it.
				QunMember mQunMember = mManageAdapter.getItem(positions);
				String phone = mQunMember.getPhone();
				if (haiziQunMenbers.containsKey(phone)) {
					haiziQunMenbers.remove(phone);
				} else if (qinrenQunMenbers.containsKey(phone)) {
					qinrenQunMenbers.remove(phone);
				} else if (laoshiQunMenbers.containsKey(phone)) {
					laoshiQunMenbers.remove(phone);
				}
				mManageAdapter.remove(mQunMember);

				mManageAdapter.notifyDataSetChanged();
				mListView.invalidateViews();

				QinRenTuanManagerHaveActiviy activity = (QinRenTuanManagerHaveActiviy) getActivity();
				if (!DeviceUtils.isEmptyCollection(activity.mQunMembers)) {
					// As with adds, the host's list changes only when it is non-empty.
					activity.mQunMembers.remove(mQunMember);
				}
			} else {
				CustomToast.make(getActivity(), getActivity().getResources().getString(R.string.tip_delete_failure)).show();
			}
		} else if ("http://client.example/ws/qun.do?action=updatequser".startsWith(url)) {
			this.activity.dismissLoadingDialog();
			if (isSuccess) {
				CustomToast.make(getActivity(), getActivity().getResources().getString(R.string.tip_modify_success)).show();

				// The nickname is read before the fields are cleared, because the adapter item is
				// updated from it afterwards.
				String name = mUserEditText.getText().toString();
				mUserEditText.setText("");
				mPhoneEditText.setText("");
				mGradeEditText.setText("");

				mGradeTextView.setText("");
				mPhoneEditText.setTag("");
				mUserEditText.setTag("");
				mSubmitButton.setTag("");

				register_input_msg_authentication.setText("");
				String add = getResources().getString(
						R.string.qin_ren_tuan_manager_add);
				mSubmitButton.setText(add);

				// The item at positions is changed in place, and its region names are read from
				// the text views before those views are cleared a few steps later.
				QunMember mQunMember = mManageAdapter.getItem(positions);
				mQunMember.setNickname(name);

				ShengFenModel mShengFenModel = mQunMember.getProvince();
				mShengFenModel.setProvinceid(checkShengFen);
				mShengFenModel.setProvincename(diqu_shengfeng.getText()
						.toString());
				CitisModel mCitisModel = mQunMember.getCity();
				mCitisModel.setCityid(checkCitis);
				mCitisModel.setCityname(diqu_shi.getText().toString());
				QuXianModel mQuXianModel = mQunMember.getArea();
				mQuXianModel.setAreaid(checkQuXian);
				mQuXianModel.setAreaname(diqu_xianqu.getText().toString());

				diqu_shengfeng.setText("");
				diqu_shi.setText("");
				diqu_xianqu.setText("");

				String phone = mQunMember.getPhone();
				// The phone is put again with the item's own role code, which this update leaves
				// unchanged, so only the existing map entry is refreshed.
				if (haiziQunMenbers.containsKey(phone)) {
					haiziQunMenbers.put(phone, mQunMember.getRolecode());
				} else if (qinrenQunMenbers.containsKey(phone)) {
					qinrenQunMenbers.put(phone, mQunMember.getRolecode());
				} else if (laoshiQunMenbers.containsKey(phone)) {
					laoshiQunMenbers.put(phone, mQunMember.getRolecode());
				}

				mManageAdapter.notifyDataSetChanged();
				mListView.invalidateViews();

			} else {
				CustomToast.make(getActivity(), getActivity().getResources().getString(R.string.tip_modify_failure)).show();
			}
		} else if (url.equals(UrlConstant.SMSAUTHER)) {
			if (timer != null)
				timer.cancel();
			// Success centres the toast, counts today's send under "AddchildSMS" and starts the
			// 60-second countdown; failure re-enables the button with the retry label.
			if (isSuccess) {
				CustomToast toastView = CustomToast.make(
						getActivity(),
						getActivity().getResources().getString(
								R.string.tip_to_children_get));
				toastView.setGravity(Gravity.CENTER, 0, 0);
				toastView.show();
				UserPrefs.incrementDailyCount(getActivity(), "AddchildSMS");
				msgAutherTimer();

			} else {
				register_get_msg_authentication.setEnabled(true);
				ToastUtils.showToast(getActivity(),
						getActivity().getResources().getString(R.string.tip_data_handle_a_defeate));

				register_get_msg_authentication
						.setText(getResources()
								.getString(
										R.string.register_repeat_get_msg_authentication));
			}
		} else if (url.equals(UrlConstant.STARDOWNURL)) {

			// The message starts with the user's nickname, or the phone when the nickname is null;
			// on success the download address is appended, otherwise a plain invitation text is
			// sent.
			final String phone1 = mPhoneEditText.getText().toString();
			final User user1 = UserPrefs.loadUser(getActivity());
			String nickName = user1.getNickName();
			if (nickName == null)
				nickName = user1.getPhone();
			if (isSuccess) {
				final SMSInvitationModel sMSInvitationModel = (SMSInvitationModel) json;
				sendSMS(phone1, nickName
						+ getActivity().getResources().getString(R.string.tip_invite_join_download_address)
						+ sMSInvitationModel.getAppUrlAbouste());
			} else {
				sendSMS(phone1,
						nickName
								+ getActivity().getResources().getString(R.string.tip_invite_you_to_join_relatives_regiment));
			}
		} else if (url.equals(UrlConstant.getCitiysLists)) {
			// A city list from the server opens the same picker with tag 2, so DialogOnClick reads
			// ids from this list.
			if (isSuccess) {
				mCitisModels = (List<CitisModel>) json;
				String[] CitisStrs = new String[mCitisModels.size()];
				for (int i = 0; i < mCitisModels.size(); i++) {
					CitisStrs[i] = mCitisModels.get(i).getCityname();
				}
				dialogDiQu("城市", CitisStrs, 2);
			}
		} else if (url.equals(UrlConstant.getQuXianLists)) {
			// An area list from the server opens the picker with tag 3.
			if (isSuccess) {
				mQuXianModels = (List<QuXianModel>) json;
				String[] QuXianStrs = new String[mQuXianModels.size()];
				for (int i = 0; i < mQuXianModels.size(); i++) {
					QuXianStrs[i] = mQuXianModels.get(i).getAreaname();
				}
				dialogDiQu("县(区)", QuXianStrs, 3);
			}
		}

	}

	/** 发送短信 */
	public void sendSMS(String phone_number, String sms_content) {
		// Long text is split into parts by divideMessage; the send and deliver actions match the
		// receivers registered in onStart, and any exception from sending shows a failure toast.
		SmsManager smsManager = SmsManager.getDefault();
		Intent itSend = new Intent("SMS_SEND_ACTIOIN");
		Intent itDeliver = new Intent("SMS_DELIVERED_ACTION");
		PendingIntent mSendPI = PendingIntent.getBroadcast(getActivity(), 0,
				itSend, 0);
		PendingIntent mDeliverPI = PendingIntent.getBroadcast(getActivity(), 0,
				itDeliver, 0);
		try {
			ArrayList<String> contents = smsManager
					.divideMessage(sms_content);

			ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>();
			// Each list holds one PendingIntent shared by all the parts.
			sentIntents.add(mSendPI);
			ArrayList<PendingIntent> itDeliverIntents = new ArrayList<PendingIntent>();
			itDeliverIntents.add(mDeliverPI);
			smsManager.sendMultipartTextMessage(phone_number, null, contents,
					sentIntents, itDeliverIntents);

		} catch (Exception e) {
			ToastUtils.showToast(getActivity(),
					getActivity().getResources().getString(R.string.tip_sendmessage_defeat));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Receivers are unregistered only when both exist, which matches onStart registering them
		// together.
		if (mReceiver01 != null && mReceiver02 != null) {
			getActivity().unregisterReceiver(mReceiver01);
			getActivity().unregisterReceiver(mReceiver02);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// The early return keeps the receivers registered once across repeated starts of the
		// fragment.
		if (mReceiver01 != null) {
			return;
		}

		// Registered on the first start and unregistered in onDestroy, with the same action names
		// that sendSMS uses.
		IntentFilter mFilter01 = new IntentFilter("SMS_SEND_ACTIOIN");
		mReceiver01 = new SMSBroadCast();
		getActivity().registerReceiver(mReceiver01, mFilter01);

		IntentFilter mFilter02 = new IntentFilter("SMS_DELIVERED_ACTION");
		mReceiver02 = new SMSBroadCast();
		getActivity().registerReceiver(mReceiver02, mFilter02);
	}

	/***
	 * 短信验证码倒计时功能
	 */

	public void msgAutherTimer() {
		// Starts at 60 and ticks every 1000 ms from the start, so the first label shows 59; each
		// tick lowers the count on the timer thread and posts the label update to the UI thread.
		timeCount = 60;
		timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {

				timeCount = timeCount - 1;
				if (timeCount <= 0) {
					// The timer stops itself once the count reaches 0, and the UI runnable then
					// restores the original label and re-enables the button.
					timer.cancel();
				}

				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						register_get_msg_authentication.setText("倒计时:"
								+ timeCount + "秒");
						if (timeCount <= 0) {
							register_get_msg_authentication.setEnabled(true);
							register_get_msg_authentication
									.setText(getResources()
											.getString(
													R.string.register_get_msg_authentication));
							timer.cancel();
						}
					}
				});

			}
		}, 0, 1000);// 每秒执行一次

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the countdown with the view so that no later tick updates a destroyed button.
		if (timer != null)
			timer.cancel();
	}

	/**
	 * The title is "选择" joined to the level name, and the labels and tag go to DialogOnClick so a
	 * choice updates the matching level.
	 */
	public void dialogDiQu(String diquName, String[] diquInfos, int tag) {
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity()).setTitle("选择" + diquName)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setItems(diquInfos, new DialogOnClick(tag, diquInfos))
				.setNegativeButton("取消", null);
		AlertDialog mAlertDialog = mBuilder.create();
		mAlertDialog.show();
	}

	/**
	 * Tag 1 is province, 2 city and 3 area; which indexes both the labels and the current model
	 * list, so both must come from the same list in the same order.
	 */
	class DialogOnClick implements DialogInterface.OnClickListener {

		int tag;
		String[] diquInfos;

		public DialogOnClick(int tag, String[] diquInfos) {
			this.tag = tag;
			this.diquInfos = diquInfos;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {

			if (tag == 1) {
				// Picking a different province clears all three ids and both lower lists and
				// texts; picking the same province keeps the city and area.
				int tempsheng = checkShengFen;
				if (tempsheng != mShengFenModels.get(which).getProvinceid()) {
					clear();
					mCitisModels = null;
					mQuXianModels = null;
					diqu_shi.setText("");
					diqu_xianqu.setText("");
				}
				checkShengFen = mShengFenModels.get(which).getProvinceid();
				diqu_shengfeng.setText(diquInfos[which]);

			} else if (tag == 2) {
				// Picking a different city resets only the area id, list and text.
				int tempCheckCitis = checkCitis;
				if (tempCheckCitis != mCitisModels.get(which).getCityid()) {

					checkQuXian = 0;
					mQuXianModels = null;
					diqu_xianqu.setText("");
				}

				checkCitis = mCitisModels.get(which).getCityid();

				diqu_shi.setText(diquInfos[which]);
			} else if (tag == 3) {

				// The area is the last level, so nothing below it needs resetting.
				checkQuXian = mQuXianModels.get(which).getAreaid();
				diqu_xianqu.setText(diquInfos[which]);
			}
		}

	}

	/**
	 * Sets all three region ids back to 0, meaning nothing is chosen.
	 */
	public void clear() {
		checkShengFen = 0;
		checkCitis = 0;
		checkQuXian = 0;
	}

	/**
	 * 0 means no choice at that level; the city and area clicks and both submit branches test for
	 * 0.
	 */
	int checkShengFen = 0;
	int checkQuXian = 0;
	int checkCitis = 0;

}
