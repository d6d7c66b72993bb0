/*
 * Pager listener that reports each newly selected page to the calendar dialog. Scroll offsets and
 * scroll-state changes are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.briririo.justfit.client.business.bodyweight.briefreport.CalendarViewDialog;

public class CalendarPageChangeListener implements ViewPager.OnPageChangeListener {
    public CalendarPageChangeListener(CalendarViewDialog dialog) {
        this.dialog = dialog;
    }

    final CalendarViewDialog dialog;

    @Override
    public void onPageSelected(int position) {
        // The direction is updated from the new position before slideTo moves the dialog to that
        // page.
        CalendarViewDialog.changeDirection(this.dialog, position);

        CalendarViewDialog.slideTo(this.dialog, position);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {}

    @Override
    public void onPageScrollStateChanged(int arg0) {}

}
