/*
 * Handles a date picked in the list fragment's calendar dialog. It closes the dialog, shows and
 * stores the date, then loads that day's data either locally or through the hosting chart
 * activity.
 */
package unnamed;

import com.briririo.baselib.framework.util.DateUtil;
import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bodyweight.briefreport.CalendarViewDialog;
import com.briririo.justfit.client.business.bodyweight.curvechart.BodyDataChartActivity;
import com.briririo.justfit.client.business.bodyweight.curvechart.frag.ListFrag;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class ListFragDatePickListener implements CalendarViewDialog.OnDatePickListener {
    public ListFragDatePickListener(ListFrag frag) {
        this.fragment = frag;
    }

    final ListFrag fragment;

    @Override
    public void onpick(int year, int month, int day) {
        // Alpha 1 makes the activity window fully opaque again. The changed params take effect
        // only once setAttributes applies them.
        ListFrag.getWindowParams(this.fragment).alpha = 1;
        this.fragment.getActivity().getWindow().setAttributes(ListFrag.getWindowParams(this.fragment));
        ListFrag.getCalendarDialog(this.fragment).dismiss();
        // 拼接日期字符串。
        StringBuffer date = new StringBuffer();
        // The text is year/month/day with no zero padding, so a single-digit month or day stays
        // one digit. SimpleDateFormat's parse still accepts it because a slash follows each
        // number.
        date.append(year);
        date.append("/");
        date.append(month);
        date.append("/");
        date.append(day);
        ListFrag.getDateText(this.fragment).setText(date.toString());
        try {
            SimpleDateFormat formater = new SimpleDateFormat("yyyy/MM/dd");
            ListFrag.setSelectedDate(this.fragment, formater.parse(date.toString()));
            // With no account id the fragment loads the day itself. Otherwise the host, which must
            // be a BodyDataChartActivity, runs a query for the formatted date.
            if (StringUtil.isEmpty(STSession.getAccountid())) {
                ListFrag.loadDayDetailFor(this.fragment, ListFrag.getSelectedDate(this.fragment));
            } else {

                ((BodyDataChartActivity) this.fragment.getActivity()).doQryBodydata("3", 4, DateUtil.getDateString(ListFrag.getSelectedDate(this.fragment)), "");
            }
        } catch (ParseException e) {
            // If parsing fails, the date is already shown on screen but no selected date is stored
            // and nothing is loaded.
            LogUtil.e(ListFrag.getLogTag(), e.getMessage());
        }
    }

}
