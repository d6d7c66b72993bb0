package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.briririo.justfit.client.business.bluetooth.BtLeManager;

/**
 * Adapter switched off: the link is gone, so BtLeManager closes its GATT client and reports the
 * disconnect. Switched on: the manager takes the adapter again.
 */
public class BtStateReceiver extends BroadcastReceiver {
    final BtLeManager manager;

    public BtStateReceiver(BtLeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
        if (state == BluetoothAdapter.STATE_OFF) {
            manager.setmConnectionState(0);
            manager.close();
            manager.broadcastUpdate(BtLeManager.ACTION_GATT_DISCONNECTED);
        } else if (state == BluetoothAdapter.STATE_ON) {
            manager.initialize();
        }
    }
}
