/*
 * Callback through which TagPriorityPickView reports the priority index that a click left
 * selected.
 */
package com.bugtags.library.ui.report;

public interface PriorityPickListener {

    public void onPriorityChanged(TagPriorityPickView pickView, int priority);

}
