/*
 * Horizontal adapter view that makes one child per adapter item and places the children side by
 * side, shifted left by a scroll offset. The offset is the only scroll state: drags, flings and
 * setSelection change it, clamp it to [0, maxOffset] and request a layout, and that layout moves
 * every child. Data changes set dataChanged, so the next measure or layout builds all children
 * again from the adapter. Every touch goes to a GestureDetector before the normal dispatch.
 */
package com.dordelix.best_learn.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * List that lays its rows out left to right and scrolls sideways. Tapping a row goes to the item
 * click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/**
	 * Pixels scrolled from the start; 0 puts the first child at the left padding.
	 */
	private int offset;
	/**
	 * Set on each layout to the children's total width minus the width inside the padding, and
	 * never below 0.
	 */
	private int maxOffset;
	/**
	 * Starts true, so the first measure or layout creates the children.
	 */
	private boolean dataChanged = true;
	private Scroller scroller;
	private GestureDetector gestureDetector;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			dataChanged = true;
			offset = 0;
			requestLayout();
		}
	};

	public HorizontalListView(Context context) {
		super(context);
		init(context);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureListener());
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		offset = 0;
		dataChanged = true;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
		// Only existing children are accepted. A child's left plus the offset is its place in
		// content coordinates, so that value becomes the new offset, limited to maxOffset.
		if (position >= 0 && position < getChildCount()) {
			offset = Math.min(getChildAt(position).getLeft() + offset, maxOffset);
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// An exact height needs no more work. Otherwise the height is that of the tallest child
		// measured without limits, plus padding, and an AT_MOST size caps it.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			fillChildren();
			int height = 0;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				height = Math.max(height, child.getMeasuredHeight());
			}
			height += getPaddingTop() + getPaddingBottom();
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		fillChildren();
		int height = bottom - top - getPaddingTop() - getPaddingBottom();
		int x = getPaddingLeft() - offset;
		int total = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			int width = child.getMeasuredWidth();
			child.layout(x, getPaddingTop(), x + width, getPaddingTop() + height);
			x += width;
			total += width;
		}
		// Example: children 100, 150 and 200 wide in a 300-pixel inner width give a total of 450
		// and a maxOffset of 150. If the data shrank and the offset now lies past the new maximum,
		// it is pulled back and the layout runs again.
		maxOffset = Math.max(0, total - (right - left - getPaddingLeft() - getPaddingRight()));
		if (offset > maxOffset) {
			offset = maxOffset;
			requestLayout();
		}
	}

	/**
	 * Rebuilds the row views from the adapter after a data change.
	 */
	private void fillChildren() {
		if (!dataChanged) {
			return;
		}
		dataChanged = false;
		removeAllViewsInLayout();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			View child = adapter.getView(i, null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			// Adding in layout this way does not request another layout while one is running. Each
			// row is created fresh, because convertView is always null.
			addViewInLayout(child, -1, params, true);
		}
	}

	@Override
	public void computeScroll() {
		// Runs while a fling moves. Each step sets the offset and asks for another frame until the
		// scroller finishes.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX());
			postInvalidate();
		}
	}

	private void scrollTo(int newOffset) {
		offset = Math.max(0, Math.min(newOffset, maxOffset));
		requestLayout();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = gestureDetector.onTouchEvent(ev);
		// The detector sees every event. The event counts as handled if either the children or the
		// detector took it.
		return super.dispatchTouchEvent(ev) || handled;
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			// Stops any running fling and returns true, so the detector receives the rest of the
			// gesture.
			scroller.forceFinished(true);
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// Keeps parents from taking over the drag. distanceX is positive when the finger moves
			// left, which raises the offset.
			getParent().requestDisallowInterceptTouchEvent(true);
			scrollTo(offset + (int) distanceX);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// The velocity is negated because a leftward fling has negative velocity but must
			// raise the offset. The scroller's x range is 0 to maxOffset, and invalidate starts
			// the computeScroll steps.
			scroller.fling(offset, 0, (int) -velocityX, 0, 0, maxOffset, 0, 0);
			invalidate();
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			Rect rect = new Rect();
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				child.getHitRect(rect);
				// Hit rects and the tap position are both in this view's coordinates, so the first
				// child under the tap gets the click, with its adapter id.
				if (rect.contains((int) e.getX(), (int) e.getY())) {
					performItemClick(child, i, adapter.getItemId(i));
					return true;
				}
			}
			return false;
		}
	}
}
