/*
 * Stand-in for the Samsung Bluetooth LE SDK's GATT server proxy
 * (com.samsung.android.sdk.bt.gatt.BluetoothGattServer): a(server, service) keeps the bound
 * service, d(server) gives the proxy's listener (none is set in the stand-in); clearServices drops
 * the services it offers.
 */
package com.samsung.android.sdk.bt.gatt;

import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;

public class BluetoothGattServer implements BluetoothProfile {

    private IBluetoothGatt service;
    private BluetoothProfile.ServiceListener serviceListener;

    private final List<BluetoothGattService> services = new ArrayList<BluetoothGattService>();

    public static void a(BluetoothGattServer server, IBluetoothGatt service) {
        server.service = service;
    }

    public static BluetoothProfile.ServiceListener d(BluetoothGattServer server) {
        return server.serviceListener;
    }

    public void clearServices() {
        services.clear();
    }
}
