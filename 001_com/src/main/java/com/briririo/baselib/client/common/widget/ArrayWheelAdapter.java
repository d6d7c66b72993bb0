/*
 * Wheel adapter over a fixed array that shows each element through String.valueOf, so a null
 * element shows as "null".
 */
package com.briririo.baselib.client.common.widget;

/**
 * 数组滚轮适配器: the items of an array, as text.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    @Override
    public String getItem(int index) {
        // An index outside the array gives null instead of throwing.
        if (index >= 0 && index < items.length) {
            return String.valueOf(items[index]);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public int getMaximumLength() {
        // This is the widest text in characters; an empty array gives 0.
        int maxLength = 0;
        for (T item : items) {
            maxLength = Math.max(maxLength, String.valueOf(item).length());
        }
        return maxLength;
    }
}
