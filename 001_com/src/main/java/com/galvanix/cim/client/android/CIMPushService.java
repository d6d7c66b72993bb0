/*
 * Keeps one MINA socket connection to the push server inside an Android service. onStartCommand
 * turns each CIMPushManager command into a task on a single-thread executor. Host, port and
 * session are therefore changed only on that thread, and tasks run in arrival order. connect()
 * opens the session on demand and reuses it while it stays connected. Connection events and
 * decoded messages come back through EventHandler and leave as broadcasts limited to this app's
 * package.
 */
package com.galvanix.cim.client.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.galvanix.cim.client.android.log.LogUtil;
import com.galvanix.cim.nio.filter.ClientMessageCodecFactory;
import com.galvanix.cim.nio.mutual.Message;
import com.galvanix.cim.nio.mutual.ReplyBody;
import com.galvanix.cim.nio.mutual.SentBody;

import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 推送长连接服务: MINA 连接器 + 客户端编解码器; 收发事件以广播通知 CIMEnventListenerReceiver
 */
public class CIMPushService extends Service {

	private static final String TAG = CIMPushService.class.getSimpleName();
	/**
	 * Ten seconds in milliseconds; it bounds how long connect() blocks the executor waiting for
	 * the connect future.
	 */
	private static final long CONNECT_TIMEOUT = 10 * 1000;

	/** Commands run one after another, so a request waits for the connect before it. */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private NioSocketConnector connector;
	private IoSession session;
	private String host;
	private int port;

	@Override
	public void onCreate() {
		super.onCreate();
		connector = new NioSocketConnector();
		connector.setConnectTimeoutMillis(CONNECT_TIMEOUT);
		// The codec filter decodes incoming bytes into the objects messageReceived gets and
		// encodes what session.write is given, so it is in the chain before any connect.
		connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new ClientMessageCodecFactory()));
		connector.setHandler(new EventHandler());
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A sticky restart can deliver a null intent; the action is then null and no branch runs.
		String action = intent == null ? null : intent.getStringExtra(CIMPushManager.SERVICE_ACTION);
		if (CIMPushManager.ACTION_CONNECT.equals(action)) {
			final String h = intent.getStringExtra(CIMPushManager.KEY_HOST);
			final int p = intent.getIntExtra(CIMPushManager.KEY_PORT, 0);
			executor.execute(new Runnable() {
				public void run() {
					host = h;
					port = p;
					connect();
				}
			});
		} else if (CIMPushManager.ACTION_SEND_REQUEST.equals(action)) {
			final SentBody body = (SentBody) intent.getSerializableExtra(CIMPushManager.KEY_SENT_BODY);
			executor.execute(new Runnable() {
				public void run() {
					// A request made before any host is known, or after a failed connect, is
					// dropped; the caller gets only the status broadcast that a failure sends.
					if (connect()) {
						session.write(body);
					}
				}
			});
		} else if (CIMPushManager.ACTION_DESTORY.equals(action)) {
			executor.execute(new Runnable() {
				public void run() {
					// Clearing host stops requests queued after this one from reconnecting.
					host = null;
					if (session != null) {
						session.closeNow();
					}
				}
			});
			// stopSelf runs on the calling thread, while the close task waits on the executor; the
			// executor.shutdown in onDestroy still lets already queued tasks run.
			stopSelf();
		}
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	/** On the executor: opens the connection unless one is open; false if none can be had. */
	private boolean connect() {
		if (session != null && session.isConnected()) {
			return true;
		}
		if (host == null) {
			return false;
		}
		ConnectFuture future = connector.connect(new InetSocketAddress(host, port));
		future.awaitUninterruptibly();
		if (!future.isConnected()) {
			LogUtil.e(TAG, "connect failed " + host + ":" + port);
			// Listeners see a failed attempt as status false, the same as for a closed session.
			broadcast(new Intent(CIMPushManager.ACTION_CONNECTION_STATUS).putExtra(CIMPushManager.KEY_STATUS, false));
			return false;
		}
		session = future.getSession();
		return true;
	}

	@Override
	public void onDestroy() {
		executor.shutdown();
		// dispose(false) returns without waiting for the connector's threads to end.
		connector.dispose(false);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void broadcast(Intent intent) {
		// Setting the package limits delivery to receivers inside this app.
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	private class EventHandler extends IoHandlerAdapter {

		@Override
		public void sessionOpened(IoSession s) {
			broadcast(new Intent(CIMPushManager.ACTION_CONNECTION_SUCCEED));
			broadcast(new Intent(CIMPushManager.ACTION_CONNECTION_STATUS).putExtra(CIMPushManager.KEY_STATUS, true));
		}

		@Override
		public void sessionClosed(IoSession s) {
			broadcast(new Intent(CIMPushManager.ACTION_CONNECTION_CLOSED));
			broadcast(new Intent(CIMPushManager.ACTION_CONNECTION_STATUS).putExtra(CIMPushManager.KEY_STATUS, false));
		}

		@Override
		public void messageReceived(IoSession s, Object message) {
			// Only ReplyBody and Message are forwarded, and any other decoded object is dropped.
			// The receiver parses this text with GsonUtil, so it relies on toString giving JSON.
			String action = message instanceof ReplyBody ? CIMPushManager.ACTION_REPLY_RECEIVED
					: message instanceof Message ? CIMPushManager.ACTION_MESSAGE_RECEIVED : null;
			if (action != null) {
				broadcast(new Intent(action).putExtra(CIMPushManager.KEY_JSON, message.toString()));
			}
		}

		@Override
		public void messageSent(IoSession s, Object message) {
			if (message instanceof SentBody) {
				broadcast(new Intent(CIMPushManager.ACTION_SENT_SUCCEED).putExtra(CIMPushManager.KEY_SENT_BODY, (SentBody) message));
			}
		}

		@Override
		public void exceptionCaught(IoSession s, Throwable cause) {
			LogUtil.e(TAG, cause.toString());
		}
	}
}
