/*
 * Shared base for the BLE client service. On creation it registers a BleEventReceiver for the
 * filter returned by the inherited getIntentFilter, and that receiver and the subclass use the
 * helpers here to broadcast results to the host package. After service discovery, findGattServices
 * picks the notify and RX characteristics out of the matching GATT service, enables notifications
 * and saves the device address and name in shared preferences. Writes are coordinated through
 * isWrote, writeLock and a timeout thread: the write callback or TimeoutRunnable sets isWrote, and
 * startTimeoutThread must run before clearTimeoutThread, which stops and joins that thread.
 */
package com.zenmerel.sdk.ble.client;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;
import android.util.Log;

import com.zenmerel.sdk.ble.BleGattCharacteristic;
import com.zenmerel.sdk.ble.BleGattService;
import com.zenmerel.sdk.ble.BleService;
import com.zenmerel.sdk.bluetooth.bean.SdkEventResp;
import com.zenmerel.sdk.bluetooth.service.BtSdkService;
import com.zenmerel.sdk.common.SdkConstant;
import com.zenmerel.sdk.framework.util.SysSharePres;
import com.zenmerel.sdk.framework.util.log.LogUtil;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class AbsBleSdkService extends BleService{
	
	 /**
	  * Set by findGattServices when a characteristic's UUID matches the notify UUID; notifications
	  * are requested on it.
	  */
	 protected BleGattCharacteristic mNotifyCharacteristic;
	 /**
	  * Target of outgoing writes; it stays null until findGattServices matches the RX UUID, and a
	  * write while it is null reports event 4103.
	  */
	 protected BleGattCharacteristic mRxCharacteristic;
	 /**
	  * Completion flag for the pending write, set true by the write callback, by any failed
	  * request or by TimeoutRunnable; volatile so the spinning writer thread sees those changes.
	  */
	 protected volatile boolean isWrote;
	 /**
	  * Held for the whole write, so only one thread at a time waits on isWrote.
	  */
	 protected Lock writeLock = new ReentrantLock();
	
	 /**
	  * Set by ConnectCallBack before connecting; used to address BLE requests and to drop
	  * discovery broadcasts for other devices.
	  */
	 protected String mDeviceAddress;
	 protected String mDeviceName;
	 
	 private final BroadcastReceiver mBleReceiver = new BleEventReceiver(this);
	 
	 protected static final String TAG_LOG=BtSdkService.class.getSimpleName();
	 
	 
	   
	    @Override
	 	public void onCreate() {
	 		super.onCreate();
	 		
	 		IntentFilter iif=getIntentFilter();
	 		// Unregistered again in onDestroy.
	 		registerReceiver(mBleReceiver, iif);
	 		
	 	}
	    
	    private static final int WRITE_TIMEOUT = 50; //50*100ms
	    protected Thread mWriteTimeout;  
	    /**
	     * Loop condition read by TimeoutRunnable; clearing it makes the thread return at its next
	     * check.
	     */
	    protected boolean mCheckTimeout;
	    private Runnable mTimeoutRunnable = new TimeoutRunnable(this);
	    /**
	     * Number of 100 ms ticks since the timeout thread started; TimeoutRunnable resets it to
	     * zero.
	     */
	    int mElapsed;
	    
	    protected void writeLog(String msg){
	    	Log.d("sdklib", msg);
	    	LogUtil.w(TAG_LOG,msg);
	    }
	
	    protected void broadcastUpdate(final String action) {
	    	// Sends the action with null data and a null command.
	    	broadcastUpdateWithSerializable(action,null,null);
	    }
	    
	    protected void broadcastUpdateParcelable(final String action, final Parcelable pc, String cmd) {
	        final Intent intent = new Intent(action);
	        // Restricting the intent to this app's package keeps the data from other apps'
	        // receivers.
	        intent.setPackage(getPackageName());
	        intent.putExtra("com.zenmerel.broadcast.data",pc);
	        
	        intent.putExtra("com.zenmerel.broadcast.data.cmd", cmd);
	        sendBroadcast(intent);
	    }
	    
	    protected void broadcastUpdateWithSerializable(final String action,final Serializable str, String cmd){
	    	final Intent intent = new Intent(action);
	    	intent.setPackage(getPackageName());
	        intent.putExtra("com.zenmerel.broadcast.data", str);
	        
	        intent.putExtra("com.zenmerel.broadcast.data.cmd", cmd);
	        sendBroadcast(intent);
	    }
	    
	    protected void broadcastSdkEvent(int code , String desc) {
	    	final Intent intent = new Intent("com.zenmerel.action.sdkevent");
	    	intent.setPackage(getPackageName());
	        // Wraps the code and text in an SdkEventResp sent under the SDK event action, with no
	        // command extra.
	        SdkEventResp se=new SdkEventResp();
	        se.setDesc(desc);
	        se.setCode(code);
	        intent.putExtra("com.zenmerel.broadcast.data", se);
	        sendBroadcast(intent);
	    }
	    
	    final void findGattServices(List<BleGattService> gattServices) {
	    	 if  (gattServices == null) {
	    		 writeLog("not gatt services found");
	    		 broadcastSdkEvent( 4100,"not gatt services found");
	    		 return;
	    	 }
	        
	        for (BleGattService ss : gattServices){
	        	// Only a service whose UUID string equals UUID_SERVICE, ignoring case, is
	        	// inspected.
	        	if(ss.getUuid().toString().equalsIgnoreCase(SdkConstant.UUID.UUID_SERVICE.toString())){
	        		List<BleGattCharacteristic> gcs = ss.getCharacteristics();
		        	
		        	 writeLog("Count is:"+gcs.size());
		             for(BleGattCharacteristic gc:gcs){
		             	
		             	 // A notify match enables notifications, saves the address and name, then
		             	 // broadcasts services discovered.
		             	 if(gc.getUuid().toString().equalsIgnoreCase(SdkConstant.UUID.UUID_TX_CHAR_NOTIFY.toString())){
		         			writeLog(gc.getUuid().toString());
		         		  	mNotifyCharacteristic=gc;
		         		   getBle().requestCharacteristicNotification(mDeviceAddress, gc);
		         		   
		         		 SysSharePres.getInstance().putString("be_mac", mDeviceAddress);
				   		 SysSharePres.getInstance().putString("bt_name", mDeviceName);
		         		   
		         		 broadcastUpdate("com.zenmerel.ACTION_SERVICES_DISCOVERED");
		         			  	
		             	}else if(gc.getUuid().toString().equalsIgnoreCase(SdkConstant.UUID.UUID_RX_CHAR.toString())){
		             		 mRxCharacteristic = gc;
		             		 
		             	}
		            }
	        	}
	        }
	    }
	    
	    //启动写超时检测线程
	    protected void startTimeoutThread(){
	    	// The flag is set before start because TimeoutRunnable returns at once if it finds it
	    	// false.
	    	mCheckTimeout = true;  
	    	mWriteTimeout = new Thread(mTimeoutRunnable);  
	    	mWriteTimeout.start();  
	    }
	    
	    //销毁写超时检查进程，
	    protected void clearTimeoutThread(){
	    	// A thread that has already ended, for example after a timeout, is not joined; the
	    	// next startTimeoutThread replaces the reference.
	    	if(mWriteTimeout !=null && mWriteTimeout.isAlive()){
	    		 try 
	             {  
					mCheckTimeout=false;
					// Waits at most about one 100 ms sleep for the thread to see the cleared flag
					// and return.
					mWriteTimeout.join();
					mWriteTimeout =null;
	             } 
	             catch (InterruptedException e)  
	             {  
	                 e.printStackTrace();  
	             }
	    	}
	    }

		@Override
		public void onDestroy() {
			super.onDestroy();
			try{
				// Errors here, such as a receiver that was never registered, are ignored.
				unregisterReceiver(mBleReceiver);
			}catch(Exception e){}
		}

	
}
