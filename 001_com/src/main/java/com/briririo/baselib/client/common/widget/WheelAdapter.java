package com.briririo.baselib.client.common.widget;

/**
 * 自定义滚轮数据适配器
 */
public interface WheelAdapter {

    /**
     * 获得数据项的条数。
     */
    int getItemsCount();

    /**
     * 获得第index项的字符串
     */
    String getItem(int index);

    /**
     * 获得数据项中最长的字符串个数。
     */
    int getMaximumLength();
}
