/*
 * Turns the BLE layer's broadcasts into the service's own. Connect and disconnect become app
 * broadcasts, and service discovery for the current address runs findGattServices. Notification
 * bytes are hex-encoded and forwarded, while write results and failed requests release a pending
 * write by setting isWrote.
 */
package com.zenmerel.sdk.ble.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenmerel.sdk.ble.BleRequest;
import com.zenmerel.sdk.common.SdkConstant;
import com.zenmerel.sdk.framework.util.BlueUtils;
import com.zenmerel.sdk.framework.util.log.LogUtil;

import java.util.UUID;

import org.apache.commons.codec.binary.Hex;

class BleEventReceiver extends BroadcastReceiver{

        final AbsBleSdkService service;
    	
    	BleEventReceiver(AbsBleSdkService service) {
			this.service=service;
		}

		@Override
		public void onReceive(Context context, Intent intent) {  
	         final String action = intent.getAction();
	         if ("com.zenmerel.sdk.ble.gatt_connected".equals(action)) {
	
	             service.broadcastUpdate("com.zenmerel.ACTION_CONNECTED");

	         } else if ("com.zenmerel.sdk.ble.gatt_disconnected".equals(action)) {
	
	        	 service.broadcastUpdate("com.zenmerel.ACTION_DISCONNECTED");
	
	         } else if ("com.zenmerel.sdk.ble.service_discovered".equals(action)) {
	              Bundle msg = intent.getExtras();
	              // mDeviceAddress must already be set by ConnectCallBack; discovery for any other
	              // address is dropped.
	              if(!service.mDeviceAddress.equals(msg.getString( "ADDRESS" )) ){
	            	  service.writeLog("device inconformity");
	            	  return;
	              }
	              
	              service.findGattServices( service.getBle().getServices( service.mDeviceAddress ) );
	             
	         } else if ("com.zenmerel.sdk.ble.characteristic_changed".equals(action)) {
	             byte[] data = intent.getByteArrayExtra( "VALUE" );
	             // Hex.encodeHex gives lowercase characters, so bytes 0x0A 0xFF become "0aff".
	             String value = new String(Hex.encodeHex( data ));
	             service.broadcastUpdateWithSerializable("com.zenmerel.ACTION_DATA_AVAILABLE", value, "com.zenmerel.broadcast.data.read");
	             
	         } else if ("com.zenmerel.sdk.ble.request_failed".equals(action)) {
	        	 // Any failed request releases a waiting write, whatever its type.
	        	 service.isWrote=true;
	        	 
	        	 BleRequest.RequestType type=  (BleRequest.RequestType)intent.getSerializableExtra("REQUEST");
	        	 // The reason extra holds a FailReason ordinal; the default -1 matches none of
	        	 // them.
	        	 int reason = intent.getIntExtra("REASON",-1);
	        	
	        	 // Only a connect request that timed out or failed to start is reported to the
	        	 // app; other failures just release the writer.
	        	 if( BleRequest.RequestType.CONNECT_GATT.equals(type) &&
	        			 (BleRequest.FailReason.TIMEOUT.ordinal()==reason || BleRequest.FailReason.START_FAILED.ordinal() == reason) ){
	        		 LogUtil.i(AbsBleSdkService.TAG_LOG,"======请求超时或失败======");
	        	    service.broadcastUpdate("com.zenmerel.broadcast.data.request.fail");		
	             }
	     	    
	         } else if ("com.zenmerel.sdk.ble.characteristic_write".equals(action)){
	        	
	        	// The write loop is released whether or not the write succeeded.
	        	service.isWrote=true;
	     	    	 
	        	 String uuidStr = intent.getStringExtra( "UUID" );
	        	 int status = intent.getIntExtra( "STATUS", -1 );
	        	 byte[] datas = intent.getByteArrayExtra( "VALUE" );

	        	 // Success means the RX characteristic's UUID and status 0; every other result is
	        	 // only logged.
	        	 if( SdkConstant.UUID.UUID_RX_CHAR.equals(UUID.fromString(uuidStr)) && status==0){
	        			 String value = BlueUtils.bytesToHexString(datas);
	        			 LogUtil.i(AbsBleSdkService.TAG_LOG,"写入成功返回： "+value);
	        	 }else{
	        		LogUtil.i(AbsBleSdkService.TAG_LOG,"写入失败返回 ");
	        	 }
	        	 
	        	 
	          }

      } 
}
