package com.zenmerel.sdk.bluetooth;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zenmerel.sdk.ble.client.BleSdkService;
import com.zenmerel.sdk.common.SdkConstant.BroadcastAction;
import com.zenmerel.sdk.common.SdkConstant.BtAction;
import com.zenmerel.sdk.common.SdkConstant.BtValue;

/**
 * SDK entry for the app: each call starts BleSdkService with the action and values that its
 * onStartCommand parses. Results come back as the com.zenmerel.* broadcasts of getIntentFilter.
 */
public class BtSdkManager {

	/**
	 * A new filter on every call, so callers may add their own actions to it.
	 */
	public static IntentFilter getIntentFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(BroadcastAction.ACTION_CONNECTED);
		filter.addAction(BroadcastAction.ACTION_DISCONNECTED);
		filter.addAction(BroadcastAction.ACTION_DATA_AVAILABLE);
		filter.addAction(BroadcastAction.ACTION_BT_FOUNDED);
		filter.addAction(BroadcastAction.ACTION_BT_NOT_FOUND);
		filter.addAction(BroadcastAction.ACTION_BT_NOT_SUPPORT);
		filter.addAction(BroadcastAction.ACTION_DATA_REQUEST_FAIL);
		return filter;
	}

	/**
	 * @param mac address of the scale, or null for the nearest one whose name holds "justfit"
	 */
	public static void connect(Context context, String mac) {
		start(context, BtAction.ACTION_CONNECT, mac);
	}

	/**
	 * @param hex frame as hex text; BtWriteManager pages it into 20-byte writes
	 */
	public static void write(Context context, String hex) {
		start(context, BtAction.ACTION_WRITE, hex);
	}

	public static void disconnect(Context context) {
		start(context, BtAction.ACTION_DISCONNECT, null);
	}

	private static void start(Context context, String action, String value) {
		Intent intent = new Intent(context, BleSdkService.class);
		intent.putExtra(BtAction.ACTION_SERVICE, action);
		intent.putExtra(BtValue.INTENT_VALUE_1, value);
		context.startService(intent);
	}
}
