package com.briririo.baselib.client.common.widget;

/**
 * Wheel adapter interface.
 */
public interface DateWheelAdapter {

    /**
     * 根据项目数获取项目数据
     *
     * @param index 项目的编号
     * @return 项目文本。如果索引无效则返回{@code null}
     */
    String getOneItem(int index);

    /**
     * 获取所有项目物品数量
     *
     * @return 项目和项目的总数
     */
    int getItemsCounts();

    /**
     * 获取项目标签的最大长度
     *
     * @return 项目文本的最大长度
     */
    int getMaximumLength();
}
