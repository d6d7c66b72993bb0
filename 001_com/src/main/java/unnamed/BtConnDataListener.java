package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.briririo.justfit.client.business.bluetooth.BtConnService;
import com.briririo.justfit.client.business.bluetooth.BtLeManager;
import com.briririo.justfit.client.business.bluetooth.BtReadManager;

/**
 * Queues each notification from the device, as hex text, in the read manager, which posts the
 * parsed replies to the service's ReadBackHandler.
 */
public class BtConnDataListener implements BtLeManager.OnDataAvailableListener {
    final BtConnService service;

    public BtConnDataListener(BtConnService service) {
        this.service = service;
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
    }

    @Override
    public void onBtDataReturn(String cmd, BluetoothGattCharacteristic cha) {
        BtReadManager.getIntence(BtConnService.getReadBackHandler(service)).add(cmd);
    }
}
