/*
 * GridView that, unless setScrollaable(true) is called, measures with a huge AT_MOST height so
 * every row is laid out at full size, letting it sit inside a scrolling parent.
 */
package com.briririo.baselib.client.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * BM定制GridView，使之能够在ScrollView中能全部展示
 */
public class BMGridView extends GridView {

	public BMGridView(Context context) {
		super(context);
	}

	public BMGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BMGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private boolean mIsScrollable = false;

	/**
	 * 是否可滚动，默认不可
	 * 
	 * @param scrollaable
	 *            是否可滚动
	 */
	public void setScrollaable(boolean scrollaable) {
		mIsScrollable = scrollaable;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mIsScrollable) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			// Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec, whose top two
			// bits hold the mode.
			int expandSpec = MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
		}
	}
}
