/*
 * Service that drives a classic Bluetooth link through mChatService, which must be set before
 * connect or write can work. onStartCommand reads an action from an intent extra and routes it to
 * connect, disconnect or write. Connect pairs first unless a bonded device with the expected name
 * already has the given address. ConnectHandler turns state, read and write messages into
 * broadcasts through the inherited helpers. In-process clients bind through LocalBinder to reach
 * the service object.
 */
package com.zenmerel.sdk.bluetooth.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.zenmerel.sdk.common.CommHandler;
import com.zenmerel.sdk.common.SdkConstant;
import com.zenmerel.sdk.common.SdkConstant.BroadcastAction;
import com.zenmerel.sdk.common.SdkConstant.BtAction;
import com.zenmerel.sdk.common.SdkConstant.BtName;
import com.zenmerel.sdk.common.SdkConstant.BtValue;
import com.zenmerel.sdk.common.SdkConstant.ConnectionState;
import com.zenmerel.sdk.common.SdkConstant.EventCode;
import com.zenmerel.sdk.common.WriteMessageHandler;
import com.zenmerel.sdk.framework.util.BlueUtils;
import com.zenmerel.sdk.framework.util.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Set;

public class BtSdkService extends AbsBtSdkService implements WriteMessageHandler {
    
	protected final IBinder mBinder = new LocalBinder();

	/**
	 * A null intent carries no action, so it goes straight to the superclass. Only the
	 * missing-adapter branch returns START_STICKY; every other path returns the superclass result.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(null==intent){
			return super.onStartCommand(intent, flags, startId);
		}
		String action = intent.getStringExtra(BtAction.ACTION_SERVICE);
		if(BtAction.ACTION_CONNECT.equals(action)){
			BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			// With no adapter, or with the adapter switched off, an SDK event is broadcast using
			// SdkConstant.ACTION_WRITE as its code.
			if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
				writeLog("Did not find the Bluetooth module");
				broadcastSdkEvent(SdkConstant.ACTION_WRITE
								, "Did not find the Bluetooth module");
				return START_STICKY;
			}
			connecToEdr(intent.getStringExtra(BtValue.INTENT_VALUE_1));
		}else if(BtAction.ACTION_DISCONNECT.equals(action)){
			disconnectEdr();
		}else if(BtAction.ACTION_WRITE.equals(action)){
			// When the extra is absent this yields -1, which writeToEdr reports as an unknown
			// command.
			int type = intent.getIntExtra(BtValue.INTENT_VALUE_1, -1);
			writeToEdr(type);
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * Checks run in order: first mChatService must exist (else STATUS_ERROR_02), then edr must
	 * pass checkBluetoothAddress (else STATUS_ERROR_03). That check needs upper-case hex, so
	 * "00:11:22:AA:BB:CC" passes but "00:11:22:aa:bb:cc" is rejected.
	 */
	private void connecToEdr(String edr) {
		if (null==mChatService) {
			writeLog("Sdk Initialization failure, Is Sdk initialized?");
			broadcastSdkEvent(EventCode.STATUS_ERROR_02
							, "Sdk Initialization failure, Is Sdk initialized?");
			return;
		}
		if (!BluetoothAdapter.checkBluetoothAddress(edr)) {
			writeLog("Mac address formatter error");
			broadcastSdkEvent(EventCode.STATUS_ERROR_03, "Mac address formatter error");
			return;
		}
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();

		boolean isPaired = false;
		if (pairedDevices.size() > 0) {
			for (BluetoothDevice device : pairedDevices) {
				String name = device.getName();
				String mac = device.getAddress();
				// A bonded device counts only if its address equals edr exactly and its name,
				// lower-cased, equals BtName.BTNAME_EDR. A device bonded under a null or different
				// name falls through to pairAndConnect.
				if (edr.equals(mac) && name != null && BtName.BTNAME_EDR.equals(name.toLowerCase())) {
					isPaired = true;
					break;
				}
			}
		}
		
		if (isPaired) {
			BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(edr);
			mChatService.connect(device);
		} else {
			pairAndConnect(edr);
		}
	}
	
	/**
	 * Pairing uses a fixed PIN literal passed along with the MAC.
	 */
	private void pairAndConnect(String mac) {
		writeLog("==pairAndConnect==");
		mChatService.pairAndConnect(mac, "1234");
	}
	
	/**
	 * Treats a missing mChatService the same as STATE_NONE.
	 */
	private boolean isDisConctected(){
		return null==mChatService || mChatService.getState() == ConnectionState.STATE_NONE;
	}
	
