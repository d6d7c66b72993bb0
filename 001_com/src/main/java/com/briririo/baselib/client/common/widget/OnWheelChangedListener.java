package com.briririo.baselib.client.common.widget;

/**
 *  滑轮改变监听
 *
 */
public interface OnWheelChangedListener {
    /**
     * 当前项改变回调
     * @param wheel 滚轮视图
     * @param oldValue 旧的值
     * @param newValue 新的值
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
