/*
 * Base service that reports SDK state to the rest of the app by broadcast intents. Subclasses call
 * writeLog to log to both the platform log and LogUtil. They use broadcastUpdate or
 * broadcastUpdateWithParams to announce state and data, and broadcastSdkEvent to send an error
 * code with text. mChatService is the connection object that subclasses share.
 */
package com.zenmerel.sdk.bluetooth.service;

import android.app.Service;
import android.content.Intent;
import android.util.Log;

import com.zenmerel.sdk.bluetooth.BtChatService;
import com.zenmerel.sdk.bluetooth.bean.SdkEventResp;
import com.zenmerel.sdk.common.SdkConstant.BroadcastAction;
import com.zenmerel.sdk.common.SdkConstant.SdkEventAction;
import com.zenmerel.sdk.framework.util.log.LogUtil;

import java.io.Serializable;

public abstract class AbsBtSdkService extends Service{

	/**
	 * Taken from BtSdkService's simple name, so logs from any subclass carry that same tag.
	 */
	protected static final String TAG_LOG = BtSdkService.class.getSimpleName();
	protected BtChatService mChatService = null;
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	protected void writeLog(String msg) {
		Log.w("sdklib",msg);
		LogUtil.w(TAG_LOG, msg);
	}
	
	protected void broadcastUpdate(final String action) {
        broadcastUpdateWithParams(action, null, null);
	}
	
	protected void broadcastUpdateWithParams(final String action
			, final Serializable serializable
			, final String resultCode) {
        final Intent intent = new Intent(action);
        if(null!=serializable){
        	intent.putExtra(BroadcastAction.ACTION_EXTRA_DATA, serializable);
        }
        intent.putExtra(BroadcastAction.ACTION_EXTRA_DATA_CMD, resultCode);
        sendBroadcast(intent);
	}
	
	protected void broadcastSdkEvent(int errorCode,String desc) {
        final Intent intent = new Intent(SdkEventAction.ACTION_EVENT);
        SdkEventResp data = new SdkEventResp();
        data.setDesc(desc);
        data.setCode(errorCode);
        intent.putExtra(BroadcastAction.ACTION_EXTRA_DATA, data);
        sendBroadcast(intent);
	}
}
