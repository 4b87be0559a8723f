/*
 * A VideoView that takes whatever size its parent's measure specs allow, instead of keeping the
 * video's aspect ratio, so the picture fills its bounds and may stretch.
 */
package com.dordelix.best_learn.widget.videoplay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullVideoView extends VideoView{
    int defaultWidth;
    int defaultHeight;

    public FullVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FullVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullVideoView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize uses the spec size for EXACTLY and AT_MOST. Only an UNSPECIFIED spec
        // falls back to the default field.
        int width=getDefaultSize(defaultWidth, widthMeasureSpec);
        int height=getDefaultSize(defaultHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
