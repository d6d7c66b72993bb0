/*
 * Stand-in for the Samsung Bluetooth LE SDK's GATT service interface
 * (com.samsung.android.sdk.bt.gatt.IBluetoothGatt); IBluetoothGatt$Stub wraps a binder in it.
 */
package com.samsung.android.sdk.bt.gatt;

import android.os.IInterface;

public interface IBluetoothGatt extends IInterface {
}
