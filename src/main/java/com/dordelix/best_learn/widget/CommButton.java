/*
 * A Button with a fixed look: bold 16 sp text, the light frame text color, 5 px padding, a
 * drawable background, and centered wrap-content LinearLayout params. When inflated from XML, it
 * also takes its text from the first attribute of the mybutton styleable.
 */
package com.dordelix.best_learn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dordelix.best_learn.R;

public class CommButton extends Button {
    public CommButton(Context context) {
        super(context);
        applyDefaultStyle();
    }

    /***
     * XML attrs button定义
     * @param context
     * @param set
     */
    public CommButton(Context context, AttributeSet set) {
        super(context, set);
        applyDefaultStyle();
        // Index 0 is the first mybutton attribute; the array is recycled once the text is read.
        TypedArray array = context.obtainStyledAttributes(set, R.styleable.mybutton);
        String textStr = array.getString(0);
        setText(textStr);
        array.recycle();
    }

    /***
     * Default style
     */
    public void applyDefaultStyle() {
        LinearLayout.LayoutParams t = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(16);
        setTextColor(getResources().getColor(R.color.frame_button_text_light));
        setPadding(5, 5, 5, 5);
        t.gravity = Gravity.CENTER;
        setBackgroundResource(R.drawable.tab_new_info_btn);
        // A parent that adds this view with its own params, as XML inflation does, replaces these
        // params.
        setLayoutParams(t);
    }
}
