/*
 * Builds a two-button message dialog with a title and a message from one layout, with setters that
 * return the dialog so calls can be chained.
 */
package com.dordelix.best_learn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dordelix.best_learn.R;

/**
 * 通用的dialog，外部可创建
 *
 */
public class CommonDialog extends Dialog {

    /**
     * The setters below write straight into these views, which exist once the constructor has run.
     */
    private TextView titleText;

    private TextView msgText;

    Button sureButton;

    Button cancelButton;

    private Context context;

    public interface CommonDialogListener {

        public void onSure(Dialog dialog);

        public void onCancel(Dialog dialog);

    }

    /**
     * Null until setListener is called; both button listeners check it, so clicks before then are
     * ignored. Neither button closes the dialog by itself, so onSure and onCancel must call
     * dismiss if the dialog should close.
     */
    CommonDialogListener listener;

    public CommonDialog(Context context) {

        super(context, R.style.style_tran_dialog);

        this.context = context;

        View contentView = View.inflate(this.context, R.layout.dialog_common_dialog, null);

        titleText = (TextView) contentView.findViewById(R.id.tv_title);

        msgText = (TextView) contentView.findViewById(R.id.tv_msg);

        sureButton = (Button) contentView.findViewById(R.id.btn_sure);

        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);

        // The button listeners read listener at click time, so setting the callback after
        // construction still takes effect.
        sureButton.setOnClickListener(new CommonSureClickListener(this));

        cancelButton.setOnClickListener(new CommonCancelClickListener(this));

        setContentView(contentView);

    }

    /**
     * An overload, not an override of Dialog.setTitle(CharSequence): it fills the layout's own
     * title view and returns this for chaining.
     */
    public CommonDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    /**
     * Hiding uses GONE, so the title takes no space and the message moves up.
     */
    public CommonDialog setTitleVisible(boolean visible) {
        if (titleText != null) {
            titleText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public CommonDialog setMessage(String msg) {
        msgText.setText(msg);
        return this;
    }

    public CommonDialog setSureText(String text) {
        sureButton.setText(text);
        return this;
    }

    public CommonDialog setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }

    @Override
    public void show() {
        super.show();
    }

    public CommonDialog setListener(CommonDialogListener listener) {
        this.listener = listener;
        return this;
    }

}
