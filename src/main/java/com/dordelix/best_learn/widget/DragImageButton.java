/*
 * A button the user can drag around the screen. Once a move passes the touch slop, the view
 * follows the finger, held within the screen width and between the status bar and the screen
 * bottom. When released after a drag, it slides for 500 ms to the left or right edge, whichever
 * half of the screen the finger is over. A release without a drag reports a click to
 * OnDragClickListener. Screen size and status bar height are read only once, in the constructors.
 */
package com.dordelix.best_learn.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;

import com.dordelix.best_learn.util.ScreenUtil;

import java.lang.reflect.Field;

/**
 * 可拖动的icon
 */
public class DragImageButton extends ImageButton {
    private int screenWidth;
    private int screenHeight;
    private int halfScreenWidth;
    private int statusBarHeight;

    /**
     * Raw screen coordinates of the last applied touch point. Before a drag starts they stay at
     * the down point, so the slop is measured from there.
     */
    private int lastTouchX;
    private int lastTouchY;

    /**
     * Set by the first move past the slop. At ACTION_UP it decides between snapping to an edge and
     * clicking, and it also makes onTouchEvent consume events.
     */
    private boolean dragging;

    OnDragClickListener clickListener;
    public DragImageButton(Context context) {
        super(context);
        initScreenMetrics();
    }

    public DragImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenMetrics();
    }

    public DragImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenMetrics();
    }

    private void initScreenMetrics() {
        screenWidth          = ScreenUtil.getScreenWidth(getContext());
        halfScreenWidth  = screenWidth/2;
        screenHeight    = ScreenUtil.getScreenHeight(getContext());
        statusBarHeight = getStatusBarHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                // Stops the parent, such as a scrolling container, from taking over the gesture
                // during a drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastTouchX = rawX;
                lastTouchY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = rawX - lastTouchX;
                int deltaY = rawY - lastTouchY;
                // Straight-line distance from the last point; for example, deltaX 6 and deltaY 8
                // give 10, which starts a drag if the slop is 8 px.
                int distance = (int) Math.sqrt(deltaX * deltaX + deltaY * deltaY);

                // A move within the touch slop before dragging starts, or a move onto the last
                // applied point, changes nothing. The touch can then still end as a click.
                if (distance != 0 && (dragging
                        || distance >= ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                    dragging = true;
                    // The position is clamped to 0..screenWidth-getWidth(); for example, width
                    // 1080 and view 120 allow 0..960.
                    float x  = deltaX + getX();
                    float y  = deltaY + getY();
                    if (x < 0) {
                        x = 0;
                    } else if(x>screenWidth-getWidth()){
                        x = screenWidth-getWidth();
                    }
                    // y is clamped between the status bar height and the screen bottom; for
                    // example, bar 72, screen 1920 and view 120 allow 72..1800.
                    if (y < statusBarHeight) {
                        y = statusBarHeight;
                    } else if (y + getHeight() > screenHeight) {
                        y = screenHeight - getHeight();
                    }

                    setX(x);
                    setY(y);
                    lastTouchX = rawX;
                    lastTouchY = rawY;
                }
                break;
            case MotionEvent.ACTION_UP:
                if(dragging){
                    // super handled ACTION_DOWN and may show the pressed state; later events skip
                    // super while dragging, so the state is cleared here.
                    setPressed(false);
                    Log.i("DragImageButton","getX="+getX()+"；screenWidthHalf="+halfScreenWidth);
                    // The edge is picked from the finger's rawX, not the view's x. xBy moves by
                    // the gap to the right edge; for example, 1080 - 120 - 500 = 460.
                    if (rawX >= halfScreenWidth) {
                        animate().setInterpolator(new DecelerateInterpolator()).setDuration(500)
                                .xBy(screenWidth - getWidth() - getX()).start();
                    } else {
                        // Animates x from its current value to 0, the left edge.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(this,"x",getX(),0);
                        animator.setInterpolator(new DecelerateInterpolator());
                        animator.setDuration(500);
                        animator.start();
                    }
                } else {
                    // Reached when no move passed the slop, so a tap calls this listener; super
                    // also still sees the event.
                    if(clickListener!=null){
                        clickListener.onClick(this);
                    }
                }
                break;
        }

        // While dragging, events bypass super, so ImageButton's own click handling does not run
        // for a drag.
        return dragging || super.onTouchEvent(event);
    }

    /**
     * Reads the status bar dimension by reflection on the platform's internal R$dimen class. Any
     * exception is printed and 0 is returned, which leaves y clamped only at 0.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;

        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object obj = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            int resId = (Integer) field.get(obj);
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public void setOnClickeLis(OnDragClickListener listener){
        this.clickListener = listener;
    }

    public interface OnDragClickListener{
        public void onClick(View view);
    }
}
