/*
 * Shows a request dialog for a MyBigTargers entry, whose text gives the flower count, the exchange
 * name and its description, and asks for a reason before sending. show() inflates and binds the
 * layout, then hands it to the superclass. Confirming with a non-blank reason creates a UserModel,
 * registers this dialog as its listener and calls reqModifyBigTargers(). OnMessageResponse then
 * turns the reply into a success or retry toast.
 */
package com.dordelix.best_learn.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dordelix.best_learn.R;
import com.dordelix.best_learn.model.BusinessResponse;
import com.dordelix.best_learn.model.UserModel;
import com.dordelix.best_learn.pojo.MyBigTargers;
import com.dordelix.best_learn.pojo.ResponseMsg;
import com.dordelix.best_learn.util.ToastUtils;

public class ReqModifyDMBDialog extends AlertDialog implements
		BusinessResponse {

	private Context mContext;
	private MyBigTargers myBigTargers;
	private EditText et_change_reason;
	private TextView tv_yd_cont;

	public ReqModifyDMBDialog(Context context, MyBigTargers myBigTargers) {
		super(context);
		this.mContext = context;
		this.myBigTargers = myBigTargers;
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
	}

	protected void setView() {
		View view = View.inflate(mContext, R.layout.dialog_req_change_dmb, null);

		et_change_reason = (EditText) view
				.findViewById(R.id.et_change_reason);
		tv_yd_cont = (TextView) view.findViewById(R.id.tv_yd_cont);

		// The line joins a resource prefix, the flower count, a second resource string, the
		// exchange name and the description in full-width parentheses. Since these are string
		// concatenations, a null name or description prints as "null".
		tv_yd_cont.setText(mContext.getResources().getString(
				R.string.tip_use)
				+ myBigTargers.getFlowers()
				+ mContext.getResources().getString(R.string.str_red_cash)
				+ myBigTargers.getExchange_name()
				+ "（"
				+ myBigTargers.getExchange_desc() + "）");

		Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
		btn_sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String changeReason = et_change_reason.getText().toString()
						.trim();

				// The text is trimmed before this check, so a reason made only of spaces is
				// rejected with a toast and no request is sent.
				if (TextUtils.isEmpty(changeReason)) {
					
					ToastUtils.showToast(mContext, mContext.getResources().getString(
									R.string.tip_fill_reason));
				} else {

					// Every confirm click builds a new UserModel with this dialog as its listener.
					// The dialog is not dismissed here, so it stays open while the request runs.
					UserModel userModel = new UserModel(mContext);
					userModel.addResponseListener(ReqModifyDMBDialog.this);
					userModel.reqModifyBigTargers();
					
				}
			}
		});
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		super.setView(view);
	}

	@Override
	public void show() {
		// The layout is inflated and bound on every call, before super.show() displays the dialog.
		setView();

		super.show();
	}

	@Override
	public void OnMessageResponse(String url, Object json, boolean isSuccess) {
		// The test asks whether the literal ends with url, so it passes for the full address or
		// any trailing part of it. Any other response is ignored.
		if ("http://client.example/ws/user.do?action=getMyBigTarget&uid={uid}".endsWith(url)) {
			if (isSuccess) {
				ResponseMsg<Integer> info = (ResponseMsg<Integer>) json;
				// A non-null message with code 1000 counts as accepted. Any other code, a null
				// body or a failed call all show the same retry tip.
				if (info != null && info.getCode() == 1000) {
					ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.tip_apply_success));
				} else {
					ToastUtils.showToast(mContext,mContext.getResources().getString(R.string.tip_wait_try));
				}
			} else {
				ToastUtils.showToast(mContext,mContext.getResources().getString(R.string.tip_wait_try) );
			}
		}
	}

}
