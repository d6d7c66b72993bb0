/*
 * Called from TagStateView's onClick with the row that was clicked.
 */
package com.bugtags.library.ui.report;

public interface TagStateListener {

    void onStateClicked(TagStateView tagState);
}
