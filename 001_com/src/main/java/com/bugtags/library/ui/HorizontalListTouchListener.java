/*
 * Touch listener that passes every touch event to the list view's gestureDetector and returns its
 * result as whether the event was consumed.
 */
package com.bugtags.library.ui;

import android.view.MotionEvent;
import android.view.View;

class HorizontalListTouchListener implements View.OnTouchListener {
	final HorizontalListView listView;

	HorizontalListTouchListener(HorizontalListView view) {
		listView = view;
	}

	public boolean onTouch(View view, MotionEvent event) {
		return listView.gestureDetector.onTouchEvent(event);
	}

}
