/*
 * Handles the OK button of the date-wheel dialog on the family edit screen. It closes the dialog,
 * checks the wheel's text against the given date format, and then writes that text either to the
 * expected-date field or to the birthday text, chosen by the view id passed in.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.briririo.baselib.client.common.dialog.CustomViewDialog;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.R;
import com.briririo.justfit.client.business.familymanager.ModifyFamilyActivity;
import com.briririo.justfit.client.business.modifyuserinfo.DateWheel;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class BirthdayPickConfirmListener implements OnClickListener {

    final ModifyFamilyActivity      activity;
    final CustomViewDialog          dialog;
    final SimpleDateFormat          format;
    final DateWheel                 wheel;
    final int viewId;

    public BirthdayPickConfirmListener(ModifyFamilyActivity activity, CustomViewDialog dialog, SimpleDateFormat format, DateWheel wheel, int viewId) {
        super();
        this.activity = activity;
        this.dialog = dialog;
        this.format = format;
        this.wheel = wheel;
        this.viewId = viewId;
    }

    /**
     * The dialog is dismissed before the check, so it closes even when the date fails to parse.
     * The parsed Date is discarded and the wheel's raw text is what gets stored. An id that
     * matches neither branch changes nothing, and a parse failure is only logged.
     */
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            // 校验所选日期格式
            format.parse(wheel.getTime());
            if (viewId == R.id.ll_bweight_pregnantmodel_perinatalperiod) {
                ModifyFamilyActivity.setExpDate(activity, wheel.getTime());
                ModifyFamilyActivity.accessShowPregnantDate(activity, ModifyFamilyActivity.getExpDate(activity));
            } else if (viewId == R.id.tv_familyinfo_birthday) {
                ModifyFamilyActivity.getBirthdayText(activity).setText(wheel.getTime());
            }
        } catch (ParseException e) {
            LogUtil.e(ModifyFamilyActivity.getLogTag(), e.toString());
        }
    }

}
