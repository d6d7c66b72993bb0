package com.briririo.baselib.client.common.widget;

/**
 *  滚轮滑动实现接口
 *
 */
public interface OnWheelScrollListener {
    /**
     * 滑动开始回调
     * @param wheel 滑动视图
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滑动结束回调
     * @param wheel 滑动视图
     */
    void onScrollingFinished(WheelView wheel);
}
