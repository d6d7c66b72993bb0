/*
 * Client-side facade of the push connection. Every call builds an explicit intent for
 * CIMPushService, tags it with a SERVICE_ACTION command and starts the service, so the work runs
 * in that service and not in the caller. The constants are the shared vocabulary of this class,
 * the service and CIMEnventListenerReceiver. init must come before any request, because the
 * service connects only to a host it has already been given.
 */
package com.galvanix.cim.client.android;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.galvanix.cim.client.android.meta.req.ClientBindReq;
import com.galvanix.cim.nio.constant.CIMConstant;
import com.galvanix.cim.nio.mutual.SentBody;

/**
 * 推送入口: 每个调用都作为一条命令交给 CIMPushService, 由它的长连接执行
 */
public class CIMPushManager {

	/** Command extra of the CIMPushService intents, and its values. */
	public static final String SERVICE_ACTION = "com.galvanix.cim.service.action";
	public static final String ACTION_CONNECT = "com.galvanix.cim.action.connect";
	public static final String ACTION_SEND_REQUEST = "com.galvanix.cim.action.send";
	public static final String ACTION_DESTORY = "com.galvanix.cim.action.destory";
	public static final String KEY_HOST = "com.galvanix.cim.host";
	public static final String KEY_PORT = "com.galvanix.cim.port";
	public static final String KEY_SENT_BODY = "com.galvanix.cim.sent_body";

	/** Broadcasts of the connection, dispatched by CIMEnventListenerReceiver. */
	public static final String ACTION_MESSAGE_RECEIVED = "com.galvanix.cim.MESSAGE_RECEIVED";
	public static final String ACTION_REPLY_RECEIVED = "com.galvanix.cim.REPLY_RECEIVED";
	public static final String ACTION_SENT_SUCCEED = "com.galvanix.cim.SENT_SUCCEED";
	public static final String ACTION_CONNECTION_SUCCEED = "com.galvanix.cim.CONNECTION_SUCCEED";
	public static final String ACTION_CONNECTION_CLOSED = "com.galvanix.cim.CONNECTION_CLOSED";
	public static final String ACTION_CONNECTION_STATUS = "com.galvanix.cim.CONNECTION_STATUS";
	/** Extras: the JSON text of a message or reply, the sent body, the connection status. */
	public static final String KEY_JSON = "com.galvanix.cim.json";
	public static final String KEY_STATUS = "com.galvanix.cim.status";

	/**
	 * Channel value placed in every bind request built by setAccount.
	 */
	public static final String CHANNEL = "android";

	/** Opens the connection to host:port (kept if already open). */
	public static void init(Context context, String host, int port) {
		// Host and port only replace the service's stored target. A session that is already
		// connected is kept, so a new target takes effect only after that session closes.
		Intent intent = command(context, ACTION_CONNECT);
		intent.putExtra(KEY_HOST, host);
		intent.putExtra(KEY_PORT, port);
		context.startService(intent);
	}

	/** Binds the connection to the account. */
	public static void setAccount(Context context, String account) {
		// The app's versionCode, as text, goes into both the bind request and the SentBody
		// envelope; it is empty when the package lookup fails.
		String version = getVersion(context);
		ClientBindReq req = new ClientBindReq();
		req.setAccount(account);
		req.setChannel(CHANNEL);
		req.setDevice(Build.MODEL);
		req.setDeviceId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		req.setVersion(version);

		SentBody body = new SentBody();
		body.setKey(CIMConstant.RequestKey.CLIENT_BIND);
		body.setTimestamp(System.currentTimeMillis());
		body.setData(req);
		body.setVersion(version);
		body.setAccount(account);
		// Queued like any request, so the bind is sent only once a connection is open or can be
		// opened.
		sendRequest(context, body);
	}

	public static void sendRequest(Context context, SentBody body) {
		Intent intent = command(context, ACTION_SEND_REQUEST);
		// The body travels as a Serializable extra, and the service reads it back with
		// getSerializableExtra.
		intent.putExtra(KEY_SENT_BODY, body);
		context.startService(intent);
	}

	/** Closes the connection and stops the service. */
	public static void destory(Context context) {
		// Like the other commands, this starts the service; the service then drops its stored host
		// and closes the session before stopping itself.
		context.startService(command(context, ACTION_DESTORY));
	}

	private static Intent command(Context context, String action) {
		Intent intent = new Intent(context, CIMPushService.class);
		intent.putExtra(SERVICE_ACTION, action);
		return intent;
	}

	private static String getVersion(Context context) {
		try {
			return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
