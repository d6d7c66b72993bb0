/*
 * Forwards scan-mode results as broadcasts: each found device is sent as a parcelable, and failure
 * or lack of support become plain actions. SEARCH_OK is ignored, so a scan never connects.
 */
package com.zenmerel.sdk.ble.client;

import android.bluetooth.BluetoothDevice;

class ScanCallBack implements BlueSearchManager.BtSearcCallBack{

		final BleSdkService service;
	
		public ScanCallBack(BleSdkService service) {
			this.service = service;
		}

	 	@Override
 		public void searchResult(int resultCode, String resultStr, BluetoothDevice device) {
			if(resultCode ==BlueSearchManager.SEARCH_FOUNDED){
 			  	service.broadcastUpdateParcelable("com.zenmerel.ACTION_GATT.FOUNDED",device,null);
 		  	}
 		  	
 		  	if(resultCode ==BlueSearchManager.SEARCH_FAIL){
 		  		service.broadcastUpdate("com.zenmerel.ACTION_GATT.NOT.FOUND");
 		  	 }
 		  	
 		  	if(resultCode ==BlueSearchManager.SEARCH_NOT_SUPPORT){
 		  		service.broadcastUpdate("com.zenmerel.ACTION_GATT.NOT.SUPPORT");
 		  	}
 		}
}
