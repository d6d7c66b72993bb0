package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.briririo.justfit.client.business.bluetooth.BtLeManager;
import com.briririo.justfit.client.business.entities.TbLocalDevice;
import com.briririo.justfit.client.common.SharePreUtil;

/**
 * LE scan results of BtLeManager: the last connected device (stored address, or the newest local
 * device) ends the scan and is connected; any other device is only counted.
 */
public class BtLeScanCallback implements BluetoothAdapter.LeScanCallback {
    final BtLeManager manager;

    public BtLeScanCallback(BtLeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        String address = device.getAddress();
        TbLocalDevice localDevice = BtLeManager.getLocalDevice(manager);
        if (address.equals(SharePreUtil.getInstance().getString("key_latest_btmac"))
                || (localDevice != null && address.equals(localDevice.getDevAddress()))) {
            BtLeManager.getBluetoothAdapter(manager).stopLeScan(this);
            BtLeManager.setScanning(manager, false);
            BtLeManager.getScanListener(manager).onScanSuccess();
            manager.connect(address);
        } else {
            BtLeManager.getScanListener(manager).onScanCounts();
        }
    }
}
