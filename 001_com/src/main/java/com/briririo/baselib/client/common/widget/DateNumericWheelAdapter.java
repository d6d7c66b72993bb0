package com.briririo.baselib.client.common.widget;

/**
 * Numeric wheel adapter.
 */
public class DateNumericWheelAdapter implements DateWheelAdapter {

    // Values
    private int minNumber;
    private int maxNumber;


    /**
     * format
     */
    private String stringFormat;

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public DateNumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format   the format string
     */
    public DateNumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minNumber = minValue;
        this.maxNumber = maxValue;
        this.stringFormat = format;
    }

    /**
     * Item text is minNumber + index: with range 1900..2100, index 124 gives "2024". With format
     * "%02d", value 5 gives "05". Indexes outside 0..count-1 give null.
     */
    @Override
    public String getOneItem(int index) {
        if (index >= 0 && index < getItemsCounts()) {
            int value = minNumber + index;
            return stringFormat != null ? String.format(stringFormat, value) : Integer.toString(value);
        }
        return null;
    }

    /**
     * The range is inclusive, so 1900..2100 holds 201 items.
     */
    @Override
    public int getItemsCounts() {
        return maxNumber - minNumber + 1;
    }

    /**
     * Digits of the larger absolute bound, plus one for a minus sign when minNumber is negative:
     * -5..12 gives 3.
     */
    @Override
    public int getMaximumLength() {
        int max = Math.max(Math.abs(maxNumber), Math.abs(minNumber));
        int len = Integer.toString(max).length();
        return minNumber < 0 ? len + 1 : len;
    }
}
