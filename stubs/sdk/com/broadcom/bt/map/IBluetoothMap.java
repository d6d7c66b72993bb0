/*
 * Stand-in for the Broadcom Bluetooth MAP SDK's service interface
 * (com.broadcom.bt.map.IBluetoothMap); its name is the action that binds the MAP service.
 */
package com.broadcom.bt.map;

import android.os.IInterface;

public interface IBluetoothMap extends IInterface {
}
