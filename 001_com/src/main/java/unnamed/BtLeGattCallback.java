/*
 * Turns Android GATT callbacks into BtLeManager updates: it stores the connection state, sends the
 * manager's broadcasts and forwards each event to the listener the manager has set, skipping any
 * listener that is null. A connect starts service discovery. A successful discovery makes the
 * TX-notification enable call before announcing itself, and later notifications reach
 * onCharacteristicChanged and go to the data listener as hex text. Each write completion is
 * broadcast whatever its status, and only successful RSSI reads reach the manager.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

import com.briririo.justfit.client.business.bluetooth.BlueUtils;
import com.briririo.justfit.client.business.bluetooth.BtLeManager;

/**
 * GATT events of BtLeManager: connection state, service discovery (then TX notifications are
 * enabled), notifications as hex text, write completion and RSSI readings.
 */
public class BtLeGattCallback extends BluetoothGattCallback {
    /**
     * These match the platform's BluetoothProfile STATE_DISCONNECTED and STATE_CONNECTED values
     * and are what the manager stores as its state.
     */
    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTED = 2;
    final BtLeManager manager;

    public BtLeGattCallback(BtLeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // The connecting and disconnecting states (1 and 3) match neither branch, so they change
        // no state and send nothing.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            manager.setmConnectionState(STATE_CONNECTED);
            manager.broadcastUpdate(BtLeManager.ACTION_GATT_CONNECTED);
            if (BtLeManager.getConnectListener(manager) != null) {
                BtLeManager.getConnectListener(manager).onConnect(gatt);
            }
            // Discovery starts after the state, broadcast and listener, so a connect listener runs
            // before any services are known; they arrive in onServicesDiscovered.
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            manager.setmConnectionState(STATE_DISCONNECTED);
            manager.broadcastUpdate(BtLeManager.ACTION_GATT_DISCONNECTED);
            if (BtLeManager.getDisconnectListener(manager) != null) {
                BtLeManager.getDisconnectListener(manager).onDisconnect(gatt);
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // A failed discovery enables nothing and sends no broadcast or listener call.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // This runs before the broadcast and the listener, so code reacting to discovery can
            // count on the enable call having been made.
            BtLeManager.enableTXNotification(manager);
            manager.broadcastUpdate(BtLeManager.ACTION_GATT_SERVICES_DISCOVERED);
            if (BtLeManager.getServiceDiscoverListener(manager) != null) {
                BtLeManager.getServiceDiscoverListener(manager).onServiceDiscover(gatt);
            }
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (BtLeManager.getDataAvailableListener(manager) != null) {
            BtLeManager.getDataAvailableListener(manager).onCharacteristicRead(gatt, characteristic, status);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (BtLeManager.getDataAvailableListener(manager) != null) {
            // The value bytes are turned into hex text here, and the characteristic is passed
            // along too, so the listener can still see its UUID.
            BtLeManager.getDataAvailableListener(manager).onBtDataReturn(
                    BlueUtils.bytesToHexString(characteristic.getValue()), characteristic);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (BtLeManager.getDataAvailableListener(manager) != null) {
            BtLeManager.getDataAvailableListener(manager).onCharacteristicWrite(gatt, characteristic);
        }
        // This is sent after the listener and whatever the status, so a failed write still reports
        // finished.
        manager.broadcastUpdate(BtLeManager.ACTION_WRITE_FINISHED);
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        // Failed reads are dropped, so onRssiReading only receives readings from successful reads.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            BtLeManager.onRssiReading(manager, rssi);
        }
    }
}
