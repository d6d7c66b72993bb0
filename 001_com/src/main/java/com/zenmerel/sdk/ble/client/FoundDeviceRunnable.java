/*
 * Delivers the delayed SEARCH_OK for a chosen device to the callback the manager holds when it
 * runs, which may be a different callback from the one that got SEARCH_FOUNDED.
 */
package com.zenmerel.sdk.ble.client;

import android.bluetooth.BluetoothDevice;

class FoundDeviceRunnable implements Runnable {

		final BlueSearchManager manager;
		final BluetoothDevice device;
	
		FoundDeviceRunnable(BlueSearchManager manager,BluetoothDevice device) {
			this.manager = manager;
			this.device = device;
		}

		@Override
		public void run() {
			 manager.mCallBack.searchResult(manager.SEARCH_OK,null, device);
		}
}
