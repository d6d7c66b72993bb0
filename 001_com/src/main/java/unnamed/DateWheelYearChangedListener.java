/*
 * Recomputes the day wheel's range when the year wheel moves, so that February follows the new
 * year. The month comes from the month wheel's current item, matched as a string against the long
 * and short month lists; only months in neither list depend on the year.
 */
package unnamed;

import com.briririo.baselib.client.common.widget.NumericWheelAdapter;
import com.briririo.baselib.client.common.widget.OnWheelChangedListener;
import com.briririo.baselib.client.common.widget.WheelView;
import com.briririo.justfit.client.business.modifyuserinfo.DateWheel;

import java.util.List;

public class DateWheelYearChangedListener implements OnWheelChangedListener
{
    final DateWheel wheel;
    final List longMonths;
    final List shortMonths;

    public DateWheelYearChangedListener(DateWheel wheel, List longMonths,
            List shortMonths)
    {
        this.wheel = wheel;
        this.longMonths = longMonths;
        this.shortMonths = shortMonths;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue)
    {
        // newValue is an offset from the start year, e.g. item 24 with a start of 2000 gives 2024.
        int year_num = newValue + DateWheel.getStartYearValue();
        // 判断大小月及是否闰年
        if (longMonths.contains(String.valueOf(DateWheel.getMonthWheel(this.wheel).getCurrentItem() + 1)))
        {
            DateWheel.getDayWheel(this.wheel).setAdapter(
                    new NumericWheelAdapter(1, 31));
        }
        else if (shortMonths.contains(String.valueOf(DateWheel.getMonthWheel(this.wheel).getCurrentItem() + 1)))
        {
            DateWheel.getDayWheel(this.wheel).setAdapter(
                    new NumericWheelAdapter(1, 30));
        }
        else
        {
            // Gregorian leap rule: 2024 gives 29 days, 2100 (divisible by 100 but not 400) gives
            // 28, and 2000 gives 29.
            if ((year_num % 4 == 0 && year_num % 100 != 0)
                    || year_num % 400 == 0)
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
