/*
 * Lays out every row at full content height and lets only a tap that begins and ends on the same
 * row reach the list. A press records its row in downPosition; a release or cancel over another
 * row is consumed without being passed on.
 */
package com.dordelix.best_learn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * this listview with "wrap_content"
 * 
 */
public class MyListView extends ListView {

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean dis = true;
		int action = ev.getActionMasked() & MotionEvent.ACTION_MASK;
		int eventX;
		int eventY;
		int currentPosition;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			eventX = (int) ev.getX();
			eventY = (int) ev.getY();
			downPosition = pointToPosition(eventX, eventY);
			dis = super.dispatchTouchEvent(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			// move events are swallowed so the list does not scroll
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			eventX = (int) ev.getX();
			eventY = (int) ev.getY();
			currentPosition = pointToPosition(eventX, eventY);
			// Example: press on row 2 and release on row 4, or off any row, and the row never gets
			// the click.
			if (currentPosition != downPosition) {
				setPressed(false);
				invalidate();
				return dis;
			}

			dis = super.dispatchTouchEvent(ev);
			break;
		default:
			dis = super.dispatchTouchEvent(ev);
			break;
		}
		return dis;
	}

	/**
	 * Row under the latest press, compared on release.
	 */
	private int downPosition;

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest size a spec holds lets the list take its whole content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
