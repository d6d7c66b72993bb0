/*
 * Wraps an Android GATT characteristic so SDK callers can read its UUID and set its value without
 * handling the platform object.
 */
package com.zenmerel.sdk.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

public class BleGattCharacteristic {

	private final BluetoothGattCharacteristic characteristic;

	public BleGattCharacteristic(BluetoothGattCharacteristic characteristic) {
		this.characteristic = characteristic;
	}

	public UUID getUuid() {
		return characteristic.getUuid();
	}

	public void setValue(byte[] value) {
		characteristic.setValue(value);
	}

	/**
	 * Package-private, so only code in this package gets back the platform characteristic.
	 */
	BluetoothGattCharacteristic getGattCharacteristic() {
		return characteristic;
	}
}
