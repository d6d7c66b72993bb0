/*
 * Draws divider lines over a grid after normal drawing: each cell gets a bottom line unless it is
 * in the last row and a right line unless it is in the last column. Empty slots in the final row
 * are placed to the right of the last real child, reusing its size, so their right lines are drawn
 * too. columnNum must be set through setColumnNum to the grid's column count before drawing.
 */
package com.briririo.baselib.client.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.briririo.baselib.R;

/**
 * 自定义的GridView，在Item之间绘制分隔线，最后一行的空格子也补充显示竖线
 */
public class AppendLineGridView extends GridView {
	/**
	 * GridView有几列
	 */
	private int columnNum;
	/**
	 * Size and position fields keep the last real child's values, which empty slots reuse.
	 */
	private int width;
	private int height;
	private int startXPosition;
	private int startYPosition;
	private int lastXPosition;
	private int lastYPosition;

	public int getColumnNum() {
		return columnNum;
	}

	public void setColumnNum(int columnNum) {
		this.columnNum = columnNum;
	}

	public AppendLineGridView(Context context) {
		super(context);
	}

	public AppendLineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int childCount = getChildCount();
		if (childCount > 0) {
			Paint paint = new Paint();
			paint.setColor(getResources().getColor(R.color.list_divider));
			// 行数
			int rowNum = (int) Math.ceil((double) childCount / columnNum);
			// Rows are childCount divided by columnNum, rounded up; 7 children in 3 columns give 3
			// rows.
			for (int i = 0; i < rowNum; i++) {
				for (int j = 0; j < columnNum; j++) {
					// 为空的格子，接在最后一个格子之后
					if (columnNum * i + (j + 1) - 1 >= childCount) {
						// For empty slot k, x is lastXPosition + (k - childCount) * width; with 7
						// children, slot 7 starts at the last child's right edge and slot 8 one
						// width further.
						startXPosition = lastXPosition
								+ (columnNum * i + (j + 1) - 1 - childCount)
								* width;
						startYPosition = lastYPosition;
					}
					// 已有的格子
					else {
						View child = getChildAt(columnNum * i + (j + 1) - 1);
						width = child.getWidth();
						height = child.getHeight();
						startXPosition = child.getLeft();
						startYPosition = child.getTop();
					}
					// Inner cells get both lines, last-column cells only the bottom one, and
					// last-row cells only the right one; the bottom-right cell gets none.
					if (j != columnNum - 1 && i != rowNum - 1) {
						canvas.drawLine(startXPosition, startYPosition + height,
								startXPosition + width, startYPosition + height,
								paint);
						canvas.drawLine(startXPosition + width, startYPosition,
								startXPosition + width, startYPosition + height,
								paint);
					} else if (i != rowNum - 1) {
						canvas.drawLine(startXPosition, startYPosition + height,
								startXPosition + width, startYPosition + height,
								paint);
					} else if (j != columnNum - 1) {
						canvas.drawLine(startXPosition + width, startYPosition,
								startXPosition + width, startYPosition + height,
								paint);
					}
					// 保存最后一个格子的位置
					if (columnNum * i + (j + 1) - 1 == childCount - 1) {
						// Records the right edge and top of the last real child for the empty
						// slots that follow it.
						lastXPosition = startXPosition + width;
						lastYPosition = startYPosition;
					}
				}
			}
		}
	}

}
