/*
 * Carries one BLE scan result, the device and its signal strength, from BleScanCallback onto the
 * UI thread. There it logs the device address and passes the device and RSSI to the settings
 * activity's device-found handler.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import com.briririo.baselib.framework.util.log.LogUtil;
import com.briririo.justfit.client.business.setting.SettingActivity;

class BleDeviceRunnable implements Runnable {
    final int rssi;

    final BluetoothDevice device;

    final BleScanCallback outer;

    BleDeviceRunnable(BleScanCallback outer, BluetoothDevice device, int rssi) {
        this.outer = outer;
        this.device = device;
        this.rssi = rssi;
    }

    @Override
    public void run() {
        LogUtil.w(SettingActivity.getTag(), this.device.getAddress());
        SettingActivity.dispatchLeDeviceFound(this.outer.activity, this.device, this.rssi);
    }
}
