/*
 * Reacts to a date chosen in the new list fragment's calendar dialog. It undims the window,
 * dismisses the dialog, displays and stores the date, then reloads that day's data locally or asks
 * the hosting chart activity to query it.
 */
package unnamed;

import com.briririo.baselib.framework.util.DateUtil;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bodyweight.briefreport.CalendarViewDialog;
import com.briririo.justfit.client.business.bodyweight.curvechart.BodyDataChartActivity;
import com.briririo.justfit.client.business.bodyweight.curvechart.frag.ListFragNew;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class ListFragNewDatePickListener implements CalendarViewDialog.OnDatePickListener {
    public ListFragNewDatePickListener(ListFragNew frag) {
        this.fragment = frag;
    }

    final ListFragNew fragment;

    @Override
    public void onpick(int year, int month, int day) {
        // Resetting alpha to 1 makes the window fully opaque again. setAttributes is required for
        // the change to show.
        ListFragNew.getWindowParams(this.fragment).alpha = 1;
        this.fragment.getActivity().getWindow().setAttributes(ListFragNew.getWindowParams(this.fragment));
        ListFragNew.getCalendarDialog(this.fragment).dismiss();
        // 拼接日期字符串。
        StringBuffer date = new StringBuffer();
        // The date is built as year/month/day without padding, so a single-digit month stays one
        // digit. The slash-separated pattern still parses it because each number ends at a slash.
        date.append(year);
        date.append("/");
        date.append(month);
        date.append("/");
        date.append(day);
        ListFragNew.getDateText(this.fragment).setText(date.toString());
        try {
            SimpleDateFormat formater = new SimpleDateFormat("yyyy/MM/dd");
            ListFragNew.setSelectedDate(this.fragment, formater.parse(date.toString()));
            // Without an account id the fragment reloads the day itself. Otherwise the host
            // activity is cast to BodyDataChartActivity and queried with the formatted date.
            if (StringUtil.isEmpty(STSession.getAccountid())) {
                ListFragNew.reloadDayData(this.fragment, ListFragNew.getSelectedDate(this.fragment));
            } else {

                ((BodyDataChartActivity) this.fragment.getActivity()).doQryBodydata("3", 4, DateUtil.getDateString(ListFragNew.getSelectedDate(this.fragment)), "");
            }
        } catch (ParseException e) {
            // On a parse failure the text is already updated, but the selected date is left
            // unchanged and no data is requested.
            LogUtil.e(ListFragNew.getLogTag(), e.getMessage());
        }
    }

}
