/*
 * A custom check box. It inflates check_box into this centered horizontal LinearLayout and shows
 * its state as the check image's background color: colorPrimary when checked, gray when not. Each
 * click on any part of the view flips the checked flag, recolors the image, and then reports the
 * new state to the listener. showChecked and showUnchecked change only the color, not the flag, so
 * calling them directly can make the color and the state differ.
 */
package com.dordelix.best_learn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordelix.best_learn.R;

public class Checkbox extends LinearLayout implements View.OnClickListener {

    OnCheckChangeListener listener;
    private ImageView checkImage;
    private TextView labelView;
    boolean checked = false;

    public Checkbox(Context context) {
        super(context);
        init(context);
    }

    public Checkbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Checkbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing attachToRoot true puts the inflated views inside this view, so the findViewById
        // calls below can find them.
        inflater.inflate(R.layout.check_box, this, true);
        checkImage = (ImageView) findViewById(R.id.iv_checkbox);
        labelView = (TextView) findViewById(R.id.tv_lable);
        // The toggle depends on this registration; a later setOnClickListener call replaces it,
        // and clicks then stop flipping the state.
        setOnClickListener(this);
    }

    public void setText(String text) {
        labelView.setText(text);
    }

    public void showChecked() {
        checkImage.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
    }

    public void showUnchecked() {
        checkImage.setBackgroundColor(getContext().getResources().getColor(R.color.gray));
    }

    @Override
    public void onClick(View v) {
        if (!checked) {
            showChecked();
            checked = true;
        } else {
            showUnchecked();
            checked = false;
        }
        if (listener != null) {
            // v is this Checkbox, since it registered itself; the state passed is the value after
            // the flip.
            listener.onCheckChanged(v, checked);
        }
    }

    /***
     * 单击事件
     * @param listener
     */
    public void setOnCheckListerner(OnCheckChangeListener listener) {
        this.listener = listener;
    }

    public interface OnCheckChangeListener {
        void onCheckChanged(View checkBox, boolean checked);
    }
}
