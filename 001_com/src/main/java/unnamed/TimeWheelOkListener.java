/*
 * OK button handler for the time-wheel dialog. It reaches the activity through the outer add-click
 * listener and passes it, the dialog and the TimeWheel holding the picked time to
 * WeightingRemindActivity.confirmRemind. This handler does not dismiss the dialog itself; the
 * dialog is handed along instead.
 */
package unnamed;

import android.view.View;

import com.briririo.baselib.client.common.dialog.CustomViewDialog;
import com.briririo.justfit.client.business.setting.TimeWheel;
import com.briririo.justfit.client.business.setting.WeightingRemindActivity;

class TimeWheelOkListener implements View.OnClickListener {
    final CustomViewDialog dialog;

    final TimeWheel wheel;

    final WeightRemindAddClickListener outer;

    TimeWheelOkListener(WeightRemindAddClickListener outer, CustomViewDialog dialog, TimeWheel wheel) {
        this.outer = outer;
        this.dialog = dialog;
        this.wheel = wheel;
    }

    @Override
    public void onClick(View v) {
        WeightingRemindActivity.confirmRemind(this.outer.activity, this.dialog, this.wheel);
    }
}
