/*
 * Stand-in for the Broadcom Bluetooth LE SDK's GATT service interface
 * (com.broadcom.bt.gatt.IBluetoothGatt): Stub.asInterface wraps a bound service's binder.
 */
package com.broadcom.bt.gatt;

import android.os.IBinder;
import android.os.IInterface;

public interface IBluetoothGatt extends IInterface {

    abstract class Stub {
        private static final String DESCRIPTOR = "com.broadcom.bt.gatt.IBluetoothGatt";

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
}
