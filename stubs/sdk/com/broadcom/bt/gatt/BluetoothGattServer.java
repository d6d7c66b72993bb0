/*
 * Stand-in for the Broadcom Bluetooth LE SDK's GATT server proxy
 * (com.broadcom.bt.gatt.BluetoothGattServer): a(server, service) keeps the bound service, d(server)
 * gives the proxy's listener (none is set in the stand-in).
 */
package com.broadcom.bt.gatt;

public class BluetoothGattServer implements BluetoothProfile {

    private IBluetoothGatt service;
    private BluetoothProfile.ServiceListener serviceListener;

    public static void a(BluetoothGattServer server, IBluetoothGatt service) {
        server.service = service;
    }

    public static BluetoothProfile.ServiceListener d(BluetoothGattServer server) {
        return server.serviceListener;
    }
}
