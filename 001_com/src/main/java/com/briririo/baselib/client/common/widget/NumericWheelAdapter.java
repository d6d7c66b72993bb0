/*
 * Wheel adapter over the whole numbers minValue to maxValue; item i is minValue + i.
 */
package com.briririo.baselib.client.common.widget;

/**
 * 数字滚轮适配器: the whole numbers from minValue to maxValue, both included.
 */
public class NumericWheelAdapter implements WheelAdapter {

    private int minValue;
    private int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return Integer.toString(minValue + index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // The count includes both ends: 1 to 12 gives 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaximumLength() {
        // This is the longer end in characters, a minus sign included: -5 to 10 gives 2.
        return Math.max(Integer.toString(maxValue).length(), Integer.toString(minValue).length());
    }
}
