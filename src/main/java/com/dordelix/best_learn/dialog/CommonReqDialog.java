/*
 * A two-button confirm dialog with a title and a message, built from an inflated layout in the
 * constructor. Each setter returns the dialog so calls can be chained before show(). Both buttons
 * only forward the click to one optional listener and pass the dialog itself, so the listener
 * decides whether to dismiss it.
 */
package com.dordelix.best_learn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dordelix.best_learn.R;

public class CommonReqDialog extends Dialog {

    private Context mContext;
    Button btn_sure;
    Button btn_cancel;
    private TextView tv_title;
    private TextView tv_msg;

    public CommonReqDialog(Context context) {
        super(context, R.style.style_tran_dialog);
        mContext = context;
        View view = View.inflate(mContext, R.layout.dialog_common_dialog, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);

        tv_msg = (TextView) view.findViewById(R.id.tv_msg);

        btn_sure = (Button) view.findViewById(R.id.btn_sure);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

        // Neither button dismisses anything by itself; with no listener set, a press does nothing
        // and the dialog stays shown.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickDialogListner != null) {
                    mOnClickDialogListner.onPositiveClick(CommonReqDialog.this);
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickDialogListner != null) {
                    mOnClickDialogListner.onNegativeClick(CommonReqDialog.this);
                }
            }
        });

        setContentView(view);
    }

    /**
     * The setters write straight into views that the constructor created, so they work before or
     * after show().
     */
    public CommonReqDialog setTitle(String str) {
        tv_title.setText(str);
        return this;
    }

    public CommonReqDialog setMsg(String str) {
        tv_msg.setText(str);
        return this;
    }

    public CommonReqDialog setPosText(String posStr) {
        btn_sure.setText(posStr);
        return this;
    }

    public CommonReqDialog setNegText(String negStr) {
        btn_cancel.setText(negStr);
        return this;
    }


    @Override
    public void show() {
        super.show();
    }


    public CommonReqDialog setOnClickDialogListner(OnClickDialogListner onClickDialogListner) {
        mOnClickDialogListner = onClickDialogListner;
        return this;
    }

    /**
     * Read when a button is clicked rather than captured at construction, so the listener can be
     * set or replaced at any time before the click.
     */
    OnClickDialogListner mOnClickDialogListner;

    public interface OnClickDialogListner {
        public void onPositiveClick(Dialog dialog);

        public void onNegativeClick(Dialog dialog);
    }
}
