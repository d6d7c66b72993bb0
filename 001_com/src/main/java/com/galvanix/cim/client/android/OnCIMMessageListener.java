/*
 * Callback contract for push connection events, called by CIMEnventListenerReceiver with one
 * method per action it handles; onNetworkChanged may get null.
 */
package com.galvanix.cim.client.android;

import android.net.NetworkInfo;

import com.galvanix.cim.nio.mutual.Message;
import com.galvanix.cim.nio.mutual.ReplyBody;
import com.galvanix.cim.nio.mutual.SentBody;

/**
 * 推送连接事件监听
 */
public interface OnCIMMessageListener {

	void onMessageReceived(Message message);

	void onMessageSendSucceed(SentBody sentBody);

	/**
	 * @param reply     应答原文(JSON)
	 * @param replyBody 解析后的应答
	 */
	void onReplyReceived(String reply, ReplyBody replyBody);

	void onConnectionClosed();

	void onConnectionStatus(boolean connected);

	void onConnectionSucceed();

	void onNetworkChanged(NetworkInfo networkInfo);
}
