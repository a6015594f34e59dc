/*
 * Lays out radio buttons in rows that wrap, instead of a single line. onMeasure walks the visible
 * children and starts a new row when the next child would go past the width inside the padding,
 * summing row heights as it goes; it also overwrites every child's margins with fixed values.
 * onLayout repeats the same wrapping with those margins, records each row's views, width and
 * height, and places the children row by row from the top-left padding. The margins are written
 * only during measurement, so layout relies on onMeasure having run first.
 */
package com.welronor.song.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class RadioGroupView extends RadioGroup {

	/**
	 * onLayout fills these per row, and the three lists share an index: row i has height
	 * rowHeights[i], width rowWidths[i] and views rowViews[i].
	 */
	protected List<Integer> rowHeights = new ArrayList<>();
	protected List<Integer> rowWidths = new ArrayList<>();

	protected List<List<View>> rowViews = new ArrayList<List<View>>();
	private List<View> currentRow = new ArrayList<>();
	/**
	 * Sets where each row starts in onLayout: 1 pushes the row toward the right, while 0 and -1
	 * start it at the left padding.
	 */
	private int horizontalAlign;

	public RadioGroupView(Context context) {
		super(context);
	}

	public RadioGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

		int widthLine = 0;
		int heightLine = 0;

		int width = 0;
		int height = 0;

		int childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			// A GONE child takes no space, but if it is the last child the open row still has to
			// be added to the totals.
			if (child.getVisibility() == View.GONE) {
				if (i == childCount - 1) {
					width = Math.max(widthLine, width);
					height += heightLine;
				}
				continue;
			}

			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			// Children of a RadioGroup use params that extend MarginLayoutParams, so this cast
			// holds for them.
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();

			 // Every visible child gets 20 px left, 10 px right, 10 px top and 10 px bottom
			 // margins, replacing anything from XML, so its footprint grows by 30 horizontally and
			 // 20 vertically.
			 lp.leftMargin = 20;
			 lp.rightMargin = 10;
			 lp.topMargin = 10;
			 lp.bottomMargin = 10;

			 childWidth += lp.leftMargin + lp.rightMargin;
			 childHeight += lp.topMargin + lp.bottomMargin;
			// A row wraps when it would exceed the inner width. With an inner width of 300 and a
			// row already at 200, a child 130 wide including margins closes the row and starts a
			// new one at 130.
			if (widthLine + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
				width = Math.max(width, widthLine);
				height += heightLine;
				heightLine = childHeight;
				widthLine = childWidth;
			} else {
				heightLine = Math.max(heightLine, childHeight);
				widthLine += childWidth;
			}
			if (i == childCount - 1) {
				width = Math.max(widthLine, width);
				height += heightLine;
			}
		}

		// EXACTLY specs keep the given size; any other mode uses the widest row or the summed row
		// heights, plus padding.
		setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(), modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The row lists are rebuilt on every layout pass, so they always match the current
		// children.
		rowViews.clear();
		rowHeights.clear();
		rowWidths.clear();
		currentRow.clear();
		int width = getWidth();

		int lineHeight = 0;
		int lineWidth = 0;

		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();

			// Same wrap rule as onMeasure, so the rows here match the measured ones.
			if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
				rowHeights.add(lineHeight);
				rowViews.add(currentRow);
				rowWidths.add(lineWidth);
				lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
				lineWidth = 0;

				currentRow = new ArrayList<>();
			}
			lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
			lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);

			currentRow.add(child);
		}
		// The last row never triggers a wrap, so it is added after the loop.
		rowHeights.add(lineHeight);
		rowWidths.add(lineWidth);
		rowViews.add(currentRow);

		int left = getPaddingLeft();
		int top = getPaddingTop();

		int rowCount = rowViews.size();
		for (int i = 0; i < rowCount; i++) {
			currentRow = rowViews.get(i);
			lineHeight = rowHeights.get(i);

			lineWidth = rowWidths.get(i);

			switch (horizontalAlign) {
			case 1:
				left = width - lineWidth + getPaddingLeft();
				break;
			case 0:
				left = getPaddingLeft();
				break;
			case -1:
				left = getPaddingLeft();
				break;
			}

			for (int j = 0; j < currentRow.size(); j++) {
				View child = currentRow.get(j);
				if (child.getVisibility() == View.GONE) {
					continue;
				}
				MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

				int lc = left + lp.leftMargin;
				int tc = top + lp.topMargin;
				int rc = lc + child.getMeasuredWidth();
				int bc = tc + child.getMeasuredHeight();

				child.layout(lc, tc, rc, bc);

				left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			}
			// Each row's height is its tallest child plus top and bottom margins.
			top += lineHeight;
		}

	}
}
