/*
 * Receives Bluetooth LE scan results and hands each one to the settings activity's UI thread by
 * wrapping the device and RSSI in a BleDeviceRunnable. The raw scan record is not passed on.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.briririo.justfit.client.business.setting.SettingActivity;

public class BleScanCallback implements BluetoothAdapter.LeScanCallback {
    final SettingActivity  activity;

    public BleScanCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.activity.runOnUiThread(new BleDeviceRunnable(this, device, rssi));
    }
}
