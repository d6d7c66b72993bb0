/*
 * Runs a time-limited BLE scan and picks a device from the results. searchBlueTooch stores the
 * callback, starts the scan and posts SearchTimeoutRunnable for 10 s. Found devices arrive through
 * SearchReceiver, pass through ScanResultTask back onto the main thread and reach addDevice, which
 * filters by name and then matches by address, reports each device in scan mode, or ranks
 * candidates by signal in connect mode. foundDevice stops the scan, reports SEARCH_FOUNDED and,
 * 100 ms later, SEARCH_OK, which ConnectCallBack uses to connect.
 */
package com.zenmerel.sdk.ble.client;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.zenmerel.sdk.ble.IBle;
import com.briririo.baselib.framework.util.StringUtil;
import com.zenmerel.sdk.framework.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BlueSearchManager {
	
	public static final  String TAG_LOG=BlueSearchManager.class.getSimpleName();
	
	/**
	 * Created without a looper argument, so the timeout runs on the thread that built the manager.
	 */
	private Handler mSearchHandler;
	private Context mContext; 
  	private String macAddress;
  	private String deviceName;
  	BtSearcCallBack mCallBack;
  	
  	
  	IBle iBle;
  	
    public static final int SEARCH_OK = 0;
  	public static final int SEARCH_FAIL = -1;
  	public static final int SEARCH_FOUNDED = 1;
  	public static final int SEARCH_NOT_SUPPORT = -2;
  
  	/**
  	 * Shared with SearchReceiver and SearchTimeoutRunnable; true from searchBlueTooch until
  	 * foundDevice or the timeout clears it.
  	 */
  	boolean isScanning;
  	private  static  final long SCAN_PERIOD = 10 * 1000;
  	/**
  	 * Candidates with their RSSI samples, used only in connect mode without an address; entries
  	 * are only ever added, so they stay across searches of the same manager.
  	 */
  	private List<SearListBean> deviceList;
  	
  	public static final int TYPE_CONNECT = 17;
  	public static final int TYPE_SCAN = 18;
  	
  	private int mType;
  
  	
  	public BlueSearchManager(Context context, String macAddress,IBle iBle ) {
			this.mContext = context;
			this.macAddress = macAddress;
			
			mSearchHandler = new Handler();
			
			deviceList = new ArrayList<SearListBean>();
			
			this.iBle = iBle;
			
			mType=TYPE_CONNECT;
			
			// Stays registered until destroy is called.
			mContext.registerReceiver( mBleReceiver, getIntentFilter());
	}

  	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}
  	
  	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
  	
  	public void setmType(int mType) {
		this.mType = mType;
	}

	public boolean isScanning() {
		  return isScanning;
	}

  	private  IntentFilter getIntentFilter(){
		IntentFilter iif = new IntentFilter();
		iif.addAction( "com.zenmerel.sdk.ble.not_supported" );
		iif.addAction( "com.zenmerel.sdk.ble.no_bt_adapter" );
		iif.addAction( "com.zenmerel.sdk.ble.device_found" );
		return iif;
   	}
 
  	public void searchBlueTooch(BtSearcCallBack cb){
  		// A call made while scanning is ignored and the first callback is kept.
  		if(isScanning){
  			writeLog("device scanning");
  			return;
  		}
  		
  		mCallBack = cb;
  		isScanning = true;
  		
  		// The timeout is posted before the scan starts; foundDevice cancels it.
  		mSearchHandler.postDelayed( new SearchTimeoutRunnable(this), SCAN_PERIOD );
  		 writeLog("devices start scanning "+macAddress);
	  	iBle.startScan();
	}
  
  	 public interface BtSearcCallBack{
  		void searchResult(int resultCode, String resultStr,BluetoothDevice device);
  	}
    
    private final BroadcastReceiver mBleReceiver = new SearchReceiver(this);
  	
  	private synchronized void addDevice(BluetoothDevice device,int rssi) {
  		
  		// Unnamed devices and results that arrive after the scan has stopped are ignored.
  		if(device== null || device.getName()==null) return;
  		if(!isScanning) return;
  		
		String bltname = device.getName().toLowerCase();
  		// Matching is a case-insensitive substring test, so a filter "Band" accepts a device named
  		// "MyBAND-01"; with no name set, a fixed default is used.
  		String filterName = StringUtil.isEmpty(deviceName)?"justfit":deviceName; 
  		
  		if( StringUtil.isEmpty(bltname) || !bltname.contains(filterName.toLowerCase())) {
  			return;
  		}
  		
		// A target address skips the signal ranking: only an exact address match is accepted.
		if(!StringUtil.isEmpty( macAddress )) {
			if(macAddress.equals(device.getAddress())){
				foundDevice(device);
			}
		}else {
			 
			 if(mType==TYPE_SCAN){
				 mCallBack.searchResult(BlueSearchManager.SEARCH_FOUNDED, null, device);
				 return;
			 }
			
			boolean isfind = false;
			// Sorted by SearListBean's own ordering; the loop stops at the first entry that meets
			// any of the three tests.
			Collections.sort(deviceList);
			
			for(int index=0; index<deviceList.size();index++){
				
				// An entry is accepted if the absolute getAvgValue is below 43, or below 90 once
				// it has more than two samples; for example, an entry at -84 with three samples
				// passes the second test.
				if(Math.abs(deviceList.get(index).getAvgValue())<43  ){
					isfind = true;
					foundDevice(deviceList.get(index).getDevice());
					break;
				}else if(deviceList.get(index).getRssis().size()>2 && 
						Math.abs(deviceList.get(index).getAvgValue())<90 ){
					isfind = true;
					foundDevice(deviceList.get(index).getDevice());
					break;
				}else if(deviceList.get(index).getDevice().getAddress().equals(device.getAddress())){
					isfind = true;
					deviceList.get(index).addRssis(rssi);
					break;
				}
			}
			
			// A new device starts an entry with one sample and cannot be accepted on the same
			// call.
			if(!isfind){
				SearListBean slb = new SearListBean();
				slb.setDevice(device);
				slb.addRssis(rssi);
				
				deviceList.add(slb);
			}
		}
	}
  	
  	
  	/**
  	 * Repackages the device and RSSI in the background, so addDevice runs on the main thread in
  	 * onPostExecute.
  	 */
  	class ScanResultTask extends AsyncTask<Object , Integer ,ScanResult>{

  		@Override
  		protected ScanResult doInBackground(Object... arg0) {
  			BluetoothDevice device = (BluetoothDevice)arg0[0];
  			int rssi= ((Integer)arg0[1]).intValue();
  			
  			ScanResult sr = new ScanResult();
  			sr.setDevice(device);
  			sr.setRssi(rssi);
  			
  			return sr;
  		}

  		@Override
  		protected void onPostExecute(ScanResult sr) {
  			super.onPostExecute( sr );
			addDevice(sr.getDevice(),sr.getRssi());
  		}
  	
  	}
  	
   	private void foundDevice(BluetoothDevice device){
       iBle.stopScan();//when device found stop scan
       // Cancels the pending SearchTimeoutRunnable, so no SEARCH_FAIL follows a found device.
       mSearchHandler.removeCallbacksAndMessages(null);
       isScanning = false; 
       LogUtil.i(this, "===foundDevice===");
       mCallBack.searchResult(SEARCH_FOUNDED, null,device);
       
       
       // SEARCH_OK follows SEARCH_FOUNDED by 100 ms on a new Handler for the current thread.
       new Handler().postDelayed( new FoundDeviceRunnable(this,device), 100 );
	}
	
   	
   	public void destroy(){
         try{
        	 // Errors, such as unregistering twice, are logged and not thrown.
        	 mContext.unregisterReceiver( mBleReceiver );
         }catch(Exception e){
        	 LogUtil.e(this, e.toString());
         }
 	}
   	
   	final void writeLog(String str){
   		Log.w("sdklib", str);
   		LogUtil.w(TAG_LOG,str);
   	}
}
