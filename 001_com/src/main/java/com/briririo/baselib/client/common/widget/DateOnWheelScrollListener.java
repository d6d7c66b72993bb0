package com.briririo.baselib.client.common.widget;

/**
 * Wheel scrolled listener interface.
 */
public interface DateOnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     *
     * @param wheel the wheel view
     */
    void onScrollingStarted(DateWheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     *
     * @param wheel the wheel view
     */
    void onScrollingFinished(DateWheelView wheel);
}
