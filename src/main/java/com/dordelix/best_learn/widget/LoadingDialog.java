/*
 * Dialog whose content is built in code. initView makes a rounded white column holding a hidden
 * title, a spinner, a message and a hidden row of two buttons. The setters afterwards only fill or
 * toggle those views, so each one needs initView to have run first. A button tap goes to the
 * DialogListener along with the content view, or dismisses the dialog when no listener is set.
 */
package com.dordelix.best_learn.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small dialog with a spinner and a message. It can also show a title and a notice with cancel
 * and confirm buttons. initView must be called before the other setters.
 */
public class LoadingDialog extends Dialog {

	/**
	 * Told which button of the dialog was tapped.
	 */
	public interface DialogListener {
		void onCancel(LoadingDialog dialog, View dialogView);

		void onConfirm(LoadingDialog dialog, View dialogView);
	}

	private final String title;
	private View contentView;
	private TextView titleView;
	private ProgressBar progressBar;
	private TextView messageView;
	private LinearLayout buttonLayout;
	private DialogListener dialogListener;

	public LoadingDialog(Context context) {
		this(context, null);
	}

	public LoadingDialog(Context context, String title) {
		super(context);
		this.title = title;
	}

	/**
	 * Sets the window style and builds the content.
	 */
	public void initView() {
		// requestWindowFeature has to come before setContentView, so initView does both itself in
		// that order. The transparent window background lets the rounded corners show.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		Context context = getContext();
		// Sizes are given in dp and turned into pixels: at density 2, the 16 dp padding is 32 px.
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (16 * density);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setPadding(padding, padding, padding, padding);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.WHITE);
		background.setCornerRadius(8 * density);
		layout.setBackground(background);

		titleView = new TextView(context);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		titleView.setGravity(Gravity.CENTER);
		titleView.setVisibility(View.GONE);
		layout.addView(titleView);

		progressBar = new ProgressBar(context);
		layout.addView(progressBar);

		messageView = new TextView(context);
		messageView.setGravity(Gravity.CENTER);
		messageView.setPadding(0, padding / 2, 0, padding / 2);
		layout.addView(messageView);

		buttonLayout = new LinearLayout(context);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setVisibility(View.GONE);
		// Width 0 with weight 1 splits the row evenly between the two buttons.
		buttonLayout.addView(createButton("取消", false), new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		buttonLayout.addView(createButton("确定", true), new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(buttonLayout, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		contentView = layout;
		setContentView(layout);
	}

	private TextView createButton(String text, final boolean confirm) {
		TextView button = new TextView(getContext());
		button.setText(text);
		button.setGravity(Gravity.CENTER);
		button.setTextColor(Color.parseColor("#0285FF"));
		int padding = (int) (10 * getContext().getResources().getDisplayMetrics().density);
		button.setPadding(padding, padding, padding, padding);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a listener, either button only dismisses the dialog. With one, the
				// listener decides whether to dismiss, and confirm picks which of its methods is
				// called.
				if (dialogListener == null) {
					dismiss();
				} else if (confirm) {
					dialogListener.onConfirm(LoadingDialog.this, contentView);
				} else {
					dialogListener.onCancel(LoadingDialog.this, contentView);
				}
			}
		});
		return button;
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	/**
	 * Shows the title given to the constructor.
	 */
	public void setupTitle() {
		// The title comes only from the constructor; its view stays hidden until this call.
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the message alone, as a notice, in place of the spinner.
	 */
	public void showNotice() {
		// Only the spinner is hidden, so the message is left as the dialog's whole content.
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Shows the cancel and confirm buttons; a dialog that asks the user shows no spinner.
	 */
	public void setupButtons() {
		progressBar.setVisibility(View.GONE);
		buttonLayout.setVisibility(View.VISIBLE);
	}

	public void setDialogListener(DialogListener listener) {
		this.dialogListener = listener;
	}
}
