/*
 * Keeps the day wheel's range in step with the month wheel: each month change replaces the day
 * adapter with one sized for that month. Month numbers are matched as strings against the two
 * lists given at construction, and February's length depends on the year wheel's current item plus
 * the start year offset.
 */
package unnamed;

import com.briririo.baselib.client.common.widget.NumericWheelAdapter;
import com.briririo.baselib.client.common.widget.OnWheelChangedListener;
import com.briririo.baselib.client.common.widget.WheelView;
import com.briririo.justfit.client.business.modifyuserinfo.DateWheel;

import java.util.List;

public class DateWheelMonthChangedListener implements OnWheelChangedListener
{
    final DateWheel wheel;
    final List longMonths;
    final List shortMonths;

    public DateWheelMonthChangedListener(DateWheel wheel, List longMonths,
            List shortMonths)
    {
        this.wheel = wheel;
        this.longMonths = longMonths;
        this.shortMonths = shortMonths;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue)
    {
        // 判断大小月及是否闰年
        int month_num = newValue + 1;
        // The wheel index is zero-based, so index 1 becomes month "2"; a month found in neither
        // list falls through to the leap-year branch.
        if (longMonths.contains(String.valueOf(month_num)))
        {
            DateWheel.getDayWheel(this.wheel).setAdapter(
                    new NumericWheelAdapter(1, 31));
        }
        else if (shortMonths.contains(String.valueOf(month_num)))
        {
            DateWheel.getDayWheel(this.wheel).setAdapter(
                    new NumericWheelAdapter(1, 30));
        }
        else
        {
            // Gregorian leap rule on the selected year: with start year 1990 and item 10 the year
            // is 2000, divisible by 400, so 29 days; 1900 would give 28.
            if (((DateWheel.getYearWheel(this.wheel).getCurrentItem() + DateWheel
                    .getStartYearValue()) % 4 == 0 && (DateWheel.getYearWheel(
                    this.wheel).getCurrentItem() + DateWheel.getStartYearValue()) % 100 != 0)
                    || (DateWheel.getYearWheel(this.wheel).getCurrentItem() + DateWheel
                            .getStartYearValue()) % 400 == 0)
            {
                DateWheel.getDayWheel(this.wheel).setAdapter(
                        new NumericWheelAdapter(1, 29));
            }
            else
            {
                DateWheel.getDayWheel(this.wheel).setAdapter(
                        new NumericWheelAdapter(1, 28));
            }
        }
    }

}
