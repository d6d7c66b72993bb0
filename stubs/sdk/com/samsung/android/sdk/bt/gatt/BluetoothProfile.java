/*
 * Stand-in for the Samsung Bluetooth LE SDK's profile proxy type
 * (com.samsung.android.sdk.bt.gatt.BluetoothProfile), which is not served on any package registry:
 * its listener is told when a proxy's service connects (7 GATT client, 8 GATT server) or
 * disconnects.
 */
package com.samsung.android.sdk.bt.gatt;

public interface BluetoothProfile {

    interface ServiceListener {
        void onServiceConnected(int profile, BluetoothProfile proxy);

        void onServiceDisconnected(int profile);
    }
}
