/*
 * Stand-in for the Bugtags SDK's horizontal list (com.bugtags.library.ui.HorizontalListView), which
 * nothing in the app shows: a horizontal LinearLayout holding the state its observer, layout
 * runnable and touch listener use (dataChanged, dataNotified, gestureDetector, refreshState,
 * resetView).
 */
package com.bugtags.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.widget.LinearLayout;

public class HorizontalListView extends LinearLayout {

    boolean dataChanged;
    boolean dataNotified;
    final GestureDetector gestureDetector;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        setOnTouchListener(new HorizontalListTouchListener(this));
    }

    /** A data change has been seen once the list refreshes. */
    void refreshState() {
        if (dataChanged) {
            dataNotified = true;
        }
    }

    void resetView() {
        removeAllViews();
        dataChanged = false;
    }
}
