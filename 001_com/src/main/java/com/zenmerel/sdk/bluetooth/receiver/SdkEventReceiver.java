/*
 * Logs the action of each broadcast it receives under the "sdklib" tag and does nothing else.
 */
package com.zenmerel.sdk.bluetooth.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class SdkEventReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.w("sdklib",intent.getAction());
	}
}
