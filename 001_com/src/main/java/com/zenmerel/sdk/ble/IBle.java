package com.zenmerel.sdk.ble;

import java.util.ArrayList;

/**
 * BLE operations of the SDK. Results come back as the BleService broadcasts.
 */
public interface IBle {

	void startScan();

	void stopScan();

	boolean requestConnect(String address);

	void disconnect(String address);

	ArrayList<BleGattService> getServices(String address);

	boolean requestCharacteristicNotification(String address, BleGattCharacteristic characteristic);

	boolean requestWriteCharacteristic(String address, BleGattCharacteristic characteristic, String remark);
}
