/*
 * Calls BluetoothDevice's setPin, createBond and cancelPairingUserInput by reflection on the class
 * passed in, and returns each call's boolean result; lookup or invocation errors are thrown to the
 * caller.
 */
package com.zenmerel.sdk.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * Pairing helpers that call BluetoothDevice's pairing methods by reflection.
 */
public class ClsUtils {

	public static boolean setPin(Class<?> btClass, BluetoothDevice device, String pin) throws Exception {
		// The PIN is passed as the string's bytes in the default charset.
		return (Boolean) btClass.getMethod("setPin", byte[].class).invoke(device, pin.getBytes());
	}

	public static boolean createBond(Class<?> btClass, BluetoothDevice device) throws Exception {
		return (Boolean) btClass.getMethod("createBond").invoke(device);
	}

	public static boolean cancelPairingUserInput(Class<?> btClass, BluetoothDevice device) throws Exception {
		return (Boolean) btClass.getMethod("cancelPairingUserInput").invoke(device);
	}
}
