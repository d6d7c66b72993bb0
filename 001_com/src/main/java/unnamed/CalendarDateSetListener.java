/*
 * Passes the date chosen in a platform DatePickerDialog to the calendar view's own date-pick
 * listener, then logs it.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.client.business.bodyweight.briefreport.CalendarView;

public class CalendarDateSetListener implements DatePickerDialog.OnDateSetListener {
    public CalendarDateSetListener(CalendarView view) {
        this.calendarView = view;
    }

    final CalendarView calendarView;

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The month is forwarded unchanged, in the dialog's zero-based form, where 0 is January.
        CalendarView.getDatePickListener(calendarView).onpick(year, monthOfYear, dayOfMonth);
        LogUtil.e("Calendar----", year + "-" + monthOfYear + "-" + dayOfMonth);
    }

}
