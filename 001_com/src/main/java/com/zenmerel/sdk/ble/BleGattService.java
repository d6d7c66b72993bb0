/*
 * Wraps an Android GATT service, exposing its UUID and its characteristics, each wrapped as a
 * BleGattCharacteristic.
 */
package com.zenmerel.sdk.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleGattService {

	private final BluetoothGattService service;

	public BleGattService(BluetoothGattService service) {
		this.service = service;
	}

	public UUID getUuid() {
		return service.getUuid();
	}

	public List<BleGattCharacteristic> getCharacteristics() {
		// Each call builds a new list with new wrappers, so adding to or removing from the
		// returned list never changes the service's own characteristics.
		List<BleGattCharacteristic> list = new ArrayList<BleGattCharacteristic>();
		for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
			list.add(new BleGattCharacteristic(c));
		}
		return list;
	}
}