	/**
	 * With no mChatService it only logs. When the link is already in STATE_NONE, it rebroadcasts
	 * ACTION_DISCONNECTED so listeners still get a confirmation. Otherwise it calls
	 * mChatService.stop().
	 */
	private void disconnectEdr(){
		if (null==mChatService) {
			writeLog("edr sevice is null");
		} else if (mChatService.getState() == ConnectionState.STATE_NONE) {
			writeLog("edr disconnected");
			broadcastUpdate(BroadcastAction.ACTION_DISCONNECTED);
		} else {
			mChatService.stop();
		}
	}
	
	/**
	 * Reports STATUS_ERROR_02 when mChatService is missing. It reports STATUS_ERROR_06 for type
	 * -1, the value onStartCommand uses when no type extra was given.
	 */
	private void writeToEdr(int type){
		if (null==mChatService) {
			writeLog("Sdk Initialization failure, Is Sdk initialized?");
			broadcastSdkEvent(EventCode.STATUS_ERROR_02
							, "Sdk Initialization failure, Is Sdk initialized?");
			return;
		}
		if (type == -1) {
			writeLog("send : unknow cmd");
			broadcastSdkEvent(EventCode.STATUS_ERROR_06, "send:unknow cmd");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Every bind gets the same LocalBinder instance.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/**
	 * Hands the service instance directly to clients, so it is usable only by clients in the same
	 * process.
	 */
	public class LocalBinder extends Binder {
		public BtSdkService getService() {
            return BtSdkService.this;
        }
	}

    private CommHandler readBackHandler;

	/**
	 * Delegates the bytes and the success flag to mChatService; there is no null check here, so
	 * mChatService must already be set.
	 */
	@Override
	public boolean write(byte[] data) {
		return mChatService.write(data);
	}

	/**
	 * Static and holding the service through a WeakReference, so queued messages do not keep the
	 * service alive. what 1 carries a ConnectionState in arg1, what 2 carries bytes read with
	 * their count in arg1, and what 3 carries bytes written.
	 */
	public static class ConnectHandler extends Handler {

        WeakReference<BtSdkService> mBtSdkUtil;
        
        public ConnectHandler(BtSdkService btSdkUtil){
        	mBtSdkUtil = new WeakReference<BtSdkService>(btSdkUtil);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BtSdkService mUtil = mBtSdkUtil.get();
            switch (msg.what) {
	            // connection state changed
	            case 1:
	                switch (msg.arg1) {
		                case ConnectionState.STATE_NONE:
		                	mUtil.broadcastUpdate(BroadcastAction.ACTION_DISCONNECTED);
		                    break;
		                // Listening sends both ACTION_STATE_LISTEN and ACTION_BT_NOT_FOUND, so
		                // "not found" listeners fire whenever the link falls back to listening.
		                case ConnectionState.STATE_LISTEN:
		                	mUtil.broadcastUpdate(BroadcastAction.ACTION_STATE_LISTEN);
		                	mUtil.broadcastUpdate(BroadcastAction.ACTION_BT_NOT_FOUND);
		                	mUtil.writeLog("Listen : Ready to connect");
		                	break;
		                case ConnectionState.STATE_CONNECTING:
		                	mUtil.broadcastUpdate(BroadcastAction.ACTION_CONNECTING);
		                    break;
		                case ConnectionState.STATE_CONNECTED:
		                	mUtil.broadcastUpdate(BroadcastAction.ACTION_CONNECTED);
		                    break;
	                } 
	                break;
	            // data read from the device
	            case 2:
	            	// dataLength is only logged. The broadcast hex-encodes readBuf in full and
	            	// tags it with ACTION_DATA_READ in the command extra.
	            	final int dataLength = msg.arg1;
	            	final byte[] readBuf = (byte[]) msg.obj;
	            	LogUtil.i(AbsBtSdkService.TAG_LOG, "接收数据长度："+dataLength);
	            	mUtil.broadcastUpdateWithParams(BroadcastAction.ACTION_DATA_AVAILABLE
	            			, BlueUtils.bytesToHexString(readBuf)
	            			, BroadcastAction.ACTION_DATA_READ);
	            	break;
				// data written to the device
				case 3:
					byte[] writeData = (byte[]) msg.obj;
					// Written bytes are hex-encoded and then lower-cased, so their letters are
					// small whatever case BlueUtils returns. Read data in case 2 is not
					// lower-cased.
					mUtil.broadcastUpdateWithParams(BroadcastAction.ACTION_DATA_AVAILABLE
							, BlueUtils.bytesToHexString(writeData).toLowerCase()
							, BroadcastAction.ACTION_DATA_WRITE);
					break;

        	}
        }
    }

}
