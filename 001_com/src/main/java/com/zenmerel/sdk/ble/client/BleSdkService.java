/*
 * Bound and started service that takes commands from intents: connect, disconnect, write, scan and
 * destroy. Connect and scan share one BlueSearchManager and pass it a ConnectCallBack or a
 * ScanCallBack, which turn search results into broadcasts or a GATT connect. Command writes go
 * through BtWriteManager. The write method sends bytes to the RX characteristic and then blocks
 * until the write callback or the timeout thread sets isWrote.
 */
package com.zenmerel.sdk.ble.client;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.zenmerel.sdk.ble.BleService;
import com.zenmerel.sdk.bluetooth.BtWriteManager;
import com.zenmerel.sdk.common.WriteMessageHandler;
import com.briririo.baselib.framework.util.StringUtil;
import com.zenmerel.sdk.framework.util.log.LogUtil;

/**
 * １　接受外部请求
 * 
 *
 */
public class BleSdkService extends AbsBleSdkService implements WriteMessageHandler {
	
	private BlueSearchManager blueSearchManager;
	private String deviceName;
	
    /**
     * Lets a bound client in the same process reach this instance through LocalBinder.getService.
     */
    protected final IBinder mBinder = new LocalBinder();
    
    
    @Override
    public IBinder onBind(Intent arg0) {
        return mBinder;
    }
    
    public class LocalBinder extends Binder{
    	 public BleService getService(){
             return BleSdkService.this;
    	 }
    }
	 
    public String getDeviceName() {
		return deviceName;
	}
  
	@Override
	public void onCreate() {
		super.onCreate();
		
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent == null) return super.onStartCommand( intent, flags, startId );
		
		// Returned as the start mode when the adapter is missing or off; 1 equals
		// Service.START_STICKY.
		int wakefulId=1;
		
		 // The command is read from an extra, not from the intent's action.
		 final String action = intent.getStringExtra("com.zenmerel.action.servivce");
		 
		 if("com.zenmerel.action.connect".equals(action)){
			 BluetoothAdapter ba = ((BluetoothManager)getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
			 // Connecting needs an enabled adapter; otherwise event 4097 is broadcast and nothing
			 // else happens.
			 if( ba == null || !ba.isEnabled() ){
				 writeLog("Did not find the Bluetooth module");
				 broadcastSdkEvent(4097,"Did not find the Bluetooth module");
	        	 return wakefulId;
	         }

			 String str= intent.getStringExtra("com.zenmerel.value.data1");
		     // Stored before connecting because connecToBle hands it to the search manager as the
		     // name filter.
		     deviceName = intent.getStringExtra("com.zenmerel.value.data2");
			 connecToBle(str);
			
		 }else if("com.zenmerel.action.diconnect".equals(action)){
			 disconnectBle();
		 }else if("com.zenmerel.action.write".equals(action)){
			 String str= intent.getStringExtra("com.zenmerel.value.data1");
			 writeToBle(str);
		 }else if("com.zenmerel.action.scan".equals(action)){
			 scanBle();
		 }else if("com.zenmerel.action.destroy".equals(action)){
			 stopSelf(); //先调用，再杀死自已
			 android.os.Process.killProcess(android.os.Process.myPid());
		 }
		return super.onStartCommand( intent, flags, startId );
	}
	
	private void scanBle(){
	 	// The manager is created once and reused; a later scan resets it to scan mode with no
	 	// target address, so every name match is reported.
	 	if(blueSearchManager ==null){
    		 blueSearchManager = new BlueSearchManager(this,null,getBle());
    		 blueSearchManager.setmType(BlueSearchManager.TYPE_SCAN);
    	 }else{
    		// While a search is running, this request is dropped and the running search is left
    		// alone.
    		if(blueSearchManager.isScanning()){
    			writeLog("device scanning");
    			return;
    		}
    		blueSearchManager.setmType(BlueSearchManager.TYPE_SCAN);
    		blueSearchManager.setMacAddress(null);
    	 }
	 	
		 BlueSearchManager.BtSearcCallBack cb= new ScanCallBack(BleSdkService.this);
		
		 blueSearchManager.searchBlueTooch(cb);
	   
	 
	}

	private void connecToBle(String macAddress){
		 
		 // The type is not reset here, but with an address set, addDevice matches by address
		 // whatever the type.
		 if(blueSearchManager ==null){
			 blueSearchManager = new BlueSearchManager(this, macAddress,getBle());
		 }else{
			if(blueSearchManager.isScanning()){
				writeLog("device scanning"+" : "+macAddress);
				return;
			}
			
			blueSearchManager.setMacAddress(macAddress);
		 }
		 
		 // A null name makes the manager fall back to its built-in name filter.
		 blueSearchManager.setDeviceName(deviceName);
		 
		 BlueSearchManager.BtSearcCallBack cb= new ConnectCallBack(BleSdkService.this);
		
		 blueSearchManager.searchBlueTooch(cb);
	    
	}
	
	

	private void writeToBle(String str){
		BtWriteManager btm = BtWriteManager.getManager(this);
		btm.write(str);
	}
	
	@Override
	public synchronized boolean write(byte[] datas) {
		// The result is whether the write request was accepted, not whether the device confirmed
		// it.
		boolean bool=false;
		
		writeLock.lock();
		LogUtil.w(TAG_LOG,"=== "+Thread.currentThread()+" 获得写入锁 =====");
		try{
			String str="";
			if(mRxCharacteristic ==null){
				writeLog("cloud not found write GattCharacteristic");
				broadcastSdkEvent(4103,"cloud not found write GattCharacteristic");
				// Returning inside try still runs finally, so the lock is released.
				return bool;
			}else{
				mRxCharacteristic.setValue(datas);
				// reset before the request: its write callback may come before the next line
				isWrote=false;
				bool=getBle().requestWriteCharacteristic( mDeviceAddress, mRxCharacteristic,str) ;
			}
			
			
			// If no callback arrives, the timeout thread limits the wait to about 5 seconds.
			startTimeoutThread();
			
			// busy-wait until the write callback or the timeout thread sets isWrote
			while(true){  
				  if(isWrote) break;
				  LogUtil.i(TAG_LOG,"====循环===");
			}
			
			// Stops the timeout thread so it cannot set isWrote during a later write.
			clearTimeoutThread();
			
           	 
		}catch(Exception e){
			LogUtil.e(TAG_LOG,e.toString());
		}finally{
			LogUtil.w(TAG_LOG,"=== finally "+Thread.currentThread()+" 释放写入锁=====");
			writeLock.unlock();
		}
		return bool;
	}
	
	
	
	private void disconnectBle(){
		// With no recorded address, event 4101 is broadcast instead of a disconnect.
		if(StringUtil.isEmpty(mDeviceAddress)){
			 broadcastSdkEvent(4101,"no device connect");
		 }else{
			 getBle().disconnect(mDeviceAddress);
		 }
	}

	 @Override
     public void onDestroy() {     
		 super.onDestroy();
		 // The search manager's receiver is unregistered after the base class unregisters its own.
		 if(blueSearchManager!=null) blueSearchManager.destroy();
     }
   
}
