/*
 * Handles the answer to a prompt asking the user to turn on Bluetooth from the main work activity.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;

import com.briririo.justfit.client.business.workbench.WorkMainActivity;

public class BluetoothEnableDialogListener implements DialogInterface.OnClickListener {
    
    final WorkMainActivity activity;
    
    public BluetoothEnableDialogListener(WorkMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button launches the system enable request; its result returns to the
        // activity under request code 1 so it can be told apart. Every button dismisses the
        // dialog.
        if (which == 
                DialogInterface.BUTTON_POSITIVE) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // 请求码 1：开启蓝牙
            activity.startActivityForResult(intent,
                    1);
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }

}
