/*
 * A draggable, pinch-resizable image view that moves and resizes itself by calling layout() on its
 * own bounds instead of transforming its drawable. The first layout pass records the original
 * bounds, which become both the reset target and the size limits for pinching. onTouchEvent sends
 * each action to a handler that updates the shared touchState and down points. One finger drags
 * the view within the area given to setDisplaySize, two fingers resize it, lifting one finger may
 * snap it back, and two downs within 200 ms toggle a fixed zoom.
 */
package com.dordelix.best_learn.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {
	
	int[] screenLocation = new int[2];
	/**
	 * -1 means the origin has not been captured yet; onLayout tests originLeft for it.
	 */
	private int originTop = -1;
	private int originRight = -1;
	private int originBottom = -1;
	private int originLeft = -1;
	
	/**
	 * Size of the last bitmap passed to setBackgroundResource or setImageBitmap, written to the
	 * log on each touch.
	 */
	private int imageWidth;
	private int imageHeight;
	
	/**
	 * Set at every ACTION_DOWN that does not complete a double click; the next down is timed
	 * against it.
	 */
	long lastClickTime = 0;

	/**
	 * Becomes 1 when a finger lifts (handleUp) and 0 once a down has been checked, so a double
	 * click needs a lift between the two downs.
	 */
	int clickCount = 0;
	public ScaleImageView(Context context) {
		super(context);
		this.context = context;
	}
	
	public ScaleImageView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
	}

	public void setDoubleClickNum(int i) {
		this.clickCount = i;

	}

	@Override
	public void setBackgroundResource(int resid) {
		super.setBackgroundResource(resid);
		// Decodes the resource a second time only to learn its pixel width and height.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resid);
		imageWidth = bitmap.getWidth();
		imageHeight = bitmap.getHeight();
	}
	
	@Override
	public void setImageBitmap(Bitmap bitmap){
		super.setImageBitmap(bitmap);
		imageWidth = bitmap.getWidth();
		imageHeight = bitmap.getHeight();
	}
	public Bitmap getBgBitmap(){
		// The drawable must be a BitmapDrawable, or this cast throws ClassCastException.
		BitmapDrawable dra = (BitmapDrawable)getDrawable();
		return dra.getBitmap();
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Only the first layout is captured, so later layout() calls from dragging or zooming
		// leave the origin where it was.
		if (-1 == originLeft) {
			this.getLocationOnScreen(screenLocation);
			originTop = top;
			originRight = right;
			originBottom = bottom;
			originLeft = left;
		}
	}

	private enum TouchState {
		singleDown, doubleDown, singleUp, doubleUp
	};

	TouchState touchState;
	private float downX;
	private float downY;
	private float secondDownX;
	private float secondDownY;
	public Context context;

	/**
	 * ACTION_MASK strips the pointer index so POINTER_DOWN and POINTER_UP match; returning true
	 * keeps the rest of the gesture coming to this view.
	 */
	public boolean onTouchEvent(MotionEvent event) {

		Log.i("--->", imageWidth+"<>"+imageHeight+"<>"+getLeft()+"<>"+getTop()+"<>"+getRight()+"<>"+getBottom()+"<>");
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			handleDown(event);

			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			handlePointerDown(event);
			break;

		case MotionEvent.ACTION_POINTER_UP:
			handlePointerUp(event);
			break;
		case MotionEvent.ACTION_MOVE:
			handleMove(event);
			break;
		case MotionEvent.ACTION_UP:


			handleUp(event);
			break;
		}
		return true;
	}

	private void handleUp(MotionEvent event) {
		// Arms the double-click check, so a down within 200 ms of the previous down toggles the
		// zoom.
		setDoubleClickNum(1);
	}

	/**
	 * 每次移动的坐标至少应该在一个方向上保持至少为0，不能比第一次的left更小，否则就等于自己慢慢拉回原始位置，不好
	 */
	private void handleMove(MotionEvent event) {
		// getX/getY are relative to this view, and layout() moves the view with the finger, so the
		// offset from downX/downY acts as the step since the last move; steps of 5 px or less on
		// both axes are ignored.
		if (TouchState.singleDown == touchState) {
			int nowX = (int) event.getX();
			int nowY = (int) event.getY();
			if (Math.abs(nowX - downX) > 5 || Math.abs(nowY - downY) > 5) {

				int left = (int) (getLeft() + nowX - downX);
				int top = (int) (getTop() + nowY - downY);
				int right = (int) (getRight() + (nowX - downX));
				int bottom = (int) (getBottom() + (nowY - downY));
				// When moving right and the new left reaches originLeft, the view stays where it
				// is if its left is not negative, otherwise its left edge snaps to 0.
				if(left >= originLeft && (nowX - downX) >= 0){//当前图片left比原始的更大，而且还在继续增大
					if(getLeft() >= 0){
						left = getLeft();
						right = getRight();
					}else{
						left = 0;
						right = getWidth();
					}
				}
				// Mirror rule for moving left: a view whose right edge is already at or inside
				// originRight stays put, and one beyond it is shifted so its right edge lands on
				// originRight.
				if(right <= originRight && (nowX - downX) < 0){
					if(getRight() <= originRight){
						left = getLeft();
						right = getRight();
					}else{
						left = getLeft() - (getRight() - originRight);
						right = originRight;
					}
					
				}
				// Vertical clamping uses 0 and maxBounds.y instead of the original bounds; exactly
				// one branch runs, and each calls layout() with the possibly clamped horizontal
				// values.
				if(top >= 0 && nowY - downY >= 0){
					if(getTop() >= 0){
						top = getTop();
						bottom = getBottom();
					}else{
						top = 0;
						bottom = getHeight();
					}
					layout(left, top, right, bottom);
				}else if(bottom <= maxBounds.y && (nowY - downY < 0)){
					// maxBounds starts at (0,0). The bottom clamp uses whatever value it holds
					// when this runs.
					if(getBottom() <= maxBounds.y){
						top = getTop();
						bottom = getBottom();
					}else{
						top = maxBounds.y - getHeight();
						bottom = maxBounds.y;
					}
					layout(left, top, right, bottom);
				}else{
					layout(left, top, right, bottom);
				}
			}
		}else if(TouchState.doubleDown == touchState){
			float newXSpan = Math.abs(event.getX(0)-event.getX(1));
			float newYSpan = Math.abs(event.getY(0)-event.getY(1));
			float downXSpan = Math.abs(secondDownX-downX);
			float downYSpan = Math.abs(secondDownY-downY);
			if(Math.abs(newXSpan-downXSpan) > 5 || Math.abs(newYSpan-downYSpan) > 5){
				// Spans are compared with those at pointer-down or at the last resize step, and the
				// baseline then moves to the current pointers. Example: spans 100+100 at down and
				// 150+150 now give 1.5. A 400 px width gives oriLeft (int)(400*-0.5)/8 = -25, so
				// each edge moves out 25 px.
				float scLev = (newXSpan+newYSpan)/(downXSpan+downYSpan);
				int oriLeft = (int)(getWidth()*(1-scLev))/8;
				int oriTop = (int) ((1-scLev)*getHeight()/8);
				// A step is applied only if the new size stays between half and twice the original
				// on both axes; a 400 px original allows 200 to 800, so 450 passes.
				if(getWidth()-2*oriLeft >= (originRight-originLeft)/2 && getWidth()-2*oriLeft <= 2*(originRight-originLeft) && getHeight()-2*oriTop >= (originBottom-originTop)/2 && getHeight()-2*oriTop <= 2*(originBottom-originTop)){
					layout(getLeft()+oriLeft, getTop()+oriTop, getRight()-oriLeft, getBottom()-oriTop);
				}
				downX = event.getX(0);
				downY = event.getY(0);
				secondDownX = event.getX(1);
				secondDownY = event.getY(1);
			}
		}
	}
	
	/**
	 * 由多点触摸变成单点触摸：以当前触点为新的按下点，图片位置越界时恢复到原始位置
	 */
	private void handlePointerUp(MotionEvent event) {
		touchState = TouchState.singleDown;
		downX = event.getX();
		downY = event.getY();
		// Snaps back to the origin when the view leaves a gap on one side horizontally, e.g. left
		// at -50 with right short of maxBounds.x; the vertical test works the same way, and a view
		// lying wholly inside the area is also reset.
		if ((getLeft() <= 0 && getRight() < maxBounds.x)
				|| (getLeft() > 0 && getRight() >= maxBounds.x)) {
			layout(originLeft, originTop, originRight, originBottom);
			return;
		} else if ((getTop() <= 0 && getBottom() < maxBounds.y)
				|| (getTop() > 0 && getBottom() >= maxBounds.y)) {
			layout(originLeft, originTop, originRight, originBottom);
			return;
		} else if ((getLeft() > 0 && getRight() < maxBounds.x && getTop() > 0 && getBottom() < maxBounds.y)) {
			layout(originLeft, originTop, originRight, originBottom);
			return;
		}
	}

	private void handlePointerDown(MotionEvent event) {
		touchState = TouchState.doubleDown;
		downX = event.getX(0);
		downY = event.getY(0);
		secondDownX = event.getX(1);
		secondDownY = event.getY(1);
	}

	private void handleDown(MotionEvent event) {
		// Every down starts a new drag from this point and is then checked as a possible second
		// click.
		touchState = TouchState.singleDown;
		downX = event.getX();
		downY = event.getY();
		checkDoubleClick();
	}

	public boolean checkDoubleClick() {
		// The 200 ms runs from the previous down, because lastClickTime is set at a down and not
		// at an up.
		if (1 == clickCount) {
			if (System.currentTimeMillis() - lastClickTime < 200) {

				// At original size, each edge is inset by an eighth of the current size, so a view
				// 400 wide becomes 300; any other size returns to the original bounds.
				if (getWidth() == (originRight - originLeft)
						&& getHeight() == (originBottom - originTop)) {
					layout(getLeft() + getWidth() / 8, getTop() + getHeight()
							/ 8, getRight() - getWidth() / 8, getBottom()
							- getHeight() / 8);
				} else {
					layout(originLeft, originTop, originRight, originBottom);
				}
				setDoubleClickNum(0);
				return true;
			} else {
				setDoubleClickNum(0);
			}
		}
		lastClickTime = System.currentTimeMillis();
		return false;
	}

	/**
	 * Stays (0,0) until setDisplaySize is called; dragging and snap-back compare edges against it.
	 */
	Point maxBounds = new Point();

	/**
	 * The area the image may be dragged within.
	 */
	public void setDisplaySize(int width, int height) {
		maxBounds.set(width, height);
	}

}
