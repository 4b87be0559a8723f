/*
 * Shows an order payment dialog with the course price, a star deduction and the remaining amount
 * to pay. Pressing pay hands the pay type, amount and deduction to a registered listener.
 * setTrainlesson() stores the price first and only then calls setStarDeduction(int), which caps
 * the stars at the current user's money and recomputes the payable amount from the stored price.
 * show() asks the server for the user's info and, when a user comes back, saves it as the current
 * user. The cap reads whichever user is current when setStarDeduction runs.
 */
package com.dordelix.best_learn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.StarApplication;
import com.dordelix.best_learn.model.BusinessResponse;
import com.dordelix.best_learn.model.UserModel;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.pojo.TrainLesson;
import com.dordelix.best_learn.pojo.User;
import com.dordelix.best_learn.util.UserPrefs;

public class ReqOrderPayDialog extends Dialog {
	private Context mContext;
	private TextView tv_course_money;// 课程
	private TextView tv_star_deduction;// 星星
	Button btn_pay;// 支付
	private TextView tv_deduction;// 抵扣
	private TextView tv_actual_pay;// 实付
	TrainLesson mTrainLesson;

	/**
	 * Price used in the subtraction; it is set only by setCourseMoney(float).
	 */
	float mCourseMoney = 0;
	/**
	 * Stars actually applied after capping; this value is passed to onPay.
	 */
	int mStarConduct = 0;
	float mCourseDeduction = 0;
	/**
	 * Course price minus the deduction; it is recomputed only in setStarDeduction(int).
	 */
	float mActualPay = 0;
	public static final int PAY_WECHAT = 1;
	public static final int PAY_ALI = 2;
	/**
	 * Defaults to PAY_WECHAT and is passed unchanged to onPay.
	 */
	int mPayType = PAY_WECHAT;

	OnClickDialogListner mOnClickDialogListner;

	public ReqOrderPayDialog(Context context) {
		super(context, R.style.style_tran_dialog);
		mContext = context;

		View view = View.inflate(mContext, R.layout.dialog_order_lesson_dialog,
				null);
		tv_course_money = (TextView) view.findViewById(R.id.tv_course_money);
		tv_star_deduction = (TextView) view
				.findViewById(R.id.tv_star_deduction);
		tv_deduction = (TextView) view.findViewById(R.id.tv_deduction);
		tv_actual_pay = (TextView) view.findViewById(R.id.tv_actual_pay);
		btn_pay = (Button) view.findViewById(R.id.btn_pay);

		btn_pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no listener set, the click does nothing. The dialog is not dismissed here;
				// the listener receives it so it can close it.
				if (mOnClickDialogListner != null) {
					mOnClickDialogListner.onPay(ReqOrderPayDialog.this,
							mPayType, mActualPay, mStarConduct);
				}
			}
		});

		setContentView(view);
	}

	public ReqOrderPayDialog setTrainlesson(TrainLesson trainlesson) {
		this.mTrainLesson = trainlesson;

		// The String overload only fills the price label. The float overload on the next step
		// stores the value that the deduction math uses, so both calls are needed.
		setCourseMoney(mContext.getResources().getString(
				R.string.str_money_identyfy)
				+ mTrainLesson.getPrice());

		setCourseMoney(mTrainLesson.getPrice());

		// With price 200 and rate 15, 3000 becomes 30 stars; with price 50 and rate 15, 750
		// becomes 7, because integer division drops the fraction.
		int star_deduction = (int) (mTrainLesson.getPrice() * mTrainLesson
				.getCoinRate());
		star_deduction /= 100;

		setStarDeduction(star_deduction);

		return this;
	}

	public ReqOrderPayDialog setCourseMoney(float courseMoney) {
		this.mCourseMoney = courseMoney;
		return this;
	}

	public ReqOrderPayDialog setStarDeduction(int starDeduction) {
		this.mStarConduct = starDeduction;

		// Capping example: 30 requested with money 12.8 gives 12, since money is truncated to int.
		// Money of 0 or less gives 0. With no current user, the request stays uncapped at 30.
		User user =StarApplication.getApplication().getCurrentUser();
		if (user != null) {
			int moneny =(int) user.getMoney();
			
			if (moneny > 0) {
				 if(moneny >= starDeduction){
					 mStarConduct = starDeduction;
				 }else{
					 mStarConduct = moneny;
				 }
			}else{
				mStarConduct = 0;
			}
		}
		
		// One star deducts one currency unit.
		mCourseDeduction = mStarConduct;
		tv_star_deduction.setText(mContext
				.getString(R.string.str_star_deduction) + mCourseDeduction);
		tv_deduction.setText(mContext.getString(R.string.str_star_deduction)
				+ " - "
				+ mContext.getResources().getString(
						R.string.str_money_identyfy)
				+ mCourseDeduction);
		// mCourseMoney must already hold the price. For example, 200 − 12 gives 188.0, shown as
		// the money prefix followed by "188.0".
		mActualPay = mCourseMoney - mCourseDeduction;
		setActuanlPay(mContext.getResources().getString(
				R.string.str_money_identyfy)
				+ mActualPay);

		return this;
	}

	public ReqOrderPayDialog setCourseMoney(String courseMoney) {
		tv_course_money.setText(mContext.getString(R.string.str_course_money)
				+ courseMoney);

		return this;
	}

	/**
	 * This overload only changes labels; the amounts sent to onPay stay as they were.
	 */
	public ReqOrderPayDialog setStarDeduction(String starDeduction) {
		tv_star_deduction.setText(mContext
				.getString(R.string.str_star_deduction) + starDeduction);
		tv_deduction.setText(starDeduction);

		return this;
	}

	public ReqOrderPayDialog setActuanlPay(String actualPay) {
		tv_actual_pay
				.setText(mContext.getString(R.string.str_actual_pay) + actualPay);
		return this;
	}

	@Override
	public void show() {
		
		
		UserModel userModel = new UserModel(mContext);
		userModel.addResponseListener(new BusinessResponse() {

			@Override
			public void OnMessageResponse(String url, Object json,
					boolean isSuccess) {
				// The url is not checked, so any ResponseMsg reply to this model lands here. A
				// reply carrying a user replaces both the application's current user and the saved
				// copy, but the figures already shown are not recomputed.
				if (json instanceof ResponseMsg) {
					@SuppressWarnings("unchecked")
					ResponseMsg<User> resp = (ResponseMsg<User>) json;
					if (resp.getT()!=null) {
						User u = resp.getT();
						
						StarApplication.getApplication().setCurrentUser(u);
						UserPrefs.saveUser(u, mContext);
					}
				}
			}

		});
		
		// The uid comes from the user saved in prefs, and the request is sent before the dialog
		// appears.
		userModel.getMyInfo("",UserPrefs.loadUser(mContext).getUid());
		
		super.show();
	}

	public ReqOrderPayDialog setOnClickDialogListner(
			OnClickDialogListner onClickDialogListner) {
		this.mOnClickDialogListner = onClickDialogListner;
		return this;
	}

	/**
	 * The callback receives the dialog itself along with the pay type, amount and star count.
	 */
	public interface OnClickDialogListner {
		public void onPay(Dialog reqOrderPayDialog, int payType,
				float actualPay, int starDeduction);
	}
}
