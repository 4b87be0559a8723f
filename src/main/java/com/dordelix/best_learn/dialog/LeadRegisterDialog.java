/*
 * Prompt dialog with a content text and yes and no buttons, built from one layout. The constructor
 * attaches no click handlers, so the buttons do nothing until setYesButton and setNoButton supply
 * a label and a listener. Those listeners must dismiss the dialog if it should close, because
 * nothing here does so.
 */
package com.dordelix.best_learn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dordelix.best_learn.R;

/**
 * 未登录用户弹出引导注册
 * @see DefaultLeadRegisterDialog
 *
 */
public class LeadRegisterDialog extends Dialog {

    TextView contentText;
    Button yesButton;
    Button noButton;

    public LeadRegisterDialog(Context context) {

        super(context, R.style.style_tran_dialog);

        View view = View.inflate(context,R.layout.dialog_lead_user_to_register, null);

        contentText = (TextView) view.findViewById(R.id.tv_content);

        yesButton = (Button) view.findViewById(R.id.btn_yes);

        noButton = (Button) view.findViewById(R.id.btn_no);

        setContentView(view);

    }

    /**
     * Takes a Spanned so the content can carry styling such as colours or bold spans.
     */
    public void setContent(Spanned span) {
        contentText.setText(span);
    }

    /**
     * Each call replaces the label and the previous listener of the yes button.
     */
    public void setYesButton(String str, View.OnClickListener listener) {
        yesButton.setText(str);
        yesButton.setOnClickListener(listener);
    }

    /**
     * Same as setYesButton, for the no button.
     */
    public void setNoButton(String str, View.OnClickListener listener) {
        noButton.setText(str);
        noButton.setOnClickListener(listener);
    }

}
