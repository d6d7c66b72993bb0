/*
 * Runnable that requests a new layout of its HorizontalListView each time it runs.
 */
package com.bugtags.library.ui;

class HorizontalListLayoutRunnable implements Runnable {
	final HorizontalListView listView;

	HorizontalListLayoutRunnable(HorizontalListView view) {
		listView = view;
	}

	public void run() {
		listView.requestLayout();
	}
}
