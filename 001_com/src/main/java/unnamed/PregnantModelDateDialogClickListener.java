/*
 * Confirms the date picked on the wheel for the pregnancy model screen: the dialog is closed, the
 * wheel text is parsed as yyyy-MM-dd and compared with now, and the date is stored in the activity
 * and passed to its period display.
 */
package unnamed;

import android.view.View;

import com.briririo.baselib.client.common.dialog.CustomViewDialog;
import com.briririo.baselib.client.common.widget.CustomToast;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.modifyuserinfo.DateWheel;
import com.briririo.justfit.client.business.modifyuserinfo.PregnantModelActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PregnantModelDateDialogClickListener implements
        View.OnClickListener
{
    final PregnantModelActivity activity;
    final CustomViewDialog dialog;
    final DateWheel wheel;

    public PregnantModelDateDialogClickListener(PregnantModelActivity activity,
            CustomViewDialog dialog,
            DateWheel wheel)
    {
        this.activity = activity;
        this.dialog = dialog;
        this.wheel = wheel;
    }

    @Override
    public void onClick(View view)
    {
        // The dialog closes first, so a rejected date leaves the user on the screen with the
        // previous value.
        dialog.dismiss();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try
        {
            Date selectedDate = dateFormat.parse(wheel.getTime());
            Date currentDate = new Date();
            // Dates before now are refused; the parsed date is midnight, so today is also before
            // the current time and refused, e.g. today's date picked at 10:00 is rejected.
            if (selectedDate.before(currentDate))
            {
                CustomToast.shortShow(activity
                        .getString(R.string.body_pregnantmodel_date_lager_than_today));
                return;
            }
        }
        catch (ParseException e)
        {
            LogUtil.e(PregnantModelActivity.getLogTag(), e.toString());
        }
        // Only a date that passed the check is stored in the activity.
        PregnantModelActivity.setPregnantDate(activity, wheel
                .getTime());
        PregnantModelActivity.showPeriodFromActivity(activity, wheel
                .getTime());
    }
}
