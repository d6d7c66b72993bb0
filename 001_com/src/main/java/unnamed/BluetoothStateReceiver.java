/*
 * Broadcast receiver that lets the main work activity connect to its device once the Bluetooth
 * adapter reports it is on.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.briririo.justfit.client.business.workbench.WorkMainActivity;

public class BluetoothStateReceiver extends BroadcastReceiver {
    final WorkMainActivity activity;

    public BluetoothStateReceiver(WorkMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra defaults to -1 when absent, which matches no state; turning on, turning off
        // and off are ignored, so only STATE_ON starts a connection attempt.
        int btState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
        if (btState == BluetoothAdapter.STATE_ON) {
            WorkMainActivity.connectDevice(activity);
        }
    }
}
