package com.briririo.baselib.client.common.widget;

import com.briririo.baselib.G3Application;
import com.briririo.baselib.R;

public final class DateTimeConstants {
    // Messages
    public static final int MESSAGE_SCROLL = 0;
    /**
     * Message codes must stay distinct; MESSAGE_JUSTIFY is 1.
     */
    public static final int MESSAGE_JUSTIFY = MESSAGE_SCROLL + 1;

    // Scrolling duration
    public static final int SCROLLING_DURATION = 400;

    // Minimum delta for scrolling
    public static final int MIN_DELTA_SCROLLING = 1;

    // Current value & label text color ,默认是黑的
    public static final int VALUE_COLOR = 0xFF000000;
    public static final int LABLE_COLOR = 0xFF000000;

    // Items text color
    public static final int ITEMS_COLOR = 0xFF000000;

    // Additional items height (is added to standard text item height)
    public final static int HEIGHT_TIME_ADD = 20;
    /**
     * Mutable static: setAdditionalItemheight changes the value seen by every later caller of the
     * getter.
     */
    private static int additionalItemheight = 27;

    public static int getAdditionalItemheight() {
        return additionalItemheight;
    }

    public static void setAdditionalItemheight(int additionalItemheight) {
        DateTimeConstants.additionalItemheight = additionalItemheight;
    }

    // Label offset
    public final static int LABEL_OFFSET = 6;

    // Left and right padding value
    public final static int PADDING = 0;

    // Default count of visible items
    public final static int DEF_VISIBLE_ITEMS = 5;

    // Default start year
    public final static int DEFAULT_START_YEAR = 1900;

    // Default end year
    public final static int DEFAULT_END_YEAR = 2100;

    /**
     * These labels are read once, when this class is first loaded. G3Application's context must
     * already be available by then, and a later locale change does not update them.
     */
    public final static String YEAR_STR = G3Application.getContext().getResources().getString(R.string.year);
    public final static String MONTH_STR = G3Application.getContext().getResources().getString(R.string.month);
    public final static String DAY_STR = G3Application.getContext().getResources().getString(R.string.day);

    public final static String HOUR_STR = G3Application.getContext().getResources().getString(R.string.hour);
    public final static String MINUTE_STR = G3Application.getContext().getResources().getString(R.string.minute);

    public final static int NUMBER_OF_MONTHS_START = 1;
    public final static int NUMBER_OF_MONTHS_END = 12;
    public final static int NUMBER_OF_HOUR_START = 0;
    public final static int NUMBER_OF_HOUR_END = 24;
    public final static int NUMBER_OF_DAY_START = 1;
    public final static int NUMBER_OF_MINUTE_START = 0;
    public final static int NUMBER_OF_MINUTE_END = 59;

    public static int getSize() {
        return valueSize;
    }

    public static void setSize(int size) {
        valueSize = size;
    }

    public final static int[] DRAW_SHADOWS_COLORS = new int[]
            {0xFF111111, 0x00AAAAAA, 0x00AAAAAA};
    /**
     * Must stay declared above ITEM_OFFSET, because static fields initialize in text order; this
     * gives 24 / 5 = 4. setSize later changes getSize() but not ITEM_OFFSET.
     */
    private static int valueSize = 24;
    // Additional item height (is added to standard text item height)
    public final static int ITEM_OFFSET = valueSize / 5;

    // Additional width for items layout
    public final static int ADDITIONAL_ITEMS_SPACE = 10;

}
