/*
 * Cancel button handler for the time-wheel dialog built by WeightRemindAddClickListener. It only
 * dismisses the dialog, so no reminder time is passed on.
 */
package unnamed;

import android.view.View;

import com.briririo.baselib.client.common.dialog.CustomViewDialog;

class TimeWheelCancelListener implements View.OnClickListener {
    final CustomViewDialog dialog;

    final WeightRemindAddClickListener outer;

    TimeWheelCancelListener(WeightRemindAddClickListener outer, CustomViewDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
