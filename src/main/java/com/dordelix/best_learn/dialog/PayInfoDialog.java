/*
 * Inflates dialog_pay_info with the transparent dialog style and wires its two buttons. Each
 * button dismisses the dialog first and then notifies the listener, if one is set. Confirm passes
 * the remark and invite code exactly as typed, which may be empty, while cancel passes nothing.
 * The listener is read at click time, so setOnConfirmListener can be called after construction.
 */
package com.dordelix.best_learn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dordelix.best_learn.R;

/**
 * 填写订单备注和推荐机构邀请码的对话框
 */
public class PayInfoDialog extends Dialog {

	public interface OnConfirmListener {
		/**
		 * @param remark     订单备注
		 * @param inviteCode 推荐机构邀请码
		 */
		void onDialogConfirm(String remark, String inviteCode);

		void onDialogCancel();
	}

	private EditText remarkEdit;
	private EditText inviteCodeEdit;
	private OnConfirmListener listener;

	public PayInfoDialog(Context context, boolean cancelable) {
		super(context, R.style.style_tran_dialog);
		View contentView = View.inflate(context, R.layout.dialog_pay_info, null);
		remarkEdit = (EditText) contentView.findViewById(R.id.et_remark);
		inviteCodeEdit = (EditText) contentView.findViewById(R.id.et_invite_code);
		Button sureButton = (Button) contentView.findViewById(R.id.btn_sure);
		Button cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
		sureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onDialogConfirm(remarkEdit.getText().toString(), inviteCodeEdit.getText().toString());
				}
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onDialogCancel();
				}
			}
		});
		// When cancelable is true the dialog can also close by the back key, and that path calls
		// neither onDialogConfirm nor onDialogCancel.
		setCancelable(cancelable);
		setContentView(contentView);
	}

	public void setOnConfirmListener(OnConfirmListener listener) {
		this.listener = listener;
	}
}
