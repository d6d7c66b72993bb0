/*
 * Android service that creates the SDK's IBle as an AndroidBle bound to itself when it is created,
 * and hands that IBle to callers. Its action constants name the broadcasts, and getIntentFilter
 * collects the ones a connected client listens for.
 */
package com.zenmerel.sdk.ble;

import android.app.Service;
import android.content.IntentFilter;

/**
 * Service holding the SDK's IBle. The IBle reports through these global broadcasts:
 * device_found (DEVICE, RSSI), not_supported, no_bt_adapter, gatt_connected, gatt_disconnected,
 * service_discovered (ADDRESS), characteristic_changed (VALUE), characteristic_write (UUID,
 * STATUS, VALUE) and request_failed (REQUEST, REASON).
 */
public abstract class BleService extends Service {

	public static final String BLE_DEVICE_FOUND = "com.zenmerel.sdk.ble.device_found";
	public static final String BLE_NOT_SUPPORTED = "com.zenmerel.sdk.ble.not_supported";
	public static final String BLE_NO_BT_ADAPTER = "com.zenmerel.sdk.ble.no_bt_adapter";
	public static final String BLE_GATT_CONNECTED = "com.zenmerel.sdk.ble.gatt_connected";
	public static final String BLE_GATT_DISCONNECTED = "com.zenmerel.sdk.ble.gatt_disconnected";
	public static final String BLE_SERVICE_DISCOVERED = "com.zenmerel.sdk.ble.service_discovered";
	public static final String BLE_CHARACTERISTIC_CHANGED = "com.zenmerel.sdk.ble.characteristic_changed";
	public static final String BLE_CHARACTERISTIC_WRITE = "com.zenmerel.sdk.ble.characteristic_write";
	public static final String BLE_REQUEST_FAILED = "com.zenmerel.sdk.ble.request_failed";

	/**
	 * Null until onCreate has run, so getBle returns null before the service is created.
	 */
	private IBle mBle;

	@Override
	public void onCreate() {
		super.onCreate();
		mBle = new AndroidBle(this);
	}

	public IBle getBle() {
		return mBle;
	}

	/**
	 * Returns a new filter on each call, and it leaves out device_found, not_supported and
	 * no_bt_adapter. A receiver registered with it therefore gets only connection, discovery,
	 * characteristic and request-failure broadcasts.
	 */
	public static IntentFilter getIntentFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(BLE_GATT_CONNECTED);
		filter.addAction(BLE_GATT_DISCONNECTED);
		filter.addAction(BLE_SERVICE_DISCOVERED);
		filter.addAction(BLE_CHARACTERISTIC_CHANGED);
		filter.addAction(BLE_CHARACTERISTIC_WRITE);
		filter.addAction(BLE_REQUEST_FAILED);
		return filter;
	}
}
