/*
 * Lets a button inside a FrameLayout be dragged by moving its left and top margins, and separates
 * drags from clicks. State is kept on the DraggableButton helper. The press stores the grab offset
 * and time, each move shifts the margins within screen-based limits and may set moved, and the
 * release fixes the flag. Returning that flag consumes the event, so a drag does not also trigger
 * DraggableButtonClickListener.
 */
package com.dordelix.best_learn.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.dordelix.best_learn.R;

class DraggableButtonTouchListener implements View.OnTouchListener {
	final DraggableButton helper;
	private int downX;
	private int downY;

	DraggableButtonTouchListener(final DraggableButton helper) {
		this.helper = helper;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int eventX = (int) event.getRawX();
		int eventY = (int) event.getRawY();

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:

			helper.button.setBackground(helper.activity.getResources().getDrawable(R.drawable.bg_fudiao_conment));

			helper.moved = false;// 移动标记

			// Only FrameLayout layout params are accepted; any other parent layout makes this cast
			// throw.
			FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) v
					.getLayoutParams();
			// The touch point minus the margin keeps the grab point under the finger. A press at x
			// 300 with leftMargin 100 stores 200, so a move to 350 gives leftMargin 150.
			helper.offsetX = eventX - lParams.leftMargin;
			helper.offsetY = eventY - lParams.topMargin;

			helper.pressTime = System.currentTimeMillis(); // 按下的时间点
			downX = eventX;
			downY = eventY;

			break;

		case MotionEvent.ACTION_UP:
			helper.releaseTime = System.currentTimeMillis(); // 离开的时间点

			// A press over 500 ms counts as a drag even without movement,
			// and a press that moved beyond the touch slop stays a drag however quickly it is released.
			if (helper.moved || helper.releaseTime - helper.pressTime > 500) { // 判断是移动还是单击
				helper.moved = true;
			} else {
				helper.moved = false;
			}

			helper.button.setBackground(helper.activity.getResources().getDrawable(R.drawable.bg_fudiao_conment));

			break;

		case MotionEvent.ACTION_MOVE:

			helper.button.setBackground(helper.activity.getResources().getDrawable(R.drawable.bg_fudiao_conment));

			// A move within the touch slop of the press point leaves the touch a click.
			int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
			if (Math.abs(eventX - downX) > slop || Math.abs(eventY - downY) > slop) {
				helper.moved = true;
			}

			lParams = (FrameLayout.LayoutParams) v.getLayoutParams();
			lParams.leftMargin = eventX - helper.offsetX;
			lParams.topMargin = eventY - helper.offsetY;

			lParams.rightMargin = -5;
			lParams.bottomMargin = -5;

			// 左方越界
			if (-lParams.leftMargin > helper.screenWidth / 2 - helper.buttonWidth / 2
					+ (helper.screenWidth * 0.35)) {
				lParams.leftMargin = -(helper.screenWidth / 2 - helper.buttonWidth / 2)
						- (int) (helper.screenWidth * 0.35);
			}
			// 右方越界
			if (lParams.leftMargin - helper.metrics.widthPixels / 2 + helper.buttonWidth / 2 > -(helper.screenWidth * 0.35)) {
				lParams.leftMargin = helper.screenWidth / 2 - helper.buttonWidth / 2
						- (int) (helper.screenWidth * 0.35);
			}

			// 上边界越界
			if (lParams.topMargin + (helper.screenHeight * 0.75) < 0) {
				lParams.topMargin = (int) -(helper.screenHeight * 0.75);
			}

			// 下边界越界
			if (lParams.topMargin - (helper.screenHeight * 0.25) + helper.buttonHeight > 0) {
				lParams.topMargin = (int) ((helper.screenHeight * 0.25) - helper.buttonHeight);
			}
			v.setLayoutParams(lParams);

			break;

		}
		helper.button.invalidate();

		return helper.moved; // 返回true时消费事件，不再触发点击
	}

}
