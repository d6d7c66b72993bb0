/*
 * Mutable pair of a found Bluetooth device and its signal strength, read and set through plain
 * accessors; rssi starts at 0.
 */
package com.zenmerel.sdk.ble.client;

import android.bluetooth.BluetoothDevice;

public class ScanResult {

	private BluetoothDevice device;

	private int rssi;

	public BluetoothDevice getDevice() {
		return device;
	}

	public void setDevice(BluetoothDevice device) {
		this.device = device;
	}

	public int getRssi() {
		return rssi;
	}

	public void setRssi(int rssi) {
		this.rssi = rssi;
	}
}
