/*
 * Places children left to right in rows and starts a new row when the next child, margins
 * included, would pass the width. onMeasure walks the children once to size the layout for
 * wrap_content. onLayout repeats the row split into rows and rowHeights, then places each row
 * below the previous one, spaced by that row's tallest child. Children need MarginLayoutParams,
 * which generateLayoutParams supplies.
 */
package com.dordelix.best_learn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class XCFlowLayout extends ViewGroup {

	public XCFlowLayout(Context context) {
		this(context, null);
	}

	public XCFlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public XCFlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

		// wrap_content
		int width = 0;
		int height = 0;// Flowlayout高度
		int lineWidth = 0;
		int lineHeight = 0;
		int cCount = getChildCount();
		for (int i = 0; i < cCount; i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			// 设置子组件布局所需的空间的大小
			ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) child
					.getLayoutParams();
			// Example with sizeWidth 300, widths 120, 120 and 100 and heights 40, 50 and 30
			// (margins included): the first two share a row 240 wide and 50 high, the third wraps,
			// and the result is 240 by 80 unless the mode is EXACTLY.
			int cWidth = child.getMeasuredWidth() + lp.leftMargin
					+ lp.rightMargin;
			int cHeight = child.getMeasuredHeight() + lp.topMargin
					+ lp.bottomMargin;

			// 换行
			if (lineWidth + cWidth > sizeWidth) {
				width = Math.max(width, lineWidth);
				lineWidth = cWidth;
				height += lineHeight;
				lineHeight = cHeight;
			} else {
				lineWidth += cWidth;
				lineHeight = Math.max(lineHeight, cHeight);
			}
			// 如果是最后一行
			if (i == cCount - 1) {
				// The row being built is added here, at the last child; with no children, width
				// and height stay 0.
				width = Math.max(width, lineWidth);
				height += lineHeight;
			}
		}
		setMeasuredDimension(
				(modeWidth == MeasureSpec.EXACTLY) ? sizeWidth : width,
				(modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : height);
	}

	private List<List<View>> rows = new ArrayList<List<View>>();
	private List<Integer> rowHeights = new ArrayList<Integer>();

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		rows.clear();
		rowHeights.clear();

		int width = getWidth();

		int lineWidth = 0;
		int lineHeight = 0;
		List<View> lineViews = new ArrayList<View>();
		int cWidth = 0;
		int cHeight = 0;

		// 遍历所有的孩子
		int cCount = getChildCount();
		for (int i = 0; i < cCount; i++) {
			View child = getChildAt(i);
			ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) child
					.getLayoutParams();
			cWidth = child.getMeasuredWidth();
			cHeight = child.getMeasuredHeight();

			// A child wider than the whole row still wraps; if it is the first child, an empty row
			// of height 0 is stored before it.
			if (cWidth + lineWidth + lp.leftMargin + lp.rightMargin > width) {
				// 换行
				rowHeights.add(lineHeight);
				rows.add(lineViews);
				lineViews = new ArrayList<View>();
				lineWidth = 0;
				lineWidth += cWidth + lp.leftMargin + lp.rightMargin;
				lineHeight = cHeight + lp.topMargin + lp.bottomMargin;
			} else {
				lineWidth += cWidth + lp.leftMargin + lp.rightMargin;
				lineHeight = Math.max(lineHeight, cHeight + lp.topMargin
						+ lp.bottomMargin);
			}
			lineViews.add(child);
		}
		// 处理最后一行
		rowHeights.add(lineHeight);
		// The row in progress is added here, so rows always holds at least one list, even with no
		// children.
		rows.add(lineViews);

		// 设置每一个childView的位置
		int left = 0;
		int top = 0;
		// 行数
		int lineNum = rows.size();
		for (int i = 0; i < lineNum; i++) {
			lineViews = rows.get(i);
			lineHeight = rowHeights.get(i);
			int cl = 0;
			int ct = 0;
			int cr = 0;
			int cb = 0;

			for (int j = 0; j < lineViews.size(); j++) {
				View child = lineViews.get(j);
				// GONE children are skipped when placed, though their sizes were counted when the
				// rows were built.
				if (child.getVisibility() == View.GONE) {
					continue;
				}

				MarginLayoutParams lp = (MarginLayoutParams) child
						.getLayoutParams();

				// 计算childView的left,top,right,bottom
				cl = left + lp.leftMargin;
				ct = top + lp.topMargin;
				cr = cl + child.getMeasuredWidth();
				cb = ct + child.getMeasuredHeight();

				child.layout(cl, ct, cr, cb);
				left += child.getMeasuredWidth() + lp.rightMargin
						+ lp.leftMargin;
			}
			left = 0;
			top += lineHeight;
		}

	}

	/**
	 * 与当前ViewGroup对应的LayoutParams
	 */
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		// Children inflated from XML get MarginLayoutParams here, which the casts in onMeasure and
		// onLayout require.
		return new MarginLayoutParams(getContext(), attrs);
	}

}
