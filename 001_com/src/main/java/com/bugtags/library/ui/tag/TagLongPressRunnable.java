/*
 * Posted by TagCloudView on a down over a tag; calls notifyLongPress when run.
 */
package com.bugtags.library.ui.tag;

class TagLongPressRunnable implements Runnable {
	final TagCloudView tagCloudView;

	TagLongPressRunnable(TagCloudView view) {
		tagCloudView = view;
	}

	public void run() {
		tagCloudView.notifyLongPress();
	}
}
