/*
 * Adapter data observer for HorizontalListView. A change sets dataChanged and clears dataNotified,
 * while an invalidation clears dataNotified and calls resetView. Both then refresh state, redraw
 * and request layout.
 */
package com.bugtags.library.ui;

import android.database.DataSetObserver;

class HorizontalListDataObserver extends DataSetObserver {
	final HorizontalListView listView;

	HorizontalListDataObserver(HorizontalListView view) {
		super();
		listView = view;
	}

	public void onChanged() {
		listView.dataChanged = true;
		listView.dataNotified = false;
		listView.refreshState();
		listView.invalidate();
		listView.requestLayout();
	}

	public void onInvalidated() {
		listView.dataNotified = false;
		listView.refreshState();
		listView.resetView();
		listView.invalidate();
		listView.requestLayout();
	}
}
