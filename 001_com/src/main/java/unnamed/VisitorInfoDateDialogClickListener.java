/*
 * Applies the birthday picked on the wheel to the visitor info screen: the dialog closes, the
 * wheel text is parsed with the supplied format and compared with now, and an accepted value is
 * written to the birthday text.
 */
package unnamed;

import android.view.View;

import com.briririo.baselib.client.common.dialog.CustomViewDialog;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.launch.VisitorInfoActivity;
import com.briririo.justfit.client.business.modifyuserinfo.DateWheel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VisitorInfoDateDialogClickListener implements View.OnClickListener
{
    final VisitorInfoActivity activity;
    final CustomViewDialog dialog;
    /**
     * The format comes from the caller and must match the wheel's text, or parsing fails.
     */
    final SimpleDateFormat dateFormat;
    final DateWheel wheel;

    public VisitorInfoDateDialogClickListener(VisitorInfoActivity activity,
            CustomViewDialog dialog,
            SimpleDateFormat dateFormat,
            DateWheel wheel)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.dateFormat = dateFormat;
        this.wheel = wheel;
    }

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
        try
        {
            Date selectedDate = dateFormat.parse(wheel.getTime());
            Date currentDate = new Date();
            // Only future dates are refused; with a date-only format, today's date parses to
            // midnight, which is not after now, so it is accepted.
            if (selectedDate.after(currentDate))
            {
                CustomToast.shortShow(activity
                        .getString(R.string.modify_userinfo_date_more_than_today));
                return;
            }
        }
        catch (ParseException e)
        {
            LogUtil.e(VisitorInfoActivity.getTag(), e.toString());
        }
        // The wheel text is shown as-is, not reformatted through dateFormat.
        VisitorInfoActivity.getBirthdayText(activity).setText(
                wheel.getTime());
    }
}
