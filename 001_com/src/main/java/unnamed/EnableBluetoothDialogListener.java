/*
 * Answers the prompt to turn Bluetooth on. The positive button launches the system enable request
 * with request code 1, and every button dismisses the dialog.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;

import com.briririo.justfit.client.business.connmanager.ConnManagerActivity;

public class EnableBluetoothDialogListener implements DialogInterface.OnClickListener {
    final ConnManagerActivity activity;

    public EnableBluetoothDialogListener(ConnManagerActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // The user's answer comes back to ConnManagerActivity's onActivityResult with request
            // code 1.
            activity.startActivityForResult(enabler, 1);
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
