/*
 * Stand-in for the Samsung Bluetooth LE SDK's GATT service stub
 * (com.samsung.android.sdk.bt.gatt.IBluetoothGatt$Stub), a top-level type as the callers import it:
 * asInterface wraps a bound service's binder.
 */
package com.samsung.android.sdk.bt.gatt;

import android.os.IBinder;
import android.os.IInterface;

public abstract class IBluetoothGatt$Stub {

    private static final String DESCRIPTOR = "com.samsung.android.sdk.bt.gatt.IBluetoothGatt";

    public static IBluetoothGatt asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IBluetoothGatt) {
            return (IBluetoothGatt) local;
        }
        return () -> binder;
    }
}
