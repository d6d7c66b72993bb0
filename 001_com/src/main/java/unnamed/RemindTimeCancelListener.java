/*
 * Cancel button of the reminder time picker; it only dismisses the dialog, leaving the reminder,
 * its alarm and the row text as they were.
 */
package unnamed;

import android.view.View;

import com.briririo.baselib.client.common.dialog.CustomViewDialog;

class RemindTimeCancelListener implements View.OnClickListener {
    final RemindTimeClickListener outer;
    final CustomViewDialog dialog;
    RemindTimeCancelListener(RemindTimeClickListener outer, CustomViewDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
    }
}
