/*
 * A ScrollView that forwards over-scroll callbacks to a listener, passing clampedY, which is true
 * when the vertical scroll has hit a limit.
 */
package com.dordelix.best_learn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动到最底部,监听
 */
public class BottomScrollView extends ScrollView {
    private OnScrollToBottomListener listener;
    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        // Calls at scrollY 0, the top position, never reach the listener; any other scrollY does,
        // with clampedY telling whether a scroll limit was reached.
        if (scrollY != 0 && null != listener) {
            listener.onScrolledToBottom(clampedY);
        }
    }

    public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
        this.listener = listener;
    }

    public interface OnScrollToBottomListener{
        public void onScrolledToBottom(boolean overScroller);
    }
}
