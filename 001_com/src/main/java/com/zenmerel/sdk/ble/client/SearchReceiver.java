/*
 * Passes the BLE layer's scan broadcasts to a BlueSearchManager. Unsupported BLE and a missing
 * adapter go straight to the current callback, while found devices are handed to ScanResultTask
 * only while a scan is running.
 */
package com.zenmerel.sdk.ble.client;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenmerel.sdk.framework.util.log.LogUtil;

 class SearchReceiver extends BroadcastReceiver {

    final BlueSearchManager manager;
    
   	SearchReceiver(BlueSearchManager manager) {
		this.manager =manager;
	}

	@Override
	public void onReceive(Context context,Intent intent){
	  final String action = intent.getAction();
	  
	  if( "com.zenmerel.sdk.ble.not_supported".equals(action) ){
		  // Uses the callback stored by the latest searchBlueTooch call.
		  manager.mCallBack.searchResult(manager.SEARCH_NOT_SUPPORT, "Ble not support",null);
	  }else if( "com.zenmerel.sdk.ble.device_found".equals(action) ){
		  Bundle msg = intent.getExtras();
	      BluetoothDevice bd = (BluetoothDevice) msg.getParcelable( "DEVICE" );
	      // A missing RSSI extra defaults to -100.
	      int rssi =msg.getInt("RSSI", -100);
		  
  	  if(manager.isScanning){
  	    LogUtil.w(manager.TAG_LOG,bd.getAddress()+" : "+rssi+" "+bd.getName()) ;
		  // The task is an inner class of the manager, so it is created on the manager instance.
		  manager.new ScanResultTask().execute(new Object[] { bd,rssi } );
  	  	} 
	  }else if( "com.zenmerel.sdk.ble.no_bt_adapter".equals(action) ){
		  manager.mCallBack.searchResult(manager.SEARCH_FAIL, "device not found",null);
	  }
  } 
}
