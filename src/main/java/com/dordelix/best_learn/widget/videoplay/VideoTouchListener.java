/*
 * Turns vertical swipes on the video into brightness changes on the left half of the screen and
 * volume changes on the right half. The direction is judged from the total distance since
 * touch-down. Each adjustment uses only the step since the previous event, read from and written
 * back to the activity's downX and downY.
 */
package com.dordelix.best_learn.widget.videoplay;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener {
    private final MainActivityVideoPlay activity;
    /**
     * The touch-down point, kept for the whole gesture so the direction test sees the total
     * distance.
     */
    private float gestureStartX;
    private float gestureStartY;

    VideoTouchListener(MainActivityVideoPlay activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float curX = event.getX();
        float curY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.downX = curX;
                activity.downY = curY;
                gestureStartX = curX;
                gestureStartY = curY;
                break;
            case MotionEvent.ACTION_MOVE:
                float disX = curX - activity.downX;
                float disY = curY - activity.downY;
                // The direction is decided from the distance travelled since touch-down.
                float absDisX = Math.abs(curX - gestureStartX);
                float absDisY = Math.abs(curY - gestureStartY);
                // If both axes pass 54, the longer one wins, and a tie counts as horizontal. If
                // only one axis passes, that axis decides. Otherwise isVerticalScroll keeps its
                // earlier value, since touch-down doesn't reset it.
                if (absDisX > activity.scrollThreshold
                        && absDisY > activity.scrollThreshold) {
                    if (absDisY > absDisX) {
                        activity.isVerticalScroll = true;
                    } else {
                        activity.isVerticalScroll = false;
                    }
                } else if (absDisX < activity.scrollThreshold
                        && absDisY > activity.scrollThreshold) {
                    activity.isVerticalScroll = true;
                } else if (absDisX > activity.scrollThreshold
                        && absDisY < activity.scrollThreshold) {
                    activity.isVerticalScroll = false;
                }

                if (activity.isVerticalScroll) {
                    if (curX < activity.screenWidth / 2) {
                        if (disY > 0) {
                            Log.d("MainActivity", disY + "");
                        } else {
                            Log.d("MainActivity", disY + "");
                        }
                        // Screen y grows downward, so negating disY makes an upward swipe
                        // positive. A 30 pixel move up gives disY -30 and an adjustment of +30.
                        activity.adjustBrightness(-disY);
                    } else {
                        if (disY > 0) {
                            Log.d("MainActivity", disY + "");
                        } else {
                            Log.d("MainActivity", disY + "");
                        }
                        activity.adjustVolume(-disY);
                    }
                }
                // Saved after every move, so the next event's disY is only its own step.
                activity.downX = curX;
                activity.downY = curY;
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger hides the brightness and volume overlay.
                activity.progressLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Returning true consumes the whole event stream, so the move and up events keep arriving
        // here.
        return true;
    }
}
