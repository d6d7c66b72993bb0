/*
 * Responds to BtLeManager's disconnect callback by clearing the session's Bluetooth record,
 * whichever GATT connection is reported.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;

import com.briririo.justfit.client.business.STSession;
import com.briririo.justfit.client.business.bluetooth.BtConnService;
import com.briririo.justfit.client.business.bluetooth.BtLeManager;

/**
 * When the device drops the link, the session forgets the connected device.
 */
public class BtConnDisconnectListener implements BtLeManager.OnDisconnectListener {
    final BtConnService service;

    public BtConnDisconnectListener(BtConnService service) {
        this.service = service;
    }

    @Override
    public void onDisconnect(BluetoothGatt gatt) {
        // When BtLeGattCallback calls it, this runs after the manager has set its state to
        // disconnected and sent ACTION_GATT_DISCONNECTED.
        STSession.clearBlueToothMessage();
    }
}
