/*
 * Refreshes a DateTimePick's day range on each year or month change, except during a scroll, which
 * DateScrollListener handles once the scroll finishes.
 */
package com.briririo.baselib.client.common.widget;

class DateChangedListener implements DateOnWheelChangedListener {
    final DateTimePick picker;
    
    
    DateChangedListener(DateTimePick picker) {
        this.picker = picker;

    }
    @Override
    public void onChanged(DateWheelView wheel, int oldValue, int newValue) {
        if (!picker.wheelScrolled) {
            picker.updateDayStatus();
        }
        
    }
}
