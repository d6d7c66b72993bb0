/*
 * Answers a Bluetooth pairing request broadcast without user input. It takes the requesting device
 * from the intent, then calls ClsUtils in a fixed order: it sets the PIN held in strPsw, starts
 * bonding and cancels the pairing prompt. Any exception thrown by these calls is logged and not
 * propagated.
 */
package com.zenmerel.sdk.bluetooth.receiver;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenmerel.sdk.bluetooth.ClsUtils;
import com.zenmerel.sdk.framework.util.log.LogUtil;

public class BluetoothAutoConnectReceiver extends BroadcastReceiver { 

	 private static final String PAIRING_REQUEST_ACTION =  "android.bluetooth.device.action.PAIRING_REQUEST"; 
	 private  String strPsw = "1234";
	 
	 @Override 
	 public void onReceive(Context context, Intent intent) {  
		 if (intent.getAction().equals(PAIRING_REQUEST_ACTION)) {
			 BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			 LogUtil.w(this, "auto connect");
			 try {
				 ClsUtils.setPin(btDevice.getClass(), btDevice, strPsw);   
				 ClsUtils.createBond(btDevice.getClass(), btDevice); 
				 ClsUtils.cancelPairingUserInput(btDevice.getClass(), btDevice);
			 } catch (Exception e) {
				 LogUtil.e(this, e.toString());
			  }   
		  }  
	  } 
}
