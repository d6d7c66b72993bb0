package com.zenmerel.sdk.ble;

/**
 * Kinds of BLE requests and why one failed, as carried by the request_failed broadcast.
 */
public class BleRequest {

	public enum RequestType {
		CONNECT_GATT
	}

	public enum FailReason {
		START_FAILED, TIMEOUT
	}
}
