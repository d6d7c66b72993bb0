/*
 * Dialog answer handler in the main work activity: confirm opens the connection-manager screen and
 * finishes the work activity, so back does not return to it; any other button only closes the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.briririo.justfit.client.business.connmanager.ConnManagerActivity;
import com.briririo.justfit.client.business.workbench.WorkMainActivity;

public class ConnManagerDialogListener implements DialogInterface.OnClickListener {
    final WorkMainActivity activity;
    public ConnManagerDialogListener(WorkMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (DialogInterface.BUTTON_POSITIVE == which) {
            Intent intent = new Intent(activity, ConnManagerActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
