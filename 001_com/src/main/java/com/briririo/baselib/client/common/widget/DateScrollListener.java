/*
 * Tracks scrolling of a DateTimePick's year and month wheels: it sets wheelScrolled when a scroll
 * starts, then clears it and refreshes the day range when the scroll stops.
 */
package com.briririo.baselib.client.common.widget;

class DateScrollListener implements DateOnWheelScrollListener {
    final DateTimePick picker;
    
    
    DateScrollListener(DateTimePick picker) {
        this.picker = picker;

    }
    @Override
    public void onScrollingFinished(DateWheelView wheel) {
        picker.wheelScrolled = false;
        picker.updateDayStatus();
    }

    @Override
    public void onScrollingStarted(DateWheelView wheel) {
        picker.wheelScrolled = true;
        
    }
}
