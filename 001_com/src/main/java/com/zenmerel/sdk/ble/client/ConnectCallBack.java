/*
 * Acts on connect-mode search results: SEARCH_OK records the device's address and name on the
 * service and requests a GATT connection, while FOUNDED, FAIL and NOT_SUPPORT each become a
 * broadcast.
 */
package com.zenmerel.sdk.ble.client;

import android.bluetooth.BluetoothDevice;

class ConnectCallBack implements BlueSearchManager.BtSearcCallBack{

	final BleSdkService service;
	
	public ConnectCallBack(BleSdkService service) {
		this.service = service;
	}

	@Override
	public void searchResult(int resultCode, String resultStr, BluetoothDevice device) {
		
		 if(resultCode ==BlueSearchManager.SEARCH_OK ){
			 // Stored before the connect request so the later discovery broadcast passes
			 // BleEventReceiver's address check.
			 service.mDeviceAddress = device.getAddress();	
			 service.mDeviceName = device.getName();
			 
			 service.getBle().requestConnect( device.getAddress() );
		 }
		 
		 if(resultCode ==BlueSearchManager.SEARCH_FAIL){
			  service.broadcastUpdate("com.zenmerel.ACTION_GATT.NOT.FOUND");
		  }
	  	
		  if(resultCode ==BlueSearchManager.SEARCH_NOT_SUPPORT){
			  service.broadcastUpdate("com.zenmerel.ACTION_GATT.NOT.SUPPORT");
		  }
		  
		  if(resultCode ==BlueSearchManager.SEARCH_FOUNDED){
			    service.broadcastUpdateParcelable("com.zenmerel.ACTION_GATT.FOUNDED",device,null);
		  }
		
	}
}
