/*
 * Stand-in for the Broadcom Bluetooth LE SDK's GATT client proxy
 * (com.broadcom.bt.gatt.BluetoothGatt): a(gatt, service) keeps the bound service, d(gatt) gives the
 * proxy's listener (none is set in the stand-in).
 */
package com.broadcom.bt.gatt;

public class BluetoothGatt implements BluetoothProfile {

    private IBluetoothGatt service;
    private BluetoothProfile.ServiceListener serviceListener;

    public static void a(BluetoothGatt gatt, IBluetoothGatt service) {
        gatt.service = service;
    }

    public static BluetoothProfile.ServiceListener d(BluetoothGatt gatt) {
        return gatt.serviceListener;
    }
}
