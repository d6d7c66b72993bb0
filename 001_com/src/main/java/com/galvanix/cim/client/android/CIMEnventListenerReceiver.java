/*
 * Turns the push service's broadcasts, and system connectivity changes, into calls on the
 * OnCIMMessageListener methods that a subclass implements. onReceive matches the intent action
 * against the CIMPushManager constants and unpacks the matching extra. JSON text is parsed with
 * GsonUtil, and the sent body is read back as a Serializable. Actions that match nothing are
 * ignored.
 */
package com.galvanix.cim.client.android;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.galvanix.cim.nio.mutual.Message;
import com.galvanix.cim.nio.mutual.ReplyBody;
import com.galvanix.cim.nio.mutual.SentBody;
import com.galvanix.cim.nio.util.gson.GsonUtil;

import java.util.List;

/**
 * 接收 CIMPushService 的广播, 转为 OnCIMMessageListener 的回调
 */
public abstract class CIMEnventListenerReceiver extends BroadcastReceiver implements OnCIMMessageListener {

	/**
	 * Replaced on every onReceive, so it holds the last broadcast's context and is null before the
	 * first one.
	 */
	protected Context context;

	@Override
	public void onReceive(Context ctx, Intent intent) {
		context = ctx;
		String action = intent.getAction();
		if (CIMPushManager.ACTION_REPLY_RECEIVED.equals(action)) {
			String reply = intent.getStringExtra(CIMPushManager.KEY_JSON);
			// Listeners get both the raw JSON and the parsed ReplyBody, so they can parse parts of
			// the text themselves, as CIMRespHandler.paseBody does.
			onReplyReceived(reply, GsonUtil.fromJson(reply, ReplyBody.class));
		} else if (CIMPushManager.ACTION_MESSAGE_RECEIVED.equals(action)) {
			onMessageReceived(GsonUtil.fromJson(intent.getStringExtra(CIMPushManager.KEY_JSON), Message.class));
		} else if (CIMPushManager.ACTION_SENT_SUCCEED.equals(action)) {
			onMessageSendSucceed((SentBody) intent.getSerializableExtra(CIMPushManager.KEY_SENT_BODY));
		} else if (CIMPushManager.ACTION_CONNECTION_SUCCEED.equals(action)) {
			onConnectionSucceed();
		} else if (CIMPushManager.ACTION_CONNECTION_CLOSED.equals(action)) {
			onConnectionClosed();
		} else if (CIMPushManager.ACTION_CONNECTION_STATUS.equals(action)) {
			onConnectionStatus(intent.getBooleanExtra(CIMPushManager.KEY_STATUS, false));
		} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			// getActiveNetworkInfo gives null when no network is active, so listeners must accept
			// null here.
			onNetworkChanged(((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo());
		}
	}

	/** True when no process of this app runs in the foreground. */
	public boolean isInBackground(Context ctx) {
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.processName.equals(ctx.getPackageName())) {
					return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		// Also reached when the process list is null or holds no process named after the package.
		return true;
	}
}
