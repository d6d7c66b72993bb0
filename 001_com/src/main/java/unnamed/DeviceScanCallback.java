/*
 * Filters BLE scan results before they reach BlueSearchManager. Every result's address is logged,
 * and only devices whose name contains one of two fixed substrings are passed on, together with
 * their signal strength.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.briririo.baselib.framework.util.StringUtil;
import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.client.business.connmanager.BlueSearchManager;

public class DeviceScanCallback implements BluetoothAdapter.LeScanCallback {

    final BlueSearchManager manager;

    public DeviceScanCallback(BlueSearchManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        LogUtil.w(BlueSearchManager.TAG_LOG, device.getAddress());

        // Devices with an empty name are dropped here. The substring test below is case sensitive,
        // so a name that differs only in letter case is also dropped.
        if (StringUtil.isEmpty(device.getName())) {
            return;
        }
        if (!(device.getName().contains("JustFit")
                || device.getName().contains("Dfu"))) {
            return;
        }


        BlueSearchManager.handleDeviceFound(manager, device, rssi);
    }

}
